/*
 * Holds one app's launch data as filled in by the config loader, and picks a random spoken text
 * for opening or closing it. The two TTS lists stay null until their first add, so a random getter
 * returns null when no text of that kind was configured, and callers use that null to choose a
 * default reply.
 */
package com.baidu.che.codriver.module.appswitch.offline;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppModel {
    /** APP名称 */
    private String appName;
    /** APP包名 */
    private String packageName;
    /** APP deepLink */
    private String deepLink;
    /** 打开APP的场景text集合 */
    private List<String> openTts;
    /** 关闭APP的场景text集合 */
    private List<String> closeTts;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void addOpenTts(String val) {
        if (openTts == null) {
            openTts = new ArrayList<>();
        }
        openTts.add(val);
    }

    public String getRandomOpenTts() {
        return getRandomValue(openTts);
    }

    public void addCloseTts(String val) {
        if (closeTts == null) {
            closeTts = new ArrayList<>();
        }
        closeTts.add(val);
    }

    public String getRandomCloseTts() {
        return getRandomValue(closeTts);
    }

    /**
     * Returns null for a list that was never created. Otherwise it picks an index in [0, size)
     * from a generator seeded with the current time; for example, three entries give index 0, 1 or
     * 2.
     */
    public String getRandomValue(List<String> range) {
        if (range == null) {
            return null;
        }
        int index = new Random(System.currentTimeMillis()).nextInt(range.size());
        return range.get(index);
    }

    @Override
    public String toString() {
        return "appName = " + appName + ", packageName = " + packageName + ", deepLink = " + deepLink;
    }

}
