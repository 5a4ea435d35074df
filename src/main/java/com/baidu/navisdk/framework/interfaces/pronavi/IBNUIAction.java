package com.baidu.navisdk.framework.interfaces.pronavi;

public interface IBNUIAction {

    boolean enterFullViewState();

    /** isJumpFullView: straight to the full view, without the map's animation. */
    boolean enterFullViewState(boolean isJumpFullView);

    boolean exitFullViewState();

    boolean enterNaviState();

    boolean zoomInMap();

    boolean zoomOutMap();

    boolean isSupportFullScreen();

    /**
     * isSupportFullScreen reads the flag this setter writes.
     */
    void setSupportFullScreen(boolean isSupportFullScreen);

    void recoverNaviState();

}
