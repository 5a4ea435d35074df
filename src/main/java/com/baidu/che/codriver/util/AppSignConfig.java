package com.baidu.che.codriver.util;

import java.util.HashMap;

/**
 * Remotely configured signatures: package name to a colon-separated hex digest.
 */
public class AppSignConfig {
    public HashMap<String, String> originalMd5;
}
