/*
 * Declares ready and destroy hooks that the comment, tab and video loaders implement.
 */
package com.baidu.shortvideocore.loader;

public interface LoaderLifecycle {

    void onReady();

    void onDestroy();
}
