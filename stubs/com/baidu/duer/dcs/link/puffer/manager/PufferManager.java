// Stand-in for the DuerOS SDK's puffer link manager (the maker's SDK, not served): it holds nothing to release.
package com.baidu.duer.dcs.link.puffer.manager;

public class PufferManager {
    private static final PufferManager INSTANCE = new PufferManager();

    public static PufferManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
