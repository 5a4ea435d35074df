/*
 * Handles a voice command that carries a list of scenic places. The constructor runs parseParam,
 * which reads a spoken prompt and the place list from the NLP result JSON with Gson. excute then
 * takes one of four paths: route to stored coordinates, show the candidate list for another round
 * of speech, say no scenic spot was found when location is not ready, or report an error. When the
 * list is shown, the command registers itself with CommandManager as the last command, and merge
 * handles a follow-up selection by turning the spoken option into an index and routing to that
 * place through sendCommand. A static error counter, shared by every instance, switches the error
 * prompt between a first failure and later ones.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.sdk.manager.GalderaCdCommonManager;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.NLPModelFactory;
import com.baidu.che.codriver.ui.model.NearbyConversationModel;
import com.baidu.che.codriver.util.LocationUtil;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.vr.GalderaUICallBack;
import com.baidu.navi.util.StatisticManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *携带名胜地点的命令
 */
public class TravelCommand extends BaseVoiceCommand {

    public static final String TAG = "TravelCommand";

    private NLPResponseData mNLPData;
    private List<Place.Result> mData;
    /**
     * Shared by all instances: 0 means no failure since the last shown list or sent route, and 1
     * means a failure has already been reported; only setErrorFinish sets it to 1.
     */
    private static int mErrorCount = 0;
    private String mTtsStatus;
    private Context mContext;
    private String mPoiName;
    private String mPoiRegion;
    /**
     * mLat and mLng are set only in sendCommand, as strings of coordinates scaled by 100000, and
     * excute checks them before anything else.
     */
    private String mLat;
    private String mLng;

    public TravelCommand(NLPResponseData NLPData, GalderaUICallBack uiListener, Context context) {
        // The base class gets null NLP data because the data is kept in mNLPData, and parseParam
        // is called explicitly on the next lines.
        super(null, uiListener, context);
        mNLPData = NLPData;
        mContext = context;
        parseParam();
    }

    @Override
    protected void parseParam() {
        if (mNLPData == null) {
            GalderaLogUtil.d(TAG, "NLPData null=======");
            return;
        }
        NLPResponseData.Result result = NLPModelFactory.createResult(mNLPData);
        if (result == null) {
            GalderaLogUtil.d(TAG, "NLPData createResult null");
            return;
        }
        // Any exception here, such as a missing ttsStatus or a null parse result, is swallowed.
        // mData then stays null and excute falls through to the no-data branches.
        try {
            mTtsStatus = result.ttsStatus.tts;
            Type type = new TypeToken<Place>() {
            }.getType();
            Gson gson = new Gson();
            Place search = gson.fromJson(result.data, type);
            mData = search.list;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void excute() {
        GalderaLogUtil.d(TAG, "---excute：-----1");
        // The order matters: stored coordinates win over the list, and the location-readiness
        // check only applies when there are no results.
        if (!TextUtils.isEmpty(mLat) &&
                !TextUtils.isEmpty(mLng)) {
            GalderaLogUtil.d(TAG, "---excute：-----2");
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.content = mContext.getString(R.string.common_command_ok);
            model.state = 2;
            mUIListener.onFinish(model);
            //通知map去执行发起导航
            CommandManager.getInstance().notifyPlatformHandle(
                    "map",
                    "route",
                    new Pair<>("lat", mLat),
                    new Pair<>("lng", mLng),
                    new Pair<>("poiName", mPoiName),
                    new Pair<>("poiRegion", mPoiRegion));
        } else if (mData != null && mData.size() > 0) {
            GalderaLogUtil.d(TAG, "---excute：-----3");
            handleResultList(mData);
        } else if (!LocationUtil.getInstance().isReady()) {
            GalderaLogUtil.d(TAG, "---excute：-----4");
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.content = mContext.getString(com.baidu.galdera.R.string.travel_no_scenic);
            mUIListener.onFinish(model);
        } else {
            GalderaLogUtil.d(TAG, "---excute：-----5");
            setErrorFinish();
        }
    }

    @Override
    protected JSONObject createParamJson() {
        return null;
    }

    @Override
    protected void cancel() {

    }

    @Override
    public void merge(BaseVoiceCommand command) {
        // A missing or non-selection follow-up ends the turn with an empty model and leaves the
        // stored list unused.
        if (command == null || !isSelectCommand(command)) {
            GalderaLogUtil.d(TAG, "---不是导航多轮命令，提示用户选择------");
            mUIListener.onFinish(new GalderaConversationBaseModel());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(command.getParams());
            GalderaLogUtil.d(TAG, "---多轮命令---" + jsonObject.toString());
            String option = jsonObject.optString("option");
            // convert gets the list size as a bound; the range check below still rejects anything
            // outside 0 to size-1.
            int selectIndex = convert(option, mData.size());
            GalderaLogUtil.d(TAG, "---多轮命令---selectIndex:" + selectIndex);
            // An out-of-range choice asks the user to say a valid index, with state 1 as in the
            // other prompts that wait for another answer.
            if (selectIndex >= mData.size() || selectIndex < 0) {
                GalderaConversationBaseModel model = new GalderaConversationBaseModel();
                model.type = GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ;
                model.state = 1;
                model.content = mContext.getString(R.string.phone_command_say_right_index);
                mUIListener.onFinish(model);
                return;
            }

            sendCommand(mData.get(selectIndex));
            GalderaLogUtil.d(TAG, "VOICE_0035");
            StatisticManager.onEvent("VOICE_0035", "VOICE_0035");
        } catch (JSONException e) {
            GalderaConversationBaseModel model = new GalderaConversationBaseModel();
            model.state = 2;
            model.content = mContext.getString(com.baidu.galdera.R.string.xiaodu_is_uncomfortable);
            mUIListener.onFinish(model);
        }
    }

    private void sendCommand(Place.Result selectInfo) {
        GalderaLogUtil.d(TAG, "---sendCommand---" + selectInfo.toString());
        // BigDecimal(double) keeps the exact binary value, so the string can carry a long decimal
        // tail; for example, lat 0.5 gives 50000.0, which prints as "50000".
        BigDecimal bgLat = new BigDecimal(selectInfo.location.lat * 100000.0);
        BigDecimal bgLng = new BigDecimal(selectInfo.location.lng * 100000.0);
        mLat = bgLat.toString();
        mLng = bgLng.toString();
        mPoiName = selectInfo.name;
        mPoiRegion = selectInfo.address;
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        model.state = 2;
        mUIListener.onFinish(model);
        //通知map去执行发起导航
        boolean b = CommandManager.getInstance().notifyPlatformHandle(
                "map",
                "route",
                new Pair<>("lat", mLat),
                new Pair<>("lng", mLng),
                new Pair<>("poiName", selectInfo.name),
                new Pair<>("poiRegion", selectInfo.address));
        GalderaLogUtil.d(TAG, "handle: " + b);
        // After a successful selection, the multi-round interaction ends and the shared error
        // counter is reset.
        CommandManager.getInstance().quitMultiInteraction();
        mErrorCount = 0;
    }

    private void handleResultList(List<Place.Result> resultList) {
        // One result without a location fails the whole list. This check must run first because
        // the distance loop below dereferences item.location.
        for (Place.Result item : resultList) {
            if (item.location == null) {
                setErrorFinish();
                return;
            }
        }

        String header;
        // For example, 5 results use the header that includes the count 5, while 3 or fewer use
        // the single-page header.
        if (resultList.size() > 3) {
            header = mContext.getResources().getString(com.baidu.galdera.R.string.travel_header_text,
                    Integer.valueOf(resultList.size()));
        } else {
            header = mContext.getResources().getString(com.baidu.galdera.R.string.travel_header_text_one_page);
        }

        for (Place.Result item : resultList) {
            // A distance of 0 or less means it is computed from coordinates: BD09LL goes through
            // LocationUtil, GCJ02 through the navi tool, and any other or null type leaves
            // detailInfo.distance unchanged. A positive distance is multiplied by 1000 and
            // truncated, so 2.5 becomes 2500.
            if (item.distance <= 0.0) {
                if (item.location_type != null
                        && item.location_type.toUpperCase().equals("BD09LL")) {
                    double distance = LocationUtil.getInstance().calculateDistance(
                            item.location.lat, item.location.lng);
                    item.detailInfo.distance = (int) distance;
                } else if (item.location_type != null
                        && item.location_type.toUpperCase().equals("GCJ02")) {
                    //计算经纬度距离
                    double distance = GalderaCdCommonManager.getInstance().getNaviTool()
                            .calculateDistanceForGCJ02(item.location.lat, item.location.lng);
                    item.detailInfo.distance = (int) distance;
                }
            } else {
                item.detailInfo.distance = (int)(item.distance * 1000.0);
            }
        }
        GalderaLogUtil.d(TAG, "---存在多个相关地点，再次发起语音识别------");
        // Registering as the last command is what lets a later selection reach this instance's
        // mData.
        CommandManager.getInstance().setLastCommand(this);
        NearbyConversationModel model = new NearbyConversationModel(resultList);
        model.content = header;
        model.state = 1;
        mUIListener.onFinish(model);
        mErrorCount = 0;
        GalderaLogUtil.d(TAG, "VOICE_0033");
        StatisticManager.onEvent("VOICE_0033", "VOICE_0033");
    }

    private void setErrorFinish() {
        GalderaLogUtil.d(TAG, "---结果为空或者无法解析---");
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        // On a first failure, the server prompt or the "once" string is sent with state 1. On
        // later failures, the "more" string is sent without setting a state, and the UI returns to
        // STATE_NORMAL.
        if (mErrorCount == 0) {
            if (!TextUtils.isEmpty(mTtsStatus)) {
                model.content = mTtsStatus;
            } else {

                model.content = mContext.getResources().getString(com.baidu.galdera.R.string.route_command_no_poi_once);
            }
            model.state = 1;
            mUIListener.onFinish(model);
        } else {
            if (!TextUtils.isEmpty(mTtsStatus)) {
                model.content = mTtsStatus;
            } else {
                model.content = mContext.getResources().getString(com.baidu.galdera.R.string.route_command_no_poi_more);
            }
            mUIListener.onFinish(model);
                mUIListener.setInteractState(GalderaUICallBack.State.STATE_NORMAL);
        }
        // Set after both branches, so every failure after the first uses the second branch until a
        // success resets the counter.
        mErrorCount = 1;
    }
}
