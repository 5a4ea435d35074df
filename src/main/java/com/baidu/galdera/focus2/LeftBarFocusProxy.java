/*
 * Focus item for the side bar that installs itself as the view's key listener and adds a
 * focus-change listener. Every key marks focus as being on the Samsung side and is offered to
 * SamsungFocusProxy first. If that proxy consumes the key, FocusItem never sees it. On gaining
 * focus on a Samsung platform, the listener also sends a left D-pad key to the proxy.
 */
package com.baidu.galdera.focus2;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.galdera.core.platform.presentation.SamsungFocusProxy;
import com.baidu.galdera.util.DeviceModelUtil;

public class LeftBarFocusProxy extends FocusItem {

    public static final String TAG = "FSLeftBarProxy";

    public LeftBarFocusProxy(View view, int direction) {
        super(view, direction);
        view.setOnKeyListener(this);
        // Field initialisers run before this body, so the listener is already set here.
        view.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.i(TAG,"焦点调试：侧边栏获取鼠标焦点了");
        SamsungFocusProxy.setFocusOnSamsung(true);
        if (SamsungFocusProxy.sendKeyEvent(event.getAction(), keyCode)) {
            return true;
        }
        return super.onKey(v, keyCode, event);
    }


    public LeftBarFocusProxy(View view, int direction, boolean isNeedRequestFocus) {
        super(view, direction, isNeedRequestFocus);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(mOnFocusChangeListener);
    }


    /**
     * Uses the two-argument constructor, so requestFocus behaviour is whatever FocusItem's default
     * is.
     */
    public static LeftBarFocusProxy createForView(View view) {
        return new LeftBarFocusProxy(view, 16);
    }

    /**
     * Forwards focus changes of the left bar to the focus proxy.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Log.i(TAG,"焦点调试：侧边栏获取鼠标焦点了onFocusChange");
            // The left key is sent only when focus is gained, but the flag below follows both gain
            // and loss.
            if (hasFocus && DeviceModelUtil.isSamsungPlatform()) {
                SamsungFocusProxy.handleDirectionKey(KeyEvent.KEYCODE_DPAD_LEFT);
            }
            SamsungFocusProxy.setFocusOnSamsung(hasFocus);
        }
    };

}
