/*
 * Routes search results from a Searcher back to the callback that sent each request. The single
 * instance registers its listener with the searcher when it is built. For a nonzero id, search
 * records the callback under that id. When a result arrives, the listener removes both entries for
 * the result's id and calls the callback once.
 */
package com.baidu.mapframework.common.search2;

import com.baidu.platform.comapi.newsearch.SearchListener;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.Searcher;
import com.baidu.platform.comapi.newsearch.SearcherCreator;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public class SearchDispatcher2 {

    /**
     * Keyed by request id. Each callback is also held strongly in pendingCallbacks until its result
     * is delivered.
     */
    private Map<Integer, WeakReference<SearchCallback2>> requestCallbacks = new ConcurrentHashMap<>();

    private Map<Integer, SearchCallback2> pendingCallbacks = new ConcurrentHashMap<>();

    private Searcher searcher;

    //主要作用分发结果给各自的业务
    private SearchListener searchListener = new SearchListener() {
        @Override
        public void onGetResult(AbstractSearchResult mResult) {
            // Both maps use this id as key. Removing the weak entry first makes a repeated result
            // for the same id return early.
            int reqId = mResult.getRequestId();
            WeakReference<SearchCallback2> requestCallback =
                    requestCallbacks.remove(reqId);
            // 安全起见，需要作返回空值保护
            if (requestCallback == null) {
                return;
            }

            SearchCallback2 callback = pendingCallbacks.remove(reqId);
            // No callback was registered for this id; the result is discarded.
            if (callback == null) {
                return;
            }

            // 将接口结果给监听者处理
            callback.onSearchResult(mResult);
        }
    };

    private SearchDispatcher2() {
        searcher = SearcherCreator.getSearcher();
        searcher.addSearchListener(searchListener);
    }

    /**
     * Class initialization runs once, on the first getInstance call, so the dispatcher is created
     * lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final SearchDispatcher2 instance = new SearchDispatcher2();
    }

    public static SearchDispatcher2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns the searcher's request id. When that id is 0, nothing is recorded and the callback
     * is never called.
     */
    public int search(SearchParams searchParams, SearchCallback2 callback) {
        SearchRequest searchRequest = new SearchRequest(searchParams);
        searcher.sendRequest(searchRequest);
        int reqId = searchRequest.getRequestId();
        if (reqId != 0) {
            // A null callback still gets a weak entry here, so its result passes the first check
            // in the listener and stops at the second.
            requestCallbacks.put(reqId, new WeakReference<>(callback));
            // Needed because ConcurrentHashMap does not accept null values.
            if (callback != null) {
                pendingCallbacks.put(reqId, callback);
            }
        }
        return reqId;
    }

    /**
     * 设置网络接口地址的封装统一处理类
     */
    public void setUrlProvider(UrlProvider provider) {
        // Passes the provider straight to the searcher obtained at construction.
        searcher.setUrlProvider(provider);
    }

}
