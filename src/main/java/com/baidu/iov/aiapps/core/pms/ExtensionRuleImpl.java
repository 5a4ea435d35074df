/*
 * Extension-rule service registered as a singleton. getSwanExtensionRule returns null, so callers
 * get no extension rule from it.
 */
package com.baidu.iov.aiapps.core.pms;

import androidx.annotation.Keep;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.pms.ExtensionRule;

@Keep
@Service
@Singleton
public class ExtensionRuleImpl implements ExtensionRule {

    @Override
    public String getSwanExtensionRule() {
        return null;
    }
}
