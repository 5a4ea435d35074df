/*
 * Drives one mix session from attach to detach. intentConnectPre maps the launch Intent's
 * "from_type" to a "usb_type" and calls onConnectAttached. onConnectAttached records the type in
 * MixModeChecker, starts the transport-specific step (AOA accessory, box-initiated Wi-Fi Direct,
 * or default attach handling) and subscribes to WirelessStateNotifier. onConnectEstablished binds
 * the screen, reports the wireless type or IP through MixActionDispatcher, and prepares the cast.
 * onConnectDetached undoes the subscription and stops screen and vendor casting. The vendor
 * MixingService is bound separately, on demand, through MixConnectStrategy.
 */
package com.baidu.galdera.core.mix;

import com.baidu.carlife.core.mix.AudioStreamDispatcher;
import com.baidu.carlife.core.mix.MixConnectStrategy;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.carlife.core.mix.RemoteCastCallback;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.RemoteException;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.wireless.WirelessStateNotifier;
import com.baidu.galdera.core.connect.wireless.wifip2p.WifiDirectDiscoverManager;
import com.baidu.carlife.mixing.MixingService;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.sdk.UsbAccessoryManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 此类为Mix连接过程的管理manager
 */
public class MixConnectManager implements WirelessStateNotifier.WirelessStateListener {

    private static class InstanceHolder {
        private static final MixConnectManager INSTANCE = new MixConnectManager();
    }

    public static MixConnectManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final String TAG = "MixConnectManager";
    /**
     * True from onConnectAttached until onConnectDetached. notifyWirelessType and
     * notifyConnectWirelessGuideStatus branch on it.
     */
    private boolean connectAttached;
    private MixingService manufacturerService;// CP端提供的CastManager
    /**
     * Null until setWirelessIp is called. notifyWirelessType sends whatever value is current,
     * including null.
     */
    private volatile String wirelessIp = null;
    /**
     * Last guide status sent. It starts false, so a first call with false sends nothing and only
     * changes are dispatched.
     */
    private AtomicBoolean isNotifyWirelessGuideStatus = new AtomicBoolean(false);
    /**
     * Written only on the Wi-Fi Direct branch of onConnectAttached, and otherwise keeps its last
     * value, including across detaches.
     */
    private boolean isWifiP2pByBox = false;

    private MixConnectManager() {
    }

    /**
     * Listener is registered in onConnectAttached and removed in onConnectDetached, so this fires
     * only between the two. It detaches when a connect event arrives while the stored connect type
     * is 1, which is the type intentConnectPre sets for from_type 2.
     */
    @Override
    public void onStateChanged(boolean isConnect) {
        // 1: WiFi Direct 连接类型
        if (isConnect && MixModeChecker.getInstance().getConnectType() == 1) {
            onConnectDetached();
        }
    }

    public boolean isConnectAttached() {
        return connectAttached;
    }

    /**
     * 绑定并注册三方CastManager
     * 针对厂商CastManager
     */
    public void bindManufacturerService() {
        // Returns early while a reference is held. Only unbindManufacturerService or
        // onServiceDisconnected clear it and allow a new bind.
        if (manufacturerService != null) {
            return;
        }

        LogUtil2.debug(TAG, "mixstep2: bindManufacturerService, build sdk = ", GaldeRaSdk.getInstance().getSdkBuild());
        MixConnectStrategy.getInstance().connectCastManager();
        // The strategy may return null. In that case nothing is registered, and the next call
        // tries the whole bind again.
        manufacturerService = MixConnectStrategy.getInstance().getCastManager();

        try {
            if (manufacturerService != null) {
                LogUtil2.debug(TAG, "mixstep4: setCastCallback and setSystemAudioCallback");
                // If registration throws, the reference is still kept, so later calls return early
                // and do not retry registration.
                manufacturerService.registerCallback(RemoteCastCallback.getInstance());
                manufacturerService.registerAudioStateListener(AudioStreamDispatcher.getInstance());
            }
        } catch (RemoteException e) {
            LogUtil2.error(TAG, e);
        }
    }

    /**
     * 解绑并解注册三方CastManager
     * 针对厂商CastManager
     */
    public void unbindManufacturerService() {
        LogUtil2.debug(TAG, "unBindManufacturerService");

        // The strategy is told to disconnect before the local reference is dropped.
        MixConnectStrategy.getInstance().disconnectCastManager();

        if (manufacturerService != null) {
            manufacturerService = null;
        }
    }

    /** The vendor's service went away (RemoteCastCallback): its binder is dropped, so the next bind asks again. */
    public void onServiceDisconnected() {
        manufacturerService = null;
    }

    /**
     * 根据启动来源类型设置连接类型并处理连接
     */
    public void intentConnectPre(Intent intent) {
        LogUtil2.logAlways(TAG, "intentConnectPre :", intent);

        // A missing "from" is stored as -1.
        int from = intent.getIntExtra("from", -1);
        // save the current from, may be mix or connect box
        GaldeRaSettings.getInstance().setSceneMode(from);

        // Mapping to the usb_type read by onConnectAttached: 1→11 (AOA), 4→12 (ADB), 3→0 (Wi-Fi),
        // 2→1 (Wi-Fi Direct). An accessory-attached broadcast with no from_type sets no usb_type,
        // so onConnectAttached sees -1 and takes its default branch.
        int fromType = intent.getIntExtra("from_type", 0);
        if (fromType == 1) {
            intent.putExtra("usb_type", 11);
            onConnectAttached(intent);
        } else if (fromType == 4) {
            intent.putExtra("usb_type", 12);
            onConnectAttached(intent);
        } else if (fromType == 3) {
            intent.putExtra("usb_type", 0);
            onConnectAttached(intent);
        } else if (fromType == 2) {
            intent.putExtra("usb_type", 1);
            onConnectAttached(intent);
        } else if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(intent.getAction())) {
            onConnectAttached(intent);
        } else {
            LogUtil2.debug(TAG, "intentConnetPre default adb  or none");
        }
        // remove type after use
        intent.removeExtra("from_type");

    }

    /**
     * 根据连接类型处理连接，并注册无线状态监听
     */
    public void onConnectAttached(Intent intent) {
        // This check runs before the null check, so an already connected SDK leaves
        // connectAttached unchanged.
        if (GaldeRaSdk.getInstance().isConnected()) {
            return;
        }
        LogUtil2.debug(TAG, "mixstep6: onConnectAttached, intent = ", intent == null);
        if (intent == null) {
            return;
        }

        // Set before the type dispatch, so it is true even when the branch below only logs.
        connectAttached = true;
        String sdkBuild = GaldeRaSdk.getInstance().getSdkBuild();

        // Read then removed, so a reused Intent does not replay the type. A missing key becomes
        // -1, and that -1 is still stored in MixModeChecker.
        int type = intent.getIntExtra("usb_type", -1);
        intent.removeExtra("usb_type");
        MixModeChecker.getInstance().setConnectType(type);

        if (type == 11) {
            // The accessory may be null; it is logged and passed to UsbAccessoryManager as is.
            UsbAccessory accessory = intent.getParcelableExtra("usb_accessory");
            LogUtil2.logAlways(TAG, "connect AOA manufacturer", sdkBuild,
                    "usbAccessory = ", accessory == null ? "null" : accessory.toString());
            UsbAccessoryManager.getInstance().connectAccessory(accessory, GaldeRaContext.getInstance());
        } else if (type == 12) {
            LogUtil2.logAlways(TAG, "connect ADB manufacturer", sdkBuild);
        } else if (type == 1){
            isWifiP2pByBox = intent.getBooleanExtra("is_box", false);
            LogUtil2.logAlways(TAG, "connect WIFI_DIRECT manufacturer", sdkBuild, " isWifiP2pByBox: " + isWifiP2pByBox);
            // Only a box-initiated Wi-Fi Direct link starts a connect here, using the "ble_name"
            // extra as the device name. Otherwise this branch only logs.
            if (isWifiP2pByBox) {
                String name = intent.getStringExtra("ble_name");
                WifiDirectDiscoverManager.getInstance().connect(name);
            }
        } else if (type == 0) {
            LogUtil2.logAlways(TAG, "connect TYPE_WIFI manufacturer", sdkBuild);
        } else {
            // Covers every other type, including -1. handleAttachIntent returning true means it
            // handled the intent as an AOA attach.
            Context ctx = GaldeRaContext.getInstance().getApplicationContext();
            if (UsbAccessoryManager.getInstance().handleAttachIntent(intent, ctx)) {
                LogUtil2.logAlways(TAG, "connect default AOA");
            } else {
                LogUtil2.logAlways(TAG, "connect default adb or none", intent.toString());
            }

        }
        // Reached on every path that passed the early returns. It pairs with removeListener in
        // onConnectDetached.
        WirelessStateNotifier.getInstance().addListener(this);
    }

    /**
     * 连接建立后通知无线类型并准备投屏
     */
    public void onConnectEstablished() {
        // The screen implementation is bound before the notifications and before
        // prepareGaldeRaCast, which runs through the same MixScreenManager.
        MixScreenManager.getInstance().bindScreenImpl();
        notifyWirelessType();

        LogUtil2.debug(TAG, "mixstep8: onConnectEstablished prepareGaldeRaCast");
        MixScreenManager.getInstance().prepareGaldeRaCast();

    }

    /**
     * 连接断开
     */
    public void onConnectDetached() {

        LogUtil2.debug(TAG, "onConnectDetached");

        connectAttached = false;
        // Unsubscribing first prevents onStateChanged from calling back into this method while
        // teardown is in progress.
        WirelessStateNotifier.getInstance().removeListener(this);
        MixScreenManager.getInstance().stopCastScreen();
        stopManufacturerCast();

    }

    /**
     * 停止投屏
     */
    private void stopManufacturerCast() {
        if (manufacturerService != null) {
            try {
                // stopCast is called only when a vendor service is bound. A RemoteException is
                // logged and teardown continues.
                manufacturerService.stopCast();
            } catch (RemoteException e) {
                LogUtil2.error(TAG, e);
            }

        }
    }

    /**
     * 判断 WiFi Direct 连接是否由盒子发起
     *
     * @return true:是的 false:不是
     */
    public boolean isWifiP2pByBox() {
        return isWifiP2pByBox;
    }

    /**
     * 通知当前无线类型
     */
    private void notifyWirelessType() {
        // The Samsung path applies only when onConnectAttached has not run, meaning the link came
        // up some other way. ConnectManager2 type 5 sends {"type":0,"is_box":false} and type 9
        // sends {"type":1,"is_box":false}, each preceded by the auto-connect setting status true.
        // Other types send nothing. Otherwise the current IP is sent under "wireless_ip".
        if (!connectAttached && MixModeChecker.getInstance().isMix4Samsung()) {
            LogUtil2.debug(TAG, "mixstep8.1 notify wireless type for mix",
                    " isConnectAttached = ", connectAttached,
                    ", connectType = ", ConnectManager2.getInstance().getConnectType(),
                    ", isMix4Samsung = ", MixModeChecker.getInstance().isMix4Samsung());

            int type = ConnectManager2.getInstance().getConnectType();

            switch (type) {
                case 5: // WiFi
                    MixActionDispatcher.getInstance().dispatchActionWithKeyValue(MixConstants.SamsungActions.SAMSUNG_CONNECT_WIRELESS_AUTO_CONNECT_SETTING_STATUS, MixConstants.ExtraKeys.WIRELESS_AUTO_CONNECT_SETTING_STATUS, true);
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", 0);
                    params.put("is_box", false);
                    MixActionDispatcher.getInstance().dispatchActionWithParams(MixConstants.GalderaOtherActions.OTHER_NOTIFY_CONNECT_WIRELESS_TYPE, params);
                    break;
                case 9: // WiFi Direct
                    MixActionDispatcher.getInstance().dispatchActionWithKeyValue(MixConstants.SamsungActions.SAMSUNG_CONNECT_WIRELESS_AUTO_CONNECT_SETTING_STATUS, MixConstants.ExtraKeys.WIRELESS_AUTO_CONNECT_SETTING_STATUS, true);
                    Map<String, Object> paramsp2p = new HashMap<>();
                    paramsp2p.put("type", 1);
                    paramsp2p.put("is_box", false);
                    MixActionDispatcher.getInstance().dispatchActionWithParams(MixConstants.GalderaOtherActions.OTHER_NOTIFY_CONNECT_WIRELESS_TYPE, paramsp2p);
                    break;
                default:
                    break;
            }
        } else {
            MixActionDispatcher.getInstance().dispatchActionWithKeyValue(MixConstants.GalderaOtherActions.OTHER_NOTIFY_CONNECT_WIRELESS_IP, "wireless_ip", getWirelessIp());
        }

    }

    /**
     * 通知是否是无线连接说明未连接CP端
     */
    public void notifyConnectWirelessGuideStatus(boolean isGuide) {
        // Uses the same gating as notifyWirelessType. Outside Samsung mix, or while attached, the
        // call is dropped and the stored status stays unchanged.
        if (!connectAttached && MixModeChecker.getInstance().isMix4Samsung()) {
            LogUtil2.info(TAG, "notifyConnectWirelessGuideStatus isGuide:", isGuide, " isNotifyWirelessGuideStatus: ", isNotifyWirelessGuideStatus);
            if (isNotifyWirelessGuideStatus.get() == isGuide) {
                return;
            }
            isNotifyWirelessGuideStatus.set(isGuide);
            // The boolean is sent as 1 or 0 under the same key as ExtraKeys.WIRELESS_GUIDE_STATUS.
            MixActionDispatcher.getInstance().dispatchActionWithKeyValue(MixConstants.SamsungActions.SAMSUNG_CONNECT_WIRELESS_GUIDE_STATUS, "wireless_guide_status", isGuide ? 1 : 0);
        }
    }

    public String getWirelessIp() {
        return wirelessIp;
    }

    public void setWirelessIp(String ip) {
        wirelessIp = ip;
    }
}
