package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** A via point of the current route (name, point, uid of its route-plan node), with the nearby-search category
 *  and brand it was picked from. */
public class ApproachPoi extends RoutePlanNode {
    private String mCategoryName;
    private String mBrandName;

    public ApproachPoi() {
    }

    public ApproachPoi(GeoPoint point) {
        mGeoPoint = point;
    }

    public ApproachPoi(RoutePlanNode node) {
        super(node);
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }
}
