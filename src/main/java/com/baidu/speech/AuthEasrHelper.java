/*
 * Checks that the app holds a valid offline speech-recognition license before the engine is used.
 * The public smartAuth resolves a license location and app id from JSON params or manifest
 * meta-data. It copies a URI-addressed license into private storage, then passes the path to auth.
 * auth downloads a license when none is on disk and verifies it through the native layer, retrying
 * each native call with an empty app id. It maps the result to a pass/fail code and updates static
 * trial-state fields; every entry point is synchronized on the class.
 */
package com.baidu.speech;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.speech.easr.EasrFactory;
import com.baidu.speech.easr.EasrJniInterface;
import com.baidu.speech.easr.EasrNativeJniInterface;
import com.baidu.speech.easr.Utility;
import com.baidu.speech.easr.stat.StatHelper;
import com.baidu.speech.easr.stat.StatThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Logger;

import org.json.JSONObject;

public class AuthEasrHelper {
    private final static String TAG = "AuthEasrHelper";
    private final static Logger logger = Logger.getLogger(TAG);
    private final static String SDK_USE_LICENSE_NAME = "bds-easr-license.lic";
    public final static int AUTH_PASSED = 0;
    public final static int AUTH_FAILED_UNKNOWN = 8000;
    public final static int AUTH_FAILED_1 = 8001;
    public final static int AUTH_FAILED_PACKAGE_NAME = 8002;
    public final static int AUTH_FAILED_SIGNATURE = 8003;
    public final static int AUTH_FAILED_CUID = 8004;
    public final static int AUTH_FAILED_LICENSE_EXPIRED = 8005;
    public final static int AUTH_FAILED_7 = 8007;
    /**
     * Download failures come back as this base plus the absolute native code, so a native -3
     * becomes 9003.
     */
    public final static int AUTH_SERVER_ERR_CODE_BASE = 9000; // and real err<0
    /**
     * Native bridges created once at class load and shared by every call.
     */
    private final static EasrNativeJniInterface easrNativeJni = EasrFactory.makeJni();
    private final static EasrJniInterface easrJni = EasrFactory.makeEasrJni();
    /**
     * Reset on every auth call to the license file name inside the app's private files directory.
     */
    private static String DEFAULT_LICENCE_FILE_PATH = null;
    private static final String EXPIRED_PREFIX = "[百度语音试用服务已经到期，请及时更新授权]";
    private static final String TRIAL_PREFIX = "[百度语音试用服务%d天后到期]";
    private static boolean mIsTrialLicense = true;
    /**
     * Notice text kept for the last auth outcome: empty on a full pass or a failed download, the
     * days-remaining text for a time-limited license, and the expiry text after a failed verify or
     * download in the fallback branch.
     */
    private static String mTrialPrefix = "";
    /**
     * Set only by the background download started on a -6 verify result, and only when that
     * download returns a positive code; while false, every -6 result starts another download
     * thread.
     */
    private static boolean mIsLicenseDownloaded = false;


    public synchronized static void smartAuth(EventContext context, JSONObject params) throws Exception {

        // "license" takes precedence; "license-file-path" is only the fallback default, and both
        // missing gives an empty string.
        String license = params.optString("license", params.optString("license-file-path"));
        String appIdAsString = params.optString("appid");
        if (TextUtils.isEmpty(appIdAsString)) {
            // Without an app id in params, the manifest meta-data entry is read;
            // getApplicationInfo can throw if the package lookup fails.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object tempObj = appInfo.metaData != null ? appInfo.metaData.get("com.baidu.speech.APP_ID") : null;
            if (tempObj != null) {
                appIdAsString = tempObj.toString();
            }
        }
        // parseInt runs outside the try below, so a non-numeric app id escapes as a plain
        // NumberFormatException instead of the wrapped "bad license" exception.
        Integer appid = TextUtils.isEmpty(appIdAsString) ? null : Integer.parseInt(appIdAsString);
        try {
            smartAuth(context, license, appid);
        } catch (Exception e) {
            throw new Exception("bad license! license=" + license + ", appid=" + appid, e);
        }
    }

    private static synchronized void smartAuth(EventContext context, String licenseUri, Integer appid) throws IOException {
        logger.info("easr auth: licenseUri=" + licenseUri + ", appid=" + appid);
        if (!TextUtils.isEmpty(licenseUri) && licenseUri.matches("^\\w+?://.*") && !licenseUri.startsWith("file://")) {
            logger.info("easr auth: copy to writable path if not exist!, licenseUri=" + licenseUri);
            byte[] licenseData = context.loadBytesFromUri(licenseUri);
            // The copy is named by the hash of the bytes' text form, so identical content maps to
            // the same file and the write below is skipped on later calls.
            File licenseFile2 = context.getFileStreamPath("easr-" + Integer.toHexString((Arrays.toString(licenseData).hashCode())) + ".lic");
            if (!licenseFile2.exists()) {
                logger.info("easr auth: copy license " + licenseUri + "->" + licenseFile2);
                FileOutputStream out = new FileOutputStream(licenseFile2);
                out.write(licenseData);
                out.close();
            }
            auth(context, appid, licenseFile2.getAbsolutePath());
        } else { // license 为 null 也用默认路径尝试一次
            auth(context, appid, licenseUri);
        }
    }

    /**
     * Returns the first attempt's code unless it is negative and the empty-app-id retry is
     * non-negative; when both fail, the caller sees the first error, not the retry's.
     */
    private static int GetLicense2Way(Context context, Integer appid, String cuid, String stat, String license_file)
    {
        String strAppid = "";
        if (appid == null)
        {
            strAppid = "";
        }
        else
        {
            strAppid = appid.toString();
        }
        int ret = easrNativeJni.GetLicense(context, strAppid, cuid, stat, license_file);
        logger.info("GetLicense getLicenseRet " + ret + ", licensePath: " + license_file + ", appid: " + appid);
        logger.info("cuid: " + cuid + ", stat: " + stat);
        if (ret < 0)// 第一次获取失败时，用空的appid再获取一次。
        {
            int retryRet = easrNativeJni.GetLicense(context, "", cuid, stat, license_file);
            logger.info("GetLicense getLicenseRet " + retryRet + ", licensePath: " + license_file + ", appid: ");
            logger.info("cuid: " + cuid + ", stat: " + stat);
            if (retryRet >= 0)
            {
                return retryRet;
            }
        }
        return ret;
    }

    private static int VerifyLicense2Way(Context context, Integer appid, String cuid, byte[] license, int len, byte [] appID, String logDir)
    {
        String strAppid = "";
        if (appid == null)
        {
            strAppid = "";
        }
        else
        {
            strAppid = appid.toString();
        }
        String strLicense = new String(license);
        String strPackageName = context.getPackageName();
        // For this one package name, a license containing both fragments is verified with the
        // fixed app id "1111" instead of the supplied one.
        if (strPackageName.equals("com.baidu.speech.recognizerdemo") && strLicense.contains("acfcb9c8b0260")
                && strLicense.contains("24a04d595472216df3905965643a36bdaffeedcfc0b35"))
        {
            strAppid = "1111";
        }
        int ret = easrNativeJni.VerifyLicense(context, strAppid, cuid, license, len, appID, logDir);
        // 如果带的appid鉴权失败，就用空的appid重新鉴权一次。
        if (ret < 0)
        {
            // Unlike GetLicense2Way, the retry's result replaces the first one even when it also
            // fails.
            ret = easrNativeJni.VerifyLicense(context, "", cuid, license, len, appID, logDir);
        }

        return ret;
    }

    /*
     * --验证逻辑： 本地找到licence，没有就从服务器获取，本地有就从本地获取，然后调用jni的验证函数。
     */
    private static synchronized int auth(Context context, Integer appid, String licensePath) {

        DEFAULT_LICENCE_FILE_PATH = context.getFileStreamPath(SDK_USE_LICENSE_NAME).getAbsolutePath();
        // 如果未指定licensePath或default file path的文件存在，则使用default file path，否则直接使用指定的licensePath
        licensePath = licensePath==null || new File(DEFAULT_LICENCE_FILE_PATH).exists()
                            ? DEFAULT_LICENCE_FILE_PATH : licensePath;

        logger.info("licensePath: "+licensePath);
        String cuid = Utility.getCUID(context);

        if (!new File(licensePath).exists()) {
            // File.canWrite is false for a file that does not exist, so in this branch the
            // download always targets the default path.
            licensePath = !new File(licensePath).canWrite() ? DEFAULT_LICENCE_FILE_PATH : licensePath;
            String stat = StatHelper.getStatHeader(context, null);
            int getLicenseRet = GetLicense2Way(context, appid, cuid, stat, licensePath);
            logger.info("GetLicense getLicenseRet " + getLicenseRet + ", licensePath: " + licensePath);
            logger.info("cuid: " + cuid + ", stat: " + stat);
            if (getLicenseRet < 0) {
                mTrialPrefix = "";
                return AuthEasrHelper.AUTH_SERVER_ERR_CODE_BASE + Math.abs(getLicenseRet);
            }
        }

        // The license is read into a fixed 1024-byte buffer, with len as the count of bytes read;
        // appID is an out-buffer the native verify fills.
        byte[] licenseData = new byte[1024];
        byte [] appID = new byte[32];
        int len = Utility.getLicenseDataFromFile(licensePath, licenseData);

        String logDir  = context.getFilesDir().getAbsolutePath();

        logger.info("logDir: "+logDir);
        int authRet = VerifyLicense2Way(context, appid, cuid, licenseData, len, appID, logDir);

        String strTmp = new String(appID);
        // Text before the "end" marker in the native output is sent to the statistics thread as
        // the app id; without the marker no upload starts.
        int patternIdx = strTmp.indexOf("end");
        if (patternIdx != -1)
        {
            String strUploadAppid = strTmp.substring(0, patternIdx);
            Thread statThread = new StatThread(context, strUploadAppid);
            statThread.start();
        }

        logger.info("VerifyLicense authRet " + authRet);
        logger.info("appIdStr: " +strTmp);
        // 鉴权通过
        if (authRet >= 0
            && (authRet < 1000)) {
            mIsTrialLicense = false;
            mTrialPrefix = "";
            authRet = 0;
        } else if (authRet >= 1000) { // 时效性License，返回值减去1000为剩余天数
            mIsTrialLicense = true;
            mTrialPrefix = String.format(Locale.US, TRIAL_PREFIX, authRet - 1000);
            authRet = 0;
        } else if (authRet == -6) {
            // 鉴权返回-6，后台下载license，本次视为通过。
            if (!mIsLicenseDownloaded) {
                final String capturedLicensePath = licensePath;
                final String capturedCuid = cuid;
                final Context capturedContext = context;
                new Thread(new Runnable() {
                public void run() {
                    String licensePath = capturedLicensePath;
                    // Repeats the writable-path fallback so the thread writes to the default file
                    // when the captured path cannot be written.
                    licensePath = !new File(licensePath).canWrite() ? DEFAULT_LICENCE_FILE_PATH : licensePath;
                    logger.info("licensePath: "+licensePath);
                    String stat = StatHelper.getStatHeader(capturedContext, null);
                    int getLicenseRet = GetLicense2Way(capturedContext, appid, capturedCuid, stat, licensePath);
                    logger.info("GetLicense getLicenseRet " + getLicenseRet);
                    logger.info("cuid: " + capturedCuid + ", stat: " + stat);
                    if (getLicenseRet > 0) {
                        mIsLicenseDownloaded = true;
                    }
                }
                }).start();
            }
            authRet = 0;
        } else {
            // 鉴权不通过，先下载，再鉴权一次。
            String stat = StatHelper.getStatHeader(context, null);
            licensePath = !new File(licensePath).canWrite() ? DEFAULT_LICENCE_FILE_PATH : licensePath;
            int getLicenseRet = GetLicense2Way(context, appid, cuid, stat, licensePath);
            logger.info("GetLicense getLicenseRet " + getLicenseRet + ", licensePath: " + licensePath);
            logger.info("cuid: " + cuid + ", stat: " + stat);
            // Only a positive download code re-reads the file and verifies again; zero is handled
            // like a failure and mapped to the 9000 base.
            if (getLicenseRet > 0) {
                len = Utility.getLicenseDataFromFile(licensePath, licenseData);
                authRet = VerifyLicense2Way(context, appid, cuid, licenseData, len, appID, logDir);
                logger.info("VerifyLicense authRet " + authRet);
                if ((authRet >= 1000)) { // 时效性License
                    mIsTrialLicense = true;
                    mTrialPrefix = String.format(Locale.US, TRIAL_PREFIX, authRet - 1000);
                } else if (authRet < 0 && authRet != -6) {
                    mTrialPrefix = EXPIRED_PREFIX;
                    return authRet;
                }  else { // 正常授权
                    mIsTrialLicense = false;
                    mTrialPrefix = "";
                }
                authRet = 0;
            } else {
                mTrialPrefix = EXPIRED_PREFIX;
                return AuthEasrHelper.AUTH_SERVER_ERR_CODE_BASE + Math.abs(getLicenseRet);
            }
        }
        return authRet;
    }
}
