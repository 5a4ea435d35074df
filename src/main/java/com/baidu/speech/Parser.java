package com.baidu.speech;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the cloud recognizer's JSON answer: err_no 0 with result_type final_result or
 * partial_result and the texts in results_recognition.
 */
public class Parser {
    public Results.Result parse(String answer) throws JSONException {
        JSONObject json = new JSONObject(answer);
        Results.Result result;
        String type = json.optString("result_type");
        if (json.optInt("err_no", 0) != 0) {
            return new Results.Result();
        } else if ("final_result".equals(type)) {
            result = new Results.FinalResult();
        } else if ("partial_result".equals(type)) {
            result = new Results.RunningResult();
        } else {
            result = new Results.Result();
        }
        JSONArray texts = json.optJSONArray("results_recognition");
        for (int i = 0; texts != null && i < texts.length(); i++) {
            result.texts.add(texts.getString(i));
        }
        return result;
    }

    public static Bundle convertToBundler(Results.Result result) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("results_recognition", result.texts);
        return bundle;
    }
}
