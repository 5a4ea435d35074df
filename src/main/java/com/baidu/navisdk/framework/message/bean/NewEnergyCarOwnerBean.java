/*
 * Holds a new-energy car owner state behind a getter and a setter, and the getter returns 0 until
 * setNewEnergyCarOwnerState is called.
 */
package com.baidu.navisdk.framework.message.bean;

import com.baidu.navisdk.module.routeresult.logic.net.NewEnergyCarOwnnerState;

public class NewEnergyCarOwnerBean {

    private int mNewEnergyCarOwnerState;

    @NewEnergyCarOwnnerState
    public int getNewEnergyCarOwnerState() {
        return mNewEnergyCarOwnerState;
    }

    public void setNewEnergyCarOwnerState(@NewEnergyCarOwnnerState int result) {
        mNewEnergyCarOwnerState = result;
    }
}
