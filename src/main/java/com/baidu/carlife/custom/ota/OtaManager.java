/*
 * Drives the firmware over-the-air update flow for a connected device, and also sends two small
 * protobuf control messages over the SDK link. UpdateController reports through the listener
 * callbacks at the bottom. Each callback opens, updates or dismisses one of the lazily built
 * dialogs, and button clicks feed back into UpdateController (start or cancel a download) or into
 * pushFirmware, which streams the file through TransferManager. The singleton shares the context,
 * the device's reported firmware type and version, the controller and the dialogs. initContext
 * must run before any dialog is built, and checkVersion or checkForUpdate must run before
 * startUpdate or hasNewFirmware, because only those two create the controller.
 */
package com.baidu.carlife.custom.ota;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.carlife.R;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.custom.elhyf.update.UpdateController;
import com.baidu.galdera.custom.elhyf.dialog.CMProgressDialog;
import com.baidu.carlife.custom.elhyf.mydvr.DvrFileManager;
import com.baidu.carlife.custom.elhyf.mydvr.WeiXinShareManager;
import com.baidu.carlife.custom.elhyf.transfer.ConfigStore;
import com.baidu.galdera.custom.elhyf.transfer.TransferManager;
import com.baidu.galdera.protobuf.GalderaASRVersionMatchProto;
import com.baidu.galdera.protobuf.GalderaConnectTimeSyncProto;
import com.baidu.galdera.protobuf.GalderaTransferDataStartProto;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;

import java.util.TimeZone;

public class OtaManager implements UpdateController.UpdateListener {


	Context mContext;
	/**
	 * Type and version the device reported through checkVersion; pushFirmware only sends a file
	 * whose type matches and whose version is higher.
	 */
	String firmwareType;
	String firmwareVersion;
	
	UpdateController updateController;
	CommonDialog newVersionDialog;
	CommonDialog downloadedDialog;
	CommonDialog md5CheckDialog;
	CommonDialog md5FailDialog;

	CMProgressDialog downloadProgressDialog;
	CMProgressDialog pushProgressDialog;

	static OtaManager instance;

	public static OtaManager getInstance() {
		if (instance == null) {
			instance = new OtaManager();
		}
		return instance;
	}

	/**
	 * Stores the context used for every dialog and string lookup, then initialises the transfer,
	 * config, DVR file and share managers; the last three receive the application context rather
	 * than the given one.
	 */
	public void initContext(Context context) {
		this.mContext = context;
		TransferManager.getInstance().init(mContext);
		ConfigStore.getInstance().init(mContext.getApplicationContext());
		DvrFileManager.getInstance().init(mContext.getApplicationContext());
		WeiXinShareManager.getInstance().init(mContext.getApplicationContext());
	}

	public static void sendTimeSync() {
		// Socket 已断开
		if (!GaldeRaSdk.getInstance().isConnected()) {
			return;
		}

		// Local wall-clock seconds: epoch milliseconds plus the zone's raw offset (daylight saving
		// excluded), divided by 1000 and cast to int; in UTC+8 the offset adds 28,800,000 ms,
		// which is 28,800 seconds.
		int timeMillis = (int) ((System.currentTimeMillis() + TimeZone
				.getDefault().getRawOffset()) / 1000);
		GalderaConnectTimeSyncProto.GalderaConnectTimeSync.Builder builder = GalderaConnectTimeSyncProto.GalderaConnectTimeSync
				.newBuilder();
		builder.setTimeStamp(timeMillis);

		GalderaConnectTimeSyncProto.GalderaConnectTimeSync timeSync = builder
				.build();
		// Wraps the proto in a ConnectMessage whose length is its serialized size, then posts it
		// as an Android Message whose what is the service type and whose arg1 is 1001.
		ConnectMessage msg = new ConnectMessage(true);
		msg.setProtoMsg(timeSync);
		msg.setLength(timeSync.getSerializedSize());
		msg.setMsgType(65632);
		Message message = Message.obtain(null, msg.getServiceType(), 1001, 0,
				msg);
		GaldeRaSdk.getInstance().sendMessage(message);
	}

	public static void sendAsrVersionMatch() {
		// Socket 已断开
		if (!GaldeRaSdk.getInstance().isConnected()) {
			return;
		}

		// Same framing and connection guard as sendTimeSync, carrying a fixed ASR name and version
		// code 1 under its own message type.
		GalderaASRVersionMatchProto.GalderaASRVersionMatch.Builder builder = GalderaASRVersionMatchProto.GalderaASRVersionMatch
				.newBuilder();
		builder.setAsrName("UscAsr");
		builder.setVersionCode(1);
		GalderaASRVersionMatchProto.GalderaASRVersionMatch asrVersionMatch = builder
				.build();
		ConnectMessage msg = new ConnectMessage(true);
		msg.setProtoMsg(asrVersionMatch);
		msg.setLength(asrVersionMatch.getSerializedSize());
		msg.setMsgType(65634);
		Message message = Message.obtain(null, msg.getServiceType(), 1001, 0,
				msg);
		GaldeRaSdk.getInstance().sendMessage(message);
	}

	public void checkForUpdate() {
		if(updateController == null){
			updateController = new UpdateController(this);
		}
		updateController.startUpdate();
	}

	/**
	 * 检查更新
	 */
	public void checkVersion(String fType, String fVersion) {
		if (updateController == null) {
			updateController = new UpdateController(this);
		}
		this.firmwareType = fType;
		this.firmwareVersion = fVersion;
		updateController.checkVersion(this.firmwareType, this.firmwareVersion, false);
	}



	public void startUpdate() {
		// 已连接但设备未上报固件版本
		if (GaldeRaSdk.getInstance().isConnected()
				&& (firmwareVersion == null || "".equals(firmwareVersion))) {
			ToastUtil2.showToast(R.string.ota_low_version, Toast.LENGTH_SHORT);
		} else {
			updateController.startUpdate();
		}
	}

	public boolean hasNewFirmware() {
		// Needs updateController to exist already, so checkVersion or checkForUpdate must have
		// been called first.
		return updateController.hasNewVersion();
	}

	private void showNewVersionDialog(String version, long size) {
		if (newVersionDialog == null) {
			// Size is shown in MB: integer division to KB first, then float division, so 5,767,168
			// bytes becomes 5632 KB and then 5.5.
			newVersionDialog = new CommonDialog(mContext)
					.setTitleText(
							mContext.getString(R.string.ota_find_new_version,
									size / 1024 / 1024.0F)).setContentGravity(Gravity.CENTER)
					.setFirstBtnText(mContext.getString(R.string.alert_confirm))
							.setFirstBtnTextColorHighLight()
					.setSecondBtnText(R.string.alert_ignore);
					// These listeners take no call arguments, so binding them once at construction
					// is enough; confirm starts the download and shows the shared progress dialog
					// reset to 0.
					newVersionDialog.setOnFirstBtnClickListener(new ClickCallback() {

						@Override
						public void onClick() {
							updateController.startDownload(); // 开始下载
							if (downloadProgressDialog == null) {
								downloadProgressDialog = new CMProgressDialog(
										mContext);
							}
							downloadProgressDialog.setProgress(0);
							downloadProgressDialog
									.setTitle(mContext.getString(R.string.ota_title_downloading));
							DialogManager.getInstance().showDialog(
									downloadProgressDialog);
						}
					});
					newVersionDialog.setOnSecondBtnClickListener(new ClickCallback() {
						
						@Override
						public void onClick() {
							 updateController.cancelDownload();
						}
					});
		}
		// Dismissing a visible copy first lets the updated title and message be shown fresh.
		if (newVersionDialog.isShown()) {
			newVersionDialog.dismiss();
		}
		// When the network type equals 1, a line with the mobile-flow hint is appended in
		// parentheses.
		boolean is4G = AppInfo.getNetWorkType() == 1;
		String str4G = "";
		if(is4G){		
			str4G = "\n（" +  mContext.getString(R.string.module_music_mobile_flow_hint) + ")";
		}
		// The title is set again on every call because the builder only saw the size from the
		// first call.
		newVersionDialog.setTitleText(mContext.getString(R.string.ota_find_new_version,
				size / 1024 / 1024.0F));
		newVersionDialog.setContentMessage(version + "\n"+ mContext.getString(R.string.ota_is_download) + str4G);
		// Shown through DialogManager's delegate, while most of the other dialogs go through
		// DialogManager.showDialog directly.
		DialogManager.getInstance().getDelegate().showDialog(newVersionDialog);
	}

	private void showDownloadedDialog(final String fPath, final String fType,
			final String fVersion) {
		if (downloadedDialog == null) {
			downloadedDialog = new CommonDialog(mContext)
					.setTitleText(R.string.ota_new_version_downloaded)
					.setContentGravity(Gravity.CENTER)
					.setFirstBtnText(R.string.alert_confirm).setFirstBtnTextColorHighLight()
					.setSecondBtnText(R.string.alert_ignore);
		}
					// Rebound on every call, unlike the new-version dialog, so the confirm button
					// pushes the path, type and version from the latest download.
					downloadedDialog.setOnFirstBtnClickListener(new ClickCallback() {
						
						@Override
						public void onClick() {
								pushFirmware(fPath, fType, fVersion);
						}
					});
					downloadedDialog.setOnSecondBtnClickListener(new ClickCallback() {
						
						@Override
						public void onClick() {
                             updateController.cancelDownload();
						}
					});
		if (downloadedDialog.isShown()) {
			downloadedDialog.dismiss();
		}
		downloadedDialog.setContentMessage(mContext
				.getString(R.string.ota_already_download));
		DialogManager.getInstance().showDialog(downloadedDialog);
	}

	private void showMd5CheckDialog() {
		if (md5CheckDialog == null) {
			md5CheckDialog = new CommonDialog(mContext)
					.setTitleText(R.string.ota_title_md5_check)
					.setContentGravity(Gravity.CENTER);
		}
		if (md5CheckDialog.isShown()) {
			md5CheckDialog.dismiss();
		}
		// This dialog has no buttons; onDownloadComplete or onMd5CheckFailed dismisses it.
		md5CheckDialog.setContentMessage(R.string.ota_file_md5_check_start);
		DialogManager.getInstance().showDialog(md5CheckDialog);
	}

	private void showMd5FailDialog() {
		if (md5FailDialog == null) {
			md5FailDialog = new CommonDialog(mContext)
					.setTitleText(R.string.ota_title_md5_check)
					.setContentGravity(Gravity.CENTER)
					.setFirstBtnText(R.string.ota_file_re_download)
							.setFirstBtnTextColorHighLight()
					.setSecondBtnText(R.string.alert_cancel);
					// Retry dismisses this dialog, restarts the download and reopens the progress
					// dialog at 0, the same steps as confirming a new version.
					md5FailDialog.setOnFirstBtnClickListener(new ClickCallback() {
						
						@Override
						public void onClick() {
							 md5FailDialog.dismiss();
							 updateController.startDownload(); // 开始下载						
								if (downloadProgressDialog == null) {
									downloadProgressDialog = new CMProgressDialog(
											mContext);
								}
								downloadProgressDialog.setProgress(0);
								downloadProgressDialog
										.setTitle(mContext.getString(R.string.ota_title_downloading));
								DialogManager.getInstance().getDelegate().showDialog(downloadProgressDialog);
						}
					});
					md5FailDialog.setOnSecondBtnClickListener(new ClickCallback() {
						
						@Override
						public void onClick() {
							 md5FailDialog.dismiss();	
						}
					});
		}
		if (md5FailDialog.isShown()) {
			md5FailDialog.dismiss();
		}
		md5FailDialog.setContentMessage(R.string.ota_file_md5_check_failed);
		DialogManager.getInstance().showDialog(md5FailDialog);
	}

	private void pushFirmware(String fPath, final String fType,
			final String fVersion) {
		if (!GaldeRaSdk.getInstance().isConnected()) {
            ToastUtil2.showToast(R.string.usb_disconnected,
                    Toast.LENGTH_LONG);
			return;
		}

		// A firmware version must have been reported, because the comparison below needs the
		// device's current version.
		if (firmwareVersion == null || firmwareVersion.isEmpty()) {
            ToastUtil2.showToast(R.string.ota_low_version,
                    Toast.LENGTH_LONG);
			return;
		}

		// The versions are compared as integers. If parsing throws, the value not yet set stays 0:
		// old "12" with new "abc" gives 12 >= 0, so nothing is pushed.
		long oldV = 0L,newV = 0L;
		try {
			oldV = Integer.parseInt(firmwareVersion);
			newV = Integer.parseInt(fVersion);
		} catch (Exception e) {
		}
		// 升级固件必须版本号大于原来的版本号
		if (!firmwareType.equals(fType) || oldV >= newV) {
			return;
		}

		// One progress dialog is reused across pushes and reset to 0 each time.
		if (pushProgressDialog == null) {
			pushProgressDialog = new CMProgressDialog(mContext);
		}

		pushProgressDialog.setProgress(0);
		pushProgressDialog.setTitle(mContext
				.getString(R.string.ota_title_pushing));
		DialogManager.getInstance().showDialog(pushProgressDialog);

		// Transfer progress drives the dialog; completion or error shows a toast and closes the
		// dialog.
		TransferManager.getInstance().sendFile(
				fPath,
				GalderaTransferDataStartProto.GalderaTransferDataStart.DataType.Firmware,
				new TransferManager.TransferListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onProgress(int precent) {
						pushProgressDialog.setProgress(precent);
					}

					@Override
					public void onComplete() {
                        ToastUtil2.showToast(R.string.ota_send_success, Toast.LENGTH_LONG);
						pushProgressDialog.dismiss();
					}

					@Override
					public void onError() {
                        ToastUtil2.showToast(R.string.ota_send_fail, Toast.LENGTH_LONG);
						pushProgressDialog.dismiss();
					}

				});
	}

	/**
	 * Reports every stage of a photo transfer, including each progress step, as a toast rather
	 * than in a dialog.
	 */
	private void pushPhoto(String fPath) {
		TransferManager.getInstance().sendFile(
				fPath,
				GalderaTransferDataStartProto.GalderaTransferDataStart.DataType.Photo,
				new TransferManager.TransferListener() {
					@Override
					public void onStart() {
						ToastUtil2.showToast("Photo TransferData start!",
                                Toast.LENGTH_LONG);
					}

					@Override
					public void onProgress(int precent) {
						ToastUtil2.showToast(
								"Photo TransferData  " + precent + "%",
                                Toast.LENGTH_LONG);
					}

					@Override
					public void onComplete() {
						ToastUtil2.showToast("Photo TransferData success!",
                                Toast.LENGTH_LONG);
					}

					@Override
					public void onError() {
						ToastUtil2.showToast("Photo TransferData failed!",
                                Toast.LENGTH_LONG);
					}

				});
	}

	@Override
	public void onNewVersion(String version, long filesize) {
		showNewVersionDialog(version, filesize);
	}

	@Override
	public void onNetError(boolean manual) {
		// Network errors and no-update results are announced only when the callback flags them as
		// manual.
		if (manual) {
            ToastUtil2.showToast(R.string.ota_net_error);
		}
	}

	@Override
	public void onDownloadComplete(String firmwarePath, String firmwareType,
			String firmwareVersion) {
		// Closes whichever download or MD5 dialog exists before offering the push of the
		// downloaded file.
		if (downloadProgressDialog != null) {
			downloadProgressDialog.dismiss();
		}
		if (md5CheckDialog != null) {
			md5CheckDialog.dismiss();
		}
		showDownloadedDialog(firmwarePath, firmwareType, firmwareVersion);
	}

	@Override
	public void onDownloadFailed(int errcode) {
		// Closes the download progress dialog and shows the failure toast.
		downloadProgressDialog.dismiss();
        ToastUtil2.showToast(R.string.ota_download_fail);
	}

	@Override
	public void onNoNewVersion(boolean manual) {
		if (manual) {
            ToastUtil2.showToast(R.string.ota_no_find_new_version);
		}
	}

	@Override
	public void onMd5Checking() {
		// MD5 verification follows the download, so the progress dialog gives way to the
		// non-interactive check dialog.
		if (downloadProgressDialog != null) {
			downloadProgressDialog.dismiss();
		}
		showMd5CheckDialog();
	}

	@Override
	public void onMd5CheckFailed() {
		if (downloadProgressDialog != null) {
			downloadProgressDialog.dismiss();
		}
		// The check dialog is closed before the retry/cancel dialog replaces it.
		md5CheckDialog.dismiss();
		showMd5FailDialog();
	}

	@Override
	public void onDownloadProgress(int precent) {
		// Percent values from UpdateController go straight to the progress dialog opened by the
		// confirm or retry button.
		downloadProgressDialog.setProgress(precent);
	}

}
