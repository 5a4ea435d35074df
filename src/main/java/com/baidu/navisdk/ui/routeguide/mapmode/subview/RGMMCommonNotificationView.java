package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.model.RGCommonNotificationModel;

/**
 * A common guidance notification: an icon and a title on a bar at the top of the guidance screen, built with the
 * setters and shown with {@link #show()} when the notification controller lets it (see
 * {@link RGNotificationController#showCommonView}). It hides itself after its auto-hide time.
 */
public class RGMMCommonNotificationView extends RGMMNotificationBaseView {
    /** The usual time a guidance notification stays up, when the caller sets none. */
    public static final int DEFAULT_AUTO_HIDE_TIME = 10000;

    protected final RGCommonNotificationModel mModel;
    protected final LinearLayout mBody;
    private final ImageView mIcon;
    private final TextView mTitle;

    public RGMMCommonNotificationView(Context context, ViewGroup rootViewGroup, int notificationType) {
        super(context, rootViewGroup);
        mNotificationType = notificationType;
        mAutoHideTime = DEFAULT_AUTO_HIDE_TIME;
        mModel = new RGCommonNotificationModel(String.valueOf(hashCode()), notificationType);
        mBody = new LinearLayout(context);
        mBody.setOrientation(LinearLayout.VERTICAL);
        mBody.setBackgroundColor(Color.argb(230, 51, 51, 51));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mBody.setPadding(pad, pad, pad, pad);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mIcon = new ImageView(context);
        mIcon.setVisibility(View.GONE);
        row.addView(mIcon);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(pad, 0, 0, 0);
        row.addView(mTitle);
        mBody.addView(row);
        mBody.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mNotificationView = mBody;
    }

    public RGMMCommonNotificationView setPriority(int priority) {
        mModel.setmPriority(priority);
        return this;
    }

    public RGMMCommonNotificationView setNotificationIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
        mIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public RGMMCommonNotificationView setMainTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public RGMMCommonNotificationView setMainTitleLine(int lines) {
        mTitle.setMaxLines(lines);
        return this;
    }

    /** Milliseconds the notification stays up; a negative time keeps it until it is hidden. */
    public RGMMCommonNotificationView setAutoHideTime(int ms) {
        mAutoHideTime = ms;
        return this;
    }

    public RGCommonNotificationModel getModel() {
        return mModel;
    }

    public CharSequence getMainTitleText() {
        return mTitle.getText();
    }

    /** Shows the notification unless the controller refuses it; true when it is up. */
    @Override
    public boolean show() {
        return RGNotificationController.getInstance().showCommonView(this);
    }

    /** Called by the controller once it has made room: puts the view up and starts the auto-hide time. */
    public boolean display() {
        if (!super.show()) {
            return false;
        }
        startAutoHide(mAutoHideTime);
        return true;
    }

    @Override
    public void hideWithoutAnim() {
        super.hideWithoutAnim();
        RGNotificationController.getInstance().onCommonViewHidden(this);
    }
}
