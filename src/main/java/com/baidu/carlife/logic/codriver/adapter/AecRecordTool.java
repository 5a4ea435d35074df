/*
 * Supplies voice input to the recognizer in two ways. record(InputData) reads one header-prefixed
 * frame and decrypts it when the SDK reports ready. record(byte[]) assembles frames into one full
 * buffer and carries any overflow to the next call through spillBuffer and pendingLength. Before
 * each full buffer is passed on, fillMusicBuffer fills musicBuffer from RealTimeMusicData or with
 * silence. startRecord clears the read counters and flags the music position for recalculation, so
 * a new session begins without leftover bytes.
 */
package com.baidu.carlife.logic.codriver.adapter;

import com.baidu.galdera.core.audio.RealTimeMusicData;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.sdk.manager.GalderaRecordTool;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr.record.outside.OutsideRecordHelper;

import java.util.Arrays;

/**
 * Reads voice frames from GaldeRaSdk, each a 12-byte header followed by its payload. It fills a
 * 2560-byte record buffer and hands it to VrManager together with a matching music buffer.
 */
public class AecRecordTool implements GalderaRecordTool {
    private static final String TAG = "AecVehicleRecord";
    /**
     * Static, so one flag is shared by all instances; markMusicChanged sets it, and the first
     * fillMusicBuffer call that sees it recalculates the play position and clears it.
     */
    private static boolean needReset = false;
    private byte[] recordBuffer;
    private byte[] musicBuffer;
    /**
     * Holds the tail of a frame that did not fit in recordBuffer; pendingLength says how many of
     * its bytes are valid.
     */
    private byte[] spillBuffer;
    private byte[] headBuffer;

    private boolean vrMode;
    /**
     * pendingLength counts spilled bytes waiting in spillBuffer, and readLength counts bytes
     * already placed in recordBuffer during the current record(byte[]) call.
     */
    int pendingLength = 0;
    int readLength = 0;
    private OutsideRecordHelper outsideRecorder;

    private static final int BUFFER_SIZE = 2560;

    public AecRecordTool(boolean vrMode) {
        this.vrMode = vrMode;
        recordBuffer = new byte[BUFFER_SIZE];
        musicBuffer = new byte[BUFFER_SIZE];
        spillBuffer = new byte[BUFFER_SIZE];
        headBuffer = new byte[12];
        Arrays.fill(musicBuffer, (byte) 0);
        outsideRecorder = new OutsideRecordHelper();
    }

    public static void markMusicChanged() {
        needReset = true;
    }

    @Override
    public void record(InputData dataModel) {
        if (recordBuffer != null && recordBuffer.length != 0) {
            int length = GaldeRaSdk.getInstance().readVrBuffer(recordBuffer, 0, 12);
            if (length != -1 && length == 12) {
                // The first 4 header bytes form a big-endian length, and masking each shifted byte
                // keeps sign extension out; for example, bytes 00 00 0A 00 give 2560.
                int dataLength = (recordBuffer[0] << 24 & 0xFF000000) + (recordBuffer[1] << 16 & 0xFF0000) +
                        (recordBuffer[2] << 8 & 0xFF00) + (recordBuffer[3] << 0 & 0xFF);
                // Only frames whose payload is exactly BUFFER_SIZE are accepted here; any other
                // length reports -1 with null data.
                if (dataLength != recordBuffer.length) {
                    LogUtil2.error(TAG, "---- get data error!!!-len:" + dataLength);
                    dataModel.data = null;
                    dataModel.length = -1;
                    return;
                }
                length = GaldeRaSdk.getInstance().readVrBuffer(recordBuffer, 0, dataLength);
                if (length < 0) {
                    LogUtil2.error(TAG, "-- get data failed---");
                    dataModel.data = null;
                    dataModel.length = -1;
                    return;
                }
                LogUtil2.debug(TAG, "- get data OK!!-dataLength:" + dataLength);
                boolean isReady = GaldeRaSdk.getInstance().isReadyFlag();
                // When the SDK is ready, the decrypted array replaces data; otherwise only the
                // length is set and data keeps whatever the caller put there.
                if (isReady) {
                    byte[] dataDecrypt = GaldeRaSdk.getInstance().decryptData(recordBuffer, dataLength);
                    if (dataDecrypt == null) {
                        LogUtil2.error(TAG, "decrypt failed!");
                        dataModel.data = null;
                        dataModel.length = -1;
                    }
                    if (dataDecrypt != null) {
                        dataModel.data = dataDecrypt;
                        dataModel.length = dataDecrypt.length;
                    }
                } else {
                    dataModel.length = dataLength;
                }
            } else {
                LogUtil2.error(TAG, "-- get data length failed");
                dataModel.data = null;
                dataModel.length = -1;
            }
        } else {
            dataModel.data = null;
            dataModel.length = -1;
        }
    }

    private boolean musicEnabled = false;

    @Override
    public int record(byte[] data) {
        // Locks on the class, so record calls on all instances run one at a time, including their
        // reads and writes of the static needReset.
        synchronized (AecRecordTool.class) {
            if (recordBuffer == null || recordBuffer.length == 0) {
                LogUtil2.debug(TAG, "Record buffer null");
            }

            if (headBuffer == null || headBuffer.length == 0) {
                LogUtil2.debug(TAG, "HeadData buffer null");
            }

            // data left over from the previous read goes to the front of the buffer
            if (pendingLength > 0) {
                System.arraycopy(spillBuffer, 0, recordBuffer, 0, pendingLength);
                readLength = pendingLength;
                pendingLength = 0;
            }

            boolean isSplice = false;
            long startTime = System.currentTimeMillis();
            // Each pass reads one 12-byte header and then its payload until recordBuffer holds
            // BUFFER_SIZE bytes. A failed read or an oversize frame returns -1 at once without
            // clearing readLength.
            while (recordBuffer != null && readLength < recordBuffer.length) {
                if (isSplice) {
                    LogUtil2.debug(TAG, "read buffer full ,but lenth error: " + readLength);
                }
                int length = GaldeRaSdk.getInstance().readVrBuffer(headBuffer, 0, 12);
                if (length == -1 || length != 12) {
                    LogUtil2.error(TAG, "-- get data length failed");
                    return -1;
                } else {
                    int dataLength = 0;
                    if (headBuffer != null && headBuffer.length >= 4) {
                        dataLength = (headBuffer[0] << 24 & 0xFF000000) + (headBuffer[1] << 16 & 0xFF0000) +
                                (headBuffer[2] << 8 & 0xFF00) + (headBuffer[3] << 0 & 0xFF);
                    }
                    // A frame longer than the whole buffer is refused, since its remainder could
                    // not fit in spillBuffer, which is also BUFFER_SIZE long.
                    if (dataLength > recordBuffer.length) {
                        LogUtil2.error(TAG, "---- get data too long!!!-len:" + dataLength);
                        return -1;
                    } else {
                        // The test is strictly greater, so a frame that exactly fills the
                        // remaining space takes the else branch, which then asks for zero spill
                        // bytes.
                        if (recordBuffer.length - readLength > dataLength) {
                            length = GaldeRaSdk.getInstance().readVrBuffer(recordBuffer, readLength, dataLength);
                        } else {
                            // fill the rest of the buffer, keep the remainder for the next call
                            int curlength = recordBuffer.length - readLength;
                            length = GaldeRaSdk.getInstance().readVrBuffer(recordBuffer, readLength, curlength);
                            // Example: readLength 2000 and dataLength 1024 puts 560 bytes in
                            // recordBuffer and 464 in spillBuffer. Only the 560 are added to
                            // readLength, which ends the loop.
                            pendingLength = GaldeRaSdk.getInstance().readVrBuffer(spillBuffer, 0, dataLength - curlength);
                            isSplice = true;
                        }
                        if (length < 0) {
                            LogUtil2.error(TAG, "-- get data failed---");
                            return -1;
                        }
                        readLength += length;
                    }
                }
            }

            long musicStartTime = System.currentTimeMillis();
            // Runs after the voice loop, so musicBuffer is refreshed once per full recordBuffer
            // and both arrays are passed on together below.
            fillMusicBuffer();
            LogUtil2.debug(TAG, "read vr data: " + readLength + " ; record use time = " + (System.currentTimeMillis() - startTime) + " : music use time = " + (System.currentTimeMillis() - musicStartTime));

            VrManager2.getInstance().feedAudioBuffer(recordBuffer, musicBuffer);

            // The count excludes spilled bytes, e.g. 2560 in the split example. readLength is
            // cleared, while pendingLength keeps the spill for the next call.
            int length = readLength;
            readLength = 0;
            return length;
        }
    }

    public void fillMusicBuffer() {
        // Recalculates the play position on the first call after markMusicChanged, and on every
        // call while an earlier recalculation keeps returning false.
        if (!musicEnabled || needReset) {
            musicEnabled = RealTimeMusicData.getInstance().recalculatePlayPos();
            needReset = false;
        }
        if (MusicPlayController.getInstance().isMusicPlaying()) {
            // A zero return from getContinueMonoData counts as failure, and the buffer is zeroed
            // so the previous frame's music is not reused.
            boolean success = RealTimeMusicData.getInstance().
                    getContinueMonoData(musicBuffer, BUFFER_SIZE, 16000) != 0;
            if (!success) {
                Arrays.fill(musicBuffer, (byte) 0);
            }
        } else {
            Arrays.fill(musicBuffer, (byte) 0);
        }
    }

    public void logVrRecord(int length, long curTime) {
        // Only a positive length writes musicBuffer out through writeTestData and logs the time
        // elapsed since curTime.
        if (length > 0) {
            RealTimeMusicData.getInstance().writeTestData(musicBuffer, length);
            LogUtil2.debug(TAG, "vr record and MusicPlaying: " + length + " / use time= " + (System.currentTimeMillis() - curTime));
        }
    }

    @Override
    public void startRecord() {
        LogUtil2.debug(TAG, "startRecord");
        // Clearing both counters means no bytes from an earlier session are copied into the first
        // buffer of this one.
        readLength = 0;
        pendingLength = 0;
        outsideRecorder.startRecordForAsr(this);
        AecRecordTool.markMusicChanged();
    }

    @Override
    public void endRecord() {
        LogUtil2.debug(TAG, "endRecord");
        outsideRecorder.release();
    }

    @Override
    public void initRecorder() {
        LogUtil2.debug(TAG, "initRecorder");
    }

    @Override
    public boolean isRecording() {
        return false;
    }
}
