/*
 * Sends a file as the raw body of an HTTP POST and returns the status code, wrapping failures in
 * IOException.
 */
package gamebox;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 *上传文件
 */
public final class FileUploader {

    /**
     * Timeouts come from the request config. The output stream is closed and the connection
     * disconnected both when writing fails and after the status is read.
     */
    static int upload(Context context, String uploadUrl, File file, UrlSigner.RequestParams requestConfig) throws IOException {
        HttpURLConnection conn = NetworkUtil2.openConnection(context, uploadUrl);

        conn.setConnectTimeout(requestConfig.timeoutMillis);
        conn.setReadTimeout(requestConfig.retryCount);

        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");

        conn.setRequestProperty("Charset", requestConfig.charset);
        conn.setRequestProperty("Accept-Encoding", "gzip,deflate");

        // Opened before the file check, so a missing file posts an empty body.
        DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
        if (file.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                // The buffered wrapper is flushed but not closed; the underlying stream is closed
                // later, in the finally.
                BufferedOutputStream os = new BufferedOutputStream(outputStream);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
            } catch (IOException e) {
                IoUtils.closeQuietly(outputStream);
                conn.disconnect();
                throw e;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }

        // The status is read only after the body is fully written, and any failure there is
        // rethrown as IOException.
        try {
            return responseCode(conn);
        } catch (Exception e) {
            throw new IOException(e.toString());
        } finally {
            IoUtils.closeQuietly(outputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Any error from getResponseCode, checked or not, is rethrown as IOException, so callers
     * handle a single type.
     */
    private static int responseCode(HttpURLConnection connection) throws IOException {
        connection.getContentEncoding();
        try {
            return connection.getResponseCode();
        } catch (Exception e) {
            throw new IOException(e);
        }

    }
}
