/*
 * Shows a dialog with a title and a progress bar that an outside touch does not close; callers
 * update the text and value through setTitle and setProgress.
 */
package com.baidu.galdera.custom.elhyf.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.view.dialog.BaseDialog;

public class CMProgressDialog extends BaseDialog {

    ProgressBar progressBar;

    TextView titleTv;

    public CMProgressDialog(Context context) {
        super(context);
    }

    /**
     * setTitle and setProgress both need initView to have assigned the views first, because before
     * that the fields are null.
     */
    public void setTitle(String text) {
        titleTv.setText(text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    protected View createDialogContentView() {
        return View.inflate(getContext(), R.layout.yf_common_progress_dialog, null);
    }

    @Override
    public void onInitFocus() {

    }

    @Override
    protected void initView() {
        titleTv = findViewById(com.baidu.iov.car.R.id.dialog_title);
        progressBar = findViewById(com.baidu.gamebox.R.id.progress_bar);
        setCanceledOnTouchOutside(false);
    }
}
