package com.baidu.galdera.core.screen.presentation;

import android.app.Presentation;
import android.view.Display;
import android.view.Window;

/**
 * A presentation of the car screen's service: its window's events go through the window callback the subclass
 * makes, so the back key reaches the app's own back handling.
 */
public abstract class AbsGalderaPresentation extends Presentation {

    protected final AbsGalderaActivityService activityService;

    public AbsGalderaPresentation(AbsGalderaActivityService activity, Display display) {
        super(activity, display);
        activityService = activity;
        getWindow().setCallback(createGalderaWindowCallback(getWindow()));
    }

    public abstract GalderaWindowCallback createGalderaWindowCallback(Window window);
}
