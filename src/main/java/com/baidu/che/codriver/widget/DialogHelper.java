/*
 * Keeps one shared DialogHelper that remembers the last dialog it created of each kind, so that a
 * later cancel call can dismiss it. The instance lives in a nested holder class and is created
 * when getInstance first touches that class. Showing a dialog overwrites the stored field. The
 * cancel methods cancel the dialog and null the field.
 */
package com.baidu.che.codriver.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.R;

/**
 * Auth dialog 相关
 */
public class DialogHelper {
    private Dialog mTipDialog;
    private Dialog mOauthDialog;
    private Dialog mDeleteBrandDialog;
    private Dialog mLoadingDialog;

    public static DialogHelper getInstance() {
        return InstanceHolder.instance;
    }

    public Dialog showDialogForTips(Activity context, String tips, boolean cancelable) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null);
        TextView tvTips = layout.findViewById(R.id.tvTips);
        tvTips.setText(tips);
        mTipDialog = new Dialog(context, R.style.CustomProgressDialog);
        // Back-key cancel is always on; the cancelable argument only controls cancelling by
        // touching outside the dialog.
        mTipDialog.setCancelable(true);
        mTipDialog.setCanceledOnTouchOutside(cancelable);
        mTipDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mTipDialog.show();
        return mTipDialog;
    }

    public void cancelTipDialog() {
        // The reference is cleared only when the dialog is still showing. A tip dialog that was
        // dismissed some other way stays referenced until the next show replaces it.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.cancel();
            mTipDialog = null;
        }
    }

    /**
     * 显示授权弹框
     */
    public Dialog showOauthDialog(Activity activity, boolean cancelable, final OnOauthClickListener dialogListener) {
        mOauthDialog = new Dialog(activity);

        mOauthDialog.setCancelable(true);
        mOauthDialog.setCanceledOnTouchOutside(cancelable);
        mOauthDialog.show();

        return mOauthDialog;
    }

    public void cancelOauthDialog() {
        if (mOauthDialog != null && mOauthDialog.isShowing()) {
            mOauthDialog.cancel();
            mOauthDialog = null;
        }
    }

    /**
     * 删除品牌的dialog
     */
    public void cancelDeleteBrandDialog() {
        // Unlike the other cancel methods, this one nulls the field even when the dialog is no
        // longer showing.
        if (null != mDeleteBrandDialog) {
            if (mDeleteBrandDialog.isShowing()) {
                mDeleteBrandDialog.cancel();
            }
            mDeleteBrandDialog = null;
        }
    }

    public interface OnOauthClickListener {
        void onCancel();

        void onConfirmOauth();
    }

    public interface OnDeleteBrandClickListener {
        void onCancel();

        void onConfirm();
    }

    private static class InstanceHolder {
        private static DialogHelper instance = new DialogHelper();
    }
}
