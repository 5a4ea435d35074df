/*
 * Converts search results, route plan nodes and the team-trip destination and pass-point models,
 * always going through PoiModel as the middle form. Public methods either map directly to or from
 * PoiModel or chain two steps, for example destination to PoiModel to SearchPoi. Destination and
 * pass-point coordinates pass through Utils.mc2Gcj02 on the way in and Utils.convertGeoPoint on
 * the way out. Search and route fields are copied unchanged.
 */
package com.baidu.navi.teamtrip.utils;

import android.os.Bundle;

import com.baidu.navi.teamtrip.module.PoiModel;
import com.baidu.navi.teamtrip.module.TTDestinationModel;
import com.baidu.navi.teamtrip.module.TTPassPointModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;

public class TransformUtils {

    //for search
    private static PoiModel transformSearchPoiToPoiModel(SearchPoi searchPoi) {
        PoiModel poiModel = new PoiModel();
        // Copies references, so the PoiModel shares its point objects with the SearchPoi it came
        // from.
        poiModel.mName = searchPoi.mName;
        poiModel.mAddress = searchPoi.mAddress;
        poiModel.mGuidePoint = searchPoi.mGuidePoint;
        poiModel.mViewPoint = searchPoi.mViewPoint;
        poiModel.mOriginUID = searchPoi.mOriginUID;
        return poiModel;
    }

    public static SearchPoi transformPoiModelToSearchPoi(PoiModel poiModel) {
        SearchPoi searchPoi = new SearchPoi();
        searchPoi.mName = poiModel.mName;
        searchPoi.mAddress = poiModel.mAddress;
        searchPoi.mGuidePoint = poiModel.mGuidePoint;
        searchPoi.mViewPoint = poiModel.mViewPoint;
        searchPoi.mOriginUID = poiModel.mOriginUID;
        return searchPoi;
    }

    //for route
    private static PoiModel transformRoutePlanNodeToPoiModel(RoutePlanNode routePlanNode) {
        PoiModel poiModel = new PoiModel();
        poiModel.mName = routePlanNode.mName;
        // Route fields map by position: mDescription becomes the address, mGeoPoint the guide
        // point and mUID the origin uid.
        poiModel.mAddress = routePlanNode.mDescription;
        poiModel.mGuidePoint = routePlanNode.mGeoPoint;
        poiModel.mViewPoint = routePlanNode.mViewPoint;
        poiModel.mOriginUID = routePlanNode.mUID;
        return poiModel;
    }

    public static RoutePlanNode transformPoiModelToRoutePlanNode(PoiModel poiModel) {
        // Builds the node from the guide point, view point, name, address and origin uid, with a
        // fixed 8 as the third argument.
        RoutePlanNode routePlanNode = new RoutePlanNode(poiModel.mGuidePoint, poiModel.mViewPoint,
                8, poiModel.mName, poiModel.mAddress, poiModel.mOriginUID);
        return routePlanNode;
    }

    //for destination
    public static PoiModel transformDestinationToPoiModel(TTDestinationModel destinationModel) {
        PoiModel poiModel = new PoiModel();
        poiModel.mName = destinationModel.name;
        // The destination model supplies no address, so an empty string is stored.
        poiModel.mAddress = "";
        Bundle bundle = Utils.mc2Gcj02(destinationModel.point.getLongitudeE6(), destinationModel.point.getLatitudeE6());
        // Scales the Bundle's "LLx"/"LLy" doubles by 1e5 and truncates them to int, for example
        // 116.403875 becoming 11640387. It writes into the point object the PoiModel already
        // holds, which therefore must not be null.
        poiModel.mGuidePoint.setLongitudeE6((int)(bundle.getDouble("LLx") * 1e5));
        poiModel.mGuidePoint.setLatitudeE6((int)(bundle.getDouble("LLy") * 1e5));
        // The view point is the same object as the guide point, so changing one changes the other.
        poiModel.mViewPoint = poiModel.mGuidePoint;
        poiModel.mOriginUID = destinationModel.locId;
        return poiModel;
    }

    private static TTDestinationModel transformPoiModelToDestination(PoiModel poiModel) {
        TTDestinationModel destinationModel = new TTDestinationModel();
        destinationModel.name = poiModel.mName;
        destinationModel.point = Utils.convertGeoPoint(poiModel.mGuidePoint);
        destinationModel.locId = poiModel.mOriginUID;
        // modifyTime is the current epoch time in milliseconds, written as a decimal string.
        destinationModel.modifyTime = System.currentTimeMillis() + "";
        return destinationModel;
    }

    //for pass point
    public static PoiModel transformPassPointToPoiModel(TTPassPointModel passPointModel) {
        PoiModel poiModel = new PoiModel();
        // Uses the same Bundle conversion and 1e5 scaling as the destination case; the address is
        // left at PoiModel's default.
        Bundle bundle = Utils.mc2Gcj02(passPointModel.location.getLongitudeE6(), passPointModel.location.getLatitudeE6());
        poiModel.mGuidePoint.setLongitudeE6((int)(bundle.getDouble("LLx") * 1e5));
        poiModel.mGuidePoint.setLatitudeE6((int)(bundle.getDouble("LLy") * 1e5));
        poiModel.mViewPoint = poiModel.mGuidePoint;
        poiModel.mName = passPointModel.name;
        poiModel.mOriginUID = passPointModel.locId;
        return poiModel;
    }

    private static TTPassPointModel transformPoiModelToPassPoint(PoiModel poiModel) {
        TTPassPointModel passPointModel = new TTPassPointModel();
        passPointModel.name = poiModel.mName;
        passPointModel.locId = poiModel.mOriginUID;
        // Unlike the destination mapping, this one sets no modify time.
        passPointModel.location = Utils.convertGeoPoint(poiModel.mGuidePoint);
        return passPointModel;
    }

    public static SearchPoi transformDestinationToSearchPoi(TTDestinationModel destinationModel) {
        // Goes through the coordinate conversion first, so the SearchPoi receives the converted
        // point rather than the model's original one.
        PoiModel poiModel = transformDestinationToPoiModel(destinationModel);
        SearchPoi searchPoi = transformPoiModelToSearchPoi(poiModel);
        return searchPoi;
    }

    public static SearchPoi transformPassPointToSearchPoi(TTPassPointModel passPointModel) {
        PoiModel poiModel = transformPassPointToPoiModel(passPointModel);
        SearchPoi searchPoi = transformPoiModelToSearchPoi(poiModel);
        return searchPoi;
    }

    public static TTDestinationModel transformRoutePlanNodeToDestination(RoutePlanNode routeNode) {
        // Route node fields are copied into a PoiModel, then converted back with convertGeoPoint
        // and stamped with the current time.
        PoiModel poiModel = transformRoutePlanNodeToPoiModel(routeNode);
        TTDestinationModel destinationModel = transformPoiModelToDestination(poiModel);
        return destinationModel;
    }

    public static TTPassPointModel transformSearchPoiToPassPoint(SearchPoi searchPoi) {
        // Copies the search fields into a PoiModel, then converts its guide point for the pass
        // point.
        PoiModel poiModel = transformSearchPoiToPoiModel(searchPoi);
        TTPassPointModel passPointModel = transformPoiModelToPassPoint(poiModel);
        return passPointModel;
    }
}
