// Stand-in for the mini-app runtime's toast click action (the runtime is not here; anonymised name kept as the
// host's UniversalToast calls it): what a toast's button or close mark does; none is set here.
package com.baidu.swan.apps.res.widget.toast;

public class KeyboardFinishListeners {
}
