/*
 * Sends key/value reports to GameBoxConfig.reportUrl off the caller's thread. report wraps the
 * pair in a JSON object, serializes it and posts it as a message with what 1 to a handler on a
 * dedicated HandlerThread. That handler encrypts the string with PayloadBuilder and posts it
 * through UrlSigner. getInstance creates one instance lazily and then reuses it, and its handler
 * processes messages one at a time in posting order.
 */
package gamebox;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class RealtimeReporter {
    private static volatile RealtimeReporter instance;
    public Handler handler;
    private Context appContext;

    private HandlerThread thread;

    private RealtimeReporter(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // activity.
        this.appContext = context.getApplicationContext();

        this.thread = new HandlerThread("real-time");
        thread.start();

        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    String logObj = (String) msg.obj;
                    sendReport(logObj, GameBoxConfig.reportUrl);
                }
            }
        };
    }

    /**
     * Double-checked locking on the volatile field; the context argument matters only to the first
     * call, which builds the instance.
     */
    public static RealtimeReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (RealtimeReporter.class) {
                if (instance == null) {
                    instance = new RealtimeReporter(context);
                }
            }
        }
        return instance;
    }

    public void report(String key, JSONObject value) {
        JSONObject reportObj = new JSONObject();
        try {
            reportObj.put("key", key);
            reportObj.put("value", value);
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = reportObj.toString();
            handler.sendMessage(msg);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Returns true only when the response has a responseHeader whose status is 200. A null
     * response, a missing header, or any exception during encryption, posting or parsing leaves
     * status at -1 and gives false. handleMessage ignores the result, so a failed report is not
     * sent again.
     */
    private boolean sendReport(String req, String url) {
        int status = -1;
        try {
            String content = PayloadBuilder.buildEncryptedPayload(req);
            String response = UrlSigner.postBytes(appContext, url, content.getBytes(),
                    new UrlSigner.RequestParams());
            if (response != null) {
                JSONObject json = new JSONObject(response);
                JSONObject header = json.optJSONObject("responseHeader");
                if (header != null) {
                    status = header.optInt("status", -1);
                }
            }
        } catch (Exception ignored) {
        }
        boolean ret = status == 200;
        if (!ret) {
            Object[] outParams = new Object[]{req.toString()};
        }

        return ret;
    }

}
