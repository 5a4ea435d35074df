/*
 * Manages voice downloads through a FIFO queue of task ids plus one current task that the native
 * engine is asked to download. startDownload checks the engine's status, enqueues the id, then
 * autoDownloadTask takes the queue head whenever no task is current and auto mode is on. Voice
 * info is looked up for that head, and startDownloadImpl either appends it to the engine or
 * resumes it. Engine callbacks (updateDownload, finishDownload, failDownload) and pause or remove
 * requests change the current-task fields. Every status change goes through
 * updateCurrentDownloadState, which records it in mTaskStatus and notifies the voice manager and
 * the listeners. Finishing, removing or pausing the current task clears mCurrentTaskId and usually
 * calls autoDownloadTask to start the next one.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.interfaces.voice.VoiceDownloadListener;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.ui.navivoice.BNVoiceManager;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.SDCardUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 语音下载管理类，负责语音下载的状态控制
 * 维护一个下载队列，依次下载队列中的语音
 */
public class VoiceDownloadManager {
    private static final String TAG = "voice_page" + VoiceDownloadManager.class.getSimpleName();

    /**
     * Static, so one lock is shared by all instances; it guards mCallbackHandlerList in register,
     * unregister and the snapshot taken in sendDownloadStatusChange.
     */
    private static Object mCallbackListLock = new Object();

    /*******************当前下载信息begin******************/
    private int mCurrentTaskStatus = 0;
    /**
     * Byte total set by setSizeinfo; it is the denominator of getDownloadProgress and is reset to
     * 0 whenever a new task is dequeued.
     */
    private int mCurrentTotalSize = 0;
    /**
     * Bytes received so far, written by updateDownload and compared with the total by
     * pauseDownload's remaining-size check.
     */
    private int mCurrentDownloadSize = 0;
    /**
     * Null means no task is in flight; autoDownloadTask only dequeues while this is null.
     */
    private String mCurrentTaskId = null;
    /**
     * Last percent pushed to listeners, written on the main thread and read on a worker thread to
     * skip repeated notifications.
     */
    private int mProgress;
    /*******************当前下载信息end*******************/

    private LinkedList<String> mTaskQueue = new LinkedList<String>();
    /**
     * Last status written per task; entries are removed on finish and removal, and
     * getDownTaskStatus falls back to 0 for absent ids.
     */
    private HashMap<String, Integer> mTaskStatus = new HashMap<String, Integer>();
    /**
     * When false, autoDownloadTask never dequeues, so queued ids wait until this is set back to
     * true and another call reaches autoDownloadTask.
     */
    private boolean mAutoDownload = true;
    /**
     * May be null; updateCurrentDownloadState checks it before forwarding.
     */
    private BNVoiceManager mVoiceManager;

    /**
     * Handlers receive Messages through sendDownloadStatusChange, a channel separate from the
     * listener callbacks.
     */
    private ArrayList<Handler> mCallbackHandlerList = new ArrayList<Handler>();

    /**
     * Listeners are called in registration order by updateCurrentDownloadState.
     */
    private List<VoiceDownloadListener> mVoiceDownloadListeners = new ArrayList<>();

    public VoiceDownloadManager(BNVoiceManager voiceManager) {
        mVoiceManager = voiceManager;
    }

    public String getCurrentDownTaskId() {
        return mCurrentTaskId;
    }

    /**
     * Continues a current task once the voice info request ends: it starts the download only when
     * the request succeeded and VoiceHelper now has download info for the id. Otherwise it posts a
     * VoiceDownloadEvent with 9 and -1 and drops the id. Dropping the id does not start the next
     * queued task.
     */
    public boolean onRequestVoiceInfoResult(boolean success) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onRequestVoiceInfoResult-> success= " + success + ", mCurrentTaskId= "
                    + mCurrentTaskId);
        }
        // With no current task nothing is posted and the result is false.
        if (!StringUtils.isEmpty(mCurrentTaskId)) {
            boolean canStartDownload = false;
            if (success) {
                VoiceInfo realData = null;
                realData = VoiceHelper.getInstance().getDownloadVoiceInfo(mCurrentTaskId);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onRequestVoiceInfoResult-> realData= "
                            + ((realData == null) ? "null" : realData.toString()));
                }
                if (realData != null) {
                    canStartDownload = true;
                }
            }
            if (canStartDownload) {
                startDownloadImpl();
            } else {
                // Posted before the id is cleared so the event carries it.
                BNEventCenter.getInstance().post(new VoiceDownloadEvent(mCurrentTaskId, 9, -1));
                mCurrentTaskId = null;
            }
            return canStartDownload;
        }
        return false;
    }

    /**
     * 获取当前下载的语音列表
     * 返回列表为空则表示当前没有下载中（暂停中）的语音
     */
    public ArrayList<VoiceInfo> getDownloadVoiceTask() {
        // The engine fills the bundle list. Any Throwable yields an empty list, so an empty result
        // can also mean the query failed.
        ArrayList<Bundle> bundles = new ArrayList<Bundle>();
        try {
            JNIVoicePersonalityControl.sInstance.getDownloadVoiceTask(bundles);
            return JNIVoicePersonalityControl.sInstance.parseVoiceInfoListBundle(bundles);
        } catch (Throwable throwable) {

        }
        return new ArrayList<>();
    }

    /**
     * Same engine query as getDownloadVoiceTask, mapped to VoiceItemDataBean. Only Exception is
     * caught here, so Errors propagate.
     */
    public List<VoiceItemDataBean> getDownloadedVoicesFromEng() {
        ArrayList<Bundle> bundles = new ArrayList<>();
        try {
            JNIVoicePersonalityControl.sInstance.getDownloadVoiceTask(bundles);
            return VoiceItemDataBean.createDownloadedListFromBundle(bundles);
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }

    /**
     * 设置当前语音下载总大小
     */
    public void setSizeinfo(int totalSize) {
        // Must precede progress updates for the task; while it is 0, getDownloadProgress reports
        // 0.
        mCurrentTotalSize = totalSize;
    }

    /**
     * 向语音下载队列添加新的TaskID
     *
     * @param taskId
     */
    public boolean startDownload(String taskId) {
        // Null or empty ids are rejected before any engine call.
        if (StringUtils.isEmpty(taskId)) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "startDownload taskId == null!!");
            }
            return false;
        }
        boolean result = false;
        // Only ids the engine does not already report as VOICE_DATA_DOWN_END are queued.
        VoiceDataStatus dataStatus = getTaskDownStatusFromEngine(taskId);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startDownload taskId :" + taskId + ", dataStatus= " + dataStatus.status);
        }
        if (dataStatus.status != VoiceDataStatus.VOICE_DATA_DOWN_END) {
            result = addToTaskQueue(taskId);
        }

        // False covers three cases: already downloaded, already current, or already queued.
        if (!result) {
            return false;
        }

        // 下载统计
        UserOPController.getInstance().add("5.1", taskId, null, null);
        // Starts the new id at once only if nothing else is current.
        autoDownloadTask();
        return true;
    }

    /**
     * Fills a fresh VoiceDataStatus through the engine, so every call reflects the engine's state
     * rather than mTaskStatus.
     */
    public VoiceDataStatus getTaskDownStatusFromEngine(String taskId) {
        VoiceDataStatus dataStatus = new VoiceDataStatus();
        JNIVoicePersonalityControl.sInstance.isTaskDowned(taskId, dataStatus);
        return dataStatus;
    }

    /**
     * Queues an id that is neither current nor queued and announces it. Status 1 is used when
     * another task is current and the id has stored progress; otherwise status 8 is used. For
     * example, with A current, B at 40 is reported (B, 1, 40), and B at 0 is reported (B, 8, 0).
     */
    private boolean addToTaskQueue(String taskId) {
        LogUtil.e(TAG, "addToTaskQueue taskId :" + taskId
                + ", mCurrentTaskId= " + mCurrentTaskId);
        if (!taskId.equals(mCurrentTaskId) && !mTaskQueue.contains(taskId)) {
            mTaskQueue.add(taskId);
            int progress = VoiceHelper.getInstance().getDownloadProgress(taskId);
            if (!TextUtils.isEmpty(mCurrentTaskId) && progress != 0) {
                updateCurrentDownloadState(taskId, 1, progress);
            } else {
                updateCurrentDownloadState(taskId, 8, progress);
            }
            return true;
        }
        // Duplicates are still announced with status 8 and the helper's progress, but nothing is
        // queued.
        updateCurrentDownloadState(taskId, 8, VoiceHelper.getInstance()
                .getDownloadProgress(taskId));
        return false;
    }

    /**
     * Only sets the flag; it does not trigger autoDownloadTask by itself.
     */
    public void setAutoDownload(boolean autoDownload) {
        mAutoDownload = autoDownload;
    }

    /**
     * 下载队列的控制中心，根据情况开始新任务的下载
     */
    private void autoDownloadTask() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "autoDownloadTask mCurrentTaskId " + mCurrentTaskId + " "
                    + "mCurrentTaskStatus = " + mCurrentTaskStatus
                    + "mAutoDownload=" + mAutoDownload
                    + ", mTaskQueue=" + mTaskQueue.size());
        }
        // Progress fields are reset before the request so startDownloadImpl sees status 0 and
        // takes the append branch.
        if (null == mCurrentTaskId && mAutoDownload) {
            if (!mTaskQueue.isEmpty()) {
                // remove() takes the head, so tasks start in the order they were queued.
                mCurrentTaskId = mTaskQueue.remove();
                LogUtil.e(TAG, "autoDownloadTask taskId =  " + mCurrentTaskId);
                if (mCurrentTaskId != null) {
                    mCurrentTotalSize = 0;
                    mCurrentDownloadSize = 0;
                    mCurrentTaskStatus = 0;
                    requestVoiceInfoAndDownload(mCurrentTaskId);
                }
            } else {
                mCurrentTaskId = null;
            }
        }
    }

    /**
     * Null and already-registered listeners are ignored.
     */
    public void addVoiceDownloadListener(VoiceDownloadListener listener) {
        if (listener != null && !mVoiceDownloadListeners.contains(listener)) {
            mVoiceDownloadListeners.add(listener);
        }
    }

    /**
     * Unregistered listeners are ignored.
     */
    public void removeVoiceDownloadListener(VoiceDownloadListener listener) {
        if (mVoiceDownloadListeners.contains(listener)) {
            mVoiceDownloadListeners.remove(listener);
        }
    }

    /**
     * Single fan-out point for status changes. The map is written before notifying, so a listener
     * calling getDownTaskStatus sees the new value. A null id is ignored entirely, with no map
     * entry and no callbacks.
     */
    private void updateCurrentDownloadState(String taskId,
                                            int status,
                                            int progress) {
        if (taskId != null) {
            mTaskStatus.put(taskId, status);
            if (null != mVoiceManager) {
                mVoiceManager.handleVoiceDownEvent(taskId, status, progress);
            }
            if (!mVoiceDownloadListeners.isEmpty()) {
                for (int i = 0; i < mVoiceDownloadListeners.size(); i++) {
                    mVoiceDownloadListeners.get(i).onStatusChanged(taskId, status, progress);
                }
            }
        }
    }

    /**
     * Uses getVoiceInfo, not getDownloadVoiceInfo. When it is null, the id stays current without
     * starting, and onRequestVoiceInfoResult is the path in this class that can later start or
     * drop it.
     */
    private void requestVoiceInfoAndDownload(String taskId) {
        VoiceInfo realData = VoiceHelper.getInstance().getVoiceInfo(taskId);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestVoiceInfoAndDownload-> taskId= " + taskId
                    + ", realData= " + ((realData == null) ? "null" : realData.toString()));
        }
        if (realData != null) {
            startDownloadImpl();
        }
    }

    private void startDownloadImpl() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startDownloadImpl taskId =  " + mCurrentTaskId
                    + "mCurrentTaskStatus=" + mCurrentTaskStatus);
        }
        // Statuses 0, 1 and 8 append the task to the engine and status 2 resumes it; both set
        // status 1 and report it. Any other status leaves the engine untouched. The boolean passed
        // to appendTaskToTaskArray is true only for the id "9999".
        switch (mCurrentTaskStatus) {
            case 0:
            case 1:
            case 8:
                LogUtil.e(TAG, "appendTaskToTaskArray taskId =  " + mCurrentTaskId);
                JNIVoicePersonalityControl.sInstance.appendTaskToTaskArray(mCurrentTaskId,
                        "9999".equals(mCurrentTaskId));
                mCurrentTaskStatus = 1;
                // Progress is read after the append so the report reflects the engine's stored
                // progress.
                int progress = VoiceHelper.getInstance().getDownloadProgress(mCurrentTaskId);
                updateCurrentDownloadState(mCurrentTaskId, 1, progress);
                break;
            case 2:
                // 暂停中的任务继续下载
                LogUtil.e(TAG, "resumeTask taskId =  " + mCurrentTaskId);
                JNIVoicePersonalityControl.sInstance.resumeTask(mCurrentTaskId);
                int progress2 = VoiceHelper.getInstance().getDownloadProgress(mCurrentTaskId);
                mCurrentTaskStatus = 1;
                updateCurrentDownloadState(mCurrentTaskId, 1, progress2);
                break;
            default:
                break;
        }
    }

    /**
     * 取消下载，处理当前下载的任务、队列中的任务以及其余任务
     *
     * @param taskId
     */
    public void removeDownload(String taskId) {
        // Handles three cases. The current task is removed from the engine, reported (0, 0),
        // forgotten, and the next task is started. A queued task is taken out of the queue before
        // the engine removal. Any other id only gets the engine removal and the report. In every
        // case the map entry is removed afterwards, so getDownTaskStatus returns 0.
        if (taskId == null) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "removeDownload, taskId=" + taskId + ", mCurrentTaskId=" + mCurrentTaskId);
        }
        if (taskId.equals(mCurrentTaskId)) { // 当前正在下载的任务
            JNIVoicePersonalityControl.sInstance.removeTask(taskId);
            mCurrentTaskStatus = 0;
            // Reported before mCurrentTaskId is cleared because that field is the id argument.
            updateCurrentDownloadState(mCurrentTaskId, 0, 0);
            mTaskStatus.remove(mCurrentTaskId);
            mCurrentTaskId = null;
            autoDownloadTask();
        } else if (mTaskQueue.contains(taskId)) {
            mTaskQueue.remove(taskId);
            updateCurrentDownloadState(taskId, 0, 0);
            mTaskStatus.remove(taskId);
            JNIVoicePersonalityControl.sInstance.removeTask(taskId);
        } else {
            JNIVoicePersonalityControl.sInstance.removeTask(taskId);
            updateCurrentDownloadState(taskId, 0, 0);
            mTaskStatus.remove(taskId);
        }
    }

    /**
     * taskId must be non-null because equals is called on it. The current task pauses only at
     * status 1 and when at least 30,000 bytes remain; for example, 980,000 of 1,000,000 leaves
     * 20,000 and the call returns false. A successful pause reports status 2 with 260 as the third
     * argument and starts the next queued task.
     */
    public boolean pauseDownload(String taskId) {
        LogUtil.e(TAG, "pauseDownload mCurrenTaskId is " + mCurrentTaskId
                + " status is " + mCurrentTaskStatus);
        boolean isPauseSuccess = false;
        if (taskId.equals(mCurrentTaskId)) {
            if (mCurrentTaskStatus == 1) {
                // 剩余不足30k时不允许暂停
                if ((mCurrentTotalSize - mCurrentDownloadSize) < 30 * 1000) {
                    LogUtil.e(TAG, "voice onPause download fail progress < 30k");
                    return isPauseSuccess;
                }
                isPauseSuccess = JNIVoicePersonalityControl.sInstance.pauseTask(mCurrentTaskId);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "voice onPause download taskId :"
                            + mCurrentTaskId
                            + " cause :260"
                            + " pauseSuccess " + isPauseSuccess);
                }
                if (!isPauseSuccess) {
                    return false;
                }
                mCurrentTaskStatus = 2;
                updateCurrentDownloadState(mCurrentTaskId,
                        2, 260);
                mCurrentTaskId = null;
                autoDownloadTask();
            }
        } else if (mTaskQueue.contains(taskId)) {
            // A queued id is paused only by leaving the queue; the engine is not called for it.
            mTaskQueue.remove(taskId);
            updateCurrentDownloadState(taskId, 2, 260);
        }
        // Also returns true when the id matched nothing, or when it is current but not at status
        // 1, without changing any state.
        return true;
    }

    /**
     * Pauses the current task whatever its status and passes the cause as the progress argument.
     * It does not call autoDownloadTask, so queued tasks wait. If the engine refuses, the id stays
     * current.
     */
    public void pauseDownloadFromError(int cause) {
        boolean isPauseSuccess = false;
        if (null != mCurrentTaskId) {
            isPauseSuccess = JNIVoicePersonalityControl.sInstance.pauseTask(mCurrentTaskId);
            if (!isPauseSuccess) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "pauseDownloadFromError() pause fail");
                }
                return;
            }
            mCurrentTaskStatus = 2;
            updateCurrentDownloadState(mCurrentTaskId, 2, cause);
            mCurrentTaskId = null;
        }
    }

    /**
     * The engine is asked to pause only a current task at status 1. Every queued id is then
     * reported as status 2 and the queue is emptied. mCurrentTaskId is cleared even when the pause
     * failed or was not attempted, and nothing new is started.
     */
    public void pauseAllDownload(int cause) {
        if (null != mCurrentTaskId) {
            if (mCurrentTaskStatus == 1) {
                boolean isPauseSuccess = JNIVoicePersonalityControl.sInstance
                        .pauseTask(mCurrentTaskId);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "voice onPause download taskId :"
                            + mCurrentTaskId
                            + " cause :" + cause
                            + " pauseSuccess " + isPauseSuccess);
                }
                if (isPauseSuccess) {
                    mCurrentTaskStatus = 2;
                    updateCurrentDownloadState(mCurrentTaskId, 2, cause);
                }
            }
        }

        if (!mTaskQueue.isEmpty()) {
            for (String taskId : mTaskQueue) {
                updateCurrentDownloadState(taskId, 2, cause);
            }
            mTaskQueue.clear();
        }
        mCurrentTaskId = null;
    }

    /**
     * Affects only the two fixed ids "9999" and "2-129798". A current one at status 1 is paused
     * and the next task starts. Queued copies leave the queue and are reported as status 2 without
     * an engine call.
     */
    public void pauseFullDoseDownload(int cause) {
        if ("9999".equals(mCurrentTaskId) ||
                "2-129798".equals(mCurrentTaskId)) {
            if (mCurrentTaskStatus == 1) {
                boolean isPauseSuccess = JNIVoicePersonalityControl.sInstance
                        .pauseTask(mCurrentTaskId);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "voice onPause download taskId :"
                            + mCurrentTaskId
                            + " cause :" + cause
                            + " pauseSuccess" + isPauseSuccess);
                }
                if (isPauseSuccess) {
                    mCurrentTaskStatus = 2;
                    updateCurrentDownloadState(mCurrentTaskId, 2, cause);
                    mCurrentTaskId = null;
                    autoDownloadTask();
                }
            }
        }
        if (mTaskQueue.contains("9999")) {
            mTaskQueue.remove("9999");
            updateCurrentDownloadState("9999",
                    2, cause);
        }
        if (mTaskQueue.contains("2-129798")) {
            mTaskQueue.remove("2-129798");
            updateCurrentDownloadState("2-129798",
                    2, cause);
        }
    }

    /**
     * The status is reset to 0 before the next task is dequeued. The id "2-129798" additionally
     * sets a setting flag. The finished task is reported (4, 100) and its map entry is removed.
     */
    public void finishDownload() {
        // 下载成功统计
        UserOPController.getInstance().add("5.1", mCurrentTaskId,
                "1", null);
        mCurrentTaskStatus = 0;
        LogUtil.e(TAG, "finishDownload-> mCurrentTaskId: " + mCurrentTaskId);

        if (null != mCurrentTaskId && mCurrentTaskId.equals("2-129798")) {
            BNSettingManager.setHasDownloadJinShaTTS(true);
        }
        updateCurrentDownloadState(mCurrentTaskId, 4, 100);
        mTaskStatus.remove(mCurrentTaskId);
        mCurrentTaskId = null;
        autoDownloadTask();
    }

    /**
     * Dedup check and add happen under the shared lock.
     */
    public void registCallbackHandler(Handler handler) {
        synchronized (mCallbackListLock) {
            if (!mCallbackHandlerList.contains(handler)) {
                mCallbackHandlerList.add(handler);
            }
        }
    }

    public void unregistCallbackHandler(Handler handler) {
        synchronized (mCallbackListLock) {
            if (mCallbackHandlerList.contains(handler)) {
                mCallbackHandlerList.remove(handler);
            }
        }
    }

    /**
     * Listeners first see status 3 with downState as the third argument. removeDownload then
     * reports (0, 0), removes the engine task, clears the current id and starts the next task.
     */
    public void failDownload(int downState) {
        // 下载失败统计
        UserOPController.getInstance().add("5.1", mCurrentTaskId,
                "0", null);
        updateCurrentDownloadState(mCurrentTaskId, 3, downState);
        removeDownload(mCurrentTaskId);
    }

    /**
     * A copy taken under the lock lets handlers register or unregister during dispatch. An
     * exception stops delivery to the remaining handlers and is only logged.
     */
    public void sendDownloadStatusChange(int what, int arg1, int arg2, String obj) {
        ArrayList<Handler> handlerList;
        synchronized (mCallbackListLock) {
            handlerList = new ArrayList<Handler>(mCallbackHandlerList);
        }
        try {
            for (Handler handler : handlerList) {
                handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "sendMsgChange:" + e.getMessage());
        }
    }

    /**
     * A negative status returns false without calling SDCardUtils; otherwise the result is true
     * only when handleSdcardError returns 0.
     */
    private boolean checkSDCardStatus(int checkCardStatus) {
        if (checkCardStatus < 0) {// 返回参数错误
            return false;
        }

        int handleResult = SDCardUtils.handleSdcardError(checkCardStatus, true);
        if (handleResult == 0) {
            return true;
        }
        return false;
    }

    /**
     * Status and byte count are set on the caller's thread. The percent is computed on a worker
     * thread and posted to the main thread only when it differs from mProgress. The main-thread
     * task reads mCurrentTaskId when it runs, so a task switched in the meantime receives the
     * report.
     */
    public void updateDownload(final int downSize) {
        mCurrentTaskStatus = 1;
        mCurrentDownloadSize = downSize;
        BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<String, String>(getClass().getSimpleName(), null) {

            @Override
            protected String execute() {
                final int progress = getDownloadProgress(downSize);
                if (progress != mProgress) {
                    BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("BatteryReceiver-" +
                            getClass().getSimpleName(), null) {

                        @Override
                        protected String execute() {
                            mProgress = progress;
                            updateCurrentDownloadState(mCurrentTaskId,
                                    1, progress);
                            return null;
                        }

                    }, new BNWorkerConfig(100,
                            0));
                }

                return null;
            }

        }, new BNWorkerConfig(100, 0));
    }

    /**
     * Truncates toward zero; for example, 2,500,000 of 10,000,000 bytes gives 25. A total of 0
     * returns 0 instead of dividing.
     */
    private int getDownloadProgress(int progress) {
        if (mCurrentTotalSize != 0) {
            return (int) (progress / (double) mCurrentTotalSize * 100);
        }
        return 0;
    }

    /**
     * Unknown ids return 0, the same value removal writes before the entry is dropped.
     */
    public int getDownTaskStatus(String taskId) {
        if (mTaskStatus.containsKey(taskId)) {
            return mTaskStatus.get(taskId);
        }
        return 0;
    }

    /**
     * Returns the internal queue itself, so changes made by callers change what autoDownloadTask
     * dequeues.
     */
    public List<String> getTaskQueue() {
        return mTaskQueue;
    }

}
