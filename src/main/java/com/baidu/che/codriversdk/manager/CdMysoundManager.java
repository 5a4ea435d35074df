/*
 * Singleton that forwards actions on the "mysound.tool" channel of RequestManager through
 * requestAtk. It also chains a caller's handler after the channel's MysoundCommandHandler. The
 * handler is looked up in the constructor and looked up again in setMessageCallback if it is still
 * null.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.MysoundCommandHandler;

/**
 * 声音管理
 */
public class CdMysoundManager implements INoProguard {
    private MysoundCommandHandler mMysoundCommandHandler;

    private CdMysoundManager() {
        mMysoundCommandHandler = (MysoundCommandHandler) RequestManager.getInstance().getCommandHandler("mysound.tool");
    }

    public void setMessageCallback(RequestManager.CommandHandler callback){
        // The "set" request goes out before the lookup and whatever its result, so when no handler
        // is found the request is sent but the callback is not chained.
        requestAtk("set", null);
        if (mMysoundCommandHandler == null) {
            mMysoundCommandHandler = (MysoundCommandHandler) RequestManager.getInstance().getCommandHandler("mysound.tool");
        }
        if (mMysoundCommandHandler != null) {
            mMysoundCommandHandler.setNextHandler(callback);
        }
    }

    /**
     * The holder class delays building the instance until the first getInstance call, and JVM
     * class initialization runs the constructor once.
     */
    private static class InstanceHolder {
        private static CdMysoundManager instance = new CdMysoundManager();
    }

    public static CdMysoundManager getInstance() {
        return CdMysoundManager.InstanceHolder.instance;
    }

    public void requestAtk(String action, String param) {
        RequestManager.getInstance().sendRequest("mysound.tool", action, param);
    }
}
