/*
 * Shows the restaurant results of a voice dialog as a paged list with map data and lets the user
 * pick one by voice. init reads the payload from the restaurant presenter's view and builds a
 * NaviSurfaceListModel of names and coordinates for the adapter. Each onResume pushes the payload
 * token as client context and registers one hyper utterance per named restaurant, and onPause
 * clears both. A "ClickLink" message is mapped back to a restaurant, by index URL or by click_url,
 * and forwarded to the restaurant device module.
 */
package com.baidu.che.codriver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.NaviSurfaceListModel;
import com.baidu.che.codriver.NaviSurfaceModel;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.phone.PhoneAdapter;
import com.baidu.che.codriver.module.restaurant.RestaurantDeviceModule;
import com.baidu.che.codriver.module.restaurant.payload.RestaurantPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.util.Utility;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;

import java.util.ArrayList;
import java.util.List;

public class RestaurantActivity extends BaseDialogFlowActivity {
    private static final String TAG = "RestaurantActivity";
    /**
     * Prefix of the fallback URL registered for a restaurant that has no click_url; the suffix is
     * its 0-based list index.
     */
    private static final String RESTAURANT_HEAD = "Restaurant://";
    private SwitchPageLayout mSwitchPageLayout;
    private RestaurantPayload mRestaurantPayload;
    private NaviSurfaceListModel mNaviSurfaceListModel;
    private static String CUSTOM_KEY_RESTAURANT = "voice_restaureant";
    /**
     * Set only while registered, from onResume to onPause, so voice links resolve only in that
     * window.
     */
    List<RestaurantPayload.Restaurant> mRestaurants;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getRestaurantPayload();
        // Finishing here skips the layout and initView, which leaves mSwitchPageLayout and
        // mNaviSurfaceListModel null.
        if (mRestaurantPayload == null) {
            LogUtil2.i(TAG, "init: mRestaurantPayload is null will finish");
            finish();
            return;
        }
        setContentView(R.layout.activity_travel);
        initView();
    }

    private void initView() {
        mSwitchPageLayout = findViewById(R.id.switch_page_layout);
        mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        initMapData(mRestaurantPayload.restaurants);
        // The adapter gets both the map model and the raw list, built from the same restaurants in
        // the same order.
        PhoneAdapter adapter = new PhoneAdapter(this, mNaviSurfaceListModel, mRestaurantPayload.restaurants);
        mSwitchPageLayout.setAdapter(adapter);
    }

    /**
     * Always creates a fresh model, which stays empty when the list is null or empty. Each
     * restaurant adds one entry with its name, longitude, latitude and coordinate system.
     */
    private void initMapData(List<RestaurantPayload.Restaurant> restaurants) {
        mNaviSurfaceListModel = new NaviSurfaceListModel();
        if (restaurants != null && restaurants.size() > 0) {
            for (RestaurantPayload.Restaurant restaurant : restaurants) {
                NaviSurfaceModel model = new NaviSurfaceModel(restaurant.name, restaurant.longitude, restaurant.latitude);
                model.geoCoordinateSystem = restaurant.geoCoordinateSystem;
                mNaviSurfaceListModel.addNaviSurfaceModel(model);
            }
        }
    }

    private void getRestaurantPayload() {
        mRestaurantPayload = PresenterManager.getInstance().getRestaurantPresenter().getView().getRestaurantPayload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The payload may be null here if init finished early, and registerPoiUserInteraction then
        // only clears the registration.
        if (mRestaurantPayload != null) {
            refreshClientContext(mRestaurantPayload.token);
        }
        registerPoiUserInteraction(mRestaurantPayload);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An empty token clears the client context pushed in onResume.
        refreshClientContext("");
        unregisterPoiUserInteraction();

    }

    @Override
    protected void handlePage(boolean isUp) {
        super.handlePage(isUp);
        if (isUp) {
            mSwitchPageLayout.switchToNextPage();
        } else {
            mSwitchPageLayout.switchToPrevPage();
        }
        if (!mIConversationPresenter.isShowing()) {
            close(10000);
        }
    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent message) {
        super.handleUIMessage(message);
        if ("ClickLink".equals(message.getName())) {
            ClickLinkPayload payload = (ClickLinkPayload) message.getPayload();
            RestaurantPayload.Restaurant restaurant = findRestaurantByUrl(payload.getUrl());
            LogUtil2.i(TAG, "onMessageEvent: select restaurant = " + restaurant);
            if (restaurant != null) {
                LogUtil2.i(TAG, "onMessageEvent: click_url = "
                        + restaurant.click_url + " name = " + restaurant.name);
                linkClick(restaurant.click_url);
            }
        }
    }

    private void linkClick(String url) {
        LogUtil2.i(TAG, "linkClick: url = " + url);
        RestaurantDeviceModule module = (RestaurantDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_restaurant");
        module.linkClicked(url);
    }

    private RestaurantPayload.Restaurant findRestaurantByUrl(String url) {
        RestaurantPayload.Restaurant restaurant = null;
        if (mRestaurants == null || mRestaurants.size() == 0) {
            LogUtil2.e(TAG, "findRestaurantByUrl: but mRestaurants is empty!");
        } else if (!TextUtils.isEmpty(url) && url.startsWith(RESTAURANT_HEAD)) {
            int pos = Integer.parseInt(url.substring(RESTAURANT_HEAD.length()));
            if (pos >= 0 && pos < mRestaurants.size()) {
                restaurant = mRestaurants.get(pos);
            }
        } else if (!TextUtils.isEmpty(url)) {
            for (RestaurantPayload.Restaurant item : mRestaurants) {
                if (item != null && url.equals(item.click_url)) {
                    restaurant = item;
                    break;
                }
            }
        }
        return restaurant;
    }

    /**
     * Registers one hyper utterance per restaurant with a non-empty name, replacing the set under
     * the fixed key. A null payload or an empty list clears the set instead.
     */
    private void registerPoiUserInteraction(RestaurantPayload payload) {
        List hyperUtteraceList;
        if (payload == null) {
            unregisterPoiUserInteraction();
            return;
        }
        mRestaurants = payload.restaurants;
        int count = mRestaurants == null ? 0 : mRestaurants.size();
        if (count == 0) {
            unregisterPoiUserInteraction();
            return;
        } else {
            hyperUtteraceList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                RestaurantPayload.Restaurant restaurant = mRestaurants.get(i);
                if (restaurant != null && !TextUtils.isEmpty(restaurant.name)) {
                    String url = TextUtils.isEmpty(restaurant.click_url) ? RESTAURANT_HEAD + i : restaurant.click_url;
                    hyperUtteraceList.add(Utility.createCustomHyperUtterace(url, restaurant.name, i + 1));
                }
            }
            CustomUserInteractionDeviceModule.getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_RESTAURANT, hyperUtteraceList);
        }
    }

    private void unregisterPoiUserInteraction() {
        // Clearing the list first makes any later voice link resolve to null.
        mRestaurants = null;
        CustomUserInteractionDeviceModule.getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_RESTAURANT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNaviSurfaceListModel = null;
    }

    @Override
    protected boolean isSHowDefaultHint() {
        return false;
    }

    @Override
    protected String getDeviceModuleDialogRequestId() {
        return PresenterManager.getInstance().getModulePresenter("key_restaurant").getDialogRequestId();
    }
}
