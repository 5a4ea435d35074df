/*
 * Holds one package's app key and version code for preloading.
 */
package com.baidu.swan.quick.pkg.preload;

/**
 * 预加载单包实体
 */
public class PreloadPackage {
    public String appkey;
    public String versionCode;
}
