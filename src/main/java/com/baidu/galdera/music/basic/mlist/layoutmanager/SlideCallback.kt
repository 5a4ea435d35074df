/*
 * Declares the three callbacks a slide listener implements: a per-index state change, a finish and
 * a settle.
 */
package com.baidu.galdera.music.basic.mlist.layoutmanager

/**
 * 滑动回调
 */
interface SlideCallback {
    fun onSlideChanged(state:Boolean, index:Int)

    fun onSlideFinished()

    fun onSlideSettled(animationType:Int, scrollAuto:Boolean)
}
