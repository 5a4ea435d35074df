/*
 * Normalizes recognized text with a fixed table of substring replacements built once in the
 * constructor. The input is lower-cased, then at most one table key is rewritten: the first key,
 * in HashMap iteration order, that occurs in the text has all its occurrences replaced, and the
 * scan stops. The table turns Chinese numerals before units such as gear, level, degree and
 * ordinal words into Arabic digits. It turns digits after device words such as usb or mp into
 * Chinese numerals, and unifies a few character variants.
 */
package com.baidu.che.codriver.nlu.parser.textcorrect;

import com.baidu.che.codriver.util.LogUtil;

import java.util.HashMap;

public class BaseTextCorrect {

    private static final String TAG = "nlu-correct-base";
    /**
     * Key is the substring to find in lower-cased text and value is its replacement. The map is
     * filled only by init and not changed afterwards.
     */
    private HashMap<String, String> correctMap;

    public BaseTextCorrect() {
        init();
    }

    /**
     * A null raw throws NullPointerException from toLowerCase. Example: "USB1" becomes "usb1" and
     * then "usb一". "第一个和第二个" contains two keys, but only one is replaced, and which one depends on
     * HashMap iteration order.
     */
    public String execute(String raw) {

        // Lower-casing first lets lower-case keys such as "usb1", "mp3" and "4s店" match upper-case
        // input too.
        String finalResult = raw.toLowerCase();


        for (String key : correctMap.keySet()) {
            if (finalResult.contains(key)) {
                String value = correctMap.get(key);
                finalResult = finalResult.replace(key, value);
                LogUtil.e(TAG, key + " → " + value);
                // The break limits each call to one key, so text containing several keys keeps the
                // others unchanged.
                break;
            }
        }

        return finalResult;
    }

    /**
     * Keys are distinct, so no put overwrites another. Several keys may share one value, as "二级"
     * and "两级" both map to "2级".
     */
    private void init() {
        correctMap = new HashMap<>();
        correctMap.put("后备厢", "后备箱");
        correctMap.put("换挡", "换档");
        correctMap.put("档风", "挡风");
        correctMap.put("2d", "二维");
        correctMap.put("3d", "三维");
        correctMap.put("usb1", "usb一");
        correctMap.put("u盘1", "u盘一");
        correctMap.put("优盘1", "优盘一");
        correctMap.put("usb2", "usb二");
        correctMap.put("u盘2", "u盘二");
        correctMap.put("优盘2", "优盘二");
        correctMap.put("mp3", "mp三");
        correctMap.put("4s店", "四s店");
        // Chinese numerals one to ten before a unit become Arabic digits, with ten written as
        // "10".
        correctMap.put("一档", "1档");
        correctMap.put("二档", "2档");
        correctMap.put("三档", "3档");
        correctMap.put("四档", "4档");
        correctMap.put("五档", "5档");
        correctMap.put("六档", "6档");
        correctMap.put("七档", "7档");
        correctMap.put("八档", "8档");
        correctMap.put("九档", "9档");
        correctMap.put("十档", "10档");
        correctMap.put("第一组", "第1组");
        correctMap.put("第二组", "第2组");
        correctMap.put("第三组", "第3组");
        correctMap.put("第四组", "第4组");
        correctMap.put("第五组", "第5组");
        correctMap.put("第六组", "第6组");
        correctMap.put("第七组", "第7组");
        correctMap.put("第八组", "第8组");
        correctMap.put("第九组", "第9组");
        correctMap.put("第十组", "第10组");
        correctMap.put("第一个", "第1个");
        correctMap.put("第二个", "第2个");
        correctMap.put("第三个", "第3个");
        correctMap.put("第四个", "第4个");
        correctMap.put("第五个", "第5个");
        correctMap.put("第六个", "第6个");
        correctMap.put("第七个", "第7个");
        correctMap.put("第八个", "第8个");
        correctMap.put("第九个", "第9个");
        correctMap.put("第十个", "第10个");
        correctMap.put("最后一个", "最后1个");
        correctMap.put("最后二个", "最后2个");
        correctMap.put("最后三个", "最后3个");
        correctMap.put("最后四个", "最后4个");
        correctMap.put("最后五个", "最后5个");
        correctMap.put("最后六个", "最后6个");
        correctMap.put("最后七个", "最后7个");
        correctMap.put("最后八个", "最后8个");
        correctMap.put("最后九个", "最后9个");
        correctMap.put("最后十个", "最后10个");

        // "两" is accepted alongside "二" for two, in both the level and degree groups.
        correctMap.put("一级", "1级");
        correctMap.put("二级", "2级");
        correctMap.put("两级", "2级");
        correctMap.put("三级", "3级");
        correctMap.put("四级", "4级");
        correctMap.put("五级", "5级");
        correctMap.put("六级", "6级");
        correctMap.put("七级", "7级");
        correctMap.put("八级", "8级");
        correctMap.put("九级", "9级");
        correctMap.put("十级", "10级");
        correctMap.put("一度", "1度");
        correctMap.put("二度", "2度");
        correctMap.put("两度", "2度");
        correctMap.put("三度", "3度");
        correctMap.put("四度", "4度");
        correctMap.put("五度", "5度");
        correctMap.put("六度", "6度");
        correctMap.put("七度", "7度");
        correctMap.put("八度", "8度");
        correctMap.put("九度", "9度");
        correctMap.put("十度", "10度");


        correctMap.put("第一项", "第1项");
        correctMap.put("第二项", "第2项");
        correctMap.put("第三项", "第3项");
        correctMap.put("第四项", "第4项");
        correctMap.put("第五项", "第5项");
        correctMap.put("第六项", "第6项");
        correctMap.put("第七项", "第7项");
        correctMap.put("第八项", "第8项");
        correctMap.put("第九项", "第9项");
        correctMap.put("第十项", "第10项");
        correctMap.put("第一行", "第1行");
        correctMap.put("第二行", "第2行");
        correctMap.put("第三行", "第3行");
        correctMap.put("第四行", "第4行");
        correctMap.put("第五行", "第5行");
        correctMap.put("第六行", "第6行");
        correctMap.put("第七行", "第7行");
        correctMap.put("第八行", "第8行");
        correctMap.put("第九行", "第9行");
        correctMap.put("第十行", "第10行");
        correctMap.put("第一条", "第1条");
        correctMap.put("第二条", "第2条");
        correctMap.put("第三条", "第3条");
        correctMap.put("第四条", "第4条");
        correctMap.put("第五条", "第5条");
        correctMap.put("第六条", "第6条");
        correctMap.put("第七条", "第7条");
        correctMap.put("第八条", "第8条");
        correctMap.put("第九条", "第9条");
        correctMap.put("第十条", "第10条");
        correctMap.put("第一首", "第1首");
        correctMap.put("第二首", "第2首");
        correctMap.put("第三首", "第3首");
        correctMap.put("第四首", "第4首");
        correctMap.put("第五首", "第5首");
        correctMap.put("第六首", "第6首");
        correctMap.put("第七首", "第7首");
        correctMap.put("第八首", "第8首");
        correctMap.put("第九首", "第9首");
        correctMap.put("第十首", "第10首");

        correctMap.put("位置一", "位置1");
        correctMap.put("位置二", "位置2");
        correctMap.put("位置三", "位置3");
        correctMap.put("位置四", "位置4");
        correctMap.put("位置五", "位置5");
        correctMap.put("位置六", "位置6");
        correctMap.put("位置七", "位置7");
        correctMap.put("位置八", "位置8");
        correctMap.put("位置九", "位置9");
        correctMap.put("位置十", "位置10");

        // The digit string 360 is spelled out digit by digit in Chinese numerals, the reverse of
        // the unit rules above.
        correctMap.put("360", "三六零");

    }
}
