/*
 * Static helpers for a voice-assistant client: a digit check and forgiving number parsing, a
 * coloured "try saying" hint, a hyper-utterance that calls a client-side module, and matching a
 * directive's dialog request id against the current dialog. The nested TimeIntercepter throttles
 * requests by remembering when the last call was let through.
 */
package com.baidu.che.codriver.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 *
 */
public class Utility {

    /**
     * Only this value gives the plain hint in getHintTts; any other wake-up type puts the wake
     * phrase inside the quotes.
     */
    public static final int HINT_WAKEUP_NOT = 0;

    public static boolean isNumber(String str) {
        // matches() needs the whole string to be digits, so "12a" and "" both give false, and with
        // no sign or decimal point "-5" and "1.5" are false too; the pattern is compiled again on
        // every call.
        Pattern pattern = Pattern.compile("[0-9]+"); // 判断是否是数字
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    /**
     * 当前唤醒状态不同返回不同的提示语
     * @param hintWakeupType 唤醒状态
     * @param command 对话框文本
     * @return command前添加默认的提示文字并返回
     */
    public static CharSequence getHintTts(int hintWakeupType, String command) {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));

        // A null or empty command gives null rather than an empty hint, so callers must check the
        // result.
        if (TextUtils.isEmpty(command)) {
            return null;
        } else {
            if (hintWakeupType == HINT_WAKEUP_NOT) {
                spanBuilder.append("试试说：");
                spanBuilder.append("\"" + command + "\"");
                // Start 4 skips the four-character prefix, so only the quoted part turns white;
                // for command "导航" the builder holds 试试说："导航", eight characters, and the span
                // covers 4 to 8.
                spanBuilder.setSpan(colorSpan, 4, spanBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spanBuilder;
            } else {
                spanBuilder.append("试试说：");
                // The wake phrase sits inside the quotes, so it is coloured together with the
                // command.
                spanBuilder.append("\"小度小度，" + command + "\"");
                spanBuilder.setSpan(colorSpan, 4, spanBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spanBuilder;
            }
        }
    }

    /**
     * A bad string throws before the assignment, so defaultValue comes back unchanged;
     * parseToInt("12x", 3) gives 3, and a null value also falls back because Integer.parseInt
     * reports it as NumberFormatException.
     */
    public static int parseToInt(String value, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Float.parseFloat also accepts forms such as "1e3" or "NaN", so those parse instead of
     * falling back.
     */
    public static float parseToFloat(String value, float defaultValue) {
        try {
            defaultValue = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long parseToLong(String value, int defaultValue) {
        // The int default is widened to long first, so it is what returns when parsing fails.
        long defaultLong = defaultValue;
        try {
            defaultLong = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultLong;
    }

    /**
     * 创建端侧方法调用
     *
     * @param url 调用模块代码
     * @param utterance 灰色文字
     * @param index 模块进入方式
     */
    public static CustomClientContextHyperUtterace createCustomHyperUtterace(String url, String utterance, int index) {
        // The single utterance goes into a one-item list and also into params as "name", then the
        // list-based overload builds the object.
        Map<String, Object> params = new HashMap<>();
        params.put("index", index);
        params.put("name", utterance);
        List<String> utterances = new ArrayList<>();
        utterances.add(utterance);

        return createCustomHyperUtterace(url, utterances, params);
    }


    /**
     * 创建端侧方法调用
     *
     * @param url 调用模块代码
     * @param utterances 灰色文字内容与顺序
     * @param params 附加参数
     */
    public static CustomClientContextHyperUtterace createCustomHyperUtterace(String url, List<String> utterances, Map<String, Object> params) {
        CustomClientContextHyperUtterace customClientContextHyperUtterace = new CustomClientContextHyperUtterace();
        // The list and map are stored as given, so later changes by the caller show in the
        // returned object.
        customClientContextHyperUtterace.url = url;
        customClientContextHyperUtterace.utterances = utterances;
        customClientContextHyperUtterace.params = params;
        return customClientContextHyperUtterace;
    }

    public static String getDirectRequestId(Directive directive) {
        String directDialogId = null;
        // Only a DialogRequestIdHeader carries the id; a null directive, a null header or any
        // other header type gives null.
        if (directive != null && directive.header != null
                && directive.header instanceof DialogRequestIdHeader) {
            DialogRequestIdHeader dialogRequestId =
                    (DialogRequestIdHeader) directive.header;
            directDialogId = dialogRequestId.getDialogRequestId();
        }
        return directDialogId;
    }

    public static boolean isMatchRequestDialogId(String directDialogId, String dialogId) {
        // An empty id on either side counts as a match, so only two non-empty ids that differ give
        // false: ("a", "") is true, ("a", "b") is false.
        if (TextUtils.isEmpty(directDialogId) || TextUtils.isEmpty(dialogId)) {
            return true;
        }
        return dialogId.equals(directDialogId);
    }

    static public class TimeIntercepter {
        private long lasttime = 0L;
        private int interval = 1000;

        public TimeIntercepter(int seconds) {
            // Seconds become milliseconds here, so TimeIntercepter(2) lets one call through per
            // 2000 ms and the field's 1000 default is always replaced.
            interval = seconds * 1000;
        }

        public boolean canRequest() {
            // lasttime starts at 0, so the first call passes; the gap must exceed interval
            // strictly, and only allowed calls move lasttime, so refused calls do not lengthen the
            // wait.
            if (Math.abs(System.currentTimeMillis() - lasttime) > interval) {
                lasttime = System.currentTimeMillis();
                LogUtil.i("sanba", "canRequest:yes");
                return true;
            }

            LogUtil.i("sanba", "canRequest:not");
            return false;
        }
    }
}
