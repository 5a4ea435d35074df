/*
 * Adapts the guidance interface onto the BNRouteGuider singleton, so callers holding the interface
 * reach it without naming it. Each method calls getInstance() anew and forwards to the method of
 * the same name, keeping no state here.
 */
package com.baidu.navisdk.comapi.routeguide;

import android.os.Bundle;

import com.baidu.navisdk.framework.interfaces.IBNRouteGuider;

public class BNRouteGuiderImpl implements IBNRouteGuider {

    @Override
    public void getSimpleMapInfo(Bundle b) {
        // The caller's Bundle is passed on unchanged, with no null check or copy here, so anything
        // the singleton writes lands in the caller's object.
        BNRouteGuider.getInstance().getSimpleMapInfo(b);
    }

    @Override
    public void getCurRoadName(Bundle b) {
        BNRouteGuider.getInstance().getCurRoadName(b);
    }

    @Override
    public void getVectorExpandMapInfo(Bundle b) {
        BNRouteGuider.getInstance().getVectorExpandMapInfo(b);
    }

    @Override
    public void getRasterExpandMapInfo(Bundle b) {
        BNRouteGuider.getInstance().getRasterExpandMapInfo(b);
    }

    @Override
    public void getDirectBoardInfo(Bundle b) {
        BNRouteGuider.getInstance().getDirectBoardInfo(b);
    }


    @Override
    public void getHighWayInfo(Bundle b) {
        BNRouteGuider.getInstance().getHighWayInfo(b);
    }

    @Override
    public void getInHighWay(Bundle b) {
        BNRouteGuider.getInstance().getInHighWay(b);
    }

    @Override
    public void getExitFastway(Bundle b) {
        BNRouteGuider.getInstance().getExitFastway(b);
    }

    /**
     * The only method that takes no Bundle: it returns the one the singleton gives back.
     */
    @Override
    public Bundle getAssistRemainDist() {
        return BNRouteGuider.getInstance().getAssistRemainDist();
    }
    
    
    @Override
    public void getDestStreetViewInfo(Bundle b) {
    	BNRouteGuider.getInstance().getDestStreetViewInfo(b);
    }

	
	@Override
	public void getExitDirectionBoardInfo(Bundle b) {
		BNRouteGuider.getInstance().getExitDirectionBoardInfo(b);
	}
}
