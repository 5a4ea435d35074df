package com.baidu.che.codriver.module.thirdpartyskill;

import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateNewLaunchpadPayload;

/**
 * Gets every launchpad payload as it arrives from the server.
 */
public interface SkillDataUpdateListener {
    void onSkillDataUpdated(UpdateNewLaunchpadPayload payload);
}
