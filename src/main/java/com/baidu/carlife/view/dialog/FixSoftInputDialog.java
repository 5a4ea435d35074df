/*
 * A translucent, title-less dialog with an empty layout that never stays on screen, because show
 * dismisses it as soon as the base show returns.
 */
package com.baidu.carlife.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.baidu.carlife.R;

public class FixSoftInputDialog extends Dialog {

    public FixSoftInputDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        setContentView(R.layout.dialog_empty_view);
    }

    // 显示后立即关闭
    @Override
    public void show() {
        super.show();
        dismiss();
    }
}
