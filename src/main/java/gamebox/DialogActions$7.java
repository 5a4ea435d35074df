/*
 * Finishes the activity whenever the dialog it is attached to is dismissed, however that dismissal
 * happens.
 */
package gamebox;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogActions$7 implements DialogInterface.OnDismissListener {
    final Activity activity;
    public DialogActions$7(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface param) {
        activity.finish();
    }
}
