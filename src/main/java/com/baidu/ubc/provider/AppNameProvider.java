/*
 * Supplies the app name for AppNameParam by reading it from the UbcSettings singleton on every
 * call, so later settings changes show up.
 */
package com.baidu.ubc.provider;

import com.baidu.common.app.AppNameParam;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.ubc.UbcSettings;

@Service
@Singleton
public class AppNameProvider implements AppNameParam {
    @Override
    public String getAppName() {
        UbcSettings ubcSettings = UbcSettings.getInstance();
        return ubcSettings.getAppName();
    }
}
