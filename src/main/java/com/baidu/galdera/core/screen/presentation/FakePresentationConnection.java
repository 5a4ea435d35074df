package com.baidu.galdera.core.screen.presentation;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.os.IBinder;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.galdera.core.GaldeRaContext;

/**
 * Connection to the bound presentation service. Once connected it makes a virtual display on the
 * car screen's surface and shows the service's fake presentation there, with the presentation
 * manager as listener. dismissFakePresentation hides it; release also unbinds and frees the display.
 */
public class FakePresentationConnection implements ServiceConnection {

    private static final String TAG = "FakePresentation";

    private final GalderaPresentationManager manager;
    private final ScreenPresentation screen;
    private final Class serviceClass;
    private VirtualDisplay virtualDisplay;
    private AbsGalderaFakePresentation fakePresentation;

    public FakePresentationConnection(GalderaPresentationManager manager, ScreenPresentation screen, Class serviceClass) {
        this.manager = manager;
        this.screen = screen;
        this.serviceClass = serviceClass;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        LogUtil2.debug(TAG, "onServiceConnected " + serviceClass);
        if (!(binder instanceof AbsGalderaActivityService.LocalBinder) || screen == null) {
            return;
        }
        AbsGalderaActivityService service = ((AbsGalderaActivityService.LocalBinder) binder).getService();
        DisplayManager dm = (DisplayManager) service.getSystemService(Context.DISPLAY_SERVICE);
        virtualDisplay = dm.createVirtualDisplay("GaldeRa_Presentation", screen.getWidth(), screen.getHeight(),
                screen.getDensityDpi(), screen.getSurface(), screen.getFlags());
        if (virtualDisplay == null) {
            LogUtil2.error(TAG, "createVirtualDisplay failed");
            return;
        }
        fakePresentation = service.createGalderaFakePresentation(service, virtualDisplay.getDisplay(), manager);
        fakePresentation.show();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil2.debug(TAG, "onServiceDisconnected");
        fakePresentation = null;
    }

    public void dismissFakePresentation() {
        if (fakePresentation != null) {
            fakePresentation.dismiss();
            fakePresentation = null;
        }
    }

    public void release() {
        try {
            GaldeRaContext.getInstance().unbindService(this);
        } catch (IllegalArgumentException e) {
            LogUtil2.error(TAG, e);
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
    }
}
