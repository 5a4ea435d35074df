/*
 * Formats log messages and sends them to Android logcat, to a JSON or XML pretty printer, or to a
 * file, marking each with the caller's class, line and method. Every public level method funnels
 * into print or writeFile. Both return at once while the static enabled flag is false, and
 * otherwise call buildLogInfo to pick the tag, turn the arguments into one message and build a
 * location head from the stack. print then dispatches by level: plain levels go to ChunkedLogger,
 * and JSON and XML go to their printers. The border and divider helpers here let those printers
 * frame output through OkHttp's Platform log.
 */
package com.baidu.galdera.music.basic.network.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.galdera.music.basic.network.log.printer.ChunkedLogger;
import com.baidu.galdera.music.basic.network.log.printer.FileLogger;
import com.baidu.galdera.music.basic.network.log.printer.JsonLogger;
import com.baidu.galdera.music.basic.network.log.printer.XmlLogger;

import java.io.File;

import okhttp3.internal.platform.Platform;

public class LogUtil {

    /**
     * Used only as a marker on level parameters; it declares no members.
     */
    public @interface LogType {
    }

    /**
     * Values 1 to 6 are the plain logcat levels handled by ChunkedLogger; 7 and 8 select the JSON
     * and XML printers in print.
     */
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;
    /**
     * Shares the value 4 with WARN; used for the framing lines sent through logToPlatform.
     */
    public static final int BORDER_WARN = 4;
    public static final int WTF = 6;
    public static final int JSON = 7;
    public static final int XML = 8;
    private static final String PARAM = "Param";
    /**
     * Equal to WTF, so a() is routed exactly like wtf().
     */
    private static final int ASSERT_LEVEL = 6;
    public static final String NULL_OBJECT_MESSAGE = "Log with null object";
    private static final String NULL = "null";
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String SUFFIX = ".java";
    private static final String DEFAULT_TAG = "mLogUtil";
    /**
     * Message logged by the no-argument level methods.
     */
    private static final String DEFAULT_MESSAGE = "listSplashAdvert here";
    /**
     * Used whenever a call passes a null tag; configure replaces it for all later calls.
     */
    public static  String tag = DEFAULT_TAG;

    /**
     * Checked first in print and writeFile; when false nothing is formatted, logged or written.
     * Static, so it applies to the whole process.
     */
    private static boolean enabled = true;

    public static void init(boolean enable) {
        enabled = enable;
    }

    public static void configure(boolean enable, @Nullable String mTag) {
        enabled = enable;
        tag = mTag;
    }

    public static void v() {
        println(VERBOSE, null, DEFAULT_MESSAGE);
    }

    /**
     * A call like v("text") binds here, not to v(String, Object...), because Java prefers a
     * fixed-arity match over varargs; the string becomes the message under the default tag.
     */
    public static void v(Object object) {
        println(VERBOSE,null, object);
    }

    public static void v(String tag,   Object... objects) {
        println(VERBOSE, tag, objects);
    }

    public static void d() {
        println(DEBUG, null, DEFAULT_MESSAGE);
    }

    public static void d(Object object) {
        println(DEBUG,null, object);
    }

    public static void d(String tag, Object... objects) {
        println(DEBUG, tag,objects);
    }

    public static void i() {
        println(INFO, null, DEFAULT_MESSAGE);
    }

    public static void i(Object object) {
        println(INFO,null, object);
    }

    public static void i(String tag,Object... objects) {
        println(INFO,tag, objects);
    }

    public static void w() {
        println(WARN, null, DEFAULT_MESSAGE);
    }

    public static void w(Object object) {
        println(WARN,null, object);
    }

    public static void w(String tag,Object... objects) {
        println(WARN,tag, objects);
    }

    public static void e() {
        println(ERROR, null, DEFAULT_MESSAGE);
    }

    public static void e(Object object) {
        println(ERROR,null, object);
    }

    public static void e(String tag,Object... objects) {
        println(ERROR, tag, objects);
    }

    /**
     * ASSERT_LEVEL has the same value as WTF, so this ends in Log.wtf with DEFAULT_MESSAGE.
     */
    public static void a() {
        println(ASSERT_LEVEL, null, DEFAULT_MESSAGE);
    }

    public static void wtf(Object object) {
        println(WTF,null, object);
    }

    public static void wtf(String tag, Object... objects) {
        println(WTF,tag, objects);
    }

    /**
     * The string is passed as a single argument, so it reaches JsonLogger as the message
     * unchanged, ready to be reformatted.
     */
    public static void json(String jsonString) {
        println(JSON, null, jsonString);
    }

    public static void json(String tag,String jsonString) {
        println(JSON,tag, jsonString);
    }

    public static void xml(String xml) {
        println(XML, null, xml);
    }

    public static void xml(String tag,String xml) {
        println(XML,tag, xml);
    }
    /**
     * File variants skip print, so writeFile always keeps the location head; a null logName is
     * passed on to FileLogger as is.
     */
    public static void logFile(File logDirPath, Object object) {
        writeFile(null,logDirPath, null, object);
    }

    public static void logFile(String tag,File logDirPath, Object object) {
        writeFile(tag,logDirPath, null, object);
    }

    public static void logFile(String tag,File logDirPath, String logName, Object object) {
        writeFile(tag,logDirPath, logName, object);
    }


    /**
     * @param type level
     * @param tag 标志
     * @param objects 信息
     */
    public static void println(@LogType int type,String tag ,Object... objects) {
        // Always asks for the location head; call print directly with hasLocation false to log
        // without it.
        print(true,type,tag, objects);
    }

    /**
     *
     * @param hasLocation 是否需要记录代码打印位置
     * @param type 等级
     * @param tag 标志
     * @param objects 内容
     */
    public static void print(boolean hasLocation,@LogType int type,String tag, Object... objects) {
        if (!enabled) {
            return;
        }
        // contents holds the tag, the message and the location head, in that order.
        String[] contents = buildLogInfo(tag,objects);
        String finalTag = contents[0];
        String msg = contents[1];
        String headString = contents[2];
        headString = hasLocation?headString:"";

        // Levels with no case, such as 0 or 9, log nothing. VERBOSE through WTF put the head in
        // front of the message, while JSON and XML get the head separately; JsonLogger puts it on
        // its own line.
        switch (type) {
            case VERBOSE:
            case DEBUG:
            case INFO:
            case WARN:
            case ERROR:
            case WTF:
                ChunkedLogger.logChunked(type, finalTag, headString + msg);
                break;
            case JSON:
                JsonLogger.logJson(finalTag, msg, headString);
                break;
            case XML:
                XmlLogger.logXml(finalTag, msg, headString);
                break;
        }
    }



    private static void writeFile(String tag,File logDirPath, String logName, Object object) {
        if (!enabled) {
            return;
        }
        // The single object is wrapped into a one-element array, so formatObjects prints it
        // without the Param[i] list.
        String[] contents = buildLogInfo(tag,object);
        String finalTag = contents[0];
        String msg = contents[1];
        String headString = contents[2];
        FileLogger.writeLog(finalTag,logDirPath, logName, headString, msg);
    }

    /**
     * to get tag and msg and headString.
     * tag: consisting of tag arg and TAG's default pre.
     * msg: consisting of different type and different length arg.
     * headString : something Location info
     *
     * @param tag     tag, could be null
     * @param objects objects
     * @return the array of string, index 0 is tag, index 1 is msg, and the last is headString
     */
    private static String[] buildLogInfo(String tag, Object... objects) {
        // The caller is the first frame outside LogUtil after the LogUtil frames, whatever the
        // call path.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Fallback when no frame follows a LogUtil frame: the outermost frame of the stack.
        StackTraceElement targetStackTraceElement = stackTrace[stackTrace.length - 1];
        boolean inLogUtil = false;
        for (StackTraceElement element : stackTrace) {
            if (LogUtil.class.getName().equals(element.getClassName())) {
                inLogUtil = true;
            } else if (inLogUtil) {
                targetStackTraceElement = element;
                break;
            }
        }
        String tempClassName = targetStackTraceElement.getClassName();
        // Example: "com.app.ui.PlayerActivity$1" splits to "PlayerActivity$1" and becomes
        // "PlayerActivity$1.java"; the $ check below then trims it to "PlayerActivity.java", the
        // file holding the inner or anonymous class.
        String[] classNameInfo = tempClassName.split("\\.");
        if (classNameInfo.length > 0) {
            tempClassName = classNameInfo[classNameInfo.length - 1] + SUFFIX;
        }
        if (tempClassName.contains("$")) {
            tempClassName = tempClassName.split("\\$")[0] + SUFFIX;
        }
        String methodName = targetStackTraceElement.getMethodName();
        int lineNumber = targetStackTraceElement.getLineNumber();
        // A negative line number means the line is unknown, for example in a native frame; it is
        // shown as 0.
        if (lineNumber < 0) {
            lineNumber = 0;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Only the first letter is capitalised: "onCreate" becomes "OnCreate", giving a head like
        // "[ (PlayerActivity.java:42)#OnCreate ] ".
        String methodNameUpperLetter = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        stringBuilder.append("[ ")
                .append("(")
                .append(tempClassName)
                .append(":")
                .append(lineNumber)
                .append(")")
                .append("#")
                .append(methodNameUpperLetter)
                .append(" ] ");
        String[] contents = new String[3];
        // A null tag falls back to the static tag field.
        contents[0] = null == tag ? LogUtil.tag : tag;
        // objects is null only when a null array itself is passed, as in d("t", (Object[]) null).
        // A single null argument arrives as [null] and prints "null".
        contents[1] = null == objects ? NULL_OBJECT_MESSAGE : formatObjects(objects);
        contents[2] = stringBuilder.toString();
        return contents;
    }

    /**
     * Example: ("a", null) gives "\nParam[0] = a\nParam[1] = null\n", starting on a new line so
     * the list sits below the head. A single argument gives just its toString, or "null".
     */
    private static String formatObjects(Object... objects) {
        if (objects.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object obj = objects[i];
                if (null == obj) {
                    stringBuilder.append(PARAM).append("[").append(i).append("]").append(" = ").append(NULL).append("\n");
                } else {
                    stringBuilder.append(PARAM).append("[").append(i).append("]").append(" = ").append(obj.toString()).append("\n");
                }
            }
            return stringBuilder.toString();
        } else {
            Object object = objects[0];
            return object == null ? NULL : object.toString();
        }

    }

    /**
     * True for null, for empty text and for text that is only whitespace once trimmed.
     */
    public static boolean isEmpty(String msg) {
        return TextUtils.isEmpty(msg) || "\n".equals(msg) || "\t".equals(msg) || TextUtils.isEmpty(msg.trim());
    }

    /**
     * Framing lines go straight to logToPlatform at BORDER_WARN, without the enabled check, tag
     * lookup or chunking.
     */
    public static void printBorder(String tag, boolean isTop) {
        if (isTop) {
            logToPlatform(BORDER_WARN, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            logToPlatform(BORDER_WARN, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }
    public static  void printDivider(String tag) {
        logToPlatform(BORDER_WARN, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    }

    /**
     * The null third argument means no Throwable is attached to the entry.
     */
    public static void logToPlatform(int type, String msg) {
        Platform.get().log(type, msg, null);
    }
}
