/*
 * Runs CustomDialogs one at a time through a static queue of weak references, whose head is the
 * dialog on screen. show enqueues by priority, and clearAll dismisses and empties everything.
 * onDialogDismissed must be called when the shown dialog closes so that the next one appears.
 */
package gamebox;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * GameBox对话框的统一管理队列
 */

public final class DialogQueue {
    //待显示的对话框队列，前一个被关闭后显示队列中的下一个
    private static LinkedList<WeakReference<CustomDialog>> queue = new LinkedList<>();

    /**
     * STANDARD shows at once only when the queue is empty and otherwise waits its turn.
     * EXCLUDE_OTHER clears everything and shows at once. EXCLUDE_OWN is dropped unless the queue
     * is empty. A null or already queued dialog is ignored.
     */
    public static synchronized void show(CustomDialog dialog, DialogPriority type) {
        new StringBuilder()
                .append("showDialog current size: ")
                .append(queue.size())
                .append(", priority: ")
                .append(type);
        if (dialog == null || contains(dialog)) {
            return;
        }
        if (type == DialogPriority.STANDARD) {
            if (queue.size() <= 0) {
                dialog.show();
            }
            queue.offer(new WeakReference(dialog));
        } else if (type == DialogPriority.EXCLUDE_OTHER) {
            clearAll();
            dialog.show();
            queue.offer(new WeakReference(dialog));
        } else if (type == DialogPriority.EXCLUDE_OWN) {
            //仅在队列为空时显示
            if (queue.size() <= 0) {
                dialog.show();
                queue.offer(new WeakReference(dialog));
            }
        }
    }

    /**
     * 清除所有dialog
     */
    public static synchronized void clearAll() {
        if (queue.size() > 0) {
            for (WeakReference<CustomDialog> dialog : queue) {
                if (dialog == null) {
                    continue;
                }
                CustomDialog cd = dialog.get();
                // Only dialogs still referenced and still showing are dismissed, each with its
                // dismiss listener cleared first; the whole queue is emptied afterwards.
                if (cd != null && cd.isShowing()) {
                    cd.clearDismissListener();
                    cd.dismiss();
                }
            }
            queue.clear();
        }
        new StringBuilder().append("clearDialogQueue final size: ").append(queue.size());
    }

    private static boolean contains(CustomDialog dialog) {
        if (queue.size() > 0) {
            for (WeakReference<CustomDialog> wrDialog : queue) {
                if (wrDialog == null) {
                    continue;
                }
                CustomDialog cd = wrDialog.get();
                // Dialogs are compared by identity; a reference already cleared yields null and
                // never matches.
                if (cd == dialog) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通知Dialog当前Dialog被dismiss讯息
     */
    public static void onDialogDismissed(DialogInterface dialog) {
        // The head is removed whatever dialog was passed, and the next queued dialog is shown only
        // when the dismissed one was that head.
        WeakReference<CustomDialog> poll = queue.poll();
        if (poll != null) {
            CustomDialog wrDialog = poll.get();
            if (wrDialog != null && dialog == wrDialog) {
                WeakReference<CustomDialog> peek = queue.peek();
                if (peek != null) {
                    CustomDialog wdialog = peek.get();
                    if (wdialog != null) {
                        wdialog.show();
                    }
                }
            }
        }
    }

    public enum DialogPriority {
        //普通的Dialog优先级
        STANDARD,
        //优先级最高的Dialog，可以把所有Dialog清除掉，进入直接显示
        EXCLUDE_OTHER,
        //当前仅当其他Dialog都空闲的时候，才可以进入显示
        EXCLUDE_OWN
    }
}
