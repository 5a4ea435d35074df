/*
 * Starts the map adapter's login flow only when subLevelIndex is 6, returning true if startLogin
 * did not throw; any other index, or an exception, returns false.
 */
package com.baidu.baidunavis.control;

import android.app.Activity;

import com.baidu.baidunavis.NavMapAdapter;

public class NavUgcLoginGuideControl {
    public static boolean login(Activity activity, int subLevelIndex) {
        boolean ret = false;
        switch (subLevelIndex) {
            case 6:
                try {
                    NavMapAdapter.getInstance().startLogin();
                    ret = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return ret;
    }
}
