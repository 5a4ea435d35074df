package com.baidu.che.codriver.interrupt;

/** The microphone is recognising. */
public class AsrStatusMachine implements IStatusMachine {
    @Override
    public IStatusMachine next(int event) {
        if (event == DialogMachineState.ASR_EXIT) {
            return new IdleMachine();
        }
        return DialogMachineState.onStart(this, event);
    }
}
