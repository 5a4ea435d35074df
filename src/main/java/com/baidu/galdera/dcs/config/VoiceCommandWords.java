/*
 * Provides a replaceable set of voice command phrases through a lazily created singleton. The
 * fourteen built-in phrases are copied into a HashSet at construction. setWords swaps in the
 * caller's set. getWords logs and returns whichever set is current, so every caller shares it and
 * can change it.
 */
package com.baidu.galdera.dcs.config;

import com.baidu.navi.teamtrip.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class VoiceCommandWords {
    private static final String TAG = "a";
    private Set<String> wordSet;

    private VoiceCommandWords() {
        initWords();
    }

    private static String[] commandWords = new String[]{
            "上一首",
            "下一首",
            "第一个",
            "第二个",
            "第三个",
            "上一曲",
            "下一曲",
            "放大地图",
            "缩小地图",
            "播放音乐",
            "继续播放",
            "暂停播放",
            "开始导航",
            "继续导航"

    };

    public static VoiceCommandWords getInstance() {
        return VoiceCommandWords.SingletonHolder.INSTANCE;
    }

    private void initWords() {
        wordSet = new HashSet<>();
        // commandWords is a static field of this class and is initialised before SingletonHolder
        // creates the instance.
        for (String command : commandWords) {
            wordSet.add(command);
        }
    }

    public Set<String> getWords() {
        LogUtil.d(TAG, wordSet != null ? wordSet.toString() : "");
        return wordSet;
    }

    public void setWords(Set<String> words) {
        this.wordSet = words;
    }

    private static class SingletonHolder {
        private static final VoiceCommandWords INSTANCE = new VoiceCommandWords();
    }
}
