/*
 * Maps script timer calls onto the JsBridgeManager. Each schedule call wraps the callback id and
 * runtime in a RunnableTask, and the clear methods cancel by id.
 */
package com.baidu.atomlibrary.wrapper.ability;

import com.baidu.atomlibrary.boost.bridge.JsBridgeManager;
import com.baidu.atomlibrary.boost.util.task.RunnableTask;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

public class TimerAbility extends ObjectWrapper {

   JsBridgeManager timerBridge;

    public TimerAbility(JsBridgeManager timerBridge) {
        this.timerBridge = timerBridge;
    }

    @MethodInject("setTimeout")
    public void setTimeout(int time, int callBackId) {
        // setTimeout goes through scheduleTask and setInterval through scheduleTimer, matching
        // cancelTask and cancelTimer in the clear methods below.
        timerBridge.scheduleTask(time,new RunnableTask(callBackId,getRuntime()));
    }

    @MethodInject("setInterval")
    public void setInterval(int time, int callBackId) {
        timerBridge.scheduleTimer(time,new RunnableTask(callBackId,getRuntime()));
    }

    @MethodInject("clearTimeout")
    public void clearTimeout(int id) {
        timerBridge.cancelTask(id);
    }

    @MethodInject("clearInterval")
    public void clearInterval(int id) {
        timerBridge.cancelTimer(id);
    }
}
