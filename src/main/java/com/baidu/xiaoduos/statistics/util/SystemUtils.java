/*
 * Static helpers for device and permission data used by the statistics module: the orientation
 * tag, phone-state permission checks and requests, and IMEI reading. getIMEI returns "-1" unless
 * DataStatistics allows app-info upload and phone-state permission is held. When a device ID is
 * read, it is also sent to DataStatistics as a HeadBean. The class cannot be instantiated.
 */
package com.baidu.xiaoduos.statistics.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.baidu.xiaoduos.statistics.connection.DataStatistics;
import com.baidu.xiaoduos.statistics.data.HeadBean;

public class SystemUtils
{
    private SystemUtils()
    {
        // Throwing here stops instantiation even through reflection on the private constructor.
        throw new AssertionError("SystemUtils can not be initialized,just use it directly!");
    }

    /**
     * Get the current orientation tag
     *
     * @param context
     * @return Return "" if it is in portrait, otherwise return "" for landscape
     */
    public static String getOrientationTag(Context context)
    {
        // Only ORIENTATION_PORTRAIT is tested; every other configuration value, including
        // undefined, takes the second branch.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "" : "";
    }

    public static void requestPhoneStatePermission(Activity activity, int requestCode)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            return;
        }

        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);
    }

    public static boolean hasPhoneStatePermission(Context context)
    {
        // Below API 23, permissions are granted at install time, so true is returned without a
        // runtime check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean checkPermission(Context context, String permission)
    {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Get the IMEI number.
     *
     * @param context
     * @return Returns the unique device id. Return -1 if failed.
     */
    public static String getIMEI(Context context)
    {
        if (!DataStatistics.getInstance().isAppInfoUploadEnabled() || !hasPhoneStatePermission(context))
        {
            return "-1";
        }

        // Starts at "-1" so that a call that throws still returns the sentinel. If getDeviceId
        // returns null, null is returned and is also passed to onHeadInfo.
        String imei = "-1";
        try
        {
            TelephonyManager telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telecomManager.getDeviceId();
            LogUtils.error("getIMEI successfully: " + imei);
            // The IMEI is pushed into the header as a side effect each time it is read
            // successfully.
            DataStatistics.getInstance().onHeadInfo(new HeadBean.HeadBeanBuilder().setImei(imei).build());
        }
        catch (Exception e)
        {
            LogUtils.error("getIMEI fail");
            LogUtils.logException(e);
        }
        return imei;
    }

    public static String getAk()
    {
        return "";
    }

    public static String getPublicKey()
    {
        return "";
    }
}
