/*
 * Supplies the app name for UploadAppNameParam, reading it from the UbcSettings singleton on every
 * call, the same source AppNameProvider uses.
 */
package com.baidu.ubc.provider;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.logsystem.basic.upload.app.UploadAppNameParam;
import com.baidu.ubc.UbcSettings;

@Service
@Singleton
public class UploadAppNameProvider implements UploadAppNameParam {
    @Override
    public String getAppName() {
        UbcSettings ubcSettings = UbcSettings.getInstance();
        return ubcSettings.getAppName();
    }
}
