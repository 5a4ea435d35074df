package com.baidu.che.codriver.carlife.audio;

/**
 * The microphone the voice assistant records from (the phone's or the car's).
 */
public interface IAudioRecordTool {

    void startRecord(AudioRecordCallback callback);

    void startRecord();

    void stopRecord();

    boolean isRecording();

    void onConnectToCar();

    void onDisconnectToCar();

    /** Receives each block of recorded audio; a length of -1 ends the recording. */
    interface AudioRecordCallback {

        void onDataArrived(AudioData data);

        class AudioData {
            private byte[] audioBytes;
            private int offset;
            private int len;

            public byte[] getAudioBytes() {
                return audioBytes;
            }

            public void setAudioBytes(byte[] audioBytes) {
                this.audioBytes = audioBytes;
            }

            public int getOffset() {
                return offset;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public int getLen() {
                return len;
            }

            public void setLen(int len) {
                this.len = len;
            }
        }
    }
}
