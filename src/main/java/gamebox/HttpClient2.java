package gamebox;

import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * http 发送请求帮助类
 */
public class HttpClient2 {
    private static final String TAG = "fc";

    /**
     * Used as-is until setBaseUrl runs, and it then carries no dc or sc query parameters.
     */
    private static String url="http://server.example/command/control/checkControlSo.html";
    private static HttpClient2 httpClient;
    private static String serverCode;
    private static String deviceCode;

    /**
     * 客户端通过单例模式
     */
    public static synchronized HttpClient2 getInstance() {
        // Every other member is static, so this instance holds no state.
        if (httpClient == null) {
            httpClient = new HttpClient2();
        }
        return httpClient;
    }

    /**
     * The dc and sc values are captured now, so setDeviceCode and setServerCode must run first. An
     * unset code appears as the text "null", and later changes are not picked up.
     */
    public static void setBaseUrl(String url) {
        HttpClient2.url = url+"/command/control/checkControlSo.html"+
                "?dc="+deviceCode+"&sc="+serverCode;
    }

    public static void setDeviceCode(String deviceCode) {
        HttpClient2.deviceCode = deviceCode;
    }

    public static void setServerCode(String serverCode) {
        HttpClient2.serverCode = serverCode;
    }

    /**
     * 请求回调接口.
     */
    public interface RequestCallback {
        /**
         * 请求操作回调方法
         * onSuccess 成功方法回调
         * onError 失败方法回调
         */
        void onSuccess(String result);

        void onError(int responseCode, String msg);
    }

    public interface DownloadCallback {
        /**
         * 下载文件操作回调方法
         * onSuccess 成功方法回调
         * onError 失败方法回调
         */
        void onSuccess();

        void onError(int responseCode, String msg);
    }

    /**
     * post请求
     *
     * @param params           URL参数列表
     * @param requestCallback 请求回调
     */
    public static void postRequest(TreeMap<String, String> params, RequestCallback requestCallback) {
        // Always posts to the static url. Params are joined in TreeMap key order without URL
        // encoding: {b=2, a=1} gives "a=1&b=2". An empty map sends no body.
        PostTask postTask = new PostTask(requestCallback);
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> item = it.next();
            sb.append(item.getKey());
            sb.append("=");
            sb.append(item.getValue());
            if (it.hasNext()) {
                sb.append("&");
            }
        }
        String postParams = sb.toString();

        // The thread pool lets requests run in parallel instead of on AsyncTask's serial default.
        postTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, postParams);
    }

    /**
     * 下载文件
     *
     * @param url              URL地址
     * @param filePathName     文件路径名称
     * @param downloadCallback 下载回调
     */
    public static void downloadFile(String url, String filePathName, DownloadCallback downloadCallback) {
        DownloadTask downloadTask = new DownloadTask(downloadCallback);
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, filePathName);
    }

    /**
     * 读取输入流
     *
     * @param is 输入流
     * @return String
     */
    private static String readStream(InputStream is) {
        // Line breaks are dropped and lines are concatenated. A null stream returns null, and a
        // read error returns whatever was read before it.
        if (is == null) {
            return null;
        }

        BufferedReader in = null;

        in = new BufferedReader(new InputStreamReader(is));
        StringBuilder buffer = new StringBuilder();
        String line;
        try {
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        return buffer.toString();
    }

    public static final class PostTask extends AsyncTask<String, Void, Message> {
        private RequestCallback listener;

        private PostTask(RequestCallback listener) {
            this.listener = listener;
        }

        @Override
        protected Message doInBackground(String... params) {
            // Tries up to 3 times and stops at the first 200. Otherwise the message holds the last
            // attempt's status, or -1 with the exception text.
            Message message = new Message();

            String result;
            HttpURLConnection httpConn = null;

            OutputStream out = null;
            InputStream is = null;

            int retry = 3;
            while (retry > 0) {
                try {
                    Log.d(TAG, "hostUrl : " + params[0]);
                    httpConn = (HttpURLConnection) new URL(params[0]).openConnection();
                    httpConn.setRequestMethod("POST");
                    httpConn.setConnectTimeout(20 * 1000);
                    httpConn.setReadTimeout(20 * 1000);
                    httpConn.setDoOutput(true);
                    httpConn.setDoInput(true);

                    // A body is written only when the joined params are non-empty.
                    if (!TextUtils.isEmpty(params[1])) {
                        out = httpConn.getOutputStream();
                        out.write(params[1].getBytes("UTF-8"));
                        out.flush();
                        out.close();
                    }

                    int responseCode = httpConn.getResponseCode();
                    is = httpConn.getInputStream();

                    message.what = responseCode;
                    result = readStream(is);
                    message.obj = result;

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                    message.obj = e.getMessage();
                } finally {
                    IoUtils.closeQuietly(out);
                    IoUtils.closeQuietly(is);
                }
                --retry;
            }

            return message;
        }

        @Override
        protected void onPostExecute(Message result) {
            super.onPostExecute(result);
            if (listener != null) {
                int resultCode = result.what;
                if (resultCode == HttpURLConnection.HTTP_OK) {
                    listener.onSuccess(String.valueOf(result.obj));
                } else {
                    listener.onError(resultCode, String.valueOf(result.obj));
                }
            }
        }
    }

    public static final class DownloadTask extends AsyncTask<String, Void, Message> {
        private DownloadCallback listener;

        private DownloadTask(DownloadCallback listener) {
            this.listener = listener;
        }

        @Override
        protected Message doInBackground(String... params) {
            Message message = new Message();
            HttpURLConnection httpConn = null;
            InputStream is = null;
            FileOutputStream fos = null;

            try {
                httpConn = (HttpURLConnection) new URL(params[0]).openConnection();
                httpConn.setConnectTimeout(20000);
                httpConn.setReadTimeout(20000);
                int responseCode = httpConn.getResponseCode();
                message.what = responseCode;
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    message.what = -2;
                    message.obj = "download error, responseCode: " + responseCode;
                    return message;
                }

                File f = new File(params[1]);

                // An existing file is deleted before writing. Parent directories are created only
                // when the file did not exist.
                if (f.exists()) {
                    f.delete();
                } else {
                    File parentDirectory = f.getParentFile();
                    if (parentDirectory != null && !parentDirectory.exists()) {
                        parentDirectory.mkdirs();
                    }
                }

                fos = new FileOutputStream(params[1]);

                is = httpConn.getInputStream();
                // Copies in 20 KiB chunks until read returns -1.
                byte[] buffer = new byte[20 * 1024];
                int len;
                while (true) {
                    len = is.read(buffer, 0, buffer.length);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }

                message.obj = "download success";

            } catch (Exception e) {
                e.printStackTrace();
                message.what = -2;
                message.obj = e.getMessage();
            } finally {
                IoUtils.closeQuietly(fos);
                IoUtils.closeQuietly(is);
            }
            return message;
        }

        @Override
        protected void onPostExecute(Message result) {
            super.onPostExecute(result);
            int resultCode = result.what;
            if (resultCode == HttpURLConnection.HTTP_OK) {
                if (listener != null)
                    listener.onSuccess();
            } else {
                if (listener != null)
                    listener.onError(resultCode, String.valueOf(result.obj));
            }
        }
    }
}
