/*
 * Stand-in for the reader service app (com.eltalia.rfidservice/.MainService for R2000 and E710
 * modules, com.eltalia.srfid/.ShortDistanceService for E310) and the reader it drives: a device
 * host that is not rebuilt here. It runs under Robolectric only and never ships in the jar.
 * Each setting with a Set/Get pair is kept in a field; device commands answer S_OK or
 * OperationSuccess; the service reports version 1.0.10 and is ready at once.
 */
package com.eltalia.rfidservice;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.eltalia.rfid.AllGen2Settings;
import com.eltalia.rfid.AllQValue;
import com.eltalia.rfid.AllRFLink;
import com.eltalia.rfid.AuthenticateIncRepLen;
import com.eltalia.rfid.AuthenticateSenRep;
import com.eltalia.rfid.ClResult;
import com.eltalia.rfid.ContinuousInventoryTime;
import com.eltalia.rfid.DeviceInfo;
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
import com.eltalia.rfidapi.SystemUtils;
import com.eltalia.rfidbaseclass.IRfidServiceInterface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the reader service for tests: install writes the module type into the system property that
 * GetReaderType reads back, so "R2000", "E710" and "E310" give R2000, E710_V2 and E310, and any
 * other value gives None; install also routes the bind intent for the matching service component
 * to the given binder. Because queryLocalInterface gives null, a caller that goes through
 * asInterface gets the proxy, so arguments and results are marshalled through a Parcel. A getter
 * with an out parameter copies the stored setting into that parameter by writing the setting to a
 * Parcel and reading it back.
 */
public class RfidServiceStandIn extends IRfidServiceInterface.Stub
{
    private static final int S_OK = ClResult.S_OK.ordinal();

    /**
     * Does the device's part for a module type: sets the module type property, installs the
     * service package that serves it and answers that service's bind intent with service.
     */
    public static void install(String moduleType, IBinder service)
    {
        ShadowSystemProperties.override("persist.sys.rfid.rate", moduleType);
        ComponentName name = "E310".equals(moduleType)
                ? new ComponentName("com.eltalia.srfid", "com.eltalia.srfid.ShortDistanceService")
                : new ComponentName("com.eltalia.rfidservice", "com.eltalia.rfidservice.MainService");
        PackageInfo info = new PackageInfo();
        info.packageName = name.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name.getPackageName();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).installPackage(info);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, service);
    }

    /** No local shortcut: every call crosses the generated proxy and the Parcel, as between apps. */
    @Override
    public IInterface queryLocalInterface(String descriptor) { return null; }

    /** Fills the caller's out object from a stored setting through the type's own Parcel code. */
    private static int fill(Parcelable stored, Consumer<Parcel> readFromParcel)
    {
        Parcel parcel = Parcel.obtain();
        stored.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        readFromParcel.accept(parcel);
        parcel.recycle();
        return S_OK;
    }

    private int powerSavingState = 0;
    private ScanMode scanMode = ScanMode.Single;
    private RFIDMode rfidMode = RFIDMode.Inventory;
    private QValue qValue = new QValue();
    private int txPower = 30;
    private RfidEpcFilter includedFilter = new RfidEpcFilter();
    private RfidEpcFilter excludedFilter = new RfidEpcFilter();
    private boolean rfidSwitch = true;
    private NotificationParams notification = new NotificationParams();
    private WorkMode workMode = WorkMode.Normal;
    private RFLink rfLink = RFLink.DSB_ASK_FM0_400KHz;
    private int protectTemperature = 60;
    private AllQValue allQValue = new AllQValue();
    private AllRFLink allRFLink = new AllRFLink();
    private Gen2Settings gen2 = new Gen2Settings();
    private AllGen2Settings allGen2 = new AllGen2Settings();
    private boolean trigger = true;
    private EPCEncodingScheme encoding = new EPCEncodingScheme();
    private RfidOutputConfiguration output = new RfidOutputConfiguration();
    private JapanChannel japanChannel = new JapanChannel();
    private ContinuousInventoryTime inventoryTime = new ContinuousInventoryTime();
    private PowerMode powerMode = PowerMode.Normal;
    private boolean triggerSwitch = false;
    private SwitchMode switchMode = SwitchMode.UHFRFIDReader;
    private List switchModes = new ArrayList();
    private int switchModeTriggerCounts = 1;
    private int filterDuplicate = 0;

    @Override public String GetServiceVersion() { return "1.0.10"; }
    @Override public boolean DetectRfidReady() { return true; }
    @Override public String GetLastError() { return ""; }

    @Override public DeviceInfo GetDeviceInfo()
    {
        DeviceInfo info = new DeviceInfo();
        info.SerialNumber = "STANDIN0001";
        info.FirmwareVersion = "1.0.0";
        return info;
    }

    @Override public int GetReaderType()
    {
        switch (SystemUtils.GetSystemProperty("persist.sys.rfid.rate"))
        {
            case "R2000": return RFIDReaderType.R2000.getValue();
            case "E710": return RFIDReaderType.E710_V2.getValue();
            case "E310": return RFIDReaderType.E310.getValue();
            default: return RFIDReaderType.None.getValue();
        }
    }

    @Override public int GetModuleUniqueID() { return 1; }
    @Override public boolean GetConnectionStatus() { return true; }

    @Override public int GetDevicePowerSavingState() { return powerSavingState; }
    @Override public int SetDevicePowerSavingState(int time) { powerSavingState = time; return S_OK; }
    @Override public void KeepDeviceAlive() {}

    @Override public int GetBatteryLifePercent(DeviceVoltageInfo info)
    {
        info.Percentage = 80;
        info.Voltage = 3900;
        info.ChargeStatus = 0;
        return info.Percentage;
    }

    @Override public int ShutdownDevice() { return S_OK; }

    @Override public PowerStatus GetPowerStatus()
    {
        PowerStatus status = new PowerStatus();
        status.PowerMin = 5;
        status.PowerDefault = 30;
        status.PowerMax = 33;
        return status;
    }

    @Override public PowerMode GetPowerMode() { return powerMode; }
    @Override public int SetPowerMode(PowerMode mode) { powerMode = mode; return S_OK; }

    @Override public int GetModuleTemperature(ModuleTemperature temperature)
    {
        temperature.GunModuleTemperature = 35.5;
        temperature.GunProtectTemperature = protectTemperature;
        return S_OK;
    }

    @Override public int GetProtectTemperature() { return protectTemperature; }
    @Override public int SetProtectTemperature(int temperature) { protectTemperature = temperature; return S_OK; }

    @Override public int FirmwareUpdate(String fileName) { return S_OK; }

    @Override public ScanMode GetScanMode() { return scanMode; }
    @Override public int SetScanMode(ScanMode mode) { scanMode = mode; return S_OK; }
    @Override public RFIDMode GetRFIDMode() { return rfidMode; }
    @Override public int SetRFIDMode(RFIDMode mode) { rfidMode = mode; return S_OK; }
    @Override public WorkMode GetWorkMode() { return workMode; }
    @Override public int SetWorkMode(WorkMode mode) { workMode = mode; return S_OK; }
    @Override public int GetRFIDSwitchStatus() { return rfidSwitch ? 1 : 0; }
    @Override public int SetRFIDSwitchStatus(boolean status) { rfidSwitch = status; return S_OK; }
    @Override public RFIDMemoryBank GetSelectedMemoryBank() { return RFIDMemoryBank.EPC; }
    @Override public int ResetToDefault() { return S_OK; }
    @Override public int LoadFactoryDefaultSettings() { return S_OK; }
    @Override public int LoadUserSettings() { return S_OK; }
    @Override public int SaveUserSettings() { return S_OK; }

    @Override public int GetTxPower() { return txPower; }
    @Override public int SetTxPower(int power) { txPower = power; return S_OK; }
    @Override public QValue GetQValue() { return qValue; }
    @Override public int SetQValue(QValue value) { qValue = value; return S_OK; }
    @Override public RFLink GetRFLink() { return rfLink; }
    @Override public int SetRFLink(RFLink link) { rfLink = link; return S_OK; }
    @Override public int GetAllQValue(AllQValue all) { return fill(allQValue, all::readFromParcel); }
    @Override public int SetAllQValue(AllQValue all) { allQValue = all; return S_OK; }
    @Override public int GetAllRFLink(AllRFLink all) { return fill(allRFLink, all::readFromParcel); }
    @Override public int SetAllRFLink(AllRFLink all) { allRFLink = all; return S_OK; }

    @Override public int GetGen2(Gen2Settings settings) { return fill(gen2, settings::readFromParcel); }
    @Override public int SetGen2(Gen2Settings settings) { gen2 = settings; return S_OK; }
    @Override public int GetAllGen2(AllGen2Settings all) { return fill(allGen2, all::readFromParcel); }
    @Override public int SetAllGen2(AllGen2Settings all) { allGen2 = all; return S_OK; }

    @Override public int GetJapanChannel(JapanChannel channel) { return fill(japanChannel, channel::readFromParcel); }
    @Override public int SetJapanChannel(JapanChannel channel) { japanChannel = channel; return S_OK; }

    @Override public int GetContinuousInventoryTime(ContinuousInventoryTime time) { return fill(inventoryTime, time::readFromParcel); }
    @Override public int SetContinuousInventoryTime(ContinuousInventoryTime time) { inventoryTime = time; return S_OK; }

    @Override public int RFIDDirectStartInventoryRound(InventoryType type, int count) { return S_OK; }
    @Override public int RFIDDirectCancelInventoryRound() { return S_OK; }
    @Override public int SoftScanTrigger(boolean status) { return S_OK; }

    @Override public int GetIncludedEPCFilter(RfidEpcFilter filter) { return fill(includedFilter, filter::readFromParcel); }
    @Override public int SetIncludedEPCFilter(RfidEpcFilter filter) { includedFilter = filter; return S_OK; }

    @Override public int GetExcludedEPCFilter(RfidEpcFilter filter) { return fill(excludedFilter, filter::readFromParcel); }
    @Override public int SetExcludedEPCFilter(RfidEpcFilter filter) { excludedFilter = filter; return S_OK; }
    @Override public int GetFilterDuplicate() { return filterDuplicate; }
    @Override public int SetFilterDuplicate(int mode) { filterDuplicate = mode; return S_OK; }
    @Override public int ClearFilterDuplicate() { return S_OK; }

    @Override public int RFIDReadTagMassive(byte[] password, RFIDMemoryBank bank, int offset, int count) { return S_OK; }
    @Override public int RFIDWriteTagMassive(byte[] password, RFIDMemoryBank bank, byte[] data, int offset, int count) { return S_OK; }
    @Override public int RFIDDirectReadTagByEPC(byte[] password, byte[] epc, RFIDMemoryBank bank, int offset, int count, int timeout) { return S_OK; }
    @Override public DeviceResponse RFIDDirectWriteTagByEPC(byte[] password, byte[] epc, RFIDMemoryBank bank, int offset, int timeout, byte[] data) { return DeviceResponse.OperationSuccess; }
    @Override public int RFIDDirectReadTagByTID(byte[] password, byte[] tid, RFIDMemoryBank bank, int offset, int count, int timeout) { return S_OK; }
    @Override public DeviceResponse RFIDDirectWriteTagByTID(byte[] password, byte[] tid, RFIDMemoryBank bank, int offset, int timeout, byte[] data) { return DeviceResponse.OperationSuccess; }

    @Override public DeviceResponse RFIDDirectKillTag(byte[] killPassword, byte[] epc) { return DeviceResponse.OperationSuccess; }
    @Override public DeviceResponse RFIDDirectUnlockTag(byte[] password, byte[] epc, LockTarget target) { return DeviceResponse.OperationSuccess; }
    @Override public DeviceResponse RFIDDirectLockTag(byte[] password, byte[] epc, LockTarget target) { return DeviceResponse.OperationSuccess; }
    @Override public DeviceResponse RFIDDirectPermanentLockTag(byte[] killPassword, byte[] epc, LockTarget target) { return DeviceResponse.OperationSuccess; }
    @Override public DeviceResponse RFIDDirectUntraceableTag(byte[] password, RFIDMemoryBank bank, int epcOffset, byte[] customEpc, UntraceableU u, int untraceableEpc, UntraceableTID tid, UntraceableUser user, UntraceableRange range, int timeout) { return DeviceResponse.OperationSuccess; }
    @Override public DeviceResponse RFIDDirectAuthenticateTag(byte[] password, RFIDMemoryBank bank, int offset, byte[] epc, AuthenticateSenRep senRep, AuthenticateIncRepLen incRepLen, byte[] message, int timeout) { return DeviceResponse.OperationSuccess; }

    @Override public int DeviceTriggerStatus() { return trigger ? 1 : 0; }
    @Override public int EnableDeviceTrigger(boolean enable) { trigger = enable; return S_OK; }

    @Override public TriggerSwitchMode GetTriggerSwitchMode()
    {
        TriggerSwitchMode mode = new TriggerSwitchMode();
        mode.TriggerSwitchStatus = triggerSwitch;
        mode.CurrentSwitchMode = switchMode;
        return mode;
    }

    @Override public int SetTriggerSwitchMode(boolean status) { triggerSwitch = status; return S_OK; }
    @Override public SwitchMode GetSwitchMode() { return switchMode; }
    @Override public int SetSwitchMode(SwitchMode mode) { switchMode = mode; return S_OK; }
    @Override public int GetSwitchModeTriggerCounts() { return switchModeTriggerCounts; }
    @Override public int SetSwitchModeTriggerCounts(int counts) { switchModeTriggerCounts = counts; return S_OK; }
    @Override public List GetSwitchModeByCounts() { return switchModes; }
    @Override public int SetSwitchModeByCounts(List modes) { switchModes = modes; return S_OK; }

    @Override public int GetNotification(NotificationParams params) { return fill(notification, params::readFromParcel); }
    @Override public int SetNotification(NotificationParams params) { notification = params; return S_OK; }

    @Override public int GetRecognizedEPCEncoding(EPCEncodingScheme scheme) { return fill(encoding, scheme::readFromParcel); }
    @Override public int SetRecognizedEPCEncoding(EPCEncodingScheme scheme) { encoding = scheme; return S_OK; }

    @Override public int GetDataOutputSettings(RfidOutputConfiguration settings) { return fill(output, settings::readFromParcel); }
    @Override public int SetDataOutputSettings(RfidOutputConfiguration settings) { output = settings; return S_OK; }

    @Override public int FM13DT160EPCInitialization(int timeout) { return S_OK; }
    @Override public int FM13DT160DirectReadRealTimeTemperatureByEPC(byte[] epc, int reserved, int timeout) { return S_OK; }
    @Override public int FM13DT160DirectReadRealTimeVoltageByEPC(byte[] epc, int reserved, int timeout) { return S_OK; }
    @Override public int FM13DT160DirectReadTemperatureByEPC(byte[] epc, int target, int offset, int count, int timeout) { return S_OK; }
    @Override public int FM13DT160StartLoggingByEPC(byte[] epc, int delay, int interval, int minimum, int maximum, int gear, int reserved, int timeout) { return S_OK; }
    @Override public int FM13DT160StopLoggingByEPC(byte[] epc, int reserved, int timeout) { return S_OK; }
    @Override public int FM13DT160DirectReadDataByEPC(byte[] epc, int target, int offset, int count, int timeout) { return S_OK; }
    @Override public int FM13DT160LEDcCtrlByEPC(byte[] epc, boolean led, int reserved, int timeout) { return S_OK; }
    @Override public int FM13DT160DirectWriteDataByEPC(byte[] epc, int target, int offset, int timeout, byte[] data) { return S_OK; }
    @Override public int FM13DT160GetLogDataByEPC(byte[] epc) { return S_OK; }
    @Override public int FM13DT160DirectReadRealTimeLoggerStatusByEPC(byte[] epc, int reserved, int timeout) { return S_OK; }
}
