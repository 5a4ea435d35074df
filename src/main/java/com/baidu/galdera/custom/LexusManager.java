/*
 * Tracks a connected head unit's driving state and connection for the screens. When DrivingRules
 * allows the channel, init registers a LexusMessageHandler with TouchMessageDispatcher, which
 * routes gear, statistic-info and disconnect messages back into this singleton. Gear messages
 * update mIsDriving, post a LiveEventBus event on each change, and switch the navigation fragment
 * manager. Connect and disconnect events are fanned out to registered listeners on the main
 * thread. init also replaces the default toast texts with resource strings, so toasts shown before
 * init use the built-in text.
 */
package com.baidu.galdera.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.protobuf.GalderaGearInfoProto;
import com.baidu.galdera.util.DeviceModelUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinorix.TouchPadController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LexusManager {

    private static final String TAG = "LexusCustom";

    private MessageHandler messageHandler;
    private boolean mIsDriving;
    private String drivingToastText = "进入驾驶模式，部分功能在停车后可使用。";
    private String blockToastText = "为了保证您的安全驾驶，请停车断开连接后再操作！";

    private List<LexusConnectListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * triggers the notification.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Deprecated
    public void addListener(LexusConnectListener listener) {
        LogUtil2.debug(TAG, "addLexusConnectListener: " + listener);
        // A listener added twice, as judged by equals, is kept and notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The name the screens call (addListener is the deprecated one). */
    public void addConnectListener(LexusConnectListener listener) {
        addListener(listener);
    }

    public void removeConnectListener(LexusConnectListener listener) {
        removeListener(listener);
    }

    public void removeListener(LexusConnectListener listener) {
        LogUtil2.debug(TAG, "removeLexusConnectListener: " + listener);
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Connection callbacks are skipped entirely unless isConnectionAvailable passes.
     * notifyDisconnected has no such gate and always reaches every listener.
     */
    private void notifyConnected() {
        if (!isConnectionAvailable()) {
            return;
        }
        for (final LexusConnectListener listener : listeners) {
            // Each callback is posted separately and runs later in registration order. A listener
            // removed after its callback was posted still receives that callback.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLexusConnected();
                }
            });
        }
    }

    private void notifyDisconnected() {
        for (final LexusConnectListener listener : listeners) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLexusDisConnect();
                }
            });
        }
    }

    public boolean isEnabled() {
        return DrivingRules.getInstance().isDrivingAllowed();
    }

    public static LexusManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * When the channel is not allowed, nothing is registered and no messages arrive, so mIsDriving
     * stays false. The handler is registered before notifyConnected, so later connection messages
     * also reach the listeners.
     */
    public void init(Context pContext) {
        if (!isEnabled()) {
            return;
        }
        LogUtil2.debug(TAG, "init");
        TouchPadController.getInstance().init(pContext);
        messageHandler = new LexusMessageHandler(this);
        TouchMessageDispatcher.addListener(messageHandler);
        notifyConnected();
        drivingToastText = pContext.getResources().getString(R.string.lexus_toast_driving);
        blockToastText = pContext.getResources().getString(R.string.lexus_toast_block);
    }

    /**
     * mIsDriving changes only when a navigation manager exists. The bus event fires only on an
     * actual change. From parked, gear 4 posts the event, sets true and calls driving(). A
     * following gear 5 skips the event and calls driving() again.
     */
    private void handleGearInfo(Message msg) {
        LogUtil2.debug(TAG, "gearInfoMsg");
        ConnectMessage connectMessage = (ConnectMessage) msg.obj;
        GalderaGearInfoProto.GalderaGearInfo proto;
        try {
            proto = GalderaGearInfoProto.GalderaGearInfo.parseFrom(connectMessage.getData());
            int gear = proto.getGear();
            LogUtil2.debug(TAG, "gearInfoMsg: " + gear);
            switch (gear) {
                // 停车档位
                case 1:
                case 2:
                    if (PresentationManager.getInstance().getNaviFragmentManager() != null) {
                        if (mIsDriving) {
                            // The event carries no payload and uses the same name for starting and
                            // stopping, so it signals only that the state flipped.
                            LiveEventBus.get("LexusStartDrive").post(null);
                            mIsDriving = false;
                        }
                        PresentationManager.getInstance().getNaviFragmentManager().stopDriving();
                    }
                    break;
                // 行驶档位
                case 3:
                case 4:
                case 5:
                    if (PresentationManager.getInstance().getNaviFragmentManager() != null) {
                        if (!mIsDriving) {
                            LiveEventBus.get("LexusStartDrive").post(null);
                            mIsDriving = true;
                        }
                        PresentationManager.getInstance().getNaviFragmentManager().driving();
                    }
                    break;
                default:
                    // Unknown gears are ignored without logging or any state change.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The debug flag bypasses only the device check here. It does not check isEnabled, so it can
     * return true on a channel where init did nothing.
     */
    public boolean isConnectionAvailable() {
        if (DrivingRules.drivingDebug) {
            return true;
        }
        return DeviceModelUtil.isLexusConnected();
    }

    public void showDrivingToast() {
        if (isEnabled()) {
            ToastUtil2.showToast(drivingToastText, Toast.LENGTH_SHORT);
        }
    }

    public void showBlockToast() {
        if (isEnabled()) {
            ToastUtil2.showToast(blockToastText, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Unlike showBlockToast, this ignores the channel check.
     */
    public void showBlockToastAlways() {
        ToastUtil2.showToast(blockToastText, Toast.LENGTH_SHORT);
    }

    /**
     * Clears driving and stops navigation but posts no bus event, unlike a parking gear. When the
     * channel is not allowed, the state is left as it was.
     */
    private void handleDisconnect() {
        LogUtil2.debug(TAG, "disconnectSet");
        if (!isEnabled()) {
            return;
        }
        mIsDriving = false;
        if (PresentationManager.getInstance() != null && PresentationManager.getInstance().getNaviFragmentManager() != null) {
            PresentationManager.getInstance().getNaviFragmentManager().stopDriving();
        }
    }

    /**
     * 切换驾驶状态
     */
    @Deprecated
    public void toggleDriving() {
        // Without a navigation manager, the toggle is dropped and the flag is not flipped. Unlike
        // gear handling, it posts no bus event and sends nothing to the head unit.
        if (PresentationManager.getInstance().getNaviFragmentManager() == null) {
            return;
        }

        mIsDriving = !mIsDriving;
        if (mIsDriving) {
            PresentationManager.getInstance().getNaviFragmentManager().driving();
            LogUtil2.debug(TAG, "开始驾驶");
        } else {
            PresentationManager.getInstance().getNaviFragmentManager().stopDriving();
            LogUtil2.debug(TAG, "停止驾驶驾驶");
        }
    }

    public boolean isDriving() {
        // Uses the same channel gating as DrivingStateManager.isDriving but its own flag, so the
        // two managers keep independent driving state.
        return isEnabled() && mIsDriving;
    }

    private static class SingletonHolder {
        private static LexusManager INSTANCE = new LexusManager();
    }

    public interface LexusConnectListener {
        public void onLexusConnected();

        public void onLexusDisConnect();
    }

    static class LexusMessageHandler extends MessageHandler {

        /**
         * The owner is the singleton, referenced weakly by the handler.
         */
        private WeakReference<LexusManager> ownerRef;

        public LexusMessageHandler(LexusManager pLexusManager) {
            ownerRef = new WeakReference<>(pLexusManager);
        }

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CMD_CAR_DATA_GEAR);
            addMsg(CommonParams.MSG_CMD_STATISTIC_INFO);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
        }

        @Override
        public void handleMessage(Message pMessage) {
            // The base handler runs before the message is dispatched to the owner.
            super.handleMessage(pMessage);
            switch (pMessage.what) {
                // 档位信息
                case CommonParams.MSG_CMD_CAR_DATA_GEAR:
                    ownerRef.get().handleGearInfo(pMessage);
                    break;
                // 连接
                case CommonParams.MSG_CMD_STATISTIC_INFO:
                    // A statistic-info message is treated as the connection signal, and
                    // notifyConnected still applies its availability gate.
                    ownerRef.get().notifyConnected();
                    break;
                // 断开连接
                case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:
                    // State is cleared before listeners are notified. Their callbacks run later on
                    // the main thread, so when enabled they already see isDriving as false.
                    ownerRef.get().handleDisconnect();
                    ownerRef.get().notifyDisconnected();
                    break;
            }
        }
    }
}
