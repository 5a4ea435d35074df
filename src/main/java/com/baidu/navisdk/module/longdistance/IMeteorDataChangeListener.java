/*
 * Receives a clone of the latest all-route meteor data, or null when none.
 */
package com.baidu.navisdk.module.longdistance;

import com.baidu.navisdk.framework.interfaces.Nullable;
import com.baidu.navisdk.model.datastruct.MeteorsAllRoute;

public interface IMeteorDataChangeListener extends Nullable {
    void onDataChanged(MeteorsAllRoute meteorsAllRoute);
}
