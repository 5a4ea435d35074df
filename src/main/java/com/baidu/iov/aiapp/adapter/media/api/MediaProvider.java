package com.baidu.iov.aiapp.adapter.media.api;

/**
 * A host service ServiceProvider hands out; nothing in the app calls a member of it.
 */
public interface MediaProvider {
}
