/*
 * Fetches the list of mini-app package configurations with a signed POST. Each entry's app_key,
 * app_version_code and screen_type become an IOVConfigInfo handed to the ConfigCallback. Results
 * reach a callback only through the two-argument execute, since onSuccess and onError read the
 * callback field set there; with it unset, every outcome is dropped by the null checks.
 */
package com.baidu.iov.net;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapps.IOVConfigInfo;
import com.baidu.iov.aiapps.common.network.request.AbsHttpPostRequest;
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiAppsIOVConfigRequest extends AbsHttpPostRequest {

    private static final String URL_HOT_LIST = "/miniapp/app/package_list";

    private String appkey;

    private ConfigCallback callback;

    public void execute(String app_key, ConfigCallback callback) {
        this.callback = callback;
        this.appkey = app_key;
        super.execute();
    }

    @Override
    public void onSuccess(String url, int statusCode, String responseString) {

        try {
            JSONObject result = new JSONObject(responseString);
            int code = result.getInt("code");

            // Any code other than 0 fails. For code 0, one entry missing any of the three string
            // fields throws, so the whole list is dropped and onFail gets the fixed message
            // instead of a partial list. An empty "list" array yields onSuccess with an empty
            // list.
            if (code == 0) {
                try {
                    JSONObject data = result.getJSONObject("data");
                    JSONArray array = data.getJSONArray("list");
                    List<IOVConfigInfo> dataArray = new ArrayList<>();

                    for(int i = 0;i < array.length(); i++){
                        JSONObject obj = array.getJSONObject(i);
                        String app_key = obj.getString("app_key");
                        String app_version_code = obj.getString("app_version_code");
                        String screen_type = obj.getString("screen_type");
                        IOVConfigInfo info = new IOVConfigInfo(app_key, app_version_code, screen_type);
                        dataArray.add(info);
                    }
                    if (callback != null) {
                        callback.onSuccess(dataArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail("网络请求失败");
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFail("网络请求失败");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail("网络请求失败");
            }
        }
    }

    @Override
    public void onError(String url, String exceptionMessage) {
        // Transport errors pass the underlying exception message through unchanged, while parse
        // and code failures always report the same fixed text.
        if (callback != null) {
            callback.onFail(exceptionMessage);
        }
    }

    @Override
    public String getUrl() {
        return ServiceProvider.provideMiniAppConfig().getHost() + URL_HOT_LIST;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", ServiceProvider.provideMiniAppConfig().getAk());
        params.put("app_key", "");
        // The signature is computed over the map as it stands, holding only ak and app_key, and
        // then added to it. Any new parameter must be put before this line to be signed.
        params.put("sign", RequestParamSigner.signToMd5(params, ServiceProvider.provideMiniAppConfig().getPrefix(), ServiceProvider.provideMiniAppConfig().getSuffix()));
        return params;
    }

    public interface ConfigCallback {
        void onSuccess(List<IOVConfigInfo> iovConfigInfos);
        void onFail(String message);
    }
}
