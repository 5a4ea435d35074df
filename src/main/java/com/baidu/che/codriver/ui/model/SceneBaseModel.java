/*
 * Keeps five lists of voice-command sample phrases (music playing, navigating, both, neither, new
 * bot) in GaldeRaSettings, each stored as one comma-joined string. saveSceneWords is the entry
 * point. With an empty URL or no network it calls saveOldSceneWords, which writes the built-in
 * arrays only into slots whose first stored entry is empty. Otherwise saveSceneWordsByNetWork
 * fetches the lists on the network executor and parses them on the work executor. A failed
 * request, a nonzero errno or a JSON error all fall back to saveOldSceneWords, so a filled slot is
 * not cleared by such a fetch, and callers read the lists back through the get...SceneWords
 * methods.
 */
package com.baidu.che.codriver.ui.model;

import android.os.Process;
import android.text.TextUtils;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.che.codriver.util.GalderaLogUtil;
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

/**
 * 拉取云端场景语料并存储到本地的基类
 */
public class SceneBaseModel {

    private static final String TAG = "SceneBaseModel";

    /**
     * Distinct scene codes, numbered 1 to 5.
     */
    public static final int SCENE_MUSIC_PLAYING = 1;
    public static final int SCENE_NAVING = 2;
    public static final int SCENE_MUSIC_PLAYING_AND_NAVING = 3;
    public static final int SCENE_NOTHING = 4;
    public static final int SCENE_NEW_BOT = 5;

    /**
     * 音乐播放中语料列表
     */
    public static final String[] musicPlayingScene = {"暂停播放", "继续播放", "下一首", "上一首",
            "播放王菲的歌", "播放京剧", "播放汽车新闻", };
    /**
     * 导航中语料列表
     */
    public static final String[] navingScene = {"黑夜模式", "白天模式", "放大地图", "缩小地图",
            "查看全程", "正北朝上", "正北模式", "车头朝上", "跟随模式", "打开路况", "关闭路况", "退出导航", };

    /**
     * 音乐播放和导航中语料列表
     */
    public static final String[] musicPlayingAndNavingScene = {"暂停播放", "继续播放", "下一首",
            "上一首", "播放王菲的歌", "播放京剧", "播放汽车新闻", "黑夜模式", "白天模式", "放大地图", "缩小地图",
            "查看全程", "正北朝上", "正北模式", "车头朝上", "跟随模式", "打开路况", "关闭路况", "退出导航", };

    /**
     * 非音乐和导航语料列表
     */
    public static final String[] noScene = {"我要回家", "我要去公司", "导航去故宫", "打开路况",
            "来首歌", "播放音乐",
            "播放刘德华的歌", "播放告白气球", "播放相声", "播放儿童节目", "播放京剧", "播放川剧", "播放体育新闻",
            "播放旅游新闻",
            "打电话给张三", "打电话给10086", "世界最小的国家", "中国最大的沙漠", "查看天气", "明天天气怎么样", "今晚下雨吗",
            "空气指数",
            "今天紫外线强吗", "北京限号多少", "日元的汇率", "港币的汇率", "今天大盘涨了吗", "查询星海股票", "上证指数",
            "讲个笑话",
            "讲个搞笑的段子", "但愿人长久下一句", "介绍一下长城", "介绍一下北京", "刘德华是谁", "现在几点了",
            "中秋节是几号",
            "明天星期几", "今天是几号", " 附近的美食", "北京的特色景点", "附近有什么好玩的", "1加1等于几",
            "三个金怎么读",
            "查看熊猫的图片", "apple是什么意思", "查看熊猫的图片", "你好用英文怎么说"};

    /**
     *  新机器人语料列表
     */
    public static final String[] newBotScene = {};

    class SceneWords {

        private List<String> music;
        private List<String> navigation;
        @SerializedName("new_bot")
        private List<String> newBot;
        private List<String> none;

        public List<String> getMusic() {
            return music;
        }

        public void setMusic(List<String> music) {
            this.music = music;
        }

        public List<String> getNavigation() {
            return navigation;
        }

        public void setNavigation(List<String> navigation) {
            this.navigation = navigation;
        }

        public List<String> getNewBot() {
            return newBot;
        }

        public void setNewBot(List<String> newBot) {
            this.newBot = newBot;
        }

        public List<String> getNone() {
            return none;
        }

        public void setNone(List<String> none) {
            this.none = none;
        }
    }

    /**
     * Gson-shaped envelope of the scene response: errno, where the parser below treats 0 as
     * success, the data lists, and the logid and msg strings.
     */
    class SceneResponse {
        private int errno;
        private SceneWords data;
        private String logid;
        private String msg;

        public int getErrno() {
            return errno;
        }

        public void setErrno(int errno) {
            this.errno = errno;
        }

        public SceneWords getData() {
            return data;
        }

        public void setData(SceneWords data) {
            this.data = data;
        }

        public String getLogid() {
            return logid;
        }

        public void setLogid(String logid) {
            this.logid = logid;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "errno :" + errno + "msg: " + msg +  "logid :" + logid + "data: " + data.toString();
        }
    }

    /**
     * Returns at once in the network case, because the fetch runs on background executors, so the
     * stored lists may still change after this method has returned.
     */
    public static void saveSceneWords(String httpUrl) {
        if (TextUtils.isEmpty(httpUrl)) {
            saveOldSceneWords();
            return;
        }

        // With no connection the request is skipped, and only slots that are still empty receive
        // the built-in defaults.
        if (!NetworkUtil.isNetworkConnected(GaldeRaContext.getInstance())) {
            saveOldSceneWords();
            return;
        }

        saveSceneWordsByNetWork(httpUrl);
    }

    /**
     * The request is built and enqueued on the network executor, and OkHttp then delivers the
     * result to a callback that posts its work again to the work executor. Each call creates its
     * own OkHttpClient.
     */
    public static void saveSceneWordsByNetWork(final String httpUrl) {
        ThreadManager.getInstance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Lowers this pool thread's priority so that the fetch gives way to foreground
                // work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                GalderaLogUtil.d(TAG, "saveSceneWordsByNetWork");
                OkHttpClient mOkHttpClient = new OkHttpClient();

                // The raw URL is passed through HttpClient2.target before the request is built.
                final Request request = new Request.Builder()
                        .url(HttpClient2.target(httpUrl))
                        .build();
                Call call = mOkHttpClient.newCall(request);
                // enqueue is asynchronous, so this runnable finishes before any response arrives.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        GalderaLogUtil.d(TAG, "onFailure(Call call, IOException e)");
                        // On failure the built-in lists fill any empty slots, and this runs on the
                        // work executor like the success path.
                        ThreadManager.getInstance().getWorkExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                saveOldSceneWords();
                            }
                        });

                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {

                        // Reading the body, parsing and storage all move off OkHttp's callback
                        // thread onto the work executor.
                        ThreadManager.getInstance().getWorkExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                // Starts empty, so a body read that throws IOException leaves an
                                // empty string. JSONObject rejects that with JSONException, which
                                // leads to the fallback.
                                String responseStr = "";
                                try {
                                    responseStr = response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                GalderaLogUtil.d(TAG, "onResponse responseStr: " + responseStr);
                                try {
                                    JSONObject json = new JSONObject(responseStr);
                                    int errno = json.getInt("errno");
                                    GalderaLogUtil.d(TAG, "errno: " + errno);
                                    // Only errno 0 counts as success; any other value keeps the
                                    // stored lists and fills only the empty ones.
                                    if (errno == 0) {
                                        // Every read below uses getJSONObject, getJSONArray or
                                        // get, which throw JSONException on a missing key. All
                                        // parsing finishes before the first save, so a malformed
                                        // payload stores nothing from itself.
                                        JSONObject jsonDate = json.getJSONObject("data");
                                        JSONArray jsonArrayMusic = jsonDate.getJSONArray("music");
                                        GalderaLogUtil.d(TAG, "jsonArrayMusic: " + jsonArrayMusic.toString());
                                        String[] musicWords = new String[jsonArrayMusic.length()];
                                        for (int i = 0; i <= jsonArrayMusic.length() - 1; i++) {
                                            // Elements are stored through toString, so a numeric
                                            // element such as 3 is kept as "3".
                                            musicWords[i] = jsonArrayMusic.get(i).toString();
                                        }

                                        JSONArray jsonArrayNavi = jsonDate.getJSONArray("navigation");
                                        String[] naviWords = new String[jsonArrayNavi.length()];
                                        for (int i = 0; i <= jsonArrayNavi.length() - 1; i++) {
                                            naviWords[i] = jsonArrayNavi.get(i).toString();
                                        }
                                        // The combined scene is the music words followed by the
                                        // navigation words. For example, 7 and 12 entries give 19,
                                        // the same sizes as the built-in arrays.
                                        List<String> list = new ArrayList<>(Arrays.asList(musicWords));
                                        list.addAll(Arrays.asList(naviWords));
                                        String[] musicAndNaviWords = list.toArray(new String[list.size()]);

                                        JSONArray jsonArrayNewBot = jsonDate.getJSONArray("new_bot");
                                        String[] newBotWords;
                                        // An empty new_bot array gives a zero-length array, which
                                        // arrayToStr stores as an empty string.
                                        if (0 != jsonArrayNewBot.length()) {
                                            newBotWords = new String[jsonArrayNewBot.length()];
                                            for (int i = 0; i <= jsonArrayNewBot.length() - 1; i++) {
                                                newBotWords[i] = jsonArrayNewBot.get(i).toString();
                                            }
                                        } else {
                                            newBotWords = new String[0];
                                        }

                                        JSONArray jsonArrayNone = jsonDate.getJSONArray("none");
                                        String[] noneWords = new String[jsonArrayNone.length()];
                                        for (int i = 0; i <= jsonArrayNone.length() - 1; i++) {
                                            noneWords[i] = jsonArrayNone.get(i).toString();
                                        }

                                        GalderaLogUtil.d(TAG, "musicWords: " + Arrays.toString(musicWords));

                                        // All five slots are overwritten, even with empty lists,
                                        // because this path ignores what was stored before.
                                        saveMusicPlayingSceneWords(musicWords);
                                        saveMusicPlayingAndNaviingSceneWords(musicAndNaviWords);
                                        saveNaviingSceneWords(naviWords);
                                        saveNogSceneWords(noneWords);
                                        saveNewBotSceneWords(newBotWords);
                                    } else {
                                        saveOldSceneWords();
                                    }
                                } catch (JSONException e) {
                                    // Malformed or incomplete JSON ends in the same fallback as a
                                    // request failure.
                                    e.printStackTrace();
                                    saveOldSceneWords();
                                }
                            }
                        });

                    }
                });
            }
        });

    }

    /**
     * Fills only the slots that hold nothing. An empty stored string splits into a one-element
     * array whose only entry is empty, so the check at index 0 detects it. Non-empty slots, such
     * as those saved by an earlier fetch, are kept.
     */
    public static void saveOldSceneWords() {
        String[] temps = getMusicPlayingSceneWords();
        if (TextUtils.isEmpty(temps[0])) {
            saveMusicPlayingSceneWords(musicPlayingScene);
        }

        String[] tempMusic = getMusicPlayingAndNaviinSceneWords();
        if (TextUtils.isEmpty(tempMusic[0])) {
            saveMusicPlayingAndNaviingSceneWords(musicPlayingAndNavingScene);
        }

        String[] tempNavi = getNaviingSceneWords();
        if (TextUtils.isEmpty(tempNavi[0])) {
            saveNaviingSceneWords(navingScene);
        }

        String[] tempNo = getNoSceneWords();
        if (TextUtils.isEmpty(tempNo[0])) {
            saveNogSceneWords(noScene);
        }

        // newBotScene is empty, so this writes an empty string, and the slot still counts as empty
        // on the next call.
        String[] newBotTemp = getNewBotSceneWords();
        if (TextUtils.isEmpty(newBotTemp[0])) {
            saveNewBotSceneWords(newBotScene);
        }
    }


    /**
     * Joins the entries with commas and no trailing separator: {"a","b","c"} gives "a,b,c", and an
     * empty array gives "". Entries must not contain commas, or strToArray splits them apart when
     * reading.
     */
    public static String arrayToStr(String[] arrayStrs) {
        String result = "";
        if (0 != arrayStrs.length) {
            for (int i = 0; i < arrayStrs.length; i++) {
                if (i != arrayStrs.length - 1) {
                    result += arrayStrs[i] + ",";
                } else {
                    result += arrayStrs[i];
                }
            }
        }
        return result;
    }

    /**
     * Reverses arrayToStr. String.split drops trailing empty entries, so "a,b," gives {"a","b"},
     * but "" gives {""}, a single empty entry, which saveOldSceneWords relies on.
     */
    public static String[] strToArray(String str) {
        return str.split(",");
    }


    /**
     * Each save/get pair below keeps one scene's list in its own GaldeRaSettings string, writing
     * through arrayToStr and reading back through strToArray.
     */
    public static void saveMusicPlayingSceneWords(String[] words) {
        GaldeRaSettings.getInstance().setMusicSceneWords(arrayToStr(words));
    }

    public static String[] getMusicPlayingSceneWords() {
        return strToArray(GaldeRaSettings.getInstance().getMusicSceneWords());
    }

    public static void saveNaviingSceneWords(String[] words) {
        GaldeRaSettings.getInstance().setNaviSceneWords(arrayToStr(words));
    }

    public static String[] getNaviingSceneWords() {
        return strToArray(GaldeRaSettings.getInstance().getNaviSceneWords());
    }

    public static void saveMusicPlayingAndNaviingSceneWords(String[] words) {
        GaldeRaSettings.getInstance().setMusicAndNaviSceneWords(arrayToStr(words));
    }

    public static String[] getMusicPlayingAndNaviinSceneWords() {
        return strToArray(GaldeRaSettings.getInstance().getMusicAndNaviSceneWords());
    }

    public static void saveNogSceneWords(String[] words) {
        GaldeRaSettings.getInstance().setNoSceneWords(arrayToStr(words));
    }

    public static String[] getNoSceneWords() {
        return strToArray(GaldeRaSettings.getInstance().getNoSceneWords());
    }

    public static void saveNewBotSceneWords(String[] words) {
        GaldeRaSettings.getInstance().setNewBotWords(arrayToStr(words));
    }

    public static String[] getNewBotSceneWords() {
        return strToArray(GaldeRaSettings.getInstance().getNewBotWords());
    }
}
