/*
 * Controls how the route-result page's routes sit on the map. It computes the screen area the map
 * may use for routes, reports the button areas that routes must avoid, and shows, hides or frames
 * the route layer. The visibility and full-view calls ask the page logic model whether the map
 * draws the routes. If it does, they go through the draw callback fetched at construction; if not,
 * they go through the BNMapController singleton. Margins come from the shared MapLayerModel and
 * screen size from ScreenUtil, so each area follows whatever those hold at call time.
 */
package com.baidu.navisdk.module.routeresult.logic.maplayer;

import android.graphics.Rect;
import android.os.Bundle;

import com.baidu.baidunavis.map.MapViewManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.module.nearbysearch.controller.BNRouteResultBubbleController;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicModel;
import com.baidu.navisdk.module.routeresult.logic.maplayer.model.MapLayerModel;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.ui.routeguide.model.RGUIViewBoundManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

/**
 * 选路页地图图层控制类
 */
public class MapLayerController implements IMapLayerApi{

    private static final String TAG = "MapLayerController";
    /**
     * isDrawRouteByMap on this model picks between the map-drawn and nav-drawn paths throughout,
     * and a null model is treated as the nav-drawn path.
     */
    private RouteResultLogicModel mPageLogicModel;
    /**
     * Supplies the top and bottom margins that every screen-area calculation subtracts; it is
     * taken from the page logic model once, at construction.
     */
    private MapLayerModel mMapLayerModel;
    private BNMapController mMapController;
    private BNRouteResultBubbleController mNearbySearchBubbleController;
    /**
     * Taken once from the page controller singleton at construction; when it is null, every method
     * that delegates to it returns without doing anything.
     */
    private IBNMapCarsRouteDrawCallback mMapCarsRouteDrawCallback;

    public MapLayerController(RouteResultLogicModel pageLogicModel) {
        this.mPageLogicModel = pageLogicModel;
        // The field is still unset while the constructor runs, so this always takes the singleton.
        if (mMapController == null) {
            mMapController = BNMapController.getInstance();
        }
        // pageLogicModel is dereferenced here, so it must not be null, even though later methods
        // check it for null.
        mMapLayerModel = mPageLogicModel.getMapLayerModel();
        mNearbySearchBubbleController = new BNRouteResultBubbleController();
        mMapCarsRouteDrawCallback = BNRouteResultPageController.getInstance().getMapCarsRouteDrawCallback();
    }


    /**
     * 主要用于地图的范围
     * @param isYellowBarShowing 黄条是否展示
     */
    @Override
    public void setMapViewRectBeforeCalcRoute(boolean isYellowBarShowing) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setMapViewRectBeforeCalcRoute --> isYellowBarShowing = " + isYellowBarShowing);
        }
        // Delegates with isLongDistance false, so the top-right button area reserves two button
        // heights rather than five.
        setMapViewRectBeforeCalcRoute(isYellowBarShowing, false);
    }

    /**
     * Sets the visible map area to the full width between the top margin and the bottom margin,
     * then registers the button areas. For example, at 1080x2000 with margins 300 and 600 the area
     * is (0, 300, 1080, 1400).
     */
    public void setMapViewRectBeforeCalcRoute(boolean isYellowBarShowing, boolean isLongDistance){
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setMapViewRectBeforeCalcRoute --> isYellowBarShowing = "
                    + isYellowBarShowing + ", isLongDistance:" + isLongDistance);
        }
        // 设置地图范围让路线展示完整
        setScreenShowRange(0, mMapLayerModel.getMarginTop(),
                getScreenWidthPx(), getScreenHeightPx()
                        - mMapLayerModel.getMarginBottom());
        presetUIBound(isYellowBarShowing, isLongDistance);
    }

    private void setScreenShowRange(int left, int top, int right, int bottom) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setScreenShowRange --> left = " + left + ", top = " + top
                    + ", right = " + right + ", bottom = " + bottom);
        }
        // Area changes are dropped silently when there is no controller, or when the map draws the
        // routes itself, so on that path only the callback frames routes.
        if (mMapController == null) {
            return;
        }
        if (mPageLogicModel != null && mPageLogicModel.isDrawRouteByMap()) {
            return;
        }
        mMapController.setMapShowScreenRect(left,top,right,bottom);

    }

    /**
     * Builds one bundle per on-screen button area and hands the whole list to the map controller
     * in a single call: four areas always, plus a fifth for the yellow bar when it shows. One Rect
     * is reused, and each block assigns all four of its edges, so no value carries over from the
     * block before.
     */
    public void presetUIBound(boolean isYellowBarShowing, boolean isLongDistance) {

        ArrayList<Bundle> uiBounds = new ArrayList<Bundle>();
        // Sizes are read as pixels from dimension resources. If they resolve to 126, 18, 12 and 3
        // pixels, the worked numbers below follow.
        int btnWidth = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_42dp);
        int marginRight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_6dp);
        int marginBottom = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_4dp);
        int marginVertical = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_1dp);

        Rect rect = new Rect();
        // 右上角按钮区域
        rect.top = mMapLayerModel.getMarginTop();
        // The right edge is inset by marginRight, and the left edge sits one button width further
        // in: a width of 1080 gives right 1062 and left 936.
        rect.right = getScreenWidthPx() - marginRight;
        rect.left = rect.right - btnWidth;
        // Long-distance results reserve a column five button heights tall instead of two; with the
        // example sizes the area is 642 or 264 pixels tall below the top margin.
        if (isLongDistance) {
            rect.bottom = rect.top + btnWidth * 5 + marginBottom;
        } else {
            rect.bottom = rect.top + btnWidth * 2 + marginBottom;
        }
        uiBounds.add(RGUIViewBoundManager.getInstance().generateViewLocationBundle(0, rect));

        // 右下角按钮区域
        rect.right = getScreenWidthPx() - marginRight;
        // The bottom sits marginVertical above the bottom margin, and the area is one button
        // square.
        rect.bottom = getScreenHeightPx() - mMapLayerModel.getMarginBottom() - marginVertical;
        rect.left = rect.right - btnWidth;
        rect.top = rect.bottom - btnWidth;
        uiBounds.add(RGUIViewBoundManager.getInstance().generateViewLocationBundle(0, rect));

        // 左下角偏好按钮区域
        rect.left = marginRight;
        rect.bottom = getScreenHeightPx() - mMapLayerModel.getMarginBottom() - marginVertical;
        // About two buttons wide: 2*126 + 18 - 12 gives a right edge of 258 with the example
        // sizes. getPreferBtnRect repeats this formula, so the two must change together.
        rect.right = 2 * btnWidth + marginRight - marginBottom;
        rect.top = rect.bottom - btnWidth;
        uiBounds.add(RGUIViewBoundManager.getInstance().generateViewLocationBundle(0, rect));

        // 偏好按钮上方区域
        rect.left = marginRight;
        // Stacked above the preference area: its bottom lies one button width plus marginBottom
        // above the bottom margin, and it is one button wide and one button tall.
        rect.bottom = getScreenHeightPx() - mMapLayerModel.getMarginBottom() - btnWidth - marginBottom;
        rect.right = rect.left + btnWidth;
        rect.top = rect.bottom - btnWidth;

        uiBounds.add(RGUIViewBoundManager.getInstance().generateViewLocationBundle(0, rect));

        if (isYellowBarShowing) {
            // 黄条区域
            rect.top = mMapLayerModel.getMarginTop();
            rect.right = getScreenWidthPx() - marginRight;
            rect.left = marginRight;
            rect.bottom = rect.top + btnWidth;

            uiBounds.add(RGUIViewBoundManager.getInstance().generateViewLocationBundle(0, rect));
        }

        BNMapController.getInstance().setUIViewBound(uiBounds, -1);
    }


    /**
     * Recomputes the same bottom-left preference area that presetUIBound registers, using the same
     * formulas. It returns null if any step throws, because the catch block leaves rectBundle
     * unset.
     */
    @Override
    public Bundle getPreferBtnRect() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getPreferBtnRect");
        }
        Bundle rectBundle = null;
        try {
            int btnWidth = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_42dp);
            int marginRight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_6dp);
            int marginBottom = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_4dp);
            int marginVertical = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_1dp);

            Rect rect = new Rect();
            // 左下角偏好按钮区域
            rect.left = marginRight;
            rect.bottom = getScreenHeightPx() - mMapLayerModel.getMarginBottom() - marginVertical;
            rect.right = marginRight + 2 * btnWidth - marginBottom;
            rect.top = rect.bottom - btnWidth;
            rectBundle = RGUIViewBoundManager.getInstance().generateViewLocationBundle(0, rect);
        }catch (Exception e){

        }
        return rectBundle;
    }

    /**
     * Full view uses the whole screen. Otherwise the area is inset by the model's top and bottom
     * margins, the same area that setMapViewRectBeforeCalcRoute sets, and like every area change
     * it is dropped on the map-drawn path.
     */
    @Override
    public void onScreenShowRangeChange(boolean isFullView) {

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onScreenShowRangeChange --> isFullView = " + isFullView);
        }
        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;
        if (isFullView) {
            right = getScreenWidthPx();
            bottom = getScreenHeightPx();
        } else {
            top = mMapLayerModel.getMarginTop();
            right = getScreenWidthPx();
            bottom = getScreenHeightPx() - mMapLayerModel.getMarginBottom();
        }
        setScreenShowRange(left, top, right, bottom);
    }



    /**
     * On the nav-drawn path the area is the whole screen, or is inset by the margins when
     * isFullView is false, and the route detail index is then reset. The map-drawn path goes to
     * fullViewByMapEnginer instead.
     */
    @Override
    public void fullViewRoute(boolean isFullView) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "fullViewRoute");
        }

        if (mPageLogicModel != null && mPageLogicModel.isDrawRouteByMap()) {
            fullViewByMapEnginer();
        } else {

            int top = 0;
            int bottom = getScreenHeightPx();
            int left = 0;
            int right = getScreenWidthPx();
            if (!isFullView) {
                top = mMapLayerModel.getMarginTop();
                bottom = getScreenHeightPx() - mMapLayerModel.getMarginBottom();
            }
            fullViewByNavEnginer(left, top, right, bottom);
        }
    }

    /**
     * 地图方案，全览路线
     */
    private void fullViewByMapEnginer() {
        if (mPageLogicModel != null && mPageLogicModel.isDrawRouteByMap()) {
        }
    }

    /**
     * 算路引擎方案下，全路线展示
     */
    private void fullViewByNavEnginer(int left, int top, int right, int bottom) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "fullViewByNavEnginer --> left = " + left + ", top = " + top
                    + ", right = " + right + ", bottom = " + bottom);
        }
        // Repeats the map-drawn check, so a direct call on the map-drawn path changes nothing.
        if (mPageLogicModel == null || !mPageLogicModel.isDrawRouteByMap()) {
            setScreenShowRange(left, top, right, bottom);
            BNMapController.getInstance().resetRouteDetailIndex();
        }
    }




    @Override
    public void setRouteLayerVisibility(boolean visibility) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setRouteLayerVisibility --> visibility = " + visibility
                    + ", mPageLogicModel = " + mPageLogicModel);
        }
        if (mPageLogicModel != null && mPageLogicModel.isDrawRouteByMap()) {
            setMapRouteLayerVisibility(visibility);
        } else {
            setNavRouteLayerVisibility(visibility);
        }
    }

    /**
     * nav layer visibility
     */
    public void setNavRouteLayerVisibility(boolean visibility) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setNavRouteLayerVisibility --> visibility = " + visibility);
        }

        if (visibility) {
            showNavRouteLayer();
        } else {
            hideNavRouteLayer();
        }
    }

    /**
     * map layer visibility
     */
    public void setMapRouteLayerVisibility(boolean visibility) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setMapRouteLayerVisibility --> visibility = " + visibility);
        }
        clearMapRouteLayer();
        if (visibility) {
            showMapRouteLayer();
        }
    }

    private void showNavRouteLayer() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showNavRouteLayer --> isPageExist = "
                    + BNRouteResultPageModelManager.isPageExist());
        }
        // Shows the layer only while the route-result page exists; after the page is gone the call
        // does nothing. Hiding has no such check.
        if (BNRouteResultPageModelManager.isPageExist()) {
            // 展示上一次选中的路线
            BNMapController.getInstance().showCarResultLayer(true);
        }
    }

    private void hideNavRouteLayer() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "hideNavRouteLayer!!!");
        }
        BNMapController.getInstance().showCarResultLayer(false);
    }

    private void showMapRouteLayer() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showMapRouteLayer!!!");
        }
        if (mMapCarsRouteDrawCallback == null) {
            return;
        }
        // Passes the fixed padding from getPaddingRect, with true for isRestorePreferIndex.
        mMapCarsRouteDrawCallback.showCarRoute(getPaddingRect(),true);
    }

    @Override
    public void showCarRouteAndAnimateTo(int preferUid, boolean fullview) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showCarRouteAndAnimateTo --> pos = " + preferUid
                    + ", fullview = " + fullview);
        }
        if (mMapCarsRouteDrawCallback == null) {
            return;
        }
        // Unlike the visibility calls, this always goes through the draw callback, whatever
        // isDrawRouteByMap says.
        mMapCarsRouteDrawCallback.showCarRouteAndAnimateTo(preferUid, getPaddingRect(),fullview);
    }

    private void clearMapRouteLayer() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "clearMapRouteLayer!!!");
        }
        if (mMapCarsRouteDrawCallback == null) {
            return;
        }
        mMapCarsRouteDrawCallback.clearCarRoute();
    }

    public void showMapRouteLocationOverlay(boolean show) {
        if (mMapCarsRouteDrawCallback == null) {
            return;
        }
        mMapCarsRouteDrawCallback.showMapRouteLocationOverlay(show);
    }

    public void updateMapRouteLocationOverlayPosition() {
        if (mMapCarsRouteDrawCallback == null) {
            return;
        }
        mMapCarsRouteDrawCallback.updateMapRouteLocationOverlayPosition();
    }

    public void changeMapRouteLocationOverlayToCarIcon() {
        if (mMapCarsRouteDrawCallback == null) {
            return;
        }
        mMapCarsRouteDrawCallback.changeMapRouteLocationOverlayToCarIcon();
    }

    public void changeMapRouteLocationOverlayToDefaultIcon() {
        if (mMapCarsRouteDrawCallback == null) {
            return;
        }
        mMapCarsRouteDrawCallback.changeMapRouteLocationOverlayToDefaultIcon();
    }

    /**
     * Returns a new Rect on each call holding fixed paddings: 50 on each side, 147 at the top and
     * 168 at the bottom.
     */
    private Rect getPaddingRect() {
        Rect paddingRect = new Rect();
        paddingRect.left = 50;
        paddingRect.top = 120 + 27;
        paddingRect.right = 50;
        paddingRect.bottom = 140 + 28;
        return paddingRect;
    }

    /**
     * With the navigation bar shown, the height comes from getHeightPixels, otherwise from
     * getAbsoluteHeight; every vertical area in this class is measured from this value.
     */
    private int getScreenHeightPx() {
        if (ScreenUtil.getInstance().isNavibarShown()) {
            return ScreenUtil.getInstance().getHeightPixels();
        }
        return ScreenUtil.getInstance().getAbsoluteHeight();
    }

    private int getScreenWidthPx() {
        return ScreenUtil.getInstance().getWidthPixels();
    }


    @Override
    public BNRouteResultBubbleController getNearbySearchBubbleController() {
        return mNearbySearchBubbleController;
    }

    @Override
    public void setRouteAnimation(boolean animation) {
        // The animation flag travels in a Bundle under the key bAnimation, together with function
        // id 1.
        Bundle bundle = new Bundle();
        bundle.putBoolean("bAnimation", animation);
        BNMapController.getInstance().setMapFuncInfo(1, bundle);
    }

    @Override
    public float getCurrentZoomLevel() {
        return MapViewManager.getInstance().getCurrentZoomLevel();
    }

    @Override
    public double getZoomUnitsInMeter() {
        return MapViewManager.getInstance().getMetersPerPixel();
    }

    @Override
    public int getScaleDis(int zLevel) {
        return MapViewManager.getInstance().getScaleDistance(zLevel);
    }

    @Override
    public int getScreenWidth() {
        return MapViewManager.getInstance().getScreenWidth2();
    }

    @Override
    public int getMaxZoomLevel() {
        // Satellite view caps at level 20, and every other view at 21.
        if (MapViewManager.getInstance().isSatellite()) {
            return 20;
        }
        return 21;
    }

    /**
     * Acts only on a positive height that differs from the stored one. It records the height in
     * the shared static topHeight and sets the model's top margin to 0. For example, with 150
     * stored, passing 200 stores 200; passing 200 again, or 0, changes nothing.
     */
    public void resizeTopHeight(int topHeight){
        if (topHeight > 0 && topHeight != BNRouteResultPageModelManager.topHeight ){
            BNRouteResultPageModelManager.topHeight = topHeight;
            mMapLayerModel.setMarginTop(0);
        }
    }

    public void init() {
    }

    public void unInit(){
        clearMapOverlay();
        // 清除地图图层绘制标志
        clearMapRouteDrawFlag();
    }


    private void clearMapOverlay(){
    }

    private void clearMapRouteDrawFlag(){
    }

}
