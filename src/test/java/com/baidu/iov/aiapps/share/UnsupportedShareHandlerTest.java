package com.baidu.iov.aiapps.share;

import static org.junit.Assert.assertEquals;

import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.aiapp.adapter.share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A mini-app's share request: the host says sharing is not supported and answers nothing. */
@RunWith(RobolectricTestRunner.class)
public class UnsupportedShareHandlerTest {

    @Test
    public void shareIsRefusedWithAToast() {
        List<String> heard = new ArrayList<>();
        ShareHandlerProvider.getInstance().download(RuntimeEnvironment.getApplication(), new ShareContent(),
                new DownloadProvider.DownloadCallback() {
                    public void onSuccess() { heard.add("success"); }
                    public void onFailed(int errorCode) { heard.add("failed"); }
                });
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，暂不支持分享功能 []", ShadowToast.getTextOfLatestToast() + " " + heard);
    }
}
