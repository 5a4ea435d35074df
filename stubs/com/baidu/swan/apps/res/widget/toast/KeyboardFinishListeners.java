// Stand-in for the mini-app runtime toast's click action (the anonymised name the code uses): the platform toast that
// shows runtime toasts here can't be clicked, so an action holds nothing.
package com.baidu.swan.apps.res.widget.toast;

public class KeyboardFinishListeners {
}
