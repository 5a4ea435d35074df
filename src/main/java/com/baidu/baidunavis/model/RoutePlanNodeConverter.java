/*
 * Converts between the app-side NavPoint/NaviPoiNode types and the SDK's GeoPoint/RoutePlanNode
 * types. Point conversions copy the E6 latitude and longitude and return an empty point for null
 * input. toRoutePlanNode resolves the district id, node type and location-source code, and fills
 * the GPS fields either from the node or, when altitude is negative, from the current location.
 * toPoiNode maps most fields back. Both node conversions return null for null input and swallow
 * exceptions, which can leave the returned object only partly filled.
 */
package com.baidu.baidunavis.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.baidunavis.control.DistrictManager;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class RoutePlanNodeConverter {
    private static final String TAG = "d";

    /**
     * A null input gives a default GeoPoint rather than null, so callers always get an object.
     */
    public static GeoPoint toGeoPoint(NavPoint naviGeoPoint) {
        GeoPoint geoPoint = new GeoPoint();
        if (naviGeoPoint == null) {
            return geoPoint;
        }
        geoPoint.setLatitudeE6(naviGeoPoint.getLatitudeE6());
        geoPoint.setLongitudeE6(naviGeoPoint.getLongitudeE6());
        return geoPoint;
    }

    public static NavPoint fromGeoPoint(GeoPoint geoPoint) {
        NavPoint naviGeoPoint = new NavPoint();
        if (geoPoint == null) {
            return naviGeoPoint;
        }
        naviGeoPoint.setLatitudeE6(geoPoint.getLatitudeE6());
        naviGeoPoint.setLongitudeE6(geoPoint.getLongitudeE6());
        return naviGeoPoint;
    }

    public static RoutePlanNode toRoutePlanNode(NaviPoiNode naviPoiNode) {
        if (naviPoiNode == null) {
            return null;
        }
        RoutePlanNode routePlanNode = new RoutePlanNode();
        try {
            // A null mGeoPoint still yields a default GeoPoint, never a null one.
            routePlanNode.setGeoPoint(toGeoPoint(naviPoiNode.mGeoPoint));
            routePlanNode.setUID(naviPoiNode.mUID);
            // The name is copied only when it is non-empty, so otherwise the node keeps its
            // default name.
            if (!TextUtils.isEmpty(naviPoiNode.mName)) {
                routePlanNode.setName(naviPoiNode.mName);
            }
            routePlanNode.mDescription = naviPoiNode.mAddr;
            routePlanNode.mFrom = naviPoiNode.mFromType;
            routePlanNode.mLeft = naviPoiNode.mLeft;
            routePlanNode.mRight = naviPoiNode.mRight;
            routePlanNode.mBottom = naviPoiNode.mBottom;
            routePlanNode.mTop = naviPoiNode.mTop;
            if (naviPoiNode.mFromType == 4) {
                routePlanNode.mFrom = 4;
            } else if (naviPoiNode.mFromType == 5) {
                routePlanNode.mFrom = 5;
            }
            // A positive city id is used as is. A negative one falls back to the province id and
            // then to 0, while 0 itself skips the province fallback. For from types 1, 2, 4 and 5
            // the id goes through DistrictManager. Example: city -1, province -1 and from type 2
            // give getDistrictId(0).
            int cityId = naviPoiNode.mCityID;
            if (cityId <= 0) {
                if (cityId < 0) {
                    cityId = naviPoiNode.mProvinceID;
                }
                if (cityId < 0) {
                    cityId = 0;
                }
                if (naviPoiNode.mFromType == 2 || naviPoiNode.mFromType == 1 || naviPoiNode.mFromType == 4 || naviPoiNode.mFromType == 5) {
                    routePlanNode.mDistrictID = DistrictManager.getInstance().getDistrictId(cityId);
                } else {
                    routePlanNode.mDistrictID = cityId;
                }
            } else {
                routePlanNode.mDistrictID = cityId;
            }
            routePlanNode.mLevel = naviPoiNode.mLevel;
            routePlanNode.mNodeType = naviPoiNode.mNodeType;
            // Replaces the value copied just above, so an out-of-range node or from type falls
            // back to 1 or 2 depending on the geo point.
            routePlanNode.mNodeType = resolveNodeType(naviPoiNode);
            // Location source mapping: 61 becomes 1. 161 becomes 2 for "wf", 3 for "cl" (both
            // case-insensitive) and 0 for any other string. Every other code becomes 0.
            if (naviPoiNode.mLocType == 61) {
                routePlanNode.mLocType = 1;
            } else if (naviPoiNode.mLocType == 161) {
                if ("wf".equalsIgnoreCase(naviPoiNode.mNetworkLocStr)) {
                    routePlanNode.mLocType = 2;
                } else if ("cl".equalsIgnoreCase(naviPoiNode.mNetworkLocStr)) {
                    routePlanNode.mLocType = 3;
                } else {
                    routePlanNode.mLocType = 0;
                }
            } else {
                routePlanNode.mLocType = 0;
            }
            if (naviPoiNode.mLocType == 61) {
                routePlanNode.mGPSAngle = naviPoiNode.mGPSAngle;
                routePlanNode.mGPSAccuracy = naviPoiNode.mGPSAccuracy;
                // Divides km/h by 3.6 to get m/s, so 36 becomes 10. toPoiNode multiplies by 3.6 on
                // the way back.
                routePlanNode.mGPSSpeed = naviPoiNode.mGPSSpeed / 3.6f;
                routePlanNode.mAltitude = (float) naviPoiNode.mAltitude;
                // A negative altitude makes all four GPS values come from the current location. If
                // that lookup throws, the values already copied from the node remain.
                if (routePlanNode.mAltitude < 0.0f) {
                    try {
                        LocationManager.LocData curLocation = LocationManager.getInstance().getCurLocation(null);
                        routePlanNode.mAltitude = (float) curLocation.altitude;
                        routePlanNode.mGPSAngle = curLocation.direction;
                        routePlanNode.mGPSAccuracy = curLocation.accuracy;
                        routePlanNode.mGPSSpeed = curLocation.speed / 3.6f;
                    } catch (Exception e) {
                    }
                }
            } else {
                // Non-GPS sources get -2 for angle and speed. Accuracy is kept only when it is
                // non-negative and is otherwise -2 as well.
                routePlanNode.mGPSAngle = -2.0f;
                routePlanNode.mGPSSpeed = -2.0f;
                if (naviPoiNode.mGPSAccuracy >= 0.0f) {
                    routePlanNode.mGPSAccuracy = naviPoiNode.mGPSAccuracy;
                } else {
                    routePlanNode.mGPSAccuracy = -2.0f;
                }
            }
            // Only a node whose name equals this literal label gets the sensor angle from
            // LocalMapDownloadManager.
            if ("我的位置".equals(naviPoiNode.mName)) {
                routePlanNode.mSensorAngle = LocalMapDownloadManager.getInstance().getSensorAngle();
            }
            routePlanNode.mBusinessPoi = naviPoiNode.mBusinessPoi;
        } catch (Exception e2) {
        }
        // After a swallowed exception, the node carries only the fields set before the failure.
        return routePlanNode;
    }

    /**
     * Keeps mNodeType only when it lies in 0..4 and mFromType in 0..3. Otherwise it returns 1 if
     * the geo point is present and valid, and 2 if not.
     */
    private static int resolveNodeType(@NonNull NaviPoiNode naviPoiNode) {
        if (naviPoiNode.mNodeType > 4 || naviPoiNode.mNodeType < 0 || naviPoiNode.mFromType > 3 || naviPoiNode.mFromType < 0) {
            return (naviPoiNode.mGeoPoint == null || !naviPoiNode.mGeoPoint.isValid()) ? 2 : 1;
        }
        return naviPoiNode.mNodeType;
    }

    public static NaviPoiNode toPoiNode(RoutePlanNode routePlanNode) {
        NavPoint naviGeoPoint;
        if (routePlanNode == null) {
            return null;
        }
        NaviPoiNode naviPoiNode = new NaviPoiNode();
        try {
            // The district id is copied straight into the city id, without reversing the
            // DistrictManager mapping applied in toRoutePlanNode.
            naviPoiNode.mCityID = routePlanNode.mDistrictID;
            // Unlike toRoutePlanNode, a missing geo point stays null here.
            if (routePlanNode.mGeoPoint != null) {
                naviGeoPoint = fromGeoPoint(routePlanNode.mGeoPoint);
            } else {
                naviGeoPoint = null;
            }
            naviPoiNode.mGeoPoint = naviGeoPoint;
            naviPoiNode.mUID = routePlanNode.mUID;
            if (!TextUtils.isEmpty(routePlanNode.mName)) {
                naviPoiNode.mName = routePlanNode.mName;
            }
            naviPoiNode.mAddr = routePlanNode.mDescription;
            naviPoiNode.mFromType = routePlanNode.mFrom;
            naviPoiNode.mLeft = routePlanNode.mLeft;
            naviPoiNode.mRight = routePlanNode.mRight;
            naviPoiNode.mBottom = routePlanNode.mBottom;
            naviPoiNode.mTop = routePlanNode.mTop;
            if (routePlanNode.mFrom == 4) {
                naviPoiNode.mFromType = 4;
            } else if (routePlanNode.mFrom == 5) {
                naviPoiNode.mFromType = 5;
            }
            naviPoiNode.mLevel = routePlanNode.mLevel;
            // The node type is copied unchanged, without the range check done by resolveNodeType.
            naviPoiNode.mNodeType = routePlanNode.mNodeType;
            // Reverse of the location-source mapping, so a round trip turns 161 with an unknown
            // string into 0 and then into 161 "default". Codes outside 0..3 become 0.
            switch (routePlanNode.mLocType) {
                case 0:
                    naviPoiNode.mLocType = 161;
                    naviPoiNode.mNetworkLocStr = "default";
                    break;
                case 1:
                    naviPoiNode.mLocType = 61;
                    break;
                case 2:
                    naviPoiNode.mLocType = 161;
                    naviPoiNode.mNetworkLocStr = "wf";
                    break;
                case 3:
                    naviPoiNode.mLocType = 161;
                    naviPoiNode.mNetworkLocStr = "cl";
                    break;
                default:
                    naviPoiNode.mLocType = 0;
                    break;
            }
            naviPoiNode.mGPSAngle = routePlanNode.mGPSAngle;
            naviPoiNode.mGPSAccuracy = routePlanNode.mGPSAccuracy;
            // Turns m/s back into km/h, so the -2 placeholder set for non-GPS nodes comes back as
            // -7.2.
            naviPoiNode.mGPSSpeed = routePlanNode.mGPSSpeed * 3.6f;
            naviPoiNode.mAltitude = routePlanNode.mAltitude;
            naviPoiNode.mBusinessPoi = routePlanNode.mBusinessPoi;
        } catch (Exception e) {
        }
        return naviPoiNode;
    }
}
