// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): its short notice.
package com.baidu.poly.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showSimple(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
