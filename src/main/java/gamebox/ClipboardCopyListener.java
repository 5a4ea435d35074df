/*
 * Copies a fixed text to the clipboard when clicked and confirms it with a short toast.
 */
package gamebox;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.baidu.gamebox.R;

public final class ClipboardCopyListener implements View.OnClickListener {
    final Activity activity;
    final String text;

    public ClipboardCopyListener(Activity activity2, String str) {
        activity = activity2;
        text = str;
    }

    @Override
    public final void onClick(View view) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
            if (clipboard != null) {
                // The clip is labelled "debugInfo". The toast shows only when a ClipboardManager
                // was obtained, and any exception during the copy is swallowed so the click cannot
                // crash the activity.
                clipboard.setPrimaryClip(ClipData.newPlainText("debugInfo", text));
                ToastUtil2.makeToastFromRes(activity, R.string.gb_common_clipboard_toast, Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
        }
    }
}
