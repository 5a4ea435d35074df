/*
 * Changes the current navigation's route preference, handing the navigator a callback whose only
 * override reports that voice feedback is supported.
 */
package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.navicenter.impl.BNProNaviPreferChangedCallback;

public class RGAsrPreferenceRoute {

    /**
     * 切换偏好
     * @param prefer 偏好类型
     */
    public void calculateRoute(int prefer) {
        BNProNaviPreferChangedCallback mPreferChangedCallback = new BNProNaviPreferChangedCallback() {

            @Override
            public boolean supportVoiceFeedback() {
                return true;
            }

        };

        // A new callback is built on every call and passed with the raw preference value.
        BNavigator.getInstance().getNavi().changePrefer(prefer,
                mPreferChangedCallback);
    }
}
