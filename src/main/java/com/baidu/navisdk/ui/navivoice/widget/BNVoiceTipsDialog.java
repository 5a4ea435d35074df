/*
 * Shows a bottom-anchored choice sheet, built in code rather than from a layout file: an optional
 * title, a list of text items separated by thin dividers, and a separate cancel button. Callers
 * configure it through the setters, then call build, which assembles the view tree with
 * getPopupView and installs it as the content view, and only then show it. Each tappable view
 * carries its integer position as its tag. onClick passes that tag to the registered listener and
 * closes the dialog, so the cancel button reports one past the last item.
 */
package com.baidu.navisdk.ui.navivoice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNVoiceTipsDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private Context mContext;
    private Boolean isDark = false ;
    private float darkalpha = 0.5f ;

    /**
     * Item labels. Must be set before build, since the item loop and the cancel tag both read its
     * length.
     */
    private String[] mDatas;
    /**
     * Per-item text colours, indexed like mDatas. Must be set before build; a shorter array leaves
     * the remaining items in the default blue.
     */
    private int[] mDataColors;
    private int[] mDataBgColors;
    private OnSelectItemListener mOnSelectItemListener;
    private String mTitle;

    private int mTitleColor = JarUtils.getResources().getColor(
            R.color.nsdk_voice_popup_window_title_text_color);

    private float mTitleTextSize = 14f;
    private float mItemTextSize = 20f;
    /**
     * Height in pixels shared by the title row, every item row and the cancel button.
     * setItemHeight replaces this dimension resource with a raw pixel value.
     */
    private float mItemHeight = JarUtils.getResources().getDimension(
            R.dimen.navi_dimens_58dp);

    public BNVoiceTipsDialog(Activity context) {
        super(context);
        // Builds a theme from the SDK resources with the BNDialog style and hands it to
        // JarUtils.setDialogThemeField, because the super constructor only received the activity.
        Resources.Theme theme = JarUtils.getResources().newTheme();
        theme.applyStyle(R.style.BNDialog, true);
        JarUtils.setDialogThemeField(this, theme);
        // The window fills the screen, is pinned to the bottom and has no decor padding and a
        // transparent background, so only the drawn sheet shows over the activity.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mContext = context;
        mActivity = context;

        mTitleTextSize = 14f;
        mItemTextSize = 20f;
    }

    /**
     * An outer vertical layout with 10dp side padding holds a background-styled card of title and
     * items, followed by the cancel button outside the card so it appears as a separate block.
     */
    private View getPopupView() {

        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(vlp);

        int padding = (int) dip2px(mContext, 10);
        layout.setPadding(padding, 0, padding, 0);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout view = new LinearLayout(mContext);

        view.setBackgroundResource(R.drawable.bnav_voice_popupwindow_main_item_bg);
        view.setOrientation(LinearLayout.VERTICAL);
        layout.addView(view);

        // One LayoutParams instance is shared by the title and every item row, giving each the
        // same full-width slot of mItemHeight.
        LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) mItemHeight);

        LinearLayout.LayoutParams muparam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        // The title row and its divider are only added when mTitle differs from the empty string.
        if (!"".equals(mTitle)) {
            TextView title = new TextView(mContext);
            title.setLayoutParams(llparam);
            title.setTextColor(mTitleColor);
            title.setText(mTitle);
            title.setTextSize(mTitleTextSize);
            title.setGravity(Gravity.CENTER);
            view.addView(title);
            View mr = new View(mContext);
            mr.setBackgroundColor(Color.parseColor("#EBEBEB"));
            mr.setLayoutParams(muparam);
            view.addView(mr);
        }
        for (int i = 0; i < mDatas.length; i++) {
            TextView item = new TextView(mContext);

            item.setLayoutParams(llparam);
            item.setTextColor(i < mDataColors.length ? mDataColors[i] : Color
                    .parseColor("#5698d6"));
            item.setGravity(Gravity.CENTER);
            item.setText(mDatas[i]);
            item.setTextSize(mItemTextSize);
            item.setOnClickListener(this);
            item.setTag(i);
            view.addView(item);
            // Dividers go between items only, so n items get n-1 dividers; for example, 3 items
            // yield 2.
            if (i != mDatas.length - 1) {
                View mr = new View(mContext);
                mr.setBackgroundColor(Color.parseColor("#EBEBEB"));
                mr.setLayoutParams(muparam);
                view.addView(mr);
            }
        }
        LinearLayout.LayoutParams csparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) mItemHeight);
        // The 5dp top margin separates the button from the card, and the 13dp bottom margin leaves
        // a gap at the screen edge.
        csparam.setMargins(0, (int) dip2px(mContext, 5), 0, (int) dip2px(
                mContext, 13));
        Button cancle = new Button(mContext);
        cancle.setLayoutParams(csparam);
        cancle.setBackgroundResource(R.drawable.bnav_voice_tip_window_cancel_bg);
        cancle.setTextColor(JarUtils.getResources().getColor(
                R.color.nsdk_voice_popup_window_normal_text_color));
        cancle.setText("取消");
        cancle.setTextSize(mItemTextSize);
        cancle.setOnClickListener(this);
        // the cancel button reports the index right after the last item
        cancle.setTag(mDatas.length);
        layout.addView(cancle);
        return layout;
    }

    /**
     * Uses the default display's density and rounds to the nearest pixel by adding 0.5 and
     * truncating. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28. The whole-number result
     * is returned as a float.
     */
    public static float dip2px(Context context, float dpValue) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manage = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        manage.getDefaultDisplay().getMetrics(dm);
        return (int) (dpValue * dm.density + 0.5f);
    }

    public void setDatas(String[] datas) {
        this.mDatas = datas;
    }

    public void setDataColors(int[] dataColors) {
        this.mDataColors = dataColors;
    }

    public void setScreenToDark(boolean isDark) {
        this.isDark = isDark;
    }

    public void setOnSelectItemListener(
            OnSelectItemListener onSelectItemListener) {
        this.mOnSelectItemListener = onSelectItemListener;
    }

    public void setTitle(String text) {
        this.mTitle = text;
    }

    public void setTitleTextSize(float size) {
        this.mTitleTextSize = size;
    }

    public void setItemTextSize(float size) {
        this.mItemTextSize = size;
    }

    public void setDataBgColors(int[] dataBgColors) {
        this.mDataBgColors = dataBgColors;
    }

    public void setItemHeight(int height) {
        this.mItemHeight = height;
    }

    /**
     * 
     * @Description: 设置背景颜色深度
     * @param f
     */
    public void setAlpha(float f) {
        this.darkalpha = f;
    }

    public void setTitleColor(int mTitleColor) {
        this.mTitleColor = mTitleColor;
    }

    /**
     * Reads the Integer tag set in getPopupView, so only item rows and the cancel button should
     * use this listener. The dialog is dismissed after the callback whether or not a listener is
     * set.
     */
    @Override
    public void onClick(View v) {

        if (null != mOnSelectItemListener) {
            mOnSelectItemListener.onSelectItem((Integer) v.getTag());
        }
        dismiss();
    }

    public interface OnSelectItemListener {
        public void onSelectItem(int position);
    }

    /**
     * Must run after the setters and before show. Views read the configured values when they are
     * created, so later setter calls don't change an already built sheet.
     */
    public void build() {
        View pupopView = getPopupView();
        // A very large minimum width makes the content stretch to the full window width instead of
        // wrapping its text.
        pupopView.setMinimumWidth(10000000);
        setContentView(pupopView);
    }
}
