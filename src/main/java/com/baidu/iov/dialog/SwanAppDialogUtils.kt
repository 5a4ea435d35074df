/*
 * Builds and shows alert dialogs for plain confirmations, pictures, two-part messages and an app
 * about dialog, reporting button presses and dismissals to DialogService callbacks. Each public
 * show method creates a SwanAppAlertDialog.AlertDialogBuilder and fills in the title, message and
 * buttons. Null or empty labels fall back to the aiapps_ok and aiapps_cancel strings. It then
 * attaches small listener classes, creates the dialog, stores it in the shared mDialog field and
 * shows it. Dismiss listeners that share a buttonHandled flag with a confirm listener report
 * cancel on dismissal unless that confirm button ran first.
 */
package com.baidu.iov.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils

import com.baidu.iov.aiapp.adapter.ui.api.DialogService
import com.baidu.iov.aiapp.adapter.ui.model.DialogModel
import com.baidu.iov.galdera.componet.dialog.SwanAppAlertDialog
import com.baidu.iov.frame.ui.model.AppInfo
import com.baidu.swan.apps.R
import com.baidu.swan.apps.util.ImageLoader
import com.baidu.swan.apps.util.SystemUtils

internal object SwanAppDialogUtils {
    /**
     * Exposes the singleton as a static field named instance so Java callers can reach it; it is
     * the same object as the Kotlin singleton.
     */
    @JvmField val instance = this
    /**
     * Passed as the tag argument to SystemUtils.loadImage in showPicConfirmDialogWithUrl.
     */
    private var TAG: String = "SwanAppDialogUtils"
    /**
     * Holds the most recently created dialog, and every show method overwrites it before calling
     * show. The named click listeners close the dialog through this field rather than through the
     * DialogInterface they receive. Reading it before any show method has stored a dialog throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDialog: SwanAppAlertDialog

    /**
     * Reports cancelCallBack when the dialog closes, but only if cancelOnDismiss is true and the
     * paired ConfirmClickListener has not set buttonHandled. For example, with cancelOnDismiss
     * true, any close not caused by the confirm button calls cancelCallBack, while pressing
     * confirm calls only confirmCallBack.
     */
    private class CancelOnDismissListener(val cancelOnDismiss: Boolean, val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnDismissListener{
        /**
         * Set to true by the paired confirm listener before it dismisses, so the dismissal that
         * follows does not also report cancel.
         */
        var buttonHandled = false
        override fun onDismiss(dialogInterface: DialogInterface?) {
            if (cancelOnDismiss && !buttonHandled) {
                callback?.cancelCallBack()
            }
        }
    }

    /**
     * The flag is set before mDialog.dismiss() so it is already true when the dismiss listener
     * runs; showConfirmDialog wires dismissListener in.
     */
    private class ConfirmClickListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener {
        var dismissListener: CancelOnDismissListener? = null
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dismissListener?.buttonHandled = true
            callback?.confirmCallBack()
            mDialog.dismiss()
        }
    }

    /**
     * Reports cancelCallBack and then closes the stored dialog; it does not touch any
     * buttonHandled flag.
     */
    private class CancelClickListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            callback?.cancelCallBack()
            mDialog.dismiss()
        }
    }

    /**
     * Negative-button handler of the about dialog; it reports onFavoriteClick with the app rather
     * than a cancel callback, then closes the stored dialog.
     */
    private class AboutCancelClickListener(val callback: DialogService.OperateDialogCallback?,
                                           val appInfo: AppInfo) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            callback?.onFavoriteClick(appInfo)
            mDialog.dismiss()
        }
    }

    /**
     * Reports cancelCallback on dismissal unless AboutConfirmClickListener first marked the close
     * as handled.
     */
    private class AboutDismissListener(val callback: DialogService.OperateDialogCallback?) : DialogInterface.OnDismissListener {
        var buttonHandled = false
        override fun onDismiss(dialog: DialogInterface?) {
            if (!buttonHandled) {
                callback?.cancelCallback()
            }
        }
    }

    /**
     * Positive-button handler of the about dialog: marks the coming dismissal as handled, reports
     * onAboutClick with the app, then closes the stored dialog.
     */
    private class AboutConfirmClickListener(val callback: DialogService.OperateDialogCallback?,
                                            val appInfo: AppInfo) : DialogInterface.OnClickListener {
        var dismissListener: AboutDismissListener? = null
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dismissListener?.buttonHandled = true
            callback?.onAboutClick(appInfo)
            mDialog.dismiss()
        }

    }

    /**
     * Same pattern as ConfirmClickListener, paired with TwoContentDismissListener in the
     * ConfirmDialogCallback overload of showConfirmDialogWithTwoContent.
     */
    private class TwoContentConfirmClickListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener {
        var dismissListener: TwoContentDismissListener? = null
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dismissListener?.buttonHandled = true
            callback?.confirmCallBack()
            mDialog.dismiss()
        }
    }

    private class TwoContentCancelClickListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            callback?.cancelCallBack()
            mDialog.dismiss()
        }
    }

    /**
     * Unlike CancelOnDismissListener it has no cancelOnDismiss switch. Any dismissal not preceded
     * by the confirm button reports cancelCallBack.
     */
    private class TwoContentDismissListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnDismissListener {
        var buttonHandled = false
        override fun onDismiss(dialog: DialogInterface?) {
            if (!buttonHandled) {
                callback?.cancelCallBack()
            }
        }
    }

    /**
     * Has no buttonHandled flag, so cancelCallback runs on every dismissal, including the one that
     * follows either button in showOperateDialogWithBitmap.
     */
    private class OperateDismissListener(val callback: DialogService.OperateDialogCallback?) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            callback?.cancelCallback()
        }
    }

    /**
     * The positive button of the operate dialog reports onFavoriteClick;
     * OperateCancelClickListener on the negative button reports onAboutClick.
     */
    private class OperateConfirmClickListener(val callback: DialogService.OperateDialogCallback?,
                                               val appInfo: AppInfo) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            callback?.onFavoriteClick(appInfo)
            mDialog.dismiss()
        }

    }

    private class OperateCancelClickListener(val callback: DialogService.OperateDialogCallback?,
                                             val appInfo: AppInfo) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            callback?.onAboutClick(appInfo)
            mDialog.dismiss()
        }

    }

    /**
     * Used as the only button in the InfoDialogCallback overload of
     * showConfirmDialogWithTwoContent.
     */
    private class SingleCancelClickListener(val callback: DialogService.InfoDialogCallback?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            callback?.onDismiss()
            mDialog.dismiss()
        }

    }


    /**
     * Picture dialogs get no dismiss listener, so only these two buttons reach the callback.
     */
    private class PicConfirmClickListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            callback?.confirmCallBack()
            mDialog.dismiss()
        }
    }

    private class PicCancelClickListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            callback?.cancelCallBack()
            mDialog.dismiss()
        }
    }

    /**
     * Receives the result of SystemUtils.loadImage and builds the picture dialog only then. The
     * dialog therefore appears after the load calls back, not when showPicConfirmDialogWithUrl
     * returns. It keeps the context and texts passed to that method until then.
     */
    private class BitmapLoadCallback(val context: Context, val title : String? , val content : String?,
                                     val confirmText : String? , val cancelText : String? ,
                                     val callback: DialogService.ConfirmDialogCallback?) : ImageLoader.ImageLoadCallback{
        override fun onImageLoaded(url: String?, bitmap: Bitmap?) {
            val dialogBuilder = SwanAppAlertDialog.AlertDialogBuilder(context)
            // A null bitmap still produces a dialog, just without an icon.
            if (bitmap != null) {
                dialogBuilder.setIconDrawable(BitmapDrawable(bitmap))
            }
            dialogBuilder.setTitle(title)
            if (!TextUtils.isEmpty(content)) {
                dialogBuilder.setMessageText(content)

            }
            // A null or empty label falls back to a resource string; e.g. confirmText "" becomes
            // the aiapps_ok string.
            val confirm = if (TextUtils.isEmpty(confirmText)) {
                context.getString(R.string.aiapps_ok)
            } else {
                confirmText
            }
            val cancel = if (TextUtils.isEmpty(cancelText)) {
                context.getString(R.string.aiapps_cancel)
            } else {
                cancelText
            }

            // These lambda listeners dismiss through the DialogInterface they receive, unlike the
            // named listener classes that go through mDialog.
            val dialog = dialogBuilder.setPositiveButton(confirm, DialogInterface.OnClickListener { dialogInterface, i ->
                callback?.confirmCallBack()
                dialogInterface.dismiss()
            }).setNegativeButton(cancel, DialogInterface.OnClickListener { dialogInterface, i ->
                callback?.cancelCallBack()
                dialogInterface.dismiss()
            }).create()
            // Stored so that later calls to mDialog.dismiss() from the named listeners reach this
            // dialog.
            mDialog = dialog
            mDialog.show()


        }

    }

    /**
     * DialogConfirmClickListener and DialogConfirmListener behave the same; showDialog uses the
     * first in its two-button case and the second in its confirm-only case.
     */
    private class DialogConfirmClickListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener{
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            callback?.confirmCallBack()
            mDialog.dismiss()
        }
    }

    private class DialogCancelClickListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener{
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            callback?.cancelCallBack()
            mDialog.dismiss()
        }
    }

    private class DialogConfirmListener(val callback: DialogService.ConfirmDialogCallback?) : DialogInterface.OnClickListener{
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            callback?.confirmCallBack()
            mDialog.dismiss()
        }
    }

    /**
     * A null model is replaced by a default DialogModel. Its cancelable flag picks between a
     * confirm-and-cancel dialog and a confirm-only dialog. Neither branch adds a dismiss listener,
     * so the callback hears only button presses.
     */
    fun showDialog(context: Context, dialogModel: DialogModel?, callback: DialogService.ConfirmDialogCallback?) {
        val finalDialogModel = dialogModel ?: DialogModel()

        val confirm = if (TextUtils.isEmpty(finalDialogModel.confirmText)) {
            context.getString(R.string.aiapps_ok)
        } else {
            finalDialogModel.confirmText
        }
        val title = finalDialogModel.title
        val content = finalDialogModel.content
        val dialogBuilder = SwanAppAlertDialog.AlertDialogBuilder(context)
        dialogBuilder.setTitle(title)
        // Content is set here without an emptiness check, unlike in the other show methods.
        if (finalDialogModel.cancelable) {
            val cancel = if (TextUtils.isEmpty(finalDialogModel.cancelText)) {
                context.getString(R.string.aiapps_cancel)
            } else {
                finalDialogModel.cancelText
            }
            val dialog = dialogBuilder.run {
                setMessageText(content)
                setPositiveButton(confirm, DialogConfirmClickListener(callback))
                setNegativeButton(cancel, DialogCancelClickListener(callback))
                create()
            }
            this.mDialog = dialog
        }else {

            val dialog = dialogBuilder.run {
                setMessageText(content)
                setPositiveButton(confirm, DialogConfirmListener(callback))
                create()
            }
            this.mDialog = dialog
        }
        // Shown once, after either branch has stored its dialog.
        this.mDialog.show()
    }

    /**
     * Confirm and cancel dialog in which cancelOnDismiss decides whether closing without the
     * confirm button also reports cancelCallBack.
     */
    fun showConfirmDialog(context: Context, title: String?, content: String?, confirm: String?, cancel: String?, callback: DialogService.ConfirmDialogCallback?, cancelOnDismiss: Boolean) {
        val dialogBuilder = SwanAppAlertDialog.AlertDialogBuilder(context)
        dialogBuilder.setTitle(title)
        if (!TextUtils.isEmpty(content)) {
            dialogBuilder.setMessageText(content)
        }

        val okBtnStr = if (TextUtils.isEmpty(confirm)) {
            context.getString(R.string.aiapps_ok)
        } else {
            confirm
        }
        val cancelBtnStr = if (TextUtils.isEmpty(cancel)) {
            context.getString(R.string.aiapps_cancel)
        } else {
            cancel
        }

        // One instance is shared by the dismiss hook and the confirm listener so that a confirm
        // press can set its buttonHandled flag.
        val cancelDismissListener = CancelOnDismissListener(cancelOnDismiss, callback)
        val dialog = dialogBuilder.run {
            setPositiveButton(okBtnStr, ConfirmClickListener(callback).also { it.dismissListener = cancelDismissListener })
            setNegativeButton(cancelBtnStr, CancelClickListener(callback))
            setOnDismissListener(cancelDismissListener)
            create()
        }
        this.mDialog = dialog

        this.mDialog.show()
    }

    fun showPicConfirmDialogWithUrl(context: Context, title: String?, content: String?,
                                    confirm: String?, cancel: String?,
                                    url: String?, callback: DialogService.ConfirmDialogCallback?) {

        // A null or empty url returns at once: no dialog is shown and the callback is never
        // called.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The dialog is created inside BitmapLoadCallback.onImageLoaded, which also stores it in
        // mDialog.
        SystemUtils.loadImage(url,TAG,true,
            BitmapLoadCallback(context,title,content,confirm,cancel,callback))

    }

    /**
     * Same layout as the url variant but with the bitmap already in hand, so the dialog is shown
     * before this method returns; a null bitmap leaves out the icon.
     */
    fun showConfirmDialogWithPic(context: Context, title: String?, content: String?,
                                 confirm: String?, cancel: String?,
                                 bitmap: Bitmap?, callback: DialogService.ConfirmDialogCallback?) {
        val dialogBuilder = SwanAppAlertDialog.AlertDialogBuilder(context)
        if (bitmap != null) {
            dialogBuilder.setIconDrawable(BitmapDrawable(bitmap))
        }
        dialogBuilder.setTitle(title)
        if (!TextUtils.isEmpty(content)) {
            dialogBuilder.setMessageText(content)

        }
        val okBtnStr = if (TextUtils.isEmpty(confirm)) {
            context.getString(R.string.aiapps_ok)
        } else {
            confirm
        }
        val cancelBtnStr = if (TextUtils.isEmpty(cancel)) {
            context.getString(R.string.aiapps_cancel)
        } else {
            cancel
        }
        val dialog = dialogBuilder.run {
            setPositiveButton(okBtnStr, PicConfirmClickListener(callback))
            setNegativeButton(cancelBtnStr, PicCancelClickListener(callback))
            create()
        }
        this.mDialog = dialog
        this.mDialog.show()
    }

    fun showConfirmDialogWithTwoContent(context: Context, title: String?, content1: String?, content2: String?,
                                        confirm: String?, cancel: String?,
                                        callback: DialogService.ConfirmDialogCallback?) {
        val dialogBuilder = SwanAppAlertDialog.AlertDialogBuilder(context)
        dialogBuilder.setTitle(title)
        // Empty parts are skipped and the rest are joined with no separator; e.g. "Size: " and "2
        // MB" become "Size: 2 MB", while null and "2 MB" become "2 MB".
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(content1)) {
            sb.append(content1)
        }
        if (!TextUtils.isEmpty(content2)) {
            sb.append(content2)
        }

        // When both parts are null or empty the dialog gets no message text at all.
        if (!TextUtils.isEmpty(sb.toString())) {
            dialogBuilder.setMessageText(sb.toString())
        }

        val okBtnStr = if (TextUtils.isEmpty(confirm)) {
            context.getString(R.string.aiapps_ok)
        } else {
            confirm
        }
        val cancelBtnStr = if (TextUtils.isEmpty(cancel)) {
            context.getString(R.string.aiapps_cancel)
        } else {
            cancel
        }

        // Shared between the dismiss hook and the confirm listener, as in showConfirmDialog, but
        // here a dismissal without the confirm button always reports cancel.
        val twoContentDismissListener = TwoContentDismissListener(callback)
        val dialog = dialogBuilder.run {
            setPositiveButton(okBtnStr, TwoContentConfirmClickListener(callback).also { it.dismissListener = twoContentDismissListener })
            setNegativeButton(cancelBtnStr, TwoContentCancelClickListener(callback))
            setOnDismissListener(twoContentDismissListener)
            create()
        }
        this.mDialog = dialog

        this.mDialog.show()
    }

    /**
     * Information-only overload: it builds the message the same way but has one neutral button and
     * no dismiss listener, so InfoDialogCallback hears only that button.
     */
    fun showConfirmDialogWithTwoContent(context: Context, title: String?, content1: String?, content2: String?,
                                        cancel: String?, callback: DialogService.InfoDialogCallback?) {
        val dialogBuilder = SwanAppAlertDialog.AlertDialogBuilder(context)
        dialogBuilder.setTitle(title)
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(content1)) {
            sb.append(content1)
        }
        if (!TextUtils.isEmpty(content2)) {
            sb.append(content2)
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            dialogBuilder.setMessageText(sb.toString())
        }

        val cancelBtnStr = if (TextUtils.isEmpty(cancel)) {
            context.getString(R.string.aiapps_cancel)
        } else {
            cancel
        }

        val dialog = dialogBuilder.run {
            // The single neutral button carries the cancel label, yet it reports through
            // InfoDialogCallback.onDismiss.
            setNeutralButton(cancelBtnStr, SingleCancelClickListener(callback))
            create()
        }
        this.mDialog = dialog
        this.mDialog.show()
    }

    /**
     * Does nothing when appInfo is null; otherwise it shows the about dialog with the same
     * arguments.
     */
    fun showAiAppOperateDialog(context: Context, appInfo: AppInfo?, confirm: String?, cancel: String?,
                               callback: DialogService.OperateDialogCallback?) {
        if (appInfo != null) {
            showAboutDialog(context, appInfo, confirm, cancel, callback)
        }
    }

    /**
     * Operate dialog with a circular icon made from bitmap. appInfo must be non-null because the
     * !! below throws NullPointerException otherwise. The confirm and cancel labels are passed
     * through with no resource fallback.
     */
    private fun showOperateDialogWithBitmap(bitmap: Bitmap?, context: Context, appInfo: AppInfo?, confirm: String?, cancel: String?,
                                            callback: DialogService.OperateDialogCallback?) {
        val dialogBuilder = SwanAppAlertDialog.AlertDialogBuilder(context)
        dialogBuilder.setTitleHidden(true)
        // The message is the app title in double quotes followed by the aiapps_title string; e.g.
        // a title Maps gives "Maps" in quotes, then that string.
        val content = String.format("\"%s\"%s", appInfo!!.appTitle, context.getString(R.string.aiapps_title))
        dialogBuilder.setMessageText(content)

        // toCircleBitmap returns null for a null bitmap, and then no icon is set.
        val bp = toCircleBitmap(bitmap)
        if (bp != null) {
            dialogBuilder.setIconDrawable(BitmapDrawable(bp))
        }

        val dialog = dialogBuilder.run {
            setPositiveButton(confirm, OperateConfirmClickListener(callback, appInfo))
            setNegativeButton(cancel, OperateCancelClickListener(callback, appInfo))
            setOnDismissListener(OperateDismissListener(callback))
            create()
        }
        this.mDialog = dialog

        this.mDialog.show()
    }

    /**
     * A null appInfo shows nothing. Otherwise it builds a titleless dialog with literal button
     * labels, whose message is the quoted app title plus aiapps_title at text size 20. The
     * positive button reports onAboutClick, the negative one onFavoriteClick, and other dismissals
     * report cancelCallback.
     */
    fun showAboutDialog(context: Context, appInfo: AppInfo?, confirm: String?, cancel: String?,
                        callback: DialogService.OperateDialogCallback?) {
        appInfo?.apply {
            val dialogBuilder = SwanAppAlertDialog.AlertDialogBuilder(context)
            dialogBuilder.setTitleHidden(true)
            val content = String.format("\"%s\"%s", appInfo.appTitle, context.getString(R.string.aiapps_title))
            dialogBuilder.setMessageTextSize(20f)
            dialogBuilder.setMessageText(content)

            val aboutDismissListener = AboutDismissListener(callback)
            val dialog = dialogBuilder.run {
                // AboutConfirmClickListener gets the shared dismiss listener so that pressing the
                // positive button suppresses cancelCallback on the dismissal that follows.
                setPositiveButton("关于", AboutConfirmClickListener(callback, appInfo).also { it.dismissListener = aboutDismissListener })
                setNegativeButton("取消", AboutCancelClickListener(callback, appInfo))
                setOnDismissListener(aboutDismissListener)
                create()
            }
            // The qualified this is needed because inside apply the receiver is the AppInfo, not
            // this object.
            this@SwanAppDialogUtils.mDialog = dialog
            this@SwanAppDialogUtils.mDialog.show()
        }
    }

    /**
     * Crops a square from the bitmap and clips it to a circle.
     */
    fun toCircleBitmap(bitmap: Bitmap?): Bitmap? {
        // A null input gives a null output, which showOperateDialogWithBitmap treats as no icon.
        if (bitmap == null) {
            return null
        }

        val width = bitmap.width
        val height = bitmap.height
        // The radius is half the shorter side, so the circle exactly fills the square output.
        val radius = if (width > height) {
            height / 2f
        } else {
            width / 2f
        }
        val left: Float
        val right: Float
        val length: Float
        // Landscape images are cropped to a centred square. E.g. for 200x100, diff is 100, left
        // 50, right 150 and length 100, so src is (50,0,150,100) and the radius is 50.
        if (width > height) {
            val diff = width - height
            left = diff / 2.toFloat()
            right = width - left
            length = height.toFloat()
        } else {
            // Portrait or square images keep the top square of side width. E.g. for 100x200, src
            // is (0,0,100,100), the output is 100x100 and the radius is 50.
            left = 0f
            right = width.toFloat()
            length = width.toFloat()
        }
        // ARGB_8888 has an alpha channel, so the area outside the circle can stay transparent.
        val output = Bitmap.createBitmap(length.toInt(), length.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val src = Rect(left.toInt(), 0, right.toInt(), length.toInt())
        val dst = Rect(0, 0, length.toInt(), length.toInt())
        val rectF = RectF(dst)

        paint.isAntiAlias = true

        // Clears the new canvas to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe

        // The circle's coverage becomes the mask for the next draw.
        canvas.drawCircle(radius, radius, radius, paint)
        // SRC_IN keeps bitmap pixels only where the canvas already has coverage, which is inside
        // the circle, so the corners stay transparent. The mode is set after drawCircle because
        // drawing the circle in SRC_IN onto the empty canvas would leave nothing.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // src picks the square out of the original and dst maps it onto the whole output, so no
        // scaling happens since both have side length.
        canvas.drawBitmap(bitmap, src, dst, paint)
        return output
    }
}
