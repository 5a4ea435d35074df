package com.baidu.atomlibrary.dueros;

/**
 * The voice side a card page talks to (its "DCSWrapper" object): the states of recognition and of
 * speech that the host sends the page as "asrStateEvent" / "ttsStateEvent". GUESS: the page gets
 * each state as its lower-case name.
 */
public interface IDCSWrapper {

    enum ASRState {
        IDLE("idle"),
        SPEAKING("speaking");

        private final String state;

        ASRState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    enum TTSState {
        START("start"),
        STOP("stop");

        private final String state;

        TTSState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }
}
