package gamebox;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    /**
     * 展示TOAST
     * @param context 上下文
     * @param msg 显示内容
     */
    public static void showToast(Context context, String msg) {
        // Must run on a thread with a Looper, usually the main thread. The toast uses the short
        // duration.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
