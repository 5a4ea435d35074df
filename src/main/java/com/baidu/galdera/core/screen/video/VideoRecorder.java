/*
 * Singleton that gathers per-second video throughput statistics and keeps developer video settings
 * in the private preferences file "sp_video". onDecodeSize and onAllSpeed add byte counts into
 * one-second windows. When a window closes they report through RecordListener and, with screen
 * logging on, through TouchMessageDispatcher. Many accessors act only when debugEnabled is set;
 * otherwise they ignore writes and return -1, false or null. The preference-backed exceptions are
 * the screen log, record, animation and BLE flags and getVideoSize. debugEnabled comes from a flag
 * file checked in refreshDebugFlag, which the constructor calls.
 */
package com.baidu.galdera.core.screen.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.sdk.GaldeRaSdk;

import java.io.File;

public class VideoRecorder {

    /**
     * Receives the windowed statistics: speeds in KB per window, frame rate as frames per window,
     * and decode size as the average bytes per frame.
     */
    public interface RecordListener {
        void updataInfo(int decoderH, int encoderH, int decoderW, int encoderW,
                        int surfaceHeight, int surfaceWidth, int bitrate);

        void onVideoSpeed(int videoSpeed);

        void onAllSpeed(int allSpeed);

        void onFrameRate(int frame);

        void onDecodeSize(int byteSize);

        void onSendSize(int byteSize);
    }

    public boolean spareFlag = false;

    /**
     * Loaded from preferences at construction and kept in step by setScreenLog; while true,
     * onDecodeSize runs even when debugEnabled is false.
     */
    public boolean screenLog = false;

    private RecordListener listener;
    private long allSpeedStartTime;
    private long allSpeedBytes;
    /**
     * Start of the current decode window in epoch ms, with 0 meaning no window is open yet,
     * followed by the bytes and frames summed since then.
     */
    private long decodeStartTime;
    private long decodeBytes;
    private int frameCount;
    /**
     * Starts at 0, so a first speed of 0 is never reported.
     */
    private int lastVideoSpeed;

    /**
     * Every field initializer, including sp and debugEnabled declared further down, runs before
     * this body, so sp is ready here; GaldeRaContext must already be set up before the first
     * getInstance call.
     */
    private VideoRecorder() {
        screenLog = isScreenLog();
        refreshDebugFlag();
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public static VideoRecorder getInstance() {
        return InstanceHolder.instance;
    }

    public void onDecodeSize(int byteSize) {
        if (!debugEnabled && !screenLog) {
            return;
        }
        // The first call opens a window, and its own bytes count toward it.
        if (decodeStartTime == 0) {
            decodeStartTime = System.currentTimeMillis();
            decodeBytes = 0;
            frameCount = 0;
        }
        decodeBytes += byteSize;
        frameCount++;
        // The window closes on the first call at least 1000 ms after it opened and restarts from
        // that call's time, so a window can run past a second. Example: 30 frames totalling
        // 1,536,000 bytes give size 1500 KB, an average of 51200 bytes per frame and a frame rate
        // of 30; frameCount is at least 1 here, so the division is never by zero.
        if (System.currentTimeMillis() - decodeStartTime >= 1000) {
            int size = (int)(decodeBytes / 1024);
            decodeStartTime = System.currentTimeMillis();
            if (listener != null) {
                // onVideoSpeed checks debugEnabled on its own, so with only screenLog on, the
                // listener gets decode size and frame rate but not speed.
                onVideoSpeed(size);
                listener.onDecodeSize((int)(decodeBytes / frameCount));
                listener.onFrameRate(frameCount);
            }
            if (screenLog) {
                TouchMessageDispatcher.dispatchMessage(CommonParams.MSG_TEST_DATA_SPEED, size, frameCount);
            }
            frameCount = 0;
            decodeBytes = 0;
        } else {
            // The pair -1, -1 marks a call that did not close a window.
            if (screenLog) {
                TouchMessageDispatcher.dispatchMessage(CommonParams.MSG_TEST_DATA_SPEED, -1, -1);
            }
        }
    }

    public void onVideoSpeed(int videoSpeed) {
        if (!debugEnabled) {
            return;
        }
        if (listener != null) {
            // Only changes are passed on, so a steady rate produces a single callback.
            if (lastVideoSpeed != videoSpeed) {
                lastVideoSpeed = videoSpeed;
                listener.onVideoSpeed(videoSpeed);
            }
        }
    }

    public void onAllSpeed(int byteSize) {
        if (!debugEnabled) {
            return;
        }
        if (listener != null) {
            // Bytes are summed only while a listener is set; bytes passed before setListener are
            // dropped, not carried into the first window.
            if (allSpeedStartTime == 0) {
                allSpeedStartTime = System.currentTimeMillis();
                allSpeedBytes = 0;
            }
            allSpeedBytes += byteSize;
            if (System.currentTimeMillis() - allSpeedStartTime >= 1000) {
                allSpeedStartTime = System.currentTimeMillis();
                listener.onAllSpeed((int)(allSpeedBytes / 1024));
                allSpeedBytes = 0;
            }
        }
    }

    private long spareLong1;
    private long spareLong2;
    private long spareLong3;

    public void setFrame(int frame) {
        if (!debugEnabled) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("frame", frame);
        edit.apply();
    }

    public int getFrame() {
        if (!debugEnabled) {
            return -1;
        }
        return sp.getInt("frame", -1);
    }

    public void setBitrate(int frame) {
        if (!debugEnabled) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("bitrate", frame);
        edit.apply();
    }

    public int getBitrate() {
        if (!debugEnabled) {
            return -1;
        }
        return sp.getInt("bitrate", -1);
    }

    public void setBitrateMode(int frame) {
        if (!debugEnabled) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("bitratemode", frame);
        edit.apply();
    }

    /**
     * Both arrays must hold exactly two numeric strings, width then height; a non-numeric entry
     * makes Integer.valueOf throw before apply, so nothing is saved.
     */
    public void saveSizes(String[] videoSize, String[] surfaceSize) {
        if (!debugEnabled) {
            return;
        }

        if (videoSize.length != 2) {
            LogUtil2.debug("VideoRecorder", "saveVideosize return");
            return;
        }
        if (surfaceSize.length != 2) {
            LogUtil2.debug("VideoRecorder", "surfaceSize return");
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("video_widit", Integer.valueOf(videoSize[0]));
        edit.putInt("video_height", Integer.valueOf(videoSize[1]));
        edit.putInt("surface_widit", Integer.valueOf(surfaceSize[0]));
        edit.putInt("surface_height", Integer.valueOf(surfaceSize[1]));
        edit.apply();
        // Toast.makeText must be called on a thread with a Looper, such as the main thread.
        Toast.makeText(GaldeRaContext.getInstance().getApplicationContext(), "设置成功 surface_widit：" + surfaceSize[0] + " height:" + surfaceSize[1],
            Toast.LENGTH_SHORT).show();
    }

    /**
     * Not gated on debugEnabled; returns 0 for each side never saved.
     */
    public int[] getVideoSize() {
        int[] ints = new int[]{sp.getInt("video_widit", 0), sp.getInt("video_height", 0)};
        LogUtil2.debug("VideoRecorder", "getVideosize video_widit" + ints[0] + " video_height" + ints[1]);
        return ints;
    }

    /**
     * Returns null, not an array, when debugging is off, so callers must check before indexing.
     */
    public int[] getSurfaceSize() {
        if (!debugEnabled) {
            return null;
        }
        int[] ints = new int[]{sp.getInt("surface_widit", 0), sp.getInt("surface_height", 0)};
        LogUtil2.debug("VideoRecorder", "getSurfacesize_widit" + ints[0] + " video_height" + ints[1]);

        return ints;
    }

    public int getBitrateMode() {
        if (!debugEnabled) {
            return -1;
        }
        return sp.getInt("bitratemode", -1);
    }

    /**
     * Not gated; it updates the field as well as the stored value, so onDecodeSize reacts at once.
     */
    public void setScreenLog(boolean b) {

        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("screen_log", b);
        edit.apply();
        screenLog = b;
    }

    public boolean isScreenLog() {
        return sp.getBoolean("screen_log", false);
    }

    public void setProfile(int frame) {
        if (!debugEnabled) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("profile", frame);
        edit.apply();
    }

    public int getProfile() {
        if (!debugEnabled) {
            return -1;
        }
        return sp.getInt("profile", -1);
    }

    public void setLevel(int frame) {
        if (!debugEnabled) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("level", frame);
        edit.apply();
    }

    public int getLevel() {
        if (!debugEnabled) {
            return -1;
        }
        // Maps the stored code to a power-of-two value: 2 gives 32, 31 gives 512 and 42 gives
        // 8192; 0, negatives and unlisted codes such as 6 give -1.
        int anInt = sp.getInt("level", -1);
        if (anInt <= 0) {
            return -1;
        }
        if (anInt == 1) {
            return 1;
        } else if (anInt == 2) {
            return 32;
        } else if (anInt == 3) {
            return 256;
        } else if (anInt == 31) {
            return 512;
        } else if (anInt == 32) {
            return 1024;
        } else if (anInt == 4) {
            return 2048;
        } else if (anInt == 41) {
            return 4096;
        } else if (anInt == 42) {
            return 8192;
        } else if (anInt == 5) {
            return 16384;
        }
        return -1;
    }

    public void setEncodeSoft(boolean enabled) {
        if (!debugEnabled) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("encode_soft", enabled);
        edit.apply();
    }

    public boolean isEncodeSoft() {
        if (!debugEnabled) {
            return false;
        }
        return sp.getBoolean("encode_soft", false);
    }

    public void setVideoRecord(boolean videoRecord) {
        LogUtil2.debug("DeveloperVideoConfigs", " seVideoRecoder:", videoRecord);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("video_record", videoRecord);
        edit.apply();
    }

    public boolean isVideoRecord() {
        return sp.getBoolean("video_record", false);
    }

    public void setAudioRecord(boolean audioRecord) {
        LogUtil2.debug("DeveloperVideoConfigs", " seAudioRecoder:", audioRecord);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("audio_record", audioRecord);
        edit.apply();
    }

    public boolean isAudioRecord() {
        return sp.getBoolean("audio_record", false);
    }

    public void setVideoAnim(boolean videoRecord) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("video_anim", videoRecord);
        edit.apply();
    }

    public boolean isVideoAnim() {
        return sp.getBoolean("video_anim", false);
    }

    public void setBleScan(boolean videoRecord) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("ble_scan", videoRecord);
        edit.apply();
    }

    /**
     * Unlike the other flags, this one defaults to true when never set.
     */
    public boolean isBleScan() {
        return sp.getBoolean("ble_scan", true);

    }

    /**
     * Writes level code 3, which getLevel turns into 256, along with frame 20, profile 2 and
     * bitrate mode 1, and leaves bitrate unset at -1.
     */
    public void applyHighQualityPreset() {
        if (!debugEnabled) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("bitrate", -1);
        edit.putInt("bitratemode", 1);
        edit.putInt("profile", 2);
        edit.putInt("frame", 20);
        edit.putInt("level", 3);
        edit.apply();
    }

    /**
     * Profile goes back to 1 while the other keys go to -1, the same value their getters return
     * when debugging is off.
     */
    public void resetPreset() {
        if (!debugEnabled) {
            return;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("bitrate", -1);
        edit.putInt("bitratemode", -1);
        edit.putInt("profile", 1);
        edit.putInt("frame", -1);
        edit.putInt("level", -1);
        edit.apply();
    }

    private static class InstanceHolder {
        private static final VideoRecorder instance = new VideoRecorder();
    }

    private SharedPreferences sp = GaldeRaContext.getInstance().getSharedPreferences("sp_video", Context.MODE_PRIVATE);

    private boolean debugEnabled = false;

    /**
     * Once true, the flag is returned without checking the file again, so removing the file has no
     * effect until the process restarts; while false, each call checks again. The file must exist
     * and isVivoBuild must report false.
     */
    public boolean refreshDebugFlag() {
        if (debugEnabled) {
            return debugEnabled;
        }
        File flag = new File("/sdcard/BaiduGaldera/cldebug");
        debugEnabled = flag.exists() && !GaldeRaSdk.getInstance().isVivoBuild();

        return debugEnabled && !GaldeRaSdk.getInstance().isVivoBuild();
    }

    /**
     * Stays -1 until setSuccessCount is called.
     */
    private int successCount = -1;

    public void setSuccessCount(final int successCount) {
        this.successCount = successCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    /**
     * Public, and written in this class only by setVehicleSize.
     */
    public int destWidth;
    public int destHeight;

    public void setVehicleSize(int w, int h) {
        destWidth = w;
        destHeight = h;
        LogUtil2.error("VideoRecorder", "setVehicleSize destWidth:" + destWidth + " destHeight:" + destHeight);
    }
}
