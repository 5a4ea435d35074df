/*
 * Reports the app version for CommonAppVersionParam by returning AppInfo's version name on each
 * call.
 */
package com.baidu.ubc.provider;

import com.baidu.carlife.core.AppInfo;
import com.baidu.common.param.CommonAppVersionParam;

public class CommonAppVersionProvider implements CommonAppVersionParam {

    @Override
    public String getAppVersion() {
        return AppInfo.getVersionName();
    }
}
