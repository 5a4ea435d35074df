/*
 * Event carrying a File set once in the constructor and returned by getFile; nothing checks it for
 * null.
 */
package com.baidu.baidumaps.event;

import com.baidu.mapframework.common.beans.BaseEvent;

import java.io.File;

public class FileEvent extends BaseEvent {

    private File mFile;

    public FileEvent(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
