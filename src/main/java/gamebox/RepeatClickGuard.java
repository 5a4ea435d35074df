/*
 * Counts clicks that come less than intervalMs apart and calls the wrapped listener when a streak
 * reaches requiredClicks. A slower click resets the streak.
 */
package gamebox;

import android.os.SystemClock;
import android.view.View;

// Forwards a click only after several rapid clicks in a row.
public final class RepeatClickGuard implements View.OnClickListener {
    private View.OnClickListener listener;
    private int requiredClicks = 4;
    private long lastClickTime;
    private long intervalMs = 400;
    private int clickCount;

    public RepeatClickGuard(View.OnClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        if (requiredClicks == 1) {
            if (listener != null) {
                listener.onClick(view);
            }
        } else if (requiredClicks > 1) {
            long currentTime = SystemClock.elapsedRealtime();
            long elapsed = currentTime - lastClickTime;
            lastClickTime = currentTime;
            // With requiredClicks 4 and intervalMs 400, the first click only records its time.
            // Three more clicks within 400 ms each raise clickCount to 1, 2 and 3, and the fourth
            // click forwards. A fifth quick click makes the count 4 and forwards nothing.
            if (elapsed < intervalMs) {
                clickCount++;
                if (clickCount == requiredClicks - 1 && listener != null) {
                    listener.onClick(view);
                }
            } else {
                clickCount = 0;
            }
        }
    }
}
