package com.tencent.qqmusic.third.api.contract;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the phone music app's API service: what a binding to the music app hands back.
 * It plays from a small song list it ships. Caller verification and user login happen in the music
 * app on the phone, which is not here: "hi" answers 5 (caller not verified) and the login state is
 * "not logged in" until {@link #verifyCaller()} / {@link #logIn()} record that the user did so in
 * the app; requestAuth is always refused.
 */
public class QQMusicApiStandIn extends IQQMusicApi.Stub {

    public static final int OK = 0;
    public static final int ERROR_API_NO_PERMISSION = 5;
    public static final int ERROR_NEED_USER_AUTHENTICATION = 7;
    public static final int ERROR_NOT_FOUND = 3;

    /** id, mid, title, singer, album, duration ms */
    private static final String[][] SONGS = {
            {"2001", "m2001", "Blue Road", "The Drivers", "Highway", "201000"},
            {"2002", "m2002", "Night Bridge", "City Lights", "After Dark", "185000"},
            {"2003", "m2003", "Sunrise", "Morning Band", "Early", "174000"},
            {"2004", "m2004", "Rain on Glass", "City Lights", "After Dark", "222000"},
    };

    private boolean verified;
    private boolean loggedIn;
    private int playState; // 0 stopped, 4 playing, 5 paused (as the app's events report)
    private int current = -1;
    private int playMode = 103;
    private final List<IQQMusicApiEventListener> listeners = new ArrayList<>();

    /** The user confirmed this app in the music app on the phone. */
    public void verifyCaller() {
        verified = true;
    }

    /** The user logged in inside the music app on the phone. */
    public void logIn() {
        loggedIn = true;
    }

    @Override
    public Bundle execute(String action, Bundle params) throws RemoteException {
        Bundle r = new Bundle();
        if ("hi".equals(action)) {
            r.putInt("code", verified ? OK : ERROR_API_NO_PERMISSION);
            return r;
        }
        if (!verified) {
            r.putInt("code", ERROR_API_NO_PERMISSION);
            return r;
        }
        r.putInt("code", OK);
        switch (action) {
            case "getLoginState":
                r.putBoolean("data", loggedIn);
                break;
            case "getPlaybackState":
                r.putInt("data", playState);
                break;
            case "getCurrentSong":
                if (current >= 0) {
                    r.putString("data", songJson(SONGS[current]).toString());
                }
                break;
            case "getCurrTime":
                r.putLong("data", 0);
                break;
            case "getTotalTime":
                r.putLong("data", current >= 0 ? Long.parseLong(SONGS[current][5]) : 0);
                break;
            case "getPlayMode":
                r.putInt("data", playMode);
                break;
            case "setPlayMode":
                playMode = params != null ? params.getInt("playMode", playMode) : playMode;
                break;
            case "playMusic":
            case "resumeMusic":
            case "resume":
                if (current < 0) {
                    current = 0;
                }
                setState(4);
                break;
            case "pauseMusic":
            case "pause":
                setState(5);
                break;
            case "stopPcmMode":
            case "stopMusic":
                setState(0);
                break;
            default:
                r.putInt("code", ERROR_NOT_FOUND);
        }
        return r;
    }

    @Override
    public void executeAsync(String action, Bundle params, IQQMusicApiCallback callback) throws RemoteException {
        Bundle r = new Bundle();
        if (!verified) {
            r.putInt("code", ERROR_API_NO_PERMISSION);
        } else if ("requestAuth".equals(action)) {
            r.putInt("code", ERROR_NEED_USER_AUTHENTICATION);
        } else if ("search".equals(action)) {
            String key = params == null ? "" : String.valueOf(params.getString("keyword", ""));
            JSONArray list = new JSONArray();
            for (String[] s : SONGS) {
                if (matches(s, key)) {
                    list.put(songJson(s));
                }
            }
            r.putInt("code", OK);
            r.putString("data", list.toString());
        } else if ("playSongId".equals(action) || "playSongIdAtIndex".equals(action)) {
            int index = indexOf(params);
            if (index < 0) {
                r.putInt("code", ERROR_NOT_FOUND);
            } else {
                current = index;
                setState(4);
                r.putInt("code", OK);
            }
        } else if ("addToFavourite".equals(action) || "removeFromFavourite".equals(action)
                || "isFavouriteMid".equals(action) || "getUserFolderList".equals(action)
                || "getUserSongList".equals(action)) {
            r.putInt("code", loggedIn ? OK : ERROR_NEED_USER_AUTHENTICATION);
        } else {
            r.putInt("code", ERROR_NOT_FOUND);
        }
        if (callback != null) {
            callback.onReturn(r);
        }
    }

    @Override
    public Bundle registerEventListener(List<String> events, IQQMusicApiEventListener listener) {
        Bundle r = new Bundle();
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        r.putInt("code", verified ? OK : ERROR_API_NO_PERMISSION);
        return r;
    }

    @Override
    public Bundle unregisterEventListener(List<String> events, IQQMusicApiEventListener listener) {
        listeners.remove(listener);
        Bundle r = new Bundle();
        r.putInt("code", OK);
        return r;
    }

    private void setState(int state) throws RemoteException {
        playState = state;
        Bundle extras = new Bundle();
        extras.putInt("playState", state);
        for (IQQMusicApiEventListener l : new ArrayList<>(listeners)) {
            l.onEvent("API_EVENT_PLAY_STATE_CHANGED", extras);
        }
    }

    private static boolean matches(String[] s, String key) {
        String k = key.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) {
            return false;
        }
        for (String word : k.split("\\s+")) {
            if (s[2].toLowerCase(Locale.ROOT).contains(word) || s[3].toLowerCase(Locale.ROOT).contains(word)
                    || s[4].toLowerCase(Locale.ROOT).contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static int indexOf(Bundle params) {
        if (params == null) {
            return -1;
        }
        ArrayList<String> ids = params.getStringArrayList("songIdList");
        String id = ids != null && !ids.isEmpty() ? ids.get(Math.max(0, params.getInt("index", 0)) % ids.size())
                : params.getString("songId");
        for (int i = 0; i < SONGS.length; i++) {
            if (SONGS[i][0].equals(id) || SONGS[i][1].equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject songJson(String[] s) {
        try {
            return new JSONObject().put("id", s[0]).put("mid", s[1]).put("title", s[2])
                    .put("singer", new JSONObject().put("title", s[3]))
                    .put("album", new JSONObject().put("title", s[4]).put("coverUri", ""))
                    .put("duration", Long.parseLong(s[5])).put("isAudition", false);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
