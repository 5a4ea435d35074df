/*
 * Shows a home page with two child card fragments and a map card. The map card's TextureView
 * surface feeds a presentation VirtualDisplay that map content is drawn into. The TextureView is
 * built lazily and attached 40 ms after each resume. When its SurfaceTexture becomes available, a
 * Surface is wrapped, a virtual display is created or reused, and a display action naming it is
 * sent. When the texture is destroyed, the display is released and a dismiss action carries the
 * surface's hash code. Visibility changes toggle the status and navigation bars, and focus setup
 * registers the card controls for key navigation.
 */
package com.baidu.mix.samsung.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.ViewModelProvider

import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.galdera.core.CommonParams
import com.baidu.galdera.custom.LexusManager as LexusCustom
import com.baidu.galdera.databinding.SamsungMainFragmentLayoutBinding
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.view.LoadingDialogManager
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.common.SamsungLogger
import com.baidu.mix.samsung.common.UiUtils
import com.baidu.mix.samsung.ui.ext.sendGaldeRaAction
import com.baidu.mix.samsung.ui.viewmodel.MainViewModel
import com.baidu.navi.cruise.control.EnterQuitLogicManager

import org.json.JSONObject

/**
 * Samsung main page: map card, operation card and music card.
 */

class SamsungMainFragment: BaseMixVMFragment<SamsungMainFragmentLayoutBinding, MainViewModel>() {

    companion object {
        const val TAG = "SamsungMainFragment"
        /**
         * Used both as the virtual display's name and as the display_name value in the display
         * action, so the two always match.
         */
        const val DISPLAY_NAME = "Galdera_PresentationScreen"

        @JvmStatic
        fun instance(): SamsungMainFragment {
            return SamsungMainFragment()
        }
    }

    private var button: Button? = null

    /**
     * Stops the TextureView being added twice, since every resume posts the add runnable. It is
     * reset in onDestroyView so the next view hierarchy gets the view again.
     */
    private var mapTextureAdded: Boolean = false

    private var virtualDisplay: VirtualDisplay? = null

    /**
     * Built on first access, which is the delayed add runnable. The instance outlives any single
     * fragment view, which is why onDestroyView detaches it from its old parent.
     */
    private val mapTexture: TextureView by lazy {
        TextureView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // surfaceListener is declared further down, but this lazy block only runs after
            // construction, so the listener is already initialized here.
            surfaceTextureListener = surfaceListener

            setOnTouchListener(viewModel.mapTouchListener)
            // Non-opaque, so transparent pixels blend with the rounded card behind it.
            isOpaque = false
            UiUtils.setViewRadius(
                this,
                resources.getDimension(R.dimen.samsung_launcher_map_outline_radius)
            )
        }
    }

    /**
     * Hash code of the latest wrapping Surface, or -1 until the texture first becomes available.
     * destroyMap sends it as surface_code.
     */
    private var surfaceCode = -1

    private var mapSurface: Surface? = null

    private val operationFragment: SamsungOperationFragment by lazy {
        SamsungOperationFragment()
    }

    private val musicCardFragment:  SamsungMainMusicCardFragment by lazy {
        SamsungMainMusicCardFragment()
    }

    override fun createViewModel(): MainViewModel {
        return ViewModelProvider(this, MixViewModelFactory(requireActivity())).get(MainViewModel::class.java)
    }

    /**
     * Posted with a 40 ms delay in onResume and removed in onPause, so a pause inside that window
     * cancels the attach.
     */
    private val addMapTextureRunnable = object : Runnable {
        override fun run() {
            if (!mapTextureAdded) {
                databing.mapCard.mapTextureLayout.addView(mapTexture)
                mapTextureAdded = true
            }
        }
    }

    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture?,
            width: Int,
            height: Int
        ) {
            LogUtil2.debug(TAG, "onSurfaceTextureSizeChanged")
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
            LogUtil2.debug(TAG, "onSurfaceTextureUpdated")
        }

        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture?,
            width: Int,
            height: Int
        ) {
            LogUtil2.debug(TAG, "onSurfaceTextureAvailable")
            // Each availability wraps the new SurfaceTexture in a fresh Surface, so the stored
            // hash code changes on every recreation.
            val surface2 = Surface(surface)
            mapSurface = surface2
            surfaceCode = surface2.hashCode()
            launchMap(surface2)
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
            LogUtil2.debug(TAG, "onSurfaceTextureDestroyed")
            // The display is detached and released before the surfaces it draws into are released.
            destroyMap(surfaceCode)
            mapSurface?.release()
            mapSurface = null
            surface?.release()
            // Returning true means nothing more is rendered into this SurfaceTexture after the
            // callback.
            return true
        }

    }

    override fun getLayoutId(): Int = R.layout.samsung_main_fragment_layout

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View?) {
        view?.let {
            databing.mapCard.vm = viewModel
            // Both child transactions commit asynchronously, so the child fragments are not yet
            // attached when initView returns.
            childFragmentManager.beginTransaction().replace(R.id.operation_card_fragment,
                operationFragment
            ).commit()
            childFragmentManager.beginTransaction().replace(R.id.music_card_fragment, musicCardFragment).commit()
            UiUtils.setViewRadius(
                databing.operationCardFragment,
                resources.getDimension(R.dimen.samsung_launcher_map_outline_radius)
            )
            // Assumes the page starts visible, so the bars are hidden right away.
            updateSystemUi(true)
        }
    }

    override fun onResume() {
        super.onResume()
        databing.root.postDelayed(addMapTextureRunnable, 40)

    }

    override fun onPause() {
        super.onPause()
        databing.root.removeCallbacks(addMapTextureRunnable)
    }

    override fun onInitFocusAreas() {
        LogUtil2.info(TAG, "SamsungMainFragment onInitFocusAreas")
        try {
            val area = FocusArea(databing.root, 4)
            area.addSubView(databing.root.findViewById(R.id.map_texture_layout))
            databing.root.findViewById<View>(R.id.card_map_driving_msg_1_pad_1).let {
                it.tag = "focus_handle_self"
                area.addSubView(it)
            }
            area.addSubView(
                databing.root.findViewById(R.id.card_bt_go_home)
            )
            area.addSubView(
                databing.root.findViewById(R.id.card_bt_go_company)
            )
            area.addSubView(
                databing.root.findViewById(R.id.music_card_click_area)
            )
            area.addSubView(
                databing.root.findViewById(R.id.music_pre)
            )
            area.addSubView(
                databing.root.findViewById(R.id.music_play_or_pause)
            )
            area.addSubView(
                databing.root.findViewById(R.id.music_next)
            )
            area.addSubView(
                databing.root.findViewById(R.id.music_image_right_bottom_layout)
            )
            // When focus can't move further within the area, the parent's view pager scrolls
            // instead: up scrolls right, anything else scrolls left.
            area.addNoFocusAreaListener { isUp ->
                (parentFragment as SamsungContainerFragment).viewPager.arrowScroll(if(isUp) View.FOCUS_RIGHT else View.FOCUS_LEFT)
            }
            // Only under this condition is the previous-page button hidden. The next-page button
            // is shown and joins the area's focus targets. Both are looked up from the parent's
            // root view.
            if (LexusCustom.getInstance().isConnectionAvailable()) {
                try {
                    parentFragment?.view?.rootView?.findViewById<View?>(R.id.vp_bt_pre)?.apply {
                        visibility = View.INVISIBLE
                    }

                    parentFragment?.view?.rootView?.findViewById<View?>(R.id.vp_bt_next).let {
                        it?.visibility = View.VISIBLE
                        area.addSubView(it)
                    }
                } catch (e: Throwable) {

                }
            }
            // Any exception while building the area is swallowed, and super.onInitFocusAreas still
            // runs afterward.
            FocusManager.getInstance().setFocusAreas(area)
            FocusManager.getInstance().requestFocus(area)
        } catch (e: Throwable) {

        }
        super.onInitFocusAreas()
    }

    /**
     * Does nothing when no display exists. The field keeps the released instance, so the next
     * launchMap sees its null surface differ from the new one and builds a fresh display.
     */
    private fun destroyMap(code: Int) {
        SamsungLogger.debug(TAG, "destoryMap")
        virtualDisplay?.let {
            it.surface = null
            it.release()

            val jsonObject = JSONObject()
            jsonObject.put("surface_code", code)
            sendGaldeRaAction("galdera_map_dismiss", jsonObject.toString())
        }
    }

    /**
     * With no display, one is created. With a display on a different Surface, it is released and
     * replaced. With the same Surface, the surface is set again. In each case the display action
     * is sent afterward.
     */
    private fun launchMap(surface: Surface) {
        SamsungLogger.debug(TAG, "launcherMap")
        virtualDisplay?.also {
            if (it.surface != surface) {
                it.release()
                createVirtualDisplay(surface)
            } else {
                it.surface = surface
            }
            if (null == it) {
                createVirtualDisplay(surface)
            }
        } ?: {
            // This lambda runs only when virtualDisplay is null, because the elvis operator
            // evaluates its right side only for a null left side.
            createVirtualDisplay(surface)
        }.invoke()
        val jsonObject = JSONObject()
        jsonObject.put("display_name", DISPLAY_NAME)
        sendGaldeRaAction("galdera_map_display", jsonObject.toString())
    }

    private fun createVirtualDisplay(surface: Surface) {
        SamsungLogger.debug(TAG, "createVirtualDisplay")
        // Size comes from the TextureView's current width and height. The density is fixed at 320
        // dpi whatever the device. The flags make it a presentation display that shows only its
        // own content.
        virtualDisplay =
            (activity?.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).createVirtualDisplay(
                DISPLAY_NAME,mapTexture.width,mapTexture.height,320,
                surface,DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION or DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY)
    }

    /**
     * Before the fragment is added, only super receives the hint. The operation child and the bars
     * are left unchanged.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isAdded) {
            operationFragment.userVisibleHint = isVisibleToUser
            updateSystemUi(isVisibleToUser)
        }

    }

    /**
     * Hidden enters cruise mode and shown quits it. This is independent of the user-visible-hint
     * path above.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            EnterQuitLogicManager.getmInstance().enterSamsungCruiseMode()
        } else {
            EnterQuitLogicManager.getmInstance().quitSamsungCruiseMode()
        }
    }

    override fun onDestroyView() {
        // Removing the view from its parent lets the same lazy TextureView be added to the next
        // view's layout without an already-has-parent error.
        if (mapTextureAdded) {
            (mapTexture.parent as? ViewGroup)?.removeView(mapTexture)
            mapTextureAdded = false
        }
        super.onDestroyView()
    }

    /**
     * Visible dispatches an empty message and hides both bars. Not visible restores both bars.
     */
    private fun updateSystemUi(isVisible: Boolean) {
        if (isVisible) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_TIPS_AUTO_CANCLE)
            LoadingDialogManager.getInstance().setStatusBarVisible(false)
            LoadingDialogManager.getInstance().setNavigationBarVisible(false)
        } else {
            LoadingDialogManager.getInstance().setStatusBarVisible(true)
            LoadingDialogManager.getInstance().setNavigationBarVisible(true)
        }
    }

}
