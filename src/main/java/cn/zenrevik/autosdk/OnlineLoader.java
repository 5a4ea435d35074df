/*
 * Starts section loads and keeps at most one live task. Each load marks the previous task
 * cancelled, then binds a new task to a main-looper handler and the caller's callback and runs it
 * on ThreadPool.
 */
package cn.zenrevik.autosdk;

import android.os.Handler;
import android.os.Looper;

import cn.zenrevik.autosdk.api.InfoCallback;
import cn.zenrevik.autosdk.utils.LoadPriority;
import cn.zenrevik.autosdk.utils.ThreadPool;

public final class OnlineLoader {
    private volatile OnlineFetchTask currentTask = null;
    private int requestType = 0;
    private Handler handler = new MainHandler3(Looper.getMainLooper());

    public final void load(long sectionId, InfoCallback callback) {
        this.requestType = 0;
        if (this.currentTask != null) {
            this.currentTask.cancelled = true;
            this.currentTask = null;
        }
        this.currentTask = new OnlineFetchTask(sectionId, this.requestType);
        this.currentTask.bind(this.handler, callback);
        int i = LoadPriority.NET;
        ThreadPool.execute(this.currentTask);
    }
}
