/*
 * Chooses voice hint strings at random. getRandomHint picks from the string array that matches the
 * current presentation fragment. getGuideContent and getSceneWord pick from SceneBaseModel word
 * lists, chosen by a scene code built from whether a song is loaded and whether navigation has
 * begun. getRandomSceneWord refills an empty list through saveOldSceneWords and retries, and it
 * returns null for codes other than one to four.
 */
package com.baidu.galdera.logic.voice;

import android.content.res.Resources;
import android.text.TextUtils;

import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.che.codriver.ui.model.SceneBaseModel;

import java.util.Random;

/**
 * 语音提示类
 */
public class VoiceHintHelper {

    /**
     * 根据当前页面获得提示语
     */
    public static String getRandomHint() {
        // Each call draws a new random element, so repeated calls may return the same hint.
        return getRandomStringFromArray(getHintArrayResId());
    }

    public static String getSceneWord() {
        // Ignores the current fragment and uses only the playback and navigation scene.
        int type = getSceneType();
        return getRandomSceneWord(type);
    }

    public static String getGuideContent() {
        int currentFragmentType = PresentationManager.getInstance().getCurrentFragmentType();
        // Home uses the live music and navigation scene; music forces code 1, and any unmatched
        // fragment, logged as navigation, forces code 2.
        if (PresentationManager.getInstance().isGalderaHomeFragment(currentFragmentType)) {
            int type = getSceneType();
            return getRandomSceneWord(type);
        } else if (PresentationManager.getInstance().isGalderaMusicFragment(currentFragmentType)) {
            return getRandomSceneWord(1);
        } else if (PresentationManager.getInstance().isGalderaPhoneFragment(currentFragmentType)) {
            // The phone page always gets this fixed example command instead of a random one.
            return "打电话给张三";
        } else {
            LogUtil2.debug("GuideContentStrategy", "CurrentFragmentType is navi = " + currentFragmentType);
            return getRandomSceneWord(2);
        }


    }


    /**
     * 场景类型: 1 音乐播放, 2 导航中, 3 音乐播放且导航中, 4 无场景
     */
    private static int getSceneType() {
        int currentFragmentType = PresentationManager.getInstance().getCurrentFragmentType();
            // Both-active is checked first, because otherwise song alone or navigation alone would
            // match first and code 3 could never be returned; for example, navigation running with
            // no song gives 2.
            if (BNavigator.getInstance().isNaviBegin() && MusicPlayController.getInstance().getCurSong() != null) {
                return 3;
            } else if (MusicPlayController.getInstance().getCurSong() != null) {
                return 1;
            } else if (BNavigator.getInstance().isNaviBegin()) {
                return 2;
            } else {
                return 4;
            }
    }

    /**
     * Codes are 1 music, 2 navigation, 3 both and 4 none; any other value falls through to null.
     */
    private static String getRandomSceneWord(int type) {
        switch (type) {
            case 1:
                // An empty first word is taken as an unloaded list, so saveOldSceneWords is called
                // and the same case is retried; an array of length zero would throw here.
                if (TextUtils.isEmpty(SceneBaseModel.getMusicPlayingSceneWords()[0])) {
                    SceneBaseModel.saveOldSceneWords();
                    return getRandomSceneWord(1);
                } else {
                    Random rand = new Random();
                    // nextInt(n) gives 0 to n-1, for example 0, 1 or 2 for three words.
                    int randomIndex = rand.nextInt(SceneBaseModel.getMusicPlayingSceneWords().length);
                    if (randomIndex >= 0 && randomIndex < SceneBaseModel.getMusicPlayingSceneWords().length) {
                        return SceneBaseModel.getMusicPlayingSceneWords()[randomIndex];
                    } else {
                        return null;
                    }
                }
            // Same refill-and-retry step and random pick as case 1, over the navigation words.
            case 2:
                if (TextUtils.isEmpty(SceneBaseModel.getNaviingSceneWords()[0])) {
                    SceneBaseModel.saveOldSceneWords();
                    return getRandomSceneWord(2);
                } else {
                    Random rand = new Random();
                    int randomIndex = rand.nextInt(SceneBaseModel.getNaviingSceneWords().length);
                    if (randomIndex >= 0 && randomIndex < SceneBaseModel.getNaviingSceneWords().length) {
                        return SceneBaseModel.getNaviingSceneWords()[randomIndex];
                    } else {
                        return null;
                    }
                }
            // Same pattern over the music-and-navigation words.
            case 3:
                if (TextUtils.isEmpty(SceneBaseModel.getMusicPlayingAndNaviinSceneWords()[0])) {
                    SceneBaseModel.saveOldSceneWords();
                    return getRandomSceneWord(3);
                } else {
                    Random rand = new Random();
                    int randomIndex = rand.nextInt(SceneBaseModel.getMusicPlayingAndNaviinSceneWords().length);
                    if (randomIndex >= 0 && randomIndex < SceneBaseModel.getMusicPlayingAndNaviinSceneWords().length) {
                        return SceneBaseModel.getMusicPlayingAndNaviinSceneWords()[randomIndex];
                    } else {
                        return null;
                    }
                }
            // Same pattern over the no-scene words.
            case 4:
                if (TextUtils.isEmpty(SceneBaseModel.getNoSceneWords()[0])) {
                    SceneBaseModel.saveOldSceneWords();
                    return getRandomSceneWord(4);
                } else {
                    Random rand = new Random();
                    int randomIndex = rand.nextInt(SceneBaseModel.getNoSceneWords().length);
                    if (randomIndex >= 0 && randomIndex < SceneBaseModel.getNoSceneWords().length) {
                        return SceneBaseModel.getNoSceneWords()[randomIndex];
                    } else {
                        return null;
                    }
                }
        }
        // Reached only for scene codes outside 1 to 4.
        return null;
    }

    /**
     * Draws from the new-bot words with no refill step; an empty array makes nextInt throw
     * IllegalArgumentException.
     */
    public static String getNewBotSceneWord() {
        Random rand = new Random();
        int randomIndex = rand.nextInt(SceneBaseModel.getNewBotSceneWords().length);
        if (randomIndex >= 0 && randomIndex < SceneBaseModel.getNewBotSceneWords().length) {
            return SceneBaseModel.getNewBotSceneWords()[randomIndex];
        } else {
            return "";
        }
    }

    /**
     * Radio music is tested before home and music, so a fragment matching several checks gets the
     * first matching array; anything unmatched gets the navigation hints.
     */
    private static int getHintArrayResId() {
        int currentFragmentType = PresentationManager.getInstance().getCurrentFragmentType();
        if (PresentationManager.getInstance().isGalderaRadioMusicFragment(currentFragmentType)) {
            return R.array.tts_record_radio_hint_array;
        } else if (PresentationManager.getInstance().isGalderaHomeFragment(currentFragmentType)) {
            return R.array.tts_record_home_hint_array;
        } else if (PresentationManager.getInstance().isGalderaMusicFragment(currentFragmentType)) {
            return R.array.tts_record_music_hint_array;
        } else if (PresentationManager.getInstance().isGalderaPhoneFragment(currentFragmentType)) {
            return R.array.tts_record_phone_hint_array;
        } else {
            return R.array.tts_record_navi_hint_array;
        }
    }

    /**
     * 从数组中获得随机提示语
     *
     * @param id     资源文件中的数组ID
     * @return 随机提示语
     */
    private static String getRandomStringFromArray(int id) {
        Resources resources = GaldeRaContext.getInstance().getResources();
        String[] hints = resources.getStringArray(id);
        Random rand = new Random();
        // The array must be non-empty, since nextInt(0) throws IllegalArgumentException.
        int randomIndex = rand.nextInt(hints.length);
        return hints[randomIndex];
    }

}
