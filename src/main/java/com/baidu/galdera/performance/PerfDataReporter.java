/*
 * Sends performance test results to a fixed HTTP service and also writes them to a text file on
 * the device. A run calls startSession first, which blocks until the server returns a session id.
 * It then calls reportPerformance, whose query string carries that id, and finally endSession.
 * Report and end requests run on short-lived SendRequestThread instances that log the response and
 * close their own client. The session request runs on the caller's thread. getCaseName turns test
 * case keys into display labels for the server.
 */
package com.baidu.galdera.performance;

import android.app.Activity;
import android.content.Context;

import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PerfDataReporter {

    public static final String TAG = "DataPost";
    public static final String SAVE_PERF_URL = "http://203.0.113.10:8800/savePerfData.php?";
    public static final String SESSION_URL = "http://203.0.113.10:8800/galderaSession.php?";
    public static final String MAIL_URL = "http://203.0.113.10:8800/sendGaldeRaMail.php?type=androidGaldeRa";
    public static final String PACKAGE_NAME = "com.baidu.galdera";

    /**
     * Published through double-checked locking in getInstance; volatile makes the fully built
     * object visible to other threads.
     */
    private static volatile PerfDataReporter instance;

    /**
     * Each row pairs a case key with its display label. "home" and "testHomePage" share one label,
     * as do "switch" and "SwitchFragTop".
     */
    private static final String[][] CASE_NAMES = { { "testHomePage", "首页静置" },
                                                   { "SwitchFragTop", "Tab切换" },

                                                   { "home", "首页静置" },
                                                   { "localmusic", "本地音乐播放" },
                                                   { "offlinenavi", "离线导航" },
                                                   { "onlinenavi", "在线导航" },
                                                   { "onlinenaviandlocalmusic-off", "导航音乐" },
                                                   { "onlinenaviandlocalmusic-on", "在线导航本地音乐有路况" },
                                                   { "switch", "Tab切换" }};

    /**
     * Used only by requestSessionId, which replaces it with a fresh client on every attempt.
     */
    private HttpClient httpClient = null;
    private int retries = 0;
    private String version = "";
    private String deviceImei = "";
    /**
     * Empty until startSession succeeds; reportPerformance and endSession put its current value
     * into their URLs.
     */
    private String sessionId = "";

    public static PerfDataReporter getInstance() {
        if (instance == null) {
            synchronized (PerfDataReporter.class) {
                if (instance == null) {
                    instance = new PerfDataReporter();
                }
            }
        }
        return instance;
    }

    public void reportPerformance(String caseName, String cpuAvg, String cpuMax, String cpuMin, String rssAvg,
            String rssMax, String rssMin, String battery, String num, String dir, Context context) throws Exception {
        // context must be an Activity, or this cast throws ClassCastException before anything is
        // sent.
        String imei = GaldeRaSettings.getImei((Activity) context);
        // Values are appended to the query string exactly as passed in. case_id is always -1, and
        // the case key is replaced by its label.
        String url = SAVE_PERF_URL + "version=" + GaldeRaSettings.getVersionName() + "&package=" + PACKAGE_NAME + "&imei=" + imei
                + "&case_id=" + -1 + "&case_name=" + getCaseName(caseName) + "&avg_cpu=" + cpuAvg + "&max_cpu=" + cpuMax + "&min_cpu=" + cpuMin
                + "&avg_mem=" + rssAvg + "&max_mem=" + rssMax + "&min_mem=" + rssMin + "&battery=" + battery
                + "&status=1&device_type=phone" + "&sessionid=" + sessionId + "&device_ostype=Android";

        // The upload runs on its own thread, so this method goes on to write the local file
        // without waiting for the server.
        SendRequestThread t = new SendRequestThread();
        t.setUrl(url);
        t.start();

        Date d = new Date();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String dateStr = sdformat.format(d);
        // The name starts with the current time to the second, so reports for the same case made
        // in different seconds get separate files. The folder is not created here; it must already
        // exist (PerformanceTest.init makes it), or createNewFile throws IOException.
        final String result = "/sdcard/performance_test/" + dateStr + "_" + caseName + ".txt";

        File file = new File(result);
        if (!file.exists()) {
            file.createNewFile();
        }
        String resultString = "CPU avg = " + cpuAvg + "%    max = " + cpuMax + "%    min =" + cpuMin + "%\n" + "RSS avg = "
                + rssAvg + "    max = " + rssMax + "    min = " + rssMin + "\n" + "battery = " + battery + "  (" + num
                + "  " + dir + ")";

        // FileWriter truncates any existing file. Closing the BufferedWriter in finally also
        // closes the FileWriter beneath it.
        FileWriter writer = new FileWriter(file);
        BufferedWriter bw = new BufferedWriter(writer);
        try {
            bw.write(resultString);
        } finally {
            bw.close();
        }
    }

    /**
     * Call setUrl before start, since run reads url once to build a GET request.
     */
    class SendRequestThread extends Thread {
        String url;

        public void setUrl(String s) {
            url = s;
        }

        public void run() {
            // Each thread makes its own client and shuts its connection manager down on every
            // path, success or failure.
            final HttpClient httpClient = new DefaultHttpClient();
            try {

                HttpGet request = new HttpGet(url);
                HttpResponse response = httpClient.execute(request);
                // Only status 200 has its body read and logged; other statuses log just the status
                // line.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(response.getEntity());
                    Logger.debug("perfpost", result);
                } else {
                    Logger.debug("perfpost", "Error Response: " + response.getStatusLine().toString());
                }
                httpClient.getConnectionManager().shutdown();

            } catch (ClientProtocolException e) {
                Logger.debug("perfpost", "Error ClientProtocolException");
                httpClient.getConnectionManager().shutdown();
                e.printStackTrace();
            } catch (IOException e) {
                Logger.debug("perfpost", "Error IOException");
                httpClient.getConnectionManager().shutdown();
                e.printStackTrace();
            } catch (Exception e) {
                Logger.debug("perfpost", "Error Exception");
                httpClient.getConnectionManager().shutdown();
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the calling thread until requestSessionId gets an id, because that method retries
     * without limit. The id is then stored for later report and end calls.
     */
    public void startSession(String caseName) {
        List<NameValuePair> parr = new ArrayList<NameValuePair>();
        parr.add(new BasicNameValuePair("case_name", getCaseName(caseName)));
        parr.add(new BasicNameValuePair("token", "com.baidu.galdera"));
        parr.add(new BasicNameValuePair("status", "start"));
        sessionId = requestSessionId(SESSION_URL, parr);
        Logger.debug("perfpost", "sessonid=" + sessionId);
    }

    public void endSession() {
        // The end call sends the session id as a GET query, while the start call posted a form.
        String url = SESSION_URL + "sessionid=" + sessionId + "&status=" + "end";
        Logger.debug("perfpost", "url=" + url);
        SendRequestThread t = new SendRequestThread();
        t.setUrl(url);
        t.start();
    }

    /**
     * setUrl is never called here, so the thread builds its request from a null url.
     */
    public void startEmptyRequest() {
        SendRequestThread t = new SendRequestThread();
        t.start();
    }

    /**
     * Posts the form parameters and loops until the reply JSON holds result.sessionid; for
     * example, {"result":{"sessionid":"abc"}} yields "abc". Non-200 replies and any exception just
     * start another attempt at once, with no delay and no cap.
     */
    public String requestSessionId(String url, List<NameValuePair> parr) {
        String result = null;

        while (result == null) {
            try {
                httpClient = new DefaultHttpClient();

                HttpPost request = new HttpPost(url);
                request.setEntity(new UrlEncodedFormEntity(parr, "UTF-8"));
                HttpResponse response = httpClient.execute(request);
                if (response.getStatusLine().getStatusCode() == 200) {
                    String resultStr = EntityUtils.toString(response.getEntity());

                    Logger.debug("perfpost", "result=" + resultStr);

                    JSONObject json = new JSONObject(resultStr);
                    JSONObject tmp = json.getJSONObject("result");
                    if (tmp != null) {
                        result = tmp.getString("sessionid");
                    }
                } else {
                    Logger.debug("perfpost", "Error Response: " + response.getStatusLine().toString());
                }
                httpClient.getConnectionManager().shutdown();

            } catch (ClientProtocolException e) {
                Logger.debug("perfpost", "Error ClientProtocolException");
                httpClient.getConnectionManager().shutdown();
                e.printStackTrace();
            } catch (IOException e) {
                Logger.debug("perfpost", "Error IOException");
                httpClient.getConnectionManager().shutdown();
                e.printStackTrace();
            } catch (Exception e) {
                Logger.debug("perfpost", "Error Exception");
                httpClient.getConnectionManager().shutdown();
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Linear search that returns the label of the first row whose key equals s. Unknown keys get a
     * fixed placeholder label, and s must be non-null.
     */
    public static String getCaseName(String s) {
        String result = "未定义的用例名";
        for (int i = 0; i < CASE_NAMES.length; i++) {
            if (s.equals(CASE_NAMES[i][0])) {
                return CASE_NAMES[i][1];
            }
        }

        return result;
    }
}
