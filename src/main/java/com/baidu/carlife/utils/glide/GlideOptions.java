package com.baidu.carlife.utils.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that GlideRequests keeps (what Glide's processor would generate beside
 * it; kept by hand with the rest of the set).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
