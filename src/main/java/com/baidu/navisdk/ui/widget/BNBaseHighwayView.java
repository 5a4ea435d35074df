/*
 * Abstract highway guidance panel built on BNBaseView. Subclasses must supply a refresh from the
 * latest data, the current panel view, a voice panel fuse animation and the panel height in
 * portrait. FSM state updates default to doing nothing.
 */
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;

public abstract class BNBaseHighwayView extends BNBaseView {

    public BNBaseHighwayView(Context context, ViewGroup viewGroup, OnRGSubViewListener panelControllerListener) {
        super(context, viewGroup, panelControllerListener);
    }

    public abstract void updateDataByLastest ();

    /**
     * 根据高速FSM状态更新当前面板
     * */
    public void updateHighwayFsmSate (String state){

    }

    public abstract View getCurrentPanelView ();

    public abstract void entryVoicePanelFuseAnim();

    public abstract int getPanelHeightFromPortait ();

    /**
     * Each of the three gesture hooks returns false unless a subclass overrides it, so a plain
     * subclass reports every gesture as not handled.
     */
    public boolean onSingleTapConfirmed() {
        return false;
    }

    public boolean onDoubleTab() {
        return false;
    }

    public boolean onFling(int direction) {
        return false;
    }
}
