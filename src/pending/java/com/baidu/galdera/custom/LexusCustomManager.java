/*
 * Keeps one shared manager that tracks whether the car is in a driving gear and tells registered
 * listeners when the car link comes up or drops. init registers a message handler with
 * MessageCenter. Gear packets are parsed to set the driving flag and switch the navigation view
 * between driving and stopped. Connect and disconnect messages fan out to listeners on the main
 * thread. Most effects are gated by isAvailable, which combines the connection state, the enabled
 * switch and a separate custom setting.
 */
package com.baidu.galdera.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.core.MessageCenter;
import com.baidu.galdera.core.connect.GaldeRaPacket;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.protobuf.GalderaGearInfoProto;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.galdera.util.CustomUtil;
import com.brinorix.TouchPadController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LexusCustomManager {

    private static final String TAG = "LexusCustom";

    public interface LexusConnectListener {
        void onLexusConnected();

        void onLexusDisConnect();
    }
    @Deprecated
    public void addLexusConnectListener(LexusConnectListener listener) {
        Logger.d(TAG, "addLexusConnectListener: " + listener);
        // The contains check keeps a listener that is added twice from getting each event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLexusConnectListener(LexusConnectListener listener) {
        Logger.d(TAG, "removeLexusConnectListener: " + listener);
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private List<LexusConnectListener> listeners = new ArrayList<>();

    /**
     * Callbacks are posted to the main looper, so listeners run on the UI thread whatever thread
     * delivered the message.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void notifyLexusConnected() {
        if (isAvailable()) {
            for (final LexusConnectListener listener : listeners) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLexusConnected();
                    }
                });
            }
        }
    }

    /**
     * Unlike the connected notice, this runs without checking isAvailable, so listeners still hear
     * of a drop after the feature is switched off.
     */
    private void notifyLexusDisconnected() {
        for (final LexusConnectListener listener : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLexusDisConnect();
                }
            });
        }
    }

    private static volatile LexusCustomManager instance = null;
    private LexusMessageHandler messageReceiver;

    /**
     * Double-checked locking: the volatile field lets other threads see the instance only once it
     * is fully built, and the lock stops two threads from creating two managers.
     */
    public static LexusCustomManager getInstance() {
        if (instance == null) {
            synchronized (LexusCustomManager.class) {
                if (instance == null) {
                    instance = new LexusCustomManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // When unavailable, no handler is registered, so gear and connect messages are not
        // received until init runs again while available.
        if (!isAvailable()) {
            return;
        }
        Logger.d(TAG, "init");
        TouchPadController.getInstance().init(context);
        //注册消息监听
        messageReceiver = new LexusMessageHandler(this);
        MessageCenter.register(messageReceiver);

        // Listeners added before init get a connected event here, without waiting for a connect
        // message.
        notifyLexusConnected();
    }

    /**
     * Set by gear packets and cleared on disconnect, and read only through isDriving, which also
     * requires isAvailable.
     */
    private boolean driving;

    static class LexusMessageHandler extends MessageHandler {
        private static final int MSG_ID_GEAR_INFO = 98345;
        private static final int MSG_ID_CONNECT_SUCCESS = 98343;
        private static final int MSG_ID_DISCONNECT = 1002;

        private WeakReference<LexusCustomManager> owner;

        public LexusMessageHandler(LexusCustomManager manager) {
            owner = new WeakReference<>(manager);
        }

        @Override
        public void careAbout() {
            addMsg(MSG_ID_GEAR_INFO);
            addMsg(MSG_ID_CONNECT_SUCCESS);
            addMsg(MSG_ID_DISCONNECT);
        }

        @Override
        public void handleMessage(Message msg) {
            // The base handler sees the message first, then it is dispatched by id.
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ID_GEAR_INFO:
                    owner.get().handleGearInfo(msg);
                    break;
                case MSG_ID_CONNECT_SUCCESS:
                    owner.get().notifyLexusConnected();
                    break;
                case MSG_ID_DISCONNECT:
                    // The flag is cleared synchronously, while listener callbacks are only posted,
                    // so a listener that calls isDriving already sees false.
                    owner.get().handleDisconnect();
                    owner.get().notifyLexusDisconnected();
                    break;
            }
        }
    }

    private void handleGearInfo(Message msg) {
        Logger.d(TAG, "gearInfoMsg");
        // msg.obj is cast to a packet whose data holds the serialized gear protobuf.
        GaldeRaPacket packet = (GaldeRaPacket) msg.obj;
        try {
            GalderaGearInfoProto.GalderaGearInfo info = GalderaGearInfoProto.GalderaGearInfo.parseFrom(packet.getData());
            int gear = info.getGear();
            Logger.d(TAG, "gearInfoMsg: " + gear);
            // Gears 1 and 2 leave driving mode, gears 3 to 5 enter it
            switch (gear) {
                // Gear values outside 1 to 5, such as 0 or 6, match no case and leave the flag and
                // the view unchanged.
                case 1:
                case 2:
                    driving = false;
                    if(PresentationManager.getInstance().getNaviFragmentManager() != null){
                        PresentationManager.getInstance().getNaviFragmentManager().stopDriving();
                    }
                    break;
                case 3:
                case 4:
                case 5:
                    driving = true;
                    if(PresentationManager.getInstance().getNaviFragmentManager() != null){
                        PresentationManager.getInstance().getNaviFragmentManager().driving();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean enabled;//所有方案开关控制

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public boolean isAvailable() {
        boolean isEnabled;
        // Example: connected true, enabled false and the custom setting true give true, while
        // connected false, enabled true and the custom setting false give false.
        isEnabled = (CarConnectionManager.connected && enabled) || CustomUtil.isLexusEnabled();
        return isEnabled;
    }

    private static final String DRIVING_MODE_TIP = "进入驾驶模式，部分功能在停车后可使用。";
    private static final String SAFETY_TIP = "为保证您的安全驾驶，请停车断开连接后再操作！";

    public void showDrivingModeTip() {
        if (isAvailable()) {
            ToastUtil.show(DRIVING_MODE_TIP, 0);
        }
    }

    public void showSafetyTip() {
        if (isAvailable()) {
            ToastUtil.show(SAFETY_TIP, 0);
        }
    }

    private void handleDisconnect() {
        Logger.d(TAG, "disconnectSet");
        // When unavailable, the flag is left as it was, but isDriving still returns false because
        // it also checks isAvailable.
        if (isAvailable()) {
            driving = false;
            if(PresentationManager.getInstance().getNaviFragmentManager() != null){
                PresentationManager.getInstance().getNaviFragmentManager().stopDriving();
            }
        }
    }

    public boolean isDriving() {
        return isAvailable() && driving;
    }
}
