package gamebox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;
import android.widget.Toast;

import com.baidu.gamebox.manager.service.PermissionService;

/**
 * Asks for the game box's runtime permissions and reads the results: each request gets its own
 * request code, and the activity hands the framework's result back through onRequestPermissionsResult.
 */
public final class PermissionHelper {
    private static final SparseArray<PermissionService.PermissionResultListener> pending = new SparseArray<>();
    private static int nextRequestCode = 0x6b00;

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions,
            PermissionService.PermissionResultListener listener) {
        int requestCode;
        synchronized (pending) {
            requestCode = nextRequestCode++;
            pending.put(requestCode, listener);
        }
        activity.requestPermissions(permissions, requestCode);
    }

    /** Hands a result to the listener of the request it answers; other request codes are ignored. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        PermissionService.PermissionResultListener listener;
        synchronized (pending) {
            listener = pending.get(requestCode);
            pending.remove(requestCode);
        }
        if (listener != null) {
            listener.onPermissionsResult(permissions, results);
        }
    }

    /** True when a denied permission may not be asked for again (the user chose "don't ask again"). */
    public static boolean isPermanentlyDenied(Activity activity, String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                return true;
            }
        }
        return false;
    }

    /** Tells why the permissions are needed and opens the app's settings page to grant them there. */
    public static void showSettingsGuide(Activity activity, String[] permissions, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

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
