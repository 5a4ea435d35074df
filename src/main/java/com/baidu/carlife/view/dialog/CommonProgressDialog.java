/*
 * A loading dialog that shows a rotating image, a tip text and a close icon. initView looks up the
 * views and loads the rotation animation, so it must have run before show, dismiss or setMessage
 * touch them. show starts the rotation and dismiss stops it. Tapping the close icon runs the
 * optional cancel callback and then dismisses. On focus init, a focus area holding the close icon
 * is handed to FocusManager, and on uninit it is cleared.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.view.dialog.BaseDialog;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.navi.style.StyleManager;

public class CommonProgressDialog  extends BaseDialog {

    private Animation animation;

    private ImageView mProgress;
    private ImageView mCloseIV;
    private TextView mLoadingTipTV;

    private FocusArea focusGroup;

    /**
     * Optional callback for the close icon; while it is null, tapping the icon only dismisses.
     */
    private ClickCallback cancelListener = null;

    public CommonProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void show(Screen screen) {
        super.show(screen);
        // The rotation starts again on every show, because dismiss clears it.
        mProgress.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the animation stops the hidden image from going on rotating after the dialog is
        // gone.
        mProgress.clearAnimation();
    }

    public CommonProgressDialog setMessage(String msg) {
        mLoadingTipTV.setText(msg);
        return this;
    }

    public void setOnCancelListener(ClickCallback listener) {
        cancelListener = listener;
    }

    @Override
    public void onInitFocus() {
        // The focus area is built once, on the first focus init, and the same object is reused on
        // later inits.
        if(focusGroup == null) {
            focusGroup = new FocusArea(findViewById(R.id.common_progress_dialog), 12);
            focusGroup.addSubView(findViewById(R.id.iv_dialog_close));
        }
        FocusManager.getInstance().setNewFeatureDialogArea(focusGroup);
    }

    @Override
    public void onUnInitFocus() {
        FocusManager.getInstance().clearNewFeatureDialogArea();
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.common_progress_dialog_animation2, null);
    }

    public void hideCloseImage() {
        // Dropping the listener as well as hiding the icon means the cancel callback can no longer
        // be reached through the close icon.
        mCloseIV.setOnClickListener(null);
        mCloseIV.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mLoadingTipTV = (TextView) findViewById(R.id.progress_tip_text);
        mCloseIV = (ImageView) findViewById(R.id.iv_dialog_close);
        mProgress = (ImageView) findViewById(R.id.progress_cycle_normal);
        mLoadingTipTV.setTextColor(StyleManager.getDayColor(R.color.white));
        animation = AnimationUtils.loadAnimation(mContext, R.anim.bnav_anim_rotating);
        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it runs while the dialog has not yet been
                // dismissed.
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
                dismiss();
            }
        });
    }

}
