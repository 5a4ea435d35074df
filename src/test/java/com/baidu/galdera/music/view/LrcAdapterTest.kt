package com.baidu.galdera.music.view

import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.galdera.R
import com.baidu.galdera.music.bean.LrcItemBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LrcAdapterTest {

    @Test
    fun thePlayingLineIsTheLastOneStartedAndEachRowShowsItsLine() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = LrcAdapter(context)
        adapter.setLrcItems(listOf(
            LrcItemBean(0, "Blue road ahead", false),
            LrcItemBean(5000, "Keep on driving", false),
            LrcItemBean(9000, "Home at last", false)
        ))

        assertEquals(0, adapter.getIndex(-1))
        assertEquals(1, adapter.getIndex(5000))
        assertEquals(1, adapter.getIndex(8999))
        assertEquals(2, adapter.getIndex(60000))

        val row = adapter.getView(1, null, FrameLayout(context))
        assertEquals("Keep on driving", row.findViewById<TextView>(R.id.lrc_item_text)!!.text.toString())
    }
}
