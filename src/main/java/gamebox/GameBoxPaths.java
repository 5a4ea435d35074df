/*
 * Computes at class load a set of directory paths under the external storage root, each ending in
 * a slash so file names can be appended, alongside a content provider URI and two icon sizes.
 */
package gamebox;

import android.net.Uri;
import android.os.Environment;

public final class GameBoxPaths {
    public static final Uri providerUri = Uri.parse("content://com.example.gamebox.db.provider");
    public static final String gameBoxDir;
    public static final String apkHistoryDir;
    public static final String appIconDir;
    public static final String imgDownloadDir;
    public static final String apkDownloaderDir;
    public static final String logDir;
    public static final int[] iconSizes = new int[]{120, 180};
    static {
        gameBoxDir = Environment.getExternalStorageDirectory().getPath() + "/GameBox/";
        apkHistoryDir = gameBoxDir + "apphistory/";
        appIconDir = apkHistoryDir + "appicon/";
        imgDownloadDir = gameBoxDir + "img_download/";
        apkDownloaderDir = gameBoxDir + "apkdownloader/";
        logDir = gameBoxDir + "logs/";
    }
}
