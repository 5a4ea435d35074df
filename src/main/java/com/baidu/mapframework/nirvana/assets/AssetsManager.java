package com.baidu.mapframework.nirvana.assets;

import androidx.annotation.NonNull;

import com.baidu.mapframework.nirvana.ExceptionCallback;
import com.baidu.mapframework.nirvana.NirvanaFramework;
import com.baidu.mapframework.nirvana.Utils;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.monitor.RecordType;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 *  Assets文件加载工具类
 */
public class AssetsManager {

    /**
     * 打开Assets文件，并将文件流封装为InputStream设置到任务中，关闭时标记任务完成
     * AssetsTask.getInputStream可以获取该流
     *
     * @param module 该任务所属的模块
     * @param task Assets加载任务
     * @param config 调度配置
     */
    public static void open(@NonNull final Module module, @NonNull final AssetsTask task, @NonNull ScheduleConfig config) {
        // If the parameter check fails, nothing is recorded in the monitor and no stream is set on
        // the task.
        if (!Utils.executeParamCheck(module, task, config)) {
            return;
        }
        // The task is marked submitted and running before the asset is opened. It stays running
        // until the caller closes the stream from AssetsTask.getInputStream.
        NirvanaFramework.getMonitor().markSubmit(RecordType.ASSETS, task, module, config);
        NirvanaFramework.getMonitor().markRunning(task);
        try {
            final InputStream in = task.getContext().getAssets().open(task.getFileName(), task.getAccessMode());
            // The wrapper passes every call through to the asset stream. Only close adds
            // behaviour, and that is where an opened task is marked finished.
            task.setInputStream(new InputStream() {

                @Override
                public int available() throws IOException {
                    return in.available();
                }

                @Override
                public void close() throws IOException {
                    // The finish mark comes before in.close(), so the task is recorded as finished
                    // even if closing the asset throws.
                    onStreamClose(task);
                    in.close();
                }

                @Override
                public void mark(int readlimit) {
                    in.mark(readlimit);
                }

                @Override
                public boolean markSupported() {
                    return in.markSupported();
                }

                @Override
                public int read(byte[] buffer) throws IOException {
                    return in.read(buffer);
                }

                @Override
                public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
                    return in.read(buffer, byteOffset, byteCount);
                }

                @Override
                public synchronized void reset() throws IOException {
                    in.reset();
                }

                @Override
                public long skip(long byteCount) throws IOException {
                    return in.skip(byteCount);
                }

                @Override
                public int read() throws IOException {
                    return in.read();
                }
            });
        } catch (Exception e) {
            // When opening fails, no stream is set and the task is marked finished here. The
            // error goes to the task's callback, or else to the framework's uncaught handler.
            onStreamClose(task);
            ExceptionCallback callback = task.getExceptionCallback();
            if (callback != null) {
                callback.onException(e);
            } else {
                NirvanaFramework.onUncaughtException("AssetsManager", e);
            }
        }
    }

    private static void onStreamClose(@NonNull AssetsTask task) {
        NirvanaFramework.getMonitor().markFinish(task);
    }
}
