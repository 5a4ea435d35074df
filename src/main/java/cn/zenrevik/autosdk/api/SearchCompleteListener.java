/*
 * Callback receiving a SearchStatus and an untyped result List.
 */
package cn.zenrevik.autosdk.api;

import java.util.List;

public interface SearchCompleteListener {
    void onSearchComplete(SearchStatus status, List list);
}
