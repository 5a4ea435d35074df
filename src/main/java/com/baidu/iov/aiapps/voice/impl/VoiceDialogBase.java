/*
 * Declares a close callback interface and empty onShow/onDismiss hooks for subclasses to override.
 */
package com.baidu.iov.aiapps.voice.impl;

class VoiceDialogBase {
    public interface CloseCallback {
        void onPrepare();

        void onClose();
    }

    public void onShow() {
    }

    public void onDismiss() {
    }
}
