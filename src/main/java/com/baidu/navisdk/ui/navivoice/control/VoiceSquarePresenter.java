/*
 * Drives the voice square page: it fetches the square list over signed HTTP, parses it, and hands
 * it to the view. It also routes item clicks (download, pause, resume, switch, delete, share) to
 * the VoiceAction, plays audition clips, and turns engine download and switch events into view
 * updates. isRequestNeting keeps a second list request from starting while one is in flight.
 * mCurrentPlayVoiceUrl links audition clicks, the clip download callbacks and player completion,
 * so a late callback for an item no longer selected is ignored. The constructor registers a
 * VoiceInfoEvent listener that only release() unregisters, so release() must be called when the
 * page goes away.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRFutureTripUtils;
import com.baidu.navisdk.ui.navivoice.VoiceXDInstructionsController;
import com.baidu.navisdk.ui.navivoice.abstraction.IVoiceSquareView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceAction;
import com.baidu.navisdk.ui.navivoice.abstraction.VoicePresenter;
import com.baidu.navisdk.ui.navivoice.listener.VoiceAuditionButtonOnClickListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceDownloadSwitchClickListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceInfoEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceSquareBean;
import com.baidu.navisdk.ui.navivoice.utils.MediaDownload;
import com.baidu.navisdk.ui.navivoice.utils.VoiceFileUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PackageUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpCenterHelper;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.http.center.BasicNameValuePair;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.vi.VDeviceAPI;
import com.baidu.navisdk.widget.media.MediaPlayerView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：语音广场Presenter
 * 请求数据、解析数据、下载与试听、状态控制、生命周期、错误处理
 */
public class VoiceSquarePresenter extends VoicePresenter {
    public static final String TAG = "voice_page-VoiceSquarePresenter";
    private IVoiceSquareView iView;
    /**
     * Set before the list request is sent and cleared in both the success and failure paths, so
     * requestNet() ignores calls until the current request has ended.
     */
    private boolean isRequestNeting = false;
    private MediaPlayerView mMediaPlayerView;
    private VoiceXDInstructionsController mVoiceXDInstructionsController;

    /**
     * Both beans are built by separate createFromJson calls on the same response; the first goes
     * to the view and the second is read only by containsInNet().
     */
    private VoiceSquareBean mVoiceSquareBean;
    private VoiceSquareBean mDeepCloneSquareBean;

    /**
     * Field initializers run before this body, so mGetVoiceInfoEvent is already built when it is
     * registered here.
     */
    public VoiceSquarePresenter(Context context, IVoiceSquareView view, VoiceAction action) {
        super(context, action);
        iView = view;
        // 广播监听数据来
        BNEventCenter.getInstance().register(mGetVoiceInfoEvent, VoiceInfoEvent.class);
        // 设置控制器
        mVoiceXDInstructionsController = new VoiceXDInstructionsController(action);
    }

    /**
     * 请求语音广场数据
     */
    public void requestNet() {
        LogUtil.e(TAG, "requesNet : isRequestNeting is " + isRequestNeting);
        // A repeated call while a request is pending returns without touching the view's loading
        // state.
        if(isRequestNeting)
            return;

        isRequestNeting = true;

        // 设置加载状态
        iView.enterLoadingState();

        // 设置请求参数
        String url = HttpURLManager.getInstance().getUsedUrl("iceSquareIndex");
        // A transport failure and a response whose errno is not 0 both end in onRequestDataFail,
        // which clears the in-flight flag.
        BNHttpCenter.getInstance().get(url
                , getHttpPrams()
                , new BNHttpTextResponseHandler() {
            @Override
            public void onFailure(int statusCod, String content, Throwable error) {
                onRequestDataFail(content);
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                isRequestNeting = false;
                LogUtil.e(TAG, content);
                // Starting at -1 means a body that is not JSON, or has no integer "errno", is
                // treated as a failure rather than a success.
                int errno = -1;
                try {
                    JSONObject object = new JSONObject(content);
                    errno = object.getInt("errno");
                } catch (JSONException e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "errno ! " + e.toString());
                        e.printStackTrace();
                    }
                }

                if (errno == 0) {
                    // 更改状态
                    iView.enterLoadingSuccessState();

                    // 解析json
                    mVoiceSquareBean  = VoiceSquareBean.createFromJson(content);
                    // Parsed a second time to fill mDeepCloneSquareBean, which answers
                    // containsInNet() lookups.
                    mDeepCloneSquareBean = VoiceSquareBean.createFromJson(content);

                    // 更新视图
                    iView.dataChanged(mVoiceSquareBean, getAction().getDownloadedVoicesFromEng());
                } else {
                    onRequestDataFail(content);
                }
            }
        }, null);
    }

    /**
     * Clearing the flag here is what allows a later requestNet() retry after a failure.
     */
    private void onRequestDataFail(String content) {
        isRequestNeting = false;
        // 更改状态
        LogUtil.e(TAG, content);
        iView.enterLoadingFailState();
    }

    /**
     * 请求参数
     * @return params
     */
    private HashMap<String, String> getHttpPrams() {
        List<BasicNameValuePair> prams = new ArrayList<>();
        try {
            prams.add(new BasicNameValuePair("os", "0"));

            prams.add(new BasicNameValuePair("osv", URLEncoder.encode(VDeviceAPI.getOsVersion(), "utf-8")));

            prams.add(new BasicNameValuePair("sv", URLEncoder.encode(PackageUtil.getVersionName(), "utf-8")));

            prams.add(new BasicNameValuePair("cuid", URLEncoder.encode(PackageUtil.getCuid(), "utf-8")));

            String city_name = GeoLocateModel.getInstance().getCurCityName();
            prams.add(new BasicNameValuePair("city_name", URLEncoder.encode(city_name, "utf-8")));

            // Stays 0 when there is no current district, so "cityid" is always sent.
            int cityid = 0;
            if (GeoLocateModel.getInstance().getCurrentDistrict() != null) {
                cityid = GeoLocateModel.getInstance().getCurrentDistrict().mId;
            }
            prams.add(new BasicNameValuePair("cityid", URLEncoder.encode("" + cityid, "utf-8")));
            prams.add(new BasicNameValuePair("mb", URLEncoder.encode("" + VDeviceAPI.getPhoneType(), "utf-8")));

            // 对排序后的参数签名
            String urlCoreParans = BNRRFutureTripUtils.sortSequenceWithAscendingOder(prams);
            // The signature is computed over the sorted string, so it depends on the pair values
            // and not on the order they were added in.
            String sgin = JNITrajectoryControl.sInstance.getUrlParamsSign(urlCoreParans);
            prams.add(new BasicNameValuePair("sign", sgin));

        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException(TAG, e);
                e.printStackTrace();
            }
        }
        return BNHttpCenterHelper.formatParams(prams);
    }

    /*************************************数据被广播事件来通知***********************************************/

    private BNEventCenter.BNOnEvent mGetVoiceInfoEvent = new BNEventCenter.BNOnEvent() {
        @Override
        public void onEvent(Object o) {
            // instanceof is already false for null, so this check only accepts VoiceInfoEvent
            // objects.
            if(o != null && o instanceof VoiceInfoEvent) {
                VoiceInfoEvent event = (VoiceInfoEvent)o;
                iView.dismissWaitingLoading();
                if (!event.succeed) {
                    getVoiceInfoFail();
                }
            }
        }

        @Override
        public String getName() {
            return "VoiceInfoEvent";
        }
    };
    /*************************************************************************************************/

    /******************************************语音广场点击item*******************************************/

    // 点击按钮回调
    public VoiceDownloadSwitchClickListener mDownloadSwitchListener = new VoiceDownloadSwitchClickListener() {
        @Override
        public void clickDownload(String url) {
            LogUtil.e(TAG, "clickDownload() : taskId =  " + url);
            UserOPController.getInstance().add("3.12.1.3",
                    iView.isInStartVoice() ? "3" : "1", "1", null);

            startDownload(url);
        }

        @Override
        public void clickPause(String url) {
            LogUtil.e(TAG, "clickPause() : taskId =  " + url);
            // Pause goes straight to the action and needs no network check.
            getAction().pauseDownload(url);
        }

        @Override
        public void clickResume(String url) {
            LogUtil.e(TAG, "clickResume() : taskId =  " + url);
            // Resume goes through startDownload, so it gets the same network and type-1 checks as
            // a fresh download.
            startDownload(url);
        }

        @Override
        public void clickSwitchVoice(String taskId) {
            LogUtil.e(TAG, "clickSwitchVoice() : taskId =  " + taskId);
            UserOPController.getInstance().add("3.12.1.3",
                    iView.isInStartVoice() ? "3" : "1","2", null);

            // This waiting dialog stays up until handleSwitchEvent dismisses it when the switch
            // result arrives.
            iView.showWaitingLoading("切换中...");
            getAction().switchVoice(taskId);
        }

        @Override
        public void clickDel(String taskId) {
            LogUtil.e(TAG, "clickDel() : taskId =  " + taskId);
            // Passes the same 3-or-1 mode value that the click tracking uses.
            iView.showDelDialog(taskId, iView.isInStartVoice() ? 3 : 1);
        }

        @Override
        public void clickShared(String taskId) {
            LogUtil.e(TAG, "clickShared()");
            UserOPController.getInstance().add("3.12.1.3",
                    iView.isInStartVoice() ? "3" : "1","4", null);
            if(!NetworkUtils.isNetworkAvailable(getContext())) {
                iView.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
                return;
            }
            shareVoice(taskId);
        }
    };

    /**
     * 判断任务是否在网络数据中
     */
    public boolean containsInNet(String taskId) {
        // Returns false until the first successful list response has been parsed.
        if(mDeepCloneSquareBean == null) {
            if(LogUtil.LOGGABLE)
                LogUtil.e(TAG,"containsInNet() error mDeepClone is null ");
            return false;
        } else {
            return mDeepCloneSquareBean.contains(taskId);
        }
    }

    public boolean isTaskDownloaded(String taskId){
        return getAction().isTaskDownloadFinish(taskId);
    }

    /**
     * 开始下载语音
     */
    private void startDownload(String taskId){
        // Clicks from the square use the source "navi"; downloadFromOpenApi passes "openapi".
        startDownload(taskId,"navi");
    }

    /**
     * 开始下载语音，特定语音包在非wifi下先弹窗提示
     */
    private void startDownload(String taskId, String source){
        if(!NetworkUtils.isNetworkAvailable(getContext())) {
            iView.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
            return;
        }

        // Task "9999" and ids starting with "2-", such as "2-abc" whose first two characters are
        // "2-", need network type 1; without it the view's WiFi dialog is shown and nothing is
        // queued.
        if("9999".equals(taskId) || ("2-").equals(taskId.substring(0, 2))) {
            if(!NetworkUtils.isTypeNetworkAvailable(getContext(), 1)) {
                iView.showWifiDialog(taskId);
                return;
            }
        }

        getAction().startDownload(taskId, source);
    }

    /**
     * 点击分享
     */
    private void shareVoice(String taskId) {
        // A null result means the share info is not ready yet, so a waiting dialog is shown; a
        // later VoiceInfoEvent dismisses it.
        if(getAction().requestVoiceInfoAndShared(taskId) == null) {
            iView.showWaitingLoading("正在获取分享信息...");
        }
    }

    /**
     * 获取配置信息失败
     */
    private void getVoiceInfoFail() {
        iView.refreshData();
        TipTool.onCreateToastDialog(getContext(), "获取配置信息失败");
    }

    /******************************************语音广场试听*******************************************/

    //试听按钮回调
    public VoiceAuditionButtonOnClickListener mAuditionListener = new VoiceAuditionButtonOnClickListener() {

        @Override
        public void clickStart(VoiceItemDataBean voiceData) {
            UserOPController.getInstance().add("3.12.1.3", iView.isInStartVoice() ? "3" : "1", "6", null);
            // The player is created lazily on the first audition tap.
            if(mMediaPlayerView == null) {
                // 初始化
                initMediaPlayer();
            }

            // Still null when there is no context, because initMediaPlayer then creates nothing.
            if(mMediaPlayerView == null) {
                if (LogUtil.LOGGABLE) LogUtil.e(TAG, "clickStart- initMediaPlayer初始化失败！");
                return;
            }

            if(!NetworkUtils.isNetworkAvailable(getContext())) { // 网络不可用
                iView.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
                return;
            }

            String audition = voiceData.getAudition().getSuitableAudio();
            if(!StringUtils.isEmpty(mCurrentPlayVoiceUrl) && !audition.equals(mCurrentPlayVoiceUrl)) {
                if (LogUtil.LOGGABLE) LogUtil.e(TAG, "clickStart- 停止正在播放的试听文件！");
                mMediaPlayerView.stop();
            }

            // The same URL as the current one means this item was paused by clickStop, so playback
            // resumes with status 2 instead of downloading again.
            if(!StringUtils.isEmpty(mCurrentPlayVoiceUrl) && audition.equals(mCurrentPlayVoiceUrl)) { // 之前有在播放的，就进行恢复操作
                if (LogUtil.LOGGABLE) LogUtil.e(TAG, "clickStart- 恢复试听！mCurrentPlayVoiceUrl= " + mCurrentPlayVoiceUrl);
                iView.updateItemAuditionStatus(2, audition);
                mMediaPlayerView.resume();

            } else {  // 没有播放
                if(!StringUtils.isEmpty(audition)) {
                    // Recorded before the download starts so that onSucceed can tell whether its
                    // URL is still the selected one; an empty audition URL leaves everything
                    // unchanged.
                    mCurrentPlayVoiceUrl = audition;
                    MediaDownload download = new MediaDownload();
                    download.downloadVoice(audition, mVoiceListeningDownloadListener);
                    if (LogUtil.LOGGABLE)
                        LogUtil.e(TAG, "clickStart- 开始下载试听文件！mCurrentPlayVoiceUrl= " + mCurrentPlayVoiceUrl);
                }
            }
        }

        @Override
        public void clickStop(VoiceItemDataBean voiceData) {
            if(mMediaPlayerView != null) {
                if (LogUtil.LOGGABLE) LogUtil.e(TAG, "clickStop- 暂停试听！mCurrentPlayVoiceUrl= " + mCurrentPlayVoiceUrl);
                mMediaPlayerView.pause();
            }
            // mCurrentPlayVoiceUrl is kept, so the next start on the same item takes the resume
            // branch.
            iView.updateItemAuditionStatus(3, mCurrentPlayVoiceUrl);
        }
    };

    private String mCurrentPlayVoiceUrl;

    /**
     * 下载试听文件回调
     */
    public MediaDownload.DownloadStateListener mVoiceListeningDownloadListener = new MediaDownload.DownloadStateListener() {

        @Override
        public void onStartDownload(String url) {
            if (LogUtil.LOGGABLE) LogUtil.e(TAG, "MediaDownload.DownloadState- onStartDownload， url= " + url);

            iView.updateItemAuditionStatus(1, url); // 下载中图标
        }

        @Override
        public void onSucceed(String url, String fileName) {
            // Plays only when the finished URL is still the current selection and a player exists.
            if(mMediaPlayerView != null && url.equals(mCurrentPlayVoiceUrl)) {
                if (LogUtil.LOGGABLE) LogUtil.e(TAG, "MediaDownload.DownloadState- onSucceed！开始播放");

                iView.updateItemAuditionStatus(2, url);
                mMediaPlayerView.play(fileName);
            } else {
                if (LogUtil.LOGGABLE) LogUtil.e(TAG, "MediaDownload.DownloadState- onSucceed！不是当前点击试听，抛弃播放");
            }
        }

        @Override
        public void onFailed(String url, String reMsg) {
            if (LogUtil.LOGGABLE) LogUtil.e(TAG, "MediaDownload.DownloadState- onFailed，" + " url= " + url);

            // Shows a toast, resets the icon to 0, and clears the current URL so the next tap
            // downloads the clip again.
            int errorTipResId = R.string.nsdk_string_rg_voice_load_url_fail;
            iView.showToast(JarUtils.getResources().getString(errorTipResId));
            iView.updateItemAuditionStatus(0, url); // 停止图标
            mCurrentPlayVoiceUrl = null;
        }
    };

    // 初始化
    private void initMediaPlayer() {
        if(getContext() != null) {
            mMediaPlayerView = new MediaPlayerView(getContext(), false, true);
            mMediaPlayerView.setPlayStatusListener(new MediaPlayerView.PlayStatusListener() {
                @Override
                public void onCompletion(String fileName) {
                    if(LogUtil.LOGGABLE) LogUtil.e(TAG, "onCompletion, filePath= " + fileName + ", mCurrentPlayVoiceUrl= " + mCurrentPlayVoiceUrl);
                    // 停止播放
                    if(mCurrentPlayVoiceUrl != null && VoiceFileUtils.equalsFileWithUrl(mCurrentPlayVoiceUrl, fileName)) {
                        mCurrentPlayVoiceUrl = null;
                    }
                    iView.updateItemAuditionStatus(0, null);
                }
            });
        }
    }

    /******************************************语音广场状态*******************************************/

    public void onResume() {

    }

    /**
     * Leaving the page stops and forgets any audition, so returning to it starts clips from a
     * fresh download.
     */
    public void onPause() {
        stopVoiceListening();
    }

    // 停止试听语音
    private void stopVoiceListening() {
        // Clearing the URL after stop makes the next clickStart download again rather than resume.
        if(mMediaPlayerView != null) { // 停止试听
            mMediaPlayerView.stop();
        }
        mCurrentPlayVoiceUrl = null;
        iView.updateItemAuditionStatus(0, null);
    }

    /**
     * The player is nulled after release, so a later audition tap would create a new one;
     * unregistering ends the event subscription made in the constructor.
     */
    public void release() {
        getAction().resetSharedVoiceTaskId();
        if(mMediaPlayerView != null) {
            mMediaPlayerView.release();
            mMediaPlayerView = null;
        }
        BNEventCenter.getInstance().unregister(mGetVoiceInfoEvent);
    }

    /**
     * Downloads at once when network type 1 is available or the user tapped download explicitly;
     * otherwise it hands the item's id, name and size to the controller's doResponse.
     */
    public void xdSeondResponse(VoiceItemDataBean voiceItemDataBean, boolean isClickDown) {
        if(voiceItemDataBean == null) {
            return;
        }
        if(NetworkUtils.isTypeNetworkAvailable(getContext(), 1) || isClickDown) {
            mVoiceXDInstructionsController.startDownload(voiceItemDataBean.getId(), voiceItemDataBean.getName());
        } else {
            mVoiceXDInstructionsController.doResponse(voiceItemDataBean.getId(), voiceItemDataBean.getName(), voiceItemDataBean.getSize());
        }
    }


    /**
     * Ignores an empty id and shows a toast when the id is already the voice in use. It switches
     * to the voice if it is already fully downloaded, and otherwise starts a download tagged
     * "openapi" through the same network checks as a click.
     */
    public void downloadFromOpenApi(String taskId){
        if(StringUtils.isEmpty(taskId)){
            return;
        }
        if(TextUtils.equals(VoiceHelper.getInstance().getCurrentUsedTTSId(),taskId)){
            iView.showToast("该语音包正在使用中");
            return;
        }
        if (getAction().isTaskDownloadFinish(taskId)) {
            getAction().switchVoice(taskId);
        } else {
            startDownload(taskId,"openapi");
        }
    }

    //是否下载过语音
    private boolean hasDownloadVoice = false;

    /**
     * status selects the event type, as the log messages name them: 0 idle, 1 progress update, 2
     * pause, 3 error, 4 finish, 5 start, 6 and 7 switch success and failure, 8 waiting. Status 16
     * only shows the switching dialog and 9 shows a load-failure toast with a refresh; any other
     * status does nothing. The meaning of info depends on status: progress, pause cause, error
     * type or start type.
     */
    public void handleVoiceDownEvent(String taskId, int status, int info) {
        switch (status) {
            case 0:
                LogUtil.e(TAG, "handleVoiceDownIdel taskId :" + taskId);
                if (iView != null) {
                    iView.refreshData();
                }
                break;
            case 1:
                LogUtil.e(TAG, "handleVoiceDownUpdate taskId :" + taskId
                        + " progress :" + info);
                if (iView != null) {
                    iView.updateItemDownloadStatus(taskId, status, info);
                }
                break;
            case 2:
                LogUtil.e(TAG, "handleVoiceDownPause taskId :" + taskId + " pauseCause :" + info);
                if (iView != null) {
//                  下载WIFI提示的问题
                    if (info == 262 || info == 261) {
                        iView.showToast(JarUtils.getResources().getString(R.string.nsdk_string_voice_downloading_not_wifi));
                    }
//                  下载失败问题
                    if (info == 263) {
                        iView.showToast(JarUtils.getResources().getString(R.string.nsdk_string_voice_downloading_failed));
                    }

//                  下载进度已为 0，
                    VoiceDownloadBean downloadBean = getAction().getVoiceInfoFromEng(taskId);
                    // A paused task with no progress is reported as status 0, so the item is shown
                    // as idle; otherwise it keeps status 2 with the engine's progress rather than
                    // info.
                    if (downloadBean.getProgress() == 0) {
                        iView.updateItemDownloadStatus(taskId, 0, downloadBean.getProgress());
                    } else {
                        iView.updateItemDownloadStatus(taskId, status, downloadBean.getProgress());
                    }
                }
                break;
            case 3:
                LogUtil.e(TAG, "handleVoiceDownError taskId :" + taskId + " errorType :" + info);
                if (iView != null) {
                    iView.showToast("下载错误");
                    iView.updateItemDownloadStatus(taskId, status, info);
                }
                break;
            case 4:
                LogUtil.e(TAG, "handleVoiceDownFinish taskId : " + taskId + " progress :" + info);
                if (iView != null) {
                    // Progress is forced to 100 rather than taken from info, and the finish is
                    // remembered for handleSwitchEvent.
                    iView.updateItemDownloadStatus(taskId, status, 100);
                }
                hasDownloadVoice = true;
                break;
            case 5:
                LogUtil.e(TAG, "handleVoiceDownStart taskId :" + taskId + " startType :" + info);
                if (iView != null) {
                    iView.updateItemDownloadStatus(taskId, status, info);
                }
                break;
            case 6:
                handleSwitchEvent(taskId, true);
                break;
            case 7:
                handleSwitchEvent(taskId, false);
                break;
            case 16:
                iView.showWaitingLoading("切换中...");
                break;
            case 8:
                LogUtil.e(TAG, "handleVoiceDownWaiting taskId : " + taskId);
                if (iView != null) {
                    VoiceDownloadBean downloadBean = getAction().getVoiceInfoFromEng(taskId);
                    // Waiting items show the progress the engine holds, not info.
                    iView.updateItemDownloadStatus(taskId, status, downloadBean.getProgress());
                }
                break;
            case 9:
                if (iView != null) {
                    iView.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_listener_load_fail));
                    iView.refreshData();
                }
                break;
        }
    }

    /**
     * A successful switch stops any audition before the list is refreshed. Every switch result
     * dismisses the waiting dialog opened by clickSwitchVoice or status 16.
     */
    public void handleSwitchEvent(String taskId, boolean succeed) {
        LogUtil.e(TAG, "handleSwitchEvent taskId= " + taskId + ", succeed= " + succeed);

        if (succeed) {
            stopVoiceListening();
        }

        if (iView != null) {
            iView.refreshData();
            iView.dismissWaitingLoading();
            // hasDownloadVoice is only ever set to true, so once any download has finished, every
            // later switch result shows the auto-update dialog.
            if (hasDownloadVoice)  {
                iView.showAutoUpdateDialog();
            }

        }
    }

    /**
     * 根据引擎数据更新语音的下载状态，等待中且无进度的设为等待，当前使用项设为已完成
     */
    public void updateVoiceStatusInfo(VoiceItemDataBean voiceData) {

        // Replaces the item's download info with the engine's, then adjusts its status. Example: a
        // queued item whose engine progress is 0 gets status 8, the waiting status that
        // handleVoiceDownEvent also uses; the voice now in use gets status 6 and progress 100.
        if(voiceData == null || TextUtils.isEmpty(voiceData.getId())) {
            return;
        }
        voiceData.setDownload(getAction().getVoiceInfoFromEng(voiceData.getId()));

        List<String> downloadWaitingVoice = getAction().getDownloadWaitingList();

        // Only an item found in the engine's waiting list can be changed to status 8 here.
        for(String id : downloadWaitingVoice) {
            if (TextUtils.equals(id, voiceData.getId())) {
                VoiceDownloadBean downloadingInfo = getAction().getVoiceInfoFromEng(id);
                int status = voiceData.getDownload().getStatus();
                if (downloadingInfo.getProgress() == 0) {
                    status = 8;
                }
                voiceData.getDownload().setStatus(status);
                voiceData.getDownload().setProgress(voiceData.getDownload().getProgress());
            }
        }

        // 检测是当前使用项
        String currentTTSId = VoiceHelper.getInstance().getCurrentUsedTTSId();
        // When no TTS id is in use, "putonghua99" is matched instead; an item with that id is then
        // marked 6 with progress 100.
        String defaultId = (currentTTSId == null ? "putonghua99" :currentTTSId);
        if(TextUtils.equals(defaultId, voiceData.getId())) {
            voiceData.getDownload().setStatus(6);
            voiceData.getDownload().setProgress(100);
        }
    }
}
