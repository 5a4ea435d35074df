package com.baidu.che.codriver.module.wakeup;

import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.util.Constants;
import com.baidu.che.codriver.vr.WakeUpProxy;

import java.util.LinkedHashSet;

/**
 * Scene wake-up ("key_scene_wakeup"): once the voice service is up, the common voice words (the scene words of
 * SceneWords) are taken without the wake word.
 */
public class SceneWakeupPresenter extends BasePresenter<Object> {

    public void init() {
        WakeUpProxy.getInstance().setSceneWord(new LinkedHashSet<>(Constants.getDefaultHintsList()));
    }
}
