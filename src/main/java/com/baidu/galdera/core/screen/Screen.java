package com.baidu.galdera.core.screen;

import android.widget.RelativeLayout;

/**
 * The screen that hosts the app's dialogs (a stack of {@link BaseDialog} views over the page): dialogs are shown
 * centred, by gravity, with margins or with explicit layout params, and dismissed (closed) or cancelled (closed
 * with the dialog's cancel listener told) from the top or by name.
 */
public interface Screen {

    void showDialog(BaseDialog dialog);

    void showDialog(BaseDialog dialog, RelativeLayout.LayoutParams lp);

    void showDialog(BaseDialog dialog, DialogMarginInfo marginInfo);

    void showDialog(BaseDialog dialog, BaseDialog.DialogGravity gravity);

    void showDialog(BaseDialog dialog, BaseDialog.DialogGravity gravity, DialogMarginInfo marginInfo);

    void showDialogFullParent(BaseDialog dialog);

    void dismissDialog();

    void dismissDialog(BaseDialog dialog);

    void cancelDialog();

    void cancelDialog(BaseDialog dialog);

    boolean isDialogShown();
}
