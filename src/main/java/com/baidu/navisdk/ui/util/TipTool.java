package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user; the host may route them through its own toast (setToastinInterface). */
public class TipTool {
    public interface ToastInterface {
        void showToast(Context context, String text);
    }

    private static ToastInterface sToastInterface;

    public static void setToastinInterface(ToastInterface toastInterface) {
        sToastInterface = toastInterface;
    }

    public static void onCreateToastDialog(Context context, int resId) {
        if (context == null) {
            return;
        }
        onCreateToastDialog(context, context.getString(resId));
    }

    public static void onCreateToastDialog(Context context, String text) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (sToastInterface != null) {
            sToastInterface.showToast(context, text);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void onCreateDebugToast(Context context, String text) {
        if (com.baidu.navisdk.util.common.LogUtil.LOGGABLE) {
            onCreateToastDialog(context, text);
        }
    }
}
