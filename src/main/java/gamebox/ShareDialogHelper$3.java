/*
 * Runnable that binds the given rank info to the dialog's view through the QueueManager obtained
 * from the dialog's context.
 */
package gamebox;

public final class ShareDialogHelper$3 implements Runnable {
    final CustomDialog val$dialog;
    final QueueManager.RankInfo val$rankInfo;

    public ShareDialogHelper$3(final CustomDialog dialog, final QueueManager.RankInfo rankInfo) {
        val$dialog = dialog;
        val$rankInfo = rankInfo;
    }

    @Override
    public final void run() {
        QueueManager.getInstance(val$dialog.getContext()).bindRankView(val$rankInfo, val$dialog.dialogView);
    }
}
