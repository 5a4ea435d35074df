package gamebox;

import android.app.Activity;
import android.view.View;

public final class Dialogs$2 implements View.OnClickListener {
    final Activity val$activity;
    final GameInfo val$gameInfo;

    public Dialogs$2(final Activity activity, final GameInfo gameInfo) {
        val$activity = activity;
        val$gameInfo = gameInfo;
    }

    @Override
    public final void onClick(final View view) {
        // Decline path: false is stored for this package, then the activity is finished. The event
        // is still sent with that activity as context.
        UserSession.getInstance(val$activity).setFlag(val$gameInfo.pkgName, false);
        val$activity.finish();
        GameEventReporter.sendGameEvent(val$activity, "gada", val$gameInfo.pkgName);
    }
}
