package gamebox;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the game box's toasts (not yet shown).
 */
public final class ToastFactory {
    private ToastFactory() {
    }

    public static Toast create(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
