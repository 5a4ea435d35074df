/*
 * Keeps, in one shared instance, the addresses of Wi-Fi devices that were connected before, plus a
 * wait counter and a list of P2P devices. init loads the comma-joined address string from
 * preferences into savedAddrs. saveLastDevice appends new addresses and writes the joined list
 * back, and isSavedDevice answers lookups against it. The counter hits its limit on the third
 * increaseWaitCount call and stays there until resetWaitCount zeroes it.
 */
package com.baidu.galdera.core.connect;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.util.PreferenceUtil2;

import java.util.ArrayList;
import java.util.List;

public class WifiDirectManager {
    private static final String TAG = "[WifiDirect]";
	private ArrayList<WifiP2pDevice> devices = new ArrayList<WifiP2pDevice>();
	private int waitCount = 0;


    //last connecting wifi device address
    private List<String> savedAddrs = new ArrayList<String>();
    private static class InstanceHolder {
        private static WifiDirectManager instance = new WifiDirectManager();
    }

    /**
     * Appends to savedAddrs without clearing it, so a second call duplicates entries. A stored
     * "a,b" yields [a, b], and the empty default adds nothing.
     */
    public void init(){
        String addr = PreferenceUtil2.getInstance().getString("last_wifi_device_addr", "");
        if (addr.contains(",")) {
            String[] addrs = addr.split(",");
            for (int i=0; i<addrs.length; i++)
                savedAddrs.add(addrs[i]);
        }
        else if (!TextUtils.isEmpty(addr))
            savedAddrs.add(addr);
    }
    
    public static WifiDirectManager getInstance(){
        return InstanceHolder.instance;
    }
    /**
     * An address already in the list is neither added again nor written back, though the joined
     * list is still logged.
     */
    public void saveLastDevice(String addr) {
        if (!savedAddrs.contains(addr))
        {
            savedAddrs.add(addr);
            PreferenceUtil2.getInstance().putString("last_wifi_device_addr", joinSavedAddrs());
        }
        LogUtil2.debug(TAG, "Save last connect device: " + joinSavedAddrs());
    }

    public String joinSavedAddrs(){
        String retStr = "";
        for (int i=0; i<savedAddrs.size(); i++)
        {
            retStr += savedAddrs.get(i) + ",";
        }

        // Drops the trailing comma: [a, b] builds "a,b," and returns "a,b". An empty list returns
        // "".
        return retStr.contains(",") ? retStr.substring(0, retStr.length() - 1) : retStr;
    }

    public static boolean disconnectWifi(Context context){
        WifiManager wifiMgr =  (WifiManager)context.getSystemService(context.WIFI_SERVICE);
        if(null == wifiMgr){
            LogUtil2.debug(TAG, "get Wifi manager error");
            return false;
        }

        // Returns the WifiManager disconnect result unchanged.
        if(wifiMgr.disconnect())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isSavedDevice(String deviceAddr){
        return savedAddrs.contains(deviceAddr);
    }


    public boolean increaseWaitCount(){
        ++waitCount;
        LogUtil2.debug("BluetoothWirlessMD", "mWait targer Device Count:" + waitCount);

        // True from the third call on: the calls count 1, 2 and 3, and only 3 meets the limit.
        return waitCount >= 3;
    }

    public int getConnectCount(){
        return waitCount;
    }
    public void resetWaitCount(){
        LogUtil2.debug("BluetoothWirlessMD", "-----resetWaitCount");
        waitCount = 0;
    }
    
    /**
     * Hands out the live list itself, so changes by the caller and clearP2pDevices affect the same
     * list.
     */
    public ArrayList<WifiP2pDevice> getP2pDevices(){
        return this.devices;
    }
    public void clearP2pDevices(){
        this.devices.clear();
    }

}
