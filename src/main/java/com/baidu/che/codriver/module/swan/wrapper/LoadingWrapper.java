package com.baidu.che.codriver.module.swan.wrapper;

import android.content.Context;
import android.widget.ProgressBar;

import com.baidu.atomlibrary.wrapper.ViewWrapper;

/**
 * The card page's "loading-wrapper" element: a spinning progress indicator laid out like any other
 * element of the page.
 */
public class LoadingWrapper extends ViewWrapper {

    public LoadingWrapper(Context context) {
        super(context, new ProgressBar(context));
    }
}
