/*
 * Runnable example of the library, with Robolectric as the Android host and the reader service's
 * stand-in from stubs/ answering for module type R2000. Run: mvn -B test -Dtest=RfidManagerExample
 */
package com.eltalia.example;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.eltalia.rfid.InventoryType;
import com.eltalia.rfid.RFIDMemoryBank;
import com.eltalia.rfid.ScanMode;
import com.eltalia.rfidapi.RfidManager;
import com.eltalia.rfidservice.RfidServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RfidManagerExample
{
    /**
     * Set by the receiver below, and the wait loop stops as soon as it turns true.
     */
    private volatile boolean connected = false;

    @Test
    public void run() throws InterruptedException
    {
        // RfidServiceStandIn is installed before InitInstance, because InitInstance looks at the
        // module type and the service package before it binds.
        RfidServiceStandIn.install("R2000", new RfidServiceStandIn());
        Application context = RuntimeEnvironment.getApplication();
        context.registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context c, Intent intent)
            {
                // The receiver runs only when the main looper is idled, which the loop further
                // down does.
                connected = true;
                System.out.println("SERVICE_CONNECTED from " + intent.getStringExtra("PackageName"));
            }
        }, new IntentFilter("com.eltalia.rfidservice.SERVICE_CONNECTED"), Context.RECEIVER_NOT_EXPORTED);

        RfidManager manager = RfidManager.InitInstance(context);
        // Gives the library's watcher thread time to start waiting for the connection.
        Thread.sleep(200);
        // This loop waits up to 100 rounds of 50 ms, about five seconds. Each round idles the main
        // looper so that a queued SERVICE_CONNECTED broadcast can reach the receiver.
        for (int i = 0; i < 100 && !connected; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Each wrapper's result is printed as it is returned, and int results are ClResult
        // ordinals.
        System.out.println("GetServiceVersion() = " + manager.GetServiceVersion());
        System.out.println("SetTxPower(27) = " + manager.SetTxPower(27));
        System.out.println("GetTxPower() = " + manager.GetTxPower());
        System.out.println("SetScanMode(Continuous) = " + manager.SetScanMode(ScanMode.Continuous));
        System.out.println("GetScanMode() = " + manager.GetScanMode());
        System.out.println("RFIDDirectStartInventoryRound(EPC, 1) = "
                + manager.RFIDDirectStartInventoryRound(InventoryType.EPC, 1));
        byte[] password = {0, 0, 0, 0};
        byte[] epc = {0x30, 0x08, 0x33, (byte) 0xB2, (byte) 0xDD, (byte) 0xD9, 0x01, 0x40, 0x00, 0x00, 0x00, 0x00};
        // Two bytes go to offset 0 of the user bank with a 1000 ms timeout, and this call returns
        // a DeviceResponse instead of an int code.
        byte[] data = {0x12, 0x34};
        System.out.println("RFIDDirectWriteTagByEPC(User, offset 0, 1000 ms, 1234) = "
                + manager.RFIDDirectWriteTagByEPC(password, epc, RFIDMemoryBank.User, 0, 1000, data));
        // Release unbinds from the service, as RfidManagerTest sees through Robolectric's record
        // of unbound connections.
        manager.Release();
    }
}
