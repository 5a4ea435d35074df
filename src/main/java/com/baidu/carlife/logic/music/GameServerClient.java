package com.baidu.carlife.logic.music;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The song search a music request asked for last (artist, song, album and the result types); the
 * search list request (RecommendSearchListRequest) sends it to the music server.
 */
public class GameServerClient {
    private static final GameServerClient INSTANCE = new GameServerClient();
    private volatile String query = "";
    private volatile List<String> types = new ArrayList<>();

    public static GameServerClient getInstance() {
        return INSTANCE;
    }

    public void search(String artist, String song, String album, List<String> typeList) {
        StringBuilder sb = new StringBuilder();
        for (String term : new String[] {song, artist, album}) {
            if (!TextUtils.isEmpty(term)) {
                sb.append(sb.length() > 0 ? " " : "").append(term);
            }
        }
        query = sb.toString();
        types = typeList == null ? new ArrayList<>() : new ArrayList<>(typeList);
    }

    /** The search words: song, artist and album, those given, separated by spaces. */
    public String getQuery() {
        return query;
    }

    public List<String> getTypes() {
        return types;
    }
}
