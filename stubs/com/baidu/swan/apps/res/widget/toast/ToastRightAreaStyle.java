// Stand-in for the mini-app runtime's toast right-area styles (the runtime is not here).
package com.baidu.swan.apps.res.widget.toast;

public enum ToastRightAreaStyle {
    JUMP,
    BUTTON
}
