/*
 * A centered, dimmed, cancelable dialog whose image spins while work is pending. show builds the
 * dialog, sets its content layout and then calls Dialog.show, which triggers onCreate, where the
 * image from that layout gets its rotation.
 */
package com.baidu.che.codriver.module.car2home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.che.codriver.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // iv_img comes from the layout set in show, so setContentView must run before the dialog
        // is first shown.
        ImageView imageView = (ImageView) findViewById(R.id.iv_img);
        Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.c2h_loading);
        if (rotation != null) {
            // A linear interpolator keeps the spin at constant speed, without easing at either
            // end.
            rotation.setInterpolator(new LinearInterpolator());
            imageView.setAnimation(rotation);
            imageView.getAnimation().start();
        }
    }

    /**
     * @param context     当前上下文
     * @return Loading Dialog
     */
    public static LoadingDialog show(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.base_custom_dialog);

        // 标题
        dialog.setTitle(""); // 没有标题
        // 内容区域
        dialog.setContentView(R.layout.layout_c2h_loading);
        // 是否可以按返回键取消 dialog
        dialog.setCancelable(true);
        // 是否可以点击弹出框外部取消 dialog
        dialog.setCanceledOnTouchOutside(true);
        // 居中显示
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 设置渐暗为0.2
        lp.dimAmount = 0.2f;
        // Writes back the edited attributes, centered gravity and 0.2 dim, before the dialog is
        // shown.
        dialog.getWindow().setAttributes(lp);

        dialog.show();
        return dialog;
    }
}
