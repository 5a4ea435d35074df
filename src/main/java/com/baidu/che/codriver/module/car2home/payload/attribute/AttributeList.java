/*
 * Holds the optional attributes of one appliance. Each attribute kind has its own public field,
 * and each field is a BaseAttribute filled from payload JSON. A key that is missing leaves its
 * field null. getValidAttributeList gathers every non-null field into a new list in a fixed order.
 * hasSwitchAttribute reports whether the on/off attribute is present.
 */
package com.baidu.che.codriver.module.car2home.payload.attribute;

import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.che.codriver.vr2.VrPayload;

import java.util.ArrayList;

public class AttributeList extends VrPayload {

    public BaseAttribute connectivity;
    public BaseAttribute brightness;
    public BaseAttribute temperature;
    public BaseAttribute targetTemperature;
    public BaseAttribute mode;

    public BaseAttribute humidity;
    public BaseAttribute airQuality;
    /**
     * "pm2.5" is not a valid Java identifier, so the fastjson annotation binds that JSON key to
     * pm25.
     */
    @JSONField(name = "pm2.5")
    public BaseAttribute pm25;
    public BaseAttribute co2;
    public BaseAttribute tovc;
    public BaseAttribute formaldehyde;

    public BaseAttribute turnOnState;
    public BaseAttribute electricityCapacity;
    public BaseAttribute fanSpeed;
    public BaseAttribute volume;
    public BaseAttribute suction;
    public BaseAttribute waterLevel;
    public BaseAttribute status;


    /**
     * Checks only that turnOnState is present. Its value is not inspected.
     */
    public boolean hasSwitchAttribute() {
        return turnOnState != null;
    }

    /**
     * Builds a new list on each call. The order follows the checks below, not the JSON order.
     * Example: with only volume and mode set, the result is [mode, volume]. With no attribute set,
     * the result is an empty list, not null.
     */
    public ArrayList<BaseAttribute> getValidAttributeList() {
        ArrayList<BaseAttribute> attributeList = new ArrayList<BaseAttribute>();

        if (connectivity != null) {
            attributeList.add(connectivity);
        }
        if (brightness != null) {
            attributeList.add(brightness);
        }
        if (temperature != null) {
            attributeList.add(temperature);
        }
        if (targetTemperature != null) {
            attributeList.add(targetTemperature);
        }
        if (mode != null) {
            attributeList.add(mode);
        }
        if (humidity != null) {
            attributeList.add(humidity);
        }
        if (airQuality != null) {
            attributeList.add(airQuality);
        }
        if (pm25 != null) {
            attributeList.add(pm25);
        }
        if (co2 != null) {
            attributeList.add(co2);
        }
        if (tovc != null) {
            attributeList.add(tovc);
        }
        if (formaldehyde != null) {
            attributeList.add(formaldehyde);
        }
        if (turnOnState != null) {
            attributeList.add(turnOnState);
        }
        if (electricityCapacity != null) {
            attributeList.add(electricityCapacity);
        }
        if (fanSpeed != null) {
            attributeList.add(fanSpeed);
        }
        if (volume != null) {
            attributeList.add(volume);
        }
        if (suction != null) {
            attributeList.add(suction);
        }
        if (waterLevel != null) {
            attributeList.add(waterLevel);
        }
        if (status != null) {
            attributeList.add(status);
        }

        return attributeList;
    }
}
