/*
 * Keeps a tip banner above the car route results in step with the route the user has selected.
 * Callers store tips per route index in tipsList, either directly, by path id through
 * routeMrslMap, or as global tips copied to all three routes. refreshBanners picks each route's
 * top tip using the tips controller's priority, decides whether all routes share one persistent
 * tip, and resets the visible and closed flags. onRouteChange draws the chosen route's tip into
 * the shared CarYBannerView and arms a hide timer on a looper handler. Those timer messages and
 * the close paths hide the banner, mark routes closed and raise red points, which are reported
 * through YellowBannerCallback.
 */
package com.baidu.baidumaps.route.car.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

import com.baidu.galdera.R;
import com.baidu.baidumaps.route.car.model.CarLimitEvent;
import com.baidu.baidumaps.route.car.model.RouteCarCloseEvent;
import com.baidu.baidumaps.route.car.model.RouteCarTips;
import com.baidu.baidumaps.route.car.model.RouteCarTips.RouteTipItem;
import com.baidu.baidumaps.route.car.widget.CarYBannerView;
import com.baidu.baidumaps.route.util.PlateUtil;
import com.baidu.navisdk.module.yellowtips.RouteCarYBannerUtils;
import com.baidu.baidumaps.route.util.RoutePreferences;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.control.NavCommonFuncController;
import com.baidu.baidunavis.control.NaviLogger;
import com.baidu.baidunavis.util.NavLog;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.widget.MToast;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.yellowtips.controller.BNYellowBannerTipsController;
import com.baidu.navisdk.module.yellowtips.model.BNYellowBannerTipsModel;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;
import com.baidu.platform.comapi.util.BMEventBus;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton. The constructor is private, and getInstance() returns the static instance, building a
 * new one after destroy() has set it to null.
 */
public class RouteCarYBannerControl2 {
    /**
     * Tip type codes. They are the keys of each route's tip map and the tipType of RouteTipItem.
     * They also drive the priority lookup, the background colour, the close button and the
     * removable and persistent checks below.
     */
    public interface YBannerType {
        final static int Online_To_Offline = 0;     //Online to offline
        final static int Offline_To_Online = 1;     //Offline to online
        final static int Net_error = 2;     // Net Error
        final static int CarPlate_Num = 3;     //car plate number
        final static int Car_Info = 4;     //car info
        final static int Cloud_Not_Government = 5;
        final static int Cloud_Government= 6;
        final static int Castrol_Tip = 7;     //曝光Tip
        final static int Operation_Tip = 23;     //运营tip
        final static int Track = 9;         //Track
        final static int Ugc_Info = 10;     //Ugc info
        final static int Long_Dis_Weather = 11;     //Long dis weather
        final static int Long_Dis_Service = 12;     //Long dis service
        final static int End_Correction = 13;   //End point correction
        final static int Ferry = 14;    //Ferry
        final static int Route_Sort = 15;   //Route sort.
        final static int Online_First = 16;    //"算路优先"
        final static int Route_Pass = 17;   //"途径信息"
        final static int Route_Avoid = 20;
        final static int Point_Remind = 21;
        final static int Nav_Light = 8;
    }

    /**
     * onRouteChange calls this with true and the tip when the selected route's top tip is
     * Point_Remind, and with false and null otherwise.
     */
    public static interface BannerRouteListener {
        /**
         * Some route blue banner tips has changed status.Pass the status to
         * controller.
         * @param show
         * @param tipItem
         */
        void onRouteBannerChanged(boolean show,RouteCarTips.RouteTipItem tipItem);
    }

    /**
     * The host screen implements this. This class calls it to report banner visibility and height,
     * red points, and the closing of the car box.
     */
    public interface YellowBannerCallback {
        /**
         * Notify the callbacker to refresh car tab box information.
         */
        void updateCarBoxCallBack();

        /*
        * yaw banner is show or off,call back
        * */
        void yellowBannerViewShow(boolean isShow, int height);

        /*
        * car box hide,call back
        * */
        void informCarBoxClosed();

        /*
        * jump to eta tab using ctrl
        * */
        void jumpToEtaTab();

        /*
        * jump to online route plan
        * */
        void transOnlineRoutePlan();

        /*
        * the current tab is view all tab
        * */
        boolean isViewAllStatus();

        /**
         * show red point view on setting tab
         */
        void showRedPointView(boolean isShow);
    }

    /**
     * Upper bound on routes. It sizes tipsPerRoute, the flag arrays and the tip maps, and it caps
     * getRouteCountNums.
     */
    private static final int MAX_ROUTE_COUNTS = 3;

    /**
     * Background codes stored in RouteTipItem.backGroundId. They pick the drawable, the close icon
     * and the text colour in the three getters near the end of the class.
     */
    public static final int YELLOW_BACKGROUND = 0;
    public static final int WHITE_BACKGROUND = 1;
    public static final int RED_BACKGROUND = 2;
    /**
     * Used when a banner type has no entry in bgColorTypes; it equals WHITE_BACKGROUND.
     */
    private static final int DEFAULT_BACKGROUND = 1;

    private final static String TAG = "RouteCarYBannerControl";

    /**
     * Set by the quick-close action. From then on, addRouteCarYBanner drops every CarPlate_Num
     * tip. reset() leaves this flag alone.
     */
    private boolean quickClosePlateClicked = false;

    private BannerRouteListener bannerListener = null;

    CarYBannerView bannerView = null;

    /**
     * Maps a route index to its path id. addRouteIndexToMrsl fills it, convertMrsl reads it to
     * resolve path ids, and getRouteCountNums reads it to count routes.
     */
    private ConcurrentHashMap<Integer,String> routeMrslMap = new ConcurrentHashMap<Integer,String>();

    /**
     * Hide timer delay in milliseconds. It is 20000 until refreshBanners replaces it with the
     * controller's show time converted to milliseconds.
     */
    private int timsCounts = 20000;

    // the first priority tip for each route.
    private RouteTipItem[] tipsPerRoute = null;

    // the routes counts
    private int routeCountNums = 1;

    /**
     * Route whose tip was last drawn. onRouteChange sets it, and the timers, dismissal and click
     * handling act on it.
     */
    private int curRouteIndex = 0;

    // true,when all routes has the same type of blue banner tips.
    private boolean sameTypeForAllRoutes = false;

    /**
     * Per route, whether its banner should be on screen. refreshBanners sets every entry to true,
     * timers and dismissals set entries to false, and showAllBanners and setBannerVisible set them
     * back.
     */
    private boolean[] mainViewVisibleFlag = null;

    /**
     * Per route, whether its tip has been closed or has timed out. It lets red points rise only on
     * the first close and stops onRouteChange from arming the timer again.
     */
    private boolean[] hasClosedArr = null;

    // need to reset and update.
    private boolean needsRefresh = true;

    // handler to handle the time counts.
    private MainLooperHandler countTimesHandle = null;

    /**
     * Message codes for the hide timers: one for each route index 0 to 2, plus a global one used
     * when all routes share one tip.
     */
    private final static int WHAT_FIRST_ROUTE_TIMES_COUNT = 1;
    private final static int WHAT_SECOND_ROUTE_TIMES_COUNT = 2;
    private final static int WHAT_THIRT_ROUTE_TIMES_COUNT = 3;
    private final static int WHAT_GLOBAL_ROUTE_TIMES_COUNT = 4;

    /**
     * Created when the class loads, so the constructor's preference reads run then. destroy() sets
     * it to null and getInstance() builds a new one.
     */
    private static RouteCarYBannerControl2 instance = new RouteCarYBannerControl2();

    // true once the show statistic for the current banners was recorded.
    private boolean hasLocalCount = false;
    /**
     * Preference keys for three values: how many sessions the same car plate tip was shown, that
     * tip's subtitle, and whether the first-time red point is still pending.
     */
    private static final String YBANNER_CAR_PLATE_FLAG = "local.count.time";
    private static final String YBANNER_CAR_PLATE_TITLE_FLAG = "local.count.title";
    private static final String YBANNER_CAR_RED_POINT_FLAG = "local.red.point";
    /**
     * Static values that every new instance reloads from preferences in its constructor.
     */
    private static int localCountTime;
    private static String subLocalTitle;
    private static final String PLATE_LIMIT_OPEN = "plate_limit_open";

    /**
     * Per route red point state. onRouteChange and setRedPointViewStatus pass the current route's
     * entry to the host.
     */
    private boolean[] redPointViewFlag = null;

    private boolean hasNetCheck = false;

    public boolean firstReset = true;
    public boolean firstRouteReset = true;

    /**
     * onRouteChange hands a Point_Remind tip to the listener only while this is true. reset() sets
     * it back to true.
     */
    public boolean quickCloseAllowed = true;

    public boolean isRouteBannerShowing = false;

    public boolean isOnlineRouteShowing = false;

    /**
     * While true, setBannerShownForRoute ignores requests to show the banner.
     */
    public boolean isBannerSuppressed = false;

    /**
     * While true, addGlobalBanner returns at once and stores nothing.
     */
    public boolean isGlobalBannerBlocked = false;

    /**
     * Set when a CarPlate_Num click opens the plate settings page.
     */
    public boolean plateSettingPending = false;

    private YellowBannerCallback bannerCallback = null;

    /**
     * Makes the Online_To_Offline, Online_First and Offline_To_Online global banners load at most
     * once until reset().
     */
    private boolean hasLoadedGlobalBanner = false;

    /**
     * Loads the persisted car plate count, its subtitle and the first-time red point flag. With no
     * navigation context, the readers fall back to zero, an empty title and false.
     */
    private RouteCarYBannerControl2() {
        localCountTime = getPreferenceLocalCountTime();
        subLocalTitle = getPreferenceLocalSubTitle();
        isShowRedPointCacheFlag = getPreferenceLocalRedPoint();
    }

    public void setBannerListener(BannerRouteListener listener) {
        bannerListener = listener;
    }

    public void addRouteIndexToMrsl(int routeIndex, String pathMd5) {
        // Negative indexes and null or empty path ids are ignored. Every stored value is therefore
        // non-null, which lets convertMrsl call equals on it.
        if (routeIndex>=0 && pathMd5!=null && pathMd5.length()>0) {
            routeMrslMap.put(routeIndex, pathMd5);
        }
    }

    public void setBannerCallback(YellowBannerCallback callback){
        bannerCallback = callback;
    }

    /**
     * Counts the registered routes. It returns 1 when none are registered or when more than
     * MAX_ROUTE_COUNTS are. Example: two entries give 2, while zero or four entries give 1.
     */
    private int getRouteCountNums() {
        if (routeMrslMap!=null) {
            int counts = routeMrslMap.keySet().size();
            if (counts>0 && counts<=MAX_ROUTE_COUNTS) {
                return counts;
            }
        }
        return 1;
    }

    /**
     * Once localCountTime reaches 3, this drops each route's CarPlate_Num tip whose subtitle
     * matches the remembered one and whose assistInfo is "1". Example: three sessions with the
     * same subtitle raise the count to 3 in onRouteChange, and the next refreshBanners removes the
     * tip. The break stops iterating the map right after the removal.
     */
    private void checkHasLocalData() {
        if (localCountTime>=3 && tipsList!=null) {
            for (int i=0; i<tipsList.size(); i++) {
                if (tipsList.get(i) != null) {
                    Set<Integer> keys = tipsList.get(i).keySet();
                    for (Integer tipType : keys) {
                        if (tipType == YBannerType.CarPlate_Num) {
                            String assistInfo = tipsList.get(i).get(tipType).assistInfo;
                            String title = tipsList.get(i).get(tipType).subTitle;
                            if (title != null && title.equals(subLocalTitle) && "1".equals(assistInfo)) {
                                tipsList.get(i).remove(tipType);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * call this method when update all banners.
     * refresh all routes blue banner tips priority.
     */
    public synchronized void refreshBanners() {
        // Marks the view for a full redraw on the next onRouteChange. The controller's show time
        // is in seconds, so 5 becomes 5000 ms. Pending hide timers are cancelled so they cannot
        // act on the flags rebuilt below.
        needsRefresh = true;
        timsCounts = BNYellowBannerTipsController.getInstance().getShowTime()*1000;
        resetAllTimesCounts();
        // Must run before the priority pass, so a removed car plate tip cannot become a route's
        // top tip.
        checkHasLocalData();
        if (tipsPerRoute == null) {
            tipsPerRoute = new RouteCarTips.RouteTipItem[MAX_ROUTE_COUNTS];
        }
        RouteCarTips.RouteTipItem data = null;
        // Every slot is recomputed, including routes beyond routeCountNums. getPriorityTip returns
        // null for an empty or missing map.
        for (int i=0; i<MAX_ROUTE_COUNTS; i++) {
            data = getPriorityTip(i);
            tipsPerRoute[i] = data;
        }
        // This may set some slots back to null; getTipForRoute later fills them from the tips that
        // remain.
        resolveMixYBannerData();

        if (mainViewVisibleFlag == null) {
            mainViewVisibleFlag = new boolean[MAX_ROUTE_COUNTS];
        }
        // After a refresh, every route starts visible and not closed.
        for (int i=0; i<MAX_ROUTE_COUNTS; i++) {
            mainViewVisibleFlag[i] = true;
        }
        if (hasClosedArr==null) {
            hasClosedArr = new boolean[MAX_ROUTE_COUNTS];
        }
        for (int i=0; i<MAX_ROUTE_COUNTS; i++) {
            hasClosedArr[i] = false;
        }

        // sameTypeForAllRoutes ends true only when each counted route has a top tip, all of them
        // share one tipType, and that type passes isPersistentType. Example: two routes both
        // topped by Online_First give true. If route 1 is topped by Track, the types differ and it
        // stays false.
        routeCountNums = getRouteCountNums();
        for (int i=0; i<routeCountNums; i++) {
            if (tipsPerRoute[i] ==null) {
                sameTypeForAllRoutes = false;
                return;
            }
        }
        // Safe here, because the loop above returned if any counted slot was null.
        int lastIndex = tipsPerRoute[0].tipType;
        for (int i=1; i<routeCountNums; i++) {
            if (lastIndex!=tipsPerRoute[i].tipType) {
                sameTypeForAllRoutes = false;
                return;
            }
        }
        // all routes share the same tipType
        if (isPersistentType(lastIndex)==true) {
            sameTypeForAllRoutes = true;
        } else {
            sameTypeForAllRoutes = false;
        }
    }

    /**
     * Alternate route changed.Need to update the top widgets.
     * @param index
     */
    public void onRouteChange(final int index) {
        // Views are touched only on the main looper. When called from another thread, the call is
        // posted again as a handler message and this invocation returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new BNMainLooperHandler() {

                @Override
                public void onMessage(Message msg) {
                    onRouteChange(index);
                }
            }.sendEmptyMessage(0);
            return;
        }
        NavLog.e(TAG, "routeChange()" + index);
        RouteCarTips.RouteTipItem data = null;
        data = getTipForRoute(index);
        curRouteIndex = index;
        if (data != null) {
            // Point_Remind tips go to the listener instead of this banner. That happens only while
            // quick close is allowed and no route or online banner is showing. The banner itself
            // is hidden either way.
            if (data.tipType == YBannerType.Point_Remind) {
                if (bannerListener!=null && getInstance().quickCloseAllowed
                        && !isRouteBannerShowing && !isOnlineRouteShowing) {
                    bannerListener.onRouteBannerChanged(true, data);
                }
                setBannerVisible(false);
                return;
            } else {
                // Any other tip clears a blue banner the listener may still be showing.
                if (bannerListener!=null) {
                    bannerListener.onRouteBannerChanged(false, null);
                }
            }
        }
        if (data == null) {
            setBannerVisible(false);
            if (bannerListener != null) {
                bannerListener.onRouteBannerChanged(false, null);
            }
        }
        // The view is created lazily, so the hide calls above can run while it is still null;
        // setBannerVisible checks for that.
        if (bannerView == null) {
            bannerView = new CarYBannerView(NaviManager.getInstance().getContext());
        }
        // There is nothing to draw without a tip, or before refreshBanners has built the flag
        // arrays.
        if (data == null || mainViewVisibleFlag==null || mainViewVisibleFlag.length<=index) {
            return;
        }
        // When all routes share one tip, it was already drawn after the last refresh. Switching
        // routes then keeps the banner and its global timer as they are.
        if (needsRefresh == false && sameTypeForAllRoutes == true) {
            return;
        }
        // Nav_Light banners have no close button; every other type shows one.
        if (data.tipType == YBannerType.Nav_Light) {
            if (bannerView.getCloseButton() != null) {
                bannerView.getCloseButton().setVisibility(View.GONE);
            }
        } else {
            if (bannerView.getCloseButton() != null) {
                bannerView.getCloseButton().setVisibility(View.VISIBLE);
            }
        }

        if (bannerView.getIconView()!=null) {
            bannerView.getIconView().setVisibility(View.VISIBLE);
        }
        // Cleared here, so the shared-tip shortcut above applies from the next route change on.
        needsRefresh = false;
        if (hasCloseButton(data.tipType) == true) {
            bannerView.setHasCloseButton(true);
        } else {
            bannerView.setHasCloseButton(false);
        }
        String iconUrl = null;
        String contentValue = data.title;
        // Castrol tip takes its icon and text prefix from the cloud config
        if (data.tipType == YBannerType.Castrol_Tip) {
            // Both cloud values are optional. Without a URL, the icon below is loaded by iconId.
            // The text prefix is placed in front of the tip title.
            if (CloudlConfigDataModel.getInstance().mCommonConfig!=null) {
                if (!TextUtils.isEmpty(CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowIconURL)) {
                    iconUrl = CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowIconURL;
                }
                if (!TextUtils.isEmpty(CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowText)) {
                    contentValue = CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowText+contentValue;
                }
            }
        }

        if (bannerView.getIconView()!=null) {
            // An iconId of -1 hides the icon, as with the Online_First and Offline_To_Online
            // global tips added here.
            if (data.iconId==-1) {
                bannerView.getIconView().setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(iconUrl)) {
                    BNYellowBannerTipsController.getInstance().loadImage(bannerView.getIconView(), data.iconId);
                } else {
                    BNImageLoader.getInstance().displayImage(iconUrl, bannerView.getIconView());
                }
            }
        }

        String contentStr = new String(contentValue);
        if (bannerView.getContentTextView()!=null) {
            NaviLogger.logError(TAG, "yaw banner,content = " + contentValue);
            NaviLogger.logError(TAG, "yaw banner,contentStr = " + contentStr);
            // A quick-close Car_Info tip gets the localized suffix. The plain text decides whether
            // a full stop is added first. When the HTML has a font tag, the suffix goes before the
            // last closing tag so it takes that span's styling. Example: "a<font>b</font>" becomes
            // "a<font>b。suffix</font>".
            if (isQuickCloseCategory(data)) {
                String str = Html.fromHtml(contentStr).toString();
                String addContent = BaiduNaviApplication.getInstance().getString(R.string.nsdk_string_yaw_quick_close_suffix);
                if (!str.endsWith("。") && !str.endsWith(".")) {
                    addContent = "。" + addContent;
                }
                if (contentStr.contains("</font>")) {
                    int lastFontEnd = contentStr.lastIndexOf("</font>");
                    contentStr = contentStr.substring(0, lastFontEnd) + addContent + contentStr.substring(lastFontEnd);
                } else {
                    contentStr = contentStr + addContent;
                }
                NaviLogger.logError(TAG, "yaw banner,quick close content = " + contentStr);
            }
            // The content is rendered as HTML, and the text colour follows the background code.
            UIUtils.setLineFeedText(bannerView.getContentTextView(), Html.fromHtml(contentStr));
            bannerView.getContentTextView().setTextColor(getLocalYawTitleColor(data.backGroundId));
        }

        NaviLogger.logError(TAG, "yaw banner,bg id="+data.backGroundId);
        setYBannerView(data.backGroundId);
        // A shared tip uses the single global timer. Otherwise a route's timer is armed only while
        // that route is visible and not yet closed.
        if (sameTypeForAllRoutes == true) {
            // show the first top view.
            setBannerVisible(true);
            scheduleHideTimer(curRouteIndex);
        } else {
            if (mainViewVisibleFlag[index] == true) {
                // pop up to top
                if (hasClosedArr!=null && hasClosedArr[index]==false) {
                    scheduleHideTimer(curRouteIndex);
                }
                setBannerVisible(true);
            } else {
                setBannerVisible(false);
            }
        }
        // The show statistic and the car plate counting run once until reset() clears
        // hasLocalCount, not on every route change.
        if (hasLocalCount == false) {
            hasLocalCount = true;
            UserOPController.getInstance().add("2.h.1", data.tipType+"", null, null);
            // A car plate tip with assistInfo "1" counts sessions. The same subtitle adds one,
            // while a new subtitle restarts the count at 1 and is remembered. The result is saved
            // and later read by checkHasLocalData.
            if (data.tipType == YBannerType.CarPlate_Num && "1".equals(data.assistInfo)) {
                if (subLocalTitle == null) {
                    subLocalTitle = data.subTitle;
                }
                if (subLocalTitle==null || subLocalTitle.equals(data.subTitle)) {
                    localCountTime++;
                } else {
                    subLocalTitle = data.subTitle;
                    localCountTime = 1;
                }
                savePreferenceCounts();
            }
        }

        // Passes the red point state of the now current route to the host.
        if (redPointViewFlag!=null && curRouteIndex>=0 && curRouteIndex<redPointViewFlag.length
                && bannerCallback!=null) {
            bannerCallback.showRedPointView(redPointViewFlag[curRouteIndex]);
        }
        RouteCarYBannerUtils.setRouteBubbleShow(true);
    }

    /**
     * Applies the drawable and close icon for a background code. bannerView must already exist,
     * which onRouteChange ensures before calling.
     */
    public void setYBannerView(int backGroundId) {
        if (bannerView.getBannerLayout() != null) {
            bannerView.getBannerLayout().setBackgroundResource(getBgDrawableId(backGroundId));
        }

        if (bannerView.getCloseButton() != null) {
            bannerView.getCloseButton().setImageResource(getCloseDrawableId(backGroundId));
        }
    }

    /**
     * True only for a Car_Info tip when curCityIsHomeCity() holds and the route is not long
     * distance. Such tips get the quick-close suffix, and a click on them closes the limit instead
     * of opening a page.
     */
    private boolean isQuickCloseCategory(RouteCarTips.RouteTipItem data) {
        NaviLogger.logError(TAG, "hitQuickCloseCategory data.tipType=" + data.tipType);

        boolean result = (data.tipType == YBannerType.Car_Info && !curCityIsHomeCity() && isStartEndInSameCity());
        NaviLogger.logError(TAG, "hitQuickCloseCategory result=" + result);
        return result;
    }

    private boolean curCityIsHomeCity() {
        boolean result = true;
        NaviLogger.logError(TAG, "curCityIsHomeCity = " + result);
        return result;
    }

    private void debugToast(int tipType) {
        if (LogUtil.LOGGABLE && tipType == YBannerType.Car_Info) {
            String result = "tipType:" + YBannerType.Car_Info +
                    " 定位=" + "常驻:" + curCityIsHomeCity()
                    + " 起终同城:" + isStartEndInSameCity()
                    + " 新能源:" + PlateUtil.getInstance().isNewEnergyCar();

            MToast.show(result);
        }
    }

    private boolean isStartEndInSameCity() {
        // Start and end count as the same city when the long distance model's flag is false.
        boolean result = !LongDistanceNaviModel.getInstance().isLongDistance;
        NaviLogger.logError(TAG, "isStartEndInSameCity="+result);
        return result;
    }

    /**
     * When the top tips mix persistent and route-specific types, the persistent ones are dropped
     * from every route. The first loop stops at the first empty slot. Example: route 0 topped by
     * Online_First and route 1 by Ferry gives both kinds. All persistent entries are then removed
     * from both maps, and slot 0 is nulled so it is recomputed from the remaining tips.
     */
    private void resolveMixYBannerData() {
        boolean hasRoutesTips = false;
        boolean hasGLobalTips = false;
        for (int i=0; i<MAX_ROUTE_COUNTS; i++) {
            if (tipsPerRoute[i]==null) {
                break;
            }
            if (isPersistentType(tipsPerRoute[i].tipType) == true) {
                hasGLobalTips = true;
            } else {
                hasRoutesTips = true;
            }
        }
        if (hasGLobalTips && hasRoutesTips) {
            for (int i=0; i<MAX_ROUTE_COUNTS; i++) {
                if (tipsPerRoute[i]==null) {
                    continue;
                }
                // delete the data in the whole tips for every route
                Iterator<Map.Entry<Integer, RouteTipItem>> iter = tipsList.get(i).entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, RouteTipItem> entry = iter.next();
                    if (isPersistentType(entry.getKey())) {
                        iter.remove();
                    }
                }

                // reset the first data for every route
                if (isPersistentType(tipsPerRoute[i].tipType)) {
                    tipsPerRoute[i]=null;
                }
            }
        }
    }

    /**
     * One map per route index, keyed by tipType. It holds every candidate tip, and the top one is
     * picked from it.
     */
    private List<HashMap<Integer,RouteTipItem>> tipsList = new ArrayList<HashMap<Integer,RouteTipItem>>();

    /**
     * Builds MAX_ROUTE_COUNTS empty maps only when the list is empty. Filled maps are kept, and a
     * list cleared by reset() is rebuilt on the next add.
     */
    private void ensureTipLists() {
        if (tipsList!=null && tipsList.size()>0) {
            return;
        }
        for (int i=0; i<MAX_ROUTE_COUNTS; i++) {
            HashMap<Integer,RouteTipItem> map = new HashMap<Integer,RouteTipItem>();
            if (tipsList!=null) {
                tipsList.add(map);
            }
        }
    }

    public static RouteCarYBannerControl2 getInstance() {
        // Builds a new instance after destroy() has cleared the field. The new instance starts
        // with fresh state and reloaded preferences.
        if (instance == null) {
            instance = new RouteCarYBannerControl2();
        }

        return instance;
    }

    public boolean addRouteCarYBanner(int routeIndex,
                            int tipType,
                            int iconType,
                            String title,
                            String desc,
                            String assistInfo,
                            int backGroundId,
                            List<Cars.Content.YellowTipsList.end_button_info> end_button_info) {
        // An empty title counts as handled: nothing is stored and true is returned.
        if (TextUtils.isEmpty(title)) {
            return true;
        }
        // Car plate prompts are dropped when a plate number exists and bit 0x20 of the route
        // preference is set. They are also dropped after the quick-close action.
        if (tipType == YBannerType.CarPlate_Num) { // car plate
            if (!TextUtils.isEmpty(PlateUtil.getInstance().getCarNum())) {
                if ((NaviManager.getInstance().getRoutePreference() & 0x20) != 0) {
                    return true;
                }
            }
            if(quickClosePlateClicked) {
                NaviLogger.logError(TAG, "Already clicked QuickCloseBtn,will not show car plate setting yaw");
                return true;
            }
        }

        NavLog.e(TAG, "addRouteCarYBanner:" +
                "routedex:" + routeIndex +
                ",tipType" + tipType +
                ",iconType:" + iconType +
                ",title:" + title +
                ",assistInfo" + assistInfo +
                ",backGroundId" + backGroundId +
                ",end_button_info" + (end_button_info==null?"0":end_button_info.size()));
        debugToast(tipType);
        // The maps are created before the index check, so a first call on an empty list can still
        // store its tip.
        ensureTipLists();
        if (tipType<0) {
            return false;
        }
        try {
            // An existing entry of the same type is updated in place, so a cached top tip in
            // tipsPerRoute that is the same object sees the new values. Otherwise a new item is
            // added. An index at or beyond the list size falls through to false. A negative index
            // throws in get and is caught as false.
            if (tipsList!=null && tipsList.size()>routeIndex && tipsList.get(routeIndex)!=null) {
                if (tipsList.get(routeIndex).containsKey(tipType)) {
                    RouteTipItem item = tipsList.get(routeIndex).get(tipType);
                    item.tipType = tipType;
                    item.iconId = iconType;
                    item.title = title;
                    item.subTitle = desc;
                    item.assistInfo = assistInfo;
                    item.backGroundId = backGroundId;
                    item.list = end_button_info;
                } else {
                    RouteTipItem item = new RouteTipItem(tipType, iconType, title, desc, assistInfo,backGroundId,end_button_info);
                    tipsList.get(routeIndex).put(tipType, item);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public void addRouteCarYBannerForMrsl(String pathMd5,
                                          String title,
                                          String desc,
                                          String assistInfo,
                                          int tipType,
                                          int iconType,
                                          int backGroundId,
                                          List<Cars.Content.YellowTipsList.end_button_info> end_button_info){
        // An unknown path id gives -1 and is ignored. The range check limits the index to the
        // three route slots.
        int index = convertMrsl(pathMd5);
        if (index>=0 && index<=2) {
            addRouteCarYBanner(index, tipType, iconType, title, desc, assistInfo, backGroundId, end_button_info);
        }
    }

    public void loadOperationTips() {
        // Runs only when the controller has data from the network and its info has show set to
        // something other than 0. Each route map then gets a new Operation_Tip item with that
        // content, replacing any earlier one.
        if (!BNYellowBannerTipsController.getInstance().isGetDataFromNet()) {
            return;
        }
        if (BNYellowBannerTipsController.getInstance().getOperationYellowTipsInfo()!=null) {
            BNYellowBannerTipsModel.OperationYellowTipsInfo info = BNYellowBannerTipsController.getInstance().getOperationYellowTipsInfo();
            if (info.show == 0) {
                return;
            }
            ensureTipLists();
            if (tipsList == null || tipsList.size()==0) {
                return;
            }
            for (int i=0;i<tipsList.size();i++) {
                RouteTipItem item = new RouteTipItem();
                item.tipType = YBannerType.Operation_Tip;
                item.title = info.title;
                item.assistInfo = info.url;
                item.backGroundId = info.bgColor;
                item.iconId = info.icon;
                tipsList.get(i).put(YBannerType.Operation_Tip, item);
            }
        }
    }

    /**
     * get the route index by path id.
     * @param pathMD5
     */
    private int convertMrsl(String pathMD5) {
        // Linear search over at most three entries. The first index whose path id equals the
        // argument wins.
        if (routeMrslMap!=null) {
            Set<Integer> values = routeMrslMap.keySet();
            for (Integer in : values) {
                String value = routeMrslMap.get(in);
                if (value.equals(pathMD5)) {
                    return in;
                }
            }
        }
        return -1;
    }

    /**
     * get the blue banner content by pathid.
     * @param pathMD5
     */
    public RouteTipItem getTipByMrsl(String pathMD5) {
        // Unlike getTipForRoute, this runs the priority pass again and does not touch
        // tipsPerRoute.
        int index = convertMrsl(pathMD5);
        if (index>=0 && index<=2) {
            RouteTipItem data = getPriorityTip(index);
            return data;
        }
        return null;
    }

    /**
     * get the blue banner content with first priority by index.
     * @param index
     */
    public RouteTipItem getPriorityTip(int index) {
        RouteTipItem data = null;
        Set<Integer> keys = null;
        // Returns null for a missing index or an empty map.
        if (tipsList!=null && tipsList.size()>index && tipsList.get(index)!=null && tipsList.get(index).size()>0) {
            keys = tipsList.get(index).keySet();
        } else {
            return null;
        }
        // The list holds each item's tipType. This matches its key, because addRouteCarYBanner and
        // loadOperationTips store items under their own type.
        List<Integer> values = new ArrayList<Integer>();
        for (Integer key : keys) {
            int type = tipsList.get(index).get(key).tipType;
            values.add(type);
        }
        if (values!=null && values.size()>0) {
            // The controller returns a position in this list. A negative result falls back to the
            // first value, which depends on HashMap iteration order. Example: values [9, 16] with
            // position 1 give the item stored for type 16.
            int pos = BNYellowBannerTipsController.getInstance().getPriorityPosistion(values);
            if (pos>=0) {
                data = tipsList.get(index).get(values.get(pos));
            } else {
                data = tipsList.get(index).get(values.get(0));
            }
        }
        return data;
    }

    /**
     * Caches the top tip per route. refreshBanners, resolveMixYBannerData, dismissal of
     * non-removable tips and reset() clear or replace the cache, and the next call fills it again.
     */
    private synchronized RouteTipItem getTipForRoute(int index) {
        if (tipsPerRoute==null) {
            tipsPerRoute = new RouteTipItem[MAX_ROUTE_COUNTS];
        }
        if (tipsPerRoute.length<=index) {
            return null;
        }
        if (tipsPerRoute[index]==null) {
            RouteTipItem data = getPriorityTip(index);
            tipsPerRoute[index] = data;
        }
        return tipsPerRoute[index];
    }

    /**
     * get the blue banner viewType which on view.
     */
    public int getCurShowingYBannerType() {
        // Returns -1 unless the current route is 0 to 2, the flags exist, and that route's banner
        // is flagged visible with a tip.
        if (tipsPerRoute == null || tipsPerRoute.length<= curRouteIndex
                || curRouteIndex<0 || curRouteIndex>2) {
            return -1;
        }
        if (mainViewVisibleFlag==null || mainViewVisibleFlag.length<=curRouteIndex) {
            return -1;
        }
        return (mainViewVisibleFlag[curRouteIndex] && getTipForRoute(curRouteIndex)!=null) ? getTipForRoute(curRouteIndex).tipType :-1;
    }

    /**
     * reset all the params for blue banner tips.
     */
    public synchronized void reset() {
        // Clears all per-session tip data and flags and cancels the timers. The view, listener,
        // callback, quickClosePlateClicked and the persisted car plate counts are left unchanged.
        NavLog.e(TAG, "reset()");
        firstReset = true;
        firstRouteReset = true;
        if (tipsPerRoute!=null) {
            tipsPerRoute = null;
        }
        routeCountNums = 1;
        curRouteIndex = 0;
        sameTypeForAllRoutes = false;
        mainViewVisibleFlag = null;
        hasClosedArr = null;
        routeMrslMap.clear();
        tipsList.clear();
        hasLocalCount = false;
        // Recreated rather than set to null, so red point lookups stay in range after a reset.
        redPointViewFlag = new boolean[]{false,false,false};
        hasNetCheck = false;
        hasLoadedGlobalBanner = false;
        quickCloseAllowed = true;
        isOnlineRouteShowing = false;
        resetAllTimesCounts();
    }

    public void resetIfPointRemind() {
        RouteTipItem data = null;
        data = getTipForRoute(curRouteIndex);
        // Clears the whole state when the current route's top tip is a Point_Remind.
        if (data != null && data.tipType == YBannerType.Point_Remind) {
            reset();
        }
    }

    private synchronized int getTipTypeForRoute(int routeIndex) {
        if (routeIndex<0 || tipsPerRoute==null || routeIndex>=tipsPerRoute.length || tipsPerRoute[routeIndex]==null) {
            return -1;
        }
        return tipsPerRoute[routeIndex].tipType;
    }

    private void scheduleHideTimer(int routeIndex) {
        // Non-removable types never time out. With a shared tip, one global message hides every
        // route. Otherwise each route 0 to 2 gets its own message after timsCounts ms, for example
        // 5000 ms for a 5 second show time. Indexes outside 0 to 2 arm nothing.
        if (isRemovableType(getTipTypeForRoute(routeIndex)) == false) {
            return;
        }
        if (sameTypeForAllRoutes) {
            Handler handler = obtainHandler();
            handler.sendEmptyMessageDelayed(WHAT_GLOBAL_ROUTE_TIMES_COUNT, timsCounts);
            return;
        }
        switch (routeIndex) {
            case 0:
                obtainHandler().sendEmptyMessageDelayed(WHAT_FIRST_ROUTE_TIMES_COUNT, timsCounts);
                break;
            case 1:
                obtainHandler().sendEmptyMessageDelayed(WHAT_SECOND_ROUTE_TIMES_COUNT, timsCounts);
                break;
            case 2:
                obtainHandler().sendEmptyMessageDelayed(WHAT_THIRT_ROUTE_TIMES_COUNT, timsCounts);
                break;
            default:
                break;
        }
    }

    private void cancelHideTimer(int routeIndex) {
        // Cancels only the given route's timer; cancelGlobalTimer handles the global one.
        switch (routeIndex) {
        case 0:
            obtainHandler().removeMessages(WHAT_FIRST_ROUTE_TIMES_COUNT);
            break;
        case 1:
            obtainHandler().removeMessages(WHAT_SECOND_ROUTE_TIMES_COUNT);
            break;
        case 2:
            obtainHandler().removeMessages(WHAT_THIRT_ROUTE_TIMES_COUNT);
            break;
        default:
            break;
        }
    }

    private void resetAllTimesCounts() {
        obtainHandler().removeMessages(WHAT_FIRST_ROUTE_TIMES_COUNT);
        obtainHandler().removeMessages(WHAT_SECOND_ROUTE_TIMES_COUNT);
        obtainHandler().removeMessages(WHAT_THIRT_ROUTE_TIMES_COUNT);
        obtainHandler().removeMessages(WHAT_GLOBAL_ROUTE_TIMES_COUNT);
    }

    private void cancelGlobalTimer() {
        obtainHandler().removeMessages(WHAT_GLOBAL_ROUTE_TIMES_COUNT);
    }

    private Handler obtainHandler() {
        // The handler is created on first use, so the constructor never needs it.
        if (countTimesHandle==null) {
            initHandler();
        }
        return countTimesHandle;
    }

    private void initHandler() {
        // A route timer marks that route hidden. It then dismisses the banner if that route is
        // current, or records the route as closed in the background otherwise. The global timer
        // hides every route and dismisses. Messages that arrive after reset() has nulled the flags
        // do nothing.
        countTimesHandle = new MainLooperHandler(Module.ROUTE_CAR_MODULE,ScheduleConfig.forData()) {
            @Override
            public void onMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                if (mainViewVisibleFlag == null) {
                    return;
                }
                switch (msg.what) {
                    case WHAT_FIRST_ROUTE_TIMES_COUNT:
                        if (mainViewVisibleFlag.length >= 1) {
                            mainViewVisibleFlag[0] = false;
                        }
                        if (curRouteIndex==0) {
                            disMissCurTips();
                        } else {
                            recordMsgStatus(0);
                        }
                        break;
                    case WHAT_SECOND_ROUTE_TIMES_COUNT:
                        if (mainViewVisibleFlag.length >= 2) {
                            mainViewVisibleFlag[1] = false;
                        }
                        if (curRouteIndex==1) {
                            disMissCurTips();
                        } else {
                            recordMsgStatus(1);
                        }
                        break;
                    case WHAT_THIRT_ROUTE_TIMES_COUNT:
                        if (mainViewVisibleFlag.length >= 3) {
                            mainViewVisibleFlag[2] = false;
                        }
                        if (curRouteIndex==2) {
                            disMissCurTips();
                        } else {
                            recordMsgStatus(2);
                        }
                        break;
                    case WHAT_GLOBAL_ROUTE_TIMES_COUNT:
                        for (int i=0; i<mainViewVisibleFlag.length; i++) {
                            mainViewVisibleFlag[i] = false;
                        }
                        disMissCurTips();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void markRouteClosed(int index){
        if (hasClosedArr!=null && index>=0 && index<hasClosedArr.length
                && hasClosedArr[index] == false) {
            hasClosedArr[index] = true;
            //如果是第一次收起最上面的推荐消息，则需要将小红点展示
            if (redPointViewFlag!=null && index>=0 && index<redPointViewFlag.length) {
                redPointViewFlag[index] = true;
            }
        }
    }

    /**
     * Stores a tip that belongs to all routes. Net_error, Nav_Light, the two long distance types
     * and Route_Pass reset the whole state first, so they replace all earlier tips, and each
     * stores the same text on all three routes with a fixed icon id. Every path that does not
     * return early ends by refreshing priorities and redrawing the current route.
     */
    public void addGlobalBanner(int bannerType, final String str) {
        if (getInstance().isGlobalBannerBlocked) {
            return;
        }
        if (bannerType==YBannerType.Net_error ||
                bannerType==YBannerType.Nav_Light ||
                bannerType==YBannerType.Long_Dis_Weather ||
                bannerType==YBannerType.Long_Dis_Service ||
                bannerType==YBannerType.Route_Pass) {
            reset();
            redPointViewFlag = new boolean[]{false,false,false};
        }
        // Types without an entry in bgColorTypes get WHITE_BACKGROUND.
        int backGroudId = getBgColorTypeByBannerType(bannerType);
        NaviLogger.logError(TAG, "addGlobleYBanner YBanner backGroundId " + backGroudId);

        final String cont = str;
        switch (bannerType) {
            case YBannerType.Route_Pass:
                for (int i = 0; i < MAX_ROUTE_COUNTS; i++) {
                    addRouteCarYBanner(i, bannerType, 261, cont, null, null, backGroudId, null);
                }
                break;
            case YBannerType.Long_Dis_Weather:
                for (int i = 0; i < MAX_ROUTE_COUNTS; i++) {
                    addRouteCarYBanner(i, bannerType, 259, cont, null, null, backGroudId, null);
                }
                break;
            case YBannerType.Long_Dis_Service:
                for (int i = 0; i < MAX_ROUTE_COUNTS; i++) {
                    addRouteCarYBanner(i, bannerType, 260, cont, null, null, backGroudId, null);
                }
                break;
            case YBannerType.Nav_Light:
                for (int i = 0; i < MAX_ROUTE_COUNTS; i++) {
                    addRouteCarYBanner(i, bannerType, 258, cont, null, null, backGroudId, null);
                }
                break;
            case YBannerType.Net_error:
                NaviLogger.logError(TAG, "addGlobleYBanner YBannerType.Net_error " + hasNetCheck);
                if (hasNetCheck) {
                    return;
                }
                hasNetCheck = true;
                // Net_error ignores str and stores its own fixed text.
                for (int i = 0; i < MAX_ROUTE_COUNTS; i++) {
                    addRouteCarYBanner(i, bannerType, 257, "网络异常，请检查网络设置", null, null, backGroudId, null);
                }
                break;
            // Online_To_Offline only marks the global load as done and creates the maps. It stores
            // no tip, so the refresh below just redraws the existing tips.
            case YBannerType.Online_To_Offline:
                if (hasLoadedGlobalBanner) {
                    return;
                }
                hasLoadedGlobalBanner = true;
                ensureTipLists();
                break;
            case YBannerType.Online_First:
                if (hasLoadedGlobalBanner) {
                    return;
                }
                hasLoadedGlobalBanner = true;
                ensureTipLists();
                // Only route 0 is checked, because this path adds the tip to all three routes
                // together.
                if (tipsList.get(0).containsKey(bannerType)) {
                    break;
                }
                for (int i = 0; i < MAX_ROUTE_COUNTS; i++) {
                    addRouteCarYBanner(i, bannerType, -1, cont, null, null, backGroudId, null);
                }
                break;
            case YBannerType.Offline_To_Online:
                if (hasLoadedGlobalBanner) {
                    return;
                }
                hasLoadedGlobalBanner = true;
                ensureTipLists();
                if (tipsList.get(0).containsKey(bannerType)) {
                    break;
                }
                for (int i = 0; i < MAX_ROUTE_COUNTS; i++) {
                    addRouteCarYBanner(i, bannerType, -1, cont, null, null, backGroudId, null);
                }
                break;
            default:
                break;
        }

        // Recomputes priorities and redraws, so a new global tip appears at once.
        refreshBanners();
        onRouteChange(curRouteIndex);
    }

    private int getBgColorTypeByBannerType(int bannerType) {
        // The table is built lazily. SparseIntArray.get returns DEFAULT_BACKGROUND for unmapped
        // types.
        if (bgColorTypes==null) {
            initBgColorMap();
        }
        int value = 1;
        try {
            value = bgColorTypes.get(bannerType,DEFAULT_BACKGROUND);
        } catch (Exception e) {

        }
        return value;
    }

    private SparseIntArray bgColorTypes;

    private void initBgColorMap() {
        bgColorTypes = new SparseIntArray();
        bgColorTypes.put(YBannerType.Offline_To_Online, YELLOW_BACKGROUND);
        bgColorTypes.put(YBannerType.Net_error,RED_BACKGROUND);
        bgColorTypes.put(YBannerType.Nav_Light, WHITE_BACKGROUND);
        bgColorTypes.put(YBannerType.Long_Dis_Weather, RED_BACKGROUND);
        bgColorTypes.put(YBannerType.Long_Dis_Service, WHITE_BACKGROUND);
        bgColorTypes.put(YBannerType.Online_First, YELLOW_BACKGROUND);
        bgColorTypes.put(YBannerType.Route_Pass, WHITE_BACKGROUND);

    }

    public void onTipRemoved(int tipType) {
        // Only route 0's tip types are checked. When the type is present, the whole state is reset
        // and the current route redrawn. With no tips left, that hides the banner and clears the
        // listener's banner.
        if (tipsList!=null && tipsList.size()>0) {
            Set<Integer> types = tipsList.get(0).keySet();
            for (Integer type : types) {
                if (type.intValue() == tipType) {
                    reset();
                    onRouteChange(curRouteIndex);
                    break;
                }
            }
        }
    }

    public View getBannerView(Context context, int src) {
        // The shared view is created on the first call with the given context; later calls return
        // the existing layout.
        if (bannerView==null) {
            bannerView = new CarYBannerView(context);
        }
        return bannerView.getBannerLayout();
    }

    private void reserved() {
    }

    public int getBgDrawableId(int backGroundId) {
        // Yellow and red each have their own drawable. Any other code, including WHITE_BACKGROUND,
        // gets the white one.
        if (backGroundId == YELLOW_BACKGROUND) {
            return com.baidu.galdera.R.drawable.icon_route_yaw_bg;
        }
        if (backGroundId == RED_BACKGROUND) {
            return com.baidu.galdera.R.drawable.icon_route_red_bg;
        }
        return com.baidu.galdera.R.drawable.icon_route_white_bg;
    }

    public int getCloseDrawableId(int backGroundId) {
        // Yellow and red share the white close icon; every other code uses the default icon.
        if (backGroundId == YELLOW_BACKGROUND) {
            return R.drawable.bnav_route_banner_yellow_tips_close_white;
        }
        if (backGroundId == RED_BACKGROUND) {
            return R.drawable.bnav_route_banner_yellow_tips_close_white;
        }
        return R.drawable.bnav_route_banner_yellow_tips_close;
    }

    public int getLocalYawTitleColor(int backGroundId) {
        // Opaque white text on yellow or red backgrounds, opaque black otherwise.
        if (backGroundId == YELLOW_BACKGROUND) {
            return 0xffffffff;
        }
        if (backGroundId == RED_BACKGROUND) {
            return 0xffffffff;
        }
        return 0xff000000;
    }

    public void onBannerClick() {
        // Handles a tap on the current route's top tip after recording a statistic. Types without
        // a case below only record the statistic.
        RouteTipItem item = getTipForRoute(curRouteIndex);
        if (item == null) {
            return;
        }
        UserOPController.getInstance().add("2.h.3", item.tipType +"","0",null);
        switch (item.tipType) {
            case YBannerType.CarPlate_Num:
                if (LogUtil.LOGGABLE) {
                    Toast.makeText(NaviManager.getInstance().getContext(), "本地化车牌设置", Toast.LENGTH_LONG).show();
                }
                // With a plate number set, this turns the limit on, stores it and posts event type
                // 2. While GaldeRa is connected it only shows a toast and returns without setting
                // plateSettingPending.
                if (!TextUtils.isEmpty(PlateUtil.getInstance().getCarNum())) {
                    BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
                    setPlateLimitOpen(true);

                    CarLimitEvent event = new CarLimitEvent();
                    event.mType = 2;
                    EventBus.getDefault().post(event);
                } else {
                    if (GaldeRaSdk.getInstance().isConnected()) {
                        try {
                            ToastUtil2.showToast(NaviManager.getInstance().getContext()
                                    .getString(com.baidu.galdera.R.string.navi_setting_plate_not_toast));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return;
                    }
                    plateSettingPending = true;
                    //跳转设置
                    NavCommonFuncController.getInstance().jumpToPlateSettingPage();
                }
                break;
            case YBannerType.Car_Info:
                if (LogUtil.LOGGABLE) {
                    Toast.makeText(NaviManager.getInstance().getContext(), "本地化信息", Toast.LENGTH_SHORT).show();
                }
                // A quick-close Car_Info tip closes the limit setting. Otherwise new energy cars
                // do nothing, and other cars post limit event type 1 when the tip carries
                // assistInfo.
                if (isQuickCloseCategory(item)) {
                    NaviLogger.logError(TAG, "should not jump to LocalLimitPage , quick close");
                    onQuickCloseYawTipClick();
                } else {
                    boolean hasQuickCloseValue = PlateUtil.getInstance().isNewEnergyCar();
                    if (hasQuickCloseValue) {
                        NaviLogger.logError(TAG, "Car_Info, newEnergyCar, nothing to do");
                        break;
                    } else {
                        if (!TextUtils.isEmpty(item.assistInfo)) {
                            CarLimitEvent event = new CarLimitEvent();
                            event.mType = 1;
                            EventBus.getDefault().post(event);
                        }
                        break;
                    }
                }
                break;
            case YBannerType.Operation_Tip:

                if (LogUtil.LOGGABLE) {
                    Toast.makeText(NaviManager.getInstance().getContext(), "运营小黄条", Toast.LENGTH_LONG).show();
                }
                break;
            case YBannerType.End_Correction:
                if (LogUtil.LOGGABLE) {
                    Toast.makeText(NaviManager.getInstance().getContext(), "终点纠错", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /*
    * 快速关闭底部小黄条
    */
    public void onQuickCloseYawTipClick() {
        // Records the statistic, posts a close event on BMEventBus, turns off the car limit, hides
        // the banner and posts limit event type 3 on EventBus. quickClosePlateClicked makes
        // addRouteCarYBanner drop car plate tips from then on.
        UserOPController.getInstance().add("2.h.6", null,null,null);
        BMEventBus.getInstance().post(new RouteCarCloseEvent());
        BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
        disMissCurTips();

        //设置快速关闭车牌设置开关为true
        quickClosePlateClicked = true;

        CarLimitEvent event = new CarLimitEvent();
        event.mType = 3;
        EventBus.getDefault().post(event);
    }

    public void updatePreferValue(int route, boolean calcPreference) {
        // Applies a change of one preference to the last used car preference. The result is saved
        // only when the value actually changes, so an unchanged value never reaches the navigation
        // manager.
        int lastPreferValue = RoutePreferences.getInstance().getLastRouteSearchMCarPrefer();
        int updatedPreferValue = BNPreferenceControllerV2.getInstance().calcPreferenceValue(lastPreferValue, route, calcPreference);

        NaviLogger.logError(TAG, "updatePreferValue lastPreferValue = " + lastPreferValue + ", "
                + "updatedPreferValue = " + updatedPreferValue + ", "
                + "changePrefer = " + route + ", "
                + "isPreferOpen = " + calcPreference);
        if (lastPreferValue != updatedPreferValue) {
            //将更新值加入到偏好设置
            savePreferenceCheck(updatedPreferValue);
        }
    }

    private void savePreferenceCheck(int value) {
        NaviLogger.logError(TAG, "savePreferenceCheck calcRoute unPreference = " + value);
        NaviManager.getInstance().setRoutePreference(value);
        //修改偏好标记
        int routePlanCondition = NaviManager.getInstance().getRoutePlanCondition();
        // Keeps bit 0x20 of the plan condition in step with the new preference. The bit is set
        // with OR when it turns on, and cleared with XOR only when it is currently set. Example:
        // condition 0x21 with a value lacking the bit becomes 0x21 ^ 0x20 = 0x01, while 0x01 stays
        // as it is.
        int checkValue = value & 0x20;
        if (checkValue != 0 && (routePlanCondition & 0x20) == 0) {
            // 车牌限行偏好算路从false到true
            NaviManager.getInstance().setRoutePlanCondition(routePlanCondition|0x20);
        } else if (checkValue == 0 && (routePlanCondition & 0x20) != 0) {
            //清除车牌限行偏好
            NaviManager.getInstance().setRoutePlanCondition(routePlanCondition^0x20);
        }
    }

    /**
     * Dismisses the current tip; byBtn records the close click statistic.
     */
    public void disMissCurTips(boolean byBtn) {
        RouteTipItem item = getTipForRoute(curRouteIndex);
        // The close statistic is recorded before dismissal, and only when a tip exists.
        if (byBtn && item!=null) {
            UserOPController.getInstance().add("2.h.2", ""+item.tipType,null,null);
        }
        disMissCurTips();
    }

    /**
     * A non-removable tip only loses its cached slot and is hidden; its entry stays in tipsList,
     * so getTipForRoute finds it again. A removable tip, or no tip, takes the close path: the
     * content is reset and the host told if the box was visible, then routes are marked closed
     * with red points, flags cleared and timers cancelled. The host then gets the hidden height.
     */
    public synchronized void disMissCurTips() {
        RouteTipItem data = getTipForRoute(curRouteIndex);

        if (data!=null && isRemovableType(data.tipType)==false) {
            if (tipsPerRoute!=null && curRouteIndex>=0 && tipsPerRoute.length>curRouteIndex) {
                tipsPerRoute[curRouteIndex] = null;
            }
            setBannerVisible(false);
        } else {
            if (bannerView != null && bannerView.getBannerLayout() != null) {
                View parent = (View) bannerView.getBannerLayout().getParent();
                if (parent != null && parent.getVisibility() == View.VISIBLE) {
                    // reset the content position to original
                    bannerView.resetContentPosition();

                    if (bannerCallback != null) {
                        bannerCallback.informCarBoxClosed();
                    }
                }
            }
            if (sameTypeForAllRoutes) {
                // Closing any route of a shared tip closes them all. Red points are raised only on
                // the first close, while the current route is still open.
                if (hasClosedArr!=null && curRouteIndex>=0 && curRouteIndex<hasClosedArr.length && hasClosedArr[curRouteIndex] == false) {
                    for (int i = 0; i < hasClosedArr.length; i++) {
                        hasClosedArr[i] = true;
                        setRedPointViewStatus(true,i);
                    }
                }
                if (mainViewVisibleFlag!=null) {
                    for (int i = 0; i < mainViewVisibleFlag.length; i++) {
                        mainViewVisibleFlag[i] = false;
                    }
                }
                cancelGlobalTimer();
            } else {
                if (hasClosedArr!=null && curRouteIndex>=0 && curRouteIndex<hasClosedArr.length && hasClosedArr[curRouteIndex] == false) {
                    hasClosedArr[curRouteIndex] = true;
                    setRedPointViewStatus(true,curRouteIndex);
                }
                if (mainViewVisibleFlag!=null && curRouteIndex<mainViewVisibleFlag.length) {
                    mainViewVisibleFlag[curRouteIndex] = false;
                }
                cancelHideTimer(curRouteIndex);
            }

            if (bannerCallback != null) {
                bannerCallback.updateCarBoxCallBack();
            }

            // notifies layout for banner view gone
            if (bannerCallback!=null) {
                // The reported height is the last measured banner height plus the spacing, for
                // example 30 + 4 = 34 for a one-line banner.
                bannerCallback.yellowBannerViewShow(false,bannerHeight+SPACING_YELLOW_BANNER_HIGHT);
            }
        }

        RouteCarYBannerUtils.setRouteBubbleShow(false);
    }

    /**
     * Banner height last measured by setBannerVisible; it starts at the one-line default.
     */
    private int bannerHeight = DEFAULT_YELLOW_BANNER_HIGHT;

    public static int DEFAULT_YELLOW_BANNER_HIGHT = 30;

    public static int SPACING_YELLOW_BANNER_HIGHT = 4;

    /**
     * Also records the request in mainViewVisibleFlag for the current route. Showing requires a
     * callback and a host that is not in view-all state, while hiding always applies. A two-line
     * text takes its height from the layout params; any other text uses the default. The host
     * receives the parent's real visibility, which can stay hidden even when showing was asked
     * for.
     */
    private void setBannerVisible(boolean visible) {
        if (bannerView!=null && bannerView.getBannerLayout() != null) {
            int v = visible?View.VISIBLE:View.GONE;
            View parent = (View) bannerView.getBannerLayout().getParent();
            if (mainViewVisibleFlag!=null && mainViewVisibleFlag.length>curRouteIndex && curRouteIndex>=0) {
                mainViewVisibleFlag[curRouteIndex]=visible;
            }
            if (parent != null) {
                // if view all,can not show car box
                if (v == View.VISIBLE) {
                    if (bannerCallback != null && !bannerCallback.isViewAllStatus()) {
                        parent.setVisibility(View.VISIBLE);
                    }
                } else {
                    parent.setVisibility(View.GONE);
                }
            }

            if (bannerView.getContentTextView()!=null && bannerView.getContentTextView().getLineCount()==2) {
                bannerHeight = bannerView.getBannerLayout().getLayoutParams().height;
            } else {
                bannerHeight = DEFAULT_YELLOW_BANNER_HIGHT;
            }

            if (bannerCallback!=null && parent!=null) {
                bannerCallback.yellowBannerViewShow(parent.getVisibility()==View.VISIBLE?true:false,bannerHeight+SPACING_YELLOW_BANNER_HIGHT);
            }
        }
    }

    public static boolean hasCloseButton(int tipType) {

        // Types whose banner offers a close button. onRouteChange passes the result to the view.
        return tipType==YBannerType.Online_To_Offline
                || tipType==YBannerType.Car_Info
                || tipType==YBannerType.CarPlate_Num
                || tipType==YBannerType.End_Correction
                || tipType==YBannerType.Route_Avoid
                || tipType==YBannerType.Operation_Tip;
    }

    private boolean isRemovableType(int type) {
        // Removable types time out and close normally. The five listed here are all added through
        // addGlobalBanner; they never get a timer, and dismissing them only hides the banner.
        return type!=YBannerType.Net_error
                && type!=YBannerType.Nav_Light
                && type!=YBannerType.Long_Dis_Weather
                && type!=YBannerType.Long_Dis_Service
                && type!=YBannerType.Route_Pass;
    }

    private boolean isPersistentType(int type) {
        // Anything other than the five route-specific types listed counts as persistent, including
        // unlisted codes. The result decides sharing in refreshBanners and filtering in
        // resolveMixYBannerData.
        return type!=YBannerType.Castrol_Tip
                && type!=YBannerType.Track
                && type!=YBannerType.Ugc_Info
                && type!=YBannerType.Ferry
                && type!=YBannerType.Route_Sort;
    }

    private boolean isGlobalType(int bannerType) {
        return bannerType == YBannerType.Net_error ||
                bannerType == YBannerType.Nav_Light ||
                bannerType == YBannerType.Long_Dis_Weather ||
                bannerType == YBannerType.Long_Dis_Service ||
                bannerType == YBannerType.Route_Pass ||
                bannerType == YBannerType.Offline_To_Online ||
                bannerType == YBannerType.Online_First;
    }

    /**
     * Runs the delayed show from setBannerShownForRoute. Message 1, with the route in arg1, shows
     * the banner only if that route is still flagged visible and still has a tip when the message
     * runs.
     */
    private Handler messageHandler = new BNMainLooperHandler() {

        @Override
        public void onMessage(Message msg) {

            if (msg == null) {
                return;
            }
            switch (msg.what) {
            case 1:
                int index = msg.arg1;
                if (mainViewVisibleFlag != null && index >= 0
                        && mainViewVisibleFlag.length > index
                        && mainViewVisibleFlag[index] == true
                        && getTipForRoute(index)!=null) {
                    setBannerVisible(true);
                    RouteCarYBannerUtils.setRouteBubbleShow(true);
                }
                break;

            default:
                break;
            }
        }
    };

    private View mainView;

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    // to cancel the wrap up status.show all possible tips.
    public void showAllBanners() {
        // Clears every red point and marks the current route visible, or every route for a shared
        // tip. The banner is shown only when a tip exists, but the flags are set even without one.
        UserOPController.getInstance().add("2.h.4");
        redPointViewFlag = new boolean[]{false,false,false};
        RouteTipItem item = getTipForRoute(curRouteIndex);
        setRedPointViewStatus(false,0);
        setRedPointViewStatus(false,1);
        setRedPointViewStatus(false,2);
        if (sameTypeForAllRoutes) {
            if (mainViewVisibleFlag!=null) {
                for (int i = 0; i < mainViewVisibleFlag.length; i++) {
                    mainViewVisibleFlag[i] = true;
                }
            }
        } else {
            if (mainViewVisibleFlag!=null && curRouteIndex<mainViewVisibleFlag.length) {
                mainViewVisibleFlag[curRouteIndex] = true;
            }
        }
        if (item==null) {
            return;
        }
        setBannerVisible(true);
        // Once the banner is reopened, the first-time red point flag is cleared both in memory and
        // in preferences, so later closes raise no red point.
        if (isShowRedPointCacheFlag) {
            setPreferenceLocalRedPoint(false);
        }
        RouteCarYBannerUtils.setRouteBubbleShow(true);
        isShowRedPointCacheFlag = false;
    }

    /**
     * get whether to show red point view on setting tab for given route
     *
     * @param index
     */
    public boolean getRedPointViewStatus(int index) {
        if (redPointViewFlag != null && index >= 0 && index < redPointViewFlag.length) {
            return redPointViewFlag[index];
        }
        return false;
    }

    public boolean hasContentMsg(int index) {
        RouteTipItem data = getTipForRoute(index);
        // True when the route has been closed and still has a top tip. The non-short-circuit &
        // evaluates both operands, so the tip lookup runs even for open routes.
        return (hasClosedArr!=null && hasClosedArr.length>index?hasClosedArr[index]:false) & data!=null;
    }

    private boolean isShowRedPointCacheFlag = false;
    private void setRedPointViewStatus(boolean isShow,int routeIndex) {
        // A request to show is turned into false unless the first-time red point flag is still
        // set. The host is told only when the route is the current one.
        if (isShow == true) {
            isShow = isShowRedPointCacheFlag ? true : false;
        }
        if (redPointViewFlag == null) {
            redPointViewFlag = new boolean[]{false,false,false};
        }
        if (redPointViewFlag!=null && routeIndex>=0 && routeIndex<redPointViewFlag.length) {
            redPointViewFlag[routeIndex] = isShow;
            if (routeIndex==curRouteIndex && bannerCallback!=null) {
                bannerCallback.showRedPointView(isShow);
            }
        }
    }

    public void initData() {
    }

    public void release() {
    }

    public void destroy() {
        // Resets the state and hides the view before dropping the view and the instance, so the
        // next getInstance() creates a new controller. The car plate counts are saved, and the
        // controller's offline data flag is cleared.
        reset();
        setBannerVisible(false);
        instance = null;
        bannerView = null;
        savePreferenceCounts();
        BNYellowBannerTipsController.getInstance().setOfflineDataTipsFlag(NaviManager.getInstance().getContext(), false);
    }

    public void setBannerShownForRoute(int index, boolean show) {
        // Hiding acts on the parent view at once. Showing is delayed by 600 ms through
        // messageHandler and is skipped while isBannerSuppressed is set.
        if (show == false) {
            if (bannerView == null || bannerView.getBannerLayout() == null
                    || bannerView.getBannerLayout().getParent() == null) {
                return;
            }
            ((View) bannerView.getBannerLayout().getParent()).setVisibility(View.GONE);
            RouteCarYBannerUtils.setRouteBubbleShow(false);
        } else {
            if (isBannerSuppressed) {
                return;
            }
            if (messageHandler != null) {
                Message message = messageHandler.obtainMessage();
                message.what = 1;
                message.arg1 = index;
                messageHandler.sendMessageDelayed(message, 600);
            }
        }
    }

    public void debugAddTestTips() {
        // Adds sample Track and Ugc_Info tips to routes 0 and 1.
        addRouteCarYBanner(0,9,0,"路线0 这是类型10","xxxx","1",1,null);
        addRouteCarYBanner(1,10,0,"路线1 这是类型10","xxxx","1",1,null);
    }

    /**
     * Marks the tip of a route that is not shown as closed when its hide timer fires.
     * @param prevShowIndex
     */
    private synchronized void recordMsgStatus(int prevShowIndex) {
        // Called when a background route's timer fires. A non-removable tip only loses its cache
        // slot. Otherwise the route is marked closed once, and it gets a red point while the
        // first-time flag is still set.
        RouteTipItem data = getTipForRoute(prevShowIndex);
        if (data != null && isRemovableType(data.tipType) == false) {
            if(tipsPerRoute!=null && prevShowIndex>=0 && prevShowIndex<tipsPerRoute.length) {
                tipsPerRoute[prevShowIndex] = null;
            }
            return;
        }
        if (redPointViewFlag == null) {
            redPointViewFlag = new boolean[]{false,false,false};
        }

        if (hasClosedArr!=null && prevShowIndex>=0 && prevShowIndex<hasClosedArr.length &&
                hasClosedArr[prevShowIndex] == false) {
            hasClosedArr[prevShowIndex] = true;
            if (isShowRedPointCacheFlag && redPointViewFlag != null && prevShowIndex>=0 && prevShowIndex<redPointViewFlag.length) {
                redPointViewFlag[prevShowIndex] = true;
            }

        }
    }

    private int getPreferenceLocalCountTime() {
        // Zero when there is no context or the key is missing.
        int numTimes = 0;
        Context context = NaviManager.getInstance().getContext();
        if (context != null) {
            if (PreferenceHelper.getInstance(context).contains(YBANNER_CAR_PLATE_FLAG)){
                numTimes = PreferenceHelper.getInstance(context).getInt(YBANNER_CAR_PLATE_FLAG, 0);
            }
        }
        return numTimes;
    }

    private void savePreferenceCounts() {
        // Skipped without a context. The subtitle is stored only when it is known.
        Context context = NaviManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        PreferenceHelper.getInstance(context).putInt(YBANNER_CAR_PLATE_FLAG, localCountTime);
        if (subLocalTitle!=null) {
            PreferenceHelper.getInstance(context).putString(YBANNER_CAR_PLATE_TITLE_FLAG, subLocalTitle);
        }
    }

    private String getPreferenceLocalSubTitle() {
        String subTitle = "";
        Context context = NaviManager.getInstance().getContext();
        if (context != null) {
            if (PreferenceHelper.getInstance(context).contains(YBANNER_CAR_PLATE_TITLE_FLAG)){
                subTitle = PreferenceHelper.getInstance(context).getString(YBANNER_CAR_PLATE_TITLE_FLAG, "");
            }
        }
        return subTitle;
    }

    //true显示小红点，false不显示
    private boolean getPreferenceLocalRedPoint() {
        // The first read ever stores true and returns it, so the red point shows until
        // showAllBanners clears it.
        Context context = NaviManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        if (!PreferenceHelper.getInstance(context).contains(YBANNER_CAR_RED_POINT_FLAG)) {
            PreferenceHelper.getInstance(context).putBoolean(YBANNER_CAR_RED_POINT_FLAG, true);
            return true;
        }
        return PreferenceHelper.getInstance(context).getBoolean(YBANNER_CAR_RED_POINT_FLAG, false);
    }

    private void setPreferenceLocalRedPoint(boolean isShow) {
        Context context = NaviManager.getInstance().getContext();
        if (context != null) {
            PreferenceHelper.getInstance(context).putBoolean(YBANNER_CAR_RED_POINT_FLAG, isShow);
        }
    }

    public void setPlateLimitOpen(boolean isOpen) {
        // Stores the switch. Turning it off also clears the car plate count and subtitle, so the
        // car plate tip can show for three more sessions before checkHasLocalData drops it.
        Context context = NaviManager.getInstance().getContext();
        if (context != null) {
            PreferenceHelper.getInstance(context).putBoolean(PLATE_LIMIT_OPEN, isOpen);
        }
        if (!isOpen) {
            localCountTime = 0;
            subLocalTitle = "";
            savePreferenceCounts();
        }
        NaviLogger.logError(TAG, "setPlateLimitOpen " + isOpen);
    }

    public boolean isPlateLimitOpen() {
        Context context = NaviManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        // When the key is missing, false is stored and returned.
        if (!PreferenceHelper.getInstance(context).contains(PLATE_LIMIT_OPEN)) {
            PreferenceHelper.getInstance(context).putBoolean(PLATE_LIMIT_OPEN, false);
            return false;
        }
        return PreferenceHelper.getInstance(context).getBoolean(PLATE_LIMIT_OPEN, false);
    }

    public boolean isPointRemindTip() {
        // True when the current route's top tip is a Point_Remind, which onRouteChange hands to
        // the listener instead of this banner.
        RouteTipItem data = getTipForRoute(curRouteIndex);
        return data!=null && data.tipType == YBannerType.Point_Remind;
    }

    public boolean isQuickClosePlateEverClicked() {
        return quickClosePlateClicked;
    }

    public void setQuickClosePlateEverClicked(boolean clicked) {
        NaviLogger.logError(TAG, "setQuickClosePlateEverClicked false");
        quickClosePlateClicked = clicked;
    }
}
