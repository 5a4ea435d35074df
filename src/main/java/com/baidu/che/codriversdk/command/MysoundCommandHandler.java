/*
 * Logs each command and hands it unchanged to an optional next handler, discarding that handler's
 * return value. It always returns "-1", whatever the next handler decided.
 */
package com.baidu.che.codriversdk.command;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;

/**
 * 将命令转交给下一个处理器
 */
public class MysoundCommandHandler implements RequestManager.CommandHandler {
    public static final String TAG = "MysoundCommandHandler";
    private RequestManager.CommandHandler nextHandler;

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param);

        // With no next handler set, the command is only logged.
        if (nextHandler != null) {
            nextHandler.onCommand(cmdType, param, data);
        }
        return "-1";//不处理
    }

    public void setNextHandler(RequestManager.CommandHandler handler) {
        this.nextHandler = handler;
    }
}
