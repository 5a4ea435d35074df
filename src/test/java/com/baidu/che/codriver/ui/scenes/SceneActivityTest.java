package com.baidu.che.codriver.ui.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.ui.scenes.fragments.CouponsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Codriver scenes: a pushed ordering scene (C102) opens the scene screen (manifest) with its coupon card. */
@RunWith(RobolectricTestRunner.class)
public class SceneActivityTest {

    @After
    public void tearDown() {
        CarLifeAudioTool.getInstance().setTtsTool(null);
    }

    @Test
    public void orderingSceneShowsTheCouponCard() {
        ReflectionHelpers.setStaticField(SceneMainController.class, "instance", null); // an earlier test's app made it
        List<Object> spoken = new ArrayList<>();
        CarLifeAudioTool.getInstance().setTtsTool((ITtsTool) Proxy.newProxyInstance(ITtsTool.class.getClassLoader(),
                new Class<?>[]{ITtsTool.class}, (proxy, method, args) -> {
                    if ("speak".equals(method.getName())) {
                        spoken.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        SceneMainController.getInstance().launchScene("[{\"code\":\"s1\",\"cat_code\":\"C102\",\"title\":\"Lunch deal\","
                + "\"tts\":\"Lunch?\",\"couponBrand\":\"Cafe One\",\"distance\":\"300\"}]");

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SceneActivity> controller = Robolectric.buildActivity(SceneActivity.class, intent).setup();
        Fragment card = controller.get().getFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(card instanceof CouponsFragment);
        assertEquals("Cafe One", ((TextView) card.getView().findViewById(R.id.tv_store)).getText().toString());
        assertEquals("Lunch?", spoken.get(0));

        controller.pause().stop().destroy();
        assertFalse(SceneMainController.getInstance().getShowing());
    }
}
