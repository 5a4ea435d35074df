package com.baidu.che.codriver.module.swan.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The video page's failure view: what went wrong and the refresh button (btn_refresh) its layout
 * puts in it; the page shows it in place of the player.
 */
public class ErrorView extends LinearLayout {

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
