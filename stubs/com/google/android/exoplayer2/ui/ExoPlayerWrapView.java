package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for the player view of the maker's ExoPlayer 2 UI build (not served): a content frame
 * (AspectRatioFrameLayout) holding the video surface, and the controls ("controller", a
 * PlayerControlView) over it; it tells a listener when the controls show or hide.
 */
public class ExoPlayerWrapView extends FrameLayout {
    public interface UiControlVisiableListener {
        void onUiContrilVisiable(boolean visiable);
    }

    private AspectRatioFrameLayout contentFrame;
    private View surfaceView;
    private PlayerControlView controller;
    private Player player;
    private boolean useController = true;
    private boolean controllerHideOnTouch = true;
    private UiControlVisiableListener uiControlVisiableListener;

    public ExoPlayerWrapView(Context context) {
        this(context, null);
    }

    public ExoPlayerWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        contentFrame.setId(R.id.exo_content_frame);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new PlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        this.player = player;
        controller.setPlayer(player);
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public boolean getUseController() {
        return useController;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setUiControlVisiableListener(UiControlVisiableListener listener) {
        uiControlVisiableListener = listener;
    }

    public boolean isControllerVisible() {
        return controller.isVisible();
    }

    public void showController() {
        if (!useController) {
            return;
        }
        controller.show();
        if (uiControlVisiableListener != null) {
            uiControlVisiableListener.onUiContrilVisiable(true);
        }
    }

    public void hideController() {
        controller.hide();
        if (uiControlVisiableListener != null) {
            uiControlVisiableListener.onUiContrilVisiable(false);
        }
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        controller.setShowTimeoutMs(timeoutMs);
    }

    public void setControllerHideOnTouch(boolean hideOnTouch) {
        controllerHideOnTouch = hideOnTouch;
    }
}
