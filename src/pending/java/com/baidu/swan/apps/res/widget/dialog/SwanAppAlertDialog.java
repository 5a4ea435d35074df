/*
 * Builds and shows an alert dialog with a title, a scrollable message, optional custom content and
 * up to three buttons, and lets voice commands press the positive or negative button. A Builder
 * creates the dialog, whose init inflates the layout. AlertViews then looks up the child views
 * from the window's decor view and also holds the listeners, flags and colors that build() later
 * copies onto the dialog. Most setters change views at once, while cancelable and the listeners
 * take effect only in build(). showDialog builds, shows and posts a "show" event; show() registers
 * voice phrases from the button labels, and dismiss() pauses voice handling and posts "hide".
 */
package com.baidu.swan.apps.res.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.iov.voice.impl.swan.VoiceCommandHelper;
import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.res.ui.SwanAppScrollView;
import com.baidu.swan.apps.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 系统dialog组件封装
 */
public class SwanAppAlertDialog extends BaseDialog {
    /**
     * Gates stack-trace printing for the exceptions this class swallows (bad color strings, a
     * window token that can't be used), so release builds fail silently.
     */
    private static final boolean DEBUG = SwanAppConfig.DEBUG;

    public static final int HUNDRED = 100;

    /**
     * Created in init, given its phrase lists in show() and paused in dismiss(); its callbacks
     * reach the buttons through the builder field, so they assume a Builder has been attached.
     */
    VoiceCommandHelper voiceHelper;

    protected SwanAppAlertDialog(Context context) {
        super(context);
        // Every constructor ends in init, so the layout and voice helper exist before a Builder
        // builds AlertViews from the decor view.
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

    protected void init() {
        // The content view must be set here, before the Builder constructor runs, because
        // AlertViews finds each child by id in the decor view and would get nulls otherwise.
        setContentView(R.layout.aiapps_alert_dialog);
        // The window fills the screen; the visible box is sized inside it by alertBox or
        // dialogRoot params (see setDialogWidth and setDialogSize).
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        voiceHelper = new VoiceCommandHelper(new VoiceCommandHelper.Callback() {
            @Override
            public void onNegativeCommand() {
                // A spoken cancel goes through performClick, so it runs whatever click handler
                // setNegativeButton installed, including the dismiss.
                builder.views.negativeButton.performClick();
            }

            @Override
            public void onPositiveCommand() {
                // A spoken confirm calls performPositiveClick directly rather than clicking the
                // view, so the stored positive listener runs even when the positive button is
                // hidden.
                builder.performPositiveClick();
            }
        });
    }

    @Override
    public void show() {
        // super.show() comes first; the phrase lists are built afterwards from the labels current
        // at this moment, so a label changed later is not heard until the next show().
        super.show();
        // Builder must be set before show(), since both lists read builder.views; the Builder
        // constructor does this via setBuilder.
        List<String> cancelList = new ArrayList<>();
        List<String> cnfirmList = new ArrayList<>();
        cancelList.add(builder.views.negativeButton.getText().toString());
        // Besides the live button label, each list gets fixed extra phrases: one for cancel here
        // and two for confirm below, all handed to registerCommands together.
        cancelList.add("退出");
        cnfirmList.add(builder.views.positiveButton.getText().toString());
        cnfirmList.add("关闭");
        cnfirmList.add("确定");
        voiceHelper.registerCommands(cancelList, cnfirmList);
    }

    /**
     * Builder
     */
    public static class Builder {
        public static final int DEFAULT_NEGATIVE_TEXT = R.string.aiapps_dialog_negative_title_cancel;
        public static final int DEFAULT_POSITIVE_TEXT = R.string.aiapps_dialog_positive_title_ok;
        private boolean useSystemWindow = false;
        /**
         * Kept for resource lookups. It is assigned after createDialog, so a subclass's
         * createDialog override must use its parameter and not this field.
         */
        private Context mContext;
        /**
         * One dialog per Builder: every build() or showDialog() call returns this same instance.
         */
        protected final SwanAppAlertDialog dialog;
        public final SwanAppAlertDialog.AlertViews views;
        /**
         * Button-panel height in pixels, read once from resources; setCustomView uses it when it
         * rebuilds the panel's layout params.
         */
        protected int buttonHeight;
        /**
         * Stored apart from the click handler so that the voice path in performPositiveClick can
         * reach it too.
         */
        private DialogInterface.OnClickListener positiveListener;

        public Builder(final Context context) {
            // createDialog is an overridable factory, so a subclass can return its own dialog
            // type; it runs before any other field of this Builder is set.
            dialog = createDialog(context);
            dialog.setBuilder(this);
            // The decor view already holds the inflated layout, because the dialog constructor
            // called init and setContentView.
            views = new SwanAppAlertDialog.AlertViews((ViewGroup) dialog.getWindow().getDecorView());
            mContext = context;
            buttonHeight = mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_btns_height);
        }

        /**
         * 横屏下调节宽高
         *
         * @return
         */
        public SwanAppAlertDialog.Builder adjustForLandscape() {
            // In portrait this returns at once and changes nothing; in landscape both the box
            // width and the message max height come from dimension resources.
            if (!ScreenUtils2.isScreenLand()) {
                return this;
            }
            setDialogWidth(mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_landscape_default_width));
            setMessageMaxHeight(
                    mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_landscape_content_default_height));
            return this;
        }

        protected SwanAppAlertDialog createDialog(final Context context) {
            return new SwanAppAlertDialog(context, R.style.NoTitleDialog);
        }

        /**
         * Set title for dialog
         *
         * @param titleRes
         * @return
         */
        public SwanAppAlertDialog.Builder setTitleRes(int titleRes) {
            views.mTitle.setText(mContext.getText(titleRes));
            return this;
        }

        /**
         * Set title for dialog
         *
         * @param title
         * @return
         */
        public SwanAppAlertDialog.Builder setTitle(CharSequence title) {
            // Null and empty text both hide the whole title panel; non-empty text sets the title
            // but does not make a panel hidden earlier visible again.
            if (!TextUtils.isEmpty(title)) {
                views.mTitle.setText(title);
            } else {
                setTitleHidden(true);
            }
            return this;
        }

        public SwanAppAlertDialog.Builder setTitleColor(int titleColor) {
            // -1 means leave the color as is. Since -1 is 0xFFFFFFFF as an int, opaque white can't
            // be set through this method.
            if (titleColor != -1) {
                views.mTitle.setTextColor(titleColor);
            }
            return this;
        }

        /**
         * Hide title for dialog
         *
         * @param hide
         * @return
         */
        public SwanAppAlertDialog.Builder setTitleHidden(boolean hide) {
            views.titlePanel.setVisibility(hide ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Let it up to System Window, be show up cross Activity
         *
         * @param enable
         * @return
         */
        public SwanAppAlertDialog.Builder setUseSystemWindow(boolean enable) {
            this.useSystemWindow = enable;
            return this;
        }

        /**
         * Set message for dialog
         *
         * @param messageRes
         * @return
         */
        public SwanAppAlertDialog.Builder setMessageRes(int messageRes) {
            // Any message setter makes the message area visible, even when the text passed to it
            // turns out to be null.
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }
            views.mMessage.setText(mContext.getText(messageRes));
            return this;
        }

        /**
         * Set message for dialog
         *
         * @param message
         * @return
         */
        public SwanAppAlertDialog.Builder setMessage2(CharSequence message) {
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }
            // A null message keeps the earlier text but still leaves the area shown, as set above.
            if (message != null) {
                views.mMessage.setText(message);
                onMessageSet();
            }
            return this;
        }

        /**
         * Set message for dialog
         *
         * @param message
         * @return
         */
        public SwanAppAlertDialog.Builder setMessageString(String message) {
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }
            if (message != null) {
                views.mMessage.setText(message);
                onMessageSet();
            }
            return this;
        }

        /**
         * Set message for dialog
         *
         * @param span
         * @return
         */
        public SwanAppAlertDialog.Builder setMessageSpanned(Spanned span) {
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }
            if (span != null) {
                // LinkMovementMethod makes clickable spans in the text respond to taps; the
                // plain-text setters do not install it.
                views.mMessage.setMovementMethod(LinkMovementMethod.getInstance());
                views.mMessage.setText(span);
                onMessageSet();
            }
            return this;
        }

        /**
         * Align left for Text Message
         *
         * @return
         */
        public SwanAppAlertDialog.Builder setMessageLeftAligned() {
            views.mMessage.setGravity(Gravity.LEFT);
            return this;
        }

        /**
         * Set height for message
         *
         * @param dimenId
         * @return
         */
        public SwanAppAlertDialog.Builder setMessageHeightRes(int dimenId) {
            // Edits the existing layout params in place without a layout request, so the height
            // applies on the next layout pass, such as the first show.
            views.messageScrollView.getLayoutParams().height = mContext.getResources().getDimensionPixelSize(dimenId);
            return this;
        }

        /**
         * Set height for message
         *
         * @param px
         * @return
         */
        public SwanAppAlertDialog.Builder setMessageHeight(int px) {
            views.messageScrollView.getLayoutParams().height = px;
            return this;
        }

        /**
         * Set max height for message
         *
         * @param dimenId
         * @return
         */
        public SwanAppAlertDialog.Builder setMessageMaxHeightRes(int dimenId) {
            int maxHeight = mContext.getResources().getDimensionPixelSize(dimenId);
            // Capping the scroll view, not the TextView, lets long text scroll inside the cap
            // instead of being cut off.
            views.setMessageMaxHeight(maxHeight);
            return this;
        }

        /**
         * Set max height for message
         *
         * @param px
         * @return
         */
        public SwanAppAlertDialog.Builder setMessageMaxHeight(int px) {
            views.setMessageMaxHeight(px);
            return this;
        }

        /**
         * Set positive button labeled by string resource
         *
         * @param textId   the string resource id
         * @param listener OnClickListener for the button
         * @return
         */
        public SwanAppAlertDialog.Builder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        /**
         * Set positive button labeled by string
         *
         * @param text     CharSequence
         * @param listener OnClickListener for the button
         * @return
         */
        public SwanAppAlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // The listener is stored before the empty-text check, so a hidden positive button
            // still has a listener that a voice confirm can trigger.
            positiveListener = listener;
            // Null or empty text hides the button. Example: setPositiveButton("", l) while the
            // negative button is visible hides both the positive button and firstDivider.
            if (TextUtils.isEmpty(text)) {
                views.positiveButton.setVisibility(View.GONE);
                if (views.negativeButton.getVisibility() == View.VISIBLE) {
                    views.firstDivider.setVisibility(View.GONE);
                }
                return this;
            }
            views.positiveButton.setVisibility(View.VISIBLE);
            if (views.negativeButton.getVisibility() == View.VISIBLE) {
                views.firstDivider.setVisibility(View.GONE);
            }
            views.positiveButton.setText(text);
            // A tap and a voice confirm share performPositiveClick, so both run the same hook,
            // dismiss and listener order.
            views.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performPositiveClick();
                }
            });
            return this;
        }

        public void performPositiveClick() {
            // Order: the onButtonClick hook, then dismiss (which pauses voice and posts "hide"),
            // then the caller's listener, so the listener runs after the dialog is already
            // closing.
            dialog.onButtonClick(DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }

        public void bindButtonClick(View button, final int whichButton, final DialogInterface.OnClickListener listener) {
            // With a null button or a null listener nothing is bound, and any click handler
            // already on the button stays.
            if (button != null && listener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.onButtonClick(whichButton);
                        dialog.dismiss();
                        listener.onClick(dialog, whichButton);
                    }
                });
            }
        }

        public boolean isPositiveShown() {
            return views.positiveButton != null && views.positiveButton.getVisibility() == View.VISIBLE;
        }

        /**
         * Counts the visible buttons and keeps the last one seen. Example: only negative visible
         * gives num 1 and returns negativeButton; positive and neutral both visible gives num 2
         * and returns null.
         */
        public TextView ifOnlyOneBtnGetIt() {
            TextView it = null;
            int num = 0;
            if (views.positiveButton != null && views.positiveButton.getVisibility() == View.VISIBLE) {
                num ++;
                it = views.positiveButton;
            }
            if (views.negativeButton != null && views.negativeButton.getVisibility() == View.VISIBLE) {
                num ++;
                it = views.negativeButton;
            }
            if (views.neutralButton != null && views.neutralButton.getVisibility() == View.VISIBLE) {
                num ++;
                it = views.neutralButton;
            }
            return num == 1 ? it : null;
        }

        /**
         * Set negative button labeled by string resource
         *
         * @param textId   the string res id
         * @param listener OnClickListener for the button
         * @return
         */
        public SwanAppAlertDialog.Builder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        /**
         * Set negative button labeled by string
         *
         * @param text     Text labeled on negative button
         * @param listener OnClickListener for the button
         * @return
         */
        public SwanAppAlertDialog.Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Mirrors setPositiveButton, but the listener is captured only by the click closure
            // below, so an empty label leaves no listener for the voice cancel path.
            if (TextUtils.isEmpty(text)) {
                views.negativeButton.setVisibility(View.GONE);
                if (views.positiveButton.getVisibility() == View.VISIBLE) {
                    views.firstDivider.setVisibility(View.GONE);
                }
                return this;
            }
            views.negativeButton.setVisibility(View.VISIBLE);
            if (views.positiveButton.getVisibility() == View.VISIBLE) {
                views.firstDivider.setVisibility(View.GONE);
            }
            views.negativeButton.setText(text);
            // onNegativeCommand in init calls performClick on this button, so this handler is also
            // the voice cancel path.
            views.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            return this;
        }

        /**
         * 中间分割线visibility
         *
         * @param isVisible
         * @return
         */
        public SwanAppAlertDialog.Builder setMidDividerVisible(boolean isVisible) {
            if (isVisible) {
                views.mDivider2.setVisibility(View.VISIBLE);
            } else {
                views.mDivider2.setVisibility(View.GONE);
            }
            return this;
        }

        public SwanAppAlertDialog.Builder setDividerHeight(int height) {
            // Replaces the divider's params entirely, keeping it full width and re-adding the
            // ABOVE rule on btn_panel so it still sits above the buttons.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.addRule(RelativeLayout.ABOVE, R.id.btn_panel);
            views.mDivider2.setLayoutParams(params);
            return this;
        }

        public void setDialogHeight(int height) {
            // Both size setters change the alert box params in place and then request a layout, so
            // they also take effect on a dialog already shown.
            views.alertBox.getLayoutParams().height = height;
            views.alertBox.requestLayout();
        }

        public void setDialogWidth(int width) {
            views.alertBox.getLayoutParams().width = width;
            views.alertBox.requestLayout();
        }

        public boolean isNegativeShown() {
            return views.negativeButton != null && views.negativeButton.getVisibility() == View.VISIBLE;
        }

        /**
         * Set neutral button labeled by string resource
         *
         * @param textId   the string res id
         * @param listener
         * @return
         */
        public SwanAppAlertDialog.Builder setNeutralButtonRes(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(mContext.getText(textId), listener);
        }

        /**
         * Set neutral button labeled by string
         *
         * @param text     CharSequence
         * @param listener OnClickListener for the button
         * @return
         */
        public SwanAppAlertDialog.Builder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Unlike the positive and negative setters there is no empty-text check, so the
            // neutral button is shown even for null or empty text.
            views.neutralButton.setVisibility(View.VISIBLE);
            if (views.positiveButton.getVisibility() == View.VISIBLE) {
                // The neutral divider is hidden only when the positive button is already visible
                // when this runs, so calling order between the two setters matters.
                views.neutralDivider.setVisibility(View.GONE);
            }
            views.neutralButton.setText(text);
            views.neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.onButtonClick(DialogInterface.BUTTON_NEUTRAL);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                }
            });
            return this;
        }

        public boolean isNeutralShown() {
            return views.neutralButton != null && views.neutralButton.getVisibility() == View.VISIBLE;
        }

        /**
         * Set Icon by resource Id
         *
         * @param iconId resource Id
         * @return
         */
        public SwanAppAlertDialog.Builder setIconRes(int iconId) {
            views.mIcon.setImageResource(iconId);
            return this;
        }

        /**
         * Set Icon by Drawable
         *
         * @param icon Drawable
         * @return
         */
        public SwanAppAlertDialog.Builder setIcon(Drawable icon) {
            views.mIcon.setImageDrawable(icon);
            return this;
        }

        /**
         * Set empty middleViews for customize view
         *
         * @param view customize View
         * @return
         */
        public SwanAppAlertDialog.Builder setCustomView(View view) {
            // Removing all children first keeps at most one custom view in the container across
            // repeated calls.
            views.customContent.removeAllViews();
            views.customContent.addView(view);
            // Replaces the button panel's XML params, so any rules set there are lost. The panel
            // spans the full width at button height, below the custom panel.
            RelativeLayout.LayoutParams btnLayoutParam = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight);
            btnLayoutParam.addRule(RelativeLayout.BELOW, R.id.dialog_customPanel);
            views.buttonPanel.setLayoutParams(btnLayoutParam);
            return this;
        }

        public SwanAppAlertDialog.Builder removeDialogPadding() {
            // dialogRootContainer and dialogRoot are looked up by the same id, so this clears the
            // same padding that setDialogPadding sets.
            views.dialogRootContainer.setPadding(0, 0, 0, 0);
            return this;
        }

        public SwanAppAlertDialog.Builder setCustomViewWithPadding(View view, int left, int top, int right, int bottom) {
            // Unlike setCustomView, this leaves the button panel's layout params untouched.
            views.customContent.removeAllViews();
            views.customContent.addView(view);
            views.customContent.setPadding(left, top, right, bottom);
            return this;
        }

        /**
         * remove CustomPanel Margin
         *
         * @return
         */
        public SwanAppAlertDialog.Builder removeCustomPanelMargin() {
            // The cast assumes the panel's parent gives MarginLayoutParams and throws
            // ClassCastException otherwise; the margins change in place without a layout request.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) views.customPanel.getLayoutParams();
            params.setMargins(0, 0, 0, 0);

            return this;
        }

        /**
         * Set cancelable, if cancelable is true, dialog should be only cancel by button
         *
         * @param enable
         * @return
         */
        public SwanAppAlertDialog.Builder setCancelable(boolean enable) {
            // Only recorded here; build() applies it to the dialog, so changing it after build()
            // has no effect until build() runs again.
            views.cancelable = enable;
            return this;
        }

        /**
         * Set OnCancelListener
         *
         * @param listener
         * @return
         */
        public SwanAppAlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            // Each listener setter only stores into views; build() copies them onto the dialog.
            views.mOnCancelListener = listener;
            return this;
        }

        /**
         * Set OnDismissListener
         *
         * @param listener
         * @return
         */
        public SwanAppAlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            views.mOnDismissListener = listener;
            return this;
        }

        /**
         * Set OnShowListener
         *
         * @param listener
         * @return
         */
        public SwanAppAlertDialog.Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            views.onShowListener = listener;
            return this;
        }

        public SwanAppAlertDialog.Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            views.mOnKeyListener = listener;
            return this;
        }

        public SwanAppAlertDialog.Builder setCustomizer(SwanAppAlertDialog.DialogCustomizer customizer) {
            views.customizer = customizer;
            return this;
        }

        public SwanAppAlertDialog.Builder setNightModeMaskVisible(boolean isShow) {
            views.nightModeMask.setVisibility(isShow ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Create dialog from Builder
         *
         * @return Alert Dialog instance
         */
        public SwanAppAlertDialog build() {
            // When cancelable, the back key can still cancel but a touch outside the box cannot;
            // when not cancelable, the dialog's own setCancelable(false) blocks back-key
            // canceling.
            dialog.setCancelable(views.cancelable);
            if (views.cancelable) {
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setOnCancelListener(views.mOnCancelListener);
            dialog.setOnDismissListener(views.mOnDismissListener);
            dialog.setOnShowListener(views.onShowListener);
            // A null key listener is skipped, so any key listener the dialog already has is not
            // cleared.
            if (views.mOnKeyListener != null) {
                dialog.setOnKeyListener(views.mOnKeyListener);
            }
            // Attaches this Builder again, so show() and the voice callbacks reach the views of
            // the Builder that last built this dialog.
            dialog.setBuilder(this);
            return dialog;
        }

        /**
         * Create dialog from Builder, and show it
         *
         * @return Alert Dialog instance
         * @deprecated
         */
        @Deprecated
        public SwanAppAlertDialog showDeprecated(boolean easterEggMode) {
            // The flag is ignored; this only delegates to showDialog.
            return showDialog();
        }

        /**
         * Create dialog from Builder, and show it
         *
         * @return Alert Dialog instance
         */
        public SwanAppAlertDialog showDialog() {
            SwanAppAlertDialog dlg = build();
            if (useSystemWindow) {
                // The window type must be set before show() for the dialog to be added as a system
                // alert rather than into an activity's window.
                dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            try {
                // show() also registers the voice phrases; the "show" event is posted only if
                // show() returned normally.
                dlg.show();
                EventBusWrapper.post(new DialogStateEvent("show"));
            } catch (WindowManager.BadTokenException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            return dlg;
        }

        protected Resources getResources2() {
            return mContext.getResources();
        }

        private void applyColors() {
            // Two of these names read the same color resource, so nightText and dayNoticeText
            // always hold the same value.
            final int dayText = getResources2().getColor(R.color.aiapps_dialog_title_text_color);
            final int nightText = getResources2().getColor(R.color.aiapps_dialog_btn_text_color);
            final int dayNoticeText = getResources2().getColor(R.color.aiapps_dialog_btn_text_color);
            final int nightNoticeText = getResources2().getColor(R.color.aiapps_box_dialog_message_text_color);
            final int dayDivider = getResources2().getColor(R.color.aiapps_dialog_gray);
            views.mTitle.setTextColor(dayText);
            views.mMessage.setTextColor(nightNoticeText);
            // Both branches give positiveTextColor: if it differs from dayNoticeText that value is
            // used, otherwise it equals dayNoticeText. Example: after setPositiveColor("#FF0000")
            // the red is kept; untouched, the default button color is used.
            views.positiveButton.setTextColor(views.positiveTextColor != dayNoticeText ? views.positiveTextColor : dayNoticeText);
            // A negative color changed from the default wins; otherwise a color-state resource
            // from setNegativeColorStateRes is used if set; otherwise the default. Setting a color
            // equal to the default counts as unchanged.
            if (views.negativeTextColor != nightText) {
                views.negativeButton.setTextColor(views.negativeTextColor);
            } else if (views.negativeColorStateRes != AlertViews.UNSET) {
                views.negativeButton.setTextColor(getResources2().getColorStateList(views.negativeColorStateRes));
            } else {
                views.negativeButton.setTextColor(nightText);
            }
            int dividerColor = dayDivider;
            // UNSET (-1) means no divider resource was given, so the gray default colors all three
            // dividers.
            if (views.dividerColorRes != AlertViews.UNSET) {
                dividerColor = getResources2().getColor(views.dividerColorRes);
            }
            views.mDivider2.setBackgroundColor(dividerColor);
            views.firstDivider.setBackgroundColor(dividerColor);
            views.neutralDivider.setBackgroundColor(dividerColor);

            views.positiveButton.setBackground(
                    getResources2().getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_right_selector));
            views.negativeButton.setBackground(
                    getResources2().getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_left_selector));
            views.neutralButton.setBackground(
                    getResources2().getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_all_selector));
            // When exactly one button is visible it gets the all-corners background or none,
            // chosen by singleButtonBackground, replacing the left or right one set just above.
            TextView onlyButton = ifOnlyOneBtnGetIt();
            if (onlyButton != null) {
                onlyButton.setBackground(views.singleButtonBackground ?
                        getResources2().getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_all_selector)
                        : null);
            }
        }

        private void onMessageSet() {
        }

        public void setPositiveText(String text) {
            views.positiveButton.setText(text);
        }

        public void setPositiveEnable(boolean isEnable) {
            views.positiveButton.setEnabled(isEnable);
        }

        public SwanAppAlertDialog.Builder setButtonPanelVisible(boolean visible){
            // Hiding the panel takes it out of layout, but the button handlers stay bound, so
            // voice commands still reach them.
            views.buttonPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public SwanAppAlertDialog.Builder setSingleButtonBackground(boolean singleButtonBackground){
            views.singleButtonBackground = singleButtonBackground;
            return this;
        }

        /**
         * set CustomPanel Margin Top
         *
         * @param isRemove
         * @return
         */
        public SwanAppAlertDialog.Builder setCustomPanelMarginTop(boolean isRemove) {
            ViewGroup.LayoutParams params = views.customPanelContainer.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                // Applied only if the container's params support margins; top is 0 when removing,
                // else the dimension resource, and left, right and bottom are always reset to 0.
                int marginTop = isRemove ? 0 : mContext.getResources().getDimensionPixelSize(R.dimen.aiapps_dialog_content_margin_top);
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, marginTop, 0, 0);
            }
            return this;
        }

        /**
         * Set Positive Color
         *
         * @param resId
         * @return
         */
        public SwanAppAlertDialog.Builder setPositiveColorRes(int resId) {
            return setPositiveColorValue(getResources2().getColor(resId));
        }

        public SwanAppAlertDialog.Builder setPositiveColor(String color) {
            return setPositiveColorOrRes(color, -1);
        }

        public SwanAppAlertDialog.Builder setPositiveColorOrRes(String colorStr, int colorRes) {
            boolean valid = false;
            // Tries the string first, then the resource. Example: "#00FF00" parses and is applied;
            // an unparseable string throws IllegalArgumentException, valid stays false, and
            // colorRes is used if it is above 0.
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    setPositiveColorValue(Color.parseColor(colorStr));
                    valid = true;
                } catch (IllegalArgumentException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
            if (!valid) {
                // setPositiveColor passes -1 here, so a bad or empty string there changes nothing.
                if (colorRes > 0) {
                    setPositiveColorRes(colorRes);
                }
            }
            return this;
        }

        public SwanAppAlertDialog.Builder setPositiveColorValue(int value) {
            // The value is recorded as well as applied, so applyColors keeps the custom color
            // instead of the default.
            views.positiveTextColor = value;
            views.positiveButton.setTextColor(value);
            return this;
        }

        public SwanAppAlertDialog.Builder setPositiveButtonSize(int width, int height) {
            // Sizes arrive in dp and are converted to pixels; new LinearLayout params replace the
            // old ones, which drops any margins set before, so set margins after the size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils2.dp2px(width), ScreenUtils2.dp2px(height));
            views.positiveButton.setLayoutParams(params);
            return this;
        }

        public SwanAppAlertDialog.Builder setDialogSize(int width, int height) {
            // Replaces dialogRoot's params with a fixed dp size centred in its FrameLayout parent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils2.dp2px(width), ScreenUtils2.dp2px(height));
            params.gravity = Gravity.CENTER;
            views.dialogRoot.setLayoutParams(params);
            return this;
        }

        public SwanAppAlertDialog.Builder setPositiveButtonMargin(int left, int top, int right, int bottom) {
            // Edits the button's current params in place; the cast assumes they support margins,
            // and each value is converted from dp.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) views.positiveButton.getLayoutParams();
            params.setMargins(ScreenUtils2.dp2px(left), ScreenUtils2.dp2px(top), ScreenUtils2.dp2px(right), ScreenUtils2.dp2px(bottom));
            return this;
        }

        public SwanAppAlertDialog.Builder setPositiveButtonBackgroundRes(int resId) {
            views.positiveButton.setBackground(mContext.getResources().getDrawable(resId));
            return this;
        }

        /**
         * Set Negative Color
         *
         * @param resId
         * @return
         */
        public SwanAppAlertDialog.Builder setNegativeColorRes(int resId) {
            return setNegativeColorValue(mContext.getResources().getColor(resId));
        }

        public SwanAppAlertDialog.Builder setNegativeColorStateRes(int resId) {
            // Only recorded; applyColors consults it just when negativeTextColor is still the
            // default.
            views.negativeColorStateRes = resId;
            return this;
        }

        public SwanAppAlertDialog.Builder setNegativeColor(String color) {
            // -1 disables the resource fallback, so an invalid string leaves the negative color
            // unchanged.
            return setNegativeColorOrRes(color, -1);
        }

        public SwanAppAlertDialog.Builder setNegativeColorOrRes(String colorStr, int colorRes) {
            boolean valid = false;
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    setNegativeColorValue(Color.parseColor(colorStr));
                    valid = true;
                } catch (IllegalArgumentException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
            if (!valid) {
                if (colorRes > 0) {
                    setNegativeColorRes(colorRes);
                }
            }
            return this;
        }

        public SwanAppAlertDialog.Builder setNegativeColorValue(int value) {
            // Recording the value makes applyColors prefer it over the color-state resource and
            // the default.
            views.negativeTextColor = value;
            views.negativeButton.setTextColor(value);
            return this;
        }

        public ViewGroup getCustomContent() {
            return views.customContent;
        }

        public SwanAppAlertDialog.Builder setDialogPadding(int left, int top, int right, int bottom) {
            views.dialogRoot.setPadding(left, top, right, bottom);
            return this;
        }

        public SwanAppAlertDialog.Builder setDialogBackgroundRes(int backgroundRes) {
            // Kept in views as well as applied at once, so the chosen resource can be read back
            // later.
            views.backgroundRes = backgroundRes;
            views.alertBox.setBackgroundResource(backgroundRes);
            return this;
        }

        public SwanAppAlertDialog.Builder setDividerColorRes(int colorRes) {
            // Only stored; it is read only by applyColors, which then colors all three dividers
            // with it.
            views.dividerColorRes = colorRes;
            return this;
        }
    }

    /**
     * Alert views
     */
    public static class AlertViews {
        /**
         * Sentinel for "not set" in the resource-id fields below; valid resource ids are positive,
         * so -1 can't clash.
         */
        static final int UNSET = -1;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public ViewGroup decorView;
        public FrameLayout dialogRoot;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnShowListener onShowListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public LinearLayout titlePanel;
        public TextView mTitle;
        public TextView mMessage;
        public LinearLayout messageContent;
        public TextView positiveButton;
        public TextView negativeButton;
        public TextView neutralButton;
        public View firstDivider;
        public View neutralDivider;
        public View customPanel;
        public FrameLayout customContent;
        public ImageView mIcon;
        /**
         * Defaults to true, so a Builder that never calls setCancelable yields a dialog canceled
         * by back but not by touching outside.
         */
        public Boolean cancelable = true;
        public RelativeLayout alertBox;
        public View mDivider2;
        public SwanAppScrollView messageScrollView;
        public LinearLayout buttonPanel;
        public SwanAppAlertDialog.DialogCustomizer customizer;
        public View customPanelContainer;
        public FrameLayout dialogRootContainer;
        public View nightModeMask;
        public int negativeTextColor;
        public int positiveTextColor;
        public int negativeColorStateRes = UNSET;
        public int backgroundRes = UNSET;
        public int dividerColorRes = UNSET;
        /**
         * True means a lone visible button gets the all-corners background in applyColors; false
         * clears its background.
         */
        public boolean singleButtonBackground = true;

        public AlertViews(ViewGroup decorView) {
            this.decorView = decorView;
            dialogRoot = decorView.findViewById(R.id.dialog_root);
            titlePanel = decorView.findViewById(R.id.title_panel);
            mTitle = decorView.findViewById(R.id.dialog_title);
            mMessage = decorView.findViewById(R.id.dialog_message);
            messageContent = decorView.findViewById(R.id.dialog_message_content);
            positiveButton = decorView.findViewById(R.id.positive_button);
            negativeButton = decorView.findViewById(R.id.negative_button);
            neutralButton = decorView.findViewById(R.id.neutral_button);
            firstDivider = decorView.findViewById(R.id.divider3);
            neutralDivider = decorView.findViewById(R.id.divider4);
            // customPanel and customPanelContainer resolve the same id, as do dialogRoot and
            // dialogRootContainer, so each pair refers to one view.
            customPanel = decorView.findViewById(R.id.dialog_customPanel);
            customContent = decorView.findViewById(R.id.dialog_custom_content);
            mIcon = decorView.findViewById(R.id.dialog_icon);
            alertBox = decorView.findViewById(R.id.searchbox_alert_dialog);
            mDivider2 = decorView.findViewById(R.id.divider2);
            messageScrollView = decorView.findViewById(R.id.message_scrollview);
            buttonPanel = decorView.findViewById(R.id.btn_panel);
            customPanelContainer = decorView.findViewById(R.id.dialog_customPanel);
            dialogRootContainer = decorView.findViewById(R.id.dialog_root);
            nightModeMask = decorView.findViewById(R.id.nightmode_mask);
            // Both text colors start at the default button color; applyColors compares against it
            // to tell whether a setter changed them.
            positiveTextColor = negativeTextColor = decorView.getResources().getColor(R.color.aiapps_dialog_btn_text_color);
        }

        public void setMessageMaxHeight(int maxHeight) {
            messageScrollView.setMaxHeight(maxHeight);
        }
    }

    /**
     * Callback receiving the dialog and its looked-up views for direct view changes; a Builder
     * stores one through setCustomizer.
     */
    public static interface DialogCustomizer {
        void onCustomize(SwanAppAlertDialog dialog, SwanAppAlertDialog.AlertViews views);
    }

    /**
     * Set by the Builder constructor and again by build(); show(), setMessage and the voice
     * callbacks all read it.
     */
    private SwanAppAlertDialog.Builder builder;

    public SwanAppAlertDialog.Builder getBuilder() {
        return builder;
    }

    void setBuilder(SwanAppAlertDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * onButtonClick
     *
     * @param whichButton
     */
    public void onButtonClick(int whichButton) {
    }

    /**
     * set message for Dialog.
     *
     * @param message
     */
    public void setMessage(String message) {
        // Without a Builder this is a no-op; with one, a null message still makes the message area
        // visible.
        if (builder != null) {
            builder.setMessageString(message);
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs first, then voice handling is paused and "hide" is posted, on every
        // call, including when showDialog's show had failed.
        super.dismiss();
        voiceHelper.onPause();
        EventBusWrapper.post(new DialogStateEvent("hide"));
    }
}
