package gamebox;

import android.content.Context;

/**
 * Joins string resources into one text, e.g. the names of the permission groups a dialog lists.
 */
public final class ResourceStringJoiner {
    private ResourceStringJoiner() {
    }

    public static String join(Context context, int[] resIds, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resIds.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(context.getString(resIds[i]));
        }
        return sb.toString();
    }
}
