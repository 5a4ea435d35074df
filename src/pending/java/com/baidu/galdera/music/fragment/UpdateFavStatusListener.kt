/*
 * Event callback that, when it receives an ObjectEvent, tells the music bar in the current
 * MusicMainFragment to refresh its favourite status. The event's contents are not read.
 */
package com.baidu.galdera.music.fragment

import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.eventbus.ObjectEvent
import com.baidu.carlife.music.view.MusicBar

internal object UpdateFavStatusListener : Function1<ObjectEvent, Unit> {
    override fun invoke(objectEvent: ObjectEvent) {
        LogUtil2.d("QQMusicFragmentGaldera", "QQMusicFragment updateFavStatus")
        //更新收藏状态
        val f = MusicMainFragment.getFragmentReference()?.get() ?: return
        val musicBar = f.view?.findViewById<MusicBar>(R.id.view_music_bar) ?: return
        musicBar.updateFavStatus()
    }
}
