/*
 * Inflates the route result page's overlay views ahead of time and holds them in static fields,
 * tied to the hash code of the activity they were inflated for. preLoad either calls doPreLoad on
 * the calling thread or submits it as a worker task. doPreLoad holds the class lock while it runs
 * the head, center, bottom and screen panel loaders in that order, and it counts the preload as
 * done only if all four panel flags end up true. Each loader skips a panel that is already loaded.
 * Each loader also checks the volatile interrupt flag before and after inflating, so
 * interruptPreLoad, which takes no lock, can stop or discard a panel in progress. A failed preload
 * clears every panel.
 */
package com.baidu.navisdk.module.routeresult.view;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.view.support.module.routetab.RouteResultTabView;
import com.baidu.navisdk.ui.widget.BNLoadingView;
import com.baidu.navisdk.ui.widget.BNUIBoundRelativeLayout;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

/**
 * 算路结果预加载的View，主要预加载算路和结算前屏幕之上的各种悬浮View
 */
public class RouteResultCacheView {

    private static final String TAG = "RouteResultCacheView";
    /**
     * Hash code of the activity the cached views belong to, or -1 for none. It is set only when
     * doPreLoad succeeds and is reset to -1 when doPreLoad fails; clearViews leaves it unchanged.
     */
    private static volatile int mPreloadActivityHashcode = -1;
    public static BNUIBoundRelativeLayout sCenterPanelRootView;
    public static View sScreenPanelRootView;
    public static View sBottomPanelRootView;
    public static BNLoadingView sLoadingView;
    public static RouteResultTabView sTabView;
    public static ViewGroup sTabContainer;
    public static View sFootBarView;
    public static View sEtaView;
    /**
     * Per-panel flags, each true only once that panel's views exist and no interrupt was seen
     * after inflating. They are volatile because a worker thread writes them while
     * interruptPreLoad and the public getters read them without the lock.
     */
    private static volatile boolean isPreLoadScreenPanel;
    private static volatile boolean isPreLoadHeadPanel;
    private static volatile boolean isPreLoadCenterPanel;
    private static volatile boolean isPreLoadBottomPanel;
    /**
     * True after a full preload for mPreloadActivityHashcode; it lets preLoad return at once for
     * the same activity.
     */
    private static volatile boolean isPreLoaded;
    /**
     * Set by interruptPreLoad and cleared by preLoad and clearViews; the panel loaders read it
     * before and after inflating.
     */
    private static volatile boolean isInterruptPreLoad;
    /**
     * Last submitted worker task, kept so interruptPreLoad can cancel it.
     */
    private static BNWorkerNormalTask<String, String> task;

    /**
     * Returns early for a null activity or for an activity that already has a complete preload. A
     * different activity first drops all cached views, because they were inflated with the old
     * activity's context. Example: after a success for an activity with hash 7, a call with hash 7
     * returns at once, while a call with hash 9 clears everything and reloads.
     */
    public static void preLoad(final Activity activity, boolean isUiThread) {
        if (activity == null) {
            return;
        }

        if (isPreLoaded && mPreloadActivityHashcode == activity.hashCode()) {
            return;
        }

        // Cleared before loading so an interrupt left from an earlier round does not stop this
        // one.
        isInterruptPreLoad = false;
        if (mPreloadActivityHashcode != activity.hashCode()) {
            clearViews();
        }
        LogUtil.e("RouteCarCacheViews", " isPreLoaded: " + isPreLoaded + " isUiThread: "
                + isUiThread + " mPreloadActivityHashcode: " + mPreloadActivityHashcode
                + " activity.hashCode(): " + activity.hashCode());
        // On the calling thread the whole inflation runs synchronously, and the caller waits for
        // it.
        if (isUiThread) {
            doPreLoad(activity);
        } else {
            task = new BNWorkerNormalTask<String, String>("preLoad - RouteResultCacheView", null) {
                @Override
                protected String execute() {
                    // Prepares a Looper only when the worker thread has none, since Looper.prepare
                    // throws if called twice on one thread.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    RouteResultCacheView.doPreLoad(activity);
                    return null;
                }
            };
            BNWorkerCenter.getInstance().submitNormalTask(task, new BNWorkerConfig(
                    100, 0));
        }
    }

    /**
     * Synchronized with preLoadView and clearViews, so two preloads, or a preload and a clear, do
     * not interleave on the static fields. isPreLoaded stays false for the whole run and becomes
     * true only on success, together with the activity hash.
     */
    private static synchronized void doPreLoad(Activity activity) {
        try {
            isPreLoaded = false;
            if (preLoadView(activity)) {
                isPreLoaded = true;
                mPreloadActivityHashcode = activity.hashCode();
            } else {
                // A missing panel, whether from an inflate failure or an interrupt, discards all
                // panels, including the ones that succeeded, and forgets the activity.
                isPreLoaded = false;
                // 预加载失败时，清理可能存在的资源
                clearViews();
                mPreloadActivityHashcode = -1;
            }
        } catch (Exception e) {
            // An exception escaping the loaders is only logged; isPreLoaded stays false, so the
            // next preLoad runs again.
            LogUtil.e("doPreLoad", "system.err doPreload， e = " + e);
        }
    }

    /**
     * A loader that returned early because of an interrupt leaves its flag false, so the result is
     * false and doPreLoad clears everything.
     */
    private static synchronized boolean preLoadView(final Activity activity) {
        final long startTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "preLoadView",
                    "start pre load view!!!");
        }

        preLoadHeadPanel(activity);
        preLoadCenterPanel(activity);
        preLoadBottomPanel(activity);
        preLoadScreenPanel(activity);

        long endTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "preLoadView",
                    "end pre load view!!!, costTime = " + (endTime - startTime));
        }

        return isPreLoadHeadPanel && isPreLoadCenterPanel && isPreLoadBottomPanel
                && isPreLoadScreenPanel;
    }

    /**
     * The head panel has no views; it is marked loaded at once, so it never makes preLoadView
     * fail.
     */
    private static void preLoadHeadPanel(Activity activity) {
        isPreLoadHeadPanel = true;
    }

    private static void preLoadCenterPanel(Activity activity) {
        // A panel kept from an earlier interrupted run is not inflated again, because
        // interruptPreLoad keeps panels whose flag is already true.
        if (isPreLoadCenterPanel) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadCenterPanel",
                        "isAlready preload center panel!!!");
            }
            return;
        }
        // An interrupt seen before inflating returns with the flag still false.
        if (isInterruptPreLoad) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadCenterPanel",
                        "interrupt preload center panel before start!!!");
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "preLoadCenterPanel",
                    "start pre load view!!!");
        }

        if (sCenterPanelRootView == null) {
            try {
                // Inflated with no parent, so the view is not attached anywhere until some caller
                // adds it.
                sCenterPanelRootView = (BNUIBoundRelativeLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.nsdk_layout_route_result_page_center, null, false);
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "preLoadCenterPanel --> load sCenterCardRootView Exception, e = "
                            + e.toString());
                }
                isPreLoadCenterPanel = false;
                sCenterPanelRootView = null;
                return;
            }
        }

        isPreLoadCenterPanel = true;

        // interruptPreLoad may have run during inflation, seen the flag still false and cleared a
        // view that was not assigned yet. This second check catches that case and drops the newly
        // inflated view.
        if (isInterruptPreLoad) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadCenterPanel",
                        "interrupt preload center panel after end!!!");
            }
            isPreLoadCenterPanel = false;
            clearCenterPanel();
        }

        long endTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "preLoadCenterPanel",
                    "end pre load view!!!, costTime = " + (endTime - startTime));
        }
    }

    /**
     * Builds the bottom panel in steps: the root layout; its loading view and tab container, found
     * by id; a tab view placed into the container; and separately inflated ETA and foot bar views.
     * Each step runs only when its field is null. A failure at any step nulls that field and every
     * field set before it, so the panel is kept whole or not at all.
     */
    private static void preLoadBottomPanel(final Activity activity) {
        if (isPreLoadBottomPanel) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadBottomPanel",
                        "isAlready preload bottom panel!!!");
            }
            return;
        }
        if (isInterruptPreLoad) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadBottomPanel",
                        "interrupt preload bottom panel before start!!!");
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "preLoadBottomPanel",
                    "start pre load view!!!");
        }

        // 加载底部悬浮卡片控件
        if (sBottomPanelRootView == null) {
            try {
                sBottomPanelRootView = LayoutInflater.from(activity)
                        .inflate(R.layout.nsdk_layout_route_result_page_bottom, null, false);
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG,
                            "preLoadBottomPanel --> load sBottomCardRootView Exception, e = "
                                    + e.toString());
                }
                sBottomPanelRootView = null;
                isPreLoadBottomPanel = false;
                return;
            }
        }

        // 加载底部悬浮卡片控件中子控件sLoadingView
        if (sLoadingView == null) {
            try {
                if (sBottomPanelRootView != null) {
                    sLoadingView = (BNLoadingView) sBottomPanelRootView.findViewById(R.id.route_loading_view);
                }
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG,
                            "preLoadBottomPanel --> load sLoadingView Exception, e = "
                                    + e.toString());
                }
                isPreLoadBottomPanel = false;
                sBottomPanelRootView = null;
                sLoadingView = null;
                return;
            }
        }

        // 加载底部悬浮卡片控件中子控件sTabContainer
        if (sTabContainer == null) {
            try {
                if (sBottomPanelRootView != null) {
                    sTabContainer = (ViewGroup) sBottomPanelRootView.findViewById(R.id.route_tabs_container);
                }
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG,
                            "preLoadBottomPanel --> load sTabContainer Exception, e = "
                                    + e.toString());
                }
                isPreLoadBottomPanel = false;
                sBottomPanelRootView = null;
                sLoadingView = null;
                sTabContainer = null;
                return;
            }
        }

        // 加载底部悬浮卡片控件中子控件sTabView
        if (sTabView == null) {
            try {
                // Built with the application context, unlike the views inflated from the activity.
                sTabView = new RouteResultTabView(activity.getApplicationContext());
                sTabView.initTabsView();
                if (sTabContainer == null) {
                    sTabView = null;
                }
                // Detaches the tab view from any earlier parent by clearing that parent's
                // children. The container is then emptied so it holds only this tab view. A null
                // container makes the removeAllViews call throw, and the catch then resets the
                // whole bottom panel.
                if (sTabView != null && sTabView.getParent() != null) {
                    ((ViewGroup) sTabView.getParent()).removeAllViews();
                }
                sTabContainer.removeAllViews();
                sTabContainer.addView(sTabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "preLoadView --> load sTabView Exception, e = " + e.toString());
                }
                isPreLoadBottomPanel = false;
                sBottomPanelRootView = null;
                sLoadingView = null;
                sTabContainer = null;
                sTabView = null;
                return;
            }
        }
        // 加载底部悬浮卡片控件中子控件sEtaView
        if (sEtaView == null) {
            try {
                // The ETA and foot bar views are inflated on their own with no parent, not looked
                // up inside the bottom root.
                sEtaView = LayoutInflater.from(activity).inflate(R.layout.nsdk_layout_rr_history_eta, null, false);
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "preLoadView --> load sEtaView Exception, e = " + e.toString());
                }
                isPreLoadBottomPanel = false;
                sBottomPanelRootView = null;
                sLoadingView = null;
                sTabContainer = null;
                sTabView = null;
                sEtaView = null;
                return;
            }
        }

        // 加载底部悬浮卡片控件中子控件sFootBarView
        if (sFootBarView == null) {
            try {
                sFootBarView = LayoutInflater.from(activity).inflate(R.layout.nsdk_layout_route_result_bottom_foot, null, false);
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "preLoadView --> load sRouteDetailView Exception, e = " + e.toString());
                }
                isPreLoadBottomPanel = false;
                sBottomPanelRootView = null;
                sLoadingView = null;
                sTabContainer = null;
                sTabView = null;
                sEtaView = null;
                sFootBarView = null;
                return;
            }
        }

        isPreLoadBottomPanel = true;

        // Same late-interrupt check as the center panel; clearBottomPanel drops all six bottom
        // views and the flag.
        if (isInterruptPreLoad) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadBottomPanel",
                        "interrupt preload bottom panel after end!!!");
            }
            isPreLoadBottomPanel = false;
            clearBottomPanel();
        }

        long endTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "preLoadBottomPanel",
                    "end pre load view!!!, costTime = " + (endTime - startTime));
        }
    }

    /**
     * Inflates the screen overlay layout with no parent, following the same skip, interrupt and
     * failure rules as the center panel.
     */
    private static void preLoadScreenPanel(Activity activity) {
        if (isPreLoadScreenPanel) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadScreenPanel",
                        "isAlready preload screen panel!!!");
            }
            return;
        }
        if (isInterruptPreLoad) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadScreenPanel",
                        "interrupt preload screen panel before start!!!");
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "preLoadScreenPanel",
                    "start pre load view!!!");
        }

        if (sScreenPanelRootView == null) {
            try {
                sScreenPanelRootView = LayoutInflater.from(activity)
                        .inflate(R.layout.nsdk_layout_route_result_page_screen, null, false);
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "preLoadScreenPanel --> load sScreenPanelRootView Exception, e = "
                            + e.toString());
                }
                isPreLoadScreenPanel = false;
                sScreenPanelRootView = null;
                return;
            }
        }

        isPreLoadScreenPanel = true;

        if (isInterruptPreLoad) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "preLoadScreenPanel",
                        "interrupt preload center panel after end!!!");
            }
            isPreLoadBottomPanel = false;
            // clearScreenPanel also resets the screen flag that was set just above.
            clearScreenPanel();
        }

        long endTime = System.currentTimeMillis();
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "preLoadScreenPanel",
                    "end pre load view!!!, costTime = " + (endTime - startTime));
        }
    }

    /**
     * Takes no lock, so it can run while a preload holds one. It raises the flag the loaders poll,
     * cancels the worker task, and clears only the panels whose flag is still false, keeping
     * finished panels for reuse. A panel being inflated at this moment is caught by that loader's
     * after-inflate check.
     */
    public static void interruptPreLoad() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "interruptPreLoad --> start force interrupt pre load view!!!");
        }
        isInterruptPreLoad = true;

        if (task != null) {
            BNWorkerCenter.getInstance().cancelTask(task, true);
        }

        // The checks are per panel: if, say, only the center panel finished, the head, bottom and
        // screen panels are cleared.
        if (!isPreLoadHeadPanel) {
            clearHeadPanel();
        }

        if (!isPreLoadCenterPanel) {
            clearCenterPanel();
        }

        if (!isPreLoadBottomPanel) {
            clearBottomPanel();
        }

        if (!isPreLoadScreenPanel) {
            clearScreenPanel();
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "interruptPreLoad --> end force interrupt pre load view!!!");
        }
    }

    /**
     * These getters read the volatile flags without the lock, so a value may change right after it
     * is read.
     */
    public static boolean isPreLoadHeadPanel() {
        return isPreLoadHeadPanel;
    }

    public static boolean isPreLoadCenterPanel() {
        return isPreLoadCenterPanel;
    }

    public static boolean isPreLoadBottomPanel() {
        return isPreLoadBottomPanel;
    }

    public static boolean isPreLoadScreenPanel() {
        return isPreLoadScreenPanel;
    }

    /**
     * Resets the interrupt and completion flags and drops every cached view, but keeps
     * mPreloadActivityHashcode. preLoad calls it when the activity changes, and doPreLoad calls it
     * after a failed run.
     */
    public static synchronized void clearViews() {
        isInterruptPreLoad = false;
        isPreLoaded = false;
        clearHeadPanel();
        clearCenterPanel();
        clearBottomPanel();
        clearScreenPanel();
    }

    private static void clearHeadPanel() {
        isPreLoadHeadPanel = false;
    }

    /**
     * Clearing only nulls the references; no view is removed from a parent here.
     */
    private static void clearCenterPanel() {
        isPreLoadCenterPanel = false;
        sCenterPanelRootView = null;
    }

    private static void clearBottomPanel() {
        isPreLoadBottomPanel = false;
        sBottomPanelRootView = null;
        sTabContainer = null;
        sLoadingView = null;
        sTabView = null;
        sEtaView = null;
        sFootBarView = null;
    }

    private static void clearScreenPanel() {
        isPreLoadScreenPanel = false;
        sScreenPanelRootView = null;
    }
}
