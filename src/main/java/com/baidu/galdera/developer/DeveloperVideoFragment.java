/*
 * Shows a developer screen for the screen-video encoder: it labels the current encoder settings,
 * shows live counters, and lets the user change settings held by the VideoRecorder singleton. The
 * fragment registers as the recorder's listener in onCreate and removes itself in onDestroy.
 * Counter callbacks can therefore arrive from other threads and before the view exists, so each
 * one checks its label for null and posts the text to the UI thread. onViewCreated binds the
 * labels and controls, seeds each control from the recorder, then attaches handlers that write
 * straight back to it. onResume reads the current MediaFormat and hands its values to updataInfo,
 * which fills in the summary labels.
 */
package com.baidu.galdera.developer;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.galdera.core.screen.video.VideoRecorder;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;
import com.baidu.navi.fragment.ContentFragment;

public class DeveloperVideoFragment extends ContentFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, VideoRecorder.RecordListener {
    private TextView videoSize, vehicleSize, dataLength, sendLength, videoSpeed, sendSpeed, videoFrame, videoBitrate, videoBitmode, videoProfile, videoLevel, configStatus, videoScale, channel;
    private EditText videoBitrateEdit, videoLevelEdit, videoXy, surfaceXy;
    private ToggleButton recordVideo, encoderType, videoAnim;
    private RadioGroup bitrateSelect, resSelect;

    private boolean isShowing = false;

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoRecorder.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the listener means the recorder no longer holds this fragment or calls into it
        // after it is destroyed.
        VideoRecorder.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    protected void onUpdateStyle(boolean isNight) {

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout root's params are not resolved against a
        // container.
        return inflater.inflate(R.layout.video_tools, null);
    }

    @Override
    public void onDecodeSize(final int size) {
        // A size can arrive before onViewCreated has bound the label; it is then dropped rather
        // than queued.
        if (dataLength == null) {
            return;
        }
        // post hands the update to the view's UI thread, because setText has to run there while
        // the recorder may call from another thread.
        dataLength.post(new Runnable() {
            @Override
            public void run() {
                dataLength.setText(String.valueOf(size));
            }
        });
    }

    @Override
    public void onSendSize(int size) {

    }

    @Override
    public void onVideoSpeed(final int speed) {
        if (videoSpeed == null) {
            return;
        }

        videoSpeed.post(new Runnable() {
            @Override
            public void run() {
                // The speed is shown unscaled with a suffix; for example, 512 becomes "512kb/s".
                videoSpeed.setText(speed + "kb/s");
            }
        });
    }

    @Override
    public void onAllSpeed(final int speed) {
        if (sendSpeed == null) {
            return;
        }
        sendSpeed.post(new Runnable() {
            @Override
            public void run() {
                sendSpeed.setText(speed + "kb/s");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size shown comes from VideoConfig's screen dimensions, not from any width or height
        // key of the format.
        final int screenWidth = VideoConfig.getScreenWidth();
        final int screenHeight = VideoConfig.getScreenHeight();

        final MediaFormat pFormat = VideoConfig.getInstance().getMediaFormat();
        // With no format, nothing is refreshed and the labels keep their previous text.
        if (pFormat != null) {
            int frame = -1;
            int bitrate = -1;
            int bitmode = -1;
            int profile = -1;
            int level = -1;
            // Each key is read in its own try because getInteger throws when a key is absent. A
            // single missing key then leaves only that value at -1; for example, a format without
            // KEY_LEVEL still shows its frame rate and bitrate.
            try {
                frame = pFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            } catch (Exception e1) {
            }
            try {
                bitrate = pFormat.getInteger(MediaFormat.KEY_BIT_RATE);
            } catch (Exception e1) {
            }
            try {
                bitmode = pFormat.getInteger(MediaFormat.KEY_BITRATE_MODE);
            } catch (Exception e1) {
            }
            try {
                profile = pFormat.getInteger(MediaFormat.KEY_PROFILE);
            } catch (Exception e1) {
            }
            try {
                level = pFormat.getInteger(MediaFormat.KEY_LEVEL);
            } catch (Exception e1) {
            }
            // frame is passed along, but updataInfo never displays it; the frame label is filled
            // only by onFrameRate.
            updataInfo(screenWidth, screenHeight, frame, bitrate, bitmode, profile, level);
        }
    }

    /**
     * Resets the recorder preset first, then puts every counter and setting label back to
     * placeholders. The labels must already be bound, which holds because only the handler
     * attached in onViewCreated calls this.
     */
    private void resetDisplay() {
        VideoRecorder.getInstance().resetPreset();
        videoSpeed.setText("--");
        sendSpeed.setText("--");
        videoSize.setText("--*--");
        vehicleSize.setText("--*--");
        dataLength.setText("--");
        sendLength.setText("--");
        videoFrame.setText("--");
        videoBitrate.setText("--");
        videoBitmode.setText("--");
        videoProfile.setText("--");
        videoLevel.setText("--");
    }

    @Override
    public void onFrameRate(final int frameRate) {
        if (videoFrame == null) {
            return;
        }
        videoFrame.post(new Runnable() {
            @Override
            public void run() {
                videoFrame.setText(String.valueOf(frameRate));
            }
        });
    }

    @Override
    public void updataInfo(final int width, final int height, final int frameRate, final int bitRate, final int bitmode, final int profile, final int level) {
        // All the labels used below are bound in the same onViewCreated pass, so a bound videoSize
        // means the rest are bound as well.
        if (videoSize == null) {
            return;
        }
        // When called off the main thread, the method reposts itself with the same arguments and
        // returns. The second call passes this check and does the drawing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            videoSize.post(new Runnable() {
                @Override
                public void run() {
                    updataInfo(width, height, frameRate, bitRate, bitmode, profile, level);
                }
            });
            return;
        }
        videoSize.setText(width + "*" + height);
        // The vehicle size comes from the recorder's dest fields, not from the arguments.
        vehicleSize.setText("车机:" + VideoRecorder.getInstance().destWidth + "*" + VideoRecorder.getInstance().destHeight);

        String connectType = "unknow";
        // Only codes 2, 1 and 5 get a label; any other code shows "unknow". The connection label
        // is written into the sendLength view.
        int type = ConnectManager2.getInstance().getConnectType();
        if (type == 2) {
            connectType = "AOA";
        } else if (type == 1) {
            connectType = "ADB";
        } else if (type == 5) {
            connectType = "WIFI";
        }
        sendLength.setText(connectType);
        // bitRate is printed raw, so a format without the key shows -1.
        videoBitrate.setText(String.valueOf(bitRate));
        // Bitrate mode, profile and level set text only on a match. An unmatched value such as -1
        // leaves whatever the label showed before.
        if (bitmode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ) {
            videoBitmode.setText("CQ");
        } else if (bitmode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR) {
            videoBitmode.setText("VBR");
        } else if (bitmode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR) {
            videoBitmode.setText("CBR");
        }

        if (profile == MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline) {
            videoProfile.setText("Baseline");
        } else if (profile == MediaCodecInfo.CodecProfileLevel.AVCProfileMain) {
            videoProfile.setText("Main");
        } else if (profile == MediaCodecInfo.CodecProfileLevel.AVCProfileExtended) {
            videoProfile.setText("Extened");
        } else if (profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh) {
            videoProfile.setText("High");
        } else if (profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422) {
            videoProfile.setText("High422");
        }

        if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel1) {
            videoLevel.setText("Level1");
        } else if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel2) {
            videoLevel.setText("Level2");
        } else if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel3) {
            videoLevel.setText("Level3");
        } else if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel31) {
            videoLevel.setText("Level31");
        } else if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel32) {
            videoLevel.setText("Level32");
        } else if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel4) {
            videoLevel.setText("Level4");
        } else if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel41) {
            videoLevel.setText("Level41");
        } else if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel42) {
            videoLevel.setText("Level42");
        } else if (level == MediaCodecInfo.CodecProfileLevel.AVCLevel5) {
            videoLevel.setText("Level5");
        }

        // Only -1, 1 and 2 change the status text; any other count, such as 0, leaves it as it
        // was.
        int success = VideoRecorder.getInstance().getSuccessCount();
        if (success == -1) {
            configStatus.setText("config fail");
        } else if (success == 1) {
            configStatus.setText("config success");
        } else if (success == 2) {
            configStatus.setText("config success2");
        }

        if (VideoRecorder.getInstance().spareFlag) {
            videoScale.setText("无降帧压缩");
        } else {
            videoScale.setText("有降帧压缩");
        }

        // setText rebuilds the channel text, then suffixes are appended by quality type. Types
        // above 1000 get one suffix. Type 1 adds a debug marker when the recorder bitrate exceeds
        // 1000, then the high-quality suffix, so bitrate 4000 gives "cn:<channel>debug高". Any
        // other type gets the default suffix.
        channel.setText("cn:" + CommonParams.vehicleChannel.getVehicleChannel());
        int proType = VideoResolutionManager.getInstance().getQualityType();
        if (proType > 1000) {
            channel.append("服务器");
        } else if (proType == 1) {
            if (VideoRecorder.getInstance().getBitrate() > 1000) {
                channel.append("debug");
            }
            channel.append("高");
        } else {
            channel.append("默认");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                back();
                break;
            case R.id.video_bitrate_bt:
                // Non-numeric input makes Integer.valueOf throw, and the catch drops it with no
                // toast. Values of 5 or less are ignored: "5" does nothing, while "6" is applied.
                try {
                    String numberStr = videoBitrateEdit.getText().toString();
                    int number = Integer.valueOf(numberStr);
                    if (number > 5) {
                        VideoRecorder.getInstance().setBitrate(number);
                        Toast.makeText(getContext(), "设置码率：" + number, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
                break;
            case R.id.video_level_bt:
                try {
                    String numberStr = videoLevelEdit.getText().toString();
                    int number = Integer.valueOf(numberStr);
                    // The level must be positive; 0, negatives and unparsable text are all ignored
                    // silently.
                    if (number > 0) {
                        VideoRecorder.getInstance().setLevel(number);
                        Toast.makeText(getContext(), "设置level：" + number, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
                break;
            case R.id.video_xybt:
                // Both fields are split on a lowercase x, so "1280x720" gives {"1280","720"}. The
                // arrays go to saveSizes unchecked, whatever their length.
                String[] split = videoXy.getText().toString().split("x");
                String[] split1 = surfaceXy.getText().toString().split("x");
                VideoRecorder.getInstance().saveSizes(split, split1);
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids are routed to one of two setters by the radio group they belong to; any other id is
        // ignored.
        switch (checkedId) {
            case R.id.bitmode_cq:
            case R.id.bitmode_vbr:
            case R.id.bitmode_cbr:
                setBitrateMode(checkedId);
                break;
            case R.id.profile_high:
            case R.id.profile_main:
            case R.id.profile_base:
                setProfile(checkedId);
                break;
        }
    }

    private void setBitrateMode(int checkedId) {
        // -1 survives only for an id outside the three cases, which onCheckedChanged never passes.
        int bitrateMode = -1;
        switch (checkedId) {
            case R.id.bitmode_cbr:
                bitrateMode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR;
                break;
            case R.id.bitmode_cq:
                bitrateMode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ;
                break;
            case R.id.bitmode_vbr:
                bitrateMode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;
                break;
        }
        VideoRecorder.getInstance().setBitrateMode(bitrateMode);
        // The toast shows the numeric MediaCodecInfo constant, not its name.
        Toast.makeText(getContext(), "设置BitRate Mode：" + bitrateMode, Toast.LENGTH_SHORT).show();
    }

    private void setProfile(int checkedId) {
        int profile = -1;
        switch (checkedId) {
            case R.id.profile_base:
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
                break;
            case R.id.profile_main:
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
                break;
            case R.id.profile_high:
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
                break;
        }
        VideoRecorder.getInstance().setProfile(profile);
        Toast.makeText(getContext(), "设置Profile：" + profile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.ib_left).setOnClickListener(this);

        videoSize = view.findViewById(R.id.video_size);
        vehicleSize = view.findViewById(R.id.vehicle_size);
        dataLength = view.findViewById(R.id.data_length);
        sendLength = view.findViewById(R.id.send_length);
        videoSpeed = view.findViewById(R.id.video_speed);
        sendSpeed = view.findViewById(R.id.send_speed);
        videoFrame = view.findViewById(R.id.video_frame);
        videoBitrate = view.findViewById(R.id.video_bitrate);
        videoBitrateEdit = view.findViewById(R.id.video_bitrate_edit);
        view.findViewById(R.id.video_bitrate_bt).setOnClickListener(this);

        videoBitmode = view.findViewById(R.id.video_bitmode);
        ((RadioGroup) view.findViewById(R.id.video_bitmode_g)).setOnCheckedChangeListener(this);
        videoProfile = view.findViewById(R.id.video_profile);
        RadioGroup profile = view.findViewById(R.id.video_profile_g);
        // The profile group is hidden and gets no listener here, so profile changes are not made
        // from this screen.
        profile.setVisibility(View.GONE);
        videoAnim = view.findViewById(R.id.video_anim);
        // Each toggle is set from the recorder before its listener is attached, so seeding the
        // initial state does not call back into the recorder.
        videoAnim.setChecked(VideoRecorder.getInstance().isVideoAnim());
        videoAnim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VideoRecorder.getInstance().setVideoAnim(isChecked);
            }
        });

        videoProfile = view.findViewById(R.id.video_profile);
        videoLevel = view.findViewById(R.id.video_level);
        videoLevelEdit = view.findViewById(R.id.video_level_edit);
        view.findViewById(R.id.video_level_bt).setOnClickListener(this);

        recordVideo = view.findViewById(R.id.record_vidoe);
        recordVideo.setChecked(VideoRecorder.getInstance().isVideoRecord());
        recordVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VideoRecorder.getInstance().setVideoRecord(isChecked);
            }
        });

        encoderType = view.findViewById(R.id.encoder_type);
        encoderType.setChecked(VideoRecorder.getInstance().isEncodeSoft());
        encoderType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VideoRecorder.getInstance().setEncodeSoft(isChecked);
            }
        });

        configStatus = view.findViewById(R.id.config_status);

        bitrateSelect = view.findViewById(R.id.bitrate_select);
        bitrateSelect.setOnClickListener(this);
        bitrateSelect = view.findViewById(R.id.bitrate_select);
        // Any selection first blanks the labels through resetDisplay. The default button then
        // keeps the reset preset, and any other button applies the high-quality preset.
        bitrateSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetDisplay();
                if (checkedId == R.id.bitrate_default) {
                    VideoRecorder.getInstance().resetPreset();
                } else {
                    VideoRecorder.getInstance().applyHighQualityPreset();
                }
            }
        });

        resSelect = view.findViewById(R.id.res_select);
        // With no listener attached, the check calls below only mark the current resolution choice
        // and change nothing in the recorder.
        resSelect.setOnCheckedChangeListener(null);
        if (VideoResolutionManager.getInstance().isRecommendResolution()) {
            resSelect.check(R.id.res_recommand);
        } else {
            resSelect.check(R.id.res_default);
        }

        ToggleButton videoScreenCheck = view.findViewById(R.id.video_screen);
        videoScreenCheck.setChecked(VideoRecorder.getInstance().screenLog);
        videoScreenCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VideoRecorder.getInstance().setScreenLog(isChecked);
            }
        });

        videoScale = view.findViewById(R.id.video_scale);
        channel = view.findViewById(R.id.channel);
        videoXy = view.findViewById(R.id.video_xy);
        surfaceXy = view.findViewById(R.id.surface_xy);
        view.findViewById(R.id.video_xybt).setOnClickListener(this);
        // The surface field is filled only for a two-element size with a positive width. For
        // example, {1280, 720} becomes "1280x720", the same form the xy button later splits.
        int[] size = VideoRecorder.getInstance().getSurfaceSize();
        if (size != null && size.length == 2 && size[0] > 0) {
            surfaceXy.setText(size[0] + "x" + size[1]);
        }
    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }
}
