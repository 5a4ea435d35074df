// Stand-in for the mini-app runtime's toast kit (the runtime is not here): where on screen a toast shows.
package com.baidu.swan.apps.res.widget.toast;

public enum ToastLocation {
    MIDDLE
}
