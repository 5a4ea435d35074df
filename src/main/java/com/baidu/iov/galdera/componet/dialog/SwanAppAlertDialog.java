/*
 * Builds and shows an alert dialog with a fixed width, using views inflated from one layout. Each
 * dialog constructor inflates that layout and sizes the window. AlertDialogBuilder then creates
 * the dialog and wraps its decor view in a DialogController, which looks up the views once.
 * Builder setters either change those views at once or store values in the controller, and
 * create() copies the stored values onto the dialog. show() calls create(), shows the window and
 * posts a "show" event; dismiss() posts "hide". A button click calls onButtonClick, then dismiss,
 * then the caller's listener.
 */
package com.baidu.iov.galdera.componet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.res.ui.SwanAppScrollView;
import com.baidu.swan.apps.util.DeviceUtils2;
import com.baidu.swan.apps.util.ScreenUtils2;

/**
 * AlertDialog
 */
public class SwanAppAlertDialog extends BaseDialog {

    /**
     * Controls whether the exceptions that show() and the hex colour setters catch and swallow
     * print their stack traces.
     */
    private static final boolean DEBUG = SwanAppConfig.DEBUG;

    public static final int HUNDRED = 100;

    /**
     * Every constructor ends in init(), so the content view exists before any builder looks up
     * views in the decor view.
     */
    protected SwanAppAlertDialog(Context context) {
        super(context);
        init();
    }

    protected SwanAppAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    protected SwanAppAlertDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * Protected and overridable, but it runs from the constructors, so an override runs before the
     * subclass's own fields are initialised.
     */
    protected void init() {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // window size is set explicitly just below.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.aiapps_alert_dialog, null));

        final Window window = getWindow();
        // Converts 290 dp to pixels, so the physical width stays the same across densities; at
        // density 2.0 this is about 580 px.
        int dialogWidth = ScreenUtils2.dip2px(getContext(), 290.0F);// In dp
        // The width is fixed and the height follows the content; applyLandscapeSize or
        // setAlertBoxWidth can later resize the inner alert box, but not this window.
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Holds the view references the builder mutates, plus values that are only stored until
     * create() or the configure listener reads them. It is public so a DialogConfigListener can
     * reach any view directly.
     */
    public static class DialogController {
        public FrameLayout rootFrame;

        public android.view.ViewGroup contentView;

        public DialogInterface.OnShowListener onShowListener;

        /**
         * A boxed Boolean that starts as true; create() unboxes it, so it must never be set to
         * null.
         */
        public Boolean cancelable = true;

        public FrameLayout customContent;

        public LinearLayout titlePanel;

        public TextView mTitle;

        public TextView mMessage;

        public TextView negativeButton, positiveButton, neutralButton;

        public View positiveDivider, neutralDivider;

        public LinearLayout messagePanel;

        public View customPanelHolder;

        public ImageView mIcon;

        public View mDivider2;

        public RelativeLayout alertBox;

        public SwanAppScrollView messageScroll;

        public LinearLayout buttonPanel;

        public View customPanel;

        public FrameLayout rootContainer;

        public View nightModeMask;

        public DialogInterface.OnCancelListener mOnCancelListener;

        public DialogInterface.OnDismissListener mOnDismissListener;

        public DialogInterface.OnKeyListener mOnKeyListener;

        public DialogConfigListener configListener;

        /**
         * Marks colour fields as not set. -1 is also opaque white in ARGB, so white cannot be told
         * apart from unset wherever this value is compared.
         */
        static final int UNSET_VALUE = -1;

        public int neutralTextColor = UNSET_VALUE;

        /**
         * Both start from the same resource colour in the constructor; the setters later overwrite
         * them one at a time.
         */
        public int positiveTextColor, negativeTextColor;

        /**
         * content color
         */
        public int contentColor = UNSET_VALUE;

        public int customColor = UNSET_VALUE;

        public boolean contentVisible = true;

        /**
         * Every lookup searches the given decor view, so the content view must already be set,
         * which the dialog constructors do through init(). rootFrame and rootContainer resolve to
         * the same view, and so do customPanelHolder and customPanel; a change made through one
         * name shows through the other.
         */
        public DialogController(ViewGroup contentView) {
            this.contentView = contentView;

            rootFrame = contentView.findViewById(R.id.dialog_root);
            titlePanel = contentView.findViewById(R.id.title_panel);
            mTitle = contentView.findViewById(R.id.dialog_title);
            mMessage = contentView.findViewById(R.id.dialog_message);
            messagePanel = (LinearLayout) contentView.findViewById(R.id.dialog_message_content);
            positiveButton = contentView.findViewById(R.id.positive_button);
            negativeButton = contentView.findViewById(R.id.negative_button);
            neutralButton = contentView.findViewById(R.id.neutral_button);
            positiveDivider = contentView.findViewById(R.id.divider3);
            neutralDivider = contentView.findViewById(R.id.divider4);
            customPanelHolder = contentView.findViewById(R.id.dialog_customPanel);
            customContent = contentView.findViewById(R.id.dialog_custom_content);
            mIcon = contentView.findViewById(R.id.dialog_icon);
            alertBox = contentView.findViewById(R.id.searchbox_alert_dialog);
            mDivider2 = contentView.findViewById(R.id.divider2);
            messageScroll = contentView.findViewById(R.id.message_scrollview);
            buttonPanel = contentView.findViewById(R.id.btn_panel);
            customPanel = contentView.findViewById(R.id.dialog_customPanel);
            rootContainer = contentView.findViewById(R.id.dialog_root);
            nightModeMask = contentView.findViewById(R.id.nightmode_mask);

            // Extra horizontal message padding on Android 2.3.x.
            if (DeviceUtils2.isGingerbread() || DeviceUtils2.isGingerbreadmr1()) {
                int paddings = mMessage.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_text_padding);
                mMessage.setPadding(paddings, 0, paddings, 0);
            }

            positiveTextColor = negativeTextColor = this.contentView.getResources().getColor(R.color.aiapps_dialog_btn_text_color);
        }

        /**
         * Limits how tall the message scroll area may grow; longer text scrolls inside it instead
         * of stretching the dialog.
         */
        public void setMessageMaxHeight(int maxHeight) {
            messageScroll.setMaxHeight(maxHeight);
        }
    }

    /**
     * Called by create() after the stored settings are applied, so any view change made here is
     * the last one before the dialog is returned.
     */
    public interface DialogConfigListener {
        void configure(SwanAppAlertDialog dialog, DialogController controller);
    }

    /**
     * Owns exactly one dialog for its whole life. Calling create() or show() again returns the
     * same instance with the current settings applied again, not a new dialog.
     */
    public static class AlertDialogBuilder {
        public static final int DEFAULT_POSITIVE_TITLE = R.string.aiapps_dialog_positive_title_ok;

        public static final int DEFAULT_NEGATIVE_TITLE = R.string.aiapps_dialog_negative_title_cancel;

        protected final SwanAppAlertDialog dialog;

        protected final DialogController controller;

        private Context mContext;

        /**
         * Pixel height of the button panel, read once from resources; each method that re-anchors
         * the button panel uses it.
         */
        protected int buttonsHeight;

        private boolean useSystemWindow = false;

        /**
         * The order matters: createDialog runs the dialog constructor, which sets the content
         * view, and only then can the controller find views in the decor view. Subclasses can
         * override createDialog to supply another dialog type.
         */
        public AlertDialogBuilder(Context context) {
            dialog = createDialog(context);
            dialog.setBuilder(this);
            controller = new DialogController((android.view.ViewGroup) dialog.getWindow().getDecorView());
            this.mContext = context;
            buttonsHeight = mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_btns_height);
        }

        /**
         * In landscape, applies the default landscape width and message height.
         */
        public AlertDialogBuilder applyLandscapeSize() {
            // In portrait nothing changes, so callers can chain this method unconditionally.
            if (!ScreenUtils2.isScreenLand()) {
                return this;
            }
            setAlertBoxWidth(mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_landscape_default_width));
            setMessageMaxHeight(mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_landscape_content_default_height));
            return this;
        }

        protected SwanAppAlertDialog createDialog(Context context) {
            return new SwanAppAlertDialog(context, R.style.NoTitleDialog);
        }

        /**
         * Unlike setTitle, this does not touch the title panel's visibility, so a panel hidden
         * earlier stays hidden.
         */
        public AlertDialogBuilder setTitleResId(int titleId) {
            controller.mTitle.setText(mContext.getText(titleId));
            return this;
        }

        /**
         * Null or empty text hides the whole title panel instead of showing a blank row; any other
         * text shows the panel and sets the text.
         */
        public AlertDialogBuilder setTitle(CharSequence title) {
            if (!TextUtils.isEmpty(title)) {
                controller.titlePanel.setVisibility(View.VISIBLE);
                controller.mTitle.setText(title);
            } else {
                controller.titlePanel.setVisibility(View.GONE);
            }
            return this;
        }

        public AlertDialogBuilder setTitleTextColor(int textColor) {
            // A colour equal to UNSET_VALUE, which is opaque white, is ignored and the current
            // title colour is kept.
            if (textColor != DialogController.UNSET_VALUE) {
                controller.mTitle.setTextColor(textColor);
            }
            return this;
        }

        public AlertDialogBuilder setTitleBackgroundColor(int color) {
            // The same sentinel rule as the text colour: a value of -1 leaves the title background
            // unchanged.
            if (color != DialogController.UNSET_VALUE) {
                controller.mTitle.setBackgroundColor(color);
            }
            return this;
        }

        public AlertDialogBuilder setTitleHidden(boolean hide) {
            controller.titlePanel.setVisibility(hide ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Only stored here; show() reads it and changes the window type before the window is
         * added.
         */
        public AlertDialogBuilder setUseSystemWindow(boolean useSystemWindow) {
            this.useSystemWindow = useSystemWindow;
            return this;
        }

        public AlertDialogBuilder setMessageResId(int messageId) {
            // Makes the message panel visible first, because the button panel is anchored below
            // it.
            if (controller.messagePanel.getVisibility() != View.VISIBLE) {
                controller.messagePanel.setVisibility(View.VISIBLE);
            }
            controller.mMessage.setText(mContext.getText(messageId));

            updateButtonPanelLayout();
            return this;
        }

        /**
         * A null argument still makes the message panel visible but leaves the old text and the
         * button layout unchanged.
         */
        public AlertDialogBuilder setMessage4(CharSequence s) {
            if (controller.messagePanel.getVisibility() != View.VISIBLE) {
                controller.messagePanel.setVisibility(View.VISIBLE);
            }
            if (s != null) {
                controller.mMessage.setText(s);

                updateButtonPanelLayout();
            }
            return this;
        }

        /**
         * Same as setMessage4 but takes a String; the dialog's own setMessage delegates here.
         */
        public AlertDialogBuilder setMessageText(String s) {
            if (controller.messagePanel.getVisibility() != View.VISIBLE) {
                controller.messagePanel.setVisibility(View.VISIBLE);
            }
            if (s != null) {
                controller.mMessage.setText(s);

                updateButtonPanelLayout();
            }
            return this;
        }

        /**
         * @param textSize text size in sp
         */
        public AlertDialogBuilder setMessageTextSize(float textSize) {
            // The value is in sp, the default unit of TextView.setTextSize, so 16f follows the
            // user's font scale.
            if (controller.mMessage != null) {
                controller.mMessage.setTextSize(textSize);
            }
            return this;
        }

        public AlertDialogBuilder setMessageSpanned(Spanned messageSpanned) {
            if (controller.messagePanel.getVisibility() != View.VISIBLE) {
                controller.messagePanel.setVisibility(View.VISIBLE);
            }
            if (messageSpanned != null) {
                // LinkMovementMethod makes clickable spans in the text respond to taps; plain
                // setText would show links that do nothing.
                controller.mMessage.setMovementMethod(LinkMovementMethod.getInstance());
                controller.mMessage.setText(messageSpanned);

                updateButtonPanelLayout();
            }
            return this;
        }

        /**
         * Aligns the message text to the left.
         */
        public AlertDialogBuilder alignMessageLeft() {
            // Replaces any previous gravity on the message, including a centred one from the
            // layout.
            controller.mMessage.setGravity(Gravity.LEFT);
            return this;
        }

        /**
         * Places the button panel, buttonsHeight high, below the message.
         */
        private void updateButtonPanelLayout() {
            // Builds new params each time, so any earlier rule is dropped; the method called last
            // among this one, setCustomView and setCustomViewWithPadding decides what the buttons
            // sit below.
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight);
            params.addRule(RelativeLayout.BELOW, R.id.dialog_message_content);
            controller.buttonPanel.setLayoutParams(params);
        }

        /**
         * Takes a dimension resource id, not pixels. It edits the existing params without
         * requesting a layout, so the change appears on the next layout pass, for example when the
         * dialog is first shown.
         */
        public AlertDialogBuilder setMessageHeightRes(int height) {
            controller.messageScroll.getLayoutParams().height = mContext.getResources().getDimensionPixelSize(height);
            return this;
        }

        public AlertDialogBuilder setMessageHeight(int height) {
            // The height is in pixels and, as above, takes effect on the next layout pass.
            controller.messageScroll.getLayoutParams().height = height;
            return this;
        }

        public AlertDialogBuilder setMessageMaxHeightRes(int height) {
            int resHeight = mContext.getResources().getDimensionPixelSize(height);
            controller.setMessageMaxHeight(resHeight);
            return this;
        }

        public AlertDialogBuilder setMessageMaxHeight(int height) {
            controller.setMessageMaxHeight(height);
            return this;
        }

        public AlertDialogBuilder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        /**
         * Both this method and the negative setters toggle the same positiveDivider. Once both
         * buttons have text, the setter called second finds the other button visible and shows the
         * divider. Empty text hides the button but keeps any click listener set earlier.
         */
        public AlertDialogBuilder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                controller.positiveButton.setVisibility(View.GONE);
                if (controller.negativeButton.getVisibility() == View.VISIBLE) {
                    controller.positiveDivider.setVisibility(View.GONE);
                }
            } else {
                controller.positiveButton.setVisibility(View.VISIBLE);
                if (controller.negativeButton.getVisibility() == View.VISIBLE) {
                    controller.positiveDivider.setVisibility(View.VISIBLE);
                }

                controller.positiveButton.setText(text);
                controller.positiveButton.setOnClickListener(new View.OnClickListener() {

                    // Order on click: the onButtonClick hook, then dismiss, which posts "hide",
                    // then the caller's listener, so the listener always sees a dismissed dialog.
                    // A null listener is allowed.
                    public void onClick(View view) {
                        dialog.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }

                });
            }
            return this;
        }

        /**
         * Same as the two-argument version, but also sets the button text size in sp before the
         * text.
         */
        public AlertDialogBuilder setPositiveButton(CharSequence text, float textSize, final DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                controller.positiveButton.setVisibility(View.GONE);
                if (controller.negativeButton.getVisibility() == View.VISIBLE) {
                    controller.positiveDivider.setVisibility(View.GONE);
                }
            } else {
                controller.positiveButton.setVisibility(View.VISIBLE);
                if (controller.negativeButton.getVisibility() == View.VISIBLE) {
                    controller.positiveDivider.setVisibility(View.VISIBLE);
                }
                controller.positiveButton.setTextSize(textSize);
                controller.positiveButton.setText(text);
                controller.positiveButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        dialog.onButtonClick(DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }

                });
            }
            return this;
        }

        /**
         * Binds a click listener to any view with the standard dismiss order, but does not change
         * its text or visibility. If the view or listener is null, nothing is bound and any
         * existing listener stays.
         */
        public void bindClickListener(View buttonNode, final int btnType, final DialogInterface.OnClickListener listener) {
            if (buttonNode == null || listener == null) {
                return;
            }
            buttonNode.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    dialog.onButtonClick(btnType);
                    dialog.dismiss();
                    listener.onClick(dialog, btnType);
                }

            });
        }

        /**
         * Based only on visibility: a visible button counts even if its text was never set.
         */
        public boolean hasPositiveButton() {
            return (controller.positiveButton != null && controller.positiveButton.getVisibility() == View.VISIBLE);
        }

        /**
         * Counts the visible buttons and returns one only when exactly one is visible. For
         * example, positive and neutral both visible gives n = 2 and null; no visible buttons
         * gives null.
         */
        public TextView ifOnlyOneBtnGetIt() {
            int n = 0;
            TextView btn = null;
            if (controller.positiveButton != null && controller.positiveButton.getVisibility() == View.VISIBLE) {
                ++n;
                btn = controller.positiveButton;
            }
            if (controller.negativeButton != null && controller.negativeButton.getVisibility() == View.VISIBLE) {
                ++n;
                btn = controller.negativeButton;
            }
            if (controller.neutralButton != null && controller.neutralButton.getVisibility() == View.VISIBLE) {
                ++n;
                btn = controller.neutralButton;
            }

            if (n == 1) {
                return btn;
            }

            return null;
        }

        public AlertDialogBuilder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        /**
         * Mirrors setPositiveButton, using BUTTON_NEGATIVE and the same shared positiveDivider.
         */
        public AlertDialogBuilder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                controller.negativeButton.setVisibility(View.GONE);
                if (controller.positiveButton.getVisibility() == View.VISIBLE) {
                    controller.positiveDivider.setVisibility(View.GONE);
                }
            } else {
                controller.negativeButton.setVisibility(View.VISIBLE);
                if (controller.positiveButton.getVisibility() == View.VISIBLE) {
                    controller.positiveDivider.setVisibility(View.VISIBLE);
                }
                controller.negativeButton.setText(text);
                controller.negativeButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }
            return this;
        }

        /**
         * The text-size variant of the method above; the size is in sp.
         */
        public AlertDialogBuilder setNegativeButton(CharSequence text, float textSize, final DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                controller.negativeButton.setVisibility(View.GONE);
                if (controller.positiveButton.getVisibility() == View.VISIBLE) {
                    controller.positiveDivider.setVisibility(View.GONE);
                }
            } else {
                controller.negativeButton.setVisibility(View.VISIBLE);
                if (controller.positiveButton.getVisibility() == View.VISIBLE) {
                    controller.positiveDivider.setVisibility(View.VISIBLE);
                }
                controller.negativeButton.setTextSize(textSize);
                controller.negativeButton.setText(text);
                controller.negativeButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }
            return this;
        }

        public AlertDialogBuilder setDividerVisible(boolean show) {
            if (show) {
                controller.mDivider2.setVisibility(View.VISIBLE);
            } else {
                controller.mDivider2.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * New params replace the old ones, keeping the divider pinned above the button panel at
         * the given pixel height and full width.
         */
        public AlertDialogBuilder setDividerHeight(int height) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.addRule(RelativeLayout.ABOVE, R.id.btn_panel);
            controller.mDivider2.setLayoutParams(params);
            return this;
        }

        /**
         * Changes the existing params and calls requestLayout, so, unlike setMessageHeight, it
         * also works on a dialog already showing.
         */
        public void setAlertBoxHeight(int height) {
            android.view.ViewGroup.LayoutParams params = controller.alertBox.getLayoutParams();
            params.height = height;
            controller.alertBox.requestLayout();
        }

        public void setAlertBoxWidth(int width) {
            android.view.ViewGroup.LayoutParams params = controller.alertBox.getLayoutParams();
            params.width = width;
            controller.alertBox.requestLayout();
        }

        public boolean hasNegativeButton() {
            return (controller.negativeButton != null && controller.negativeButton.getVisibility() == View.VISIBLE);
        }

        public AlertDialogBuilder setNeutralButton(int textId, final DialogInterface.OnClickListener listener) {
            return setNeutralButton(mContext.getText(textId), listener);
        }

        /**
         * Unlike the positive and negative setters, this has no empty-text check, so the button
         * always becomes visible. neutralDivider is shown when the positive button is visible but
         * is never hidden here.
         */
        public AlertDialogBuilder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            controller.neutralButton.setVisibility(View.VISIBLE);
            if (controller.positiveButton.getVisibility() == View.VISIBLE) {
                controller.neutralDivider.setVisibility(View.VISIBLE);
            }
            controller.neutralButton.setText(text);
            controller.neutralButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    dialog.onButtonClick(DialogInterface.BUTTON_NEUTRAL);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                }
            });
            return this;
        }

        public boolean hasNeutralButton() {
            return (controller.neutralButton != null && controller.neutralButton.getVisibility() == View.VISIBLE);
        }

        public AlertDialogBuilder setIconResource(int resId) {
            controller.mIcon.setImageResource(resId);
            return this;
        }

        public AlertDialogBuilder setIconDrawable(Drawable drawable) {
            controller.mIcon.setImageDrawable(drawable);
            return this;
        }

        /**
         * removeAllViews keeps at most one custom view. The button panel is re-anchored below the
         * custom panel, which replaces any anchoring below the message.
         */
        public AlertDialogBuilder setCustomView(View customView) {
            controller.customContent.removeAllViews();
            controller.customContent.addView(customView);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight);
            params.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
            controller.buttonPanel.setLayoutParams(params);

            return this;
        }

        public AlertDialogBuilder clearContentPadding() {
            // rootContainer is the same view as rootFrame, so this equals setRootPadding(0, 0, 0,
            // 0).
            controller.rootContainer.setPadding(0, 0, 0, 0);
            return this;
        }

        /**
         * Like setCustomView, but also pads the custom frame with left, top, right and bottom in
         * pixels, in that order.
         */
        public AlertDialogBuilder setCustomViewWithPadding(View customView, int paddings1, int paddings2, int paddings3, int paddings4) {
            controller.customContent.removeAllViews();
            controller.customContent.addView(customView);
            controller.customContent.setPadding(paddings1, paddings2, paddings3, paddings4);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight);
            params.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
            controller.buttonPanel.setLayoutParams(params);

            return this;
        }

        public AlertDialogBuilder clearCustomPanelMargins() {
            // The cast assumes the holder's parent gives margin params; other params throw
            // ClassCastException. No layout is requested, so the change appears on the next layout
            // pass.
            android.view.ViewGroup.MarginLayoutParams params =
                    (android.view.ViewGroup.MarginLayoutParams) controller.customPanelHolder.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            return this;
        }

        /**
         * This and the listener setters below only store values; nothing reaches the dialog until
         * create() or show().
         */
        public AlertDialogBuilder setCancelable(boolean cancelable) {
            controller.cancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            controller.mOnCancelListener = onCancelListener;
            return this;
        }

        public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            controller.mOnDismissListener = onDismissListener;
            return this;
        }

        public AlertDialogBuilder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            controller.onShowListener = onShowListener;
            return this;
        }

        public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            controller.mOnKeyListener = onKeyListener;
            return this;
        }

        public AlertDialogBuilder setOnConfigureListener(DialogConfigListener listener) {
            controller.configListener = listener;
            return this;
        }

        public AlertDialogBuilder setNightModeMask(boolean show) {
            controller.nightModeMask.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Copies the stored settings onto the dialog. Passing null cancel, dismiss or show
         * listeners clears earlier ones, but a null key listener leaves any earlier one in place.
         */
        public SwanAppAlertDialog create() {
            dialog.setCancelable(controller.cancelable);
            // A cancelable dialog can be cancelled with Back but not by touching outside; when not
            // cancelable, setCancelable(false) already blocks both.
            if (controller.cancelable) {
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setOnCancelListener(controller.mOnCancelListener);
            dialog.setOnDismissListener(controller.mOnDismissListener);
            dialog.setOnShowListener(controller.onShowListener);
            if (controller.mOnKeyListener != null) {
                dialog.setOnKeyListener(controller.mOnKeyListener);
            }
            // Runs before the configure listener, so the listener can override anything set up
            // here.
            applyTextColors();
            if (controller.configListener != null) {
                controller.configListener.configure(dialog, controller);
            }
            // The builder was already attached in its constructor; setting it again keeps
            // getBuilder() pointing at this builder.
            dialog.setBuilder(this);
            return dialog;
        }

        @Deprecated
        public SwanAppAlertDialog showDialogDeprecated(boolean pIsGaldera) {
            return show();
        }

        /**
         * If show throws BadTokenException, the exception is swallowed. The "show" event is then
         * not posted, but the dialog is still returned, although it is not on screen.
         */
        public SwanAppAlertDialog show() {
            SwanAppAlertDialog dialog = create();
            // The window type has to be set before dialog.show() adds the window, so this comes
            // first.
            if (useSystemWindow) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            try {
                dialog.show();
                // The event is posted only after show() returns without throwing, so a failed show
                // posts no "show" event.
                EventBusWrapper.post(new DialogAction("show"));
            } catch (WindowManager.BadTokenException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }

            return dialog;
        }

        protected Resources getResources() {
            return mContext.getResources();
        }

        /**
         * Only resolves the colors; nothing is applied to the views here.
         */
        private void applyTextColors() {
            getResources().getColor(R.color.aiapps_white_text);
            int normalColor = getResources().getColor(R.color.aiapps_white_text);
            getResources().getColor(R.color.aiapps_white_text);
            getResources().getColor(R.color.aiapps_white_text);
            getResources().getColor(R.color.aiapps_colorWhite_10);

            // Reads the stored neutral colour into a local that nothing uses; no view changes
            // here.
            if (controller.negativeTextColor == normalColor) {
                int neutralTextColor = controller.neutralTextColor;
            }

            if (controller.customColor != DialogController.UNSET_VALUE) {
                getResources().getColor(controller.customColor);
            }
        }

        /**
         * Changes only the text. The click listener, visibility and divider stay as the last
         * setPositiveButton call left them.
         */
        public void setPositiveText(String text) {
            controller.positiveButton.setText(text);
        }

        /**
         * A disabled button ignores clicks, so its listener and the dismiss do not run.
         */
        public void setPositiveEnable(boolean enabled) {
            controller.positiveButton.setEnabled(enabled);
        }

        public AlertDialogBuilder setButtonPanelVisible(boolean visible) {
            controller.buttonPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Only stored in the controller; in the code shown, the configure listener is the only
         * place that can read it.
         */
        public AlertDialogBuilder setContentVisible(boolean contentVisible) {
            controller.contentVisible = contentVisible;
            return this;
        }

        /**
         * Drops the custom panel's top margin when noContent is true.
         */
        public AlertDialogBuilder setCustomPanelTopMargin(boolean noContent) {
            // Checks the params type first, unlike clearCustomPanelMargins, so a panel without
            // margin params is left alone. Left, right and bottom margins are always reset to 0.
            final ViewGroup.LayoutParams lp = controller.customPanel.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                int margin = noContent ? 0 : mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_content_margin_top);
                ((ViewGroup.MarginLayoutParams) lp).setMargins(0, margin, 0, 0);
            }

            return this;
        }

        public AlertDialogBuilder setPositiveTextColorRes(int colorId) {
            return setPositiveTextColor(getResources().getColor(colorId));
        }

        public AlertDialogBuilder setPositiveTextColorHex(String hex) {
            // Passes UNSET_VALUE as the fallback, so a bad or empty hex leaves the current
            // positive colour unchanged.
            return setPositiveTextColorOr(hex, DialogController.UNSET_VALUE);
        }

        /**
         * Color.parseColor accepts forms such as "#FF0000" (0xFFFF0000) or "#80FF0000". Text it
         * cannot parse is caught and the code falls back to defaultResId, but only when that id is
         * above 0. Null or empty hex goes straight to the fallback.
         */
        public AlertDialogBuilder setPositiveTextColorOr(String hex, int defaultResId) {
            if (!TextUtils.isEmpty(hex)) {
                try {
                    setPositiveTextColor(Color.parseColor(hex));
                    return this;
                } catch (IllegalArgumentException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
            if (defaultResId > 0) {
                setPositiveTextColorRes(defaultResId);
            }
            return this;
        }

        /**
         * Only stores the value in the controller, which create() passes to the configure
         * listener.
         */
        public AlertDialogBuilder setPositiveTextColor(int textColor) {
            controller.positiveTextColor = textColor;
            return this;
        }

        public AlertDialogBuilder setNegativeTextColorRes(int colorId) {
            return setNegativeTextColor(mContext.getResources().getColor(colorId));
        }

        public AlertDialogBuilder setNeutralTextColor(int textColor) {
            controller.neutralTextColor = textColor;
            return this;
        }

        public AlertDialogBuilder setNegativeTextColorHex(String hex) {
            // As with the positive variant, -1 turns off the fallback, so bad input keeps the
            // current negative colour.
            return setNegativeTextColorOr(hex, DialogController.UNSET_VALUE);
        }

        /**
         * Same parse-then-fallback rules as setPositiveTextColorOr, applied to the negative
         * colour.
         */
        public AlertDialogBuilder setNegativeTextColorOr(String hex, int defaultResId) {
            if (!TextUtils.isEmpty(hex)) {
                try {
                    setNegativeTextColor(Color.parseColor(hex));
                    return this;
                } catch (IllegalArgumentException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
            if (defaultResId > 0) {
                setNegativeTextColorRes(defaultResId);
            }
            return this;
        }

        public AlertDialogBuilder setNegativeTextColor(int textColor) {
            controller.negativeTextColor = textColor;
            return this;
        }

        /**
         * Views added straight to this container skip setCustomView, so the button panel is not
         * re-anchored below the custom panel.
         */
        public ViewGroup getCustomContainer() {
            return controller.customContent;
        }

        public AlertDialogBuilder setDialogBackgroundRes(int backgroundRes) {
            controller.alertBox.setBackgroundResource(backgroundRes);
            return this;
        }

        public AlertDialogBuilder setRootPadding(int left, int top, int right, int bottom) {
            controller.rootFrame.setPadding(left, top, right, bottom);
            return this;
        }

        public AlertDialogBuilder setContentColor(int color) {
            controller.contentColor = color;
            return this;
        }

        /**
         * Stored as is; create() passes it to getColor, which expects a colour resource id,
         * whenever it differs from UNSET_VALUE.
         */
        public AlertDialogBuilder setCustomColor(int color) {
            controller.customColor = color;
            return this;
        }
    }

    /**
     * Does nothing when no builder is attached; dialogs built through AlertDialogBuilder always
     * have one.
     */
    public void setMessage(String msg) {
        if (builder != null) {
            builder.setMessageText(msg);
        }
    }

    /**
     * An empty hook that runs before dismiss on every button click; subclasses override it to
     * react to the button type.
     */
    public void onButtonClick(int i) {

    }

    /**
     * Set by the builder constructor and again in create(); it connects the dialog back to the
     * views and controller.
     */
    private AlertDialogBuilder builder;

    public AlertDialogBuilder getBuilder() {
        return builder;
    }

    void setBuilder(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    /**
     * Every button click ends here, so each click posts "hide". The event is posted after
     * super.dismiss(), once the window is already closing.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        EventBusWrapper.post(new DialogAction("hide"));
    }
}
