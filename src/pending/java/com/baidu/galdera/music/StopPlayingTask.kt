package com.baidu.galdera.music

/** 清除 QQ 搜索 pending 标记的 Runnable */
internal object StopPlayingTask : Runnable {
    /**
     * This only clears the pending QQ search flag. Nothing else is stopped here.
     */
    override fun run() { MusicController.isQqSearchPending = false }
}
