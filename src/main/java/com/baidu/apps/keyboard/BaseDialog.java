/*
 * Wraps a content view built by a subclass in a FrameLayout and tracks whether the dialog is
 * shown. Construction builds that view, adds it centred at the custom size or at match_parent, and
 * then calls initView. show clears the dismissed flag and keeps the DialogManager. cancel notifies
 * the cancel listener and then dismisses. dismiss sets the flag, asks the manager to hide this
 * view and calls onUnInitFocus.
 */
package com.baidu.apps.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base dialog view, shown and hidden through a {@link DialogManager}.
 */
public abstract class BaseDialog extends FrameLayout {
    protected static final String TAG = "BaseDialog";
    protected View mContentView;
    protected Context mContext;

    /**
     * This flag is only stored and returned; nothing in this class reads it to cancel on an
     * outside touch.
     */
    private boolean canceledOnTouchOutside = false;

    // true while the dialog is not shown
    protected boolean isDismiss = true;

    private CancelListener cancelListener;

    /**
     * show sets this and dismiss uses it to remove the view, and it is kept after the dialog is
     * dismissed.
     */
    private DialogManager dismissListener;

    public enum DialogGravity {
        Center, Right, Bottom, left
    }

    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // The abstract factory and initView run from the superclass constructor, so subclass
        // overrides execute before the subclass's own field initializers.
        initContentView();
    }

    private void initContentView() {
        mContentView = createDialogContentView();
        this.addView(mContentView, createLayoutParams());
        initView();
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = generateDefaultLayoutParams();
        params.gravity = Gravity.CENTER;
        // A size above zero is used as is, so 400 gives 400 pixels; zero or a negative value falls
        // back to match_parent.
        params.width = getCustomWidth() > 0 ? getCustomWidth() : LayoutParams.MATCH_PARENT;
        params.height = getCustomHeight() > 0 ? getCustomHeight() : LayoutParams.MATCH_PARENT;
        return params;
    }


    public void show(DialogManager dismissListener) {
        isDismiss = false;
        this.dismissListener = dismissListener;
    }

    public void cancel() {
        // Returns early when the dialog is not shown, so the cancel listener fires at most once
        // per show.
        if (isDismiss) {
            return;
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    public void dismiss() {
        if (isDismiss) {
            return;
        }
        // The flag is set before the manager is called, so a nested dismiss from hideDialog
        // returns at once.
        isDismiss = true;
        if (this.dismissListener != null) {
            this.dismissListener.hideDialog(this);
        }
        onUnInitFocus();
    }

    protected abstract void initView();

    /**
     * Creates the content view of the dialog.
     *
     * @return content view
     */
    protected abstract View createDialogContentView();


    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setOnDialogCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public abstract void onInitFocus();

    public void onUnInitFocus() {
    }

    public int getCustomHeight() {
        return 0;
    }

    public boolean isDismiss() {
        return isDismiss;
    }


    protected int getCustomWidth() {
        return 0;
    }

    /**
     * Sets the width of the content view; its height becomes match_parent.
     *
     * @param width new width
     */
    public void setCustomWidth(int width) {
        // The params change only when the content view has them, and the height is forced to
        // match_parent, which overrides any getCustomHeight value.
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            mContentView.setLayoutParams(layoutParams);
        }
    }
}
