/*
 * Forwards schedule commands to CustomManager under the "schedule.tool" command type. isSupport
 * reports whether that same type is supported, so callers can check it before sendScheduleCmd.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.che.codriver.util.LogUtil;

public class CdScheduleManager {
    private static class ScheduleManagerHolder{
        private static CdScheduleManager instance = new CdScheduleManager();
    }

    public static CdScheduleManager getInstance(){
        return ScheduleManagerHolder.instance;
    }

    public boolean isSupport(){
        return CustomManager.getInstance().isCmdTypeSupported("schedule.tool");
    }

    public void sendScheduleCmd(String param, String data){
        LogUtil.d("CdScheduleManager", "param:" + param + ";data:" + data);
        CustomManager.getInstance().handleSendCmd("schedule.tool", param, data);
    }
}
