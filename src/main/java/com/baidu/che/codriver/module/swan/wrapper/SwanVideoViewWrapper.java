package com.baidu.che.codriver.module.swan.wrapper;

import android.content.Context;

import com.baidu.atomlibrary.wrapper.ViewWrapper;

/**
 * The type the card page's "videoplayerwrapper" element is registered under; the screens hosting a
 * card create the galdera VideoWrapper (which answers the page's player calls by name) for it.
 */
public abstract class SwanVideoViewWrapper extends ViewWrapper {

    public SwanVideoViewWrapper(Context context) {
        super(context);
    }
}
