/*
 * Loads a tab-separated command table from the app assets into a map during init. parse then looks
 * up the corrected text exactly: a hit becomes a full-score off_cmd result, and a miss becomes
 * error 102. init must run first, because until then the map is empty and every lookup misses.
 * rawTextCorrect passes text through unchanged, and regularParse yields null.
 */
package com.baidu.che.codriver.nlu.parser;

import android.content.Context;

import com.baidu.che.codriver.nlu.NluErrorResult;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.nlu.template.NluTemplate;
import com.baidu.che.codriver.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 拦截命令语义解析器
 */

public class NluInterceptCmdParser extends AbsNluParser {
    private static final String TAG = "nlu-cmd";

    /**
     * Keyed by the first tab field of each asset line; when a key repeats, the later line's
     * template replaces the earlier one.
     */
    private Map<String, NluTemplate> cmdTrees = new HashMap<>();

    @Override
    public String init(Context context) {
        LogUtil.i(TAG, "init intercept parser");
        if (context == null) {
            return "";
        }

        // Replaced on every init so a rerun drops the old table; if reading fails midway, lines
        // read before the failure stay in the new map.
        cmdTrees = new HashMap<>();

        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            isr = new InputStreamReader(context.getAssets().open("nlu/intercept_cmd"));
            br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                String[] splits = line.split("\t");
                String data = "";
                // Lines carry a key, card type, intent and optional data, which defaults to empty;
                // a line with fewer than three fields throws out of the loop and init returns the
                // failure message.
                if (splits.length == 4) {
                    data = splits[3];
                }
                NluTemplate nluTemplate = new NluTemplate(splits[1], splits[2], data);
                cmdTrees.put(line.split("\t")[0], nluTemplate);
            }
            LogUtil.i(TAG, "cmd_size=" + cmdTrees.size());
        } catch (Exception e) {
            e.printStackTrace();
            return "init cmd parser failed, e=" + e.toString();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    @Override
    public String rawTextCorrect(String rawText) {
        return rawText;
    }

    @Override
    public NluResult regularParse(String text, String correctText) {
        return null;
    }

    @Override
    public NluResult parse(String text, String correctText) {

        NluTemplate nluTemplate = cmdTrees.get(correctText);
        if (nluTemplate == null) {
            return new NluErrorResult(text, correctText, 102, "intercept cmd not match");
        }

        NluResult nluResult = new NluResult(NluType.off_cmd, text, correctText);
        nluResult.setErrCode(0);
        nluResult.setMsg("success");
        nluResult.setCardType(nluTemplate.getCardType());
        nluResult.setIntent(nluTemplate.getIntent());
        nluResult.setData(nluTemplate.getData());
        nluResult.setSlotScore(1.0f);
        nluResult.setTemplateScore(1.0f);
        return nluResult;
    }
}
