package com.baidu.mapframework.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextSwitcherViewTest {

    /** A second init, to refresh the text list, keeps the switcher's two text views. */
    @Test
    public void aSecondInitKeepsTheTwoTextViews() {
        Context context = RuntimeEnvironment.getApplication();
        TextSwitcherView view = new TextSwitcherView(context);
        for (String text : new String[] {"old", "new"}) {
            view.init(Arrays.asList(text), 60000, AnimationUtils.loadAnimation(context, android.R.anim.fade_in),
                    AnimationUtils.loadAnimation(context, android.R.anim.fade_out), () -> new TextView(context),
                    14, Color.BLACK);
        }
        assertEquals(2, view.getChildCount());
    }
}
