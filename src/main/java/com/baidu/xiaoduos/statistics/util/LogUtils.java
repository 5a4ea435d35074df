package com.baidu.xiaoduos.statistics.util;

import android.util.Log;

import com.baidu.galdera.BuildConfig;

public class LogUtils
{
    static String className;
    static String methodName;
    static int lineNumber;

    private LogUtils()
    {
        throw new ExceptionInInitializerError("Utils class can not be initialized!");
    }

    /**
     * Check for whether Statistics module is set to debugging mode.
     *
     * @return Returns true if module is in debug mode, false if non-debug mode.
     */
    public static boolean isDebug()
    {
        return BuildConfig.DEBUG;
    }

    private static String createLog(String log)
    {
        StringBuilder buffer = new StringBuilder();

        buffer.append(methodName);
        buffer.append("(").append(className).append(":").append(lineNumber).append(")");
        buffer.append(log);

        return buffer.toString();
    }

    private static void getMethodNames(StackTraceElement[] sElements)
    {
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    /**
     * Log out with error level.
     *
     * @param msg
     */
    public static void error(String msg)
    {
        if (!isDebug())
        {
            return;
        }

        getMethodNames(new Throwable().getStackTrace());

        Log.e(className, createLog(msg));
    }

    /**
     * Log out with error level.
     *
     * @param tag
     * @param msg
     */
    public static void errorWithTag(String tag, String msg)
    {
        if (!isDebug())
        {
            return;
        }

        Log.e(tag, createLog(msg));
    }

    /**
     * Log out with info level.
     *
     * @param msg
     */
    public static void info(String msg)
    {
        if (!isDebug())
        {
            return;
        }

        getMethodNames(new Throwable().getStackTrace());

        Log.i(className, createLog(msg));
    }

    /**
     * Log out with debug level.
     *
     * @param msg
     */
    public static void debug(String msg)
    {
        if (!isDebug())
        {
            return;
        }

        getMethodNames(new Throwable().getStackTrace());

        Log.d(className, createLog(msg));
    }

    /**
     * Log out with verbose level.
     *
     * @param msg
     */
    public static void verbose(String msg)
    {
        if (!isDebug())
        {
            return;
        }

        getMethodNames(new Throwable().getStackTrace());

        Log.v(className, createLog(msg));
    }

    /**
     * Log out with warn level.
     *
     * @param msg
     */
    public static void warn(String msg)
    {
        if (!isDebug())
        {
            return;
        }

        getMethodNames(new Throwable().getStackTrace());

        Log.w(className, createLog(msg));
    }

    /**
     * Log what a terrible failure it is.
     *
     * @param msg
     */
    public static void wtf(String msg)
    {
        if (!isDebug())
        {
            return;
        }

        getMethodNames(new Throwable().getStackTrace());

        Log.wtf(className, createLog(msg));
    }

    /**
     * Log with error level into system standard logging output.
     *
     * @param e
     */
    public static void logException(Exception e)
    {
        if (BuildConfig.DEBUG)
        {
            error(Log.getStackTraceString(e));
        }
        else
        {
            error("e.getMessage()=" + e.getMessage());
        }
    }

}
