package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.galdera.core.screen.BaseDialog;

/**
 * Shown over the car screen while the phone's own screen loads: the logo of the link in use (the phone maker's car
 * link or this app's) above a spinner. The logos are plain colour placeholders (no art in the build).
 */
public class PhoneLoadDialog extends BaseDialog {

    private static final int LOGO_SIZE_DP = 96;
    private static final int VENDOR_LOGO_COLOR = 0xFF415FFF;
    private static final int APP_LOGO_COLOR = 0xFF2ECC71;

    private ImageView logoView;

    public PhoneLoadDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        int size = (int) (LOGO_SIZE_DP * getResources().getDisplayMetrics().density);
        logoView = new ImageView(getContext());
        layout.addView(logoView, new LinearLayout.LayoutParams(size, size));
        layout.addView(new ProgressBar(getContext()));
        return layout;
    }

    @Override
    protected void initView() {
        carlifelogo();
    }

    @Override
    public void onInitFocus() {
    }

    /** The phone maker's car link is in use: its logo. */
    public void vivologo() {
        logoView.setImageDrawable(new ColorDrawable(VENDOR_LOGO_COLOR));
    }

    /** This app's own link: its logo. */
    public void carlifelogo() {
        logoView.setImageDrawable(new ColorDrawable(APP_LOGO_COLOR));
    }
}
