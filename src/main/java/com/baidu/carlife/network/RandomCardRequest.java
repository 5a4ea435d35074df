/*
 * Fetches a set of random recommendation cards and turns each one into an ExtensionInfo for a
 * caller. The constructor sets the inherited signPrefix and signSuffix, and generateSign wraps
 * them around the sorted, encoded parameter string. getParams adds the uid only for a logged-in
 * user, so the signature covers it only then. The callback is set by load or setCallback and is
 * read by onSuccess and onError. A null response reaches neither callback method.
 */
package com.baidu.carlife.network;

import com.baidu.carlife.model.ExtensionInfo;
import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.galdera.util.Md5Util;
import com.baidu.navi.util.NaviAccountUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RandomCardRequest extends BaseRequest {

    private RandomCardCallback callback;
    /**
     * No code here changes this, so every request asks for include_type "2".
     */
    private String mCardType = "2";

    public RandomCardRequest() {
        super();

        // These inherited fields are read by generateSign below as the text before and after the
        // parameter pairs.
        signPrefix = "YOUR_SIGN_PREFIX";
        signSuffix = "YOUR_SIGN_SUFFIX";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ak", "YOUR_ACCESS_KEY");
        params.put("loc", "1");
        // Anonymous requests carry only ak, loc and include_type.
        if (NaviAccountUtils.getInstance().isLogin()) {
            params.put("uid", NaviAccountUtils.getInstance().getUid());
        }
        params.put("include_type", mCardType);
        return params;
    }

    @Override
    public String getUrl() {
        return "https://vehicle.example/iovservice/recommendcard/cardrandom";
    }

    /**
     * Unlike load, this only stores the callback and does not start a request.
     */
    public void setCallback(RandomCardCallback callback) {
        this.callback = callback;
    }

    public void load(RandomCardCallback callback) {
        this.callback = callback;
        super.execute();
    }

    @Override
    public void onCookies(Map<String, String> cookies) {

    }

    /**
     * Signs the sorted, URL-encoded parameters wrapped in the prefix and suffix; empty when there are no parameters.
     */
    @Override
    protected String generateSign(Map<String, String> params) {
        // With keys ak, include_type and loc the sorted order is ak, include_type, loc, giving
        // prefix + "ak=…include_type=2loc=1" + suffix. A uid, when present, sorts last.
        List<String> keys = new ArrayList<String>(params.keySet());
        if (keys.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(signPrefix);
            try {
                Collections.sort(keys);
                for (String key : keys) {
                    String param = String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8"));
                    builder.append(param);
                }
                builder.append(signSuffix);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Md5Util.toMd5(builder.toString()).toLowerCase();
        }
        return "";
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (response != null) {
            try {
                JSONObject resObj = new JSONObject(response);
                if (resObj.optInt("errno") == 0) {
                    // Here data is an array of cards, not an object. A missing array throws in the
                    // loop and is reported through onFail("").
                    JSONArray datas = resObj.optJSONArray("data");

                    ArrayList<ExtensionInfo> extensionInfos = new ArrayList<ExtensionInfo>();
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject jsonData = datas.getJSONObject(i);
                        ExtensionInfo info = new ExtensionInfo();
                        info.setId(jsonData.optString("id"));
                        info.setType(jsonData.optString("type"));
                        // The card's "name" fills both the type name and the name.
                        info.setTypeName(jsonData.optString("name"));
                        info.setTypeStr(jsonData.optString("type_str"));
                        info.setName(jsonData.optString("name"));
                        info.setTitle(jsonData.optString("title"));
                        info.setQuery(jsonData.optString("query"));
                        info.setQuery1(jsonData.optString("query1"));
                        info.setUrl(jsonData.optString("url"));
                        info.setImageUrl(jsonData.optString("image"));
                        info.setHtml(jsonData.optString("html"));
                        extensionInfos.add(info);
                    }

                    // The list keeps the server's order and may be empty when data is an empty
                    // array.
                    callback.onSuccess(extensionInfos);

                } else {
                    callback.onFail("");
                }
            } catch (Exception e) {
                callback.onFail("");
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Only transport errors carry a message. Bad errno and parse failures pass an empty
        // string.
        callback.onFail(errorMsg);
    }

    public interface RandomCardCallback {

        void onSuccess(ArrayList<ExtensionInfo> extensionInfos);

        void onFail(String errorMsg);
    }
}
