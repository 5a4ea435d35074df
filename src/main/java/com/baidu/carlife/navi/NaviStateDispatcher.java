package com.baidu.carlife.navi;

import com.vivo.car.networking.sdk.bean.TbtInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the car's navigation state (turn-by-turn info, navigation on/off, HUD on/off; CommonMsgReceiver gets them
 * from the car link) to the app's parts that listen, as VrStateDispatcher does for the voice state.
 */
public class NaviStateDispatcher {

    public interface NaviStateListener {
        void onTbtInfoUpdate(TbtInfoBean tbtInfo);

        void onNaviStateChange(boolean active);

        void onHudStateChange(boolean on);
    }

    private static final NaviStateDispatcher INSTANCE = new NaviStateDispatcher();
    private final List<NaviStateListener> listeners = new ArrayList<>();

    public static NaviStateDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(NaviStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(NaviStateListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<NaviStateListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    public void onTbtInfoUpdate(TbtInfoBean tbtInfo) {
        for (NaviStateListener listener : snapshot()) {
            listener.onTbtInfoUpdate(tbtInfo);
        }
    }

    public void onNaviStateChange(boolean active) {
        for (NaviStateListener listener : snapshot()) {
            listener.onNaviStateChange(active);
        }
    }

    public void onHudStateChange(boolean on) {
        for (NaviStateListener listener : snapshot()) {
            listener.onHudStateChange(on);
        }
    }
}
