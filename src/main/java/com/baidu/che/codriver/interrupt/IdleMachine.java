package com.baidu.che.codriver.interrupt;

/** Nothing is spoken or recognised. */
public class IdleMachine implements IStatusMachine {
    @Override
    public IStatusMachine next(int event) {
        return DialogMachineState.onStart(this, event);
    }
}
