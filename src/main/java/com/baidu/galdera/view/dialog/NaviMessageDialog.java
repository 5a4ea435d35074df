/*
 * A deprecated NaviDialog variant whose body is a single message text view. It inflates that view
 * from its own layout and gives it the navigation title colour in initView. setMessage and the two
 * size setters act on that text view. The other methods only forward to NaviDialog and return this
 * typed as NaviMessageDialog, so a chain such as setTitleText(...).setMessage(...) compiles
 * without casts.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.navisdk.ui.util.BNStyleManager;

@Deprecated
public class NaviMessageDialog extends NaviDialog {

    private TextView mTextView;

    public NaviMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.navi_message_dialog,
                null);
    }

    @Override
    protected void initView() {
        mTextView = (TextView) findViewById(R.id.text_view);
        mTextView.setTextColor(BNStyleManager.getColor(R.color.nsdk_string_rg_comment_dialog_title));
    }

    /**
     * Replaces the whole message, using the same spannable buffer type that NaviDialog uses for
     * its titles and buttons.
     */
    public NaviMessageDialog setMessage(String text) {
        mTextView.setText(text, TextView.BufferType.SPANNABLE);
        return this;
    }

    public NaviMessageDialog setMessage(int resId) {
        return setMessage(getContext().getString(resId));
    }

    /**
     * Assumes the text view's parent is a FrameLayout, so its layout params cast to
     * FrameLayout.LayoutParams; setMessageHeight relies on the same.
     */
    public NaviMessageDialog setMessageWidth(int width) {
        FrameLayout.LayoutParams LayoutParmars = (FrameLayout.LayoutParams) mTextView
                .getLayoutParams();
        LayoutParmars.width = width;
        mTextView.setLayoutParams(LayoutParmars); // 设置文本框的布局
        return this;
    }

    public NaviMessageDialog setMessageHeight(int height) {
        FrameLayout.LayoutParams LayoutParmars = (FrameLayout.LayoutParams) mTextView
                .getLayoutParams();
        LayoutParmars.height = height;
        mTextView.setLayoutParams(LayoutParmars); // 设置文本框的布局
        return this;
    }

    /**
     * Covariant override: the behaviour is entirely the parent's, and only the return type narrows
     * so chaining keeps this class.
     */
    @Override
    public NaviMessageDialog setTitleText(String title) {
        super.setTitleText(title);
        return this;
    }

    @Override
    public NaviMessageDialog setTitleText(int resId) {
        super.setTitleText(resId);
        return this;
    }

    /**
     * The same pattern holds for the button setters: the parent updates the text flags and button
     * visibility, and this only keeps the chain typed.
     */
    @Override
    public NaviMessageDialog setFirstBtnText(String text) {
        super.setFirstBtnText(text);
        return this;
    }

    @Override
    public NaviMessageDialog setFirstBtnText(int resId) {
        super.setFirstBtnText(resId);
        return this;
    }

    @Override
    public NaviMessageDialog setSecondBtnText(String text) {
        super.setSecondBtnText(text);
        return this;
    }

    @Override
    public NaviMessageDialog setSecondBtnText(int resId) {
        super.setSecondBtnText(resId);
        return this;
    }

    /**
     * Only the single-argument setContent is narrowed. The sized setContent, setContentList,
     * setListTitleText and setSecondBtnClickDismissless still return NaviDialog.
     */
    @Override
    public NaviMessageDialog setContent(View view) {
        super.setContent(view);
        return this;
    }

    @Override
    public NaviMessageDialog setOnFirstBtnClickListener(NaviDialog.ButtonClickListener listener) {
        super.setOnFirstBtnClickListener(listener);
        return this;
    }

    @Override
    public NaviMessageDialog setOnSecondBtnClickListener(NaviDialog.ButtonClickListener listener) {
        super.setOnSecondBtnClickListener(listener);
        return this;
    }

    @Override
    public NaviMessageDialog setContentWidth(int width) {
        super.setContentWidth(width);
        return this;
    }

    @Override
    public NaviMessageDialog setContentHeight(int height) {
        super.setContentHeight(height);
        return this;
    }

    @Override
    public NaviMessageDialog setFirstBtnEnabled(boolean enabled) {
        super.setFirstBtnEnabled(enabled);
        return this;
    }

    @Override
    public NaviMessageDialog setSecondBtnEnabled(boolean enabled) {
        super.setSecondBtnEnabled(enabled);
        return this;
    }

    @Override
    public NaviMessageDialog setFirstBtnTextColorHighLight() {
        super.setFirstBtnTextColorHighLight();
        return this;
    }

    @Override
    public NaviMessageDialog setSecondBtnTextColorHighLight() {
        super.setSecondBtnTextColorHighLight();
        return this;
    }
}
