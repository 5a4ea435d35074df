/*
 * Wraps the application PackageManager to look up an app's icon, label and install state by
 * package name. Lookup failures are caught, logged through SamsungLogger and turned into null or
 * false. Icons are memoised in iconCache, while labels are written to labelCache but fetched fresh
 * on every call.
 */
package com.baidu.mix.samsung.common

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.baidu.galdera.core.AppContext

object AppInfoUtil {
    private const val TAG = "AppInfoUtil"

    /**
     * Resolved once, when the object is first touched, so AppContext must be initialised before
     * any method here runs.
     */
    private val packageManager: PackageManager = AppContext.getInstance().packageManager

    private val iconCache = mutableMapOf<String, Drawable>()
    private val labelCache = mutableMapOf<String, String>()

    var ready = false

    /**
     * A failed lookup returns null from inside getOrPut, so nothing is cached and the next call
     * retries it.
     */
    fun getAppIcon(packageName: String): Drawable? {
        // 如果icon取不到，直接返回null
        return iconCache.getOrPut(packageName) {
            runCatching { packageManager.getApplicationIcon(packageName) }
                .onFailure {
                    SamsungLogger.d(TAG, "getAppIcon, packageName=${packageName}, error = ${it.message}")
                }
                .getOrNull() ?: return null
        }
    }

    fun getAppName(packageName: String?): String? {
        if (packageName.isNullOrEmpty()) {
            return null
        }
        val appName = runCatching { packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName.trim(), 0)).toString() }
            .onFailure {
                SamsungLogger.d(TAG, "getAppName, packageName=${packageName}, error = ${it.message}")
            }
            .getOrNull() ?: return null
        labelCache[packageName] = appName
        return labelCache[packageName]
    }

    fun isAppInstalled(packageName: String): Boolean {
        return runCatching { packageManager.getPackageInfo(packageName.trim(), 0) }
            .onFailure {
                SamsungLogger.d(TAG, "isAppInstalled, packageName=${packageName}, error = ${it.message}")
            }
            .getOrNull() != null
    }
}
