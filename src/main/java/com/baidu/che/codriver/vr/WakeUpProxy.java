package com.baidu.che.codriver.vr;

import com.baidu.che.codriver.vr2.VrManager2;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The wake-up engine's scene words: short commands ("播放音乐", "下一首" ...) that are taken at
 * once, without the wake word. The cloud sends the list; the engine gets a copy of it while the
 * app's page is shown on the car (onPageChanged), and none while it is not.
 */
public class WakeUpProxy {
    private static final WakeUpProxy INSTANCE = new WakeUpProxy();

    private volatile Set<String> sceneWords = Collections.emptySet();
    /** Words the app's own scene commands registered (CdAsrManager), kept beside the cloud's. */
    private final Set<String> commandWords = new LinkedHashSet<>();
    private volatile boolean pageShown = true;
    private volatile boolean poiPageShown;

    public static WakeUpProxy getInstance() {
        return INSTANCE;
    }

    public void setSceneWord(Set<String> words) {
        sceneWords = words == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(words));
        applySceneWords();
    }

    public synchronized void addCommandWords(Collection<String> words) {
        commandWords.addAll(words);
        applySceneWords();
    }

    /** The voice service is up: the engine gets the scene words known so far. */
    public void init() {
        applySceneWords();
    }

    /** The app's page was shown on (true) or taken off (false) the car's screen. */
    public void onPageChanged(boolean shown) {
        pageShown = shown;
        applySceneWords();
    }

    private synchronized void applySceneWords() {
        Set<String> words = new LinkedHashSet<>(sceneWords);
        words.addAll(commandWords);
        VrManager2.getInstance().setWakeupSceneWords(pageShown ? words : Collections.<String>emptySet());
    }

    /** A voice card with a place list (choose "the n-th") was shown (true) or closed (false). */
    public void onPoiPageChanged(boolean shown) {
        poiPageShown = shown;
    }

    public boolean isPoiPageShown() {
        return poiPageShown;
    }
}
