package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tutorial videos (screen 624): the page asks for the helper with this version; a failed load shows the no-network tip. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayFragmentTest {

    @Test
    public void loadsTheHelperAndShowsTheTipOnError() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.getNaviFragmentManager().showFragment(624, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        WebView web = view.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(VideoPlayFragment.ONLINE_HOST)
                && url.contains("&version=" + AppInfo.getVersionName() + "&"));
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(activity.getString(R.string.common_error_nonetwork_tip_view),
                ((TextView) view.findViewById(R.id.tv_tip)).getText().toString());
    }
}
