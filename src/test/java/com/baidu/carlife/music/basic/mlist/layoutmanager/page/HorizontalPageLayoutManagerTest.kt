package com.baidu.carlife.music.basic.mlist.layoutmanager.page

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HorizontalPageLayoutManagerTest {

    @Test
    fun itemsFillEachPageRowByRowAndTheNextPageLiesOneListWidthToTheRight() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = HorizontalPageLayoutManager(2, 2)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply {
                    layoutParams = RecyclerView.LayoutParams(-1, -1)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 5
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 200)

        assertEquals(4, list.childCount)
        val third = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(listOf(0, 100, 200, 200), listOf(third.left, third.top, third.width, third.bottom))
        assertEquals(200, list.findViewHolderForAdapterPosition(1)!!.itemView.left)

        list.scrollBy(400, 0)
        list.scrollBy(400, 0)
        assertEquals(1, list.childCount)
        val fifth = list.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals(0, fifth.left)
        assertEquals(400, list.computeHorizontalScrollOffset())
    }
}
