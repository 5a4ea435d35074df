package gamebox;

import android.annotation.SuppressLint;
import android.os.Environment;

/**
 * Helpers for the external storage state.
 */
@SuppressLint("WrongConstant")
public final class StorageUtils {
    private static final String externalSdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/external_sd";

    /* Samsung Knox container agent package. */
    private static final String []knoxPackages = {
        "com.sec.knox.containeragent"
    };

    /**
     * Indicates whether external 'storage device' is mounted.
     * @return true if the external storage is mounted.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
