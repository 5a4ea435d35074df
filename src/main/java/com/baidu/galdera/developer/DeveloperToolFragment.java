/*
 * Developer tool screen that shows device identifiers, switches global debug flags and starts a
 * log upload. onViewCreated binds every view, then initView fills in the identifier texts and
 * wires the listeners. The toggles write directly into static flags on ProtocolFlags, CommonParams
 * and LogUtil, or into the VideoRecorder and LogUtil2 singletons, so their effect reaches the
 * whole process and outlives this fragment. Long-pressing any identifier copies the same combined
 * text from buildDeviceInfo. The upload entry stays disabled from a successful upload start until
 * uploadCallback reports success or failure.
 */
package com.baidu.galdera.developer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.message.ImeiStore;
import com.baidu.galdera.core.message.ProtocolFlags;
import com.baidu.galdera.core.screen.video.VideoRecorder;
import com.baidu.galdera.techain.TechainManager;
import com.baidu.carlife.util.DeviceInfo;
import com.baidu.galdera.util.Md5Util;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.iov.log.net.callback.UpLoadProgressCallBack;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navisdk.util.common.LogUtil;

public class DeveloperToolFragment extends ContentFragment {

    private boolean isShowing = false;


    private View mLeftBack;
    private TextView mTitleView;
    private TextView channelNumberView;
    private TextView cuidView;
    private TextView imeiView;
    private TextView pushIdView;
    private View uploadLogView;
    /**
     * Shown only while an upload is running. It is also the view whose post() brings callback
     * results back onto the UI thread.
     */
    private ProgressBar uploadProgress;
    private ToggleButton naviToggle;
    private ToggleButton velocityToggle;
    private ToggleButton debugLogToggle;
    private ToggleButton recordToggle;
    private ToggleButton debugLogSizeToggle;
    private ToggleButton screenLogToggle;
    private ToggleButton audioLogToggle;
    private ToggleButton bleScanToggle;

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // The layout is inflated with no parent, and view lookups wait until onViewCreated.
        View rootView = inflater.inflate(R.layout.fragment_developer_tool, null);
        return rootView;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateStyle(boolean bNightMode) {

    }

    @Override
    protected void onUpdateOrientation(int ori) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Every field must be bound before initView runs, because initView dereferences all of
        // them.
        mTitleView = view.findViewById(R.id.title);
        channelNumberView = view.findViewById(R.id.tv_channel_number);
        cuidView = view.findViewById(R.id.tv_cuid);
        imeiView = view.findViewById(R.id.tv_imei);
        uploadLogView = view.findViewById(R.id.ll_upload_log);
        pushIdView = view.findViewById(R.id.tv_push_id);
        uploadProgress = view.findViewById(R.id.uploadProgress);
        debugLogSizeToggle = view.findViewById(R.id.debugLogSize);
        mLeftBack = view.findViewById(R.id.ib_left);
        naviToggle = view.findViewById(R.id.naviButton);
        velocityToggle = view.findViewById(R.id.showVelocity);
        debugLogToggle = view.findViewById(R.id.showDebugLog);
        recordToggle = view.findViewById(R.id.recordButton);
        screenLogToggle = view.findViewById(R.id.screen_log_btn);
        audioLogToggle = view.findViewById(R.id.audio_log_btn);
        bleScanToggle = view.findViewById(R.id.ble_scan_btn);
        initView();
    }

    private void initView(){
        mTitleView.setText("开发调试工具 [sdk.build.main| release]");
        // An empty string is the default, so a missing channel key shows a blank field.
        channelNumberView.setText(PreferenceUtil2.getInstance().getString("carlifevehicle_channel", ""));
        channelNumberView.setOnLongClickListener(this::onChannelLongClick);
        // The CUID is trimmed and then MD5-hashed. buildDeviceInfo applies the same steps, so the
        // copied text matches what is displayed.
        cuidView.setText(Md5Util.toMd5(DeviceInfo.getCuid().trim()));
        cuidView.setOnLongClickListener(this::onCuidLongClick);
        imeiView.setText(ImeiStore.getIMEI());
        imeiView.setOnLongClickListener(this::onImeiLongClick);
        pushIdView.setText(TechainManager.getInstance().getPushUid());
        pushIdView.setOnLongClickListener(this::onPushIdLongClick);
        mLeftBack.setOnClickListener(this::onBackClick);
        uploadLogView.setOnClickListener(this::onUploadLogClick);
        naviToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both checking and unchecking set isConnected first and then dispatch an empty
                // MSG_MAP_OPEN_NAVI message.
                ProtocolFlags.isConnected = isChecked;
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAP_OPEN_NAVI);
            }
        });
        velocityToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ProtocolFlags.trialMode = isChecked;
            }
        });
        // The toggle is synced before its listener is attached, so this setChecked does not run
        // the handler below.
        debugLogToggle.setChecked(ProtocolFlags.logEnabled);
        debugLogToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The four logging flags are kept in step. When checked, the level is DEBUG and
                // LogUtil2 is initialised; when unchecked, the level is ERROR and LogUtil2 is
                // released.
                LogUtil.LOGGABLE = isChecked;
                CommonParams.OPEN_LOG_FILE = isChecked;
                ProtocolFlags.logEnabled = isChecked;
                if (isChecked){
                    CommonParams.LOG_LEVEL = Log.DEBUG;
                    LogUtil2.getInstance().init();
                } else {
                    CommonParams.LOG_LEVEL = Log.ERROR;
                    LogUtil2.getInstance().release();
                }
            }
        });
        debugLogSizeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This toggle writes ProtocolFlags.recordingEnabled.
                ProtocolFlags.recordingEnabled = isChecked;
            }
        });

        // The initial state comes from LogUtil2.videoRecordEnabled, but changes go through
        // VideoRecorder.setVideoRecord.
        recordToggle.setChecked(LogUtil2.getInstance().videoRecordEnabled);
        recordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VideoRecorder.getInstance().setVideoRecord(isChecked);
            }
        });
        // Each of the next three toggles starts from the matching VideoRecorder state and writes
        // changes back through its setter.
        screenLogToggle.setChecked(VideoRecorder.getInstance().screenLog);
        screenLogToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VideoRecorder.getInstance().setScreenLog(isChecked);
            }
        });
        audioLogToggle.setChecked(VideoRecorder.getInstance().isAudioRecord());
        audioLogToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VideoRecorder.getInstance().setAudioRecord(isChecked);
            }
        });
        bleScanToggle.setChecked(VideoRecorder.getInstance().isBleScan());
        bleScanToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VideoRecorder.getInstance().setBleScan(isChecked);
            }
        });
    }



    private boolean onChannelLongClick(View view) {
        // Returning true consumes the long press, so no ordinary click follows. All four
        // identifier handlers copy the same full text, whichever field was pressed.
        copyToClipboard(buildDeviceInfo());
        return true;
    }

    private boolean onCuidLongClick(View view) {
        copyToClipboard(buildDeviceInfo());
        return true;
    }

    private boolean onImeiLongClick(View view) {
        copyToClipboard(buildDeviceInfo());
        return true;
    }

    private boolean onPushIdLongClick(View view) {
        copyToClipboard(buildDeviceInfo());
        return true;
    }

    private void onBackClick(View view) {
        back();
    }

    private void onUploadLogClick(View view) {
        // When upload returns false, the UI is left unchanged. When it returns true, the entry is
        // disabled to block a second upload and the progress bar is shown until a callback result
        // arrives.
        if (LogUploader.getInstance().upload(uploadCallback)) {
            uploadLogView.setEnabled(false);
            uploadProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results are posted onto uploadProgress, so the view changes run on the UI thread, whichever
     * thread calls the callback.
     */
    private UpLoadProgressCallBack uploadCallback = new UpLoadProgressCallBack() {
        @Override
        public void onProgress(Long currentLength, Long totalLength) {
            // Progress is only logged; the bar keeps its indeterminate look and is never advanced.
            LogUtil2.d("LogUpload", currentLength + "long-->" + totalLength);
        }

        @Override
        public void onUpLoadSuccess() {
            LogUtil2.e("LogUpload", "上传成功");
            uploadProgress.post(this::showUploadSuccess);
        }

        @Override
        public void onUpLoadFail(String reason) {
            LogUtil2.d("LogUpload", "上传失败" + reason);
            uploadProgress.post(() -> showUploadFail(reason));
        }

        private void showUploadFail(String reason) {
            // The failure and success paths both hide the bar and re-enable the upload entry. This
            // reverses what onUploadLogClick did.
            uploadProgress.setVisibility(View.GONE);
            showToast("上传失败:" + reason);
            uploadLogView.setEnabled(true);
        }

        private void showUploadSuccess() {
            uploadProgress.setVisibility(View.GONE);
            showToast("上传成功");
            uploadLogView.setEnabled(true);
        }
    };

    private void showToast(String content) {
        ToastUtil2.showToast(content);
    }

    private String buildDeviceInfo() {
        String channel = PreferenceUtil2.getInstance().getString("carlifevehicle_channel", "");
        String pushId = TechainManager.getInstance().getPushUid();
        StringBuilder builder = new StringBuilder();
        // The result is four lines joined by newlines with no trailing newline, for example "渠道:
        // x\nCUID: <md5>\nPush ID: y\n协议分析序号: z". The last line holds the ImeiStore value.
        builder.append("渠道: ").append(channel).append("\n")
                .append("CUID: ").append(Md5Util.toMd5(DeviceInfo.getCuid().trim())).append("\n")
                .append("Push ID: ").append(pushId).append("\n")
                .append("协议分析序号: ").append(ImeiStore.getIMEI());
        return builder.toString();
    }

    private void copyToClipboard(String string) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", string);
        // A null clipboard service skips the copy, but the confirmation toast is still shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        showToast("已复制到剪切板");
    }
}
