package com.baidu.carlife.network;

import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.util.FileUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app's remote configuration (the KEY_* switches and lists ConfigManager2 reads) and stores the answer
 * as the config file; ConfigManager2 then re-reads that file and applies it. An answer that is not a JSON object is
 * not stored. The code names no address for this request: it asks the app's server (HttpClient2's host setting) at
 * {@link #URL}.
 */
public class ConfigRequest extends BaseJsonRequest {
    static final String URL = "https://galdera.baidu.com/galdera/config";

    private final ConfigManager2.RequestCallback callback;

    public ConfigRequest() {
        this(null);
    }

    public ConfigRequest(ConfigManager2.RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL;
    }

    @Override
    protected int responseSuccessCallBack(String response) throws JSONException {
        new JSONObject(response);
        FileUtil2.writeStringToFile(ConfigManager2.getConfigFilePath(), response);
        if (callback != null) {
            callback.onSuccess();
        }
        return RESULT_OK;
    }

    @Override
    protected void responseErrorCallBack(int errorCode) {
        if (callback != null) {
            callback.onFailed(errorCode);
        }
    }
}
