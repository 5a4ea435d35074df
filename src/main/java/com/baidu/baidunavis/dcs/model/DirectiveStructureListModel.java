/*
 * Groups a list of directive structures, each holding only a namespace; the list is stored as
 * given.
 */
package com.baidu.baidunavis.dcs.model;

import java.util.List;

public class DirectiveStructureListModel {
    private List<DirectiveStructureModel> eventList;

    public DirectiveStructureListModel(List<DirectiveStructureModel> eventList) {
        this.eventList = eventList;
    }
}
