/*
 * Describes one download as a mutable record: an id, a source URL, a target file name, an expected
 * total size, a status code, a free-form tag and an MD5 string. The constructor fills all of these
 * except path, which is set separately through its setter. Every field also has a plain getter and
 * setter.
 */
package com.baidu.carlife.model;

public class DownloadTask {
    public long taskId;
    public String path;
    public long totalSize;
    public String url;
    /**
     * status is a bare int; this class gives its values no meaning and applies no range check.
     */
    public int status;
    public String fileName;
    public String tag;
    public String md5;

    /**
     * path is not among the arguments, so it stays null until setPath is called.
     */
    public DownloadTask(long taskId, long totalSize, String url, int status, String fileName,
                        String tag, String md5) {
        this.taskId = taskId;
        this.totalSize = totalSize;
        this.url = url;
        this.status = status;
        this.fileName = fileName;
        this.tag = tag;
        this.md5 = md5;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
