/*
 * Wraps a bound Android RFID service behind one process-wide RfidManagerAPI object. GetInstance
 * stores the Context and creates the singleton, and constructing it starts a watcher thread.
 * bindBRfidService then picks a service component from a system property and binds through conn.
 * When the connection arrives, conn stores the binder interface in mService and notifies the
 * watcher, which polls the service for readiness and then sends a SERVICE_CONNECTED broadcast.
 * Most other public methods forward one call to mService, print and swallow RemoteException, and
 * return a preset fallback value. deinit stops both threads and drops the singleton.
 */
package com.eltalia.rfidapi;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.eltalia.rfid.AllAutoQ;
import com.eltalia.rfid.AllGen2Settings;
import com.eltalia.rfid.AllQValue;
import com.eltalia.rfid.AllRFLink;
import com.eltalia.rfid.AuthenticateIncRepLen;
import com.eltalia.rfid.AuthenticateSenRep;
import com.eltalia.rfid.AutoQ;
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
import com.eltalia.rfidbaseclass.IRfidServiceInterface;

import java.io.IOException;
import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * RfidManagerAPI
 * @version 1.1.0
 */
public class RfidManagerAPI extends Application implements Serializable
{
    /**
     * Static, so every instance shares it, and each GetInstance call overwrites it.
     * bindBRfidService, unbindBRfidService and the watcher's broadcast all read it, so GetInstance
     * must run before any of them.
     */
    private static Context context;
    /**
     * Set true only in onServiceConnected and cleared only by unbindBRfidService. Nothing else in
     * this class changes it, although it is public.
     */
    public boolean        bindServiceFlag = false;
    /**
     * Set once bindService has been called and cleared by unbindBRfidService, so a binding whose
     * connection has not arrived yet is still released.
     */
    private boolean       bindRequestedFlag = false;
    /**
     * Binder interface from onServiceConnected. It stays null until the first connection arrives,
     * and no code here resets it to null afterwards.
     */
    private IRfidServiceInterface  mService = null;

    /**
     * Written to the log by every GetInstance call.
     */
    public static final String APIVersion = "1.1.0";

    /**
     * Names the system property that selects which service to bind. Its value must match one of
     * the module IDs below exactly, because lookup is a HashSet match.
     */
    private static final String UHF_MODULE_TYPE_PROP = "persist.sys.rfid.rate";
    private static final String UHF_MODULE_ID_R2000 = "R2000";
    private static final String UHF_MODULE_ID_E710 = "E710";
    private static final String UHF_MODULE_ID_E310 = "E310";

    // The RFID API support Long-Distance(R2000/E710) and Short-Distance(E310)
    private static final String RFID_SERVICE_LONG_DISTANCE_PACKAGE_NAME = "com.eltalia.rfidservice";
    private static final String RFID_SERVICE_LONG_DISTANCE_SERVICE_NAME = "com.eltalia.rfidservice.MainService";
    /**
     * Module IDs served by the first package and class pair. The first static block fills it.
     */
    private static final Set<String> RFID_SERVICE_LONG_DISTANCE_MODULE_SET = new HashSet<>();
    private static final String RFID_SERVICE_SHORT_DISTANCE_PACKAGE_NAME = "com.eltalia.srfid";
    private static final String RFID_SERVICE_SHORT_DISTANCE_SERVICE_NAME = "com.eltalia.srfid.ShortDistanceService";
    /**
     * Module IDs served by the second pair, filled by the second static block. The two sets share
     * no entry, so at most one branch in bindBRfidService can match.
     */
    private static final Set<String> RFID_SERVICE_SHORT_DISTANCE_MODULE_SET = new HashSet<>();
    /**
     * Static blocks run in textual order after the sets are created, so both sets are full before
     * any static method looks up a module type.
     */
    static
    {
        RFID_SERVICE_LONG_DISTANCE_MODULE_SET.add(UHF_MODULE_ID_R2000);
        RFID_SERVICE_LONG_DISTANCE_MODULE_SET.add(UHF_MODULE_ID_E710);
    }
    static
    {
    	RFID_SERVICE_SHORT_DISTANCE_MODULE_SET.add(UHF_MODULE_ID_E310);
    }

    /**
     * Handler thread state for the whole process. GetInstance creates all three and deinit clears
     * all three, so outside that span they are null together.
     */
    private static Handler handler = null;
    private static HandlerThread handlerThread = null;
    private static Looper handlerLooper = null;

    /**
     * Each construction starts its own watcher thread. That thread immediately blocks on
     * mRfidReadySemaphore until a connection is reported.
     */
    public RfidManagerAPI()
    {
        // The field initializer further down runs before this body, so in a new object this test
        // always finds null and the thread is always started.
        if (mRfidReadyRunnable == null)
        {
            mRfidReadyRunnable = new RfidReadyRunnable();
            mRfidReadyThread   = new Thread(mRfidReadyRunnable);
            mRfidReadyThread.start();
        }
    }

    private static RfidManagerAPI _instance = null;

    /**
     * Returns the shared instance and creates it on first use. The Context is replaced on every
     * call, even when the instance already exists, so the most recent caller's Context is the one
     * used for binding, unbinding and broadcasts.
     */
    public static RfidManagerAPI GetInstance(Context c)
    {
        context = c;
        // This check and the creation are not guarded by a lock. The version log below runs
        // whether or not an instance was created.
        if (_instance == null)
        _instance = new RfidManagerAPI();

        Log.i("RFID_Service", "API Version : " + APIVersion);
        // The handler thread is created only while handler is null, so repeated calls reuse it
        // until deinit clears it.
        if(handler == null)
        {
            handlerThread = new HandlerThread("MyNewThread");
            handlerThread.start();
            // HandlerThread.getLooper blocks until the started thread has prepared its Looper, so
            // the Handler below is always built on a live looper.
            handlerLooper = handlerThread.getLooper();
            handler = new Handler(handlerLooper);
        }
        return _instance;
    }

    /**
     * Returns null before the first GetInstance call and again after deinit.
     */
    public static RfidManagerAPI GetExistInstance()
    {
        return _instance;
    }

    /**
     * Tears down the threads only when both context and handler are set, which happens after
     * GetInstance. The singleton reference is cleared in every case, so the next GetInstance
     * builds a new instance with a new watcher thread.
     */
    public void deinit() throws SecurityException, IOException, InvalidParameterException
    {
        if(context != null && handler != null)
        {
            // quitSafely lets messages that are already due run before the looper stops. The
            // references are dropped afterwards so that GetInstance can create the thread again.
            handlerLooper.quitSafely();
            handlerThread.quitSafely();
            handlerLooper = null;
            handlerThread = null;
            handler = null;
            // Clearing isRunning does not wake the watcher, which sleeps in wait(). The interrupt
            // below makes that wait throw, and after at most one more pass the loop reads the
            // cleared flag and ends.
            if (mRfidReadyRunnable != null)
            {
                mRfidReadyRunnable.stopThread();
            }
            if(mRfidReadyThread != null)
            {
                mRfidReadyThread.interrupt();
                mRfidReadyThread = null;
            }
        }
        // The service binding is not released here; unbindBRfidService releases it separately.
        _instance = null;
    }

    /**
     * Chooses a service from the module-type property. Long-distance IDs bind the first package
     * and class pair, short-distance IDs the second. An unknown type logs a warning and returns
     * before binding, which leaves bindRequestedFlag false so that unbindBRfidService stays a
     * no-op.
     */
    public void bindBRfidService()
    {
        final String moduleType = SystemUtils.GetSystemProperty(UHF_MODULE_TYPE_PROP);

        Intent intentService = new Intent();

        if (isLongDistanceModule(moduleType))
        {
            Log.i("RFID_Service", "Bind UHF RFID Service, moduleType = " + moduleType);
            ComponentName name = new ComponentName(RFID_SERVICE_LONG_DISTANCE_PACKAGE_NAME,
                                                   RFID_SERVICE_LONG_DISTANCE_SERVICE_NAME);

            intentService.setComponent(name);
        }
        else if (isShortDistanceModule(moduleType))
        {
            Log.i("RFID_Service", "Bind UHF SRFID Service, moduleType = " + moduleType);
            ComponentName name = new ComponentName(RFID_SERVICE_SHORT_DISTANCE_PACKAGE_NAME,
                                                   RFID_SERVICE_SHORT_DISTANCE_SERVICE_NAME);
            intentService.setComponent(name);
        }
        else
        {
            Log.w("RFID_Service", "Can't bind UHF RFID Service, moduleType = " + moduleType);
            return;
        }

        // With BIND_AUTO_CREATE the service is created if it is not running, and the connection
        // arrives later through conn.onServiceConnected. The flag is set whatever bindService
        // returns, so a later unbind is attempted even when binding was refused.
        context.bindService(intentService, conn, Context.BIND_AUTO_CREATE);
        bindRequestedFlag = true;
    }

    /**
     * Uses its own Context parameter rather than the stored one, so it can run before GetInstance.
     * It returns true only when the property names a known module and the matching package is
     * reported present.
     */
    public static boolean isRfidServiceAvailable(Context context)
    {
        final String moduleType = SystemUtils.GetSystemProperty(UHF_MODULE_TYPE_PROP);

        if (isLongDistanceModule(moduleType))
        {
            return SystemUtils.isPackageExisted(context, RFID_SERVICE_LONG_DISTANCE_PACKAGE_NAME);
        }
        else if (isShortDistanceModule(moduleType))
        {
            return SystemUtils.isPackageExisted(context, RFID_SERVICE_SHORT_DISTANCE_PACKAGE_NAME);
        }
        else
        {
            return false;
        }
    }

    /**
     * HashSet.contains accepts null and returns false, so a property that is absent or unmatched
     * makes both checks false.
     */
    private static boolean isLongDistanceModule(final String moduleType)
    {
        return RFID_SERVICE_LONG_DISTANCE_MODULE_SET.contains(moduleType);
    }

    private static boolean isShortDistanceModule(final String moduleType)
    {
        return RFID_SERVICE_SHORT_DISTANCE_MODULE_SET.contains(moduleType);
    }

    /**
     * A no-op until bindBRfidService has requested a binding. Calling it before the connection
     * arrives still releases the binding.
     */
    public void unbindBRfidService()
    {
        // Either flag is enough: bindServiceFlag covers a connection that has arrived, and
        // bindRequestedFlag covers one still pending. Both flags are cleared, so a second call
        // does nothing. mService keeps its last value.
        if(bindServiceFlag || bindRequestedFlag)
        {
            context.unbindService(conn);
            bindServiceFlag = false;
            bindRequestedFlag = false;
        }
    }

    /**
     * This is the shape of the wrappers below: seed a fallback, forward one call to mService,
     * print and swallow RemoteException, and return whatever was last assigned. Here the fallback
     * is null. The assert runs only when assertions are enabled; otherwise a null mService throws
     * NullPointerException, which is not caught.
     */
    public String GetServiceVersion()
    {
        String sRe = null;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            sRe = mService.GetServiceVersion();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return sRe;
    }

    public String GetLastError()
    {
        String s = null;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            s = mService.GetLastError();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Returns null when the binder call throws, so callers must check the result before reading
     * it.
     */
    public DeviceInfo GetDeviceInfo()
    {
        DeviceInfo info = null;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            info = mService.GetDeviceInfo();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * The fallback is the ordinal of ClResult.S_ERR. To detect a failed call, callers must compare
     * against that ordinal rather than a fixed number.
     */
    public int GetDevicePowerSavingState()
    {
        int s = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            s = mService.GetDevicePowerSavingState();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * The int is passed through unchanged, with no range check on this side. The result is the
     * service's status, or the S_ERR ordinal when the binder call throws.
     */
    public int SetDevicePowerSavingState(int i)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetDevicePowerSavingState(i);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Returns nothing, so a binder failure only prints a stack trace and the caller cannot see it.
     */
    public void KeepDeviceAlive()
    {
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            mService.KeepDeviceAlive();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills the caller's info through a fresh local object: the service writes into G_info, then
     * three fields are copied across. If the remote call throws, the copy is skipped and info
     * keeps its old values. The return is then 0, not the S_ERR ordinal used by most setters.
     */
    public int GetBatteryLifePercent(DeviceVoltageInfo info)
    {
        int re = 0;
        assert(mService != null) : "Can't bind rfid service";
        DeviceVoltageInfo G_info = new DeviceVoltageInfo();

        try
        {
            re = mService.GetBatteryLifePercent(G_info);
            // info is dereferenced only after a successful call. A null info therefore throws
            // NullPointerException here, outside the RemoteException catch.
            info.Percentage = G_info.Percentage;
            info.Voltage    = G_info.Voltage;
            info.ChargeStatus  = G_info.ChargeStatus;
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Despite the deprecation, this still forwards to the service and returns its status.
     */
    @Deprecated
    public int LoadFactoryDefaultSettings()
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.LoadFactoryDefaultSettings();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The destination string goes to the service as is. Only the service's status or the S_ERR
     * fallback comes back.
     */
    public int FirmwareUpdate(String strDest)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FirmwareUpdate(strDest);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The fallback here is 0, as in SaveUserSettings below, not the S_ERR ordinal seeded by most
     * other setters.
     */
    @Deprecated
    public int LoadUserSettings()
    {
        int re = 0;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.LoadUserSettings();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    @Deprecated
    public int SaveUserSettings()
    {
        int re = 0;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SaveUserSettings();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Returns the S_ERR ordinal only when the binder call throws; otherwise it returns the
     * service's own status.
     */
    public int ShutdownDevice()
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.ShutdownDevice();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * -1 marks a failed binder call here, in place of the S_ERR ordinal.
     */
    public int GetRFIDSwitchStatus()
    {
        int re = -1;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetRFIDSwitchStatus();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Falls back to ScanMode.Err when the call throws. Some other getters here, such as
     * GetRFIDMode, GetTriggerSwitchMode and GetPowerStatus, fall back to null instead.
     */
    public ScanMode GetScanMode()
    {
        ScanMode re = ScanMode.Err;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetScanMode();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The mode goes straight to the service. This method does not validate it against the current
     * RFID or work mode.
     */
    public int SetScanMode(ScanMode sm)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetScanMode(sm);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public RFIDMode GetRFIDMode()
    {
        RFIDMode re = null;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetRFIDMode();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetRFIDMode(RFIDMode rm)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetRFIDMode(rm);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public RFIDMemoryBank GetSelectedMemoryBank()
    {
        RFIDMemoryBank re = RFIDMemoryBank.Err;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetSelectedMemoryBank();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Returns the S_OK ordinal without contacting the service and ignores its argument, so it also
     * answers before any binding exists.
     */
    @Deprecated
    public int SelectMemoryBank(RFIDMemoryBank b)
    {
        return ClResult.S_OK.ordinal();
    }

    /**
     * Returns null on a failed call, so callers must check it before use.
     */
    public QValue GetQValue()
    {
        QValue qv = null;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            qv = mService.GetQValue();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return qv;
    }

    /**
     * The QValue object is forwarded unchanged. The return is a status code, with the S_ERR
     * ordinal as fallback.
     */
    public int SetQValue(QValue qv)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetQValue(qv);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Seeds the S_ERR ordinal as the fallback, so a failed call returns that ordinal as if it were
     * a power value.
     */
    public int GetTxPower()
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetTxPower();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetTxPower(int i)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetTxPower(i);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The inventory type and count go through unchanged. The result is the service's status code,
     * or the S_ERR ordinal if the binder call throws.
     */
    public int RFIDDirectStartInventoryRound(InventoryType inv, int count)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectStartInventoryRound(inv, count);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Takes no arguments and returns the service's status, or the S_ERR ordinal on a binder
     * failure.
     */
    public int RFIDDirectCancelInventoryRound()
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectCancelInventoryRound();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The byte arrays and the word arguments are forwarded unchanged. No length or range check is
     * made on this side.
     */
    public int RFIDReadTagMassive(byte rpwd[], RFIDMemoryBank m, int w, int c)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDReadTagMassive(rpwd, m, w, c);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int RFIDWriteTagMassive(byte rpwd[], RFIDMemoryBank m, byte wpwd[], int w, int c)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDWriteTagMassive(rpwd, m, wpwd, w, c);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The timeout is passed through, and this side does not wait for it. The result is the status
     * reported by the service.
     */
    public int RFIDDirectReadTagByEPC(byte rpwd[], byte epc[], RFIDMemoryBank m, int w, int c, int timeout)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectReadTagByEPC(rpwd, epc, m, w, c, timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Tag write, kill, lock and unlock calls return a DeviceResponse and fall back to
     * OperationFail, not the S_ERR ordinal, when the binder call throws.
     */
    public DeviceResponse RFIDDirectWriteTagByEPC(byte rpwd[], byte epc[], RFIDMemoryBank m, int w, int timeout, byte buf[])
    {
        DeviceResponse re = DeviceResponse.OperationFail;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectWriteTagByEPC(rpwd, epc, m, w, timeout, buf);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int RFIDDirectReadTagByTID(byte rpwd[], byte tid[], RFIDMemoryBank m, int w, int c, int timeout)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectReadTagByTID(rpwd, tid, m, w, c, timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public DeviceResponse RFIDDirectWriteTagByTID(byte rpwd[], byte tid[], RFIDMemoryBank m, int w, int timeout, byte buf[])
    {
        DeviceResponse re = DeviceResponse.OperationFail;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectWriteTagByTID(rpwd, tid, m, w, timeout, buf);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Only the password and EPC arrays are sent. Neither array is checked for null or length here.
     */
    public DeviceResponse RFIDDirectKillTag(byte rpwd[], byte epc[])
    {
        DeviceResponse re = DeviceResponse.OperationFail;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectKillTag(rpwd, epc);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public DeviceResponse RFIDDirectUnlockTag(byte rpwd[], byte epc[], LockTarget lt)
    {
        DeviceResponse re = DeviceResponse.OperationFail;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectUnlockTag(rpwd, epc, lt);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public DeviceResponse RFIDDirectLockTag(byte rpwd[], byte epc[], LockTarget lt)
    {
        DeviceResponse re = DeviceResponse.OperationFail;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectLockTag(rpwd, epc, lt);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public DeviceResponse RFIDDirectPermanentLockTag(byte rpwd[], byte epc[], LockTarget lt)
    {
        DeviceResponse re = DeviceResponse.OperationFail;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.RFIDDirectPermanentLockTag(rpwd, epc, lt);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int GetIncludedEPCFilter(RfidEpcFilter filter)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetIncludedEPCFilter(filter);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetIncludedEPCFilter(RfidEpcFilter filter)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetIncludedEPCFilter(filter);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int GetExcludedEPCFilter(RfidEpcFilter filter)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetExcludedEPCFilter(filter);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetExcludedEPCFilter(RfidEpcFilter filter)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetExcludedEPCFilter(filter);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Sends the boolean to the service and returns its status, with the S_ERR ordinal as fallback.
     */
    public int SetRFIDSwitchStatus(boolean b)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetRFIDSwitchStatus(b);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The fallback is -1 here, unlike the S_ERR ordinal used by the neighbouring setters.
     */
    public int GetModuleTemperature(ModuleTemperature mt)
    {
        int re = -1;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetModuleTemperature(mt);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The parameter object is handed to the service. The int result is a status code, with the
     * S_ERR ordinal as fallback.
     */
    public int GetNotification(NotificationParams np)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetNotification(np);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetNotification(NotificationParams np)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetNotification(np);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int ResetToDefault()
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.ResetToDefault();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Forwards the on or off request as is. Repeated calls with the same value are each sent to
     * the service.
     */
    public int SoftScanTrigger(boolean bOn)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SoftScanTrigger(bOn);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Falls back to WorkMode.Err when the binder call throws.
     */
    public WorkMode GetWorkMode()
    {
        WorkMode re = WorkMode.Err;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetWorkMode();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetWorkMode(WorkMode wm)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetWorkMode(wm);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * No assert precedes this call. If no connection has arrived, mService is null and the call
     * throws NullPointerException, which the RemoteException catch does not handle.
     */
    public boolean GetConnectionStatus()
    {
        boolean re = false;

        try
        {
            re = mService.GetConnectionStatus();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public RFLink GetRFLink()
    {
        RFLink re = RFLink.Err;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetRFLink();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The enum is forwarded unchanged, and the S_ERR ordinal is returned on a binder failure.
     */
    public int SetRFLink(RFLink l)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetRFLink(l);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Answers without contacting the service and always returns Disable.
     */
    @Deprecated
    public AutoQ GetAutoQ()
    {
        return AutoQ.Disable;
    }

    /**
     * Ignores q and reports the S_OK ordinal without contacting the service.
     */
    @Deprecated
    public int SetAutoQ(int q)
    {
        return ClResult.S_OK.ordinal();
    }

    /**
     * Falls back to 0 on a failed call, while SetProtectTemperature below falls back to the S_ERR
     * ordinal.
     */
    public int GetProtectTemperature()
    {
        int re = 0;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetProtectTemperature();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetProtectTemperature(int pt)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetProtectTemperature(pt);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The aggregate object is passed to the service in a single call. The int result is a status
     * with the S_ERR ordinal as fallback.
     */
    public int GetAllQValue(AllQValue all)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetAllQValue(all);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetAllQValue(AllQValue all)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetAllQValue(all);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Uses the same single-call pattern as GetAllQValue, applied to the RF link aggregate.
     */
    public int GetAllRFLink(AllRFLink all)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetAllRFLink(all);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetAllRFLink(AllRFLink all)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetAllRFLink(all);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Don't use this function.
    @Deprecated
    public int GetAllAutoQ(AllAutoQ all)
    {
        // all is neither read nor written. The S_OK ordinal comes back whatever it holds, and the
        // service is never called.
        return ClResult.S_OK.ordinal();
    }

    // Don't use this function.
    @Deprecated
    public int SetAllAutoQ(AllAutoQ all)
    {
        // Like GetAllAutoQ, this returns the S_OK ordinal and leaves both the argument and the
        // service untouched.
        return ClResult.S_OK.ordinal();
    }

    public int GetGen2(Gen2Settings gen2settings)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetGen2(gen2settings);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetGen2(Gen2Settings gen2settings)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetGen2(gen2settings);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The settings object is forwarded as is, and the S_ERR ordinal marks a binder failure.
     */
    public int GetAllGen2(AllGen2Settings gen2settings)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetAllGen2(gen2settings);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetAllGen2(AllGen2Settings gen2settings)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetAllGen2(gen2settings);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Like GetConnectionStatus, this call has no assert in front of it, so a missing connection
     * surfaces as NullPointerException.
     */
    public int DeviceTriggerStatus()
    {
        int re = ClResult.S_ERR.ordinal();

        try
        {
            re = mService.DeviceTriggerStatus();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The boolean goes to the service unchanged, and the S_ERR ordinal is returned if the call
     * throws.
     */
    public int EnableDeviceTrigger(boolean b)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.EnableDeviceTrigger(b);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The encoding object is passed through. The int is a status, with the S_ERR ordinal as
     * fallback.
     */
    public int GetRecognizedEPCEncoding(EPCEncodingScheme encoding)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetRecognizedEPCEncoding(encoding);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetRecognizedEPCEncoding(EPCEncodingScheme encoding)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetRecognizedEPCEncoding(encoding);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Forwards the configuration object and returns the service's status, or the S_ERR ordinal on
     * a binder failure.
     */
    public int GetDataOutputSettings(RfidOutputConfiguration DataOutputSettings)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetDataOutputSettings(DataOutputSettings);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetDataOutputSettings(RfidOutputConfiguration DataOutputSettings)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetDataOutputSettings(DataOutputSettings);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Returns the service's response directly from inside the try. Only a RemoteException reaches
     * the OperationFail return at the end, and no assert precedes the call.
     */
    public DeviceResponse RFIDDirectUntraceableTag(byte rpwd[], RFIDMemoryBank m, int epcoffset, byte CustomEPC[], UntraceableU u, int N_untraceableEPC, UntraceableTID tid, UntraceableUser user, UntraceableRange range, int N_untraceableTID)
    {
        try
        {
            return mService.RFIDDirectUntraceableTag(rpwd, m, epcoffset, CustomEPC, u, N_untraceableEPC, tid, user, range, N_untraceableTID);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return DeviceResponse.OperationFail;
    }

    /**
     * Same flow as RFIDDirectUntraceableTag: the remote result is returned directly, and
     * OperationFail is returned only after a RemoteException.
     */
    public DeviceResponse RFIDDirectAuthenticateTag(byte rpwd[], RFIDMemoryBank m, int epcoffset, byte CustomEPC[], AuthenticateSenRep senrep, AuthenticateIncRepLen increplen, byte Message[], int MaxTime)
    {
        try
        {
            return mService.RFIDDirectAuthenticateTag(rpwd, m, epcoffset, CustomEPC, senrep, increplen, Message, MaxTime);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return DeviceResponse.OperationFail;
    }

    public int GetJapanChannel(JapanChannel channel)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetJapanChannel(channel);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetJapanChannel(JapanChannel channel)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetJapanChannel(channel);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The time object is forwarded as is. The int result is a status, with the S_ERR ordinal as
     * fallback.
     */
    public int GetContinuousInventoryTime(ContinuousInventoryTime time)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetContinuousInventoryTime(time);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetContinuousInventoryTime(ContinuousInventoryTime time)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetContinuousInventoryTime(time);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Falls back to PowerMode.Err when the binder call throws.
     */
    public PowerMode GetPowerMode()
    {
        PowerMode re = PowerMode.Err;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetPowerMode();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetPowerMode(PowerMode mode)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";


        try
        {
            re = mService.SetPowerMode(mode);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Falls back to null rather than to an enum constant.
     */
    public TriggerSwitchMode GetTriggerSwitchMode()
    {
        TriggerSwitchMode re = null;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetTriggerSwitchMode();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Takes a boolean, while GetTriggerSwitchMode returns a TriggerSwitchMode value.
     */
    public int SetTriggerSwitchMode(boolean trigger)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetTriggerSwitchMode(trigger);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Falls back to SwitchMode.Err when the call throws.
     */
    public SwitchMode GetSwitchMode()
    {
        SwitchMode re = SwitchMode.Err;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetSwitchMode();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int SetSwitchMode(SwitchMode mode)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetSwitchMode(mode);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The list is forwarded as is. Its length and contents are not checked here, and the result is
     * a status code.
     */
    public int SetSwitchModeByCounts(ArrayList<SwitchMode> SwitchModeList)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";


        try
        {
            re = mService.SetSwitchModeByCounts(SwitchModeList);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public ArrayList<SwitchMode> GetSwitchModeByCounts()
    {
        ArrayList<SwitchMode> re = null;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            // The cast checks only that the object is an ArrayList; element types are not checked
            // at runtime. A null from the service, or a binder failure, yields null.
            re = (ArrayList<SwitchMode>)mService.GetSwitchModeByCounts();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * -1 signals a failed call.
     */
    public int GetModuleUniqueID()
    {
        int re = -1;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetModuleUniqueID();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    //Get Filter Duplicate
    public int GetFilterDuplicate()
    {
        // Falls back to -1, while the matching set and clear calls fall back to the S_ERR ordinal.
        int re = -1;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetFilterDuplicate();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    //Set Filter Duplicate
    public int SetFilterDuplicate(int iMode)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetFilterDuplicate(iMode);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    //Clear Filter Duplicate
    public int ClearFilterDuplicate()
    {
        // Takes no arguments and returns the service's status, or the S_ERR ordinal when the
        // binder call throws.
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.ClearFilterDuplicate();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The wrappers from here on forward their EPC, address, timing and timeout arguments
     * unchanged. Each returns a status code and falls back to the S_ERR ordinal.
     */
    public int FM13DT160EPCInitialization(int iTimeOut)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160EPCInitialization(iTimeOut);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Read real-time temperature from FM13DT160
    public int FM13DT160DirectReadRealTimeTemperatureByEPC(byte epc[], int reserved, int timeout)
    {
        // The reserved argument is passed through as given; this side neither fills nor checks it.
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160DirectReadRealTimeTemperatureByEPC(epc, reserved, timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Read real-time voltage from FM13DT160
    public int FM13DT160DirectReadRealTimeVoltageByEPC(byte epc[], int reserved, int timeout)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160DirectReadRealTimeVoltageByEPC(epc, reserved, timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Read TEMP Data
    public int FM13DT160DirectReadTemperatureByEPC(byte epc[], int AddressOfData, int Count, int w, int timeout)
    {
        // Count and w are forwarded unchanged, with no bounds check made here.
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160DirectReadTemperatureByEPC(epc, AddressOfData, Count, w, timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Start Logging Mode
    public int FM13DT160StartLoggingByEPC(byte epc[], int StartDelay, int Interval, int LowLogLimit, int HighLogLimit, int Out_of_limit_between_log, int reserved, int timeout)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            // All eight arguments pass through in the declared order. No range check on delay,
            // interval or limits is made on this side.
            re = mService.FM13DT160StartLoggingByEPC(epc,  StartDelay,  Interval,  LowLogLimit,  HighLogLimit,  Out_of_limit_between_log,  reserved,  timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Stop Logging Mode
    public int FM13DT160StopLoggingByEPC(byte epc[], int reserved, int timeout)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160StopLoggingByEPC(epc,  reserved,  timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Direct Read Data
    public int FM13DT160DirectReadDataByEPC(byte epc[], int AddressOfData, int ReadLen, int w, int timeout)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160DirectReadDataByEPC(epc,  AddressOfData,  ReadLen,  w,  timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // LED Ctrl
    public int FM13DT160LEDcCtrlByEPC(byte epc[], boolean LEDPower, int reserved, int timeout)
    {
        // The LEDPower boolean is sent as is, alongside the reserved value and the timeout.
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160LEDcCtrlByEPC(epc,  LEDPower,  reserved,  timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Direct Write Data
    public int FM13DT160DirectWriteDataByEPC(byte epc[], int AddressOfData, int w, int timeout, byte wData[])
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160DirectWriteDataByEPC(epc,  AddressOfData,  w,  timeout, wData);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Get LogData
    public int FM13DT160GetLogDataByEPC(byte[] epc)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            // Only the EPC is passed. Unlike the other calls in this group, there is no timeout
            // argument.
            re = mService.FM13DT160GetLogDataByEPC(epc);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    // Direct Read Real-time Logger status
    public int FM13DT160DirectReadRealTimeLoggerStatusByEPC(byte epc[], int reserved, int timeout)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.FM13DT160DirectReadRealTimeLoggerStatusByEPC(epc,  reserved,  timeout);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * Returns null on failure.
     */
    public PowerStatus GetPowerStatus()
    {
        PowerStatus re = null;
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.GetPowerStatus();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    public int GetSwitchModeTriggerCounts()
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";


        try
        {
            re = mService.GetSwitchModeTriggerCounts();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The count is forwarded without a range check, and the S_ERR ordinal marks a binder failure.
     */
    public int SetSwitchModeTriggerCounts(int counts)
    {
        int re = ClResult.S_ERR.ordinal();
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            re = mService.SetSwitchModeTriggerCounts(counts);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return re;
    }

    /**
     * The service's value is converted through RFIDReaderType.valueOf. Only a RemoteException
     * leads to RFIDReaderType.None, so any exception from the conversion reaches the caller.
     */
    public RFIDReaderType GetReaderType()
    {
        assert(mService != null) : "Can't bind rfid service";

        try
        {
            return RFIDReaderType.valueOf(mService.GetReaderType());
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        return RFIDReaderType.None;
    }

    // Thread for DetectRfidReady
    private final Object mRfidReadySemaphore = new Object();
    /**
     * The watcher thread and its runnable are started by the constructor and stopped by deinit.
     */
    private Thread   mRfidReadyThread = null;
    /**
     * Field initializers like this one run before the constructor body, which is why the
     * constructor's null check always passes.
     */
    private RfidReadyRunnable mRfidReadyRunnable = null;

    /**
     * Compares dotted versions part by part as numbers, so "1.0.9" comes before "1.0.10". A
     * missing part counts as 0, and a part is read from its leading digits only.
     */
    private static int compareVersion(String version, String other)
    {
        // split takes a regex, hence the escaped dot. For example, 1.0.9 against 1.0.10 gives
        // parts 1,0,9 and 1,0,10; the first two parts tie, and the third compares 9 with 10,
        // returning a negative value.
        String[] parts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        // Looping up to the longer length makes 1.2 equal to 1.2.0, because the missing third part
        // reads as 0.
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++)
        {
            int diff = Integer.compare(versionPart(parts, i), versionPart(otherParts, i));
            if (diff != 0)
            {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i)
    {
        // The regex deletes everything from the first non-digit to the end, so 10-rc gives 10 and
        // rc1 gives nothing, which reads as 0. A digit run too large for an int makes parseInt
        // throw NumberFormatException, which is not caught.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Called by conn.onServiceConnected. The synchronized block is required, because notify throws
     * IllegalMonitorStateException when the monitor is not held.
     */
    public void Intent_RfidService_Connected()
    {
        synchronized (mRfidReadySemaphore)
        {
            // notify() is not remembered. It wakes the watcher only if it is already in wait():
            // parked for a connection, or between ready polls, where it brings the next poll
            // forward. A connection reported before the watcher waits produces no broadcast.
            mRfidReadySemaphore.notify();
        }
    }

    /**
     * Each wake-up runs one pass: wait for a notify, then, if a binder is present, read the
     * version once and poll until the service is ready or ten attempts have passed.
     */
    private class RfidReadyRunnable implements Runnable
    {
        // Cleared by stopThread() to end the loop
        private boolean isRunning = true;

        @Override
        public void run()
        {
            // The flag is checked only between passes, so a pass in progress finishes its polling
            // before the loop can end.
            while (isRunning)
            {
                synchronized (mRfidReadySemaphore)
                {
                    try
                    {
                        // The watcher sleeps here until Intent_RfidService_Connected calls
                        // notify(), which happens once per onServiceConnected. The retry loop
                        // below releases the lock while it waits between polls, so a second
                        // notify() there wakes it for the next poll of the current mService.
                        mRfidReadySemaphore.wait();
                    }
                    catch (InterruptedException e1)
                    {
                        // An interrupt, such as the one from deinit, is swallowed, and the pass
                        // goes on to the mService check, so one more poll can run before isRunning
                        // is read again.
                        e1.printStackTrace();
                    }
                    // Any return from wait reaches this check, including a spurious wake-up. With
                    // no binder yet, the pass ends and the thread waits again.
                    if (mService != null)
                    {
                        // Read once per pass. A change in the service version is not seen until
                        // the next notify starts a new pass.
                        String sServiceVer = GetServiceVersion();
                        boolean bTryServiceOK = false;
                        int iTryCount = 0;
                        while (!bTryServiceOK)
                        {
                            // The ready poll applies only to services from version 1.0.10 on,
                            // compared part by part as numbers. Earlier ones count as ready at
                            // once and get the broadcast on the first pass. A null version, from
                            // a failed GetServiceVersion, is polled.
                            if (sServiceVer != null && compareVersion(sServiceVer, "1.0.10") < 0)
                            {
                                bTryServiceOK = true;
                            }
                            else
                            {
                                try
                                {
                                    // A RemoteException leaves bTryServiceOK false, so the failure
                                    // counts as one attempt and leads to the 500 ms wait.
                                    bTryServiceOK = mService.DetectRfidReady();
                                }
                                catch (RemoteException e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            if (bTryServiceOK)
                            {
                                Log.i("RFID_Service", "Broadcast Intent_RFIDSERVICE_CONNECTED to package " + context.getPackageName());
                                // Receivers must register for this action string.
                                // FLAG_FROM_BACKGROUND marks the broadcast as sent from background
                                // work.
                                Intent connectedIntent = new Intent("com.eltalia.rfidservice.SERVICE_CONNECTED");
                                connectedIntent.setFlags(Intent.FLAG_FROM_BACKGROUND);
                                connectedIntent.putExtra("PackageName", context.getPackageName());
                                // The broadcast carries the package name of the stored context so
                                // receivers can tell which client became ready.
                                context.sendBroadcast(connectedIntent);
                            }
                            else
                            {
                                // Waits 500 ms before the next poll, or less if notified. An
                                // interrupt during the wait is swallowed and the poll continues.
                                try
                                {
                                    mRfidReadySemaphore.wait(500);
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            // The counter also grows after a success, but the loop exits on that
                            // path anyway.
                            iTryCount++;
                            // Polling is capped at 10 attempts. A failed attempt waits 500 ms
                            // first, so giving up takes about 10 × 500 ms = 5 s. Reaching the cap
                            // sets bTryServiceOK only to leave the loop; no broadcast is sent on
                            // that path.
                            if (iTryCount == 10)
                            {
                                bTryServiceOK = true;
                            }
                        }// end of while(!bTryServiceOK)
                    }//end of if (mService!=null)
                }//end of synchronized (mRfidReadySemaphore)
            }//end of while(isRunning)
        }//end of run method

        /**
         * Only clears the flag and does not wake the thread, which is why deinit also interrupts
         * it.
         */
        public void stopThread()
        {
            isRunning = false;
        }
    }//end of class RfidReadyRunnable implements Runnable

    /**
     * Public field holding one connection per instance. bindService receives this object, and
     * unbindService must be given the same one to release the binding.
     */
    public ServiceConnection conn = new ServiceConnection()
    {
        // Leaves mService and bindServiceFlag unchanged, so the wrappers keep calling the last
        // binder they were given.
        @Override
        public void onServiceDisconnected(ComponentName name)
        {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // asInterface returns a local object when the service runs in this process and a proxy
            // otherwise. mService is assigned before the notify below, so the woken watcher sees a
            // non-null binder.
            mService = IRfidServiceInterface.Stub.asInterface(service);
            bindServiceFlag = true;
            // Runs on the main thread. While the watcher holds the lock during a poll, this call
            // blocks until the watcher reaches one of its waits.
            Intent_RfidService_Connected();
        }
    };
}//end of class RfidManagerAPI extends Application implements Serializable
