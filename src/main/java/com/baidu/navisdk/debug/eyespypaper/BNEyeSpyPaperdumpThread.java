/*
 * Writes a text snapshot of each live thread's metadata and stack to the "eyespy_thread_stack"
 * file in the core log directory. dumpAllThread takes one Thread.getAllStackTraces snapshot,
 * formats each entry with dumpThread, adds each result to a single writer, and then ends the file.
 * Thread order follows the map's iteration order.
 */
package com.baidu.navisdk.debug.eyespypaper;

import com.baidu.navisdk.debug.SDKDebugFileUtil;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * <p>实现线程数据提取</p>
 */
public class BNEyeSpyPaperdumpThread {

    private final static String TAG = "BNEyeSpyPaperdumpThread";
    private final static String FILE_NAME = "eyespy_thread_stack";

    /**
     * Dump 所有线程数据
     */
    public static void dumpAllThread() {
        LogUtil.e(TAG, "dumpAllThread: --> start");
        String dir = SDKDebugFileUtil.getInstance().getCoreLogDir();
        SDKDebugFileUtil writer =
                SDKDebugFileUtil.get(dir, FILE_NAME, false);
        // This is taken once, so threads started during the dump are not included.
        Map entityMap = Thread.getAllStackTraces();

        for (Iterator iterator = entityMap.entrySet().iterator(); iterator.hasNext(); ) {
            java.util.Map.Entry thread = (java.util.Map.Entry) iterator.next();
            String dumpData = dumpThread((Thread) thread.getKey(), (StackTraceElement[]) thread
                    .getValue());
            // A failed add is logged and the loop moves on to the next thread.
            try {
                writer.add(dumpData);
            } catch (Exception e) {
                LogUtil.e(TAG, "dumpAllThread Exception:" + e.getMessage());
            }

        }
        SDKDebugFileUtil.end(dir, FILE_NAME);
    }


    private static String dumpThread(Thread thread, StackTraceElement stackTraceElement[]) {

        StringBuilder threadData = new StringBuilder();
        // No separator follows the name, so a thread named main with id 1 yields
        // "name:mainthreadId:1".
        if (thread.getName() != null) {
            threadData.append("name:");
            threadData.append(thread.getName());
        }
        threadData.append("threadId:");
        threadData.append(thread.getId());
        threadData.append("\n");

        threadData.append("priority:");
        threadData.append(thread.getPriority());
        threadData.append("\n");

        ThreadGroup group = thread.getThreadGroup();
        // getThreadGroup returns null once a thread has terminated, and then an empty group name
        // is written.
        String groupName = group == null ? null : group.getName();
        threadData.append("groupName:");
        threadData.append(groupName == null ? "" : groupName);
        threadData.append("\n");

        threadData.append("state:");
        threadData.append(thread.getState());
        threadData.append("\n");

        threadData.append("stacktrace:\n");
        // Each frame is written as Class.method(File:line). A missing file name appears as "null",
        // and an unknown or native line shows as a negative number.
        if (stackTraceElement != null) {
            for (int i = 0; i < stackTraceElement.length; i++) {
                threadData.append(stackTraceElement[i].getClassName());
                threadData.append(".");
                threadData.append(stackTraceElement[i].getMethodName());

                threadData.append("(");
                threadData.append(stackTraceElement[i].getFileName());
                threadData.append(":");
                threadData.append(stackTraceElement[i].getLineNumber());
                threadData.append(")\n");
            }
        }
        return threadData.toString();
    }

}
