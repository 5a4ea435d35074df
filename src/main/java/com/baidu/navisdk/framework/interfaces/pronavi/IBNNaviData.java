/*
 * Exposes one piece of navigation data, the next service area, as a BNServiceAreaBean.
 */
package com.baidu.navisdk.framework.interfaces.pronavi;

import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean;

public interface IBNNaviData {
    BNServiceAreaBean getNextServiceArea();
}
