/*
 * Marks an empty AppGlideModule for Glide's annotation processor, keeping Glide's default
 * configuration.
 */
package com.baidu.galdera.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GalderaAppGlideModule extends AppGlideModule {
}
