/*
 * Calls back at once when PermissionHelper.EXTRA_PERMISSIONS are already granted; otherwise it
 * asks for them and passes the result on to the optional callback.
 */
package com.baidu.galdera.music.utils

import com.baidu.galdera.GalderaActivity
import com.baidu.apps.KeyboardService
import com.baidu.galdera.R
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager
import com.baidu.galdera.util.PermissionHelper
import com.baidu.galdera.util.ToastUtil2

object StoragePermissionHelper {
    fun requestStoragePermission(activity: GalderaActivity, callback: PermissionHelper.PermissionCallback?) {
        if (PermissionHelper.getInstance().checkAllGranted(*PermissionHelper.EXTRA_PERMISSIONS)) {
            callback?.onGranted()
        } else {
            ToastUtil2.cancelToast()
            PermissionHelper.getInstance().requestPermissions(activity, PermissionHelper.EXTRA_PERMISSIONS, object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    callback?.onGranted()
                    // Only a fresh grant, after the callback, deletes and copies the keyboard file
                    // again; the already-granted path skips this step.
                    KeyboardService.getInstance().deleteFileAndCopyKeyboardFile(true)
                }

                override fun onDenied() {
                    // If checkPermissions reports true for the same permissions, a dialog pointing
                    // to settings is shown before the callback hears of the denial.
                    if (PermissionHelper.getInstance().checkPermissions(activity,
                                    PermissionHelper.EXTRA_PERMISSIONS)) {
                        DialogManager.getInstance().showDialog(PermissionHelper.getInstance().createGotoSettingsDialog(activity,
                                activity.getString(R.string.storage_title),
                                3))
                    }
                    callback?.onDenied()
                }
            })
        }
    }
}
