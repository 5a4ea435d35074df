package com.baidu.iov.aiapp.adapter.mediacenter.interfaces;

/**
 * A host service ServiceProvider hands out; nothing in the app calls a member of it.
 */
public interface MediaCenterService {
}
