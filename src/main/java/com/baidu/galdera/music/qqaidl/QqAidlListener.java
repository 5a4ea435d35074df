/*
 * Callbacks for playback, message and error events. Every method has an empty default body, so an
 * implementer overrides only the events it needs.
 */
package com.baidu.galdera.music.qqaidl;

import android.os.Bundle;

public interface QqAidlListener {

    default void onPlay() {

    }

    default void onStop() {

    }

    default void onEvent2(int key_pos, int total, int code, Object extra) {

    }

    default void onMessage(Bundle param, boolean isOnline) {

    }

    default void onError(String code) {

    }

    default void onPause() {

    }
}
