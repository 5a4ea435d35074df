package com.baidu.iov.aiapp.adapter.ui.view;

/**
 * Holds the keyboard status listener under the name KeyBoardManager uses.
 */
public final class LocalMapFormatInfo {
    private LocalMapFormatInfo() {
    }

    /** Told when the host's on-screen keyboard pops up (with its height in pixels) and when it hides. */
    public interface KeyboardFinishListeners {
        void onKeyboardPop(int height);

        void onKeyboardHide();
    }
}
