/*
 * Cast controller that hands each lifecycle and input call to the VivoCarLinkManager singleton:
 * preparing the link, supplying the cast config, disconnecting on detach, and forwarding hard
 * keys, touches and the touch-enabled flag. No state is kept here.
 */
package com.baidu.galdera.core.vivo;

import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.galdera.core.mix.AbsCastController;
import com.baidu.carlife.mixing.CastConfig;

public class MixPresentationDelegate extends AbsCastController {

    @Override
    public void prepareGaldeRaCast() {
        VivoCarLinkManager.getInstance().prepareCarLink();
    }

    @Override
    public CastConfig getCastConfig() {
        // Not cached here; each call asks the manager again.
        return VivoCarLinkManager.getInstance().getCastConfig();
    }

    @Override
    public void onDisplayChanged(Display display) {
        super.onDisplayChanged(display);
    }

    @Override
    public void onConnectDetached() {
        VivoCarLinkManager.getInstance().disconnectVehicle();
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        VivoCarLinkManager.getInstance().sendHardKeyCode(event);
    }

    @Override
    public void onTouch(MotionEvent event) {
        VivoCarLinkManager.getInstance().sendTouchToVivo(event);
    }

    @Override
    public void onTouchEnabled(boolean enabled) {
        // The touch-enabled flag is passed as the show-GaldeRa status.
        VivoCarLinkManager.getInstance().updateShowGalderaStatus(enabled);
    }

}
