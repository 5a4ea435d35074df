package com.baidu.navi.teamtrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-state switch of two halves (left / right, e.g. "on" / "off"): one half is checked at a time. A tap on a
 * half checks it and tells the listener which half it was.
 */
public class StatusButton extends LinearLayout {

    public enum StatusButtonChild {
        LEFT,
        RIGHT
    }

    public interface OnStatusButtonClickListener {
        void onClick(StatusButton btn, StatusButtonChild child);
    }

    private final TextView mLeft;
    private final TextView mRight;
    private OnStatusButtonClickListener mListener;

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mLeft = addHalf(context, StatusButtonChild.LEFT);
        mRight = addHalf(context, StatusButtonChild.RIGHT);
    }

    private TextView addHalf(Context context, final StatusButtonChild child) {
        TextView half = new TextView(context);
        half.setGravity(Gravity.CENTER);
        half.setPadding(24, 8, 24, 8);
        half.setOnClickListener(v -> {
            setChecked(child);
            if (mListener != null) {
                mListener.onClick(this, child);
            }
        });
        addView(half, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return half;
    }

    private void setChecked(StatusButtonChild child) {
        mLeft.setSelected(child == StatusButtonChild.LEFT);
        mRight.setSelected(child == StatusButtonChild.RIGHT);
        mLeft.setAlpha(mLeft.isSelected() ? 1f : 0.4f);
        mRight.setAlpha(mRight.isSelected() ? 1f : 0.4f);
    }

    public void setAllButtonText(String left, String right) {
        mLeft.setText(left);
        mRight.setText(right);
    }

    public void setLeftBtnChecked() {
        setChecked(StatusButtonChild.LEFT);
    }

    public void setRightBtnChecked() {
        setChecked(StatusButtonChild.RIGHT);
    }

    public void setAllBtnClickListener(OnStatusButtonClickListener listener) {
        mListener = listener;
    }
}
