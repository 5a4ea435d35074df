package com.baidu.platform.comapi.search.convert;

import com.google.protobuf.micro.MessageMicro;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The last search results, kept per message class; the key of an item is the canonical class
 * name of its message (the value the search model stores for a result slot).
 */
public final class ResultCache {
    public static class Item {
        public MessageMicro messageLite;
        public Object entity;
        public int resultType;
        public int requestId;

        public Item() {
        }

        public Item(MessageMicro messageLite, Object entity, int resultType, int requestId) {
            this.messageLite = messageLite;
            this.entity = entity;
            this.resultType = resultType;
            this.requestId = requestId;
        }

        String key() {
            return messageLite == null ? "" : messageLite.getClass().getCanonicalName();
        }
    }

    private static final ResultCache INSTANCE = new ResultCache();
    private final ConcurrentHashMap<String, Item> items = new ConcurrentHashMap<>();

    private ResultCache() {
    }

    public static ResultCache getInstance() {
        return INSTANCE;
    }

    public void add(Item item) {
        if (item != null) {
            items.put(item.key(), item);
        }
    }

    public Item get(String key) {
        return key == null ? null : items.get(key);
    }

    public Item remove(String key) {
        return key == null ? null : items.remove(key);
    }

    public void clear() {
        items.clear();
    }
}
