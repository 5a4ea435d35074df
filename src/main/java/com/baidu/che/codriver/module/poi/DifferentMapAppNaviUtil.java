package com.baidu.che.codriver.module.poi;

/**
 * Whether a navigation directive is to be handed to another map app the user chose. The app has no
 * setting for another map app, so every directive stays with this one.
 */
public class DifferentMapAppNaviUtil {
    public static boolean userDifferentMapAppNavi(String name, String namespace, String payload) {
        return false;
    }
}
