/*
 * Downloads a URL into a file path asynchronously through a single OkHttp client with 10-second
 * timeouts. The response body is written over any existing file, and the file is deleted if
 * copying fails.
 */
package com.baidu.galdera.util.voicepacketdownload;

import com.baidu.carlife.core.Logger;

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

public class ImageDownloader {
    public static OkHttpClient client;

    /**
     * The instance is created when the holder class is first used, which happens on the first
     * getInstance call.
     */
    private static class SingletonHolder
    {
        /**
         * 单例对象实例
         */
        private static ImageDownloader INSTANCE = new ImageDownloader();
    }

    public static ImageDownloader getInstance()
    {
        return ImageDownloader.SingletonHolder.INSTANCE;
    }

    public String tag = "ImageDownloadUtil";

    /**
     * Throws if called once the holder instance already exists, so only the holder's own call can
     * succeed.
     */
    private ImageDownloader(){
        if (SingletonHolder.INSTANCE != null)
        {
            throw new IllegalStateException();
        }
        // The client is static but is assigned here, so it is null until the singleton has been
        // created.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .build();
    }


    /**
     * Returns at once; the response is handled on an OkHttp worker thread. Connection failures
     * trigger no action and no log.
     */
    public void download(String url ,final String path) {
        Request request = new Request.Builder().url(url).build();
        Logger.d(tag,"下载地址:"+url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx replies are logged with their status code and close the response without
                // touching the file.
                if (!response.isSuccessful()) {
                    Logger.d(tag, "下载失败:" + response.code());
                    response.close();
                    return;
                }
                //拿到字节流
                InputStream is = null;
                //输出流 将服务器返回的数据 | 下载到哪里
                //创建File文件
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                    Logger.d(tag,file.getName()+"创建成功");
                } else {
                    Logger.d(tag, "文件已存在");
                }
                byte[] buf = new byte[2048];
                FileOutputStream fileOutputStream = null;
                int len = 0;
                try {
                    is = response.body().byteStream();
                    // Opened without append, so an existing file at path is truncated and replaced
                    // by the new body.
                    fileOutputStream = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                    }
                    fileOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(tag, "下载失败:" + e.getMessage());
                    // Removes the partly written file so that an incomplete image is not left at
                    // path.
                    file.delete();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {

                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {

                        }
                    }
                }
            }
        });
    }
}
