// Stand-in for the mini-app runtime toast option: the runtime toast's layout template.
package com.baidu.swan.apps.res.widget.toast;

public enum ToastTemplate {
    T1
}
