/*
 * A dialog that cannot be cancelled, built from a fixed layout, with setters that fill in the
 * title, the message and two buttons and return the dialog so calls can be chained. Both buttons
 * dismiss it by default. setConfirm and setCancel replace that listener, and a given callback runs
 * instead of dismiss, so the callback has to close the dialog itself. setTitle makes the title
 * visible, and setCancel makes the second button and its container visible.
 */
package com.baidu.galdera.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.baidu.galdera.R

class ResolutionChangeDialog(context: Context)
    : Dialog(context, R.style.confirm_dialog) {

    /**
     * Each getter looks the view up again on every access; it works only after setContentView in
     * init.
     */
    private val first_btn get() = findViewById<TextView>(R.id.first_btn)
    private val second_btn get() = findViewById<TextView>(R.id.second_btn)
    private val second_btn_layout get() = findViewById<View>(R.id.second_btn_layout)
    private val dialog_title get() = findViewById<TextView>(R.id.dialog_title)
    private val content_msg get() = findViewById<TextView>(R.id.content_msg)

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(LayoutInflater.from(context).inflate(R.layout.common_dialog_center, null))

        first_btn.setOnClickListener {
            dismiss()
        }

        second_btn.setOnClickListener {
            dismiss()
        }
    }

    fun setTitle(msg: String?): ResolutionChangeDialog {
        dialog_title.text = msg
        dialog_title.visibility = View.VISIBLE
        return this
    }

    fun setMsg(msg: String?): ResolutionChangeDialog {
        content_msg.text = msg
        return this
    }

    fun setConfirm(
        confirm: String = "确定",
        @ColorRes colorRes: Int = R.color.white,
        onConfirm: ((ResolutionChangeDialog) -> Unit)? = null
    ): ResolutionChangeDialog {
        first_btn.apply {
            setTextColor(ContextCompat.getColor(context, colorRes))
            text = confirm
            background = resources.getDrawable(R.drawable.bg_button_public_selector, null)
            // This listener replaces the plain dismiss one set in init.
            setOnClickListener {
                if (onConfirm == null)
                    dismiss()
                else
                    onConfirm.invoke(this@ResolutionChangeDialog)
            }
        }
        return this
    }


    fun setCancel(
        cancel: String = "取消",
        @ColorRes colorRes: Int = R.color.white,
        onCancel: ((ResolutionChangeDialog) -> Unit)? = null
    ): ResolutionChangeDialog {
        second_btn_layout.visibility = View.VISIBLE
        second_btn.apply {
            visibility = View.VISIBLE
            setTextColor(ContextCompat.getColor(context, colorRes))
            text = cancel
            setOnClickListener {
                if (onCancel == null)
                    dismiss()
                else
                    onCancel.invoke(this@ResolutionChangeDialog)
            }
        }
        return this
    }
}
