/*
 * Finds, parses, caches on disk and serves timed lyrics for the current song, keeping one parsed
 * result in currentLrc that every lookup method reads. searchLrc tries the on-disk cache first. If
 * the cache has nothing, it sends a search request; parseSongId passes the first hit's id to
 * fetchLrcById, which requests the lyric, and the outcome is reported through LrcCallback. Lyric
 * text supplied by callers comes in through parseQqLrcBytes or parseRadioLrc, which also save it
 * to the cache directory. Each line's time tags become LrcEntity entries, and the entries are
 * sorted by time so getLineAt can scan them in order.
 */
package com.baidu.galdera.logic.music;

import android.text.TextUtils;

import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.model.LrcEntity;
import com.baidu.carlife.model.LrcInfo;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.util.StorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取歌词相关操作
 * 使用网易云音乐接口
 *
 */
public class LrcManager {

    public static String TAG = "musicLrcHelper";
    /**
     * Cache directory under the storage root, made of "cache" and then "lrc". Each song's lyric is
     * stored there as the song name plus ".lrc".
     */
    private String rootPath = StorageManager.getInstance().getRootDir().getPath() + File.separator + "cache" + File.separator + "lrc";
    /**
     * Group 1 holds one or more repeated time tags and group 3 holds the rest of the line. The
     * Centi variants expect two fraction digits and the Milli variants expect three.
     */
    private final String lrcLinePatternCenti = "((\\[\\d{2}:\\d{2}\\.\\d{2}])+)(.*)";// 时间标签+歌词内容
    private final String lrcLinePatternMilli = "((\\[\\d{2}:\\d{2}\\.\\d{3}])+)(.*)";
    private final String timeTagPatternCenti = "\\[(\\d{2}):(\\d{2})\\.(\\d{2})]"; // 时间标签
    private final String timeTagPatternMilli = "\\[(\\d{2}):(\\d{2})\\.(\\d{3})]";
    private long lrcTimeout = 30*1000;

    public interface LrcCallback {
        public void onLrcLoaded();

        public void onLrcError();
    }

    class SongInfo{
        String  id;
        String albumName;
        String artistName;
        long duration;
    }

    /**
     * The single parsed lyric shared by all methods; each successful load or parse replaces it.
     * getLineAt and getLrcByName return data only when its music name equals the requested song.
     */
    private LrcInfo currentLrc;

    private static class InstanceHolder {
        private static LrcManager instance = new LrcManager();
    }

    public static LrcManager getInstance() {
        return InstanceHolder.instance;
    }


    public void loadLrc(final MusicSongModel model, LrcCallback callback) {
        requestLrc(model,callback);
    }


    private LrcManager() {
        initCacheDir();
    }

    /**
     * When voiceEnabled is false, the method returns without calling the callback at all.
     * Otherwise exactly one of onLrcLoaded or onLrcError is eventually called, or none if the
     * lyric request cannot be built.
     */
    public void searchLrc(final MusicSongModel model,final LrcCallback callback) {
        if (!ConfigManager2.getInstance().voiceEnabled) {
            return;
        }
        final String songName = model.name;
        // A cache hit is reported synchronously and skips both network requests.
        if (loadLrcFromCache(model)) {
            callback.onLrcLoaded();
            return;
        }
        // The search asks for at most one result starting at offset 0, and the song name is the
        // query.
        Map<String, String> params = new HashMap<String, String>();
        params.put("limit", "1");
        params.put("offset", "0");
        params.put("s", songName);
        params.put("type", "1");
        HttpClient2.request("http://music.163.com/api/search/pc", params, new RequestCallback() {
            @Override
            public void onSuccess(int statusCode, String result) {
                parseSongId(songName, result, callback);
            }

            @Override
            public void onCookies(Map<String, String> cookie) {

            }

            @Override
            public void onError(String errorNo, String errorMsg) {
                LogUtil2.debug(LrcManager.TAG, "get id error:" + errorMsg);
                callback.onLrcError();
            }
        });
    }

    /**
     * 从磁盘加载歌词
     */
    public boolean loadLrcFromCache(MusicSongModel model) {
        // Only a file that yields at least one timed entry counts as a hit; an empty or unreadable
        // file returns false and currentLrc stays as it was.
        LrcInfo info = loadLrcFile(model.name);
        if (info != null && info.getLrcContent() != null && info.getLrcContent().size() > 0) {
            currentLrc = info;
            LogUtil2.debug(TAG, "lrc by cache");
            return true;
        }
        return false;
    }

    public String getLineAt(MusicSongModel model,long postion) {
        // Returns null when there is no lyric, no model, the lyric belongs to another song, or
        // voice is disabled.
        if (currentLrc == null || currentLrc.getLrcContent().size() == 0) {
            return null;
        }
        if (model == null) {
            return null;
        }
        if (model.name.equals(currentLrc.getMusicName()) == false) {
            return null;
        }
        if (!ConfigManager2.getInstance().voiceEnabled) {
            return null;
        }
        // The method finds the first entry later than the position and returns the entry before
        // it. For example, with times 0, 5000 and 9000, position 6000 stops at 9000 and returns
        // the 5000 line. A position before the first entry returns the first line.
        for(int i=0;i<currentLrc.getLrcContent().size();i++){
            if (currentLrc.getLrcContent().get(i).getTimeLong() > postion) {
                int pos = i - 1;
                if (pos < 0) {
                    pos = 0;
                }
                return currentLrc.getLrcContent().get(pos).getText();
            }
        }
        //当前歌词是最后一句
        LrcEntity lastEntity = currentLrc.getLrcContent().get(currentLrc.getLrcContent().size()-1);
        // A position at or beyond the last entry's time keeps showing the last line.
        if (postion >= lastEntity.getTimeLong()) {
            return lastEntity.getText();
        }
        return null;
    }

    /**
     * 根据歌曲名获取对应歌词
     */
    public LrcInfo getLrcByName(String name) {
        // This only reads currentLrc and never triggers a load; the name must equal the stored
        // music name exactly.
        if (name == null) {
            return null;
        }
        if (currentLrc == null || currentLrc.getLrcContent()==null || currentLrc.getLrcContent().size() == 0) {
            return null;
        }
        if (!ConfigManager2.getInstance().voiceEnabled) {
            return null;
        }
        if (name.equals(currentLrc.getMusicName())) {
            return currentLrc;
        }
        return null;
    }

    /**
     * 解析歌曲id
     */
    private void parseSongId(final String songName, final String result, final LrcCallback callback){
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject result2 = jsonObject.getJSONObject("result");
            // The expected response shape is result.songs[0].id; only the first song is used.
            JSONArray songs = result2.getJSONArray("songs");
            // With no songs or malformed JSON, the exception is printed and the error callback is
            // invoked.
            JSONObject song = songs.getJSONObject(0);
            fetchLrcById(songName, song.getString("id"), callback);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onLrcError();
        }
    }

    /**
     * 根据歌曲id获取歌词
     */

    private void fetchLrcById(final String songName,String id,final LrcCallback callback) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", id); // Song ID.
            params.put("kv", "1");
            params.put("lv", "1");
            params.put("tv", "-1");
            LogUtil2.debug(TAG, "get lrc id:" + id);
            HttpClient2.request("http://music.163.com/api/song/lyric", params, new RequestCallback() {
                @Override
                public void onSuccess(int statusCode, String result) {
                    LogUtil2.debug(TAG, "get getLrc:" + result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject lrcObj = obj.getJSONObject("lrc");
                        String lrcString = lrcObj.getString("lyric");
                        LrcInfo info = parseLrcText(songName, lrcString);
                        // A lyric is accepted only if it yields at least one timed entry. Lyrics
                        // from the network update currentLrc but are not saved to the cache
                        // directory.
                        if (info !=null && info.getLrcContent()!=null && info.getLrcContent().size()>0) {
                            currentLrc = info;
                            callback.onLrcLoaded();
                        }
                        else{
                            callback.onLrcError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onLrcError();
                    }
                }

                @Override
                public void onCookies(Map<String, String> cookie) {

                }

                @Override
                public void onError(String errorNo, String errorMsg) {
                    LogUtil2.debug(TAG, "get getLrc error:" + errorMsg);
                    callback.onLrcError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean parseQqLrcBytes(final String songName, byte[] bytes) {
        //byte[] -> String
        String lrcString = null;
        try {
            // If decoding fails, lrcString stays null, parseLrcText returns null, and the method
            // returns false.
            lrcString = new String(bytes,"utf-8");
        } catch (Exception e) {
        }
        LogUtil2.debug(TAG, "parseQQMusicLrc:" + lrcString);

        LrcInfo info = parseLrcText(songName, lrcString);
        // Accepting the text requires that it contains the song name and that parsing produced a
        // list, even an empty one. The raw text, not the parsed entries, is saved to disk.
        if (info != null && info.getLrcContent() != null && lrcString != null && lrcString.contains(songName)) {
            currentLrc = info;
            saveLrcFile(songName,lrcString);
            return true;
        } else {
            LogUtil2.debug(TAG, "parseQQMusicLrc error");
            return false;
        }
    }

    public boolean parseRadioLrc(final String songName, final String lrcString) {
        LrcInfo info = parseLrcText(songName, lrcString);
        // Unlike parseQqLrcBytes, this needs at least one timed entry and does not check the text
        // for the song name.
        if (info != null && info.getLrcContent() != null && info.getLrcContent().size() > 0) {
            LogUtil2.debug(TAG, "parseRadioMusicLrc:" + lrcString);
            currentLrc = info;
            saveLrcFile(songName,lrcString);
            return true;
        }
        return false;
    }

    private LrcInfo parseLrcText(final String songName,String lrcText) {
        if (lrcText == null || lrcText.equals("")) {
            return null;
        }
        String[] lines;
        // Text that contains "\r\n" is split on it; any other text is split on "\n".
        if (lrcText.contains("\r\n"))
            lines = lrcText.split("\r\n");
        else{
            lines = null;
        }
        if (lines == null) {
            lines = lrcText.split("\n");
        }
        if (lines == null || lines.length == 0) {
            return null;
        }

        LrcInfo info = new LrcInfo();
        info.setMusicName(songName);
        ArrayList<LrcEntity> resultList = new ArrayList<>();
        // Lines without a valid time tag or without lyric text add nothing. A line with several
        // tags adds one entry per tag.
        for (String line: lines) {
            List<LrcEntity> parsedEntries = parseLrcLine(line);
            if (parsedEntries != null)
                resultList.addAll(parsedEntries);
        }
        // Lines with repeated tags produce entries out of order, so sorting is required for
        // getLineAt's forward scan.
        sortByTime(resultList);
        info.setLrcContent(resultList);
        info.setLrcString(lrcText);
        LogUtil2.debug(TAG, "parseLrcString name:" + info.getMusicName() + " size:" + info.getLrcContent().size());
        return info;
    }

    /**
     * 从磁盘加载歌词
     */
    private LrcInfo loadLrcFile(String songName) {
        // The file is located the same way saveLrcFile stores it. A name that resolves outside the
        // cache directory gives null and is treated as missing.
        File file = resolveLrcFile(new File(rootPath), songName);
        if (file == null || !file.exists()) {
            return null;
        }
        LrcInfo info = new LrcInfo();
        info.setMusicName(songName);
        ArrayList<LrcEntity> resultList = new ArrayList<>();

        // A read error ends the loop, but the lines read so far are still sorted and returned. The
        // raw text is not stored in the result.
        try(FileInputStream fis = new FileInputStream(file);
            InputStreamReader streamReader = new InputStreamReader(fis);
            BufferedReader reader = new BufferedReader(streamReader);) {
            String line;
            while ((line = reader.readLine()) != null) {
                List<LrcEntity> parsedEntries = parseLrcLine(line);
                if (parsedEntries != null)
                    resultList.addAll(parsedEntries);
            }
        } catch (Exception e) {
            // Do nothing.
        }
        sortByTime(resultList);
        info.setLrcContent(resultList);
        return info;
    }

    private void sortByTime(List<LrcEntity> list) {
        Collections.sort(list, new Comparator<LrcEntity>() {
            @Override
            public int compare(LrcEntity a, LrcEntity b) {
                long ta = a.getTimeLong();
                long tb = b.getTimeLong();
                // Compares the long values directly instead of subtracting, so large times cannot
                // overflow the int result. Collections.sort is stable, so equal times keep their
                // line order.
                return ta < tb ? -1 : (ta == tb ? 0 : 1);
            }
        });
    }

    private List<LrcEntity> parseLrcLine(String lrcLine){
        // A blank line yields null, which callers skip.
        if (lrcLine.trim().isEmpty()) {
            return null;
        }
        boolean isMilli = false;
        List<LrcEntity> result = new ArrayList<>();
        String lyricText = "";
        // The two-digit pattern is tried first. Because matches() needs the whole line, a
        // three-digit fraction fails it and the three-digit pattern is tried next.
        Matcher matcherLine = Pattern.compile(lrcLinePatternCenti).matcher(lrcLine); // 匹配歌词行格式
        if (!matcherLine.matches()) { // 尝试匹配毫秒标签
            isMilli = true;
            matcherLine = Pattern.compile(lrcLinePatternMilli).matcher(lrcLine);
        }

        if (!matcherLine.matches()) {// Ignore invalid line.
            return null;
        }
        // For the line "[00:12.30][01:05.10]Hello", group 1 is the two tags and group 3 is
        // "Hello".
        String strTimeTag = matcherLine.group(1); // 如 [00:00.50][00:02.18]
        lyricText = matcherLine.group(3); //歌词

        Matcher matcher = !isMilli
                ? Pattern.compile(timeTagPatternCenti).matcher(strTimeTag)
                : Pattern.compile(timeTagPatternMilli).matcher(strTimeTag);
        // Each tag found in the tag group adds one entry with the same text.
        while (matcher.find()) {
            String minute = matcher.group(1);
            String second = matcher.group(2);
            String centisecond = matcher.group(3);
            LrcEntity entity = new LrcEntity();
            if (lyricText == null || lyricText.length() == 0) {
                continue;
            }
            try {
                // Two fraction digits count as hundredths and three as thousandths. For example,
                // "[01:02.50]" gives 60000 + 2000 + 500 = 62500 ms, and "[01:02.500]" gives the
                // same 62500.
                long timeMillisecond = Long.parseLong(minute) * 60L * 1000
                        + Long.parseLong(second) * 1000
                        + Long.parseLong(centisecond) * (isMilli
                            ? 1
                            : 10);
                entity.setTimeLong(timeMillisecond);
            } catch (NumberFormatException e) {
                LogUtil2.debug(TAG, "无法将其转化为合适的数字!");
            }
            entity.setText(lyricText);
            result.add(entity);
        }
        return result;
    }

    /**
     * 保存lrc文件
     */
    public void saveLrcFile(String name, String lrc) {
        // The directory is created if needed. An existing file for the name is overwritten, and
        // the text is written as UTF-8.
        if (name == null || lrc == null) {
            return;
        }
        File filePath = new File(rootPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        // A name whose resolved path leaves the cache directory is logged and nothing is written.
        File file = resolveLrcFile(filePath, name);
        if (file == null) {
            LogUtil2.debug(TAG, "saveLrcFile invalid name:" + name);
            return;
        }

        FileOutputStream outputStream = null;
        try {
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(lrc.getBytes("utf-8"));
            outputStream.flush();
            LogUtil2.debug(TAG, "saveLrcFile:" + name);
        } catch (Exception e) {
            LogUtil2.debug(TAG, "saveImageToSdCard error:" + e.getMessage());
        } finally {
            AppInfo.closeQuietly(outputStream);
        }
    }

    /**
     * 删除lrc
     */
    private void deleteLrcFile(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        File filePath = new File(rootPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The same name-to-file mapping as loading and saving is used; a path outside the cache
        // directory is not deleted.
        File file = resolveLrcFile(filePath, id);
        if (file == null) {
            return;
        }
        file.delete();
    }

    /**
     * 获取缓存目录下的lrc文件，不在缓存目录内时返回null
     */
    private File resolveLrcFile(File dir, String name) {
        // The name gets ".lrc" added. Both paths are made canonical so that "." and ".." parts are
        // resolved before comparing them.
        File file = new File(dir.getPath() + File.separator + name + ".lrc");
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Adding a trailing separator to the base means a sibling directory that shares the
            // prefix, such as "lrc2", does not count as inside. For example, a name of "../x"
            // resolves outside and gives null.
            if (target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            LogUtil2.debug(TAG, "resolveLrcFile error:" + e.getMessage());
        }
        return null;
    }

    /**
     * 初始化操作，检查cache目录
     */
    private void initCacheDir() {
        File filePath = new File(rootPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        // If listFiles returns null, for example when the directory cannot be read, both the
        // marker check and the cleanup are skipped.
        File[] fileList = filePath.listFiles(new FilenameFilter() {
            public boolean accept(File f, String name) {
                return name.startsWith("c_version-");
            }
        });
        if (fileList == null) {
            return;
        }
        // When a file starting with "c_version-" is present, the existing cache is kept. Otherwise
        // a marker file is created and every ".lrc" file is deleted, so the cleanup runs only
        // while no marker exists.
        if (fileList.length > 0) {
            LogUtil2.debug(TAG, "有歌词相关版本，做相关业务");
        } else {
            File file = new File(filePath.getPath() + File.separator + "c_version-146");
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //删除缓存目录歌词文件
            File[] files = filePath.listFiles(new FilenameFilter() {
                public boolean accept(File f, String name) {
                    return name.endsWith(".lrc");
                }
            });
            for (File file1 : files) {
                file1.delete();
            }
        }
    }

    public void requestLrc(final MusicSongModel model, final LrcCallback callback) {
    }
}
