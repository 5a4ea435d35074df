/*
 * Wraps a native template-matching library that holds one dictionary per bot. init copies each
 * bot's dictionary from assets to the app files directory and loads it, also setting wildcard-slot
 * options for the phone and offline navigation bots. parseRawText runs the text through every bot
 * and keeps the highest-scoring match. It initialises lazily with the context stored by the last
 * init call.
 */
package com.baidu.che.codriver.nlu.parser;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.baidu.che.codriver.nlu.NluErrorResult;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.nlu.util.NluUtils;
import com.baidu.che.codriver.util.LogUtil;

import java.io.File;

/**
 * 离线网络语义解析器
 */
public class TemplateParser {

    private static final String TAG = "TemplateParser";

    /**
     * Order matters: bots are loaded and queried in this order, and on equal scores the earlier
     * bot's match is kept.
     */
    private static String[] bots = {
            "command", "phone", "navi_offline", "navi", "radio", "ui_control", "local", "music"
    };

    public static native int loadDict(String botName, String dicFile);

    public static native void setOption(String bot, String key, String value);

    public static native String parse(String bot, String text);

    static {
        // Loaded once when the class is first used, before any native method can run.
        System.loadLibrary("iov-template");
    }

    private Context mContext;
    private boolean mInited;

    public String init(Context context) {
        LogUtil.i(TAG, "init template parser");
        this.mContext = context;
        // A null context returns an empty message without setting mInited, so parseRawText calls
        // init again on each later call.
        if (context == null)
            return "";

        if (mInited) {
            return "";
        }

        // On API 23 and above both external storage read and write permissions must be granted;
        // otherwise the failure message is returned and mInited stays false.
        if (!checkPermission(context)) {
            LogUtil.e(TAG, "init error. don't have storage permissions");
            return "init error. don't have storage permissions";
        }

        File file = context.getApplicationContext().getFilesDir();
        String path = file.getAbsolutePath() + File.separator + "nlu/";
        int length = 0;
        for (String botName : bots) {
            NluUtils.copyAssets(context.getAssets(), "nlu/" + botName, path + botName);
            // The returned word count is only logged.
            length = loadDict(botName, path + botName);
            if (botName.equals("phone")) {
                setOption("phone", "wild_slot", "y");
                setOption("phone", "wild_slot_name", "candidateCallees");
                setOption("phone", "wild_prefix_slots", "user_call_prefix_sep,user_call_prefix_s1,user_call_prefix_s2");
                setOption("phone", "wild_suffix_slots", "end,user_call_suffix_p1,user_tel_type");
            }
            if (botName.equals("navi_offline")) {
                setOption("navi_offline", "wild_slot", "y");
                setOption("navi_offline", "wild_slot_name", "poi");
                setOption("navi_offline", "wild_prefix_slots", "begin,navi_prefix,nearby_prefix,nearby_nec_prefix,set_home_prefix,set_company_prefix");
                setOption("navi_offline", "wild_suffix_slots", "end,navi_suffix,nearby_nec_suffix,set_home_suffix,set_company_suffix");
            }
            LogUtil.i(TAG, "load " + botName + " with " + length + " word.");
        }
        mInited = true;
        return "";
    }

    private boolean checkPermission(Context context) {
        LogUtil.i(TAG, "checkPermission " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean granted = true;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            LogUtil.i(TAG, "checkPermission granted " + granted);
            return granted;
        }
        return true;
    }

    public NluResult parseRawText(String rawText) {
        LogUtil.i(TAG, "parseRawText rawText:" + rawText + ", mInited:" + mInited);
        if (!mInited) {
            String initHint = init(mContext);
            if (!"".equals(initHint)) {
                // An init failure is reported as error 108 with its type switched to
                // error_no_storage_perm.
                NluResult result = new NluErrorResult(rawText, rawText, 108, initHint);
                result.setType(NluType.error_no_storage_perm);
                return result;
            }
        }

        NluResult nluResult = new NluErrorResult(rawText, rawText, 104, "template not match");

        float maxScore = 0;
        for (String bot : bots) {
            String result = parse(bot, rawText);
            LogUtil.i(TAG, "parseRawText bot =" + bot + "  result = " + result);
            if (result != null) {
                // Bot output is semicolon-separated card type, intent, data and score; phone
                // always scores 1.0, and navi_offline is pinned to 0.8 whatever its fourth field
                // says.
                String[] splits = result.split(";");
                float templateScore;
                if (bot.equals("phone")) {
                    templateScore = 1.0f;
                } else {
                    templateScore = Float.parseFloat(splits[3]);
                }
                if (bot.equals("navi_offline")) {
                    templateScore = 0.8f;
                }

                // Needs a non-empty card type and a score strictly above the best so far, which
                // starts at 0, so zero scores never win and unmatched text keeps error 104; for
                // example command at 0.9 then navi at 0.95 gives navi.
                if (!splits[0].equals("") && templateScore > maxScore) {
                    nluResult = new NluResult(NluType.offline, rawText, rawText);
                    nluResult.setErrCode(0);
                    nluResult.setMsg("success");
                    nluResult.setSlotScore(1.0f);
                    nluResult.setTemplateScore(templateScore);
                    nluResult.setCardType(splits[0]);
                    nluResult.setIntent(splits[1]);
                    nluResult.setData(splits[2]);
                    maxScore = templateScore;
                }
            }
        }
        return nluResult;
    }
}
