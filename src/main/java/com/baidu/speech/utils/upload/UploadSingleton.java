/*
 * Gathers one diagnostic record per recognition session from speech events, saves each record as a
 * gzip file under the app files directory, and sends the saved files to an upload endpoint in
 * batches. `initParams` must run first: it sets the storage directory, reads the switches in
 * log_switch.txt and parses the template JSON whose "request" object `onEvent` fills in. An
 * "asr.exit" event calls `write`, which saves the record and, once enough files are waiting,
 * queues `upLoad` on one background thread. `upLoad` merges a batch into one JSON body,
 * `makeRequest` gzips, encrypts and posts it, and the batch is deleted only when the server
 * answers error_no 0.
 */
package com.baidu.speech.utils.upload;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.speech.utils.AESUtil;
import com.baidu.speech.utils.GZipUtil;
import com.baidu.che.codriver.util.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadSingleton {
    private Context mContext = null;
    private final static String TAG = "UploadSingleton";
    private String AES_DE_KEY = "<AES_KEY>";
    private String AES_DE_IV = "<AES_IV>";
    /**
     * With a single worker thread, uploads queued by successive writes run one after another and
     * never overlap.
     */
    private ExecutorService mThreadExecutor = Executors.newSingleThreadExecutor();
    private volatile static UploadSingleton instance;
    private File mPath ;


    /**
     * Template record; its "request" object collects fields during a session, and the whole object
     * is written on exit.
     */
    private JSONObject mUpLoadJson;
    /**
     * Set once a final result carries an sn; initParams clears it for each session.
     */
    private boolean isOnline = false;
    private int isUpLog = 0;
    private int isUpDebug = 0;
    private String mCuid = null;
    /**
     * Batch size: the number of stored files that triggers an upload and the most files sent per
     * upload; getIsUp overwrites it with normal_log.
     */
    private int mNeedUp = 10;
    /**
     * Once this many files exist, write deletes all of them.
     */
    private int mMaxFileNum = 300;
    /**
     * -1 means no asr.end has been seen in this session.
     */
    private long mEndTime = -1L;

    private UploadSingleton() {
    }


    public static UploadSingleton getInstance() {
        if (instance == null) {
            synchronized (UploadSingleton.class) {
                if (instance == null) {
                    instance = new UploadSingleton();
                }
            }
        }
        return instance;
    }

    /**
     * Treats the first line of log_switch.txt as JSON; if the file is missing or unreadable, the
     * flags keep their previous values.
     */
    public void getIsUp() {

        File file = new File(mPath, "log_switch.txt");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String config = reader.readLine().toString();
            JSONObject json = new JSONObject(config);
            isUpLog = json.optInt("normal_log");
            isUpDebug = json.optInt("debug_log");
            // normal_log both switches logging on and sets the batch size, so a value of 3 enables
            // logging with batches of three files.
            mNeedUp = isUpLog;
            reader.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception in upLoad() combine");
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public int getIsUpDebug(){
        return isUpDebug;
    }

    public int getIsUpLog(){
        return isUpLog;
    }


    public  void initParams(String model, Context context) {
        //初始化参数设置
        if (null == mContext) {
            mContext = context.getApplicationContext();
            mPath = mContext.getFilesDir();
        }
        getIsUp();

        LogUtil.d(TAG, "isUpLog = " + isUpLog + " isUpDebug = " + isUpDebug);
        // With logging off the template is not parsed, and onEvent then drops every event.
        if (isUpLog == 0) {
            return;
        }
        // Resets the per-session state before a new recognition begins.
        isOnline = false;
        mEndTime = -1L;


        try {
            mUpLoadJson = new JSONObject(model);
            // The cuid from the first template that has one is kept for all later sessions.
            if (TextUtils.isEmpty(mCuid)) {
                mCuid = mUpLoadJson.optString("cuid");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "initParams JSONException" + e.toString());
        }
        LogUtil.d(TAG, "init upLoadModel" + String.valueOf(mUpLoadJson));
    }

    /**
     * Returns the server's error_no, or -1 when the connection fails, the response is not JSON or
     * the field is missing.
     */
    int makeRequest(String content) {
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader br = null;
        int errorNo = -1;
        try {
            URL url = new URL("https://upload.example/slp/upload_normal?cuid=" + mCuid);
            LogUtil.d(TAG, url.toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);

            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            LogUtil.d(TAG, "request body content.length = " + content.length());
            // The body is gzip-compressed first and then AES-encrypted, so the receiver must
            // decrypt before it decompresses.
            byte[] temp = GZipUtil.compress(content);
            LogUtil.d(TAG, "request body btyeZip len = " + temp.length);
            byte[] content_bytes = AESUtil.encrypt(AES_DE_IV, AES_DE_KEY, temp);

            LogUtil.d(TAG, "request body len = " + content_bytes.length);
            dos.write(content_bytes);

            is = connection.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String returnMsg = null;

            while ((returnMsg = br.readLine()) != null) {
                builder.append(returnMsg);
            }

            JSONObject json = new JSONObject(builder.toString());
            errorNo = json.optInt("error_no", -1);
            LogUtil.e(TAG, "response" + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return errorNo;
    }

    /**
     * Only name and params are read; each event name matches at most one branch, and a JSON error
     * drops that event's change.
     */
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (isUpLog == 0) {

            return;
        } else {
            if (mUpLoadJson == null) {
                return;
            }
        }
        if ("asr.online.error".equals(name)) {

            try {
                JSONObject json = new JSONObject(params);
                // Defaults to 0 when the field is absent.
                int err_no = json.optInt("errorCodeOnline", 0);
                String qnet_param = json.optString("qnetLog");


                JSONObject request = mUpLoadJson.getJSONObject("request");
                request.put("err_no", err_no);
                if (!TextUtils.isEmpty(qnet_param)) {
                    request.put("qnet_param", qnet_param);
                }
                mUpLoadJson.put("request", request);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if ("asr.sn".equals(name)) {

            try {
                JSONObject json = new JSONObject(params);
                String sn = json.optString("sn");
                // extract the value between "sn=" and the last '&'
                int sn_start = sn.indexOf("sn=");
                int sn_end = sn.lastIndexOf("&");
                sn_start += 3;
                // Example: "a=1&sn=abc&x=2" gives start 4+3=7 and end 10, so the value is "abc";
                // start equals 2 only when "sn=" is absent, and the raw string is kept in that
                // case.
                if (sn_start != 2 && sn_end != -1 && sn_start < sn_end) {
                    sn = sn.substring(sn_start, sn_end);
                }
                LogUtil.d(TAG, "sn=" + sn);
                JSONObject request = mUpLoadJson.getJSONObject("request");
                request.put("sn", sn);
                mUpLoadJson.put("request", request);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if ("asr.end".equals(name)) {

            // Start point for the end-to-final latency that asr.partial measures.
            mEndTime = System.currentTimeMillis();
        }

        if ("asr.partial".equals(name)) {

            try {
                JSONObject json = new JSONObject(params);
                // getString throws when result_type is missing, and the catch below swallows that
                // case.
                if (json.getString("result_type").equals("final_result")) {
                    JSONObject origin_result = json.getJSONObject("origin_result");
                    if (origin_result != null) {

                        if (!TextUtils.isEmpty(origin_result.optString("sn")))
                            isOnline = true;
                        // Latency in milliseconds, e.g. end at 1000 and final at 1350 gives 350; a
                        // later final result overwrites it.
                        if (isOnline && mEndTime != -1L) {
                            long endFinalTime = System.currentTimeMillis() - mEndTime;
                            LogUtil.d("endFinalTime", "endFinalTime = " + endFinalTime);
                            JSONObject request = mUpLoadJson.getJSONObject("request");
                            request.put("end_final_time", endFinalTime);
                            mUpLoadJson.put("request", request);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("asr.finish".equals(name)) {

            try {
                JSONObject json = new JSONObject(params);
                String qnet_param = json.optString("qnetLog");
                if (!TextUtils.isEmpty(qnet_param)) {
                    JSONObject request = mUpLoadJson.getJSONObject("request");
                    request.put("qnet_param",qnet_param);
                    mUpLoadJson.put("request",request);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("asr.exit".equals(name)) {
            try {
                // If an error event already set err_no, the record is written; otherwise only
                // online sessions are saved, with err_no 0, and other sessions are dropped.
                if (!mUpLoadJson.getJSONObject("request").has("err_no")) {

                    if (!isOnline) return;
                    JSONObject request = mUpLoadJson.getJSONObject("request");
                    request.put("err_no",0);
                    mUpLoadJson.put("request",request);
                }
                write();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the executor thread and takes the first batch of files in listFiles order. The first
     * readable file supplies the envelope, and its "request" is replaced by an array of every
     * file's request, e.g. three files give "request":[r1,r2,r3].
     */
    void upLoad() {
        File file = new File(mPath, "speechLog");
        file.mkdirs();
        File[] files = file.listFiles();
        // Takes whichever is smaller: the file count or mNeedUp.
        int maxUpLength = files.length >= mNeedUp?mNeedUp:files.length;
        JSONArray result = new JSONArray();
        JSONObject json = null;
        JSONObject tmp = null;
        for (int i = 0; i < maxUpLength; i++) {
            File currentFile = files[i];
            try {

                FileInputStream fis = new FileInputStream(currentFile);

                int maxLen = (int) currentFile.length();
                LogUtil.d(TAG, "maxLen = " + maxLen);
                byte[] data = new byte[maxLen];
                fis.read(data);
                fis.close();

                String unCompressStr = GZipUtil.uncompressToString(data);
                LogUtil.d(TAG, "unCompressStr = " + unCompressStr);
                // Files that fail to decompress or parse add nothing to the batch, but they still
                // fall inside the range that is deleted after a successful upload.
                if (TextUtils.isEmpty(unCompressStr)) {
                    LogUtil.d(TAG, "unCompressStr is null");
                } else {
                    if (json == null) {

                        json = new JSONObject(unCompressStr);
                    }
                    tmp = new JSONObject(unCompressStr);
                    JSONObject request = tmp.getJSONObject("request");
                    if (request != null) {
                        result.put(request);
                    }
                }

            } catch (Exception e) {
                LogUtil.e(TAG, "Exception in upLoad:" + e.getMessage());
                e.printStackTrace();
            }

        }
        try {
            // If no file in the batch was readable, nothing is sent and every file is kept.
            if (json == null) {
                LogUtil.d(TAG, "jsonObject is null, exit jsonArray put");
                return;
            }
            json.put("request", result);
        } catch (JSONException e) {
            LogUtil.e(TAG, "Exception in upLoad() put jsonArray:" + e.getMessage());
            e.printStackTrace();
        }
        if (json == null) {
            LogUtil.d(TAG, "jsonObject is null, exit uplaod");
            return;
        }

        String content = json.toString();
        LogUtil.d(TAG, "request body source= " + content);
        int errorNO = makeRequest(content);
        // Any other answer, including -1, keeps the files for the next batch; files written after
        // the listing are not in this array.
        if (errorNO == 0) {
            for (int i = 0; i < maxUpLength; i++) {
                files[i].delete();
            }
            LogUtil.e(TAG, "delete log finish");
        }
    }

    public void write() {

        try {
            File file = new File(mPath, "speechLog");
            file.mkdirs();
            File[] files = file.listFiles();
            // Example: with 300 files already stored, all of them are deleted and the current
            // record is not saved.
            if (files.length >= mMaxFileNum) {
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }
                LogUtil.e(TAG, "delete all files");
                return;
            }

            // The upload is queued before this record's file exists, so the batch may or may not
            // include it.
            if (files.length >= mNeedUp) {

                mThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        upLoad();
                    }
                });
            }

            // The file name is the millisecond timestamp, so two writes within the same
            // millisecond use one file and the second overwrites the first.
            File tmpFile = new File(file, System.currentTimeMillis() + ".txt");
            FileOutputStream fos = new FileOutputStream(tmpFile);
            String content = mUpLoadJson.toString();
            LogUtil.d(TAG, "write content = " + content);
            fos.write(GZipUtil.compress(content));
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "write IOException" + e.toString());
        }
    }

}
