package com.baidu.platform.comapi.search;

/**
 * A suggestion or search-history entry: its title and subtitle, ids, city, the query it came from
 * and the columns of its list line.
 */
public class SuggestionHistoryInfo {
    private String title = "";
    private String subtitle = "";
    private String fbid = "";
    private String bid = "";
    private String addword = "";
    private String uid = "";
    private int type;
    public int cityId;
    public String searchQuery = "";
    public String l1c1Tag = "";
    public String l1c2 = "";
    public String l1c3 = "";
    public String floorId = "";
    public String buildingId = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFbid() {
        return fbid;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getAddword() {
        return addword;
    }

    public void setAddword(String addword) {
        this.addword = addword;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void copy(SuggestionHistoryInfo o) {
        if (o == null) {
            return;
        }
        title = o.title;
        subtitle = o.subtitle;
        fbid = o.fbid;
        bid = o.bid;
        addword = o.addword;
        uid = o.uid;
        type = o.type;
        cityId = o.cityId;
        searchQuery = o.searchQuery;
        l1c1Tag = o.l1c1Tag;
        l1c2 = o.l1c2;
        l1c3 = o.l1c3;
        floorId = o.floorId;
        buildingId = o.buildingId;
    }
}
