package com.baidu.navisdk.ui.cruise.control;

import com.baidu.navi.cruise.BCruiser;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.util.TipTool;

/** The cruise (electronic dog) map's controller: only what the voice control calls. */
public class CruiseMapController {
    private static final CruiseMapController INSTANCE = new CruiseMapController();

    public static CruiseMapController getInstance() {
        return INSTANCE;
    }

    /**
     * The guidance voice was switched: the cruiser speaks or keeps quiet as guidance now does (the navigation's
     * mute state), and with a toast when asked.
     *
     * @param isShowToast toast the new state
     * @param fromVoiceSetting the change came from the voice mode setting (the state is then read from guidance)
     */
    public void handleCruiseVoiceChanged(boolean isShowToast, boolean fromVoiceSetting) {
        boolean mute = TTSPlayerControl.isNaviMuteState();
        BCruiser.getInstance().changeVoiceMuteState(mute);
        if (isShowToast) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(),
                    mute ? "巡航播报已静音" : "巡航播报已开启");
        }
    }
}
