package com.baidu.che.codriver.module.thirdpartyskill;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which third-party skill requests are still loading: a request (by its dialog request id) loads from the time its
 * data is asked for until a directive of that request arrives.
 */
public class SkillLoadingManager {
    private static final SkillLoadingManager INSTANCE = new SkillLoadingManager();
    private final Set<String> mLoading = ConcurrentHashMap.newKeySet();

    public static SkillLoadingManager getInstance() {
        return INSTANCE;
    }

    public void onSkillDataRequested(String dialogRequestId) {
        if (dialogRequestId != null) {
            mLoading.add(dialogRequestId);
        }
    }

    public void onDirectiveReceived(String dialogRequestId) {
        if (dialogRequestId != null) {
            mLoading.remove(dialogRequestId);
        }
    }

    /** The data request ended (answered or failed); an empty id ends every pending request. */
    public void onSkillDataResponse(String dialogRequestId, int errorCode) {
        if (dialogRequestId == null || dialogRequestId.isEmpty()) {
            mLoading.clear();
        } else {
            mLoading.remove(dialogRequestId);
        }
    }

    public void onSkillItemClicked(String dialogRequestId) {
        onSkillDataRequested(dialogRequestId);
    }

    public void onSkillItemClickedResponse(String dialogRequestId, int errorCode) {
        onDirectiveReceived(dialogRequestId);
    }

    public boolean isLoading(String dialogRequestId) {
        return dialogRequestId != null && mLoading.contains(dialogRequestId);
    }
}
