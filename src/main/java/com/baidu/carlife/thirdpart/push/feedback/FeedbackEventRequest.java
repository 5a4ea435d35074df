/*
 * Builds a signed POST request for one user interaction with a push item or card: a display, a
 * yes/no/none answer by click, voice or vision, a timeout or a break. A constructor sets the
 * source and a place number, and one as… call picks the event name. getPostRequestParams gathers
 * the app key, version, place, launch and request times, user identifiers, event, the source's
 * codes and an optional channel. It then signs them and copies them into the request. Responses
 * and errors are logged together with the event name.
 */
package com.baidu.carlife.thirdpart.push.feedback;

import android.text.TextUtils;

import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.galdera.util.Md5Util;
import com.baidu.che.codriver.util.LogUtil;
import com.baidu.navi.util.NaviAccountUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;

public class FeedbackEventRequest extends BaseJsonRequest {

    private static final String TAG = "b";

    private CardData mCard;
    private int mPlace;
    /**
     * Starts as an empty string, so a request sent without any as… call still includes the "event"
     * key, with an empty value.
     */
    private String mEventType = "";
    private PushMaterialModel mMaterial;

    private static final String APP_KEY = "<APP_KEY>";
    private static final String APP_VERSION = "2";

    public FeedbackEventRequest(CardData cardData, int place) {
        mCard = cardData;
        mPlace = place;
    }

    public FeedbackEventRequest(PushMaterialModel materialModel, int place) {
        mMaterial = materialModel;
        mPlace = place;
    }

    /**
     * Each as… method overwrites the event name and returns this for chaining. Only the last call
     * before sending takes effect; for example, asDisplay().asClickYes() sends CLICK_YES.
     */
    public FeedbackEventRequest asDisplay() {
        mEventType = "DISPLAY";
        return this;
    }

    public FeedbackEventRequest asClickYes() {
        mEventType = "CLICK_YES";
        return this;
    }

    public FeedbackEventRequest asVoiceYes() {
        mEventType = "VOICE_YES";
        return this;
    }

    public FeedbackEventRequest asVisionYes() {
        mEventType = "VISION_YES";
        return this;
    }

    public FeedbackEventRequest asClickNo() {
        mEventType = "CLICK_NO";
        return this;
    }

    public FeedbackEventRequest asVoiceNo() {
        mEventType = "VOICE_NO";
        return this;
    }

    public FeedbackEventRequest asVisionNo() {
        mEventType = "VISION_NO";
        return this;
    }

    public FeedbackEventRequest asClickNone() {
        mEventType = "CLICK_NONE";
        return this;
    }

    public FeedbackEventRequest asVoiceNone() {
        mEventType = "VOICE_NONE";
        return this;
    }

    public FeedbackEventRequest asVisionNone() {
        mEventType = "VISION_NONE";
        return this;
    }

    public FeedbackEventRequest asTimeout() {
        mEventType = "TIMEOUT";
        return this;
    }

    public FeedbackEventRequest asBreak() {
        mEventType = "BREAK";
        return this;
    }

    @Override
    protected RequestParams getPostRequestParams() {
        RequestParams params = new RequestParams();
        Map<String, String> map = new HashMap<String, String>();
        map.put("ak", APP_KEY);
        map.put("av", APP_VERSION);
        map.put("place", String.valueOf(mPlace));
        // req_time is read when the parameters are built, not when the request object is
        // constructed.
        map.put("start_time", String.valueOf(DriveStatsUtil.getLaunchStartTime()));
        map.put("req_time", String.valueOf(DriveStatsUtil.getCurrentTimeSeconds()));
        String userId = NaviAccountUtils.getInstance().getUid();
        // user_id is sent only for a logged-in account, while uuid (the CUID MD5) is always sent.
        // Unlike the dislike request, the CUID is not put into user_id when there is no uid.
        if (!TextUtils.isEmpty(userId)) {
            map.put("user_id", userId);
        }
        map.put("uuid", DriveStatsUtil.getCuidMd5());
        map.put("event", mEventType);

        // A material source supplies the codes, otherwise the card does. If the given source was
        // null, code and cat_code are omitted.
        if (mMaterial != null) {
            map.put("code", emptyIfNull(mMaterial.getCode()));
            map.put("cat_code", emptyIfNull(mMaterial.getCatCode()));
        } else if (mCard != null) {
            map.put("code", emptyIfNull(mCard.mCode));
            map.put("cat_code", emptyIfNull(mCard.mCatCode));
        }
        String channel = CLCoDriverUtil.getChannel();
        // cn is included only when the channel is non-empty, so the set of signed keys can differ
        // by this one key.
        if (!TextUtils.isEmpty(CLCoDriverUtil.getChannel())) {
            map.put("cn", channel);
        }

        // Signing runs after every other key is in place and before sign is added, so sign is not
        // part of the signed text.
        String sign = generateSign(map);
        params.put("sign", sign);

        for (String key : map.keySet()) {
            params.put(key, map.get(key));
        }
        return params;
    }

    private String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    protected int responseSuccessCallBack(String responseString) throws JSONException {
        LogUtil.d(TAG, mEventType + " success: " + responseString);
        return 0;
    }

    @Override
    protected void responseErrorCallBack(int errorCode) {
        super.responseErrorCallBack(errorCode);
        LogUtil.d(TAG, mEventType + " error: " + errorCode);
    }

    /**
     * Uses the same scheme as the dislike request: sorted keys, key=URL-encoded value pairs joined
     * with no separator, a fixed prefix and suffix, then MD5. For example, keys place, ak and
     * event sort to ak, event, place, giving ak=…event=DISPLAYplace=3. Null values are replaced by
     * "" in the map too. Returns "" for a null or empty map.
     */
    private String generateSign(Map<String, String> kvs) {
        if (kvs == null || kvs.size() == 0) {
            return "";
        }
        String partnerKey = "<SIGN_PREFIX>";
        // get list copy of keys
        List<String> list = new ArrayList<String>(kvs.keySet());
        StringBuilder sb = new StringBuilder();

        Collections.sort(list);
        try {
            for (String key : list) {
                String value = kvs.get(key);
                if (value == null) {
                    value = "";
                    kvs.put(key, "");
                }
                sb.append(key).append("=").append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        sb.append("<SIGN_SUFFIX>");
        String result = partnerKey + sb.toString();
        return Md5Util.toMd5(result);
    }

    @Override
    protected String getUrl() {
        return "https://recommend-service.example/recom/feedback";
    }
}
