// Stand-in for the mini-app runtime's media-chooser switches (obfuscated name kept as the host calls it): not a
// debug build, and GIF pictures are listed only when a chooser call allows them (none does here).
package com.baidu.swan.apps.media.chooser.b;

public final class c {
    public static final boolean DEBUG = false;
    public static boolean fPS = false;

    private c() {
    }
}
