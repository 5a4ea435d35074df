/*
 * Pairs a presenter and a view for the geo-fence recommendation screen, which carries either a
 * coffee or a refuel recommendation. The presenter receives the recommendation and the user's
 * answers and drives the view. The view binds its presenter, shows the recommendation, countdown
 * and network state, and opens the refuel app.
 */
package com.baidu.galdera.logic.geofence;

import com.baidu.carlife.mvp.PresenterBinder;
import com.baidu.carlife.mvp.Startable;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;

public interface GeoFenceRecContract {

    interface GeoFenceRecPresenter extends Startable {

        void setPushMaterial(PushMaterialModel pushMaterial);

        void showCoffeeRec(LukinCoffeeGeoFenceRec lukinCoffeeGeoFenceRec);

        void showRefuelRec(RefuelGeoFenceRec refuelGeoFenceRec);

        void clearRecs();

        void setType(int type);

        void onDetach();

        /**
         * confirm is true when the user accepts, and the presenter then opens the recommended page
         * or app.
         */
        void onConfirm(boolean confirm);

        void goBack();

        void openGasStationApp(RefuelGeoFenceRec rec);
    }

    interface GeoFenceRecView extends PresenterBinder<GeoFenceRecPresenter> {

        void refreshCoffeeUIModel(LukinCoffeeGeoFenceRec LukinCoffeeGeoFenceRec);

        void refreshRefuelUIModel(RefuelGeoFenceRec refuelGeoFenceRec);

        /**
         * timeLeft is in seconds and counts down to 0.
         */
        void updateCountDown(int timeLeft);

        void updateNetConnection(boolean isNetworkValid);

        void enterRefuleAiApp(RefuelGeoFenceRec refuelRec);
    }
}
