package com.baidu.carlife.radio.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the radio/music server and the lyric search API: a small HTTP server on this
 * machine that answers from the small catalogue it ships. Point the app at it with the setting
 * "galdera.server.host" (see {@link ApiUrls}, {@code HttpClient2}); {@link #start()} sets it.
 * Endpoints: radio album list (by category and page) in the radio API's form and in the leisure music API's form
 * (service/audio/albumlist), an album's episodes by page (service/audio/tracklist), a song's lyric
 * (service/music/songlyric), song search of the leisure music API (service/music/searchv2: by song, singer, album and
 * key), a music radio channel's songs (service/music/individualradio, by album_id), a news channel's items
 * (service/news/list, by channel_id), a song's details for playing
 * (service/music/detail, by item_id), lyric search by song name, lyric by id, radio song search (radio/song/search), radio categories
 * (radio/category/list), subscribe/unsubscribe an album (radio/subscribe: action_type 1 subscribes, another
 * unsubscribes; an unknown album is refused) and the subscribed albums by page (radio/subscribe/list).
 */
public final class MusicServerStandIn {

    /** category, album id, album name, artist, track count */
    private static final String[][] ALBUMS = {
            {"资讯", "a101", "Morning News", "Radio Desk", "30"},
            {"资讯", "a102", "Evening Briefing", "Radio Desk", "24"},
            {"娱乐", "a201", "Weekend Show", "Host Li", "12"},
            {"相声评书", "a301", "Classic Crosstalk", "Troupe One", "40"},
            {"汽车", "a401", "Car Talk", "Garage Team", "18"},
    };

    /** song id, song name, artist, lyric, album */
    private static final String[][] SONGS = {
            {"1001", "Blue Road", "The Drivers", "[00:01.00]Blue road ahead\n[00:05.00]Keep on driving", "Highway"},
            {"1002", "Night Bridge", "City Lights", "[00:02.00]Under the night bridge\n[00:06.00]Lights go by", "Downtown"},
            {"1003", "Sunrise", "Morning Band", "[00:00.50]Sunrise on the hill", "Early Days"},
    };

    /** music radio channel id, then the ids of the songs it plays */
    private static final String[][] RADIOS = {
            {"3", "1002", "1003", "1001"},
    };

    /** news channel id, item id, title, source, catalog id (20: news) */
    private static final String[][] NEWS = {
            {"4", "n401", "Traffic Update", "City Desk", "20"},
            {"4", "n402", "Weather Today", "Weather Desk", "20"},
    };

    private static final int PAGE_SIZE = 50;
    private static final int TRACK_PAGE_SIZE = 20;

    private final HttpServer server;
    /** Album ids subscribed through this server, in subscribe order. */
    private final Set<String> subscribed = new LinkedHashSet<>();

    private MusicServerStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free local port and sets the app's server setting to it. */
    public static MusicServerStandIn start() throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        MusicServerStandIn standIn = new MusicServerStandIn(s);
        s.createContext("/", standIn::handle);
        s.start();
        System.setProperty(ApiUrls.HOST_PROPERTY, standIn.baseUrl());
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty(ApiUrls.HOST_PROPERTY);
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
        params.putAll(parse(readBody(ex.getRequestBody())));
        String path = ex.getRequestURI().getPath();
        String body;
        int code = 200;
        try {
            if (path.equals("/radio/album/list")) {
                body = albumList(params.get("category"), params.get("page")).toString();
            } else if (path.equals("/service/audio/albumlist")) {
                body = leisureAlbumList(params.get("category"), params.get("page")).toString();
            } else if (path.equals("/service/audio/tracklist")) {
                body = trackList(params.get("album_id"), params.get("page")).toString();
            } else if (path.equals("/service/music/songlyric")) {
                body = leisureLyric(params.get("music_id")).toString();
            } else if (path.equals("/service/music/searchv2")) {
                body = leisureSearch(params.get("song"), params.get("singer"), params.get("album_name"),
                        params.get("key")).toString();
            } else if (path.equals("/service/music/individualradio")) {
                body = individualRadio(params.get("album_id")).toString();
            } else if (path.equals("/service/news/list")) {
                body = newsList(params.get("channel_id")).toString();
            } else if (path.equals("/service/music/detail")) {
                body = songDetail(params.get("item_id")).toString();
            } else if (path.equals("/api/search/pc")) {
                body = searchSongs(params.get("s")).toString();
            } else if (path.equals("/radio/category/list")) {
                body = categoryList().toString();
            } else if (path.equals("/radio/song/search")) {
                body = radioSearch(params.get("query")).toString();
            } else if (path.equals("/radio/subscribe")) {
                body = subscribe(params.get("album_id"), params.get("action_type")).toString();
            } else if (path.equals("/radio/subscribe/list")) {
                body = subscribeList(params.get("page"), params.get("psize")).toString();
            } else if (path.equals("/api/song/lyric")) {
                body = lyric(params.get("id")).toString();
            } else {
                code = 404;
                body = "{\"errno\":404}";
            }
        } catch (Exception e) {
            code = 500;
            body = "{\"errno\":500}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JSONObject albumList(String category, String page) throws Exception {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (Exception ignored) {
            // no page: the first one
        }
        JSONArray list = new JSONArray();
        int index = 0;
        for (String[] a : ALBUMS) {
            if (!a[0].equals(category)) {
                continue;
            }
            if (index >= (p - 1) * PAGE_SIZE && index < p * PAGE_SIZE) {
                list.put(new JSONObject()
                        .put("album_id", a[1]).put("name", a[2]).put("artist", a[3])
                        .put("category", a[0]).put("track_count", Integer.parseInt(a[4]))
                        .put("total", Integer.parseInt(a[4])).put("is_subscribe", 0)
                        .put("cover_url", baseUrl() + "/cover/" + a[1] + ".png"));
            }
            index++;
        }
        return new JSONObject().put("errno", 0).put("data", new JSONObject().put("list", list));
    }

    /** The same albums in the leisure API's answer: errno/errmsg, data.list with category_id. */
    private JSONObject leisureAlbumList(String category, String page) throws Exception {
        JSONArray list = albumList(category, page).getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            list.getJSONObject(i).put("category_id", category);
        }
        return new JSONObject().put("errno", 0).put("errmsg", "ok")
                .put("data", new JSONObject().put("list", list).put("page", page == null ? 1 : Integer.parseInt(page)));
    }

    /** The album's episodes 1..track count, TRACK_PAGE_SIZE a page, each 300 s long. */
    private JSONObject trackList(String albumId, String page) throws Exception {
        int p = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        JSONArray list = new JSONArray();
        for (String[] a : ALBUMS) {
            if (!a[1].equals(albumId)) {
                continue;
            }
            int count = Integer.parseInt(a[4]);
            for (int n = (p - 1) * TRACK_PAGE_SIZE + 1; n <= Math.min(count, p * TRACK_PAGE_SIZE); n++) {
                String id = a[1] + "-" + n;
                list.put(new JSONObject().put("id", id).put("name", a[2] + " " + n).put("album", a[2])
                        .put("album_id", a[1]).put("artist", a[3]).put("episode", n).put("duration", 300)
                        .put("url", baseUrl() + "/audio/" + id + ".mp3"));
            }
        }
        return new JSONObject().put("errno", 0).put("errmsg", "ok").put("data", new JSONObject().put("list", list));
    }

    private JSONObject leisureLyric(String musicId) throws Exception {
        for (String[] s : SONGS) {
            if (s[0].equals(musicId)) {
                return new JSONObject().put("errno", 0).put("errmsg", "ok")
                        .put("data", new JSONObject().put("lycContent", s[3]));
            }
        }
        return new JSONObject().put("errno", 404).put("errmsg", "no lyric");
    }

    /**
     * The songs whose name holds the song asked, whose artist holds the singer, whose album holds the album and whose
     * name, artist or album holds the key (the plain word "歌曲", "songs", asks for none in particular); a request
     * that asks nothing finds nothing. In the leisure API's answer: data.song.
     */
    private JSONObject leisureSearch(String song, String singer, String album, String key) throws Exception {
        String anyKey = "歌曲".equals(key) ? null : key;
        JSONArray found = new JSONArray();
        boolean asked = !isEmpty(song) || !isEmpty(singer) || !isEmpty(album) || !isEmpty(anyKey);
        for (String[] s : SONGS) {
            if (asked && holds(s[1], song) && holds(s[2], singer) && holds(s[4], album)
                    && holds(s[1] + " " + s[2] + " " + s[4], anyKey)) {
                found.put(songItem(s));
            }
        }
        return new JSONObject().put("errno", 0).put("errmsg", "ok").put("data", new JSONObject().put("song", found));
    }

    /** One song of SONGS as the leisure lists give it, with its stream on this server. */
    private JSONObject songItem(String[] s) throws Exception {
        return new JSONObject().put("id", s[0]).put("title", s[1]).put("singer", s[2]).put("album", s[4])
                .put("album_id", "al" + s[0]).put("url", baseUrl() + "/audio/" + s[0] + ".mp3");
    }

    /** The songs of a music radio channel (service/music/individualradio, by album_id); an unknown channel has none. */
    private JSONObject individualRadio(String albumId) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] r : RADIOS) {
            if (!r[0].equals(albumId)) {
                continue;
            }
            for (int i = 1; i < r.length; i++) {
                for (String[] s : SONGS) {
                    if (s[0].equals(r[i])) {
                        list.put(songItem(s));
                    }
                }
            }
        }
        return new JSONObject().put("errno", 0).put("errmsg", "ok").put("data", new JSONObject().put("list", list));
    }

    /** The items of a news channel (service/news/list, by channel_id); an unknown channel has none. */
    private JSONObject newsList(String channelId) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] n : NEWS) {
            if (n[0].equals(channelId)) {
                list.put(new JSONObject().put("id", n[1]).put("title", n[2]).put("singer", n[3])
                        .put("album", "News").put("album_id", "ch" + n[0]).put("catalog_id", n[4])
                        .put("url", baseUrl() + "/audio/" + n[1] + ".mp3"));
            }
        }
        return new JSONObject().put("errno", 0).put("errmsg", "ok").put("data", new JSONObject().put("list", list));
    }

    /** The song's stream, cover and length, or errno 404 for a song the catalogue lacks. */
    private JSONObject songDetail(String itemId) throws Exception {
        for (String[] s : SONGS) {
            if (s[0].equals(itemId)) {
                return new JSONObject().put("errno", 0).put("errmsg", "ok").put("data", new JSONObject()
                        .put("id", s[0]).put("name", s[1]).put("artist", s[2]).put("album", s[4])
                        .put("album_id", "al" + s[0]).put("duration", 200)
                        .put("pic", baseUrl() + "/cover/" + s[0] + ".png")
                        .put("url", baseUrl() + "/audio/" + s[0] + ".mp3"));
            }
        }
        return new JSONObject().put("errno", 404).put("errmsg", "no such song");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when nothing is asked or the text holds it, ignoring case. */
    private static boolean holds(String text, String asked) {
        return isEmpty(asked) || text.toLowerCase(Locale.ROOT).contains(asked.trim().toLowerCase(Locale.ROOT));
    }

    private JSONObject searchSongs(String keyword) throws Exception {
        JSONArray songs = new JSONArray();
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (String[] s : SONGS) {
            if (!key.isEmpty() && (s[1].toLowerCase(Locale.ROOT).contains(key)
                    || key.contains(s[1].toLowerCase(Locale.ROOT)))) {
                songs.put(new JSONObject().put("id", s[0]).put("name", s[1])
                        .put("artists", new JSONArray().put(new JSONObject().put("name", s[2]))));
            }
        }
        return new JSONObject().put("code", 200)
                .put("result", new JSONObject().put("songs", songs).put("songCount", songs.length()));
    }

    /** The categories of the albums, in order of first appearance, numbered from 1. */
    private JSONObject categoryList() throws Exception {
        JSONArray list = new JSONArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (String[] a : ALBUMS) {
            if (seen.add(a[0])) {
                list.put(new JSONObject().put("id", String.valueOf(seen.size())).put("name", a[0])
                        .put("picture", baseUrl() + "/cover/c" + seen.size() + ".png")
                        .put("statistic_id", "RADIO_" + seen.size()));
            }
        }
        return new JSONObject().put("errno", 0).put("data", new JSONObject().put("list", list));
    }

    private synchronized JSONObject subscribe(String albumId, String action) throws Exception {
        boolean known = false;
        for (String[] a : ALBUMS) {
            known |= a[1].equals(albumId);
        }
        if (!known) {
            return new JSONObject().put("errno", 1).put("errmsg", "no such album");
        }
        if ("1".equals(action)) {
            subscribed.add(albumId);
        } else {
            subscribed.remove(albumId);
        }
        return new JSONObject().put("errno", 0);
    }

    /** The subscribed albums, psize a page (50 without one), with total_page. */
    private synchronized JSONObject subscribeList(String page, String psize) throws Exception {
        int p = 1;
        int size = PAGE_SIZE;
        try {
            p = Math.max(1, Integer.parseInt(page));
            size = Math.max(1, Integer.parseInt(psize));
        } catch (Exception ignored) {
            // missing: the first page, 50 a page
        }
        JSONArray list = new JSONArray();
        int index = 0;
        for (String id : subscribed) {
            for (String[] a : ALBUMS) {
                if (a[1].equals(id) && index >= (p - 1) * size && index < p * size) {
                    list.put(new JSONObject()
                            .put("album_id", a[1]).put("name", a[2]).put("artist", a[3])
                            .put("category", a[0]).put("track_count", Integer.parseInt(a[4]))
                            .put("total", Integer.parseInt(a[4])).put("is_subscribe", 1)
                            .put("show_last_episode", 0)
                            .put("cover_url", baseUrl() + "/cover/" + a[1] + ".png"));
                }
            }
            index++;
        }
        int totalPage = Math.max(1, (subscribed.size() + size - 1) / size);
        return new JSONObject().put("errno", 0)
                .put("data", new JSONObject().put("list", list).put("total_page", totalPage));
    }

    /**
     * Songs whose name or artist holds a word of the query (plain words, or the words of a spoken request's JSON),
     * in the radio API's song form.
     */
    private JSONObject radioSearch(String query) throws Exception {
        JSONArray list = new JSONArray();
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("[^\\p{L}\\p{N}]+");
        for (String[] s : SONGS) {
            String text = (s[1] + " " + s[2]).toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (!w.isEmpty() && text.contains(w)) {
                    list.put(new JSONObject().put("id", s[0]).put("title", s[1]).put("singer", s[2])
                            .put("format", 3).put("duration", 200).put("size", 3000)
                            .put("url", baseUrl() + "/audio/" + s[0] + ".mp3"));
                    break;
                }
            }
        }
        return new JSONObject().put("errno", 0).put("data", new JSONObject().put("list", list));
    }

    private JSONObject lyric(String id) throws Exception {
        for (String[] s : SONGS) {
            if (s[0].equals(id)) {
                return new JSONObject().put("code", 200).put("lrc", new JSONObject().put("lyric", s[3]));
            }
        }
        return new JSONObject().put("code", 404);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }
}
