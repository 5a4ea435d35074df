/*
 * Reports the app version for AppVersionParam by returning AppInfo's version name on each call.
 */
package com.baidu.ubc.provider;

import com.baidu.carlife.core.AppInfo;
import com.baidu.searchbox.aperf.param.AppVersionParam;

public class AppVersionProvider implements AppVersionParam {

    @Override
    public String getAppVersion() {
        return AppInfo.getVersionName();
    }
}
