package com.baidu.che.codriver.module.thirdpartyskill.data;

import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateNewLaunchpadPayload;
import com.baidu.che.codriver.module.thirdpartyskill.util.JsonUtil;
import com.google.gson.Gson;

/**
 * The stored launchpad payload kept in memory as JSON; each reader gets its own copy to change.
 */
class MemDataCache {
    private volatile String mJson;

    UpdateNewLaunchpadPayload getDataCopy() {
        String json = mJson;
        return json == null ? null : new Gson().fromJson(json, UpdateNewLaunchpadPayload.class);
    }

    void cacheData(UpdateNewLaunchpadPayload payload) {
        mJson = JsonUtil.toJson(payload);
    }

    void removeCache() {
        mJson = null;
    }
}
