package com.baidu.swan.apps.adaptation.implementation;

import android.content.Context;

import com.baidu.swan.apps.adaptation.interfaces.IPrefetchHandler;
import com.baidu.swan.apps.model.PageInfo;

/**
 * Prefetch requests are accepted and ignored, so nothing is loaded ahead of time.
 */
public class NoOpPrefetchHandler implements IPrefetchHandler {
    @Override
    public void prefetch(PageInfo pageInfo, Context context) {
    }
}
