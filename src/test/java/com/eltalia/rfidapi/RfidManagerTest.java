/*
 * Drives RfidManager end to end under Robolectric against RfidServiceStandIn, which is installed
 * under a module type and bound as the reader service. listen registers a receiver that collects
 * SERVICE_CONNECTED broadcasts into connected. connect installs the service, calls InitInstance,
 * waits until the library's watcher thread is waiting, then idles the main looper until one
 * broadcast arrives. release tears the singletons down after each test and joins the watcher, so
 * no thread outlives its test. Subclasses of RfidServiceStandIn make calls throw or never report
 * ready, to check each wrapper's failure value and the watcher's polling.
 */
package com.eltalia.rfidapi;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.eltalia.rfid.AllAutoQ;
import com.eltalia.rfid.AllGen2Settings;
import com.eltalia.rfid.AllQValue;
import com.eltalia.rfid.AllRFLink;
import com.eltalia.rfid.AuthenticateIncRepLen;
import com.eltalia.rfid.AuthenticateSenRep;
import com.eltalia.rfid.AutoQ;
import com.eltalia.rfid.ClResult;
import com.eltalia.rfid.ContinuousInventoryTime;
import com.eltalia.rfid.DeviceResponse;
import com.eltalia.rfid.DeviceVoltageInfo;
import com.eltalia.rfid.EPCEncodingScheme;
import com.eltalia.rfid.Gen2Settings;
import com.eltalia.rfid.InventoryType;
import com.eltalia.rfid.JapanChannel;
import com.eltalia.rfid.LockTarget;
import com.eltalia.rfid.ModuleTemperature;
import com.eltalia.rfid.NotificationParams;
import com.eltalia.rfid.PowerMode;
import com.eltalia.rfid.PowerStatus;
import com.eltalia.rfid.QValue;
import com.eltalia.rfid.RFIDMemoryBank;
import com.eltalia.rfid.RFIDMode;
import com.eltalia.rfid.RFIDReaderType;
import com.eltalia.rfid.RFLink;
import com.eltalia.rfid.RfidEpcFilter;
import com.eltalia.rfid.RfidOutputConfiguration;
import com.eltalia.rfid.ScanMode;
import com.eltalia.rfid.SwitchMode;
import com.eltalia.rfid.TriggerSwitchMode;
import com.eltalia.rfid.UntraceableRange;
import com.eltalia.rfid.UntraceableTID;
import com.eltalia.rfid.UntraceableU;
import com.eltalia.rfid.UntraceableUser;
import com.eltalia.rfid.WorkMode;
import com.eltalia.rfidservice.RfidServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RfidManagerTest
{
    /**
     * Expected codes come from ClResult ordinals rather than literals, so they follow the enum's
     * order.
     */
    private static final int S_OK = ClResult.S_OK.ordinal();
    private static final int S_ERR = ClResult.S_ERR.ordinal();
    private static final byte[] PASSWORD = {0, 0, 0, 0};
    /**
     * Shared by the tag calls. The tests check only the returned codes, never these bytes.
     */
    private static final byte[] EPC = {0x30, 0x08, 0x33, (byte) 0xB2};

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the receiver from listen. Deliveries land only when the main looper is idled, so
     * size checks must come after awaitBroadcasts.
     */
    private final List<Intent> connected = new ArrayList<>();
    /**
     * Held in a field so that release can call Release even after a failed assertion. Tests that
     * tear down early set it to null.
     */
    private RfidManager manager;

    @Before
    public void listen()
    {
        // Registered as NOT_EXPORTED, so only broadcasts from inside the app reach it.
        context.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context c, Intent intent) { connected.add(intent); }
        }, new IntentFilter("com.eltalia.rfidservice.SERVICE_CONNECTED"), Context.RECEIVER_NOT_EXPORTED);
    }

    /** Releases the singletons and waits for the watcher to end, so tests do not lean on each other. */
    @After
    public void release() throws Exception
    {
        // manager is null when a test has already torn itself down or never got an instance.
        if (manager != null)
        {
            manager.Release();
        }
        // The API singleton can outlive RfidManager.Release, so it is looked up and ended
        // separately.
        RfidManagerAPI api = RfidManagerAPI.GetExistInstance();
        if (api != null)
        {
            // The thread is read before deinit so it can still be joined after deinit has run.
            Thread watcher = watcher(api);
            api.deinit();
            // This waits at most ten seconds and asserts nothing. The thread's end is checked in
            // deinitStopsTheWatcherAndItsHandlerThread.
            watcher.join(10000);
        }
    }

    /**
     * Reflects on RfidManagerAPI's declared fields. A null owner reads a static field, as the
     * handlerThread lookup does.
     */
    private static Object field(Object owner, String name) throws Exception
    {
        Field field = RfidManagerAPI.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Thread watcher(RfidManagerAPI api) throws Exception
    {
        return (Thread) field(api, "mRfidReadyThread");
    }

    /** The watcher hears a connection only while it waits, as the library documents. */
    private static void awaitWatcherWaiting() throws Exception
    {
        Thread watcher = watcher(RfidManagerAPI.GetExistInstance());
        // Polls every 5 ms for up to 1000 rounds, about five seconds. On timeout it returns
        // quietly and leaves the caller's own assertions to fail.
        for (int i = 0; i < 1000 && watcher.getState() != Thread.State.WAITING; i++)
        {
            Thread.sleep(5);
        }
    }

    private void awaitBroadcasts(int count) throws Exception
    {
        // Runs up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds.
        // Each idle runs queued work, including broadcast delivery. The loop ends early once count
        // broadcasts have arrived, and it asserts nothing itself.
        for (int i = 0; i < 300 && connected.size() < count; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private RfidManager connect(String moduleType, RfidServiceStandIn service) throws Exception
    {
        // RfidServiceStandIn must be installed before InitInstance, which looks at the module type
        // and the service package before binding. A type it does not know gives null instead of a
        // manager.
        RfidServiceStandIn.install(moduleType, service);
        manager = RfidManager.InitInstance(context);
        // Waiting for the watcher first keeps the connection from arriving before anything is
        // waiting for it.
        awaitWatcherWaiting();
        awaitBroadcasts(1);
        // Exactly one broadcast is expected, so a second would mean the connection was announced
        // twice.
        assertEquals(1, connected.size());
        return manager;
    }

    private RfidManager connect() throws Exception
    {
        // Most tests use this module type with a plain RfidServiceStandIn.
        return connect("R2000", new RfidServiceStandIn());
    }

    @Test
    public void connectBroadcastsOnceReadyAndAgainOnTheNextInitInstance() throws Exception
    {
        connect();
        // The broadcast carries the app's own package name as its PackageName extra.
        assertEquals(context.getPackageName(), connected.get(0).getStringExtra("PackageName"));

        // The watcher must be waiting again before the second InitInstance, whose connection it
        // then announces a second time.
        awaitWatcherWaiting();
        // InitInstance hands back the same manager instead of building a new one.
        assertSame(manager, RfidManager.InitInstance(context));
        awaitBroadcasts(2);
        assertEquals(2, connected.size());
    }

    @Test
    public void moduleTypeChoosesTheServiceAndUnknownOrMissingOnesGiveNull() throws Exception
    {
        // The module type chosen at install also decides the reader type the manager reports.
        connect("E310", new RfidServiceStandIn());
        assertEquals(RFIDReaderType.E310, manager.GetReaderType());
        // Torn down by hand so that the next InitInstance starts without a singleton. manager is
        // cleared so @After does not release it a second time.
        release();
        manager = null;

        RfidServiceStandIn.install("X100", new RfidServiceStandIn());
        // An unknown module type gives null.
        assertNull(RfidManager.InitInstance(context));
        // The property now names a known type. With the service package removed, only the missing
        // package can explain the null.
        ShadowSystemProperties.override("persist.sys.rfid.rate", "E310");
        shadowOf(context.getPackageManager()).removePackage("com.eltalia.srfid");
        assertNull(RfidManager.InitInstance(context));
        // An empty module type also gives null, with the package still removed.
        ShadowSystemProperties.override("persist.sys.rfid.rate", "");
        assertNull(RfidManager.InitInstance(context));
    }

    @Test
    public void releaseUnbindsAndTheNextInitInstanceBindsAgain() throws Exception
    {
        connect();
        manager.Release();
        // Release unbinds exactly once, and Robolectric records each unbound connection.
        assertEquals(1, shadowOf(context).getUnboundServiceConnections().size());

        // The watcher must be waiting again before the rebind, as in connect.
        awaitWatcherWaiting();
        manager = RfidManager.InitInstance(context);
        awaitBroadcasts(2);
        assertEquals(2, connected.size());
        // A working call after the rebind shows that the new binding is live.
        assertEquals("1.0.10", manager.GetServiceVersion());
    }

    @Test
    public void deinitStopsTheWatcherAndItsHandlerThread() throws Exception
    {
        connect();
        RfidManagerAPI api = RfidManagerAPI.GetExistInstance();
        Thread watcher = watcher(api);
        // handlerThread is static, so it is read with a null owner.
        HandlerThread handlerThread = (HandlerThread) field(null, "handlerThread");
        // deinit alone must end both threads. The joins are bounded, so a thread that keeps
        // running fails the isAlive checks instead of hanging the test.
        api.deinit();
        watcher.join(10000);
        handlerThread.join(10000);
        assertFalse(watcher.isAlive());
        assertFalse(handlerThread.isAlive());
        // deinit also clears the singleton.
        assertNull(RfidManagerAPI.GetExistInstance());
    }

    @Test
    public void serviceAndDeviceInformation() throws Exception
    {
        connect();
        // These values are what RfidServiceStandIn reports, and its last error reads as an empty
        // string.
        assertEquals("1.0.10", manager.GetServiceVersion());
        assertEquals("", manager.GetLastError());
        assertEquals("STANDIN0001", manager.GetDeviceInfo().SerialNumber);
        assertEquals("1.0.0", manager.GetDeviceInfo().FirmwareVersion);
        assertEquals("1.1.0", manager.GetAPIVersion());
        assertEquals(RFIDReaderType.R2000, manager.GetReaderType());
        assertEquals(1, manager.GetModuleUniqueID());
        assertTrue(manager.GetConnectionStatus());
    }

    @Test
    public void powerAndTemperature() throws Exception
    {
        connect();
        // Each setter is followed by its getter, which shows that the service keeps the value
        // between calls.
        assertEquals(S_OK, manager.SetDevicePowerSavingState(300));
        assertEquals(300, manager.GetDevicePowerSavingState());
        manager.KeepDeviceAlive();
        DeviceVoltageInfo voltage = new DeviceVoltageInfo();
        // GetBatteryLifePercent returns the percentage and also fills the DeviceVoltageInfo passed
        // in.
        assertEquals(80, manager.GetBatteryLifePercent(voltage));
        assertEquals(80, voltage.Percentage);
        assertEquals(3900, voltage.Voltage);
        assertEquals(S_OK, manager.ShutdownDevice());
        PowerStatus power = manager.GetPowerStatus();
        // Minimum, default and maximum power are compared as one list: 5, 30 and 33.
        assertEquals(Arrays.asList(5, 30, 33), Arrays.asList(power.PowerMin, power.PowerDefault, power.PowerMax));
        assertEquals(S_OK, manager.SetPowerMode(PowerMode.Boost));
        assertEquals(PowerMode.Boost, manager.GetPowerMode());
        assertEquals(S_OK, manager.SetProtectTemperature(72));
        assertEquals(72, manager.GetProtectTemperature());
        ModuleTemperature temperature = new ModuleTemperature();
        // The result code is returned while the temperatures land in the argument. The protect
        // temperature read here is the 72 set just before.
        assertEquals(S_OK, manager.GetModuleTemperature(temperature));
        // A delta of 0 makes the double comparison exact.
        assertEquals(35.5, temperature.GunModuleTemperature, 0);
        assertEquals(72, temperature.GunProtectTemperature, 0);
    }

    @Test
    public void firmwareUpdate() throws Exception
    {
        connect();
        // The path is only passed through, and the test checks nothing but the result code.
        assertEquals(S_OK, manager.FirmwareUpdate("/sdcard/uhf_firmware.bin"));
    }

    @Test
    public void readerModesAndStoredSettings() throws Exception
    {
        connect();
        assertEquals(S_OK, manager.SetScanMode(ScanMode.Alternate));
        assertEquals(ScanMode.Alternate, manager.GetScanMode());
        assertEquals(S_OK, manager.SetRFIDMode(RFIDMode.Access));
        assertEquals(RFIDMode.Access, manager.GetRFIDMode());
        assertEquals(S_OK, manager.SetWorkMode(WorkMode.Fast));
        assertEquals(WorkMode.Fast, manager.GetWorkMode());
        assertEquals(S_OK, manager.SetRFIDSwitchStatus(false));
        assertEquals(0, manager.GetRFIDSwitchStatus());
        // Before any selection, the service reports the EPC bank.
        assertEquals(RFIDMemoryBank.EPC, manager.GetSelectedMemoryBank());
        assertEquals(S_OK, manager.SelectMemoryBank(RFIDMemoryBank.User));
        assertEquals(S_OK, manager.ResetToDefault());
        // The settings load and save calls are made on the API singleton itself, not through the
        // manager.
        RfidManagerAPI api = RfidManagerAPI.GetExistInstance();
        assertEquals(S_OK, api.LoadFactoryDefaultSettings());
        assertEquals(S_OK, api.LoadUserSettings());
        assertEquals(S_OK, api.SaveUserSettings());
    }

    @Test
    public void airSettings() throws Exception
    {
        connect();
        assertEquals(S_OK, manager.SetTxPower(21));
        assertEquals(21, manager.GetTxPower());
        QValue q = new QValue();
        q.Value = 7;
        assertEquals(S_OK, manager.SetQValue(q));
        // GetQValue returns a new QValue rather than filling one, so its Value is read directly.
        assertEquals(7, manager.GetQValue().Value);
        assertEquals(S_OK, manager.SetRFLink(RFLink.Mi4_320KHz_241));
        assertEquals(RFLink.Mi4_320KHz_241, manager.GetRFLink());

        AllQValue allQ = new AllQValue();
        allQ.QValue_all.addAll(Arrays.asList(4, 5));
        assertEquals(S_OK, manager.SetAllQValue(allQ));
        // List getters fill the object passed in and return only a code, so a fresh, empty
        // instance is handed over.
        AllQValue readQ = new AllQValue();
        assertEquals(S_OK, manager.GetAllQValue(readQ));
        assertEquals(Arrays.asList(4, 5), readQ.QValue_all);
        AllRFLink allLink = new AllRFLink();
        allLink.RFLink_all.addAll(Arrays.asList(13, 21));
        assertEquals(S_OK, manager.SetAllRFLink(allLink));
        AllRFLink readLink = new AllRFLink();
        assertEquals(S_OK, manager.GetAllRFLink(readLink));
        assertEquals(Arrays.asList(13, 21), readLink.RFLink_all);

        Gen2Settings gen2 = new Gen2Settings();
        gen2.Session = 2;
        gen2.Target = 1;
        assertEquals(S_OK, manager.SetGen2(gen2));
        Gen2Settings readGen2 = new Gen2Settings();
        assertEquals(S_OK, manager.GetGen2(readGen2));
        assertEquals(Arrays.asList(2, 1), Arrays.asList(readGen2.Session, readGen2.Target));
        AllGen2Settings allGen2 = new AllGen2Settings();
        allGen2.Gen2_all.add(gen2);
        assertEquals(S_OK, manager.SetAllGen2(allGen2));
        AllGen2Settings readAllGen2 = new AllGen2Settings();
        assertEquals(S_OK, manager.GetAllGen2(readAllGen2));
        assertEquals(2, readAllGen2.Gen2_all.get(0).Session);

        JapanChannel channel = new JapanChannel();
        channel.JP_920_8Mhz = true;
        assertEquals(S_OK, manager.SetJapanChannel(channel));
        JapanChannel readChannel = new JapanChannel();
        assertEquals(S_OK, manager.GetJapanChannel(readChannel));
        // Only the channel that was set reads back true, and an unset one stays false.
        assertTrue(readChannel.JP_920_8Mhz);
        assertFalse(readChannel.JP_916_8Mhz);
        ContinuousInventoryTime time = new ContinuousInventoryTime();
        time.InventoryTime = 400;
        time.DelayTime = 50;
        assertEquals(S_OK, manager.SetContinuousInventoryTime(time));
        ContinuousInventoryTime readTime = new ContinuousInventoryTime();
        assertEquals(S_OK, manager.GetContinuousInventoryTime(readTime));
        assertEquals(Arrays.asList(400, 50), Arrays.asList(readTime.InventoryTime, readTime.DelayTime));

        // AutoQ reads as Disable before SetAutoQ, and the list variants are checked for their
        // codes only.
        assertEquals(AutoQ.Disable, manager.GetAutoQ());
        assertEquals(S_OK, manager.SetAutoQ(1));
        assertEquals(S_OK, manager.GetAllAutoQ(new AllAutoQ()));
        assertEquals(S_OK, manager.SetAllAutoQ(new AllAutoQ()));
    }

    @Test
    public void inventoryAndFilters() throws Exception
    {
        connect();
        // An inventory type and a round count of 1 are passed, and only the code is checked.
        assertEquals(S_OK, manager.RFIDDirectStartInventoryRound(InventoryType.EPC_TID, 1));
        assertEquals(S_OK, manager.RFIDDirectCancelInventoryRound());
        assertEquals(S_OK, manager.SoftScanTrigger(true));

        RfidEpcFilter included = new RfidEpcFilter();
        included.Enable = true;
        included.Pattern = "3008";
        assertEquals(S_OK, manager.SetIncludedEPCFilter(included));
        RfidEpcFilter excluded = new RfidEpcFilter();
        excluded.Pattern = "E200";
        assertEquals(S_OK, manager.SetExcludedEPCFilter(excluded));
        // One filter object is reused for both reads. The excluded read turns Enable from true
        // back to false, so a getter overwrites every field instead of only setting some.
        RfidEpcFilter read = new RfidEpcFilter();
        assertEquals(S_OK, manager.GetIncludedEPCFilter(read));
        assertTrue(read.Enable);
        assertEquals("3008", read.Pattern);
        assertEquals(S_OK, manager.GetExcludedEPCFilter(read));
        assertFalse(read.Enable);
        assertEquals("E200", read.Pattern);

        // The duplicate filter value reads back as it was set, and clearing it returns S_OK.
        assertEquals(S_OK, manager.SetFilterDuplicate(2));
        assertEquals(2, manager.GetFilterDuplicate());
        assertEquals(S_OK, manager.ClearFilterDuplicate());
    }

    @Test
    public void tagMemory() throws Exception
    {
        connect();
        byte[] data = {0x12, 0x34};
        // Bulk calls return int codes, while the direct writes by EPC or TID return a
        // DeviceResponse.
        assertEquals(S_OK, manager.RFIDReadTagMassive(PASSWORD, RFIDMemoryBank.User, 0, 2));
        assertEquals(S_OK, manager.RFIDWriteTagMassive(PASSWORD, RFIDMemoryBank.User, data, 0, 1));
        assertEquals(S_OK, manager.RFIDDirectReadTagByEPC(PASSWORD, EPC, RFIDMemoryBank.TID, 0, 6, 1000));
        assertEquals(DeviceResponse.OperationSuccess, manager.RFIDDirectWriteTagByEPC(PASSWORD, EPC, RFIDMemoryBank.User, 0, 1000, data));
        assertEquals(S_OK, manager.RFIDDirectReadTagByTID(PASSWORD, EPC, RFIDMemoryBank.EPC, 2, 6, 1000));
        assertEquals(DeviceResponse.OperationSuccess, manager.RFIDDirectWriteTagByTID(PASSWORD, EPC, RFIDMemoryBank.User, 0, 1000, data));
    }

    @Test
    public void tagSecurity() throws Exception
    {
        connect();
        // Each tag security call returns a DeviceResponse rather than an int code.
        assertEquals(DeviceResponse.OperationSuccess, manager.RFIDDirectKillTag(PASSWORD, EPC));
        assertEquals(DeviceResponse.OperationSuccess, manager.RFIDDirectLockTag(PASSWORD, EPC, LockTarget.User));
        assertEquals(DeviceResponse.OperationSuccess, manager.RFIDDirectUnlockTag(PASSWORD, EPC, LockTarget.User));
        assertEquals(DeviceResponse.OperationSuccess, manager.RFIDDirectPermanentLockTag(PASSWORD, EPC, LockTarget.EPC));
        assertEquals(DeviceResponse.OperationSuccess, manager.RFIDDirectUntraceableTag(EPC, RFIDMemoryBank.EPC, 2, PASSWORD,
                UntraceableU.AssertU, 6, UntraceableTID.HideSome, UntraceableUser.Hide, UntraceableRange.Reduced, 1000));
        assertEquals(DeviceResponse.OperationSuccess, manager.RFIDDirectAuthenticateTag(PASSWORD, RFIDMemoryBank.TID, 0, EPC,
                AuthenticateSenRep.Send, AuthenticateIncRepLen.Included_Length_From_Reply, new byte[10], 1000));
    }

    @Test
    public void triggerAndSwitchMode() throws Exception
    {
        connect();
        assertEquals(S_OK, manager.EnableDeviceTrigger(false));
        assertEquals(0, manager.DeviceTriggerStatus());
        assertEquals(S_OK, manager.SetSwitchMode(SwitchMode.BarcodeReader));
        assertEquals(SwitchMode.BarcodeReader, manager.GetSwitchMode());
        assertEquals(S_OK, manager.SetTriggerSwitchMode(true));
        // The trigger-switch state reports the mode set two calls earlier, so these calls share
        // state in the service.
        TriggerSwitchMode triggerSwitch = manager.GetTriggerSwitchMode();
        assertTrue(triggerSwitch.TriggerSwitchStatus);
        assertEquals(SwitchMode.BarcodeReader, triggerSwitch.CurrentSwitchMode);
        assertEquals(S_OK, manager.SetSwitchModeTriggerCounts(3));
        assertEquals(3, manager.GetSwitchModeTriggerCounts());
        ArrayList<SwitchMode> modes = new ArrayList<>(Arrays.asList(SwitchMode.BarcodeReader, SwitchMode.UHFRFIDBarcodeReader));
        assertEquals(S_OK, manager.SetSwitchModeByCounts(modes));
        // The list of modes reads back equal, in the same order.
        assertEquals(modes, manager.GetSwitchModeByCounts());
    }

    @Test
    public void outputSettings() throws Exception
    {
        connect();
        NotificationParams notification = new NotificationParams();
        notification.Vibrate = true;
        assertEquals(S_OK, manager.SetNotification(notification));
        NotificationParams readNotification = new NotificationParams();
        // Beep starts true, so the read shows the getter clearing it to the stored false.
        readNotification.Beep = true;
        assertEquals(S_OK, manager.GetNotification(readNotification));
        assertFalse(readNotification.Beep);
        assertTrue(readNotification.Vibrate);

        EPCEncodingScheme scheme = new EPCEncodingScheme();
        scheme.Scheme = 2;
        assertEquals(S_OK, manager.SetRecognizedEPCEncoding(scheme));
        EPCEncodingScheme readScheme = new EPCEncodingScheme();
        assertEquals(S_OK, manager.GetRecognizedEPCEncoding(readScheme));
        assertEquals(2, readScheme.Scheme);

        RfidOutputConfiguration output = new RfidOutputConfiguration();
        output.szEPCPrefixCode = "<";
        output.szEPCSuffixCode = ">";
        output.KeyEventOutput = true;
        output.InterCharDelay = 15;
        assertEquals(S_OK, manager.SetDataOutputSettings(output));
        RfidOutputConfiguration readOutput = new RfidOutputConfiguration();
        assertEquals(S_OK, manager.GetDataOutputSettings(readOutput));
        // CopyPasteOutput was never set, so it reads back as its default of false.
        assertEquals(Arrays.asList("<", ">", true, 15, false), Arrays.asList(readOutput.szEPCPrefixCode,
                readOutput.szEPCSuffixCode, readOutput.KeyEventOutput, readOutput.InterCharDelay, readOutput.CopyPasteOutput));
    }

    @Test
    public void fm13dt160SensorTags() throws Exception
    {
        connect();
        // Eleven sensor-tag calls are made, and each is expected to return S_OK.
        int[] results = {
                manager.FM13DT160EPCInitialization(1000),
                manager.FM13DT160DirectReadRealTimeTemperatureByEPC(EPC, 0, 1000),
                manager.FM13DT160DirectReadRealTimeVoltageByEPC(EPC, 0, 1000),
                manager.FM13DT160DirectReadTemperatureByEPC(EPC, 0, 0, 8, 1000),
                manager.FM13DT160StartLoggingByEPC(EPC, 1, 60, -20, 40, 0, 0, 1000),
                manager.FM13DT160StopLoggingByEPC(EPC, 0, 1000),
                manager.FM13DT160DirectReadDataByEPC(EPC, 0, 0, 4, 1000),
                manager.FM13DT160LEDcCtrlByEPC(EPC, true, 0, 1000),
                manager.FM13DT160DirectWriteDataByEPC(EPC, 0, 0, 1000, new byte[] {1, 2}),
                manager.FM13DT160GetLogDataByEPC(EPC),
                manager.FM13DT160DirectReadRealTimeLoggerStatusByEPC(EPC, 0, 1000)};
        // new int[11] holds eleven zeros, which equals S_OK for every entry.
        assertArrayEquals(new int[11], results);
    }

    @Test
    public void aCallBeforeTheConnectionFailsItsAssertion() throws Exception
    {
        // There is no wait for the watcher or the broadcast here, so the call runs before the
        // binding exists.
        RfidServiceStandIn.install("R2000", new RfidServiceStandIn());
        manager = RfidManager.InitInstance(context);
        // The wrapper raises an AssertionError with this message instead of returning a code.
        AssertionError error = assertThrows(AssertionError.class, manager::GetTxPower);
        assertEquals("Can't bind rfid service", error.getMessage());
    }

    /** The service process dies after the connection: every call raises a RemoteException. */
    private static class DyingService extends RfidServiceStandIn
    {
        /**
         * volatile because the test thread sets it while another thread, such as the watcher, may
         * be calling into the service.
         */
        volatile boolean dead = false;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            if (dead)
            {
                // DeadObjectException is the RemoteException the platform raises when the remote
                // process has gone.
                throw new DeadObjectException();
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    @Test
    public void aServiceThatThrowsGivesEachWrappersFailureDefault() throws Exception
    {
        DyingService service = new DyingService();
        connect("R2000", service);
        // The service is marked dead only after connect, so the binding is live and only the calls
        // fail.
        service.dead = true;

        // Wrappers that return objects give null.
        assertNull(manager.GetServiceVersion());
        assertNull(manager.GetLastError());
        assertNull(manager.GetDeviceInfo());
        assertNull(manager.GetRFIDMode());
        assertNull(manager.GetQValue());
        assertNull(manager.GetPowerStatus());
        assertNull(manager.GetTriggerSwitchMode());
        assertNull(manager.GetSwitchModeByCounts());
        // The rest give false, RFIDReaderType.None, or their enum's Err constant.
        assertFalse(manager.GetConnectionStatus());
        assertEquals(RFIDReaderType.None, manager.GetReaderType());
        assertEquals(ScanMode.Err, manager.GetScanMode());
        assertEquals(RFIDMemoryBank.Err, manager.GetSelectedMemoryBank());
        assertEquals(WorkMode.Err, manager.GetWorkMode());
        assertEquals(RFLink.Err, manager.GetRFLink());
        assertEquals(PowerMode.Err, manager.GetPowerMode());
        assertEquals(SwitchMode.Err, manager.GetSwitchMode());

        DeviceVoltageInfo voltage = new DeviceVoltageInfo();
        voltage.Percentage = 42;
        // On failure the percentage returned is 0, and the object passed in keeps its 42, so the
        // caller's data is left as it was.
        assertEquals(0, manager.GetBatteryLifePercent(voltage));
        assertEquals(42, voltage.Percentage);
        RfidManagerAPI api = RfidManagerAPI.GetExistInstance();
        // These int wrappers fail with 0.
        assertArrayEquals(new int[] {0, 0, 0}, new int[] {
                manager.GetProtectTemperature(), api.LoadUserSettings(), api.SaveUserSettings()});
        // These int wrappers fail with -1.
        assertArrayEquals(new int[] {-1, -1, -1, -1}, new int[] {manager.GetRFIDSwitchStatus(),
                manager.GetModuleTemperature(new ModuleTemperature()), manager.GetModuleUniqueID(), manager.GetFilterDuplicate()});

        DeviceResponse[] responses = {
                manager.RFIDDirectWriteTagByEPC(PASSWORD, EPC, RFIDMemoryBank.User, 0, 1000, EPC),
                manager.RFIDDirectWriteTagByTID(PASSWORD, EPC, RFIDMemoryBank.User, 0, 1000, EPC),
                manager.RFIDDirectKillTag(PASSWORD, EPC),
                manager.RFIDDirectLockTag(PASSWORD, EPC, LockTarget.TID),
                manager.RFIDDirectUnlockTag(PASSWORD, EPC, LockTarget.TID),
                manager.RFIDDirectPermanentLockTag(PASSWORD, EPC, LockTarget.TID),
                manager.RFIDDirectUntraceableTag(EPC, RFIDMemoryBank.EPC, 2, PASSWORD, UntraceableU.AssertU, 6,
                        UntraceableTID.HideAll, UntraceableUser.View, UntraceableRange.Normal, 1000),
                manager.RFIDDirectAuthenticateTag(PASSWORD, RFIDMemoryBank.TID, 0, EPC, AuthenticateSenRep.Store,
                        AuthenticateIncRepLen.Omit_Length_From_Reply, new byte[10], 1000)};
        // Every wrapper that returns a DeviceResponse fails with OperationFail.
        for (DeviceResponse response : responses)
        {
            assertEquals(DeviceResponse.OperationFail, response);
        }

        // All remaining int wrappers, getters included, fail with S_ERR.
        int[] errors = {
                manager.GetDevicePowerSavingState(), manager.SetDevicePowerSavingState(1), api.LoadFactoryDefaultSettings(),
                manager.FirmwareUpdate("f"), manager.ShutdownDevice(), manager.SetScanMode(ScanMode.Single),
                manager.SetRFIDMode(RFIDMode.Access), manager.SetQValue(new QValue()), manager.GetTxPower(), manager.SetTxPower(1),
                manager.RFIDDirectStartInventoryRound(InventoryType.EPC, 1), manager.RFIDDirectCancelInventoryRound(),
                manager.RFIDReadTagMassive(PASSWORD, RFIDMemoryBank.User, 0, 1),
                manager.RFIDWriteTagMassive(PASSWORD, RFIDMemoryBank.User, EPC, 0, 1),
                manager.RFIDDirectReadTagByEPC(PASSWORD, EPC, RFIDMemoryBank.User, 0, 1, 1),
                manager.RFIDDirectReadTagByTID(PASSWORD, EPC, RFIDMemoryBank.User, 0, 1, 1),
                manager.GetIncludedEPCFilter(new RfidEpcFilter()), manager.SetIncludedEPCFilter(new RfidEpcFilter()),
                manager.GetExcludedEPCFilter(new RfidEpcFilter()), manager.SetExcludedEPCFilter(new RfidEpcFilter()),
                manager.SetRFIDSwitchStatus(true), manager.GetNotification(new NotificationParams()),
                manager.SetNotification(new NotificationParams()), manager.ResetToDefault(), manager.SoftScanTrigger(true),
                manager.SetWorkMode(WorkMode.Fast), manager.SetRFLink(RFLink.Err), manager.SetProtectTemperature(1),
                manager.GetAllQValue(new AllQValue()), manager.SetAllQValue(new AllQValue()),
                manager.GetAllRFLink(new AllRFLink()), manager.SetAllRFLink(new AllRFLink()),
                manager.GetGen2(new Gen2Settings()), manager.SetGen2(new Gen2Settings()),
                manager.GetAllGen2(new AllGen2Settings()), manager.SetAllGen2(new AllGen2Settings()),
                manager.DeviceTriggerStatus(), manager.EnableDeviceTrigger(true),
                manager.GetRecognizedEPCEncoding(new EPCEncodingScheme()), manager.SetRecognizedEPCEncoding(new EPCEncodingScheme()),
                manager.GetDataOutputSettings(new RfidOutputConfiguration()), manager.SetDataOutputSettings(new RfidOutputConfiguration()),
                manager.GetJapanChannel(new JapanChannel()), manager.SetJapanChannel(new JapanChannel()),
                manager.GetContinuousInventoryTime(new ContinuousInventoryTime()),
                manager.SetContinuousInventoryTime(new ContinuousInventoryTime()), manager.SetPowerMode(PowerMode.Normal),
                manager.SetTriggerSwitchMode(true), manager.SetSwitchMode(SwitchMode.BarcodeReader),
                manager.SetSwitchModeByCounts(new ArrayList<>()), manager.GetSwitchModeTriggerCounts(),
                manager.SetSwitchModeTriggerCounts(1), manager.SetFilterDuplicate(1), manager.ClearFilterDuplicate(),
                manager.FM13DT160EPCInitialization(1), manager.FM13DT160DirectReadRealTimeTemperatureByEPC(EPC, 0, 1),
                manager.FM13DT160DirectReadRealTimeVoltageByEPC(EPC, 0, 1), manager.FM13DT160DirectReadTemperatureByEPC(EPC, 0, 0, 1, 1),
                manager.FM13DT160StartLoggingByEPC(EPC, 0, 0, 0, 0, 0, 0, 1), manager.FM13DT160StopLoggingByEPC(EPC, 0, 1),
                manager.FM13DT160DirectReadDataByEPC(EPC, 0, 0, 1, 1), manager.FM13DT160LEDcCtrlByEPC(EPC, true, 0, 1),
                manager.FM13DT160DirectWriteDataByEPC(EPC, 0, 0, 1, EPC), manager.FM13DT160GetLogDataByEPC(EPC),
                manager.FM13DT160DirectReadRealTimeLoggerStatusByEPC(EPC, 0, 1)};
        for (int error : errors)
        {
            assertEquals(S_ERR, error);
        }
    }

    /** Counts the ready polls and never reports ready. */
    private static class PollCountingService extends RfidServiceStandIn
    {
        /**
         * Incremented on the watcher thread and read by the test thread, hence volatile.
         */
        volatile int polls = 0;

        @Override
        public boolean DetectRfidReady()
        {
            polls++;
            // The service never reports ready, so only the poll count and the version path decide
            // whether a broadcast is sent.
            return false;
        }
    }

    @Test
    public void aServiceBefore1_0_10IsReadyWithoutAPoll() throws Exception
    {
        // A version below 1.0.10 counts as ready without asking. connect still sees its one
        // broadcast even though DetectRfidReady would say false, and no poll is made.
        PollCountingService service = new PollCountingService()
        {
            @Override
            public String GetServiceVersion() { return "1.0.9"; }
        };
        connect("R2000", service);
        assertEquals(0, service.polls);
    }

    @Test
    public void aServiceWhoseVersionCallFailsIsPolledAndAnnounced() throws Exception
    {
        // connect itself holds the check here. Its assertion on one broadcast shows that the
        // failed version call did not stop the announcement.
        connect("R2000", new RfidServiceStandIn()
        {
            // Set on the first transaction, so only that first transaction throws.
            boolean versionAsked = false;

            /** The watcher's first call, the version, fails; the ready poll after it answers. */
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
            {
                if (!versionAsked)
                {
                    versionAsked = true;
                    throw new DeadObjectException();
                }
                return super.onTransact(code, data, reply, flags);
            }
        });
    }

    @Test
    public void aServiceNeverReadyIsPolledTenTimesAndNotAnnounced() throws Exception
    {
        PollCountingService service = new PollCountingService();
        RfidServiceStandIn.install("R2000", service);
        manager = RfidManager.InitInstance(context);
        // Starts the same way as connect, but does not wait for a broadcast that never comes.
        awaitWatcherWaiting();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until ten polls have been made or about ten seconds have passed. One more second
        // then gives an eleventh poll time to appear.
        for (int i = 0; i < 200 && service.polls < 10; i++)
        {
            Thread.sleep(50);
        }
        Thread.sleep(1000);
        // Idling again delivers any queued broadcast, so an empty list means none was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, service.polls);
        assertTrue(connected.isEmpty());
    }
}
