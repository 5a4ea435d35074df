/*
 * Decides whether the process behind the current Binder call may use this service by checking its
 * app signature. checkSignIfNeed first looks in a cache of approved uids, then asks PackageManager
 * whether the caller is signed like this app. Failing that, it checks each package sharing the uid
 * against a built-in digest whitelist and then against remotely configured digests. Any uid that
 * passes is cached for later calls, and init must run before any check because every check uses
 * the stored context.
 */
package com.baidu.che.codriver.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.config.ConfigCenter;
import com.baidu.che.codriver.util.AppSignConfig;
import com.baidu.che.codriversdk.SignatureUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SignManager {

    private static final String TAG = "SignManager";

    private static SignManager sInstance;

    /**
     * Lazily creates the single instance on first use.
     */
    public static SignManager getsInstance(){
        if(sInstance == null){
            sInstance = new SignManager();
        }
        return sInstance;
    }

    /**
     * Set by init; checkSignIfNeed and getHostPkgByUid dereference it, so they fail before init
     * has run.
     */
    private Context mContext;

    private SignManager() {
    }

    public void init(Context context) {
        // The application context is kept so no shorter-lived context, such as an Activity, is
        // held by the singleton.
        mContext = context.getApplicationContext();
    }

    /**
     * Uids that have already passed; entries are only ever added, so an approval lasts for the
     * life of the process.
     */
    private final Set<Integer> pkgUids = Collections.synchronizedSet(new HashSet<Integer>());
    /**
     * Maps a package name to its expected signature digest, written as colon-separated hex pairs.
     */
    public final HashMap<String, String> pkgWhitelistMd5 = new HashMap<String, String>() {
        {
            put("com.baidu.che.codriver", "5A:7C:4B:06:2A:22:92:A5:6F:5B:7F:F2:83:BF:3D:A5");
            put("com.baidu.iov.dueros.activate", "5A:7C:4B:06:2A:22:92:A5:6F:5B:7F:F2:83:BF:3D:A5");
            put("com.baidu.naviauto", "36:3C:92:44:ED:B8:2F:E4:AB:5A:DC:4D:F9:81:C2:44");
            put("com.baidu.che.parking", "5A:7C:4B:06:2A:22:92:A5:6F:5B:7F:F2:83:BF:3D:A5");
            put("com.baidu.car.radio", "24:6E:D0:07:72:9A:5F:84:A1:88:6A:DF:EB:CE:0D:63");
            put("com.baidu.car.faceos", "9B:28:47:60:B6:EE:D6:AD:6F:F7:93:C5:AD:32:73:6A");
            put("com.android.car", "74:8A:35:B8:C2:E4:89:DE:57:F2:D3:60:31:5E:FE:3D");
            put("com.baidu.iov.dueros.hotel", "5A:7C:4B:06:2A:22:92:A5:6F:5B:7F:F2:83:BF:3D:A5");
            put("com.baidu.iov.dueros.waimai", "5A:7C:4B:06:2A:22:92:A5:6F:5B:7F:F2:83:BF:3D:A5");
            put("com.baidu.che.parking", "5A:7C:4B:06:2A:22:92:A5:6F:5B:7F:F2:83:BF:3D:A5");
            put("com.baidu.iov.dueros.film", "5A:7C:4B:06:2A:22:92:A5:6F:5B:7F:F2:83:BF:3D:A5");
            put("com.baidu.che.maintenance", "5A:7C:4B:06:2A:22:92:A5:6F:5B:7F:F2:83:BF:3D:A5");
        }
    };

    /**
     * Returns true only if the package's signature digest matches the built-in entry or, failing
     * that, the remotely configured one.
     */
    private boolean checkPackageSign(String pkgName) {
        LogUtil2.i(TAG, "start check sign pkgName = " + pkgName);
        if (TextUtils.isEmpty(pkgName)) {
            LogUtil2.e(TAG, "Check sign fail : invalid params");
            return false;
        }

        // Both whitelist values have their colons stripped and are compared case-insensitively, so
        // "5A:7C" matches a hash of "5a7c".
        String md5 = SignatureUtil.getSignatureHash(mContext, pkgName);

        if (pkgWhitelistMd5 != null && pkgWhitelistMd5.containsKey(pkgName)) {
            String white = pkgWhitelistMd5.get(pkgName);

            // A listed package with an empty digest is rejected at once, without trying the remote
            // configuration.
            if (white == null || white.length() == 0) {
                return false;
            }

            white = white.replaceAll(":", "");
            if (white.equalsIgnoreCase(md5)) {
                return true;
            }
        }

        // Fall back to the remotely configured signatures
        AppSignConfig appSignConfig = ConfigCenter.getConfig(new AppSignConfig());
        // Reached when the package is not in the built-in map or its digest did not match there.
        if (appSignConfig != null && appSignConfig.originalMd5 != null) {
            String sign = appSignConfig.originalMd5.get(pkgName);
            if (!TextUtils.isEmpty(sign)) {
                sign = sign.replaceAll(":", "");
                return sign.equalsIgnoreCase(md5);
            }
        }

        return false;
    }

    /**
     * Returns true if the calling uid is cached, shares this app's signature, or owns any package
     * that passes checkPackageSign.
     */
    public boolean checkSignIfNeed() {
        // Inside a Binder transaction this is the remote caller's uid; outside one it is this
        // process's own uid.
        int uid = Binder.getCallingUid();
        if (pkgUids.contains(uid)) {
            return true;
        }
        int localUid = android.os.Process.myUid();
        PackageManager pm = mContext.getPackageManager();
        int ret = pm.checkSignatures(uid, localUid);
        // Any non-negative result, which includes SIGNATURE_MATCH (0), is accepted; the negative
        // results denote a mismatch or an unknown package.
        if (ret >= 0) {
            pkgUids.add(uid);
            return true;
        }
        // Several packages can share one uid, and a single passing package is enough to approve
        // the uid.
        Set<String> needCheckPkg = getHostPkgByUid(uid);
        if (needCheckPkg == null) {
            return false;
        } else {
            for (String pkg : needCheckPkg) {
                if (checkPackageSign(pkg)) {
                    pkgUids.add(uid);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the uid has no packages, and an empty set if PackageManager is
     * unavailable.
     */
    public Set<String> getHostPkgByUid(int uid) {
        Set<String> pkgSet = new HashSet<String>();
        PackageManager pm = mContext.getPackageManager();
        if (pm != null) {
            String pkgs[] = pm.getPackagesForUid(uid);
            if (pkgs == null || pkgs.length < 1) {
                LogUtil2.e(TAG, "no package for uid:" + uid);
                return null;
            } else {
                for (String pkg : pkgs) {
                    // Keeps only the text before the first colon, so "com.example:remote" becomes
                    // "com.example".
                    pkgSet.add(pkg.split(":")[0]);
                }
                LogUtil2.i(TAG, "uid= " + uid + "; processes=" + pkgSet);
            }
        }
        return pkgSet;
    }
}
