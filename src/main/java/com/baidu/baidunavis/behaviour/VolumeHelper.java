package com.baidu.baidunavis.behaviour;

import android.content.Context;
import android.media.AudioManager;

/**
 * The phone's media volume as the navigation voice directives read and set it (the level is the stream's own index,
 * 0..max).
 */
public class VolumeHelper {

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getCurrentVolume(Context context) {
        return audio(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMaxVolume(Context context) {
        return audio(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /** Sets the level, kept within 0..max. */
    public static void setVolume(Context context, int level) {
        int max = getMaxVolume(context);
        audio(context).setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(level, max)), 0);
    }

    public static void turnUpVolume(Context context) {
        audio(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
    }

    public static void turnDownVolume(Context context) {
        audio(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
    }
}
