package com.elranex.xiami_voicecontrol;

/**
 * The voice command last issued to the Xiami app; replayed once its AudioService is bound.
 */
public enum ControlCode {
    TO_OPEN, TO_CLOSE, TO_PLAY, TO_PAUSE, TO_PREVIOUS, TO_NEXT, SET_PLAY_MODE, GET_PLAY_MODE,
    GET_PLAY_STATE, TO_GUESS, TO_COLLECT, TO_OMNIBUS, TO_RANKS, TO_RADIO, TO_SEARCH, IS_GET_AUDIO_FOCUS
}
