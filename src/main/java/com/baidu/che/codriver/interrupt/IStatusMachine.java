package com.baidu.che.codriver.interrupt;

/**
 * One state of the voice dialog for interruptions (idle, speaking, recognising): the state that
 * follows an event (DialogMachineState.TTS_START, TTS_FINISH, ASR_READY, ASR_EXIT).
 */
public interface IStatusMachine {
    IStatusMachine next(int event);
}
