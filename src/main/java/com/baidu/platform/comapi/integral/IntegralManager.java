/*
 * Process-wide facade that forwards integral uploads, result lookups, cancel and release to one
 * controller, and builds the JSON body for error reports itself.
 */
package com.baidu.platform.comapi.integral;

import android.os.Bundle;

import org.json.JSONObject;

public class IntegralManager {
    private IntegralController controller;

    public IntegralManager() {
        controller = new IntegralController();
    }

    public static IntegralManager getInstance() {
        return IntegralHolder.instance;
    }

    public void startListening() {
        controller.startListening();
    }

    public boolean uploadNavIntegral(String message, Bundle bundle) {
        return controller.uploadNavIntegral(message, bundle);
    }

    public boolean uploadErrorReport(String view, String engine, String userName, ErrorType type, String reserve) {
        // A null or NONE type returns false without any upload.
        if (type != null && type != ErrorType.NONE) {
            try {
                // Time is sent in whole seconds, as a string.
                long time = System.currentTimeMillis() / 1000;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("app", "map_na_android");
                jsonObject.put("version", "v1");
                jsonObject.put("bduss", userName);
                jsonObject.put("time", String.valueOf(time));
                // The enum ordinal is sent, so NAVI_ERROR goes out as "1" and POINT_ERROR as "2";
                // reordering ErrorType changes these codes.
                jsonObject.put("type", String.valueOf(type.ordinal()));
                jsonObject.put("view", view);
                jsonObject.put("engine", engine);
                // reserve, not userName, fills the controller's userName argument; userName
                // travels as "bduss" inside the JSON.
                return controller.uploadUgcReportError(jsonObject.toString(), reserve);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public String getIntegralResult(int sn) {
        return controller.getIntegralResult(sn);
    }

    public boolean getMapIntegral(String message, Bundle bundle) {
        return controller.getMapIntegral(message, bundle);
    }

    public void cancel() {
        controller.cancel();
    }

    public int getHandle() {
        return controller.getHandle();
    }

    public void release() {
        controller.release();
    }

    /**
     * The holder creates the shared instance on the first getInstance call; direct construction
     * yields a separate manager with its own controller and native object.
     */
    private static class IntegralHolder {
        private static IntegralManager instance = new IntegralManager();
    }

    public enum ErrorType {
        NONE, NAVI_ERROR, POINT_ERROR, ADD_NEW_POI;
    }
}
