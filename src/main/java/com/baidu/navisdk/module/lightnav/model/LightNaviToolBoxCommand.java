package com.baidu.navisdk.module.lightnav.model;

/** A tool box item of light navigation as voice and the screen trigger it: road condition, power saving, sound, plate limit. */
public enum LightNaviToolBoxCommand {
    CLICK_ROAD_COND,
    CLICK_SAVE_POWER,
    CLICK_SOUND,
    CLICK_LIMIT
}
