package com.baidu.imc.impl.im.message;

/** A file of a message on its way to or from the file store: its local path and its name in the store. */
public class BDHiFile {
    private String localPath;
    private String remoteName;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }
}
