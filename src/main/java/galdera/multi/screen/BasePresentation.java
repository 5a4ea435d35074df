/*
 * Presentation whose window is set up in the constructor as a fullscreen, hardware-accelerated
 * window in local focus mode, and which forwards input events into that window.
 */
package galdera.multi.screen;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.InputEvent;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.carlife.core.LogUtil2;

/**
 * presentation基类
 */
public class BasePresentation extends Presentation {
    public static String TAG = "BasePresentation";

    /**
     * The window is configured here, before show() adds it, because the window type must be set
     * before the window is added to take effect.
     */
    public BasePresentation(Context outerContext, Display display) {
        super(outerContext, display);
        configureWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void configureWindow() {
        Window window = getWindow();
        // TYPE_PRIVATE_PRESENTATION
        window.setType(2030);
        window.addFlags(WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE);
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public void injectInputEvent(InputEvent event, boolean sync) {
        Window window = getWindow();
        LogUtil2.debug(TAG, "injectInputEvent event:" + event);
        // Window.injectInputEvent only delivers events with local focus mode on, so local focus is
        // enabled first, keeping the window in touch mode.
        window.setLocalFocus(true, true);
        window.injectInputEvent(event);
    }
}
