package gamebox;

import android.app.Activity;
import android.view.View;

public final class Dialogs$1 implements View.OnClickListener {
    final Dialogs.Callback2 val$callback;
    final Activity val$activity;
    final GameInfo val$gameInfo;

    public Dialogs$1(final Dialogs.Callback2 callback, final Activity activity, final GameInfo gameInfo) {
        val$callback = callback;
        val$activity = activity;
        val$gameInfo = gameInfo;
    }

    @Override
    public final void onClick(final View view) {
        // Confirm path: the caller's callback runs first, then true is stored for this package and
        // the event is sent. gameInfo must be non-null.
        if (val$callback != null) {
            val$callback.onConfirm();
        }
        UserSession.getInstance(val$activity).setFlag(val$gameInfo.pkgName, true);
        GameEventReporter.sendGameEvent(val$activity, "gaau", val$gameInfo.pkgName);
    }
}
