/*
 * Loads one raw audio resource into a SoundPool on the alarm stream and plays it at the alarm
 * stream's current volume. The constructor starts an asynchronous load whose completion callback
 * sets loadSuccess; play does nothing and returns false until that flag is set. release unloads
 * the sample and frees the pool, after which play also returns false.
 */
package com.baidu.mapframework.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

/**
 * 
 * 播放不需要更改的语音的工具类
 */
public class SoundUtils {

    public static final int API_LEVEL_8 = 8;

    public static final int MAX_STREAMS = 3;

    private Context context = null;

    private SoundPool sp = null;

    private int soundID = -1;

    private boolean loadSuccess = false;

    /**
     * 构造函数
     * 
     * @param ctx 上下文
     * @param audioRawResID 音频资源ID
     */
    public SoundUtils(Context ctx, int audioRawResID) {
        loadSuccess = false;
        this.context = ctx;
        initSoundPool(context, audioRawResID);
    }

    private void initSoundPool(Context ctx, int audioRawResID) {
        // A null context or a resource id of zero or less leaves sp null, so play always returns
        // false.
        if (ctx != null && audioRawResID > 0) {
            sp = new SoundPool(MAX_STREAMS, AudioManager.STREAM_ALARM, 0);
            if (Build.VERSION.SDK_INT >= API_LEVEL_8) {
                sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                        loadSuccess = status == 0 ? true : false;
                    }
                });
            } else {
                // Below API 8 there is no completion callback, so the load is assumed to succeed.
                loadSuccess = true;
            }
            soundID = sp.load(ctx, audioRawResID, 1);
        } else {
            loadSuccess = false;
        }
    }

    public boolean play() {

        if (context != null && loadSuccess && sp != null) {
            AudioManager mgr = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeMax = mgr
                    .getStreamMaxVolume(AudioManager.STREAM_ALARM);
            float streamVolumeCurrent = mgr
                    .getStreamVolume(AudioManager.STREAM_ALARM);
            // Scales by the alarm stream level. For example, 5 of 15 gives about 0.33 on each
            // channel.
            float volumeRatio = streamVolumeCurrent / streamVolumeMax;
            // Priority 1, loop 0 plays once, and rate 1 is normal speed.
            sp.play(soundID, volumeRatio, volumeRatio, 1, 0, 1);
            return true;
        } else {
            return false;
        }
    }

    public void release() {
        if (sp != null) {
            if (loadSuccess)
                sp.unload(soundID);
            sp.release();
            // Nulling sp makes later play and release calls no-ops.
            sp = null;
        }
    }
}
