/*
 * Holds one recommendation card as public mutable fields, with nested Weather, Query2 and
 * GeoPoint2 value types. toString serializes a subset of these fields into a flat JSON object
 * string, embedding queries and weather as already-encoded JSON text. Two title checks compare
 * mTitle against fixed title constants.
 */
package com.baidu.galdera.scenemvp.data;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CardData {
    public static final String CODE_C153 = "C153";
    public static final String CODE_C113 = "C113";
    public static final String CODE_C118 = "C118";
    public static final String CODE_C119 = "C119";
    public static final String CODE_C122 = "C122";
    public static final String CODE_C123 = "C123";
    /**
     * Exact titles matched by isNewFusionTitle and isExperienceTitle; a title differing by even
     * one character does not match.
     */
    public static final String TITLE_NEW_FUSION_ONLINE = "百度CarLife+新融合方案上线啦";
    public static final String TITLE_SAMSUNG_ONLINE = "百度CarLife+&三星定制版上线啦，快去体验吧";

    public String mCatCode;
    public String mCardType;
    public String mCode;
    public String mDate;
    public String mTitle;
    public String mCity;
    public String mTts;
    public String voiceTip;
    public String detailUrl;

    public String subtitle;
    public String backPic;
    public String backPicWs;
    public String bgColor;
    public List<Query2> queries;
    public String iconUrl;
    public Weather weather;
    public String tag;
    public String poster;
    public String extra;
    public List<String> keywords;
    public String nameText;
    public String actionUrl;
    public static class Weather {
        public String mCity;
        public String mTemperature;
        public String mType;
        public String pm25;
    }
    public String shareUrl;

    public static class Query2 {
        public int queryId;
        public String queryText;
    }
    public static class GeoPoint2 {
        public double longitude;
        public double latitude;
    }
    public String tipText;
    public String pm25Text;
    public String buttonText;
    public String logExtra;
    public String resultType;
    public String logId;
    public double weight;
    public String tempId;
    public GeoPoint2 content;
    public String sceneCode;
    public String jumpUrl;
    public String logoUrl;

    @Override
    public String toString() {
        // Every value is put as a String, so numbers such as weight and query ids come out as JSON
        // strings rather than JSON numbers.
        HashMap<String, String> data = new HashMap<>();
        data.put("temp_id", tempId);
        data.put("cat_code", mCatCode);
        data.put("weight", String.valueOf(weight)); // 将Double数据处理格式化
        data.put("code", mCode);
        data.put("card_type", mCardType);
        data.put("scene_code", sceneCode);
        data.put("title", mTitle);
        data.put("subtitle", subtitle);
        data.put("back_pic", backPic);
        data.put("back_pic_ws", backPicWs);
        data.put("logo_url", logoUrl);
        data.put("log_extra", logExtra);
        // Each query becomes its own JSON object, and the objects are appended with no separator
        // or enclosing array, so two queries yield {...}{...} as one string under "query"; a null
        // list leaves the key out.
        if (queries != null) {
            StringBuilder str = new StringBuilder();
            for (Query2 q: queries) {
                HashMap<String, String> dat = new HashMap<>();
                dat.put("query_id", String.valueOf(q.queryId));
                dat.put("query_text", q.queryText);
                JSONObject j = new JSONObject(dat);
                str.append(j.toString());
            }
            data.put("query", str.toString());
        }
        // Weather is encoded first and stored as text, so the outer JSON holds an escaped string
        // rather than a nested object; a null weather leaves the "weather" key out.
        if (weather != null) {
            HashMap<String, String> weatherData = new HashMap<>();
            weatherData.put("city", weather.mCity);
            weatherData.put("pm25", weather.pm25);
            weatherData.put("temperature", weather.mTemperature);
            weatherData.put("type", weather.mType);
            JSONObject weatherObject = new JSONObject(weatherData);
            data.put("weather", weatherObject.toString());
        }
        JSONObject o = new JSONObject(data);
        return o.toString();
    }

    /**
     * 判断是否是新融合方案体验卡
     */
    public boolean isNewFusionTitle() {
        // Calling equals on the constant lets a null mTitle yield false instead of throwing.
        return TITLE_NEW_FUSION_ONLINE.equals(mTitle);
    }

    /**
     * 判断是否是三星定制
     */
    public boolean isExperienceTitle() {
        // Same null-tolerant exact match, checked against the second title constant.
        return TITLE_SAMSUNG_ONLINE.equals(mTitle);
    }
}
