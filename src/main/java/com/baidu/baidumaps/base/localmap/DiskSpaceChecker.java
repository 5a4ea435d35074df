/*
 * Checks whether the current storage has at least MIN_FREE_BYTES free. When it does not, it queues
 * a task on the local-map module's looper that shows a warning dialog on the container activity.
 * The boolean is returned at once, and the dialog appears later, independently of the caller.
 */
package com.baidu.baidumaps.base.localmap;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.galdera.R;
import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.widget.BMAlertDialog;

public class DiskSpaceChecker {

    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes; a value equal to this still counts as enough.
     */
    public static final long MIN_FREE_BYTES = 3 * 1024 * 1024;

    public static boolean hasEnoughDiskSpace() {
        long availableBytes = getAvailableStorageBytes();

        // A result of -1 is treated as enough disk space
        if (availableBytes == -1) {
            return true;
        }

        boolean hasEnoughDiskSpace = (availableBytes >= MIN_FREE_BYTES);

        if (!hasEnoughDiskSpace) {
            // The dialog is built inside a queued LooperTask, so this method does not wait for it
            // and returns false straight away.
            LooperManager.executeTask(Module.LOCAL_MAP_MODULE, new LooperTask() {
                @Override
                public void run() {
                    // The activity is looked up when the task runs, not when the check was made.
                    // If there is none, or it is finishing, no dialog appears, but the caller has
                    // already received false.
                    Activity activity = TaskManagerFactory.getTaskManager().getContainerActivity();
                    if (activity != null && !activity.isFinishing()) {
                        new BMAlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.disk_free_size_dialog_title))
                                .setMessage("检测到当前您的SD卡空间不足，为保证软件的正常使用，建议您腾出空间后再进行下载。")
                                .setNegativeButton(activity.getString(R.string.disk_free_size_dialog_submit),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .show();
                    }
                }
            }, ScheduleConfig.forData());
        }

        return hasEnoughDiskSpace;
    }

    /**
     * Reads the storage currently selected in StorageSettings; a -1 from here is accepted by
     * hasEnoughDiskSpace.
     */
    public static long getAvailableStorageBytes() {
        return StorageSettings.getInstance().getCurrentStorage().getAvailableBytes();
    }
}
