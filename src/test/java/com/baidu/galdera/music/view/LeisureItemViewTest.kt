package com.baidu.galdera.music.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.galdera.R
import com.baidu.galdera.music.bean.LeisureCategoryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LeisureItemViewTest {

    @Test
    fun aCategoryShowsItsNameAndCoverAndThePlayingMarkOnlyWhilePlaying() {
        val item = LeisureItemView(RuntimeEnvironment.getApplication())
        item.bean = LeisureCategoryBean(id = "3", name = "Daily mix", cover = R.mipmap.ic_music_cover_leisure)
        item.vBrief = "12 songs"

        assertEquals("Daily mix", item.findViewById<TextView>(R.id.v_name)!!.text.toString())
        assertEquals("12 songs", item.findViewById<TextView>(R.id.v_brief)!!.text.toString())
        assertNotNull(item.findViewById<ImageView>(R.id.v_cover)!!.drawable)
        val mark = item.findViewById<ImageView>(R.id.v_playing_status)!!
        assertEquals(View.GONE, mark.visibility)
        item.isShowPlaying = true
        assertEquals(View.VISIBLE, mark.visibility)
        item.isShowPlaying = false
        assertEquals(View.GONE, mark.visibility)
    }
}
