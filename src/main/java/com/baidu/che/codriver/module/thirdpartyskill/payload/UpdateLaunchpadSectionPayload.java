package com.baidu.che.codriver.module.thirdpartyskill.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * New contents for some launchpad sections (directive UpdateLaunchpadSection), matched by section id.
 */
public class UpdateLaunchpadSectionPayload extends Payload {
    public List<LaunchpadSection> sections;
}
