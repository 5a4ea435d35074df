package com.baidu.che.codriver.stat;

import android.content.Context;

/**
 * The co-driver's statistics module: holds the app context and the listener that supplies the
 * location, uuid and activation state of each record.
 */
public class StatManager {
    private static final StatManager INSTANCE = new StatManager();

    private Context context;
    private IStatInforListener inforListener;

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IStatInforListener listener) {
        this.context = context == null ? null : context.getApplicationContext();
        this.inforListener = listener;
    }
}
