/*
 * A dialog that cannot be cancelled; tapping the message view is its only exit, and that runs the
 * given callback and then dismisses it.
 */
package com.baidu.galdera.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.baidu.galdera.R

class ResolutionResetMDDialog(context: Context, onDismissLister: () -> Unit) :
    Dialog(context, R.style.confirm_dialog) {

    private val tv_msg get() = findViewById<View>(R.id.tv_msg)

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_resolution_reset_md, null))
        tv_msg.setOnClickListener {
            onDismissLister()
            dismiss()
        }
    }
}
