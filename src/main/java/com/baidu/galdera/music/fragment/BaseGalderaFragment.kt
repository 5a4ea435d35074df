/*
 * Base for music fragments: it inflates the subclass layout, shows a loading dialog tracked by a
 * flag, and delivers notifications from a shared event bus channel. postEvent posts target
 * fragment classes as JVM class names; observers registered via observeEvent or observeEvents look
 * for their key in an event's targets, and the default key is the subscriber's own JVM class name.
 * Subscriptions bind to viewLifecycleOwner, so they need an existing view.
 */
package com.baidu.galdera.music.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.baidu.galdera.R
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.screen.CancelCallback
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.galdera.music.basic.allroot.RootFragment
import com.baidu.galdera.music.basic.basem.BaseViewModel
import com.baidu.galdera.music.basic.eventbus.ObjectEvent
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.carlife.view.dialog.CommonProgressDialog
import com.baidu.galdera.view.dialog.ShowDismissListener
import com.baidu.navi.fragment.ContentFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.reflect.KClass
import kotlin.reflect.jvm.jvmName

abstract class BaseGalderaFragment : ContentFragment() {

    abstract val layoutId: Int
    //持有baseViewModel
    abstract val viewModel: BaseViewModel

    /**
     * Written by getLoadingDialog, hideLoading and both dialog callbacks; read only through
     * isLoading.
     */
    private var mIsLoading = false
    // 获取单例EventBus的livedata，若没有则创建
    val refreshOb by lazy {
        // Lazy, so the channel is first looked up when a fragment posts or observes; every
        // instance uses the same "event_notify" key and ObjectEvent type.
        LiveEventBus.get("event_notify", ObjectEvent::class.java)!!
    }
    // 通知给其他fragment刷新的数据
    fun postEvent(targetClass: Array<KClass<out RootFragment>>, message: Any? = null) {
        // jvmName gives the binary class name, so a nested Outer.Inner in package p becomes
        // "p.Outer$Inner", the same form as the default key in observeEvent.
        val names = targetClass.map { it.jvmName }.toTypedArray()
        postNotify(this, names, message)
    }
    /**
     * 开始订阅对相关的fragment的监听，如果有观察到对应事件的变化，则监听到对应的事件去进行
     * 刷新
     */
    // 在fragment的view创建后再进行调用，切记不能在fragment创建的时候就进行调用，这样会出现空指针的现象
    open fun observeEvent(key: String = this::class.jvmName, isSticky: Boolean = false, refresh: (ObjectEvent) -> Unit){
        // Sticky also replays the last event posted before subscribing. Observers are bound to the
        // view's lifecycle, so they are removed when this view is destroyed. viewLifecycleOwner
        // throws if the fragment has no view.
        if (isSticky) {
            refreshOb.observeSticky(viewLifecycleOwner, StickyEventObserver(key, refresh))
        } else {
            refreshOb.observe(viewLifecycleOwner, EventObserver(key, refresh))
        }
    }

    /**
     * Matches each key on its own and calls refresh once per key found in an event's targets;
     * unlike observeEvent there is no sticky replay and no "*" wildcard. It also needs the view to
     * exist.
     */
    open fun observeEvents(keys: Array<String>, refresh: (String, ObjectEvent) -> Unit) {
        refreshOb.observe(viewLifecycleOwner, MultiKeyObserver(keys, refresh))
    }

    override fun onInitView() {

    }

    override fun onUpdateOrientation(orientation: Int) {

    }

    override fun onUpdateStyle(dayStyle: Boolean) {

    }


    /**
     * The !! throws if no inflater is passed; a null root means the layout's root layout
     * attributes are not applied against a parent.
     */
    override fun onCreateContentView(inflater: LayoutInflater?): View {
        //创建contentView并返回
        return inflater!!.inflate(layoutId,null)
    }


    /**
     * The dialog returned is already shown and the flag already set; it is then also passed to the
     * inherited showDialog.
     */
    fun showLoading(listener: ShowDismissListener) {
        val dialog = getLoadingDialog(listener)
        showDialog(dialog)
    }

    /**
     * @return whether it is in loading.
     */
    fun isLoading(): Boolean {
        return mIsLoading
    }

    /**
     * Clears the flag even if no dialog is open; either dialog callback may already have cleared
     * it.
     */
    fun hideLoading(){
       this.dismissDialog()
       mIsLoading = false
   }

    /**
     * Has side effects: it shows the dialog and sets mIsLoading before returning. Both the close
     * callback and the dialog cancel callback reset the flag, so isLoading turns false without
     * hideLoading. The dialog is built on GaldeRaContext rather than the activity.
     */
    fun getLoadingDialog(listener: ShowDismissListener): CommonProgressDialog {
        val progressDialog = CommonProgressDialog(GaldeRaContext.getInstance())
        progressDialog.setMessage(getString(R.string.progress_loading))
        progressDialog.hideCloseImage()
        progressDialog.setOnCancelListener(object : ClickCallback {
            override fun onClick() {
                LogUtil2.debug("QQMusicFragmentGaldera",
                    "<---setOnCancelListener--->")
                mIsLoading = false
            }
        })
        progressDialog.setOnDialogCancelListener(object : CancelCallback {
            override fun onCancel() {
                LogUtil2.debug("QQMusicFragmentGaldera",
                    "<---setOnDialogCancelListener--->")
                mIsLoading = false
            }
        })
        // Attached before show(null) so the listener is in place when the dialog appears.
        progressDialog.setDialogShowHideListener(listener)
        progressDialog.show(null)
        mIsLoading = true
        return progressDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 事件观察者：目标中包含key或通配符"*"时回调
     */
    private class EventObserver(
        private val key:String,
        private val refresh: (ObjectEvent) -> Unit,
    ) :Observer<ObjectEvent>{
        override fun onChanged(t: ObjectEvent) {
            dispatchIfMatched(t)
        }

        fun dispatchIfMatched(t: ObjectEvent) {
            // An event with targets ["*"] reaches every EventObserver and StickyEventObserver
            // whatever its key; empty targets reach none.
            if(t.targets.contains(key) || t.targets.contains("*")) {
                refresh(t)
            }
        }
    }


    /**
     * Same key-or-"*" matching as EventObserver; used only for sticky subscriptions made by
     * observeEvent.
     */
    private class StickyEventObserver(
        private val key: String,
        private val refresh: (ObjectEvent) -> Unit,
    ) :Observer<ObjectEvent>{
        override fun onChanged(t: ObjectEvent) {
            dispatchIfMatched(t)
        }

        private fun dispatchIfMatched(t: ObjectEvent) {
            if(t.targets.contains(key) || t.targets.contains("*")) {
                refresh(t)
            }
        }


    }
    private class MultiKeyObserver(
        private val keys: Array<String>,
        private val refresh: (String, ObjectEvent) -> Unit,
    ) :Observer<ObjectEvent>{

        override fun onChanged(t: ObjectEvent) {
            dispatchEach(t)
        }

        private fun dispatchEach(t: ObjectEvent) {
            // Example: keys ["A", "B"] and targets ["B", "*"] give one call, refresh("B", t); a
            // key repeated in keys would give two calls.
            keys.forEach { k ->
                if(t.targets.contains(k)){
                    refresh(k,t)
                }
            }
        }

    }
}
