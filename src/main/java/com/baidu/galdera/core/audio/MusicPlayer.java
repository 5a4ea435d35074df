package com.baidu.galdera.core.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Plays local music files to the car: decodes the current file of the list to PCM
 * (MediaExtractor / MediaCodec) and sends it on the music channel through
 * AudioSender.sendMusicPackage, MSG_MEDIA_INIT with the format first, then data; pause / play /
 * stop send MSG_MEDIA_PAUSE / RESUME_PLAY / STOP. At the end of a file the next one of the list
 * plays. onStop / onPause (audio focus elsewhere) hold the output until onResume.
 */
public class MusicPlayer extends AudioPlayer {
    private static final String TAG = AudioUtil.TAG_PREFIX + MusicPlayer.class.getSimpleName();

    private final AudioRecorder packer = new AudioRecorder();
    private final byte[] initBuffer = new byte[120];
    private byte[] dataBuffer = new byte[AudioUtil.PCM_BUFFER_SIZE + AudioRecorder.HEADER_LENGTH];

    private ArrayList<String> files = new ArrayList<>();
    private volatile String currentFile;
    private volatile Thread decodeThread;
    private volatile boolean paused;
    private volatile boolean held;
    private volatile long positionMs;
    private volatile long pendingSeekMs = -1;

    @Override
    public synchronized void prepareWithList(String filePath, ArrayList<String> fileList, String songId) {
        stopDecoding();
        files = fileList != null ? fileList : new ArrayList<String>();
        currentFile = filePath != null ? filePath : (files.isEmpty() ? null : files.get(0));
        positionMs = 0;
        pendingSeekMs = -1;
        paused = false;
        LogUtil2.debug(TAG, "prepareWithList " + currentFile + " songId:" + songId);
    }

    @Override
    public synchronized void play() {
        if (decodeThread != null) {
            if (paused) {
                paused = false;
                sendControl(CommonParams.MSG_MEDIA_RESUME_PLAY, AudioUtil.EMusicPackageType.RESUME);
            }
            return;
        }
        if (currentFile == null) {
            return;
        }
        paused = false;
        final String file = currentFile;
        decodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                decodeList(file);
            }
        }, "MusicPlayer");
        decodeThread.start();
    }

    @Override
    public synchronized void pause() {
        if (decodeThread != null && !paused) {
            paused = true;
            sendControl(CommonParams.MSG_MEDIA_PAUSE, AudioUtil.EMusicPackageType.PAUSE);
        }
    }

    @Override
    public synchronized void stop() {
        stopDecoding();
        positionMs = 0;
        sendControl(CommonParams.MSG_MEDIA_STOP, AudioUtil.EMusicPackageType.STOP);
    }

    @Override
    public void onStop() {
        held = true;
    }

    @Override
    public void onPause() {
        held = true;
    }

    @Override
    public void onResume() {
        held = false;
    }

    @Override
    public boolean isPlaying() {
        return decodeThread != null && !paused && !held;
    }

    /** Duration of the file in ms, 0 when it can't be read. */
    public long getDuration(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int track = audioTrack(extractor);
            if (track >= 0) {
                MediaFormat format = extractor.getTrackFormat(track);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    return format.getLong(MediaFormat.KEY_DURATION) / 1000;
                }
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "getDuration " + path + ": " + e);
        } finally {
            extractor.release();
        }
        return 0;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    /** ms; done by the decoding thread, or at the next play. */
    public void seekTo(long ms) {
        pendingSeekMs = Math.max(0, ms);
        positionMs = pendingSeekMs;
    }

    private void stopDecoding() {
        Thread thread = decodeThread;
        decodeThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void decodeList(String file) {
        Thread self = Thread.currentThread();
        while (file != null && decodeThread == self) {
            currentFile = file;
            if (!decodeFile(file, self)) {
                break;
            }
            int next = files.indexOf(file) + 1;
            file = next > 0 && next < files.size() ? files.get(next) : null;
            positionMs = 0;
        }
        synchronized (this) {
            if (decodeThread == self) {
                decodeThread = null;
                sendControl(CommonParams.MSG_MEDIA_STOP, AudioUtil.EMusicPackageType.STOP);
            }
        }
    }

    /** Returns true when the file played to its end. */
    private boolean decodeFile(String file, Thread self) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(file);
            int track = audioTrack(extractor);
            if (track < 0) {
                return true;
            }
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            sendInit(format.getInteger(MediaFormat.KEY_SAMPLE_RATE), format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (decodeThread == self) {
                if (paused || held) {
                    Thread.sleep(50);
                    continue;
                }
                long seek = pendingSeekMs;
                if (seek >= 0) {
                    pendingSeekMs = -1;
                    extractor.seekTo(seek * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    codec.flush();
                    inputDone = false;
                }
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    if (info.size > 0) {
                        ByteBuffer pcm = codec.getOutputBuffer(out);
                        byte[] data = new byte[info.size];
                        pcm.position(info.offset);
                        pcm.get(data, 0, info.size);
                        positionMs = info.presentationTimeUs / 1000;
                        writeData(data, data.length);
                    }
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return true;
                    }
                }
            }
        } catch (InterruptedException e) {
            return false;
        } catch (Exception e) {
            LogUtil2.error(TAG, "decode " + file + ": " + e);
            return true;
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                    // not started
                }
                codec.release();
            }
            extractor.release();
        }
        return false;
    }

    private static int audioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }

    private synchronized void sendInit(int sampleRate, int channels) {
        packer.setSubType(CommonParams.MSG_MEDIA_INIT);
        int length = packer.writeInitParams(sampleRate, channels, 16, initBuffer);
        packer.setDataLength(length);
        System.arraycopy(packer.getHeader(), 0, initBuffer, 0, AudioRecorder.HEADER_LENGTH);
        AudioSender.getInstance().sendMusicPackage(initBuffer, AudioRecorder.HEADER_LENGTH + length,
                AudioUtil.EMusicPackageType.INIT);
    }

    private synchronized void sendControl(int type, AudioUtil.EMusicPackageType packageType) {
        packer.setSubType(type);
        packer.setDataLength(0);
        AudioSender.getInstance().sendMusicPackage(packer.getHeader(), packer.getHeaderLength(), packageType);
    }

    @Override
    public synchronized void writeData(byte[] data, int length) {
        if (dataBuffer.length < AudioRecorder.HEADER_LENGTH + length) {
            dataBuffer = new byte[AudioRecorder.HEADER_LENGTH + length];
        }
        packer.setSubType(CommonParams.MSG_MEDIA_DATA);
        packer.setDataLength(length);
        packer.updateHeader();
        System.arraycopy(packer.getHeader(), 0, dataBuffer, 0, AudioRecorder.HEADER_LENGTH);
        System.arraycopy(data, 0, dataBuffer, AudioRecorder.HEADER_LENGTH, length);
        AudioSender.getInstance().sendMusicPackage(dataBuffer, AudioRecorder.HEADER_LENGTH + length,
                AudioUtil.EMusicPackageType.NORMAL);
    }
}
