/*
 * Passes media metadata broadcasts to one registered MetaDataCallback, but only when the intent's
 * package matches the stored third-party package name and the third-party source is active. Other
 * broadcasts are logged and dropped.
 */
package com.baidu.galdera.music.voice
import com.baidu.carlife.music.voice.ThirdPartyMusicController

import android.content.Intent
import android.media.MediaMetadata
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.music.utils.MusicPreference

object MusicMetaDataSync {
    val TAG = MusicMetaDataSync::class.java.simpleName

    private var callback: MetaDataCallback? = null

    /**
     * Replaces any earlier callback; only the latest registration receives metadata.
     */
    fun register(callback: MetaDataCallback) {
        this.callback = callback
    }

    fun unregister() {
        callback = null
    }

    fun handle(intent: Intent?) {
        val packageName = intent?.extras?.getString("package")
        val metaData = intent?.extras?.getParcelable<MediaMetadata>("meta_data")

        LogUtil2.d(
            TAG,
            "packageName:$packageName, metaData:$metaData",
            ", thirdPartyPkgName:${MusicPreference.thirdPartyPkgName}",
            ", isThirdParty:${ThirdPartyMusicController.isThirdPartySource()}"
        )

        if (packageName == MusicPreference.thirdPartyPkgName && ThirdPartyMusicController.isThirdPartySource()) {
            // metaData is null when the extra is missing, so the callback must accept null.
            callback?.onMetaData(metaData)
        }
    }

    interface MetaDataCallback {
        fun onMetaData(metaData: MediaMetadata?)
    }
}
