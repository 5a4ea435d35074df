package com.baidu.che.codriver.module.thirdpartyskill.payload;

/**
 * A reference to a skill (by its id), e.g. one shown as a screensaver tip.
 */
public class LaunchpadLinkItem {
    public String id;
}
