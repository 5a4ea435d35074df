/*
 * Wraps an AttributeList under a params field. ApplianceUtil unwraps it through getParams to fill
 * an Appliance's attributes.
 */
package com.baidu.che.codriver.module.car2home.payload.dcs;

import com.baidu.che.codriver.module.car2home.payload.attribute.AttributeList;
import com.baidu.che.codriver.util.INoProguard;

public class DcsAttributeWrapper implements INoProguard {

    /**
     * params
     */
    private AttributeList params;

    public AttributeList getParams() {
        return params;
    }

    public void setParams(AttributeList params) {
        this.params = params;
    }
}
