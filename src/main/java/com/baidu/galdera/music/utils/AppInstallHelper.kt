/*
 * Uses PackageManager and Intent through the application singleton to check whether a package is
 * installed, read one music app's version code and compare it to a minimum, open an address in an
 * external viewer, and load a cover bitmap. Failures such as a missing package or a failed load
 * become false, 0 or null rather than an exception.
 */
package com.baidu.galdera.music.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.galdera.utils.glide.GlideImgManager

/**
 * 应用安装检测帮助类
 */
object AppInstallHelper {
    /** QQ音乐包名 */
    const val QQ_MUSIC_PACKAGE = "com.tencent.qqmusic"

    /** 支持QQ音乐播放的QQ音乐最低版本号 */
    const val MIN_QQ_MUSIC_VERSION = 2409

    /** QQ音乐下载地址 */
    const val DOWNLOAD_URL: String = "http://y.qq.com/m/download.html?autodown=1&pc=download&channelId=2005000854"

    /**
     * 检测应用是否已安装
     *
     * @param pkgName  包名
     * @return boolean
     */
    fun isAppInstalled(pkgName: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            // Flags 0 asks for no extra package details. A missing package throws
            // NameNotFoundException, which is swallowed, so packageInfo stays null and the method
            // reports false.
            packageInfo = BaiduNaviApplication.getInstance()?.packageManager?.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        if (packageInfo == null) {
            return false
        } else {
            return true
        }
    }

    fun openUrl(pkgUrl: String) {
        try {
            val uri = Uri.parse(pkgUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK is required because the application context, not an activity, starts the
            // view. Any failure, such as no handler for the URI, is ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaiduNaviApplication.getInstance()?.startActivity(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * 加载缩略图
     */
    fun loadThumbnail(context: Context, coverUrl: String?): Bitmap? {
        if (TextUtils.isEmpty(coverUrl)) {
            return null
        }
        var result: Bitmap? = null
        try {
            // Asks for a 200 by 200 image. Any exception is printed and null is returned.
            result = GlideImgManager.loadBitmapSyncUrl(context, coverUrl, 200, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 检查QQ音乐版本是否满足最低要求
     */
    val isQqMusicSupported: Boolean
        get() = getQqMusicVersionCode() >= MIN_QQ_MUSIC_VERSION

    /**
     * 获取QQ音乐版本号
     */
    fun getQqMusicVersionCode(): Int {
        try {
            return BaiduNaviApplication.getInstance()
                .packageManager
                .getPackageInfo(QQ_MUSIC_PACKAGE, 0)
                .versionCode
        } catch (e: Exception) {
            // Covers an absent package as well as any other lookup failure.
            return 0
        }
    }
}
