package com.baidu.atomlibrary.boost.preload;

import android.content.Context;

import com.baidu.atomlibrary.boost.AtomJavaWrapperRegistry;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates one wrapper of each given id ahead of the page, for its "create" commands to take.
 * The require ids name the page's async script modules, which the script side preloads.
 */
public class PreloadManager {
    private final AtomJavaWrapperRegistry engine;
    private final Context context;
    private final String[] preInstanceIds;
    private final Map<String, ArrayDeque<ObjectWrapper>> preloaded = new HashMap<>();

    public PreloadManager(AtomJavaWrapperRegistry engine, Context context, String[] preInstanceIds,
                          int[] preRequireIds) {
        this.engine = engine;
        this.context = context;
        this.preInstanceIds = preInstanceIds;
    }

    public synchronized void preLoad() {
        if (preInstanceIds == null) {
            return;
        }
        for (String id : preInstanceIds) {
            ObjectWrapper wrapper = engine.createWrapper2(id, context);
            if (wrapper != null) {
                ArrayDeque<ObjectWrapper> queue = preloaded.get(id);
                if (queue == null) {
                    queue = new ArrayDeque<>();
                    preloaded.put(id, queue);
                }
                queue.add(wrapper);
            }
        }
    }

    /** A preloaded wrapper of that id, each given out once; null when there is none left. */
    public synchronized ObjectWrapper takePreloadedWrapper(String name) {
        ArrayDeque<ObjectWrapper> queue = preloaded.get(name);
        return queue == null ? null : queue.poll();
    }

    /** A pooled object of that key (the same pool as takePreloadedWrapper); null when there is none. */
    public synchronized Object obtain(String key) {
        return takePreloadedWrapper(key);
    }

    public synchronized void shutDown() {
        preloaded.clear();
    }
}
