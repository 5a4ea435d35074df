/*
 * Only logs commands on the config.tool channel; param and data are ignored, and "-1" is returned
 * for every channel.
 */
package com.baidu.che.codriversdk.command;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.ToolNames;

/**
 * 观察者:配置
 */
public class ConfigCommandHandler implements RequestManager.CommandHandler {

    public static final String TAG = "ConfigHandler";

    @Override
    public String onCommand(String cmdType, String param, String data) {

        if (ToolNames.CONFIG_TOOL.equals(cmdType)) {
            LogUtil.d(TAG, "onCommand()");
        }

        return "-1";
    }

}
