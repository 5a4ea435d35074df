package com.baidu.galdera.logic;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.galdera.util.ContactSearch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone keypad's side of the phone controller (AutoConnectLogic): dialing, hanging up, the phone book searched
 * by the keys typed, and the keys pressed during a call, sounded as DTMF tones and reported to the listeners.
 */
public class PhoneLogic {
    private static final PhoneLogic INSTANCE = new PhoneLogic();
    private static final int DTMF_DURATION_MS = 150;

    private final List<VoiceStateListener> mListeners = new CopyOnWriteArrayList<>();
    private ToneGenerator mToneGenerator;

    /** The in-call keypad hears the keys sent. */
    public interface VoiceStateListener {
        void onCharInput(int currentChar);

        void onCallOffhook();

        void onCallIdle();

        void onCallRinging();
    }

    public static PhoneLogic getInstance() {
        return INSTANCE;
    }

    public void addVoiceStateListener(VoiceStateListener listener) {
        mListeners.add(listener);
    }

    public void dial(Context context, String number) {
        AutoConnectLogic.getInstance().dial(context, number);
    }

    public void hangUp() {
        AutoConnectLogic.getInstance().hangUpCall();
    }

    /** The contacts of the phone book whose name keys or number match the keypad input, best first. */
    public List<TelePhonebookModel> queryContactsByNumber(String input) {
        return ContactSearch.queryContacts(AutoConnectLogic.getInstance().getContacts(), input);
    }

    /** Sounds the key's DTMF tone ('0'-'9', '*', '#') and reports the key to the listeners. */
    public void sendDtmf(char key) {
        int tone = key == '*' ? ToneGenerator.TONE_DTMF_S : key == '#' ? ToneGenerator.TONE_DTMF_P
                : key >= '0' && key <= '9' ? ToneGenerator.TONE_DTMF_0 + (key - '0') : -1;
        if (tone < 0) {
            return;
        }
        if (mToneGenerator == null) {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME);
        }
        mToneGenerator.startTone(tone, DTMF_DURATION_MS);
        for (VoiceStateListener listener : mListeners) {
            listener.onCharInput(key);
        }
    }
}
