package com.baidu.navisdk.framework.interfaces.pronavi;

import android.os.Bundle;

/** What the guidance screen tells its host about the user's actions: the car-logo page and the voice panel shown. */
public interface IBNProNaviUserBehaviourCallback {
    void onCarLogoPageShow();

    void onGuideVoiceShow(Bundle data);
}
