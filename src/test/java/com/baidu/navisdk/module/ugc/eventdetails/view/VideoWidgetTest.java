package com.baidu.navisdk.module.ugc.eventdetails.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoWidgetTest {

    @Test
    public void aCoverShowsTheWidgetAndPlayTellsTheVideoWhileNoCoverHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        BNContextManager.getInstance().setApplicationContext(app);
        VideoWidget widget = new VideoWidget(app);
        final List<String> played = new ArrayList<>();
        widget.setClickPlayVideoListener((url, from) -> played.add(url + "#" + from));

        widget.show("/nowhere/cover.png", "http://video.example/1.mp4", 12);
        assertEquals(View.VISIBLE, widget.getVisibility());
        ImageView cover = widget.findViewById(R.id.iv_ugc_detail_video_cover);
        assertNotNull(cover.getDrawable()); // the default picture while the cover can't be had
        widget.findViewById(R.id.iv_ugc_detail_video_play_btn).performClick();
        assertEquals("[http://video.example/1.mp4#1]", played.toString());

        widget.show("", "http://video.example/2.mp4", 12);
        assertEquals(View.GONE, widget.getVisibility());
    }
}
