package com.baidu.che.codriver.module.thirdpartyskill.payload;

import java.util.List;

/**
 * One tab of the launchpad: its sections, the first shown on the left and the second on the right.
 */
public class LaunchpadPage {
    public String pageName;
    public List<LaunchpadSection> sections;

    public String getPageName() {
        return pageName;
    }

    public List<LaunchpadSection> getSections() {
        return sections;
    }

    public LaunchpadSection getRightSection() {
        return getSection(1);
    }

    public String getLeftSetionName() {
        LaunchpadSection section = getSection(0);
        return section == null ? null : section.getSectionName();
    }

    public String getRightSectionName() {
        LaunchpadSection section = getRightSection();
        return section == null ? null : section.getSectionName();
    }

    private LaunchpadSection getSection(int index) {
        return sections == null || sections.size() <= index ? null : sections.get(index);
    }
}
