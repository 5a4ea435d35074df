/*
 * Pairs a tag name with a flag and the RoadDataLoader.md5 digest of that name. serialize writes
 * them as "digest,name,flag", with the flag as 1 or 0.
 */
package com.baidu.location.indoor.mapversion.vdr;

class SensorTag {
    private String name;
    private String encodedName;
    private boolean flag = false;

    public SensorTag(String tagName, boolean tagFlag) {
        this.name = tagName;
        this.flag = tagFlag;
        this.encodedName = RoadDataLoader.md5(tagName);
    }

    public String serialize() {
        int flagInt = this.flag ? 1 : 0;
        return (new StringBuffer()).append(this.encodedName).append(",").append(this.name).append(",").append(flagInt).toString();
    }
}
