/*
 * Hosts a ViewPager whose first page is the main fragment and whose later pages show service
 * items, at most ten per page. On resume the view model's service data is turned into an item
 * list, which is then split into pages that are added, updated or removed to match. Package
 * changes and the "update_cache" event set needsRefresh and request the data again; onPause also
 * sets needsRefresh, so each resume rebuilds once. Every page change goes through the private
 * onPageSelected, which dispatches a page id, updates the bottom-bar icon and indicator, and
 * re-inits the focus areas of the selected page.
 */
package com.baidu.mix.samsung.ui.fragment

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.galdera.GalderaActivity
import com.baidu.galdera.R
import com.baidu.galdera.core.DisplayUtil
import com.baidu.galdera.core.mix.MixActionDispatcher
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.galdera.custom.LexusManager
import com.baidu.galdera.databinding.SamsungContainerFragmentLayoutBinding
import com.baidu.galdera.fragment.HomeContentFragment
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.MixMarker
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.common.LauncherActionProcessor
import com.baidu.mix.samsung.common.SamsungLogger
import com.baidu.mix.samsung.common.UiUtils
import com.baidu.mix.samsung.ui.data.NormalServiceItem
import com.baidu.mix.samsung.ui.data.NormalServiceType
import com.baidu.mix.samsung.ui.data.SamsungPagerIndicator
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.data.ServiceSlot
import com.baidu.mix.samsung.ui.ext.SamsungPackageReceiver
import com.baidu.mix.samsung.ui.viewmodel.ContainerViewModel
import com.baidu.platform.comapi.util.UiThreadUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class SamsungContainerFragment : BaseMixVMFragment<SamsungContainerFragmentLayoutBinding, ContainerViewModel>() {

    companion object {
        const val TAG = "SamsungContainerFragment"

        /**
         * Page 0 is always the main fragment; service pages start at index 1, so INDEX_OTHER is
         * also the first service page.
         */
        const val INDEX_MAIN = 0
        const val INDEX_OTHER = 1

        @JvmStatic
        fun instance() = SamsungContainerFragment()

        const val FROM_INDEX = 1
    }

    override fun getLayoutId(): Int = R.layout.samsung_container_fragment_layout

    // 是否需要刷新页面
    private var needsRefresh = true

    /**
     * Holds only the main page at first; service pages are appended and removed through
     * pageAdapter, which shares this list.
     */
    private val fragments = arrayListOf(
        SamsungMainFragment.instance() as HomeContentFragment
    )

    private val packageReceiver: SamsungPackageReceiver by lazy {
        SamsungPackageReceiver()
    }

    val viewPager: ViewPager by lazy {
        contentView.findViewById<ViewPager>(R.id.container_view_pager)
    }

    /**
     * The indicator is created lazily, so its 24x4 dp dot size and 11 dp side margins are applied
     * on first use, after contentView exists.
     */
    private val pagerIndicator: SamsungPagerIndicator by lazy {
        getViewPageIndex()
    }

    /**
     * The adapter uses childFragmentManager, so its pages belong to this fragment's child fragment
     * manager.
     */
    private val pageAdapter: MainPageAdapter by lazy {
        MainPageAdapter(requireContext(), childFragmentManager, fragments)
    }

    private fun getViewPageIndex(): SamsungPagerIndicator {
        return contentView.findViewById<SamsungPagerIndicator>(R.id.view_pager_index).apply {
            val params = FrameLayout.LayoutParams(
                DisplayUtil.getInstance().dip2px(24),
                DisplayUtil.getInstance().dip2px(4)
            )
            params.marginStart = DisplayUtil.getInstance().dip2px(11)
            params.marginEnd = DisplayUtil.getInstance().dip2px(11)
            setIndicatorDrawable(R.drawable.page_point_selector)
            setIndicatorLayoutParams(params)
        }
    }

    /**
     * Attaches the adapter and listener before the first onPageSelected call, because that call
     * reads pageAdapter.count.
     */
    override fun initView(view: View?) {
        MixActionDispatcher.getInstance().registerActionProcessor(LauncherActionProcessor.getInstance())

        viewPager.adapter = pageAdapter
        viewPager.addOnPageChangeListener(pageChangeListener)

        // A package change may alter which slots are installed, so the next data emission must
        // rebuild the pages.
        packageReceiver.register {
            needsRefresh = true
            viewModel.requestServiceData()
        }

        // Runs once by hand because addOnPageChangeListener does not report the page that is
        // already showing.
        onPageSelected(INDEX_MAIN)

        // The previous and next page buttons are shown only when the LexusManager connection is
        // available at view creation.
        databing.vpBtOp.visibility = if (LexusManager.getInstance().isConnectionAvailable) {
            View.VISIBLE
        } else {
            View.GONE
        }

        databing.vpBtPre.setOnClickListener {
            UiUtils.previousPage(viewPager)
        }

        databing.vpBtNext.setOnClickListener {
            UiUtils.nextPage(viewPager)
        }

        LiveEventBus.get<Any>("update_cache").observe(this, Observer {
            needsRefresh = true
            viewModel.requestServiceData()
        })
    }

    /**
     * Reports INDEX_OTHER as the selected page when the view goes away, so the bottom-bar icon and
     * dispatched page id no longer show the main page.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        packageReceiver.unregister()
        onPageSelected(INDEX_OTHER)
    }

    /**
     * Child fragments get the hidden state forwarded to them. When shown again, the current page
     * regains its focus areas, and a pending "is_home_click" flag sends the pager back to the main
     * page.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
        if (hidden) {
            onPageSelected(INDEX_OTHER)
            return
        } else {
            try {
                if (!isHidden) {
                    UiThreadUtil.runOnUiThread {
                        pageAdapter.fragments[viewPager.currentItem].onInitFocusAreas()
                    }
                }

            } catch (e: Throwable) { }
            // The flag defaults to true, so with no saved value the first show also forces the
            // main page; it is then set to false, so this runs once per flag set.
            if (SamsungSpHelper.sp.getBoolean("is_home_click", true)) {
                SamsungSpHelper.sp.let {
                    // Force to main page.
                    viewPager.offscreenPageLimit = pageAdapter.count - 1
                    viewPager.currentItem = INDEX_MAIN
                    onPageSelected(INDEX_MAIN)
                    val editor = it.edit()
                    editor.putBoolean("is_home_click", false)
                    editor.apply()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.requestServiceData()

        // Removing observers first stops a second observer being added on each resume.
        viewModel.serviceData.removeObservers(viewLifecycleOwner)
        viewModel.serviceData.observe(viewLifecycleOwner, Observer {
            if (needsRefresh) {
                // 刷新载控界面
                val dataList = buildServiceItems(it).chunked(10)
                dataList.forEachIndexed { index, datas ->
                    val pageNum = index + 1
                    // A chunk whose pager index is not yet in the adapter gets a new fragment. On
                    // the first load the count is 1, so chunk 0 (index 1) is added.
                    if (pageNum >= pageAdapter.count) {
                        val fragment = SamsungAppDisplayFragment()
                        fragment.setDataList(datas)
                        pageAdapter.addFragment(fragment)
                    } else {
                        (pageAdapter.getFragment(pageNum) as SamsungAppDisplayFragment).setDataList(datas)
                    }
                }
                // 删除多出来的页面Fragment
                while (dataList.size + 1 < pageAdapter.count) {
                    // Trims trailing pages until count equals chunks + 1. For example, going from
                    // three chunks to one removes two fragments from count 4.
                    pageAdapter.removeLastFragment()
                }

                pagerIndicator.prepare(viewPager, 1)
                pagerIndicator.selectPage(viewPager.currentItem)

                // Cleared only after a rebuild, so later emissions are ignored until a pause or
                // refresh trigger sets the flag again.
                needsRefresh = false
            }
        })
    }

    override fun onPause() {
        super.onPause()
        needsRefresh = true
    }

    /**
     * Order is fixed: setting and music first, then slots that are both installed and added, then
     * the launcher item if mix is connected, and app manager last.
     */
    private fun buildServiceItems(serviceSlots: List<ServiceSlot>): List<MixMarker> {
        val dataList = ArrayList<MixMarker>()
        dataList.add(NormalServiceItem(resources.getString(R.string.samsung_title_setting), R.drawable.samsung_app_display_setting_icon, NormalServiceType.SETTING))
        dataList.add(NormalServiceItem(resources.getString(R.string.samsung_title_music), R.drawable.samsung_app_display_music, NormalServiceType.GALDERA_MUSIC))

        serviceSlots.filter { it.itemDetail.isInstalled() && it.itemDetail.isAdded() }.forEach {
            dataList.add(it)
        }

        if (MixModeChecker.getInstance().isMixConnected) {
            dataList.add(NormalServiceItem(resources.getString(R.string.samsung_title_launcher), R.drawable.samsung_app_display_back_home_icon, NormalServiceType.HOME_PAGE, "CONNECTED"))
        }
        dataList.add(NormalServiceItem(resources.getString(R.string.samsung_title_app_manager), R.drawable.samsung_app_display_manager_icon, NormalServiceType.APP_MANAGER))
        return dataList
    }

    override fun getPageIndex(): Int {
        return viewPager.currentItem
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(i: Int) { }

        override fun onPageScrolled(i: Int, v: Float, i1: Int) { }

        override fun onPageSelected(index: Int) {
            this@SamsungContainerFragment.onPageSelected(index)
        }
    }

    /**
     * The arguments are ignored; each call toggles between the main page and index 1.
     */
    override fun openGalderaPage(mainPageId: Int, subPageId: String?) {
        changePage(if (viewPager.currentItem == INDEX_MAIN) INDEX_OTHER else INDEX_MAIN)
    }

    /**
     * Both the listener and direct calls end here. Focus init is posted to the root view so that
     * it runs after the pager has laid out the new page, and the index is checked against the
     * count first.
     */
    private fun onPageSelected(index: Int) {
        SamsungLogger.debug(TAG, "onPageSelected=${index}")
        // The main page is reported as 1 and every other index as 9.
        MixActionDispatcher.getInstance().dispatchActionWithKeyValue("samsung_other_pageId_loaded", "pageid", if (index == INDEX_MAIN) 1 else 9)
        updatePageIcon(index)
        pagerIndicator.selectPage(index)
        databing.root.post {
            if (MixModeChecker.getInstance().isMixConnected) {
                if (!isHidden) {
                    if (index < pageAdapter.count) {
                        pageAdapter.getFragment(index).onInitFocusAreas()
                    }
                }
            }
        }
    }

    /**
     * Delegates focus setup to the current page on the UI thread, and only when mix is connected
     * and this fragment is visible. Any throwable is swallowed, so the super call always runs.
     */
    override fun onInitFocusAreas() {
        try {
            if (MixModeChecker.getInstance().isMixConnected) {
                if (!isHidden) {
                    UiThreadUtil.runOnUiThread {
                        pageAdapter.getFragment(viewPager.currentItem).onInitFocusAreas()
                    }
                }
            }
        } catch (e: Throwable) { }
        super.onInitFocusAreas()
    }

    /**
     * Only takes effect when hosted by a GalderaActivity; on the main page the bottom bar shows
     * the "more" drawable, and on any other page it shows the "home" drawable.
     */
    private fun updatePageIcon(index: Int) {
        (activity as? GalderaActivity)?.let {
            when (index) {
                INDEX_MAIN -> it.mViewWrapper.setBottomBarHoverStatus(R.drawable.samsung_more)
                else -> it.mViewWrapper.setBottomBarHoverStatus(R.drawable.samsung_home)
            }

        }
    }

    /**
     * Returns false only for -1. Otherwise the page change listener runs onPageSelected if the
     * item actually changes, and the icon is updated here in either case.
     */
    override fun changePage(targetIndex: Int): Boolean {
        if (targetIndex == -1) return false
        viewPager.currentItem = targetIndex
        updatePageIcon(targetIndex)
        return true
    }

    /**
     * Registers the view model with the launcher action processor as soon as the fragment
     * attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LauncherActionProcessor.getInstance().addCallback(viewModel)
    }

    override fun createViewModel(): ContainerViewModel {
        return ViewModelProvider(this, MixViewModelFactory(requireActivity())).get(ContainerViewModel::class.java)
    }

    /**
     * Pages are backed directly by the shared fragments list, so count and lookups reflect every
     * add or remove at once.
     */
    private class MainPageAdapter(private val context: Context, fm: FragmentManager?, val fragments: ArrayList<HomeContentFragment>) : FragmentPagerAdapter(fm!!) {
        override fun getItem(i: Int): Fragment {
            return getFragment(i)
        }

        fun clear() {
            fragments.clear()
        }

        fun addFragment(fragment: HomeContentFragment) {
            fragments.add(fragment)
            notifyDataSetChanged()
        }

        fun removeLastFragment() {
            fragments.removeAt(fragments.size - 1)
            notifyDataSetChanged()
        }

        fun getFragment(i: Int): HomeContentFragment {
            return fragments[i]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Uses the fragment's hash as the item id, so a new fragment at a reused position is not
         * mistaken for the old fragment's cached instance.
         */
        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong()
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged drop and re-create all attached
         * pages, so additions and removals show up right away.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }
}
