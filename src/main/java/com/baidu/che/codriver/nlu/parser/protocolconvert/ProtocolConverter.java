/*
 * Applies text rewrite rules, read from two app asset files, to a ParserObject's intent, card type
 * and slots. init must run first to load the lines. For each object, loadParamsType then registers
 * which parameter names are arrays for the current intent, and transformProtocol walks every rule
 * line in file order, changing the object in place. Because a rule can change the intent, later
 * rules are matched against the intent left by earlier ones. Both line lists are instance state
 * shared by every object converted with the same instance.
 */
package com.baidu.che.codriver.nlu.parser.protocolconvert;

import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.che.codriver.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ProtocolConverter {

    private static final String TAG = "ProtocolConverter";
    private static final String RULES_FILE_NAME = "protocol_transform_rules"; //转换规则文件名
    private static final String PARAMS_FILE_NAME = "protocol_params_type";    //参数类型文件名

    /**
     * Raw lines of the rules file, each "condition<TAB>action", with both sides split on " || ".
     */
    private ArrayList<String> linesArrayList = new ArrayList<>();
    /**
     * Raw lines of the parameter-type file, each "intent || param<TAB>type".
     */
    private ArrayList<String> paramsLinesArrayList = new ArrayList<>();

    /**
     * Calling this again reloads both lists, since readFileByLines clears its target first.
     */
    public void init(Context context) {
        readFileByLines(PARAMS_FILE_NAME, paramsLinesArrayList, context);
        readFileByLines(RULES_FILE_NAME, linesArrayList, context);
    }

    /**
     * Reads parserObject.intent as it stands, so call it before transformProtocol changes the
     * intent. Clearing the map first drops array registrations left from an earlier object.
     */
    public void loadParamsType(ParserObject parserObject) {
        parserObject.paramsArrayHashMap.clear();
        for (String str : paramsLinesArrayList) {

            //用tab分隔参数信息和参数类型
            String[] splits = str.split("\\t");

            //如果没有参数类型信息，则跳过这条参数处理.
            if (splits.length < 2) {
                LogUtil.d(TAG, "loadParamsType: invalid length");
                continue;
            }

            //解析意图与参数：以" || "分隔
            String[] intentParams = splits[0].split(" \\|\\| ");
            String paramsType = splits[1];

            //获取对应意图中类型为数组的参数列表
            if (intentParams[0].equals(parserObject.intent)) {
                if (paramsType.equals("array")) {
                    parserObject.paramsArrayHashMap.put(intentParams[1], new ArrayList<String>());
                }
            }
        }
    }

    /**
     * Reads an asset line by line into the given list. On IOException the trace is printed and the
     * list keeps whatever was read before the failure, possibly nothing.
     */
    private void readFileByLines(String fileName, ArrayList<String> linesArrayList, Context context) {

        //先清空数据
        linesArrayList.clear();

        BufferedReader reader;
        try {
            AssetManager assets = context.getAssets();
            InputStream inputStream = assets.open(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String temp;
            while ((temp = reader.readLine()) != null) {
                linesArrayList.add(temp);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The part count of a rule's condition side picks the branch. One part is an intent test. Two
     * parts name a slot to move, rename or delete. An odd count of three or more adds name/value
     * pairs that must all be present. In every branch a condition intent of "null" matches any
     * intent, and "null" as the new card type or intent leaves that field unchanged.
     */
    public void transformProtocol(ParserObject parserObject) {

        for (String str : linesArrayList) {

            String[] temp = str.split("\\t");
            if (temp.length < 2) {
                LogUtil.d(TAG, "transformProtocol: temp length < 2");
                continue;
            }

            String[] mapping = temp[0].split(" \\|\\| ");
            String[] transform = temp[1].split(" \\|\\| ");

            //mapping只有一位,null→keyword
            if (mapping.length == 1) {

                //检查转换值是大小是否为偶数
                if (transform.length < 2 || transform.length % 2 != 0) {
                    LogUtil.d(TAG, "transformProtocol: mapping format is invalid");
                    continue;
                }

                //检查转换条件的意图是否满足
                if (!mapping[0].equals("null") && !mapping[0].equals(parserObject.intent)) {
                    continue;
                }

                //转换意图和cardtype
                if (!transform[0].equals("null")) {
                    parserObject.cardType = transform[0];
                }
                if (!transform[1].equals("null")) {
                    parserObject.intent = transform[1];
                }

                // The remaining action parts are name/value pairs, and the even-length check
                // guarantees that transform[i + 1] exists. Example: "nav<TAB>navCard || null ||
                // mode || fast" sets cardType navCard and adds modified slot mode=fast, or appends
                // fast to the list if mode is an array parameter.
                for (int i = 2; i < transform.length; i += 2) {
                    if (parserObject.paramsArrayHashMap.containsKey(transform[i])) {
                        parserObject.paramsArrayHashMap.get(transform[i]).add(transform[i + 1]);
                    } else {
                        Slot slot = new Slot(transform[i], transform[i + 1], true);
                        parserObject.slotArrayList.add(slot);
                    }
                }

            } else if (mapping.length == 2) {

                //检查转换长度是否为3位
                if (transform.length != 3) {
                    LogUtil.d(TAG, "transformProtocol: mapping format invalid");
                    continue;
                }

                //检查转换条件的意图是否满足
                if (!mapping[0].equals("null") && !mapping[0].equals(parserObject.intent)) {
                    continue;
                }

                // Ensures intent and card type are rewritten once, even when several slots share
                // the matched name.
                boolean isIntentCardType = false;
                for (int j = 0; j < parserObject.slotArrayList.size(); j++) {

                    //转换槽 xxx→yyy
                    if (mapping[1].equals(parserObject.slotArrayList.get(j).name)) {

                        if (!isIntentCardType) {

                            //转换意图和cardtype
                            if (!transform[0].equals("null")) {
                                parserObject.cardType = transform[0];
                            }
                            if (!transform[1].equals("null")) {
                                parserObject.intent = transform[1];
                            }

                            isIntentCardType = true;
                        }

                        //槽转换为数组中的值 xxx → null ，array
                        if (parserObject.paramsArrayHashMap.containsKey(transform[2])) {

                            String temp1 = parserObject.slotArrayList.get(j).value;
                            parserObject.paramsArrayHashMap.get(transform[2]).add(temp1);

                            parserObject.slotArrayList.remove(j);
                            // Stepping back after the removal keeps the next slot, which has
                            // shifted into index j, from being skipped.
                            j --;

                            //重命名槽 xxx → yyy
                        } else if (!transform[2].equals("null")) {
                            // Marking the slot as modified makes toNluResult include the renamed
                            // slot.
                            parserObject.slotArrayList.get(j).name = transform[2];
                            parserObject.slotArrayList.get(j).isModified = true;

                        } else {  //删除槽
                            //当槽的名字为null时，相当于删除槽
                            parserObject.slotArrayList.remove(parserObject.slotArrayList.get(j));
                            j --;
                        }
                    }
                }
            } else if (mapping.length >= 3) {
                // An even count would leave a slot name without a value, so the rule is ignored.
                if (mapping.length % 2 != 1) {
                    continue;
                }

                //检查转换值是否为偶数
                if (transform.length < 2 || transform.length % 2 != 0) {
                    LogUtil.d(TAG, "transformProtocol: mapping format invalid");
                    continue;
                }

                //检查转换条件的意图是否满足
                if (!mapping[0].equals("null") && !mapping[0].equals(parserObject.intent)) {
                    continue;
                }

                //检查转换条件的槽是否满足
                boolean isSlotMapping = true;
                for (int j = 1; j < mapping.length; j = j + 2) {
                    if (!isSlotMapping) {
                        break;
                    }
                    isSlotMapping = false;
                    for (int k = 0; k < parserObject.slotArrayList.size(); k++) {
                        if ((mapping[j].equals(parserObject.slotArrayList.get(k).name) || mapping[j].equals("null"))
                                && (mapping[j + 1].equals(parserObject.slotArrayList.get(k).value) || mapping[j + 1].equals("null"))) {
                            isSlotMapping = true;
                        }
                    }
                }

                //开始转换
                if (isSlotMapping) {

                    //转换意图和cardtype
                    if (!transform[0].equals("null")) {
                        parserObject.cardType = transform[0];
                    }
                    if (!transform[1].equals("null")) {
                        parserObject.intent = transform[1];
                    }

                    //删除mapping中的槽
                    for (int j = 0; j < parserObject.slotArrayList.size(); j++) {
                        for (int k = 1; k < mapping.length; k = k + 2) {
                            if ((mapping[k].equals(parserObject.slotArrayList.get(j).name) || mapping[k].equals("null"))
                                    && (mapping[k + 1].equals(parserObject.slotArrayList.get(j).value) || mapping[k + 1].equals("null"))) {

                                parserObject.slotArrayList.remove(j);
                                j --;
                                break;
                            }
                        }
                    }

                    //增加新的槽及对应的数组的值
                    for (int j = 2; j < transform.length; j = j + 2) {
                        // New slots are added even for array parameters. toNluResult skips slot
                        // names that are array keys, so such a value is output only inside its
                        // array.
                        Slot temp2 = new Slot(transform[j], transform[j + 1], true);
                        parserObject.slotArrayList.add(temp2);

                        if (parserObject.paramsArrayHashMap.containsKey(transform[j])) {
                            parserObject.paramsArrayHashMap.get(transform[j]).add(transform[j + 1]);
                        }
                    }
                }
            }
        }
    }
}
