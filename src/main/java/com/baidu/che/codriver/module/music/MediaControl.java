package com.baidu.che.codriver.module.music;

import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.util.Utility;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user may say to a playing video: while the video page is in front it registers
 * "暂停" (url "pause") and "继续播放" (url "resume") as its hyper utterances; the page hears them back
 * as ClickLink. GUESS: these two phrases (the page handles exactly these two urls).
 */
public class MediaControl {
    private static final String KEY_VIDEO = "video";

    public static void updateVideoHyperUtterances() {
        CustomUserInteractionDeviceModule module = CustomUserInteractionDeviceModule.getCustomDeviceModule();
        if (module == null) {
            return;
        }
        List<CustomClientContextHyperUtterace> list = new ArrayList<>();
        list.add(Utility.createCustomHyperUtterace("pause", "暂停", 1));
        list.add(Utility.createCustomHyperUtterace("resume", "继续播放", 2));
        module.updateHyperUtterances(KEY_VIDEO, list);
    }

    public static void clearVideoHyperUtterances() {
        CustomUserInteractionDeviceModule module = CustomUserInteractionDeviceModule.getCustomDeviceModule();
        if (module != null) {
            module.clearHyperUtterances(KEY_VIDEO);
        }
    }
}
