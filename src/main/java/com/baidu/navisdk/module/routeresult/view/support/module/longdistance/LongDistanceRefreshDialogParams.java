/*
 * Holds the dialog type that LongDistanceRefreshDialog reads in onStart to choose its title text.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.longdistance;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

public class LongDistanceRefreshDialogParams extends BaseParams{
	
	private int mDialogType;

	public int getDialogType() {
		return mDialogType;
	}

	public void setDialogType(int mDialogType) {
		this.mDialogType = mDialogType;
	}
	
}
