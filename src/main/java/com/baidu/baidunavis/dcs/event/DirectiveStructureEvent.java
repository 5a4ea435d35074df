/*
 * Builds a directive registration event that wraps each given string in its own model, in list
 * order, under a header with random message and dialog ids.
 */
package com.baidu.baidunavis.dcs.event;

import com.baidu.baidunavis.dcs.model.DcsHeader;
import com.baidu.baidunavis.dcs.model.DirectiveStructureListModel;
import com.baidu.baidunavis.dcs.model.DirectiveStructureModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DirectiveStructureEvent {

    private DcsHeader header;
    private DirectiveStructureListModel payload;

    public DirectiveStructureEvent(List<String> list) {
        header = new DcsHeader("local.ai.dueros.device_interface.directive_register",
                "Register",
                UUID.randomUUID() + "",
                UUID.randomUUID() + "");

        // A null list leaves the payload null while the header stays set; an empty list yields a
        // payload with an empty model list.
        if (list == null) {
            return;
        }

        List<DirectiveStructureModel> modelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i ++) {
            modelList.add(new DirectiveStructureModel(list.get(i)));
        }
        payload = new DirectiveStructureListModel(modelList);
    }


}
