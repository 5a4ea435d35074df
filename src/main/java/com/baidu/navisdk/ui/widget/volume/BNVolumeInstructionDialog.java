/*
 * Full-screen guide dialog that explains bluetooth, wired (USB) or sound-quality problems. The
 * constructor inflates the layout and looks up its views. If inflation fails, the dialog stays
 * without content, every view field stays null, and later methods return early. show(int) records
 * the content type. show() then applies immersive styling and calls updateContent, which fills the
 * title and texts for that type. Tapping the back image hides the guide through RGViewController
 * rather than dismissing the dialog directly.
 */
package com.baidu.navisdk.ui.widget.volume;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.widget.BNCommonTitleBar;
import com.baidu.navisdk.ui.widget.BNVolumeKeyDownDialog;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNVolumeInstructionDialog extends BNVolumeKeyDownDialog implements View.OnClickListener {

    private static final String TAG = "BNVolumeInstructionDialog";
    // panelContent的类型
    public static final int PANEL_CONTENT_TYPE_BLUETOOTH = 1;
    public static final int PANEL_CONTENT_TYPE_USB = 2;
    public static final int PANEL_CONTENT_TYPE_QUITE = 3;
    /**
     * 0 matches none of the constants above, so updateContent changes nothing until show(int)
     * stores a known type.
     */
    private int mPanelContentType = 0;

    /**
     * Root of the inflated layout; null when inflation failed.
     */
    private ViewGroup mGuideView = null;
    private BNCommonTitleBar mTitleBar = null;
    /**
     * Inner panel that holds the back image; initListener does nothing if it was not found.
     */
    private ViewGroup mGuideInnerPanel;

    private TextView mProblemDiscriptionTV;
    private TextView mDiscription1TV;
    private TextView mDiscription2TV;
    private LinearLayout mSub2VolumLL;
    private TextView mSubTitle1TV;
    private TextView mSubTitle2TV;

    public BNVolumeInstructionDialog(Activity activity) {
        // Uses a translucent, title-less platform theme.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        try {
            mGuideView = (ViewGroup) JarUtils.inflate(getContext(), R.layout.nsdk_layout_rg_mapmode_bluetooth_usb_guide,
                    null);
        } catch (Exception e) {
            // The exception is swallowed, leaving the dialog with no content view.
            mGuideView = null;
        }

        if (mGuideView == null) {
            // Skips setContentView and all view lookups, so every view field stays null and the
            // later null checks turn the dialog into a no-op.
            return;
        }
        setContentView(mGuideView);
        initViews();
        initListener();
    }

    private void initViews() {
        if (mGuideView == null) {
            return;
        }

        // If a cast fails, the remaining lookups are skipped and those fields stay null; the
        // exception is swallowed.
        try {
            mTitleBar = (BNCommonTitleBar) mGuideView.findViewById(R.id.title_bar);
            if (mTitleBar != null) {
                mTitleBar.setMiddleTextVisible(true);
                mTitleBar.setMiddleTextSize(18);
                // Only the middle title is used; the right-hand text is hidden.
                mTitleBar.setRightTextVisible(false);
            }
            mGuideInnerPanel = (ViewGroup) mGuideView.findViewById(R.id.nav_view_bluetooth_usb_guide_panel);

            // 问题详细说明部分
            mProblemDiscriptionTV =  //问题描述
                    (TextView) mGuideView.findViewById(R.id.bnav_rg_bluetooth_usb_guide_problem_discription_tv);
            mDiscription1TV =  // 第零步
                    (TextView) mGuideView.findViewById(R.id.bnav_rg_bluetooth_usb_guide_fix_discription_tv);
            mDiscription2TV =  // 第一步
                    (TextView) mGuideView.findViewById(R.id.bnav_rg_bluetooth_usb_guide_still_no_volum_discription_tv);

            // Container for the second step; each content type shows or hides it.
            mSub2VolumLL =
                    (LinearLayout) mGuideView.findViewById(R.id.bnav_rg_bluetooth_usb_guide_still_no_volum_ll);
            mSubTitle1TV =  // 第零步
                    (TextView) mGuideView.findViewById(R.id.bnav_rg_bluetooth_usb_guide_subtitle_1);
            mSubTitle2TV =  // 第一步
                    (TextView) mGuideView.findViewById(R.id.bnav_rg_bluetooth_usb_guide_subtitle_2);

        } catch (Exception e) {

        }
    }

    /**
     * 初始化事件监听者回调的处理
     */
    private void initListener() {
        if (mGuideInnerPanel == null) {
            return;
        }
        mGuideInnerPanel.findViewById(R.id.left_imageview).setOnClickListener(this);
        // A clickable panel consumes touches, so taps inside it do not fall through to the views
        // behind it.
        mGuideInnerPanel.setClickable(true);

    }

    /**
     * 显示Dialog
     *
     * @param panelContentType 内容展示的类型 蓝牙、有线或声音问题
     */
    public void show(int panelContentType) {
        // Must be stored before show(), because show() calls updateContent, which reads this
        // field.
        mPanelContentType = panelContentType;
        show();
    }

    @Override
    public void show() {
        super.show();
        setImmersiveFullScreen();
        // Content is filled after the window is shown and styled, using the type recorded by
        // show(int); a plain show() reuses the last type.
        updateContent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Guards against a null view before reading its id.
        if (v == null) {
            return;
        }

        try {
            if (v.getId() == R.id.left_imageview) {
                // Only the back image reacts; hiding goes through the controller, and any
                // exception from it is swallowed.
                RGViewController.getInstance().hideBlueToothUSBGuide();
            }
        } catch (Exception e) {
        }
    }

    private void updateContent() {

        // Returns without changes if any of these four views is missing, as happens after failed
        // inflation.
        if (mTitleBar == null
                || mProblemDiscriptionTV == null
                || mDiscription1TV == null
                || mDiscription2TV == null) {
            return;
        }

        // Bluetooth has two steps, so both step sections are shown with subtitles and texts from
        // resources. A type matching no branch leaves the views exactly as the previous call set
        // them.
        if (mPanelContentType == PANEL_CONTENT_TYPE_BLUETOOTH) { //蓝牙引导

            mSub2VolumLL.setVisibility(View.VISIBLE);
            mDiscription2TV.setVisibility(View.VISIBLE);
            mSubTitle1TV.setText(JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_usb_guide_fix));
            mSubTitle2TV.setText(JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_usb_guide_still_no_volum));
            //更新标题
            mTitleBar.setMiddleText(JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_guide));

            //更新问题描述
            mProblemDiscriptionTV.setVisibility(View.VISIBLE);
            mProblemDiscriptionTV.setText(
                    JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_guide_problem_discription));
            //更新第零步的描述
            mDiscription1TV.setText(
                    JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_guide_fix_discription));
            //更新第一步的描述
            mDiscription2TV.setText(
                    JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_guide_still_no_volum_discription));
        } else if (mPanelContentType == PANEL_CONTENT_TYPE_USB) { // USB引导  无第二步引导
            // USB has no second step, so that section is hidden. The first subtitle is set from
            // resources.
            mSub2VolumLL.setVisibility(View.GONE);
            mSubTitle1TV.setText(JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_usb_guide_fix));
            // The second subtitle keeps whatever text it had before, but its container is hidden.
            mDiscription2TV.setVisibility(View.GONE);

            // Title and problem statement come from the USB-specific strings.
            mTitleBar.setMiddleText(JarUtils.getResources().getString(R.string.nsdk_string_rg_usb_guide));

            //更新问题描述
            mProblemDiscriptionTV.setVisibility(View.VISIBLE);
            mProblemDiscriptionTV.setText(
                    JarUtils.getResources().getString(R.string.nsdk_string_rg_usb_guide_problem_discription));
            mDiscription1TV.setText(
                    JarUtils.getResources().getString(R.string.nsdk_string_rg_usb_guide_fix_discription));
        } else if (mPanelContentType == PANEL_CONTENT_TYPE_QUITE) { //导航无声，声音卡顿 2条引导字段，有子引导

            // The sound-problem guide shows both sections, using literal subtitle and title
            // strings instead of resources.
            mSub2VolumLL.setVisibility(View.VISIBLE);
            mDiscription2TV.setVisibility(View.VISIBLE);
            mSubTitle1TV.setText("导航无声：");
            mSubTitle2TV.setText("导航声音卡顿：");
            //更新标题
            mTitleBar.setMiddleText("声音问题说明");

            // This type has no problem statement, so that text is hidden; the other branches make
            // it visible again.
            mProblemDiscriptionTV.setVisibility(View.GONE);

            mDiscription1TV.setText(JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_guide_quiet_sub_content_1));
            mDiscription2TV.setText(JarUtils.getResources().getString(R.string.nsdk_string_rg_bluetooth_guide_quiet_sub_content_2));
        }
    }

    /**
     * 设置全屏模式
     */
    private void setImmersiveFullScreen() {
        // Same immersive styling as the volume dialogs; nothing is changed when full screen is not
        // supported.
        if (BNavigator.getInstance().getUIAction().isSupportFullScreen()) {

            Window window = getWindow();
            // 设置状态栏颜色
            window.setStatusBarColor(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Color.TRANSPARENT : 0x2D000000);
            // 沉浸模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 6.0以上同时使用浅色状态栏
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Reads back the flags just set and ORs in the light-status-bar flag so the layout
                // flags are kept.
                getWindow().getDecorView().setSystemUiVisibility(
                        getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Required for the status bar colour set above to be drawn.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
