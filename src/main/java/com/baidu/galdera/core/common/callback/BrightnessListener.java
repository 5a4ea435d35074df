/*
 * Declares a single callback that receives an integer volume value.
 */
package com.baidu.galdera.core.common.callback;

public abstract interface BrightnessListener {

    public abstract void onVolumeChanged(int volume);
}
