/*
 * Installs Glide options that cap its in-memory resource cache at 8388608 bytes and registers no
 * extra components.
 */
package com.baidu.mapframework.widget;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class MapGlideModule implements GlideModule {
    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        // LruResourceCache takes its limit in bytes and evicts the least recently used resources
        // once their total size passes it.
        builder.setMemoryCache(new LruResourceCache(8388608));
    }

    @Override
    public void registerComponents(final Context context, final Glide glide, final com.bumptech.glide.Registry registry) {
        //empty impl
    }
}
