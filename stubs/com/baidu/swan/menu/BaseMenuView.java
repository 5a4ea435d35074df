// Stand-in for the mini-app menu library's menu panel (the library is not here): a white panel with the menu's
// content above a cancel button (id cancel) whose clicks go to the click listener.
package com.baidu.swan.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.swan.apps.R;

public abstract class BaseMenuView extends LinearLayout {
    private final TextView cancel;
    private View content;

    public BaseMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        cancel = new TextView(context);
        cancel.setId(R.id.cancel);
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        addView(cancel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
    }

    /** Whether the menu takes the tall form. */
    public abstract boolean isHighMenu();

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, 0, params);
    }

    public View getContentView() {
        return content;
    }

    public void setClickListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    /** Applies the day look: dark text on white. */
    public void setMode() {
        setBackgroundColor(Color.WHITE);
        cancel.setTextColor(Color.BLACK);
    }

    /** Makes the panel's background as tall as the content plus the cancel button. */
    public void adjustBgHeight(int contentHeight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = contentHeight + cancel.getLayoutParams().height;
            setLayoutParams(params);
        }
    }
}
