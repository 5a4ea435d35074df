package com.baidu.che.codriver.module.thirdpartyskill.data;

/**
 * Which parts of the stored launchpad data a new payload changes.
 */
class LaunchpadDataDiffResult {
    boolean launchpadChanged;
    boolean quickstartBarChanged;
    boolean screenSaverChanged;
    boolean skillDataChanged;

    @Override
    public String toString() {
        return "launchpad=" + launchpadChanged + ", quickstartBar=" + quickstartBarChanged
                + ", screenSaver=" + screenSaverChanged + ", skillData=" + skillDataChanged;
    }
}
