/*
 * Shows a vertical pager of operation cards (location, weather and, without the mix connection, a
 * helper-connect card) that advances one page every 20 seconds and wraps around, and swaps the
 * pager for a map card while navigation is active. initView builds the page list and wires the
 * adapter, touch, focus and page-change listeners, then observes navigation status.
 * setAutoScrollPaused is the one switch for the timed tick and is called on touch, visibility,
 * navigation changes and teardown. Looping works by padding the list with a copy of each end page
 * and jumping, without animation, from a copy to its real twin once scrolling settles.
 * currentIndex, isNavigation and isWeatherShown are shared between the listeners, the observers
 * and the tick.
 */
package com.baidu.mix.samsung.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.baidu.carlife.R
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.galdera.core.DisplayUtil
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.carlife.arch.util.AppExecutors
import com.baidu.galdera.databinding.SamsungMainOperationHelperConnectLayoutBinding
import com.baidu.galdera.databinding.SamsungMainOperationLayoutBinding
import com.baidu.galdera.databinding.SamsungMainOperationLocationLayoutBinding
import com.baidu.galdera.databinding.SamsungMainOperationWeatherLayoutBinding
import com.baidu.carlife.mvp.observable.ValueObserver
import com.baidu.che.codriver.widget.BaseVerticalViewPager
import androidx.viewpager.widget.PagerAdapter
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.common.SamsungLogger
import com.baidu.mix.samsung.ui.data.SamsungOperationPagerIndicator
import com.baidu.mix.samsung.ui.viewmodel.MainOperationViewModel
import com.baidu.navisdk.ui.routeguide.BNavigator

class SamsungOperationFragment : BaseMixVMFragment<SamsungMainOperationLayoutBinding, MainOperationViewModel>() {

    companion object {
        const val TAG = "SamsungOperationFragment"
        /**
         * Delay between automatic page advances, in milliseconds (20 s).
         */
        const val PERIOD_TIME: Long = 20 * 1000
        /**
         * Index of the first real page, because index 0 holds a copy of the last real page.
         */
        const val INDEX_FIRST_ITEM = 1
    }

    /**
     * Must stay declared above the binding fields, since their initializers call inflateBinding,
     * which reads this inflater.
     */
    private val inflater = LayoutInflater.from(GaldeRaContext.getInstance())
    /**
     * These three pages are inflated once at construction. The focus listeners and
     * updataConnection look them up, not the copies made in views.
     */
    private val locationBinding: SamsungMainOperationLocationLayoutBinding =
            inflateBinding(R.layout.samsung_main_operation_location_layout)
    private val weatherBinding: SamsungMainOperationWeatherLayoutBinding =
            inflateBinding(R.layout.samsung_main_operation_weather_layout)
    private val connectBinding: SamsungMainOperationHelperConnectLayoutBinding =
            inflateBinding(R.layout.samsung_main_operation_helper_connect_layout)
    private val pageAdapter: OperationPageAdapter by lazy {
        OperationPageAdapter(context)
    }
    /**
     * Resolved lazily from contentView, so it is first read in initView after the layout exists;
     * each indicator dot is 4 dp square with 4 dp margins.
     */
    private val pagerIndicatorLoop: SamsungOperationPagerIndicator by lazy {
        contentView.findViewById<SamsungOperationPagerIndicator>(R.id.view_pager_index).apply {
            val centerImageLayoutParams = FrameLayout.LayoutParams(DisplayUtil.getInstance().dip2px(4),
                    DisplayUtil.getInstance().dip2px(4))
            val margin = DisplayUtil.getInstance().dip2px(4)
            centerImageLayoutParams.setMargins(margin, margin, margin, margin)
            setIndicatorDrawable(R.drawable.samsung_operation_indicator_selector)
            setIndicatorLayoutParams(centerImageLayoutParams)
        }
    }

    private var currentIndex = INDEX_FIRST_ITEM
    /**
     * Advances the pager one page and asks for a weather refresh while no weather is shown, then
     * schedules the next tick.
     */
    private val pagerRunnable by lazy {
        Runnable {
            databing.operationCardPager.run {
                // Reads the pager's own item rather than the stored index, since a touch scroll
                // may have moved it.
                currentIndex = this.currentItem
                setCurrentItem(++currentIndex)
                if (!isWeatherShown) {
                    viewModel.click.refreshWeather()
                }
                setAutoScrollPaused(false)
            }
        }
    }

    // The first and last pages are copies of the opposite ends so the pager can loop
    private val views by lazy {
        mutableListOf<View>(
                locationBinding.root, weatherBinding.root
        ).apply {
            // Without the mix connection the list ends as [connect copy, location, weather,
            // connect, location copy], which is 5 pages. With it, the list is [weather copy,
            // location, weather, location copy], which is 4 pages. In both cases index 1 is the
            // real location page.
            if (!MixConfig.getInstance().isMixConnected) {
                add(connectBinding.root)
                // Each copy is a fresh inflation because a View can have only one parent, and each
                // gets the view model bound by hand.
                inflateBinding<SamsungMainOperationHelperConnectLayoutBinding>(R.layout.samsung_main_operation_helper_connect_layout).apply {
                    vm = viewModel
                    add(0, this.root)
                }
                inflateBinding<SamsungMainOperationLocationLayoutBinding>(R.layout.samsung_main_operation_location_layout).apply {
                    vm = viewModel
                    add(root)
                }
            } else {
                inflateBinding<SamsungMainOperationWeatherLayoutBinding>(R.layout.samsung_main_operation_weather_layout).apply {
                    vm = viewModel
                    add(0, this.root)
                }
                inflateBinding<SamsungMainOperationLocationLayoutBinding>(R.layout.samsung_main_operation_location_layout).apply {
                    vm = viewModel
                    add(root)
                }
            }
        }
    }

    /**
     * Inflates with no parent and without attaching; the pager adapter adds the root to its
     * container later.
     */
    private inline fun <reified T : ViewDataBinding> inflateBinding(resId: Int) =
            DataBindingUtil.inflate<T>(inflater, resId, null, false)

    override fun getLayoutId(): Int = R.layout.samsung_main_operation_layout

    /**
     * Only the adapter's page list changes, so lookups by views.indexOf are unaffected. addPage
     * appends at the end and ignores the call when the page is already present or the list is
     * empty. removePage does nothing on an empty list.
     */
    override fun updataConnection(isConnected: Boolean) {
        SamsungLogger.debug(TAG, "updataConnection, isConnected=$isConnected")
        if (isConnected) {
            pageAdapter.removePage(connectBinding.root)
        } else {
            pageAdapter.addPage(connectBinding.root)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View?) {
        databing.vm = viewModel
        locationBinding.vm = viewModel
        weatherBinding.vm = viewModel
        connectBinding.vm = viewModel
        databing.mapCardRoot.vm = viewModel
        // The adapter copies the list into its own, so later page changes do not alter views.
        pageAdapter.setData(views)
        databing.operationCardPager.run {
            adapter = pageAdapter
            // Starts on the real first page, not on the leading copy, and without animation.
            setCurrentItem(INDEX_FIRST_ITEM, false)
            // Keeps every page except the current one alive off screen, for example 4 with 5
            // pages, so no page is destroyed while scrolling.
            offscreenPageLimit = pageAdapter.count - 1
            setOnTouchListener(
                    object : View.OnTouchListener {
                        override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
                            when (motionEvent.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    setAutoScrollPaused(true)
                                }
                                MotionEvent.ACTION_UP -> {
                                    setAutoScrollPaused(false)
                                }
                                else -> {
                                }
                            }
                            // Returning false leaves the touch to the pager's own scrolling; the
                            // listener only holds the timer off from press to release.
                            return false
                        }
                    }
            )
            addOnPageChangeListener(pageChangeListener)
        }
        pagerIndicatorLoop.prepare(databing.operationCardPager, 0)
        viewModel.navigationStatus.observe(object : ValueObserver<Any?>() {
            override fun onChanged(status: Any?) {
                onNavigationChanged(status as Boolean?)
            }

            fun onNavigationChanged(isNavi: Boolean?) {
                // A null status does not equal false, so it still runs the non-navigation branch
                // and resets the pager to page 1.
                if (isNavi == isNavigation) {
                    return
                }
                isNavigation = isNavi ?: false
                val pager = databing.operationCardPager
                val mapCardRoot = databing.mapCardRoot.root
                if (isNavigation) {
                    mapCardRoot.visibility = View.VISIBLE
                    pager.visibility = View.GONE
                    setAutoScrollPaused(true)
                } else {
                    mapCardRoot.visibility = View.GONE
                    pager.visibility = View.VISIBLE
                    // Returns to the real first page without animation once navigation ends.
                    pager.setCurrentItem(1, false)
                    setAutoScrollPaused(false)
                }
            }
        })
        locationBinding.cardBtGoHome.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // indexOf finds the first match, which is the real location page at index 1,
                    // not its copy at the end.
                    val targetIndex = views.indexOf(locationBinding.root)
                    databing.operationCardPager.setCurrentItem(targetIndex)
                }
            }
        })
        locationBinding.cardBtGoCompany.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    val targetIndex = views.indexOf(locationBinding.root)
                    databing.operationCardPager.setCurrentItem(targetIndex)
                }
            }
        })
    }

    /**
     * Resumes the timer and refreshes weather. The observer then keeps isWeatherShown up to date,
     * and that flag decides whether each tick requests another refresh.
     */
    override fun setClickEvent(v: View?) {
        setAutoScrollPaused(false)
        viewModel.click.refreshWeather()
        viewModel.weatherLiveData.observe(object : ValueObserver<Any?>() {
            override fun onChanged(isShow: Any?) {
                onWeatherChanged(isShow as Boolean?)
            }

            fun onWeatherChanged(isShow: Boolean?) {
                isWeatherShown = isShow ?: false
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogUtil2.debug(TAG, "setUserVisibleHint， isVisibleToUser=$isVisibleToUser")
        if (isVisibleToUser) {
            viewModel.click.refreshWeather()
            // Stays paused only when navigation has begun and the map card is shown; otherwise
            // becoming visible restarts the 20 s countdown.
            if (BNavigator.isNaviBegin() && isNavigation) {
                setAutoScrollPaused(true)
            } else {
                setAutoScrollPaused(false)
            }
        } else {
            setAutoScrollPaused(true)
        }
    }

    /**
     * 定时切换卡片开关
     */
    private fun setAutoScrollPaused(isPause: Boolean) {
        // Pause drops the pending tick; resume replaces it with one tick PERIOD_TIME (20 s) later.
        // Each tick calls back in here, which keeps the rotation going.
        AppExecutors.getInstance().executor.remove(pagerRunnable)
        if (!isPause) {
            AppExecutors.getInstance().executor.postDelayed(pagerRunnable, PERIOD_TIME)
        }
    }

    override fun createViewModel(): MainOperationViewModel =
        ViewModelProvider(this, MixViewModelFactory(requireActivity())).get(MainOperationViewModel::class.java)

    override fun onDestroyView() {
        // Drops the pending tick before the view is torn down, so the runnable cannot move a
        // destroyed pager.
        setAutoScrollPaused(true)
        super.onDestroyView()
    }

    /**
     * Holds its own list of page views, separate from the fragment's views list, and changes it
     * only through setData, addPage and removePage.
     */
    private class OperationPageAdapter(private val context: Context?) : PagerAdapter() {

        private val pages = arrayListOf<View>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any = container.addPageView(position)

        override fun getCount(): Int = pages.size

        /**
         * Keys are the page views themselves, so a page matches only its own view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        fun setData(views: List<View>) {
            pages.clear()
            pages.addAll(views)
            notifyDataSetChanged()
        }

        // -2 makes the pager recreate every page after a data change
        override fun getItemPosition(obj: Any): Int = -2

        fun removePage(data: View) {
            if (pages.size > 0) {
                pages.remove(data)
                notifyDataSetChanged()
            }
        }

        fun addPage(data: View) {
            if (pages.size > 0 && !pages.contains(data)) {
                pages.add(data)
                notifyDataSetChanged()
            }
        }

        /**
         * Adds the stored view to the pager container and returns it, so the same object serves as
         * both the page and its key.
         */
        fun ViewGroup.addPageView(position: Int): View {
            return pages[position].apply {
                addView(this)
            }
        }
    }

    /**
     * Tracks the settled page and performs the loop jumps; both are skipped while navigating, when
     * the pager is hidden.
     */
    private val pageChangeListener = object : BaseVerticalViewPager.OnPageChangeListener {

        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

        override fun onPageSelected(position: Int) {
            if (isNavigation) {
                return
            }
            currentIndex = position
            LogUtil2.debug(TAG, "onPageSelected， currentIndex=$currentIndex")
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (isNavigation) {
                return
            }
            // 0: the pager is idle
            if (state == 0) {
                LogUtil2.debug(TAG, "onPageScrollStateChanged， currentIndex=$currentIndex")
                // With 5 pages, landing on 0 (the connect copy) jumps to 3, which is the real
                // connect page. Landing on 4 (the location copy) jumps to 1. The jump is
                // unanimated, so the visible card stays the same.
                if (currentIndex == 0) {
                    databing.operationCardPager.setCurrentItem(pageAdapter.count - 2, false)
                } else if (currentIndex == pageAdapter.count - 1) {
                    databing.operationCardPager.setCurrentItem(INDEX_FIRST_ITEM, false)
                }
            }
        }
    }

    /**
     * Set from weatherLiveData in setClickEvent; while it is false, each tick asks for a weather
     * refresh.
     */
    private var isWeatherShown = false
    /**
     * Holds the last navigation status. It gates the page-change listener and the resume in
     * setUserVisibleHint.
     */
    private var isNavigation = false
}
