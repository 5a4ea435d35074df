package com.baidu.navisdk.ui.routeguide.navicenter.impl;

import com.baidu.navisdk.framework.interfaces.pronavi.IBNPreferChangedCallback;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDUtils;

/** The outcome of a guidance preference change; told by the voice assistant when the change came by voice. */
public class BNProNaviPreferChangedCallback implements IBNPreferChangedCallback {

    /** Whether the outcome is spoken (a change asked by voice). */
    public boolean supportVoiceFeedback() {
        return false;
    }

    @Override
    public void preferChangedCallback(int prefer, int errCode) {
        if (!supportVoiceFeedback()) {
            return;
        }
        switch (errCode) {
            case SUCCEED:
                XDUtils.speakAndStop("已为您切换路线偏好");
                break;
            case ERROR_PREFER_NOT_CHANGED:
                XDUtils.speakAndStop("当前已是该路线偏好");
                break;
            case ERROR_IS_OFF_LINE:
                XDUtils.speakAndStop("当前离线，偏好将在联网后生效");
                break;
            default:
                XDUtils.speakAndStop("切换路线偏好失败");
                break;
        }
    }
}
