package com.baidu.navisdk.module.ugc.quickinput.sugs;

import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcSugResponseData;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the navigation server ("ugc_sug") for suggestions to the text typed; the answer's "tags"
 * come back with the request's number (none when the request failed).
 */
class QuickInputPromptModel {
    private QuickInputPromptModelListener mListener;

    QuickInputPromptModel(QuickInputPromptModelListener listener) {
        mListener = listener;
    }

    void asyncRequestSug(String input, final int requestIndex, int pageFrom) {
        Map<String, String> params = new HashMap<>();
        params.put("word", input == null ? "" : input);
        params.put("page_from", String.valueOf(pageFrom));
        BNHttpCenter.getInstance().get(HttpURLManager.getInstance().getUsedUrl("ugc_sug"), params,
                new BNHttpTextResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        UgcSugResponseData data;
                        try {
                            JSONArray tags = new JSONObject(responseString).getJSONArray("tags");
                            data = new UgcSugResponseData();
                            data.setRequestIndex(requestIndex);
                            String[] words = new String[tags.length()];
                            for (int i = 0; i < words.length; i++) {
                                words[i] = tags.getString(i);
                            }
                            data.setTags(words);
                        } catch (Exception e) {
                            data = null;
                        }
                        answer(data);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable error) {
                        answer(null);
                    }
                }, null);
    }

    private void answer(UgcSugResponseData data) {
        if (mListener != null) {
            mListener.sugResponseCallback(data);
        }
    }

    void onDestroy() {
        mListener = null;
    }

    interface QuickInputPromptModelListener {
        void sugResponseCallback(UgcSugResponseData sugData);
    }
}
