/*
 * Singleton for the "profiles.tool" channel. sendRequest passes any action and param to
 * RequestManager on that channel. setProfilesTool sends "set" and then gives the tool to the
 * channel's ProfilesCommandHandler, looking the handler up again if the constructor found none.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.ProfilesCommandHandler;

public class CdProfilesManager implements INoProguard {
    private ProfilesCommandHandler mHandler;

    private CdProfilesManager() {
        mHandler = (ProfilesCommandHandler) RequestManager.getInstance().getCommandHandler("profiles.tool");
    }

    /**
     * Lazy holder idiom: the instance is built once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static CdProfilesManager instance = new CdProfilesManager();
    }

    public static CdProfilesManager getInstance() {
        return CdProfilesManager.InstanceHolder.instance;
    }

    public void sendRequest(String action, String param) {
        RequestManager.getInstance().sendRequest("profiles.tool", action, param);
    }

    public void setProfilesTool(ProfilesTool tool) {
        // "set" goes out whatever the lookup finds, so when no handler is registered the tool is
        // silently not stored.
        sendRequest("set", null);
        if (mHandler == null) {
            mHandler = (ProfilesCommandHandler) RequestManager.getInstance().getCommandHandler("profiles.tool");
        }
        if (mHandler != null) {
            mHandler.setProfilesTool(tool);
        }
    }

    public interface ProfilesTool extends INoProguard {
        boolean config(String config, String value);
    }
}
