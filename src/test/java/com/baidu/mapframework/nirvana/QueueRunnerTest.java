package com.baidu.mapframework.nirvana;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class QueueRunnerTest {

    @Test
    public void aFailingTaskDoesNotHoldBackTheTasksQueuedAfterIt() {
        final LinkedList<Runnable> pool = new LinkedList<>();
        QueueRunner runner = new QueueRunner(new QueueRunner.Executor() {
            @Override
            public void execute(Runnable runnable) {
                pool.addLast(runnable);
            }
        });
        final List<String> ran = new ArrayList<>();
        runner.execute(new Runnable() {
            @Override
            public void run() {
                ran.add("first");
                throw new IllegalStateException("bad data");
            }
        });
        runner.execute(new Runnable() {
            @Override
            public void run() {
                ran.add("second");
            }
        });
        while (!pool.isEmpty()) {
            try {
                pool.removeFirst().run();
            } catch (IllegalStateException e) {
                // the pool thread's own handler gets it
            }
        }
        assertEquals(Arrays.asList("first", "second"), ran);
    }
}
