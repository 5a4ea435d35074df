package com.baidu.che.codriver.interrupt;

/** The assistant is speaking. */
public class SpeakIngMachine implements IStatusMachine {
    @Override
    public IStatusMachine next(int event) {
        if (event == DialogMachineState.TTS_FINISH) {
            return new IdleMachine();
        }
        return DialogMachineState.onStart(this, event);
    }
}
