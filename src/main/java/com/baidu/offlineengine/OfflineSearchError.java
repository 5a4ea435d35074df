/*
 * Checked exception declared by startSearch, with no fields of its own.
 */
package com.baidu.offlineengine;

public class OfflineSearchError extends Exception {
}
