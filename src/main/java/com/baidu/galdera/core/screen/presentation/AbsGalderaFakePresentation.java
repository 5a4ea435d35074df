package com.baidu.galdera.core.screen.presentation;

import android.app.Presentation;
import android.content.Context;
import android.view.Display;

import com.baidu.galdera.core.screen.PresentationListener;

/**
 * The presentation a GalderaActivityService shows on the car screen's virtual display, made in the
 * outer context (the service) and told about the screen through its listener.
 */
public abstract class AbsGalderaFakePresentation extends Presentation {

    protected final PresentationListener presentationListener;

    public AbsGalderaFakePresentation(Context outerContext, Display display, PresentationListener presentationListener) {
        super(outerContext, display);
        this.presentationListener = presentationListener;
    }
}
