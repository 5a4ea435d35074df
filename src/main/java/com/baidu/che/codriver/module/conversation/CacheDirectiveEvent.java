package com.baidu.che.codriver.module.conversation;

/**
 * A card directive kept for the full-screen card page (sticky EventBus event): SwanActivity takes
 * it when it starts, renders it and removes it.
 */
public class CacheDirectiveEvent {
    public final String cacheDirective;

    public CacheDirectiveEvent(String cacheDirective) {
        this.cacheDirective = cacheDirective;
    }
}
