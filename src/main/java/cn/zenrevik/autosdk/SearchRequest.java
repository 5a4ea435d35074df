package cn.zenrevik.autosdk;

import cn.zenrevik.autosdk.api.SearchMode;
import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;
import cn.zenrevik.autosdk.utils.UrlManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an online search: the search address of the keyword, fetched once, its answer read
 * as a catalogue page (OnlineParser); the result is the songs of its sections.
 */
final class SearchRequest {
    private final SearchMode mode;

    SearchRequest(SearchMode mode) {
        this.mode = mode;
    }

    /**
     * The songs found (Music), or null when the search failed; status[0] is set to 1 when no
     * answer came at all.
     */
    List fetch(String keyword, int page, int[] status) {
        HttpResponse2 resp = new HttpRequest2().request(UrlManager.buildSearchUrl(keyword, mode, page));
        if (resp == null) {
            status[0] = 1;
            return null;
        }
        String body = resp.success ? resp.getString("UTF-8") : null;
        if (body == null) {
            return null;
        }
        try {
            OnlineRootInfo root = OnlineParser.parse(body);
            if (root == null) {
                return null;
            }
            List songs = new ArrayList();
            for (ResourceInfo section : root.getSections()) {
                for (Object item : section.getItems()) {
                    if (item instanceof MusicItem) {
                        songs.add(((MusicItem) item).getMusic());
                    }
                }
            }
            return songs;
        } catch (Exception e) {
            return null;
        }
    }
}
