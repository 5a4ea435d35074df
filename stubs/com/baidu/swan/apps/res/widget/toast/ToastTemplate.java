// Stand-in for the mini-app runtime's toast templates (the runtime is not here).
package com.baidu.swan.apps.res.widget.toast;

public enum ToastTemplate {
    T1
}
