/*
 * Opens today's schedule or the next schedule entry through a ScheduleListener when a
 * "schedule.tool" command arrives with param "today" or "today_next". It returns "1" when the
 * listener reports success and "0" in every other case.
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdScheduleManager;

public class ScheduleCommandHandler implements RequestManager.CommandHandler {

    public static final String TAG = "ScheduleCommandHandler";
    private CdScheduleManager.ScheduleListener scheduleListener;

    public void setScheduleListener(CdScheduleManager.ScheduleListener scheduleListener) {
        this.scheduleListener = scheduleListener;
    }

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param + ";data:" + data);

        // This check runs before the channel check, so a missing listener or empty param returns
        // "0" without looking at cmdType. data is never used.
        if (scheduleListener == null
                || TextUtils.isEmpty(param)) {
            return "0";
        }

        if ("schedule.tool".equals(cmdType)) {
            boolean flag = false;
            if (TextUtils.equals(param, "today")) {
                flag = scheduleListener.openSchedule();
            } else if (TextUtils.equals(param, "today_next")) {
                flag = scheduleListener.openNextSchedule();
            }
            return flag ? "1" : "0";
        }
        return "0";
    }

}
