/*
 * Owns one PanelInitState each for the head, center, bottom and screen panels and hands them out
 * by Panel value. A single listener is fanned out to all four. Reset and teardown are applied to
 * all four in the same way. Callers work through getPanelState for one panel and through this
 * class for all of them.
 */
package com.baidu.navisdk.module.routeresult.view.support.panelstate;

import com.baidu.navisdk.module.routeresult.view.panel.interfaces.OnPanelStateChangeListener;
import com.baidu.navisdk.module.routeresult.view.support.config.Panel;

/**
 * ClassName:PanelStateController
 * Function: 控制每一个Panel初始化流程
 */

public class PanelStateController {

    private PanelInitState mTopPanelInitState = new PanelInitState(Panel.HEAD_PANEL);
    private PanelInitState mCenterPanelInitState = new PanelInitState(Panel.CENTER_PANEL);
    private PanelInitState mBottomPanelInitState = new PanelInitState(Panel.BOTTOM_PANEL);
    private PanelInitState mScreenPanelInitState = new PanelInitState(Panel.SCREEN_PANEL);

    /**
     * Returns null for any Panel value other than these four, so callers must check before use.
     */
    public PanelInitState getPanelState (Panel panel) {
        switch (panel) {
            case HEAD_PANEL:
                return mTopPanelInitState;
            case BOTTOM_PANEL:
                return mBottomPanelInitState;
            case CENTER_PANEL:
                return mCenterPanelInitState;
            case SCREEN_PANEL:
                return mScreenPanelInitState;
            default:
                return null;
        }
    }
    
    public void setPanelStateChangeListener(OnPanelStateChangeListener panelStateChangeListener) {
        mTopPanelInitState.setPanelStateChangeListener(panelStateChangeListener);
        mCenterPanelInitState.setPanelStateChangeListener(panelStateChangeListener);
        mBottomPanelInitState.setPanelStateChangeListener(panelStateChangeListener);
        mScreenPanelInitState.setPanelStateChangeListener(panelStateChangeListener);
    }

    public void resetState() {
        mTopPanelInitState.resetState();
        mCenterPanelInitState.resetState();
        mBottomPanelInitState.resetState();
        mScreenPanelInitState.resetState();
    }
    
    /**
     * resetState runs first. Each PanelInitState.unInit then resets again and clears its listener,
     * so later state changes notify nobody until a listener is set again.
     */
    public void unInit() {
        resetState();
        mTopPanelInitState.unInit();
        mBottomPanelInitState.unInit();
        mCenterPanelInitState.unInit();
        mScreenPanelInitState.unInit();
    }
}
