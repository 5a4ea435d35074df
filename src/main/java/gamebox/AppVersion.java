package gamebox;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

public final class AppVersion {

    private static int codeDefault = 1;
    private static int nameDefault = 1;

    /**
     * Gets local apk version code.
     *
     * @param context Context
     * @return Version code when SUCCESS; otherwise, {@code -1}.
     */
    public static int getVersionCode(@NonNull Context context) {
        // Gives -1 when the lookup throws or finds no package info.
        int  code = versionCodeOf(context, context.getPackageName());
        return code;
    }

    /**
     * Gets local apk version name.
     *
     * @param context Context
     * @return Version name when SUCCESS; otherwise, an empty string.
     */
    public static String getVersionName(@NonNull Context context) {
        // Any exception yields an empty string. The result can still be null when the package
        // declares no version name.
        try {
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, context.getPackageName());
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Gets apk version code.
     *
     * @param context Context
     * @param packageName the pkg name of apk file.
     * @return Version code when SUCCESS; otherwise, {@code -1}.
     */
    private static int versionCodeOf(@NonNull Context context, @NonNull String packageName) {
        // Stays -1 unless package info is found. Every exception is swallowed.
        int code = -1;
        try {
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, packageName);
            if (packageInfo != null) {
                code = packageInfo.versionCode;
            }
        } catch (Exception ex) {
        }
        return code;
    }

}
