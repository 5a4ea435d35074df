/*
 * Builds a route favourite for syncing, either from a route-plan result held in ResultCache or
 * from a sync JSON record, and writes it back to JSON. Each build method looks up the cached
 * protobuf message by key and fills new start and end FavNodes. It forms pathName from a mode
 * prefix plus the start and end wd texts and sets the pathType and type codes. It then stores the
 * Base64 of the serialized message under "pb_fav" in routeJsonData, and bHaveData tells whether
 * that last step succeeded. createFromJson and toJsonObject use the same extdata keys.
 */
package com.baidu.platform.comapi.favorite;

import com.baidu.entity.pb.Bus;
import com.baidu.entity.pb.Cars;
import com.baidu.entity.pb.WalkPlan;
import com.baidu.platform.comapi.basestruct.WpNode;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;
import com.baidu.platform.comapi.search.convert.ResultCache;
import com.baidu.platform.comapi.util.Base64;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路收藏同步数据对象
 */
public class FavSyncRoute extends FavSyncBean {

    /**
     * 由别的路线类型数据转换成公交收藏
     *
     * @param routeJson   路线的唯一标识
     * @param offset      公交方案序号
     * @param startType   起点类型
     * @param endType     终点类型
     * @param startName   起点名称
     * @param endName     终点名称
     * @param cur_cityID  当前城市ID
     * @param strFloorId  楼层ID
     */
    public void buildFavBusRouteFromRoute(String routeJson, int offset, int startType, int endType, String startName, String endName,
                                          int cur_cityID, String strFloorId) {
        // When the key has no cached item the method returns without touching any field. The
        // cached message must be a Bus, because it is cast without a check.
        ResultCache resultCache = ResultCache.getInstance();
        ResultCache.Item item = resultCache.get(routeJson);
        if (null != item) {
            Bus mBusPlan = (Bus) item.messageLite;
            startNode = new FavNode();
            endNode = new FavNode();
            pathName = "公交";

            // The caller's city wins; the plan's current city is used only when cur_cityID is 0.
            // For example, 0 with a plan city code of 5 gives cityId 5, while a caller value of 7
            // stays 7.
            int cityID = cur_cityID;
            if(cityID==0 && mBusPlan.hasCurrentCity()) {
                cityID = mBusPlan.getCurrentCity().getCode();
            }
            if (mBusPlan.hasOption()) {
                Bus.Option option = mBusPlan.getOption();
                // When the option is absent, planKind, the node contents and the pathName suffixes
                // are left unset, yet the codes and serialized data below are still written.
                this.planKind = option.getSy();
                if (option.hasStart()) {
                    Bus.Option.Start start = option.getStart();
                    startNode.pt = PBConvertUtil.decryptPointFromArray(start.getSptList());
                    startNode.name = startName;
                    startNode.uId = start.getUid();
                    startNode.type = 1;
                    startNode.floor = strFloorId;
                    // pathName grows by appending wd texts, so start wd A and end wd B give 公交AB.
                    pathName += start.getWd();
                }

                if (option.hasEnd()) {
                    Bus.Option.End end = option.getEnd();
                    endNode.pt = PBConvertUtil.decryptPointFromArray(end.getSptList());
                    endNode.name = endName;
                    endNode.uId = end.getUid();
                    endNode.type = 1;
                    endNode.floor = strFloorId;
                    pathName += end.getWd();
                }
            }
            // Bus favourites use pathType 1 and type 21; offset, the plan index within the result,
            // is kept as busId.
            this.pathType = 1;
            this.type = 21;
            this.cityId = cityID;
            this.busId = offset;
            try {
                JSONObject jsonObject = new JSONObject();
                // On JSONException bHaveData becomes false while routeJsonData keeps whatever
                // value it held before.
                jsonObject.put("pb_fav", Base64.encode(mBusPlan.toByteArray()));
                this.bHaveData = true;
                this.routeJsonData = jsonObject.toString();
            } catch (JSONException e) {
                this.bHaveData = false;
            }
        }
    }

    /**
     * 由别的路线类型数据转换成驾车收藏
     *
     * @param routeJson   路线的唯一标识
     * @param startType   起点类型
     * @param endType     终点类型
     * @param startName   起点名称
     * @param endName     终点名称
     * @param cur_cityID  当前城市ID
     * @param strFloorId  楼层ID
     */
    public void buildFavCarRouteFromRoute(String routeJson, int startType, int endType, String startName, String endName,
                                          int cur_cityID, String strFloorId) {
        ResultCache resultCache = ResultCache.getInstance();
        ResultCache.Item item = resultCache.get(routeJson);
        if (null != item) {
            // Unlike the other builders this one checks the message type, so a non-Cars item
            // leaves the object unchanged.
            if (item.messageLite instanceof Cars) {
                Cars carsResult = (Cars) item.messageLite;
                startNode = new FavNode();
                endNode = new FavNode();
                pathName = "驾车";

                // All codes and the serialized data are written only inside this option branch. A
                // Cars result without an option therefore sets just the two empty nodes and the
                // bare 驾车 prefix.
                if (carsResult.hasOption()) {
                    Cars.Option option = carsResult.getOption();
                    this.planKind = 0; // 驾车没有策略，预先给个0
                    userPrefer = option.getPrefer();
                    if (option.hasStart()) {
                        Cars.Option.Start start = option.getStart();
                        startNode.pt = PBConvertUtil.decryptPointFromArray(start.getSptList());
                        startNode.name = startName;
                        startNode.type = 1;
                        startNode.floor = strFloorId;
                        // Both car nodes take cur_cityID as their cityId, and so does the route
                        // itself below, with no fallback to the result's own city.
                        startNode.cityId = cur_cityID;
                        pathName += start.getWd();
                    }

                    // 取最后一个终点
                    if (option.getEndCount() > 0) {
                        // With three destinations, for example, index 2 is read and becomes
                        // endNode.
                        Cars.Option.End end = option.getEnd(option.getEndCount() - 1);
                        endNode.pt = PBConvertUtil.decryptPointFromArray(end.getSptList());
                        endNode.name = endName;
                        endNode.type = 1;
                        endNode.floor = strFloorId;
                        endNode.cityId = cur_cityID;
                        pathName += end.getWd();
                    }
                    this.pathType = 0;
                    this.type = 20;
                    this.cityId = cur_cityID;
                    try {
                        JSONObject pb_fav = new JSONObject();
                        pb_fav.put("pb_fav", Base64.encode(carsResult.toByteArray()));
                        this.bHaveData = true;
                        this.routeJsonData = pb_fav.toString();
                    } catch (Exception e) {
                        this.bHaveData = false;
                    }
                }
            }
        }
    }

    /**
     * 由别的路线类型数据转换成步行收藏
     *
     * @param routeJson   路线的唯一标识
     * @param startType   起点类型
     * @param endType     终点类型
     * @param startName   起点名称
     * @param endName     终点名称
     * @param strFloorId  楼层ID
     */
    public void buildFavFootRouteFromRoute(String routeJson, int startType, int endType, String startName, String endName,
                                           String strFloorId) {

        ResultCache resultCache = ResultCache.getInstance();
        ResultCache.Item item = resultCache.get(routeJson);
        if (null != item) {
            WalkPlan walkResult = (WalkPlan) item.messageLite;
            startNode = new FavNode();
            endNode = new FavNode();
            pathName = "步行";

            // Walking ignores any caller city: the route's cityId comes only from the plan's
            // current city, otherwise 0.
            int cityID = 0;
            if(walkResult.hasCurrentCity()) {
                cityID = walkResult.getCurrentCity().getCode();
            }
            if (walkResult.hasOption()) {
                WalkPlan.Option option = walkResult.getOption();
                this.planKind = option.getSy();
                if (option.hasStart()) {
                    WalkPlan.Option.Start start = option.getStart();
                    startNode.pt = PBConvertUtil.decryptPointFromArray(start.getSptList());
                    startNode.name = startName;
                    startNode.uId = start.getUid();
                    startNode.type = 1;
                    // Floor and building come from the plan itself here, whereas the bike builder
                    // takes floors from strFloorId.
                    startNode.floor = start.getFloor();
                    startNode.buildingId = start.getBuilding();
                    if (option.hasStartCity()) {
                        WalkPlan.Option.StartCity endCity = option.getStartCity();
                        startNode.cityId = endCity.getCode();
                    }
                    pathName += start.getWd();
                }

                if (option.getEndCount() > 0) {
                    WalkPlan.Option.End end = option.getEnd(option.getEndCount() - 1);
                    endNode.pt = PBConvertUtil.decryptPointFromArray(end.getSptList());
                    endNode.name = endName;
                    endNode.uId = end.getUid();
                    endNode.type = 1;
                    endNode.floor = end.getFloor();
                    endNode.buildingId = end.getBuilding();
                    // The end node's city comes from the last EndCity, matching the choice of the
                    // last end point.
                    if (option.getEndCityCount() > 0) {
                        endNode.cityId = option.getEndCity(option.getEndCityCount() - 1).getCode();
                    }
                    pathName += end.getWd();
                }
            }
            // Walking favourites use pathType 2 and type 22, with busId reset to 0.
            this.pathType = 2;
            this.type = 22;
            this.cityId = cityID;
            this.busId = 0;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pb_fav", Base64.encode(walkResult.toByteArray()));
                this.routeJsonData = jsonObject.toString();
                this.bHaveData = true;
            } catch (JSONException e) {
                this.bHaveData = false;
            }
        }
    }

    /**
     * 由别的路线类型数据转换成骑行收藏
     *
     * @param routeJson   路线的唯一标识
     * @param startType   起点类型
     * @param endType     终点类型
     * @param startName   起点名称
     * @param endName     终点名称
     * @param strFloorId  楼层ID
     */
    public void buildFavBikeRouteFromRoute(String routeJson, int startType, int endType, String startName, String endName,
                                           String strFloorId) {
        ResultCache resultCache = ResultCache.getInstance();
        ResultCache.Item item = resultCache.get(routeJson);
        if (null != item) {
            // Cycling plans are also read as WalkPlan messages; the cast assumes the cached item
            // holds one.
            WalkPlan bikePlan = (WalkPlan) item.messageLite;
            startNode = new FavNode();
            endNode = new FavNode();
            pathName = "骑行";

            int cityID = 0;
            if(bikePlan.hasCurrentCity()) {
                cityID = bikePlan.getCurrentCity().getCode();
            }
            if (bikePlan.hasOption()) {
                WalkPlan.Option option = bikePlan.getOption();
                this.planKind = option.getSy();
                if (option.hasStart()) {
                    WalkPlan.Option.Start start = option.getStart();
                    startNode.pt = PBConvertUtil.decryptPointFromArray(start.getSptList());
                    startNode.name = startName;
                    startNode.uId = start.getUid();
                    startNode.type = 1;
                    // Both cycling nodes take their floor from strFloorId rather than from the
                    // plan.
                    startNode.floor = strFloorId;
                    if (option.hasStartCity()) {
                        WalkPlan.Option.StartCity endCity = option.getStartCity();
                        startNode.cityId = endCity.getCode();
                    }
                    pathName += start.getWd();
                }

                if (option.getEndCount() > 0) {
                    WalkPlan.Option.End end = option.getEnd(option.getEndCount() - 1);
                    endNode.pt = PBConvertUtil.decryptPointFromArray(end.getSptList());
                    endNode.name = endName;
                    endNode.uId = end.getUid();
                    endNode.type = 1;
                    endNode.floor = strFloorId;
                    if (option.getEndCityCount() > 0) {
                        endNode.cityId = option.getEndCity(option.getEndCityCount() - 1).getCode();
                    }
                    pathName += end.getWd();
                }
            }
            // Cycling favourites use pathType 3 and type 23, with busId reset to 0.
            this.pathType = 3;
            this.type = 23;
            this.cityId = cityID;
            this.busId = 0;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pb_fav", Base64.encode(bikePlan.toByteArray()));
                this.routeJsonData = jsonObject.toString();
                this.bHaveData = true;
            } catch (JSONException e) {
                this.bHaveData = false;
            }
        }
    }

    /**
     * 起点
     */
    public FavNode startNode;
    /**
     * 终点
     */
    public FavNode endNode;
    public ArrayList<WpNode> wpnodes;
    /**
     * 路线的名字
     */
    public String pathName;
    /**
     * 公交路线中的一个item的id
     */
    public int nId;
    /**
     * 路线PB数据的JSON字符串
     */
    public String routeJsonData;
    /**
     * 是否有数据
     */
    public boolean bHaveData;
    /**
     * 驾车偏好
     */
    public int userPrefer;
    /**
     * 策略
     */
    public int planKind;
    /**
     * 路线对应的城市ID
     */
    public int cityId;
    public int busType;
    /**
     * 当前是第几个公交线路
     */
    public int busId;
    /**
     * 数据的版本号
     */
    public int dataVersion;
    /**
     * 添加时间s
     */
    public String addTimesec;
    /**
     * 同步action
     */
    public int actionType;

    /**
     * 通过JSON字符串构建路线对象
     *
     * @param json 待解析的JSON字符串
     * @return 解析得到的路线对象
     */
    public static FavSyncRoute createFromJson(String json) {
        // Failures are caught and printed, so a partly filled model is returned rather than null.
        FavSyncRoute model = new FavSyncRoute();
        try {
            // The input wraps the record: the outer object's "data" value is itself a JSON string
            // that is parsed a second time.
            JSONObject hasdata = new JSONObject(json);
            String data = hasdata.getString("data");
            JSONObject dataJsonObject = new JSONObject(data);
            if (null != dataJsonObject) {
                model.type = dataJsonObject.optInt("type");
                model.sourceid = dataJsonObject.optString("sourceid");
                model.plateform = dataJsonObject.optInt("plateform");
                model.fromapp = dataJsonObject.optString("fromapp");
                // ctime and mtime arrive as strings. If one is missing, the empty string makes
                // Long.valueOf throw, and everything after it, including all of extdata, stays
                // unset. The type, sourceid, plateform and fromapp values read before it are kept.
                model.mCtime = Long.valueOf(dataJsonObject.optString("ctime"));
                model.mMtime = Long.valueOf(dataJsonObject.optString("mtime"));
                JSONObject extdata = dataJsonObject.optJSONObject("extdata");
                if (extdata != null) {
                    JSONObject sfavnode = extdata.optJSONObject("sfavnode");
                    JSONObject efavnode = extdata.optJSONObject("efavnode");
                    // FavNode.getFavNode converts each endpoint object; these extdata keys mirror
                    // those written by toJsonObject.
                    model.startNode = FavNode.getFavNode(sfavnode);
                    model.endNode = FavNode.getFavNode(efavnode);
                    model.pathName = extdata.optString("pathname");
                    model.pathType = extdata.optInt("pathtype");
                    model.planKind = extdata.optInt("plankind");
                    model.cityId = extdata.optInt("curcityid");
                    model.busId = extdata.optInt("busidx");
                    model.dataVersion = extdata.optInt("dataversion");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 把数据转换成JSONObject
     *
     * @return 数据转换成JSONObject
     */
    public JSONObject toJsonObject() {
        // Produces the record without the outer "data" wrapper that createFromJson unpacks. Times
        // are written as strings so that createFromJson's Long.valueOf parsing reads them back.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("sourceid", sourceid);
            jsonObject.put("plateform", plateform);
            jsonObject.put("fromapp", fromapp);
            jsonObject.put("ctime", "" + mCtime);
            jsonObject.put("mtime", "" + mMtime);
            JSONObject extdata = new JSONObject();
            if (null != extdata) {
                // Nodes go through FavNode.createJsonByFavNode; routeJsonData and userPrefer are
                // not part of extdata.
                JSONObject sfavnode = FavNode.createJsonByFavNode(startNode);
                JSONObject efavnode = FavNode.createJsonByFavNode(endNode);
                extdata.put("sfavnode", sfavnode);
                extdata.put("efavnode", efavnode);
                extdata.put("pathname", pathName);
                extdata.put("pathtype", pathType);
                extdata.put("plankind", planKind);
                extdata.put("curcityid", cityId);
                extdata.put("busidx", busId);
                extdata.put("dataversion", dataVersion);
            }
            jsonObject.put("extdata", extdata);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * 获取nId
     *
     * @return nId
     */
    public int getNID() {

        return nId;
    }

    /**
     * 获取路线的ACTION
     *
     * @return Action值
     */
    @Override
    public int getActionType() {
        return actionType;
    }

    /**
     * 获取路线的版本号
     *
     * @return Version值
     */
    public int getVersion() {
        return dataVersion;

    }

    /**
     * 路线是否有效：起点和终点都存在，且各自的坐标不全为0
     * 
     * @return 路线是否有效
     */
    public boolean isValidRoute() {
        // A point at exactly (0,0) counts as missing, but a single non-zero axis is enough to
        // pass: (0, 5) is valid while (0, 0) returns false.
        if (startNode == null || startNode.pt == null || (startNode.pt.getIntX() == 0 && startNode.pt.getIntY() == 0)) {
            return false;
        }

        if (null == endNode || null == endNode.pt || (endNode.pt.getIntX() == 0 && endNode.pt.getIntY() == 0)) {
            return false;
        }
        return true;
    }
}
