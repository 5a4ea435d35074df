/*
 * Tracks how far initialization has gone for one panel's loading view, normal view and delayed
 * view, with each view kept in its own PanelViewState. Each setter stores the new state first and
 * then tells the OnPanelStateChangeListener which panel changed, so a listener that reads the
 * getters sees the new value. The is...Init checks count a view as ready only at END_INIT.
 * resetState puts all three views back to NOT_INIT without any callback, and unInit also drops the
 * listener.
 */
package com.baidu.navisdk.module.routeresult.view.support.panelstate;

import com.baidu.navisdk.module.routeresult.view.panel.interfaces.OnPanelStateChangeListener;
import com.baidu.navisdk.module.routeresult.view.support.config.Panel;

/**
 * ClassName:PanelInitState
 * Function: 每一个Panel的初始化状态
 */

public class PanelInitState {

    /**
     * Holds one view's state, which starts at NOT_INIT and returns there on resetState.
     */
    class PanelViewState {
        private PanelViewInitState mInitState = PanelViewInitState.NOT_INIT;

        PanelViewInitState getInitState() {
            return mInitState;
        }

        void setInitState(PanelViewInitState initState) {
            this.mInitState = initState;
        }

        void resetState() {
            mInitState = PanelViewInitState.NOT_INIT;
        }
    }

    private PanelViewState mLoadingViewState = new PanelViewState();
    private PanelViewState mNormalViewState = new PanelViewState();
    private PanelViewState mDelayViewState = new PanelViewState();
    /**
     * Null until setPanelStateChangeListener is called. Each setter checks for null, so changes
     * made before a listener is set, or after unInit, notify nobody.
     */
    private OnPanelStateChangeListener mPanelStateChangeListener;
    /**
     * Passed to every callback so that a listener shared by several panels can tell which one
     * changed.
     */
    private Panel mPanel;

    public PanelInitState(Panel panel) {
        this.mPanel = panel;
    }

    public void setLoadingViewInitState(PanelViewInitState initState) {
        this.mLoadingViewState.setInitState(initState);
        if (mPanelStateChangeListener != null) {
            mPanelStateChangeListener.onLoadingViewInitStateChange(mPanel);
        }
    }
    
    public PanelViewInitState getLoadingViewInitState() {
        return mLoadingViewState.getInitState();
    }
    
    public boolean isLoadingViewInit() {
        return mLoadingViewState.getInitState() == PanelViewInitState.END_INIT;
    }
    
    public void setNormalViewInitState(PanelViewInitState initState) {
        this.mNormalViewState.setInitState(initState);
        if (mPanelStateChangeListener != null) {
            mPanelStateChangeListener.onNormalViewInitStateChange(mPanel);
        }
    }
    
    public boolean isNormalViewInit() {
        return mNormalViewState.getInitState() == PanelViewInitState.END_INIT;
    }
    
    public PanelViewInitState getNormalViewInitState() {
        return mNormalViewState.getInitState();
    }
    
    public void setDelayViewInitState(PanelViewInitState initState) {
        this.mDelayViewState.setInitState(initState);
        if (mPanelStateChangeListener != null) {
            mPanelStateChangeListener.onDelayViewInitStateChange(mPanel);
        }
    }
    
    public PanelViewInitState getDelayViewInitState() {
        return mDelayViewState.getInitState();
    }
    
    /**
     * True only for END_INIT; NOT_INIT and any other state give false.
     */
    public boolean iDelayViewInit() {
        return mDelayViewState.getInitState() == PanelViewInitState.END_INIT;
    }
    
    public void setPanelStateChangeListener(OnPanelStateChangeListener panelStateChangeListener) {
        this.mPanelStateChangeListener = panelStateChangeListener;
    }
    
    /**
     * Notifies no listener, unlike the setters.
     */
    public void resetState() {
        mLoadingViewState.resetState();
        mNormalViewState.resetState();
        mDelayViewState.resetState();
    }
    
    public void unInit() {
        resetState();
        mPanelStateChangeListener = null;
    }
}
