/*
 * Picks a random spoken hint, suggestion or tip for the voice UI. getRandomHint reads a
 * string-array resource chosen by the current screen type. getRandomSuggestion and getFragmentHint
 * pick from SceneWords lists, choosing the list either by whether navigation is running and a song
 * is current, or by the screen type. Those lists are loaded lazily: when a list's first entry is
 * empty, SceneWords.load() is called and the pick is retried. Each pick draws its index from a new
 * Random.
 */
package com.baidu.carlife.logic.voice;

import android.content.res.Resources;
import android.text.TextUtils;

import com.baidu.baidunavis.NavGlobalState;
import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.che.codriver.ui.card.SceneWords;

import java.util.Random;

public class GuideContent {
    /**
     * Category codes that chooseCategory returns and pickRandomFromCategory switches on;
     * getFragmentHint passes the literals 1 and 2, which match MUSIC and NAVI.
     */
    private static final int CONTENT_TYPE_MUSIC = 1;
    private static final int CONTENT_TYPE_NAVI = 2;
    private static final int CONTENT_TYPE_BOTH = 3;
    private static final int CONTENT_TYPE_OTHER = 4;

    /**
     * Resolves the hint array for the current screen, then returns one uniformly random entry from
     * it.
     */
    public static String getRandomHint() {
        int arrayId = getHintArrayResId();
        return pickRandomString(arrayId);
    }

    /**
     * Checks the screen type in the order radio, home, music, phone. Any other type, including one
     * no predicate recognises, falls back to the navigation hint array.
     */
    private static int getHintArrayResId() {
        int fragmentType = PresentationManager.getInstance().getCurrentFragmentType();
        if (PresentationManager.getInstance().isRadioFragment(fragmentType)) {
            return R.array.tts_record_radio_hint_array;
        }
        if (PresentationManager.getInstance().isHomeFragment(fragmentType)) {
            return R.array.tts_record_home_hint_array;
        }

        if (PresentationManager.getInstance().isMusicFragment(fragmentType)) {
            return R.array.tts_record_music_hint_array;
        }

        if (PresentationManager.getInstance().isPhoneFragment(fragmentType)) {
            return R.array.tts_record_phone_hint_array;
        }
        return R.array.tts_record_navi_hint_array;
    }

    /**
     * Random.nextInt needs a positive bound, so an empty resource array makes this throw rather
     * than return null.
     */
    private static String pickRandomString(int arrayResId) {
        Resources res = AppContext.getInstance().getResources();
        String[] contents = res.getStringArray(arrayResId);
        Random random = new Random();
        return contents[random.nextInt(contents.length)];
    }

    // 根据当前音乐、导航状态随机选取话术
    public static String getRandomSuggestion() {
        int contentType = chooseCategory();
        return pickRandomFromCategory(contentType);
    }

    // 获取随机提示文字
    public static String getFragmentHint() {
        // The home screen picks by playback and navigation state, music always uses the music
        // list, and phone returns a fixed call example. Every other screen is treated as
        // navigation and logged.
        String hintStr = null;

        int fragmentType = PresentationManager.getInstance().getCurrentFragmentType();
        if (PresentationManager.getInstance().isHomeFragment(fragmentType)) {
            int category = chooseCategory();
            hintStr = pickRandomFromCategory(category);
        } else if (PresentationManager.getInstance().isMusicFragment(fragmentType)) {
            hintStr = pickRandomFromCategory(1);
        } else if (PresentationManager.getInstance().isPhoneFragment(fragmentType)) {
            hintStr = "打电话给张三";
        } else {
            Logger.debug("GuideContentStrategy", "CurrentFragmentType is navi = " + fragmentType);
            hintStr = pickRandomFromCategory(2);
        }
        return hintStr;
    }

    /**
     * Both active gives BOTH even though the music-only check would also match, so the combined
     * check has to stay first. Example: navigating with no current song gives NAVI; no navigation
     * and no song gives OTHER.
     */
    private static int chooseCategory() {
        PresentationManager.getInstance().getCurrentFragmentType();

        int contentType = GuideContent.CONTENT_TYPE_MUSIC;

        if (NavGlobalState.getInstance().isNavigating() && MusicPlayController.getInstance().getCurrentSong() != null) {
            // Nav is start and Music is play
            contentType = GuideContent.CONTENT_TYPE_BOTH;
        } else if (MusicPlayController.getInstance().getCurrentSong() != null) {
            // Only Music is play
            contentType = GuideContent.CONTENT_TYPE_MUSIC;
        } else if (NavGlobalState.getInstance().isNavigating()) {
            // Only Nav is start
            contentType = GuideContent.CONTENT_TYPE_NAVI;
        } else {
            contentType = GuideContent.CONTENT_TYPE_OTHER;
        }

        return contentType;
    }

    /**
     * Each case reads one SceneWords list and draws an index in [0, length). An unknown category
     * code matches no case and returns null.
     */
    private static String pickRandomFromCategory(int contentType) {
        String contents = null;
        switch (contentType) {
            case CONTENT_TYPE_MUSIC:
                // An empty first entry is taken to mean the lists are not loaded yet, so load()
                // runs and the same category is picked again by recursion; that call's result is
                // returned directly.
                if (TextUtils.isEmpty(SceneWords.getMusicWords()[0])) {
                    SceneWords.load();
                    return pickRandomFromCategory(CONTENT_TYPE_MUSIC);
                } else {
                    Random random = new Random();

                    // Example: a list of 5 words gives rand in 0..4, so the entry at that index is
                    // returned.
                    int rand = random.nextInt(SceneWords.getMusicWords().length);
                    if(rand >= 0 && rand < SceneWords.getMusicWords().length) {
                        contents = SceneWords.getMusicWords()[rand];
                    }
                }
                break;
            case CONTENT_TYPE_NAVI:
                if (TextUtils.isEmpty(SceneWords.getNaviWords()[0])) {
                    SceneWords.load();
                    return pickRandomFromCategory(CONTENT_TYPE_NAVI);
                } else {
                    Random random = new Random();

                    int rand =random.nextInt(SceneWords.getNaviWords().length);
                    if(rand >= 0 && rand < SceneWords.getNaviWords().length) {
                        contents = SceneWords.getNaviWords()[rand];
                    }
                }
                break;

            case CONTENT_TYPE_BOTH:
                if (TextUtils.isEmpty(SceneWords.getMixedWords()[0])) {
                    SceneWords.load();
                    return pickRandomFromCategory(CONTENT_TYPE_BOTH);
                } else {
                    Random random = new Random();

                    int rand = random.nextInt(SceneWords.getMixedWords().length);
                    if(rand >= 0 && rand < SceneWords.getMixedWords().length) {
                        contents = SceneWords.getMixedWords()[rand];
                    }
                }
                break;

            case CONTENT_TYPE_OTHER:
                if (TextUtils.isEmpty(SceneWords.getOtherWords()[0])) {
                    SceneWords.load();
                    return pickRandomFromCategory(CONTENT_TYPE_OTHER);
                } else {
                    Random random = new Random();

                    int rand = random.nextInt(SceneWords.getOtherWords().length);
                    if(rand >= 0 && rand < SceneWords.getOtherWords().length) {
                        contents = SceneWords.getOtherWords()[rand];
                    }
                }
                break;
        }

        return contents;

    }

    // 随机选取一条 tips 文字
    public static String getRandomTip() {
        // Tips are read without the empty-first-entry load check the other lists use. The result
        // starts as an empty string.
        String contents = "";
        Random random = new Random();

        int rand = random.nextInt(SceneWords.getTips().length);
        if(rand >= 0 && rand <  SceneWords.getTips().length) {
            contents =  SceneWords.getTips()[rand];
        }

        return contents;

    }
}
