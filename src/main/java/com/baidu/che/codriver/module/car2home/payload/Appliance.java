package com.baidu.che.codriver.module.car2home.payload;

import com.baidu.che.codriver.module.car2home.payload.attribute.AttributeList;

import java.util.List;

/**
 * A smart-home device as the car-to-home screens show it: its id, names, owning skill, switch
 * state, attributes and the sentences that tell the user what to say to it.
 */
public class Appliance {

    public String applianceId;
    public String friendlyName;
    public String groupName;
    public String botId;
    public String botName;
    public boolean isOpen;
    public AttributeList attributes;
    public List<String> guideSentences;

    @Override
    public String toString() {
        return "Appliance{applianceId=" + applianceId + ", friendlyName=" + friendlyName
                + ", groupName=" + groupName + ", botName=" + botName + ", isOpen=" + isOpen + "}";
    }
}
