package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;

/**
 * Guidance's main/auxiliary road and bridge switch: a tap asks guidance to move the car onto the other road of the
 * pair it is on now (main ↔ auxiliary, on ↔ under the bridge).
 */
public class RGMMMainAuxiliaryBridgeView {
    private final OnRGSubViewListener mListener;

    public RGMMMainAuxiliaryBridgeView(OnRGSubViewListener listener) {
        mListener = listener;
    }

    private void switchFromCurrent() {
        if (mListener != null) {
            mListener.onOnlineMainAuxiliarySwitch(RGMapModeViewController.getInstance().getMainAuxiliaryType());
        }
    }

    public void performMainAuxClick() {
        switchFromCurrent();
    }

    public void performBridgeClick() {
        switchFromCurrent();
    }
}
