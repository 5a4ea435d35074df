/*
 * Dismisses the dialog if it is showing, then tells QueueManager to exit the queue in every case,
 * even for a null dialog.
 */
package gamebox;

import android.content.Context;

public final class ShareDialogHelper {

    /**
     * Dismiss the dialog and exit the queue.
     */
    public static void dismissAndExit(Context context, CustomDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final QueueManager queueManager = QueueManager.getInstance(context);
        queueManager.exitQueue();
    }
}
