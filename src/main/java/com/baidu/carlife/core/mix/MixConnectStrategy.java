/*
 * Holds the MixingService handle and picks the cast controller for the current mode.
 * connectCastManager and disconnectCastManager bracket a session. Only when MixModeChecker reports
 * the isMix4Samsung mode does connect store CastServiceManager and bind the service, and
 * disconnect unbind it. castManager is cleared in every case. MixScreenManager.bindScreenImpl
 * calls createCastScreen to build the controller it uses.
 */
package com.baidu.carlife.core.mix;

import com.baidu.galdera.core.mix.AbsCastController;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.platform.presentation.MixPresentationImpl;
import com.baidu.galdera.core.vivo.MixPresentationDelegate;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.mixing.MixingService;
import com.baidu.carlife.mixing.cast.service.CastServiceManager;
import com.baidu.carlife.mixing.cast.service.ConnectServiceHelper;
import com.baidu.galdera.sdk.GaldeRaSdk;

public class MixConnectStrategy {

    private static final String TAG = "MixConnectStrategy";

    /**
     * Stays null outside the isMix4Samsung mode and after disconnect; RemoteActionProcessorProxy
     * checks it for null before forwarding.
     */
    private MixingService castManager = null;
    private MixConnectStrategy() {
    }

    public static MixConnectStrategy getInstance() {
        return ConnectStrategyHolder.INSTANCE;
    }

    public MixingService getCastManager() {
        return castManager;
    }

    public void connectCastManager() {
        LogUtil2.debug(TAG, "mixstep3: connectCastManager" +
                " build sdk = " + GaldeRaSdk.getInstance().getSdkBuild());
        if (MixModeChecker.getInstance().isMix4Samsung()) {
            //注册获取castService
            castManager = CastServiceManager.getInstance();
            ConnectServiceHelper.bindGaldeRa(GaldeRaContext.getInstance());
        }
    }

    public void disconnectCastManager() {
        if (MixModeChecker.getInstance().isMix4Samsung()) {
            //注销获取castService
            ConnectServiceHelper.unbindGaldeRa(GaldeRaContext.getInstance());
        }
        // Cleared outside the mode check, so a later getCastManager returns null whatever mode is
        // active.
        castManager = null;
    }

    /**
     * The mode check wins over the second branch, which needs either the isVivoBuild flag or a
     * car-link service that is both supported and ready. Null means no controller, and
     * MixScreenManager then skips every screen call.
     */
    public AbsCastController createCastScreen() {
        if (MixModeChecker.getInstance().isMix4Samsung()) {
            return new MixPresentationImpl();
        } else if (GaldeRaSdk.getInstance().isVivoBuild() || (VivoCarLinkManager.getInstance().isSupportCarLink() && VivoCarLinkManager.getInstance().isServiceReady())) {
            return new MixPresentationDelegate();
        } else {
            return null;
        }
    }

    private static class ConnectStrategyHolder {
        private static final MixConnectStrategy INSTANCE = new MixConnectStrategy();
    }
}
