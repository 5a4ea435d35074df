/*
 * When clicked, opens the fixed disclaimer page through SdkBridge.openUrl with the stored
 * activity.
 */
package gamebox;

import android.app.Activity;
import android.view.View;

public final class DisclaimerClickListener implements View.OnClickListener {
    final Activity activity;

    public DisclaimerClickListener(Activity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        SdkBridge.openUrl(activity, "https://static.example/doc/disclaimer.html");
    }
}
