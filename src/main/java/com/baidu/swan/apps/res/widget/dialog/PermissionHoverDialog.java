/*
 * Shows a bottom-anchored, non-cancelable sheet that asks the user to allow or deny a permission,
 * with a "don't remind me" check box. The builder inflates the content layout, keeps references to
 * its views, and wires both buttons and the back key. Each of these reports the check box state
 * (NOT_TIP_IS_CHECKED or NOT_TIP_NOT_CHECKED) to the caller's listener in the place of a button
 * id. The dialog fixes its window placement in the constructor and, in onCreate, strips the shared
 * alert chrome through the builder so only the custom view shows. Neither button dismisses the
 * dialog, so the caller's listener has to.
 */
package com.baidu.swan.apps.res.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.iov.galdera.componet.dialog.SwanAppAlertDialog;
import com.baidu.swan.apps.R;
import com.baidu.swan.apps.util.ScreenUtils2;
import com.baidu.swan.apps.view.customizer.DialogShowHideListener;

/**
 * A hover dialog used for requesting a permission.
 */
public class PermissionHoverDialog extends SwanAppAlertDialog {
    /**
     * The not-tip check box is checked
     */
    public static final int NOT_TIP_IS_CHECKED = 1;

    /**
     * The not-tip check box is not checked
     */
    public static final int NOT_TIP_NOT_CHECKED = 0;

    /**
     * @param context context
     */
    protected PermissionHoverDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        setEnableImmersion(false);
        Window window = getWindow();
        // The guard skips window styling if there is no window; the dialog then lacks bottom
        // placement, the set width and the sheet animation.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Width comes from ScreenUtils2.getPortraitWidth and height wraps the content, so the
            // sheet is as tall as the inflated layout.
            window.setLayout(ScreenUtils2.getPortraitWidth(context),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.action_sheet_animation);
        }
    }

    /**
     * The chrome is stripped after super.onCreate, so these builder settings are applied on top of
     * whatever the base class sets up there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBuilder()
                .setDialogBackgroundRes(R.drawable.aiapps_action_sheet_bg)
                .setTitleHidden(true)
                .setButtonPanelVisible(false)
                .clearContentPadding()
                .setDividerVisible(false);
    }

    /**
     * Hover layer builder
     */
    public static class PermissionHoverBuilder extends SwanAppAlertDialog.AlertDialogBuilder {
        /**
         * References into the inflated custom view, filled once in the constructor; the setters
         * and click listeners act on these, so they can be used as soon as the builder exists.
         */
        private LinearLayout authLayout;
        private TextView negativeButton;
        private TextView positiveButton;
        private LinearLayout knowItLayout;
        private CheckBox notTipCheckBox;
        private TextView titleView;
        private TextView tipView;

        /**
         * @param context Context
         */
        public PermissionHoverBuilder(Context context) {
            super(context);
            setOnConfigureListener(new DialogShowHideListener());
            // Inflated with getCustomContainer as parent but not attached, so layout params are
            // built for that container while setCustomView decides where the view goes.
            ViewGroup customView = (ViewGroup) LayoutInflater.from(context).
                    inflate(R.layout.swan_app_auth_hover_dialog, getCustomContainer(), false);
            setCustomView(customView);
            authLayout = customView.findViewById(R.id.auth_layout);
            negativeButton = customView.findViewById(R.id.auth_negative_button);
            positiveButton = customView.findViewById(R.id.auth_positive_button);
            knowItLayout = customView.findViewById(R.id.know_it_layout);
            notTipCheckBox = customView.findViewById(R.id.hover_dialog_not_tips);
            titleView = customView.findViewById(R.id.hover_dialog_title);
            tipView = customView.findViewById(R.id.hover_dialog_tip);
            // The selector drawable is set in code as the check box's left compound drawable, so
            // its look follows the checked state.
            notTipCheckBox.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(R.drawable.swanapp_hover_dialog_tip_selector), null, null, null);
            // Forces the permission layout: the know-it row is hidden and the allow/deny row plus
            // check box are shown, whatever the layout file declares.
            knowItLayout.setVisibility(View.GONE);
            authLayout.setVisibility(View.VISIBLE);
            notTipCheckBox.setVisibility(View.VISIBLE);
            // Back presses and outside touches do not cancel the dialog; it closes only through
            // the listeners below, which must dismiss it themselves.
            dialog.setCancelable(false);
        }

        @Override
        protected PermissionHoverDialog createDialog(Context context) {
            return new PermissionHoverDialog(context);
        }

        /**
         * Narrows the return type; the cast relies on createDialog above producing the dialog that
         * super.create returns.
         */
        @Override
        public PermissionHoverDialog create() {
            return (PermissionHoverDialog) super.create();
        }

        /**
         * Set the listener called when the back key is released
         *
         * @param listener listener
         * @return PermissionHoverBuilder
         */
        public PermissionHoverBuilder setOnKeyListener(final DialogInterface.OnClickListener listener) {
            super.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int which, KeyEvent event) {
                    // Only the release of a first, non-repeated back press is reported, so holding
                    // the key fires the listener once. The listener gets the check box state as
                    // its second argument, 1 when checked and 0 otherwise, not a button id.
                    if (event.getAction() == KeyEvent.ACTION_UP
                            && KeyEvent.KEYCODE_BACK == which
                            && event.getRepeatCount() == 0) {
                        if (listener != null) {
                            listener.onClick(dialog, getNotTipState());
                            return true;
                        }
                    }
                    // With no listener the event is not consumed and falls to the dialog's default
                    // key handling, which does not cancel because the dialog is non-cancelable.
                    return false;
                }
            });
            return this;
        }

        /**
         * Negative button
         *
         * @param listener listener
         * @return PermissionHoverBuilder
         */
        public PermissionHoverBuilder setNegativeButton(final DialogInterface.OnClickListener listener) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The click does not dismiss; the listener receives the dialog and 0 or 1
                        // from getNotTipState and decides what to do.
                        listener.onClick(dialog, getNotTipState());
                    }
                }
            });
            return this;
        }

        /**
         * Positive button
         *
         * @param listener listener
         * @return PermissionHoverBuilder
         */
        public PermissionHoverBuilder setPositiveButton(final DialogInterface.OnClickListener listener) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Same contract as the negative button: no dismiss, and the check box
                        // state is passed in place of BUTTON_POSITIVE.
                        listener.onClick(dialog, getNotTipState());
                    }
                }
            });
            return this;
        }

        /**
         * Dialog display listener
         *
         * @param listener listener
         * @return PermissionHoverBuilder
         */
        public PermissionHoverBuilder setOnShowListener(final DialogInterface.OnShowListener listener) {
            // The wrapper skips a null listener, so passing null installs a listener that does
            // nothing rather than clearing one.
            super.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onShow(dialog);
                    }
                }
            });
            return this;
        }

        /**
         * Dialog dismiss listener
         *
         * @param listener listener
         * @return PermissionHoverBuilder
         */
        public PermissionHoverBuilder setOnDismissListener(final DialogInterface.OnDismissListener listener) {
            // Same null-skipping wrapper as the show listener.
            super.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onDismiss(dialog);
                    }
                }
            });
            return this;
        }

        /**
         * Set title content
         *
         * @param title title
         * @return PermissionHoverBuilder
         */
        public PermissionHoverBuilder setTitle(String title) {
            // Writes straight into the view, so the title can change before or after the dialog is
            // shown.
            titleView.setText(title);
            return this;
        }

        /**
         * Set tips content
         *
         * @param tip tip
         * @return PermissionHoverBuilder
         */
        public PermissionHoverBuilder setTip(String tip) {
            tipView.setText(tip);
            return this;
        }

        /**
         * Returns the state of the not-tip check box
         *
         * @return NOT_TIP_IS_CHECKED or NOT_TIP_NOT_CHECKED
         */
        private int getNotTipState() {
            // Maps the check box to 1 when checked and 0 otherwise; this value travels in the
            // second argument of every listener in this builder.
            return notTipCheckBox.isChecked() ? NOT_TIP_IS_CHECKED : NOT_TIP_NOT_CHECKED;
        }
    }
}
