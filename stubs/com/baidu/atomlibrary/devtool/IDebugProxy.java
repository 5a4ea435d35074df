package com.baidu.atomlibrary.devtool;

import com.baidu.atomlibrary.boost.bridge.JsBridgeApi;
import com.baidu.atomlibrary.boost.page.PageHost;

/**
 * Stands in for the atom dev tool's remote debug proxy (a desktop debugger that runs the page
 * script over a socket): only the members the page host and bridge call.
 */
public interface IDebugProxy {
    enum Status {
        disconnected, connecting, connected
    }

    Status getStatus();

    JsBridgeApi getJsBridge();

    void attach(PageHost host);
}
