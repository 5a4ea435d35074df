// Stand-in for the mini-app runtime's toast kit (the runtime is not here): the look of a clickable toast's right area.
package com.baidu.swan.apps.res.widget.toast;

public enum ToastRightAreaStyle {
    JUMP, BUTTON
}
