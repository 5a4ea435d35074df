/*
 * Keeps one lazily created session object that registers an outer-activity listener with the
 * navigation SDK. It resolves the current Activity or Context by preferring NaviManager's
 * container activity and falling back to its own fields. init installs that listener and then sets
 * up the screen and setting helpers, reporting any throwable as false instead of throwing. A
 * static tri-state caches a one-time check of /proc/cpuinfo for NEON support. The object also
 * holds the route end node and a set of public timing and flag fields.
 */
package com.baidu.baidunavis.model;

import android.app.Activity;
import android.content.Context;

import com.baidu.baidunavis.NaviManager;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.io.IOException;
import java.io.RandomAccessFile;

public class NaviSessionManager {
    private static NaviSessionManager sInstance;
    public long mNaviStartTime = -1;
    public long mRoutePageTime = -1;
    public long mPoiTime = -1;
    public long mNaviTime = -1;
    public long mSimulateTime = -1;
    private Activity mActivity;
    private Context sCachedContext = null;
    public boolean mSessionFlag;
    public static boolean sGlobalFlag = false;
    public static boolean sGlobalSwitch = false;
    /** Navigation was quit (read by the long-distance model when light navigation ends). */
    public static boolean sFlagD;
    public boolean mEnabled = true;
    public boolean mActive = false;
    public static final int REQUEST_CODE_NAVI = 969;
    private RoutePlanNode mEndNode;
    public boolean mHandled;
    /**
     * Cache for isNeonCpu: -1 not yet checked, 0 no NEON, 1 NEON present.
     */
    public static int sNeonSupport = -1;
    public static final int MODE_GPS = 1;
    public static final int MODE_SIMULATE = 2;
    public static int sTaskNaviState = -1;
    public static final String TASK_NAVI_BACK_KEY = "task_navi_back";
    public static long sRoutePageToNaviTime1 = 0;
    public static long sPoiToNaviTime1 = 0;

    private NaviSessionManager() {
        mHandled = false;
        mSessionFlag = false;
        // Starting with an empty node means getEndNode returns a non-null node until setEndNode is
        // passed null.
        mEndNode = new RoutePlanNode();
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static NaviSessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new NaviSessionManager();
        }
        return sInstance;
    }

    public boolean init(Activity activity) {
        if (!initSdk(activity)) {
            return false;
        }
        return true;
    }

    /**
     * Both listener callbacks go back through getInstance when the SDK calls them, so they return
     * whatever container activity exists at that time, not the activity passed here. If a later
     * step throws, the listener stays registered while the method still returns false.
     */
    private boolean initSdk(Activity activity) {
        try {
            BNContextManager.getInstance().setGetOuterActivityListener(new BNContextManager.GetOuterActivityListener() {

                @Override // com.baidu.navisdk.framework.BNContextManager.GetOuterActivityListener
                public Activity getOuterActivity() {
                    return NaviSessionManager.getInstance().getActivity();
                }

                @Override // com.baidu.navisdk.framework.BNContextManager.GetOuterActivityListener
                public Activity getNaviActivity() {
                    return NaviSessionManager.getInstance().getNaviActivity();
                }
            });
            ScreenUtil.getInstance().init(activity);
            BNSettingManager.init(activity);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public Context getContext() {
        if (NaviManager.getInstance().getContainerActivity() != null) {
            return NaviManager.getInstance().getContainerActivity();
        }
        return this.sCachedContext;
    }

    public Activity getActivity() {
        if (NaviManager.getInstance().getContainerActivity() != null) {
            return NaviManager.getInstance().getContainerActivity();
        }
        return this.mActivity;
    }

    /**
     * Gives the same result as getActivity.
     */
    public Activity getNaviActivity() {
        return getActivity();
    }

    /**
     * Returns the cached answer after the first call. Otherwise it reads up to 1024 bytes of
     * /proc/cpuinfo and looks for "neon" in them.
     */
    public static boolean isNeonCpu() {
        if (sNeonSupport == 1) {
            return true;
        }
        if (sNeonSupport == 0) {
            return false;
        }
        RandomAccessFile randomAccessFile = null;
        String cpuInfo;
        try {
            byte[] buffer = new byte[1024];
            randomAccessFile = new RandomAccessFile("/proc/cpuinfo", "r");
            randomAccessFile.read(buffer);
            cpuInfo = new String(buffer);
            // Bytes the read did not fill stay zero and decode to NUL characters, so the text is
            // cut at the first one. For example, a 600-byte read drops the 424 trailing NULs.
            int indexOf = cpuInfo.indexOf(0);
            if (indexOf != -1) {
                cpuInfo = cpuInfo.substring(0, indexOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When the read fails, the text is empty, so the check below finds no "neon" and
            // caches 0.
            cpuInfo = "";
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
        // cpuInfo is never null here, so the result is 1 only when "neon" appears within the first
        // 1024 bytes read.
        if (cpuInfo != null && !cpuInfo.contains("neon")) {
            sNeonSupport = 0;
            return false;
        }
        sNeonSupport = 1;
        return true;
    }

    public RoutePlanNode getEndNode() {
        return this.mEndNode;
    }

    /**
     * Stores the given reference as is, including null.
     */
    public void setEndNode(RoutePlanNode node) {
        this.mEndNode = node;
    }
}
