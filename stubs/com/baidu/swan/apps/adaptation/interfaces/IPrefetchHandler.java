package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.model.PageInfo;

/**
 * Stand-in for the mini-app runtime's page prefetch hook (the runtime is not here).
 */
public interface IPrefetchHandler {
    void prefetch(PageInfo pageInfo, Context context);
}
