package com.baidu.galdera.core.message;

import android.util.Log;

import com.baidu.galdera.core.GaldeRaContext;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes ProtocolLogger's entries, one JSON object a line and tagged with the car's channel, to
 * protocol.log in the app's files directory, on one worker thread in the order they come.
 */
public class LogWriter {
    private static final String TAG = "ProtocolLog";
    static final String FILE_NAME = "protocol.log";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    public void write(String channel, LogEntry entry) {
        entry.channel = channel;
        final String line = gson.toJson(entry);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                append(line);
            }
        });
    }

    private void append(String line) {
        File file = new File(GaldeRaContext.getInstance().getFilesDir(), FILE_NAME);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            out.write(line);
            out.write('\n');
        } catch (IOException e) {
            Log.w(TAG, "protocol log not written: " + e);
        }
    }
}
