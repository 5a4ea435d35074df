package com.baidu.atomlibrary.boost.util.task;

import com.baidu.atomlibrary.boost.page.CommandVm;

/**
 * A script timer (setTimeout/setInterval) by its id: when it fires, the runtime tells the script
 * (the "timer" event of that id).
 */
public class RunnableTask {
    private final int id;
    private final CommandVm runtime;

    public RunnableTask(int id, CommandVm runtime) {
        this.id = id;
        this.runtime = runtime;
    }

    public int getId() {
        return id;
    }

    public void call() {
        if (runtime != null) {
            runtime.onObjectDestroyed(id);
        }
    }
}
