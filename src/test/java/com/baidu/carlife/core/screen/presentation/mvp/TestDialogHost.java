package com.baidu.carlife.core.screen.presentation.mvp;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.DialogMarginInfo;

/** The host's part in tests: a main screen that stacks the dialogs DialogManager hands it in a holder. */
public class TestDialogHost extends BaseMvpView {
    public FrameLayout holder;

    public TestDialogHost(Context context) {
        super(context);
        holder = new FrameLayout(context);
    }

    @Override public void showDialog(BaseDialog dialog) {
        holder.addView(dialog);
        dialog.show(this);
    }
    @Override public void showDialog(BaseDialog dialog, RelativeLayout.LayoutParams lp) { showDialog(dialog); }
    @Override public void showDialog(BaseDialog dialog, DialogMarginInfo info) { showDialog(dialog); }
    @Override public void showDialog(BaseDialog dialog, BaseDialog.DialogGravity gravity) { showDialog(dialog); }
    @Override public void showDialog(BaseDialog dialog, BaseDialog.DialogGravity g, DialogMarginInfo info) { showDialog(dialog); }
    @Override public void showDialogFullParent(BaseDialog dialog) { showDialog(dialog); }
    @Override public void dismissDialog() { dismissDialog(top()); }
    @Override public void cancelDialog() { cancelDialog(top()); }
    @Override public void cancelDialog(BaseDialog dialog) { dismissDialog(dialog); }
    @Override public void dismissDialog(BaseDialog dialog) {
        if (dialog != null && holder.indexOfChild(dialog) >= 0) {
            holder.removeView(dialog);
            dialog.dismiss();
        }
    }
    @Override public boolean isDialogShown() { return holder.getChildCount() > 0; }
    private BaseDialog top() {
        return isDialogShown() ? (BaseDialog) holder.getChildAt(holder.getChildCount() - 1) : null;
    }

    @Override public int getRootViewId() { return android.R.id.text1; }
    @Override public boolean isFullScreen() { return true; }
    @Override public void initViews() { }
    @Override public Context getContext() { return mContext; }
    @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
    @Override public void showGuideHint(String tagName) { }
    @Override public void dismissGuideHint() { }
    @Override public boolean isInGuideArea(int x, int y) { return false; }
    @Override public void onScreenReady() { }
    @Override public void setTouchEnabled(boolean enable) { }
    @Override public void showProgressDialog(String tip, ClickCallback left) { }
    @Override public void showProgressDialog(String tip, ClickCallback left, CancelCallback listener) { }
    @Override public void dismissProgressDialog() { }
    @Override public void updateProgressMessage(String message) { }
    @Override public boolean isProgressDialogShowing() { return false; }
    @Override public void innerNameSearch(String destination) { }
    @Override public void showWindowView(View view, RelativeLayout.LayoutParams lp) { }
    @Override public void hideWindowView() { }
    @Override public boolean isWindowViewShown() { return false; }
}
