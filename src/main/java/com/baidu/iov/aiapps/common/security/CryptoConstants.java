/*
 * Holds shared key file names, a file name prefix and two directory paths; DATA_DIR is the device
 * data directory with a "data" subdirectory appended.
 */
package com.baidu.iov.aiapps.common.security;

import android.os.Environment;

import java.io.File;

/**
 * 加密常量
 */
public final class CryptoConstants {

    public static final String ENCRYPT_KEY_FILE = "encrypt.key";

    public static final String DECRYPT_KEY_FILE = "decrypt.key";

    public static final String FILE_PREFIX = "BPWB_";

    public static final String DATA_ROOT_DIR =
            Environment.getDataDirectory().getAbsolutePath();

    public static final String DATA_DIR =
            Environment.getDataDirectory().getAbsolutePath() +
                    File.separator + "data";
}
