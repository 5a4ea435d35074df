// Stand-in for the mini-app runtime toast option: what the right area of a clickable runtime toast looks like.
package com.baidu.swan.apps.res.widget.toast;

public enum ToastRightAreaStyle {
    JUMP, BUTTON
}
