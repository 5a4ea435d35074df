/*
 * Holds fixed common request parameters that subclasses such as PageRequest inherit; deviceName is
 * read from Build.DEVICE when an instance is created.
 */
package com.baidu.carlife.music.basic.network.base

import android.os.Build
import com.baidu.galdera.music.basic.allroot.DataHolder

open class CommonParams2: DataHolder() {
    /** 公共参数 */
    val appBuild: String = "1.0.0"
    val deviceType: Int = 1
    val appId: Int = 1
    val channelId: Int = 1
    val platformType: Int = 1
    val deviceName: String = Build.DEVICE

}
