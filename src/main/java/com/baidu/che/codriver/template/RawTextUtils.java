/*
 * Holds correction data for recognition results: a table of wrong-to-right substrings loaded from
 * badcase.txt, plus static word sets filled in code. init loads the table and fills the sets.
 * correct rewrites a query with the table and returns it unchanged if loadBadCases has not run.
 * The getters return the static sets themselves, so all instances and callers share them.
 */
package com.baidu.che.codriver.template;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.util.FileUtils2;

public class RawTextUtils {
    private static final String TAG = "RawTextUtils";
    /**
     * Null until loadBadCases runs; stays empty when the file cannot be read.
     */
    private Map<String, String> corrections;

    /**
     * Static, so sets filled by one instance are seen by all; HashSet ignores repeated fills.
     */
    private final static Set<String> commonWords = new HashSet<>();

    private final static Set<String> weatherWords = new HashSet<>();

    private final static Set<String> hospitalWords = new HashSet<>();

    private final static Set<String> reservedWords = new HashSet<>();

    public void init() {
        Logger.debug(TAG, "RawTextUtils init begin");
        loadBadCases();
        fillCommonWords();
        Logger.debug(TAG, "RawTextUtils init end");
    }

    public Set<String> getCommonWords() {
        return commonWords;
    }

    public Set<String> getWeatherWords() {
        return weatherWords;
    }

    public Set<String> getHospitalWords() {
        return hospitalWords;
    }

    public Set<String> getReservedWords() {
        return reservedWords;
    }

    //读取常见错误识别文件
    public void loadBadCases() {
        // Created before the read, so a missing file leaves an empty table rather than null.
        corrections = new HashMap<>();
        String badcaseStr = FileUtils2.readFile("badcase.txt");
        if (badcaseStr == null) {
            Logger.error(TAG, "badcase.txt 文件未读取到,可能产生会产生误识别");
            return;
        }
        Logger.info(TAG, "误识别内容:" + badcaseStr);
        badcaseStr = badcaseStr.trim();
        // Entries are '#'-separated pairs of the form wrong,right; for example, ab,cd#ef,gh maps
        // ab to cd and ef to gh. Only the whole text is trimmed, so whitespace around an entry
        // stays in its key, and fields after the second comma are ignored.
        String[] splitStrs = badcaseStr.split("#");
        for (String splitStr : splitStrs) {
            corrections.put(splitStr.split(",")[0], splitStr.split(",")[1]);
        }
    }

    /**
     * 识别结果纠正函数
     *
     * @param inputQuery 识别结果字符串
     * @return 处理后的识别结果
     */
    public String correct(String inputQuery) {
        if (corrections == null) {
            return inputQuery;
        }

        // Each key replaces all its occurrences in turn. HashMap order is unspecified, so when
        // keys overlap or a replacement contains another key, the result depends on that order.
        for (String key : corrections.keySet()) {
            if (inputQuery.contains(key)) {
                inputQuery = inputQuery.replace(key, corrections.get(key));
            }
        }

        return inputQuery;
    }

    /**
     * 填充常用词
     */
    public void fillCommonWords() {
        // 确定知道
        commonWords.add("确定");
        commonWords.add("确认");
        commonWords.add("取消");
        commonWords.add("好的");
        commonWords.add("不用");

        // 退出关闭再见
        commonWords.add("退下");
        commonWords.add("退出");
        commonWords.add("关闭");
        commonWords.add("再见");
        commonWords.add("拜拜");

        // 星期
        commonWords.add("周一");
        commonWords.add("周二");
        commonWords.add("周三");
        commonWords.add("周四");
        commonWords.add("周五");
        commonWords.add("周六");
        commonWords.add("周日");

        // 关键时间点
        commonWords.add("明天");
        commonWords.add("后天");

        // 车库口
        commonWords.add("a口");
        commonWords.add("b口");
        commonWords.add("c口");
        commonWords.add("d口");
        commonWords.add("一口");
        commonWords.add("f口");
        commonWords.add("a座");
        commonWords.add("b座");
        commonWords.add("c座");
        commonWords.add("d座");
        commonWords.add("一座");
        commonWords.add("f座");
        commonWords.add("一号");
        commonWords.add("二号");
        commonWords.add("三号");
        commonWords.add("四号");
        commonWords.add("五号");
        commonWords.add("六号");
        commonWords.add("七号");
        commonWords.add("八号");
        commonWords.add("九号");
        commonWords.add("十号");
        commonWords.add("东门");
        commonWords.add("西门");
        commonWords.add("南门");
        commonWords.add("北门");

        // 其他
        commonWords.add("回家");

        weatherWords.add("下雨");
        weatherWords.add("下医院");
        weatherWords.add("下雨夜");
        weatherWords.add("夏夜");

        hospitalWords.add("上医院");

    }

}
