/*
 * Keeps handlers per event class and delivers events to them. When a remote service item maps to a
 * new handler's event class and the cache holds text under that item's ccType, register replays
 * the data twice: once right away and once from a concurrent task. postEvent looks up handlers by
 * the event's exact runtime class and hands each onEvent call to the BMES looper as its own task.
 * register, unregister and postEvent synchronize on the client, and the copy-on-write lists let
 * iteration go on while handlers change.
 */
package com.baidu.mapframework.bmes;

import androidx.annotation.NonNull;

import com.baidu.mapframework.bmes.util.BmesLog;
import com.baidu.mapframework.bmes.util.TypeUtil;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.util.MLog;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BmesClient {

    /**
     * Keyed by the exact event class each handler reports; the map is only touched inside
     * synchronized methods.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<BmesEventHandler>> handlersByEventType = new HashMap<>();

    /**
     * You should only create the client instance by calling {@link BMES#getClient()}, sub module
     * should not create new instance
     */
    BmesClient() {
    }

    public synchronized void register(final BmesEventHandler handler) {
        final Class eventType = handler.getEventType();
        CopyOnWriteArrayList<BmesEventHandler> handlers = handlersByEventType.get(eventType);
        if (null == handlers) {
            handlers = new CopyOnWriteArrayList<>();
            handlersByEventType.put(eventType, handlers);
        }
        // A handler already in the list, compared by equals, is logged and returned early, so it
        // gets no replay.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        } else {
            MLog.e("has register the same handler!!");
            return;
        }

        final RemoteServiceItem remoteServiceItem
                = BMES.getConfig().getRemoteServiceItemByEventType(handler.getEventType());
        if (null != remoteServiceItem) {
            // Replay needs an item whose baseEventType equals the handler's event class and data
            // stored under that item's ccType.
            byte[] arrData = getDataOfType(remoteServiceItem.ccType);
            if (null == arrData) {
                return;
            }

            // The first replay builds the event on the caller's thread and uses the data type the
            // instance reports; only String data is posted.
            BaseEvent baseEvent = BmesEventFactory.newEvent(eventType);
            Class dataType = baseEvent.getDataType();
            if (dataType.equals(String.class)) {
                String oldData = new String(arrData, Charset.forName("UTF-8"));//本地的只可能是String，如果不是就连本地都没有处理
                baseEvent.messageObj = oldData;
                BmesClient.this.postEvent(baseEvent);
            } else if (dataType.equals(JSONObject.class)) {
                BmesLog.d("messageObj type:JSONObject");
            }

            // The second replay reads the cache again on a concurrent task and takes the data type
            // from the event class's generic superclass argument via TypeUtil. Both replays go
            // through postEvent, so every handler registered for this event class, not only the
            // new one, can receive the cached text up to twice.
            ConcurrentManager.executeTask(Module.BMES_MODULE, new ConcurrentTask() {
                @Override
                public void run() {
                    byte[] arrDataTask = getDataOfType(remoteServiceItem.ccType);
                    if (null == arrDataTask) {
                        return;
                    }

                    BaseEvent baseEventTask = BmesEventFactory.newEvent(eventType);
                    Class dataTypeTask = TypeUtil.getSuperClassGenericType(eventType, 0);
                    if (dataTypeTask.equals(String.class)) {
                        String oldDataTask = new String(arrDataTask, Charset.forName("UTF-8"));
                        baseEventTask.messageObj = oldDataTask;
                        BmesClient.this.postEvent(baseEventTask);
                    } else if (dataTypeTask.equals(JSONObject.class)) {
                        BmesLog.d("messageObj type:JSONObject");
                    }

                }
            }, ScheduleConfig.forData());
        }
    }

    /**
     * Removing a handler that is absent does nothing, and onEvent tasks already handed to the
     * looper are not withdrawn.
     */
    public synchronized void unregister(BmesEventHandler handler) {
        final Class eventType = handler.getEventType();
        CopyOnWriteArrayList<BmesEventHandler> handlers = handlersByEventType.get(eventType);
        if (null != handlers) {
            handlers.remove(handler);
        }
    }

    /**
     * Returns null when the cache is unavailable. Text is stored under the plain ccType and
     * protobuf bytes under pb_ plus ccType.
     */
    public byte[] getDataOfType(final String cmdID) {
        byte[] ret = null;
        if (null != BMES.getCache()) {
            ret = BMES.getCache().get(cmdID);
        }
        return ret;
    }

    synchronized void postEvent(@NonNull BaseEvent event) {
        // Lookup uses the event's exact runtime class, so handlers registered for a superclass do
        // not receive it.
        CopyOnWriteArrayList<BmesEventHandler> handlers = handlersByEventType.get(event.getClass());
        if (null == handlers) {
            return;
        }
        for (final BmesEventHandler h : handlers) {
            if (null != event) {
                try {
                    // Each handler gets its own looper task. The catch covers only the scheduling,
                    // because onEvent runs later inside the task.
                    LooperManager.executeTask(Module.BMES_MODULE, new LooperTask() {
                        @Override
                        public void run() {
                            //noinspection unchecked
                            h.onEvent(event);
                        }
                    }, ScheduleConfig.forData());
                } catch (BmesException e) {
                    BmesLog.d(e);
                }
            }
        }
    }
}
