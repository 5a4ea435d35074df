/*
 * Turns a voice-assistant JSON response into one shared, mutable VoiceResult whose public fields
 * callers read directly. getInstance lazily creates the single object. createFromJSON first calls
 * reset to restore defaults, then copies into that object the top-level keys, the first element of
 * results with its object block, and the task block, building lists for through nodes, voice
 * packages, contacts, POI phone entries and roads. Every parse overwrites the previous one in
 * place, so a caller that kept a reference sees later parses as well. The nested classes hold the
 * parsed list entries.
 */
package com.baidu.mapframework.voice.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceResult extends BaseResult implements Serializable {
    /**
     * Created lazily by getInstance and reassigned in createFromJSON; every caller of getInstance
     * gets this same object.
     */
    private static VoiceResult instance = null;

    public String rawText; // 原始问句
    public String parsedText; // 语音修改后的文本
    public String speechid; // 语音id
    public String entrySource;
    /**
     * After reset this is lbs_none. A parse that finds a first result entry without a domain key
     * sets it to an empty string, so lbs_none remains only when results or its first element is
     * absent.
     */
    public String domain; // domain
    public int isMultiple; // 是否有多轮数据
    public int haslocation;
    public String intent; // intent
    public String lng; // 经度
    public String lat; // 纬度
    public String title; // 识别结果标题
    public String tips; // 文本
    public String answer;
    public String ttsTips; // 播报文本
    public String ttsHtmlTips;
    public String particleIcon;
    public String particleIconURL;
    public String particleOpenUrl;
    public String content;
    public int tripNum;
    public String tripMultiReason;
    public String tag; // 语音tag
    public String centre; // 行政区域
    public String centreCands; // 行政区域
    public String keywords; // 关键词搜索
    public String mode; // 公交驾车步行模式
    public String origin; // 起点
    public String originCands; // 起点
    public String destination; // 终点
    public String destinationCands; // 终点
    public String focus;
    public String tactics;
    public String region; // 搜索范围
    public String subway; // 轨道名称
    public String busline; // 公交线路名称
    public String passPoi; //途径点
    public String order;
    public String confirm;
    public int prefer;
    public String server;
    public String info;
    public String tplData; // 结果数据（通用tpl类使用）
    public String resultsJson; //results 内内容
    /**
     * createFromJSON never writes error, subError or errorDesc; reset sets them to 0, 0 and an
     * empty string.
     */
    public int error; // 错误号
    public int subError;            //二级错误号
    public String errorDesc;// 错误描述

    public int needConfirm;
    public String mapContext; // 地图状态所需数据
    public String selectLastIntent;  // 保存上一轮操作
    public String startList;
    public String endList;
    public String routeSelect;
    public String confirmTag; // 确认或取消标识
    public int number;
    public String action;
    public int volPercentage;
    public int brightPercentage;
    /**
     * Zero is a real first item, so -1 is the "nothing selected" value. Both reset and the
     * parser's optInt default restore -1 when the key is absent.
     */
    public int index = -1; // 返回的列表中选中的item序号

    public String pgName;
    public String searchResult;
    public long pgID;
    public String pgType;
    public String openUrl;
    public String category;
    public String target;
    public String baseParams;
    /**
     * Built independently from the call_book name and pinyin_list arrays; their lengths are not
     * checked against each other, so position i in one need not have a partner in the other.
     */
    public List<String> nameList;
    public List<String> pinyinsList;
    public List<PublicContact> publicList;
    public List<PoiResult2> poiResultList;
    public ArrayList<String> list;

    public PackageInfo2 packageInfo;
    public List<PackageInfo2> packageInfoList;
    public String poiUid;

    public String uid;
    public String searchType;
    public String leftBottomX;
    public String leftBottomY;
    public String rightTopX;
    public String rightTopY;
    public String trafficDataset;
    public String poiName;
    public String filter;
    public String poiType; //POI类型
    public String voiceTag;

    public String taskResult; //任务结果
    public String taskType; //任务类型
    /**
     * Raw through_node array from the latest parse that had a result entry. reset does not clear
     * it.
     */
    private JSONArray throughNodeArray;
    /**
     * Created once and only ever cleared, never replaced, so a reference a caller holds stays the
     * live list that the next parse refills.
     */
    public ArrayList<Object> throughNodeList = new ArrayList<Object>();
    /**
     * Stays null, not empty, when the response has no go_road or avoid_road array or has an empty
     * one.
     */
    public List<String> goRoads; //导航时用户要求的途经道路
    public List<String> avoidRoads; //导航时用户要求的规避道路

    /**
     * Private, so objects are obtained through getInstance.
     */
    private VoiceResult() {
    }

    /**
     * Creates the shared object on the first call and returns that same object on every later
     * call.
     */
    public static VoiceResult getInstance() {
        if (instance == null) {
            instance = new VoiceResult();
        }
        return instance;
    }

    /**
     * For null input it returns null without touching the shared object, so the previous parse
     * stays readable. Otherwise it resets and refills the shared object and returns it, including
     * when an exception stops parsing partway.
     */
    public VoiceResult createFromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        // Scalar fields are written through instance, while reset and the list fields act on the
        // receiver. Both are the same object when this is called as
        // getInstance().createFromJSON(jo).
        instance = VoiceResult.getInstance();
        // Clears earlier values first, so keys missing from this response read as defaults instead
        // of the last response's values. Fields that reset does not cover, such as prefer, poiUid,
        // filter or voiceTag, are overwritten only when a first result entry exists.
        reset();
        try {
            instance.rawText = jo.optString("raw_text");
            instance.parsedText = jo.optString("parsed_text");
            instance.speechid = jo.optString("speechid");
            instance.entrySource = jo.optString("entry_source");

            // Only element 0 of results is read; any further entries are ignored.
            JSONArray rjar = jo.optJSONArray("results");
            if (rjar != null) {
                JSONObject sData = rjar.optJSONObject(0);
                if (sData != null) {
                    instance.domain = sData.optString("domain");
                    instance.isMultiple = sData.optInt("is_multiple");
                    instance.intent = sData.optString("intent");
                    instance.pgName = sData.optString("pgname");
                    // optInt reads pgid as an int, which is then widened into the long field.
                    instance.pgID = sData.optInt("pgid");
                    instance.pgType = sData.optString("pgtype");
                    instance.searchResult = sData.optString("search_result");
                    JSONObject objOb = sData.optJSONObject("object");
                    // A missing object block becomes an empty object, so all the reads below still
                    // run. They yield empty strings, zeros or the given defaults; for example,
                    // index becomes -1 and tripNum becomes 0.
                    if (objOb == null) {
                        objOb = new JSONObject();
                    }
                    instance.tips = objOb.optString("tips");
                    instance.answer = objOb.optString("answer");
                    instance.ttsTips = objOb.optString("tts_tips");
                    instance.particleIcon = objOb.optString("partial_icon");
                    instance.particleIconURL = objOb.optString("partial_icon_url");
                    // open_url is read again into openUrl further down, so both fields carry the
                    // same text.
                    instance.particleOpenUrl = objOb.optString("open_url");
                    instance.ttsHtmlTips = objOb.optString("tts_html_tips");
                    instance.confirmTag = objOb.optString("confirm_tag");
                    instance.number = objOb.optInt("number");
                    instance.needConfirm = objOb.optInt("need_confirm");
                    instance.content = objOb.optString("content", "");
                    instance.tripMultiReason = objOb.optString("reason", "");
                    instance.tripNum = objOb.optInt("num", 0);
                    instance.origin = objOb.optString("origin");
                    instance.originCands = objOb.optString("origin_cands");
                    instance.destination = objOb.optString("destination");
                    instance.destinationCands = objOb.optString("destination_cands");
                    instance.prefer = objOb.optInt("prefer");
                    instance.throughNodeArray = objOb.optJSONArray("through_node");
                    // reset() also clears throughNodeList. Clearing it here as well stops nodes
                    // from the previous response from piling up.
                    throughNodeList.clear();
                    // getJSONObject throws for an element that is not an object. That ends the
                    // whole parse in the catch at the end, leaving later fields at their reset
                    // values and keeping any nodes already added.
                    if(instance.throughNodeArray != null && instance.throughNodeArray.length() > 0){
                        for(int i = 0 ; i< instance.throughNodeArray.length();i++){
                            JSONObject throughNodeJson = instance.throughNodeArray.getJSONObject(i);
                            String searchMode = throughNodeJson.optString("search_mode");
                            String keywords = throughNodeJson.optString("keywords");
                            // The ThroughNode constructor takes searchMode first, the reverse of
                            // its field declaration order.
                            throughNodeList.add(new ThroughNode(searchMode, keywords));
                        }
                    }
                    instance.mode = objOb.optString("mode");
                    instance.haslocation = objOb.optInt("haslocation");
                    instance.lng = objOb.optString("lng");
                    instance.lat = objOb.optString("lat");
                    instance.title = objOb.optString("title");
                    instance.focus = objOb.optString("focus");
                    instance.centre = objOb.optString("centre");
                    instance.centreCands = objOb.optString("centre_cands");
                    instance.keywords = objOb.optString("keywords");
                    instance.order = objOb.optString("order");
                    instance.confirm = objOb.optString("confirm");

                    // 语音包信息
                    JSONObject package_info = objOb.optJSONObject("package_info");
                    // When package_info is absent, packageInfo keeps the null set by reset.
                    if(package_info != null){
                        instance.packageInfo = parsePackageInfo(package_info);
                    }
                    JSONArray package_listJson = objOb.optJSONArray("package_list");
                    // An empty package_list leaves packageInfoList null rather than an empty list;
                    // each parse builds a new list.
                    if(package_listJson != null && package_listJson.length()>0){
                        instance.packageInfoList = new ArrayList<PackageInfo2>();
                        for(int i=0; i<package_listJson.length();i++){
                            PackageInfo2 packageInfo = parsePackageInfo(package_listJson.getJSONObject(i));
                            instance.packageInfoList.add(packageInfo);
                        }
                    }

                    instance.poiUid = objOb.optString("poi_uid");
                    instance.server = objOb.optString("server");
                    instance.info = objOb.optString("info");

                    instance.tplData = objOb.optString("tpl_data");
                    instance.subway = objOb.optString("subway");
                    instance.busline = objOb.optString("busline");
                    instance.tactics = objOb.optString("tactics");

                    instance.action = objOb.optString("action");
                    // Volume comes from volpercentage, while brightness below comes from the plain
                    // percentage key.
                    instance.volPercentage = objOb.optInt("volpercentage");
                    instance.brightPercentage = objOb.optInt("percentage");
                    instance.index = objOb.optInt("index", -1);
                    instance.searchType = objOb.optString("search_type");
                    instance.uid = objOb.optString("uid");
                    instance.poiName = objOb.optString("poi_name");
                    instance.filter = objOb.optString("filter");
                    instance.poiType = objOb.optString("poi_type");
                    instance.voiceTag = objOb.optString("voice_tag");

                    // 通讯录数据
                    JSONObject call_book = objOb.optJSONObject("call_book");
                    if (call_book != null) {
                        JSONArray jsonArray_name = call_book.optJSONArray("name");
                        if (jsonArray_name != null && jsonArray_name.length() > 0) {
                            // A fresh list on each parse; an absent or empty array leaves the null
                            // set by reset.
                            nameList = new ArrayList<String>();
                            for (int i = 0; i < jsonArray_name.length(); i++) {
                                nameList.add(jsonArray_name.getString(i));
                            }
                        }
                        JSONArray pinyin_list = call_book.optJSONArray("pinyin_list");
                        if (pinyin_list != null && pinyin_list.length() > 0) {
                            pinyinsList = new ArrayList<String>();
                            for (int i = 0; i < pinyin_list.length(); i++) {
                                pinyinsList.add(pinyin_list.getString(i));
                            }
                        }
                    }
                    // 公共电话数据
                    JSONObject call_public = objOb.optJSONObject("call_public");
                    if (call_public != null) {
                        JSONArray publicArray = call_public.optJSONArray("list");
                        if (publicArray != null && publicArray.length() > 0) {
                            // Each PublicContact stores number and name in its own fields. The uid
                            // and tels it inherits from PoiResult2 stay null.
                            publicList = new ArrayList<VoiceResult.PublicContact>();
                            for (int i = 0; i < publicArray.length(); i++) {
                                PublicContact publicContact = new PublicContact();
                                JSONObject jo_publicArray = publicArray.getJSONObject(i);
                                publicContact.setNumber(jo_publicArray.optString("number"));
                                publicContact.setName(jo_publicArray.optString("name"));
                                publicList.add(publicContact);
                            }
                        }
                    }

                    // POI电话数据
                    JSONObject call_poi = objOb.optJSONObject("call_poi");
                    if (call_poi != null) {
                        JSONObject poi_result = call_poi.optJSONObject("poi_result");
                        // A call_poi without poi_result is treated the same as one with no
                        // contents, leaving poiResultList null.
                        JSONArray contents = poi_result != null ? poi_result.optJSONArray("contents") : null;
                        if (contents != null && contents.length() > 0) {
                            poiResultList = new ArrayList<PoiResult2>();
                            for (int i = 0; i < contents.length(); i++) {
                                PoiResult2 poiResult2 = new PoiResult2();
                                JSONObject jo_contents = contents.getJSONObject(i);
                                JSONArray jsonArray_tel = jo_contents.optJSONArray("tel");
                                // tels is always a list, empty when tel is missing, so getTels
                                // never returns null for entries built here.
                                List<String> tels = new ArrayList<String>();
                                for (int k = 0; jsonArray_tel != null && k < jsonArray_tel.length(); k++) {
                                    tels.add(jsonArray_tel.getString(k));
                                }
                                poiResult2.setTels(tels);
                                poiResult2.setName(jo_contents.optString("name"));
                                poiResult2.setUid(jo_contents.optString("uid"));
                                poiResultList.add(poiResult2);
                            }
                        }
                    }

                    JSONArray jsonArray = objOb.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Like the other arrays, an absent or empty list key leaves list null, as
                        // set by reset.
                        list = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getString(i));
                        }
                    }

                    instance.leftBottomX = objOb.optString("left_bottom_x");
                    instance.leftBottomY = objOb.optString("left_bottom_y");
                    instance.rightTopX = objOb.optString("right_top_x");
                    instance.rightTopY = objOb.optString("right_top_y");
                    instance.trafficDataset = objOb.optString("traffic_dataset");

                    JSONArray goRoadJSONArray = objOb.optJSONArray("go_road");
                    if (goRoadJSONArray != null && goRoadJSONArray.length() > 0) {
                        goRoads = new ArrayList<String>();
                        for (int i = 0; i < goRoadJSONArray.length(); i++) {
                            // optString turns each element into text, so a number in go_road
                            // arrives as its string form.
                            goRoads.add(goRoadJSONArray.optString(i));
                        }
                    }
                    JSONArray avoidRoadJSONArray = objOb.optJSONArray("avoid_road");
                    if (avoidRoadJSONArray != null && avoidRoadJSONArray.length() > 0) {
                        avoidRoads = new ArrayList<String>();
                        for (int i = 0; i < avoidRoadJSONArray.length(); i++) {
                            avoidRoads.add(avoidRoadJSONArray.optString(i));
                        }
                    }

                    // map_context is kept here as raw text. Below, when it is a JSON object, it is
                    // also split into last intent, start, end and route selection; a plain string
                    // value fills only mapContext.
                    instance.mapContext = objOb.optString("map_context");
                    instance.openUrl = objOb.optString("open_url");
                    JSONObject mapContextJson = objOb.optJSONObject("map_context");
                    JSONObject sdkParamJson = objOb.optJSONObject("andr_base_param");
                    // Without andr_base_param, category, target and baseParams keep the empty
                    // strings set by reset.
                    if(sdkParamJson != null) {
                        instance.category = sdkParamJson.optString("category");
                        instance.target = sdkParamJson.optString("target");
                        instance.baseParams = sdkParamJson.optString("base_params");
                    }

                    if(mapContextJson != null){
                        instance.selectLastIntent = mapContextJson.optString("last_intent");
                        instance.startList = mapContextJson.optString("start");
                        instance.endList = mapContextJson.optString("end");
                        instance.routeSelect = mapContextJson.optString("route_select");
                    }
                }
            }
            //通用语音任务
            JSONObject taskJson = jo.optJSONObject("task");
            // The task block is read from the top level of the response, so it is filled even when
            // results is missing.
            if(taskJson != null) {
                instance.taskType = taskJson.optString("task_type");
                instance.taskResult = taskJson.optString("task_result");
            }

        } catch (Exception e) {
        }
        // The shared object is returned even when the catch above ended parsing early. Fields
        // after the failing step keep their reset values.
        return instance;
    }

    /**
     * Missing keys give an empty id, an empty name and a size of 0.
     */
    private PackageInfo2 parsePackageInfo(JSONObject info) {
        return new PackageInfo2(info.optString("package_id"), info.optString("package_name"), info.optInt("package_size"));
    }

    /**
     * Restores defaults for the parsed fields: empty strings, zeros, index -1, domain lbs_none and
     * null lists. throughNodeList is emptied in place rather than replaced, so outside references
     * to it stay valid.
     */
    public void reset() {
        rawText = "";
        parsedText = "";
        speechid = "";
        // The only string given a non-empty default; it survives only when no first result entry
        // is found.
        domain = "lbs_none";
        isMultiple = 0;
        haslocation = 0;
        intent = "";
        lng = "";
        lat = "";
        title = "";
        tips = "";
        answer = "";
        ttsTips = "";
        ttsHtmlTips = "";
        content = "";
        tripNum = 0;
        tripMultiReason = "";
        tag = "";
        centre = "";
        centreCands = "";
        keywords = "";
        mode = "";
        origin = "";
        originCands = "";
        destination = "";
        destinationCands = "";
        focus = "";
        tactics = "";
        region = "";
        subway = "";
        busline = "";
        passPoi = "";
        order = "";
        server = "";
        info = "";
        tplData = "";
        resultsJson = "";
        error = 0;
        subError = 0;
        errorDesc = "";

        mapContext = "";
        selectLastIntent = "";
        startList = "";
        endList = "";
        routeSelect = "";
        confirmTag = "";
        number = 0;
        action = "";
        volPercentage = 0;
        brightPercentage = 0;
        index = -1;
        pgName = "";
        pgType = "";
        pgID = 0;
        openUrl = "";
        category = "";
        target = "";
        baseParams = "";
        list = null;

        uid = "";
        searchType = "";
        leftBottomX = "";
        leftBottomY = "";
        rightTopX = "";
        rightTopY = "";
        poiName = "";
        searchResult = "";
        taskResult = "";
        taskType = "";
        needConfirm = 0;
        goRoads = null;
        avoidRoads = null;
        nameList = null;
        pinyinsList = null;
        publicList = null;
        poiResultList = null;
        packageInfo = null;
        packageInfoList = null;
        throughNodeList.clear();
    }

    /**
     * Non-static inner class, so each node holds a reference to its enclosing VoiceResult. A node
     * pairs the keywords of one through_node element with its search_mode.
     */
    public class ThroughNode{
        public String keywords;
        public String searchMode;
        public ThroughNode(String searchMode, String keywords) {
            this.keywords = keywords;
            this.searchMode = searchMode;
        }
    }

    /**
     * Extends PoiResult2 and overrides getName and setName to use its own private name field, so
     * the inherited name stays null. It also adds the phone number read from call_public.
     */
    public class PublicContact extends PoiResult2 {
        private String number;
        private String name;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * One POI phone entry from call_poi contents: name, uid and its phone list, all filled through
     * the setters.
     */
    public class PoiResult2 {
        private String name;
        private String uid;
        private List<String> tels;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public List<String> getTels() {
            return tels;
        }

        public void setTels(List<String> tels) {
            this.tels = tels;
        }

    }


    /**
     * Builds a one-line debug dump of most fields. Lists print through their own toString, or as
     * null. entrySource, throughNodeList, goRoads, avoidRoads and the package fields are not
     * included.
     */
    @Override
    public String toString() {
        return "VoiceResult{" +
                "rawText='" + rawText + '\'' +
                ", parsedText='" + parsedText + '\'' +
                ", speechid='" + speechid + '\'' +
                ", domain='" + domain + '\'' +
                ", isMultiple=" + isMultiple +
                ", haslocation=" + haslocation +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", title='" + title + '\'' +
                ", intent='" + intent + '\'' +
                ", tips='" + tips + '\'' +
                ", ttsTips='" + ttsTips + '\'' +
                ", ttsHtmlTips='" + ttsHtmlTips + '\'' +
                ", content='" + content + '\'' +
                ", tripNum='" + tripNum + '\'' +
                ", tripMultiReason='" + tripMultiReason + '\'' +
                ", tag='" + tag + '\'' +
                ", centre='" + centre + '\'' +
                ", centreCands='" + centreCands + '\'' +
                ", keywords='" + keywords + '\'' +
                ", mode='" + mode + '\'' +
                ", origin='" + origin + '\'' +
                ", originCands='" + originCands + '\'' +
                ", destination='" + destination + '\'' +
                ", destinationCands='" + destinationCands + '\'' +
                ", focus='" + focus + '\'' +
                ", tactics='" + tactics + '\'' +
                ", region='" + region + '\'' +
                ", subway='" + subway + '\'' +
                ", busline='" + busline + '\'' +
                ", passPoi='" + passPoi + '\'' +
                ", order='" + order + '\'' +
                ", server='" + server + '\'' +
                ", info='" + info + '\'' +
                ", tplDate='" + tplData + '\'' +
                ", answer='" + answer + '\'' +
                ", resultsJson='" + resultsJson + '\'' +
                ", error='" + error + '\'' +
                ", subError='" + subError + '\'' +
                ", errorDesc='" + errorDesc + '\'' +
                ", mapContext='" + mapContext + '\'' +
                ", selectLastIntent='" + selectLastIntent + '\'' +
                ", startList='" + startList + '\'' +
                ", endList='" + endList + '\'' +
                ", routeSelect='" + routeSelect + '\'' +
                ", confirmTag='" + confirmTag + '\'' +
                ", number='" + number + '\'' +
                ", action='" + action + '\'' +
                ", volPercentage='" + volPercentage + '\'' +
                ", brightPercentage='" + brightPercentage + '\'' +
                ", index='" + index + '\'' +
                ", pgName='" + pgName + '\'' +
                ", searchResult='" + searchResult + '\'' +
                ", pgID='" + pgID + '\'' +
                ", pgType='" + pgType + '\'' +
                ", openUrl='" + openUrl + '\'' +
                ", category='" + category + '\'' +
                ", target=" + target + '\'' +
                ", baseParams=" + baseParams + '\'' +
                ", uid='" + uid + '\'' +
                ", poiName='" + poiName + '\'' +
                ", searchType='" + searchType + '\'' +
                ", list='" + list + '\'' +
                ", leftBottomX='" + leftBottomX + '\'' +
                ", leftBottomY='" + leftBottomY + '\'' +
                ", rightTopX='" + rightTopX + '\'' +
                ", rightTopY='" + rightTopY + '\'' +
                ", nameList='" + nameList + '\'' +
                ", pinyinsList='" + pinyinsList + '\'' +
                ", publicList='" + publicList + '\'' +
                ", poiResultList='" + poiResultList + '\'' +
                ", taskType='" + taskType + '\'' +
                ", taskResult='" + taskResult + '\'' +
                '}';
    }

    /**
     * Non-static inner class holding the id, name and size of one voice package. Instances are
     * built by parsePackageInfo from package_info or from package_list entries.
     */
    public class PackageInfo2{
        public String packageId;
        public String packageName;
        public int packageSize;

        public PackageInfo2(String packageId, String packageName, int packageSize) {
            this.packageId = packageId;
            this.packageName = packageName;
            this.packageSize = packageSize;
        }
    }
}
