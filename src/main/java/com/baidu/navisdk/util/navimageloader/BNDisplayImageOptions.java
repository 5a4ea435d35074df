/*
 * Holds an immutable set of image-loading options copied from a Builder at build time: placeholder
 * and failure drawables, memory and disk caching, the displayer, an optional handler, persistent
 * caching and synchronous loading. Callers chain Builder setters and call build, and the loader
 * then reads the options through getters. createSimple is simply build with every Builder default.
 * Drawables are stored as resource ids and resolved through the style manager only when a getter
 * is called.
 */
package com.baidu.navisdk.util.navimageloader;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.util.BNStyleManager;

/**
 * 导航加载图片的配置，详细见 {@link Builder}
 */
public final class BNDisplayImageOptions {

    /**
     * 在加载图片中显示的Res图片id，图片不存在或为空显示id传的是<0
     */
    private final int imageResOnLoading;

    /**
     * 在加载图片失败时显示的Res图片id，图片不存在或为空显示id传的是<0
     */
    private final int imageResOnFail;

    /**
     * 是否缓存到内存中
     */
    private final boolean cacheInMemory;

    /**
     * 是否缓存到磁盘中
     */
    private final boolean cacheOnDisk;

    /**
     * 图片展示器
     */
    private final BNBitmapDisplayer displayer;

    private final boolean isPersistCache;

    private final Handler handler;

    public boolean isPersistCache() {
        return isPersistCache;
    }

    /**
     * 是否同步获取数据
     */
    private final boolean isSyncLoading;

    private BNDisplayImageOptions(Builder builder) {
        imageResOnLoading = builder.imageResOnLoading;
        imageResOnFail = builder.imageResOnFail;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        handler = builder.handler;
        isSyncLoading = builder.isSyncLoading;
        displayer = builder.displayer;
        isPersistCache = builder.isPersistCache;
    }

    /**
     * 是否展示加载图片
     * @return
     */
    public boolean shouldShowImageOnLoading() {
        // Ids of zero or below mean no image, so the failure default of -1 shows nothing, while
        // the default loading placeholder id is shown.
        return imageResOnLoading > 0;
    }

    /**
     * 是否展示失败图片
     * @return
     */
    public boolean shouldShowImageOnFail() {
        return imageResOnFail > 0;
    }

    /**
     * 获取加载图片
     * @return
     */
    public Drawable getImageOnLoading() {
        // Looked up on each call rather than held in the options, so each call goes to
        // BNStyleManager.
        return BNStyleManager.getDrawable(imageResOnLoading);
    }

    /**
     * 获取失败图片
     * @return
     */
    public Drawable getImageOnFail() {
        return BNStyleManager.getDrawable(imageResOnFail);
    }

    /**
     * 是否缓存到内存中
     * @return
     */
    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    /**
     * 是否缓存到磁盘中
     * @return
     */
    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    /**
     * 获取图片展示器
     * @return
     */
    public BNBitmapDisplayer getDisplayer() {
        return displayer;
    }

    /**
     * 获取Handler
     * @return
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Package-private, like the Builder's syncLoading setter, so only code in this package can
     * request or read synchronous loading.
     */
    boolean isSyncLoading() {
        return isSyncLoading;
    }

    /**
     * 创建简单的图片加载配置器
     * @return
     */
    public static BNDisplayImageOptions createSimple() {
        // Yields the default loading placeholder, no failure image, memory and disk caching, the
        // loader's default displayer, no handler, asynchronous loading and no persistent cache.
        return new Builder().build();
    }

    /**
     * 图片加载配置器，包括：加载图片的图片图片、获取后的图片展示器、加载的Handler、缓存策略、加载时是否同步
     */
    public static class Builder {

        /**
         * These defaults apply to every new Builder; the displayer default is requested from the
         * image loader singleton each time a Builder is created.
         */
        private int imageResOnLoading = R.drawable.nsdk_ugc_default_pic;
        private int imageResOnFail = -1;
        private boolean cacheInMemory = true;
        private boolean cacheOnDisk = true;
        private BNBitmapDisplayer displayer = BNImageLoader.getInstance()
                .createBitmapDisplayer();
        private Handler handler = null;
        private boolean isSyncLoading = false;
        private boolean isPersistCache = false;

        public Builder showImageOnLoading(int imageRes) {
            imageResOnLoading = imageRes;
            return this;
        }

        public Builder isPersistCache(boolean isPersistCache) {
            this.isPersistCache = isPersistCache;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageResOnFail = imageRes;
            return this;
        }

        @Deprecated
        public Builder cacheInMemory() {
            cacheInMemory = true;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        @Deprecated
        public Builder cacheOnDisc() {
            // Older spelling kept as a delegate to cacheOnDisk.
            return cacheOnDisk(true);
        }

        @Deprecated
        public Builder cacheOnDisc(boolean cacheOnDisk) {
            return cacheOnDisk(cacheOnDisk);
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder displayer(BNBitmapDisplayer displayer) {
            // Null is rejected eagerly; to return to the default displayer, start from a new
            // Builder.
            if (displayer == null) throw new IllegalArgumentException("displayer can't be null");
            this.displayer = displayer;
            return this;
        }

        Builder syncLoading(boolean isSyncLoading) {
            this.isSyncLoading = isSyncLoading;
            return this;
        }

        public Builder handler(Handler handler) {
            // Null is allowed and is the default.
            this.handler = handler;
            return this;
        }

        public Builder cloneFrom(BNDisplayImageOptions options) {
            // Copies the loading and failure ids, cache flags, displayer, handler and sync flag
            // from an existing options object, so further setters adjust the copy while the source
            // stays unchanged.
            imageResOnLoading = options.imageResOnLoading;
            imageResOnFail = options.imageResOnFail;
            cacheInMemory = options.cacheInMemory;
            cacheOnDisk = options.cacheOnDisk;
            displayer = options.displayer;
            handler = options.handler;
            isSyncLoading = options.isSyncLoading;
            return this;
        }

        public BNDisplayImageOptions build() {
            // The constructor copies each field, so later changes to this Builder do not affect
            // options already built.
            return new BNDisplayImageOptions(this);
        }

        private BNBitmapDisplayer createBitmapDisplayer() {
            return null;
        }
    }
}
