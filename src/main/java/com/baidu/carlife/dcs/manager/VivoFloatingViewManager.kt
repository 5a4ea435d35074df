/*
 * Routes numeric view-type codes to the matching floating card, passing along the caller's Bundle.
 * It also adds full-screen views to PresentationWindowManager with one shared match-parent layout,
 * removes views on back, unloads all presentation views and may start the map on launch. Every
 * display operation delegates to PresentationWindowManager, so that manager must already be set up
 * for a display.
 */
package com.baidu.carlife.dcs.manager

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.common.CommonMsgReceiver
import com.baidu.galdera.dcs.card.PresentationCardFragment
import com.baidu.galdera.dcs.endorsement.EndorsementFloatingView
import com.baidu.galdera.dcs.phone.PhoneFloatingView
import com.baidu.galdera.dcs.plane.FlightFloatingView
import com.baidu.galdera.dcs.plane.PlaneFloatingView
import com.baidu.galdera.dcs.plane.PlaneTicketFloatingView
import com.baidu.galdera.dcs.poi.PoiFloatingView
import com.baidu.galdera.dcs.restaurant.RestaurantFloatingView
import com.baidu.galdera.dcs.swan.SwanFloatingView
import com.baidu.galdera.dcs.train.TrainFloatingView
import com.baidu.galdera.dcs.train.TrainSeatFloatingView
import com.baidu.galdera.dcs.travel.TravelFloatingView
import com.baidu.galdera.dcs.weather.WeatherFloatingView
import com.baidu.che.codriver.util.GalderaCoreUtil

object VivoFloatingViewManager {

    /**
     * A single instance is shared by every showFullFloatingDialog call, so changing it affects all
     * full-screen views added later.
     */
    private val fullScreenParams= FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    private var TAG="VivoFloatingViewManager"
    private val appContext= BaiduNaviApplication.getContext()

    /**
     * Sets width and height to MATCH_PARENT again on the shared params when the object is first
     * used.
     */
    init {
        initFullScreenParams()
    }

    /**
     * Each known code builds a new view instance and passes the bundle to it, which may be null.
     * For example, 796 constructs PhoneFloatingView with the bundle and then calls show. Unknown
     * codes are ignored without any log.
     */
    fun showByType(viewType:Int,bundle:Bundle?){

        when(viewType){
            785 ->{
                WeatherFloatingView().show(bundle)
            }
            786 ->{
                RestaurantFloatingView().showRestaurantCard(bundle)
            }
            787 ->{
                TravelFloatingView().show(bundle)
            }
            788 ->{
                EndorsementFloatingView().show(bundle)
            }
            796 ->{
                PhoneFloatingView(bundle).show()
            }
            789 ->{
                PlaneFloatingView().createView(bundle)
            }
            790 ->{
                PlaneTicketFloatingView().createView(bundle)
            }
            791 ->{
                FlightFloatingView().refresh(bundle)
            }
            792 ->{
                TrainFloatingView().open(bundle)
            }
            793 ->{
                TrainSeatFloatingView().open(bundle)
            }
            794 ->{
                PoiFloatingView().show(bundle)
            }
            795 ->{
                SwanFloatingView().showWithBundle(bundle)
            }
            784 ->{
                PresentationCardFragment().showBundle(bundle)
            }

        }
    }


    private fun initFullScreenParams(){
        fullScreenParams.width= ViewGroup.LayoutParams.MATCH_PARENT
        fullScreenParams.height=ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * A null view is ignored; otherwise it is added with the shared full-screen params and the
     * given type.
     */
    fun showFullFloatingDialog(view: View?,viewType: PresentationWindowManager.ViewType){
        view?.let {
            LogUtil2.d(TAG,"showFullFloatingDialog >>> viewType = $viewType")
            PresentationWindowManager.addView(it, fullScreenParams,viewType)

        }
    }

    /**
     * Removes the view under the same type it was added with.
     */
    fun back(view: View, viewType: PresentationWindowManager.ViewType) {
        PresentationWindowManager.removeView(view,viewType)
    }

    fun clearPresentation(){
        // Unloads all presentation views, not only the ones added here.
        PresentationWindowManager.unloadView()
    }

    fun openVivoLauncher(){
        // Starts the map only when the launcher flag is set; otherwise this does nothing.
        if(GalderaCoreUtil.isShowVivoLauncher()){
            CommonMsgReceiver.getInstance().startMapOnLaunch()
        }
    }
}
