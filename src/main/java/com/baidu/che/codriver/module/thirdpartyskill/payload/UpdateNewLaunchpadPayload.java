package com.baidu.che.codriver.module.thirdpartyskill.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * The launchpad data the server sends (directive UpdateNewLaunchpad): pages, quickstart bar, screensaver links,
 * all skills, and the token that later skill clicks carry.
 */
public class UpdateNewLaunchpadPayload extends Payload {
    public String token;
    public List<LaunchpadPage> pages;
    public List<LaunchpadItem> quickstartBar;
    public List<LaunchpadLinkItem> screenSaverComponent;
    public List<LaunchpadItem> skillData;

    @Override
    public String toString() {
        return "UpdateNewLaunchpadPayload{token=" + token + ", pages=" + (pages == null ? 0 : pages.size())
                + ", skillData=" + (skillData == null ? 0 : skillData.size()) + "}";
    }
}
