package com.baidu.galdera.core.screen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dialog of the app: a view that a {@link Screen} stacks over the page. The content view comes from
 * {@link #createDialogContentView()} (in the constructor, so subclass fields are not set yet), then
 * {@link #initView()} looks up its views. {@link #show(Screen)} is called by the screen once the dialog is attached;
 * {@link #dismiss()} / {@link #cancel()} close it through that screen.
 */
public abstract class BaseDialog extends FrameLayout {
    protected static final String TAG = "BaseDialog";

    public enum DialogGravity {
        Center, Right, Bottom, left
    }

    protected Context mContext;
    protected View mContentView;
    /** The look chosen by the creator (e.g. 1 = the Samsung layout of CommonDialog); 0 = the default. */
    protected int dialogType;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /** True while the dialog is not shown. */
    protected boolean isDismiss = true;

    private Screen mScreen;
    private boolean canceledOnTouchOutside = false;
    private CancelCallback cancelListener;

    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseDialog(Context context, AttributeSet attrs, int defStyleAttr, int dialogType) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.dialogType = dialogType;
        mContentView = createDialogContentView();
        addView(mContentView, createLayoutParams());
        initView();
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = generateDefaultLayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = getCustomWidth() > 0 ? getCustomWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = getCustomHeight() > 0 ? getCustomHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }

    protected abstract View createDialogContentView();

    protected abstract void initView();

    public abstract void onInitFocus();

    public void onUnInitFocus() {
    }

    /** Called by the screen that now shows this dialog. */
    public void show(Screen screen) {
        isDismiss = false;
        mScreen = screen;
    }

    /** Closes the dialog; does nothing once closed. */
    public void dismiss() {
        if (isDismiss) {
            return;
        }
        // set first: the screen's removal calls back dismiss() only for a dialog not yet closed
        isDismiss = true;
        if (mScreen != null) {
            mScreen.dismissDialog(this);
        }
        onUnInitFocus();
    }

    /** Closes the dialog and tells its cancel listener (before closing, so it still sees it shown). */
    public void cancel() {
        if (isDismiss) {
            return;
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    public boolean isDismiss() {
        return isDismiss;
    }

    public void setOnDialogCancelListener(CancelCallback listener) {
        cancelListener = listener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    protected int getCustomWidth() {
        return 0;
    }

    public int getCustomHeight() {
        return 0;
    }
}
