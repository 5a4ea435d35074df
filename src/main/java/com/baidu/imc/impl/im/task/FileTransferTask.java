package com.baidu.imc.impl.im.task;

import com.baidu.imc.api.StorageApi;
import com.baidu.imc.impl.im.message.BDHiFile;
import com.baidu.imc.impl.im.task.callback.DownloadCallback;
import com.baidu.imc.impl.im.task.callback.UploadCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Moves message files between the local storage and the file store, one at a time. The store's
 * host named by the config is not called: the store is the setting "imc.bos.server" (a server on
 * this machine), where a file is PUT and read back under its name. Without the setting a transfer
 * fails.
 */
public class FileTransferTask {
    public static final String SERVER_PROPERTY = "imc.bos.server";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void send(final StorageApi storage, String host, final BDHiFile file, final UploadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] body = storage.readFileBytes(file.getLocalPath());
                boolean ok = body != null && request("PUT", file.getRemoteName(), body) != null;
                callback.onUploadResult(ok, file);
            }
        });
    }

    public void send(final StorageApi storage, String host, final BDHiFile file, final DownloadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = request("GET", file.getRemoteName(), null);
                String path = data == null ? null : storage.saveBytes(data);
                if (path != null) {
                    file.setLocalPath(path);
                }
                callback.onDownloadResult(path != null, file);
            }
        });
    }

    /** The answer's body, or null when the request failed or the answer was not 200. */
    private static byte[] request(String method, String name, byte[] body) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || name == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(server + "/" + name).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
