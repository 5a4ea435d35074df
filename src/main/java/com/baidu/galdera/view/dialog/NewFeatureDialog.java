package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;

/**
 * A new-feature hint over the whole screen, pointing at one button of the home screen: the home button (below it)
 * or the voice button (above the bottom, over it). A tap anywhere closes it.
 */
public class NewFeatureDialog extends BaseDialog {

    private RelativeLayout mWrapperLayout;
    private TextView mHintView;
    private FocusArea mFocusArea;

    public NewFeatureDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_new_feature, null);
    }

    @Override
    protected void initView() {
        mWrapperLayout = (RelativeLayout) findViewById(R.id.new_feature_wrapper);
        mHintView = (TextView) findViewById(R.id.new_feature_hint);
        mWrapperLayout.setOnClickListener(v -> dismiss());
    }

    /** location: the home button's x, y on screen; the hint stands under it. */
    public void openHomeHint(int[] location, int homeWidth, int homeHeight) {
        mHintView.setText(R.string.new_feature_home_hint);
        RelativeLayout.LayoutParams lp = hintParams();
        lp.leftMargin = location[0];
        lp.topMargin = location[1] + homeHeight;
        mHintView.setMinWidth(homeWidth);
        mHintView.setLayoutParams(lp);
    }

    /** location: the voice button's x on screen; the hint stands over it at the bottom. */
    public void openVoiceHint(int location, int voiceWidth) {
        mHintView.setText(R.string.new_feature_voice_hint);
        RelativeLayout.LayoutParams lp = hintParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.leftMargin = location;
        mHintView.setMinWidth(voiceWidth);
        mHintView.setLayoutParams(lp);
    }

    private RelativeLayout.LayoutParams hintParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitFocus() {
        if (mFocusArea == null) {
            mFocusArea = new FocusArea(mWrapperLayout, 12);
            mFocusArea.addSubView(mWrapperLayout);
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
}
