/*
 * Fetches the lyric and card display flags from the config URL and reports them through a
 * DisplayOptionsCallback. fetch stores the listener before sending. onSuccess calls the listener
 * only when errno is 0 and both flags parse.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.scenemvp.network.BaseRequest;

import java.util.Map;

import org.json.JSONObject;

public class LyricDisplayRequest extends BaseRequest {

    private DisplayOptionsCallback listener;

    @Override
    public String getUrl() {
        return ApiUrls.getConfigInfoUrl();
    }

    public void fetch(DisplayOptionsCallback callback) {
        this.listener = callback;
        super.execute();
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        LogUtil2.info("radio_request", "statusCode=" + statusCode);
        try {
            JSONObject response = new JSONObject(responseString);
            int errno = response.getInt(RadioConstants.KEY_ERRNO);
            if (errno == 0) {
                JSONObject data = response.getJSONObject(RadioConstants.KEY_DATA);
                // Each flag is true only when its integer is exactly 1, so show_lyric 1 with
                // show_card_music 0 gives (true, false). A missing data object or key throws, the
                // exception is caught below, and the listener is not called.
                int showLyric = data.getInt("show_lyric");
                int showCard = data.getInt("show_card_music");
                if (listener != null) {
                    listener.onDisplayOptions(showLyric == 1, showCard == 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorString, String error) {
        LogUtil2.error("radio_request", "error=" + error);
    }

    @Override
    public void onCookies(Map<String, String> cookies) {

    }

    public interface DisplayOptionsCallback {
        void onDisplayOptions(boolean showLyric, boolean showCard);
    }
}
