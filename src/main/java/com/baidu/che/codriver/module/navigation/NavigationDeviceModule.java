package com.baidu.che.codriver.module.navigation;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcsservice.IDeviceModulePayloadUpdate;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The voice navigation module (namespace iov_navigation): it keeps the state the map reports
 * (NavigationState) and gives it as its client context; its directives go on to the map through
 * the message dispatcher. The card screens share sIsNeedConfirm.
 */
public class NavigationDeviceModule extends GalderaDeviceModule implements IDeviceModulePayloadUpdate {
    private static final String TAG = "NavigationDeviceModule";
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.iov_navigation";

    /** Whether the navigation module waits for the user's confirmation; a card screen that closes clears it. */
    public static boolean sIsNeedConfirm;

    private volatile NavigationStatePayload mState;
    private final List<NaviStateListener> mNaviStateListeners = new CopyOnWriteArrayList<>();

    public NavigationDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    /** The map's last reported state; an empty state (map not open) until it reports. */
    @Override
    public ClientContext clientContext() {
        NavigationStatePayload state = mState;
        return new ClientContext(new Header(NAMESPACE, NavigationStatePayload.NAME),
                state != null ? state : new NavigationStatePayload());
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = super.supportPayload();
        map.put(NAMESPACE + NavigationStatePayload.NAME, NavigationStatePayload.class);
        return map;
    }

    @Override
    public void updatePayload(String type, Payload payload) {
        if (payload instanceof NavigationStatePayload) {
            boolean wasNavi = isNaviState();
            mState = (NavigationStatePayload) payload;
            boolean navi = isNaviState();
            if (navi != wasNavi) {
                for (NaviStateListener listener : mNaviStateListeners) {
                    listener.onNaviStateChanged(navi);
                }
            }
        }
    }

    /** A screen that follows whether navigation is shown (the video pages). */
    public interface NaviStateListener {
        void onNaviStateChanged(boolean show);
    }

    public void addNaviStateListener(NaviStateListener listener) {
        if (!mNaviStateListeners.contains(listener)) {
            mNaviStateListeners.add(listener);
        }
    }

    public void removeNaviStateListener(NaviStateListener listener) {
        mNaviStateListeners.remove(listener);
    }

    /** The map is guiding (navigation running). */
    public boolean isNaviState() {
        NavigationStatePayload state = mState;
        return state != null && state.inNavigation;
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
        LogUtil2.debug(TAG, "directive " + directive.getName());
    }

    @Override
    public void release() {
        mState = null;
    }
}
