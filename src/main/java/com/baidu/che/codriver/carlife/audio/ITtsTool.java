package com.baidu.che.codriver.carlife.audio;

/**
 * The speech output the voice assistant, music and navigation prompts speak through (set on CarLifeAudioTool).
 */
public interface ITtsTool {

    void start();

    void stop();

    void interrupt();

    void speak(String text);

    void speak(String text, TtsPlayCallback callback);

    void speak(byte[] audio);

    void speak(byte[] audio, TtsPlayCallback callback);

    boolean isPlaying();

    int getCurrentSpeakerID();

    boolean isCurrentSpeakerOnline();

    boolean getLastTtsPostEventState();

    void postVoiceChangeEvent();

    /** Progress of one spoken text. */
    interface TtsPlayCallback {
        void onSpeechStart();

        void onSpeechProgressChanged(String utteranceId, int progress);

        void onSpeechFinish();

        void onSynthesizeDataArrived(String utteranceId, byte[] data, int sampleRate, int audioFormat);

        void onError(int ttsError, String description);
    }

    /** A TtsPlayCallback whose steps do nothing until overridden. */
    abstract class SimpleTtsPlayCallback implements TtsPlayCallback {
        @Override
        public void onSpeechStart() {
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }

        @Override
        public void onSpeechFinish() {
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] data, int sampleRate, int audioFormat) {
        }

        @Override
        public void onError(int ttsError, String description) {
        }
    }
}
