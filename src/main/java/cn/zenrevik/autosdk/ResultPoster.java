/*
 * OnlineFetchTask posts this Runnable to its handler. When run, it hands the fetched section to
 * the task's callback on the handler's thread.
 */
package cn.zenrevik.autosdk;

import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;

final class ResultPoster implements Runnable {
    final OnlineFetchTask task;
    final ResourceInfo section;

    ResultPoster(OnlineFetchTask task, ResourceInfo section) {
        this.task = task;
        this.section = section;
    }

    @Override
    public final void run() {
        this.task.callback.onInfo(this.section);
    }
}
