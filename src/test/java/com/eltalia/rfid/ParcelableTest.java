/*
 * Checks that the Parcelable types survive a write and a read through a real Robolectric Parcel.
 * roundTrip writes a value, rewinds, and rebuilds it through the class's own CREATOR.
 * assertSameFields then compares the result field by field, descending into lists and nested
 * objects. One test covers every constant of the listed enums, one covers a populated instance of
 * each class, and one checks what each valueOf returns for an unknown int.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTest
{
    private static Object roundTrip(Parcelable value) throws Exception
    {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without this rewind
        // createFromParcel would read past what was written.
        parcel.setDataPosition(0);
        // CREATOR is a public static field, so getField finds it and get takes null as the owner.
        // The same call serves classes and enum constants alike.
        Object read = ((Parcelable.Creator<?>) value.getClass().getField("CREATOR").get(null)).createFromParcel(parcel);
        // Recycled only after createFromParcel has finished reading from it.
        parcel.recycle();
        return read;
    }

    /** Compares public fields, and the elements of lists, down to plain values. */
    private static void assertSameFields(Object expected, Object actual) throws Exception
    {
        // Lists compare their sizes first, then each pair of elements through this same method. A
        // list of nested Parcelables is therefore checked field by field.
        if (expected instanceof List)
        {
            assertEquals(((List<?>) expected).size(), ((List<?>) actual).size());
            for (int i = 0; i < ((List<?>) expected).size(); i++)
            {
                assertSameFields(((List<?>) expected).get(i), ((List<?>) actual).get(i));
            }
        }
        else if (expected instanceof Parcelable && !(expected instanceof Enum))
        {
            // Enum constants are Parcelable here too, but the branch above sends them to plain
            // equality. Any other Parcelable must be of exactly the same class.
            assertSame(expected.getClass(), actual.getClass());
            for (Field field : expected.getClass().getFields())
            {
                // Static fields such as CREATOR are skipped, and only public instance fields are
                // compared.
                if (!Modifier.isStatic(field.getModifiers()))
                {
                    assertSameFields(field.get(expected), field.get(actual));
                }
            }
        }
        else
        {
            // Strings, boxed numbers, booleans and enum constants are compared with equals.
            assertEquals(expected, actual);
        }
    }

    @Test
    public void everyEnumConstantCrossesAParcelAsItself() throws Exception
    {
        // An enum whose valueOf lacks a case for one of its own codes fails here. For example,
        // RFIDMemoryBank.Err writes 99, and without case 99 it would come back as Reserved.
        List<Class<? extends Parcelable>> enums = Arrays.asList(AuthenticateIncRepLen.class, AuthenticateSenRep.class,
                AutoQ.class, DeviceResponse.class, InventoryType.class, LockTarget.class, PowerMode.class,
                RFIDMemoryBank.class, RFIDMode.class, RFLink.class, ScanMode.class, SwitchMode.class,
                UntraceableRange.class, UntraceableTID.class, UntraceableU.class, UntraceableUser.class, WorkMode.class);
        for (Class<? extends Parcelable> type : enums)
        {
            for (Parcelable constant : type.getEnumConstants())
            {
                // This uses assertSame rather than assertEquals, because createFromParcel must
                // hand back the shared constant that valueOf returns.
                assertSame(constant, roundTrip(constant));
            }
        }
    }

    @Test
    public void everyClassReadsBackWhatItWrote() throws Exception
    {
        // Every field is set away from its constructor default. A field that is written but not
        // read, or read in the wrong order, then changes the result.
        AllAutoQ allAutoQ = new AllAutoQ();
        allAutoQ.AutoQ_all.addAll(Arrays.asList(0, 1));
        AllQValue allQValue = new AllQValue();
        allQValue.QValue_all.addAll(Arrays.asList(3, 4));
        AllRFLink allRFLink = new AllRFLink();
        allRFLink.RFLink_all.add(21);
        Gen2Settings gen2 = new Gen2Settings();
        // Distinct session and target values make a swapped read order visible.
        gen2.Session = 3;
        gen2.Target = 1;
        AllGen2Settings allGen2 = new AllGen2Settings();
        allGen2.Gen2_all.add(gen2);
        ContinuousInventoryTime time = new ContinuousInventoryTime();
        time.DelayTime = 20;
        DeviceInfo info = new DeviceInfo();
        info.SerialNumber = "SN42";
        info.FirmwareVersion = "2.1";
        DeviceVoltageInfo voltage = new DeviceVoltageInfo();
        voltage.Percentage = 55;
        voltage.Voltage = 3700;
        voltage.ChargeStatus = 1;
        EPCDuplicate duplicate = new EPCDuplicate();
        duplicate.State = Enable_State.TRUE;
        duplicate.Value = 3;
        duplicate.Max = 9;
        EPCEncodingScheme scheme = new EPCEncodingScheme();
        scheme.Scheme = 4;
        FM13DT160DLogData log = new FM13DT160DLogData();
        log.Year = 2026;
        log.Second = 59;
        // A negative value checks that the sign survives the Parcel.
        log.MinTemperature = -10;
        log.UpdateStatus = 2;
        JapanChannel channel = new JapanChannel();
        channel.JP_919_2Mhz = true;
        ModuleTemperature temperature = new ModuleTemperature();
        temperature.GunModuleTemperature = 41.25;
        NotificationParams notification = new NotificationParams();
        notification.Beep = true;
        PowerStatus power = new PowerStatus();
        power.PowerMax = 33;
        QValue q = new QValue();
        q.Value = 6;
        RfidEpcFilter filter = new RfidEpcFilter();
        filter.Enable = true;
        filter.Pattern = "E280";
        RfidOutputConfiguration output = new RfidOutputConfiguration();
        // A newline in a string field checks that the string is carried as it is.
        output.szEPCSuffixCode = "\n";
        output.CopyPasteOutput = true;
        output.InterCharDelay = 5;
        TriggerSwitchMode triggerSwitch = new TriggerSwitchMode();
        triggerSwitch.TriggerSwitchStatus = true;
        triggerSwitch.CurrentSwitchMode = SwitchMode.UHFRFIDBarcodeReader;

        // Each round trip goes through the class's own CREATOR, so writeToParcel and the read side
        // are exercised together.
        for (Parcelable value : Arrays.<Parcelable>asList(allAutoQ, allQValue, allRFLink, allGen2, time, info, voltage,
                duplicate, scheme, log, channel, temperature, notification, power, q, filter, output, triggerSwitch))
        {
            assertSameFields(value, roundTrip(value));
        }
    }

    @Test
    public void unknownCodesDecodeAsEachEnumsFallback()
    {
        // Each code lies outside its enum's cases, and one of them is negative. Changing any
        // enum's fallback constant breaks the matching line.
        assertEquals(ScanMode.Continuous, ScanMode.valueOf(5));
        assertEquals(PowerMode.PowerSave, PowerMode.valueOf(5));
        assertEquals(RFLink.DSB_ASK_FM0_400KHz, RFLink.valueOf(50));
        assertEquals(AutoQ.Disable, AutoQ.valueOf(5));
        assertEquals(SwitchMode.UHFRFIDReader, SwitchMode.valueOf(5));
        assertEquals(RFIDReaderType.None, RFIDReaderType.valueOf(5));
        assertEquals(UntraceableRange.Normal, UntraceableRange.valueOf(7));
        assertEquals(UntraceableTID.HideNone, UntraceableTID.valueOf(-1));
        assertEquals(UntraceableU.DeassertU, UntraceableU.valueOf(2));
        assertEquals(UntraceableUser.View, UntraceableUser.valueOf(2));
        assertEquals(AuthenticateSenRep.Store, AuthenticateSenRep.valueOf(2));
        assertEquals(AuthenticateIncRepLen.Omit_Length_From_Reply, AuthenticateIncRepLen.valueOf(2));
        assertEquals(DeviceResponse.OperationSuccess, DeviceResponse.valueOf(2));
        assertEquals(RFIDMemoryBank.Reserved, RFIDMemoryBank.valueOf(5));
        assertEquals(LockTarget.KillPassword, LockTarget.valueOf(5));
        assertEquals(InventoryType.EPC, InventoryType.valueOf(5));
        assertEquals(RFIDMode.Inventory, RFIDMode.valueOf(5));
        assertEquals(WorkMode.Normal, WorkMode.valueOf(5));
    }
}
