/*
 * Singleton subclass of InstructionManager, built when getInstance first touches the holder class;
 * the private constructor leaves getInstance as the only way to get one.
 */
package com.baidu.che.codriver.sdk.manager;

public class CancelInstructionManager extends InstructionManager {

    private CancelInstructionManager() {

    }

    public static CancelInstructionManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static CancelInstructionManager instance = new CancelInstructionManager();
    }
}
