package com.baidu.che.codriver.sdk.manager;

import com.baidu.galdera.logic.NaviToolImpl;
import com.baidu.galdera.logic.playback.PrivateRadioToolImpl;

/**
 * The app's tools the co-driver's voice commands call: the private radio (the music controller's
 * radio search, PrivateRadioToolImpl) and the map (NaviToolImpl).
 */
public class GalderaCdCommonManager {

    private static final GalderaCdCommonManager INSTANCE = new GalderaCdCommonManager();

    private final GalderaPrivateRadioTool mPrivateRadioTool = new PrivateRadioToolImpl();

    private final GalderaNaviTool mNaviTool = new NaviToolImpl();

    public static GalderaCdCommonManager getInstance() {
        return INSTANCE;
    }

    public GalderaPrivateRadioTool getPrivateRadioTool() {
        return mPrivateRadioTool;
    }

    public GalderaNaviTool getNaviTool() {
        return mNaviTool;
    }
}
