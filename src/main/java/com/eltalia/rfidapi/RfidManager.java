/*
 * Gives callers one process-wide entry point to the RFID reader service. InitInstance checks that
 * the service is available and creates the single instance, whose constructor obtains the
 * RfidManagerAPI object and asks it to bind. Every other public method forwards its arguments
 * unchanged to that API object and returns its result, so results and error reporting come from
 * RfidManagerAPI. All state lives in static fields shared by every caller. Callers obtain the
 * instance through InitInstance and call Release to unbind; a later InitInstance then builds and
 * binds a fresh instance.
 */
package com.eltalia.rfidapi;

import android.content.Context;
import android.util.Log;

import com.eltalia.rfid.AllAutoQ;
import com.eltalia.rfid.AllGen2Settings;
import com.eltalia.rfid.AllQValue;
import com.eltalia.rfid.AllRFLink;
import com.eltalia.rfid.AuthenticateIncRepLen;
import com.eltalia.rfid.AuthenticateSenRep;
import com.eltalia.rfid.AutoQ;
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

import java.util.ArrayList;

/************** Rfid Service **************/
public class RfidManager {
    /**
     * Singleton returned by InitInstance. It stays null when the availability check fails, and
     * Release sets it back to null.
     */
    private static RfidManager _instance;
    /**
     * Shared API object that every wrapper calls through. It is assigned only in the constructor;
     * Release unbinds through it but leaves the reference in place until the next construction
     * replaces it.
     */
    private static RfidManagerAPI mRfidManagerAPI;
    /**
     * Context from the most recent InitInstance call, overwritten on every call even when an
     * instance already exists.
     */
    private static Context mContext;

    /**
     * Relies on InitInstance having stored mContext first, because GetInstance receives that
     * static field and not a parameter. Binding is requested only when GetInstance returns a
     * non-null object.
     */
    protected RfidManager() {
        mRfidManagerAPI = RfidManagerAPI.GetInstance(mContext);
        if (mRfidManagerAPI != null) {
            mRfidManagerAPI.bindBRfidService();
        }
    }

    /**
     * Returns null without creating anything when the availability check fails, so callers must
     * test the result before any other call. Example: a first call with the service present
     * constructs and binds; a second call returns that same instance and takes the else branch.
     */
    public static RfidManager InitInstance(Context context) {
        mContext = context;
        if (_instance == null)
        {
            if (RfidManagerAPI.isRfidServiceAvailable(context)) {
                _instance = new RfidManager();
            }
            else
                return null;
        }
        else //Already bound and instance is initialized, So broadcast service connected intent.
        {
            // When the bind flag is false, the existing instance is returned with no broadcast.
            if (mRfidManagerAPI.bindServiceFlag) {
                mRfidManagerAPI.Intent_RfidService_Connected();
                Log.i("RFID_Service", "Broadcast Intent_RFIDSERVICE_CONNECTED");
            }
        }
        return _instance;
    }

    /**
     * The wrappers below keep no state of their own and add no checks. Nulls, ranges and failures
     * are passed straight through to RfidManagerAPI.
     */
    public String GetServiceVersion() {return mRfidManagerAPI.GetServiceVersion();}
    public String GetLastError() { return mRfidManagerAPI.GetLastError(); }

    public DeviceInfo GetDeviceInfo() {
        return mRfidManagerAPI.GetDeviceInfo();
    }

    public int GetDevicePowerSavingState() { return mRfidManagerAPI.GetDevicePowerSavingState(); }

    /**
     * time is forwarded as given; GetDevicePowerSavingState above is the matching read, returning
     * an int.
     */
    public int SetDevicePowerSavingState(int time) { return mRfidManagerAPI.SetDevicePowerSavingState(time); }

    public void KeepDeviceAlive() { mRfidManagerAPI.KeepDeviceAlive(); }

    public int GetBatteryLifePercent(DeviceVoltageInfo voltageInfo) { return mRfidManagerAPI.GetBatteryLifePercent(voltageInfo); }

    public int FirmwareUpdate(String filename) { return mRfidManagerAPI.FirmwareUpdate(filename); }

    public int ShutdownDevice() { return mRfidManagerAPI.ShutdownDevice(); }

    public int GetRFIDSwitchStatus() { return mRfidManagerAPI.GetRFIDSwitchStatus(); }

    public ScanMode GetScanMode() { return mRfidManagerAPI.GetScanMode(); }

    /**
     * SetScanMode and SetRFIDMode return an int status, while their Get partners return the enum
     * itself.
     */
    public int SetScanMode(ScanMode scanmode) { return mRfidManagerAPI.SetScanMode(scanmode); }

    public RFIDMode GetRFIDMode() { return mRfidManagerAPI.GetRFIDMode(); }

    public int SetRFIDMode(RFIDMode rfidmode)
    {
        return mRfidManagerAPI.SetRFIDMode(rfidmode);
    }

    public RFIDMemoryBank GetSelectedMemoryBank() { return mRfidManagerAPI.GetSelectedMemoryBank(); }

    /**
     * Deprecated but still forwarded unchanged; GetSelectedMemoryBank above is its read
     * counterpart and is not deprecated.
     */
    @Deprecated
    public int SelectMemoryBank(RFIDMemoryBank bank) { return mRfidManagerAPI.SelectMemoryBank(bank); }

    public QValue GetQValue() {
        return mRfidManagerAPI.GetQValue();
    }

    public int SetQValue(QValue qvalue) { return mRfidManagerAPI.SetQValue(qvalue); }

    public int GetTxPower() { return mRfidManagerAPI.GetTxPower(); }

    public int SetTxPower(int txpower) { return mRfidManagerAPI.SetTxPower(txpower); }

    /**
     * type and interval reach the API exactly as passed, with no range check here.
     */
    public int RFIDDirectStartInventoryRound(InventoryType type, int interval) { return mRfidManagerAPI.RFIDDirectStartInventoryRound(type, interval); }

    public int RFIDDirectCancelInventoryRound() { return mRfidManagerAPI.RFIDDirectCancelInventoryRound(); }

    /**
     * offset and count are forwarded unchecked, and in the write variant the data array length is
     * not compared with count here.
     */
    public int RFIDReadTagMassive(byte[] password, RFIDMemoryBank memoryBank, int offset, int count) {
        return mRfidManagerAPI.RFIDReadTagMassive(password,memoryBank,offset,count);
    }

    public int RFIDWriteTagMassive(byte[] password, RFIDMemoryBank memoryBank, byte[] data, int offset, int count) {
        return mRfidManagerAPI.RFIDWriteTagMassive(password,memoryBank,data,offset,count);
    }

    /**
     * The direct reads return an int, while the matching direct writes, kill and lock calls return
     * a DeviceResponse object from the API.
     */
    public int RFIDDirectReadTagByEPC(byte[] password, byte[] epc, RFIDMemoryBank memoryBank, int offset, int count, int timeout) {
        return mRfidManagerAPI.RFIDDirectReadTagByEPC(password,epc,memoryBank,offset,count,timeout);
    }

    public DeviceResponse RFIDDirectWriteTagByEPC(byte[] password, byte[] epc, RFIDMemoryBank memoryBank, int offset, int timeout, byte[] data) {
        return mRfidManagerAPI.RFIDDirectWriteTagByEPC(password,epc,memoryBank,offset,timeout,data);
    }

    public int RFIDDirectReadTagByTID(byte[] password, byte[] tid, RFIDMemoryBank memoryBank, int offset, int count, int timeout) {
        return mRfidManagerAPI.RFIDDirectReadTagByTID(password,tid,memoryBank,offset,count,timeout);
    }

    public DeviceResponse RFIDDirectWriteTagByTID(byte[] password, byte[] tid, RFIDMemoryBank memoryBank, int offset, int timeout, byte[] data) {
        return mRfidManagerAPI.RFIDDirectWriteTagByTID(password,tid,memoryBank,offset,timeout,data);
    }

    /**
     * Takes only the kill password and the target EPC; no memory bank, offset or timeout applies.
     */
    public DeviceResponse RFIDDirectKillTag(byte[] killPassword, byte[] epc) {
        return mRfidManagerAPI.RFIDDirectKillTag(killPassword,epc);
    }

    public DeviceResponse RFIDDirectUnlockTag(byte[] password, byte[] epc, LockTarget target) {
        return mRfidManagerAPI.RFIDDirectUnlockTag(password,epc,target);
    }

    public DeviceResponse RFIDDirectLockTag(byte[] password, byte[] epc, LockTarget target) {
        return mRfidManagerAPI.RFIDDirectLockTag(password,epc,target);
    }

    /**
     * Same argument shape as RFIDDirectLockTag except that the first array is named killPassword;
     * all three are forwarded as given.
     */
    public DeviceResponse RFIDDirectPermanentLockTag(byte[] killPassword, byte[] epc, LockTarget target) {
        return mRfidManagerAPI.RFIDDirectPermanentLockTag(killPassword,epc,target);
    }

    /**
     * The include and exclude filter calls take a caller-supplied RfidEpcFilter, both for Get and
     * for Set, and return only the API's int.
     */
    public int GetIncludedEPCFilter(RfidEpcFilter filter) {
        return mRfidManagerAPI.GetIncludedEPCFilter(filter);
    }

    public int SetIncludedEPCFilter(RfidEpcFilter filter) {
        return mRfidManagerAPI.SetIncludedEPCFilter(filter);
    }

    public int GetExcludedEPCFilter(RfidEpcFilter filter) {
        return mRfidManagerAPI.GetExcludedEPCFilter(filter);
    }

    public int SetExcludedEPCFilter(RfidEpcFilter filter) {
        return mRfidManagerAPI.SetExcludedEPCFilter(filter);
    }

    /**
     * Paired with GetRFIDSwitchStatus above, which returns an int and not a boolean.
     */
    public int SetRFIDSwitchStatus(boolean Status) {
        return mRfidManagerAPI.SetRFIDSwitchStatus(Status);
    }

    /**
     * Like the filter calls, the caller allocates the ModuleTemperature and NotificationParams
     * objects passed here.
     */
    public int GetModuleTemperature(ModuleTemperature temperature) {
        return mRfidManagerAPI.GetModuleTemperature(temperature);
    }

    public int GetNotification(NotificationParams params) {
        return mRfidManagerAPI.GetNotification(params);
    }

    public int SetNotification(NotificationParams params) {
        return mRfidManagerAPI.SetNotification(params);
    }

    public int ResetToDefault() {
        return mRfidManagerAPI.ResetToDefault();
    }

    /**
     * The boolean is forwarded directly; this class keeps no record of the last value sent.
     */
    public int SoftScanTrigger(boolean Status) {
        return mRfidManagerAPI.SoftScanTrigger(Status);
    }

    public WorkMode GetWorkMode() {
        return mRfidManagerAPI.GetWorkMode();
    }

    public int SetWorkMode(WorkMode workMode) {
        return mRfidManagerAPI.SetWorkMode(workMode);
    }

    public PowerStatus GetPowerStatus() {
        return mRfidManagerAPI.GetPowerStatus();
    }

    /**
     * One of the few calls returning a boolean instead of an int status.
     */
    public boolean GetConnectionStatus() {
        return mRfidManagerAPI.GetConnectionStatus();
    }

    public RFLink GetRFLink() { return mRfidManagerAPI.GetRFLink(); }

    public int SetRFLink(RFLink rfLink) {
        return mRfidManagerAPI.SetRFLink(rfLink);
    }

    /**
     * The deprecated AutoQ calls remain plain pass-throughs next to the Q value and RF link calls,
     * which are not deprecated.
     */
    @Deprecated
    public AutoQ GetAutoQ() { return mRfidManagerAPI.GetAutoQ(); }

    @Deprecated
    public int SetAutoQ(int autoQ) {
        return mRfidManagerAPI.SetAutoQ(autoQ);
    }

    /**
     * The All variants take a caller-supplied settings object for both reading and writing, and
     * return the API's int.
     */
    public int GetAllQValue(AllQValue allQValue) { return mRfidManagerAPI.GetAllQValue(allQValue); }

    public int SetAllQValue(AllQValue allQValue) { return mRfidManagerAPI.SetAllQValue(allQValue); }

    public int GetAllRFLink(AllRFLink allRFLink) { return mRfidManagerAPI.GetAllRFLink(allRFLink); }

    public int SetAllRFLink(AllRFLink allRFLink) { return mRfidManagerAPI.SetAllRFLink(allRFLink); }

    @Deprecated
    public int GetAllAutoQ(AllAutoQ allAutoQ) { return mRfidManagerAPI.GetAllAutoQ(allAutoQ); }

    @Deprecated
    public int SetAllAutoQ(AllAutoQ allAutoQ) { return mRfidManagerAPI.SetAllAutoQ(allAutoQ); }

    /**
     * Gen2Settings and AllGen2Settings follow the same caller-supplied object pattern as the Q
     * value and RF link groups above.
     */
    public int GetGen2(Gen2Settings gen2Settings) { return mRfidManagerAPI.GetGen2(gen2Settings); }

    public int SetGen2(Gen2Settings gen2Settings) { return mRfidManagerAPI.SetGen2(gen2Settings); }

    public int GetAllGen2(AllGen2Settings allGen2) { return mRfidManagerAPI.GetAllGen2(allGen2); }

    public int SetAllGen2(AllGen2Settings allGen2) { return mRfidManagerAPI.SetAllGen2(allGen2); }

    /**
     * The fixed RfidManagerAPI.APIVersion, so it never contacts the service, unlike
     * GetServiceVersion.
     */
    public String GetAPIVersion() { return RfidManagerAPI.APIVersion; }

    /**
     * Returns an int, while EnableDeviceTrigger below takes a boolean.
     */
    public int DeviceTriggerStatus() { return mRfidManagerAPI.DeviceTriggerStatus(); }

    public int EnableDeviceTrigger(boolean bIsEnable) { return mRfidManagerAPI.EnableDeviceTrigger(bIsEnable); }

    /**
     * The encoding scheme and output configuration objects are supplied by the caller for both Get
     * and Set.
     */
    public int GetRecognizedEPCEncoding(EPCEncodingScheme epcEncodingScheme) { return mRfidManagerAPI.GetRecognizedEPCEncoding(epcEncodingScheme); }

    public int SetRecognizedEPCEncoding(EPCEncodingScheme epcEncodingScheme) { return mRfidManagerAPI.SetRecognizedEPCEncoding(epcEncodingScheme); }

    public int GetDataOutputSettings(RfidOutputConfiguration rfidOutputConfiguration) { return mRfidManagerAPI.GetDataOutputSettings(rfidOutputConfiguration); }

    public int SetDataOutputSettings(RfidOutputConfiguration rfidOutputConfiguration) { return mRfidManagerAPI.SetDataOutputSettings(rfidOutputConfiguration); }

    /**
     * All ten arguments are forwarded in the same order. The Untraceable settings are passed as
     * enum objects; their int codes are available through each enum's getValue.
     */
    public DeviceResponse RFIDDirectUntraceableTag(byte[] epc, RFIDMemoryBank memoryBank, int offset, byte[] password,
                                      UntraceableU untraceable_U, int epc_user, UntraceableTID tid, UntraceableUser user_memory_bank, UntraceableRange range, int timeout_msec)
{
    return mRfidManagerAPI.RFIDDirectUntraceableTag(epc, memoryBank, offset, password, untraceable_U, epc_user, tid, user_memory_bank, range, timeout_msec);
}

    /**
     * rand and the password arrays are passed by reference, with no length check in this class.
     */
    public DeviceResponse RFIDDirectAuthenticateTag(byte[] authentication_password, RFIDMemoryBank senMemoryBank, int senOffset, byte[] epc, AuthenticateSenRep senRep,
                               AuthenticateIncRepLen incRepLen, byte[] rand, int timeout){
        return mRfidManagerAPI.RFIDDirectAuthenticateTag(authentication_password,senMemoryBank,senOffset,epc,senRep,incRepLen,rand,timeout);
    }

    /**
     * The caller supplies the JapanChannel object for both the read and the write.
     */
    public int GetJapanChannel(JapanChannel channel)
{
    return mRfidManagerAPI.GetJapanChannel(channel);
}

    public int SetJapanChannel(JapanChannel channel)
    {
        return mRfidManagerAPI.SetJapanChannel(channel);
    }

    public int GetContinuousInventoryTime(ContinuousInventoryTime time) { return mRfidManagerAPI.GetContinuousInventoryTime(time); }

    public int SetContinuousInventoryTime(ContinuousInventoryTime time) { return mRfidManagerAPI.SetContinuousInventoryTime(time); }

    /**
     * GetPowerMode returns the enum, while SetPowerMode returns an int.
     */
    public PowerMode GetPowerMode() {return mRfidManagerAPI.GetPowerMode(); }

    public int SetPowerMode(PowerMode powerMode) {
        return mRfidManagerAPI.SetPowerMode(powerMode);
    }

    /**
     * The temperature is a plain int with no range check here.
     */
    public int GetProtectTemperature() {return mRfidManagerAPI.GetProtectTemperature(); }

    public int SetProtectTemperature(int temperature) {
        return mRfidManagerAPI.SetProtectTemperature(temperature);
    }

    /**
     * Deprecated. It returns a TriggerSwitchMode, whose Parcel form is a flag byte followed by a
     * SwitchMode, while its setter takes only a boolean.
     */
    @Deprecated
    public TriggerSwitchMode GetTriggerSwitchMode() {return mRfidManagerAPI.GetTriggerSwitchMode(); }

    @Deprecated
    public int SetTriggerSwitchMode(boolean switchMode) {
        return mRfidManagerAPI.SetTriggerSwitchMode(switchMode);
    }

    /**
     * These switch-mode calls take and return SwitchMode directly and are not deprecated.
     */
    public SwitchMode GetSwitchMode() {return mRfidManagerAPI.GetSwitchMode(); }

    public int SetSwitchMode(SwitchMode switchMode) {
        return mRfidManagerAPI.SetSwitchMode(switchMode);
    }

    /**
     * counts is forwarded as given, including zero or negative values.
     */
    public int GetSwitchModeTriggerCounts() {return mRfidManagerAPI.GetSwitchModeTriggerCounts(); }

    public int SetSwitchModeTriggerCounts(int counts) {
        return mRfidManagerAPI.SetSwitchModeTriggerCounts(counts);
    }

    /**
     * Forwards the same list object, not a copy made here.
     */
    public int SetSwitchModeByCounts(ArrayList<SwitchMode> switchModeArrayList) {
        return mRfidManagerAPI.SetSwitchModeByCounts(switchModeArrayList);
    }

    /**
     * Returns whatever list object the API returns.
     */
    public ArrayList<SwitchMode> GetSwitchModeByCounts() {
        return mRfidManagerAPI.GetSwitchModeByCounts();
    }

    /**
     * Returns an int straight from the API; this class adds no caching.
     */
    public int GetModuleUniqueID()
    {
        return mRfidManagerAPI.GetModuleUniqueID();
    }

    public int GetFilterDuplicate() { return mRfidManagerAPI.GetFilterDuplicate(); }

    /**
     * iMode is an int forwarded unchanged; ClearFilterDuplicate takes no argument.
     */
    public int SetFilterDuplicate(int iMode) { return mRfidManagerAPI.SetFilterDuplicate(iMode); }

    public int ClearFilterDuplicate() { return mRfidManagerAPI.ClearFilterDuplicate(); }

    /**
     * The reader type enum comes straight from the API.
     */
    public RFIDReaderType GetReaderType() {
        return mRfidManagerAPI.GetReaderType();
    }

    /* FM13DT160 Tag */
    public int FM13DT160EPCInitialization(int timeout)
    {
        // timeout is the only argument to this call and is forwarded unchanged.
        return mRfidManagerAPI.FM13DT160EPCInitialization(timeout);
    }

    /**
     * The tag-specific calls below take an EPC array and, except for GetLogDataByEPC, a timeout.
     * Each returns only an int, and reserved arguments are forwarded exactly as given.
     */
    public int FM13DT160DirectReadRealTimeTemperatureByEPC(byte[] epc, int reserved, int timeout) { return mRfidManagerAPI.FM13DT160DirectReadRealTimeTemperatureByEPC(epc, reserved, timeout);}

    public int FM13DT160DirectReadRealTimeVoltageByEPC(byte[] epc, int reserved, int timeout) { return mRfidManagerAPI.FM13DT160DirectReadRealTimeVoltageByEPC(epc, reserved, timeout);}

    public int FM13DT160DirectReadTemperatureByEPC(byte[] epc, int target, int offset, int count, int timeout) { return mRfidManagerAPI.FM13DT160DirectReadTemperatureByEPC(epc, target, offset, count, timeout);}

    /**
     * All eight values, including delay, interval, the minimum and maximum and gear, are forwarded
     * unchecked and in this order.
     */
    public int FM13DT160StartLoggingByEPC(byte[] epc, int delay, int interval, int minimum, int maximum, int gear, int reserved, int timeout) { return mRfidManagerAPI.FM13DT160StartLoggingByEPC(epc, delay, interval, minimum, maximum, gear, reserved, timeout);}

    public int FM13DT160StopLoggingByEPC(byte[] epc, int reserved, int timeout) { return mRfidManagerAPI.FM13DT160StopLoggingByEPC(epc, reserved, timeout);}

    public int FM13DT160DirectReadDataByEPC(byte[] epc, int target, int offset, int count, int timeout) { return mRfidManagerAPI.FM13DT160DirectReadDataByEPC(epc, target, offset, count, timeout);}

    /**
     * led is forwarded as a boolean.
     */
    public int FM13DT160LEDcCtrlByEPC(byte[] epc, boolean led, int reserved, int timeout) { return mRfidManagerAPI.FM13DT160LEDcCtrlByEPC(epc, led, reserved, timeout);}

    /**
     * data is forwarded by reference along with target and offset; its length is not checked here.
     */
    public int FM13DT160DirectWriteDataByEPC(byte[] epc, int target, int offset, int timeout, byte[] data) { return mRfidManagerAPI.FM13DT160DirectWriteDataByEPC(epc, target, offset, timeout, data);}

    /**
     * The only tag call here with no timeout argument.
     */
    public int FM13DT160GetLogDataByEPC(byte[] epc) { return mRfidManagerAPI.FM13DT160GetLogDataByEPC(epc); }

    /**
     * Same epc, reserved and timeout shape as the other real-time read calls above.
     */
    public int FM13DT160DirectReadRealTimeLoggerStatusByEPC(byte[] epc, int reserved, int timeout) { return mRfidManagerAPI.FM13DT160DirectReadRealTimeLoggerStatusByEPC(epc, reserved, timeout); }

    /**
     * Unbinds first, then drops the singleton so that the next InitInstance constructs a new
     * instance and binds again.
     */
    public void Release() {
        if (mRfidManagerAPI != null) {
            mRfidManagerAPI.unbindBRfidService();
        }


        try {
            _instance.finalize();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Clearing this sends the next InitInstance down the construct-and-bind path instead of
        // the rebroadcast path.
        _instance = null;
    }
}
