/*
 * Queues event posts, each with an optional audio stream, and hands them to a fixed pool of worker
 * tasks that upload them through EventManager instances. startPostEvent builds the pool on first
 * use, stamps each event with a message id and puts it on one shared blocking queue that every
 * DcsPostEventTask takes from. destroyPostEvent stops the workers, closes the streams still queued
 * and resets the state, so the next startPostEvent builds a fresh pool. Both methods hold putLock,
 * so setup, enqueue and teardown never interleave.
 */
package com.baidu.speech.postevent;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.che.codriver.util.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DcsPostEventManager {

    private static final String TAG = "DcsPostEventManager";

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, with no explicit
     * locking.
     */
    private static class DcsPostEventManagerHolder {
        private static final DcsPostEventManager INSTANCE = new DcsPostEventManager();
    }

    private DcsPostEventManager() {
    }

    public static DcsPostEventManager getInstance() {
        return DcsPostEventManagerHolder.INSTANCE;
    }

    /**
     * Every worker takes from this queue. It is unbounded, so startPostEvent enforces the
     * 512-event cap itself.
     */
    private BlockingQueue<DcsEvent> postEventsQueue = new LinkedBlockingQueue<>();
    private ExecutorService postEventExecutorService;
    private List<EventManager> postEventManagerList = new ArrayList<>();
    private boolean initPostEvent = false;
    private int postThreadSize = 3;
    /**
     * Starts at -1 so that the first event gets suffix 0.
     */
    private int eventId = -1;
    private Object putLock = new Object();

    /**
     * Runs with putLock held by startPostEvent. It creates a pool of postThreadSize threads and
     * the same number of tasks, each with its own EventManager, so each thread runs one long-lived
     * task loop. Each task's listener is registered on its own manager, so results reach the task
     * that sent the event.
     */
    private void initPostEvent(Context context) {
        LogUtil.d(TAG, "initPostEvent");
        postEventExecutorService = new ThreadPoolExecutor(postThreadSize, postThreadSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        EventManager eventManager;
        DcsPostEventTask postEventTask;
        for (int i = 0; i < postThreadSize; i++) {
            eventManager = EventManagerFactory.create(context, "dcs");
            postEventManagerList.add(eventManager);
            postEventTask = new DcsPostEventTask(postEventsQueue, eventManager);
            eventManager.registerListener(postEventTask.mDcsEventsListener);
            postEventExecutorService.execute(postEventTask);
        }
        initPostEvent = true;
    }

    public void destroyPostEvent() {
        LogUtil.d(TAG, "destoryEventPost");
        synchronized (putLock) {
            if (postEventExecutorService != null) {
                // shutdownNow interrupts workers blocked in take, which ends their loops.
                postEventExecutorService.shutdownNow();
                postEventExecutorService = null;
            }
            // No worker will take these events after the pool stops, so their streams are closed
            // here. A failed close is logged and the loop moves on to the next event.
            for (DcsEvent event : postEventsQueue) {
                try {
                    if (event.dataStream != null) {
                        event.dataStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            postEventsQueue.clear();
            postEventManagerList.clear();
            // Lets the next startPostEvent rebuild the pool and the managers.
            initPostEvent = false;
        }
    }

    /**
     * Takes effect only when the pool is next built: before the first startPostEvent, or after
     * destroyPostEvent.
     */
    public void setPostEventThreadSize(int postEventThreadSize) {
        postThreadSize = postEventThreadSize;
    }

    public void startPostEvent(Context context, HashMap params, InputStream audioInputStream, EventListener listener) {
        try {
            synchronized (putLock) {
                if (!initPostEvent) {
                    initPostEvent(context);
                }
                // The suffix stays in 0..1023, so after 1023 the next event gets 0. The random
                // UUID prefix keeps message ids apart across wraps.
                eventId++;
                if (eventId > 1023) {
                    eventId = 0;
                }
                String dcsMessageId = UUID.randomUUID() + "-" + eventId;
                // The caller's map is changed in place: messageId and dcs_data are added to it.
                params.put("messageId", dcsMessageId);
                LogUtil.d(TAG, "startEventPost, dcsMessageid=" + dcsMessageId + "dataStream:" + audioInputStream);
                params.put("dcs_data", "stream");
                DcsEvent dCSEvent = new DcsEvent();
                dCSEvent.setParam(dcsMessageId, params, audioInputStream, listener);
                LogUtil.d(TAG, "eventQueue put begin");
                // At 512 queued events the whole backlog is dropped before the new event is added.
                // A close failure skips the remaining closes, but the queue is still cleared.
                if (postEventsQueue.size() >= 512) {
                    try {
                        LogUtil.d(TAG, "eventQueue clear");
                        for (DcsEvent event : postEventsQueue) {
                            if (event.dataStream != null) {
                                event.dataStream.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    postEventsQueue.clear();
                }
                // put does not block here because the queue is unbounded.
                postEventsQueue.put(dCSEvent);
                LogUtil.d(TAG, "eventQueue put end");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
