/*
 * Event naming the file that a map screenshot should be written to; BaseMapContainer ignores it
 * when the file is null.
 */
package com.baidu.baidumaps.common.b;

import com.baidu.mapframework.common.beans.BaseEvent;

import java.io.File;

/**
 * <p>Description: 地图截图事件</p>
 */
public class ScreenshotEvent extends BaseEvent{

    private File file;

    public ScreenshotEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }
}
