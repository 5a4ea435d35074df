/*
 * Looks up an installed package's version code or name by scanning the installed package list, and
 * fingerprints its signing certificate. Every fingerprint starts from the raw bytes of the first
 * signature fetched by getAppSignatureByte. MD5 is taken over those bytes directly, while SHA-1
 * and SHA-256 are taken over the certificate re-encoded after X.509 parsing. MD5 comes out as
 * lowercase hex and the SHA values as uppercase hex.
 */
package com.baidu.iov.aiapps.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * 获取包签名
 */
public class PackageSignatureUtils {

    /**
     * 获取应用code
     *
     * @param context     context
     * @param packageName 包名
     */
    public static int getAppVersionCode(final Context context,
                                        final String packageName) {
        // Scans every installed package linearly, so the cost grows with the number of installed
        // apps; an unknown package name or an empty list gives 0.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos == null || packageInfos.size() <= 0) {
            return 0;
        }

        for (PackageInfo pi : packageInfos) {
            if (TextUtils.equals(pi.packageName, packageName)) {
                return pi.versionCode;
            }

        }

        return 0;
    }

    /**
     * 获取应用version
     *
     * @param context     context
     * @param packageName 包名
     */
    public static String getAppVersionName(final Context context,
                                           final String packageName) {
        // A missing package falls back to "1.0.0", but a found package returns its versionName
        // field as it is.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos == null || packageInfos.size() <= 0) {
            return "1.0.0";
        }

        for (PackageInfo pi : packageInfos) {
            if (TextUtils.equals(pi.packageName, packageName)) {
                return pi.versionName;
            }
        }

        return "1.0.0";
    }

    /**
     * 获取本地app签名md5值
     *
     * @param context     context
     * @param packageName packageName
     * @return String
     */
    public static String getAppSignatureMd5(
            final Context context, final String packageName) {
        // Unlike the SHA variants there is no null check here; for an unknown package the digest
        // update fails inside toMd5, whose catch turns it into an empty string.
        return CryptoUtils.toMd5(getAppSignatureByte(context, packageName));
    }

    /**
     * 获取app签名的sha-1值
     *
     * @param context     context
     * @param packageName packageName
     * @return String
     */
    public static String getAppSignatureSha1(
            final Context context, final String packageName) {
        String keySha = null;
        byte[] cert = getAppSignatureByte(context, packageName);
        if (cert == null) {
            return null;
        }
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf;
        try {
            cf = CertificateFactory.getInstance("X509");
            // The certificate is parsed and then re-encoded, so the digest covers the whole DER
            // certificate, not only its public key; the result is 40 uppercase hex characters.
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            keySha = CryptoUtils.byteArrayToHex(publicKey);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        // Stays null when parsing or the digest lookup fails, as well as when the package is
        // unknown.
        return keySha;
    }

    /**
     * 获取app签名的sha256值
     *
     * @param context     context
     * @param packageName packageName
     * @return String
     */
    public static String getAppSignatureSha256(
            final Context context, final String packageName) {
        String keySha = null;
        byte[] cert = getAppSignatureByte(context, packageName);
        if (cert == null) {
            return null;
        }
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf;
        try {
            cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance("SHA256");
            // Same flow as the SHA-1 variant, giving 64 uppercase hex characters.
            byte[] publicKey = md.digest(c.getEncoded());
            keySha = CryptoUtils.byteArrayToHex(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return keySha;
    }

    /**
     * 获取APP签名
     *
     * @param context     context
     * @param packageName packageName
     * @return byte[]
     */
    private static byte[] getAppSignatureByte(final Context context,
                                              final String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // GET_SIGNATURES makes the package manager fill pi.signatures; a package that is not
            // installed ends here with null.
            pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // Only the first signature is used, so an app signed with several certificates is
        // fingerprinted by the first one alone.
        Signature sig = pi.signatures[0];
        return sig.toByteArray();
    }
}
