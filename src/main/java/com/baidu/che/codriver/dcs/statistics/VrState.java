package com.baidu.che.codriver.dcs.statistics;

/**
 * Which wake word opened the current voice session: the assistant's own ("小度小度") or another
 * word (a scene word, the car maker's assistant).
 */
public class VrState {
    public static final String DU_WAKE_WORD = "小度小度";

    private static final VrState INSTANCE = new VrState();

    private volatile String mCurrentWord = "";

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
}
