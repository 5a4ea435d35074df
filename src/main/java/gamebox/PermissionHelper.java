package gamebox;

import android.content.pm.PackageManager;

/**
 * Reads a permission request's results.
 */
public final class PermissionHelper {

    /** True when every requested permission was granted (and there was at least one). */
    public static boolean isAllGranted(String[] permissions, int[] results) {
        if (permissions == null || results == null || results.length == 0
                || results.length != permissions.length) {
            return false;
        }
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
