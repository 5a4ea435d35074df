/*
 * Runs the nearby-search flow of the light navigation page. It takes map clicks and search results
 * and turns a picked POI into a Bundle. That Bundle goes to LightNaviControlCenter with a numeric
 * "type" key. Via points are added or removed through BNLightCalRouteController. While the
 * progress dialog is up, the result callback sets mIsDialogShowIng, and onBackPressed uses that
 * flag to cancel the search. After a search with results, the first POI is posted to a main-looper
 * handler with a one-second delay and is only clicked if the page state is still 2. release clears
 * pending messages before it drops the context and activity references.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.baidu.mapframework.widget.MProgressDialog;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.asr.busi.AsrNearbySearchQueryFactory;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrCalRouteHelper;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMessenger;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgTX;
import com.baidu.navisdk.module.lightnav.utils.LightNaviDialogHelper;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.model.ApproachPoi;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchController;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiClickListener;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.module.nearbysearch.utils.NearbySearchResultProcess;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.ETAQueryFactory;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.ModifyDestinationFactory;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.routesearchfilterview.BNRouteNearbySearchUtils;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.core.BNCoreStat;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;
import com.baidu.nplatform.comapi.MapItem;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 轻导航周边搜索相关控制逻辑
 */
public class LightNaviNearbySearchController {
    /**
     * Used as the log tag and also as the sender name of the LightNaviMsgTX messages sent from
     * onChangeViaNode.
     */
    private static final String TAG = "LightNaviNearbySearchController";

    /**
     * Null when the two-argument constructor is used. onChangeViaNode calls sendMsg on it
     * directly, so an instance that adds or removes via points must be built with a messenger.
     */
    private ILightNaviMessenger mLightNaviMessenger;

    // 是否使用基线进度弹窗
    private static final boolean USE_BASE_LINE_DIALOG = true;
    /**
     * Used only to show toasts; release sets it to null.
     */
    private Context mContext;
    /**
     * Cast to FragmentActivity when the progress dialog is shown, so the activity passed in must
     * be one.
     */
    private Activity mActivity;
    /**
     * Created on first use in getPoiClickListener, and that one instance is then reused for every
     * background and best-way click.
     */
    private PoiClickListener mPoiClickListener;
    /**
     * Created on first use by getNearbySearchResultCallback; release sets it back to null, so a
     * later call builds a fresh callback.
     */
    private NearbySearchResultCallback mNearbySearchResultCallback;
    private boolean mHasSelectBrand;
    private LightNaviDialogHelper mDialogHelper;

    /**
     * Set to true by the result callback's showProgressDialog and to false by its
     * dismissProgressDialog and by forceCancleRouteSearch. onBackPressed decides from it whether
     * to take the back key.
     */
    private boolean mIsDialogShowIng;

    /**
     * Delay in milliseconds between a successful search and the automatic click on its first POI,
     * passed to sendMessageDelayed.
     */
    private static final int SHOW_BEST_THROUGT_NODE_POP_DELAY = 1000;

    public boolean isDialogShowIng() {
        return mIsDialogShowIng;
    }

    /**
     * 构建轻导航周边搜索相关控制类
     *
     * @param context   context
     * @param activity  activity
     * @param msgSender 轻导航消息处理器
     */
    public LightNaviNearbySearchController(Context context, Activity activity, ILightNaviMessenger msgSender) {
        this.mLightNaviMessenger = msgSender;
        mContext = context;
        this.mActivity = activity;
        // The helper is bound to the activity given at construction.
        mDialogHelper = new LightNaviDialogHelper(activity);
    }

    /**
     * 构建轻导航周边搜索相关控制类
     *
     * @param context  context
     * @param activity activity
     */
    public LightNaviNearbySearchController(Context context, Activity activity) {
        // Delegates with a null messenger, so onChangeViaNode cannot be used on such an instance.
        this(context, activity, null);
    }

    /**
     * 处理地图点击事件，判断点击区域，展示图层。
     *
     * @param item 点击结果
     */
    public void handleBkgClick(MapItem item) {
        // The search controller looks at the clicked item and may call back into this class's
        // PoiClickListener, which forwards a type 1 bundle. The statistics below are recorded
        // after that.
        BNPoiSearchController.getInstance().handleBkgClick(item, getPoiClickListener());
        if (item != null) {
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // otherwise be recorded as a type-0 click.
            if (item.mBundleParams != null && item.mBundleParams.containsKey("pkgty")) {
                if (item.mBundleParams.getInt("pkgty") == 1) {
                    // A pkgty of 1 is recorded as "2" and a pkgty of 0 as "1"; any other value
                    // records nothing.
                    UserOPController.getInstance().add("4.7.5.4", "2", null, null);
                }
                if (item.mBundleParams.getInt("pkgty") == 0) {
                    UserOPController.getInstance().add("4.7.5.4", "1", null, null);
                }
            }

        }
    }

    /**
     * 判断是否包含途经节点
     *
     * @return 是否存在途经节点
     */
    public static boolean hasThrougghNodes() {
        // Only unpassed approach POIs count. A null list is treated the same as an empty one, so
        // both give false.
        ArrayList<ApproachPoi> list = BNApproachPoiManager.INSTANCE.getUnPassedApproachPoiList();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "hasThrougghNodes list = " + list);
            if (list != null) {
                LogUtil.e(TAG, "hasThrougghNodes list.size = " + list.size());
            }
        }
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 处理节点点击事件返回
     *
     * @param bundle 传参
     */
    public void handleThroughNodeClick(Bundle bundle) {
        LogUtil.e(TAG, "");
        //1.传递过来的bundle里面需要包含一个MapItem对象，这个MapItem要有经纬度，以及id信息
        if (bundle.getSerializable("item") == null) {
            // Without a serialized item there is nothing to match, so the click is ignored. The
            // bundle itself must not be null, because getSerializable is called on it.
            return;
        }
        MapItem item = (MapItem) bundle.getSerializable("item");
        // The lookup matches on the item's longitude and latitude, so a through-node click is
        // recognised only when those equal a stored unpassed point.
        GeoPoint geoPoint = new GeoPoint(item.mLongitude, item.mLatitude);
        //2.查找未经过的途经点中与其经纬度相对应的点，不为空的话说明点击的是途经点
        ApproachPoi foundThroughNode = BNApproachPoiManager.INSTANCE.getUnPassedApproachPoi(geoPoint);
        if (foundThroughNode != null) {
            // The incoming bundle is enriched in place and passed on with type 2. Mercator
            // coordinates are stored as doubles here but as ints by the POI click listener, so
            // readers see different value types for type 1 and type 2.
            bundle.putDouble("poiMCx", item.mLongitudeMc);
            bundle.putDouble("poiMCy", item.mLatitudeMc);
            bundle.putString("poiName", foundThroughNode.getName());
            bundle.putString("poiUid", item.mUid);
            callSceneCallBack(2, bundle);
        } else {
            LogUtil.e(TAG, "handleThroughNodeClick, node null");
        }
    }

    /**
     * 显示/取消 周边搜索进度展示悬浮框
     *
     * @param show true,展示; false,取消
     */
    public void handleshowProgressDialog(boolean show) {
        // Cancelling the dialog by the user cancels the search, moves the page to state 0 and
        // turns voice wake-up back on, which showProgressDialog had turned off.
        if (show) {
            //周边搜索进度展示弹窗
            MProgressDialog.show((FragmentActivity) mActivity, null, JarUtils.getResources().getString(R.string.nsdk_route_result_nearby_search_ing), new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    LogUtil.e(TAG, "handleProgressDialog,onCancel");
                    forceCancleRouteSearch();
                    LightNaviPageStateController.changeState(0, true, 0, null);
                    LightNaviAsrManager.getInstance().setWakeUpEnableTemp(true);
                }
            });
        } else {
            // Wake-up is re-enabled on every dismissal as well, so the temporary disable never
            // outlives the dialog.
            LightNaviAsrManager.getInstance().setWakeUpEnableTemp(true);
            MProgressDialog.dismiss();
        }
    }

    /**
     * The listener turns a clicked SearchPoi into a type 1 scene bundle holding coordinates, name,
     * uid, a distance and cost line and an optional coloured opening-hours string.
     */
    public PoiClickListener getPoiClickListener() {
        if (mPoiClickListener == null) {
            mPoiClickListener = new PoiClickListener() {
                @Override
                public void handleBkgClick(int mapClickType, SearchPoi searchPoi, boolean isNeedExtras) {
                    // A null POI is dropped after logging and nothing is forwarded.
                    if (searchPoi == null) {
                        LogUtil.e(TAG, "handleBkgClick: searchPoi --> null");
                        return;
                    }
                    StringBuffer unit = new StringBuffer();
                    // formatDistance returns the number and writes the unit into the buffer. The
                    // text gets the distance only when that unit is not "0", and the unit is
                    // appended before the number.
                    String distanceStr = StringUtils.formatDistance(searchPoi.unCurPosDistance, unit);
                    StringBuffer text = new StringBuffer();
                    if (!"0".equals(unit.toString())) {
                        text.append("距您");
                        text.append(unit.toString()).append(distanceStr);
                    }
                    // The route cost follows a single space even if no distance was written, so
                    // the text can then start with a space.
                    if (searchPoi.mRouteCost != null) {
                        text.append(" ");
                        text.append(searchPoi.mRouteCost);
                    }
                    String routeCost = text.toString();
                    String shopOpenTime = null;
                    // A colour flag of 1 picks the first colour and any other value picks the
                    // second. The opening time is wrapped in an HTML font tag, and shopOpenTime
                    // stays null when no opening time is given.
                    String tipsColor = searchPoi.mShopOpenTimeColor == 1 ? "#DD9319" : "#F11934";
                    if (!TextUtils.isEmpty(searchPoi.mShopOpenTime)) {
                        shopOpenTime = "<font color='" + tipsColor + "'>" + searchPoi.mShopOpenTime + "</font>";
                    }

                    Bundle bundle = new Bundle();
                    // The view point is converted from E6 latitude/longitude to Mercator. Without
                    // a view point the poiMCx and poiMCy keys are simply absent from the bundle.
                    if (searchPoi.mViewPoint != null) {
                        Bundle mcBundle = CoordinateTransformUtil.LLE62MC(searchPoi.mViewPoint.getLongitudeE6(),
                                searchPoi.mViewPoint.getLatitudeE6());
                        bundle.putInt("poiMCx", mcBundle.getInt("MCx"));
                        bundle.putInt("poiMCy", mcBundle.getInt("MCy"));
                    }
                    // A null uid becomes an empty string and an empty name becomes the generic
                    // map-point label, so the receiver never gets null for these two keys.
                    bundle.putString("poiUid", searchPoi.mUid == null ? "" : searchPoi.mUid);
                    bundle.putString("poiName", TextUtils.isEmpty(searchPoi.mName) ? "地图上的点" : searchPoi.mName);
                    bundle.putString("routeCost", routeCost);
                    bundle.putString("shopOpenTime", shopOpenTime);
                    // The flags mark the bundle as an add candidate that did not come from a geo
                    // lookup, shown with display type 0.
                    bundle.putBoolean("isAdd", true);
                    bundle.putBoolean("isFromGeo", false);
                    bundle.putInt("showType", 0);
                    callSceneCallBack(1, bundle);
                }
            };
        }
        return mPoiClickListener;
    }

    /**
     * 判断当前情况是否还能适应继续添加途经点
     *
     * @return true, 可以继续操作
     */
    public boolean canAddToThroughNodes() {
        // At most three unpassed via points are allowed. With two already present it returns true,
        // so a third can be added; with three or more it returns false. A null list counts as
        // zero.
        ArrayList<ApproachPoi> list = BNApproachPoiManager.INSTANCE.getUnPassedApproachPoiList();
        LogUtil.e(TAG, "onConfirmBtnClick() --> viaNodeList.size = " + (list == null ? 0 : list.size()));
        if (list != null && list.size() >= 3) {
            LogUtil.e(TAG, "showPickPoint --> 途经点数量大于3个，直接返回！！！");
            return false;
        }
        return true;
    }

    /**
     * 更改途经点点击事件处理
     *
     * @param bundle
     */
    public void onChangeViaNodeClick(Bundle bundle) {
        // Needs "x" and "y" as doubles in Mercator units. If either is missing, the method returns
        // silently.
        if (bundle == null) {
            return;
        }
        String poiName = "地图上的点";
        int mcx, mcy;
        if (bundle.containsKey("x")) {
            // The double is truncated toward zero, so 12958123.7 becomes 12958123.
            mcx = (int) bundle.getDouble("x", 0);
        } else {
            return;
        }

        if (bundle.containsKey("y")) {
            mcy = (int) bundle.getDouble("y", 0);
        } else {
            return;
        }

        if (bundle.containsKey("poiName")) {
            // If the key is present, its value replaces the default label even when that value is
            // null.
            poiName = bundle.getString("poiName");
        }
        // Mercator is converted back to E6 latitude/longitude. A missing result key leaves
        // Integer.MIN_VALUE in that coordinate.
        Bundle llBundle = CoordinateTransformUtil.MC2LLE6(mcx, mcy);
        int lon = llBundle.getInt("LLx", Integer.MIN_VALUE);
        int lat = llBundle.getInt("LLy", Integer.MIN_VALUE);
        GeoPoint geoPoint = new GeoPoint(lon, lat);
        // Whether this adds or removes the via point is decided by onChangeViaNode.
        onChangeViaNode(geoPoint, poiName);
    }

    /**
     * 更改目的地事件处理
     *
     * @param bundle
     */
    public void onModifyDesCLick(Bundle bundle) {
        // Parses the same keys as onChangeViaNodeClick, plus an optional "uid" that defaults to an
        // empty string.
        if (bundle == null) {
            return;
        }
        String poiName = "地图上的点";
        String uid = "";
        int mcx, mcy;
        if (bundle.containsKey("x")) {
            mcx = (int) bundle.getDouble("x", 0);
        } else {
            return;
        }

        if (bundle.containsKey("y")) {
            mcy = (int) bundle.getDouble("y", 0);
        } else {
            return;
        }

        if (bundle.containsKey("poiName")) {
            poiName = bundle.getString("poiName");
        }
        if (bundle.containsKey("uid")) {
            uid = bundle.getString("uid");
        }

        Bundle llBundle = CoordinateTransformUtil.MC2LLE6(mcx, mcy);
        int lon = llBundle.getInt("LLx", Integer.MIN_VALUE);
        int lat = llBundle.getInt("LLy", Integer.MIN_VALUE);
        GeoPoint geoPoint = new GeoPoint(lon, lat);
        // The destination is built from the converted point, name and uid, and a light-navigation
        // destination search is started with it using mode 1.
        NavPoiResult des = new NavPoiResult();
        des.geoPoint = geoPoint;
        des.name = poiName;
        des.uid = uid;
        ModifyDestinationFactory.getInstance().getLightNavModDes().searchByPoi(des, 1);
    }

    /**
     * 更改途经点数量事件处理
     *
     * @param geoPoint
     * @param poiName
     */
    public void onChangeViaNode(GeoPoint geoPoint, String poiName) {
        ApproachPoi node = new ApproachPoi();
        node.setName(poiName);
        node.setGeoPoint(geoPoint);
        node.setCategoryName(BNNearbySearchModel.getInstance().getCurKey());
        node.setBrandName(BNNearbySearchModel.getInstance().getCurSubKey());

        boolean isAdd = true;
        // Works as a toggle. If an unpassed approach POI matches both the name and the point, the
        // call removes it; otherwise it tries to add a new one.
        ApproachPoi approachPoi = BNApproachPoiManager.INSTANCE.getUnPassedApproachPoi(poiName, geoPoint);
        if (approachPoi != null) {
            isAdd = false;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onChangeViaNode --> geoPoint = " + geoPoint + ", poiName = " + poiName + ", isAdd = " + isAdd);
        }

        // 执行添加途径点操作
        if (isAdd) {
            // An add is refused once three unpassed via points exist, as checked by
            // canAddToThroughNodes.
            boolean canAddToThroughNodes = canAddToThroughNodes();
            if (canAddToThroughNodes) {

                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onChangeViaNode --> start add approach poi!!!");
                }

                // The search pop and search state are reset before the route is recalculated, and
                // calc type 0 marks the recalculation as an add.
                resetRouteSearch();
                LightNaviControlCenter.getInstance().setCalType(0);
                // 语音流程中发起时记录算路来源
                if (AsrNearbySearchQueryFactory.getLightNav().isInProcess()) {
                    LightNaviAsrCalRouteHelper.getInstance().setCalByVoice(LightNaviAsrCalRouteHelper.VoiceType.ADD_VIA);
                } else if (ETAQueryFactory.getInstance().getLightNavETAQuery().isInProcess()) {
                    LightNaviAsrCalRouteHelper.getInstance().setCalByVoice(LightNaviAsrCalRouteHelper.VoiceType.ETA_QUERY);
                }
                BNLightCalRouteController.addViaPtToCalcRoute(geoPoint, poiName, 41);
                // Message 18 is sent once the add has been started, and route-plan statistics
                // follow.
                mLightNaviMessenger.sendMsg(new LightNaviMsgTX(TAG, "", 18, true));
                kpiStatistics();
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onChangeViaNode --> approach poi num is more than 3!!!");
                }
                // When over the limit, the search UI is reset, the limit toast is shown and the
                // page moves to state 1. No route is calculated.
                resetRouteSearch();
                TipTool.onCreateToastDialog(mContext, BNStyleManager.getString(R.string.nsdk_string_rg_add_via_exceeded));
                LightNaviPageStateController.changeState(1, true, 0, null);
            }
        }
        // 执行删除经由点操作
        else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onChangeViaNode --> start delete approach poi!!!");
            }
            // Calc type 1 marks a removal. Unlike the add path, the search UI is reset after the
            // removal request has been issued, and message 19 is sent.
            LightNaviControlCenter.getInstance().setCalType(1);
            BNLightCalRouteController.removeViaPtToCalcRoute(geoPoint, 41);
            resetRouteSearch();
            mLightNaviMessenger.sendMsg(new LightNaviMsgTX(TAG, "", 19, true));
            kpiStatistics();
        }
    }

    private void kpiStatistics() {
        // The route-plan model may be missing. In that case null start and end nodes and the
        // network mode "online" are reported.
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        BNCoreStat.getInstance().sendNaviStatistics(model != null ? model.getStartNode() : null, model != null ? model.getEndNode() : null, "route_plan", model != null ? model.getCoreStatNetworkModel() : "online", "");
    }

    /**
     * 结束地点选择：重置周边搜索界面
     */
    public void resetRouteSearch() {
        // 关闭搜索结果pop；
        hidePopLayer();
        // 重置搜索状态
        BNPoiSearchProxy.resetRouteSearch(false);
    }


    /**
     * 周边搜索结果相关回调处理
     *
     * @return
     */
    public NearbySearchResultCallback getNearbySearchResultCallback() {
        if (mNearbySearchResultCallback == null) {
            // Built on first call and reused until release clears the field.
            mNearbySearchResultCallback = new LightNaviNearybySearchResultCallback();
        }
        return mNearbySearchResultCallback;
    }

    /**
     * 清除地图点的焦点状态
     */
    public void clearBkgFocusState() {
        BNPoiSearchProxy.clearBkgFocusState();
    }

    /**
     * 关闭周边搜索结果pop图层信息
     */
    public void hidePopLayer() {
        // Type 4 goes out with an otherwise empty bundle, which tells the control center to hide
        // the search-result pop.
        callSceneCallBack(4, null);
    }

    /**
     * 触发回调
     *
     * @param type   1：普通点击；2：途经点点击；4：隐藏周边搜结果pop
     * @param bundle bundle
     */
    public void callSceneCallBack(int type, Bundle bundle) {
        // A null bundle is replaced by an empty one, so the control center never receives null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Only a positive type is written. With 0 or a negative type, the bundle is forwarded
        // without setting "type", and any existing value is kept.
        if (type > 0) {
            bundle.putInt("type", type);
        }
        LightNaviControlCenter.getInstance().handle(bundle);

    }


    /**
     * 添加/删除经由点完成后调用
     *
     * @param type    经由点处理类型：0-添加、1-删除
     * @param handled 处理是否成功
     */
    public void onThroughNodeOperateComplete(final int type, final boolean handled) {
        // Only failures are shown to the user as a toast. Success messages are looked up but not
        // displayed, and a type other than 0 or 1 does nothing.
        String msg;
        switch (type) {
            case 0:
                //添加
                if (handled) {
                    msg = BNStyleManager.getString(R.string.nsdk_string_rg_add_via_success);
                } else {
                    msg = BNStyleManager.getString(R.string.nsdk_string_rg_add_via_fail);
                    TipTool.onCreateToastDialog(mContext, msg);
                }
                break;
            case 1:
                //删除
                if (handled) {
                    msg = BNStyleManager.getString(R.string.nsdk_string_rg_del_via_success);
                } else {
                    msg = BNStyleManager.getString(R.string.nsdk_string_rg_del_via_fail);
                    TipTool.onCreateToastDialog(mContext, msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 退出 周边搜索界面调用
     *
     */
    public void onExitNearbySearch() {
        // The pop and search state are reset first, then map route-search clicks are turned off.
        // Cancelling the search last also dismisses the progress dialog and clears
        // mIsDialogShowIng.
        resetRouteSearch();
        // 重置地图上的点击回调
        BNMapController.getInstance().setRouteSearchStatus(false);
        // The map controller can be null, in which case only the route-search status is changed.
        if (BNMapController.getInstance().getMapController() != null) {
            BNMapController.getInstance().getMapController().setMapClickInfo(false);
        }
        // 取消检索任务
        forceCancleRouteSearch();
    }

    /**
     * 发起周边搜索时调用
     *
     */
    public void onEnterNearbySearch() {
        // 设置地图可点击属性；
        if (BNMapController.getInstance().getMapController() != null) {
            // Map clicks are enabled only when a map controller exists; otherwise the call does
            // nothing.
            BNMapController.getInstance().getMapController().setMapClickInfo(true);
        }
    }

    /**
     * 周边搜索结果回传
     *
     * @param hasPoiResult
     * @param searchPoiPager
     */
    public void onNearbySearchComplete(boolean hasPoiResult, final SearchPoiPager searchPoiPager) {
        // 当前poi的list
        ArrayList<SearchPoi> pois = null;
        // A null pager leaves pois null, so the reported poiSize is 0.
        if (searchPoiPager != null) {
            pois = searchPoiPager.getPoiList();
        }

        // For any source other than 1, the first non-null result is scheduled for an automatic
        // click at index 0 one second later.
        int source = BNPoiSearchController.getInstance().getSource();
        if (source != 1 && hasPoiResult && pois != null && pois.size() > 0 && pois.get(0) != null) {
            showBestWayPoiDelay(pois.get(0), 0);
        }

        // 通知控制中心周边搜索完成
        Message msg = Message.obtain();
        // Message 15 reports completion. arg1 is 0 on success and 1 on failure, and the bundle
        // also carries the POI count and the success flag.
        msg.what = 15;
        msg.arg1 = hasPoiResult ? 0 : 1;
        Bundle bundle = new Bundle();
        bundle.putInt("poiSize", pois != null ? pois.size() : 0);
        bundle.putBoolean("success", hasPoiResult);
        msg.setData(bundle);

        LightNaviControlCenter.getInstance().sendMsg(msg);
    }

    /**
     * 延期显示最佳路线poi
     */
    public void showBestWayPoiDelay(SearchPoi bestWaySearchPoi, int index) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showBestWayPoiDelay() poiIndex = " + index);
        }
        // A null POI schedules nothing.
        if (bestWaySearchPoi == null) {
            return;
        }
        // what is left at its default of 0; the handler only reads obj as the POI and arg1 as its
        // index.
        Message msg = Message.obtain();
        msg.obj = bestWaySearchPoi;
        msg.arg1 = index;
        // The handler is a field initialised with the instance, so it exists here. The delayed
        // message is dropped if releaseHandler or resetNearbySearchView runs first.
        if (handler != null) {
            handler.sendMessageDelayed(msg, SHOW_BEST_THROUGT_NODE_POP_DELAY);
        }
    }

    /**
     * 取消路径检索
     */
    public void forceCancleRouteSearch() {
        // Cancels the search task and hides the dialog, which also re-enables wake-up, then clears
        // the flag so onBackPressed stops taking the back key.
        NearbySearchResultProcess.forceCancelNearbySearch();
        handleshowProgressDialog(false);
        mIsDialogShowIng = false;
    }

    /**
     * 回退是否消化事件
     *
     * @return
     */
    public boolean onBackPressed() {
        LogUtil.e(TAG, "onBackPressed mIsDialogShowIng = " + mIsDialogShowIng);
        // The back key is taken only while the progress dialog is up. The search is cancelled and
        // the control center clears its nearby-search state; otherwise false lets the caller
        // handle back.
        if (mIsDialogShowIng) {
            forceCancleRouteSearch();
            LightNaviControlCenter.getInstance().onNearbySearchClear();
            mIsDialogShowIng = false;
            return true;
        }
        return false;
    }

    /**
     * 相关资源释放
     */
    public void release() {
        // Pending delayed best-way clicks are removed before the references are dropped, so none
        // of them runs against a released controller.
        releaseHandler();
        mContext = null;
        mActivity = null;
        mNearbySearchResultCallback = null;
    }

    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A non-static inner class, so it updates the outer mIsDialogShowIng and calls the outer
     * dialog, completion and pop methods directly.
     */
    public class LightNaviNearybySearchResultCallback implements NearbySearchResultCallback {

        @Override
        public void showProgressDialog() {
            LogUtil.e(TAG, "showProgressDialog");
            // Voice wake-up is turned off while the dialog is visible. dismissProgressDialog, a
            // user cancel and forceCancleRouteSearch each turn it back on.
            LightNaviAsrManager.getInstance().setWakeUpEnableTemp(false);
            handleshowProgressDialog(true);
            mIsDialogShowIng = true;
        }

        @Override
        public void dismissProgressDialog() {
            LogUtil.e(TAG, "dismissProgressDialog");
            LightNaviAsrManager.getInstance().setWakeUpEnableTemp(true);
            handleshowProgressDialog(false);
            mIsDialogShowIng = false;
        }

        @Override
        public boolean isShouldShowNearbySearchResult() {
            LogUtil.e(TAG, "isShouldShowNearbySearchResult");
            // Always asks the search module to show results.
            return true;
        }

        @Override
        public void handleSuccessPoi(SearchPoiPager searchPoiPager, boolean isNearByPoi) {
            LogUtil.e(TAG, "handleSuccessPoi");
            UserOPController.getInstance().add("4.7.5.2", "1", null, null);
            onNearbySearchComplete(true, searchPoiPager);
        }

        @Override
        public void handleAroundSuccessPoi(SearchPoiPager searchPoiPager, boolean isNearByPoi) {
            LogUtil.e(TAG, "handleAroundSuccessPoi");
            UserOPController.getInstance().add("4.7.5.2", "2", null, null);
            onNearbySearchComplete(true, searchPoiPager);
            String aroundStr = "";
            // With results and a non-empty search key, a toast names the category. With no
            // results, a generic toast is shown. With results but an empty key, no toast is shown.
            if (searchPoiPager != null && searchPoiPager.getPoiList() != null && searchPoiPager.getPoiList().size() > 0) {
                String category = searchPoiPager.getSearchKey();
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleAroundSuccessPoi category = " + category);
                }
                if (!TextUtils.isEmpty(category)) {
                    aroundStr = JarUtils.getResources().getString(R.string.nsdk_light_navi_nearby_search_no_result_around, category);
                }
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleAroundSuccessPoi no result");
                }
                aroundStr = JarUtils.getResources().getString(R.string.nsdk_light_navi_nearby_search_no_result);
            }
            if (!TextUtils.isEmpty(aroundStr)) {
                TipTool.onCreateToastDialog(mContext, aroundStr);
            }
        }

        @Override
        public void handleNoResultPoi(SearchPoiPager searchPoiPager, boolean isNearByPoi) {
            LogUtil.e(TAG, "handleNoResultPoi");
            UserOPController.getInstance().add("4.7.5.3", "1", null, "1");
            // Passed to onNearbySearchComplete as true, so the control center gets arg1 0 here
            // too.
            onNearbySearchComplete(true, searchPoiPager);
            String noResultTip = "";
            //无结果，分三种情况
            if (TextUtils.isEmpty(searchPoiPager.getSubSearchKey())) {
                // 1.分类
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleNoResultPoi category , subKey empty");
                }
                noResultTip = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_no_result);
            } else if (BNRouteNearbySearchUtils.INSTANCE.isContainCategory(searchPoiPager.getSearchKey())) {
                // 2.带推荐词的分类，如汉堡王，汉堡
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleNoResultPoi category ,select filter");
                }
                noResultTip = JarUtils.getResources().getString(R.string.nsdk_light_navi_nearby_search_no_result_rec);
            } else {
                // 3.分类+分类，如停车+咖啡厅
                noResultTip = JarUtils.getResources().getString(R.string.nsdk_light_navi_nearby_search_no_result);
            }
            if (!TextUtils.isEmpty(noResultTip)) {
                TipTool.onCreateToastDialog(mContext, noResultTip);
            }
        }

        @Override
        public void handleFailurePoi(SearchPoiPager searchPoiPager, boolean isNearByPoi) {
            LogUtil.e(TAG, "handleFailurePoi");
            // The pager's search status, or 0 when there is no pager, becomes the statistics value
            // for this failure.
            int type = searchPoiPager != null ? searchPoiPager.getSearchStatus() : 0;
            UserOPController.getInstance().add("4.7.5.3", type + "", null, "1");
            onNearbySearchComplete(false, searchPoiPager);
            TipTool.onCreateToastDialog(mContext, JarUtils.getResources().getString(R.string.nsdk_light_navi_nearby_search_fail));
        }

        @Override
        public Rect setNearbySearchResultShowRect(boolean isNearByPoi) {
            LogUtil.e(TAG, "setNearbySearchResultShowRect");
            // Returning null gives no result display rectangle.
            return null;
        }

        @Override
        public void zoomMapView() {
            LogUtil.e(TAG, "zoomMapView");
        }

        @Override
        public void resetNearbySearchView() {
            // Pending automatic best-way clicks are cancelled before the pop is hidden, so a late
            // click cannot reopen it.
            LogUtil.e(TAG, "resetNearbySearchView");
            releaseHandler();
            hidePopLayer();
        }
    }

    /**
     * Runs on the main looper and carries only the delayed best-way click messages posted by
     * showBestWayPoiDelay.
     */
    BNMainLooperHandler handler = new BNMainLooperHandler("light_nearby_search") {
        @Override
        public void onMessage(Message msg) {
            super.onMessage(msg);
            int state = LightNaviControlCenter.getInstance().getPageState();
            // The click happens only if the page is still in state 2 when the delay ends. For
            // example, a user who leaves that state within the 1000 ms gets no automatic click.
            if (state == 2) {
                SearchPoi poi = (SearchPoi) msg.obj;
                int poiIndex = msg.arg1;
                // The POI and its index are clicked through the shared listener, which forwards a
                // type 1 bundle to the control center.
                BNPoiSearchProxy.performClickBestWayPoi(poi, poiIndex, getPoiClickListener());
            }
        }
    };

}
