/*
 * Reports the levels of seven Android audio streams to script as fractions of each stream's
 * maximum, and lets script set a stream's level from such a fraction. The volume observer's
 * callback converts the raw index to a fraction and compares it with lastVolumes. It fires
 * "volumeChange" only when the value differs. refreshVolumes emits the current level of every
 * stream unconditionally and updates the same map.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.ParserUtils;
import com.baidu.atomlibrary.util.VolumeChangeObserver;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.util.HashMap;

public class VolumeWrapper extends ObjectWrapper {

    private static final String VOLUME_EVENT = "volumeChange";
    private static final int FLAG_SHOW_UI = 1;

    private VolumeChangeObserver volumeObserver;
    /**
     * Holds the last reported fraction per stream type and is shared by the observer callback,
     * refreshVolumes and setVolume.
     */
    private HashMap<Integer, Double> lastVolumes;
    private AudioManager mAudioManager;
    private static final int[] STREAM_TYPES = new int[] {AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_ALARM, AudioManager.STREAM_DTMF,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,AudioManager.STREAM_VOICE_CALL};

    public VolumeWrapper(Context context) {
        Context appContext = context.getApplicationContext();
        volumeObserver = new VolumeChangeObserver(appContext);
        lastVolumes = new HashMap<>();
        volumeObserver.setOnVolumeChangeListener(new VolumeChangeObserver.OnVolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volumeStreamType, int cVolume) {
                String streamAttrVal = ParserUtils.streamTypeToAttrValue(volumeStreamType);
                if(TextUtils.isEmpty(streamAttrVal))
                    return;

                // For example, index 7 on a stream whose maximum is 15 gives about 0.4667.
                double volume = (double) cVolume / (double) mAudioManager.getStreamMaxVolume(volumeStreamType);

                // Only a changed value fires an event; the -1 seed guarantees that the first
                // report for each stream differs.
                if (volume != lastVolumes.get(volumeStreamType)) {
                    triggerEvent(VOLUME_EVENT, "streamType", ParserUtils.streamTypeToAttrValue(volumeStreamType), "volume", volume);
                    lastVolumes.put(volumeStreamType, volume);
                }
            }
        });
        mAudioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        for (int streamType : STREAM_TYPES) {
            // -1.0 is a value no real fraction takes, so it marks a stream as not yet reported.
            lastVolumes.put(streamType, -1.0d);
        }

    }

    /**
     * Reads each stream directly from AudioManager and fires an event for every one, even when the
     * value is unchanged.
     */
    public void refreshVolumes() {
        for (int streamType : STREAM_TYPES) {
            double volume = (double) mAudioManager.getStreamVolume(streamType) / (double) mAudioManager.getStreamMaxVolume(streamType);
            lastVolumes.put(streamType,volume);
            triggerEvent(VOLUME_EVENT, "streamType", ParserUtils.streamTypeToAttrValue(streamType), "volume", volume);
        }
    }

    @MethodInject("setVolume")
    public void setVolume(String streamType,double volume,String option,Callback2 callback2) {
        int type = ParserUtils.attrValueToStreamType(streamType);
        // An unrecognised stream name is ignored and the callback is not called.
        if(type==-1)
            return;
        // The request is skipped when it equals the last known fraction. lastVolumes is updated by
        // the observer or refreshVolumes, not here.
        if (lastVolumes.get(type).doubleValue() == volume)
            return;
        // Rounds half up to an index; for example 0.5 with a maximum of 15 gives 7.5 + 0.5 = 8.0,
        // that is index 8.
        int volumeIndex = (int) (volume * (double) mAudioManager.getStreamMaxVolume(type) + 0.5d);
        try {
            // The option "showUI" selects FLAG_SHOW_UI; anything else plays a sound. The callback
            // is invoked only on a SecurityException, with error code 1.
            mAudioManager.setStreamVolume(type, volumeIndex, option.equals("showUI")?FLAG_SHOW_UI : AudioManager.FLAG_PLAY_SOUND);
        } catch (SecurityException exception) {
            callback2.call("errorCode", 1, "message", exception.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Stops the observer's receiver before the base class tears down.
        volumeObserver.unregisterReceiver();
        super.onDestroy();
    }
}
