/*
 * Shows two tabs, each paired with a ViewPager page, whose app lists come from JSON stored in
 * SamsungSpHelper.sp and parsed into ServiceGroup with Gson. initView builds the TabHost and pager
 * and links them both ways: a tab change moves the pager, and a page selection sets the tab. It
 * also registers a package receiver that reloads the lists into the existing pages.
 * currentRecycleView is shared state: page selection replaces it, while focus setup and the
 * up/down buttons read it. Focus areas are built 100 ms after initView and rebuilt on every page
 * selection, so they track the visible grid.
 */
package com.baidu.mix.samsung.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.carlife.R
import com.baidu.galdera.custom.LexusManager as LexusCustom
import com.baidu.galdera.databinding.SamsungAppManagerLayoutBinding
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.focus2.RecyclerFocusProxy
import com.baidu.carlife.wechat.common.log.Logger2
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.ui.adapter.AppManagerAdapter
import com.baidu.mix.samsung.ui.data.ServiceGroup
import com.baidu.mix.samsung.ui.data.ServiceSlot
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.ext.GridRecycleView
import com.baidu.mix.samsung.ui.ext.SamsungPackageReceiver
import com.baidu.mix.samsung.ui.viewmodel.DefaultViewModel
import com.baidu.navi.util.StatisticManager
import com.baidu.platform.comapi.util.UiThreadUtil
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus

class SamsungAppManagerFragment : BaseMixVMFragment<SamsungAppManagerLayoutBinding, DefaultViewModel>() {

    /**
     * Result of loadTab for one key; empty stays true unless itemList is non-null and has at least
     * one entry.
     */
    inner class TabState {
        var appData: ServiceGroup? = null
        var itemList: List<ServiceSlot>? = null
        var headerLayoutId: Int = -1
        var empty: Boolean = true
    }

    companion object {

        const val TAG_RECOMMEND = "recommend"
        const val TAG_EXPERIENCE = "experience"

        /**
         * Index i here matches index i of tabTypes and pager page i; each key must also be a key
         * of headerLayoutIds, or loadTab throws.
         */
        val tabTags = arrayOf(
            SamsungSpHelper.getRecommendKey(),
            SamsungSpHelper.getExperienceKey()
        )

        val tabTypes = arrayOf(
            "RECOMMEND",
            "EXPERIENCE"
        )

        /**
         * Grid span count; the header uses all 5 spans.
         */
        const val COLUMN_COUNT = 5

        /**
         * Number of pages built in initView; it indexes tabTags and tabTypes, so it must not
         * exceed their two entries.
         */
        const val PAGE_SIZE = 2
    }

    /**
     * Holds prebuilt page views instead of creating them; instantiateItem only attaches the stored
     * view to the container.
     */
    private class AppManagerPageAdapter(context: Context) : PagerAdapter() {

        private val pageViews = mutableListOf<View>()

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return createPage(container, position)
        }

        /**
         * Replaces the whole list and notifies; because getItemPosition returns POSITION_NONE, the
         * pager then drops and re-attaches every page.
         */
        fun setViews(data: List<View>) {
            if (pageViews.size > 0) pageViews.clear()
            pageViews.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Ignores a position out of range and any page that is not a RecyclerView with an
         * AppManagerAdapter, such as the empty placeholder, so a tab empty at start keeps its
         * placeholder.
         */
        fun setPageItems(position: Int, list: List<ServiceSlot>?) {
            val count = pageViews.size
            if (position in 0 until count) {
                val view = pageViews[position] as? RecyclerView
                val adapter = view?.adapter as? AppManagerAdapter ?: return
                adapter.setList(list?.toMutableList())
            }
        }

        fun createPage(container: ViewGroup, position: Int): View {
            val view = pageViews[position]
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return pageViews.size
        }

        /**
         * The page object returned by instantiateItem is the view itself, so identity is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Registered in initView and unregistered in onDestroyView.
     */
    private val packageReceiver by lazy { SamsungPackageReceiver() }
    /**
     * Starts as the first non-empty page's grid; stays null if both tabs are empty or the selected
     * page is the placeholder.
     */
    private var currentRecycleView : GridRecycleView? = null
    private val headerLayoutIds : Map<String, Int> = mapOf(
        SamsungSpHelper.getRecommendKey() to R.layout.samsung_app_manager_recommend_header_layout,
        SamsungSpHelper.getExperienceKey() to R.layout.samsung_app_manager_experience_header_layout
    )

    override fun getLayoutId(): Int {
        return R.layout.samsung_app_manager_layout
    }

    /**
     * The tab area holds the back button, the up/down buttons only when a connection is available,
     * and each tab indicator; the list area wraps currentRecycleView, and focus is requested on
     * the list. Any exception is swallowed, leaving the previous focus setup.
     */
    override fun onInitFocusAreas() {
        Logger2.e("Framework", "应用管理页面：onInitFocusAreas")
        try {
            var tabArea = FocusArea(databing.tabs, 2)
            tabArea.addSubView(databing.backImg)
            if (LexusCustom.getInstance().isConnectionAvailable) {
                tabArea.addSubView(databing.rvBtUp)
                tabArea.addSubView(databing.rvBtDown)
            }
            for(index in 0 until databing.tabs.tabCount){
                tabArea.addSubView(databing.tabs.getChildAt(index))
            }
            var recycleViewArea = RecyclerFocusProxy(currentRecycleView, 4)
            FocusManager.getInstance().setFocusAreas(tabArea, recycleViewArea)
            FocusManager.getInstance().requestFocus(recycleViewArea)
        } catch (_: Throwable) { }
        super.onInitFocusAreas()
    }

    override fun driving() {
        super.driving()
        try {
            // While driving, clicking the back image runs its listener, which calls back().
            if(LexusCustom.getInstance().isDriving){
                databing.backImg.callOnClick()
            }
        }catch (_:Throwable){}
    }

    override fun initView(view: View?) {
        // setup must run before addTab; the guard stops a second call from adding duplicate tabs,
        // but it also skips all the pager, listener and receiver setup below.
        databing.tabhost.setup()
        if (databing.tabhost.tabWidget.tabCount > 0) return
        databing.tabhost.addTab(databing.tabhost
                .newTabSpec(TAG_RECOMMEND)
                .setIndicator(createTabIndicator("推荐专区"))
                .setContent(R.id.tv_recommend))

        databing.tabhost.addTab(databing.tabhost
                .newTabSpec(TAG_EXPERIENCE)
                .setIndicator(createTabIndicator("体验专区"))
                .setContent(R.id.tv_experience))
        // Keeps pager and tab highlight in step; updateTabSelection toggles isSelected on each
        // indicator's tab_title.
        databing.tabhost.setOnTabChangedListener {
            when (it) {
                TAG_RECOMMEND -> {
                    databing.viewPager!!.currentItem = 0
                    StatisticManager.onEvent("app_0001")
                    updateTabSelection(0, 1)
                }
                TAG_EXPERIENCE -> {
                    StatisticManager.onEvent("app_0002")
                    databing.viewPager!!.currentItem = 1
                    updateTabSelection(1, 0)
                }
            }
        }
        databing.tabhost.tabWidget.setDividerDrawable(null)

        val viewPager = databing.viewPager
        val pageAdapter = AppManagerPageAdapter(context!!)
        val pageViews = ArrayList<View>()
        // Page i is built from tabTags[i]: a grid when it has items, otherwise an inflated empty
        // view, so page positions always match tab positions.
        for (i in 0 until PAGE_SIZE) {
			val tabState = loadTab(tabTags[i])
            if (!tabState.empty) {
                val rv = GridRecycleView(context!!)
                rv.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                // With the header spanning 5 and items 1 each, 12 items after the header fill rows
                // of 5, 5 and 2.
                val gl = GridLayoutManager(rv.context, COLUMN_COUNT)
                // The header at position 0 spans the whole row
                gl.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) COLUMN_COUNT else 1
                    }
                }
                rv.layoutManager = gl
                val adapter = AppManagerAdapter(this@SamsungAppManagerFragment, tabState.appData, tabTypes[i])
                adapter.addHeaderView(tabState.headerLayoutId, 1, RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                adapter.setHasStableIds(true)
                rv.adapter = adapter
                // Keeps every off-screen item view cached instead of recycling it, so items are
                // not rebound while scrolling.
                rv.setItemViewCacheSize(Int.MAX_VALUE)
                // Only the first non-empty page becomes current at start.
                if(null == currentRecycleView){
                    currentRecycleView = rv
                }
                pageViews.add(rv)
            } else {
                pageViews.add(LayoutInflater.from(context)
                        .inflate(R.layout.samsung_app_manager_empty_view, null))
            }
        }
        pageAdapter.setViews(pageViews)
        viewPager.adapter = pageAdapter
        databing.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Setting currentTab fires the tab change listener, which highlights the matching tab.
            // The grid is then read from the pager child at this position; a placeholder gives
            // null.
            override fun onPageSelected(position: Int) {
                Logger2.e("Framework", "应用管理页面：onPageSelected $position")
                databing.tabhost.currentTab = position
                try {
                    UiThreadUtil.runOnUiThread {
                        currentRecycleView = databing.viewPager.getChildAt(position) as? GridRecycleView
                        onInitFocusAreas()
                    }
                } catch (_: Throwable) { }
            }

        })

        databing.backImg.setOnClickListener { back() }

        // Reloads both keys from preferences and pushes only the item lists into the existing
        // adapters; headers and the page set are not rebuilt.
        packageReceiver.register { _ ->
            val adapter = databing.viewPager!!.adapter as AppManagerPageAdapter
            adapter.setPageItems(0, loadTab(tabTags[0]).itemList)
            adapter.setPageItems(1, loadTab(tabTags[1]).itemList)
        }

        // Observed with the fragment as lifecycle owner, and it acts only while the fragment is
        // visible.
        LiveEventBus.get<Any>("LexusStartDrive").observe(this, Observer<Any> {
            if(this.isVisible){
                LexusCustom.getInstance().showBlockToast()
                back()
            }
        })
        // Delayed so that the tabs and pages are attached before the focus areas are built from
        // them.
        UiThreadUtil.runOnUiThreadDelayed({
            onInitFocusAreas()
        }, 100)
        // The button row is shown only with a connection, and the up/down listeners are set only
        // in that case.
        databing.rvBtOp.visibility = if(LexusCustom.getInstance().isConnectionAvailable) View.VISIBLE else View.GONE
        if(LexusCustom.getInstance().isConnectionAvailable) {
            databing.rvBtUp.setOnClickListener {
                try {
                    val layoutManager = (currentRecycleView?.layoutManager as GridLayoutManager)
                    // Moves up three items from the first fully visible one, clamped at 0: 2 gives
                    // -1, then 0, which is the header.
                    var position = layoutManager.findFirstCompletelyVisibleItemPosition() - 3
                    position = if(position < 0) 0 else position
                    currentRecycleView?.scrollToPosition(position)
                } catch (_: Throwable) { }
            }
            databing.rvBtDown.setOnClickListener {
                try {
                    val layoutManager = (currentRecycleView?.layoutManager as GridLayoutManager)
                    // Moves down three items past the last fully visible one, clamped at the last
                    // item: 9 gives 12.
                    val position = (layoutManager.findLastCompletelyVisibleItemPosition() + 3)
                            .coerceAtMost(layoutManager.itemCount - 1)
                    currentRecycleView?.scrollToPosition(position)
                } catch (_: Throwable) { }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView so the callback stops touching this view's
        // binding.
        packageReceiver.unregister()
    }

    /**
     * A missing preference gives null appData and an empty tab. Gson parse errors are not caught
     * here and reach initView or the receiver callback.
     */
    private fun loadTab(s: String): TabState {
        val tabState = TabState()
		val jsonData = SamsungSpHelper.sp.getString(s, null)
        tabState.appData = if(null != jsonData) {
            Gson().fromJson(jsonData, ServiceGroup::class.java)
        } else{
            null
        }
        tabState.itemList = tabState.appData?.itemList
        val layoutId = headerLayoutIds[s]
        // The !! throws for any key not in headerLayoutIds.
        tabState.headerLayoutId = layoutId!!
        // For example, null itemList gives true, an empty list gives true, and a list of 3 gives
        // false.
        tabState.empty = !(tabState.itemList != null && tabState.itemList!!.isNotEmpty())
        return tabState
    }

    private fun updateTabSelection(selectedIndex: Int, unSelectedIndex: Int) {
        // Assumes the tab widget has children at both indexes, which holds once initView has added
        // the two tabs.
        val tabWidget = databing!!.tabhost.tabWidget
        tabWidget.getChildAt(selectedIndex).findViewById<TextView>(R.id.tab_title).isSelected = true
        tabWidget.getChildAt(unSelectedIndex).findViewById<TextView>(R.id.tab_title).isSelected = false
    }

    @SuppressLint("InflateParams")
    private fun createTabIndicator(s: String): View {
        // Inflated without a parent; the TabHost attaches the indicator when the tab is added.
        val v = layoutInflater.inflate(R.layout.samsung_app_manager_tab_item_layout, null)
        val tv = v.findViewById<TextView>(R.id.tab_title)
        tv.text = s
        return v
    }

    override fun createViewModel(): DefaultViewModel {
        // Scoped to this fragment, with the factory built from the host activity.
        return ViewModelProvider(this, MixViewModelFactory(requireActivity()))[DefaultViewModel::class.java]
    }
}
