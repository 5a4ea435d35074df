package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A guidance notification the driver answers: the common notification's icon and title over a confirm and a cancel
 * button. A click hides it and tells the click listener which button it was; when the auto-hide time runs out
 * first, the listener hears {@link NotificationClickListener#onAutoHideWithoutClick()}.
 */
public class RGMMOperableNotificationView extends RGMMCommonNotificationView {
    public interface NotificationClickListener {
        void onConfirmBtnClick();

        void onCancelBtnClick();

        void onAutoHideWithoutClick();
    }

    private final Button mConfirm;
    private final Button mCancel;
    private NotificationClickListener mClickListener;

    public RGMMOperableNotificationView(Context context, ViewGroup rootViewGroup, int notificationType) {
        super(context, rootViewGroup, notificationType);
        LinearLayout buttons = new LinearLayout(context);
        mConfirm = new Button(context);
        mCancel = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(mConfirm, lp);
        buttons.addView(mCancel, new LinearLayout.LayoutParams(lp));
        mBody.addView(buttons);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (mClickListener != null) {
                    mClickListener.onConfirmBtnClick();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (mClickListener != null) {
                    mClickListener.onCancelBtnClick();
                }
            }
        });
    }

    @Override
    public RGMMOperableNotificationView setPriority(int priority) {
        super.setPriority(priority);
        return this;
    }

    @Override
    public RGMMOperableNotificationView setNotificationIcon(Drawable icon) {
        super.setNotificationIcon(icon);
        return this;
    }

    @Override
    public RGMMOperableNotificationView setMainTitleText(String text) {
        super.setMainTitleText(text);
        return this;
    }

    @Override
    public RGMMOperableNotificationView setMainTitleLine(int lines) {
        super.setMainTitleLine(lines);
        return this;
    }

    @Override
    public RGMMOperableNotificationView setAutoHideTime(int ms) {
        super.setAutoHideTime(ms);
        return this;
    }

    public RGMMOperableNotificationView setConfirmText(String text) {
        mConfirm.setText(text);
        return this;
    }

    public RGMMOperableNotificationView setCancelText(String text) {
        mCancel.setText(text);
        return this;
    }

    public RGMMOperableNotificationView setOnClick(NotificationClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public Button getConfirmButton() {
        return mConfirm;
    }

    public Button getCancelButton() {
        return mCancel;
    }

    @Override
    protected void onAutoHide() {
        hide();
        if (mClickListener != null) {
            mClickListener.onAutoHideWithoutClick();
        }
    }
}
