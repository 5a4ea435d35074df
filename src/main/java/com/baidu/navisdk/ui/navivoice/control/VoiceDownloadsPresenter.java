/*
 * Backs a list of downloaded voice packs: it builds the rows, handles the switch, share and delete
 * clicks, and plays short audition clips for each row. To play a clip, it downloads the audio
 * through MediaDownload and then plays it in one shared MediaPlayerView. mCurrentPlayVoiceUrl
 * links the click handler, the download callbacks and the player's completion callback, so each of
 * them can tell whether a result still belongs to the latest click. The constructor registers a
 * VoiceInfoEvent handler, and release() must be called to unregister it and free the player.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.ui.navivoice.BNVoiceParams;
import com.baidu.navisdk.ui.navivoice.abstraction.IVoiceDownloadsView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceAction;
import com.baidu.navisdk.ui.navivoice.abstraction.VoicePresenter;
import com.baidu.navisdk.ui.navivoice.listener.VoiceAuditionButtonOnClickListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceDownloadSwitchClickListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceInfoEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.utils.MediaDownload;
import com.baidu.navisdk.ui.navivoice.utils.VoiceFileUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.widget.media.MediaPlayerView;

import java.util.Iterator;
import java.util.List;

public class VoiceDownloadsPresenter extends VoicePresenter{
  public static final String TAG = "voice_page-VoiceDownloadsPresenter";
  /**
   * View that receives every refresh, dialog, toast and audition-status update; it is used without
   * null checks outside handleSwitchEvent and handleVoiceDownEvent.
   */
  private IVoiceDownloadsView iView;
  /**
   * 当前媒体播放对象
   */
  private MediaPlayerView mMediaPlayerView;
  /**
   * 当前播放语音包URL
   */
  private String mCurrentPlayVoiceUrl;
  public VoiceDownloadsPresenter(Context context, IVoiceDownloadsView iView, VoiceAction action) {
    super(context,action);
    this.iView = iView;
    // Stays registered until release(); share results come back through this handler.
    BNEventCenter.getInstance().register(mGetVoiceInfoEvent,VoiceInfoEvent.class);
  }
  /**
   * Returns null when the engine returns no list.
   */
  public List<VoiceItemDataBean> getData(){

    List<VoiceItemDataBean> voices = getAction().getDownloadedVoicesFromEng();
    if(voices != null) {
      Iterator<VoiceItemDataBean> iterator = voices.iterator();
      while (iterator.hasNext()) {
        VoiceItemDataBean bean = iterator.next();
        // Removes the global-voice entry, matched either by the stored task id or by its name,
        // then puts the normal voice first. For example, [A, global, B] becomes [normal, A, B].
        if (bean != null && (TextUtils.equals(bean.getId(),
                BNSettingManager.getNewGlobalVoiceTaskId()) || TextUtils.equals(bean.getName(), BNVoiceParams.GLOBAL_NAME))) {
          iterator.remove();
        }
      }
      voices.add(0, getAction().getNormalVoice());
    }
    // 当前正在使用的音包，状态设为使用中，进度设置为100%
    String id = VoiceHelper.getInstance().getCurrentUsedTTSId();
    // With nothing in use, the "putonghua99" row is the one marked as current.
    if (id == null){
      id = "putonghua99";
    }
    if(voices != null) {
      for (VoiceItemDataBean item : voices) {
        if (!TextUtils.equals(item.getId(), "putonghua99")) {
          // Rows with no audition audio get a URL from the square lookup, which skips the
          // "putonghua99" row.
          if (TextUtils.isEmpty(item.getAudition().getSuitableAudio())) {
            String auditionUrl = iView.getAuditionUrlFromSquare(item.getId());
            item.getAudition().setMp3(auditionUrl);
          }
        }
        if (TextUtils.equals(id, item.getId())) {
          item.getDownload().setStatus(6);
          item.getDownload().setProgress(100);
        }
      }
    }
    return voices;
  }

  public void onResume() {

  }


  /**
   * 切换语音事件
   * @param taskId
   * @param status
   */
  public void handleSwitchEvent(String taskId,int status){
    LogUtil.e("voice_page-VoiceDownloadsPresenter", "handleSwitchEvent : taskId = " + taskId + ", status = " + status);
    // Status 6 stops any audition playing. Every status refreshes the list and dismisses the
    // waiting dialog shown by clickSwitchVoice.
    if (status == 6){
      stopVoiceListening();
    }
    if(iView != null){
      iView.refreshData();
      iView.dismissWaitingLoading();
    }
  }
  /**
   * 语音包下载状态
   * @param taskId
   * @param status
   * @param progress
   */
  public void handleVoiceDownEvent(String taskId,int status,int progress){
    // Statuses 4 and 0 only refresh the list, and 16 shows the switching dialog; any other status
    // is ignored.
    if(status == 4){
      LogUtil.e("voice_page-VoiceDownloadsPresenter","handleVoiceDownEventFinish : taskId = " + taskId
              + " progress = " + progress);
      if(iView != null){
        iView.refreshData();
      }
    }
    else if (status == 0){
      LogUtil.e("voice_page-VoiceDownloadsPresenter","handleVoiceDownEventIdle :  taskid = " + taskId
              + "progress = " + progress);
      if(iView != null){
        iView.refreshData();
      }
    }
    else if (status == 16){
      if(iView != null){
        iView.showWaitingLoading("切换中...");
      }
    }
  }

  /**
   * 分享
   * @param taskId
   */
  private void shareVoice(String taskId){
    VoiceInfo event = getAction().requestVoiceInfoAndShared(taskId);
    // A null result means the info is not ready, so a waiting dialog is shown; mGetVoiceInfoEvent
    // dismisses it when the event arrives.
    if(event == null){
      iView.showWaitingLoading("正在获取分享信息...");
    }
  }

  public void onPause() {
    stopVoiceListening();
  }

  /**
   * Clearing the URL makes the next clickStart download again instead of resuming.
   */
  private void stopVoiceListening(){
    mCurrentPlayVoiceUrl = null;
    if(mMediaPlayerView != null) {
      mMediaPlayerView.stop();
    }
    iView.updateItemAuditionStatus(0, null);
  }

  /**
   * After this the player is null, so a later clickStart would build a new one.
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
   * 获取语音包Info 失败
   */
  private void getVoiceInfoFail() {
    iView.refreshData();
    TipTool.onCreateToastDialog(getContext(),"获取配置信息失败");
  }

  /**
   * 试听点击开始监听器
   */
  public VoiceAuditionButtonOnClickListener mAuditionListener = new VoiceAuditionButtonOnClickListener() {

    @Override
    public void clickStart(VoiceItemDataBean itemBean) {
      UserOPController.getInstance().add("3.12.1.3", "2", "6", null);
      // The player is created lazily on the first audition click and reused after that.
      if (mMediaPlayerView == null) {
        initMediaPlayer();
      }

      if (mMediaPlayerView == null) {
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG,"clickStart- initMediaPlayer初始化失败！");
        }

        return;
      }

      // Checked before touching mCurrentPlayVoiceUrl, so an offline click leaves the audition
      // state unchanged.
      if (!NetworkUtils.isNetworkAvailable(getContext())) {
        iView.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
        return;
      }

      String url = itemBean.getAudition().getSuitableAudio();

      // 播放新音频时，先停止正在播放的音频
      if (!StringUtils.isEmpty(mCurrentPlayVoiceUrl) && !url.equals(mCurrentPlayVoiceUrl)) {
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG,"clickStart- 停止正在播放的试听文件！");
        }

        mMediaPlayerView.stop();
      }

      // 如果之前已经下载过，直接接着播放
      if (!StringUtils.isEmpty(mCurrentPlayVoiceUrl) && url.equals(mCurrentPlayVoiceUrl)) {
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG,"clickStart- 恢复试听！mCurrentPlayVoiceUrl= " + mCurrentPlayVoiceUrl);
        }

        iView.updateItemAuditionStatus(2, mCurrentPlayVoiceUrl);
        mMediaPlayerView.resume();
        return;
      }

      // 之前没有下载过试听包，现下载试听文件
      if (!StringUtils.isEmpty(url)) {
        // Set before the download starts, so onSucceed can drop a download that finishes after
        // another row was clicked.
        mCurrentPlayVoiceUrl = url;
        MediaDownload mediaDownload = new MediaDownload();
        mediaDownload.downloadVoice(url, mVoiceListeningDownloadListener);

        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG,"clickStart- 开始下载试听文件！mCurrentPlayVoiceUrl= " + mCurrentPlayVoiceUrl);
        }
      }
    }

    @Override
    public void clickStop(VoiceItemDataBean itemBean) {
      if (mMediaPlayerView != null) {
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG,"clickStop- 暂停试听！mCurrentPlayVoiceUrl= " + mCurrentPlayVoiceUrl);
        }

        // Pause keeps mCurrentPlayVoiceUrl, so the next clickStart on the same row takes the
        // resume branch.
        mMediaPlayerView.pause();
      }
      iView.updateItemAuditionStatus(3, mCurrentPlayVoiceUrl);
    }
  };


  /**
   * 语音包 下载 点击  监听器
   */
  public VoiceDownloadSwitchClickListener mDownloadListener = new VoiceDownloadSwitchClickListener() {

    @Override
    public void clickDownload(String taskId) {
    }

    @Override
    public void clickPause(String taskId) {
    }

    @Override
    public void clickResume(String taskId) {
    }

    @Override
    public void clickSwitchVoice(String taskId) {
      UserOPController.getInstance().add("3.12.1.3",
              "2",
              "2",
              null);
      // The dialog stays up until handleSwitchEvent dismisses it.
      iView.showWaitingLoading("切换中...");
      getAction().switchVoice(taskId);
    }

    @Override
    public void clickDel(String taskId) {
      iView.showDelDialog(taskId,2);

    }

    @Override
    public void clickShared(String taskId) {
      UserOPController.getInstance().add("3.12.1.3",
              "2",
              "4",
              null);
      shareVoice(taskId);
    }
  };

  public MediaDownload.DownloadStateListener mVoiceListeningDownloadListener = new MediaDownload.DownloadStateListener() {

    @Override
    public void onStartDownload(String url) {
      if (LogUtil.LOGGABLE) {
        LogUtil.e(TAG,"MediaDownload.DownloadState- onStartDownload， url= " + url);
      }

      // Audition status codes used here: 1 while the download starts, 2 while playing, 3 after a
      // pause and 0 when reset.
      iView.updateItemAuditionStatus(1, url);
    }

    @Override
    public void onSucceed(String url, String filePath) {
      // Plays only if the finished URL is still the latest click. If X is clicked and then Y, X's
      // download ends here unplayed.
      if (mMediaPlayerView != null && url.equals(mCurrentPlayVoiceUrl)) {
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG,"MediaDownload.DownloadState- onSucceed！开始播放");
        }

        // 首次下载好的文件立即播放
        iView.updateItemAuditionStatus(2, url);
        mMediaPlayerView.play(filePath);
      } else {
        if (LogUtil.LOGGABLE) {
          LogUtil.e(TAG,"MediaDownload.DownloadState- onSucceed！不是当前点击试听，抛弃播放");
        }
      }
    }

    @Override
    public void onFailed(String url, String filePath) {
      if (LogUtil.LOGGABLE) {
        LogUtil.e(TAG,"MediaDownload.DownloadState- onFailed， url= " + url);
      }

      iView.showToast(JarUtils.getResources().getString(R.string.nsdk_string_rg_voice_load_url_fail));
      iView.updateItemAuditionStatus(0, url);
      // Clearing the URL lets a retry on the same row start a new download.
      mCurrentPlayVoiceUrl = null;
    }


  };

  private void initMediaPlayer() {

    if(getContext() != null) {
      // Stays null when there is no context, and clickStart returns early in that case.
      mMediaPlayerView = new MediaPlayerView(getContext(), false, true);
      mMediaPlayerView.setPlayStatusListener(new MediaPlayerView.PlayStatusListener() {
        @Override
        public void onCompletion(String localpath) {
          if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG,"onCompletion, filePath= " + localpath
                    + ", mCurrentPlayVoiceUrl= " + mCurrentPlayVoiceUrl);
          }

          // Clears the URL only when the finished file belongs to it. A clip left over from an
          // earlier click does not wipe out the newer selection, but every row's status is still
          // reset to 0.
          if (mCurrentPlayVoiceUrl != null
                  && VoiceFileUtils.equalsFileWithUrl(mCurrentPlayVoiceUrl, localpath)) {
            mCurrentPlayVoiceUrl = null;
          }

          iView.updateItemAuditionStatus(0, null);
        }
      });
    }
  }

  private BNEventCenter.BNOnEvent mGetVoiceInfoEvent = new BNEventCenter.BNOnEvent() {

    @Override
    public void onEvent(Object event) {
      // Any VoiceInfoEvent closes the share waiting dialog. A failure also refreshes the list and
      // shows a toast.
      if (event != null && event instanceof VoiceInfoEvent) {
        VoiceInfoEvent voiceInfoEvent = (VoiceInfoEvent)event;
        iView.dismissWaitingLoading();
        if (!voiceInfoEvent.succeed) {
          getVoiceInfoFail();
        }
      }
    }

    @Override
    public String getName() {
      // Name under which the event center knows this handler.
      return "VoiceInfoEvent";
    }

  };

}
