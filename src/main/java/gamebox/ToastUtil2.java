package gamebox;

import android.content.Context;
import android.text.Html;
import android.widget.Toast;

/**
 * Show a toast package
 */

public final class ToastUtil2 {
    /**
     * Make Toast from resource id. Using html style
     * @param context The Context to use when generating text.
     */
    public static Toast makeToastFromRes(Context context, int resId, int duration) {
        // The resource string is parsed as HTML, so its tags become styling and its entities are
        // decoded.
        return makeToast(context, Html.fromHtml(context.getString(resId)), duration);
    }

    /**
     * Generates toast popup.
     * @param context The Context to use when generating text.
     * @param text Text to show in the toast.
     * @param duration Show time.
     * @return The {@link Toast} object.
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        // Uses the application context, so the toast keeps no Activity alive. It falls back to the
        // given context when that is null.
        context = (context.getApplicationContext()!=null)?context.getApplicationContext():context;
        return ToastFactory.create(context, text, duration);
    }

    /** Shows the resource text as a toast and returns it. */
    public static Toast showToast(Context context, int resId, int duration) {
        Toast toast = makeToastFromRes(context, resId, duration);
        toast.show();
        return toast;
    }

    /** Shows the text as a toast and returns it. */
    public static Toast showTextToast(Context context, CharSequence text, int duration) {
        Toast toast = makeToast(context, text, duration);
        toast.show();
        return toast;
    }
}
