/*
 * Holds one public field, a toolbox model, on top of whatever BaseParams already carries.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.params;

import com.baidu.navisdk.module.routeresult.model.BaseParams;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ToolboxModel;

public class PackedUpToolboxParams extends BaseParams {

    public ToolboxModel mToolboxModel;

}
