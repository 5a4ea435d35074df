/*
 * Click listener that sends the pgacte game event for its package through GameEventReporter and
 * then finishes the activity it was built with.
 */
package gamebox;

import android.app.Activity;
import android.view.View;

/**
 * 上报事件并关闭页面的点击监听.
 */

final class ReportAndFinishListener implements View.OnClickListener {
    private final Activity activity;
    private final String pkgName;

    /*package*/ ReportAndFinishListener(Activity activity, String pkgName) {
        this.activity = activity;
        this.pkgName = pkgName;
    }

    @Override
    public void onClick(View v) {
        GameEventReporter.sendGameEvent(activity, "pgacte", pkgName);
        activity.finish();
    }
}
