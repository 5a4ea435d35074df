/*
 * Holds one parse result (intent, recognized text, optional card type and slot list) while
 * rule-driven conversion rewrites it, then turns it into a success NluResult. Slots whose names
 * are registered as array parameters are gathered into per-name value lists instead. The result's
 * data string joins the plain slots and the non-empty arrays.
 */
package com.baidu.che.codriver.nlu.parser.protocolconvert;

import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ParserObject {

    private static final String TAG = "ParserObject";

    ArrayList<Slot> slotArrayList;
    /**
     * Keys are the array-type parameter names for the current intent, and each value collects that
     * parameter's items. The map is filled with empty lists before conversion, so containsKey
     * alone decides whether a slot name is an array.
     */
    HashMap<String, ArrayList<String>> paramsArrayHashMap;

    public String intent;
    public String cardType;
    public String correctText;

    public ParserObject(String intent, String text) {
        this.intent = intent;
        this.correctText = text;
        this.slotArrayList = new ArrayList<>();
        this.paramsArrayHashMap = new HashMap<>();
    }

    public void addSlot(Slot slot) {
        slotArrayList.add(slot);
    }

    public NluResult toNluResult() {

        // Without a card type no result is built and callers get null.
        if (this.cardType == null) {
            return null;
        }

        NluResult nluResult = new NluResult(NluType.off_agile, this.correctText, this.correctText);
        nluResult.setErrCode(0);
        nluResult.setMsg("success");
        nluResult.setCardType(this.cardType);
        nluResult.setIntent(this.intent);

        String out = "";

        //非数组的槽信息加入到输出里
        for (int i = 0; i < this.slotArrayList.size(); i++) {
            //数组槽里的槽不加入输出里
            if (!this.paramsArrayHashMap.containsKey(this.slotArrayList.get(i).name) && this.slotArrayList.get(i).isModified) { 
                // Only slots flagged as modified are written. A slot whose name is also an array
                // key is left to the array loop, so its value appears once.
                out += this.slotArrayList.get(i).name + ":" + this.slotArrayList.get(i).value + ",";
            }
        }

        //数组类型数据加入到输出中
        for (Map.Entry<String, ArrayList<String>> entry : this.paramsArrayHashMap.entrySet()) {

            //经过校正后为空的数组不加入到输出中
            if (entry.getValue().size() == 0) {
                continue;
            }

            // Example: modified slot mode=loop and array songs [a, b] give "mode:loop,songs:[a,b]"
            // once the trailing comma is trimmed. Array order follows HashMap iteration.
            out += entry.getKey() + ":[";
            ArrayList<String> temp = entry.getValue();
            for (int i = 0; i < temp.size(); i++) {
                out += temp.get(i);
                if (i != temp.size() - 1) {
                    out += ",";
                }
            }
            out += "],";
        }

        //去除数据结尾逗号
        if (out.length() > 1 && out.charAt(out.length() - 1) == ',') {
            out = out.substring(0, out.length() - 1);
        }

        nluResult.setData(out);
        LogUtil.d(TAG, "toNluResult: " + out);

        nluResult.setSlotScore(1.0f);
        nluResult.setTemplateScore(1.0f);
        nluResult.setScoreCoefficient(1.0f);
        return nluResult;
    }
}
