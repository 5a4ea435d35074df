package com.baidu.iov.aiapps.skin;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.baidu.iov.aiapp.adapter.skin.api.SkinManager2;
import com.baidu.iov.aiapp.adapter.skin.model.SkinInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The head unit's skin setting: a change reaches the mini-app skin listener with the new skin's name. */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {

    @Test
    public void skinSettingChangeReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        Skin skin = new Skin();
        skin.init(app);
        List<String> heard = new ArrayList<>();
        skin.addSkinChangeListener(new SkinManager2.SkinChangeListener() {
            public void onSkinChanged(SkinInfo info) { heard.add(info.modeName); }
            public void restoreSkin() { heard.add("restore"); }
        });
        Settings.System.putString(app.getContentResolver(), "skin_current", "night");
        ShadowLooper.idleMainLooper();
        skin.restoreSkin();
        assertEquals("night [night, restore]", skin.getSkin() + " " + heard);
    }
}
