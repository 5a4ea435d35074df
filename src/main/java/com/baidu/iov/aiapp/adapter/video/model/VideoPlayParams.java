/*
 * Video play parameters: a videoId initialized to a non-null value and a ScalModel enum whose
 * getType returns each mode's lowercase name.
 */
package com.baidu.iov.aiapp.adapter.video.model;

public class VideoPlayParams {
    // scaleModel  视频缩放模式
    public enum ScalModel {
        // 填充
        FILL("fill"),
        CONTAIN("contain"),
        COVER("cover");

        String type;

        ScalModel(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public String videoId = "";
}
