package com.baidu.iov.miniapp.swanui.media;

import com.baidu.iov.aiapp.adapter.mediacenter.interfaces.MediaCenterService;

/**
 * Hands out the host's MediaCenterService. The app implements none of its members (none exist and nothing calls one),
 * so the one instance is a plain MediaCenterService.
 */
public class MediaCenterHolder {

    private static volatile MediaCenterService instance;

    private MediaCenterHolder() {
    }

    public static synchronized MediaCenterService getInstance() {
        if (instance == null) {
            instance = new MediaCenterService() {
            };
        }
        return instance;
    }
}
