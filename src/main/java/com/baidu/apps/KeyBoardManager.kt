/*
 * Keeps keyboard state for the app and passes it on: registered listeners hear pop and hide events
 * through the notify methods, while show, hide, touch binding and the showing check go to the
 * shared Keyboard instance. showKeyboard opens for the field last given to setEditText, so that
 * call has to come first. The visible flag is kept here, apart from isKeyboardShowing, which asks
 * the keyboard view itself.
 */
package com.baidu.apps

import android.view.View
import android.widget.EditText
import com.baidu.apps.keyboard.KeyboardManager as Keyboard
import com.baidu.iov.aiapp.adapter.ui.view.LocalMapFormatInfo
import com.baidu.iov.aiapps.common.util.DuerLog

object KeyBoardManager {
    private const val TAG = "KeyBoardManager"
    /**
     * Exposes the object as a static field so Java code can reach it as KeyBoardManager.instance.
     */
    @JvmField val instance = this

    /**
     * Stays null until the first addKeyboardStatusListener call, so notifications sent before that
     * reach no one. A listener added twice is called twice, and one remove drops only one copy.
     */
    private var keyboardListeners: ArrayList<LocalMapFormatInfo.KeyboardFinishListeners>? = null
    private var mEditText: EditText? = null

    private var keyboardVisible: Boolean = false

    fun isKeyboardVisible(): Boolean {
        return keyboardVisible
    }

    fun setEditText(editText: EditText?) {
        mEditText = editText
    }

    /**
     * 注册键盘状态变化监听
     *
     * @param listener 监听
     */
    fun addKeyboardStatusListener(listener: LocalMapFormatInfo.KeyboardFinishListeners?) {
        DuerLog.d(
            TAG,
            "notifyKeyboardPop >>> addIOVKeyboardStatusChangeListener"
        )
        if (keyboardListeners == null) {
            keyboardListeners = ArrayList()
        }
        if (listener != null) {
            keyboardListeners?.add(listener)
        }
    }

    /**
     * 取消注册键盘状态变化监听
     *
     * @param listener 监听
     */
    fun removeKeyboardStatusListener(listener: LocalMapFormatInfo.KeyboardFinishListeners?) {
        DuerLog.d(
            TAG,
            "notifyKeyboardPop >>> removeIOVKeyboardStatusChangeListener"
        )
        if (keyboardListeners != null && listener != null) {
            keyboardListeners!!.remove(listener)
        }
    }

    fun notifyKeyboardHeight(height: Int = 0) {
        DuerLog.d(TAG, "notifyKeyboardPop >>> keyboard height = $height")
        keyboardListeners?.forEach {
            it.onKeyboardPop(height)
        }
    }

    fun notifyKeyboardHidden() {
        DuerLog.d(TAG, "notifyKeyboardHide")
        keyboardListeners?.forEach {
            it.onKeyboardHide()
        }
    }

    fun bindEditText(editText: EditText?) {
        // A null field does nothing; otherwise the field's touches go to a listener the keyboard
        // manager makes for that field.
        editText?.setOnTouchListener(Keyboard.getInstance().KeyboardTouchListener(editText) as View.OnTouchListener?)
    }

    fun setKeyboardVisible(visible: Boolean) {
        keyboardVisible = visible
        // The same flag is passed to setNumType, so setting visibility also switches that keyboard
        // setting.
        Keyboard.getInstance().setNumType(visible)
    }

    fun showKeyboard() {
        // Passes null when setEditText was never called or was last given null.
        Keyboard.getInstance().showForEditText(mEditText)
    }

    fun hideKeyboard() {
        Keyboard.getInstance().hideKeyboard()
    }

    fun isKeyboardShowing(): Boolean {
        return Keyboard.getInstance().isShown
    }
}
