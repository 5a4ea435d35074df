/*
 * Contract for starting a keyword search whose results go to the listener.
 */
package cn.zenrevik.autosdk;

import cn.zenrevik.autosdk.api.SearchMode;
import cn.zenrevik.autosdk.api.SearchResultListener;

public interface Searcher2 {
	void search(final String keyword, final SearchMode mode, final SearchResultListener listener);
}
