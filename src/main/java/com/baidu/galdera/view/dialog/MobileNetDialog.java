/*
 * Shows a prompt about using mobile data with three choices: always allow, allow this time, or
 * cancel. createDialogContentView supplies the layout, and initView looks up the title and the
 * three buttons and makes the dialog their click handler. A click closes the dialog, stores the
 * choice through MobileNetChoice and then tells the registered DialogActionListener. onInitFocus
 * puts the three buttons into one dialog focus area.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.util.MobileNetChoice;

public class MobileNetDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTitle;
    private TextView alwaysAllowButton;
    private TextView allowThisTimeButton;
    private TextView cancelButton;

    private DialogActionListener mobileNetListener;

    public MobileNetDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.mobile_net_dialog, null);
    }

    @Override
    protected void initView() {
        mTitle = (TextView) findViewById(R.id.mobile_net_dialog_title);
        alwaysAllowButton = (TextView) findViewById(R.id.mobile_net_always_allow);
        allowThisTimeButton = (TextView) findViewById(R.id.mobile_net_allow_thistime);
        cancelButton = (TextView) findViewById(R.id.mobile_net_cancel);

        alwaysAllowButton.setOnClickListener(this);
        allowThisTimeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the listener check, so any click on a button closes the dialog, even
        // when no listener is set.
        dismiss();
        // With no listener, MobileNetChoice is not updated either, so the choice is not stored.
        // Cancel never stores anything.
        if (mobileNetListener != null) {
            if (v == alwaysAllowButton) {
                MobileNetChoice.setAlwaysAllow(mContext);
                mobileNetListener.onAlwaysAllow();
            } else if (v == allowThisTimeButton) {
                MobileNetChoice.setTempAllow(mContext);
                mobileNetListener.onThisTimeAllow();
            } else if (v == cancelButton) {
                mobileNetListener.onCancel();
            }
        }
    }

    public void setOnMobileNetListener(DialogActionListener listener) {
        this.mobileNetListener = listener;
    }

    @Override
    public void onInitFocus() {
        FocusArea bottomArea = new FocusArea(findViewById(R.id.bottom_bar), 11);
        alwaysAllowButton.setTag("focus_handle_self");
        allowThisTimeButton.setTag("focus_handle_self");
        cancelButton.setTag("focus_handle_self");
        bottomArea.addSubView(alwaysAllowButton).addSubView(allowThisTimeButton).addSubView(cancelButton);
        bottomArea.setIsDialogArea(true);
        bottomArea.setDefaultViewFirst(true);
        // alwaysAllowButton is both the first sub-view and the default, so focus starts on it.
        bottomArea.setDefaultFocusView(alwaysAllowButton);

        // Passes an array holding only this area, so the three buttons are the dialog's only focus
        // targets.
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{bottomArea});
    }
}
