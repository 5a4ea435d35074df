/*
 * A picker dialog anchored to the bottom of the screen: init inflates swanapp_picker_dialog and
 * sizes the window to full width and content height. PickerBuilder creates the dialog in its
 * constructor through the overridable createDialog, links itself back with setBuilder, and
 * collects the child views into PickerViews. The builder's setters configure those views directly.
 * create() attaches the listeners stored in PickerViews and returns the same dialog. show2 calls
 * create and then shows the dialog. Subclasses override createDialog to supply their own dialog
 * type.
 */
package com.baidu.iov.galdera.componet.dialog;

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
 * 选择器对话框
 */
public class SwanAppPickerDialog extends BaseDialog {

    private static final boolean DEBUG = false;

    private PickerBuilder builder;

    public SwanAppPickerDialog(Context context) {
        super(context);
        init();
    }

    public SwanAppPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SwanAppPickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * This is called from every constructor, so a subclass override runs before that subclass's
     * own field initialisers.
     */
    protected void init() {
        setContentView(R.layout.swanapp_picker_dialog);
        // -1 and -2 are the values of LayoutParams.MATCH_PARENT and WRAP_CONTENT: full width, with
        // height wrapping the content.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setEnableImmersion(false);
    }

    public PickerBuilder getBuilder() {
        return this.builder;
    }

    /**
     * Package-private, so only the builder in this package links itself.
     */
    void setBuilder(PickerBuilder builder) {
        this.builder = builder;
    }

    /**
     *  Builder
     */
    public static class PickerBuilder {
        protected final SwanAppPickerDialog dialog;
        protected final PickerViews views;

        private Context mContext;
        private boolean systemWindow = false;

        public PickerBuilder(Context context) {
            // createDialog runs inside this constructor, before a subclass builder's own fields
            // are set, so an override may only use its argument. mContext is also still null at
            // this point.
            this.dialog = this.createDialog(context);
            this.dialog.setBuilder(this);
            // The decor view already holds the inflated layout, because the dialog constructor ran
            // init.
            this.views = new PickerViews((ViewGroup) this.dialog.getWindow().getDecorView());
            mContext = context;
        }

        protected SwanAppPickerDialog createDialog(Context context) {
            return new SwanAppPickerDialog(context, R.style.NoTitleDialog);
        }

        public PickerBuilder setCustomView(View view) {
            // Any earlier custom view is removed, so the content frame holds at most one child.
            this.views.customContent.removeAllViews();
            this.views.customContent.addView(view);
            return this;
        }

        public SwanAppPickerDialog create() {
            // The listeners are copied from PickerViews only at this moment, so any set afterwards
            // have no effect on this dialog.
            this.dialog.setOnCancelListener(this.views.mOnCancelListener);
            this.dialog.setOnDismissListener(this.views.mOnDismissListener);
            this.dialog.setOnShowListener(this.views.showListener);
            this.dialog.setBuilder(this);
            return this.dialog;
        }

        public SwanAppPickerDialog show2() {
            SwanAppPickerDialog dialog = this.create();
            // When systemWindow is set, the window type is changed before show, since it has to be
            // in place before the window is added.
            if (systemWindow) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            try {
                // A BadTokenException from show is caught and the dialog is still returned, so the
                // returned dialog may not be showing.
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
            return dialog;
        }

        public PickerBuilder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
            // The resource ID is resolved to text through the builder's context.
            return this.setPositiveButtonText(this.mContext.getText(id), listener);
        }

        public PickerBuilder setPositiveButtonText(CharSequence text, final DialogInterface.OnClickListener listener) {
            this.views.positiveButton.setText(text);
            this.views.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs. A null listener still
                    // dismisses, and the listener gets BUTTON_POSITIVE.
                    PickerBuilder.this.dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(PickerBuilder.this.dialog, DialogInterface.BUTTON_POSITIVE);
                    }

                }
            });
            return this;
        }

        public PickerBuilder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
            return this.setNegativeButtonText(this.mContext.getText(id), listener);
        }

        public PickerBuilder setNegativeButtonText(CharSequence text, final DialogInterface.OnClickListener listener) {
            this.views.negativeButton.setText(text);
            this.views.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the positive button: dismiss first, then notify with
                    // BUTTON_NEGATIVE.
                    PickerBuilder.this.dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(PickerBuilder.this.dialog, DialogInterface.BUTTON_NEGATIVE);
                    }

                }
            });
            return this;
        }

        /**
         * Only stored here; it reaches the dialog when create() or show2 runs.
         */
        public PickerBuilder setOnCancelListener(OnCancelListener listener) {
            this.views.mOnCancelListener = listener;
            return this;
        }

        public PickerBuilder setCanceledOnTouchOutside(boolean cancel) {
            // Unlike the listeners, this applies to the dialog immediately.
            this.dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }
    }

    /**
     * Views
     */
    public static class PickerViews {

        public ViewGroup rootView;
        public FrameLayout rootFrame;
        public View nightModeMask;
        public FrameLayout dialogRoot;
        public View customPanel;

        public FrameLayout customContent;
        public RelativeLayout searchboxAlertDialog;
        public LinearLayout buttonPanel;
        public TextView positiveButton;
        public TextView negativeButton;
        public OnCancelListener mOnCancelListener;
        public OnDismissListener mOnDismissListener;
        public OnShowListener showListener;

        public View customPanelRef;

        /**
         * dialogRoot and rootFrame look up the same ID, as do customPanel and customPanelRef, so
         * each pair holds the same view object.
         */
        @SuppressLint("CutPasteId")
        public PickerViews(ViewGroup view) {
            this.rootView = view;
            this.dialogRoot = (FrameLayout) view.findViewById(R.id.dialog_root);

            this.positiveButton = (TextView) this.rootView.findViewById(R.id.positive_button);
            this.negativeButton = (TextView) this.rootView.findViewById(R.id.negative_button);

            this.customPanel = this.rootView.findViewById(R.id.dialog_customPanel);
            this.customContent = (FrameLayout) this.rootView.findViewById(R.id.dialog_custom_content);
            this.searchboxAlertDialog = (RelativeLayout) this.rootView.findViewById(R.id.searchbox_alert_dialog);
            this.buttonPanel = (LinearLayout) this.rootView.findViewById(R.id.btn_panel);

            this.customPanelRef = this.rootView.findViewById(R.id.dialog_customPanel);
            this.rootFrame = (FrameLayout) this.rootView.findViewById(R.id.dialog_root);
            this.nightModeMask = this.rootView.findViewById(R.id.nightmode_mask);
        }
    }
}
