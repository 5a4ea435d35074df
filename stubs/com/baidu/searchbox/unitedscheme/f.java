// Stand-in for the mini-app SDK's scheme-head holder (obfuscated name kept as the host calls it): the scheme the host's
// mini-app links start with, "iovauto" as the host's own IntentParser writes them.
package com.baidu.searchbox.unitedscheme;

public final class f {
    private f() {
    }

    public static String btp() {
        return "iovauto";
    }
}
