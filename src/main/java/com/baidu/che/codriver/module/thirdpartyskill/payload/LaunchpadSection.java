package com.baidu.che.codriver.module.thirdpartyskill.payload;

import java.util.List;

/**
 * A named group of skills on a launchpad page.
 */
public class LaunchpadSection {
    public String sectionId;
    public String sectionName;
    public List<LaunchpadItem> items;

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public List<LaunchpadItem> getItems() {
        return items;
    }
}
