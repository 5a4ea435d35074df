/*
 * Shows the welfare promotion as a dialog with a content image and a close control, and forwards
 * taps to a WelfareListener. BaseDialog drives the steps: createDialogContentView inflates the
 * layout, initView wires the click handlers, and onInitFocus registers the close area with
 * FocusManager so the close button gets focus first. The caller supplies the image through
 * setImageDrawable, which needs the views to be inflated.
 */
package com.baidu.galdera.thirdpart.welfare

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.view.dialog.BaseDialog

class WelfareDialog(context: Context, private val listener: WelfareListener) : BaseDialog(context), View.OnClickListener {
    private final val TAG = WelfareDialog::class.java.simpleName

    /**
     * Assigned in initView; onInitFocus reads it, so it must run after initView or the access
     * throws.
     */
    private lateinit var closeBtn: ImageView

    override fun createDialogContentView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.welfare_dialog_center, null)
    }

    override fun initView() {
        closeBtn = findViewById<ImageView>(R.id.welfare_close_btn)
        closeBtn.setOnClickListener(this)
        findViewById<ImageView>(R.id.welfare_content_img).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.welfare_close_layout).setOnClickListener(this)
    }

    override fun onInitFocus() {
        showLog("onInitFocus")
        // The close layout becomes the dialog's only focus area, holding the close button as its
        // sub view and its default focus.
        FocusArea(findViewById<View>(R.id.welfare_close_layout), 7).run {
            closeBtn.tag = "focus_handle_self"
            addSubView(closeBtn)
            setIsDialogArea(true)
            setDefaultViewFirst(true)
            defaultFocusView = closeBtn
            FocusManager.getInstance().setDialogFocusAreas(*arrayOf(this))
        }
    }

    fun setImageDrawable(resource: Drawable) {
        findViewById<ImageView>(R.id.welfare_content_img).setImageDrawable(resource)
    }

    /**
     * The close button and the layout around it both report onCloseClicked, the content image
     * reports onImageClicked, and taps on any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.welfare_close_btn -> {
                showLog("click welfare close btn")
                listener.onCloseClicked()
            }
            R.id.welfare_close_layout -> {
                showLog("click welfare close btn")
                listener.onCloseClicked()
            }
            R.id.welfare_content_img -> {
                showLog("click welfare img")
                listener.onImageClicked()
            }
        }
    }

    private fun showLog(msg: String?) {
        msg?.let { LogUtil2.d(TAG, it) }
    }
}
