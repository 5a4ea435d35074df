/*
 * Callback for a Music item being changed, paused or stopped, plus delivery of its cover Bitmap.
 */
package cn.zenrevik.autosdk.api;

import android.graphics.Bitmap;

import cn.zenrevik.autosdk.bean.notproguard.Music;

public interface MusicListener {
    void onMusicChanged(Music music);

    void onMusicCover(Music music, Bitmap cover);

    void onMusicPaused(Music music);

    void onMusicStopped(Music music);
}
