package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.navi.fragment.ContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The connection help's "last solution" (screen 615): the stored answer and support number, read back without a request. */
@RunWith(RobolectricTestRunner.class)
public class ConnectSolutionFragmentTest {

    private static View open(GalderaActivity activity) {
        Bundle history = new Bundle();
        history.putBoolean("history", true);
        ContentFragment screen = activity.getNaviFragmentManager().showFragment(615, history);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getView();
    }

    @Test
    public void lastSolutionIsShownWithItsNumberAndTheDefaultWithout() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        GalderaSharePreferenceUtil.setString(activity, "connect_history", "Turn on USB debugging");
        GalderaSharePreferenceUtil.setString(activity, "connect_history_phone", "400-1");

        View view = open(activity);
        assertEquals("Turn on USB debugging", ((TextView) view.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.call_phone).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.radio_use).getVisibility());

        GalderaSharePreferenceUtil.setString(activity, "connect_history", "");
        GalderaSharePreferenceUtil.setString(activity, "connect_history_phone", "");
        GalderaSharePreferenceUtil.setBoolean(activity, "connect_useful", true);
        view = open(activity);
        assertEquals(activity.getString(R.string.connect_default_solution),
                ((TextView) view.findViewById(R.id.content)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.call_phone).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.radio_use).getVisibility());
    }
}
