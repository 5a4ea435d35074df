/*
 * Ends a search only by calling the UI listener's onError; no command is sent to QQ Music.
 */
package com.baidu.carlife.music.qqaidl.util

internal class StopSearchTask {

    fun execute() {
        QPlayController.uiListener?.onError("")
    }
}
