package com.baidu.che.codriver.interrupt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DialogMachineStateTest {

    /** Recognition ending while the assistant already speaks keeps it speaking; speech ending makes it idle. */
    @Test
    public void anEndOnlyLeavesItsOwnState() {
        DialogMachineState.switchStateMachine(new IdleMachine());
        DialogMachineState.switchState(DialogMachineState.ASR_READY);
        assertTrue(DialogMachineState.iStatusMachine instanceof AsrStatusMachine);
        DialogMachineState.switchState(DialogMachineState.TTS_START);
        DialogMachineState.switchState(DialogMachineState.ASR_EXIT);
        assertTrue(DialogMachineState.iStatusMachine instanceof SpeakIngMachine);
        DialogMachineState.switchState(DialogMachineState.TTS_FINISH);
        assertTrue(DialogMachineState.isIdle());
    }
}
