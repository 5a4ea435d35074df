/*
 * Base presentation activity that pairs a data-binding layout with a lazily created ViewModel.
 * onCreate configures the window before super.onCreate, registers the activity in ActivityStack2,
 * binds layoutId() into databind, and then calls initView. onDestroy removes the activity from the
 * stack. Subclasses supply createViewModel, layoutId and initView, and can use databind only once
 * initDataBinding has run.
 */
package com.baidu.mix.base

import android.os.Bundle
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.baidu.galdera.core.ActivityStack2
import com.baidu.galdera.core.VirtualDisplayManager
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.carlife.support.androidx.PresentationActivity
import com.baidu.mix.samsung.common.SamsungLogger

abstract class BaseMixVMActivity<VM : BaseMixViewModel, DB : ViewDataBinding> : PresentationActivity() {

    companion object {

        const val TAG = "BaseMixVMActivity"
    }

    protected lateinit var databind: DB

    //ViewModel
    protected val viewModel: VM by lazy {
        createViewModel()
    }

    /**
     * 创建 ViewModel
     *
     * @return 实现类需要使用的 ViewModel
     */
    abstract fun createViewModel(): VM

    abstract fun layoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        //必须为super之前设置
        featureInit()
        super.onCreate(savedInstanceState)
        SamsungLogger.debug(TAG,"onCreate, " + this::class.java.simpleName)
        ActivityStack2.addActivity(this)
        //初始化DataBinding
        initDataBinding()
        // Runs after initDataBinding, so subclasses can read databind here.
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Takes the activity off the stack that onCreate added it to.
        ActivityStack2.removeActivity(this)
        SamsungLogger.debug(TAG,"onDestroy")
    }

    /*
    * 初始化DataBinding
    * */
    private fun initDataBinding() {
        SamsungLogger.debug(TAG,"initDataBind")
        databind = DataBindingUtil.setContentView(this, layoutId())
    }

    /*
    * 初始化 DataBinding 布局配置后，初始化其他视图
    * */
    abstract fun initView(savedInstanceState: Bundle?)

    protected fun featureInit() {
        // The virtual display setup comes first, and the UI flags are then applied to the same
        // window.
        VirtualDisplayManager.configureWindow(this, getWindow())
        applySystemUiFlags(getWindow())
    }

    /**
     * requestWindowFeature must come before setContentView, which runs later in initDataBinding.
     * When mix mode is connected, the navigation bar stays visible. Otherwise it is also hidden,
     * in sticky immersive mode.
     */
    private fun applySystemUiFlags(window: Window) {
        // turn off the window's title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val mixModeChecker = MixModeChecker.getInstance()
        val isMixConnected = mixModeChecker.isMixConnected
        val flag = when (isMixConnected) {
            true -> {
                0x704  // View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
            }
            else -> {
                0x1606  // View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
        window.decorView.systemUiVisibility = flag
    }

}
