package com.baidu.im.outapp.connection;

import com.baidu.im.frame.utils.PreferenceUtil2;

/** The out-of-app side's record of the connected app: the preferences it shares with the network layer. */
public class AppConnection {
    private PreferenceUtil2 preferences;

    public void setPreferences(PreferenceUtil2 preferences) {
        this.preferences = preferences;
    }

    public void destroy() {
        preferences = null;
    }
}
