/*
 * Handles a voice ETA query in light navigation that returns several POIs. It reports the result
 * count to the control center and draws the points on the map background layer. It then registers
 * a map observer so that tapping a drawn point focuses it, and posts a main-thread task that
 * focuses the first point one second later. Voice selection, click selection and exit each call
 * changeState(1, true, 0, null) and remove the observer, but only onExit cancels the delayed task.
 * The inherited mPoiList is the shared source that onShowOnePoint, getSelectDesc and addViaNode
 * index by position.
 */
package com.baidu.navisdk.module.lightnav.asr.busi;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.model.BNAsrUpload;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.AbstractETAQuery;
import com.baidu.navisdk.ui.routeguide.control.NMapControlProxy;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.MapItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面形式的语音识别
 */
public class LightNaviETAQuery extends AbstractETAQuery {

    /**
     * Posted by onMultiPointProcess so that the first result gets focused automatically. Only
     * onExit cancels it; onVoiceSelected and onClickSelected leave it pending.
     */
    private BNWorkerNormalTask<String, String> mShowDefaultTagTask = new BNWorkerNormalTask<String, String>("mShowDefaultTagTask-" + LightNaviETAQuery.class.getSimpleName(), null) {

        @Override
        protected String execute() {
            showOnePoint(0);
            return null;
        }
    };

    @Override
    protected void onVoiceSelected(int position) {
        LightNaviControlCenter.getInstance().changeState(1, true, 0, null);
        // Removing the observer stops later taps on background-layer points from reaching
        // showOnePoint.
        NMapControlProxy.getInstance().deleteMapObserver(mMapObserver);
    }


    @Override
    protected String getSelectDesc() {
        // The client data holds the uids of at most the first three POIs, so five results upload
        // only the uids at indexes 0, 1 and 2. If JSONException is thrown, it is printed and the
        // partly filled object is still attached.
        BNAsrUpload asrUpload = new BNAsrUpload().addPgInfo(2).addIntention("eta_query_multi_result");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mPoiList.size() && i < 3; i++) {
            list.add(mPoiList.get(i).uid);
        }
        JSONArray array = new JSONArray(list);
        JSONObject json = new JSONObject();
        try {
            json.put("type", "poi");
            json.put("dispAttr", 1);
            json.put("item", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asrUpload.addClientData(json);
        return asrUpload.build();
    }

    @Override
    protected void onMultiPointProcess(List<NavPoiResult> poiList) {
        // Records the same event id as showCalStartDialog, with "1" here and "0" there. The steps
        // run in order: the list is shown, then the map observer is added, then the default focus
        // is scheduled for 1 * 1000 ms later.
        UserOPController.getInstance().add("3.c.l.1.9",
                "1", "1", "0");
        //显示列表
        showMultiPoint(poiList);
        //给底图添加监听
        NMapControlProxy.getInstance().addMapObserver(mMapObserver);
        //延时显示默认的tag
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mShowDefaultTagTask, new BNWorkerConfig(2, 0), 1 * 1000);
    }

    /**
     * 在列表展示界面选择进入路径规划操作
     *
     * @param commandId
     */
    @Override
    protected void showCalStartDialog(int commandId) {
        UserOPController.getInstance().add("3.c.l.1.9",
                "0", "1", "0");
        // Hands route calculation to the control center; this class does no planning itself.
        LightNaviControlCenter.getInstance().toCalStartByVoice();
    }

    /**
     * 响应展示某一个点
     *
     * @param position
     */
    @Override
    protected void onShowOnePoint(int position) {
        // Returns early for a negative position, a null list or a position at or past the size,
        // before anything touches the map. For example, position 3 with three results returns
        // here.
        if (position < 0) {
            return;
        }
        if (mPoiList != null) {
            if (position >= mPoiList.size()) {
                return;
            }
        } else {
            return;
        }

        //在底图上选中某个进行展示
        //使用焦点方式进行展示
        BNMapController.getInstance().focusItem(4, position, true);
        // The focusItem call above has already run, so if this conversion returns null the item
        // stays focused but no bundle is sent.
        List<SearchPoi> poiList = NavPoiResult.toSearchPoiList(mPoiList);
        if (poiList == null) {
            return;
        }
        SearchPoi searchPoi = poiList.get(position);
        String routeCostStr = searchPoi.mRouteCost;
        Bundle poiBundle = new Bundle();
        if (searchPoi.mViewPoint != null) {
            // Converts the view point from E6 longitude/latitude to map coordinates. Without a
            // view point, the poiMCx and poiMCy keys are left out of the bundle.
            Bundle mcBundle = CoordinateTransformUtil.LLE62MC(searchPoi.mViewPoint.getLongitudeE6(),
                    searchPoi.mViewPoint.getLatitudeE6());
            poiBundle.putInt("poiMCx", mcBundle.getInt("MCx"));
            poiBundle.putInt("poiMCy", mcBundle.getInt("MCy"));
        }
        poiBundle.putString("poiUid", searchPoi.mUid == null ? "" : searchPoi.mUid);
        poiBundle.putString("poiName", TextUtils.isEmpty(searchPoi.mName)?"地图上的点":searchPoi.mName);
        poiBundle.putString("routeCost", routeCostStr);
        poiBundle.putBoolean("isAdd", true);//简版引导只添加一个点
        poiBundle.putBoolean("isFromGeo", false);
        poiBundle.putInt("showType", 0);//除整车外不需要
        poiBundle.putBoolean("isNeedCenter",
                true);//多点的时候都是true
        poiBundle.putString("rightText", "确认选择");
        poiBundle.putBoolean("isShowRightBtn", true);
        poiBundle.putInt("callBackType", 11);
        poiBundle.putInt("type", 10);
        // Carries the point's coordinates, uid, name, route cost and right-button settings to the
        // control center in a single bundle.
        LightNaviControlCenter.getInstance().handle(poiBundle);
    }

    /**
     * 展示列表，就是展示点
     */
    private void showMultiPoint(List<NavPoiResult> poiList) {
        //展示列表界面, 不用修改回调内容了，不适用
        Bundle data = new Bundle();
        // The count comes from mPoiList rather than from the poiList parameter, and a null list
        // reports 0.
        data.putInt("poiSize", mPoiList==null?0:mPoiList.size());
        data.putBoolean("success", true);//成功
        data.putString("from", "LightNaviETAQuery");
        LightNaviControlCenter.getInstance().onNearbySearchComplete(true, data);

        //展示局部点
        Rect expectedPoiRect = new Rect();
        // Left margin is 50dp and the right edge mirrors it. Top is screen height minus status bar
        // minus 100dp, and bottom is the bottom-bar dimension rounded. At density 3 on a 1080x1920
        // screen with a 75px status bar, this gives left 150, right 930 and top 1920-75-300=1545.
        expectedPoiRect.left = (int) dp2px(50);
        expectedPoiRect.top = ScreenUtil.getInstance().getHeightPixels() - ScreenUtil.getInstance().getStatusBarHeight(LightNaviControlCenter.getInstance().getActivity()) - (int) dp2px(100);
        expectedPoiRect.right = ScreenUtil.getInstance().getWidthPixels() - expectedPoiRect.left;
        expectedPoiRect.bottom = (int) (JarUtils.getResources().getDimension(R.dimen.nsdk_rg_cp_bottom_height) + 0.5f);
        BNPoiSearchProxy.updatePoiBkgLayer(NavPoiResult.toSearchPoiList(poiList), -1,
                1, true, expectedPoiRect, false);
    }

    /**
     * Rounds dp*density by adding 0.5 and truncating to int, then returns the result as a float.
     * For example, 50dp at density 2.75 gives 137.5+0.5, which truncates to 138.0.
     */
    private float dp2px(int dp) {
        final float scale = JarUtils.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onExit() {
        LightNaviControlCenter.getInstance().changeState(1, true, 0, null);
        NMapControlProxy.getInstance().deleteMapObserver(mMapObserver);
        //取消延时任务
        BNWorkerCenter.getInstance().cancelTask(mShowDefaultTagTask, false);
    }

    @Override
    protected void addViaNode(int position) {
        // Any position outside 0 to size-1 is ignored.
        if (position < 0 || position >= mPoiList.size()) {
            return;
        }
        SearchPoi searchPoi = NavPoiResult.toSearchPoi(mPoiList.get(position));
        // If conversion fails, no via node is added and the method returns without any message.
        if (searchPoi == null) {
            return;
        }
        LightNaviControlCenter.getInstance().addViaNodeThroughVoice(searchPoi.mViewPoint, searchPoi.mName);
    }

    @Override
    protected void onSeachError() {

    }

    @Override
    protected void onOffLine() {

    }

    @Override
    protected void onClickSelected() {
        LightNaviControlCenter.getInstance().changeState(1, true, 0, null);
        NMapControlProxy.getInstance().deleteMapObserver(mMapObserver);
    }

    /**
     * Active from onMultiPointProcess until a selection or exit. It acts only on type 1 with arg1
     * 265, and only while isInProcess() is true. It casts arg to MapItem and parses the item's uid
     * into a list position.
     */
    private BNMapObserver mMapObserver = new BNMapObserver() {
        @Override
        public void update(BNSubject subject, int type, int arg1, Object arg) {
            LogUtil.e("XDVoice", "type is" + type + "arg is" + arg);
            // 底图背景图层上的点被点击
            if (1 == type && arg1 == 265) {
                if (!isInProcess()) {
                    return;
                }
                String layerID = ((MapItem) arg).mUid;
                LogUtil.e("XDVoice", "layerID = " + layerID);
                int position = BNPoiSearcher.parseBkgLayerId(layerID);
                LightNaviETAQuery.this.showOnePoint(position);
            }
        }
    };
}
