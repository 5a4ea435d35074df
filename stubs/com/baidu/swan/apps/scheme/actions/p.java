// Stand-in for the mini-app runtime's document-open action (obfuscated name kept as the host calls it; the maker's
// SDK): only its plugin-download listener type is named here, and nothing calls it.
package com.baidu.swan.apps.scheme.actions;

public final class p {

    private p() {
    }

    public interface a_2 {
    }
}
