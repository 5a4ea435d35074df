/*
 * A centred dialog with a title, a message or a text input, and up to two buttons, configured
 * through setters that return this for chaining. Most setters touch views looked up in initView,
 * so that must have run first. A click on either a button or its surrounding layout runs that
 * button's optional callback and then dismiss, which does nothing while dismissing is disabled.
 * Focus init builds a bottom-bar area of the two button layouts, and default focus goes to the
 * second one unless setDefaultFocusFirstView(true) was called.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;

public class CustomCommonDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTitleBar;
    private TextView mMessage;
    private TextView mFirstBtn;
    private View mBtnDivider;
    private TextView mSecondBtn;
    private EditText mInputEt;
    private RelativeLayout mContentLayout;

    /**
     * The layouts around the two buttons; they are clickable too, and their clicks count the same
     * as clicks on the buttons.
     */
    private RelativeLayout firstBtnLayout, secondBtnLayout;

    /**
     * Optional; while a callback is null, clicking its button only dismisses.
     */
    private ClickCallback mOnFirstBtnClickListener;
    private ClickCallback mOnSecondBtnClickListener;

    private ImageButton mtitleButRight;
    // true 表示下次显示Dialog 时，关心第一个View这一侧
    // false 表示下次显示Dialog 时，关心第二个View这一侧,默认
    private boolean mIsDefaultFocusFirstView = false;

    public CustomCommonDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.common_dialog_center, null);
    }

    @Override
    protected void initView() {
        mContentLayout = (RelativeLayout) findViewById(R.id.dialog_content);
        // The title and button ids come from the com.baidu.iov.car R class and the rest from the
        // app's R, which is why onClick matches ids from both.
        mTitleBar = (TextView) findViewById(com.baidu.iov.car.R.id.dialog_title);
        mMessage = (TextView) findViewById(R.id.dialog_message);
        firstBtnLayout = (RelativeLayout) findViewById(R.id.first_btn_layout);
        secondBtnLayout = (RelativeLayout) findViewById(R.id.second_btn_layout);
        mFirstBtn = (TextView) findViewById(com.baidu.iov.car.R.id.first_btn);
        mSecondBtn = (TextView) findViewById(com.baidu.iov.car.R.id.second_btn);
        mBtnDivider = findViewById(R.id.temp1);
        mtitleButRight = (ImageButton) findViewById(R.id.dialog_title_bnt_right);
        mInputEt = (EditText) findViewById(R.id.input_et);

        // The buttons and their layouts all route through onClick below.
        mFirstBtn.setOnClickListener(this);
        mSecondBtn.setOnClickListener(this);
        firstBtnLayout.setOnClickListener(this);
        secondBtnLayout.setOnClickListener(this);
    }

    public CustomCommonDialog setContentMessage(String strMsg) {
        // Only null hides the message; an empty string leaves it visible with no text.
        if (strMsg == null) {
            mMessage.setVisibility(View.GONE);
            mMessage.setText("", TextView.BufferType.SPANNABLE);
        } else {
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(strMsg, TextView.BufferType.SPANNABLE);
        }
        return this;
    }

    public CustomCommonDialog setEditTextVisible() {
        // Swaps the message for the input field and shows the divider.
        mMessage.setVisibility(View.GONE);
        mInputEt.setVisibility(View.VISIBLE);
        mBtnDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public String getEtInputContent() {
        String str = mInputEt.getText().toString();
        return str;
    }

    public CustomCommonDialog setContentMessage(int resId) {
        // Each resource-id overload resolves the string and delegates to its String version.
        return setContentMessage(mContext.getString(resId));
    }

    public CustomCommonDialog setTitleText(String strMsg) {
        mTitleBar.setText(strMsg);
        // Setting any title also makes the title view visible.
        mTitleBar.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomCommonDialog setTitleText(int resId) {
        return setTitleText(mContext.getString(resId));
    }

    public CustomCommonDialog setFirstBtnText(String strMsg) {
        mFirstBtn.setText(strMsg);
        mFirstBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomCommonDialog setFirstBtnText(int resId) {
        return setFirstBtnText(mContext.getString(resId));
    }

    public CustomCommonDialog setSecondBtnText(String strMsg) {
        mSecondBtn.setText(strMsg);
        mSecondBtn.setVisibility(View.VISIBLE);
        // Showing the second button also shows the divider between the buttons; the input mode in
        // setEditTextVisible shows it too.
        mBtnDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomCommonDialog setSecondBtnText(int resId) {
        return setSecondBtnText(mContext.getString(resId));
    }

    public CustomCommonDialog setFirstBtnTextColorHighLight() {
        // Replaces the button background with the positive selector drawable rather than setting a
        // text colour.
        mFirstBtn.setBackground(mContext.getDrawable(R.drawable.com_positive_item_selector));
        return this;
    }

    public CustomCommonDialog setSecondBtnTextColorHighLight() {
        mSecondBtn.setBackground(mContext.getDrawable(R.drawable.com_positive_item_selector));
        return this;
    }

    public CustomCommonDialog setFirstBtnEnabled(boolean enabled) {
        mFirstBtn.setEnabled(enabled);
        return this;
    }

    public CustomCommonDialog setSecondBtnEnabled(boolean enabled) {
        mSecondBtn.setEnabled(enabled);
        return this;
    }

    public CustomCommonDialog setOnFirstBtnClickListener(ClickCallback listener) {
        mOnFirstBtnClickListener = listener;
        return this;
    }

    public CustomCommonDialog setOnSecondBtnClickListener(ClickCallback listener) {
        mOnSecondBtnClickListener = listener;
        return this;
    }

    public TextView getContentView() {
        return mMessage;
    }

    public CustomCommonDialog setContentGravity(int gravity) {
        mMessage.setGravity(gravity);
        return this;
    }

    @Override
    public void show(Screen nowScreen) {
        super.show(nowScreen);
    }

    /**
     * While this is true, dismiss does nothing, including the dismiss after a button click; the
     * callbacks still run.
     */
    private boolean dismissDisabled;

    public void setDismissDlgState(boolean isDisabled) {
        dismissDisabled = isDisabled;
    }

    @Override
    public void dismiss() {
        if (!dismissDisabled) {
            super.dismiss();
        }
    }

    public TextView getmFirstBtn() {
        return mFirstBtn;
    }

    public TextView getmSecondBtn() {
        return mSecondBtn;
    }

    @Override
    public void onInitFocus() {
        FocusArea focusArea = new FocusArea(findViewById(R.id.bottom_bar), 11);
        firstBtnLayout.setTag("focus_handle_self");
        secondBtnLayout.setTag("focus_handle_self");
        focusArea.addSubView(firstBtnLayout).addSubView(secondBtnLayout);
        focusArea.setIsDialogArea(true);
        focusArea.setDefaultViewFirst(true);
        // For example, with the default false, focus starts on the second button layout; after
        // setDefaultFocusFirstView(true) it starts on the first.
        focusArea.setDefaultFocusView(mIsDefaultFocusFirstView ? firstBtnLayout : secondBtnLayout);
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{focusArea});
    }

    public CustomCommonDialog setDefaultFocusFirstView(boolean isDefaultFirst) {
        mIsDefaultFocusFirstView = isDefaultFirst;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both the button id and its layout id lead to the same case, so clicking either area
        // behaves the same.
        switch (v.getId()) {
            case com.baidu.iov.car.R.id.first_btn:
            case R.id.first_btn_layout:
                if (mOnFirstBtnClickListener != null) {
                    mOnFirstBtnClickListener.onClick();
                }
                // The callback runs before dismiss, and dismiss is skipped while dismissing is
                // disabled.
                dismiss();
                break;
            case com.baidu.iov.car.R.id.second_btn:
            case R.id.second_btn_layout:
                if (mOnSecondBtnClickListener != null) {
                    mOnSecondBtnClickListener.onClick();
                }
                dismiss();
                break;
            // Clicks from any other view are ignored.
            default:
        }

    }
}
