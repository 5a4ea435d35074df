// Stand-in for the mini-app runtime's toast kit (the runtime is not here): the toast's layout template.
package com.baidu.swan.apps.res.widget.toast;

public enum ToastTemplate {
    T1
}
