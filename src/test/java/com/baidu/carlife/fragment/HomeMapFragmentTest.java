package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.carlife.R;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class HomeMapFragmentTest {

    /** A tapped voice bubble is asked of the assistant as a new dialog turn; an empty one is not. */
    @Test
    public void tappedBubbleIsSentAsAQuery() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMapFragment fragment = new HomeMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        TextView bubble = view.findViewById(R.id.v_c1);
        String before = DialogRequestIdHandler.getInstance().getActiveDialogRequestId();
        bubble.performClick();
        assertEquals(before, DialogRequestIdHandler.getInstance().getActiveDialogRequestId());

        bubble.setText("导航去最近的加油站");
        bubble.performClick();
        assertNotEquals(before, DialogRequestIdHandler.getInstance().getActiveDialogRequestId());
    }
}
