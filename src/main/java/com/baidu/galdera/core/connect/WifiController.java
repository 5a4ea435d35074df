/*
 * Turns the device's Wi-Fi radio on or off and drops the current network through one shared
 * instance. init stores the context and caches the WifiManager. enableWifi and isWifiOn read that
 * cached manager and return false while it is null. disableWifi and disconnectCurrentNetwork
 * instead look the service up again from the stored context, so init has to run before any of
 * them.
 */
package com.baidu.galdera.core.connect;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;

public class WifiController {
    private static final String TAG = "[WifiDirect]";
    private static final String TAG_WIFI_DIRECT = "[WifiDirect]";
    private Context mContext = null;
    private WifiManager wifiManager;
    private static class InstanceHolder{
        /**
         * Built once, the first time getInstance touches the holder class, since the JVM
         * initializes a class a single time.
         */
        private static WifiController instance = new WifiController();
    }
    public static WifiController getInstance(){
            return InstanceHolder.instance;
    }
    /**
     * Returns true when Wi-Fi is already on or the enable request is accepted. It returns false if
     * init has not run, ACCESS_WIFI_STATE is not held, or privacy has not been agreed. The
     * already-on check comes before the privacy check, so a radio that is on reports true even
     * without agreement.
     */
    public boolean enableWifi(){
        
        if(null == wifiManager){
            LogUtil2.logAlways(TAG_WIFI_DIRECT, "get Wifi manager error");
            return false;
        }

        if(!PermissionChecker.getInstance().hasPermission(Manifest.permission.ACCESS_WIFI_STATE))
        {
            LogUtil2.error(TAG_WIFI_DIRECT, "nor current process has android.permission.ACCESS_WIFI_STATE");
            return false;
        }

        if(wifiManager.isWifiEnabled()){
            LogUtil2.logAlways(TAG_WIFI_DIRECT, "isWifiEnabled(): true");
            return true;
        }

        // Without agreement the radio is left off and false is returned.
        if (!GaldeRaSettings.getInstance().isPrivacyAgreed()) {
            return false;
        }
        LogUtil2.logAlways(TAG_WIFI_DIRECT, "setWifiEnabled(true)");
        return wifiManager.setWifiEnabled(true);
    }
    public void init(Context context){
        mContext = context;
        wifiManager = (WifiManager)mContext.getSystemService(mContext.WIFI_SERVICE);
    }
    public boolean isWifiOn(){
        if(null == wifiManager){
            LogUtil2.debug(TAG_WIFI_DIRECT, "get Wifi manager error");
            return false;
        }

        return wifiManager.isWifiEnabled();
    }
   
    /**
     * Calls setWifiEnabled(false) only when the radio is on, so calling this while it is already
     * off does nothing.
     */
    public void disableWifi()
    {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
        if(wifiManager.isWifiEnabled()){            
            wifiManager.setWifiEnabled(false);
        }
    }
    
    public void disconnectCurrentNetwork(){
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
        WifiInfo conWifiInfo = wifiManager.getConnectionInfo();
        // Disabling the connected network's id before disconnecting stops the system from
        // rejoining it on its own.
        if (null != conWifiInfo) {
            
            LogUtil2.debug(TAG_WIFI_DIRECT, "disable current connect: " + conWifiInfo.toString());
            wifiManager.disableNetwork(conWifiInfo.getNetworkId());
        }
        // The disconnect runs even when no connection info came back.
        wifiManager.disconnect();
        LogUtil2.debug(TAG_WIFI_DIRECT, "disconnect current connect");
    }
    private void showToast(String string) {
        Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();        
    }
}
