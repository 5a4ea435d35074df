package com.baidu.iov.miniapp.swanui.widget.loading;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The mini-app activity's turning loading indicator.
 */
public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
