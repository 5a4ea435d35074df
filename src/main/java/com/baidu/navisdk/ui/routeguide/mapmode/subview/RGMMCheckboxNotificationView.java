/*
 * A notification pinned to the bottom of the route-guidance screen shows a title, up to four
 * icon-and-label choice buttons and a bottom button, all filled from an
 * RGCheckboxNotificationModel. The constructor binds the model to this view, inflates the layout
 * into the base class's container and fills it from the model; updateData fills it again later.
 * show asks RGNotificationController whether this notification type may appear, hides competing
 * views, registers the model and restarts the model's auto-hide message. Button clicks and the
 * auto-hide path go to the model's OnItemClickListener. hide unregisters the model, resets it and
 * drops it.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.model.RGCheckboxNotificationModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;

import java.util.List;

public class RGMMCheckboxNotificationView extends RGMMNotificationBaseView{

    private static final String TAG = "RGMMCheckboxNotificationView";
    /**
     * Built from this object's hash code and written into the model, so the model can be matched
     * back to this view.
     */
    private String mViewID;
    private TextView mTitle;
    private LinearLayout mRadioGroup;
    private RGCheckboxNotificationModel mModel;
    private Button mCloseButton;
    private View mNotificationLayout;
    /**
     * Image-loader options shared by every button; a default voice drawable is shown while a URL
     * icon loads.
     */
    private BNDisplayImageOptions options;

    public RGMMCheckboxNotificationView(Context context, ViewGroup rootViewGroup, RGCheckboxNotificationModel model) {
        super(context, rootViewGroup);
        mModel = null;
        options = new BNDisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nsdk_notification_default_business_voice)
                .build();

        // With a null model the constructor returns before initView, so nothing is inflated and
        // mModel and mViewID stay null.
        if (model == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "RGMMCheckboxNotificationView constructor model is null");
                Throwable throwable = new Throwable("model can't null!");
            }
            return;
        }
        mViewID = String.valueOf(hashCode());
        mModel = model;
        mModel.setmID(mViewID);
        mModel.setmView(this);
        // show uses mAutoHideTime as the delay for its auto-hide message, and mNotificationType
        // when it asks the controller whether display is allowed.
        mAutoHideTime = model.getmAutoHideTime();
        mNotificationType = model.getmNotificationType();

        initView();
    }

    /**
     * Needs both the root group and the base container, plus an application context. If any is
     * missing nothing is inflated and every widget field stays null.
     */
    private void initView() {
        if (mRootViewGroup == null || mViewContainer == null) {
            return;
        }
        if (BNContextManager.getInstance().getApplicationContext() == null) {
            return;
        }
        mNotificationView = JarUtils.inflate(BNContextManager.getInstance().getApplicationContext(), R.layout.nsdk_layout_bnav_checkbox_notification, null);
        // Swallow clicks on the notification body
        mNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Full width and content height, pinned to the container's bottom edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mViewContainer.addView(mNotificationView, lp);
        mNotificationLayout = mNotificationView.findViewById(R.id.bnav_rg_notification_layout);
        mTitle = (TextView) mNotificationView.findViewById(R.id.tv_title);
        mRadioGroup = (LinearLayout) mNotificationView.findViewById(R.id.ll_radio_group);
        mCloseButton = (Button) mNotificationView.findViewById(R.id.btn_bottom_button);

        // This handler does not hide the view itself; it only tells the model's listener, which
        // decides what follows.
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModel != null && mModel.getmOnItemClickListener() != null) {
                    mModel.getmOnItemClickListener().onBottomBtnClick();
                }
            }
        });

        updateNotificationView();
        // Sets the button row's side margins for the current orientation: zero in portrait, and
        // the dimension resource value on both sides otherwise.
        changeOrientationLayout(RGViewController.getInstance().getOrientation());
        // These hooks tie the intervention masking to this notification. The masking is shown only
        // if the model asks for it, and hidden only when no other checkbox model still needs it.
        // After the hide animation the controller drops this view.
        mAnimListener = new AnimListener() {
            @Override
            public void onShowAnimEnd() {

            }

            @Override
            public void onHideAnimEnd() {
                RGNotificationController.getInstance().removeCheckboxView(RGMMCheckboxNotificationView.this);
            }

            @Override
            public void onShow() {
                if(mModel.ismIsShowMasking()) {
                    RGViewController.getInstance().showInterveneMasking();
                }
            }

            @Override
            public void onHide() {
                if (!RGNotificationController.getInstance().hasOtherCheckboxModelShowMasking(mModel)) {
                    RGViewController.getInstance().hideInterveneMasking();
                }
            }
        };
    }

    /**
     * Each button stores its list index as its tag, and the click handler reads that tag back. The
     * listener therefore gets the item's position in the model's list, for example 2 for the third
     * button.
     */
    private void addButton(final ButtonItem buttonItem, int i) {
        View mButton = JarUtils.inflate(mContext, R.layout.nsdk_include_checkbox_notification, null);
        mButton.setTag(i);
        TextView textView = (TextView) mButton.findViewById(R.id.tv_button_name);
        textView.setText(buttonItem.getButtonName());
        final ImageView imageView = (ImageView) mButton.findViewById(R.id.iv_button_icon);
        // A Drawable icon wins over a URL; with neither, the icon from the inflated layout stays.
        if (buttonItem.getButtonIcon() != null) {
            imageView.setImageDrawable(buttonItem.getButtonIcon());
        }else if(!StringUtils.isEmpty(buttonItem.getButtonIconUrl())) {
            BNImageLoader.getInstance().displayImage(buttonItem.getButtonIconUrl(), imageView, options);
        }
        // Zero width with weight 1 splits the row evenly, so three buttons each get a third of it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModel != null && mModel.getmOnItemClickListener() != null) {
                    mModel.getmOnItemClickListener().itemClickListener((Integer) v.getTag());
                }
            }
        });
        mRadioGroup.addView(mButton, layoutParams);

    }

    /**
     * Returns false when the controller refuses this type, after removing the view from the
     * container and the controller. Otherwise it returns true, even if the second check below ends
     * in a hide without animation.
     */
    @Override
    public boolean show() {
        if (!RGNotificationController.getInstance().allowCheckboxNotificationShow(mNotificationType)) {
            mViewContainer.removeView(mNotificationView);
            RGNotificationController.getInstance().removeCheckboxView(this);
            return false;
        }
        // Before display, the toolbox is closed and the controller is asked to hide common views,
        // operable views and repeated checkbox views of this type.
        RGViewController.getInstance().closeToolbox();
        RGNotificationController.getInstance().hideAllCommonView();
        RGNotificationController.getInstance().hideAllOperableView();
        RGNotificationController.getInstance().hideRepeatedCheckboxView(mNotificationType);

        // The model is added and animated in only on the first call. If the model is already
        // registered, super.show is skipped and only the timer below is restarted.
        if (!RGNotificationController.getInstance().isContainsCheckboxModel(mModel)) {
            RGNotificationController.getInstance().addCheckboxModel(mModel);
            // This check runs again after the model is registered. If it now refuses, the view is
            // hidden without animation while show still returns true.
            if (RGNotificationController.getInstance().allowCheckboxNotificationShow(mNotificationType)) {
                super.show();
            }else {
                LogUtil.e(TAG, "not allow show");
                hideWithoutAnim();
            }
        }

        // Restart the auto-hide timer
        if (mModel != null && mModel.mHandler != null) {
            // Clearing pending 1000 messages first keeps repeated shows from stacking timers. A
            // negative mAutoHideTime posts nothing, so the view stays until hidden, while 0 posts
            // the message with no delay.
            mModel.mHandler.removeMessages(1000);
            if (mAutoHideTime >= 0) {
                mModel.mHandler.sendEmptyMessageDelayed(1000, mAutoHideTime);
            }
        }
        return true;
    }

    /**
     * Unregisters and resets the model, then drops it. After that, clicks and autoHideWithoutClick
     * reach no listener.
     */
    @Override
    public void hide() {
        super.hide();
        RGNotificationController.getInstance().removeCheckboxModel(mModel);
        if (mModel != null) {
            mModel.reset();
            mModel = null;
        }
    }

    /**
     * Runs the base hide but keeps the model registered with the controller and bound to this
     * view.
     */
    public void hideWithoutRemoveModel() {
        super.hide();
    }

    @Override
    public void hideWithoutAnim() {
        super.hideWithoutAnim();
    }

    /**
     * The bundle is ignored; every value is re-read from the model.
     */
    @Override
    public void updateData(Bundle bundle) {
        updateNotificationView();
    }

    /**
     * Each setter below skips empty or zero values, so anything left unset in the model keeps what
     * the layout or an earlier update put there.
     */
    private void updateNotificationView() {
        setMainTitleText(mModel.getmMainTitleText());
        setMainTitleColor(mModel.getmMainTitleColorId());
        setNotificationColor(mModel.getmNotificationColorId());
        setButtonList(mModel.getButtonList());
        setCloseButton();
    }

    private void changeOrientationLayout(int orientation) {
        if(mRadioGroup == null && mRadioGroup.getLayoutParams() == null) {
            return;
        }
        // The cast relies on the button row's parent in the inflated layout being a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRadioGroup.getLayoutParams();
        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }
        else {
            lp.leftMargin = lp.rightMargin = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_checkbox_notification_margin_left);
        }
        mRadioGroup.requestLayout();
    }

    private void setCloseButton() {
        if (mCloseButton == null) {
            return;
        }
        // Text, color and background are applied only when set. A color of 0 counts as unset, so a
        // fully transparent text color is never applied.
        if(!StringUtils.isEmpty(mModel.getmCloseButtonText())) {
            mCloseButton.setText(mModel.getmCloseButtonText());
        }
        if(mModel.getmCloseButtonTextColor() != 0) {
            mCloseButton.setTextColor(mModel.getmCloseButtonTextColor());
        }
        if(mModel.getmCloseButtonBackGround() != null) {
            mCloseButton.setBackgroundDrawable(mModel.getmCloseButtonBackGround());
        }
    }

    private void setMainTitleText(String title) {
        if (mTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setText(title);
        // The title becomes visible only once non-empty text arrives.
        mTitle.setVisibility(View.VISIBLE);

    }

    private void setMainTitleColor(int color) {
        if (mTitle == null || color == 0) {
            return;
        }
        BNStyleManager.setTextColor(mTitle, color);
    }

    private void setNotificationColor(int colorId) {
        if (mNotificationLayout == null || colorId == 0) {
            return;
        }
        BNStyleManager.setBackground(mNotificationLayout, colorId);
    }

    /**
     * A null or empty list leaves the current buttons as they are. A list longer than four is
     * refused the same way, so for five items the old buttons stay.
     */
    private void setButtonList(List<ButtonItem> buttonList) {
        if (mRadioGroup == null || buttonList == null || buttonList.isEmpty()) {
            return;
        }

        if (buttonList.size() > 4) {
            Throwable throwable = new Throwable("buttonList length must be less than 4!");
            return;
        }

        // Old buttons are cleared before rebuilding, so tag indices restart at 0 on each update.
        mRadioGroup.removeAllViews();
        for (int i = 0; i < buttonList.size(); i++) {
            ButtonItem buttonItem = buttonList.get(i);
            addButton(buttonItem, i);
        }
    }

    /**
     * Tells the listener that the notification went away without a choice; once hide has dropped
     * the model, this does nothing.
     */
    public void autoHideWithoutClick() {
        if (mModel != null &&  mModel.getmOnItemClickListener() != null) {
            mModel.getmOnItemClickListener().onAutoHideWithoutClick();
        }
    }

    /**
     * Returns this so the listener setters can be chained.
     */
    public RGMMCheckboxNotificationView setDisplayListener(NotificationDisplayListener displayListener) {
        mDisplayListener = displayListener;
        return this;
    }

    public RGMMCheckboxNotificationView setDismissListener(NotificationDismissListener dismissListener) {
        mDismissListener = dismissListener;
        return this;
    }

    /**
     * Data for one choice button: an optional Drawable, an icon URL used only when no Drawable is
     * set, and the label text.
     */
    public static class ButtonItem{
        private Drawable buttonIcon;
        private String buttonIconUrl;
        private String buttonName;

        public ButtonItem(Drawable buttonIcon, String buttonIconUrl, String buttonName) {
            this.buttonIcon = buttonIcon;
            this.buttonIconUrl = buttonIconUrl;
            this.buttonName = buttonName;
        }

        public Drawable getButtonIcon() {
            return buttonIcon;
        }

        public void setButtonIcon(Drawable buttonIcon) {
            this.buttonIcon = buttonIcon;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getButtonIconUrl() {
            return buttonIconUrl;
        }

        public void setButtonIconUrl(String buttonIconUrl) {
            this.buttonIconUrl = buttonIconUrl;
        }
    }

    /**
     * The listener held by the model; index is the clicked button's position in the model's button
     * list.
     */
    public interface OnItemClickListener {
        void itemClickListener(int index);
        void onBottomBtnClick();
        void onAutoHideWithoutClick();
    }

}
