/*
 * Fetches one section on a worker thread and posts the result back through a bound Handler.
 * OnlineLoader creates the task, calls bind before running it, and sets cancelled to abandon it.
 * run checks that flag between steps and posts a ResultPoster only when a callback and handler are
 * set and the task is still live.
 */
package cn.zenrevik.autosdk;

import android.os.Handler;

import cn.zenrevik.autosdk.api.InfoCallback;
import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;

public final class OnlineFetchTask implements Runnable {
    private Handler h;
    /**
     * Volatile, so a flag set by OnlineLoader on another thread is seen by run.
     */
    public volatile boolean cancelled = false;
    private int type = 0;
    InfoCallback callback = null;
    private long sectionId;

    public OnlineFetchTask(long sectionId, int t) {
        this.sectionId = sectionId;
        this.type = t;
    }

    public final void bind(Handler handler, InfoCallback callback) {
        this.h = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!this.cancelled) {
            OnlineSectionFetcher fetcher = new OnlineSectionFetcher(this.sectionId);
            ResourceInfo resourceInfo;
            if (this.cancelled) {
                resourceInfo = null;
            } else {
                // Makes up to three attempts. A null result ends the task with nothing posted, and
                // a section with items stops the retries. An empty section retries unless the task
                // is cancelled. After three empty results the last empty section is still posted.
                int retryTimes = 3;
                resourceInfo = null;
                while (retryTimes-- != 0) {
                    resourceInfo = fetcher.fetchSection(this.type);
                    if (resourceInfo == null) {
                        return;
                    }
                    if (resourceInfo.getItems() != null && resourceInfo.getItems().size() > 0) {
                        break;
                    } else if (this.cancelled) {
                        return;
                    }
                }
                if (this.callback == null || this.h == null || this.cancelled) {
                    return;
                }
                this.h.post(new ResultPoster(this, resourceInfo));
            }
        }
    }
}
