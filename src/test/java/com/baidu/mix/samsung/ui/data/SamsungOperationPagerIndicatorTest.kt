package com.baidu.mix.samsung.ui.data

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.baidu.che.codriver.widget.BaseVerticalViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The looping operation-card indicator marks the real card of the page the vertical pager selects. */
@RunWith(RobolectricTestRunner::class)
class SamsungOperationPagerIndicatorTest {

    private fun selected(indicator: ViewGroup) = (0 until indicator.childCount).filter { indicator.getChildAt(it).isSelected }

    @Test
    fun indicatorFollowsTheSelectedPageAndMapsTheWrapCopies() {
        val context = RuntimeEnvironment.getApplication()
        val pager = BaseVerticalViewPager(context)
        pager.setAdapter(object : PagerAdapter() {
            override fun getCount() = 5
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        })
        val indicator = SamsungOperationPagerIndicator(context)
        indicator.prepare(pager, 0)
        assertEquals(3, indicator.childCount)

        pager.setCurrentItem(2)
        assertEquals(listOf(1), selected(indicator))
        assertEquals(1, pager.childCount)
        pager.setCurrentItem(4, false)
        assertEquals(listOf(0), selected(indicator))
        pager.setCurrentItem(0, false)
        assertEquals(listOf(2), selected(indicator))
    }
}
