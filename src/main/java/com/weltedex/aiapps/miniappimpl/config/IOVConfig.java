/*
 * Answers SwanConfigProvider queries with fixed platform values. isLowCpuVersion returns true, and
 * ubc, cts, the performance panel and page monitoring all return its negation, so each is off.
 * fileterSchemel returns true for the statistic and performance-panel schemes, which the interface
 * doc describes as handling them in some other way. The CPU architecture is fixed at "arm_v7", so
 * isArmArch returns true.
 */
package com.weltedex.aiapps.miniappimpl.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.config.SwanConfigProvider;

/**
 * 如果需要在sdk内部进行定制化，请按照原有的实现，重新定义一个定制类
 */
@Keep
@Service
@Singleton
public class IOVConfig implements SwanConfigProvider {
    private final String ACTION_OpenStat = "iovauto://swanAPI/openStatisticEvent";
    private final String ACTION_Panel = "iovauto://swanAPI/performancePanel";
    private final String ARM_PREFIX = "arm";

    /**
     * @return 是否打开ubc
     */
    @Override
    public boolean ubcIsOpen() {
        return !isLowCpuVersion();
    }

    /**
     * 是否打开cts
     */
    @Override
    public boolean ctsIsOpen() {
        return !isLowCpuVersion();
    }

    /**
     * 是否打开性能调试
     *
     * @return true or false
     */
    @Override
    public boolean performancePanelIsOpen() {
        return !isLowCpuVersion();
    }

    /**
     * 过滤openstatic和性能调试scheme
     *
     * @return if return true, then do something other than handle scheme
     */
    @Override
    public boolean fileterSchemel(String scheme) {
        // A null or empty scheme returns false. Matching is by prefix, so either action followed
        // by query text still matches, and any other scheme returns false.
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.startsWith(ACTION_OpenStat)) {
                return isLowCpuVersion();
            } else if (scheme.startsWith(ACTION_Panel)) {
                return isLowCpuVersion();
            }
        }
        return false;
    }

    /**
     * 在小程序方法页进入和退出打印EventStatistic日志
     */
    @Override
    public boolean pageMonitorIsOpen() {
        return !isLowCpuVersion();
    }

    /**
     * 当前CPU是否是arm平台
     *
     * @return true：当前arm平台；false：intel平台
     */
    @Override
    public boolean isArmArch() {
        // "arm_v7" starts with "arm", so this is true. Changing getCpuArch changes this answer
        // too.
        return getCpuArch().startsWith(ARM_PREFIX);
    }

    /**
     * 返回CPU平台架构
     *
     * @return cpu架构
     */
    @Override
    public String getCpuArch() {
        return "arm_v7";
    }

    @Override
    public void init(Context context) {
        //empty
    }

    @Override
    public boolean isFastVersion() {
        return true;
    }

    @Override
    public boolean isLowCpuVersion() {
        return true;
    }

    @Override
    public boolean isSGMAccount() {
        return false;
    }

    @Override
    public boolean isUseIovMap() {
        return true;
    }
}
