/*
 * Static helpers that wrap the delete and add requests behind one Callback and chain them to
 * update a bound car. addCar and deleteCar each pass the request's results on to the caller's
 * callback when it is not null. updateCar first loads the stored id and sid into the model,
 * deletes that record, and adds the model again only if the delete succeeds.
 */
package com.baidu.che.codriver.violation.request;

import android.content.Context;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;
import com.baidu.navi.fragment.BaseFragment;

public class CarViolationRequestHelp {

    /**
     * The model is changed in place: its id and sid are replaced by the values saved in shared
     * preferences, or 0 and "" if none are saved. So the delete targets the stored record, not any
     * id the caller set.
     */
    public static void updateCar(CarViolationBindModel model,  Callback callback) {
        Context context = GaldeRaContext.getInstance().getApplicationContext();
        int id = SharePreferenceUtil.getInt(context,"id",0);
        model.id =id;
        String sid = SharePreferenceUtil.getString(context,"sid","");
        model.sid = sid;
        // an update is done as a delete followed by an add
        deleteCar(model,new Callback() {
            @Override
            public void onSuccess(String sid, int id) {
                // The add runs only after the server confirms the delete. If the delete fails, the
                // add is never sent and the caller gets the delete's error.
                addCar(model,callback);
            }

            @Override
            public void onError(String errMsg) {
                if(callback!=null){
                    callback.onError(errMsg);
                }

            }
        });


    }

    public static void addCar(CarViolationBindModel model, final Callback callback) {
        // Requests use the navigation activity as their context, while updateCar reads preferences
        // through the application context.
        Context context = BaseFragment.getNaviActivity();
        new CarViolationBindRequest(context, new CarViolationBindRequest.Callback() {
            @Override
            public void onSuccess(String sid, int id) {
                if(callback!=null){
                    callback.onSuccess(sid,id);
                }
            }

            @Override
            public void onError(String errMsg) {
                if(callback!=null){
                    callback.onError(errMsg);
                }
            }
        }, CarViolationBindRequest.RequestMethodType.ADD_CARINFO,model).execute();
    }

    public static void deleteCar(CarViolationBindModel model, final Callback callback){
        Context context = BaseFragment.getNaviActivity();
        new CarViolationDeleteRequest(context, new CarViolationDeleteRequest.Callback() {
            @Override
            public void onSuccess(String sid, int id) {
                if(callback!=null){
                    callback.onSuccess(sid,id);
                }
            }

            @Override
            public void onError(String errMsg) {
                if(callback!=null){
                    callback.onError(errMsg);
                }
            }
        }, model).execute();

    }
    public interface Callback {
        void onSuccess(String sid, int id);

        void onError(String errMsg);
    }
}
