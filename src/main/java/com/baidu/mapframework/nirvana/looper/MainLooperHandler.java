package com.baidu.mapframework.nirvana.looper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

/**
 * A main-thread handler tagged with a module; subclasses take messages in onMessage.
 */
public abstract class MainLooperHandler extends Handler {
    private final Module module;
    private final ScheduleConfig config;

    public MainLooperHandler(Module module, ScheduleConfig config) {
        super(Looper.getMainLooper());
        this.module = module;
        this.config = config;
    }

    @Override
    public final void handleMessage(Message msg) {
        onMessage(msg);
    }

    public void onMessage(Message msg) {
    }

    public Module getModule() {
        return module;
    }

    public ScheduleConfig getConfig() {
        return config;
    }
}
