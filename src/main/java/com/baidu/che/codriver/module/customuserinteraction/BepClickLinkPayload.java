package com.baidu.che.codriver.module.customuserinteraction;

import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;

/**
 * The co-driver's ClickLink payload: the url of the on-screen item (hyper utterance) the user chose
 * by voice, e.g. the video page's "pause" / "resume".
 */
public class BepClickLinkPayload extends ClickLinkPayload {

    public BepClickLinkPayload(String url) {
        super(url);
    }
}
