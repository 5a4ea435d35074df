/*
 * Keeps one overlay window on a chosen display and manages the views shown in it. The window's
 * root holds three FrameLayout containers: voice, VR content and other. init binds the window to a
 * display context, inflates the root and builds the window params. addView places each view in the
 * container for its type and records it in viewList, then posts a main-thread task that attaches
 * the root window if it is not loaded yet. removeView drops one view, or calls unloadView once at
 * most one view is left. unloadView resets the volatile flags at once but detaches the window and
 * the recorded views later on the main thread.
 */
package com.baidu.carlife.dcs.manager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.common.CommonMsgTransmit
import com.baidu.carlife.arch.util.AppExecutors
import com.baidu.carlife.core.screen.presentation.mvp.PresentationInitializer
import com.baidu.carlife.dcs.DensityContextWrapper

/**
 * The object keeps a Context and inflated views in static fields for the life of the process,
 * which the StaticFieldLeak lint check would otherwise report.
 */
@SuppressLint("StaticFieldLeak")
object PresentationWindowManager {
    private const val TAG = "PresentationWindowManager"
    /**
     * Set only on the first init. Later calls to init keep this context, the window manager and
     * the root view, and replace only display.
     */
    private var appContext: Context? = null
    //当前是否正在展示界面
    @Volatile
    private var viewShowing = false
    /**
     * loadViewAsync and unloadView both require this to be non-null and valid before touching the
     * window, so after clearDisplay neither step adds or removes anything until init sets it
     * again.
     */
    private var display: Display? = null
    private var rootView: View? = null
    private var voiceGroup: FrameLayout? = null
    private var otherViewGroup: FrameLayout? = null
    private var contentLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Set to true inside the posted load task just before the window is attached. addView checks
     * it so that it posts only one load while the window is up.
     */
    @Volatile
    private var viewLoaded = false

    // VR 语音指令界面是否显示
    @Volatile
    private var vrViewShowing = false

    //VR内容界面的容器
    private var contentLayout: FrameLayout? = null

    private var windowManager: WindowManager? = null
    /**
     * One entry per addViewToRootView call, holding the view, its params and its type. Entries are
     * compared by view reference when updating or removing.
     */
    private val viewList = ArrayList<FloatingViewBean>()

    enum class ViewType {
        VR_VOICE_VIEW,
        VR_CONTENT_VIEW,
        OTHER_CONTENT_VIEW
    }

    val isShowing: Boolean
        get() = viewShowing

    fun getAppContext(): Context? {
        return appContext
    }

    fun getWindowManager(): WindowManager? {
        return windowManager
    }

    fun getDisplay(): Display? {
        return display
    }
    /**
     * 初始化presentation
     */
    fun init(context: Context, display: Display) {
        LogUtil2.debug(TAG, "init")
        // The flags are reset before either branch, so the next addView always takes the
        // add-and-load path.
        viewShowing = false
        viewLoaded = false
        this.display = display
        // On a repeat init, only the shown views are unloaded. The existing root view and window
        // manager are reused for the new display.
        if (windowManager != null) {
            LogUtil2.debug(TAG, "init >>> removeAllView")
            unloadView()
        } else {
            LogUtil2.debug(TAG, "init >>> init windowManager")
            appContext = DensityContextWrapper(getDisplayContext(context, display)).baseContext
            windowManager = getSystemWindowManager(appContext!!)
            appContext?.let { 
                initView(it)
                PresentationInitializer(it)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context) {
        // Inflated with no parent, so the window layout comes from contentLayoutParams alone.
        rootView = LayoutInflater.from(context).inflate(R.layout.vivo_floating_view_layout, null)
        rootView?.run {
            voiceGroup = findViewById(R.id.floating_voice_group)
            contentLayout = findViewById(R.id.floating_content_group)
            otherViewGroup = findViewById(R.id.floating_other_view_group)
        }
        // Together with FLAG_WATCH_OUTSIDE_TOUCH, taps outside the window reach this listener as
        // ACTION_OUTSIDE.
        rootView?.setOnTouchListener(OutsideTouchListener())
        contentLayoutParams = WindowManager.LayoutParams()

        contentLayoutParams?.run {
            // From API 26 (O) an app overlay must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_SYSTEM_ALERT.
            type = if (Build.VERSION.SDK_INT >= Build
                    .VERSION_CODES.O
            ) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            format = PixelFormat.RGBA_8888
            // NOT_FOCUSABLE and NOT_TOUCH_MODAL let input outside the window go to windows behind
            // it, while WATCH_OUTSIDE_TOUCH still reports such touches.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            gravity = Gravity.START or Gravity.TOP
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            title = "Galdera_Window"
        }
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getSystemWindowManager(context: Context): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private fun getDisplayContext(context: Context, display: Display): Context {
        return context.createDisplayContext(display) ?: context
    }

    /**
     * Afterwards, both the attach step and the detach step are skipped until init supplies a new
     * display.
     */
    fun clearDisplay() {
        LogUtil2.debug(TAG, "recycleDisplay")
        display = null
    }

    private fun loadViewAsync() {
        AppExecutors.getInstance().mainThread().execute(Runnable {
            try {
                // This log reads rootView!!, so a null root throws here, and the catch below
                // resets the flags.
                LogUtil2.debug(
                    TAG,
                    "loadView >>> deleteAllViewInRootView >>> mWindowManager = " + (windowManager != null) + ", mWindownContextView = " + (rootView != null) + ", isAttachedToWindow = " + rootView!!.isAttachedToWindow + ", mDisplay = " + (display != null) + ", isValid = " + (display?.isValid == true)
                )
                // Attaches only when every part exists, the display is still valid, and the root
                // is not yet in a window. A repeated post therefore cannot add the root twice.
                if (rootView != null && display != null && windowManager != null && contentLayoutParams != null && !rootView!!.isAttachedToWindow && display!!.isValid) {
                    LogUtil2.debug(
                        "PresentationWindowManager",
                        "mWindowManager!!.addView(mWindownContentView, mContentLayoutParams)"
                    )
                    LogUtil2.debug(
                        "PresentationWindowManager",
                        "loadView >>> display: " + display + " \n displayId = " + display!!.displayId
                    )
                    // Set before addView, so if addView throws, the catch resets it and a later
                    // addView posts a fresh load.
                    viewLoaded = true
                    if (rootView!!.parent != null) {
                        windowManager!!.removeView(rootView)
                    }
                    (rootView!!.parent as? ViewGroup)?.removeView(rootView)
                    windowManager!!.addView(rootView, contentLayoutParams)
                }
            } catch (e: Exception) {
                LogUtil2.error(TAG, e)
                viewShowing = false
                viewLoaded = false
            }
        })
    }

    fun unloadView() {
        LogUtil2.debug(TAG, "unloadView")
        try {
            LogUtil2.debug(
                TAG,
                "deleteAllViewInRootView >>> list size : " + viewList.size + " >>> list = " + System.identityHashCode(
                    viewList
                )
            )
            // The list is copied on the calling thread, so the posted task handles only the views
            // present at this call and not views added before it runs.
            val staleViews = ArrayList(viewList)
            AppExecutors.getInstance().mainThread().execute(Runnable {
                if (staleViews.isNotEmpty()) {
                    LogUtil2.debug(
                        TAG,
                        "unloadView >>> deleteAllViewInRootView >>> mWindowManager = " + (windowManager != null) + ", mWindownContextView = " + (rootView != null) + ", isAttachedToWindow = " + rootView!!.isAttachedToWindow + ", mDisplay = " + (display != null) + ", isValid = " + (display?.isValid == true)
                    )
                    // If the window is not attached or the display is gone, the stale entries stay
                    // in viewList and in their containers, although the flags below are still
                    // reset.
                    if (windowManager != null && rootView != null && rootView!!.isAttachedToWindow && display != null && display!!.isValid) {
                        LogUtil2.debug("====unloadView", "deleteAllViewInRootView")
                        LogUtil2.debug(
                            TAG,
                            "removeAllView >>> display: " + display + " \n displayId = " + display!!.displayId
                        )
                        // The root window is removed first, then only the views present at
                        // unload time are taken out of viewList, and out of their containers
                        // unless added again since (as the voice bar re-adds its one view).
                        windowManager!!.removeView(rootView)
                        for (bean in staleViews) {
                            // Removes the exact bean object by identity. Example: list [A, B] at
                            // unload, then A is added again before the task runs, giving [A, B,
                            // A']. The task removes A and B, keeps A', leaves view A in its
                            // container and detaches B.
                            viewList.removeAll { it === bean }
                            if (viewList.none { it.view === bean.view }) {
                                (bean.view?.parent as? ViewGroup)?.removeView(bean.view)
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs whatever the posted task later finds, so callers see the window as hidden at
            // once.
            viewShowing = false
            viewLoaded = false
            vrViewShowing = false
            // 设置気泡页面是否开启的状态
            CommonMsgTransmit.getInstance().setLauncherShowing(false)
        }
    }

    /**
     *
     * @param view 要添加的View
     * @param layoutParams 布局参数
     * @param viewType: 3种
     * VR_VOICE_VIEW：添加到语音视图容器
     * VR_CONTENT_VIEW：添加到内容视图容器
     * OTHER_CONTENT_VIEW：添加到其他视图容器
     *
     * 界面已显示时更新view，否则添加view并加载界面
     */
    fun addView(
        view: View,
        layoutParams: ViewGroup.LayoutParams,
        viewType: ViewType
    ) {

        LogUtil2.debug(TAG, "isViewShowing >>> $viewShowing, isViewLoaded >>> $viewLoaded")

        // Takes the update path only while shown with recorded views. After unloadView,
        // viewShowing is false, so even a view already in the list is added again.
        if (viewShowing && viewList.isNotEmpty()) {
            LogUtil2.debug(TAG, "addView >>> updateView")
            updateView(view, layoutParams, viewType)
        } else {
            LogUtil2.debug(TAG, "addViewToRootView")
            addViewToRootView(view, layoutParams, viewType)
            if (!viewLoaded) {
                LogUtil2.debug(TAG, "launcher >>> loadView")
                loadViewAsync()
            }
        }
        // Set on both paths, even if the container add failed, because those failures are
        // swallowed.
        viewShowing = true
        // 设置気泡页面是否开启的状态
        CommonMsgTransmit.getInstance().setLauncherShowing(true)

        // Only set here. It is cleared by removeView when both VR containers are empty, and by
        // unloadView.
        if (isVrViewType(viewType)) {
            vrViewShowing = true
        }
    }

    private fun isVrViewType(viewType: ViewType): Boolean{
        return viewType == ViewType.VR_VOICE_VIEW || viewType == ViewType.VR_CONTENT_VIEW
    }

    /**
     *
     * @param view 要更新的View
     * @param layoutParams 布局参数
     * @param viewType: 3种
     * VR_VOICE_VIEW：语音视图容器
     * VR_CONTENT_VIEW：内容视图容器
     * OTHER_CONTENT_VIEW：其他视图容器
     *
     * 更新view的布局参数，如果找不到该view，会添加进列表
     */
    fun updateView(
        view: View,
        layoutParams: ViewGroup.LayoutParams,
        viewType: ViewType
    ) {
        // Does not post a window load. A view that is not yet listed is added to its container but
        // only becomes visible if the window is already loaded.
        addOrUpdateView(view, layoutParams, viewType)
    }

    /**
     * 移除单个view，如果没有其他view了，会销毁显示界面
     */
    fun removeView(view: View , viewType: ViewType) {
        // With zero or one entry, the whole window is unloaded whatever view is passed. Example:
        // list [A], removeView(B) unloads A.
        if (viewList.size <= 1) {
            unloadView()
        } else {
            removeViewFromList(view, viewType)
            viewShowing = viewList.isNotEmpty()
            // Example: voice holds 1 child and content holds 0. Removing that voice view gives 0 +
            // 0 = 0, so vrViewShowing becomes false.
            if (isVrViewType(viewType) && (voiceGroup?.childCount ?: 0) + (contentLayout?.childCount ?: 0) == 0){
                vrViewShowing = false
            }
        }
    }

    fun isVrViewShowing(): Boolean{
        // Both flags are checked because unloadView and removeView clear them separately.
        return viewShowing && vrViewShowing
    }

    /**
     * 往root view中添加一个view，并添加到list中管理
     */
    private fun addViewToRootView(view: View, params: ViewGroup.LayoutParams, type: ViewType) {
        LogUtil2.debug(TAG, "addViewToRootView >>> addView to list >>> list = " + System.identityHashCode(viewList))
        // No containment check is made, so a view can be listed twice. unloadView allows for this
        // by comparing entries by view.
        viewList.add(FloatingViewBean(view, params, type))
        LogUtil2.debug(TAG, "addViewToRootView >>> addView to list >>> size : " + viewList.size)
        addViewInGroup(view, params, type)
    }

    private fun addOrUpdateView(view: View, params: ViewGroup.LayoutParams, type: ViewType) {
        if (containsView(view)) {
            updateViewInGroup(view, params, type)
        } else {
            addViewToRootView(view, params, type)
        }
    }


    /**
     * Posts ClearViewsTask, which empties all three containers and viewList but leaves the window
     * and flags as they are.
     */
    private fun postClearAllViews(){
        try {
            AppExecutors.getInstance().mainThread().execute(ClearViewsTask)
        } catch (e: Exception) {
            LogUtil2.debug(TAG, "deleteAllViewInRootView >>> Exception")
            e.printStackTrace()
        }
    }

    private fun containsView(view: View): Boolean {
        for (bean in viewList) {
            if (bean.view == view) {
                return true
            }
        }
        return false
    }

    /**
     * 从容器和list中删除view并返回true，未执行WindowManager的removeView,找不到view则直接返回false不做操作
     */
    private fun removeViewFromList(view: View, type: ViewType): Boolean {
        // The container is chosen by the type passed in, not by the type stored in the bean. The
        // bean is removed from the list either way.
        for (bean in viewList) {
            if (bean.view == view) {
                removeViewInGroup(view, type)
                viewList.remove(bean)
                // Returns right after mutating the list, so the for loop never continues over a
                // changed ArrayList, which would throw ConcurrentModificationException.
                return true
            }
        }
        return false
    }

    private fun addViewInGroup(view: View, params: ViewGroup.LayoutParams?, type: ViewType) {
        if (params == null) {
            return
        }
        try {
            LogUtil2.debug(TAG, "addViewInGroup viewType >>>> $type")
            when (type) {
                // ViewGroup.addView throws if the view already has a parent. That is printed and
                // ignored, while the viewList entry made by the caller remains.
                ViewType.VR_VOICE_VIEW -> voiceGroup?.addView(view, params)
                ViewType.VR_CONTENT_VIEW -> contentLayout?.addView(view, params)
                ViewType.OTHER_CONTENT_VIEW -> otherViewGroup?.addView(view, params)
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateViewInGroup(view: View, params: ViewGroup.LayoutParams?, type: ViewType) {
        if (params == null) {
            return
        }
        try {
            LogUtil2.debug(TAG, "updateViewInGroup viewType >>>> $type")
            when (type) {
                // ViewGroup.updateViewLayout throws IllegalArgumentException if the view is not a
                // child of that group. Such a type mismatch is printed and ignored.
                ViewType.VR_VOICE_VIEW -> voiceGroup?.updateViewLayout(view, params)
                ViewType.VR_CONTENT_VIEW -> contentLayout?.updateViewLayout(view, params)
                ViewType.OTHER_CONTENT_VIEW -> otherViewGroup?.updateViewLayout(view, params)
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeViewInGroup(view: View?, type: ViewType) {
        try {
            LogUtil2.debug(TAG, "removeViewInGroup viewType >>>> $type")
            when (type) {
                ViewType.VR_VOICE_VIEW -> voiceGroup?.removeView(view)
                ViewType.VR_CONTENT_VIEW -> contentLayout?.removeView(view)
                ViewType.OTHER_CONTENT_VIEW -> otherViewGroup?.removeView(view)
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class OutsideTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Only ACTION_OUTSIDE is consumed. The window is unloaded and voice is exited, and any
            // other event returns false so child views can handle it.
            if (event != null && event.action == MotionEvent.ACTION_OUTSIDE) {
                LogUtil2.debug("launcher2touch", "mWindownContentView >>> ACTION_OUTSIDE")
                PresentationWindowManager.unloadView()
                //退出语音模块
                DisplayWindowManager.exitVoiceModule()
                return true
            }
            return false
        }
    }

    private object ClearViewsTask : Runnable {
        override fun run() {
            // Runs on the main thread. It clears the containers and the list but does not detach
            // the window or reset the flags.
            voiceGroup?.removeAllViews()
            contentLayout?.removeAllViews()
            otherViewGroup?.removeAllViews()
            viewList.clear()
        }
    }
}
