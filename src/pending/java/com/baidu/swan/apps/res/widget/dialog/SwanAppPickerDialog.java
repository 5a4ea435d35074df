/*
 * Base bottom-anchored picker dialog and the builder that assembles it. The builder creates the
 * dialog through the overridable createDialog, links itself back to it, and wraps the dialog's
 * decor view in a ViewHolder. Callers set buttons, a cancel listener and content through the
 * builder; build then copies the stored listeners onto the dialog, and buildAndShow also shows it.
 * Subclasses supply their own dialog through createDialog and put their picker view into the
 * content area with setContentView3 from onCreate.
 */
package com.baidu.swan.apps.res.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.swan.apps.R;

/**
 * 底部弹出的选择器对话框
 */
public class SwanAppPickerDialog extends BaseDialog {
    /**
     * Constant false, so a failed show in buildAndShow is swallowed without any log.
     */
    private static final boolean DEBUG = false;

    /**
     * Set by the builder both at creation and in build; subclasses read it through getBuilder in
     * onCreate.
     */
    private SwanAppPickerBuilder builder;

    public SwanAppPickerDialog(Context context) {
        super(context);
        init();
    }

    public SwanAppPickerDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    protected SwanAppPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Called from every constructor, so the layout and the full-width, bottom window are in place
     * before the builder looks up views in the decor view.
     */
    protected void init() {
        setContentView(R.layout.swanapp_picker_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setEnableImmersion(false);
    }

    public SwanAppPickerBuilder getBuilder() {
        return builder;
    }

    void setBuilder(SwanAppPickerBuilder builder) {
        this.builder = builder;
    }

    public static class ViewHolder {
        public ViewGroup rootView;
        public RelativeLayout alertDialogRoot;
        public LinearLayout buttonPanel;
        public FrameLayout rootFrame;
        public View customPanel;
        public FrameLayout customContent;

        public TextView positiveButton;
        public TextView negativeButton;

        public View customPanelView;
        public FrameLayout rootFrameView;

        /**
         * Plain storage for listeners; only build moves them onto the dialog.
         */
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnShowListener onShowListener;
        public View nightModeMask;

        /**
         * rootFrame/rootFrameView and customPanel/customPanelView look up the same ids, so each
         * pair points to one view; the lint suppression covers these repeated lookups.
         */
        @SuppressLint("CutPasteId")
        public ViewHolder(ViewGroup rootView) {
            this.rootView = rootView;
            this.rootFrame = rootView.findViewById(R.id.dialog_root);

            this.positiveButton = rootView.findViewById(R.id.positive_button);
            this.negativeButton = rootView.findViewById(R.id.negative_button);

            this.customPanel = rootView.findViewById(R.id.dialog_customPanel);
            this.customContent = rootView.findViewById(R.id.dialog_custom_content);
            this.alertDialogRoot = rootView.findViewById(R.id.searchbox_alert_dialog);
            this.buttonPanel = rootView.findViewById(R.id.btn_panel);
            this.customPanelView = rootView.findViewById(R.id.dialog_customPanel);
            this.rootFrameView = (FrameLayout) rootView.findViewById(R.id.dialog_root);

            this.nightModeMask = rootView.findViewById(R.id.nightmode_mask);
        }
    }

    /**
     * 创建dialog
     */
    public static class SwanAppPickerBuilder {

        protected final ViewHolder viewHolder;
        protected final SwanAppPickerDialog dialog;
        private Context mContext;

        public SwanAppPickerBuilder(Context context) {
            // createDialog runs from this constructor, before subclass builder fields are
            // initialized, so overrides must use only the context.
            dialog = createDialog(context);
            dialog.setBuilder(this);
            // The decor view already holds the picker layout because init ran inside the dialog
            // constructor, so the holder's lookups find their views.
            viewHolder = new ViewHolder((ViewGroup) dialog.getWindow().getDecorView());
            mContext = context;
        }

        protected SwanAppPickerDialog createDialog(Context context) {
            return new SwanAppPickerDialog(context, R.style.NoTitleDialog);
        }

        /**
         * Replaces rather than adds: any earlier child of the content area is removed first.
         */
        public SwanAppPickerBuilder setContentView3(View childView) {
            viewHolder.customContent.removeAllViews();
            viewHolder.customContent.addView(childView);
            return this;
        }

        private boolean systemWindow = false;


        public SwanAppPickerDialog build() {
            // Listeners from the holder overwrite any set on the dialog directly, and a null entry
            // clears one; set them on the builder before build.
            dialog.setOnCancelListener(viewHolder.mOnCancelListener);
            dialog.setOnDismissListener(viewHolder.mOnDismissListener);
            dialog.setOnShowListener(viewHolder.onShowListener);
            dialog.setBuilder(this);
            return dialog;
        }

        public SwanAppPickerDialog buildAndShow() {
            SwanAppPickerDialog dialog = build();
            if (systemWindow) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // BadTokenException is caught so that showing with a window token that is no longer
            // valid does not crash; the dialog is returned either way.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            return dialog;
        }

        public SwanAppPickerBuilder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            // Resolves the string resource from the builder's context and defers to the
            // CharSequence overload.
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public SwanAppPickerBuilder setPositiveButton(CharSequence text,
                                                      final DialogInterface.OnClickListener listener) {
            viewHolder.positiveButton.setText(text);
            viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, which then receives the dialog and
                    // BUTTON_POSITIVE.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            return this;
        }


        public SwanAppPickerBuilder setNegativeButton(int textId,
                                                      final DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public SwanAppPickerBuilder setNegativeButton(CharSequence text,
                                                      final DialogInterface.OnClickListener listener) {
            viewHolder.negativeButton.setText(text);
            viewHolder.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the positive button: dismiss first, then the listener with
                    // BUTTON_NEGATIVE.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            return this;
        }

        public SwanAppPickerBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            // Stored only; it takes effect when build copies it onto the dialog.
            viewHolder.mOnCancelListener = listener;
            return this;
        }

        public SwanAppPickerBuilder setCanceledOnTouchOutside(
                boolean cancelable) {
            // Applied to the dialog at once, unlike the cancel listener, so it may be called
            // before or after build.
            dialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }
    }
}
