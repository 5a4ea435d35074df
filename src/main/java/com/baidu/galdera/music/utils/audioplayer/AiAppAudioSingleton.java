/*
 * Lazily creates and hands out one shared AiAppAudioImp; getInstance is synchronized, so
 * concurrent first calls build only one.
 */
package com.baidu.galdera.music.utils.audioplayer;

public class AiAppAudioSingleton {
    private volatile static AiAppAudioImp instance;

    private AiAppAudioSingleton() {

    }

    public static synchronized AiAppAudioImp getInstance() {
        if (instance == null) {
            instance = new AiAppAudioImp();
        }
        return instance;
    }

}
