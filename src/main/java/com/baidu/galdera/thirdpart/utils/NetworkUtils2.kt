/*
 * Routes a tapped icon to its destination after filling in the app version. A URL containing
 * "itms-apps" is opened outside the app through AppLauncher, unless GalderaCoreUtil reports a
 * connection, in which case nothing happens. Any other URL is packed with the type and title into
 * a Bundle and shown as the fragment whose id is passed in.
 */
package com.baidu.galdera.thirdpart.utils

import android.content.Context
import android.os.Bundle
import com.baidu.carlife.core.AppInfo
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.screen.presentation.PresentationManager
import com.baidu.galdera.util.AppLauncher
import com.baidu.che.codriver.util.GalderaCoreUtil

object NetworkUtils2 {
    private val TAG = NetworkUtils2::class.java.simpleName

    fun handleIconJump(context: Context, iconJumpUrl: String, iconTitle: String, type: Int, fragmentId: Int) {

        var newJumpUrl = iconJumpUrl
        // Every occurrence of the placeholder is replaced, so "a?v=${version_code}" becomes
        // "a?v=123" when the version code is 123.
        if (newJumpUrl.contains("\${version_code}")) {
            newJumpUrl = newJumpUrl.replace("\${version_code}", AppInfo.getVersionCode().toString())
        }
        LogUtil2.d(TAG, "new jump url: " + newJumpUrl)
        if (newJumpUrl.contains("itms-apps")) {
            if (GalderaCoreUtil.isConnected()) {
                LogUtil2.d(TAG, "current is in connecting, don't jump outside h5")
                return
            }
            AppLauncher.openUrl(context, newJumpUrl)
        } else {
            val bundle = buildBundle {
                this.putInt("bundle_type", type)
                this.putString("bundle_title_key", iconTitle)
                this.putString("bundle_url_key", newJumpUrl)
            }
            PresentationManager.getInstance().showFragment(fragmentId, bundle)
        }
    }

    private fun buildBundle(block: Bundle.() -> Unit): Bundle {
        val bundle = Bundle()
        bundle.block()
        return bundle
    }
}
