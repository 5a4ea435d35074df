/*
 * Guides the user through confirming ambiguous route points and then asks the route controller to
 * calculate a route. getBundle reads a JSON description from the fragment bundle: start, via
 * ("pass") and end candidate lists plus a route strategy, or, in the add-via mode, one "poi" list
 * merged with the current route input. initPoiData shows the first stage with more than one
 * candidate, with a voice prompt, or starts route calculation at once. Each press of the middle
 * button (addPoint) stores the selected candidate for the current stage, and updatePoiList and
 * getNextPoiList move on to the next ambiguous via list, then the end list, then startNavi. Map
 * taps, focus areas, skin changes and LexusManager connection changes keep the list, the markers
 * and the focus chain in step.
 */
package com.baidu.navi.fragment.carmode;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.navi.fragment.RouteDetailFragment;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.che.codriver.platform.navi.PassAddressData;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.fragment.MapContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navi.view.CarmodePoiDetailView;
import com.baidu.navi.view.CarmodePoiListView;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.navisdk.comapi.mapcontrol.NavMapModeManager;
import com.baidu.navisdk.comapi.voicecommand.BNVoiceCommandController;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.ItemizedOverlayUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModeMultiRouteFragment extends MapContentFragment implements SkinManager2.SkinChangeListener {

    /**
     * Used only as the log tag in onLocationBtnClicked.
     */
    private static final String TAG = "PoiSearch";

    /**
     * Confirmed start and end handed to startNavi; set by addPoint, showEndList or initNaviData,
     * and they stay null when no such point was confirmed.
     */
    private SearchPoi mStartPoi;
    private SearchPoi mEndPoi;

    /**
     * Keywords matched against the first entry of "route_strategy" in getBundle; each maps to an
     * intermediate type and then to a value for mPreference.
     */
    public static final String AVOID_LIGHTS = "avoid_lights";
    public static final String LESS_TIME = "less_time";
    public static final String ELUDE_JAM = "elude_jam";
    public static final String LESS_DISTANCE = "less_distance";
    public static final String LESS_CHARGE = "less_charge";
    public static final String NO_HIGH_SPEED = "no_high_speed";
    public static final String HIGH_SPEED = "high_speed";
    public static final String RECOMMEND_ROUTE = "recommend_route";

    public static final String NAVI_MULTI_TYPE = "navimultitype";
    /**
     * NAVI_MULTI_ROUTE holds the JSON parsed by getBundle; NAVI_MULTI_FROM_TYPE switches getBundle
     * into add-via mode when its value equals NAVI_ADD_VIA_TYPE.
     */
    public static final String NAVI_MULTI_ROUTE = "navimultiroute";
    public static final String NAVI_MULTI_FROM_TYPE = "navimultifromtype";
    public static final String NAVI_ADD_VIA_TYPE = "naviaddviatype";
    /**
     * Values of mCurentShowType; a via stage is i + 2 for pass list i, so lists 0, 1 and 2 give 2,
     * 3 and 4, and END_TYPE also switches the action icon to navigate.
     */
    public static final int START_TYPE = 1;
    public static final int VIA_TYPE_ONE = 2;
    public static final int VIA_TYPE_TWO = 3;
    public static final int VIA_TYPE_THREE = 4;
    public static final int END_TYPE = 5;

    /**
     * Stage currently shown in the list; it starts at 0, which matches no case in addPoint, so the
     * button does nothing until initPoiData or showMoreList sets a stage.
     */
    private int mCurentShowType;

    private ViewGroup mViewGroup;
    private CarmodePoiDetailView mPoiDetailView;
    private CarmodePoiListView mPoiListView;

    /**
     * Candidates currently shown in the list and drawn on the map; created by initPoiData only
     * when a stage has more than one candidate, and then cleared and refilled by showMoreList.
     */
    private ArrayList<SearchPoi> mPoiList;

    /**
     * startPoi, endPoi and viaPois come from the current route input in add-via mode; startNavi
     * appends viaPois after the user's chosen vias when fromType is 1.
     */
    private SearchPoi endPoi;
    /**
     * Set by startNavi; afterwards addPoint recalculates with the already confirmed points instead
     * of advancing a stage.
     */
    private boolean hasStartNavi;
    private SearchPoi startPoi;
    private List<SearchPoi> viaPois;

    private RoutePlanModel mRoutePlanModel = null;
    /**
     * One-element list holding the first shown candidate, passed with id to the list view's
     * setCurrentIndex; id is 0 everywhere in this class.
     */
    private ArrayList<SearchPoi> mParChildPoi;
    private int id = 0;
    /**
     * 200-entry arrays handed to the list view; handleClickPoiBkgLayer reads them as the start
     * index and the count of child points for each candidate.
     */
    private int[] mChildIndex = new int[200];
    private int[] mChildCnt = new int[200];
    /**
     * Created lazily in getBundle and used for the start, end and strategy parsing in normal mode.
     */
    private Gson mGson = null;

    private List<SearchPoi> mListSearchPoiStart; // 起点
    /**
     * One candidate list per via point, at most three entries, with each entry filled in parse
     * order.
     */
    private List<List<SearchPoi>> mListSearchPoiPass;// 途经点
    private List<SearchPoi> mListSearchPoiEnd;// 终点

    /**
     * Via points already confirmed, in order, and passed as the via list to startNavi.
     */
    private List<SearchPoi> mListPoi = new ArrayList<SearchPoi>();// 已确认的途经点
    /**
     * Route preference bitmask passed to calcRoute; -1 means no strategy was matched.
     */
    private int mPreference = -1;

    private ImageView mIvBack;

    private View mMapFocusView;
    private ImageView mZoomInBtnView;
    private ImageView mZoomOutBtnView;
    private View mLocation;
    private View mBack;
    /**
     * Static, so it is shared by all instances; getBundle sets 1 for add-via mode and 0 otherwise,
     * and startNavi reads it.
     */
    public static int fromType;
    private FocusArea mRightFocusArea;
    private FocusArea mMiddleFocusArea;

    private Handler mHandler = new Handler();

    /**
     * A tap on a marker in the POI background layer selects that candidate; the point and typed
     * taps return false and are left unhandled.
     */
    private ItemizedOverlayUtil.OnTapListener mOnTapListener = new ItemizedOverlayUtil.OnTapListener() {

        @Override
        public boolean onTap(int poiIndex) {
            handleClickPoiBkgLayer(poiIndex);
            return true;
        }

        @Override
        public boolean onTap(GeoPoint pt) {
            return false;
        }

        @Override
        public boolean onTap(int type, int index, GeoPoint pt) {
            return false;
        }
    };

    /**
     * Both callbacks drop the middle focus area so initFocusChain rebuilds it, because it builds
     * that area only while the field is null and adds the map focus view only while the connection
     * is available.
     */
    LexusManager.LexusConnectListener mLexusConnctListener = new LexusManager.LexusConnectListener() {

        @Override
        public void onLexusConnected() {
            if (null != mMapControlPanel) {
                mMapControlPanel.setMapFocusViewVisible(true);
                if (mMiddleFocusArea != null) {
                    mMiddleFocusArea.clearView();
                    mMiddleFocusArea = null;
                }
                initFocusChain(null);
            }
        }

        @Override
        public void onLexusDisConnect() {
            if (null != mMapControlPanel) {
                mMapControlPanel.setMapFocusVisible(false);
                mMapControlPanel.setMapFocusViewVisible(false);
                if (mMiddleFocusArea != null) {
                    mMiddleFocusArea.clearView();
                    mMiddleFocusArea = null;
                }
                initFocusChain(null);
            }
        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {

        loadMapCtrlPanel(true);

        mViewGroup = (ViewGroup) inflater.inflate(R.layout.car_mode_frag_poi_detail, null);

        mViewGroup.findViewById(R.id.poilayout).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截触摸事件，不传递到下层地图
                return true;
            }
        });

        mBack = mViewGroup.findViewById(R.id.layout_back);
        mIvBack = (ImageView) mViewGroup.findViewById(R.id.left_imageview);
        mPoiListView = (CarmodePoiListView) mViewGroup.findViewById(R.id.poilistview);
        mPoiDetailView = (CarmodePoiDetailView) mViewGroup.findViewById(R.id.poidetailview);

        showPoiListlView();
        if (GaldeRaSdk.getInstance().isConnected()) {
            VoiceMainController.getInstance().dismissVr();
        }
        mPoiListView.setNaviIcon(SkinManager2.getInstance().getDrawable(R.drawable.map_ic_poi_add));

        mPoiListView.setOnDialogListener(this);
        // 中间按钮事件：确认当前选中的点，进入下一步或开始算路
        mPoiListView.setMultiRouteListner(new CarmodePoiListView.MultiRouteListner() {
            @Override
            public void addPoint() {
                // After startNavi has run once, every further press recalculates with the same
                // start, end and confirmed vias.
                if (hasStartNavi) {
                    startNavi(mStartPoi, mEndPoi, mListPoi);
                    return;
                }

                // Stores the selected candidate for this stage and advances; e.g. at VIA_TYPE_TWO
                // the candidate goes into mListPoi and updatePoiList calls getNextPoiList(2),
                // which looks at the third pass list.
                switch (mCurentShowType) {
                case START_TYPE:
                    mStartPoi = mPoiListView.getCurrentSearchPoi();
                    updatePoiList();
                    break;
                case VIA_TYPE_ONE:
                    mListPoi.add(mPoiListView.getCurrentSearchPoi());
                    updatePoiList();
                    break;
                case VIA_TYPE_TWO:
                    mListPoi.add(mPoiListView.getCurrentSearchPoi());
                    updatePoiList();
                    break;
                case VIA_TYPE_THREE:
                    mListPoi.add(mPoiListView.getCurrentSearchPoi());
                    updatePoiList();
                    break;
                case END_TYPE:
                    mEndPoi = mPoiListView.getCurrentSearchPoi();
                    updatePoiList();
                    break;
                default:
                    break;
                }
            }
        });

        SkinManager2.getInstance().addSkinChangeListener(this);
        LexusManager.getInstance().addConnectListener(mLexusConnctListener);

        return mViewGroup;
    }

    /**
     * Maps the finished stage to the index of the next pass list to examine: START_TYPE gives 0,
     * VIA_TYPE_ONE 1, VIA_TYPE_TWO 2 and VIA_TYPE_THREE 3; END_TYPE, or any other stage, starts
     * navigation.
     */
    private void updatePoiList() {
        if (mCurentShowType == START_TYPE) {
            getNextPoiList(0);
        } else if (mCurentShowType == VIA_TYPE_ONE) {
            getNextPoiList(1);
        } else if (mCurentShowType == VIA_TYPE_TWO) {
            getNextPoiList(2);
        } else if (mCurentShowType == VIA_TYPE_THREE) {
            getNextPoiList(3);
        } else {
            startNavi(mStartPoi, mEndPoi, mListPoi);
        }
    }

    /**
     * Scans the pass lists from index on; the first list with more than one candidate is shown as
     * stage i + 2 with its prompt, a one-entry list is confirmed straight into mListPoi, and the
     * end stage follows when the loop confirms the last list. For example, lists of sizes [1, 3]
     * from index 0 confirm list 0 and then show list 1 as stage 3.
     */
    private void getNextPoiList(int index) {
        if (null != mListSearchPoiPass) {
            if (mListSearchPoiPass.size() > 0 && index < mListSearchPoiPass.size()) {
                for (int i = index; i < mListSearchPoiPass.size(); i++) {
                    List<SearchPoi> list = mListSearchPoiPass.get(i);
                    if (list == null) {
                        continue;
                    }
                    if (list.size() > 1) {
                        showMoreList(list, i + 2);
                        shouldPlayText(i);
                        break;
                    } else {
                        if (!list.isEmpty()) {
                            mListPoi.add(list.get(0));
                        }
                        if (i == mListSearchPoiPass.size() - 1) {
                            showEndList();
                        }
                    }
                }
            } else {
                showEndList();
            }
        } else {
            showEndList();
        }
    }

    /**
     * Exactly one end candidate starts navigation at once, several are shown as the END_TYPE stage
     * with a spoken prompt, and an empty or null list does nothing.
     */
    private void showEndList() {
        if (null != mListSearchPoiEnd) {
            if (mListSearchPoiEnd.size() == 1) {
                mEndPoi = mListSearchPoiEnd.get(0);
                startNavi(mStartPoi, mEndPoi, mListPoi);
            } else if (mListSearchPoiEnd.size() > 1) {
                showMoreList(mListSearchPoiEnd, END_TYPE);
                VoicePromptManager.getInstance().playTTSText(
                        BNStyleManager.getString(R.string.navi_multi_voice_end), 1);
            }
        }
    }

    /**
     * Replaces the shown candidates, resets the parent-child list to the first one, records the
     * stage, then refreshes the list view and the map markers; mPoiList and mParChildPoi must
     * already exist, which initPoiData ensures whenever a list was shown.
     */
    private void showMoreList(List<SearchPoi> list, int type) {
        // 显示poi列表
        mPoiList.clear();
        mPoiList.addAll(list);
        mParChildPoi.clear();
        mParChildPoi.add(mPoiList.get(0));
        mCurentShowType = type;
        showPoi();
        PoiController.getInstance().updatePoiBkgLayer(mPoiList, getCurrentPoi());
    }

    @Override
    protected void onInitView() {
        mPoiListView.setController(PoiController.getInstance());
        getBundle();
        mBack.setOnClickListener(getBackBtnOnclickListner());
    }

    @Override
    protected void onInitMap() {
    }

    @Override
    protected void onUpdateStyle(boolean isLandscape) {
        super.onUpdateStyle(isLandscape);
        if (mIvBack == null) {
            return;
        }
        DensityUtil.getInstance().setBackgroundImage(mIvBack,
                StyleManager.getDrawable(R.drawable.map_bg_btn_selector));
    };

    @Override
    protected void onUpdateOrientation(int orientation) {
    };

    @Override
    public void onResume() {
        super.onResume();

        // Resets the map mode first, then sets the focus view, the scale layout and the control
        // panel for this screen.
        updateMap();

        setMapFocusViewVisible(false);
        showScaleLevelLayout();

        if (LexusManager.getInstance().isConnectionAvailable()) {
            setMapFocusViewVisible(true);
        }

        hideMapCtrlPanel();
        if (mMapControlPanel != null) {
            mMapControlPanel.hideLayerView();
        }

        // Registers the tap listener, redraws the markers for the shown candidates and animates to
        // the selected one; width is dip2px(0) = 0, and height is the pixel value for -250 dp,
        // both halved before the call with level 15.
        PoiController.getInstance().setTapListener(mOnTapListener);
        PoiController.getInstance().updatePoiBkgLayer(mPoiList, getCurrentPoi());
        int width = ScreenUtil.getInstance().dip2px(0);
        int height = ScreenUtil.getInstance().dip2px(-250);
        PoiController.getInstance().animationTo(getCurrentPoi(), height / 2, width / 2, 15);
    }

    /**
     * Acts only when the navigation map mode is 5 or 3: it hides the car result layer, restores
     * and resets the mode manager, updates the overlays and sets the mode to 0.
     */
    private void updateMap() {
        NavMapManager mapManager = NavMapManager.getInstance();
        int mapMode = mapManager.getNaviMapMode();
        if (mapMode == 5 || mapMode == 3) {
            BNMapController.getInstance().showCarResultLayer(false);
            NavMapModeManager.getInstance().restoreMapMode();
            NavMapModeManager.getInstance().reset();
            NavMapManager.getInstance().handleMapOverlays(0);
            Log.e("kk", "PoiSearchupdateMap");
            mapManager.setNaviMapMode(0);
        }
    }

    private SearchPoi getCurrentPoi() {
        return mPoiListView.getCurrentSearchPoi();
    }

    /**
     * Reverses onResume by removing the tap listener and clearing the cached POI markers.
     */
    @Override
    public void onPause() {
        PoiController.getInstance().setTapListener(null);
        PoiController.getInstance().clearPoiCache();
        super.onPause();
    }

    /**
     * Returns true on both paths: an open map focus is closed and the focus chain rebuilt,
     * otherwise the fragment manager goes back to the home navigation screen.
     */
    @Override
    public boolean onBackPressed() {

        if (LexusManager.getInstance().isConnectionAvailable() && mMapControlPanel != null
                && mMapControlPanel.isMapFocusOpen()) {
            mMapControlPanel.switchMapFocus(false, false);
            mMapControlPanel.setMapFocusViewVisible(true);
            initFocusChain(null);
            return true;
        }

        getNaviFragmentManager().backToHomeNavi();
        return true;
    }

    /**
     * A missing bundle or empty route JSON leaves the screen through onBackPressed before any
     * parsing.
     */
    private void getBundle() {
        if (mShowBundle == null) {
            onBackPressed();
            return;
        }
        String routejson = mShowBundle.getString(NAVI_MULTI_ROUTE);
        if (TextUtils.isEmpty(routejson)) {
            onBackPressed();
            return;
        }

        if (mGson == null) {
            mGson = new Gson();
        }

        mListSearchPoiStart = new ArrayList<SearchPoi>();
        mListSearchPoiEnd = new ArrayList<SearchPoi>();
        mListSearchPoiPass = new ArrayList<List<SearchPoi>>();
        try {
            JSONObject jsonObject = new JSONObject(routejson);
            // Reset on every parse so a previous add-via entry does not carry over.
            CarModeMultiRouteFragment.fromType = 0;
            if (mShowBundle.containsKey(NAVI_MULTI_FROM_TYPE)) {
                String fromType = mShowBundle.getString(NAVI_MULTI_FROM_TYPE);
                if (!TextUtils.isEmpty(fromType) && fromType.equals(NAVI_ADD_VIA_TYPE)) {
                    CarModeMultiRouteFragment.fromType = 1;
                    /**
                     * 如果点击添加途径点跳过来 1.当只输入途径点时，确定添加几个途经点，就显示几个途经点，最多添加三个，每次添加一个途经点，则依次添加到第三个途经点
                     * 2.如果输入了 一个起点和一个终点，则无论添加几个途经点，显示顺序都是start-pass-end
                     */
                    String poi = jsonObject.optString("poi");
                    // In add-via mode the candidates come from the "poi" array; they are kept only
                    // under the conditions below, otherwise initPoiData sees empty lists.
                    PassAddressData[] list = new Gson().fromJson(poi, PassAddressData[].class);// 多路线获取的地址
                    List<SearchPoi> listSearchPoi = new ArrayList<SearchPoi>();// 转换成searchpoi
                    parseSearchPoi(list, listSearchPoi);

                    // 只判断途经点添加的途径点是否超标
                    if ((this.getNaviFragmentManager().getLatestNaviFragment() instanceof RouteDetailFragment)
                            && !BaiduNaviSDKManager.getInstance().isNaviBegin()) {

                        mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel(
                                "RoutePlanModel");
                        // The early returns in this block skip initPoiData, so no list is shown.
                        List<RoutePlanNode> routeInput = mRoutePlanModel.getRouteInput();
                        if (routeInput.size() < 1) {
                            return;
                        }
                        if ((routeInput.size() < 2) && !LocationManager.getInstance().isLocationValid()) {
                            ToastUtil2.showToast("定位失败,请检查网络后重试!");
                            LogUtil.e("RoutePlan", "calcRoute isLocationNotValid");
                            return;
                        }

                        // 起点
                        if (routeInput.size() != 1) {
                            startPoi = NaviRouteController.getInstance().toSearchPoi(routeInput.get(0));
                            mListSearchPoiStart.add(startPoi);
                        }
                        // 终点
                        endPoi = NaviRouteController.getInstance().toSearchPoi(
                                routeInput.get(routeInput.size() - 1));
                        mListSearchPoiEnd.add(endPoi);

                        viaPois = new ArrayList<SearchPoi>();
                        // 途经点
                        if (routeInput.size() > 2) {
                            for (int i = 1; i < routeInput.size() - 1; i++) {
                                viaPois.add(NaviRouteController.getInstance().toSearchPoi(routeInput.get(i)));
                            }
                        }

                        // With three vias already on the route, a spoken message replaces any
                        // change and parsing stops.
                        if (null != viaPois && viaPois.size() == 3) {
                            VoicePromptManager.getInstance().speakText("抱歉，途经点添加已达上限", 0);
                            return;
                        }

                        // A single new candidate needs no choice: it becomes the first via and the
                        // route is recalculated now, e.g. vias [B] plus X give [X, B].
                        if (listSearchPoi.size() == 1) {
                            // 表示是用户添加的途径点 添加到start和end 之间
                            viaPois.add(0, listSearchPoi.get(0));
                            NaviRouteController.getInstance().calcRoute(startPoi, viaPois, endPoi, -1);
                            return;
                        } else {
                            // listSearchPoi 不止一个的情况 则添加到mListSearchPoiPass

                            if (mListSearchPoiPass.size() < 3) {
                                mListSearchPoiPass.add(listSearchPoi);
                            }
                        }
                    }
                }
            } else {
                // 不是多路线添加途径点跳过来的
                // NAVI_MULTI_ROUTE 的内容是固定格式
                String start = jsonObject.optString("start");
                // Normal mode: "start" and "end" are arrays of address data, and "pass" is an
                // array whose entries are strings each holding one such array.
                PassAddressData[] startlist = mGson.fromJson(start, PassAddressData[].class);
                // 转换
                parseSearchPoi(startlist, mListSearchPoiStart);

                String end = jsonObject.optString("end");
                PassAddressData[] endlist = mGson.fromJson(end, PassAddressData[].class);
                // 转换
                parseSearchPoi(endlist, mListSearchPoiEnd);// 和start类似

                String pass = jsonObject.optString("pass");
                // An empty "pass" yields no via lists; empty entries are skipped and only the
                // first three parsed lists are kept.
                JSONArray jsonArray = TextUtils.isEmpty(pass) ? new JSONArray() : new JSONArray(pass);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String temp = jsonArray.getString(i);
                    if (!TextUtils.isEmpty(temp)) {
                        PassAddressData[] templist = new Gson().fromJson(temp, PassAddressData[].class);
                        // 转换
                        List<SearchPoi> viaSearchPoi = new ArrayList<SearchPoi>();
                        parseSearchPoi(templist, viaSearchPoi);
                        if (mListSearchPoiPass.size() < 3) {
                            mListSearchPoiPass.add(viaSearchPoi);
                        }
                    }
                }

                // Only the first strategy string is used; e.g. "elude_jam" gives type 2 and
                // mPreference 16, while an unknown string keeps type -1 and mPreference -1.
                String strategy = jsonObject.optString("route_strategy");
                if (!TextUtils.isEmpty(strategy)) {
                    JSONArray Jray = new JSONArray(strategy);
                    String str = "";
                    if (Jray.length() > 0) {
                        str = Jray.getString(0);
                    }
                    if (!str.equals("")) {
                        int type = -1;
                        switch (str) {
                        case AVOID_LIGHTS:
                            type = 7;
                            break;
                        case LESS_TIME:
                            type = 0;
                            break;
                        case ELUDE_JAM:
                            type = 2;
                            break;
                        case LESS_DISTANCE:
                            type = 1;
                            break;
                        case LESS_CHARGE:
                            type = 3;
                            break;
                        case NO_HIGH_SPEED:
                            type = 5;
                            break;
                        case HIGH_SPEED:
                            type = 4;
                            break;
                        case RECOMMEND_ROUTE:
                            type = 6;
                            break;
                        }
                        switch (type) {
                        case 0:
                            // 少时间
                            mPreference = 0x100;
                            break;
                        case 1:
                            // 少距离
                            mPreference = 1;
                            break;
                        case 2:
                            // 躲避拥堵
                            mPreference = 16;
                            break;
                        case 3:
                            // 免收费 避免收费
                            mPreference = 8;
                            break;
                        case 4:
                            // 高速优先 高速优先
                            mPreference = 512;
                            break;
                        case 5:
                            // 不走高速
                            mPreference = 4;
                            break;
                        case 6:
                            // 推荐路线
                            mPreference = 1;
                            break;
                        case 7:
                            // 避开红绿灯
                            mPreference = 1;
                            break;
                        }
                        // If the stored single preference has bit 0x20, it is kept; e.g. 16
                        // becomes 16 | 0x20 = 48.
                        if (mPreference != -1) {
                            // 跟随上次设置
                            if ((BNPreferenceControllerV2.getInstance().getSinglePreferValue()
                                    & 0x20) != 0) {
                                mPreference = mPreference | 0x20;
                            }
                        }
                    }
                }
            }
            // Reached only after a successful parse that did not return early; a JSONException
            // instead leaves through onBackPressed.
            initPoiData();
        } catch (JSONException e) {
            onBackPressed();
        }
    }

    /**
     * Picks the first stage that needs a choice, in the order start, then the first via list with
     * more than one candidate, then end; mPoiList is created only for that stage.
     */
    private void initPoiData() {
        mParChildPoi = new ArrayList<SearchPoi>();

        // 判断起点，用户需再次确定起点
        if (null != mListSearchPoiStart && mListSearchPoiStart.size() > 1) {
            int length = mListSearchPoiStart.size();
            mPoiList = new ArrayList<SearchPoi>(length);
            mPoiList.addAll(mListSearchPoiStart);
            mParChildPoi.clear();
            mParChildPoi.add(mPoiList.get(0));
            mCurentShowType = START_TYPE;
            playTTs(BNStyleManager.getString(R.string.navi_multi_voice_start));
        } else {
            // 起点满足条件或不满足条件,则判断途经点，用户需再次确定途经点，最多3个途经点
            boolean shouldAdd = true;
            if (null != mListSearchPoiPass && mListSearchPoiPass.size() > 0) {
                for (int i = 0; i < mListSearchPoiPass.size(); i++) {
                    List<SearchPoi> list = mListSearchPoiPass.get(i);
                    // One-entry or empty via lists need no choice here; initNaviData or the direct
                    // path below takes their first entry.
                    if (list == null || list.size() <= 1) {
                        continue;
                    }
                    int length = list.size();
                    mPoiList = new ArrayList<SearchPoi>(length);
                    mPoiList.addAll(list);
                    mParChildPoi.clear();
                    mParChildPoi.add(mPoiList.get(0));
                    mCurentShowType = i + 2;
                    shouldAdd = false;
                    shouldPlayText(i);
                    break;
                }
                // 判断终点，用户需再次确定终点
                if (shouldAdd) {
                    if (null != mListSearchPoiEnd && mListSearchPoiEnd.size() > 1) {
                        int length = mListSearchPoiEnd.size();
                        mPoiList = new ArrayList<SearchPoi>(length);
                        mPoiList.addAll(mListSearchPoiEnd);
                        mParChildPoi.clear();
                        mParChildPoi.add(mPoiList.get(0));
                        mCurentShowType = END_TYPE;
                        playTTs(BNStyleManager.getString(R.string.navi_multi_voice_end));
                    }
                }
            }
            // 没有途经点时,则判断终点
            // 用户需再次确定终点
            else {
                if (null != mListSearchPoiEnd && mListSearchPoiEnd.size() > 1) {
                    int length = mListSearchPoiEnd.size();
                    mPoiList = new ArrayList<SearchPoi>(length);
                    mPoiList.addAll(mListSearchPoiEnd);
                    mParChildPoi.clear();
                    mParChildPoi.add(mPoiList.get(0));
                    mCurentShowType = END_TYPE;
                    playTTs(BNStyleManager.getString(R.string.navi_multi_voice_end));
                }
            }
        }
        // When a stage is shown, initNaviData confirms the earlier unambiguous points before
        // showPoi; otherwise the first entry of every non-empty list is used and navigation starts
        // without a list.
        if (null != mPoiList && mPoiList.size() > 1) {
            initNaviData();
            showPoi();
        } else {
            List<SearchPoi> listPoi = new ArrayList<SearchPoi>();
            SearchPoi sp = null;
            SearchPoi se = null;
            if (null != mListSearchPoiStart && mListSearchPoiStart.size() > 0) {
                sp = mListSearchPoiStart.get(0);
            }
            if (null != mListSearchPoiPass && mListSearchPoiPass.size() > 0) {
                for (List<SearchPoi> list : mListSearchPoiPass) {
                    if (null != list && list.size() > 0) {
                        listPoi.add(list.get(0));
                    }
                }
            }

            if (null != mListSearchPoiEnd && mListSearchPoiEnd.size() > 0) {
                se = mListSearchPoiEnd.get(0);
            }

            back();
            startNavi(sp, se, listPoi);
        }
    }

    /**
     * With several pass lists the prompt names the via by position (index 0, 1 or 2); with a
     * single list a generic via prompt is spoken.
     */
    private void shouldPlayText(int i) {
        if (mListSearchPoiPass.size() > 1) {
            if (i == 0) {
                playTTs(BNStyleManager.getString(R.string.navi_multi_voice_via_one));
            } else if (i == 1) {
                playTTs(BNStyleManager.getString(R.string.navi_multi_voice_via_two));
            } else if (i == 2) {
                playTTs(BNStyleManager.getString(R.string.navi_multi_voice_via_three));
            }
        } else {
            playTTs(BNStyleManager.getString(R.string.navi_multi_voice_via));
        }
    }

    private void playTTs(String tts) {
        // Dismisses the voice interface before speaking the prompt.
        VoiceMainController.getInstance().dismissVr();
        VoicePromptManager.getInstance().speakText(tts, 1);
    }

    /**
     * Marks navigation as started before calculating. In add-via mode the chosen vias are copied
     * and the route's existing vias appended, e.g. [X] plus [B, C] gives [X, B, C]; the copy
     * leaves mListPoi unchanged for later presses.
     */
    private void startNavi(SearchPoi start, SearchPoi end, List<SearchPoi> viaList) {
        hasStartNavi = true;
        if (fromType == 1) {

            if (null != viaList && null != viaPois) {
                viaList = new ArrayList<SearchPoi>(viaList);
                viaList.addAll(viaPois);
            }
            NaviRouteController.getInstance().calcRoute(start, viaList, end, mPreference);
            StatisticManager.onEvent("VOICE_NAVI_0006", "VOICE_NAVI_0006");
        } else {
            NaviRouteController.getInstance().calcRoute(start, viaList, end, mPreference);
        }
    }

    /**
     * Pushes the candidates and child arrays to the list view, selects index 0 with mParChildPoi,
     * and shows the navigate icon only for the END_TYPE stage.
     */
    private void showPoi() {
        mPoiListView.setSearchPoiList(mPoiList);
        mPoiListView.setChildIndex(mChildIndex);
        mPoiListView.setChildCnt(mChildCnt);
        mPoiListView.setCurrentIndex(0, mParChildPoi, id);
        mPoiListView.setVisibility(View.VISIBLE);
        if (mCurentShowType == END_TYPE) {
            mPoiListView.setNaviIcon(SkinManager2.getInstance().getDrawable(R.drawable.map_ic_poi_navigate));
        } else {
            mPoiListView.setNaviIcon(SkinManager2.getInstance().getDrawable(R.drawable.map_ic_poi_add));
        }
    }

    /**
     * Every stage before the one shown had at most one candidate, so its first entry counts as
     * confirmed: VIA_TYPE_ONE takes the start, VIA_TYPE_TWO also takes via list 0, VIA_TYPE_THREE
     * via lists 0 and 1, and END_TYPE all via lists; START_TYPE takes nothing.
     */
    private void initNaviData() {

        if (mCurentShowType == VIA_TYPE_ONE) {
            if (null != mListSearchPoiStart && mListSearchPoiStart.size() > 0) {
                mStartPoi = mListSearchPoiStart.get(0);
            }
        } else if (mCurentShowType == VIA_TYPE_TWO) {
            if (null != mListSearchPoiStart && mListSearchPoiStart.size() > 0) {
                mStartPoi = mListSearchPoiStart.get(0);
            }
            if (null != mListSearchPoiPass && mListSearchPoiPass.size() > 0) {
                List<SearchPoi> listP = mListSearchPoiPass.get(0);
                if (null != listP && listP.size() > 0) {
                    mListPoi.add(listP.get(0));
                }
            }
        } else if (mCurentShowType == VIA_TYPE_THREE) {
            if (null != mListSearchPoiStart && mListSearchPoiStart.size() > 0) {
                mStartPoi = mListSearchPoiStart.get(0);
            }
            if (null != mListSearchPoiPass && mListSearchPoiPass.size() > 1) {
                List<SearchPoi> listP = mListSearchPoiPass.get(0);
                if (null != listP && listP.size() > 0) {
                    mListPoi.add(listP.get(0));
                }
                List<SearchPoi> listPo = mListSearchPoiPass.get(1);
                if (null != listPo && listPo.size() > 0) {
                    mListPoi.add(listPo.get(0));
                }
            }
        } else if (mCurentShowType == END_TYPE) {
            if (null != mListSearchPoiStart && mListSearchPoiStart.size() > 0) {
                mStartPoi = mListSearchPoiStart.get(0);
            }
            if (null != mListSearchPoiPass && mListSearchPoiPass.size() > 0) {
                for (List<SearchPoi> listP : mListSearchPoiPass) {
                    if (null != listP && listP.size() > 0) {
                        mListPoi.add(listP.get(0));
                    }
                }
            }
        }
    }

    /**
     * Converts address data into SearchPoi entries appended to list; null entries are skipped, and
     * a null or empty array adds nothing.
     */
    private void parseSearchPoi(PassAddressData[] passlist, List<SearchPoi> list) {
        if (null != passlist && passlist.length > 0) {
            for (PassAddressData pass : passlist) {
                if (null != pass) {
                    String name = "";
                    String des = "";
                    String uid = "";
                    GeoPoint pt = null;
                    SearchPoi sp = new SearchPoi();
                    // The names NAVI_HOME and NAVI_COMPANY are resolved to the saved address nodes
                    // and skipped when no such address is set.
                    if ("NAVI_HOME".equals(pass.name)) {
                        // 家
                        RoutePlanNode node = getHomeAddress();
                        if (node == null) {
                            continue;
                        } else {
                            name = node.mName;
                            des = node.mDescription;
                            uid = node.mUID;
                            pt = node.mGeoPoint;
                        }
                    } else if ("NAVI_COMPANY".equals(pass.name)) {
                        // 公司
                        RoutePlanNode node = getCompanyAddress();
                        if (node == null) {
                            continue;
                        } else {
                            name = node.mName;
                            des = node.mDescription;
                            uid = node.mUID;
                            pt = node.mGeoPoint;
                        }
                    } else {
                        name = pass.name;
                        des = pass.address;
                        uid = pass.uid;
                        // Other entries need a location and are skipped without one; degrees are
                        // scaled by 100000 and truncated, e.g. lng 116.5 and lat 39.25 give the
                        // point (11650000, 3925000).
                        if (pass.location == null) {
                            continue;
                        } else {
                            int baiduX2 = (int) (pass.location.lng * 100000.0);
                            int baiduY2 = (int) (pass.location.lat * 100000.0);
                            pt = new GeoPoint(baiduX2, baiduY2);
                        }
                    }
                    sp.mName = name;
                    sp.mAddress = des;
                    sp.mUid = uid;
                    // mOriginUID always takes the incoming uid, while mUid comes from the saved
                    // node for home and company entries.
                    sp.mOriginUID = pass.uid;
                    sp.mGuidePoint = pt;
                    sp.mViewPoint = pt;
                    list.add(sp);
                }
            }
        }
    }

    /**
     * Returns null when no home address has been set.
     */
    public RoutePlanNode getHomeAddress() {
        // 家的数据源 AddressSettingModel
        RoutePlanNode node = null;
        if (AddressSettingModel.hasSetHomeAddr(GaldeRaContext.getInstance())) {
            node = AddressSettingModel.getHomeAddrNode(GaldeRaContext.getInstance());
        }
        return node;
    }

    /**
     * Returns null when no company address has been set.
     */
    public RoutePlanNode getCompanyAddress() {
        // 公司的数据源 AddressSettingModel
        RoutePlanNode node = null;
        if (AddressSettingModel.hasSetCompAddr(GaldeRaContext.getInstance())) {
            node = AddressSettingModel.getCompAddrNode(GaldeRaContext.getInstance());
        }
        return node;
    }

    @Override
    public void onDestroy() {

        if (null != mListSearchPoiPass) {
            mListSearchPoiPass.clear();
        }
        if (null != mListSearchPoiEnd) {
            mListSearchPoiEnd.clear();
        }
        if (null != mListSearchPoiStart) {
            mListSearchPoiStart.clear();
        }
        if (null != mListPoi) {
            mListPoi.clear();
        }
        mPoiListView.setMultiRouteListner(null);
        PoiController.getInstance().clearPoiCache();
        SkinManager2.getInstance().removeSkinChangeListener(this);
        LexusManager.getInstance().removeConnectListener(mLexusConnctListener);
        super.onDestroy();
    }

    /**
     * The on-screen back button behaves exactly like the hardware back key.
     */
    private View.OnClickListener getBackBtnOnclickListner() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
    }

    /**
     * Negative indexes are ignored, and the tap acts only when the list view's current id is 0.
     * The tapped candidate is listed first and its children follow when the range fits; e.g. index
     * 2 with count 3 and start 5 needs at least 8 candidates and adds items 5, 6 and 7.
     */
    protected void handleClickPoiBkgLayer(int index) {

        if (index < 0)
            return;

        int curretnId = mPoiListView.getCurretnId();
        // 展示子点列表
        if (mPoiList != null && mChildIndex != null && mChildCnt != null && mPoiList.size() > index) {

            if (curretnId == 0) {
                int cntCurItem = mChildCnt[index];
                List<SearchPoi> curPoiList = new ArrayList<SearchPoi>(cntCurItem + 1);
                curPoiList.add(mPoiList.get(index));
                if (cntCurItem > 0) {
                    if (mPoiList.size() >= mChildIndex[index] + cntCurItem) {
                        for (int i = 0; i < cntCurItem; i++) {
                            curPoiList.add(mPoiList.get(mChildIndex[index] + i));
                        }
                    }
                }

                // With children the view gets the combined list at child index 0; without any it
                // simply selects the tapped candidate.
                if (curPoiList.size() > 1) {
                    mPoiListView.setCurrentIndex(index, curPoiList, 0);
                } else {
                    mPoiListView.setCurrentIndex(index);
                }
                showPoiListlView();
            }
        }
    }

    /**
     * Shows the list and hides the detail view.
     */
    private void showPoiListlView() {
        mPoiListView.setVisibility(View.VISIBLE);
        mPoiDetailView.setVisibility(View.GONE);
    }

    @Override
    public boolean onVoiceCommand(int type, int jsonType, int index, Object obj, boolean local) {
        // For command type 3 with JSON type 4, a route is calculated to the selected candidate and
        // a response is sent; every command is still passed to the superclass.
        if (type == 3 && (jsonType == 4)) {
            PoiController.getInstance().startCalcRoute(getCurrentPoi());
            BNVoiceCommandController.getInstance().commonVoiceCommandResponse(type, 1);
        }

        return super.onVoiceCommand(type, jsonType, index, obj, local);
    }

    @Override
    protected void onLocationBtnClicked(MapViewConfig.PositionStatus status) {
        super.onLocationBtnClicked(status);

        // Only the NORMAL position status logs the last valid location.
        if (status == MapViewConfig.PositionStatus.NORMAL) {
            LogUtil2.e(TAG, "onLocationBtnClicked: "
                    + BNLocationManagerProxy.getInstance().getLastValidLocation());
        }
    }

    @Override
    protected void showTrafficMap(boolean update) {
        // Switches the traffic mode and the traffic map layer together with the same flag.
        BNMapController.getInstance().switchITSMode(update);
        BNMapController.getInstance().showTrafficMap(update);
    }

    @Override
    public void initFocusChain(View view) {

        // The middle area is built once while null, from the back button and the map control panel
        // buttons, plus the map focus view only while the connection is available.
        if (mMiddleFocusArea == null && mMapControlPanel != null) {
            mZoomInBtnView = mMapControlPanel.getZoomInBtnView();
            mZoomOutBtnView = mMapControlPanel.getZoomOutBtnView();
            mLocation = mMapControlPanel.getLocationView();
            mMiddleFocusArea = new FocusArea(mViewGroup.findViewById(R.id.layout_map_control_panel),
                    4, false);
            mMiddleFocusArea.addSubView(mBack).addSubView(mMapControlPanel.getITsButtonView()).addSubView(mZoomInBtnView);
            mMiddleFocusArea.addSubView(mZoomOutBtnView).addSubView(mLocation);
            if (LexusManager.getInstance().isConnectionAvailable()) {
                mMapFocusView = mMapControlPanel.getMapFocusView();
                mMapFocusView.setVisibility(View.VISIBLE);
                mMiddleFocusArea.addSubView(mMapFocusView);
            }
        }

        // The right area is rebuilt on every call when candidates exist, with the distance layout
        // as the default focus; otherwise the field keeps its previous value.
        if ((mPoiList != null) && (mPoiList.size() > 0)) {
            mRightFocusArea = new FocusArea(mPoiListView, 5);
            mRightFocusArea.addSubView(mPoiListView.findViewById(R.id.carmode_map_poi_panel_right_place_layout));
            mRightFocusArea.addSubView(mPoiListView.findViewById(R.id.carmode_map_poi_panel_right_phone_layout));
            mRightFocusArea.addSubView(mPoiListView.findViewById(R.id.carmode_map_poi_panel_right_distance_layout));
            mRightFocusArea.addSubView(mPoiListView.findViewById(R.id.carmode_map_poi_panel_right_up));
            mRightFocusArea.addSubView(mPoiListView.findViewById(R.id.carmode_map_poi_panel_right_down));
            mRightFocusArea.setCurrentFocusView(null);
            mRightFocusArea.setDefaultFocusView(mPoiListView
                    .findViewById(R.id.carmode_map_poi_panel_right_distance_layout));
        }

        // Registers both areas and gives the candidate panel the initial focus.
        FocusManager.getInstance().setFocusAreas(mMiddleFocusArea, mRightFocusArea);
        FocusManager.getInstance().requestFocus(mRightFocusArea);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilds the focus chain each time the fragment becomes visible again.
        if (!hidden) {
            initFocusChain(null);
        }
    }

    /**
     * Keeps bit 0x20 of the stored preference when it is set and saves the result, e.g. pre 4 with
     * stored 0x21 gives 0x24.
     */
    public void changePreference(int pre) {
        mPreference = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
        if ((mPreference & 0x20) != 0) {
            // 跟随上次设置
            mPreference = pre | 0x20;
        } else {
            // 更新偏好设置
            mPreference = pre;
        }
        BNPreferenceControllerV2.getInstance().setSinglePreferValue(mPreference);
    }

    @Override
    public void onSkinChange(boolean isDay) {
        // Only a change to day skin refreshes the views; the stage icon is set again after
        // updateSkin, as in showPoi.
        if (!isDay)
            return;

        if (null != mPoiDetailView) {
            mPoiDetailView.updateSkin();
        }
        if (null != mPoiListView) {
            mPoiListView.updateSkin();
            if (mCurentShowType == END_TYPE) {
                mPoiListView.setNaviIcon(SkinManager2.getInstance().getDrawable(R.drawable.map_ic_poi_navigate));
            } else {
                mPoiListView.setNaviIcon(SkinManager2.getInstance().getDrawable(R.drawable.map_ic_poi_add));
            }
        }
    }
}
