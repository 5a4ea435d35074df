/*
 * Presentation created by GalderaActivityService that tells the DialogManager delegate once it is
 * shown, and supplies DefaultGalderaWindowCallback for its window.
 */
package com.baidu.galdera.core.screen.presentation;

import android.view.Display;
import android.view.Window;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;

public class GalderaPresentation extends AbsGalderaPresentation {

    public GalderaPresentation(AbsGalderaActivityService activity, Display display) {
        super(activity, display);
    }

    @Override
    public void show() {
        super.show();
        // The delegate is optional, so with none set the presentation still shows. It is notified
        // only after super.show() has run.
        if (DialogManager.getInstance().getDelegate() != null) {
            DialogManager.getInstance().getDelegate().onPresentationShown();
        }
    }

    @Override
    public GalderaWindowCallback createGalderaWindowCallback(Window window) {
        return new DefaultGalderaWindowCallback(window);
    }
}
