package com.baidu.swan.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the mini-app side.
 */
public class FileUtils {

    /** The whole file as UTF-8 text; null when it can't be read. */
    public static String readFileData(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
