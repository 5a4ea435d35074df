/*
 * Registers an IntelligentModeListener on the "intelligent.tool" channel through a lazily created
 * singleton. The command handler is fetched in the constructor. setIntelligentModeListener sends
 * an asynchronous "set" request, retries the handler lookup if it is still null, and passes the
 * listener on only when a handler exists.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.IntelligentModeCommandHandler;

public class CdIntelligentModeManager implements INoProguard {

    private static final String TAG = "CdIntelligentModeManager";

    private static class CdIntelligentModeManagerHolder {
        private static CdIntelligentModeManager INSTANCE = new CdIntelligentModeManager();
    }

    public static CdIntelligentModeManager getInstance() {
        return CdIntelligentModeManager.CdIntelligentModeManagerHolder.INSTANCE;
    }

    public static abstract class IntelligentModeListener implements INoProguard {

        /**
         * The default returns false for any name and job, so subclasses override only what they
         * need.
         */
        public boolean onIntelligentMode(String name, String job) {
            return false;
        }

    };

    private IntelligentModeCommandHandler mIntelligentCommandHandler;

    private CdIntelligentModeManager() {
        mIntelligentCommandHandler = (IntelligentModeCommandHandler) RequestManager.getInstance().getCommandHandler("intelligent.tool");
    }

    public void setIntelligentModeListener(IntelligentModeListener listener) {

        LogUtil.d(TAG, "setScheduleListener()");

        // This is sent before the handler check, so it goes out even if no handler is found; a
        // null listener is forwarded unchanged.
        RequestManager.getInstance().sendRequest("intelligent.tool", "set", null);

        if (mIntelligentCommandHandler == null) {
            mIntelligentCommandHandler = (IntelligentModeCommandHandler) RequestManager.getInstance().getCommandHandler("intelligent.tool");
        }

        if (null != mIntelligentCommandHandler){
            mIntelligentCommandHandler.setIntelligentModeListener(listener);
        }
    }

}
