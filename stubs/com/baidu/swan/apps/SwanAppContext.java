// Stand-in for the mini-app runtime's app context (the runtime is not here): what the runtime's page stack asks of
// the running mini app, here only the host's fragment manager.
package com.baidu.swan.apps;

import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentManager;

public interface SwanAppContext {

    IFragmentManager getFragmentManager();
}
