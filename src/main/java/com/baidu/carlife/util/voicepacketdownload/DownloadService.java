/*
 * A bound service whose binder lets a client start or pause voice packet downloads through
 * DownloadManager2 and watch their progress. One internalObserver is registered for each observed
 * packet id. It forwards every callback to the single client observer currently set, then does its
 * own work: progress and pause notifications, remembering packets that hit network failures, and
 * on finish recording the packet's order and switching the TTS voice to it. configStore, created
 * in onCreate, holds the order list and the path-to-id entries.
 */
package com.baidu.carlife.util.voicepacketdownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.fragment.BroadcastVoiceFragment;
import com.baidu.galdera.model.VoicePacketModel;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import com.baidu.galdera.util.voicepacketdownload.VoiceDownloadNotifier;
import com.baidu.galdera.util.voicepacketdownload.VoicePacketConfig;
import com.baidu.galdera.util.voicepacketdownload.VoicePacketTTSSwitcher;
import com.baidu.carlife.util.DeviceUtil2;
import com.baidu.che.codriver.ui.control.VoiceMainController;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadService extends Service{

    /**
     * Null until onCreate runs; recordVoiceOrder and onFinish read and write it.
     */
    PreferenceStore configStore;

    private DownloadBinder binder = new DownloadBinder();
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public class DownloadBinder extends Binder{
	    /**
	     * Only one client observer is held, so observe replaces it for every id already
	     * registered; callbacks for all ids go to the latest one.
	     */
	    private DownloadObserver observer;
        /**
         * This id is applied from the model through applyVoicePacket, while every other id is
         * switched by its .dat path.
         */
        private static final String YUE_YU_VOICE_ID = "2-204082";
        private static final String VOICE_ORDER_KEY = "voiceorder";

        private final String voicePacketDir;

        public DownloadBinder(){
            voicePacketDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "BaiduGaldera"
                    + File.separator + "VoicePackets";
        }

        public DownloadService getService(){
            return DownloadService.this;
        }

        /**
         * The same internalObserver is always registered. Calling observe again for an id that is
         * already registered only swaps the client observer it forwards to.
         */
        public void observe(VoicePacketModel model, DownloadObserver observer) {
            this.observer = observer;
            DownloadManager2.getInstance().registerObserver(model.id, internalObserver);
		}

        public void clearObserver() {
            this.observer = null;
        }

        public void toggleDownload(VoicePacketModel model){
            DownloadManager2.getInstance().toggleDownload(model);
        }

        /**
         * Stores ids joined by '#', newest first, with a '#' after each id. Example: stored "a#b#"
         * and finished "c" give "c#a#b#". On an empty store, split yields one empty entry, so the
         * result is "c##". An id already in the list keeps its place.
         */
        public void recordVoiceOrder(VoicePacketModel model) {

            String idOrder = (String) configStore.get(VOICE_ORDER_KEY, "");
            String[] idArray = idOrder.split("#");
            List<String> voiceOrder = new ArrayList<>(Arrays.asList(idArray));

            if(!voiceOrder.contains(model.id)) {
                voiceOrder.add(0, model.id);
            }

            String jsonStr = "";
            for(String voiceId: voiceOrder){
                jsonStr = jsonStr + voiceId +"#";
            }
            configStore.put(VOICE_ORDER_KEY, jsonStr);
        }

        private DownloadObserver internalObserver = new DownloadObserver(){

            @Override
            public void onNetException(VoicePacketModel model) {
                if (observer != null) {
                    observer.onNetException(model);
                }
                // The contains check uses the model's equals, so the same packet is listed at most
                // once by that test.
                if (!BroadcastVoiceFragment.mNetExceptionVoicePacketList.contains(model)) {
                    BroadcastVoiceFragment.mNetExceptionVoicePacketList.add(model);
                }
            }

            @Override
            public void onStart(VoicePacketModel model) {
                if (observer != null) {
                    observer.onStart(model);
                }
            }

            @Override
            public void onProgress(VoicePacketModel model) {
                if (observer != null) {
                    observer.onProgress(model);
                }

                DecimalFormat df = new DecimalFormat("0.00");
                int progress = model.getProgress();
                // Counts tasks still in DownloadManager2's map, including the one reporting this
                // progress.
                int uncompletedNum = DownloadManager2.getInstance().getTaskCount();

                if(DeviceUtil2.isChineseLanguage()) {
                    VoiceDownloadNotifier.getInstance().updateProgressNotification(progress,
                            "正在下载" + model.name + "(" +
                                    "未下载" + uncompletedNum + "个" + ")");
                }else {
                    VoiceDownloadNotifier.getInstance().updateProgressNotification(progress,
                            "Downloading " + VoicePacketConfig.getVoiceDisplayName(model) + "(" +
                                    uncompletedNum + " not downloaded" + ")");
                }
            }

            @Override
            public void onStop(VoicePacketModel model) {
                if (observer != null) {
                    observer.onStop(model);
                }

                // Integer math on currentSize and size; for example, 400 of 1000 bytes gives 40.
                int percent = (int) ((model.currentSize*100)/model.size);
                int uncompletedNum = DownloadManager2.getInstance().getTaskCount();
                if(DeviceUtil2.isChineseLanguage()) {
                    VoiceDownloadNotifier.getInstance().updateProgressNotification(percent, "下载已暂停(未完成"
                            + uncompletedNum + "个" + ")");
                }else {
                    VoiceDownloadNotifier.getInstance().updateProgressNotification(percent,  "Downloading has been suspended" +
                            "(" + uncompletedNum + " not finished" + ")");
                }
            }

            @Override
            public void onFinish(VoicePacketModel model) {
                if (observer != null) {
                    observer.onFinish(model);
                }
                // The notification is cancelled and the order recorded before the dialog check, so
                // both happen even when the voice switch is skipped.
                VoiceDownloadNotifier.getInstance().cancelDownloadNotification();

                recordVoiceOrder(model);

                // 语音对话框显示时不切换语音包
                if(VoiceMainController.getInstance().isDialogShowing()){
                    return;
                }

                // TTS is stopped before either switch. For path-based packets, the path-to-id
                // entry is stored before switchVoicePacket is called.
                if(model.id.equals(YUE_YU_VOICE_ID)){
                    NavEngine.getInstance().stopTTS();
                    VoicePacketTTSSwitcher.getInstance().applyVoicePacket(model);
                }else {
                    String path = voicePacketDir + File.separator + model.id + ".dat";
                    configStore.put(path, model.id);
                    NavEngine.getInstance().stopTTS();
                    VoicePacketTTSSwitcher.getInstance().switchVoicePacket(path, null, null);
                }
            }

            @Override
            public void onError(VoicePacketModel model) {
                if (observer != null) {
                    observer.onError(model);
                }
            }

            @Override
            public void onDelete(VoicePacketModel model) {
                if (observer != null) {
                    observer.onDelete(model);
                }
            }

            @Override
            public void onPrepare(VoicePacketModel model) {
                if (observer != null) {
                    observer.onPrepare(model);
                }
            }
        };
	}

    @Override
	public void onCreate() {
		super.onCreate();
        configStore = new PreferenceStore("BroadcastVoice", GaldeRaContext.getInstance());
        if(GaldeRaSdk.getInstance().needsVivoWorkaround()) {
            return;
        }
		//版本不低于O时，以前台服务运行
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = "DOWNLOAD_SERVICE";
			String channelName = "DOWNLOAD_SERVICE";

			NotificationChannel chan = new NotificationChannel(channelId,
					channelName, NotificationManager.IMPORTANCE_DEFAULT);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(chan);

			Notification.Builder builder = new Notification.Builder(this, channelId)
					.setContentTitle(CommonParams.getAppNotificationTitle())
					.setContentText(CommonParams.getAppNotificationText());
			Notification notification = builder.build();
			startForeground(CommonParams.getAppNotificationId(), notification);
		}
	}
}
