/*
 * Click listeners for an authorization prompt that record the user's choice for each game package.
 * Confirming runs the optional callback, stores true for the package through UserSession.setFlag
 * and reports an event. Declining stores false, finishes the activity and reports a different
 * event. The stored flag is what UserSession.getFlag later reads back for that package.
 */
package gamebox;

import android.app.Activity;
import android.view.View;

/**
 * 弹窗集合
 */
public final class Dialogs {

    public interface Callback2 {
        void onConfirm();
    }

    public static final class AuthConfirmListener implements View.OnClickListener {
        final Dialogs.Callback2 callback;
        final Activity activity;
        final GameInfo gameInfo;

        public AuthConfirmListener(final Dialogs.Callback2 callback, final Activity activity, final GameInfo gameInfo) {
            this.callback = callback;
            this.activity = activity;
            this.gameInfo = gameInfo;
        }

        @Override
        public final void onClick(final View view) {
            if (callback != null) {
                callback.onConfirm();
            }
            // gameInfo is dereferenced without a check, so both listeners need a non-null game.
            UserSession.getInstance(activity).setFlag(gameInfo.pkgName, true);
            GameEventReporter.sendGameEvent(activity, "gaau", gameInfo.pkgName);
        }
    }

    public static final class AuthDeclineListener implements View.OnClickListener {
        final Activity activity;
        final GameInfo gameInfo;

        public AuthDeclineListener(final Activity activity, final GameInfo gameInfo) {
            this.activity = activity;
            this.gameInfo = gameInfo;
        }

        @Override
        public final void onClick(final View view) {
            UserSession.getInstance(activity).setFlag(gameInfo.pkgName, false);
            activity.finish();
            GameEventReporter.sendGameEvent(activity, "gada", gameInfo.pkgName);
        }
    }
}
