/*
 * Takes the microphone when the chain starts and schedules a task that asks the next processor to
 * start. On terminate it releases the microphone and cancels that task.
 */
package com.baidu.navi.intercom.send;

import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.navi.intercom.Processor;

public class IntercomMicRequester extends Processor<Void, Void> {

    @Override
    public void onStart() {
        // The task, built with 3 * 1000 ms, must exist before handleRequest schedules it, so it is
        // created first.
        task = new LooperTask(3 * 1000L) {
            @Override
            public void run() {
                getNextProcessor().handleRequest(null);
            }
        };
        handleRequest(null);
    }

    private LooperTask task;

    @Override
    public void handleRequest(Void request) {
        MicRequester.instance().requestMic();
        LooperManager.executeTask(Module.TEAM_TRIP, task, ScheduleConfig.forData());
    }
    
    @Override
    public void onTerminate() {
        MicRequester.instance().releaseMic();
        if (task != null) {
            task.cancel();
        }
        super.onTerminate();
    }
}
