/*
 * Public entry point over one ScoreControlImpl, reached through getInstance(); creating the shared
 * instance also creates the native object. Most methods forward straight to the implementation.
 * uploadUGCReportError first builds the report JSON from its arguments. The constructor is public,
 * so each new ScoreControlManager creates its own ScoreControlImpl and native object, separate
 * from the shared one that ScoreMessageProxy reads results from.
 */
package com.baidu.platform.comapi.score;

import android.os.Bundle;

import org.json.JSONObject;

public class ScoreControlManager {

    private ScoreControlImpl mScoreControlImpl;

    /**
     * 构造方法
     */
    public ScoreControlManager() {
        mScoreControlImpl = new ScoreControlImpl();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static ScoreControlManager getInstance() {
        // The holder class is initialized on the first call, and JVM class initialization creates
        // exactly one shared instance even when several threads call at once.
        return SingleInstanceHolder.sInstance;
    }

    /**
     * 注册引擎消息
     */
    public void registerMessage(){
        mScoreControlImpl.registerMessage();
    }

    /**
     * 上传导航数据
     *
     * @param data   导航数据json
     * @param bundle 上传的公有项
     * @return
     */
    public boolean uploadNavIntegral(String data, Bundle bundle) {
        return mScoreControlImpl.uploadNavIntegral(data, bundle);
    }

    /**
     * 获取INTEGRAL的地址
     *
     * @return
     */
    public int getIntegralAddr() {
        return mScoreControlImpl.getAddr();
    }


    /**
     * 上传纠错数据
     *
     * @return
     */
    public boolean uploadUGCReportError(String view, String engine, String bduss, UGCReportErrorType type,String additionJson) {
        // A null type or NONE returns false before any JSON is built.
        if (type == null || type == UGCReportErrorType.NONE) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app", "map_na_android");
            jsonObject.put("version", "v1");
            jsonObject.put("bduss", bduss);
            // Seconds since the epoch as text, e.g. 12345678 ms becomes "12345".
            jsonObject.put("time", String.valueOf((System.currentTimeMillis() / 1000)));
            // The type is sent as its ordinal, so NAVI_ERROR is "1", POINT_ERROR "2" and
            // ADD_NEW_POI "3".
            jsonObject.put("type", String.valueOf(type.ordinal()));
            jsonObject.put("view", view);
            jsonObject.put("engine", engine);
            // additionJson goes in as the second argument, the parameter ScoreControlImpl names
            // bduss.
            return mScoreControlImpl.uploadUGCReportError(jsonObject.toString(),additionJson);
        } catch (Exception e) {
            // Any exception while building or sending the report is returned as false.
            return false;
        }
    }

    /**
     * 获取请求的结果
     *
     * @param addr 请求的addr
     * @return
     */
    public String getMapIntegralResult(int addr) {
        return mScoreControlImpl.getMapIntegralResult(addr);
    }

    /**
     * 请求积分
     *
     * @param data   请求积分的json
     * @param bundle 公有项
     * @return
     */
    public boolean requestMapIntegral(String data, Bundle bundle) {
        return mScoreControlImpl.getMapIntegral(data, bundle);
    }

    /**
     * 取消网络请求
     */
    public void cancel() {
        mScoreControlImpl.cancel();
    }

    /**
     * 摧毁积分对象
     */
    public void destroy() {
        mScoreControlImpl.destroy();
    }


    private static class SingleInstanceHolder {
        private static ScoreControlManager sInstance = new ScoreControlManager();
    }

    /**
     * Constant order fixes the ordinal values sent in the "type" field; reordering changes what
     * the server receives.
     */
    public enum UGCReportErrorType {
        NONE,
        NAVI_ERROR,
        POINT_ERROR,
        ADD_NEW_POI
    }
}
