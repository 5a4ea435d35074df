/*
 * Payload carrying the strings bduss and baiduId plus two boolean flags, homeAddress and
 * companyAddress. All four are public fields with plain getters and setters.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Payload;

public class ScheduleStatePayLoad extends Payload {
    public String bduss;
    public String baiduId;

    public boolean homeAddress;
    public boolean companyAddress;

    /**
     * The flags follow the two strings in the order home, then company.
     */
    public ScheduleStatePayLoad(String bduss, String baiduId, boolean home, boolean company) {
        this.bduss = bduss;
        this.baiduId = baiduId;
        this.homeAddress = home;
        this.companyAddress = company;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public String getBduss() {
        return this.bduss;
    }

    public void setBaiduId(String baiduId) {
        this.baiduId = baiduId;
    }

    public String getBaiduId() {
        return this.baiduId;
    }

    public void setHomeAddress(boolean homeAddress) {
        this.homeAddress = homeAddress;
    }

    public boolean getHomeAddress() {
        return this.homeAddress;
    }

    public void setCompanyAddress(boolean companyAddress) {
        this.companyAddress = companyAddress;
    }

    public boolean getCompanyAddress() {
        return this.companyAddress;
    }

    @Override
    public String toString() {
        // Joins the four values with commas and no field names: strings a and b with home true and
        // company false give a,b,true,false, and a null string prints as null.
        String payload = bduss + "," + baiduId + "," + homeAddress + "," + companyAddress;
        return payload;
    }
}
