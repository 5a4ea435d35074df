package gamebox;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This class is used to aggregate the encapsulation of {@link android.content.pm.PackageManager}.
 */
public final class PackageUtils {

    /**
     * Acquire the application's package info of the specific package.
     * @param packageName
     * @return package info
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            PackageManager pm = PackageManagerUtils.getPackageManager(context);
            if (pm != null) {
                return pm.getPackageInfo(packageName, 0);
            }
        } catch (Exception e) {
            // ignore.
        }
        return null;
    }

    /**
     * Launch the application with the specific package name.
     * @param packageName
     * @return true if the app can execute
     */
    public static boolean launchPackage(Context context, String packageName) {
        try {
            PackageManager pm = PackageManagerUtils.getPackageManager(context);
            if (pm == null) {
                return false;
            }
            Intent startIntent = pm.getLaunchIntentForPackage(packageName);
            if (startIntent != null) {
                startIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
                return true;
            }
        } catch (Exception e) {
            ExceptionLogger.logError("PackageUtils", "Failed to startup the app: " + packageName, e);
        }
        return false;
    }
}
