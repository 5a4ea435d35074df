/*
 * Base fragment for home content pages, built on data binding and a lazily created ViewModel.
 * onCreateContentView inflates getLayoutId() into databing and keeps its root as contentView.
 * onViewCreated then runs onInitView, which calls initView and setClickEvent once per view
 * lifetime. The initiated flag blocks repeat setup and is cleared in onDestroyView, so a recreated
 * view is set up again. The other lifecycle callbacks only log the class name.
 */
package com.baidu.mix.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.baidu.galdera.fragment.HomeContentFragment
import com.baidu.mix.samsung.common.SamsungLogger

abstract class BaseMixVMFragment<DB : ViewDataBinding, VM : BaseMixViewModel> : HomeContentFragment() {

    companion object {
        private const val TAG = "BaseMixVMFragment"

        fun createFragment(): Fragment? {
            return null
        }
    }

    /**
     * The runtime subclass's simple name, used in every log line.
     */
    protected val clzName: String by lazy {
        this::class.java.simpleName
    }

    protected lateinit var contentView: View

    protected lateinit var databing: DB

    //ViewModel
    protected val viewModel: VM by lazy {
        createViewModel()
    }

    /**
     * Anyone can read this, but only subclasses can set it. It is true between the first
     * onInitView and onDestroyView.
     */
    var initiated = false
        protected set

    /**
     * 创建 ViewModel
     *
     * @return 实现类需要使用的 ViewModel
     */
    abstract fun createViewModel(): VM

    abstract fun getLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SamsungLogger.debug(TAG,"onAttach, " + clzName)
    }

    override fun onDetach() {
        super.onDetach()
        SamsungLogger.debug(TAG, "onDetach, " + clzName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SamsungLogger.debug(TAG,"onCreate, " + clzName)
    }

    open override fun onInitView() {
        SamsungLogger.debug(TAG,"onInitView, " + clzName + ", initiated=" + initiated)
        // Skips setup when onInitView is reached again while the same view is alive.
        if (!initiated) {
            initView(contentView)
            setClickEvent(contentView)
            initiated = true
        }
    }

    abstract fun initView(view: View?)

    open fun setClickEvent(view: View?) {}

    /**
     * Sets databing and contentView. This must run before onInitView reads contentView, or the
     * lateinit access throws.
     */
    override fun onCreateContentView(inflater: LayoutInflater): View {
        //初始化DataBinding
        databing = DataBindingUtil.inflate(inflater, getLayoutId(), null, false)
        contentView = databing.root
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onInitView()
    }

    override fun onResume() {
        super.onResume()
        SamsungLogger.debug(TAG,"onResume, " + clzName)
    }

    override fun onPause() {
        super.onPause()
        SamsungLogger.debug(TAG,"onPause, " + clzName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the next view created for this fragment runs initView and setClickEvent
        // again.
        initiated = false
        SamsungLogger.debug(TAG,"onDestroyView, " + clzName)
    }
}
