package com.baidu.apps;

import com.baidu.iov.aiapp.adapter.ui.api.AppsService;

/**
 * Hands out the host's AppsService. The app implements none of its members (none exist and nothing calls one),
 * so the one instance is a plain AppsService.
 */
public class AppsHolder {

    private static volatile AppsService instance;

    private AppsHolder() {
    }

    public static synchronized AppsService getInstance() {
        if (instance == null) {
            instance = new AppsService() {
            };
        }
        return instance;
    }
}
