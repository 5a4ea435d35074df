package com.baidu.carlife.core.screen.presentation.mvp;

import android.content.Context;
import android.view.WindowManager;

import com.baidu.galdera.core.DisplayUtil;

/**
 * Set-up for the car's presentation window (PresentationWindowManager.init, with the context of the car's display):
 * the display the window is drawn on is kept as the cast display, as the mix screen does for the vendor's display.
 */
public class PresentationInitializer {
    public PresentationInitializer(Context displayContext) {
        WindowManager windowManager = (WindowManager) displayContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayUtil.getInstance().setCastDisplay(windowManager.getDefaultDisplay());
        }
    }
}
