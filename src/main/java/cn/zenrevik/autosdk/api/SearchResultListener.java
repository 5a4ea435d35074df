/*
 * Callback receiving a SearchStatus, a result List, and first-page and last-page flags.
 */
package cn.zenrevik.autosdk.api;

import java.util.List;

public interface SearchResultListener {
    void onSearchResult(SearchStatus status, boolean bFirstPage, List list,
                        boolean bLastPage);
}
