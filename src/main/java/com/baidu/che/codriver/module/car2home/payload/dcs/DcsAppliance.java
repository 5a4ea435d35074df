/*
 * Describes one appliance as delivered in a DCS payload: its name, group, token, image, hyper
 * utterances, attribute wrapper, cue words, id, description, type and tab name, each with a plain
 * getter and setter. No field has a default, so anything absent from the payload stays null.
 * ApplianceUtil reads the name, group name, token and attribute wrapper to build an Appliance.
 * toString prints every field for logging.
 */
package com.baidu.che.codriver.module.car2home.payload.dcs;

import com.baidu.che.codriver.util.INoProguard;

import java.util.List;

public class DcsAppliance implements INoProguard {

    /**
     * applianceName
     */
    private String applianceName;

    /**
     * groupName
     */
    private String groupName;

    /**
     * token
     */
    private String token;

    /**
     * image
     */
    private DcsApplianceImage image;

    /**
     * hyperUtterances
     */
    private DcsHyperUtterances hyperUtterances;

    /**
     * attributes
     */
    private DcsAttributeWrapper attributes;

    /**
     * cueWords
     */
    private List<String> cueWords;

    /**
     * applianceId
     */
    private String applianceId;
    /**
     * applianceDescription
     */
    private String applianceDescription;
    /**
     * applianceType
     */
    private String applianceType;
    /**
     * tabName
     */
    private String tabName;

    public String getApplianceName() {
        return applianceName;
    }

    public void setApplianceName(String applianceName) {
        this.applianceName = applianceName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * ApplianceUtil uses this token as the converted Appliance's applianceId. It does not use the
     * separate applianceId field.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DcsApplianceImage getImage() {
        return image;
    }

    public void setImage(DcsApplianceImage image) {
        this.image = image;
    }

    public DcsHyperUtterances getHyperUtterances() {
        return hyperUtterances;
    }

    public void setHyperUtterances(DcsHyperUtterances hyperUtterances) {
        this.hyperUtterances = hyperUtterances;
    }

    /**
     * May return null when the payload has no attributes. ApplianceUtil checks for null before
     * calling getParams.
     */
    public DcsAttributeWrapper getAttributes() {
        return attributes;
    }

    public void setAttributes(DcsAttributeWrapper attributes) {
        this.attributes = attributes;
    }

    public List<String> getCueWords() {
        return cueWords;
    }

    public void setCueWords(List<String> cueWords) {
        this.cueWords = cueWords;
    }

    /**
     * Kept apart from token. The conversion in ApplianceUtil never reads it.
     */
    public String getApplianceId() {
        return applianceId;
    }

    public void setApplianceId(String applianceId) {
        this.applianceId = applianceId;
    }

    public String getApplianceDescription() {
        return applianceDescription;
    }

    public void setApplianceDescription(String applianceDescription) {
        this.applianceDescription = applianceDescription;
    }

    public String getApplianceType() {
        return applianceType;
    }

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * String fields are printed in single quotes, so a null field appears as 'null'. Nested
     * objects use their own toString. DcsApplianceImage and DcsAttributeWrapper do not override
     * toString, so they print in Object's default class@hash form.
     */
    @Override
    public String toString() {
        return "DcsAppliance{" +
                "applianceId='" + applianceId + '\'' +
                ", applianceDescription='" + applianceDescription + '\'' +
                ", applianceType='" + applianceType + '\'' +
                ", tabName='" + tabName + '\'' +
                ", applianceName='" + applianceName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", token='" + token + '\'' +
                ", image=" + image +
                ", hyperUtterances=" + hyperUtterances +
                ", attributes=" + attributes +
                ", cueWords=" + cueWords +
                '}';
    }
}
