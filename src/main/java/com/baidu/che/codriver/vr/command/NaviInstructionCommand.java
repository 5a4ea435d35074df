/*
 * Turns one parsed voice-assistant result about navigation into dialog replies and navigation
 * actions, and handles the user's follow-up turns. parseParam hands the request's JSON params to
 * parseStrategyParam, which fills the candidate place list, an optional start place, the type
 * flag, the spoken text and the preference command. excute then sends a non-empty candidate list
 * through handleResultList and otherwise dispatches on the intent string. After a single-result
 * question or a shown list, the chosen place is kept in mResult so that merge (spoken "select",
 * "yes" or "no" replies) or onItemClick (list taps) can finish the job. Those later steps start a
 * route, add a via point or add a favorite. The static error counter is shared by all instances,
 * so "no place found" replies differ between a first failure and repeated ones.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.galdera.constants.PhoneDisplaySettings;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.platform.CarlifePlatformManager;
import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.RouteConversationModel;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.util.LocationUtil;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.fragment.carmode.CarModeFavoriteFragment;
import com.baidu.navi.util.MapSemanticHelper;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.PersonalizeRoute;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the list's item-click listener, so a tapped row comes back to onItemClick on the
 * same instance that built the list.
 */
public class NaviInstructionCommand extends BaseVoiceCommand implements GalderaOnItemClickListener {
    public final static String TAG = "NaviInstructionCommand";

    /**
     * Raw "item" value from the params; optString gives "" when the key is absent, and
     * getNaviPreferModeCmd maps that to null.
     */
    private String mStrategy;

    /**
     * Candidate places from the "poi" or "arrival_poi" param; arrival_poi is parsed second and
     * replaces any poi list. merge indexes into this list with the spoken selection.
     */
    private List<Place.Result> mData;
    /**
     * Optional start place from "start_poi". Only its first element is used, as the route start
     * after "yes" when not navigating. During navigation its presence makes handleResultList reply
     * with the spoken text alone.
     */
    private List<Place.Result> mStartData;
    /**
     * The place currently under discussion. It is set by a single result, a spoken selection or a
     * list tap, and read later by the yes branches and by addFavoriteAddressCommand as a fallback.
     */
    private Place.Result mResult;
    /**
     * Place read only by the Place.Children overload of addFavoriteAddressCommand, which falls
     * back to it when its argument is unusable.
     */
    private Place.Children mChildren;
    /**
     * Fetched afresh by parsePois on every call; handleResultList reads the un-passed via nodes
     * from it.
     */
    private RoutePlanModel mRoutePlanModel;
    /**
     * Via points between start and destination, appended by parsePois. A size of three or more
     * makes merge and onItemClick drop the "pass by this place?" question.
     */
    private List<SearchPoi> passingPois;

    /**
     * Platform command key derived from mStrategy at the end of parseStrategyParam; the
     * route_strategy branch of excute sends it after the dialog closes.
     */
    private String mNaviCmdStrategy;
    /**
     * Static, so the count survives across command instances. setErrorFinish sets it to 1 and
     * showResultList resets it to 0.
     */
    private static  int mErrorCount;

    private Handler mHandler;

    /**
     * 1 when the "poi" param was parsed, 2 when "arrival_poi" was. With the default 0,
     * handleResultList only validates locations and runs parsePois.
     */
    public int type;
    /**
     * Same list object as mData whenever arrival_poi is parsed.
     */
    private List<Place.Result> mArrialData;
    /**
     * Route start taken from the route input by parsePois; it stays null when that input has one
     * node.
     */
    private SearchPoi startPoi = null;
    private SearchPoi destPoi = null;
    /**
     * Spoken text taken from the first NLP result's ttsStatus; parseStrategyParam sets it only for
     * the rest_time and rest_distance intents, so for other intents the reply models built from it
     * keep their default content.
     */
    private String speakTTS;
    /**
     * When non-empty, excute's personalized_route branch passes it to
     * PersonalizeRoute.refreshAvoid; when empty, that branch just closes with state 2.
     */
    private String avoid_road_name;

    /**
     * Intent names compared with getIntent() in excute; most of them are forwarded unchanged to
     * CommandManager.handlePlatformCommand.
     */
    public static final String INTENT_TRAFFIC_CONDITION = "traffic_condition";
    public static final String INTENT_ASK_FORWARD = "ask_forward";
    public static final String INTENT_LOCATION = "location";
    public static final String INTENT_ASK_LAMP_NUM = "ask_lamp_num";
    public static final String INTENT_REST_DISTANCE = "rest_distance";
    public static final String INTENT_REST_DISTANCE_TIME = "rest_distance_time";
    public static final String INTENT_REST_TIME = "rest_time";
    public static final String INTENT_SWITCH_VOICE = "voice";
    public static final String INTENT_CHANGE_ROAD = "change_road";
    public static final String INTENT_STRATEGY = "route_strategy";
    public static final String INTENT_ADD_FAVORITE = "add_favorite";
    public static final String INTENT_PERSONALIZED_ROUTE = "personalized_route";
    public static final String INTENT_REFRESH_ROUTE = "refresh_route";

    /**
     * The via-point list starts empty so parsePois can append to it.
     */
    public NaviInstructionCommand(NLPResponseData rawResult, GalderaUICallBack callback, Context context) {
        super(rawResult, callback, context);
        mHandler = new Handler(Looper.getMainLooper());
        passingPois = new ArrayList<>();
    }

    /**
     * Reads the current route input nodes and splits them: the first node becomes startPoi only
     * when there are at least two nodes, the last becomes destPoi, and every node strictly between
     * them is appended to passingPois. For example, four nodes give start = node 0, destination =
     * node 3, and via points nodes 1 and 2.
     */
    private void parsePois(){
        List<RoutePlanNode> nodes;
        mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        nodes = mRoutePlanModel.getRouteInput();

        // With no nodes, startPoi, destPoi and passingPois are left as they were; only
        // mRoutePlanModel has been refreshed.
        if (nodes.size() < 1) {
            return;
        }

        // A single node with no valid location fix shows a toast asking the user to check the
        // network and returns before destPoi is set.
        if (nodes.size() < 2 && !LocationManager.getInstance().isLocationValid()) {
            ToastUtil2.showToast("定位失败,请检查网络后重试!");
            LogUtil.e("RoutePlan", "calcRoute isLocationNotValid");
            return;
        }

        // A single node is treated only as the destination, so startPoi keeps its previous value.
        if (nodes.size() != 1) {
            startPoi = NaviRouteController.getInstance().toSearchPoi(nodes.get(0));
        }
        destPoi = NaviRouteController.getInstance().toSearchPoi(nodes.get(nodes.size() - 1));

        // 算路起终点之间的途经点
        if (nodes.size() > 2) {
            // Bounds 1 and size-1 skip the start and destination nodes.
            for (int i = 1; i < nodes.size()-1; i++ ){
                SearchPoi searchPoi = NaviRouteController.getInstance().toSearchPoi(nodes.get(i));
                passingPois.add(searchPoi);
            }
        }
    }


    /**
     * Fills each result's distance in kilometres with one decimal and shows the list with the
     * given title. Math.round(distanceM / 100) / 10.0 turns 12345 m into 123.45, rounds to 123 and
     * gives 12.3. A result without a location stops the loop and reports the error; results before
     * it already have their distance written.
     */
    private void showResultList(List<Place.Result> results, String title) {
        for (Place.Result result : results) {
            if (result.location == null) {
                setErrorFinish();
                return;
            }
            double x1 = result.location.lat;
            double y1 = result.location.lng;
            double distanceM = LocationUtil.getInstance().calculateDistance(x1, y1);
            result.distance = Math.round(distanceM/100) / 10.0;
        }
        // A successful list resets the shared error counter, so the next missing-location failure
        // is again treated as the first.
        mErrorCount = 0;
        // Registers this command with CommandManager before the list is shown.
        CommandManager.getInstance().setLastCommand(this);
        GalderaLogUtil.d(TAG, "more than one result");
        RouteConversationModel model = new RouteConversationModel(results, this);
        model.content = title;
        model.state = 1;
        mUIListener.onFinish(model);

        GalderaLogUtil.d(TAG, "VOICE_0033");
        StatisticManager.onEvent("VOICE_0033", "VOICE_0033");
    }

    /**
     * When getTTS() is empty, the title is the route_command_header resource formatted with the
     * count capped at 10, so 15 results give 10; otherwise the spoken text is the title.
     */
    private void showResultList(List<Place.Result> results) {
        String title = TextUtils.isEmpty(getTTS()) ? mContext.getResources().getString(R.string.route_command_header,
                results.size() <= 10 ? results.size() : 10) : getTTS();
        showResultList(results, title);
    }

    /**
     * Checks all locations first, so one bad entry reports the error before anything is shown or
     * any route data is read. Then parsePois refreshes route state, and the branch on type picks
     * the reply.
     */
    private void handleResultList(List<Place.Result> results) {
        for (Place.Result result : results) {
            if (result.location == null) {
                setErrorFinish();
                return;
            }
        }
        parsePois();

        // type 1 (plain "poi" search): a single result is stored and, in add-favorite mode, added
        // after the dialog closes. Several results are listed, with a "which one to save?" title
        // in add-favorite mode.
        if (type == 1) {
            // The size > 0 test is implied by size == 1; this pattern recurs below.
            if (results.size() > 0 && results.size() == 1) {
                mResult = results.get(0);
                if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_ADD_FAVORITE) {
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                    model.state = 2;
                    mUIListener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                        @Override
                        public void afterCloseDialog() {
                            // mData.get(0) is the same entry as results.get(0) here, because
                            // excute passes mData itself.
                            addFavoriteAddressCommand(mData.get(0));
                        }
                    }, null);
                }
                GalderaLogUtil.d(TAG, "only on result: " + results.get(0).toString());
            } else {
                if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_ADD_FAVORITE) {
                    showResultList(results, "找到多个结果，您要收藏哪一个？");
                } else {
                    showResultList(results);
                }
            }
        }else if (type == 2){
            // type 2 ("arrival_poi") splits on whether navigation is running.
            if (!BaiduNaviSDKManager.getInstance().isNaviBegin()) {

                //未在导航：如果识别到多个结果，在列表中显示；如果识别到一个结果，不在列表中显示并播报TTS内容，询问是否需要发起导航
                if (results.size() > 0 && results.size() == 1) {
                    mResult = results.get(0);
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                    model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                    model.state = 1;
                    model.isNeedShowDialog = false;

                    if(!TextUtils.isEmpty(speakTTS)) {
                        model.content = speakTTS + ", " + "是否需要发起导航？";
                    }
                    CommandManager.getInstance().setLastCommand(this);
                    mUIListener.onFinish(model);
                } else if (getIntent().equals(INTENT_REST_TIME) || getIntent().equals(INTENT_REST_DISTANCE)) {
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                    model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                    model.state = 2;
                    model.content = "抱歉，小度暂不支持该指令";
                    mUIListener.onFinish(model);
                } else {
                    showResultList(results);
                }

            }else{
                //导航中且指定了起点：只播报TTS内容
                if (mStartData != null) {
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                    model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                    model.state = 2;
                    if(!TextUtils.isEmpty(speakTTS)) {
                        model.content = speakTTS;
                    }
                    mUIListener.onFinish(model);
                    return;
                }
                // parsePois, called above, has already assigned mRoutePlanModel. Three or more
                // un-passed via nodes turn the single-result reply into a statement instead of a
                // question.
                List<RoutePlanNode> unPassNodes = mRoutePlanModel.getUnPassedViaNodeList();
                if (unPassNodes != null && unPassNodes.size() >= 3){
                    //未经过的途经点已有3个：一个结果时只播报，多个结果时在列表中显示
                    if (results.size() > 0 && results.size() == 1) {
                        mResult = results.get(0);
                        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                        model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                        model.state = 2;
                        if(!TextUtils.isEmpty(speakTTS)) {
                            model.content = speakTTS;
                        }
                        CommandManager.getInstance().setLastCommand(this);
                        mUIListener.onFinish(model);
                    } else {
                        showResultList(results);
                    }
                }else{
                    //未经过的途经点不足3个：一个结果时询问是否途径该地点，多个结果时在列表中显示
                    if (results.size() > 0 && results.size() == 1) {
                        mResult = results.get(0);
                        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                        model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                        model.state = 1;
                        model.isNeedShowDialog = true;
                        if(!TextUtils.isEmpty(speakTTS)) {
                            // A "yes" to this question is handled in merge, which adds mResult as
                            // a via point.
                            model.content = speakTTS + ", " + "是否需要途径" + mResult.name + "?";
                        }
                        CommandManager.getInstance().setLastCommand(this);
                        mUIListener.onFinish(model);
                    }else{
                        // With more than one result, these two intents get only the spoken text;
                        // any other intent gets the list.
                        if (getIntent().equals(INTENT_REST_TIME) || getIntent().equals(INTENT_REST_DISTANCE)) {
                            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                            model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                            model.state = 2;
                            if (!TextUtils.isEmpty(speakTTS)) {
                                model.content = speakTTS;
                            }
                            mUIListener.onFinish(model);
                        } else {
                            showResultList(results);
                        }
                    }

                }

            }
        }
    }

    /**
     * Builds the "no place found" reply. The first failure (counter 0) uses state 1 and the "once"
     * record key; later ones leave state at its default and use the "more" record key. The counter
     * is then set to 1 and stays there until showResultList resets it.
     */
    private void setErrorFinish() {
        GalderaLogUtil.d(TAG, "---定位结果为空---" + mErrorCount);
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        if (mErrorCount == 0) {
            model.state = 1;
            model.content = mContext.getResources().getString(com.baidu.galdera.R.string.route_command_no_poi);
            model.recordContent = "nearby_command_no_poi_once";
        } else {
            model.content = mContext.getResources().getString(com.baidu.galdera.R.string.route_command_no_poi);
            model.recordContent = "nearby_command_no_poi_more";
        }
        model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
        mUIListener.onFinish(model);
        mErrorCount = 1;
    }

    @Override
    public void excute() {
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        CLCoDriverUtil.statOnEvent(mContext, "10007");
        if(mData!=null && mData.size()>0) {
            handleResultList(mData);
        }else if("navigate".equals(getIntent()) || "start_navigate".equals(getIntent())){
            model.state = 2;
            model.content = mContext.getString(com.baidu.galdera.R.string.navi_command_start_navi);
            mUIListener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                @Override
                public void afterCloseDialog() {
                    CarlifePlatformManager.getInstance().sendNaviCommand("key_navi_start_task", false);
                }
            }, null);
        } else if("quit".equals(getIntent())) {
            // Exiting is offered only while navigation runs; otherwise the user is told to start
            // navigation first.
            if( CarlifePlatformManager.getInstance().isNaviBegin() ) {
                model.state = 2;
                model.content = mContext.getString(com.baidu.galdera.R.string.navi_command_quit_app);
                mUIListener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                    @Override
                    public void afterCloseDialog() {
                        CarlifePlatformManager.getInstance().sendNaviCommand("key_navi_exit_app", false);
                    }
                }, null);

            }else {
                model.state = 1;
                model.content = mContext.getString(com.baidu.galdera.R.string.navi_command_start_navi_first);
                mUIListener.onFinish(model);
            }
        }else if(INTENT_STRATEGY.equals(getIntent())) {
            // When preference changes are supported, the command key computed during parsing is
            // sent after the dialog closes; it is null when the strategy value was missing or
            // unknown.
            if (CarlifePlatformManager.getInstance().isSupportChangeNaviPreference()) {
                GalderaLogUtil.d(TAG, "NaviInstruction INTENT_STRATEGY");
                model.state = 2;
                mUIListener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                    @Override
                    public void afterCloseDialog() {
                        CarlifePlatformManager.getInstance().sendNaviCommand(mNaviCmdStrategy, false);
                    }
                }, null);
            }else {
                GalderaLogUtil.d(TAG, "NaviInstruction STRATEGY not support");
                // The unsupported path re-runs parsing before replying with the "start navigation
                // first" message.
                parseStrategyParam();
                model.state = 1;
                model.content = mContext.getString(com.baidu.galdera.R.string.navi_command_start_navi_first);
                mUIListener.onFinish(model);
            }

        }else if(INTENT_ADD_FAVORITE.equals(getIntent()) && mData != null && mData.size() == 0) {
            model.content = mContext.getResources().getString(com.baidu.galdera.R.string.route_command_no_poi);
            model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
            model.state = 2;
            mUIListener.onFinish(model);
        }else if(TextUtils.equals(INTENT_PERSONALIZED_ROUTE, getIntent())) {
            if (!TextUtils.isEmpty(avoid_road_name)) {
                GalderaLogUtil.d(TAG, "personalized_route：" + avoid_road_name);
                PersonalizeRoute.INSTANCE.refreshAvoid(avoid_road_name);
                // State 4 is used only here, after the avoid request has been handed to
                // PersonalizeRoute.
                model.state = 4;
                mUIListener.onFinish(model);
            } else {
                model.state = 2;
                mUIListener.onFinish(model);
            }
        } else if (INTENT_LOCATION.equals(getIntent()) ||
                INTENT_ASK_LAMP_NUM.equals(getIntent()) ||
                INTENT_REST_DISTANCE.equals(getIntent()) ||
                INTENT_REST_DISTANCE_TIME.equals(getIntent()) ||
                INTENT_REST_TIME.equals(getIntent()) ||
                INTENT_TRAFFIC_CONDITION.equals(getIntent()) ||
                INTENT_ASK_FORWARD.equals(getIntent()) ||
                INTENT_CHANGE_ROAD.equals(getIntent()) ||
                INTENT_REFRESH_ROUTE.equals(getIntent())) {
            // These intents are handed to the platform without a reply model from this method.
            CommandManager.getInstance().handlePlatformCommand(this);
        } else if (INTENT_SWITCH_VOICE.equals(getIntent())) {
            // Switches the display mode to 1 and sends a voice-broadcast message whose payload is
            // a prompt inviting the user to pick a voice.
            PhoneDisplaySettings.setDisplayMode(1);
            TouchMessageDispatcher.dispatchWithPayloadOnly(CommonParams.MSG_MORE_VOICE_BROADCAST,
                    "来寻找你最想要的声音吧!");
        } else {
            // Any unlisted intent is forwarded to the platform and the dialog closes with state 2.
            CommandManager.getInstance().handlePlatformCommand(this);
            model.state = 2;
            mUIListener.onFinish(model);
        }
    }



    /**
     * Reads the request params as JSON. "item" becomes mStrategy, "poi" gives mData with type 1,
     * "start_poi" gives mStartData, and "arrival_poi" replaces mData with type 2. For example,
     * params holding both poi and arrival_poi end with type 2 and the arrival list. A JSON or Gson
     * failure is logged and keeps the fields set before it. The preference command is computed
     * after the try block, so it runs either way.
     */
    public void parseStrategyParam() {
        String params = getParams();
        String rawJsonResult = this.getRawJsonResult();
        String result = this.getResult();

        if(getIntent().equals(INTENT_REST_TIME) || getIntent().equals(INTENT_REST_DISTANCE)){
            // Reads the first NLP result, so resultList must be non-empty for these two intents.
            if(mRawResultData.resultList.get(0).ttsStatus != null){
                speakTTS = mRawResultData.resultList.get(0).ttsStatus.tts;
            }
        }

        try {
            GalderaLogUtil.d(TAG, "route_strategy--params:" + params);
            GalderaLogUtil.d(TAG, "route_strategy--getRawJsonResult:" + rawJsonResult);
            GalderaLogUtil.d(TAG, "route_strategy--getResult:" + result);

            JSONObject jsonParam = new JSONObject(params);

            mStrategy = jsonParam.optString("item");
            GalderaLogUtil.d(TAG, "route_strategy--strStrategy:" + mStrategy);

            String poiJsonPoi = jsonParam.optString("poi");
            String startPlaceJsonArray = jsonParam.optString("start_poi");
            String arrivalPoi = jsonParam.optString("arrival_poi");

            if (!TextUtils.isEmpty(poiJsonPoi)) {
                Place.Result[] infoList = new Gson().fromJson(poiJsonPoi,
                        Place.Result[].class);
                // Arrays.asList gives a fixed-size list backed by the parsed array.
                mData = Arrays.asList(infoList);
                type = 1;
            }
            if (!TextUtils.isEmpty(startPlaceJsonArray)) {
                Place.Result[] infoList = new Gson().fromJson(startPlaceJsonArray,
                        Place.Result[].class);
                mStartData = Arrays.asList(infoList);
            }

            if (!TextUtils.isEmpty(arrivalPoi)) {
                Place.Result[] infoList = new Gson().fromJson(arrivalPoi,
                        Place.Result[].class);
                mData =  Arrays.asList(infoList);
                mArrialData = mData;
                type = 2;
            }


        } catch (Exception e) {
            GalderaLogUtil.e(TAG, "param strategy error");
            e.printStackTrace();
        }
        mNaviCmdStrategy = getNaviPreferModeCmd();
    }


    /**
     * Maps the strategy value to a platform preference key, for example "elude_jam" to the
     * avoid-traffic key. A null, empty or unlisted value returns null.
     */
    public String getNaviPreferModeCmd() {
        if (mStrategy== null) {
            return null;
        }
        String mNaviPreferModeCmd = null;
        if (mStrategy!= null) {
            switch (mStrategy) {
                case "less_distance":
                    mNaviPreferModeCmd = "key_navi_prefer_mode_distance_first";
                    break;
                case "less_time":
                    mNaviPreferModeCmd = "key_navi_prefer_mode_less_time";
                    break;
                case "no_high_speed":
                    mNaviPreferModeCmd = "key_navi_prefer_mode_min_highway";
                    break;
                case "elude_jam":
                    mNaviPreferModeCmd = "key_navi_prefer_mode_avoid_traffic";
                    break;
                case "high_speed":
                    mNaviPreferModeCmd = "key_navi_prefer_mode_highway_first";
                    break;
                case "less_charge":
                    mNaviPreferModeCmd = "key_navi_prefer_mode_min_toll";
                    break;
                case "recommend_route":
                    mNaviPreferModeCmd= "key_navi_prefer_mode_recommend";
                    break;
            }
        }
        return mNaviPreferModeCmd;
    }

    @Override
    public void merge(BaseVoiceCommand command) {
        CLCoDriverUtil.statOnEvent(mContext, "10021", "进入多轮");

        if (command != null && "codriver".equals(command.getDomain())
                && "select".equals(command.getIntent())) {
            try {

                JSONObject jsonParam = new JSONObject(command.getParams());
                String strOption = jsonParam.optString("option");

                final int selectIndex = convert(strOption, mData.size());
                GalderaLogUtil.d(TAG, "selectIndex:" + selectIndex);
                // The index must lie in 0..size-1; anything else asks the user to say a valid
                // number.
                if (mData != null && selectIndex < mData.size() && selectIndex >= 0) {
                    if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_ADD_FAVORITE) {
                        GalderaLogUtil.d(TAG, "VOICE_0035");
                        StatisticManager.onEvent("VOICE_0035", "VOICE_0035");
                        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                        model.state = 2;
                        mUIListener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                            @Override
                            public void afterCloseDialog() {
                                addFavoriteAddressCommand(mData.get(selectIndex));
                            }
                        }, null);
                    } else {
                        GalderaLogUtil.d(TAG, "VOICE_0035");
                        StatisticManager.onEvent("VOICE_0035", "VOICE_0035");

                        mResult = mData.get(selectIndex);

                        if (!BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                            model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                            model.state = 1;
                            // The distance is the kilometre value written by showResultList.
                            model.content = "到" + mResult.name + "需要" + mResult.distance
                                    + "公里, 是否需要发起导航？";
                            mUIListener.onFinish(model);
                        }else if (BaiduNaviSDKManager.getInstance().isNaviBegin()){
                            // passingPois comes from the last parsePois run. With three or more
                            // via points only the distance is spoken; otherwise the prompt also
                            // asks whether to pass by the place.
                            if (passingPois != null && passingPois.size() >= 3){
                                GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                                model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                                model.state = 1;
                                model.content = "到" + mResult.name + "需要" + mResult.distance
                                        + "公里";
                                mUIListener.onFinish(model);
                            }else{
                                GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                                model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                                model.state = 1;
                                model.content = "到" + mResult.name + "需要" + mResult.distance
                                        + "公里, 是否需要途径"+mResult.name+"？";
                                mUIListener.onFinish(model);
                            }
                        }


                    }
                    // Logged only for in-range selections.
                    CLCoDriverUtil.statOnEvent(mContext, "10021", "澄清成功");
                } else {
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                    model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                    model.state= 1;
                    model.content = mContext.getString(R.string.phone_command_say_right_index);
                    model.recordContent = "tts_record_say_right_index";
                    mUIListener.onFinish(model);
                }
            } catch (JSONException e) {
                // A params string that is not valid JSON ends the turn with error code 5.
                GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                model.error = 5;
                mUIListener.onFinish(model);
            }

        } else {
            GalderaLogUtil.d(TAG, "merge error");
            if (command != null && "codriver".equals(command.getDomain())) {
                if (!BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                    // "yes" while not navigating plans a new route: mResult becomes the
                    // destination and the first start_poi entry, if any, the start. Coordinates
                    // are converted from BD09 to GCJ-02, with longitude passed before latitude.
                    // The multi-turn interaction is ended before route calculation, and the single
                    // preference value is passed as the vehicle setting.
                    if (command != null && "yes".equals(command.getIntent())) {
                        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                        model.state = 2;
                        mUIListener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                            @Override
                            public void afterCloseDialog() {
                                SearchPoi searchPoi = new SearchPoi();
                                searchPoi.mGuidePoint = CoordinateTransformUtil.transferBD09ToGCJ02(mResult.location.lng, mResult.location.lat);
                                searchPoi.mName = mResult.name;
                                searchPoi.mAddress = mResult.address;
                                searchPoi.mUid = mResult.uid;
                                SearchPoi pSearchStartPoi = null;
                                if (mStartData != null) {
                                    pSearchStartPoi = new SearchPoi();
                                    pSearchStartPoi.mGuidePoint = CoordinateTransformUtil.transferBD09ToGCJ02( mStartData.get(0).location.lng, mStartData.get(0).location.lat);
                                    pSearchStartPoi.mName = mStartData.get(0).name;
                                    pSearchStartPoi.mAddress = mStartData.get(0).address;
                                    pSearchStartPoi.mUid = mStartData.get(0).uid;
                                }
                                CommandManager.getInstance().quitMultiInteraction();
                                int mVehicleID = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
                                PhoneDisplaySettings.getInstance().notifyEvent(4003);
                                NaviRouteController.getInstance().calcRoute(pSearchStartPoi, null, searchPoi, mVehicleID);
                            }
                        }, null);
                    } else if (command != null && "no".equals(command.getIntent())) {
                        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                        model.state= 1;
                        model.type= GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                        model.content= "请问还有什么可以帮您？";
                        mUIListener.onFinish(model);
                    }
                } else if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                    // "yes" during navigation announces the via route and, after the dialog
                    // closes, adds mResult as a via point at its converted guide point.
                    if (command != null && "yes".equals(command.getIntent())) {
                        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                        model.state = 2;
                        model.content = "已规划途经"+mResult.name+"的驾车路线，途经点位于"+mResult.name;
                        mUIListener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                            @Override
                            public void afterCloseDialog() {
                                SearchPoi searchPoi = new SearchPoi();

                                if (mResult != null) {
                                    searchPoi.mGuidePoint = CoordinateTransformUtil.transferBD09ToGCJ02(mResult.location.lng, mResult.location.lat);
                                    searchPoi.mName = mResult.name;
                                    searchPoi.mAddress = mResult.address;
                                    searchPoi.mUid = mResult.uid;
                                    searchPoi.mViewPoint = CoordinateTransformUtil.transferBD09ToGCJ02(mResult.location.lng, mResult.location.lat);
                                }
                                RGSimpleGuideModel.getInstance();
                                // The route-calculation type is set on the guide model before the
                                // via point is added.
                                RGSimpleGuideModel.mCalcRouteType = 1;
                                RGEngineControl.getInstance().addViaPtToCalcRoute(searchPoi.mGuidePoint, searchPoi.mName);
                            }
                        }, null);

                    } else if (command != null && "no".equals(command.getIntent())) {
                        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                        model.state= 2;
                        model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                        // "no" during navigation confirms the cancellation and keeps the current
                        // guidance.
                        model.content= "好的，已为您取消, 将继续为您导航";
                        mUIListener.onFinish(model);
                    }
                }
            }
            // Runs for every non-select reply, after any model already sent above, and also for
            // replies outside the codriver domain.
            mUIListener.onFinish(null);
        }

    }

    @Override
    protected void cancel() {

    }

    @Override
    protected void parseParam() {
        parseStrategyParam();
    }

    @Override
    protected JSONObject createParamJson() {
        return null;
    }

    /**
     * Adds a place to favorites and speaks the outcome. An argument without a location is ignored
     * and mResult is used instead. The helper's known failure strings or an empty result give a
     * spoken apology. The success string gives a spoken confirmation and, when the current
     * fragment type is 306, a refresh of the shown CarModeFavoriteFragment. Any other returned
     * text is not spoken.
     */
    private void addFavoriteAddressCommand(Place.Result searchInfo) {
        if (searchInfo != null && searchInfo.location != null) {
            mResult = searchInfo;
        }

        SearchPoi searchPoi = new SearchPoi();
        searchPoi.mGuidePoint = CoordinateTransformUtil.transferBD09ToGCJ02(mResult.location.lng, mResult.location.lat);
        searchPoi.mName = mResult.name;
        searchPoi.mAddress = mResult.address;
        searchPoi.mUid = mResult.uid;

        String ret = MapSemanticHelper.getInstance().addFavoriteAddress(searchPoi, searchPoi.mName);

        if (ret.equals("同名或名称为空") || ret.equals("添加失败") || TextUtils.isEmpty(ret)) {
            MapSemanticHelper.getInstance().playVoiceTTSText("抱歉，添加到收藏夹失败，请稍后再试", 0);
        } else if (ret.equals("已添加到收藏夹")) {
            ret = "已为您添加到收藏夹";
            MapSemanticHelper.getInstance().playVoiceTTSText(ret, 0);
            if (PresentationManager.getInstance().getCurrentFragmentType() == 306) {
                ((CarModeFavoriteFragment) PresentationManager.getInstance().getCurrentFragment()).updateData();
            }
        }
    }

    /**
     * Same flow as the Place.Result overload, but the fallback field is mChildren.
     */
    private void addFavoriteAddressCommand(Place.Children searchInfo) {
        if (searchInfo != null && searchInfo.location != null) {
            mChildren = searchInfo;
        }

        SearchPoi searchPoi = new SearchPoi();
        searchPoi.mGuidePoint = CoordinateTransformUtil.transferBD09ToGCJ02(mChildren.location.lng, mChildren.location.lat);
        searchPoi.mName = mChildren.name;
        searchPoi.mAddress = mChildren.address;
        searchPoi.mUid = mChildren.uid;

        String ret = MapSemanticHelper.getInstance().addFavoriteAddress(searchPoi, searchPoi.mName);

        if (ret.equals("同名或名称为空") || ret.equals("添加失败") || TextUtils.isEmpty(ret)) {
            MapSemanticHelper.getInstance().playVoiceTTSText("抱歉，添加到收藏夹失败，请稍后再试", 0);
        } else if (ret.equals("已添加到收藏夹")) {
            ret = "已为您添加到收藏夹";
            MapSemanticHelper.getInstance().playVoiceTTSText(ret, 0);

            if (PresentationManager.getInstance().getCurrentFragmentType() == 306) {
                ((CarModeFavoriteFragment) PresentationManager.getInstance().getCurrentFragment()).updateData();
            }
        }
    }

    @Override
    public void onItemClick(Place.Result result) {
        //选中操作
        GalderaLogUtil.d(TAG, "VOICE_0034");
        StatisticManager.onEvent("VOICE_0034", "VOICE_0034");
        //收藏
        if (mUIListener.getInteractState() == GalderaUICallBack.State.STATE_ADD_FAVORITE) {
            if (VoiceMainController.getInstance().isTTSSpeeching()) {
                VoiceMainController.getInstance().stopTTS();
            }
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.state = 2;
            mUIListener.onFinish(model, new GalderaUICallBack.IOnFinishListener() {
                @Override
                public void afterCloseDialog() {
                    addFavoriteAddressCommand(result);
                }
            }, null);
        } else {
        //导航
            if (VoiceMainController.getInstance().isTTSSpeeching()) {
                VoiceMainController.getInstance().stopTTS();
            }
            mResult = result;

            if (!BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                model.state = 1;
                model.content = "到" + mResult.name + "需要" + mResult.distance
                        + "公里, 是否需要发起导航？";
                mUIListener.onFinish(model);
            }else if (BaiduNaviSDKManager.getInstance().isNaviBegin()){
                if (passingPois != null && passingPois.size() >= 3){
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                    model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                    model.state = 1;
                    model.content = "到" + mResult.name + "需要" + mResult.distance
                            + "公里";
                    mUIListener.onFinish(model);
                }else{
                    GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                    model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                    model.state = 1;
                    model.content = "到" + mResult.name + "需要" + mResult.distance
                            + "公里, 是否需要途径"+mResult.name+"？";
                    mUIListener.onFinish(model);
                }
            }

        }
        GalderaLogUtil.d(TAG, "onItemClick");
    }
}
