package com.baidu.carlife.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.galdera.common.net.HttpClient2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackRequestTest {

    private final StringBuilder heard = new StringBuilder();

    private FeedbackRequest.FeedbackCallback callback() {
        return new FeedbackRequest.FeedbackCallback() {
            @Override
            public void onFailure() {
                heard.append("F");
            }

            @Override
            public void onSuccess() {
                heard.append("S");
            }
        };
    }

    @Test
    public void noServerFailsAndOnlyStatusOneIsASuccess() throws Exception {
        FeedbackRequest request = new FeedbackRequest();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        try {
            request.submit(FeedbackRequest.STATUS_SUCCESS, "brand", "type", "contact", callback());
            for (int i = 0; i < 100 && heard.length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.clearProperty(HttpClient2.SERVER_PROPERTY);
        }
        assertEquals("F", heard.toString());
        // the server's answers, as the client hands them over
        request.onSuccess(200, "{\"status\":1}");
        request.onSuccess(200, "{\"status\":0}");
        request.onSuccess(200, "{}");
        request.onSuccess(200, "<html>");
        request.onError("-1", "no answer");
        assertEquals("FSFFFF", heard.toString());
    }
}
