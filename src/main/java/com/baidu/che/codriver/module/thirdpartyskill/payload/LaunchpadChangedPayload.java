package com.baidu.che.codriver.module.thirdpartyskill.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The LaunchpadChanged event: which skill the user opened, and from where.
 */
public class LaunchpadChangedPayload extends Payload {
    public enum ItemType {
        LAUNCHPAD, QUICKSTARTBAR, SCREENSAVER
    }

    public String id;
    public ItemType type;

    public LaunchpadChangedPayload(LaunchpadItem item, ItemType type) {
        this.id = item == null ? null : item.id;
        this.type = type;
    }

    @Override
    public String toString() {
        return "LaunchpadChangedPayload{id=" + id + ", type=" + type + "}";
    }
}
