package com.baidu.mapframework.nirvana.monitor;

import com.baidu.mapframework.nirvana.NirvanaTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.util.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows each task from submit to finish and logs, when it finishes, how long it waited and ran.
 */
public class TaskMonitor {
    private static final String TAG = "NirvanaMonitor";

    private static class Record {
        final RecordType type;
        final Module module;
        final long submitTime = System.currentTimeMillis();
        long runTime;

        Record(RecordType type, Module module) {
            this.type = type;
            this.module = module;
        }
    }

    private final Map<NirvanaTask, Record> records = new ConcurrentHashMap<>();

    public void markSubmit(RecordType type, NirvanaTask task, Module module, ScheduleConfig config) {
        records.put(task, new Record(type, module));
    }

    public void markRunning(NirvanaTask task) {
        Record record = records.get(task);
        if (record != null) {
            record.runTime = System.currentTimeMillis();
        }
    }

    public void markFinish(NirvanaTask task) {
        Record record = records.remove(task);
        if (record != null) {
            long now = System.currentTimeMillis();
            long started = record.runTime > 0 ? record.runTime : now;
            MLog.d(TAG, record.type + " " + record.module + task.getDescription() + ": waited "
                    + (started - record.submitTime) + " ms, ran " + (now - started) + " ms");
        }
    }
}
