/*
 * Shows a bottom sheet asking the user to grant a permission, either as an allow/deny pair with a
 * don't-remind check box or, in know-it mode, as a single acknowledgement button. The builder
 * inflates the hover layout and keeps its views. setKnowItMode switches which rows are visible and
 * must run before setNegativeButton, because that method reads the mode to pick which button to
 * wire. Both button paths dismiss the dialog. The negative path also records the remind choice
 * under AUTH_NOT_TIP in the default shared preferences before calling the caller's listener.
 */
package com.baidu.swan.apps.res.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.iov.galdera.componet.dialog.SwanAppAlertDialog;
import com.baidu.swan.apps.R;
import com.baidu.swan.apps.storage.sp.StorageManager;
import com.baidu.swan.apps.util.ScreenUtils2;
import com.baidu.swan.apps.view.customizer.DialogShowHideListener;

/**
 * 小程序的授权弹出框
 */
public class SwanAppAuthHoverDialog extends SwanAppAlertDialog {
    /**
     * sp 里面保存不在提醒的字段
     */
    public static final String AUTH_NOT_TIP = "request_draw_overlays_deny";

    /**
     * @param context context
     */
    protected SwanAppAuthHoverDialog(Context context) {
        // Same window setup as the permission hover dialog: bottom gravity, a width from
        // ScreenUtils2.getPortraitWidth, content height and the action sheet animation.
        super(context, R.style.NoTitleDialog);
        setEnableImmersion(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ScreenUtils2.getPortraitWidth(context),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.action_sheet_animation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Strips the shared alert chrome after the base onCreate so only the custom auth view
        // shows on the sheet background.
        super.onCreate(savedInstanceState);
        getBuilder()
                .setDialogBackgroundRes(R.drawable.aiapps_action_sheet_bg)
                .setTitleHidden(true)
                .setButtonPanelVisible(false)
                .clearContentPadding()
                .setDividerVisible(false);
    }

    public static class SwanAppAuthHoverBuilder extends SwanAppAlertDialog.AlertDialogBuilder {
        /**
         * Read by setNegativeButton when that method is called, not when the button is clicked;
         * changing the mode afterwards does not rewire the buttons.
         */
        private boolean knowItMode;
        private LinearLayout authLayout;
        private TextView negativeButton;
        private TextView positiveButton;
        private LinearLayout knowItLayout;
        private TextView knowItButton;
        private CheckBox notTipCheckBox;

        public SwanAppAuthHoverBuilder(Context context) {
            super(context);
            setOnConfigureListener(new DialogShowHideListener());
            ViewGroup authView = (ViewGroup) LayoutInflater.from(context).
                    inflate(R.layout.swan_app_auth_hover_dialog, getCustomContainer(), false);
            setCustomView(authView);
            authLayout = authView.findViewById(R.id.auth_layout);
            negativeButton = authView.findViewById(R.id.auth_negative_button);
            positiveButton = authView.findViewById(R.id.auth_positive_button);
            knowItLayout = authView.findViewById(R.id.know_it_layout);
            knowItButton = authView.findViewById(R.id.auth_know_it);
            notTipCheckBox = authView.findViewById(R.id.hover_dialog_not_tips);
            // No visibility is forced here, so the layout's own visibility holds until
            // setKnowItMode is called.
            notTipCheckBox.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.swanapp_hover_dialog_tip_selector),
                    null, null, null);
        }

        @Override
        protected SwanAppAuthHoverDialog createDialog(Context context) {
            return new SwanAppAuthHoverDialog(context);
        }

        @Override
        public SwanAppAuthHoverDialog create() {
            return (SwanAppAuthHoverDialog) super.create();
        }

        /**
         * Negative button
         *
         * @param listener listener
         * @return SwanAppAuthHoverBuilder
         */
        public SwanAppAuthHoverBuilder setNegativeButton(final DialogInterface.OnClickListener listener) {
            // Chooses the button once, at this call; call setKnowItMode first or the listener is
            // attached to the button of the hidden row.
            if (knowItMode) {
                knowItButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onButtonClick and dismiss run before the preference write and the
                        // listener, so the listener sees the dialog closed and the stored value
                        // already updated.
                        dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                        // Acknowledging in know-it mode always stores true, meaning do not remind
                        // again.
                        StorageManager.getDefaultSp().putBoolean(AUTH_NOT_TIP, true);
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                        // Stores the check box state, so denying with it unchecked writes false
                        // and replaces an earlier true.
                        StorageManager.getDefaultSp().putBoolean(AUTH_NOT_TIP, notTipCheckBox.isChecked());
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }
            return this;
        }

        /**
         * Positive button
         *
         * @param listener listener
         * @return SwanAppAuthHoverBuilder
         */
        public SwanAppAuthHoverBuilder setPositiveButton(final DialogInterface.OnClickListener listener) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The allow path dismisses and reports BUTTON_POSITIVE but leaves AUTH_NOT_TIP
                    // untouched.
                    dialog.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            return this;
        }

        /**
         * Overridden only to return this builder type, so a call chain keeps access to the
         * auth-specific methods.
         */
        @Override
        public SwanAppAuthHoverBuilder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public SwanAppAuthHoverBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            super.setOnCancelListener(listener);
            return this;
        }

        /**
         * The branches are exact opposites; the check box sits with the allow/deny row and is
         * hidden along with it.
         */
        public SwanAppAuthHoverBuilder setKnowItMode(boolean knowItMode) {
            this.knowItMode = knowItMode;
            if (knowItMode) {
                authLayout.setVisibility(View.GONE);
                notTipCheckBox.setVisibility(View.GONE);
                knowItLayout.setVisibility(View.VISIBLE);
            } else {
                knowItLayout.setVisibility(View.GONE);
                authLayout.setVisibility(View.VISIBLE);
                notTipCheckBox.setVisibility(View.VISIBLE);
            }
            return this;
        }
    }
}
