/*
 * Opens a USB accessory once the app holds permission for it. init must run first: it stores the
 * Context and builds the UsbManager, the permission PendingIntent and the matching IntentFilter
 * that the other methods use. onAccessoryAttached and onNewIntent act only on the
 * accessory-attached action. With permission already held they pass the accessory straight to
 * SettingsManager.openAccessory; otherwise they register permissionReceiver and ask the system for
 * permission. The receiver opens the accessory on a grant, logs a denial, and unregisters itself
 * either way.
 */
package com.baidu.galdera.connect;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.baidu.galdera.config.SettingsManager;
import com.baidu.carlife.core.Logger;

public class AoaUsbManager {

    private static final String TAG = "AoaUsbManager";

    private static volatile AoaUsbManager instance;

    private UsbManager usbManager;
    private Context context = null;
    private PendingIntent permissionIntent;
    private IntentFilter permissionFilter;

    /**
     * The same action string links permissionIntent, permissionFilter and the receiver's check, so
     * all three must match for the result to arrive.
     */
    private static final String USB_PERMISSION_ACTION = "com.android.example.USB_PERMISSION";

    // Receives the result of the USB permission request and unregisters itself afterwards
    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (USB_PERMISSION_ACTION.equals(action)) {

                // This locks the anonymous receiver object, not the AoaUsbManager instance.
                synchronized (this) {
                    try {
                        UsbAccessory accessory = (UsbAccessory)intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);

                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            if (accessory != null) {
                                // Opens with the Context stored by init rather than the one the
                                // broadcast was delivered with.
                                SettingsManager.getInstance().openAccessory(AoaUsbManager.this.context, accessory);
                            }
                        }
                        else {
                            Logger.d(TAG, "permission denied for device " + accessory);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                try {
                    // The receiver is registered again before each request, so removing it after
                    // every result keeps registrations from piling up; a failure here is only
                    // printed.
                    context.unregisterReceiver(permissionReceiver);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static AoaUsbManager getInstance() {
        if (instance == null) {
            synchronized (AoaUsbManager.class) {
                if (instance == null) {
                    instance = new AoaUsbManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;

        usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(USB_PERMISSION_ACTION), 0);
        permissionFilter = new IntentFilter(USB_PERMISSION_ACTION);
    }

    public void onAccessoryAttached(Intent intent, Context context) {
        try {
            if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(intent.getAction())) {
                Logger.d(TAG, "USB Accessory attached onCreate");

                UsbAccessory accessory = (UsbAccessory)intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);

                if (!usbManager.hasPermission(accessory)) {
                    // Registered before requestPermission so the result broadcast cannot arrive
                    // with no receiver listening.
                    context.registerReceiver(permissionReceiver, permissionFilter);
                    usbManager.requestPermission(accessory, permissionIntent);
                }
                else {
                    SettingsManager.getInstance().openAccessory(context, accessory);
                }
            }
        }
        catch (Exception e) {
            Logger.d(TAG, "start usb accessory attached fail");
            e.printStackTrace();
        }
    }

    public void onNewIntent(Intent intent, Context context) {
        try {
            if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(intent.getAction())) {

                // Unlike onAccessoryAttached, a new attach intent is ignored while SettingsManager
                // reports a connection.
                if (!SettingsManager.getInstance().isConnected()) {
                    Logger.d(TAG, "USB Accessory attached onNewIntent");
                    UsbAccessory accessory = (UsbAccessory)intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                    // This local PendingIntent, with the same action and request code, shadows the
                    // field built in init.
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(USB_PERMISSION_ACTION), 0);

                    if (!usbManager.hasPermission(accessory)) {
                        context.registerReceiver(permissionReceiver, permissionFilter);
                        usbManager.requestPermission(accessory, permissionIntent);
                    }
                    else {
                        SettingsManager.getInstance().openAccessory(context, accessory);
                    }
                }
            }
        }
        catch (Exception e) {

            Logger.d(TAG, "start usb accessory attached fail");
            e.printStackTrace();
        }
    }
}
