/*
 * Builds a configurable confirmation dialog with a title, a scrollable message, an optional tips
 * line, a checkbox and one or two buttons, set up through chained setters that each return the
 * dialog. Inflation picks one of two layouts by dialog type, and initView caches the child views
 * and routes their clicks and checkbox changes to this object, which forwards them to the
 * registered callbacks. An optional countdown, chosen with setTimeFlag before show, rewrites one
 * button's label every second through a main-looper Handler. At zero it either notifies a
 * countdown listener or dismisses the dialog. On focus init, the bottom bar's visible controls
 * form one dialog focus area.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.CountDownListener;
import com.baidu.galdera.core.screen.DialogClickListener;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;

public class CommonDialog extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Dialog type that selects the alternate center layout and makes the highlight setters change
     * text color instead of the background drawable.
     */
    public static final int DIALOG_TYPE_SAMSUNG = 1;

    /**
     * 对第一个按钮文字使用定时
     */
    public static final int FLAG_FIRST_BTN_TIME = 1;

    /**
     * 对第二个按钮文字使用定时
     */
    public static final int FLAG_SECOND_BTN_TIME = 2;

    /**
     * 按钮文字不使用定时
     */
    private static final int FLAG_NONE_TIME = 0;

    /**
     * Callbacks set through the chained setters; each may stay null, and every use below checks
     * for null before calling.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    private CountDownListener mOnCountDownListener;
    private ClickCallback mOnFirstBtnClickListener;
    private ClickCallback mOnSecondBtnClickListener;
    private DialogClickListener mOnTipsClickListener;
    private ClickCallback mOnDismissListener;

    private RelativeLayout mContentLayout;
    private TextView mTitleBar;
    private TextView mMessage;
    private TextView mTipsText;
    private CheckBox mCheckBox;
    private View mBtnDivider;
    private TextView mFirstBtn;
    private TextView mSecondBtn;

    private RelativeLayout mFirstBtnLayout;
    private RelativeLayout mSecondBtnLayout;

    /**
     * This class sets no listener on it; callers reach it through getTitlebntRight.
     */
    private ImageButton mtitleButRight;
    /**
     * Holds the custom content set by diyContent; null until one of those methods is called.
     */
    private View mDiyContentView;

    /**
     * 按钮文字使用定时标志位默认为不使用计时功能
     */
    private int mTimeFlag = FLAG_NONE_TIME;

    /**
     * Defaults to false, so onInitFocus puts initial focus on the second button whenever that
     * button is shown.
     */
    private boolean mIsDefaultFocusFirstView;

    /**
     * 对按钮文字定时默认为5秒
     */
    private int mTime = 5;
    /**
     * Seconds left in the running countdown; reset from mTime on each show and decremented once
     * per MSG_TIME.
     */
    private int mTimeNum;

    /**
     * Mirrors the second button layout's visibility so onInitFocus can decide without querying the
     * view.
     */
    private boolean mShowSecondBtn = true;

    private static final int MSG_TIME = 1;
    private static final int MSG_DISMISS = 2;
    /**
     * Bound to the main looper, so ticks and delayed dismissals run on the UI thread, where the
     * views may be touched.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    // Decrement before redrawing; setTimeText then schedules the next tick or ends
                    // the countdown.
                    mTimeNum = mTimeNum - 1;
                    setTimeText();
                    break;
                case MSG_DISMISS:
                    LogUtil2.d("BaseDialog", "--MSG_DISMISS--->dismiss begin");
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int dialogType) {
        super(context, null, 0, dialogType);
    }

    @Override
    protected View createDialogContentView() {
        View dialogView = null;
        // Any type other than 1 falls back to the default layout.
        if (dialogType == DIALOG_TYPE_SAMSUNG) {
            dialogView = LayoutInflater.from(mContext).inflate(R.layout.samsung_common_dialog_center, null);
        } else {
            dialogView = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_center, null);
        }
        return dialogView;
    }

    @Override
    protected void initView() {
        mContentLayout = (RelativeLayout) findViewById(R.id.dialog_content);
        mTitleBar = (TextView) findViewById(com.baidu.iov.car.R.id.dialog_title);
        mMessage = (TextView) findViewById(R.id.dialog_message);
        // Lets long messages scroll inside the text view instead of growing the dialog.
        mMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTipsText = (TextView) findViewById(R.id.tips_textview);
        mCheckBox = (CheckBox) findViewById(R.id.content_checkbox);
        mFirstBtnLayout = (RelativeLayout) findViewById(R.id.first_btn_layout);
        mSecondBtnLayout = (RelativeLayout) findViewById(R.id.second_btn_layout);
        mFirstBtn = (TextView) findViewById(com.baidu.iov.car.R.id.first_btn);
        mSecondBtn = (TextView) findViewById(com.baidu.iov.car.R.id.second_btn);
        mBtnDivider = findViewById(R.id.temp1);
        mtitleButRight = (ImageButton) findViewById(R.id.dialog_title_bnt_right);

        // Both the button text views and their surrounding layouts report to onClick, which treats
        // either one as the same button.
        mFirstBtn.setOnClickListener(this);
        mSecondBtn.setOnClickListener(this);
        mTipsText.setOnClickListener(this);
        mFirstBtnLayout.setOnClickListener(this);
        mSecondBtnLayout.setOnClickListener(this);
        mCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checkbox changes are only forwarded; the dialog keeps no checked state of its own.
        if (this.mOnCheckedChangeListener != null) {
            this.mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public CommonDialog setContentMessage(String text) {
        // Null hides the message and clears the old text, so a reused dialog shows no stale
        // content.
        if (text == null) {
            mMessage.setVisibility(View.GONE);
            mMessage.setText("", TextView.BufferType.SPANNABLE);
        } else {
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(text, TextView.BufferType.SPANNABLE);
        }
        return this;
    }

    public CommonDialog setContentMessage(int strId) {
        return setContentMessage(mContext.getResources().getString(strId));
    }

    public CommonDialog setTipsText(CharSequence text) {
        // Same null rule as the message: the tips line is hidden and emptied.
        if (text == null) {
            mTipsText.setVisibility(View.GONE);
            mTipsText.setText("", TextView.BufferType.SPANNABLE);
        } else {
            mTipsText.setVisibility(View.VISIBLE);
            mTipsText.setText(text, TextView.BufferType.SPANNABLE);
        }
        return this;
    }

    public CommonDialog setTipsText(int strId) {
        return setTipsText(mContext.getResources().getString(strId));
    }

    public CommonDialog setTipsColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // caller must pass a format it accepts, such as a hex color string.
        mTipsText.setTextColor(Color.parseColor(color));
        return this;
    }

    public CommonDialog setContentMessageColor(String color) {
        mMessage.setTextColor(Color.parseColor(color));
        return this;
    }

    public CommonDialog setTitleText(String text) {
        // Null leaves the current title and its visibility untouched rather than hiding it.
        if (text != null) {
            mTitleBar.setText(text);
            mTitleBar.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Same effect as setCheckBoxText; setting any label also makes the checkbox visible.
     */
    public CommonDialog setCheckBoxTitle(String text) {
        mCheckBox.setText(text);
        mCheckBox.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setCheckBoxTitle(int strId) {
        setCheckBoxTitle(mContext.getString(strId));
        return this;
    }

    public CommonDialog setTitleText(int strId) {
        return setTitleText(mContext.getString(strId));
    }

    public CommonDialog setCheckBoxText(int strId) {
        return setCheckBoxText(mContext.getString(strId));
    }

    public CommonDialog setCheckBoxText(String text) {
        mCheckBox.setText(text);
        mCheckBox.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setFirstBtnText(String text) {
        mFirstBtn.setText(text);
        mFirstBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setFirstBtnText(int strId) {
        return setFirstBtnText(mContext.getResources().getString(strId));
    }

    public CommonDialog setSecondBtnText(String text) {
        // Null is ignored; non-null text turns on the second button layout, its label and the
        // divider together.
        if (text != null) {
            this.setShowSecondBtn(true);
            mSecondBtn.setText(text);
            mSecondBtn.setVisibility(View.VISIBLE);
            mBtnDivider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setSecondBtnText(int strId) {
        return setSecondBtnText(mContext.getResources().getString(strId));
    }

    public CommonDialog setFirstBtnTextColorHighLight() {
        // Type 1 tints the label with a fixed color; other types swap in a selector background
        // instead.
        if (dialogType == DIALOG_TYPE_SAMSUNG) {
            mFirstBtn.setTextColor(Color.parseColor("#3E91FF"));
        } else {
            mFirstBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_public_selector));
        }
        return this;
    }

    public CommonDialog setSecondBtnTextColorHighLight() {
        if (dialogType == DIALOG_TYPE_SAMSUNG) {
            mSecondBtn.setTextColor(Color.parseColor("#3E91FF"));
        } else {
            mSecondBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_button_public_selector));
        }
        return this;
    }

    public CommonDialog setFirstBtnEnabled(boolean enabled) {
        mFirstBtn.setEnabled(enabled);
        return this;
    }

    public CommonDialog setSecondBtnEnabled(boolean enabled) {
        mSecondBtn.setEnabled(enabled);
        return this;
    }

    /**
     * Only the layout is toggled here; the divider shown by setSecondBtnText keeps its visibility.
     */
    public CommonDialog setShowSecondBtn(boolean show) {
        this.mShowSecondBtn = show;
        mSecondBtnLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
        return this;
    }

    public CommonDialog setOnFirstBtnClickListener(ClickCallback listener) {
        this.mOnFirstBtnClickListener = listener;
        return this;
    }

    public CommonDialog setOnSecondBtnClickListener(ClickCallback listener) {
        this.mOnSecondBtnClickListener = listener;
        return this;
    }

    public CommonDialog setOnTipsClickListener(DialogClickListener listener) {
        this.mOnTipsClickListener = listener;
        return this;
    }

    public CommonDialog setOnDismissListener(ClickCallback listener) {
        this.mOnDismissListener = listener;
        return this;
    }

    public CommonDialog setOnCountDownListener(CountDownListener listener) {
        this.mOnCountDownListener = listener;
        return this;
    }

    public TextView getContentView() {
        return mMessage;
    }

    /**
     * 获取标题右侧按钮
     *
     * @return 标题右侧按钮
     */
    public ImageButton getTitlebntRight() {
        return mtitleButRight;
    }

    public View getDiyContentView() {
        return mDiyContentView;
    }

    /**
     * add自定义view
     *
     * @param view 自定义view
     * @return CommonDialog
     */
    public CommonDialog diyContent(View view) {
        // Replaces whatever the content layout holds; the new view gets full width and its own
        // height.
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(mLayoutParams);
        mContentLayout.addView(view);
        mDiyContentView = view;
        return this;
    }

    /**
     * add自定义layout
     *
     * @param layout 自定义layout
     * @return CommonDialog
     */
    public CommonDialog diyContent(int layout) {
        mContentLayout.removeAllViews();
        // With a non-null root, View.inflate attaches the layout and returns the root, so
        // mDiyContentView here is mContentLayout itself rather than the inflated child.
        mDiyContentView = View.inflate(mContext, layout, mContentLayout);
        return this;
    }

    /**
     * 设置对某个按钮文字定时
     *
     * @param timeFlag 定时传参
     */
    public CommonDialog setTimeFlag(int timeFlag) {
        // Resets the duration to 5 seconds, discarding any time set earlier with the two-argument
        // form.
        mTimeFlag = timeFlag;
        mTime = 5;
        return this;
    }

    /**
     * 设置对某个按钮文字定时
     *
     * @param timeFlag 定时传参
     */
    public CommonDialog setTimeFlag(int timeFlag, int time) {
        // Both values are read only in show and setTimeText, so call this before show for it to
        // affect the next countdown.
        mTimeFlag = timeFlag;
        mTime = time;
        return this;
    }

    /**
     * 设置内容文字的对齐方式
     *
     * @param gravity 对齐方式
     * @return CommonDialog
     */
    public CommonDialog setContentGravity(int gravity) {
        mMessage.setGravity(gravity);
        return this;
    }

    @Override
    public void show(Screen screen) {
        super.show(screen);
        // Restart the count from the configured duration, and drop a dismissal still queued from a
        // previous countdown before drawing the first label.
        mTimeNum = mTime;
        mHandler.removeMessages(MSG_DISMISS);
        setTimeText();
    }

    @Override
    public void dismiss() {
        // The dismiss callback runs after the base dismissal; on a button click it fires after
        // that button's own callback.
        super.dismiss();
        if (mOnDismissListener != null) {
            mOnDismissListener.onClick();
        }
        // Pending ticks and any queued MSG_DISMISS are dropped.
        mHandler.removeMessages(MSG_TIME);
        mHandler.removeMessages(MSG_DISMISS);
        LogUtil2.d("BaseDialog", "-3---->dismiss begin");
    }

    private void setTimeText() {
        TextView tv = null;
        // Any flag other than 1 or 2, including the default 0, leaves both labels untouched and
        // starts no timer.
        if (mTimeFlag == FLAG_FIRST_BTN_TIME) {
            tv = mFirstBtn;
        } else if (mTimeFlag == FLAG_SECOND_BTN_TIME) {
            tv = mSecondBtn;
        }

        if (tv == null) {
            return;
        }

        String sourceText = tv.getText().toString();
        // An opening parenthesis after the first character means a suffix is taken as present and
        // rewritten in place; one at index 0, or none at all, means a new suffix is appended. For
        // example, label OK with mTimeNum 3 becomes OK(3s), and the next tick rewrites it to
        // OK(2s).
        if (sourceText.lastIndexOf("(") > 0) {
            // The pattern matches a parenthesised count of digits followed by s, with an optional
            // minus, so a negative count such as (-1s) is also replaced.
            tv.setText(sourceText.replaceAll("[(](-)?\\d+[s][)]", "(" + mTimeNum + "s)"));
        } else {
            tv.setText(sourceText + "(" + mTimeNum + "s)");
        }

        // Trace with mTime 3: OK(3s), OK(2s), OK(1s), OK(0s) one second apart. At 0 the listener
        // gets onCountDown(0); with no listener, the dialog dismisses one second later, about four
        // seconds after show. A zero or negative mTime goes straight to the end branch.
        if (mTimeNum > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        } else {
            if (mOnCountDownListener != null) {
                mOnCountDownListener.onCountDown(mTimeNum);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 1000);
            }
        }
    }

    /**
     * Expose the button views for styling beyond what the setters offer.
     */
    public TextView getmFirstBtn() {
        return mFirstBtn;
    }

    public TextView getmSecondBtn() {
        return mSecondBtn;
    }

    @Override
    public void onInitFocus() {
        // Only views visible at this moment join the area, so tips or checkbox text set after
        // focus init is not reachable by focus.
        FocusArea bottomFocusArea = new FocusArea(findViewById(R.id.bottom_bar), 11);
        if (mTipsText != null && mTipsText.isShown()) {
            bottomFocusArea.addSubView(mTipsText);
        }
        if (mCheckBox != null && mCheckBox.isShown()) {
            bottomFocusArea.addSubView(mCheckBox);
        }
        mFirstBtnLayout.setTag("focus_handle_self");
        mSecondBtnLayout.setTag("focus_handle_self");
        bottomFocusArea.addSubView(mFirstBtnLayout);
        if (mShowSecondBtn) {
            bottomFocusArea.addSubView(mSecondBtnLayout);
        }
        bottomFocusArea.setIsDialogArea(true);
        bottomFocusArea.setDefaultViewFirst(true);
        // The first button gets focus only when setDefaultFocusFirstView(true) was called or the
        // second button is hidden; otherwise the second button does.
        View defaultFocusView = mFirstBtnLayout;
        if (!this.mIsDefaultFocusFirstView && mShowSecondBtn) {
            defaultFocusView = mSecondBtnLayout;
        }
        bottomFocusArea.setDefaultFocusView(defaultFocusView);
        // Registers this single area as the dialog's focus areas.
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{bottomFocusArea});
    }

    public CommonDialog setDefaultFocusFirstView(boolean defaultFocusFirstView) {
        this.mIsDefaultFocusFirstView = defaultFocusFirstView;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Text view and layout ids share a branch, so a click on either runs the callback once
            // and then dismisses, and mOnDismissListener fires inside dismiss after the button
            // callback.
            case com.baidu.iov.car.R.id.first_btn:
            case R.id.first_btn_layout:
                if (mOnFirstBtnClickListener != null) {
                    mOnFirstBtnClickListener.onClick();
                }
                dismiss();
                LogUtil2.d("BaseDialog", "-onClick1--->dismiss begin");
                break;
            case com.baidu.iov.car.R.id.second_btn:
            case R.id.second_btn_layout:
                if (mOnSecondBtnClickListener != null) {
                    mOnSecondBtnClickListener.onClick();
                }
                dismiss();
                LogUtil2.d("BaseDialog", "-onClick2---->dismiss begin");
                break;
            // The tips text only notifies its listener and keeps the dialog open.
            case R.id.tips_textview:
                if (mOnTipsClickListener != null) {
                    mOnTipsClickListener.onClick(this);
                }
                break;
            default:
                break;
        }
    }
}
