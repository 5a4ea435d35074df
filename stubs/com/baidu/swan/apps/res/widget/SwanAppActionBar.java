// Stand-in for the mini-app runtime's page action bar (the runtime is not here): a bar with its title in the middle.
package com.baidu.swan.apps.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SwanAppActionBar extends FrameLayout {
    private final TextView centerTitle;

    public SwanAppActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTitle = new TextView(context);
        addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getCenterTitleView() {
        return centerTitle;
    }
}
