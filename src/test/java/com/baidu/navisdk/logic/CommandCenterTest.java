package com.baidu.navisdk.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.logic.commandparser.CmdGeneralHttpRequestFunc;
import com.baidu.navisdk.util.http.center.NameValuePair;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** A general HTTP request is found by its command key and, with no server to answer, its handler hears the error. */
@RunWith(RobolectricTestRunner.class)
public class CommandCenterTest {
    @After
    public void clear() {
        System.clearProperty("navi.server");
    }

    @Test
    public void aRequestNoServerAnswersEndsInAnErrorWithoutData() throws Exception {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        final String url;
        try (ServerSocket s = new ServerSocket(0)) {
            url = "http://127.0.0.1:" + s.getLocalPort() + "/eta";
        }
        final List<Message> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(Message.obtain(msg));
            }
        };
        ReqData req = new ReqData("cmd.general.httprequest.func", 7, handler, 42, 30000);
        req.setObj(2);
        CmdGeneralHttpRequestFunc.addFunc(req, new CmdGeneralHttpRequestFunc.Callback() {
            public String getUrl() { return url; }
            public List<NameValuePair> getRequestParams() { return null; }
            public int getRequestType() { return 1; }
            public boolean parseResponseJSON(JSONObject json) { return false; }
            public void responseImage(byte[] data) { }
        });
        CommandCenter.getInstance().sendRequest(req);
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        assertEquals(42, answers.get(0).what);
        assertNotEquals(0, answers.get(0).arg1);
        RspData rsp = (RspData) answers.get(0).obj;
        assertEquals(2, rsp.mReq.mObj);
        assertNull(rsp.mData);
    }
}
