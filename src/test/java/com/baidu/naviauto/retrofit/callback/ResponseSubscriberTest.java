package com.baidu.naviauto.retrofit.callback;

import static org.junit.Assert.assertEquals;

import com.baidu.naviauto.retrofit.bean.IMTokenResponse;
import com.baidu.naviauto.retrofit.exception.ServerErrorCode;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The intercom token answer: error code 0 is a success, any other code a failure with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class ResponseSubscriberTest {
    private static List<String> run(String json) {
        final List<String> heard = new ArrayList<>();
        IMTokenResponse response = new Gson().fromJson(json, IMTokenResponse.class);
        Observable.just(response).subscribe(new ResponseSubscriber<IMTokenResponse>(
                new BaseResponseCallback<IMTokenResponse>() {
                    @Override public boolean checkBeforeRequest() { return true; }
                    @Override public void onSuccess(IMTokenResponse t) { heard.add("ok " + t.getUserID() + " " + t.getToken()); }
                    @Override public void onFail(int code, String message) { heard.add("fail " + code + " " + message); }
                    @Override public void onFinish() { heard.add("finish"); }
                }));
        return heard;
    }

    @Test
    public void tokenAnswersSucceedOnlyWithErrorCodeZero() {
        assertEquals("[ok u1 t1, finish]",
                run("{\"status\":{\"errorCode\":0},\"userID\":\"u1\",\"token\":\"t1\"}").toString());
        int code = ServerErrorCode.AUTHENTICATION_FAILED;
        assertEquals("[fail " + code + " " + ServerErrorCode.ERROR_MESSAGES.get(code) + ", finish]",
                run("{\"status\":{\"errorCode\":" + code + "}}").toString());
    }
}
