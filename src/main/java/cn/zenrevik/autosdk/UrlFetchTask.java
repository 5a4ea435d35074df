/*
 * Fetches a URL on the calling thread with up to three eight-second attempts, turns the body into
 * a result code and text, and posts that result to the callback through the given Handler. run
 * does the fetch, then takes either decoded bytes or UTF-8 text depending on the config's online
 * type, and hands a non-empty body to handleResponse. Every failure path posts FAILURE with a null
 * message. The running flag starts true and is cleared at the end of run, after the result has
 * been posted.
 */
package cn.zenrevik.autosdk;

import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UrlFetchTask implements Runnable {
    private final AtomicBoolean running;
    private String url;
    private OnlineExtra config;
    ResultCallback callback;
    private Handler handler;

    public UrlFetchTask(String urlStr, OnlineExtra config,
                        ResultCallback listener, Handler handler) {
        this.url = urlStr;
        this.config = config;
        this.callback = listener;
        this.handler = handler;
        running = new AtomicBoolean();
        running.set(true);
    }

    private void postResult(final int code, final String result) {
        this.handler.post(new ResultPoster2(this, code, result));
    }

    private void handleResponse(String response) {
        // "TP=none" counts as an empty result only for sources 124, 127 and 129
        if ("TP=none".equalsIgnoreCase(response)) {
            int src = config.getFrom();
            if (src == 124 || src == 127 || src == 129) {
                postResult(ResultCode.EMPTY, null);
            } else {
                postResult(ResultCode.FAILURE, null);
            }
        } else {
            postResult(ResultCode.SUCCESS, response);
        }
    }

    @Override
    public final void run() {
        HttpResponse2 resp = null;
        // up to three attempts
        for (int i = 1; i <= 3; i++) {
            // A fresh request is built for each attempt and the loop stops at the first successful
            // response, so resp holds the last attempt's response, which may be null.
            HttpRequest2 req = new HttpRequest2();
            req.setTimeout(8000L);
            resp = req.get(url);
            if (resp != null && resp.success) {
                break;
            }
        }
        if (resp != null && resp.success && resp.getContent("UTF-8") != null) {
            if (config.getOnlineType().needsDecoding()) {
                byte[] bytes = ResponseBodyReader.read(resp);
                if (bytes != null) {
                    // new String(bytes) uses the platform default charset, unlike the other
                    // branch, which reads the body as UTF-8.
                    handleResponse(new String(bytes));
                } else {
                    postResult(ResultCode.FAILURE, null);
                }
            } else {
                String temp = resp.getContent("UTF-8");
                if (!TextUtils.isEmpty(temp)) {
                    handleResponse(temp);
                } else {
                    postResult(ResultCode.FAILURE, null);
                }
            }
        } else {
            postResult(ResultCode.FAILURE, null);
        }
        running.set(false);
    }
}
