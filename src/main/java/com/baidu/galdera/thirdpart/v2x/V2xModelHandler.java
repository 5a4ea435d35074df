/*
 * Turns V2X scene events into V2xDisplayModel objects for display listeners. The singleton
 * subscribes itself to V2xManager when it is first created. Each onV2xEvent picks the scene to
 * show, maps its tag to a display type and light models, sets the hide flag and hands the same
 * model to every registered V2xDisplayListener.
 */
package com.baidu.galdera.thirdpart.v2x;

import android.content.Context;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.v2x.flashtrans.server.model.TurnState;
import com.baidu.iov.v2x.flashtrans.server.model.CrossTurn;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * v2x model（经过数据过滤合并整合）处理类，接收v2x原生model处理并再通知调用者
 */
public class V2xModelHandler implements V2xEventListener {

    private static final String TAG = "V2xModelHandle";

    private static V2xModelHandler instance = null;

    private Set<V2xDisplayListener> displayListeners;

    private Context mContext;

    /**
     * Registration happens in the constructor, so the first getInstance call is what subscribes
     * this handler to V2X events.
     */
    private V2xModelHandler() {
        V2xManager.getInstance().addListener(this);
        displayListeners = new HashSet<V2xDisplayListener>(4);
        mContext = GaldeRaContext.getInstance().getApplicationContext();
    }

    public static synchronized V2xModelHandler getInstance() {
        if (instance == null) {
            instance = new V2xModelHandler();
        }
        return instance;
    }

    @Override
    public void onV2xEvent(CrossTurn curScene, CrossTurn lightScene, boolean isHide) {
        CrossTurn crossTurn = pickScene(curScene, lightScene);
        V2xDisplayModel model = buildDisplayModel(crossTurn);
        // The hide flag is applied after buildDisplayModel, so it replaces the hidden state that
        // the default branch sets for unknown scenes.
        model.setHide(isHide);
        for (V2xDisplayListener listener : displayListeners) {
            listener.onV2xDispalyModel(model);
        }
    }

    /**
     * For the traffic-light scene "2", the light scene (the rounded copy from V2xManager) is shown
     * instead of the current one.
     */
    private CrossTurn pickScene(CrossTurn curCrossTurn, CrossTurn lastCrossTurn) {
        if (curCrossTurn.scene.equals(V2xManager.SCENE_TRAFFIC_LIGHT)) {
            return lastCrossTurn;
        }

        return curCrossTurn;
    }

    private V2xDisplayModel buildDisplayModel(CrossTurn crossTurn) {
        V2xDisplayModel model = new V2xDisplayModel();
        // A null scene yields an empty model with no type and no lights.
        if (crossTurn == null) {
            LogUtil2.debug(TAG, "triggeredScenes is null");
            return model;
        }

        List<V2xLightModel> existLights = new ArrayList<>();

        // The value stays -1 for any scene string other than "2", "3" or "4", which leads to the
        // default branch.
        int scene = -1;
        LogUtil2.debug(TAG, "triggeredScenes.scene: " + crossTurn.scene);
        List<TurnState> lights = crossTurn.turnStates == null? new ArrayList<>() : crossTurn.turnStates;
        String triggeredScene = crossTurn.scene;
        switch (triggeredScene) {
            case V2xManager.SCENE_TRAFFIC_LIGHT:
                scene = 0;
                break;
            case V2xManager.SCENE_GREEN_WAVE:
                scene = 1;
                break;
            case V2xManager.SCENE_RUSH_RED_LIGHT:
                scene = 2;
                break;
        }
        switch (scene) {
            case 0://交通灯信息
                model.setType(V2xDisplayModel.TYPE.TRAFFIC_LIGHT);
                for (TurnState light : lights) {
                    V2xLightModel lightModel = new V2xLightModel();
                    fillItem(light, lightModel);
                    existLights.add(lightModel);
                }
                break;
            case 1: //绿波车速
                model.setType(V2xDisplayModel.TYPE.GREEN_WAVE);
                for (TurnState light : lights) {
                    V2xLightModel lightModel = new V2xLightModel();
                    fillItem(light, lightModel);
                    lightModel.setTip("建议通过车速");
                    // The scene's suggested speed is shown as the label on every light.
                    lightModel.setLabel(crossTurn.speed + "");
                    existLights.add(lightModel);
                }
                break;
            case 2: //闯红灯预警
                // This scene carries no lights. Active with count 2 gives RUN_RED_LIGHT_ALREADY,
                // inactive with count 1 gives RUN_RED_LIGHT_READY, and any other pair leaves the
                // type unset.
                boolean active = crossTurn.active;
                int count = crossTurn.count;
                if (active && count == 2) {
                    model.setType(V2xDisplayModel.TYPE.RUN_RED_LIGHT_ALREADY);
                } else if (!active && count == 1) {
                    model.setType(V2xDisplayModel.TYPE.RUN_RED_LIGHT_READY);
                }
                break;
            default:
                model.setHide(true);
        }
        // This empties crossTurn.turnStates itself when it was non-null, and does so after the light
        // models were copied.
        lights.clear();
        model.setLightModels(existLights);
        return model;
    }

    /**
     * Fills direction, colour and countdown text: startTime 5 becomes "05" and 12 stays "12". With
     * the traffic setting off the text is "--", and state 22 or a value of "00" (startTime 0) also
     * shows "--".
     */
    private V2xLightModel fillItem(TurnState light,
        V2xLightModel lightModel) {
        boolean isV2xOn = V2xSettings.INSTANCE.getTrafficEnabled();
        lightModel.setOrientation(light.turnType);
        String value = light.startTime + "";
        if (value.length() == 1) {
            value = "0" + value;
        }
        value = !isV2xOn ? "--" : value;
        lightModel.setValue(value);
        int color = light.state;
        lightModel.setColor(light.state);
        // 状态22或倒计时为00时不展示数字
        if (color == 22 || lightModel.getValue().equals("00")) {
            lightModel.setValue("--");
        }
        return lightModel;
    }

    /**
     * Null is ignored, and a listener added again is still kept only once.
     */
    public void addDisplayListener(V2xDisplayListener listener) {
        if (listener != null) {
            displayListeners.add(listener);
        }
    }

    public void removeDisplayListener(V2xDisplayListener listener) {
        displayListeners.remove(listener);
    }


}
