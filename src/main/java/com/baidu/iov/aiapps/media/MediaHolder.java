package com.baidu.iov.aiapps.media;

import com.baidu.iov.aiapp.adapter.media.api.MediaProvider;

/**
 * Hands out the host's MediaProvider. The app implements none of its members (none exist and nothing calls one),
 * so the one instance is a plain MediaProvider.
 */
public class MediaHolder {

    private static volatile MediaProvider instance;

    private MediaHolder() {
    }

    public static synchronized MediaProvider getInstance() {
        if (instance == null) {
            instance = new MediaProvider() {
            };
        }
        return instance;
    }
}
