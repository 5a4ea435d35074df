package com.baidu.navisdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.PreferenceHelperConst;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The driver's home and company addresses, kept in the navigation settings store under the
 * {@link PreferenceHelperConst} home/company keys: name, address, coordinates (degrees times 1e5, as a GeoPoint
 * holds them), the place's uid and its city. An address counts as set once it has a name and a valid point. Its
 * node comes from "home" ({@value #FROM_HOME}) or "company" ({@value #FROM_COMPANY}): the car side sends a stored
 * address back by that number alone (MapMsgHandler.onNavi).
 */
public class AddressSettingModel {
    public static final int FROM_HOME = 4;
    public static final int FROM_COMPANY = 5;

    private static final String[] HOME = {PreferenceHelperConst.HOME_ADDR_NAME, PreferenceHelperConst.HOME_ADDR_ADDRESS,
            PreferenceHelperConst.HOME_ADDR_LONGITUDE, PreferenceHelperConst.HOME_ADDR_LATITUDE,
            PreferenceHelperConst.HOME_ADDR_POI_ORIGIN_UID, PreferenceHelperConst.HOME_CITY_ID};
    private static final String[] COMP = {PreferenceHelperConst.COMP_ADDR_NAME, PreferenceHelperConst.COMP_ADDR_ADDRESS,
            PreferenceHelperConst.COMP_ADDR_LONGITUDE, PreferenceHelperConst.COMP_ADDR_LATITUDE,
            PreferenceHelperConst.COMP_ADDR_POI_ORIGIN_UID, PreferenceHelperConst.COMP_CITY_ID};

    public static boolean hasSetHomeAddr(Context context) {
        return read(context, HOME, FROM_HOME) != null;
    }

    public static boolean hasSetCompAddr(Context context) {
        return read(context, COMP, FROM_COMPANY) != null;
    }

    /**
     * The home address as a route node; while none is set, a node without data (the scene reports read its
     * coordinates without a check).
     */
    public static RoutePlanNode getHomeAddrNode(Context context) {
        RoutePlanNode node = read(context, HOME, FROM_HOME);
        return node != null ? node : new RoutePlanNode();
    }

    public static RoutePlanNode getCompAddrNode(Context context) {
        RoutePlanNode node = read(context, COMP, FROM_COMPANY);
        return node != null ? node : new RoutePlanNode();
    }

    /** Keeps a node as the home address; false (nothing kept) for a node without a name or a valid point. */
    public static boolean setHomeAddress(Context context, RoutePlanNode node) {
        return write(context, HOME, node);
    }

    public static boolean setCompAddress(Context context, RoutePlanNode node) {
        return write(context, COMP, node);
    }

    private static RoutePlanNode read(Context context, String[] keys, int from) {
        if (context == null) {
            return null;
        }
        PreferenceHelper store = PreferenceHelper.getInstance(context);
        String name = store.getString(keys[0], null);
        GeoPoint point = new GeoPoint(store.getInt(keys[2], GeoPoint.INVALID), store.getInt(keys[3], GeoPoint.INVALID));
        if (TextUtils.isEmpty(name) || !point.isValid()) {
            return null;
        }
        RoutePlanNode node = new RoutePlanNode(point, from, name, store.getString(keys[1], ""),
                store.getString(keys[4], ""));
        node.mDistrictID = store.getInt(keys[5], 0);
        return node;
    }

    private static boolean write(Context context, String[] keys, RoutePlanNode node) {
        if (context == null || node == null || TextUtils.isEmpty(node.mName) || node.mGeoPoint == null
                || !node.mGeoPoint.isValid()) {
            return false;
        }
        PreferenceHelper store = PreferenceHelper.getInstance(context);
        return store.putString(keys[0], node.mName)
                & store.putString(keys[1], node.mDescription == null ? "" : node.mDescription)
                & store.putInt(keys[2], node.mGeoPoint.getLongitudeE6())
                & store.putInt(keys[3], node.mGeoPoint.getLatitudeE6())
                & store.putString(keys[4], node.mUID == null ? "" : node.mUID)
                & store.putInt(keys[5], node.mDistrictID);
    }
}
