/*
 * Manages navigation voice packages: it passes engine download messages to a VoiceDownloadManager,
 * switches the active TTS voice through a TTSFuncCallback, and shares packages through a
 * VoiceShareListener. A switch request goes through switchVoice, which queues it when the callback
 * refuses, fills the shared switchData and hands it to the callback; onHandleVoiceDataSwitchResult
 * then saves the chosen voice in settings, posts events and toasts, and starts the next queued
 * switch. Finished downloads trigger an automatic switch from handleVoiceDownEvent, and the
 * Cantonese package is unpacked on a worker thread first. A cloud-configured default package is
 * tracked in BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE so that its download and switch stay silent.
 * dipose undoes the registrations made in the constructor.
 */
package com.baidu.navisdk.ui.navivoice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.voice.IVoicePageCallback;
import com.baidu.navisdk.framework.interfaces.voice.TTSFuncCallback;
import com.baidu.navisdk.framework.interfaces.voice.VoiceDownloadListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareData;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceSwitchListener;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.CustomVoiceMessageBean;
import com.baidu.navisdk.framework.message.bean.NetworkChangeBean;
import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.module.BusinessActivityManager;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.voice.VoiceSwitchData;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceAction;
import com.baidu.navisdk.ui.navivoice.control.VoiceDownloadManager;
import com.baidu.navisdk.ui.navivoice.control.VoiceHelper;
import com.baidu.navisdk.ui.navivoice.control.VoiceNewVoiceManager;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceInfoEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.view.BNVoiceMainView;
import com.baidu.navisdk.ui.navivoice.view.BNVoiceVideoPlayerView;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;
import com.baidu.navisdk.ui.voice.model.YueChineseTTs;
import com.baidu.navisdk.util.common.FileUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.SDCardUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.listener.SDCardListener;
import com.baidu.navisdk.util.statistic.core.BNCoreStat;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCallbackTask;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.navisdk.util.worker.loop.BNMainLooperMsgHandler;
import com.baidu.navisdk.vi.VMsgDispatcher;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 导航语音数据管理类
 */
public final class BNVoiceManager implements VoiceAction {
    private static final String TAG = "voice_page" + "-" + BNVoiceManager.class.getSimpleName();

    /**
     * Created in the constructor with this manager passed in; download control, task queries and
     * the pause-on-error paths of the message handler and network listener all go through it.
     */
    private VoiceDownloadManager mDownloadController;

    /*
     * 当前正在请求的的语音接口的任务Id
     * */
    private String mSharedVoiceTaskId;


    /**
     * One shared object describes the switch in progress: switchVoice, switchYueChineseVoice and
     * checkCombineVoice write into it, and onHandleVoiceDataSwitchResult later reads its taskId
     * and type, so a new switch overwrites what an earlier one left, including textPath and
     * speechPath, which only the Cantonese branch sets.
     */
    private VoiceSwitchData switchData = new VoiceSwitchData();
    /**
     * Required for any switch: switchVoice returns false while this is null, and
     * isGlobalVoiceExist treats null as no global package.
     */
    private TTSFuncCallback mTTSFuncCallback = null;

    private VoiceShareListener mVoiceShareListener = null;
    /**
     * addVoiceSwitchListener keeps null and duplicate entries out of this list; listeners are
     * notified by index in insertion order.
     */
    private List<VoiceSwitchListener> mVoiceSwitchListeners = new ArrayList<>();

    /**
     * Held as weak references, so the manager does not keep a page alive; getMainVoicePage can
     * return null once the page has been collected.
     */
    private WeakReference<BNVoiceMainView> mVoiceMainView;
    private WeakReference<BNVoiceVideoPlayerView> mVideoPlayerView;

    /**
     * Defaults to "navi" until setVoiceEnter replaces it.
     */
    private String mVoiceEnter = "navi";

    //记录已经在切换准备之中但是还没开始切换的语音Id列表
    private Queue<String> mWaitingSwitchIdList = new LinkedList<>();

    /**
     * Field initializers run before this body, including mHandler and mNetworkChangeEvent declared
     * further down, so both objects exist when they are registered here; dipose undoes both
     * registrations.
     */
    public BNVoiceManager() {
        mDownloadController = new VoiceDownloadManager(this);
        VMsgDispatcher.registerMsgHandler(mHandler);
        //注册网络变化监听
        BNEventCenter.getInstance().register(mNetworkChangeEvent, NetworkChangeBean.class);
    }

    @Override
    public String getSharedVoiceTaskId() {
        return mSharedVoiceTaskId;
    }

    @Override
    public void resetSharedVoiceTaskId() {
        this.mSharedVoiceTaskId = null;
    }

    public void setVoiceEnter(String enter) {
        this.mVoiceEnter = enter;
    }

    public String getVoiceEnter() {
        return mVoiceEnter;
    }

    /**
     * Replaces any page reference held earlier; the returned strong reference is what keeps the
     * new page alive, because the field holds it only weakly.
     */
    public BNVoiceMainView newMainVoicePage(final IVoicePageCallback callback) {
        mVoiceMainView = new WeakReference<>(new BNVoiceMainView(this, callback));
        return mVoiceMainView.get();
    }

    /**
     * Same pattern as newMainVoicePage: the caller must keep the returned page, because only a
     * weak reference stays here.
     */
    public BNVoiceVideoPlayerView newVideoPlayerPage() {
        mVideoPlayerView = new WeakReference<>(new BNVoiceVideoPlayerView(this));
        return mVideoPlayerView.get();
    }

    public void setTTSFuncListener(TTSFuncCallback data) {
        this.mTTSFuncCallback = data;
    }

    @Override
    public BNVoiceMainView getMainVoicePage() {
        if (null != mVoiceMainView) {
            return mVoiceMainView.get();
        }
        return null;
    }

    public void setVoiceShareListener(final VoiceShareListener listener) {
        mVoiceShareListener = listener;
    }

    public VoiceShareListener getVoiceShareListener() {
        return mVoiceShareListener;
    }

    /**
     * Receives engine messages on the main looper once the constructor registers it with
     * VMsgDispatcher; download messages are forwarded to mDownloadController and voice-info
     * results to handleVoiceInfoResult.
     */
    private MsgHandler mHandler = new BNMainLooperMsgHandler("VoiceDownloadManager") {

        @Override
        public void onMessage(final Message msg) {
            // The id is read before the switch, so the status broadcasts below report the task
            // that was current when the message arrived, even if the controller calls before them
            // change it.
            String taskId = mDownloadController.getCurrentDownTaskId();
            switch (msg.what) {
                // 语音信息请求结果
                case 4183:
                    LogUtil.e(TAG, "Voice NewTaskInfo arg1 = " + msg.arg1);
                    // An arg1 of 0 counts as success; any other value is treated as failure.
                    handleVoiceInfoResult(msg.arg1 == 0);
                    break;
                case 4177:
                    LogUtil.e(TAG, "Voice BuildTTS arg1 = " + msg.arg1);
                    break;

                // 开始下载
                case 4166:
                    // The total size arrives in arg2; a negative size fails checkSDCardStatus, so
                    // the download is paused with 259 instead of being sized.
                    int totalSize = msg.arg2;
                    LogUtil.e(TAG, "down handleMessage start totalSize = "
                            + totalSize);

                    boolean hasSDCard = checkSDCardStatus(totalSize);
                    if (hasSDCard) {
                        mDownloadController.setSizeinfo(totalSize);
                    } else {
                        mDownloadController
                                .pauseDownloadFromError(259);
                    }
                    break;

                // 下载进度更新
                case 4163:
                    int downloadSize = msg.arg2;
                    LogUtil.e(TAG, "down handleMessage update downloadsize = "
                            + downloadSize);
                    mDownloadController.updateDownload(downloadSize);
                    break;
                // 下载完成
                case 4165:
                    LogUtil.e(TAG, "down handleMessage finish ");
                    // The finish and failure branches first update the controller, then broadcast
                    // the new status with -1 for both numeric arguments.
                    mDownloadController.finishDownload();
                    mDownloadController.sendDownloadStatusChange(
                            4, -1, -1, taskId);
                    break;
                // 下载失败
                case 4164:
                    LogUtil.e(TAG, "down handleMessage failed ");
                    mDownloadController.pauseDownloadFromError(263);
                    mDownloadController.sendDownloadStatusChange(
                            3, -1, -1, taskId);
                    break;
                // md5校验失败
                case 4167:
                    LogUtil.e(TAG, "down handleMessage md5error ");
                    // An MD5 mismatch goes through failDownload rather than
                    // pauseDownloadFromError, unlike the failure case above, although both
                    // broadcast status 3.
                    mDownloadController.failDownload(18);
                    mDownloadController.sendDownloadStatusChange(
                            3, -1, -1, taskId);
                    break;

                default:
                    break;
            }
        }

        // Subscribes to nine message codes; 4176 and 4178 have no case in onMessage and fall to
        // the default branch, and 4177 is only logged.
        @Override
        public void careAbout() {
            observe(4164);
            observe(4165);
            observe(4167);
            observe(4166);
            observe(4163);
            observe(4176);
            observe(4177);
            observe(4178);
            observe(4183);
        }

    };

    /**
     * 处理语音信息接口请求结果
     */
    private void handleVoiceInfoResult(boolean success) {
        // A non-empty mSharedVoiceTaskId marks this result as belonging to a share started by
        // requestVoiceInfoAndShared; otherwise the result is handed to the download controller.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "handleVoiceInfoResult-> success= " + success
                    + ", mSharedVoiceTaskId= " + mSharedVoiceTaskId
                    + ", CurrentDownTaskId= " + mDownloadController.getCurrentDownTaskId());
        }
        //通过taskId判断是否是属于分享的语音包数据获取回调
        if (!StringUtils.isEmpty(mSharedVoiceTaskId)) {
            if (success) {
                VoiceInfo voiceInfo = VoiceHelper.getInstance().getDownloadVoiceInfo(mSharedVoiceTaskId);
                if (voiceInfo != null) {
                    //请求分享语音数据成功，开始分享
                    shareVoice(voiceInfo);
                } else {
                    // A successful request still counts as a failure when no info exists for the
                    // shared id, so the posted VoiceInfoEvent reports false.
                    success = false;
                }
            }
            BNEventCenter.getInstance().post(new VoiceInfoEvent(success));
            // The id is cleared whether or not sharing happened, so the next result goes back to
            // the download controller.
            mSharedVoiceTaskId = null;
        } else {
            mDownloadController.onRequestVoiceInfoResult(success);
        }
    }

    /**
     * Returns false for a negative size without checking storage; otherwise it returns true only
     * when SDCardUtils.handleSdcardError returns 0 for that size, so a size of -1 always gives
     * false.
     */
    private boolean checkSDCardStatus(final int size) {
        boolean hasSDCard;
        hasSDCard = false;
        if (size < 0) {
            return hasSDCard;
        }

        // 磁盘空间充足
        int code = SDCardUtils.handleSdcardError(size, true);
        if (code == 0) {
            hasSDCard = true;
        }
        return hasSDCard;
    }

    /**
     * 切换语音返回值
     */
    @Override
    public boolean switchVoice(String taskId) {
        // The task id picks the branch: null or "putonghua99" gives type 0, "9999" gives type 1,
        // ids starting "2-" other than "2-204082" give type 3 or 4, "2-204082" takes the Cantonese
        // path with type 5, and any other id gives type 2. The result is the callback's answer, or
        // false when no switch could start.
        LogUtil.e(TAG, "switchVoice taskId = " + taskId);
        if(!TextUtils.isEmpty(taskId) && !TextUtils.equals(taskId,"putonghua99")){
            // The "5.2" operation is recorded for every non-empty id except "putonghua99", before
            // the callback check, so requests that end up queued or rejected are counted too.
            UserOPController.getInstance().add("5.2", taskId,null,null);
        }
        //语音包切换量
        addKpi("voice_usage");
        // Without a callback the request is dropped entirely: it is neither queued nor reported
        // through onHandleVoiceDataSwitchResult.
        if (mTTSFuncCallback == null) {
            LogUtil.e(TAG, "switchVoice fail listener is null");
            return false;
        }

        if (!mTTSFuncCallback.isCanSwitchVoice()) {
            //当前不能切换语音时，加入等待切换列表
            LogUtil.e(TAG, "switchVoice fail can not switch, add to waitingList, return ");
            // Only a repeat of the id at the head of the queue is skipped; a repeat of a later
            // entry is appended again.
            if (mWaitingSwitchIdList.isEmpty() || !TextUtils.equals(mWaitingSwitchIdList.peek(), taskId)) {
                mWaitingSwitchIdList.add(taskId);
            }
            return false;
        }
        // The oldest waiting request goes first. With the queue holding [A], a call for B polls A,
        // appends B to leave [B] and switches A; later onHandleVoiceDataSwitchResult peeks B and
        // calls back here, where B is polled and not re-added.
        if (!mWaitingSwitchIdList.isEmpty()) {
            final String poll = mWaitingSwitchIdList.poll();
            LogUtil.e(TAG, "switchVoice mWaitingSwitchIdList is not empty," +
                            "add to List and poll the first to switch, first taskId is " + poll);
            if (!TextUtils.equals(poll, taskId)) {
                mWaitingSwitchIdList.add(taskId);
            }
            taskId = poll;
        }
        // Listeners hear the start for the id actually being switched, which may be the dequeued
        // id rather than the argument.
        notifyOuterSwitchStarted(taskId);

        // 普通话处理
        if (taskId == null || TextUtils.equals(taskId, "putonghua99")) {
            // For the default voice the main and sub paths are cleared, so no package path from an
            // earlier switch reaches the callback.
            LogUtil.e(TAG, "switchVoice normal");
            switchData.taskId = null;
            switchData.type = 0;
            switchData.mainPath = null;
            switchData.subPath = null;
            return mTTSFuncCallback.onVoiceDataSwitch(switchData);
        }

        // The main path is looked up with true here, and the combined branch looks up the sub path
        // with false. An empty main path ends the switch at once as a failure, reported with the
        // taskId stored just above.
        String path = VoiceHelper.getInstance().getVoiceSetPath(taskId, true);
        switchData.mainPath = path;
        switchData.taskId = taskId;
        if (StringUtils.isEmpty(path)) {
            onHandleVoiceDataSwitchResult(false);
            return false;
        }

        // 麦豆处理
        if ("9999".equals(taskId)) {
            LogUtil.e(TAG, "switchVoice maidou ");
            switchData.type = 1;
            return mTTSFuncCallback.onVoiceDataSwitch(switchData);
        }

        // 组合语音包处理
        if ("2-".equals(taskId.substring(0, 2)) && !"2-204082".equals(taskId)) {

            path = VoiceHelper.getInstance().getVoiceSetPath(taskId, false);
            switchData.subPath = path;

            // Without a sub path the package loads as type 3, except "2-159740", which goes on to
            // the cloud-list check and gets a fixed fallback sub path when its lookup returned
            // null.
            if (TextUtils.isEmpty(path) && !"2-159740".equals(switchData.taskId)) {
                switchData.type = 3;
            } else {

                String multiCloudTaskList = CloudlConfigDataModel.getInstance().mCommonConfig.mixVoiceIds;

                // mixVoiceIds is tested with String.contains, a substring search. For example, a
                // list string "2-111,2-222" gives type 4 for "2-222", while a null list or an id
                // that is not found gives type 3.
                if (multiCloudTaskList != null && multiCloudTaskList.contains(taskId)) {
                    switchData.type = 4;
                } else {
                    LogUtil.e(TAG, "clound closed mixIds:" + multiCloudTaskList);

                    switchData.type = 3;
                }

                if ("2-159740".equals(switchData.taskId) && switchData.subPath == null) {
                    switchData.subPath = "/BaiduMap/baiduvoicedata/1-00001.dat.tmp";
                }
            }

            return mTTSFuncCallback.onVoiceDataSwitch(switchData);
        }

        //粤语包处理
        if (TextUtils.equals("2-204082", taskId)) {
            // This branch sets its own type and reports its own failures inside
            // switchYueChineseVoice.
            return switchYueChineseVoice(taskId, mTTSFuncCallback);
        }
        // 普通语音包处理
        switchData.type = 2;
        // Any id that matched none of the branches above switches as an ordinary package.
        return mTTSFuncCallback.onVoiceDataSwitch(switchData);
    }

    private void notifyOuterSwitchStarted(String id) {
        // Called by switchVoice before any branch runs, including branches that then fail;
        // notifyOuterSwitchComplete is its counterpart, called from onHandleVoiceDataSwitchResult.
        if (!mVoiceSwitchListeners.isEmpty()) {
            for (int i = 0; i < mVoiceSwitchListeners.size(); i++) {
                mVoiceSwitchListeners.get(i).onSwitchVoiceStarted(id);
            }
        }
    }

    private void notifyOuterSwitchComplete(String id, boolean success) {
        if (!mVoiceSwitchListeners.isEmpty()) {
            for (int i = 0; i < mVoiceSwitchListeners.size(); i++) {
                mVoiceSwitchListeners.get(i).onSwitchVoiceCompleted(id, success);
            }
        }
    }

    /**
     * 切换粤语包，需从tts_cant目录中取得文本与语音文件路径
     */
    private boolean switchYueChineseVoice(String taskId, TTSFuncCallback listener) {

        // The package's main file must sit in a folder that also holds a tts_cant subfolder; the
        // text and speech files are chosen by whether their names contain "text" or "speech".
        LogUtil.e(TAG, "switchYueChineseVoice taskId = " + taskId);
        // 普通话处理
        if (taskId == null) {
            // A null id resets switchData to the default voice, the same way as the matching
            // branch in switchVoice.
            LogUtil.e(TAG, "switchYueChineseVoice normal");
            switchData.taskId = null;
            switchData.type = 0;
            switchData.mainPath = null;
            switchData.subPath = null;
            return listener.onVoiceDataSwitch(switchData);
        }

        String path = VoiceHelper.getInstance().getVoiceSetPath(taskId, true);
        if (StringUtils.isEmpty(path)) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "switchYueChineseVoice-> path = null!");
            }
            onHandleVoiceDataSwitchResult(false);
            return false;
        }

        //检查文件是否存在
        String yueChineseDirPath = path.substring(0, path.lastIndexOf("/"));
        File yueChineseDir = new File(yueChineseDirPath);
        if (null != yueChineseDir && yueChineseDir.exists()) {
            File ttsCantoneseDir = new File(yueChineseDir, "tts_cant");
            if (null != ttsCantoneseDir && ttsCantoneseDir.exists()) {

                //比对文件名后获取文件路径
                String text = "";
                String speech = "";
                File[] fileList = ttsCantoneseDir.listFiles();
                for (int i = 0; i < fileList.length; i++) {
                    File f = fileList[i];
                    if (null == f || !f.exists()) {
                        continue;
                    }
                    String fileName = f.getName();
                    if (fileName.contains("text")) {
                        text = f.getAbsolutePath();
                    } else if (fileName.contains("speech")) {
                        speech = f.getAbsolutePath();
                    }
                }

                switchData.mainPath = path;
                switchData.textPath = text;
                switchData.speechPath = speech;
                switchData.taskId = taskId;
                // Type 5 makes onHandleVoiceDataSwitchResult store personality 5 along with the
                // task id.
                switchData.type = 5;
                return listener.onVoiceDataSwitch(switchData);

            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "switchYueChineseVoice-> 粤语包文件不存在");
                }
                // Each failure path reports through onHandleVoiceDataSwitchResult(false) before
                // returning false, so listeners, the status event and the waiting queue see the
                // outcome.
                onHandleVoiceDataSwitchResult(false);
                return false;
            }

        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "switchYueChineseVoice-> 粤语包文件夹不存在");
            }
            onHandleVoiceDataSwitchResult(false);
            return false;
        }
    }

    @Override
    public boolean startDownload(String taskId) {
        // Uses "navi" as the entry value for the KPI event.
        return startDownload(taskId, "navi");
    }

    @Override
    public boolean startDownload(String taskId, String voiceEnter) {
        // The KPI event is sent before the download starts, so it counts attempts whether or not
        // the controller accepts the task.
        addKpi("voice_download", voiceEnter);
        return mDownloadController.startDownload(taskId);
    }

    @Override
    public boolean pauseDownload(String taskId) {
        return mDownloadController.pauseDownload(taskId);
    }

    @Override
    public void pauseAllDownload() {
        // The pause reason here is 0; the network listener passes 261 or 262 instead.
        mDownloadController
                .pauseAllDownload(0);
    }

    @Override
    public void delVoice(String taskId) {
        mDownloadController.removeDownload(taskId);
    }

    /**
     * 注册
     */
    public void registDownloadCallback(Handler handler) {
        mDownloadController.registCallbackHandler(handler);
    }

    /**
     * 注销
     */
    public void unregistDownloadCallback(Handler handler) {
        mDownloadController.unregistCallbackHandler(handler);
    }

    /**
     * 收到语音下载事件
     */
    public void handleVoiceDownEvent(String taskId, int eventType, int progress) {
        // Passes download events on as VoiceDownloadEvent posts and, for finished downloads,
        // starts the automatic switch to the new package.
        LogUtil.e(TAG, "handleVoiceDownEvent-> taskId: " + taskId +
                ", status: " + eventType + ", progress: " + progress);
        //过滤掉不需要处理的语音包事件
        if (taskId != null && (taskId.startsWith("3-") || taskId.startsWith("20-") ||
                (!TextUtils.isEmpty(BNVoiceParams.NEW_GLOBAL_TASKID) && taskId.startsWith(BNVoiceParams.NEW_GLOBAL_TASKID)))) {
            // Events for ids starting "3-" or "20-", or with the configured global-package prefix,
            // are dropped here and not posted at all.
            return;
        }
        if (null != taskId) {
            // 下载完成
            if (eventType == 4) {
                // A finished cloud-configured default package is only announced: the marker
                // becomes "INVALID" so later switch results are not treated as the silent cloud
                // switch, and no switch starts now.
                if (taskId.equals(BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "handleVoiceDownEvent 云端配置默认的语音包不自动切换，下次启动app初始化的时候才切换");
                    }
                    BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE = "INVALID";
                    BNEventCenter.getInstance().post(new VoiceDownloadEvent(taskId, eventType, progress));
                    return;
                }

                // The Cantonese package must be unpacked before use, so its switch is left to the
                // callback in handleYueChineseVoice; both events are posted at once, before
                // unpacking finishes.
                if ("2-204082".equals(taskId)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "handleVoiceDownEvent 粤语包先解压");
                    }
                    handleYueChineseVoice(taskId, eventType, progress);
                    BNEventCenter.getInstance().post(new VoiceDownloadEvent(taskId, eventType, progress));
                    BNEventCenter.getInstance().post(new VoiceDownloadEvent(taskId, 16, progress));
                    return;
                }

                // Order for subscribers: the finished event first, then the switch attempt, then
                // event 16; the switch's own result event is posted later from a main-thread task.
                BNEventCenter.getInstance().post(new VoiceDownloadEvent(taskId, eventType, progress));
                switchVoice(taskId);
                BNEventCenter.getInstance().post(new VoiceDownloadEvent(taskId, 16, progress));
            } else {
                // An event of type 2 for the cloud default package also clears the marker, so a
                // later finished download of that id takes the normal switching path.
                if (eventType == 2
                        && taskId.equals(BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "handleVoiceDownEvent 下载云端配置静默切换的语音包时如果发生中断");
                    }
                    BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE = "INVALID";
                }
                BNEventCenter.getInstance().post(new VoiceDownloadEvent(taskId, eventType, progress));
            }
        }
    }

    /**
     * 解压缩粤语包
     */
    private void handleYueChineseVoice(final String taskId, final int eventType, final int progress) {
        LogUtil.e(TAG, "handleYueChineseVoice taskId = " + taskId
                + ", curEvent = " + eventType
                + ", arg1 = " + progress);

        // Unpacking runs on a worker task; its callback moves to the main thread to show the
        // failure toast or to start the switch.
        BNWorkerCenter.getInstance().submitCallbackTask(new BNWorkerCallbackTask<String, Boolean>("handleYueChineseVoice", null) {
            @Override
            protected Boolean execute() {
                boolean ret = false;
                if ("2-204082".equals(taskId)) {
                    String path = VoiceHelper.getInstance().getVoiceSetPath(taskId, true);
                    ret = YueChineseTTs.unzip(path);
                    LogUtil.e("BNWorkerCenter", "YueChineseTTs.unzip -> " + ret + ", path = " + path);
                    if (!ret) {
                        //解压失败，执行清理操作
                        if (!StringUtils.isEmpty(path)) {
                            File f = new File(path);
                            //解压失败，删除旧的且不完整的文件夹
                            File parent = f.getParentFile();
                            // On a failed unpack the whole parent folder of the package file is
                            // deleted, but only when the file itself still exists; an IOException
                            // there is logged and the result stays false.
                            if (f.exists() && parent.exists()) {
                                try {
                                    FileUtils.del(parent.getAbsolutePath());
                                } catch (IOException e) {
                                    LogUtil.e("BNWorkerCenter", "FileUtils.delp -> " + e.toString());
                                }
                            }

                        }
                    }
                }
                return ret;
            }

            @Override
            public void callback(final Boolean result) {

                BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<Boolean, String>("handleYueChineseVoice-callback", result) {
                    @Override
                    protected String execute() {
                        if (!result) {

                            //解压失败
                            if (null != BNContextManager.getInstance().getApplicationContext()) {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getApplicationContext(), "粤语包解压失败");
                            }
                            return null;
                        } else {
                            // 执行切换操作
                            switchVoice(taskId);
                        }
                        return null;
                    }
                }, new BNWorkerConfig(100, 0));
            }
        }, new BNWorkerConfig(100, 0));
    }

    /**
     * 处理语音切换结果
     */
    public void onHandleVoiceDataSwitchResult(boolean vSuc) {
        // switchVoice and switchYueChineseVoice call this with false on their own failure paths.
        // The id and type are read from switchData, so it must run before another switch
        // overwrites that object.
        final boolean result = vSuc;
        final String taskId = switchData.taskId;
        // Listeners are told about every result, including the silent cloud-default case that
        // returns early below.
        notifyOuterSwitchComplete(taskId, vSuc);
        // 保存语音数据类型
        if (result) {
            // Each type is stored as the voice personality. Types other than 0 also store the task
            // id, fixed to "9999" for type 1, and getCurrentUsedTTSId reads these settings back.
            int type = switchData.type;
            LogUtil.e(TAG, "handleVoiceDataSwitchResult type:" + type + " taskId = " + taskId);
            switch (type) {
                case 0:
                    BNSettingManager.setVoicePersonality(0);
                    break;
                case 1:
                    BNSettingManager.setVoicePersonality(1);
                    BNSettingManager.setVoiceTaskId("9999");
                    break;
                case 2:
                    BNSettingManager.setVoicePersonality(2);
                    BNSettingManager.setVoiceTaskId(taskId);
                    break;
                case 3:
                    BNSettingManager.setVoicePersonality(3);
                    BNSettingManager.setVoiceTaskId(taskId);
                    break;
                case 4:
                    BNSettingManager.setVoicePersonality(4);
                    BNSettingManager.setVoiceTaskId(taskId);
                    break;
                case 5:
                    BNSettingManager.setVoicePersonality(5);
                    BNSettingManager.setVoiceTaskId(taskId);
                    break;

            }
            // Only type 4 passes the extra true flag; a null id is sent as "0".
            if (switchData.type == 4) {
                BNRouteGuider.getInstance().setSpecVoiceTaskId(taskId == null ? "0" : taskId, true);
            } else {
                BNRouteGuider.getInstance().setSpecVoiceTaskId(taskId == null ? "0" : taskId);
            }
        }
        // Silent case: a switch to the default voice while no cloud default id is set, or a switch
        // to the cloud default id, sets the marker to "INVALID" and returns before the main-thread
        // task, so no status event, toast or queued switch follows. For example,
        // handleCloudConfigDefaultVoice with an empty id sets the marker to null, switches to null
        // and ends here.
        if ((taskId == null && BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE == null)
                || (!StringUtils.isEmpty(taskId) && taskId.equals(BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE))) {
            LogUtil.e(TAG, "handleVoiceDataSwitchResult-> 云端控制替换默认语音包，切换之后不需要有提示！");
            BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE = "INVALID";
            return;
        }
        BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("handleVoiceDataSwitch" +
                "Result-" + getClass().getSimpleName(), null) {
            @Override
            protected String execute() {
                // Status 6 is posted on success and 7 on failure, with -1 as progress.
                int status = 7;
                if (result) {
                    status = 6;
                }
                BNEventCenter.getInstance().post(new VoiceDownloadEvent(taskId, status, -1));
                // The toast text is null when a non-null id has no downloaded info or no name.
                String toast = getToastString(result, taskId);
                if (result) {
                    BNSettingManager.setAutoSwitchJinShaTTS(false);
                    TipTool.onCreateToastDialog(com.baidu.navisdk.framework
                            .BNContextManager.getInstance().getApplicationContext(), toast);
                    //语音包切换成功播报
                    BNMapProxy.cancelXDPanel();
                    // On success the toast text is also spoken, after the current TTS output is
                    // stopped.
                    TTSPlayerControl.stopVoiceTTSOutput();
                    TTSPlayerControl.playXDTTSText(toast, 1);
                    LogUtil.e(TAG, "通知更多设置页刷新语音名称: BNEventCenter - post handleSwitchVoiceData() ," +
                            " CustomVoiceMessageBean");
                    // 触发当前语音名称变化
                    BNEventCenter.getInstance().post(new CustomVoiceMessageBean(0));
                } else {
                    TipTool.onCreateToastDialog(com.baidu.navisdk.framework.BNContextManager.getInstance().getApplicationContext(), toast);
                }
                LogUtil.e("BNWorkerCenter", "execute()");

                // The waiting queue is drained here, one entry after each reported result; the
                // head is only peeked, because switchVoice polls it itself.
                if (!mWaitingSwitchIdList.isEmpty()) {
                    String nextSwitchId = mWaitingSwitchIdList.peek();
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("BNWorkerCenter", "execute() switchWaitingVoice taskId is " + nextSwitchId);
                    }
                    switchVoice(nextSwitchId);
                }

                return null;
            }
        }, new BNWorkerConfig(100, 0));
    }

    /**
     * 获取当前使用的TTS Id
     */
    public String getCurrentUsedTTSId() {
        // Reverses the settings written by onHandleVoiceDataSwitchResult: personality 0 maps to
        // null for the default voice, 1 maps to "9999", and every other value maps to the stored
        // task id.
        int type = BNSettingManager.getVoicePersonality();
        String taskId = null;
        if (type == 0) {
            taskId = null;
        } else if (type == 1) {
            taskId = "9999";
        } else {
            taskId = BNSettingManager.getVoiceTaskId();
        }
        return taskId;
    }

    /**
     * A successful switch to a package whose name is N gives "N，设置成功", and a null id gives
     * "默认语音包，设置成功"; an unknown id or a blank name gives null.
     */
    private String getToastString(boolean vSuc, String taskId) {
        String hint;
        String suc = "，设置成功";
        String fail = "，设置失败";
        if (vSuc) {
            hint = suc;
        } else {
            hint = fail;
        }
        if (taskId == null) {
            return "默认语音包" + hint;
        } else {
            VoiceInfo voiceInfo = VoiceHelper.getInstance().getDownloadVoiceInfo(taskId);
            if (voiceInfo == null) {
                return null;
            } else {
                String name = voiceInfo.name;
                if (StringUtils.isEmpty(name)) {
                    return null;
                } else {
                    return name + hint;
                }
            }
        }
    }

    /**
     * 从Engine接口获取单个语音包信息
     */

    @Override
    public VoiceDownloadBean getVoiceInfoFromEng(String taskId) {
        VoiceDownloadBean downLoadData = new VoiceDownloadBean();
        // "putonghua99" is built in, so it is reported as complete at 100 without asking the
        // engine.
        if (TextUtils.equals(taskId, "putonghua99")) {
            downLoadData.setProgress(100);
            downLoadData.setStatus(4);
            return downLoadData;
        }
        VoiceDataStatus status = mDownloadController.getTaskDownStatusFromEngine(taskId);
        int remainTaskCount = mDownloadController.getDownTaskStatus(taskId);
        // Progress is the downloaded size over the total, times 100, truncated: 3,000,000 of
        // 12,000,000 gives 25. A total of 0 leaves progress at the bean's default.
        if (status.status == VoiceDataStatus.VOICE_DATA_DOWN_DOWNING) {
            int totleSize = (int) status.unTotalSize;
            int downloadsize = (int) status.unDwonloadSize;

            if (totleSize != 0) {
                int progress = (int) (((double) downloadsize / (double) totleSize) * 100.0);
                downLoadData.setProgress(progress);
            }
            // Status 1 is reported when getDownTaskStatus returns 1, otherwise 2; engine statuses
            // other than downloading or finished leave the bean as constructed.
            if (remainTaskCount == 1) {
                downLoadData.setStatus(1);
            } else {
                downLoadData.setStatus(2);
            }
        } else if (status.status == VoiceDataStatus.VOICE_DATA_DOWN_END) {
            downLoadData.setStatus(4);
            downLoadData.setProgress(100);
        }
        return downLoadData;
    }

    @Override
    public List<String> getDownloadWaitingList() {
        return mDownloadController.getTaskQueue();
    }

    /**
     * 从Engine接口获取已下载完成的语音包信息
     */
    @Override
    public List<VoiceItemDataBean> getDownloadedVoicesFromEng() {
        return mDownloadController.getDownloadedVoicesFromEng();
    }

    public List<String> getDownloadedIdList() {
        // "putonghua99" is added after the engine's ids, and only when the engine list is
        // non-null; a null list yields an empty result.
        List<String> downloadedIdList = new ArrayList<String>();
        List<VoiceItemDataBean> downloadedList = getDownloadedVoicesFromEng();
        if (downloadedList != null) {
            for (int i = 0; i < downloadedList.size(); i++) {
                downloadedIdList.add(downloadedList.get(i).getId());
            }
            downloadedIdList.add("putonghua99");
        }
        return downloadedIdList;
    }

    @Override
    public boolean isTaskDownloadFinish(String id) {
        boolean downloaded = false;
        VoiceDataStatus newStatus = new VoiceDataStatus();
        // Both the native call's return value and the status it fills in must agree that the task
        // finished.
        downloaded = JNIVoicePersonalityControl.sInstance.isTaskDowned(id, newStatus)
                && newStatus.status == VoiceDataStatus.VOICE_DATA_DOWN_END;
        return downloaded;
    }

    @Override
    public VoiceItemDataBean getNormalVoice() {
        // The default voice is described here with fixed values and marked as downloaded at 100.
        VoiceItemDataBean voice = new VoiceItemDataBean();
        voice.setName(JarUtils.getResources().getString(R.string.nsdk_string_voice_normal));
        voice.setId("putonghua99");
        voice.getAudition().setMp3("http://voice-cdn.example/base/online/20181212145303/F7.mp3");
        voice.setTag("百度地图持续为您导航");
        voice.setSize(22544384);
        voice.getDownload().setStatus(4);
        voice.getDownload().setProgress(100);
        return voice;
    }

    @Override
    public void setAutoUpdateVoice(boolean isAutoUpdate) {
        // The setting is saved first, then the engine is told to turn automatic updates on or off.
        BNSettingManager.setIsVoiceAutoUpdate(isAutoUpdate);
        JNIVoicePersonalityControl.sInstance.triggerUpdateVoiceData(isAutoUpdate);
    }

    @Override
    public ArrayList<VoiceInfo> getDownloadVoiceTask() {
        return mDownloadController.getDownloadVoiceTask();
    }

    /**
     * 请求语音信息并分享
     */
    @Override
    public VoiceInfo requestVoiceInfoAndShared(final String taskId) {
        // Returns the locally known info, or null when the share has to wait for
        // handleVoiceInfoResult; no request is issued here, only the id that marks the pending
        // share is stored.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestVoiceInfoAndShared-> taskId: " + taskId);
        }
        //如果已经包含该语音包，则直接请求分享
        VoiceInfo voiceInfo = VoiceHelper.getInstance().getVoiceInfo(taskId);
        if (voiceInfo != null) {
            //语音数据已经有了，直接调用分享
            shareVoice(voiceInfo);
            mSharedVoiceTaskId = null;
        } else {
            //先请求语音数据，请求语音数据之后再进行分享
            mSharedVoiceTaskId = taskId;
        }
        return voiceInfo;
    }

    /**
     * 分享语音包，请求语音信息接口成功之后，分享或者本地已经包含对应的语音数据
     */
    private void shareVoice(final VoiceInfo voiceInfo) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "shareVoice-> voiceInfo: " + (voiceInfo == null ? "null" : voiceInfo.toString()));
        }
        addKpi("voice_share");
        // Nothing is shared when no listener is set or no share data could be built, but the share
        // KPI is counted either way.
        ArrayList<VoiceShareData> shareDatas = VoiceHelper.getInstance().generateSharedData(voiceInfo);
        if (shareDatas != null && mVoiceShareListener != null) {
            mVoiceShareListener.share(shareDatas);
        }
    }

    @Override
    public void addVoiceDownloadListener(final VoiceDownloadListener listener) {
        mDownloadController.addVoiceDownloadListener(listener);
    }

    @Override
    public void removeVoiceDownloadListener(final VoiceDownloadListener listener) {
        mDownloadController.removeVoiceDownloadListener(listener);
    }

    @Override
    public void addVoiceSwitchListener(VoiceSwitchListener listener) {
        // Null and repeated listeners are ignored.
        if (listener != null && !mVoiceSwitchListeners.contains(listener)) {
            mVoiceSwitchListeners.add(listener);
        }
    }

    @Override
    public void removeVoiceSwitchListener(VoiceSwitchListener listener) {
        mVoiceSwitchListeners.remove(listener);
    }

    public void onBusinessVoiceRecommendShow() {
        RGNotificationController.getInstance().showBusinessVoiceRecommend();
    }

    private void createDebugParams() {
        BusinessActivityManager.getInstance().getModel().mIsShowVoiceNotification = true;
        BusinessActivityManager.getInstance().getModel().mVoiceDetailURL = "http://webpage.navi.example/static/webpage/voice_market_details_v2/?ypid=2-129798";
        BusinessActivityManager.getInstance().getModel().mVoiceIconURL = "https://img.example/timg?image&quality=80&size=b9999_10000&sec=1543048737876&di=11219e16f3f6f9e19bcfd532c179b5ba&imgtype=0&src=http%3A%2F%2Fupfile.example%2F2009pasdfasdfic2009s305985-ts%2F2016-8%2F201682021402862938.gif";
        BusinessActivityManager.getInstance().getModel().mVoiceMainTitle = "测试推荐语音包";
        BusinessActivityManager.getInstance().getModel().mVoiceSubTitle = "示例主播语音包";
        BusinessActivityManager.getInstance().getModel().mVoiceTaskId = "2-198583";
    }

    /**
     * 处理云端配置默认语音包下发
     */
    public void handleCloudConfigDefaultVoice(String taskId) {

        // Runs only while the default voice is in use, switches at most once per configured id,
        // and downloads the package first over Wi-Fi when needed; an empty id stands for the
        // default voice itself.
        if (taskId == null) {
            taskId = "";
        }

        // Any package already chosen, including "9999", blocks the cloud default.
        if (!StringUtils.isEmpty(getCurrentUsedTTSId())) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG + "-defaultVoice", "handleCloudConfigDefaultVoice-> 当前使用的不是普通话！,return");
            }
            return;
        }

        //清除所有切换标识
        if (!taskId.equals(BNSettingManager.getCloudDefaultTTSTaskId())) {
            BNSettingManager.setCloudDefaultTTSSwitched(false);
            BNSettingManager.setCloudDefaultTTSSwitchNotificationShow(false);
            BNSettingManager.setCloudDefaultTTSTaskId(taskId);
        }

        if (BNSettingManager.isCloudDefaultTTSSwitched()) {
            return;
        }

        //开始设置taskId
        BNVoiceParams.CLOUD_CONFIG_DEFAULT_VOICE = StringUtils.isEmpty(taskId) ? null : taskId;
        //判断语音包是否下载
        boolean isDownload = true;
        // An empty id needs no download and goes straight to the switch.
        if (!StringUtils.isEmpty(taskId)) {
            isDownload = isTaskDownloadFinish(taskId);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG + "-defaultVoice", "handleCloudConfigDefaultVoice-> isDownload= " + isDownload);
            }
        }
        // A missing package is downloaded only after the global package exists and only over
        // Wi-Fi, and the call returns without switching; handleVoiceDownEvent then skips the
        // automatic switch for this id, so the switch happens on a later call.
        if (!isDownload) {
            //英文包是否下载
            if (!isGlobalVoiceExist()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG + "-defaultVoice", "handleCloudConfigDefaultVoice-> 英文包未下载好之前不允许下载云端默认包!" +
                            " globeVoiceId= " + BNSettingManager.getNewGlobalVoiceTaskId());
                }
                return;
            }
            boolean isWifiConnected = NetworkUtils.isWifiConnected(
                    BNContextManager.getInstance().getApplicationContext());
            if (isWifiConnected) {
                // Calls the controller directly, so no voice_download KPI is sent, unlike the
                // public startDownload.
                mDownloadController.startDownload(taskId);
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG + "-defaultVoice", "handleCloudConfigDefaultVoice-> 当前是非wifi场景!");
                }
            }
            return;
        }
        // The switched flag is set only when switchVoice returns true, so a rejected or queued
        // switch is tried again on the next call.
        if (switchVoice(StringUtils.isEmpty(taskId) ? null : taskId)) {
            //云端控制更改默认语音包使用次数
            UserOPController.getInstance().add("3.12.1.8");
            BNSettingManager.setCloudDefaultTTSSwitched(true);
        }
    }

    /**
     * 判断基础英文包是否存在
     */
    private boolean isGlobalVoiceExist() {
        return null != mTTSFuncCallback && mTTSFuncCallback.isGlobalVoiceExist();
    }

    /**
     * 云端控制替换普通话包之后提示用户切换为语音包
     */
    public void showSwitchCloudVoiceGuide() {
        // Shows nothing while the default voice is in use, or when the current package has no info
        // or no name.
        String taskId = getCurrentUsedTTSId();
        if (taskId == null) {
            return;
        }
        final VoiceInfo voiceInfo = VoiceHelper.getInstance().getDownloadVoiceInfo(taskId);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showSwitchCloudVoiceGuide-> taskId= " + taskId
                    + ", realData= " + (voiceInfo == null ? "null" : voiceInfo.toString()));
        }
        if (voiceInfo == null || StringUtils.isEmpty(voiceInfo.name)) {
            return;
        }
        final String titleText = voiceInfo.name + "设置成功";
        // The notification is posted on the main thread after 5000 ms, and the shown flag is saved
        // only when show reports success.
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(new BNWorkerNormalTask<String, String>(getClass()
                .getSimpleName(), null) {
            @Override
            protected String execute() {
                LogUtil.e("voice_page", "showSwitchCloudVoiceGuide()->");
                boolean result = RGViewController.getInstance().newCommonNotification(
                        113).setPriority(100).setNotificationIcon(
                        BNStyleManager.getDrawable(R.drawable.nsdk_asr_normal)).setMainTitleText(
                        titleText).show();
                if (result) {
                    BNSettingManager.setCloudDefaultTTSSwitchNotificationShow(true);
                } else {
                    LogUtil.e("voice_page", "showSwitchCloudVoiceGuide()->result = false!");
                }
                return null;
            }
        }, new BNWorkerConfig(100, 0), 5000L);
    }

    /**
     * 检测当前使用的2-语音包，按云端配置加载或释放组合语音数据
     */
    public void checkCombineVoice() {
        // Reapplies the combined state of the current "2-" package against the cloud list: listed
        // ids load the sub data and store personality 4, other ids free it and store personality
        // 3.
        String taskId = getCurrentUsedTTSId();
        if (TextUtils.isEmpty(taskId)) {
            //taskId为空说明使用的是普通话，直接返回
            return;
        }

        if (!"2-".equals(taskId.substring(0, 2))) {
            //不是2-的语音包，直接返回
            return;
        }
        // 组合语音包处理
        String multiCloudTaskList = CloudlConfigDataModel.getInstance().mCommonConfig.mixVoiceIds;
        TTSFuncCallback listener = mTTSFuncCallback;

        // Uses the same substring test on mixVoiceIds as switchVoice and the same fallback sub
        // path for "2-159740"; no setting is saved unless the callback reports success.
        if (multiCloudTaskList != null && multiCloudTaskList.contains(taskId)) {
            switchData.taskId = taskId;
            switchData.subPath = VoiceHelper.getInstance().getVoiceSetPath(taskId, false);
            if (switchData.subPath == null && "2-159740".equals(switchData.taskId)) {
                switchData.subPath = "/BaiduMap/baiduvoicedata/1-00001.dat.tmp";
            }

            if (switchData.subPath != null && listener != null && listener.onLoadCustom(switchData)) {
                BNSettingManager.setVoicePersonality(4);
                BNRouteGuider.getInstance().setSpecVoiceTaskId(taskId == null ? "0" : taskId, true);
            }
        } else {
            // Only subPath is refreshed on this branch; switchData.taskId keeps whatever an
            // earlier switch left in it.
            switchData.subPath = VoiceHelper.getInstance().getVoiceSetPath(taskId, false);
            if (listener != null && listener.onFreeCustom(switchData)) {
                BNSettingManager.setVoicePersonality(3);
            }
        }
    }

    @Override
    public void addKpi(String eventStr) {
        // Uses "navi" as the entry value.
        addKpi(eventStr, "navi");
    }

    @Override
    public void addKpi(String eventStr, String voiceEnter) {
        BNCoreStat.getInstance().sendNaviStatistics(eventStr, voiceEnter);
    }

    @Override
    public boolean checkHasNewVoice() {
        boolean hasNewVoice = VoiceNewVoiceManager.checkHasNewVoice(VoiceNewVoiceManager.getNewVoiceInfoFromEng());
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkHasNewVoice-> hasNewVoice= " + hasNewVoice);
        }
        if (hasNewVoice) {
            UserOPController.getInstance().add("3.12.1.7", "1", null, null);
            BNSettingManager.setVoiceBtnNeedNewTag(true);
            // 设置更多入口为小红点样式
            BNSettingManager.setMoreBtnNeedNewTag(true);
        }
        return hasNewVoice;
    }

    public void dipose() {
        // Undoes the constructor's two registrations, and also removes the handler from
        // SDCardListener.
        VMsgDispatcher.unregisterMsgHandler(mHandler);
        BNEventCenter.getInstance().unregister(mNetworkChangeEvent);
        SDCardListener.unRegisterMessageHandler(mHandler);
    }

    /**
     * Pauses downloads on network changes: type 0 pauses all downloads with 261, type 1 also calls
     * pauseFullDoseDownload, both with 262, and other types change nothing.
     */
    private BNEventCenter.BNOnEvent mNetworkChangeEvent = new BNEventCenter.BNOnEvent() {
        @Override
        public void onEvent(Object intent) {
            if (intent instanceof NetworkChangeBean) {
                int netWorkType = ((NetworkChangeBean) intent).mNetworkType;
                LogUtil.e("voice_page", "NetworkChangeEvent-> " + netWorkType);
                if (netWorkType == 0) {
                    //无网络，暂停所有下载
                    mDownloadController.pauseAllDownload(261);
                } else if (netWorkType == 1) {
                    //流量暂停所有下载
                    mDownloadController.pauseAllDownload(262);
                    mDownloadController.pauseFullDoseDownload(262);
                }
            }
        }

        /**
         * 注册监听是必须过滤的事件名字，便于观察者模式查找事件
         */
        @Override
        public String getName() {
            return "NetworkChangeEvent";
        }
    };


}
