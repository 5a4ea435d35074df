/*
 * Passes every non-empty param on the commom.tool channel, together with its raw data, to the
 * installed CommonTool's onReceive, leaving the meaning of each function key to that tool.
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.ToolNames;
import com.baidu.che.codriversdk.manager.CdCommonManager;

public class CommonCommandHandler implements RequestManager.CommandHandler {
    private static final String TAG = "e";

    public static final String FUNC_GET_ACCOUNT_INFO = "get_account_info"; // 获取账号信息

    public static final String FUNC_IS_STARTED = "is_started"; // 是否已启动

    public static final String FUNC_GET_LAST_LOCATION = "get_last_location"; // 获取上一次的位置信息

    public static final String FUNC_REQUEST_LOCATION = "request_location"; // 请求定位

    public static final String FUNC_GET_LOCATION = "get_location"; // 获取位置

    /**
     * Stays null until setCommonTool is called; commands arriving before that are logged and
     * dropped.
     */
    private CdCommonManager.CommonTool commonTool;

    public void setCommonTool(CdCommonManager.CommonTool commonTool) {
        this.commonTool = commonTool;
    }

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param + ";data:" + data);
        //请求通用管理器回调
        if (!TextUtils.equals(cmdType, ToolNames.COMMON_TOOL)) {
            return null;
        }
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        if (commonTool != null) {
            commonTool.onReceive(param, data);
        }
        // Null is returned on every path, so this channel never yields a result string to the
        // caller.
        return null;
    }
}
