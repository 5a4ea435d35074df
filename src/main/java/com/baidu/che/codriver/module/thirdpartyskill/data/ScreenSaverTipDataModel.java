package com.baidu.che.codriver.module.thirdpartyskill.data;

/**
 * A skill shown as a screensaver tip.
 */
public class ScreenSaverTipDataModel {
    public final String id;
    public final String title;
    public final String url;
    public final String imageUrl;
    public final int messageNumber;

    public ScreenSaverTipDataModel(String id, String title, String url, String imageUrl, int messageNumber) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.messageNumber = messageNumber;
    }
}
