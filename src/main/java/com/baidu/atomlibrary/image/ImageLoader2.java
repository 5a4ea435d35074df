/*
 * Contract for an image-loading backend; AtomImageLoader forwards each of these calls to the
 * installed instance.
 */
package com.baidu.atomlibrary.image;

import android.content.Context;
import android.view.View;

/**
 * Abstract ImageLoader
 */

public interface ImageLoader2{

    void loadImage(ImageRequest2 request, ImageLoadListener listener);

    void destroy(Context ctx);

    void clearMemory();

    void clearMemory(View view);
}
