package com.baidu.navi.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.network.FeedbackRegisterRequest;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.network.base.RequestParams;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.view.dialog.FullScreenImageDialog;
import com.baidu.navisdk.util.common.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The feedback pages' shared state and sending: the pictures picked for the next message (bitmaps and their files at
 * the same positions; the pages keep a null "add" entry last in the bitmap list), the draft kept when the form is
 * left, and the upload of a message to the feedback server (a reply when a feedback id is given).
 */
public class FeedbackController {
    private static final int REQUEST_CAMERA = 4609;
    private static final int REQUEST_GALLERY = 4610;
    /** Picked pictures are read down-sampled to at most this many pixels on their longer side. */
    private static final int PIC_MAX_SIDE = 800;

    private static final FeedbackController INSTANCE = new FeedbackController();

    private ArrayList<Bitmap> mPicList;
    private ArrayList<String> mPicListPath;
    private String mContent;
    private String mContact;
    private String type;
    private File tempFile;

    public static FeedbackController getInstance() {
        return INSTANCE;
    }

    public void initPicList() {
        mPicList = new ArrayList<>();
        mPicListPath = new ArrayList<>();
    }

    public ArrayList<Bitmap> getmPicList() {
        return mPicList;
    }

    public ArrayList<String> getmPicListPath() {
        return mPicListPath;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String content) {
        mContent = content;
    }

    public String getmContact() {
        return mContact;
    }

    public void setmContact(String contact) {
        mContact = contact;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public File getTempFile() {
        return tempFile;
    }

    public void setTempFile(File file) {
        tempFile = file;
    }

    /**
     * The file of the picture a camera or gallery pick answered with: the camera's output file (or its thumbnail
     * saved, when it had none), a gallery picture copied to the cache. Null when cancelled or unreadable.
     */
    public String getBitmapFilePath(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        File out = new File(activity.getCacheDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_CAMERA) {
                if (tempFile != null && tempFile.exists()) {
                    return tempFile.getAbsolutePath();
                }
                Bitmap thumb = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (thumb == null) {
                    return null;
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    thumb.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
                return out.getAbsolutePath();
            }
            if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
                return out.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The picture of the file, down-sampled to PIC_MAX_SIDE; null for no file or an unreadable one. */
    public Bitmap getBitmapByOpt(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > PIC_MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Shows the picked picture at that position full screen. */
    public void openPicSrc(Activity activity, int position) {
        if (mPicListPath == null || position < 0 || position >= mPicListPath.size()) {
            return;
        }
        FullScreenImageDialog dialog = new FullScreenImageDialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.loadImage(mPicListPath.get(position));
        DialogManager.getInstance().showDialog(dialog);
    }

    /**
     * Sends a message with the picked pictures to the feedback server as the registered client; feedbackId names the
     * feedback it replies to (null for a new one, whose id the server answers and which is kept as the current
     * feedback). The listener gets 0 when the server took it.
     */
    public void startUploadFeedback(BaseJsonRequest.NetWorkResponseListener listener, String content, String contact,
                                    String type, String feedbackId, String vehicleName, String vehicleYear,
                                    Activity activity) {
        UploadRequest request = new UploadRequest(activity);
        RequestParams params = request.params;
        PreferenceHelper prefs = PreferenceHelper.getInstance(activity);
        params.put("clientid", prefs.getString(CommonParams.FEEDBACK_CLIENTID, ""));
        params.put("appid", prefs.getString(CommonParams.FEEDBACK_APPID, ""));
        params.put("devid", prefs.getString(CommonParams.FEEDBACK_DEVICEID, ""));
        params.put("type", type);
        params.put("content", content);
        params.put("contact_way", contact);
        params.put("id", feedbackId);
        params.put("vehicle_name", vehicleName);
        params.put("vehicle_year", vehicleYear);
        params.put("model", Build.MODEL);
        int n = 0;
        for (Bitmap pic : mPicList == null ? new ArrayList<Bitmap>() : mPicList) {
            if (pic != null && !pic.isRecycled()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                pic.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                params.put("screenshot" + (++n), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            }
        }
        request.registerResponseListener(listener);
        request.toPostRequest();
    }

    private static class UploadRequest extends BaseJsonRequest {
        final RequestParams params = new RequestParams();
        final Context context;

        UploadRequest(Context context) {
            this.context = context;
        }

        @Override
        protected String getUrl() {
            return FeedbackRegisterRequest.FEEDBACK_HOST + "&a=postmsg";
        }

        @Override
        protected RequestParams getPostRequestParams() {
            return params;
        }

        @Override
        protected int responseSuccessCallBack(String response) throws JSONException {
            JSONObject json = new JSONObject(response);
            if (json.optInt("errno", -1) != 0) {
                return ERROR_DATA;
            }
            String id = json.optString("id");
            if (!TextUtils.isEmpty(id)) {
                PreferenceHelper.getInstance(context).putString(CommonParams.FEEDBACK_ID, id);
            }
            return RESULT_OK;
        }
    }
}
