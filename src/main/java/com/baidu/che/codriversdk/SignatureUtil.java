/*
 * Computes an MD5 hex string of an installed package's first signing certificate. getSignatureHash
 * asks getPackageSignatures for the signature array through PackageManager with GET_SIGNATURES. It
 * turns every failure (empty name, package not found, no signatures) into an empty string rather
 * than an exception.
 */
package com.baidu.che.codriversdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureUtil {

    public SignatureUtil() {
    }

    public static String getSignatureHash(Context context, String packgeName) {
        Signature[] signatures = getPackageSignatures(context, packgeName);
        if (signatures == null || signatures.length == 0) {
            return "";
        }

        // Only index 0 is hashed, so when a package has several certificates the result depends on
        // array order.
        return Md5Util.md5Hex(signatures[0].toByteArray());
    }

    private static Signature[] getPackageSignatures(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
