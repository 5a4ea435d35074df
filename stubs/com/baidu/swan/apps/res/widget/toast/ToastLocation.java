// Stand-in for the mini-app runtime's toast positions (the runtime is not here).
package com.baidu.swan.apps.res.widget.toast;

public enum ToastLocation {
    MIDDLE
}
