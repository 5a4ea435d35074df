/*
 * Builds a signed POST request reporting that the user dismissed a push item or a card. Each
 * constructor sets one source and a type code. getPostRequestParams collects the app key, version,
 * caller tag, user id, type and the source's code and category code. It then signs that map with
 * generateSign and copies the sign plus every entry into the request parameters. Responses and
 * error codes are only logged.
 */
package com.baidu.carlife.thirdpart.push.feedback;

import android.text.TextUtils;

import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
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

public class DislikeEventRequest extends BaseJsonRequest {

    private static final String TAG = "DislikeEventRequest";

    private CardData mCard;
    private PushMaterialModel mMaterial;
    /**
     * Expected to be TYPE_MATERIAL or TYPE_CARD and sent as "type". The constructors do not
     * compare it with the kind of source passed.
     */
    private int mType;

    public static final int TYPE_MATERIAL = 1;
    public static final int TYPE_CARD = 2;

    private static final String APP_KEY = "<APP_KEY>";
    private static final String APP_VERSION = "2";

    public DislikeEventRequest(PushMaterialModel material, int type) {
        mMaterial = material;
        mType = type;
    }

    public DislikeEventRequest(CardData cardData, int type) {
        mCard = cardData;
        mType = type;
    }

    @Override
    protected RequestParams getPostRequestParams() {
        RequestParams params = new RequestParams();
        Map<String, String> map = new HashMap<String, String>();
        map.put("ak", APP_KEY);
        map.put("av", APP_VERSION);
        map.put("call_from", "2");
        String baiduId = NaviAccountUtils.getInstance().getUid();
        // A logged-in uid is sent when present. Otherwise the MD5 of the device CUID is sent, so
        // user_id is always filled.
        map.put("user_id", TextUtils.isEmpty(baiduId) ? DriveStatsUtil.getCuidMd5() : baiduId);
        map.put("type", String.valueOf(mType));
        // Each constructor sets only one source. If that source was passed as null, neither branch
        // runs and code and cat_code are left out of both the signature and the request.
        if (mMaterial != null) {
            map.put("code", emptyIfNull(mMaterial.getCode()));
            map.put("cat_code", emptyIfNull(mMaterial.getCatCode()));
        } else if (mCard != null) {
            map.put("code", emptyIfNull(mCard.mCode));
            map.put("cat_code", emptyIfNull(mCard.mCatCode));
        }
        // The sign is computed before it is added to the parameters, so "sign" itself is not part
        // of the signed text.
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
        LogUtil.d(TAG, responseString);
        return 0;
    }

    @Override
    protected void responseErrorCallBack(int errorCode) {
        super.responseErrorCallBack(errorCode);
        LogUtil.d(TAG, String.valueOf(errorCode));
    }

    /**
     * Sorts the keys and joins key=URL-encoded value pairs with no separator, wraps them in a
     * fixed prefix and suffix, and returns the MD5. Keys type, ak and av sort to ak, av, type,
     * giving ak=…av=2type=1. Null values are also replaced by "" in the map, so the sent
     * parameters match the signed ones. Returns "" for a null or empty map.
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
        return "https://recommend-service.example/recom/dislike";
    }
}
