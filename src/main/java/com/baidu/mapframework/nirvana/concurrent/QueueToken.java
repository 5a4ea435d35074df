package com.baidu.mapframework.nirvana.concurrent;

import com.baidu.mapframework.nirvana.NirvanaExecutors;
import com.baidu.mapframework.nirvana.QueueRunner;
import com.baidu.mapframework.nirvana.module.Module;

/**
 * A serial queue: concurrent tasks that carry the same token run one after another.
 */
public class QueueToken {
    private final Module module;
    final QueueRunner runner = new QueueRunner(new QueueRunner.Executor() {
        @Override
        public void execute(Runnable runnable) {
            NirvanaExecutors.defaultThreadPool().execute(runnable);
        }
    });

    QueueToken(Module module) {
        this.module = module;
    }

    public Module getModule() {
        return module;
    }
}
