/*
 * A broadcast receiver that, on every broadcast it receives, checks whether the Wi-Fi radio is
 * switched on and passes that boolean to RK1_ThirdStart_Screen.showConnectionStatus. It reports
 * the Wi-Fi toggle state, not whether a network is actually connected.
 */
package com.ul.screen.mirroring.RK1_Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class RK1_NetworkChangeReceiver extends BroadcastReceiver
{

    /**
     * A null WifiManager makes the call throw NullPointerException, which is caught and reported
     * as false.
     */
    public final boolean isWifiEnabled(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager.isWifiEnabled();
        }
        catch(NullPointerException e){
            e.printStackTrace();
            return false;
        }

    }


    public void onReceive(Context context, Intent intent) {

        try {
            if (isWifiEnabled(context)) {
                RK1_ThirdStart_Screen.showConnectionStatus(true);
            }else {
                RK1_ThirdStart_Screen.showConnectionStatus(false);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }
}
