/*
 * A title bar with a left button, a right button and a title text. Its child views are looked up
 * by id once inflation finishes. The text, title and visibility setters do nothing when their
 * child view was not found. setTitleBarClickListener puts one shared internal click listener on
 * both buttons. That listener sends each click to the left or the right callback of the supplied
 * listener by comparing the clicked view.
 */
package com.baidu.mapframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *
 * Title titleBar
 */
public class TitleBar extends LinearLayout {

    public TitleBar(Context context) {
        super(context);

        // Field initializers run before this body, so this assignment replaces the null set at the
        // declaration.
        mTitleBarClickListener = new TitleBarClickListener();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTitleBarClickListener = new TitleBarClickListener();
    }

    private Button mLeftBtn = null;
    private Button mRightBtn = null;
    private TextView mTitle = null;

    // 回调
    private ITitleBarClickListener mClickListener = null;

    // 事件
    private TitleBarClickListener mTitleBarClickListener = null;

    // 回调函数
    public interface ITitleBarClickListener {

        public void onLeftBtnClick(View view);

        public void onRightBtnClick(View view);
    }

    /**
     * onFinishInflate must have found both buttons first, because the internal listener is
     * attached to them directly.
     */
    public void setTitleBarClickListener(ITitleBarClickListener listener) {
        this.mClickListener = listener;

        mLeftBtn.setOnClickListener(mTitleBarClickListener);
        mRightBtn.setOnClickListener(mTitleBarClickListener);
    }

    @Override
    protected void onFinishInflate() {
        // The child views are looked up only here. Children whose ids are missing stay null.
        mLeftBtn = (Button) findViewById(R.id.title_btn_left);
        mRightBtn = (Button) findViewById(R.id.title_btn_right);
        mTitle = (TextView) findViewById(R.id.title);
    }

    public void setLeftBtnText(String text) {
        if (mLeftBtn != null) {
            mLeftBtn.setText(text);
        }
    }

    public void setRightBtnText(String text) {
        if (mRightBtn != null) {
            mRightBtn.setText(text);
        }
    }

    public void setLeftVisibility(boolean show) {
        if (mLeftBtn == null) {
            return;
        }
        // INVISIBLE rather than GONE, so a hidden button still takes up its space in the layout.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mLeftBtn.setVisibility(visibility);
    }

    public void setRightVisibility(boolean show) {
        if (mRightBtn == null) {
            return;
        }
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mRightBtn.setVisibility(visibility);
    }

    public void setTitle(String titleStr) {
        if (mTitle != null) {
            mTitle.setText(titleStr);
        }
    }

    public void setRightEnabled(boolean isEnable){
        if(isEnable){
            mRightBtn.setEnabled(true);
        }else{
            mRightBtn.setEnabled(false);
        }
    }

    public void setRightBtnTextColor(int color){
        mRightBtn.setTextColor(color);
    }

    class TitleBarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks are ignored if no listener has been set, or if it was set to null.
            if (mClickListener == null) {
                return;
            }

            // Buttons are matched by identity, so a click on either button reaches exactly one
            // callback.
            if (v == mLeftBtn) {
                mClickListener.onLeftBtnClick(v);
            }

            if (v == mRightBtn) {
                mClickListener.onRightBtnClick(v);
            }

        }

    }
}
