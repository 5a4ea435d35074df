// Stand-in for the mini-app runtime toast option: where a runtime toast shows on the screen.
package com.baidu.swan.apps.res.widget.toast;

public enum ToastLocation {
    MIDDLE
}
