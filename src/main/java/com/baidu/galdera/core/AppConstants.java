package com.baidu.galdera.core;

import android.os.Environment;

/**
 * Fixed places of the app.
 */
public class AppConstants {

    /**
     * Where preloaded songs are saved: the app's folder (CommonParams.SD_DIR_NAME) on the external
     * storage, the folder whose ".mp3" files the music cache clearing removes.
     */
    public static final String MUSIC_DOWNLOAD_DIR =
            Environment.getExternalStorageDirectory().getPath() + "/" + CommonParams.SD_DIR_NAME;

    /** The co-driver's default config value (CoDriverConfig.defaultConfigValue); nothing reads it. */
    public static final int CODRIVER_DEFAULT = 0;

    /**
     * The package GalderaConfig's app list is checked against. Guess: this app's own package (no caller shows another
     * app's package being tracked).
     */
    public static final PackageValue CURRENT_APP_PACKAGE = new PackageValue();

    /** A package name, read when asked. */
    public static final class PackageValue {
        public String getString() {
            return GaldeRaContext.getInstance().getPackageName();
        }
    }
}
