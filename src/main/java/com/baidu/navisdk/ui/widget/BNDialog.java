package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The navigation screens' message dialog: an optional title, a message and up to two buttons (first on the left,
 * second on the right). A button shows once it has a text; a click closes the dialog and tells the button's
 * listener. Setters return the dialog so a caller can build it in one chain.
 */
public class BNDialog extends BNBaseDialog {
    public interface OnNaviClickListener extends BNBaseDialog.OnNaviClickListener {
    }

    private static final int NORMAL_TEXT = Color.rgb(51, 51, 51);
    private static final int HIGHLIGHT_TEXT = Color.rgb(51, 133, 255);

    private final TextView mTitle;
    private final TextView mContent;
    private final Button mFirstBtn;
    private final Button mSecondBtn;
    private BNBaseDialog.OnNaviClickListener mFirstListener;
    private BNBaseDialog.OnNaviClickListener mSecondListener;

    public BNDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        mTitle = text(context, root);
        mTitle.setTextSize(18);
        mContent = text(context, root);
        LinearLayout buttons = new LinearLayout(context);
        mFirstBtn = button(context, buttons);
        mSecondBtn = button(context, buttons);
        root.addView(buttons);
        mFirstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mFirstListener != null) {
                    mFirstListener.onClick();
                }
            }
        });
        mSecondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mSecondListener != null) {
                    mSecondListener.onClick();
                }
            }
        });
        setContentView(root);
    }

    private static TextView text(Context context, LinearLayout parent) {
        TextView view = new TextView(context);
        view.setTextColor(NORMAL_TEXT);
        view.setVisibility(View.GONE);
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static Button button(Context context, LinearLayout parent) {
        Button view = new Button(context);
        view.setTextColor(NORMAL_TEXT);
        view.setVisibility(View.GONE);
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public BNDialog setTitleText(CharSequence title) {
        show(mTitle, title);
        return this;
    }

    public BNDialog setContentMessage(CharSequence message) {
        show(mContent, message);
        return this;
    }

    public BNDialog setContentCenter() {
        mContent.setGravity(Gravity.CENTER);
        return this;
    }

    public BNDialog setFirstBtnText(CharSequence text) {
        show(mFirstBtn, text);
        return this;
    }

    public BNDialog setSecondBtnText(CharSequence text) {
        show(mSecondBtn, text);
        return this;
    }

    public BNDialog setFirstBtnTextColorHighLight() {
        mFirstBtn.setTextColor(HIGHLIGHT_TEXT);
        return this;
    }

    public BNDialog setSecondBtnTextColorHighLight() {
        mSecondBtn.setTextColor(HIGHLIGHT_TEXT);
        return this;
    }

    public BNDialog setOnFirstBtnClickListener(BNBaseDialog.OnNaviClickListener listener) {
        mFirstListener = listener;
        return this;
    }

    public BNDialog setOnSecondBtnClickListener(BNBaseDialog.OnNaviClickListener listener) {
        mSecondListener = listener;
        return this;
    }

    public CharSequence getContentMessage() {
        return mContent.getText();
    }

    public Button getFirstBtn() {
        return mFirstBtn;
    }

    public Button getSecondBtn() {
        return mSecondBtn;
    }
}
