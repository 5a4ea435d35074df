// Stand-in for the mini-app runtime's implementation in the serving (host) process: the runtime is not here, so no
// mini app is started, running or known, as in DefaultSwanImpl.
package com.baidu.swan.apps.runtime;

public class SwanServiceImpl extends DefaultSwanImpl {
}
