package com.baidu.navi.logic.model;

import android.content.Context;
import android.os.Bundle;

import com.baidu.che.codriversdk.manager.CdNaviManager;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;

/**
 * What the point pages are opened for: a bundle whose "select_point_action" is home (4) or company (5) sets that
 * address with the point picked; the offline data's state.
 */
public class UIModel {
    private static final UIModel sInstance = new UIModel();

    /** Whether newer offline data is offered and whether an update of it runs (the data page tells). */
    private volatile boolean mNewData;
    private volatile boolean mAutoUpdateData;

    public static UIModel getInstance() {
        return sInstance;
    }

    public void setNewData(boolean newData) {
        mNewData = newData;
    }

    public void setIsAutoUpdateDataStatus(boolean updating) {
        mAutoUpdateData = updating;
    }

    /** Tells the voice assistant the home and company addresses saved here (as its "home" / "office"). */
    public static void syncAddressToCoDriverForAppStart() {
        Context context = GaldeRaContext.getInstance();
        syncAddress(AddressSettingModel.getHomeAddrNode(context), CdNaviManager.AddressType.home);
        syncAddress(AddressSettingModel.getCompAddrNode(context), CdNaviManager.AddressType.office);
    }

    private static void syncAddress(RoutePlanNode node, CdNaviManager.AddressType type) {
        if (node == null) {
            return;
        }
        CdNaviManager.PoiModel poi = new CdNaviManager.PoiModel();
        poi.longitude = node.getLongitudeE6() / 1e5;
        poi.latitude = node.getLatitudeE6() / 1e5;
        poi.poiName = node.getName();
        poi.poiAddress = node.getDescription();
        poi.type = type.name();
        CdNaviManager.getInstance().setAppointAddress(poi);
    }

    public static boolean isSettingAddress(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        int action = bundle.getInt("select_point_action", -1);
        return action == AddressSettingModel.FROM_HOME || action == AddressSettingModel.FROM_COMPANY;
    }

    public static void settingAddress(RoutePlanNode node, Context context, Bundle bundle) {
        int action = bundle.getInt("select_point_action", -1);
        if (action == AddressSettingModel.FROM_HOME) {
            AddressSettingModel.setHomeAddress(context, node);
        } else if (action == AddressSettingModel.FROM_COMPANY) {
            AddressSettingModel.setCompAddress(context, node);
        }
    }
}
