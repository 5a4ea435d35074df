package com.baidu.che.codriver.dcs;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.utils.CLog;

/**
 * Where the voice service's log lines go once it starts (InitService hands it to CLog): the app's log.
 */
public class DialogShowHideListener implements CLog.Printer {
    @Override
    public void print(int priority, String tag, String msg) {
        switch (priority) {
            case android.util.Log.ERROR:
                LogUtil2.e(tag, msg);
                break;
            case android.util.Log.WARN:
                LogUtil2.w(tag, msg);
                break;
            case android.util.Log.INFO:
                LogUtil2.i(tag, msg);
                break;
            default:
                LogUtil2.d(tag, msg);
                break;
        }
    }
}
