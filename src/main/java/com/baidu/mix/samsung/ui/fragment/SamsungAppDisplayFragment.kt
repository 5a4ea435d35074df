/*
 * Shows a paged grid of MixMarker entries beside a user icon bound to the view model. A caller
 * pushes entries through setDataList, which keeps a local copy and hands another copy to the
 * adapter. A "LexusStartDrive" bus event redraws the grid while the fragment is visible, and each
 * resume asks the view model to refresh the user. For focus navigation, the parent's page arrows
 * (only when a connection is available), the user icon and the laid-out grid cells form one area,
 * and focus leaving that area turns into a pager scroll.
 */
package com.baidu.mix.samsung.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baidu.carlife.R
import com.baidu.galdera.custom.LexusManager as LexusCustom
import com.baidu.galdera.databinding.SamsungAppDisplayFragmentLayoutBinding
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.carlife.music.basic.mlist.layoutmanager.page.HorizontalPageLayoutManager
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.MixMarker
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.ui.adapter.AppDisplayAdapter
import com.baidu.mix.samsung.ui.viewmodel.AppDisplayViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class SamsungAppDisplayFragment :
        BaseMixVMFragment<SamsungAppDisplayFragmentLayoutBinding, AppDisplayViewModel>() {
    companion object {
        const val TAG: String = "SamsungMoreServicesFragment"
        const val ROWS = 2
        const val COLUMNS = 5
        /**
         * 2 rows × 5 columns = 10 cells, one page of the grid.
         */
        const val MAX_ITEM_COUNT = ROWS * COLUMNS
        @JvmStatic
        fun instance(): SamsungAppDisplayFragment {
            return SamsungAppDisplayFragment()
        }
    }

    private var appDisplayAdapter: AppDisplayAdapter? = null
    /**
     * Resolved on first access, so it must not be read before contentView exists; initView is its
     * first reader here.
     */
    private val recyclerView: RecyclerView by lazy { contentView.findViewById<View>(R.id.recycle_view) as RecyclerView }

    /**
     * The adapter is built with this same instance, so setDataList refills it in place rather than
     * replacing it.
     */
    private val dataList = ArrayList<MixMarker>()

    override fun getLayoutId(): Int {
        return R.layout.samsung_app_display_fragment_layout
    }

    override fun createViewModel(): AppDisplayViewModel {
        return ViewModelProvider(
                this,
                MixViewModelFactory(requireActivity())
        ).get(AppDisplayViewModel::class.java)
    }

    override fun initView(view: View?) {
        databing.vm = viewModel
        appDisplayAdapter = AppDisplayAdapter(activity, dataList)

        recyclerView.adapter = appDisplayAdapter

        // Disable item animations
        recyclerView.itemAnimator?.addDuration = 0
        // Zero durations make inserts and rebinds appear at once.
        recyclerView.itemAnimator?.changeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        recyclerView.layoutManager = HorizontalPageLayoutManager(COLUMNS, ROWS)
        recyclerView.setItemViewCacheSize(Int.MAX_VALUE)
        // View type 0 is never pooled and the view cache is unbounded, so scrolled-off cells stay
        // cached instead of going through the recycled pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0)

        LiveEventBus.get<Any>("LexusStartDrive")
            .observe(this, Observer {
                // The observer follows this fragment's lifecycle, and events that arrive while the
                // fragment is hidden cause no redraw.
                if(isVisible) {
                    appDisplayAdapter?.notifyDataSetChanged()
                }
            })
    }

    override fun onHiddenChanged(hidden: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateUser()
    }

    fun setDataList(dataList: List<MixMarker>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        // The adapter gets its own mutable copy, separate from the dataList field.
        appDisplayAdapter?.setList(dataList.toMutableList())
    }

    override fun onInitFocusAreas() {
        val focusArea = FocusArea(databing.root, 4, false)
        val lexusManager = LexusCustom.getInstance()
        // Any exception while looking up the arrows is swallowed, so the user icon and cells are
        // still added.
        if (lexusManager.isConnectionAvailable) {
            runCatching {
                // The page arrows live in the parent's view hierarchy
                val preView = this.parentFragment?.view?.rootView?.findViewById<View>(R.id.vp_bt_pre)
                preView?.visibility = View.VISIBLE
                focusArea.addSubView(preView)
                val nextView = this.parentFragment?.view?.rootView?.findViewById<View>(R.id.vp_bt_next)
                nextView?.visibility = View.VISIBLE
                focusArea.addSubView(nextView)
            }.onFailure {

            }
        }
        focusArea.addSubView(databing.userIcon)
        // Only children attached when this runs are added, so cells not yet laid out get no focus
        // slot.
        for (i in 0 until recyclerView.childCount) {
            focusArea.addSubView(recyclerView.getChildAt(i))
        }
        // A true flag scrolls the parent's pager right and false scrolls it left; the parent must
        // be a SamsungContainerFragment or the cast throws.
        focusArea.addNoFocusAreaListener {
            (parentFragment as SamsungContainerFragment).viewPager.arrowScroll(
                if (it) View.FOCUS_RIGHT else View.FOCUS_LEFT
            )
        }

        // The area is registered before focus is requested on it, and the base class runs last.
        FocusManager.getInstance().setFocusAreas(focusArea)
        FocusManager.getInstance().requestFocus(focusArea)
        super.onInitFocusAreas()
    }
}
