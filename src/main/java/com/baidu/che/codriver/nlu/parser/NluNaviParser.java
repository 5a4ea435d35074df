/*
 * Extracts a destination or nearby keyword from navigation requests by regular matching only;
 * parse always returns error 106. regularParse removes either a leading go-to character or the
 * leading navigation slots, and the last navigation slot it removes sets the navigation type. That
 * type maps to a route or nearby intent on the map card, with question phrasing trimmed from the
 * place name for some types.
 */
package com.baidu.che.codriver.nlu.parser;

import android.content.Context;

import com.baidu.che.codriver.nlu.NluErrorResult;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.nlu.slot.NluSlotResult;
import com.baidu.che.codriver.nlu.slot.parser.BaseSlotParser;
import com.baidu.che.codriver.nlu.util.NluUtils;
import com.baidu.che.codriver.util.LogUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地图导航语义解析器
 */

public class NluNaviParser extends AbsNluParser {
    @Override
    public String init(Context context) {
        return "";
    }

    @Override
    public String rawTextCorrect(String rawText) {
        return rawText;
    }

    @Override
    public NluResult parse(String text, String correctText) {
        return new NluErrorResult(text, text, 106, "navi regular match failed");
    }

    @Override
    public NluResult regularParse(String text, String correctText) {
        List<NluSlotResult> list = BaseSlotParser.getInstance().parse(correctText);
        int naviType = 1;
        String tempText = correctText;
        // A text starting with either of the two go-to characters skips slot scanning, drops one
        // character from the corrected text and keeps type 1.
        if (text.startsWith("去") || text.startsWith("到")) {
            tempText = correctText.substring(1);
        } else {
            naviType = 0;
            // Walks leading slots: each navigation slot is cut off and sets the type, an unmatched
            // slot is cut off only when the next slot is a navigation slot, and anything else
            // stops the walk, so the last navigation slot cut decides the type.
            for (int i = 0; i < list.size(); i++) {
                NluSlotResult nluSlotResult = list.get(i);
                if (isNaviSlot(nluSlotResult)) {
                    tempText = tempText.substring(nluSlotResult.getWords().length());
                    naviType = getNaviType(nluSlotResult.getSlot().name());
                } else if (!nluSlotResult.isValid() && i < list.size() - 1) {
                    NluSlotResult temp = list.get(i + 1);
                    if (isNaviSlot(temp)) {
                        tempText = tempText.substring(nluSlotResult.getWords().length());
                        continue;
                    }
                    break;
                } else {
                    break;
                }
            }
        }
        LogUtil.d("nlu-navi", text + " → " + tempText);
        // Remainders under two characters are rejected with error 106.
        if (tempText == null || tempText.length() < 2) {
            return new NluErrorResult(text, correctText, 106, "navi regular match failed");
        }
        NluResult nluResult = createResult(text, correctText);
        switch (naviType) {
            case 1:
            case 2:
            case 3:
            case 4:
                nluResult.setIntent("route");
                nluResult.setData("arrival:" + tempText);
                break;
            case 5:
                nluResult.setIntent("route");
                nluResult.setData("arrival:" + getPoiName(tempText));
                break;
            case 6:
                nluResult.setIntent("nearby");
                nluResult.setData("keywords:" + getPoiName(tempText));
                break;
            // Type 0, reached when no navigation slot was cut or its name is one getNaviType does
            // not list, becomes an error.
            default:
                nluResult = new NluErrorResult(text, text, 106, "navi regular match failed");
                break;
        }
        return nluResult;
    }

    private NluResult createResult(String text, String correctText) {
        NluResult nluResult = new NluResult(NluType.off_navi, text, correctText);
        nluResult.setErrCode(0);
        nluResult.setSlotScore(1.0f);
        nluResult.setTemplateScore(1.0f);
        nluResult.setScoreCoefficient(0.65f);
        nluResult.setMsg("success");
        nluResult.setCardType("map");
        return nluResult;
    }

    /**
     * Known slot names map to types 2 through 6; any other name gives 0.
     */
    private int getNaviType(String slotName) {
        if ("v_navi_to".equals(slotName)) {
            return 2;
        } else if ("d_how_to_go".equals(slotName)) {
            return 3;
        } else if ("d_is_where".equals(slotName)) {
            return 4;
        } else if ("v_find".equals(slotName) || "v_view".equals(slotName)) {
            return 5;
        } else if ("d1_nearby".equals(slotName)) {
            return 6;
        }
        return 0;
    }

    private String getPoiName(String tempText) {
        // Both patterns must match the whole text and need at least two characters before the
        // question phrase; for example '天安门怎么去' yields '天安门', and text matching neither is
        // returned unchanged.
        Pattern pattern = Pattern.compile("(.{2,}?)(怎么|如何)(去|走|过去)");
        Matcher matcher = pattern.matcher(tempText);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        pattern = Pattern.compile("(.{2,}?)(是|在|位于)(哪|哪里|哪儿|哪块|什么地方|什么路|什么位置|啥地方|啥路|啥位置|何处|哪条路上)");
        matcher = pattern.matcher(tempText);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return tempText;
    }


    // v_view、v_find 也按导航槽位处理
    private boolean isNaviSlot(NluSlotResult nluSlotResult) {
        return NluUtils.isNaviSlot(nluSlotResult) || "v_view".equals(nluSlotResult.getSlot().name()) || "v_find".equals(nluSlotResult.getSlot().name());
    }
}
