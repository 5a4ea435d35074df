/*
 * Base for the cloud tasks: it holds the service, request and result, reports results to the
 * service, and turns Retrofit calls into responses. enqueueCall runs a call asynchronously, parses
 * a successful body on the callback thread, then posts it to a Handler on the TaskExecutor looper.
 * executeCall runs synchronously and calls onResponseResult on the caller's thread. Any failure
 * reports a code and finishes the task. finish removes the task from the service, drops the
 * service reference and recycles the request and result, so nothing should use them afterwards.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.V2xRequest;
import com.baidu.iov.v2x.flashtrans.server.V2xResult;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Code;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.CloudResult;
import com.baidu.iov.v2x.flashtrans.server.util.GsonHelper;
import com.baidu.iov.v2x.flashtrans.server.util.TaskExecutor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Comparator;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public abstract class V2xBaseTask implements Runnable {
    /**
     * Gson type used to parse a plain CloudResult response.
     */
    protected static final Type responseType = new TypeToken<CloudResult>() {}.getType();
    protected V2xService service;
    protected V2xRequest request;
    protected V2xResult result;
    protected ResultHandler handler;
    /**
     * -o2.compareTo(o1) has the sign of o1.compareTo(o2), so this orders ascending. For "a" and
     * "b", "b".compareTo("a") is positive and its negation is negative, which puts "a" first.
     */
    protected Comparator<String> reverseOrder = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return -o2.compareTo(o1);
        }
    };
    protected String mTag;

    public V2xBaseTask(V2xService service) {
        this.service = service;
        result = V2xResult.obtain();
        // Parsed results from enqueueCall are handled on the TaskExecutor looper, so
        // onResponseResult runs there rather than on the network callback thread.
        handler = new ResultHandler(TaskExecutor.getInstance().getLooper());
    }

    public void setRequest(V2xRequest request) {
        this.request = request;
    }

    protected boolean isInitialized() {
        return V2xService.isInitialized();
    }


    protected void callback() {
        if (service != null) {
            service.onServiceCallback(result);
        }
    }

    /**
     * Used for success codes too. It sets code and message and sends the result to the service,
     * and does nothing once finish has cleared the service.
     */
    protected void fail(V2xResult.Code code, String msg) {
        if (LogHelper.DEBUG) {
            LogHelper.i(mTag, code + " - " + msg);
        }
        if (service != null) {
            if (result != null) {
                result.code = code;
                result.message = msg;
            }
            service.onServiceCallback(result);
        }
    }

    protected void startTask() {
        service.startTask(this);
    }

    /**
     * Dropping pending messages stops a queued result from reaching onResponseResult after the
     * task is done. Setting service to null makes later fail and callback calls do nothing.
     */
    public void finish() {
        LogHelper.debug(mTag, "AbsV2xTask==finish");
        handler.removeCallbacksAndMessages(null);
        if (service != null) {
            service.removeTask(this);
            service = null;
        }
        if (request != null) {
            request.recycle();
        }
        if (result != null) {
            result.recycle();
        }
    }

    /**
     * A null call fails with FAILURE_NETWORK_CALL_EMPTY and finishes at once. A successful
     * response that parses to errno 0 skips finish and is posted to the handler. Every other path
     * reports a code and finishes: an unsuccessful HTTP status, an empty body, an unparsable or
     * null result, a non-zero errno, or a transport failure in onFailure.
     */
    protected void enqueueCall(Call<ResponseBody> call, final Type type) {
        if (call == null) {
            fail(Code.FAILURE_NETWORK_CALL_EMPTY, "call is null");
            finish();
            return;
        }
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body == null) {
                        fail(Code.FAILURE_NETWORK_BODY_EMPTY, "ResponseBody is null");
                    }
                    else {
                        try {
                            // body.string() reads the whole body and can throw; that and any parse
                            // error land in the catch as FAILURE_NETWORK_CONTENT_ERROR.
                            CloudResult result = GsonHelper.fromJson(body.string(), type);
                            if (result == null) {
                                fail(Code.FAILURE_NETWORK_CONTENT_EMPTY, "server result is null");
                            }
                            else if (result.errno == 0) {
                                handler.obtainMessage(ResultHandler.MSG_RESULT, result).sendToTarget();
                                // Returning here leaves the task open, so the subclass's
                                // onResponseResult can continue or finish it.
                                return;
                            }
                            else {
                                fail(Code.FAILURE_NETWORK_SERVER_FAIL, "server fail - " + result);
                            }
                        }
                        catch (Exception e) {
                            fail(Code.FAILURE_NETWORK_CONTENT_ERROR, e.getMessage());
                        }
                    }
                }
                else {
                    fail(Code.FAILURE_NETWORK_RESPONSE_FAIL, "ResponseBody is null");
                }
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail(Code.FAILURE_NETWORK_CALL_ERROR, t.getMessage());
                finish();
            }
        });
    }

    /**
     * Blocks the calling thread on call.execute() and repeats enqueueCall's checks. A good result
     * goes straight to onResponseResult on this thread, and an exception from the request itself
     * is reported as FAILURE_NETWORK_CALL_ERROR.
     */
    protected void executeCall(Call<ResponseBody> call, final Type type) {
        if (call != null) {
            try {
                Response<ResponseBody> response = call.execute();
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body == null) {
                        fail(Code.FAILURE_NETWORK_BODY_EMPTY, "ResponseBody is null");
                    }
                    else {
                        try {
                            String resStr = body.string();
                            if (LogHelper.DEBUG) {
                                LogHelper.debug("AbsV2xTask", "response=" + resStr);
                            }
                            CloudResult result = GsonHelper.fromJson(resStr, type);
                            if (result == null) {
                                fail(Code.FAILURE_NETWORK_CONTENT_EMPTY, "server result is null");
                            }
                            else if (result.errno == 0) {
                                onResponseResult(result);
                                return;
                            }
                            else {
                                fail(Code.FAILURE_NETWORK_SERVER_FAIL, "server fail");
                            }
                        }
                        catch (Exception e) {
                            if (LogHelper.DEBUG) {
                                LogHelper.debug("AbsV2xTask", "executeCall Exception:" + e.toString());
                            }
                            fail(Code.FAILURE_NETWORK_CONTENT_ERROR, e.getMessage());
                        }
                    }
                }
                else {
                    fail(Code.FAILURE_NETWORK_RESPONSE_FAIL, "ResponseBody is null");
                }
            }
            catch (Exception e) {
                if (LogHelper.DEBUG) {
                    LogHelper.debug("AbsV2xTask", "executeCall Exception:" + e.toString());
                }
                fail(Code.FAILURE_NETWORK_CALL_ERROR, e.getMessage());
            }
        }
        else {
            fail(Code.FAILURE_NETWORK_CALL_EMPTY, "call is null");
        }
        finish();
    }

    /**
     * Hook that receives each parsed result whose errno is 0; it is empty by default.
     */
    protected void onResponseResult(CloudResult result) {

    }

    /**
     * Handles only MSG_RESULT, whose obj must be the CloudResult posted by enqueueCall.
     */
    protected class ResultHandler extends Handler {
        static final int MSG_RESULT = 0;

        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESULT:
                    onResponseResult((CloudResult) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
