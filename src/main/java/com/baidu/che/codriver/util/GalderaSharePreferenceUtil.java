package com.baidu.che.codriver.util;

/**
 * The co-driver's settings file under the name the galdera screens call it (the same file and
 * members as SharePreferenceUtil).
 */
public class GalderaSharePreferenceUtil extends SharePreferenceUtil {
}
