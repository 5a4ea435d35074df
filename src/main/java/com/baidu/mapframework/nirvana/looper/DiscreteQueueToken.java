package com.baidu.mapframework.nirvana.looper;

import com.baidu.mapframework.nirvana.module.Module;

import java.util.LinkedList;

/**
 * A discrete queue on the main looper: its tasks run one per looper turn, in order, until destroyed.
 */
public class DiscreteQueueToken {
    final Module module;
    final LinkedList<LooperTask> tasks = new LinkedList<>();
    boolean scheduled;
    boolean destroyed;

    DiscreteQueueToken(Module module) {
        this.module = module;
    }
}
