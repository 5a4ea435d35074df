package com.baidu.mapframework.scenefw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Card基类. Card为Activity内FrameLayout，类似于View
 */

public class Card extends FrameLayout {

    public Card(Context context) {
        super(context);
    }

    public Card(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Card(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在构造函数执行后马上回调，子类可以在此调用setContentView设置界面布局
     */
    public void onCreate() {
        SceneFlowLog.logWarning(getClass().getSimpleName() + ":onCreate");
    }

    /**
     * Inflates with no parent, then adds the view with MATCH_PARENT so the layout fills the card.
     * If inflation fails, the exception is logged and the card stays empty.
     */
    protected final void setContentView(int layoutResID) {
        try {
            View layout = inflate(getContext(), layoutResID, null);
            addView(layout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            SceneFlowLog.logWarning(getClass().getSimpleName() + ":setContentView failed: " + e);
        }
    }

    /**
     * If addView throws, for example because v already has a parent, the exception is swallowed
     * and nothing is added.
     */
    protected final void setContentView(View v) {
        try {
            addView(v, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
        }
    }
}
