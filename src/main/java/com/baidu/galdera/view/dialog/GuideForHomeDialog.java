/*
 * Runs a two-step guide over the whole display. The first step shows the navigation layout with a
 * next button, and the second shows the radio layout with a confirm button. show starts step 0,
 * and each step schedules mRunnable, so a step moves on by itself after DISPLAY_DURATION or sooner
 * on a click. Moving past the last step stores false in preferences and dismisses the dialog.
 * config places the two layouts at coordinates the caller gives, and the focus hooks register the
 * button area as the new-feature dialog area.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.util.PreferenceUtil2;

public class GuideForHomeDialog extends BaseDialog  implements View.OnClickListener{

    private static final int DISPLAY_DURATION = 8000; // 8s

    private static final int STEP_COUNT = 2;

    private static final int STEP_NAVI = 0;
    private static final int STEP_RADIO = 1;

    private RelativeLayout mWrapperLayout;
    private RelativeLayout mNaviLayout;
    private RelativeLayout mRadioLayout;

    private ImageView mNextButton;
    private ImageView mConfirmButton;

    /**
     * Posted on the inherited mHandler. It runs the same advance as a click, so both paths share
     * mCurrentIndex.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            showNextStep();
        }
    };

    /**
     * Index of the next step to show. It grows past STEP_COUNT - 1 to trigger finishGuide and is
     * never reset, so a second show on the same instance continues from where it stopped.
     */
    private int mCurrentIndex = 0;

    private FocusArea mFocusArea;

    public GuideForHomeDialog(Context parent) {
        super(parent);
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_guide_for_home, null);
    }

    @Override
    protected void initView() {
        mWrapperLayout = (RelativeLayout) findViewById(R.id.wrapper_layout_rlt);
        mNaviLayout = (RelativeLayout) findViewById(R.id.navi_layout_rlt);
        mRadioLayout = (RelativeLayout) findViewById(R.id.radio_layout_rlt);
        mNextButton = (ImageView) findViewById(R.id.bottom_next_btn);
        mConfirmButton = (ImageView) findViewById(R.id.bottom_confirm_btn);
        mWrapperLayout.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
    }

    @Override
    public void show(Screen screen){
        super.show(screen);
        showNextStep();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_confirm_btn:
            case R.id.bottom_next_btn:
            // A tap on the backdrop also counts as next, and on the last step any of the three
            // finishes the guide.
            case R.id.wrapper_layout_rlt:
                skipToNextStep();
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitFocus() {
        if (mNextButton == null || mConfirmButton == null) {
            return;
        }
        if (mFocusArea == null) {
            // Built once and reused; the two buttons are never visible at the same time, see
            // showStepLayout.
            mFocusArea = new FocusArea(findViewById(R.id.wrapper_layout_rlt), 12);
            mFocusArea.addSubView(mNextButton).addSubView(mConfirmButton);
        }
        mFocusArea.setIsDialogArea(true);
        FocusManager.getInstance().setNewFeatureDialogArea(mFocusArea);
    }

    @Override
    public void onUnInitFocus() {
        FocusManager.getInstance().clearNewFeatureDialogArea();
    }

    @Override
    protected int getCustomWidth() {
        return DisplayUtil.getInstance().getWidthPixels();
    }

    @Override
    public int getCustomHeight() {
        return DisplayUtil.getInstance().getHeightPixels();
    }

    /**
     *
     * @param position1
     *      position of the navi layout: int[0] -- x, int[1] -- y
     * @param position2
     *      position of the radio layout: int[0] -- x, int[1] -- y
     */
    public void config(int[] position1, int[] position2) {
        if (position1 == null ||position1.length < 2) {
            return;
        }

        if (position2 == null ||position2.length < 2) {
            return;
        }
        ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams
                (mNaviLayout.getLayoutParams());
        // The right margin stays 0 and the bottom margin is y plus the copied height. For
        // position1 {100, 200} and a height of 50, the margins become 100, 200, 0, 250.
        margin1.setMargins(position1[0], position1[1], 0, position1[1]+margin1.height);
        // The new RelativeLayout params keep the copied width, height and these margins but no
        // layout rules, since the intermediate MarginLayoutParams holds none.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(margin1);
        mNaviLayout.setLayoutParams(layoutParams1);

        ViewGroup.MarginLayoutParams margin2 = new ViewGroup.MarginLayoutParams
                (mRadioLayout.getLayoutParams());
        margin2.setMargins(position2[0], position2[1], 0, position2[1] + margin2.height);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(margin2);
        mRadioLayout.setLayoutParams(layoutParams2);
    }

    private void showStepLayout(int index) {
        switch (index) {
            case STEP_NAVI:
                mNaviLayout.setVisibility(View.VISIBLE);
                mRadioLayout.setVisibility(View.GONE);
                mNextButton.setVisibility(View.VISIBLE);
                mConfirmButton.setVisibility(View.GONE);
                break;
            case STEP_RADIO:
                mRadioLayout.setVisibility(View.VISIBLE);
                mNaviLayout.setVisibility(View.GONE);
                mNextButton.setVisibility(View.GONE);
                mConfirmButton.setVisibility(View.VISIBLE);
                // Focus goes to confirm on the last step because next is hidden there.
                mConfirmButton.requestFocus();
                break;
            default:
                break;
        }
    }

    private void showNextStep() {
        // Trace: show runs index 0 and posts the timer, and the index becomes 1. The timer or a
        // click shows index 1, and the index becomes 2. The next advance sees 2 and calls
        // finishGuide, and the index becomes 3.
        if (mCurrentIndex < STEP_COUNT) {
            showStepLayout(mCurrentIndex);
            mHandler.postDelayed(mRunnable, DISPLAY_DURATION);
        } else {
            finishGuide();
        }
        ++mCurrentIndex;
    }

    private void skipToNextStep() {
        // Dropping the pending timer first keeps a click and the timeout from both advancing the
        // same step.
        mHandler.removeCallbacks(mRunnable);
        showNextStep();
    }

    private void finishGuide() {
        mHandler.removeCallbacks(mRunnable);
        PreferenceUtil2.getInstance().putBoolean(
                "show_guide_for_home_5_0_0", false);
        dismiss();
    }
}
