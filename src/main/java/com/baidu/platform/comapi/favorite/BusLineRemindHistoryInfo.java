/*
 * Bus line reminder record, with nested line, station and work time holders, that converts itself
 * to and from JSON. writeJsonObj builds a JSONObject from the fields and the write helpers, and
 * readJsonObj parses a string and fills the fields through the read helpers. The nested JSON key
 * for uId is "uid", and the inherited addTimesec is stored as "addtimesec". The key field serves
 * as the record's identity through generateKey.
 */
package com.baidu.platform.comapi.favorite;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusLineRemindHistoryInfo extends FavHistoryInfo {

    /**
     * key
     */
    public String key;

    /**
     * 类型
     */
    public String type;

    /**
     * 提醒开关
     */
    public boolean switchState;

    /**
     * 提醒时间
     */
    public String remindTime;

    /**
     * 循环周期
     */
    public String remindCycle;

    /**
     * 线路信息
     */
    public Line line;

    /**
     * 车站信息
     */
    public Station station;

    /**
     * 工作时间-单组
     */
    public WorkTime workTime;

    /**
     * 工作时间-多组
     */
    public List<WorkTime> workTimeList;

    public static class Line {
        public String name;
        public String uId;
        public String cityId;
    }

    public static class Station {
        public String name;
        public String uId;
    }

    public static class WorkTime {
        public String startTime;
        public String endTime;
    }

    /**
     * Returns the stored key field as is, so a record keeps the key it was given or read from
     * JSON; it may be null before either happens.
     */
    @Override
    public String generateKey() {
        return key;
    }

    /**
     * 生成JSON格式对象
     */
    public JSONObject writeJsonObj() {
        JSONObject jsonObject = new JSONObject();

        // Each helper returns null for null input, or for an empty list, and the matching key is
        // then left out rather than written as null.
        JSONObject line = writeLineJson(this.line);
        JSONObject station = writeStationJson(this.station);
        JSONArray workTimeList = writeWorkTimeListJson(this.workTimeList);
        // A JSONException is swallowed, so the caller always gets an object, possibly with some
        // keys missing.
        try {
            // A null key, type, remindTime or remindCycle leaves that entry out, since put with a
            // null value removes the mapping.
            jsonObject.put("key", key);
            jsonObject.put("type", type);
            jsonObject.put("switchState", switchState);
            jsonObject.put("remindTime", remindTime);
            jsonObject.put("remindCycle", remindCycle);
            if (line != null) {
                jsonObject.put("line", line);
            }

            if (station != null) {
                jsonObject.put("station", station);
            }

            if (workTimeList != null) {
                jsonObject.put("workTimeList", workTimeList);
            }

            jsonObject.put("addtimesec", addTimesec);
        } catch (JSONException e) {

        }

        return jsonObject;
    }

    /**
     * 读取JSON对象
     * 
     * @param str
     */
    public boolean readJsonObj(String str) {
        try {
            // Only this constructor can throw here, since the opt getters return defaults;
            // malformed text therefore gives false with no field changed.
            JSONObject jsonObject = new JSONObject(str);
            JSONObject line = jsonObject.optJSONObject("line");
            // An absent or non-object "line" leaves the current field as it was instead of
            // clearing it; the same holds for station and workTimeList.
            if (line != null) {
                this.line = readJsonLine(line);
            }

            JSONObject station = jsonObject.optJSONObject("station");
            if (station != null) {
                this.station = readJsonStation(station);
            }

            JSONArray workTimeList = jsonObject.optJSONArray("workTimeList");
            if (workTimeList != null) {
                this.workTimeList = readJsonWorkTimeList(workTimeList);
            }

            // Missing string keys read back as empty strings and a missing switchState as false,
            // so a null field that was written out comes back as "" rather than null.
            this.key = jsonObject.optString("key");
            this.type = jsonObject.optString("type");
            this.switchState = jsonObject.optBoolean("switchState");
            this.remindTime = jsonObject.optString("remindTime");
            this.remindCycle = jsonObject.optString("remindCycle");
            this.addTimesec = jsonObject.optString("addtimesec");

        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * 生成Line JSON对象
     * 
     * @param line
     */
    private JSONObject writeLineJson(Line line) {
        JSONObject jsonObject = null;

        if (line == null) {
            return jsonObject;
        }

        jsonObject = new JSONObject();
        try {
            // Null sub-fields are skipped, so a line with only uId set becomes an object holding
            // just "uid".
            if (line.name != null) {
                jsonObject.put("name", line.name);
            }

            if (line.uId != null) {
                jsonObject.put("uid", line.uId);
            }

            if (line.cityId != null) {
                jsonObject.put("cityId", line.cityId);
            }
        } catch (JSONException e) {

        }

        return jsonObject;
    }

    /**
     * 生成Station JSON对象
     * 
     * @param station
     */
    private JSONObject writeStationJson(Station station) {
        JSONObject jsonObject = null;

        if (station == null) {
            return jsonObject;
        }

        jsonObject = new JSONObject();
        try {
            if (station.name != null) {
                jsonObject.put("name", station.name);
            }

            if (station.uId != null) {
                jsonObject.put("uid", station.uId);
            }
        } catch (JSONException e) {

        }

        return jsonObject;
    }

    /**
     * 生成WorkTimeList JSON对象
     * 
     * @param workTimes
     */
    private JSONArray writeWorkTimeListJson(List<WorkTime> workTimes) {
        JSONArray jsonArray = null;

        // An empty list gives null, so writeJsonObj omits "workTimeList" entirely and a later read
        // leaves workTimeList as it was.
        if (workTimes == null || workTimes.isEmpty()) {
            return jsonArray;
        }

        jsonArray = new JSONArray();
        try {
            for (WorkTime workTime : workTimes) {
                JSONObject jsonObject = new JSONObject();

                // A null entry still adds an empty object, keeping list positions; it reads back
                // as a WorkTime with empty start and end.
                if (workTime != null) {
                    jsonObject.put("start", workTime.startTime);
                }

                if (workTime != null) {
                    jsonObject.put("end", workTime.endTime);
                }

                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {

        }

        return jsonArray;
    }

    /**
     * 读取JSON的Line
     * 
     * @param jsonObject
     */
    private Line readJsonLine(JSONObject jsonObject) {
        Line line = new Line();
        // Missing keys become empty strings, never null.
        line.name = jsonObject.optString("name");
        line.uId = jsonObject.optString("uid");
        line.cityId = jsonObject.optString("cityId");

        return line;
    }

    /**
     * 读取JSON的Station
     * 
     * @param jsonObject
     */
    private Station readJsonStation(JSONObject jsonObject) {
        Station station = new Station();
        station.name = jsonObject.optString("name");
        station.uId = jsonObject.optString("uid");

        return station;
    }

    /**
     * 读取JSON的WorkTimeList
     * 
     * @param jsonArray
     */
    private List<WorkTime> readJsonWorkTimeList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        List<WorkTime> workTimes = new ArrayList<WorkTime>();
        // Each array entry becomes one WorkTime, in the same order as the array.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);

            WorkTime workTime = new WorkTime();
            workTime.startTime = jsonObject.optString("start");
            workTime.endTime = jsonObject.optString("end");

            workTimes.add(workTime);
        }

        return workTimes;
    }
}
