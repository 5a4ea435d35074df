/*
 * Holds the broadcast action names, package name and class name that the receiver uses for both
 * registration and dispatch. Given a context and a class, each action becomes the package name, a
 * fixed segment and the class's simple name; for example, package com.example.app with class
 * LogCenter gives com.example.app.hourlyalarm.LogCenter. Without either one, the field defaults
 * stay.
 */
package com.baidu.hi.plugin.logcenter;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

public class ReceiverActionConfig {
    public String rescheduleFileLogAction = "com.baidu.im.frame.logcenter.reschedulefilelog.logcenter";
    public String rescheduleLogcatAction = "com.baidu.im.frame.logcenter.reschedulelogcat.logcenter";
    public String rescheduleLogAction = "com.baidu.im.frame.logcenter.reschedulelog.logcenter";
    public String hourlyAlarmAction = "com.baidu.im.frame.logcenter.hourlyalarm.logcenter";
    public String uploadFileAction = "com.baidu.im.frame.logcenter.uploadfile.logcenter";

    public String packageName = "com.baidu.im.frame.logcenter";
    public String className = "logcenter";

    /**
     * Static and read only in the constructor, so it takes effect only when set before the config
     * is built.
     */
    public static String uploadActionOverride;

    public ReceiverActionConfig(Context context, Class<?> clasz) {
        if (context != null && clasz != null) {
            this.packageName = context.getPackageName();
            this.className = clasz.getSimpleName();

            rescheduleFileLogAction = this.packageName + ".reschedulefilelog." + this.className;
            rescheduleLogcatAction = this.packageName + ".reschedulelogcat." + this.className;
            rescheduleLogAction = this.packageName + ".reschedulelog." + this.className;
            hourlyAlarmAction = this.packageName + ".hourlyalarm." + this.className;
            // Without an override, the process id is appended directly to the package name; for
            // example, pid 1234 gives com.example.app1234.uploadfile.LogCenter. Each process
            // therefore listens for its own upload action.
            if (TextUtils.isEmpty(uploadActionOverride)) {
                uploadFileAction = this.packageName + Process.myPid() + ".uploadfile." + this.className;
            } else {
                uploadFileAction = uploadActionOverride;
            }
        }
    }
}
