/*
 * Captures microphone audio, encodes it as AAC on an AudioEncoderThread and forwards every packet
 * to PlaySdkManager.sendRawData. start() creates and starts the thread, which idles;
 * startCapture() builds the encoder and recorder and wakes it; stop() releases both and sends the
 * thread back to waiting; requestStop() makes it exit. startCapture and stop need start() first,
 * since they read encoderThread without a null check.
 */
package gamebox;

import android.Manifest;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

public final class AudioRecordModule extends BaseFeature implements ChunkConsumer<byte[]> {
    private AudioEncoderThread encoderThread;

    @Override
    public final void accept(byte[] bytes) {
        PlaySdkManager.sendRawData(bytes);
    }

    public AudioRecordModule(Activity context) {
        super(context);
    }

    @Override
    public final void start() {
        encoderThread = new AudioEncoderThread(this);
        encoderThread.start(); // start a thread to record audio
    }

    @Override
    public final void startCapture() {
        // Skips setup while already encoding, so repeated calls never build a second encoder or
        // recorder.
        if (!encoderThread.encoding) {
            try {
                // 8 kHz stereo AAC LC at 96 kbit/s; the recorder below uses the same rate and
                // channel layout so its PCM matches this format.
                MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 2);
                format.setInteger(MediaFormat.KEY_BIT_RATE, 96000); // bit rate

                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2); // stereo
                format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_STEREO);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);

                int flags = MediaCodec.CONFIGURE_FLAG_ENCODE;
                encoderThread.encoder = MediaCodec.createEncoderByType(encoderThread.mimeType);
                encoderThread.encoder.configure(format, null, null, flags);
                encoderThread.encoder.start();
                encoderThread.inputBuffers = encoderThread.encoder.getInputBuffers();
                encoderThread.outputBuffers = encoderThread.encoder.getOutputBuffers();
                encoderThread.bufferInfo = new MediaCodec.BufferInfo();
                // Select a appropriate sampling rate.
                int rate = 8000;
                // Select a appropriate input channel format.
                int inputChannelFormat = AudioFormat.CHANNEL_IN_STEREO;

                // Get the minimum recording buffer.
                int minimumBuffer = AudioRecord.getMinBufferSize(rate, inputChannelFormat,
                        AudioFormat.ENCODING_PCM_16BIT);

                // Four times the platform minimum, e.g. a minimum of 1024 bytes gives 4096.
                int audioRecBufferSize = minimumBuffer * 4;

                // Written to the static field that the encoder thread reads from.
                AudioEncoderThread.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, inputChannelFormat,
                        AudioFormat.ENCODING_PCM_16BIT, audioRecBufferSize);
                AudioEncoderThread.audioRecord.startRecording();
            } catch (Exception exception) {
                exception.printStackTrace();
                if (encoderThread.encoder != null) {
                    encoderThread.encoder.release();
                    encoderThread.encoder = null;
                }
                if (AudioEncoderThread.audioRecord != null) {
                    AudioEncoderThread.audioRecord.release();
                    AudioEncoderThread.audioRecord = null;
                }
                return;
            }
            if (encoderThread.encoder != null && AudioEncoderThread.audioRecord != null) {
                // Set before notifyAll under the lock, so the woken thread sees encoding true and
                // starts reading.
                encoderThread.encoding = true;
                synchronized (encoderThread.waitLock) {
                    encoderThread.waitLock.notifyAll(); // notify thread to work
                }
            }
        }
    }

    @Override
    public final void stop() {
        // Cleared first so the loop stops encoding on its next check; the recorder and encoder are
        // then released and nulled, so a later startCapture builds fresh ones.
        encoderThread.encoding = false;
        if (AudioEncoderThread.audioRecord != null) {
            AudioEncoderThread.audioRecord.setRecordPositionUpdateListener(null);
            if (AudioEncoderThread.audioRecord.getState() == 1) {
                AudioEncoderThread.audioRecord.stop();
            }
            AudioEncoderThread.audioRecord.release();
            AudioEncoderThread.audioRecord = null;
        }
        if (encoderThread.encoder != null) {
            encoderThread.encoder.stop();
            encoderThread.encoder.release();
            encoderThread.encoder = null;
        }
        encoderThread.inputBuffers = null;
        encoderThread.outputBuffers = null;
    }

    @Override
    public final void requestStop() {
        if (encoderThread != null) {
            // Unlike stop(), this ends the thread's loop, and it releases no recorder or encoder.
            encoderThread.stopRequested = true;
            synchronized (encoderThread.waitLock) {
                encoderThread.waitLock.notifyAll(); // wake the thread so it can exit
            }
        }
    }

    @Override
    public final String[] requiredPermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }
}
