/*
 * Keeps five lists of suggested voice-command phrases (player, navigation, combined, common and
 * new-bot) in ConfigSwitch as comma-joined strings, and reads them back as arrays.
 * updateSceneWords either downloads fresh lists from a server or falls back to the built-in
 * arrays. The download runs asynchronously through OkHttp; on success it overwrites all five
 * lists, while any failure calls restoreDefaultWords, which only fills lists that are still unset.
 * Every save goes through joinWords and every read through splitWords, so stored text and arrays
 * convert by splitting on commas. The two nested classes describe the response shape with Gson
 * naming.
 */
package com.baidu.che.codriver.ui.card;

import android.text.TextUtils;

import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.ConfigSwitch;
import com.baidu.carlife.core.Logger;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneWords {

    private final static String TAG = "o";

    public static final String[] PLAYER_WORDS = new String[]{
            "暂停播放",
            "继续播放",
            "下一首",
            "上一首",
            "播放王菲的歌",
            "播放京剧",
            "播放汽车新闻",
    };

    public static final String[] NAVIGATION_WORDS = new String[]{
            "黑夜模式",
            "白天模式",
            "放大地图",
            "缩小地图",
            "查看全程",
            "正北朝上",
            "正北模式",
            "车头朝上",
            "跟随模式",
            "打开路况",
            "关闭路况",
            "退出导航",
    };

    /**
     * Holds PLAYER_WORDS followed by NAVIGATION_WORDS, in the same order the download uses when it
     * builds the combined list.
     */
    public static final String[] ALL_WORDS = new String[]{
            "暂停播放",
            "继续播放",
            "下一首",
            "上一首",
            "播放王菲的歌",
            "播放京剧",
            "播放汽车新闻",
            "黑夜模式",
            "白天模式",
            "放大地图",
            "缩小地图",
            "查看全程",
            "正北朝上",
            "正北模式",
            "车头朝上",
            "跟随模式",
            "打开路况",
            "关闭路况",
            "退出导航",
    };

    /**
     * Built-in default for the common list, which a successful download replaces with the server's
     * "none" array.
     */
    public static final String[] COMMON_WORDS = new String[]{
            "我要回家",
            "我要去公司",
            "导航去故宫",
            "打开路况",
            "来首歌",
            "播放音乐",
            "播放刘德华的歌",
            "播放告白气球",
            "播放相声",
            "播放儿童节目",
            "播放京剧",
            "播放川剧",
            "播放体育新闻",
            "播放旅游新闻",
            "打电话给张三",
            "打电话给10086",
            "世界最小的国家",
            "中国最大的沙漠",
            "查看天气",
            "明天天气怎么样",
            "今晚下雨吗",
            "空气指数",
            "今天紫外线强吗",
            "北京限号多少",
            "日元的汇率",
            "港币的汇率",
            "今天大盘涨了吗",
            "查询星河科技股票",
            "上证指数",
            "讲个笑话",
            "讲个搞笑的段子",
            "但愿人长久下一句",
            "介绍一下长城",
            "介绍一下北京",
            "刘德华是谁",
            "现在几点了",
            "中秋节是几号",
            "明天星期几",
            "今天是几号",
            " 附近的美食",
            "北京的特色景点",
            "附近有什么好玩的",
            "1加1等于几",
            "三个金怎么读",
            "查看熊猫的图片",
            "apple是什么意思",
            "查看熊猫的图片",
            "你好用英文怎么说",
    };

    /**
     * Joins to empty text; it is used both for an empty new_bot array and as the new-bot default.
     */
    public static final String[] EMPTY_WORDS = new String[]{};

    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;

    /**
     * An empty or null URL, or no network according to NetworkUtil, leads straight to
     * restoreDefaultWords; otherwise the lists are fetched from url.
     */
    public static void updateSceneWords(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!NetworkUtil.isNetworkAvailable(AppContext.getInstance())) {
                restoreDefaultWords();
            } else {
                fetchSceneWords(url);
            }
        } else {
            restoreDefaultWords();
        }
    }

    public static void fetchSceneWords(String url) {
        Logger.d(TAG, "saveSceneWordsByNetWork");
        // Each call builds a new OkHttpClient and enqueues the request, so this method returns at
        // once and the callbacks below run later on an OkHttp worker thread rather than the
        // caller's.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d(TAG, "onFailure(Call call, IOException e)");
                // A connection failure keeps whatever lists are already stored and only fills the
                // unset ones.
                restoreDefaultWords();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is kept in responseStr for parsing.
                String responseStr = response.body().string();
                Logger.d(TAG, "onResponse responseStr: " + responseStr);
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int errno = jsonObject.getInt("errno");
                    Logger.d(TAG, "errno: " + errno);
                    // A non-zero errno is treated like a failure and takes the defaults path.
                    if (errno == 0) {

                        // The data object must hold four arrays: music, navigation, new_bot and
                        // none. A missing key throws JSONException, which is caught below. All
                        // parsing finishes before any save, so a parse error leaves every stored
                        // list untouched.
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray music = data.getJSONArray("music");
                        Logger.d(TAG, "jsonArrayMusic: " + music.toString());
                        String[] musicWords = new String[music.length()];
                        for (int i = 0; i <= music.length() - 1; i++) {
                            // Each element goes through toString, so numeric entries are stored as
                            // text.
                            musicWords[i] = music.get(i).toString();
                        }
                        JSONArray navi = data.getJSONArray("navigation");
                        String[] naviWords = new String[navi.length()];
                        for (int i = 0; i <= navi.length() - 1; i++) {
                            naviWords[i] = navi.get(i).toString();
                        }

                        // The combined list is music followed by navigation; for example, 2 music
                        // words and 3 navigation words give 5 words in that order.
                        List<String> stringList = new ArrayList<>(Arrays.asList(musicWords));
                        stringList.addAll(Arrays.asList(naviWords));
                        String[] allWords = stringList.toArray(new String[stringList.size()]);

                        JSONArray newBot = data.getJSONArray("new_bot");
                        String[] newBotWords;
                        // An empty new_bot array uses the shared EMPTY_WORDS, which is saved as
                        // empty text.
                        if (newBot.length() != 0) {
                            newBotWords = new String[newBot.length()];
                            for (int i = 0; i <= newBot.length() - 1; i++) {
                                newBotWords[i] = newBot.get(i).toString();
                            }
                        } else {
                            newBotWords = EMPTY_WORDS;
                        }

                        // The server's "none" array feeds the common list.
                        JSONArray none = data.getJSONArray("none");
                        String[] noneWords = new String[none.length()];
                        for (int i = 0; i <= none.length() - 1; i++) {
                            noneWords[i] = none.get(i).toString();
                        }


                        Logger.d(TAG, "musicWords: " + musicWords.toString());
                        // The five saves run only after every array has parsed.
                        savePlayerWords(musicWords);
                        saveAllWords(allWords);
                        saveNavigationWords(naviWords);
                        saveCommonWords(noneWords);
                        saveNewBotWords(newBotWords);
                    } else {
                        restoreDefaultWords();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON falls back the same way as a network failure.
                    restoreDefaultWords();
                }

            }
        });
    }

    // Stores the built-in words for every list that has nothing stored yet.
    public static void restoreDefaultWords() {

        // Each check looks only at the first stored word. A list whose first word is empty gets
        // the built-in words, and a list with any non-empty first word is left as it is.
        if (TextUtils.isEmpty(getPlayerWords()[0])) {
            savePlayerWords(PLAYER_WORDS);
        }

        if (TextUtils.isEmpty(getAllWords()[0])) {
            saveAllWords(ALL_WORDS);
        }

        if(TextUtils.isEmpty(getNavigationWords()[0])){
            saveNavigationWords(NAVIGATION_WORDS);
        }

        if(TextUtils.isEmpty(getCommonWords()[0])){
            saveCommonWords(COMMON_WORDS);
        }

        // Because the default here is EMPTY_WORDS, the new-bot list still reads as unset after a
        // restore, and this branch saves it again on every later restore.
        if(TextUtils.isEmpty(getNewBotWords()[0])){
            saveNewBotWords(EMPTY_WORDS);
        }
    }

    // Joins the words into one comma-separated string for storage.
    public static String joinWords(String[] wordArray) {
        String text = "";
        // A comma goes only between words; for example, {"a","b","c"} gives "a,b,c", and an empty
        // array gives empty text. A word that itself contains a comma reads back as two words
        // after splitWords.
        if (wordArray.length != 0) {
            for (int i = 0; i < wordArray.length; i++) {
                if (i != wordArray.length - 1) {
                    text = text + wordArray[i] + ",";
                } else {
                    text = text + wordArray[i];
                }
            }
        }
        return text;
    }

    public static String[] splitWords(String words){
        // String.split drops trailing empty pieces, so "a,b," reads back as {"a","b"}, and text
        // without a comma gives a one-element array.
        return words.split(",");
    }

    public static void savePlayerWords(String[] wordArray) {
        // Each save/get pair stores through its own ConfigSwitch setting, so the five lists never
        // overwrite one another.
        ConfigSwitch.getInstance().setPlayerSceneWords(joinWords(wordArray));
    }

    public static String[] getPlayerWords() {
        return splitWords(ConfigSwitch.getInstance().getPlayerSceneWords());
    }

    public static void saveNavigationWords(String[] wordArray){
        ConfigSwitch.getInstance().setNavigationSceneWords(joinWords(wordArray));
    }

    public static String[] getNavigationWords(){
        return splitWords(ConfigSwitch.getInstance().getNavigationSceneWords());
    }

    public static void saveAllWords(String[] wordArray) {
        ConfigSwitch.getInstance().setAllSceneWords(joinWords(wordArray));
    }

    public static String[] getAllWords(){
        return splitWords(ConfigSwitch.getInstance().getAllSceneWords());
    }

    public static void saveCommonWords(String[] wordArray){
        ConfigSwitch.getInstance().setCommonSceneWords(joinWords(wordArray));
    }

    public static String[] getCommonWords(){
        return splitWords(ConfigSwitch.getInstance().getCommonSceneWords());
    }

    public static void saveNewBotWords(String[] wordArray){
        ConfigSwitch.getInstance().setNewBotSceneWords(joinWords(wordArray));
    }

    public static String[] getNewBotWords(){
        return splitWords(ConfigSwitch.getInstance().getNewBotSceneWords());
    }


    /**
     * Models the response envelope: an error code, a message, a log id and the word payload.
     * getMessage and setMessage access the msg field.
     */
    class SceneWordsResponse {

        private int errno;
        private String msg;
        private String logId;
        private WordsPayload data;

        public int getErrno() {
            return errno;
        }

        public void setErrno(int errno) {
            this.errno = errno;
        }

        public WordsPayload getData() {
            return data;
        }

        public void setData(WordsPayload data) {
            this.data = data;
        }

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public String getMessage() {
            return msg;
        }

        public void setMessage(String message) {
            this.msg = message;
        }

        @Override
        public String toString() {
            return "errno :" + errno + "msg: " + msg + "logid :" + logId + "data: " + data.toString();
        }
    }

    /**
     * Holds the four word lists. Only newBotWords carries an explicit serialized name ("new_bot");
     * the other fields map by their own names under Gson's default naming.
     */
    class WordsPayload {
        private List<String> playerWords;
        private List<String> navigationWords;
        @SerializedName("new_bot")
        private List<String> newBotWords;
        private List<String> commonWords;

        public List<String> getPlayerWords() {
            return playerWords;
        }

        public void setPlayerWords(List<String> playerWords) {
            this.playerWords = playerWords;
        }

        public List<String> getCommonWords() {
            return commonWords;
        }

        public void setCommonWords(List<String> commonWords) {
            this.commonWords = commonWords;
        }

        public List<String> getNewBotWords(){
            return newBotWords;
        }

        public void setNewBotWords(List<String> newBotWords){
            this.newBotWords = newBotWords;
        }

        public List<String> getNavigationWords(){
            return navigationWords;
        }

        public void setNavigationWords(List<String> navigationWords){
            this.navigationWords = navigationWords;
        }
    }
}
