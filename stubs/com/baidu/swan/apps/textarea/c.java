// Stand-in for the mini-app runtime's native textarea helper (obfuscated name kept): no native textarea is shown
// here, so there is nothing to release.
package com.baidu.swan.apps.textarea;

public class c {
    public static void release() {
    }
}
