package com.baidu.atomlibrary;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.atomlibrary.boost.WrapperBundle;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.page.FirstPageCommandReceiver;
import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.boost.page.PageRenderListener;
import com.baidu.atomlibrary.devtool.IDebugProxy;
import com.baidu.atomlibrary.dueros.DuerosListener;
import com.baidu.atomlibrary.jsengine.JsEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One atom page instance: its page host (script engine and view commands) and the settings the
 * render builder applies. A page rendered with a page id keeps the first-screen commands its script
 * reports, so the next render of that page id can show them at once (server-side-render style)
 * unless the cache is skipped.
 */
public class Atom {

    /**
     * Told of the voice scenes a page registers ("registerScene" command).
     */
    public interface AtomLoadListener {
        void registerScene(JsonObjectView scene);
    }

    private static final Map<String, String> FIRST_PAGE_COMMANDS = new ConcurrentHashMap<>();

    private final PageHost host;
    private FirstPageCommandReceiver firstPageReceiver;
    private boolean skipCache;

    public Atom(Context context, IDebugProxy debugProxy) {
        this(context, debugProxy, null);
    }

    public Atom(Context context, IDebugProxy debugProxy, JsEngine jsEngine) {
        host = new PageHost(context, debugProxy, jsEngine);
    }

    public PageHost getPageHost() {
        return host;
    }

    public void addWrapperBundle(WrapperBundle bundle) {
        host.addWrapperBundle(bundle);
    }

    /** Wrappers to pre-create by name and async components to preload by id. */
    public void setExtensions(String[] names, int[] ids) {
        host.preload(names, ids);
    }

    public void setLoadListener(AtomLoadListener listener) {
        host.setSceneManager(listener);
    }

    public void setDuerosListener(DuerosListener listener) {
        host.setDuerBridge(listener);
    }

    public void setPageRenderListener(PageRenderListener listener) {
        host.setPageRenderListener(listener);
    }

    public void setFirstPageCommandReceiver(FirstPageCommandReceiver receiver) {
        firstPageReceiver = receiver;
    }

    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    public void bindContext(Context context, ViewGroup container) {
        host.attachView(context, container);
    }

    /** Runs the page script; with a page id, the cached first-screen commands render first. */
    public void runJs(String script, final String pageId) {
        if (pageId != null || firstPageReceiver != null) {
            host.setFirstPageCommandReceiver(new FirstPageCommandReceiver() {
                @Override
                public void receive(String commands) {
                    if (pageId != null && commands != null) {
                        FIRST_PAGE_COMMANDS.put(pageId, commands);
                    }
                    if (firstPageReceiver != null) {
                        firstPageReceiver.receive(commands);
                    }
                }
            });
        }
        String commands = pageId == null || skipCache ? null : FIRST_PAGE_COMMANDS.get(pageId);
        host.openPage(script, commands);
    }

    /** Runs a script before the page (e.g. the page's extra data). */
    public void execScript(String script) {
        host.loadArgs(script);
    }

    /** Loads the page script from a URL and runs it. */
    public void run(String url) {
        host.run(url);
    }

    public void onDestroy() {
        host.destroy();
    }
}
