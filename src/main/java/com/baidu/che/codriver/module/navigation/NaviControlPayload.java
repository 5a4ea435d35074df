package com.baidu.che.codriver.module.navigation;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the navigation's RenderNavigationControl directive: the control action (e.g. "CLOSE_NAVIGATION").
 */
public class NaviControlPayload extends Payload {
    public String action;
}
