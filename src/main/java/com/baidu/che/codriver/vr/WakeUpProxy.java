package com.baidu.che.codriver.vr;

import com.baidu.che.codriver.vr2.VrManager2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The wake-up engine's scene words: short commands ("播放音乐", "下一首" ...) that are taken at
 * once, without the wake word. The cloud sends the list; the engine gets a copy of it.
 */
public class WakeUpProxy {
    private static final WakeUpProxy INSTANCE = new WakeUpProxy();

    public static WakeUpProxy getInstance() {
        return INSTANCE;
    }

    public void setSceneWord(Set<String> words) {
        Set<String> copy = words == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(words));
        VrManager2.getInstance().setWakeupSceneWords(copy);
    }
}
