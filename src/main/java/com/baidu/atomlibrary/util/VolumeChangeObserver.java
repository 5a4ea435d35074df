package com.baidu.atomlibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the system's stream volume changes (its volume-changed broadcast) to one listener.
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    public interface OnVolumeChangeListener {
        void onVolumeChanged(int volumeStreamType, int volume);
    }

    private final Context context;
    private OnVolumeChangeListener listener;
    private BroadcastReceiver receiver;

    public VolumeChangeObserver(Context context) {
        this.context = context;
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        this.listener = listener;
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (VolumeChangeObserver.this.listener != null
                            && VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                        VolumeChangeObserver.this.listener.onVolumeChanged(
                                intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1),
                                intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, 0));
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        }
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
