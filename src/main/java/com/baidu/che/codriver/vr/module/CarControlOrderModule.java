package com.baidu.che.codriver.vr.module;

import com.baidu.che.codriver.module.CarControlHandler;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;

/**
 * The car control skill (windows, air conditioning ...). Its directives go on to the app's message dispatcher (GalderaDeviceModule), which hands each namespace to
 * its handler. The namespace is a guess from the class name (no caller names it).
 */
public class CarControlOrderModule extends GalderaDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.car_control";
    private static final String[] ORDERS = {
            "SetAirConditionerPower", "SetWindow", "SetAirConditionerTemperature", "AdjustAirConditionerTemperature",
            "SetAirConditionerMode", "SetSunRoof", "SetSunBlind", "SetAirConditionerAirVolume",
            "AdjustAirConditionerAirVolume", "AdjustSeatTemperatureLevel", "SetSeat", "SetRearViewMirrorHeating",
            "SetRearViewMirror", "SetRearViewMirrorPosition", "SetTrunk", "SetCamera", "SetAirCleaner",
            "SetAirConditionAirDirection", "SetLight", "SetWiper", "SetCarMode", "SetCarCamera360",
            "SetSteeringWheelHeating", "AdjustSeatPosition", "SetSeatPositionMemory", "SetSunShading", "SetDemist",
            "SetDoorLock", "SetAirConditionerLock", "SetAirFunction"};

    private final CarControlHandler mHandler = new CarControlHandler();

    public CarControlOrderModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
        if (directive.payload instanceof CarPayload) {
            mHandler.handleDirective(directive);
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        for (String order : ORDERS) {
            map.put(getNameSpace() + order, CarPayload.class);
        }
        return map;
    }

    @Override
    public void release() {
    }

    /** One car order's slots (all as the server sends them, e.g. action OPEN, target FRONT). */
    public static class CarPayload extends Payload {
        public String action;
        public String target;
        public String option;
        public String level;
        public String mode;
        public String window;
        public String direction;
        public String function;
        public String color;
        public String brightness;
        public String memorySet;
        public String temperatureLevel;
        public String airConditionerTemperature;
        public String airConditionerAirVolume;
    }
}
