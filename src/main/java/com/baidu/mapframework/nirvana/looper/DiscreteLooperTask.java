package com.baidu.mapframework.nirvana.looper;

/**
 * A main-looper task of a discrete queue: the queue's tasks run one per looper turn.
 */
public abstract class DiscreteLooperTask extends LooperTask {
    public DiscreteLooperTask() {
        super(0);
    }
}
