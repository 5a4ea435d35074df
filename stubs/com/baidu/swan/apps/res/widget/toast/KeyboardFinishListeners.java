// Stand-in for the mini-app runtime's toast click action (the runtime is not here; anonymised name kept as called):
// no member is called on it.
package com.baidu.swan.apps.res.widget.toast;

public class KeyboardFinishListeners {
}
