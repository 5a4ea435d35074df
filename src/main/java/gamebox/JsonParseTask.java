/*
 * Turns a JSON string into a response JSON off the main thread and reports the outcome on it.
 * ControlPadParser builds control, pad and video lists, which are wrapped with resultCode 0.
 * Failures travel as sentinel strings that onPostExecute maps to error callbacks.
 */
package gamebox;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParseTask extends AsyncTask<String, String, String> {
    ParseCallback mCallback;

    public interface ParseCallback {
        void onSuccess(String result);

        void onError(String error);
    }

    @Override
    protected String doInBackground(String... params) {
        return buildResponse(params);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mCallback != null) {
            // Success output is serialized JSON, so it never equals either sentinel string.
            if (result.equals("JSONException")) {
                mCallback.onError("Json格式异常");
            } else if (result.equals("NoControlCodeException")){
                mCallback.onError("域名解析异常");
            }else {
                mCallback.onSuccess(result);
            }
        }
    }

    public JsonParseTask(ParseCallback callback) {
        this.mCallback = callback;
    }

    private static String buildResponse(String... params) {
        // This default survives when the parser throws NoControlNodeException.
        String result = "NoControlCodeException";
        try{
            ControlPadParser parser = ControlPadParser.getInstance();
            // Only the first parameter is parsed.
            JSONObject obj = new JSONObject(params[0]);
            JSONObject response = new JSONObject();
            response.put("resultCode", 0);
            JSONObject info = new JSONObject();
            info.put("controlList", parser.buildControlInfo(obj));
            info.put("padList", ControlPadParser.buildPadList(obj));
            info.put("videoList", ControlPadParser.buildVideoList(obj));
            response.put("resultInfo", info);
            result = response.toString();
        }catch (JSONException e) {
            result = "JSONException";
        }catch (ControlPadParser.NoControlNodeException e) {
            // 未找到控制节点时返回 NoControlCodeException
        }
        return result;
    }
}
