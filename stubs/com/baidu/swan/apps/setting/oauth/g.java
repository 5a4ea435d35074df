// Stand-in for the mini-app runtime's scope entry (obfuscated name kept as the host calls it): a scope id and whether
// the user granted it (cdY).
package com.baidu.swan.apps.setting.oauth;

public class g {
    public String id;
    private boolean granted;

    public boolean cdY() {
        return granted;
    }
}
