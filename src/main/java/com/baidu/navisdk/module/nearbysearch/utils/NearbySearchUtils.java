/*
 * Declares an empty utility class with no members.
 */
package com.baidu.navisdk.module.nearbysearch.utils;

public class NearbySearchUtils {
}
