/*
 * A single shared Runnable that posts "show_qq_login_dialog" each time it runs.
 */
package com.baidu.galdera.music

import com.baidu.galdera.music.basic.eventbus.postNotify

object ShowQqLoginRunnable : Runnable {
    override fun run() {
        MusicController.postNotify("show_qq_login_dialog")
    }
}
