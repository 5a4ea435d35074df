/*
 * Gson model for the ad itself inside an AdCategory: a name, jump URL, creative material, display
 * time, a times count and a list of TtsCombo entries. Each field is filled from the snake_case key
 * in its @SerializedName, and any key missing from the JSON leaves the field null, or 0 for times.
 */
package com.baidu.galdera.thirdpart.admanager.ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdData2 {

    @SerializedName("name")
    private String name;

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("creative_material")
    private String creativeMaterial;

    /**
     * display_time is kept as text; callers have to parse it themselves before using it as a
     * number.
     */
    @SerializedName("display_time")
    private String displayTime;

    @SerializedName("tts_combo")
    private List<TtsCombo> ttsCombos;

    /**
     * int rather than Integer, so an absent or JSON null times value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("times")
    private int times;

    @Override
    public String toString() {
        return "AdData{" +
                "adName='" + name + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", creativeMaterial='" + creativeMaterial + '\'' +
                ", displayTime='" + displayTime + '\'' +
                ", ttsCombos=" + ttsCombos +
                ", times=" + times +
                '}';
    }

    public List<TtsCombo> getTtsCombos() {
        return ttsCombos;
    }

    public void setTtsCombos(List<TtsCombo> ttsCombos) {
        this.ttsCombos = ttsCombos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setCreativeMaterial(String creativeMaterial) {
        this.creativeMaterial = creativeMaterial;
    }

    public String getCreativeMaterial() {
        return creativeMaterial;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
