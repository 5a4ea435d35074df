/*
 * Lazily created singleton that passes a schedule listener to the command handler registered under
 * "schedule.tool". The handler is looked up once when the instance is first built.
 * setScheduleListener repeats the lookup while that result is null. It sends a "set" request on
 * the same tool before attaching the listener.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.ScheduleCommandHandler;

public class CdScheduleManager implements INoProguard {

    private static final String TAG = "CdScheduleManager";
    private ScheduleCommandHandler mScheduleCommandHandler;

    private CdScheduleManager() {
        mScheduleCommandHandler = (ScheduleCommandHandler) RequestManager.getInstance()
                .getCommandHandler("schedule.tool");
    }

    private static class ScheduleManagerHolder {
        /**
         * Holder idiom: the JVM initializes this class only on first access, so the instance and
         * its handler lookup are created once, on the first getInstance call.
         */
        private static CdScheduleManager INSTANCE = new CdScheduleManager();
    }

    public static CdScheduleManager getInstance() {
        return ScheduleManagerHolder.INSTANCE;
    }

    /**
     * 设置日程提醒监听
     */
    public void setScheduleListener(ScheduleListener listener) {
        LogUtil.d(TAG, "setScheduleListener()");
        RequestManager.getInstance().sendRequest("schedule.tool", "set", null);
        // The handler may not have been registered when the singleton was built. If it is still
        // null after this retry, the listener is dropped with no error.
        if (mScheduleCommandHandler == null) {
            mScheduleCommandHandler = (ScheduleCommandHandler) RequestManager.getInstance()
                    .getCommandHandler("schedule.tool");
        }
        if (mScheduleCommandHandler != null) {
            mScheduleCommandHandler.setScheduleListener(listener);
        }
    }

    /**
     * 日程提醒回调
     */
    public static abstract class ScheduleListener implements INoProguard {
        /**
         * Both hooks return false unless overridden, so a subclass only overrides the ones it
         * supports.
         */
        public boolean openSchedule() {
            return false;
        }

        public boolean openNextSchedule() {
            return false;
        }
    }

}
