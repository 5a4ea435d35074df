package com.baidu.mix.base

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.galdera.core.GaldeRaContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A header takes row 0: data rows bind and report clicks shifted by one; a null list changes nothing. */
@RunWith(RobolectricTestRunner::class)
class BaseMixRecycleAdapterTest {

    private class Names(list: MutableList<String>) : BaseMixRecycleAdapter<String, BaseMixViewHolder>(android.R.layout.simple_list_item_1, list) {
        override fun convert(holder: BaseMixViewHolder, position: Int, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }

    @Test
    fun aHeaderShiftsTheDataRowsByOne() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication())
        val adapter = Names(mutableListOf("a", "b"))
        adapter.addHeaderView(View(RuntimeEnvironment.getApplication()), layoutParams = null)
        adapter.setList(null)
        assertEquals(3, adapter.itemCount)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        assertEquals(BaseMixRecycleAdapter.TYPE_HEADER, adapter.getItemViewType(0))
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        adapter.onBindViewHolder(row, 2)
        assertEquals("b", row.getView<TextView>(android.R.id.text1).text.toString())
    }
}
