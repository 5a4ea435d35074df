/*
 * Reads the host package's version name, version code and first signing certificate from
 * PackageManager and caches them in fields. load fills all three at once, and each getter calls
 * load again with the context cached by SysOSAPIv2 while its own field still looks unset (empty
 * name, zero code, null signature). Callers can therefore use the getters without calling load
 * first. If the package can't be found, "1.0.0", 1 and an empty byte array are stored instead, and
 * none of these count as unset, so the getters stop reloading.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * 系统应用信息
 */
public class AppInfo implements InfoProvider {
    private String versionName;
    private int versionCode;
    private byte[] signature;

    /**
     * 加载系统应用信息(版本名称, 版本号, 签名)
     */
    @Override
    public void load(Context context) {
        final PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0.0";
            versionCode = 1;
        }
        try {
            int flag = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), flag);
            final Signature[] arrSignature = packageInfo.signatures;
            // Only the first certificate is kept; any further signers in the array are dropped.
            signature = arrSignature[0].toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            signature = new byte[0];
        }
    }

    public String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }
        return versionName;
    }

    public int getVersionCode() {
        // Zero is read as "not loaded", so a package whose real version code is 0 reloads on every
        // call.
        if (versionCode == 0) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }
        return versionCode;
    }

    public byte[] getSignature() {
        if (signature == null) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }
        return signature;
    }
}
