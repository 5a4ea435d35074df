package com.baidu.che.codriver.module.thirdpartyskill;

import com.baidu.che.codriver.module.thirdpartyskill.data.ScreenSaverTipDataModel;
import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadSection;

import java.util.List;

/**
 * Told by ThirdPartySkillManager when the stored launchpad data changes.
 */
public interface DataChangedObserver {
    void onLaunchpadDataChanged();

    void onLaunchItemClickResponded();

    void onQuickstartBarDataChanged();

    void onSectionDataChanged(List<LaunchpadSection> sections);

    void onScreenSaverTipDataChanged(List<ScreenSaverTipDataModel> models);
}
