/*
 * Handles a spoken request to add a passing point (a via point) to a route, choosing among
 * candidate places and then recalculating the route or deferring to navigation search. parseParam
 * fills the keyword and the candidate list from the command parameters, and onResult can replace
 * that list from an HTTP place search. excute then picks a reply from the chosen result, the
 * current screen type and whether navigation is running. When several candidates remain,
 * handleResultList shows them, and a later selection arrives through merge or onItemClick. Both
 * paths end in sendCommand, which records the choice in the raw result JSON before handing the
 * command back to CommandManager.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.galdera.constants.PhoneDisplaySettings;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.HttpListener;
import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.protocol.data.Place.Children;
import com.baidu.che.codriver.protocol.data.Place.Result;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.RouteConversationModel;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.util.LocationUtil;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PassingPointCommand extends BaseVoiceCommand implements HttpListener<Place>,
        GalderaOnItemClickListener {

    public static final String TAG = "PassingPointCommand";
    private Context mContext;
    /**
     * Bound to the main looper, so the delayed runnables in sendCommand run on the UI thread
     * whatever thread posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so the once/more choice in setErrorFinish is shared by every instance of this
     * command, not only the current one.
     */
    private static int mErrorCount = 0;
    /**
     * Candidate places, filled by parseParam from the "poi" array or by onResult; stays null when
     * neither supplies any.
     */
    private List<Place.Result> mData;
    private String mKeywords;
    /**
     * The chosen place; excute treats a non-null value as already resolved, and updateJsonResult
     * and createParamJson read its location without a null check.
     */
    private Place.Result mResult;
    private Place.Children mChildren;
    private RoutePlanModel mRoutePlanModel;

    private SearchPoi startPoi = null;
    private SearchPoi destPoi = null;
    private List<SearchPoi> passingPois = new ArrayList<SearchPoi>();

    public PassingPointCommand(NLPResponseData result, GalderaUICallBack uiListener, Context context) {
        super(result, uiListener, context);
        mContext = context;
    }

    /**
     * Splits the route planner's input nodes into start, passing points and destination. For
     * example, with four nodes the start is node 0, the passing points are nodes 1 and 2, and the
     * destination is node 3. With exactly one node, startPoi stays null and only the destination
     * is set. With no nodes it returns before touching any field.
     */
    private void parsePois() {
        mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        List<RoutePlanNode> nodes = mRoutePlanModel.getRouteInput();
        if (nodes.size() < 1) {
            return;
        } else if (nodes.size() < 2) {
            // A single node means there is no explicit start, so a valid current location is
            // required; otherwise a toast is shown and no POIs are filled.
            if (!LocationManager.getInstance().isLocationValid()) {
                ToastUtil2.showToast("定位失败,请检查网络后重试!");
                LogUtil.e("RoutePlan", "calcRoute isLocationNotValid");
                return;
            }
        }

        if (nodes.size() != 1) {
            startPoi = NaviRouteController.getInstance().toSearchPoi(nodes.get(0));
        }
        destPoi = NaviRouteController.getInstance().toSearchPoi(nodes.get(nodes.size() - 1));

        if (nodes.size() > 2) {
            // Appends to passingPois without clearing it, so each call adds the middle nodes again
            // to whatever the list already holds.
            for (int i = 1; i < nodes.size() - 1; i++) {
                passingPois.add(NaviRouteController.getInstance().toSearchPoi(nodes.get(i)));
            }
        }
    }

    /**
     * Reads "passing_point" as the keyword and "poi" as a JSON array of Place.Result objects,
     * parsed with Gson. When "poi" is empty, mData keeps its previous value. A JSONException is
     * only printed, leaving the fields as they were.
     */
    @Override
    protected void parseParam() {
        if (mRawResultData == null) {
            return;
        }

        try {
            JSONObject object = new JSONObject(getParams());
            GalderaLogUtil.d(TAG, object.toString());
            mKeywords = object.optString("passing_point");
            GalderaLogUtil.d(TAG, "mKeywords: " + mKeywords);
            String jsonPoiList = object.optString("poi");
            GalderaLogUtil.d(TAG, "jsonPoiList: " + jsonPoiList);
            if (!TextUtils.isEmpty(jsonPoiList)) {
                Place.Result[] list = new Gson().fromJson(jsonPoiList, Place.Result[].class);
                // Arrays.asList returns a fixed-size list backed by the array, so mData cannot be
                // resized after this.
                mData = Arrays.asList(list);
            }

            GalderaLogUtil.d(TAG, "parseParam: " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Branch order matters: an already chosen mResult wins, then a non-empty candidate list, then
     * the no-data reply. Every branch ends with exactly one onFinish call carrying state 2, which
     * the other methods use for a finished reply. The candidate branch needs parsePois first,
     * because the fragment-52 path builds the new route from startPoi, passingPois and destPoi.
     */
    @Override
    public void excute() {
        GalderaLogUtil.d(TAG, "---excute：-----00");
        CLCoDriverUtil.statOnEvent(mContext, "10005");

        if (mResult != null) {
            GalderaLogUtil.d(TAG, "---excute：-----01");
            GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
            galderaConversationBaseModel.content = mContext.getString(R.string.common_command_ok);
            galderaConversationBaseModel.state = 2;
            mUIListener.onFinish(galderaConversationBaseModel);
        } else if (mData != null && mData.size() > 0) {
            GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
            parsePois();
            // While fragment type 39 is shown, the user is asked to finish the current
            // passing-point choice, and nothing else is done.
            if (PresentationManager.getInstance().getCurrentFragmentType() == 39) {
                galderaConversationBaseModel.content = "请先完成当前途经点选择。";
                galderaConversationBaseModel.state = 2;
                mUIListener.onFinish(galderaConversationBaseModel);
            }else if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                if (!TextUtils.isEmpty(mKeywords)) {
                    List<RoutePlanNode> mViaNodes = mRoutePlanModel.getUnPassedViaNodeList();
                    if (mViaNodes != null && mViaNodes.size() >= 3) {
                        galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                        galderaConversationBaseModel.state = 2;
                        galderaConversationBaseModel.content = "抱歉，途经点添加已达上限";
                        mUIListener.onFinish(galderaConversationBaseModel);
                    } else {
                        galderaConversationBaseModel.state = 2;
                        mUIListener.onFinish(galderaConversationBaseModel);
                        //导航页面关键字处理
                        BaiduNaviSDKManager.getInstance().routeSearch(mKeywords);
                        PhoneDisplaySettings.getInstance().notifyEvent(4003);
                        StatisticManager.onEvent("VOICE_NAVI_0006", "VOICE_NAVI_0006");
                    }
                } else {
                    galderaConversationBaseModel.state = 2;
                    galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                    galderaConversationBaseModel.content = "抱歉，暂未找到您要的信息，我会继续学习的！";
                    mUIListener.onFinish(galderaConversationBaseModel);
                }
            } else if (PresentationManager.getInstance().getCurrentFragmentType() == 52
                    && ((BaiduNaviSDKManager.getInstance().isNaviBegin() == false))) {
                if (NaviRouteController.getInstance().getViaNodeList() != null &&
                        NaviRouteController.getInstance().getViaNodeList().size() >= 3) {
                    galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                    galderaConversationBaseModel.state = 2;
                    galderaConversationBaseModel.content = "抱歉，途经点添加已达上限";
                    mUIListener.onFinish(galderaConversationBaseModel);
                } else {
                    // With one candidate, the route is rebuilt only after the reply dialog closes.
                    // The new point goes to the front of passingPois, navigation is quit, the
                    // screen goes back to type 17, and calcRoute runs with the current single
                    // preference value. Nothing happens if parsePois left destPoi null.
                    if (mData.size() == 1) {
                        mResult = mData.get(0);
                        galderaConversationBaseModel.state = 2;
                        GalderaUICallBack.IOnFinishListener finishListener = new GalderaUICallBack.IOnFinishListener() {
                            @Override
                            public void afterCloseDialog() {
                                if (destPoi == null) {
                                    return;
                                }
                                final SearchPoi poi = new SearchPoi();
                                if (mResult != null) {
                                    // The result's coordinates are converted with
                                    // transferBD09ToGCJ02, and the converted point is used both as
                                    // the guide point and as the view point.
                                    poi.mGuidePoint = CoordinateTransformUtil.transferBD09ToGCJ02(
                                            mResult.location.lng, mResult.location.lat);
                                    poi.mName = mResult.name;
                                    poi.mAddress = mResult.address;
                                    poi.mUid = mResult.uid;
                                    poi.mViewPoint = CoordinateTransformUtil.transferBD09ToGCJ02(
                                            mResult.location.lng, mResult.location.lat);
                                }

                                passingPois.add(0, poi);

                                int index = BNPreferenceControllerV2.getInstance()
                                        .getSinglePreferValue();
                                BaiduNaviSDKManager.getInstance().quitNavi();
                                PresentationManager.getInstance().backTo(17, null);
                                NaviRouteController.getInstance().calcRoute(startPoi,
                                        passingPois, destPoi, index);
                                NaviRouteController.getInstance()
                                        .setRoutePlanByVoice(true);
                                StatisticManager.onEvent("VOICE_NAVI_0006", "VOICE_NAVI_0006");

                            }
                        };
                        mUIListener.onFinish(galderaConversationBaseModel, finishListener, null);
                    } else {
                        // With several candidates, nothing is chosen here; once TTS finishes, the
                        // original params are handed to CommandManager under
                        // "fun_navi_add_via_point".
                        galderaConversationBaseModel.state = 2;
                        GalderaUICallBack.IOnTTSFinishListener listener = new GalderaUICallBack.IOnTTSFinishListener() {
                            @Override
                            public void afterTTSFinished() {
                                CommandManager.getInstance().handlePassingPointCommand("fun_navi_add_via_point", getParams());
                            }
                        };
                        mUIListener.onFinish(galderaConversationBaseModel, null, listener);
                    }
                }
            } else {
                galderaConversationBaseModel.content = "请先发起导航";
                galderaConversationBaseModel.state = 2;
                mUIListener.onFinish(galderaConversationBaseModel);
            }
        } else if (mData == null || mData.size() == 0) {
            GalderaLogUtil.d(TAG, "---excute：-----02");
            GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
            galderaConversationBaseModel.state = 2;
            galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
            galderaConversationBaseModel.content = "抱歉，暂未找到您要的信息，我会继续学习的！";
            mUIListener.onFinish(galderaConversationBaseModel);
        }
    }

    /**
     * Handles the follow-up turn of a multi-turn selection. Only a "codriver"/"select" command is
     * accepted; anything else finishes with a null model. The "option" answer is turned into an
     * index by convert with the list length. An index outside 0..size-1 replies with state 1 and
     * asks the user to say a valid number. A valid one is passed to sendCommand.
     */
    @Override
    public void merge(BaseVoiceCommand voiceCommand) {
        CLCoDriverUtil.statOnEvent(mContext, "10021", "进入多轮");
    	if (voiceCommand == null
                || !"codriver".equals(voiceCommand.getDomain())
                || !"select".equals(voiceCommand.getIntent())) {
            GalderaLogUtil.d(TAG, "merge error");
            mUIListener.onFinish(null);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(voiceCommand.getParams());
            String answer = jsonObject.optString("option");
            // mData.size() is evaluated here, before the null test on the next line.
            int selectIndex = convert(answer, mData.size());
            GalderaLogUtil.d(TAG, "selectIndex:" + selectIndex);
            if (mData == null || selectIndex >= mData.size() || selectIndex < 0) {
                GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
                galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                galderaConversationBaseModel.state = 1;
                galderaConversationBaseModel.content = mContext.getString(R.string.phone_command_say_right_index);
                galderaConversationBaseModel.recordContent = "tts_record_say_right_index";
                mUIListener.onFinish(galderaConversationBaseModel);
                return;
            }

            Place.Result result = mData.get(selectIndex);
            GalderaLogUtil.d(TAG, "VOICE_0035");
            StatisticManager.onEvent("VOICE_0035", "VOICE_0035");
            CLCoDriverUtil.statOnEvent(mContext, "10021", "澄清成功");
            sendCommand(result);
        } catch (JSONException e) {
            GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
            galderaConversationBaseModel.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
            // A malformed params string finishes with error code 5 instead of a content reply.
            galderaConversationBaseModel.error = 5;
            mUIListener.onFinish(galderaConversationBaseModel);
        }

    }

    @Override
    public void onError(HttpError error) {
        setErrorFinish();
    }

    /**
     * HTTP place-search callback. A null or empty result goes to the shared error reply; otherwise
     * the search results replace mData.
     */
    @Override
    public void onResult(Place result) {
        if (result == null || result.results == null || result.results.size() == 0) {
            setErrorFinish();
            return;
        }

        mData = result.results;
        handleResultList(mData);
    }

    /**
     * Rejects the whole list if any entry lacks a location, because distances and the final JSON
     * both need coordinates. A single entry is sent at once. Longer lists are shown as a
     * RouteConversationModel with state 1, which keeps the turn open for a selection.
     */
    private void handleResultList(final List<Place.Result> data) {
        /**
         * 处理是否定位错误
         */
        for (Result r : data) {
            if (r.location == null) {
                setErrorFinish();
                return;
            }
        }

        // The first condition is implied by the second, so this is simply the one-result case.
        if (data.size() > 0 && data.size() == 1) {
            GalderaLogUtil.d(TAG, "only on result: " + data.get(0).toString());
            sendCommand(data.get(0));
            return;
        }
        int resultCount = 0;
        /**
         * 列表只显示 10 条内容
         */
        if (data.size() <= 10) {
            resultCount = data.size();
        } else {
            resultCount = 10;
        }
        String tts;
        // The server TTS text is preferred; the localized header with the count is used only when
        // it is empty.
        if (TextUtils.isEmpty(getTTS())) {
            tts = mContext.getResources().getString(R.string.route_command_header, Integer.valueOf(resultCount));
        } else {
            tts = getTTS();
        }
        /**
         * 计算距离
         */
        for (Result r : data) {
            if (r.location == null) {
                setErrorFinish();
                return;
            }

            double distance = LocationUtil.getInstance().calculateDistance(r.location.lat, r.location.lng);
            // Keeps one decimal of the distance divided by 1000: for example, 2345 gives
            // Math.round(23.45) = 23, and 23 / 10.0 = 2.3.
            double shortDistance = Math.round(distance / 100) / 10.0;
            r.distance = shortDistance;
        }

        // A successful list resets the failure count, so the next empty search uses the "once"
        // message again.
        mErrorCount = 0;
        // Registers this command as CommandManager's last command, so a later selection turn can
        // be merged into it.
        CommandManager.getInstance().setLastCommand(this);
        GalderaLogUtil.d(TAG, "more than one result");
        RouteConversationModel model = new RouteConversationModel(data, this);
        model.content = tts;
        model.state = 1;
        mUIListener.onFinish(model);
        GalderaLogUtil.d(TAG, "VOICE_0033");
        StatisticManager.onEvent("VOICE_0033", "VOICE_0033");
    }

    /**
     * A result without a location is not stored, leaving mResult as it was. After 1000 ms the
     * runnable writes mResult into the raw result JSON, ends multi-turn interaction, resets the
     * error count and replies with state 2. When the dialog closes, this command is handed to
     * handlePlatformCommand.
     */
    private void sendCommand(Result result) {
        if (result != null && result.location != null) {
            mResult = result;
        }

        mHandler.postDelayed(new Runnable() {
            public void run() {
                updateJsonResult();
                CommandManager.getInstance().quitMultiInteraction();
                mErrorCount = 0;
                GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
                galderaConversationBaseModel.state = 2;
                GalderaUICallBack.IOnFinishListener finishListener = new GalderaUICallBack.IOnFinishListener() {
                    @Override
                    public void afterCloseDialog() {
                        CommandManager.getInstance().handlePlatformCommand(PassingPointCommand.this);
                    }
                };
                mUIListener.onFinish(galderaConversationBaseModel, finishListener, null);
            }
        }, 1000L);

    }

    /**
     * Same delayed flow as the Result overload, but the chosen child is stored in mChildren; the
     * runnable still calls updateJsonResult, which reads mResult.
     */
    private void sendCommand(Children result) {
        if (result != null && result.location != null) {
            mChildren = result;
        }

        mHandler.postDelayed(new Runnable() {
            public void run() {
                updateJsonResult();
                CommandManager.getInstance().quitMultiInteraction();
                mErrorCount = 0;
                GalderaConversationBaseModel galderaConversationBaseModel = new GalderaConversationBaseModel();
                galderaConversationBaseModel.state = 2;
                GalderaUICallBack.IOnFinishListener finishListener = new GalderaUICallBack.IOnFinishListener() {

                    @Override
                    public void afterCloseDialog() {
                        CommandManager.getInstance().handlePlatformCommand(PassingPointCommand.this);
                    }
                };
                mUIListener.onFinish(galderaConversationBaseModel, finishListener, null);
            }
        }, 1000L);

    }

    /**
     * On the first failure the reply uses the "once" text with state 1. After that, the "more"
     * text is used and state keeps its default. The count is then set to 1 either way, until a
     * list or send resets it.
     */
    private void setErrorFinish() {
        GalderaLogUtil.d(TAG, "---定位结果为空---" + mErrorCount);
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        if (mErrorCount == 0) {
            model.state = 1;
            model.content = mContext.getResources().getString(com.baidu.galdera.R.string.route_command_no_poi_once);
            model.recordContent = "nearby_command_no_poi_once";
        } else {
            model.content = mContext.getResources().getString(com.baidu.galdera.R.string.route_command_no_poi_more);
            model.recordContent = "nearby_command_no_poi_more";
        }
        model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
        mUIListener.onFinish(model);
        mErrorCount = 1;
    }

    @Override
    protected void cancel() {

    }

    /**
     * Coordinates are scaled by 100000 before conversion; for example, 39.9 becomes about 3990000.
     * Because new BigDecimal(double) keeps the double's exact binary value, the string may carry
     * many trailing digits.
     */
    @Override
    protected JSONObject createParamJson() {
        JSONObject jsonMap = new JSONObject();
        try {
            jsonMap.putOpt("lat", new BigDecimal(mResult.location.lat * 100000).toString());
            jsonMap.putOpt("lng", new BigDecimal(mResult.location.lng * 100000).toString());
            jsonMap.putOpt("poiName", mResult.name);
            jsonMap.putOpt("poiRegion", mResult.address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GalderaLogUtil.d(TAG, "createParamJson result = " + jsonMap.toString());
        return jsonMap;
    }

    /**
     * A tap on a list item takes the same sendCommand path as a spoken selection, then cancels
     * voice recognition and stops TTS playback.
     */
    @Override
    public void onItemClick(Result r) {
        GalderaLogUtil.d(TAG, "VOICE_0034");
        StatisticManager.onEvent("VOICE_0034", "VOICE_0034");
        sendCommand(r);
        mUIListener.cancelVrAndStopTTS();
        GalderaLogUtil.d(TAG, "onItemClick");
    }

    @Override
    protected int getListLen() {
        return mData.size();
    }

    /**
     * Rewrites the raw result as domain, intent and an "object" holding the scaled lat/lng, region
     * and name of mResult. This is the payload handlePlatformCommand receives after sendCommand.
     * If building it fails, the error is logged and the partly filled object is still stored.
     */
    @Override
    protected void updateJsonResult() {
        JSONObject jsonMap = new JSONObject();
        try {
            jsonMap.put("domain", getDomain());
            jsonMap.put("intent", getIntent());
            JSONObject objectMap = new JSONObject();
            objectMap.put("lat", new BigDecimal(mResult.location.lat * 100000).toString());
            objectMap.put("lng", new BigDecimal(mResult.location.lng * 100000).toString());
            objectMap.put("poiRegion", mResult.address);
            objectMap.put("poiName", mResult.name);
            jsonMap.putOpt("object", objectMap);
        } catch (JSONException e) {
            GalderaLogUtil.e(TAG, "---createJsonResult--ERROR---");
            e.printStackTrace();
        }
        mRawResultData.setResult(jsonMap.toString());
    }

}
