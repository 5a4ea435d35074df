/*
 * Pretty-prints a JSON object or array with four-space indentation and logs it as one block
 * between top and bottom border lines, with the caller location on the first line. Text that does
 * not start with { or [, or that fails to parse, is logged unchanged.
 */
package com.baidu.galdera.music.basic.network.log.printer;

import com.baidu.galdera.music.basic.network.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogger {

    public static void logJson(String tag, String msg, String headString) {
        try {
            String jsonString = msg;
            if (jsonString.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonString);
                msg = jsonObject.toString(4);//最重要的方法，就一行，返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (jsonString.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonString);
                msg = jsonArray.toString(4);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.printBorder(tag, true);
        // The separator after the head puts it on its own first line; each line then gets a
        // one-space indent.
        msg = headString + LogUtil.LINE_SEPARATOR + msg;
        String[] lines = msg.split(LogUtil.LINE_SEPARATOR);
        StringBuilder stringBuilder = new StringBuilder(500);
        for (String line : lines) {
            stringBuilder.append(" ").append(line).append("\n");
        }
        // Sent as one Platform log call rather than through ChunkedLogger, so the block is not
        // split at 4000 characters.
        LogUtil.logToPlatform(LogUtil.BORDER_WARN,stringBuilder.toString());
        LogUtil.printBorder(tag, false);
    }
}
