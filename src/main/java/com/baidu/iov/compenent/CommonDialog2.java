/*
 * A builder-configured dialog with two modes. DialogBuilder produces an inform dialog (one button,
 * optional countdown) or a confirm dialog (left/right buttons, optional close icon);
 * PickerDialogBuilder produces a dialog hosting PickerView children. Each constructor copies
 * builder state into fields and immediately builds the view tree (initView or initPickerView), so
 * a builder change after build() has no effect on the views. show() applies window parameters,
 * attaches the view, installs the listeners and, when counting down, starts a once-per-second
 * Handler tick. That tick decrements the shared countdown field and relabels the inform button;
 * dismiss() and a cancel both clear pending ticks.
 */
package com.baidu.iov.compenent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.iov.galdera.componet.dialog.BaseDialog;
import com.baidu.iov.galdera.componet.dialog.SwanAppAlertDialog;
import com.baidu.iov.compenent.picker.PickerView;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.iov.compenent.utils.Logger2;
import com.baidu.iov.lib_iov_component.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class CommonDialog2 implements View.OnClickListener {
    /**
     * The Handler is bound to the Looper of the thread that constructs the dialog, so that thread
     * must have one; ticks and button updates then run on it. Trace for countdown 3 with no
     * countdown listener: show() labels "（3S）" and posts; the ticks label 2, 1 and 0, and only the
     * 0 tick skips reposting and fires clickListener.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                countdown--;
                if (countdown >= 0) {
                    updateButtonText();
                    if (countdownListener != null) {
                        countdownListener.onTick(countdown);
                    }

                    // Reposting only while time remains stops the chain after the tick that
                    // reaches 0.
                    if (countdown > 0) {
                        handler.sendEmptyMessageDelayed(1, 1000L);
                    } else if (countdown == 0 && countdownListener == null) {
                        if (clickListener != null) {
                            clickListener.onClick();
                        }
                    }
                }
            }
            return false;
        }
    });

    /**
     * A gravity of -1 means "leave the gravity from the XML layout"; it is the builder's default
     * for all four text slots.
     */
    private static final int gravityDefault = -1;

    private String mTitle;
    private String subTitle;
    private String mContent;
    private String bottomText;
    private Bitmap image;
    @DrawableRes
    private int mIcon;
    private String baseButtonText;
    private String leftButtonText;
    private String rightButtonText;
    private ConfirmListener confirmListener;
    private ClickListener clickListener;
    private BaseDialog dialog;
    private Context mContext;
    private View mTargetView;
    private Button informButton;
    /**
     * 1 means inform and is the default; any other DialogBuilder value gives the confirm layout,
     * and 3 is the type the picker builder sets.
     */
    private int mDialogType;
    private static final int typeInform = 1;
    private int width;
    /**
     * Chooses which section of the inflated layout bindLayoutTexts reveals; 0 from the builder
     * becomes 5.
     */
    private int layoutType;
    private boolean showCloseIcon;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private int titleGravity;
    private int subTitleGravity;
    private int contentGravity;
    private int bottomGravity;
    private List<PickerView> pickerViews;
    private Drawable background;

    private CountdownAdapter countdownListener;
    /**
     * Remaining seconds; a negative value means no countdown, and 0 shows a "（0S）" label without
     * ticking.
     */
    private int countdown;

    @SuppressWarnings("WeakerAccess")
    private CommonDialog2() {
    }

    /**
     * All fields must be assigned before initView(), because inflating and binding read the texts,
     * icon sources, gravities and dialog type.
     */
    private CommonDialog2(DialogBuilder builder) {
        this.mContext = builder.context;
        this.mTitle = builder.title;
        this.subTitle = builder.subTitle;
        this.mContent = builder.content;
        this.bottomText = builder.bottomText;
        this.mIcon = builder.icon;
        this.background = builder.backgroundDrawable;
        this.image = builder.image;
        this.mIcon = builder.icon;
        this.baseButtonText = builder.buttonText;
        this.leftButtonText = builder.leftButtonText;
        this.rightButtonText = builder.rightButtonText;
        this.confirmListener = builder.confirmListener;
        this.clickListener = builder.clickListener;
        this.mDialogType = builder.dialogType == 0 ? typeInform : builder.dialogType;
        this.layoutType = builder.layoutType == 0 ? 5 : builder.layoutType;
        // Width comes from a dimension resource, in pixels, while picker dialogs wrap their
        // content instead.
        this.width = mContext.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        this.showCloseIcon = builder.showCloseIcon;
        this.dismissListener = builder.dismissListener;
        this.cancelListener = builder.cancelListener;
        this.titleGravity = builder.titleGravity;
        this.subTitleGravity = builder.subTitleGravity;
        this.contentGravity = builder.contentGravity;
        this.bottomGravity = builder.bottomGravity;
        this.countdown = builder.countdown;
        this.countdownListener = builder.countdownListener;

        initView();
    }

    /**
     * Picker mode leaves texts, the countdown and the button listeners unset: countdown stays 0
     * and informButton stays null, so show() neither labels a button nor starts ticks.
     */
    @SuppressWarnings("SameParameterValue")
    private CommonDialog2(PickerDialogBuilder builder) {
        this.mContext = builder.context;
        this.mDialogType = builder.dialogType;
        this.pickerViews = builder.pickerViews;
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.dismissListener = builder.dismissListener;
        this.cancelListener = builder.cancelListener;

        initPickerView();
    }

    /**
     * The inform layout wires its single button; the confirm layout wires both text buttons and,
     * only if requested, the close icon. onClick later dispatches on these view ids.
     */
    private void initView() {
        dialog = new SwanAppAlertDialog.AlertDialogBuilder(mContext).create();
        if (mDialogType == typeInform) {
            mTargetView = View.inflate(mContext, R.layout.layout_dialog_inform, null);
            informButton = mTargetView.findViewById(R.id.inform_btn);
            informButton.setOnClickListener(this);
        } else {
            mTargetView = View.inflate(mContext, R.layout.layout_dialog_confirm, null);
            LinearLayout confirmBtnLl = mTargetView.findViewById(R.id.confirmation_btn);
            TextView confirmBtnLeft = confirmBtnLl.findViewById(R.id.confirmation_btn_left_tv);
            TextView confirmBtnRight = confirmBtnLl.findViewById(R.id.confirmation_btn_right_tv);
            confirmBtnLeft.setText(leftButtonText);
            confirmBtnRight.setText(rightButtonText);
            confirmBtnLeft.setOnClickListener(this);
            confirmBtnRight.setOnClickListener(this);
            confirmBtnLl.setVisibility(View.VISIBLE);

            if (showCloseIcon) {
                ImageView closeIv = mTargetView.findViewById(R.id.close_iv);
                closeIv.setVisibility(View.VISIBLE);
                closeIv.setOnClickListener(this);
            }
        }
        // Binding comes after the branch because it searches mTargetView, which the branch has
        // just inflated.
        bindLayoutTexts();
    }

    /**
     * Without a countdown the label is the plain button text. Otherwise the seconds are appended,
     * for example "OK" with 5 becomes "OK（5S）". There is no effect for confirm and picker dialogs,
     * where informButton is null.
     */
    private void updateButtonText() {
        if (informButton != null) {
            String text = baseButtonText;
            if (countdown >= 0) {
                text = String.format(Locale.getDefault(), "%s（%dS）", baseButtonText, countdown);
            }
            informButton.setText(text);
        }
    }

    /**
     * A countdown starts only for inform dialogs with at least one second left.
     */
    private boolean isCountingDown() {
        return mDialogType == typeInform && countdown > 0;
    }

    /**
     * The finish action dismisses the dialog without its own listener and then calls
     * dismissListener itself: once, also in the pop window, whose dismiss notifies none. Picker
     * views are added in the order they were given.
     */
    private void initPickerView() {
        // BaseDialog is sized to wrap its content, matching the WRAP_CONTENT width that show()
        // writes later.
        dialog = new BaseDialog(mContext);
        dialog.setLayOut(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTargetView = View.inflate(mContext, R.layout.layout_dialog_picker, null);

        LinearLayout targetLayout = mTargetView.findViewById(R.id.picker_parent);
        TextView finishTv = mTargetView.findViewById(R.id.picker_finish);
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() installs dismissListener on the dialog each time it runs, so a later
                // show() restores the automatic notification that this click removes.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });

        // Each PickerView is a View with at most one parent, so adding the same instance twice
        // makes addView throw.
        for (PickerView pickerView : pickerViews) {
            targetLayout.addView(pickerView);
        }
    }

    /**
     * Returns the builder's own list rather than a copy; picker views added to it after build()
     * are not placed in the layout.
     */
    public List<PickerView> getPickerViews() {
        return pickerViews;
    }

    /**
     * Returns null for non-picker dialogs. Matching uses tag.equals(getTag()), so pickers without
     * a tag never match, and when tags repeat the first picker in add order wins.
     */
    @SuppressWarnings("unused")
    @Nullable
    public PickerView findPickerByTag(@NonNull String tag) {
        if (mDialogType != 3) {
            return null;
        }
        if (pickerViews != null && pickerViews.size() > 0) {
            for (PickerView pickerView : pickerViews) {
                if (tag.equals(pickerView.getTag())) {
                    return pickerView;
                }
            }
        }
        return null;
    }

    /**
     * Each layout type makes one section visible and picks up to four TextViews. Slots a type
     * lacks stay null and their text is dropped: type 5 shows only the title, so content set on
     * the builder never appears.
     */
    private void bindLayoutTexts() {
        TextView title = null;
        TextView subTitle = null;
        TextView content = null;
        TextView bottomTv = null;
        switch (layoutType) {
            case 5:
                title = mTargetView.findViewById(R.id.dialog_only_title_tv);
                title.setVisibility(View.VISIBLE);
                break;

            case 1:
                content = mTargetView.findViewById(R.id.dialog_only_text_tv);
                content.setVisibility(View.VISIBLE);
                break;

            case 2: {
                LinearLayout llTitleAndContent = mTargetView.findViewById(R.id.dialog_with_title_ll);
                llTitleAndContent.setVisibility(View.VISIBLE);
                title = llTitleAndContent.findViewById(R.id.dialog_with_title_tv);
                content = llTitleAndContent.findViewById(R.id.dialog_with_title_content_tv);
                break;
            }

            case 3: {
                RelativeLayout rlContentPic = mTargetView.findViewById(R.id.dialog_with_pic_rl);
                rlContentPic.setVisibility(View.VISIBLE);
                applyIcon(rlContentPic.findViewById(R.id.dialog_pic_iv));
                content = rlContentPic.findViewById(R.id.dialog_with_pic_tv);
                break;
            }

            case 4:
            case 10: {
                LinearLayout llTitleContentPic = mTargetView.findViewById(R.id.dialog_with_title_pic_ll);
                llTitleContentPic.setVisibility(View.VISIBLE);
                title = llTitleContentPic.findViewById(R.id.dialog_with_title_pic_tv);
                applyIcon(llTitleContentPic.findViewById(R.id.dialog_with_title_pic_iv));
                content = llTitleContentPic.findViewById(R.id.dialog_with_title_pic_content_tv);
                break;
            }

            case 6: {
                LinearLayout llTitlePic = mTargetView.findViewById(R.id.dialog_title_with_pic_rl);
                llTitlePic.setVisibility(View.VISIBLE);
                applyIcon(llTitlePic.findViewById(R.id.dialog_title_pic_iv));
                title = llTitlePic.findViewById(R.id.dialog_title_with_pic_tv);
                break;
            }

            // Types 7 to 9 inflate a ViewStub first, because the views with ids title, content and
            // so on exist only after inflation; then they are looked up from the root.
            case 7: {
                ViewStub viewStub = mTargetView.findViewById(R.id.m_c_c_layout);
                viewStub.inflate();
                title = mTargetView.findViewById(R.id.title);
                content = mTargetView.findViewById(R.id.content);
                bottomTv = mTargetView.findViewById(R.id.content2);
                break;
            }

            case 8: {
                ViewStub viewStub = mTargetView.findViewById(R.id.m_t_c_layout);
                viewStub.inflate();

                title = mTargetView.findViewById(R.id.title);
                subTitle = mTargetView.findViewById(R.id.sub_title);
                content = mTargetView.findViewById(R.id.content);
                break;
            }

            case 9: {
                ViewStub viewStub = mTargetView.findViewById(R.id.m_t_c_p_layout);
                viewStub.inflate();
                applyIcon(mTargetView.findViewById(R.id.pic));

                title = mTargetView.findViewById(R.id.title);
                subTitle = mTargetView.findViewById(R.id.sub_title);
                content = mTargetView.findViewById(R.id.content);
                break;
            }

            // An unknown layout type reveals no section, and every text is skipped.
            default:
                break;
        }
        setTextWithGravity(title, this.mTitle, titleGravity);
        setTextWithGravity(subTitle, this.subTitle, subTitleGravity);
        setTextWithGravity(content, mContent, contentGravity);
        setTextWithGravity(bottomTv, bottomText, bottomGravity);
    }

    /**
     * A null TextView is ignored, which is what lets bindLayoutTexts pass all four slots without
     * checking the layout type.
     */
    private void setTextWithGravity(@Nullable TextView textView, String text, int gravity) {
        if (textView != null) {
            textView.setText(text);
            // Any value other than -1 is passed straight to TextView, for example Gravity.CENTER
            // (17).
            if (gravity != gravityDefault) {
                textView.setGravity(gravity);
            }
        }
    }

    /**
     * The first source set wins: resource id, then Drawable, then Bitmap, then the built-in
     * warning icon. The first two become the view background, while a Bitmap becomes the image
     * content.
     */
    private void applyIcon(ImageView targetIcon) {
        if (mIcon != 0) {
            targetIcon.setBackgroundResource(mIcon);
        } else if (background != null) {
            targetIcon.setBackground(background);
        } else if (image != null) {
            targetIcon.setImageBitmap(image);
        } else {
            targetIcon.setBackgroundResource(R.drawable.ic_dialog_warning);
        }
    }

    /**
     * The initial label is written before the first tick is posted, so the full count shows for
     * the first second. Window attributes are changed before dialog.show().
     */
    public void show() {
        if (dialog == null) {
            return;
        }

        updateButtonText();
        if (isCountingDown()) {
            handler.sendEmptyMessageDelayed(1, 1000L);
        }
        // set window param
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.DialogAnimations);
        WindowManager.LayoutParams lp = window.getAttributes();
        Logger2.p("dialog width=" + width);
        // width is the dimension pixel size, or WRAP_CONTENT (-2) for picker dialogs; height
        // always wraps.
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 控制弹框不同变暗
        boolean disableDim = shouldDisableDim();
        if (disableDim) {
            window.setDimAmount(0f);
        }
        // When anchored, the dialog sits at the bottom-left, 206dp in from the left and 18dp up
        // from the bottom; otherwise it is centred.
        boolean isMute = isAnchorBottomLeft();
        if (isMute) {
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            lp.x = CoDriverUtil.dp2px(mContext, 206f);
            lp.y = CoDriverUtil.dp2px(mContext, 18f);
        } else {
            lp.gravity = Gravity.CENTER;
        }
        window.setAttributes(lp);
        // start dialog
        dialog.setContentView(mTargetView);
        // The cancel listener is wrapped so that a cancel by back key or outside touch drops any
        // pending tick before the caller is told, so a cancelled inform dialog cannot auto-click
        // later.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                handler.removeCallbacksAndMessages(null);
                if (cancelListener != null) {
                    cancelListener.onCancel(d);
                }
            }
        });
        // This listener is not wrapped, so a dismiss triggered another way leaves ticks running
        // unless dismiss() below is used.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    @Nullable
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Also stops the countdown, so no tick can relabel the button or fire clickListener after this
     * call; it clears the handler even when there is no dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Dispatches on view id to the listeners registered in initView. A click does not stop a
     * running countdown, so clickListener can fire again when the countdown reaches zero unless
     * dismiss() is called.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inform_btn) {
            if (clickListener != null) {
                clickListener.onClick();
            }
        } else if (id == R.id.confirmation_btn_left_tv) {
            if (confirmListener != null) {
                confirmListener.onLeftBtnClick();
            }
        } else if (id == R.id.confirmation_btn_right_tv) {
            if (confirmListener != null) {
                confirmListener.onRightBtnClick();
            }
        } else if (id == R.id.close_iv) {
            if (confirmListener != null) {
                confirmListener.onCloseClick();
            }
        }
    }

    private boolean isAnchorBottomLeft() {
        return false;
    }

    private boolean shouldDisableDim() {
        return false;
    }


    /**
     * Called for an inform-button press and for the automatic click at the end of a countdown that
     * has no listener.
     */
    public interface ClickListener {
        void onClick();
    }

    /**
     * Receives the confirm dialog's left, right and close-icon presses; the close callback comes
     * only when setShowCloseIcon(true) was used.
     */
    @SuppressWarnings("WeakerAccess")
    public interface ConfirmListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onCloseClick();
    }

    /**
     * Unset values fall back as follows: dialogType 0 becomes inform, layoutType 0 becomes 5,
     * gravities -1 keep the layout's, and countdown -1 means none.
     */
    public static class DialogBuilder {
        private Context context;
        private String title;
        private String subTitle;
        private String content;
        private String bottomText;
        @DrawableRes
        private int icon;
        private Drawable backgroundDrawable;
        private Bitmap image;
        private String buttonText;
        private String leftButtonText;
        private String rightButtonText;

        private ConfirmListener confirmListener;
        private ClickListener clickListener;
        private int dialogType;
        private int layoutType;
        private boolean showCloseIcon;

        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private int titleGravity = gravityDefault;
        private int subTitleGravity = gravityDefault;
        private int contentGravity = gravityDefault;
        private int bottomGravity = gravityDefault;

        private int countdown = -1;
        private CountdownAdapter countdownListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Takes whole seconds. A value above 0 ticks only on inform dialogs; 0 shows "（0S）"
         * without ticking; a negative value shows the plain text.
         */
        public DialogBuilder setCountdown(int countdown) {
            this.countdown = countdown;
            return this;
        }


        /**
         * Receives each tick's remaining seconds. Its presence suppresses the automatic click at
         * zero, so the listener must act on the 0 tick itself if needed.
         */
        public DialogBuilder setCountdownListener(CountdownAdapter countdownListener) {
            this.countdownListener = countdownListener;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public DialogBuilder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public DialogBuilder setSubTitleGravity(int subTitleGravity) {
            this.subTitleGravity = subTitleGravity;
            return this;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setBottomText(String bottomText) {
            this.bottomText = bottomText;
            return this;
        }

        public DialogBuilder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public DialogBuilder setBottomGravity(int gravity) {
            this.bottomGravity = gravity;
            return this;
        }

        /**
         * Takes precedence over setBackground and setImage when it is not 0. It is shown only by
         * layout types 3, 4, 6, 9 and 10.
         */
        public DialogBuilder setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        public DialogBuilder setBackground(Drawable drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public DialogBuilder setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public DialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public DialogBuilder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public DialogBuilder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public DialogBuilder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public DialogBuilder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Leaving this unset or passing 1 gives the inform layout; any other value gives the
         * confirm layout with left/right buttons.
         */
        public DialogBuilder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        /**
         * @see CommonDialog2 #layoutType
         */
        public DialogBuilder setLayoutType(int layout) {
            // Values 1 to 10 select sections in bindLayoutTexts, with 4 and 10 showing the same
            // section.
            this.layoutType = layout;
            return this;
        }

        public DialogBuilder setShowCloseIcon(boolean showCloseIcon) {
            this.showCloseIcon = showCloseIcon;
            return this;
        }

        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Builds and inflates views immediately, so it must be called where the Context is usable
         * for inflation and on a thread with a Looper.
         */
        public CommonDialog2 build() {
            return new CommonDialog2(this);
        }
    }

    public static class PickerDialogBuilder {
        private Context context;
        /**
         * The dialog takes this list by reference.
         */
        private List<PickerView> pickerViews = new ArrayList<>();
        /**
         * Fixed at 3, the value findPickerByTag requires before it searches.
         */
        private int dialogType = 3;

        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;

        public PickerDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Order of calls is the order the pickers appear in the layout. Null is not rejected here,
         * but addView would fail on it when the dialog is built.
         */
        public PickerDialogBuilder addPicker(PickerView pickerView) {
            pickerViews.add(pickerView);
            return this;
        }

        public PickerDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public PickerDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * The view tree is built here, so pickers added to this builder afterwards are never
         * shown.
         */
        public CommonDialog2 build() {
            return new CommonDialog2(this);
        }
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing CommonDialog2 instance. It
     * ignores every tick, yet setting it still suppresses the automatic click at zero.
     */
    public class DefaultCountdownAdapter extends CountdownAdapter {
    }

    /**
     * Supplies an empty onTick, so subclasses need override only when they care about ticks.
     */
    @SuppressWarnings("WeakerAccess")
    public static abstract class CountdownAdapter implements CountdownListener {
        @Override
        public void onTick(int second) {
        }
    }

    /**
     * onTick receives the seconds left after each decrement, counting from one below the start
     * down to 0.
     */
    @SuppressWarnings("WeakerAccess")
    public interface CountdownListener {
        void onTick(int second);
    }
}
