/*
 * Three public static package-name strings, non-final, so any caller may reassign them.
 */
package com.baidu.baidunavis.behaviour;

public class GalderaPackages {
	public static String vivoPackage = "com.baidu.galdera.vivo";
	public static String samsungPackage = "com.baidu.galdera.samsung";
	public static String galderaPackage = "com.baidu.galdera";

}
