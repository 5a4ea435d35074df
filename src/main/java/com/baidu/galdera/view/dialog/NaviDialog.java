/*
 * A deprecated two-button dialog with an optional title, a free content area and a list area,
 * configured through chained setters that return the dialog. initView looks up the views and hooks
 * both buttons to call their listener and then dismiss. It starts with the title and both buttons
 * hidden. The button text setters record whether each button has text and then call setBtnVisible,
 * which picks visibility and the first button's background from those flags. Focus handling builds
 * one FocusArea over the bottom bar holding both buttons and registers it with FocusManager.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.navi.style.StyleManager;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.jar.JarUtils;

@Deprecated
public class NaviDialog extends BaseDialog {

    private FrameLayout mContent;
    private FrameLayout mContentList;
    private TextView mTitleBar;
    private TextView mTitleBarList;
    private LinearLayout topContentLayout;
    private LinearLayout mLayoutContentList;
    private TextView mFirstBtn;
    private TextView mSecondBtn;
    protected View bottomBarView;
    /**
     * Listeners are read at click time, so they can be set before or after initView wires the
     * buttons; a null listener means the click only dismisses.
     */
    private ButtonClickListener firstBtnListener;
    private ButtonClickListener secondBtnListener;
    /**
     * Whether each button was last given non-null text; setBtnVisible decides from both flags
     * together.
     */
    private boolean mFirstHasText;
    private boolean mSecondHasText;

    public NaviDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.navi_dialog, null);
    }

    @Override
    protected void initView() {
        mTitleBar = (TextView) findViewById(R.id.title_bar);
        topContentLayout = (LinearLayout) findViewById(R.id.top_content);
        mContent = (FrameLayout) findViewById(R.id.content);
        mLayoutContentList = (LinearLayout) findViewById(R.id.layout_list);// 列表的LinearLayout
        mContentList = (FrameLayout) findViewById(R.id.content_list);// 添加listview
        mTitleBarList = (TextView) findViewById(R.id.title_bar_list);// 列表标题
        mFirstBtn = (TextView) findViewById(com.baidu.iov.car.R.id.first_btn);
        mSecondBtn = (TextView) findViewById(com.baidu.iov.car.R.id.second_btn);
        bottomBarView = findViewById(R.id.bottom_bar);
        // Each click calls the listener if one is set and then always dismisses;
        // setSecondBtnClickDismissless later replaces the second of these handlers.
        mFirstBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (firstBtnListener != null) {
                    firstBtnListener.onClick();
                }
                NaviDialog.this.dismiss();
            }
        });
        mSecondBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (secondBtnListener != null) {
                    secondBtnListener.onClick();
                }
                NaviDialog.this.dismiss();
            }
        });
        // The flags and the hidden state set just below agree, so both buttons stay hidden until
        // setFirstBtnText supplies text.
        mFirstHasText = false;
        mSecondHasText = false;

        applyButtonStyle();
        mTitleBar.setVisibility(View.GONE);
        mFirstBtn.setVisibility(View.GONE);
        mSecondBtn.setVisibility(View.GONE);
    }

    /**
     * 动态设置按钮样式
     */
    private void applyButtonStyle() {
        mTitleBar.setTextColor(BNStyleManager.getColor(R.color.nsdk_string_rg_comment_dialog_title));
        topContentLayout.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_dialog_top));
        mFirstBtn.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_common_dialog_left));
        mSecondBtn.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_common_dialog_right));
        mFirstBtn.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_string_rg_comment_dialog_title));
        mSecondBtn.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_string_rg_comment_dialog_title));
    }

    /**
     * null hides the title and clears it; any other string, including an empty one, shows it.
     */
    public NaviDialog setTitleText(String title) {
        if (title == null) {
            mTitleBar.setVisibility(View.GONE);
            mTitleBar.setText("", TextView.BufferType.SPANNABLE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            mTitleBar.setText(title, TextView.BufferType.SPANNABLE);
        }
        return this;
    }

    public NaviDialog setTitleText(int resId) {
        return setTitleText(getContext().getString(resId));
    }

    /**
     * Passing null marks the first button as having no text, which through setBtnVisible also
     * hides the second button.
     */
    public NaviDialog setFirstBtnText(String text) {
        if (text == null) {
            mFirstHasText = false;
            mFirstBtn.setText("", TextView.BufferType.SPANNABLE);
        } else {
            mFirstHasText = true;
            mFirstBtn.setText(text, TextView.BufferType.SPANNABLE);
        }
        setBtnVisible();
        return this;
    }

    public NaviDialog setFirstBtnText(int resId) {
        return setFirstBtnText(getContext().getString(resId));
    }

    public NaviDialog setFirstBtnTextColorHighLight() {
        mFirstBtn.setTextColor(StyleManager.getDayColor(R.color.navi_dialog_high_light));
        return this;
    }

    public NaviDialog setSecondBtnTextColorHighLight() {
        mSecondBtn.setTextColor(StyleManager.getDayColor(R.color.navi_dialog_high_light));
        return this;
    }

    public NaviDialog setSecondBtnText(String text) {
        if (text == null) {
            mSecondHasText = false;
            mSecondBtn.setText("", TextView.BufferType.SPANNABLE);
        } else {
            mSecondHasText = true;
            mSecondBtn.setText(text, TextView.BufferType.SPANNABLE);
        }
        setBtnVisible();
        return this;
    }

    public NaviDialog setSecondBtnText(int resId) {
        return setSecondBtnText(getContext().getString(resId));
    }

    /**
     * Removes any previous child first, so only the last view set is shown.
     */
    public NaviDialog setContent(View view) {
        mContent.removeAllViews();
        mContent.addView(view);
        return this;
    }

    /**
     * The width and height are applied only when mContent already has layout params; otherwise the
     * view is added and the container keeps its current size.
     */
    public NaviDialog setContent(View view, int WIDTH, int Height) {
        mContent.removeAllViews();
        FrameLayout.LayoutParams LayoutParmars = (FrameLayout.LayoutParams) mContent
                .getLayoutParams();
        if (LayoutParmars != null) {
            LayoutParmars.width = WIDTH;
            LayoutParmars.height = Height;
            mContent.setLayoutParams(LayoutParmars);
        }
        mContent.addView(view);
        return this;
    }

    /**
     * Makes the list block visible and swaps its single child; the list title is set separately
     * through setListTitleText.
     */
    public NaviDialog setContentList(View view) {
        topContentLayout.setBackgroundResource(StyleManager.getDayColor(R.drawable.transparent));
        mLayoutContentList.setVisibility(View.VISIBLE);
        mContentList.removeAllViews();
        mContentList.addView(view);
        return this;
    }

    public NaviDialog setOnFirstBtnClickListener(ButtonClickListener listener) {
        firstBtnListener = listener;
        return this;
    }

    public NaviDialog setOnSecondBtnClickListener(ButtonClickListener listener) {
        secondBtnListener = listener;
        return this;
    }

    /*
     * 第二个按钮不消失对话框
     */
    public NaviDialog setSecondBtnClickDismissless() {
        // Replaces the handler built in initView, so from now on a tap calls the listener but
        // leaves the dialog open, and no method here restores the dismissing handler. The listener
        // field is still read on each click.
        mSecondBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (secondBtnListener != null) {
                    secondBtnListener.onClick();
                }
            }
        });
        return this;
    }

    /**
     * Assumes mContent already carries FrameLayout.LayoutParams; setContentHeight has the same
     * precondition.
     */
    public NaviDialog setContentWidth(int width) {
        FrameLayout.LayoutParams layoutParmars = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        layoutParmars.width = width;
        mContent.setLayoutParams(layoutParmars);
        return this;
    }

    public NaviDialog setContentHeight(int height) {
        FrameLayout.LayoutParams layoutParmars = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        layoutParmars.height = height;
        mContent.setLayoutParams(layoutParmars);
        return this;
    }

    public NaviDialog setFirstBtnEnabled(boolean enabled) {
        mFirstBtn.setEnabled(enabled);
        return this;
    }

    public NaviDialog setSecondBtnEnabled(boolean enabled) {
        mSecondBtn.setEnabled(enabled);
        return this;
    }

    /**
     * 设置列表标题栏
     *
     * @param title
     */
    public NaviDialog setListTitleText(String title) {
        if (title == null) {
            mTitleBarList.setVisibility(View.GONE);
            mTitleBarList.setText("", TextView.BufferType.SPANNABLE);
        } else {
            mTitleBarList.setVisibility(View.VISIBLE);
            mTitleBarList.setText(title, TextView.BufferType.SPANNABLE);
        }
        // The colour and background are applied whether the list title ended up hidden or shown.
        mTitleBarList.setTextColor(StyleManager.getDayColor(R.color.navi_dialog_high_light));
        mTitleBarList.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_common_dialog_top));
        return this;
    }

    /**
     * With no first text, both buttons are hidden, even if the second has text. With only first
     * text, the first button shows alone with the single-button background. With both texts, both
     * buttons show and the first gets the left background. Example: setSecondBtnText("OK") leaves
     * both hidden; a later setFirstBtnText("Cancel") then shows both.
     */
    private void setBtnVisible() {
        if (!mFirstHasText) {
            mFirstBtn.setVisibility(View.GONE);
            mSecondBtn.setVisibility(View.GONE);
        } else if (!mSecondHasText) {
            mFirstBtn.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_common_dialog_chang));
            mFirstBtn.setVisibility(View.VISIBLE);
            mSecondBtn.setVisibility(View.GONE);
        } else {
            mFirstBtn.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_common_dialog_left));
            mFirstBtn.setVisibility(View.VISIBLE);
            mSecondBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitFocus() {
        // The area is built once and reused on later calls; the number is passed to FocusArea as
        // given, together with bottomBarView.
        if (focusArea == null) {
            focusArea = new FocusArea(bottomBarView, 9);
            focusArea.addSubView(mFirstBtn).addSubView(mSecondBtn);
        }
        focusArea.setIsDialogArea(true);
        // Registers this area as the only dialog focus area, replacing any array set before;
        // onUnInitFocus clears it again.
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{focusArea});
    }

    @Override
    public void onUnInitFocus() {
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    /**
     * Button tap callback with no arguments; it receives neither the clicked view nor the dialog.
     */
    public interface ButtonClickListener {
        void onClick();
    }

    /**
     * Created lazily in onInitFocus, and null until focus is first initialised.
     */
    private FocusArea focusArea;
}
