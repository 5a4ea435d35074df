/*
 * Starts paged fetches of online content and routes each result to the listeners that are set.
 * load records the request, builds a URL for the request type and submits a fetch task to a thread
 * pool. LoadCallback later reads the listeners, current request and page index directly from this
 * object, so these package-visible fields are shared state. Results come back through the handler
 * created here.
 */
package cn.zenrevik.autosdk;

import android.os.Handler;

import cn.zenrevik.autosdk.api.InfoCallback;
import cn.zenrevik.autosdk.api.ListCallback;
import cn.zenrevik.autosdk.api.PagedListCallback;
import cn.zenrevik.autosdk.utils.LoadPriority;
import cn.zenrevik.autosdk.utils.ThreadPool;
import cn.zenrevik.autosdk.utils.UrlManager;

public final class OnlineLoader2 {
    /**
     * Fixed page size; request offsets are pageIndex * pageSize.
     */
    private int pageSize = 30;

    OnlineExtra currentRequest;

    /**
     * Starts at 1, so with the page size of 30 the first paged request asks from offset 30;
     * LoadCallback advances it after each single-section success.
     */
    int pageIndex = 1;

    PagedListCallback musicListener = null;

    InfoCallback itemListener = null;

    ListCallback listListener = null;

    Handler handler = null;

    public OnlineLoader2() {
    	// The no-argument Handler binds to the constructing thread's Looper, so notifications run
    	// on that thread, and the loader must be built on a thread that has one.
    	handler = new Handler();
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setListListener(ListCallback listener) {
    	this.listListener = listener;
    }

    public final void setItemListener(InfoCallback listener) {
    	this.itemListener = listener;
    }

    public final void setMusicListener(PagedListCallback listener) {
    	this.musicListener = listener;
    }
    
    // 发起获取数据的请求
    public final void load(OnlineExtra info) {
        String url = null;
        // Stored before the fetch because LoadCallback reads it later for the title; a second load
        // before the first completes replaces it.
        currentRequest = info;
        OnlineExtra request = currentRequest;
        int idx = pageIndex;
        int size = pageSize;
        
        // 根据请求类型来构建请求的url
        switch (request.getOnlineType()) {
        case LIBRARY_MAIN:
            url = UrlManager.buildTagListUrl(request);
            break;

        case LIBRARY_SUBLIST:
            long id = request.getId();
            String d = request.getDigest();
            // For example, pageIndex 2 with size 30 passes offset 60 and count 30.
            url = UrlManager.buildListUrl(request.getOnlineType(), id, idx * size, size, d);
            break;

        case LIBRARY_SUBLIST_SUBLIST:
        case LIBRARY_ARTIST_MUSIC_LIST:
            id = request.getId();
            String key = request.getKey();
            d = request.getDigest();
            // These two types also pass the request's key.
            url = UrlManager.buildEncryptedListUrl(request.getOnlineType(), id, idx * size, size,
                    key, d);
            break;

        case TAG_LIST:
            url = UrlManager.buildTagListPageUrl(request, idx * size, size);
            break;

        // Other types leave url null, and a task is still submitted with it.
        default:
            // ignore
            break;
        }
        
        UrlFetchTask task = new UrlFetchTask(url, currentRequest, new LoadCallback(this), handler);
        int priority = LoadPriority.IMMEDIATELY;
        ThreadPool.execute(task);
    }
}
