/*
 * Singleton in the main process that reacts to Swan process start events. When one Swan process
 * starts, it looks up the other one by name among the running app processes. If found, it sends
 * message 129 to that process. In both cases it relaunches the current process client when that
 * client belongs to the other process. init must supply the context first, because pid lookup and
 * launching both use it. Stop events are only logged.
 */
package com.baidu.swan.quick.pkg.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.swan.apps.process.SwanAppProcessInfo;
import com.baidu.swan.apps.process.messaging.MessageData;
import com.baidu.swan.apps.process.messaging.MessagingManager;
import com.baidu.swan.apps.process.messaging.service.ProcessClient;
import com.baidu.swan.apps.process.messaging.service.ProcessClientLauncher;
import com.baidu.swan.apps.process.messaging.service.ProcessClientManager;

import java.util.List;

public class SwanProcessController {

    private final String TAG = SwanProcessController.class.getSimpleName();

    /**
     * Full process names used by findProcessPid; they must match the names the system reports.
     */
    private final String mainProcessName = "com.baidu.iov.aiapps";
    private final String swan0ProcessName = "com.baidu.iov.aiapps:swan0";
    private final String swan1ProcessName = "com.baidu.iov.aiapps:swan1";
    private Context context;

    private SwanProcessController() {
    }

    public void init(Context context) {
        this.context = context;
    }

    private static class SwanProcessHolder {
        public static SwanProcessController INSTANCE = new SwanProcessController();
    }

    public static SwanProcessController getInstance() {
        return SwanProcessHolder.INSTANCE;
    }

    private Handler mainHandler = new Handler();

    public void onSwan0Stop() {
        DuerLog.d(TAG, "onSwan0Stop");
    }

    public void onSwan0Start() {
        DuerLog.d(TAG, "onSwan0Star");
        DuerLog.d(TAG, "onSwan1Start");
        if (findProcessPid(context, swan1ProcessName) > 0) {
            // P1进程仍在运行
            dispatchProcessEvent(SwanAppProcessInfo.P1, true);
        } else {
            dispatchProcessEvent(SwanAppProcessInfo.P1, false);
        }

    }

    /**
     * The flag only decides whether message 129 is sent first. For example, if P1 is alive, the
     * message is sent and the client may then be launched; if P1 is dead, only the launch step
     * runs.
     */
    private void dispatchProcessEvent(SwanAppProcessInfo tmp, boolean toP0) {
        SwanAppProcessInfo process = tmp;
        if (toP0) {
            // 进程存活时先发送129号消息
            MessagingManager messagingManager = MessagingManager.getInstance();
            messagingManager.send(new MessageData(129).setTarget(process));
        }
        ProcessClient serviceInfo = ProcessClientManager.getInstance().getClient();
        // Launches only when the client returned by ProcessClientManager belongs to the target
        // process; otherwise nothing more happens.
        if (serviceInfo.processInfo.name().equals(process.name())) {
            ProcessClientLauncher.launch(context, serviceInfo, null);
        }
    }

    public void onSwan1Stop() {
        DuerLog.d(TAG, "onSwan1Stop");
    }

    public void onSwan1Start() {
        DuerLog.d(TAG, "onSwan1Start");
        if (findProcessPid(context, swan0ProcessName) > 0) {
            // P0进程仍在运行
            dispatchProcessEvent(SwanAppProcessInfo.P0, true);
        } else {
            dispatchProcessEvent(SwanAppProcessInfo.P0, false);
        }
    }

    /**
     * Returns the first matching pid, or -1 when no process matches or any error occurs, such as a
     * null context. Callers treat only values above 0 as a running process.
     */
    private int findProcessPid(Context context, String processName) {
        int pid = -1;
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> mRunningProcessList = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : mRunningProcessList) {
                if (appProcess != null && appProcess.processName.equals(processName)) {
                    pid = appProcess.pid;
                    break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return pid;
    }

}
