package com.baidu.navisdk.module.ugc.report.data.datarepository;

import java.util.ArrayList;

/**
 * One report item: its title, type code (IUgcDataParams) and link, with the option lists a chosen
 * item offers (second level, lanes, details, positions); a list is null when the item has none.
 */
public class UgcBaseDataModel {
    public String title;
    public int type;
    public String link;
    public ArrayList<UgcBaseDataModel> ugcSubDataSec;
    public ArrayList<UgcBaseDataModel> ugcSubDataLane;
    public ArrayList<UgcBaseDataModel> ugcSubDataDetail;
    public ArrayList<UgcBaseDataModel> ugcSubDataPosition;

    public UgcBaseDataModel(String title, int type, String link) {
        this.title = title;
        this.type = type;
        this.link = link;
    }
}
