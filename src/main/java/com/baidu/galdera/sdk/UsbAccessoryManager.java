/*
 * Gets USB permission for an attached accessory and then starts the AOA link through
 * GaldeRaSdk.connectAccessory. An attach intent comes in through handleAttachIntent or
 * handleNewIntent. If the permission is already held the link starts at once; otherwise
 * permissionReceiver is registered and the system's permission request is made. The receiver
 * starts the link on a grant and unregisters itself either way. init must run first, since it sets
 * the context, UsbManager, PendingIntent and filter the other methods use.
 */
package com.baidu.galdera.sdk;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.baidu.carlife.core.LogUtil2;

/**
 * AOA usb connect
 */
public class UsbAccessoryManager {
    private static final String TAG = "AoaUsbManager";
    /**
     * Both the PendingIntent and the IntentFilter use this action, which routes the permission
     * result back to permissionReceiver.
     */
    private static final String usbPermissionAction = "com.android.example.USB_PERMISSION";

    private UsbManager usbManager;
    private PendingIntent permissionIntent;
    private IntentFilter filter;
    /**
     * Set by init; the receiver registers, unregisters and starts the link with this context
     * rather than the one given to a request.
     */
    private Context mContext = null;

    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (usbPermissionAction.equals(action)) {
                synchronized (this) {
                    try {
                        // "accessory" and "permission" are the values of
                        // UsbManager.EXTRA_ACCESSORY and EXTRA_PERMISSION_GRANTED; a missing grant
                        // extra counts as denied.
                        UsbAccessory accessory = (UsbAccessory) intent.getParcelableExtra("accessory");
                        if (intent.getBooleanExtra("permission", false)) {
                            // A grant with no accessory in the intent starts nothing.
                            if (accessory != null) {
                                // call method to set up accessory communication
                                LogUtil2.logAlways(TAG, "initAOAConnect from broadcast ");
                                GaldeRaSdk.getInstance().connectAccessory(mContext,accessory);
                            }
                        } else {
                            LogUtil2.logAlways(TAG, "permission denied for device " + accessory);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every permission broadcast, granted or denied, so each new request
                // must register the receiver again, as connectAccessory and handleNewIntent do.
                try {
                    mContext.unregisterReceiver(permissionReceiver);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    };

    public static UsbAccessoryManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        mContext = context;
        usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        // With request code 0 and a fixed action, each call yields an equivalent PendingIntent.
        permissionIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(usbPermissionAction), 0);
        filter = new IntentFilter(usbPermissionAction);
    }

    /**
     * 获取USB授权并初始化AOA
     */
    public boolean handleAttachIntent(Intent intent, Context context) {
        try {
            String action = intent.getAction();
            // Only accessory-attached intents are acted on. Any other action or exception gives
            // false, and connectAccessory also returns false, so this method returns false in
            // every case.
            if(UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) {
                LogUtil2.logAlways(TAG, "USB Accessory attached onCreate");
                UsbAccessory accessory = (UsbAccessory) intent.getParcelableExtra("accessory");

                return connectAccessory(accessory, context);
            }
        } catch (Exception e) {
            LogUtil2.debug(TAG, "start usb accessory attached failL:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 若当前没有usb权限则申请权限,否则初始化AOA;始终返回false
     */
    public boolean connectAccessory(UsbAccessory accessory, Context context) {
        try {
            LogUtil2.debug(TAG, "USB Accessory attached onCreate");
            // Without permission, the receiver is registered before the request so the result is
            // not missed; with permission, the link starts on this call's context.
            if (!usbManager.hasPermission(accessory)) {
                LogUtil2.logAlways("MixConnectManager", "no Permission");
                mContext.registerReceiver(permissionReceiver, filter);
                usbManager.requestPermission(accessory, permissionIntent);
            } else {
                LogUtil2.logAlways("MixConnectManager", "has Permission");
                GaldeRaSdk.getInstance().connectAccessory(context, accessory);
            }
        } catch (Exception e) {
            LogUtil2.debug(TAG, "start usb accessory attached failL:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    public void handleNewIntent(Intent intent, Context context) {
        try {
            String action = intent.getAction();
            // Skips attach intents while GaldeRaSdk reports a connection, so a repeated attach
            // does not start a second connection.
            if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action) &&
                    !GaldeRaSdk.getInstance().isConnected()) {
                LogUtil2.debug(TAG, "USB Accessory attached onNewIntent");
                UsbAccessory accessory = (UsbAccessory) intent.getParcelableExtra("accessory");
                // Built just like the field init sets up.
                PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(usbPermissionAction), 0);
                if (!usbManager.hasPermission(accessory)) {
                    mContext.registerReceiver(permissionReceiver, filter);
                    usbManager.requestPermission(accessory, permissionIntent);
                } else {
                    GaldeRaSdk.getInstance().connectAccessory(context, accessory);
                }
            }
        } catch (Exception e) {
            LogUtil2.debug(TAG, "start usb accessory attached fail");
            e.printStackTrace();
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the
     * instance then, and only once.
     */
    private static class SingletonHolder {
        private static UsbAccessoryManager instance = new UsbAccessoryManager();
    }
}
