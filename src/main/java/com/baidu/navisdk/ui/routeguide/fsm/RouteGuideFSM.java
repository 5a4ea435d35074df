package com.baidu.navisdk.ui.routeguide.fsm;

import android.os.Bundle;

import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The guidance screen's state machine as its callers use it: a base map state ("Car3D" heading up or "North2D"
 * north up, the one cacheBackMapState keeps) under a stack of states that events enter and leave (voice, nearby
 * search, browsing, the enlarged road map). An event names its change in words; an event not in the table leaves the
 * states as they are. The views of each state are the callers' own work.
 */
public class RouteGuideFSM {
    private static final String TAG = "RouteGuideFSM";
    private static final String CAR_3D = "Car3D";

    /** event -> {true: enter / false: leave, state} */
    private static final Map<String, Object[]> EVENTS = new HashMap<>();

    static {
        EVENTS.put("进入语音态", new Object[]{true, "Voice"});
        EVENTS.put("退出语音态", new Object[]{false, "Voice"});
        EVENTS.put("进入沿途搜索态", new Object[]{true, "NearbySearch"});
        EVENTS.put("退出沿途搜索态", new Object[]{false, "NearbySearch"});
        EVENTS.put("退出游览态", new Object[]{false, "BrowseMap"});
        EVENTS.put("收到放大图隐藏消息", new Object[]{false, "EnlargeRoadmap"});
    }

    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();

    private final ArrayList<String> mStates = new ArrayList<>();
    private String mBackMapState = CAR_3D;
    private boolean mFullViewByUser;

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    /** Back to the base map state: every entered state is left. */
    public synchronized void runInitialState(Bundle args) {
        mStates.clear();
    }

    public void run(String event) {
        run(event, null);
    }

    public synchronized void run(String event, Bundle args) {
        Object[] change = EVENTS.get(event);
        LogUtil.e(TAG, "run " + event + " in " + getTopState());
        if (change == null) {
            return;
        }
        String state = (String) change[1];
        mStates.remove(state);
        if ((Boolean) change[0]) {
            mStates.add(state);
        }
    }

    /** Takes a state off the stack without running its leaving event. */
    public synchronized void runRemoveState(String state) {
        mStates.remove(state);
    }

    public synchronized String getTopState() {
        return mStates.isEmpty() ? mBackMapState : mStates.get(mStates.size() - 1);
    }

    public String getCurrentState() {
        return getTopState();
    }

    public synchronized boolean isBrowseState() {
        String top = getTopState();
        return "BrowseMap".equals(top) || "NearbySearch".equals(top);
    }

    /** The map state ("Car3D"/"North2D") guidance returns to when the other states are left. */
    public synchronized void cacheBackMapState(String state) {
        mBackMapState = state;
    }

    public synchronized void setFullViewByUser(boolean byUser) {
        mFullViewByUser = byUser;
    }
}
