package com.baidu.che.codriver.module.thirdpartyskill.data;

import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadItem;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadLinkItem;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadPage;
import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateNewLaunchpadPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * The launchpad data used before the server has sent any: no pages, no skills.
 */
class DefaultLocalData {
    static UpdateNewLaunchpadPayload buildEmptyData() {
        UpdateNewLaunchpadPayload payload = new UpdateNewLaunchpadPayload();
        payload.pages = new ArrayList<LaunchpadPage>();
        payload.quickstartBar = buildQuickstartBarItems();
        payload.screenSaverComponent = new ArrayList<LaunchpadLinkItem>();
        payload.skillData = new ArrayList<LaunchpadItem>();
        return payload;
    }

    static List<LaunchpadItem> buildQuickstartBarItems() {
        return new ArrayList<LaunchpadItem>();
    }
}
