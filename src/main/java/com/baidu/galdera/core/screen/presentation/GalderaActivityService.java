/*
 * Phone-side service that builds the presentations used for rendering on the car unit. It creates
 * a GalderaPresentation and a GalderaFakePresentation for a given display.
 */
package com.baidu.galdera.core.screen.presentation;

import android.content.Context;
import android.view.Display;

import com.baidu.galdera.core.screen.PresentationListener;

/**
 * 手机端提供给车机端Presentation渲染的服务
 */
public class GalderaActivityService extends AbsGalderaActivityService {
    @Override
    public AbsGalderaPresentation createGalderaPresentation(AbsGalderaActivityService activity, Display display) {
        return new GalderaPresentation(this, display);
    }

    /**
     * The fake presentation is built with this service as both its outer context and its
     * presentation listener.
     */
    @Override
    public AbsGalderaFakePresentation createGalderaFakePresentation(Context outerContext, Display display, PresentationListener listener) {
        return new GalderaFakePresentation(this, display, this);
    }

    /** 不做错误打点 */
    @Override
    public void statisticConnectError(String playTopic) {

    }
}
