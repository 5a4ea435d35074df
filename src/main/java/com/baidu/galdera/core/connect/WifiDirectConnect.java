package com.baidu.galdera.core.connect;

import com.baidu.carlife.core.LogUtil2;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide holder of Wi-Fi Direct connect status, shared through getInstance.
 */
public class WifiDirectConnect {
	private static final String TAG = "WifiDirectConnect";
	public static final int DEFAULT_DELAY = 1000; 
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	private int tryCount = 0;
	private String ipAddress = null;
	private static final String threadName = "WIFIConnectThread";
	private InetAddress groupOwnerAddress = null;
	private boolean connecting = false;
	/**
	 * Starts Uninited. setState accepts any value in any order, with no transition checks.
	 */
	private WifiDirectState state = WifiDirectState.Uninited;
	
	public enum WifiDirectState {
		Uninited,
		Discovering,
		Connecting,
		Connected,
		InitFailed
	}
	
	/**
	 * Holder class defers creating the instance until the first getInstance call. The JVM's class
	 * initialisation makes that creation happen once.
	 */
	private static class SingletonHolder {
		private static WifiDirectConnect instance = new WifiDirectConnect();
	}
	
	public static WifiDirectConnect getInstance() {
		return SingletonHolder.instance;
	}
	
	/**
	 * Check the server is reachable or not
	 */
    public boolean pingGroupOwner() {
    	
    	// The command targets ipAddress, so setIpAddress must be called first.
    	if (ipAddress == null) {
    		return false;
    	}
    	
        LogUtil2.debug(TAG, "--- try ping group owner : " + ipAddress);
        int ret = -1;

        // Ping the Wi-Fi Direct address with the system ping binary
        try {
            // Sends two echo requests with an overall 100 second deadline. waitFor blocks the
            // calling thread until ping exits.
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 2 -w 100 " + ipAddress);

            ret = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }

        // Exit code 0 means a reply arrived. Any other code, or a launch or interrupt failure,
        // reports unreachable.
        if (ret == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Set the obtained wifi direct ip address
     * @param ip obtained wifi direct ip address
     */
    public void setIpAddress(String ip) {
    	LogUtil2.debug(TAG, "Set Wifi Direct Ip address !");
    	ipAddress = ip;
    }
    
    /**
     * Set WiFi direct connecting flag
     * @param connecting must be true or false
     */
    public void setConnecting(boolean connecting) {
    	this.connecting = connecting;
    	LogUtil2.debug(TAG, "set connecting state : " + connecting);
    }
    
    /**
     * 
     * @return connecting flag
     */
    public boolean isConnecting() {
    	return connecting;
    }
    
    /**
     * Set WiFi direct state
     * @param state state of wifi direct
     */
    public void setState(WifiDirectState state) {
    	this.state = state;
    	LogUtil2.debug(TAG, "------- Set Wifi Direct State : " + state);
    }
    
    public WifiDirectState getState() {
    	return state;
    }
    
}
