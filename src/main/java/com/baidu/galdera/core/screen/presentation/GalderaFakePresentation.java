/*
 * Fake presentation that adds no behaviour of its own and hands its context, display and listener
 * straight to AbsGalderaFakePresentation.
 */
package com.baidu.galdera.core.screen.presentation;

import android.content.Context;
import android.view.Display;

import com.baidu.galdera.core.screen.PresentationListener;

public class GalderaFakePresentation extends AbsGalderaFakePresentation {

    public GalderaFakePresentation(Context outerContext, Display display, PresentationListener presentationListener) {
        super(outerContext, display, presentationListener);
    }

}
