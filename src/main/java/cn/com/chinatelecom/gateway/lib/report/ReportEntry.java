/*
 * Holds one request's report record and serializes it as a compact JSON object for upload. The
 * constructor fills the device, OS and SDK fields and stamps the creation time. The chained
 * setters return this so callers can fill in the rest in one expression, and appendLog accumulates
 * step lines. toString produces the JSON string that ReportManager queues, and its "rt" key, taken
 * from resultType, is what LogUploader reads to tell successful records from failed ones.
 */
package cn.com.chinatelecom.gateway.lib.report;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ReportEntry {
    //日志版本
    private String version;
    //记录创建的时间戳，毫秒
    private long createTime;
    //记录标签
    private String tag;
    //日志创建时间
    private String timestamp;
    //应用ID
    private String appId;
    //设备ID
    private String deviceId;
    //日志针对的业务
    private String namespace;

    private String brand;
    private String model;
    private String osName;
    private String osVersion;
    private String sdkVersion;
    private String requestId;
    //日志接口
    private String apiName;
    //请求的入参
    private String param;
    //结果码，0为成功
    private int resultType;
    //错误信息
    private String message;
    //日志开始时间，毫秒
    private long startTime;
    //日志结束时间，毫秒
    private long endTime;
    //耗时，毫秒
    private long totalTime;
    //其他耗时
    private String otherTime;
    //记录执行步骤的日志
    private StringBuffer logBuffer;
    //访问IP
    private String accessIp;


    /**
     * Creates a new SimpleDateFormat on each call because that class is not thread-safe, which
     * means calls from different threads never share a formatter. Any failure yields "".
     */
    public static String formatTime(long ts) {
        String retValue = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
            retValue = formatter.format(new Date(ts));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return retValue;
    }


    /**
     * String fields start as "" rather than null, so every JSON key is present with a string
     * value. createTime is taken here and is the base from which toString measures elapsed time.
     */
    public ReportEntry(String requestId) {
        this.logBuffer = new StringBuffer();
        this.tag = "";
        this.deviceId = "";
        this.param = "";
        this.apiName = "";
        this.message = "";
        this.version = "1.1";
        this.createTime = System.currentTimeMillis();
        this.timestamp = formatTime(this.createTime);
        this.appId = "";
        this.namespace = "";
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        this.osName = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.sdkVersion = "SDK-JJ-v3.7.3";
        this.requestId = requestId;
        this.otherTime = "0";
        this.accessIp = "";
    }


    /**
     * Until this is called, resultType holds the int default 0, so an unfinished record reads as a
     * success to LogUploader's rt filter.
     */
    public ReportEntry setResultType(int resultType) {
        this.resultType = resultType;
        return this;
    }

    public ReportEntry setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Emitted unchanged as "st"; it plays no part in "tt", which toString measures from
     * createTime.
     */
    public ReportEntry setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }




    public ReportEntry setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }


    public ReportEntry setNamespace(String namespace) {
        this.namespace = namespace;
        return this;
    }



    public ReportEntry setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public ReportEntry setParam(String param) {
        this.param = param;
        return this;
    }

    public ReportEntry setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 仅在非空时覆盖其他耗时
     */
    public ReportEntry setOtherTime(String otherTime) {
        if (!TextUtils.isEmpty(otherTime)) {
            this.otherTime = otherTime;
        }

        return this;
    }

    /**
     * Every call appends the text plus a newline, so a non-empty "ep" value always ends with a
     * newline.
     */
    public ReportEntry appendLog(String log) {
        this.logBuffer.append(log).append("\n");
        return this;
    }

    public ReportEntry setAccessIp(String accessIp) {
        this.accessIp = accessIp;
        return this;
    }

    /**
     * Not a pure read: each call sets endTime to now and recomputes totalTime = endTime -
     * createTime, so two calls give different "tt" values. For example, a record created at 1000
     * ms and serialized at 1350 ms gets tt 350. endTime itself is not written to the JSON, and ""
     * is returned if building the object throws.
     */
    @Override
    public String toString() {
        JSONObject jsonObject;
        try {
            this.endTime = System.currentTimeMillis();
            this.totalTime = this.endTime - this.createTime;
            jsonObject = new JSONObject();
            jsonObject.put("v", this.version);
            jsonObject.put("t", this.timestamp);
            jsonObject.put("tag", this.tag);
            jsonObject.put("ai", this.appId);
            jsonObject.put("di", this.deviceId);
            jsonObject.put("ns", this.namespace);
            jsonObject.put("br", this.brand);
            jsonObject.put("ml", this.model);
            jsonObject.put("os", this.osName);
            jsonObject.put("ov", this.osVersion);
            jsonObject.put("sv", this.sdkVersion);
            jsonObject.put("ri", this.requestId);
            jsonObject.put("api", this.apiName);
            jsonObject.put("p", this.param);
            jsonObject.put("rt", this.resultType);
            jsonObject.put("msg", this.message);
            jsonObject.put("st", this.startTime);
            jsonObject.put("tt", this.totalTime);
            jsonObject.put("ot", this.otherTime);
            jsonObject.put("ep", this.logBuffer.toString());
            jsonObject.put("aip", accessIp);
            return jsonObject.toString();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return "";
    }
}
