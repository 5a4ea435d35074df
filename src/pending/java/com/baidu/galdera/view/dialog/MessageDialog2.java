/*
 * Shows a dialog whose body is a single message TextView inflated from navi_message_dialog, with
 * chainable setters for the frame, the buttons and the message. initViews binds the TextView and
 * colours it from BNStyleManager. setMessage and the message size setters then work on that view,
 * so the dialog must be initialised before they are called.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.baidu.galdera.R;
import com.baidu.navisdk.ui.util.BNStyleManager;

/**
 * 只显示消息内容的Dialog
 */
@Deprecated
public class MessageDialog2 extends CommonDialog {

    /**
     * Each override below only delegates to CommonDialog and returns this typed as MessageDialog2,
     * so chained calls can reach setMessage and the size setters.
     */
    @Override
    public MessageDialog2 setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MessageDialog2 setTitle(int id) {
        super.setTitle(id);
        return this;
    }

    @Override
    public MessageDialog2 setFirstButtonText(String text) {
        super.setFirstButtonText(text);
        return this;
    }
    
    @Override
    public MessageDialog2 setSecondButtonText(String text) {
        super.setSecondButtonText(text);
        return this;
    }

    @Override
    public MessageDialog2 setFirstButtonText(int id) {
        super.setFirstButtonText(id);
        return this;
    }
    
    @Override
    public MessageDialog2 setSecondButtonText(int id) {
        super.setSecondButtonText(id);
        return this;
    }

    @Override
    public MessageDialog2 setContentView(View view) {
        super.setContentView(view);
        return this;
    }
    
    @Override
    public MessageDialog2 setFirstButtonListener(ButtonClickListener l) {
        super.setFirstButtonListener(l);
        return this;
    }

    @Override
    public MessageDialog2 setSecondButtonListener(ButtonClickListener l) {
        super.setSecondButtonListener(l);
        return this;
    }

    @Override
    public MessageDialog2 setContentWidth(int width) {
        super.setContentWidth(width);
        return this;
    }
    
    @Override
    public MessageDialog2 setContentHeight(int height) {
        super.setContentHeight(height);
        return this;
    }
    
    @Override
    public MessageDialog2 setFirstButtonEnabled(boolean enable) {
    	super.setFirstButtonEnabled(enable);
    	return this;
    }
    
    @Override
    public MessageDialog2 setSecondButtonEnabled(boolean enable) {
    	super.setSecondButtonEnabled(enable);
    	return this;
    }
    
    /**
     * 第一个按钮高亮
     */
    @Override
    public MessageDialog2 setFirstButtonHighlight() {
    	super.setFirstButtonHighlight();
    	return this;
    }
    
    /**
     * 第二个按钮高亮
     */
    @Override
    public MessageDialog2 setSecondButtonHighlight() {
    	super.setSecondButtonHighlight();
    	return this;
    }

    /**
     * Bound in initViews and used by every message setter.
     */
    private TextView messageView;

    public MessageDialog2(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent view, and the layout must contain R.id.text_view for initViews.
        return inflater.inflate(R.layout.navi_message_dialog, null);
    }

    @Override
    protected void initViews() {
        messageView = (TextView) findViewById(R.id.text_view);
        // The colour is applied once when the view is bound, not on each setMessage call.
        messageView.setTextColor(BNStyleManager.getColor(R.color.nsdk_string_rg_comment_dialog_title));
    }

    /**
     * 设置消息内容
     */
    public MessageDialog2 setMessage(String text) {
        // BufferType.SPANNABLE makes getText on the view return a Spannable, whose spans can be
        // changed afterwards.
        messageView.setText(text, BufferType.SPANNABLE);
        return this;
    }

    public MessageDialog2 setMessage(int id) {
        // Resolves the string resource and then takes the same path as the String overload.
        return setMessage(getContext().getString(id));
    }

    public MessageDialog2 setMessageWidth(int width) {
        // The cast requires the message view's parent to supply FrameLayout.LayoutParams, or it
        // throws ClassCastException. Setting the params back triggers a new layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) messageView.getLayoutParams();
        params.width = width;
        messageView.setLayoutParams(params);
        return this;
    }

    public MessageDialog2 setMessageHeight(int height) {
        // Same cast rule as setMessageWidth, applied to the height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) messageView.getLayoutParams();
        params.height = height;
        messageView.setLayoutParams(params);
        return this;
    }
}
