/*
 * Applies downloaded updates to the wakeup engine library and its data package, and checks that
 * installed files are intact. update parses a pushed JSON message and then takes one of three
 * paths: a reset, a no-op, or an asynchronous download. A successful download is unzipped into a
 * fixed folder under the app's files directory. The archive's file names are checked, then renamed
 * to the installed names, and their MD5s are stored in preferences. isUpdateIntegrity later
 * compares those stored MD5s against the files on disk, and resetUpdate clears both the MD5s and
 * the files.
 */
package com.baidu.speech.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.speech.asr.WakeUpControl;
import com.baidu.speech.asr.WakeupHotfixStateManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtil {

    /**
     * Key names are reused as preference keys: the engine, data and zip names below also store the
     * MD5 recorded for that item.
     */
    private static final String TAG = "Update-UpdateUtil";

    private static final String WP_UPDATE_FILENAME = "wp_update.zip";

    private static final String WP_UPDATE_FOLDER = "wp_update";

    private static final String WP_ENGINE_FILE_NAME = "libesis-wp.so";

    private static final String WP_DAT_FILE_NAME = "lib_esis_wp.pkg.so";

    private static final String WP_DAT_XY_FILE_NAME = "lib_esis_wp_xy.pkg.so";

    /**
     * Names as they appear inside the downloaded archive; rename maps each one to the installed
     * name declared above it.
     */
    private static final String WP_ZIP_ENGINE_FILE_NAME = "libesis-wkp.so";

    private static final String WP_ZIP_DATA_FILE_NAME = "esis_wkp.pkg";

    private static final String WP_ZIP_DAT_XY_FILE_NAME = "esis_wkp_xy.pkg";

    /**
     * Preference flag that is set when a reset is reported to the listener and cleared after a
     * successful update. While it is set, repeated reset pushes do not notify again.
     */
    public static final String RESET_KEY = "reset_wakeup_update";

    /**
     * Error codes passed to IUpdateListener.onUpdate; MSG_UPDATE_SUCCESS is also the code reported
     * for a reset.
     */
    public static final int MSG_NO_NEED_UPDATE = -1;

    public static final int MSG_UPDATE_SUCCESS = 0;

    public static final int MSG_DOWNLOAD_MD5_ERROR = 1;

    public static final int MSG_UNZIP_ERROR = 2;

    public static final int MSG_UNKNOWN_ERROR = 3;

    /**
     * Hashes the already-renamed engine and data files, so it must run after rename. It stores
     * those hashes next to the archive MD5 from the push, and isUpdateIntegrity and
     * isFileAlreadyDownload read them back.
     */
    private static void saveMd5(Context context, String updateZipMd5) throws IOException {
        String wakEngineMd5 = MD5Util.getFileMD5String(new File(getWpEngineFilePath(context)));
        String wakDatMd5 = MD5Util.getModleFileMD5String(getWpDatFilePath(context));
        LogUtil.d(TAG, " save md5, wakEngineMd5 = " + wakEngineMd5, ", wakDatMd5 = " + wakDatMd5,
                ", updateZipMd5 = " + updateZipMd5);
        PreferenceSetting.setString(context, WP_ENGINE_FILE_NAME, wakEngineMd5);
        PreferenceSetting.setString(context, WP_DAT_FILE_NAME, wakDatMd5);
        PreferenceSetting.setString(context, WP_UPDATE_FILENAME, updateZipMd5);
    }

    /**
     * The default is a fresh random UUID, so with no stored value each call returns a different
     * string instead of an empty one.
     */
    public static String getUpdateZipMd5(Context context) {
        return PreferenceSetting.getString(context, WP_UPDATE_FILENAME, UUID.randomUUID().toString());
    }

    /**
     * True only when the pushed archive MD5 is non-empty and equals the one saved by the last
     * successful update. An empty or missing MD5 never counts as already used.
     */
    private static boolean isFileAlreadyDownload(Context context, String wakMd5) {
        LogUtil.d(TAG, "isFileAlreadyDownload md5 = " + wakMd5);
        boolean result = false;
        // zip的md5与已使用的更新包一致
        if (!TextUtils.isEmpty(wakMd5) && wakMd5
                .equals(PreferenceSetting.getString(context, WP_UPDATE_FILENAME, ""))) {
            LogUtil.d(TAG, "zip already use");
            result = true;
        }
        LogUtil.e(TAG, "isFileAlreadyDownload result = " + result);
        return result;
    }

    private static String getBasePath(Context context) {
        // Base of every path here: the app-private files directory, so the update folder is the
        // files directory plus "/wp_update".
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 根据版本号判断是否需要更新
     */
    private static boolean needUpdate(Context context, String wakeupVer, String needUpdateVer) {
        // Installed version is read from the "wakeup_version" preference. It is empty when unset,
        // and then no update is ever accepted.
        String curVersion = PreferenceSetting.getString(context,
                "wakeup_version",
                "");
        LogUtil.d(TAG, "needUpdate curVersion = " + curVersion + ", online version = "
                + wakeupVer + ", needUpdateVers = " + needUpdateVer);
        boolean result = false;
        // 在可更新的版本内
        if (TextUtils.isEmpty(needUpdateVer) || TextUtils.isEmpty(curVersion)) {
        } else {
            LogUtil.d(TAG, "needUpdate needUpdateVer and curVersion not empty");
            // need_update_ver is a semicolon-separated whitelist. Example: whitelist "1.0;1.1",
            // current "1.1", server "1.2" gives true. A current "1.2" that is not listed gives
            // false, and current "1.1" with server "1.1" also gives false.
            String[] versions = needUpdateVer.split(";");
            for (String version : versions) {
                if (version.equals(curVersion)) {
                    // 现有的版本不等于服务器上的最新版本，就需要更新
                    if (!curVersion.equals(wakeupVer)) {
                        result = true;
                    }
                    break;
                }
            }
        }
        LogUtil.d(TAG, "needUpdate = " + result);
        return result;
    }

    /**
     * 解压文件，遇到目录项时停止
     */
    private static boolean unzip(String zipFile,
            String targetPath) {
        LogUtil.d(TAG, "unzip file = " + zipFile + ", path = " + targetPath);
        long beginTime = System.currentTimeMillis();
        try {
            ZipInputStream inZip = new ZipInputStream(
                    new FileInputStream(zipFile));
            // Each byte is read through bufIn, which wraps inZip. Reads end with -1 at the end of
            // each entry because ZipInputStream reports end per entry, and the next getNextEntry
            // call moves both streams on.
            BufferedInputStream bufIn = new BufferedInputStream(inZip);
            ZipEntry zipEntry;
            FileOutputStream out = null;
            try {
                while ((zipEntry = inZip.getNextEntry()) != null) {
                    if (zipEntry.isDirectory()) {
                        break;

                    } else {
                        File file = new File(targetPath, zipEntry.getName());
                        // 跳过解压到目标目录之外的条目
                        String canonicalTarget = new File(targetPath).getCanonicalPath() + File.separator;
                        if (!file.getCanonicalPath().startsWith(canonicalTarget)) {
                            continue;
                        }
                        LogUtil.d(TAG, "file name = " + zipEntry.getName());
                        if (!file.exists()) {
                            // Creates the parent folder, including the update folder itself on the
                            // first run, before the FileOutputStream opens the file.
                            new File(file.getParent()).mkdirs();
                        }

                        out = new FileOutputStream(file);
                        BufferedOutputStream bufOut = new BufferedOutputStream(out);
                        int b;
                        while ((b = bufIn.read()) != -1) {
                            bufOut.write(b);
                        }
                        bufOut.close();
                        out.close();
                        LogUtil.d(TAG, file + " unzip success");
                    }
                }
                bufIn.close();
                inZip.close();
                LogUtil.d(TAG, "unzip cost " + (System.currentTimeMillis() - beginTime) + " ms");
                // True means the loop finished or stopped at a directory entry, even if some
                // entries were skipped.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Covers the error path, where the explicit closes above were not reached. Closing
                // again after a normal exit is harmless for these streams.
                closeQuietly(out);
                closeQuietly(inZip);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "unzip cost " + (System.currentTimeMillis() - beginTime) + " ms");
        // Any failure, including a missing archive file, ends here with false.
        return false;
    }

    /**
     * Close errors are printed and swallowed so cleanup in finally blocks cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Callback for update results. errorCode is one of the MSG_ constants, and msg is either the
     * update JSON or an error text.
     */
    public interface IUpdateListener {

        /**
         * 更新结果回调，成功时msg为下发的update_info
         */
        void onUpdate(int errorCode, String msg);
    }

    /**
     * Returns early without calling the listener when updateInfo is empty. In the download path
     * the listener is called later from the DownloadManager callback, not before update returns.
     */
    public static void update(final Context context, String updateInfo,
            final IUpdateListener listener) {
        if (TextUtils.isEmpty(updateInfo)) {
            LogUtil.e(TAG, "updateInfo is empty");
            return;
        }

        LogUtil.d(TAG, "update " + updateInfo);

        try {
            JSONObject object = new JSONObject(updateInfo);
            // getJSONObject throws when "wak_update_info" is missing, which leads to the
            // JSONException branch. The other fields use opt*, so they default to "" or 0 when
            // missing.
            final JSONObject updateObject = object.getJSONObject("wak_update_info");
            final String wakeupVer = updateObject.optString("wak_ver");
            final String wakMd5 = updateObject.optString("wak_md5");
            final String wakUrl = updateObject.optString("wak_url");
            final String needUpdateVer = updateObject.optString("need_update_ver");
            final int reset = updateObject.optInt("reset");

            // One id ties together the push statistic, any later state reports, and
            // WakeUpControl.wakeupUpdateMsgId for this message.
            final String msgId = UUID.randomUUID().toString();
            WakeupHotfixStateManager.getInstance().statPush(reset == 1, wakeupVer, msgId);

            // 重置更新
            if (reset == 1) {
                // 取消正在下载的任务
                DownloadManager.getInstance().cancel();
                // The cancel and resetUpdate always run for reset=1. Only the listener
                // notification depends on the flag and on WakeUpControl.isUseUpdateWakeup.
                resetUpdate(context);
                if (!PreferenceSetting.getBoolean(context, RESET_KEY, false) && WakeUpControl.isUseUpdateWakeup) {
                    PreferenceSetting.setBoolean(context, RESET_KEY, true);
                    WakeUpControl.wakeupUpdateMsgId = msgId;
                    if (listener != null) {
                        listener.onUpdate(0, updateObject.toString());
                    }
                }
                return;
            }

            // 检查当前版本是否在可更新版本内且与服务器版本不同
            if (needUpdate(context, wakeupVer, needUpdateVer)) {
                LogUtil.d(TAG, "pass need update");

                // Skips downloading when this same archive MD5 was already installed, and reports
                // MSG_NO_NEED_UPDATE to the listener.
                if (isFileAlreadyDownload(context, wakMd5)) {
                    if (listener != null) {
                        listener.onUpdate(MSG_NO_NEED_UPDATE, "already use");
                    }
                    LogUtil.d(TAG, "already download");

                } else {

                    final String pathBase = getBasePath(context) + File.separator;
                    final String zipPath = pathBase + WP_UPDATE_FILENAME;
                    // The archive is always downloaded to one fixed path, filesDir/wp_update.zip,
                    // and wakMd5 is handed to the downloader for verification.
                    DownloadManager.getInstance().download(wakUrl, zipPath, wakMd5,
                            new DownloadManager.IDownloadListener() {
                                @Override
                                public void onResult(int statusCode, String message) {
                                    LogUtil.e(TAG, "download error code = " + statusCode
                                            + ", msg = " + message);
                                    // Status 0 means downloaded, -2 is reported as an MD5
                                    // mismatch, and any other status is reported as an unknown
                                    // error.
                                    if (statusCode == 0) {
                                        try {
                                            String unzipPath = getWpFolderPath(context);
                                            LogUtil.d(TAG, "unzipPath = " + unzipPath
                                                    + ", zipPath = " + zipPath);
                                            boolean result = unzip(zipPath, unzipPath);
                                            if (result) {
                                                LogUtil.d(TAG, "unzip success");

                                                // Checks for the engine and data files under their
                                                // archive names. The check must come before rename,
                                                // which changes those names.
                                                if (checkFileIntegrity(context)) {
                                                    // Order matters here: rename first, so that saveMd5
                                                    // hashes the files under the names isUpdateIntegrity
                                                    // later checks. The RESET_KEY is then cleared so a
                                                    // future reset can notify again.
                                                    rename(unzipPath);
                                                    saveMd5(context, wakMd5);
                                                    // 更新成功，清空标志
                                                    PreferenceSetting.setBoolean(context, RESET_KEY, false);
                                                    WakeUpControl.wakeupUpdateMsgId = msgId;
                                                    if (listener != null) {
                                                        listener.onUpdate(MSG_UPDATE_SUCCESS,
                                                                updateObject.toString());
                                                    }
                                                } else {
                                                    LogUtil.e(TAG, "wakeup unzip file name error");
                                                    // Removes whatever the archive unpacked, keeping
                                                    // only files with installed names, so a previous
                                                    // good install stays in place.
                                                    deleteUnnecessaryFiles(context);
                                                    WakeupHotfixStateManager.getInstance().setWakeupState(
                                                            2006,
                                                            msgId);
                                                    if (listener != null) {
                                                        listener.onUpdate(MSG_UNZIP_ERROR, "file integrity error");
                                                    }
                                                }

                                                // The archive is deleted after both the success and
                                                // integrity-failure outcomes of a successful unzip.
                                                Util.deleteFile(zipPath);

                                            } else {
                                                WakeupHotfixStateManager.getInstance().setWakeupState(
                                                        2003,
                                                        msgId);
                                                if (listener != null) {
                                                    listener.onUpdate(MSG_UNZIP_ERROR, "unzip error");
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Exceptions from unzip, rename or saveMd5 are
                                            // reported as MSG_UNKNOWN_ERROR with the exception
                                            // message.
                                            WakeupHotfixStateManager.getInstance().setWakeupState(
                                                    2001,
                                                    msgId);
                                            if (listener != null) {
                                                listener.onUpdate(MSG_UNKNOWN_ERROR,
                                                        e.getMessage());
                                            }
                                            e.printStackTrace();
                                            LogUtil.e(TAG, e.getMessage());
                                        }
                                    } else if (statusCode == -2) {
                                        WakeupHotfixStateManager.getInstance().setWakeupState(
                                                2002,
                                                msgId);
                                        if (listener != null) {
                                            listener.onUpdate(MSG_DOWNLOAD_MD5_ERROR, message);
                                        }
                                    } else {
                                        WakeupHotfixStateManager.getInstance().setWakeupState(
                                                2001,
                                                msgId);
                                        if (listener != null) {
                                            listener.onUpdate(MSG_UNKNOWN_ERROR, message);
                                        }
                                    }

                                }
                            });
                }
            } else {
                if (listener != null) {
                    listener.onUpdate(MSG_NO_NEED_UPDATE, "version no need update");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed push has no usable id, so a new one is made only to record the statistic
            // and state. The listener is not called in this case.
            String msgId = UUID.randomUUID().toString();
            WakeupHotfixStateManager.getInstance().statPush(false, "", msgId);
            WakeupHotfixStateManager.getInstance().setWakeupState(
                    2004, msgId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e.getMessage());
            // Other unexpected errors, such as a null context, reach the listener as
            // MSG_UNKNOWN_ERROR.
            if (listener != null) {
                listener.onUpdate(MSG_UNKNOWN_ERROR, e.getMessage());
            }
        }
    }

    /**
     * Renames each archive name to its installed name, replacing the previous install under that
     * name. The xy data file is optional, and renameTo simply returns false when its source is
     * absent.
     */
    private static void rename(String unzipPath) {
        LogUtil.d(TAG, "rename");
        long begintTime = System.currentTimeMillis();
        try {
            new File(unzipPath, WP_ZIP_DATA_FILE_NAME)
                    .renameTo(new File(unzipPath, WP_DAT_FILE_NAME));
            new File(unzipPath, WP_ZIP_ENGINE_FILE_NAME)
                    .renameTo(new File(unzipPath, WP_ENGINE_FILE_NAME));
            new File(unzipPath, WP_ZIP_DAT_XY_FILE_NAME)
                    .renameTo(new File(unzipPath, WP_DAT_XY_FILE_NAME));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LogUtil.d(TAG, "rename cost = " + (System.currentTimeMillis() - begintTime));
        }
    }

    /**
     * Requires only the engine and main data file under their archive names; the xy file is not
     * checked.
     */
    private static boolean checkFileIntegrity(Context context) {
        String basePath = getBasePath(context);
        String wkpDatFilePath = basePath + File.separator + getWpFolder() + File.separator
                + WP_ZIP_DATA_FILE_NAME;
        String wkpEnginePath = basePath + File.separator + getWpFolder() + File.separator
                + WP_ZIP_ENGINE_FILE_NAME;
        return new File(wkpDatFilePath).exists() && new File(wkpEnginePath).exists();
    }

    /**
     * Deletes every direct child of the update folder except the three installed names. Nested
     * folders are not recursed into. It returns true in every case.
     */
    private static boolean deleteUnnecessaryFiles(Context context) {
        LogUtil.d(TAG, "deleteUnnecessaryFiles");
        boolean result = true;
        String wpFolderPath = getWpFolderPath(context);
        File file = new File(wpFolderPath);
        // listFiles returns null when the folder does not exist, which the check below treats as
        // nothing to delete.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                LogUtil.d(TAG, "file name = " + f.getName());
                if (f.getName().equals(WP_DAT_FILE_NAME) || f.getName().equals(WP_ENGINE_FILE_NAME)
                        || f.getName().equals(WP_DAT_XY_FILE_NAME)) {
                    continue;
                } else {
                    LogUtil.d(TAG, "delete file " + f.getName());
                    f.delete();
                }
            }
        }
        return result;
    }

    private static String getWpFolderPath(Context context) {
        String result = getBasePath(context) + File.separator + getWpFolder();
        return result;
    }

    private static String getWpFolder() {
        String result = WP_UPDATE_FOLDER;
        return result;
    }

    /**
     * Installed data package path, filesDir/wp_update/lib_esis_wp.pkg.so, which is hashed by
     * saveMd5.
     */
    public static String getWpDatFilePath(Context context) {
        String path = getBasePath(context) + File.separator + getWpFolder() + File.separator
                + WP_DAT_FILE_NAME;
        return path;
    }

    public static String getWpEngineFilePath(Context context) {
        String path = getBasePath(context) + File.separator + getWpFolder() + File.separator
                + WP_ENGINE_FILE_NAME;
        return path;
    }

    /**
     * Folder path for the engine, ending with a separator so a file name can be appended directly.
     */
    public static String getWpEnginePath(Context context) {
        String path = getBasePath(context) + File.separator + getWpFolder() + File.separator;
        return path;
    }

    /**
     * Clears the three stored MD5s, so isUpdateIntegrity fails afterwards, and
     * isFileAlreadyDownload no longer matches the archive. It then deletes the unpacked folder
     * contents and any leftover archive.
     */
    private static void resetUpdate(Context context) {
        PreferenceSetting.setString(context, WP_ENGINE_FILE_NAME, "");
        PreferenceSetting.setString(context, WP_DAT_FILE_NAME, "");
        PreferenceSetting.setString(context, WP_UPDATE_FILENAME, "");
        String basePath = getBasePath(context) + File.separator;
        String unzipPath = basePath + getWpFolder();
        if (new File(unzipPath).exists()) {
            LogUtil.d(TAG, "delete unzip update file");
            Util.deleteAllFiles(unzipPath);
        }
        Util.deleteFile(basePath + WP_UPDATE_FILENAME);
    }

    /**
     * True only if both files exist and both stored MD5s are non-empty and equal the current
     * hashes. Example: after resetUpdate the stored values are "", so the result is false even if
     * the files are present. A hashing IOException also gives false.
     */
    public static boolean isUpdateIntegrity(Context context, String wakeupEngine, String wakeupDat) {
        boolean result = true;
        LogUtil.d(TAG, "isUpdateIntegrity enginePath = " + wakeupEngine + ", datPath = " + wakeupDat);
        boolean exists = new File(wakeupEngine).exists() && new File(wakeupDat).exists() ? true : false;
        if (!exists) {
            LogUtil.e(TAG, "engine or dat not exist");
            result = false;
        } else {
            try {
                String wakEngineMd5 = PreferenceSetting.getString(context, WP_ENGINE_FILE_NAME, "");
                String wakEngineFileMd5 = MD5Util.getFileMD5String(new File(wakeupEngine));
                String wakDatMd5 = PreferenceSetting.getString(context, WP_DAT_FILE_NAME, "");
                // The data file is hashed with the model-file MD5 helper, the same one saveMd5
                // uses, so the two values are comparable.
                String wakDatFileMd5 = MD5Util.getModleFileMD5String(wakeupDat);
                LogUtil.d(TAG,
                        "isUpdateIntegrity wakEngineMd5 = " + wakEngineMd5 + ", wakEngineFileMd5 = "
                                + wakEngineFileMd5);
                LogUtil.d(TAG,
                        "isUpdateIntegrity wakDatMd5 = " + wakDatMd5 + ", wakDatFileMd5 = " + wakDatFileMd5);
                if (TextUtils.isEmpty(wakEngineMd5) || !wakEngineMd5.equals(wakEngineFileMd5)
                        || TextUtils.isEmpty(wakDatMd5) || !wakDatMd5.equals(wakDatFileMd5)) {
                    result = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
                LogUtil.d(TAG, "not integrity");
            }
        }
        return result;
    }

}
