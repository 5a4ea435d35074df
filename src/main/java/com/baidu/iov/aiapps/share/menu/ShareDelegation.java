/*
 * Runs one share request handed in as a JSON string. It parses the params, builds a ShareContent
 * of type 3 and obtains a Bitmap, either by decoding a local file or by downloading the image with
 * OkHttp. It then shrinks that Bitmap until its PNG encoding is at most 30 KB and passes the
 * content to the share provider. Each handled outcome ends in finishWithResult, which stores true
 * or false under RESULT_KEY and finishes. The static PNG, compress and scale helpers keep no state
 * and work on their own.
 */
package com.baidu.iov.aiapps.share.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.aiapp.adapter.share.model.ShareContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDelegation extends com.baidu.searchbox.process.ipc.a.a.a_2 {

    private static final String TAG = "ShareDelegation";
    private static final boolean DEBUG = false;
    /**
     * Key in mParams whose string value holds the JSON share params.
     */
    public static final String PARAMS_KEY = "share_params";
    /**
     * Key under which the boolean outcome is put into haf.
     */
    public static final String RESULT_KEY = "share_result";
    /**
     * Prefix that sends imageUrl to a network download; https URLs match it as well.
     */
    private static final String HTTP = "http";
    /**
     * Upper bound, in whole kilobytes, for the PNG encoding of the shared bitmap.
     */
    private static final int MAX_SIZE_KB = 30;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        String params = mParams.getString(PARAMS_KEY);
        // A missing or empty params string ends the share as failed without any parsing.
        if (TextUtils.isEmpty(params)) {
            finishWithResult(false);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            handleShareParams(jsonObject);
        } catch (JSONException e) {
            // Malformed JSON also reports failure.
            e.printStackTrace();
            finishWithResult(false);
        }
    }

    @Override
    protected boolean aZs() {
        return false;
    }

    /**
     * Copies the title, content, imageUrl, path and linkUrl fields; optString turns absent keys
     * into empty strings rather than null.
     */
    private void handleShareParams(JSONObject jsonObject) {
        ShareContent content = new ShareContent();
        content.setTitle(jsonObject.optString("title"));
        content.setContent(jsonObject.optString("content"));
        String imageUrl = jsonObject.optString("imageUrl");
        content.setImageUrl(imageUrl);
        content.setPath(jsonObject.optString("path"));
        content.setLinkUrl(jsonObject.optString("linkUrl"));
        content.setType(3);

        // Any imageUrl not starting with "http" is read as a local file path; decodeFile yields
        // null when the file can't be decoded, and compressToLimit passes that null through.
        if (!imageUrl.startsWith(HTTP)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            shareWithBitmap(content, bitmap);
            return;
        }

        // Otherwise the image is fetched asynchronously: enqueue returns at once and the callbacks
        // run on an OkHttp worker thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(imageUrl)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishWithResult(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap;
                try {
                    // A non-2xx response is closed here because its body is never read, and it
                    // counts as a failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        finishWithResult(false);
                        return;
                    }
                    // bytes() reads the whole body into memory and closes it; decodeByteArray
                    // returns null for data it cannot decode.
                    byte[] bytes = response.body().bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (IOException e) {
                    finishWithResult(false);
                    return;
                }
                shareWithBitmap(content, bitmap);
            }
        });
    }

    /**
     * Shrinks the bitmap, attaches it to the content and hands it to the share provider's download
     * call, whose success or failure callback decides the reported result.
     */
    private void shareWithBitmap(ShareContent content, Bitmap bitmap) {
        content.setBitmap(compressToLimit(bitmap));
        ServiceProvider.provideShare().download(bsF(), content, new DownloadProvider.DownloadCallback() {
            @Override
            public void onSuccess() {
                finishWithResult(true);
            }

            @Override
            public void onFailed(int errorCode) {
                finishWithResult(false);
            }
        });
    }

    /**
     * 将图片内容解析成字节数组
     *
     * @param inputBitmap
     * @return byte[]
     */
    public static byte[] toPngBytes(Bitmap inputBitmap, boolean needRecycle) {
        if (inputBitmap == null || inputBitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value 100.
        inputBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        // Recycling happens only after compress has read the pixels, so the returned bytes are
        // unaffected.
        if (needRecycle) {
            inputBitmap.recycle();
        }
        byte[] result = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 将Bitmap限制在指定大小
     */
    public static Bitmap compressToLimit(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        final double maxLen = MAX_SIZE_KB;
        byte[] bytes = toPngBytes(bitmap, false);
        int length = bytes.length;
        // Integer division gives whole kilobytes rounded down, e.g. 31743 bytes is 30 KB and
        // already fits, while 40960 bytes is 40 KB.
        double currentKB = length / 1024;
        double ratio;

        while (currentKB > maxLen) {
            // Scaling each side by 1/sqrt(ratio) cuts the pixel count by ratio. For example, 40 KB
            // gives ratio 40/30 ≈ 1.333 and sqrt ≈ 1.155, so a 1000x800 bitmap becomes about
            // 866x693. The loop re-encodes and repeats until the size fits.
            ratio = currentKB / maxLen;
            bitmap = scaleBitmap(bitmap,
                    bitmap.getWidth() / Math.sqrt(ratio),
                    bitmap.getHeight() / Math.sqrt(ratio));

            bytes = toPngBytes(bitmap, false);
            length = bytes.length;
            currentKB = length / 1024;
        }
        // When the first encoding already fits, the input bitmap itself is returned unchanged.
        return bitmap;
    }


    /**
     * 缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap origin, double w, double h) {
        if (origin == null || origin.isRecycled()) {
            return null;
        }
        // Non-positive target sizes return null instead of building a scale matrix.
        if (w <= 0 || h <= 0) {
            return null;
        }
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        // The factors map the full source size onto w by h, e.g. a width of 1000 to 866 gives
        // 0.866; createBitmap with filtering on then draws the resized copy.
        matrix.postScale((float) w / width, (float) h / height);
        return Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
    }


    /**
     * The outcome is stored in haf before finish() is called, so it is already there while
     * finishing runs.
     */
    private void finishWithResult(boolean result) {
        haf.putBoolean(RESULT_KEY, result);
        finish();
    }
}
