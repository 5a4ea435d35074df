package com.baidu.galdera.core.screen.presentation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.Display;

import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.galdera.core.screen.PresentationListener;

/**
 * Base of the service in which the car-screen presentation is rendered. It is bound in-process,
 * so the binder hands out the service itself.
 */
public abstract class AbsGalderaActivityService extends Service implements PresentationListener {

    public class LocalBinder extends Binder {
        public AbsGalderaActivityService getService() {
            return AbsGalderaActivityService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Builds the presentation that FakePresentationConnection shows on the car screen's display. */
    public abstract AbsGalderaFakePresentation createGalderaFakePresentation(Context outerContext, Display display,
                                                                             PresentationListener listener);

    /** Builds a presentation of this service on the given display. */
    public abstract AbsGalderaPresentation createGalderaPresentation(AbsGalderaActivityService activity, Display display);

    /** Reports a failed connection of the given topic to the statistics. */
    public abstract void statisticConnectError(String playTopic);

    /** As the listener of its presentations, the service passes a new surface on to the presentation manager. */
    @Override
    public void onSurfaceCreated(ScreenPresentation presentation) {
        GalderaPresentationManager.getInstance().onSurfaceCreated(presentation);
    }
}
