/*
 * Routes each swan event to at most one listener, chosen by the event's id, once the event passes
 * every registered filter. register and unregister edit an id-to-listener map, and addFilter
 * appends to an ordered filter list. onCallback runs the filters and then the matching listener on
 * the calling thread. Both collections are a plain HashMap and ArrayList with no locking.
 */
package com.baidu.swan.apps.runtime;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.runtime.SwanEvents.SwanEvent;
import com.baidu.swan.apps.util.callback.DialogCancelListener;
import com.baidu.swan.apps.util.callback.ListenerUtils;
import com.baidu.swan.apps.util.callback.TypedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Swan App Event Handler
 */
public final class EventHandler implements TypedCallback<SwanEvent> {
    private static final String TAG = "EventHandler";
    private static final boolean DEBUG = SwanAppConfig.DEBUG;
    private final Map<String, TypedCallback<SwanEvent>> listeners;
    private final List<DialogCancelListener<SwanEvent, Boolean>> filters;

    /**
     * Register swanEvent listener by its corresponding id(s).
     */
    public EventHandler register(@Nullable final TypedCallback<SwanEvent> listener, @Nullable String... id) {
        // A null listener or an empty id list changes nothing. Each non-empty id maps to this
        // listener and replaces any listener that id had, so registering "a" twice keeps only the
        // second.
        if (listener != null && id != null && id.length > 0) {
            ListenerUtils.forEach(new TypedCallback<String>() {
                @Override
                public void onCallback(@Nullable String item) {
                    if (!TextUtils.isEmpty(item)) {
                        listeners.put(item, listener);
                    }
                }
            }, id);
        }
        return this;
    }

    /**
     * Unregister all swanEvent listeners by their corresponding id(s).
     */
    public EventHandler unregister(@Nullable String... id) {
        if (id != null && id.length > 0) {
            ListenerUtils.forEach(new TypedCallback<String>() {
                @Override
                public void onCallback(String item) {
                    // Ids are removed as given, with no empty check; removing an absent id has no
                    // effect.
                    listeners.remove(item);
                }
            }, id);
        }
        return this;
    }

    /**
     * Add some filters to filter swanEvents.
     * Only swanEvent who passes all filters will be handled.
     */
    public EventHandler addFilter(@Nullable DialogCancelListener<SwanEvent, Boolean> filter) {
        if (filter != null) {
            filters.add(filter);
        }
        return this;
    }

    @Override
    public void onCallback(@Nullable SwanEvent swanEvent) {
        if (DEBUG) {
            Log.i(TAG, "handle: " + swanEvent);
        }
        // accept rejects null events, so swanEvent.id is read only on a non-null event. Events
        // whose id has no listener are dropped silently.
        if (accept(swanEvent)) {
            TypedCallback<SwanEvent> listener = listeners.get(swanEvent.id);
            if (listener != null) {
                listener.onCallback(swanEvent);
            }
        }
    }

    private boolean accept(SwanEvent swanEvent) {
        if (swanEvent == null) {
            return false;
        }
        // Filters run in the order they were added, and the first false ends the check. Null
        // entries are skipped, and an empty list accepts every non-null event.
        for (DialogCancelListener<SwanEvent, Boolean> filter : filters) {
            if (filter == null) {
                continue;
            }
            if (!filter.apply(swanEvent)) {
                return false;
            }
        }
        return true;
    }

    public EventHandler() {
        listeners = new HashMap<>();
        filters = new ArrayList<>();
    }
}
