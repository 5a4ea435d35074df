package com.baidu.che.codriver.interrupt;

/**
 * The voice dialog's state as speech and recognition start and end: the assistant speaking, the
 * microphone recognising, or idle. A start moves to its state from anywhere; an end only leaves
 * its own state (a recognition ending while the assistant already speaks keeps it speaking).
 */
public class DialogMachineState {
    public static final int TTS_START = 1;
    public static final int TTS_FINISH = 2;
    public static final int ASR_READY = 3;
    public static final int ASR_EXIT = 4;

    public static volatile IStatusMachine iStatusMachine = new IdleMachine();

    public static synchronized void switchState(int event) {
        iStatusMachine = iStatusMachine.next(event);
    }

    public static synchronized void switchStateMachine(IStatusMachine machine) {
        iStatusMachine = machine;
    }

    public static boolean isIdle() {
        return iStatusMachine instanceof IdleMachine;
    }

    static IStatusMachine onStart(IStatusMachine current, int event) {
        if (event == TTS_START) {
            return current instanceof SpeakIngMachine ? current : new SpeakIngMachine();
        }
        if (event == ASR_READY) {
            return current instanceof AsrStatusMachine ? current : new AsrStatusMachine();
        }
        return current;
    }
}
