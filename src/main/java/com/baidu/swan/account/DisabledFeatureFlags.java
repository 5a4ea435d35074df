/*
 * Reports real-name status with both the senior and the junior check returning false for every
 * account.
 */
package com.baidu.swan.account;

import com.baidu.iov.aiapp.adapter.account.api.RealNameStatus;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Service
@Singleton
public class DisabledFeatureFlags implements RealNameStatus {

    @Override
    public boolean isSeniorRealName() {
        return false;
    }

    @Override
    public boolean isJuniorRealName() {
        return false;
    }
}
