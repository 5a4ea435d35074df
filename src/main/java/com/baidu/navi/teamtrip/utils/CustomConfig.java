/*
 * A fixed set of named feature flags, each pairing a display label with an on/off switch. Its
 * private constructor means the three constants below are the only instances.
 */
package com.baidu.navi.teamtrip.utils;

public class CustomConfig {


    public final boolean enable;
    public final String name;

    private CustomConfig(String name, boolean enable) {
        this.enable = enable;
        this.name = name;
    }


    public static final CustomConfig INTERCOM = new CustomConfig("实时对讲", false);
    public static final CustomConfig TEAM_RANK = new CustomConfig("组队排名", true);
    public static final CustomConfig DCS_NAVI_CONTROL = new CustomConfig("DCS语音指令", true);

}
