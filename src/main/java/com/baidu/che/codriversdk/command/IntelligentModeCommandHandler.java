/*
 * Hands intelligent.tool commands with a non-empty param to an IntelligentModeListener and
 * converts its boolean answer into "1" for true or "0" for false.
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.ToolNames;
import com.baidu.che.codriversdk.manager.CdIntelligentModeManager;

public class IntelligentModeCommandHandler implements RequestManager.CommandHandler {

    public static final String TAG = "ScheduleCommandHandler";

    private CdIntelligentModeManager.IntelligentModeListener intelligentModeListener;

    public void setIntelligentModeListener(CdIntelligentModeManager.IntelligentModeListener listener) {
        this.intelligentModeListener = listener;
    }

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param + ";data:" + data);

        if (intelligentModeListener != null) {
            if (!TextUtils.isEmpty(param) && ToolNames.INTELLIGENT_TOOL.equals(cmdType)) {
                if (intelligentModeListener.onIntelligentMode(param, data)) {
                    return "1";
                } else {
                    return "0";
                }
            }
        }
        // "0" also covers a missing listener, another channel or an empty param, so callers cannot
        // tell these apart from a refusal by the listener.
        return "0";
    }

}
