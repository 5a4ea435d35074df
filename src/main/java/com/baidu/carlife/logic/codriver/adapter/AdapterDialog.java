/*
 * Base for dialogs that inflate a RelativeLayout from the subclass's layout id and route showing
 * and dismissing through the DialogManager singleton. Either show overload runs onCreate once per
 * instance before handing the dialog to the manager. The listener set in the constructor turns the
 * base dialog's show and dismiss events into onStart and onStop. dismiss works in two phases
 * driven by isSecondDismiss.
 */
package com.baidu.carlife.logic.codriver.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.galdera.core.screen.DialogMarginInfo;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.view.dialog.BaseDialog;
import com.baidu.galdera.view.dialog.ShowDismissListener;

public abstract class AdapterDialog extends BaseDialog {
    /**
     * Guards onCreate so it runs only on the first show of either overload; it is never reset.
     */
    private boolean mCreated = false;
    protected RelativeLayout mContentLayout;
    protected boolean isSecondDismiss = false;

    public AdapterDialog(Context context, AttributeSet attr, int defStyleRes) {
        super(context, attr, defStyleRes);
        mHandler.removeMessages(4140);
        setDialogShowHideListener(new ShowDismissListener() {
            @Override
            public void onShow() {
                AdapterDialog.this.onStart();
            }

            @Override
            public void onDismiss() {
                AdapterDialog.this.onStop();
            }
        });
    }

    @Override
    protected View createDialogContentView() {
        // mContentLayout is only set once this runs, so findView must not be called before the
        // content view is created.
        mContentLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        return mContentLayout;
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    public void show() {
        if (!mCreated) {
            onCreate(null);
            mCreated = true;
        }
        DialogManager.getInstance().showDialog(this);
    }

    public void show(DialogMarginInfo info) {
        if (!mCreated) {
            onCreate(null);
            mCreated = true;
        }
        DialogManager.getInstance().showDialog(this, info);
    }

    @Override
    public void dismiss() {
        // The first call only sets the flag and delegates to DialogManager; the next call, or one
        // after cancel sets the flag, reaches super.dismiss and clears the flag so the cycle
        // starts again.
        if (isSecondDismiss) {
            super.dismiss();
            isSecondDismiss = false;
        } else {
            isSecondDismiss = true;
            DialogManager.getInstance().dismissDialog(this);
        }
    }

    @Override
    public void cancel() {
        isSecondDismiss = true;
        dismiss();
    }

    public boolean isShowing() {
        return !isDismiss();
    }

    protected View findView(int id) {
        return mContentLayout.findViewById(id);
    }

    protected abstract int getLayoutId();
}
