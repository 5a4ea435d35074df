/*
 * Carries the target file for a map screenshot; BaseMapContainer ignores the event when the file
 * is null.
 */
package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;

import java.io.File;

public class CaptureSaveEvent extends BaseEvent {

    /**
     * 将截图保存到SD卡的File
     */
    private File mFile;

    public CaptureSaveEvent(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
