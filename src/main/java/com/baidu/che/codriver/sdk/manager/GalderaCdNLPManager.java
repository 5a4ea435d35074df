package com.baidu.che.codriver.sdk.manager;

import com.baidu.che.codriver.vr2.VrManager2;

/**
 * Understanding of a text a client app sends: the text goes to the assistant as a query of a new dialog turn, as
 * if it had been spoken.
 */
public class GalderaCdNLPManager {
    private static final GalderaCdNLPManager INSTANCE = new GalderaCdNLPManager();

    public static GalderaCdNLPManager getInstance() {
        return INSTANCE;
    }

    public void startNLPTask(String query) {
        VrManager2.getInstance().sendQuery(query);
    }
}
