/*
 * Flat record of public fields describing a recommendation scene: card and query data, route
 * progress, coupon and gas details, weather, position and speed, home and company points, and
 * navigation and playback flags.
 */
package com.baidu.carlife.model;

import com.baidu.galdera.core.GaldeRaComponent;

public class RecommandSceneMtjModel implements GaldeRaComponent {
    public String cardtype;
    public String channel_id;
    public String cat_code;
    public String tts;
    public double cur_date;
    public String code;
    public String query;
    public String intent;
    public int feedback_type;
    public String card_type;
    public NaviSimpleInfo departure;
    public NaviSimpleInfo destination;

    public long time_remain;
    public long time_used;
    public float distance_remain;
    public float distance_drived;
    public String congestion;

    public String cuid1;
    public String cuid2;

    /**
     * Coupon and gas strings start empty, while the other strings start null.
     */
    public String coupon_name = "";
    public String coupon_brand = "";

    public String gas_id = "";
    public String gas_address = "";

    public String weather;
    public String temperature;

    public double latitude;
    public double longtitude;
    public float speed;

    public NaviSimpleInfo home;
    public NaviSimpleInfo company;

    public String user_query;
    public String[] query_list;
    public String user_id;

    public boolean is_navigating;
    public boolean is_playing;
    public String others;

    /**
     * Not static, so each point can only be created through an enclosing RecommandSceneMtjModel
     * instance.
     */
    public class NaviSimpleInfo implements GaldeRaComponent {
        public float lon;
        public float lat;
    }
}
