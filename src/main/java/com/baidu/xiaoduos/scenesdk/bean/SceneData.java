/*
 * Holds one scene entry from the in-vehicle scene response as Gson maps it: each field is bound to
 * a JSON key by @SerializedName, and the getters and setters read and write the fields directly
 * with no checks or conversion. Any key absent from the JSON leaves its field null, so callers
 * must null-check every value, including the two lists. The two list fields are typed by
 * DialogCancelListener, and Gson builds their elements as that class from the JSON arrays.
 */
package com.baidu.xiaoduos.scenesdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 车载场景接口返回的每一条数据
 **/

public class SceneData {
    /**
     * code
     */
    @SerializedName("code")
    private String code;
    /**
     * 跳转参数
     */
    @SerializedName("jump_url")
    private ArrayList<DialogCancelListener> jumpUrl;
    /**
     * 分类code
     */
    @SerializedName("cat_code")
    private String catCode;
    /**
     * 背景图
     */
    @SerializedName("back_pic")
    private String backPic;
    /**
     * 图标Id
     */
    @SerializedName("img_id")
    private String imgId;
    /**
     * 模板id
     */
    @SerializedName("temp_id")
    private String tempID;
    /**
     * 权重
     */
    @SerializedName("weight")
    private String weight;
    /**
     * 描述文案
     */
    @SerializedName("desc")
    private String desc;
    /**
     * 场景引导语
     */
    @SerializedName("voice_guide")
    private String voiceGuide;
    /**
     * 场景文案
     */
    @SerializedName("title")
    private String title;
    /**
     * 场景code
     */
    @SerializedName("scene_code")
    private String sceneCode;
    /**
     * 场景副标题
     */
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * 高亮词
     */
    @SerializedName("highlight")
    private String highlight;
    /**
     * 拓展查询	query_list
     */
    @SerializedName("query_list")
    private ArrayList<DialogCancelListener> queryList;

    /**
     * 一级分类code
     */
    @SerializedName("first_cat_code")
    private String firstCatCode;

    /**
     * The JSON key is "appKey" while the field and its accessors say appId, so the serialized
     * name, not the field name, decides what Gson reads and writes here.
     */
    @SerializedName("appKey")
    private String appId;

    /**
     * 获取跳转参数
     */
    public ArrayList<DialogCancelListener> getJumpUrl() {
        // Returns the stored list itself, not a copy, so a caller that adds or removes elements
        // changes this object's data.
        return jumpUrl;
    }

    /**
     * 设置跳转参数
     */
    public void setJumpUrl(ArrayList<DialogCancelListener> jumpUrl) {
        // Keeps the caller's list by reference, so later changes to that list show through
        // getJumpUrl.
        this.jumpUrl = jumpUrl;
    }

    /**
     * 获取分类code
     */
    public String getCatCode() {
        return catCode;
    }

    /**
     * 设置分类code
     */
    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    /**
     * 获取背景图
     */
    public String getBackPic() {
        return backPic;
    }

    /**
     * 设置背景图
     */
    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    /**
     * 获取模板id
     */
    public String getTempID() {
        return tempID;
    }

    /**
     * 设置模板id
     */
    public void setTempID(String tempID) {
        this.tempID = tempID;
    }

    /**
     * 获取code
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 获取图标id
     */
    public String getImgId() {
        return imgId;
    }

    /**
     * 设置图标id
     */
    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    /**
     * 获取权重
     */
    public String getWeight() {
        // The weight stays the raw JSON string; anything comparing weights has to parse it itself,
        // and a missing weight comes back as null.
        return weight;
    }

    /**
     * 设置权重
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取场景引导语
     *
     * @return 场景引导语
     */
    public String getVoiceGuide() {
        return voiceGuide;
    }

    /**
     * 设置场景引导语
     */
    public void setVoiceGuide(String voiceGuide) {
        this.voiceGuide = voiceGuide;
    }

    /**
     * 获取描述
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 设置描述
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 获取场景code
     *
     * @return 场景code
     */
    public String getSceneCode() {
        return sceneCode;
    }

    /**
     * 设置场景code
     */
    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * 获取场景副标题
     *
     * @return 场景副标题
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 设置场景副标题
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 获取高亮词
     *
     * @return 高亮词
     */
    public String getHighlight() {
        return highlight;
    }

    /**
     * 设置高亮词
     */
    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    /**
     * 获取拓展查询
     *
     * @return 拓展查询
     */
    public ArrayList<DialogCancelListener> getQueryList() {
        // Like getJumpUrl, this hands out the live list, which is null when the response has no
        // query_list.
        return queryList;
    }

    /**
     * 设置拓展查询
     */
    public void setQueryList(ArrayList<DialogCancelListener> queryList) {
        this.queryList = queryList;
    }

    /**
     * 获取一级分类code
     */
    public String getFirstCatCode() {
        // first_cat_code is a separate key from cat_code; setting one never touches the other.
        return firstCatCode;
    }

    /**
     * 设置一级分类code
     */
    public void setFirstCatCode(String firstCatCode) {
        this.firstCatCode = firstCatCode;
    }

    /**
     * Reads the value Gson took from the "appKey" key.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Whatever is set here is written back under "appKey" if this object is serialized with Gson.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
