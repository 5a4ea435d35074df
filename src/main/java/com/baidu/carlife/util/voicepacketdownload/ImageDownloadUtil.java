/*
 * Fetches a URL asynchronously with OkHttp and writes the body to a local path, replacing any
 * existing content. A holder class creates the one instance on the first getInstance call. Its
 * constructor builds the shared client with 10-second connect, read and write timeouts. Connection
 * failures are ignored, an HTTP error leaves the file untouched, and a failure while copying
 * deletes the file.
 */
package com.baidu.carlife.util.voicepacketdownload;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageDownloadUtil {
    public String TAG = "ImageDownloadUtil";
    /**
     * Static but assigned only in the constructor, which runs once through SingletonHolder.
     */
    public static OkHttpClient okHttpClient;

    private static class SingletonHolder {
        private static ImageDownloadUtil INSTANCE = new ImageDownloadUtil();
    }

    /**
     * Holder initialisation runs this while INSTANCE is still null; any later call, for example
     * through reflection, throws.
     */
    private ImageDownloadUtil(){
        if (SingletonHolder.INSTANCE != null) {
            throw new IllegalStateException();
        }

        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static ImageDownloadUtil getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns quietly on an empty url or path. The copy runs on OkHttp's callback thread, not on
     * the caller's thread.
     */
    public void download(String url, final String path){
        LogUtil2.debug(TAG, "下载地址:" + url);
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(path))
            return;

        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Connection failures and timeouts are dropped without logging or calling back.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    LogUtil2.debug(TAG, "下载失败:" + response.code());
                    response.close();
                    return;
                }

                File file = new File(path);
                if(!file.exists()) {
                    file.createNewFile();
                    LogUtil2.debug(TAG, file.getName() + "创建成功");
                }else {
                    LogUtil2.debug(TAG, "文件已存在");
                }

                byte [] buffer = new byte[2048];
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    inputStream = response.body().byteStream();
                    // Opened without append, so an existing file is truncated and overwritten.
                    fos = new FileOutputStream(file);

                    int len;
                    while((len = inputStream.read(buffer)) != -1){
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();

                } catch (Exception e){
                    e.printStackTrace();
                    LogUtil2.debug(TAG, "下载失败:" + e.getMessage());
                    file.delete();
                } finally {
                    try {
                        if(inputStream != null){
                            inputStream.close();
                        }
                    } catch (IOException e) {

                    }

                    try {
                        if(fos != null){
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
