/*
 * Carries the settings for the future-trip panel. The controller fills it with the picker's button
 * listener, the mask view and the day/night flag, and the panel view reads the listener back in
 * initListener to hand it to the picker.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.futuretrip;

import android.view.View;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

public class BNRRFutureTripPanelParams extends BaseParams {
    private BNRRDateTimePickerView.FunctionBtnActionListener listener;
    private View mMaskView;
    private int mSource;
    private boolean isHasDayAndNightStyle;       // 是否有白天/黑夜切换

    public BNRRFutureTripPanelParams() {
    }

    public void setFunctionBtnListener(BNRRDateTimePickerView.FunctionBtnActionListener listener) {
        this.listener = listener;
    }

    public BNRRDateTimePickerView.FunctionBtnActionListener getFunctionBtnListener() {
        return listener;
    }

    public View getMaskView() {
        return mMaskView;
    }

    public void setMaskView(View mask) {
        this.mMaskView = mask;
    }

    public int getSource() {
        return mSource;
    }

    public void setSource(int mSource) {
        this.mSource = mSource;
    }

    public boolean isHasDayAndNightStyle() {
        return isHasDayAndNightStyle;
    }

    public void setHasDayAndNightStyle(boolean hasDayAndNightStyle) {
        isHasDayAndNightStyle = hasDayAndNightStyle;
    }

    @Override
    public String toString() {
        // Only mSource is added to the base description; the listener, mask view and style flag
        // are left out.
        return super.toString() + "\nBNRRFutureTripPanelParams{mSource=" + mSource + "}";
    }
}
