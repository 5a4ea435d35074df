/*
 * Creates one shared IOVVoice lazily; the synchronized getter makes sure creation happens only
 * once across threads.
 */
package com.baidu.iov.aiapps.voice;

/**
 * 单例模式
 */
public class IOVVoiceSingleton {

    private static volatile IOVVoice instance = null;

    private IOVVoiceSingleton() {

    }

    public static synchronized IOVVoice getInstance() {
        if (instance == null) {
            instance = new IOVVoice();
        }
        return instance;
    }
}
