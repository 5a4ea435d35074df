package gamebox;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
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

    /** Shows a long toast of a text followed by a tappable text (the running screen's hint toasts). */
    public static Toast show(Context context, CharSequence text, CharSequence clickText, View.OnClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        TextView clickView = new TextView(context);
        clickView.setText(clickText);
        clickView.setOnClickListener(listener);
        layout.addView(textView);
        layout.addView(clickView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }
}
