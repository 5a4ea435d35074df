package com.baidu.che.codriver.dcs.statistics;

/**
 * Which wake word opened the current voice session, and which one the recogniser got ready for:
 * the assistant's own ("小度小度") or the phone maker's assistant ("小v小v", "hi_jovi"), whose
 * sessions go to that assistant.
 */
public class VrState {
    public static final String DU_WAKE_WORD = "小度小度";

    private static final VrState INSTANCE = new VrState();

    private static final String VI_WAKE_WORD = "小v小v";
    private static final String JOVI_WAKE_WORD = "hi_jovi";

    private volatile String mCurrentWord = "";
    private volatile String mReadyWord = "";
    private volatile boolean mHearingSpeech;

    public static VrState getInstance() {
        return INSTANCE;
    }

    public void setCurrentWord(String word) {
        mCurrentWord = word == null ? "" : word;
    }

    public String getCurrentWord() {
        return mCurrentWord;
    }

    public boolean isDuWake() {
        return DU_WAKE_WORD.equals(mCurrentWord);
    }

    public void setReadyWord(String word) {
        mReadyWord = word == null ? "" : word;
    }

    public boolean isViWake() {
        return isViWord(mCurrentWord);
    }

    /** The recogniser got ready for a session the phone maker's assistant opened. */
    public boolean isViReady() {
        return isViWord(mReadyWord);
    }

    /** The recogniser heard the start of speech. */
    public void asrBegin() {
        mHearingSpeech = true;
    }

    /** The recogniser heard the end of speech. */
    public void asrEnd() {
        mHearingSpeech = false;
    }

    public boolean isHearingSpeech() {
        return mHearingSpeech;
    }

    private static boolean isViWord(String word) {
        return VI_WAKE_WORD.equals(word) || JOVI_WAKE_WORD.equals(word);
    }
}
