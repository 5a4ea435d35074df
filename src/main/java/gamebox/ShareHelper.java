/*
 * Forwards a link share to the image share service from GameBoxManager, wrapping the listener in a
 * weak-reference holder. With no service, a given listener is told of failure at once.
 */
package gamebox;

import android.content.Context;

import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.ImageShareService;
import com.baidu.gamebox.manager.service.ImageShareService.ShareResultListener;

/**
 * 分享辅助类
 */
public final class ShareHelper {

    public static void shareLink(Context context, String title, String content, String url, final ShareResultListener resultListener) {
        final ImageShareService svc = GameBoxManager.getImageShareService();
        if (svc != null) {
            svc.shareLink(context, title, content, url, resultListener != null ? new ShareResultListenerHolder(resultListener) : null);
        } else if (resultListener != null) {
            resultListener.onShareResult(false);
        }
    }

    /**
     * The holder keeps only a weak reference, so the caller must keep the real listener strongly
     * reachable, as ShareDialogLauncher does with pendingListeners. Once the listener is
     * collected, results are dropped without notice.
     */
    public static final class ShareResultListenerHolder extends java.lang.ref.WeakReference<ShareResultListener>
            implements ShareResultListener {

        public ShareResultListenerHolder(final ShareResultListener resultListener) {
            super(resultListener);
        }

        @Override
        public final void onShareResult(final boolean isSuccess) {
            final ShareResultListener resultListener = get();
            if (resultListener != null) {
                Object[] logArgs = new Object[]{isSuccess};
                resultListener.onShareResult(isSuccess);
            }
        }
    }

}
