/*
 * A confirmation dialog with a title, a message body that can be replaced by custom content, and
 * up to two buttons, each of which runs its optional callback and then closes the dialog. The
 * setters return the dialog so calls can be chained, and they need the views looked up in
 * initView. When a time flag is set, show starts a countdown shown as an "(Ns)" suffix on the
 * chosen button. mHandler advances the countdown once a second, and at zero it either notifies the
 * CountDownListener or closes the dialog. onInitFocus registers both buttons as one dialog focus
 * area.
 */
package com.baidu.navi.teamtrip.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.CountDownListener;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.view.dialog.BaseDialog;

public class LionComfirmDialog extends BaseDialog {


    private TextView mTitleBar;
    private TextView mMessage;
    private TextView mFirstBtn;
    private TextView mSecondBtn;
    private RelativeLayout mContentLayout;
    private View mBtnDivider;

    private ClickCallback mOnFirstBtnClickListener;
    private ClickCallback mOnSecondBtnClickListener;
    private CountDownListener mOnCountDownListener;

    /**
     * Values passed to setTimeFlag that pick which button carries the countdown suffix.
     */
    public static final int FLAG_FIRST_BTN_TIME = 1;
    public static final int FLAG_SECOND_BTN_TIME = 2;
    /**
     * The default: with this flag setTimeText returns at once, so no countdown runs.
     */
    private static final int FLAG_NONE_TIME = 0;
    private static final int MSG_TIME = 1;
    private static final int MSG_DISMISS = 2;

    /**
     * Set by either diyContent overload and returned by getDiyContentView.
     */
    private View mDiyContentView;

    /**
     * Seconds left in the current countdown. show copies mTime into it and each MSG_TIME takes one
     * off.
     */
    private int mTimeNum;
    private int mTimeFlag = FLAG_NONE_TIME;
    private int mTime = 5;

    /**
     * Starts false, so the second button gets default focus unless setDefaultFocusFirstView(true)
     * is called.
     */
    private boolean mIsDefaultFocusFirstView;

    private ImageButton mtitleButRight;


    public LionComfirmDialog(Context context) {
        super(context);
    }

    /**
     * 创建自定义对话框.
     */
    @Override
    protected View createDialogContentView() {
        // With a null root, the root element's layout attributes are not turned into LayoutParams
        // here.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.team_common_dialog_center, null);

        return contentView;
    }

    /**
     * 初始化对话内容框.
     */
    @Override
    protected void initView() {

        // The setters below read these fields without null checks, so this lookup must have run
        // before any of them is called.
        mContentLayout = (RelativeLayout) findViewById(R.id.dialog_content);
        mTitleBar = (TextView) findViewById(com.baidu.iov.car.R.id.dialog_title);
        mMessage = (TextView) findViewById(R.id.dialog_content_body);
        mFirstBtn = (TextView) findViewById(com.baidu.iov.car.R.id.first_btn);
        mSecondBtn = (TextView) findViewById(com.baidu.iov.car.R.id.second_btn);
        mBtnDivider = findViewById(R.id.temp1);
        mtitleButRight = (ImageButton) findViewById(R.id.dialog_title_bnt_right);

        // The callback runs first, and the dialog is dismissed whether or not a callback is set.
        mFirstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnFirstBtnClickListener) {
                    mOnFirstBtnClickListener.onClick();
                }
                dismiss();
            }
        });
        mSecondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnSecondBtnClickListener) {
                    mOnSecondBtnClickListener.onClick();
                }
                dismiss();
            }
        });
    }


    public LionComfirmDialog setContentMessage(String message) {
        // Only null hides the body; an empty string keeps it visible with no text.
        if (null == message) {
            mMessage.setVisibility(View.GONE);
            // SPANNABLE stores the text as a Spannable, so callers of getContentView can add spans
            // to it later.
            mMessage.setText("", TextView.BufferType.SPANNABLE);
        } else {
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(message, TextView.BufferType.SPANNABLE);
        }

        return this;
    }

    public LionComfirmDialog setContentMessage(int resId) {
        String message = mContext.getString(resId);
        return setContentMessage(message);
    }

    /**
     * The title is made visible here and nothing in this class hides it again.
     */
    public LionComfirmDialog setTitleText(String value) {
        mTitleBar.setText(value);
        mTitleBar.setVisibility(View.VISIBLE);
        return this;
    }
    public LionComfirmDialog setTitleText(int resId) {
        String message = mContext.getString(resId);
        return setTitleText(message);
    }

    public LionComfirmDialog setFirstBtnText(String text) {
        mFirstBtn.setText(text);
        mFirstBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public LionComfirmDialog setFirstBtnText(int resId) {
        String text = mContext.getString(resId);
        return setFirstBtnText(text);
    }

    /**
     * The divider between the buttons is shown only once a second-button label is set.
     */
    public LionComfirmDialog setSecondBtnText(String text) {
        mSecondBtn.setText(text);
        mSecondBtn.setVisibility(View.VISIBLE);
        mBtnDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public LionComfirmDialog setSecondBtnText(int resId) {
        String text = mContext.getString(resId);
        return setSecondBtnText(text);
    }

    public LionComfirmDialog setFirstBtnTextColorHighLight() {
        mFirstBtn.setTextColor(getColorBySkin(com.baidu.wechat.R.color.cl_other_c_highlight));
        return this;
    }
    public LionComfirmDialog setSecondBtnTextColorHighLight() {
        mSecondBtn.setTextColor(getColorBySkin(com.baidu.wechat.R.color.cl_other_c_highlight));
        return this;
    }
    public LionComfirmDialog setFirstBtnEnabled(boolean enabled) {
        mFirstBtn.setEnabled(enabled);
        return this;
    }
    public LionComfirmDialog setSecondBtnEnabled(boolean enabled) {
        mSecondBtn.setEnabled(enabled);
        return this;
    }
    public LionComfirmDialog setOnFirstBtnClickListener(ClickCallback listener) {
        mOnFirstBtnClickListener = listener;
        return this;
    }

    public LionComfirmDialog setOnSecondBtnClickListener(ClickCallback listener) {
        mOnSecondBtnClickListener = listener;
        return this;
    }

    public LionComfirmDialog setOnCountDownListener(CountDownListener listener) {
        mOnCountDownListener = listener;
        return this;
    }

    /**
     * 获取消息文本框.
     */
    public TextView getContentView() {
        return mMessage;
    }
    /**
     * 获取标题栏右侧按钮.
     */
    public ImageButton getTitlebntRight() {
        return mtitleButRight;
    }

    public View getDiyContentView() {
        return mDiyContentView;
    }

    /**
     * 自定义内容
     */
    public LionComfirmDialog diyContent(View view) {
        // Every existing child of the content area is removed first, so each call replaces the
        // content instead of adding to it.
        mContentLayout.removeAllViews();
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        mContentLayout.addView(view);
        mDiyContentView = view;
        return this;
    }

    /**
     * 自定义内容
     */
    public LionComfirmDialog diyContent(int layoutId) {
        mContentLayout.removeAllViews();
        // View.inflate with a non-null root attaches the layout and returns the root, so
        // mDiyContentView here is mContentLayout itself, not the inflated layout's top view.
        mDiyContentView = View.inflate(mContext, layoutId, mContentLayout);
        return this;
    }

    /**
     * 开启倒计时
     */
    public LionComfirmDialog setTimeFlag(int flag) {
        // This overload always resets the countdown length to 5 seconds.
        mTimeFlag = flag;
        mTime = 5;
        return this;
    }

    /**
     * time is the starting number of seconds. With 0, show labels the button "(0s)" and ends the
     * countdown on the first pass.
     */
    public LionComfirmDialog setTimeFlag(int flag, int time) {
        mTimeFlag = flag;
        mTime = time;
        return this;
    }

    /**
     * 设置内容对齐方式
     */
    public LionComfirmDialog setContentGravity(int gravity) {
        mMessage.setGravity(gravity);
        return this;
    }

    @Override
    public void show(Screen parentScreen) {
        super.show(parentScreen);
        // Each show restarts from the full length and drops a close that is still queued from an
        // earlier countdown.
        mTimeNum = mTime;
        mHandler.removeMessages(MSG_DISMISS);
        setTimeText();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops any pending tick and queued close so the countdown stops once the dialog is closed.
        mHandler.removeMessages(MSG_TIME);
        mHandler.removeMessages(MSG_DISMISS);
    }

    /**
     * Example: the first button reads "OK" and mTime is 3. show writes "OK(3s)" and posts
     * MSG_TIME. One second later the tick turns "(3s)" into "(2s)", and so on down to "OK(0s)".
     * Then the listener gets 0, or MSG_DISMISS closes the dialog a second later.
     */
    private void setTimeText() {
        TextView target = null;
        if (mTimeFlag == FLAG_FIRST_BTN_TIME) {
            target = mFirstBtn;
        } else if (mTimeFlag == FLAG_SECOND_BTN_TIME) {
            target = mSecondBtn;
        }
        if (null == target) {
            return;
        }
        String text = target.getText().toString();
        int timeIndex = text.lastIndexOf("(");
        // A "(" after the first character means a suffix is already there, so the regex swaps "(",
        // an optional "-", digits and "s)" for the new count. Otherwise the suffix is appended.
        if (timeIndex > 0) {
            text = text.replaceAll("[(](-)?\\d+[s][)]", "(" + mTimeNum + "s)");
            target.setText(text);
        } else {
            target.setText(text + "(" + mTimeNum + "s)");
        }

        if (mTimeNum > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        } else {
            // With a listener set, the countdown does not close the dialog; the listener gets 0
            // and decides.
            if (null != mOnCountDownListener) {
                mOnCountDownListener.onCountDown(mTimeNum);
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS, 1000);
            }
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the dialog, so the ticks
     * and the close run on that thread.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    mTimeNum--;
                    setTimeText();
                    break;
                case MSG_DISMISS:
                    dismiss();
                    break;
            }
        }
    };

    public TextView getmFirstBtn() {
        return mFirstBtn;
    }

    public TextView getmSecondBtn() {
        return mSecondBtn;
    }

    @Override
    public void onInitFocus() {
        // FocusArea wraps the bottom bar view that holds both buttons.
        FocusArea bottomArea = new FocusArea(findViewById(R.id.bottom_bar), 11);
        //按钮自行处理焦点
        mFirstBtn.setTag("focus_handle_self");
        mSecondBtn.setTag("focus_handle_self");
        //添加需要获取焦点的view
        bottomArea.addSubView(mFirstBtn).addSubView(mSecondBtn);
        bottomArea.setIsDialogArea(true);
        bottomArea.setDefaultViewFirst(true);
        // Picks the default-focus button from the flag set through setDefaultFocusFirstView.
        bottomArea.setDefaultFocusView(mIsDefaultFocusFirstView ? mFirstBtn : mSecondBtn);

        // Registers this bottom area as the only focus item for the dialog.
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{bottomArea});
    }

    /**
     * 设置默认焦点
     *
     * @param isFirstDefaultFocus true 默认首个按钮获取焦点 false 默认第二个按钮获取焦点
     */
    public LionComfirmDialog setDefaultFocusFirstView(boolean isFirstDefaultFocus) {
        mIsDefaultFocusFirstView = isFirstDefaultFocus;
        return this;
    }
}
