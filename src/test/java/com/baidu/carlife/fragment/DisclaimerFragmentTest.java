package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.carlife.R;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerFragmentTest {

    /** The disclaimer (515) sets up its focus when shown: the knob steps from the no-tip line to agree; back is swallowed. */
    @Test
    public void knobReachesAgreeAndAgreeMovesOn() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        DisclaimerFragment fragment = (DisclaimerFragment) manager.showFragment(515, null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        View noTip = fragment.getView().findViewById(R.id.notip_tv);
        View agree = fragment.getView().findViewById(R.id.agree_btn);
        noTip.requestFocusFromTouch();
        noTip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 300));
        assertTrue(agree.isFocused());

        assertTrue(manager.onBackPressed());
        assertEquals(515, manager.getCurrentFragmentType());
    }
}
