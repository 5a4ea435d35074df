/*
 * Receives six numbered messages from the native message proxy and turns each into an
 * IntegralEvent posted on the default EventBus. The controller creates one instance, calling
 * registerHandlers when listening starts and unregisterHandlers on release. Car navigation
 * messages pass arg1 straight through as the code. For the other five, arg2 is a serial number
 * whose result text is fetched through the shared IntegralManager. A found result yields code 0
 * with that text, while a zero serial or a null result yields code 1 with empty data.
 */
package com.baidu.platform.comapi.integral;

import android.os.Message;

import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comjni.engine.MessageProxy;

import de.greenrobot.event.EventBus;

class IntegralMessageHandler extends MainLooperHandler {
    /**
     * These ids must match the ones the native side sends; the values are not in declaration
     * order, with WALK_NAVI at 644 placed before LOGIN_REWARD at 642 and SIGN_IN at 643.
     */
    public static final int MSG_CAR_NAVI = 639;
    public static final int MSG_TIMELINE_SHARE = 640;
    public static final int MSG_REPORT_ERROR = 641;
    public static final int MSG_WALK_NAVI = 644;
    public static final int MSG_LOGIN_REWARD = 642;
    public static final int MSG_SIGN_IN = 643;

    IntegralMessageHandler(){
        // Binds the handler to the map-engine module with the framework's data schedule
        // configuration.
        super(com.baidu.mapframework.nirvana.module.Module.MAP_ENGINE, ScheduleConfig.forData());

    }

    /**
     * Registers this same instance for all six ids; unregisterHandlers must name the same ids and
     * instance to detach it fully.
     */
    void registerHandlers() {
        MessageProxy.registerMessageHandler(MSG_CAR_NAVI, this);
        MessageProxy.registerMessageHandler(MSG_TIMELINE_SHARE, this);
        MessageProxy.registerMessageHandler(MSG_REPORT_ERROR, this);
        MessageProxy.registerMessageHandler(MSG_WALK_NAVI, this);
        MessageProxy.registerMessageHandler(MSG_LOGIN_REWARD, this);
        MessageProxy.registerMessageHandler(MSG_SIGN_IN, this);
    }

    void unregisterHandlers() {
        MessageProxy.unRegisterMessageHandler(MSG_CAR_NAVI, this);
        MessageProxy.unRegisterMessageHandler(MSG_TIMELINE_SHARE, this);
        MessageProxy.unRegisterMessageHandler(MSG_REPORT_ERROR, this);
        MessageProxy.unRegisterMessageHandler(MSG_WALK_NAVI, this);
        MessageProxy.unRegisterMessageHandler(MSG_LOGIN_REWARD, this);
        MessageProxy.unRegisterMessageHandler(MSG_SIGN_IN, this);
    }

    /**
     * Dispatches on message.what; any id outside the six is ignored and posts no event.
     */
    @Override
    public void onMessage(Message message) {
        if (message.what == MSG_CAR_NAVI) {
            // Car navigation skips the result lookup and passes arg1 straight through as the code,
            // with empty data.
            EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.CAR_NAVI, message.arg1, ""));
        } else if (message.what == MSG_TIMELINE_SHARE) {
            // Example: what=640 with arg2=7 calls getIntegralResult(7); a string "x" gives
            // TIMELINE_SHARE with code 0 and data "x", while null gives code 1 and "".
            if (message.arg2 != 0) {
                String result = IntegralManager.getInstance().getIntegralResult(message.arg2);
                // getIntegralResult also returns null when the native handle is 0, so a released
                // controller shows up here as failure code 1.
                if (result == null) {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.TIMELINE_SHARE, 1, ""));
                } else {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.TIMELINE_SHARE, 0, result));
                }
            } else {
                // A zero serial counts as failure without asking native code.
                EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.TIMELINE_SHARE, 1, ""));
            }
        } else if (message.what == MSG_REPORT_ERROR) {
            // Same serial-and-lookup pattern as timeline sharing, tagged REPORT_ERROR.
            if (message.arg2 != 0) {
                String result = IntegralManager.getInstance().getIntegralResult(message.arg2);
                if (result == null) {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.REPORT_ERROR, 1, ""));
                } else {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.REPORT_ERROR, 0, result));
                }
            } else {
                EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.REPORT_ERROR, 1, ""));
            }
        } else if (message.what == MSG_WALK_NAVI) {
            // Same pattern for walking navigation, tagged WALK_NAVI.
            if (message.arg2 != 0) {
                String result = IntegralManager.getInstance().getIntegralResult(message.arg2);
                if (result == null) {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.WALK_NAVI, 1, ""));
                } else {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.WALK_NAVI, 0, result));
                }
            } else {
                EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.WALK_NAVI, 1, ""));
            }
        } else if (message.what == MSG_LOGIN_REWARD) {
            // Same pattern for login reward, tagged LOGIN_REWARD.
            if (message.arg2 != 0) {
                String result = IntegralManager.getInstance().getIntegralResult(message.arg2);
                if (result == null) {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.LOGIN_REWARD, 1, ""));
                } else {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.LOGIN_REWARD, 0, result));
                }
            } else {
                EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.LOGIN_REWARD, 1, ""));
            }
        } else if (message.what == MSG_SIGN_IN) {
            // Same pattern for sign-in, tagged SIGN_IN.
            if (message.arg2 != 0) {
                String result = IntegralManager.getInstance().getIntegralResult(message.arg2);
                if (result == null) {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.SIGN_IN, 1, ""));
                } else {
                    EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.SIGN_IN, 0, result));
                }
            } else {
                EventBus.getDefault().post(new IntegralEvent(IntegralEvent.IntegralEventType.SIGN_IN, 1, ""));
            }
        }
    }
}
