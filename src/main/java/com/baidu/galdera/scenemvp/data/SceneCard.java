/*
 * Holds a scene card's headline, subtitle, picture link and list of SceneItem entries, each with
 * its own title, subtitle and link.
 */
package com.baidu.galdera.scenemvp.data;

import java.util.List;

public class SceneCard {
    public String subtitle;
    public String headline;
    public String picUrl;
    public List<SceneItem> items;

    /**
     * Arguments come headline first, unlike the field order; the list is kept by reference, so
     * later changes to it show through.
     */
    public SceneCard(String headline, String subtitle, String picUrl, List<SceneItem> items) {
        this.headline = headline;
        this.subtitle = subtitle;
        this.picUrl = picUrl;
        this.items = items;
    }

    // 内部类 SceneItem
    public static class SceneItem {
        public String itemTitle;
        public String itemSubtitle;
        public String itemUrl;

        public SceneItem(String itemTitle, String itemSubtitle, String itemUrl) {
            this.itemTitle = itemTitle;
            this.itemSubtitle = itemSubtitle;
            this.itemUrl = itemUrl;
        }
    }
}
