/*
 * Holds one media folder: its name, path, modification time and the media found in it. Two folders
 * are equal when their names match, whatever their paths, and the hash follows the same rule.
 * Sorting a list of them puts the most recently modified folder first.
 */
package com.baidu.iov.aiapps.media.dir;

import com.baidu.swan.apps.media.chooser.model.MediaModel;

import java.util.ArrayList;

public class MediaDir implements Comparable<Object> {

    private String firstImgPath;
    /**目录名*/
    private String dirName;
    /**目录路径*/
    private String dirPath;

    /**
     * Stays 0 until something sets it; the scanner fills it from the folder's file modification
     * time before sorting.
     */
    private long lastModified;
    /**目录下所有媒体*/
    public ArrayList<MediaModel> mediaModels;

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getFirstImgPath() {
        return firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public MediaModel getFirstMediaModel(){
        if (mediaModels != null && mediaModels.size() > 0){
            return mediaModels.get(0);
        }
        return null;
    }


    public int getModelCount() {
        return mediaModels == null ? 0 : mediaModels.size();
    }

    public ArrayList<MediaModel> getMediaModels() {
        return mediaModels;
    }

    public void addMediaModel(MediaModel mediaModel) {
        // The list is created on the first add, so a folder that has never had media added reports
        // a count of 0 and a null first model.
        if (null == mediaModels) {
            mediaModels = new ArrayList<>();
        }
        mediaModels.add(mediaModel);
    }

    @Override
    public String toString() {
        return "MediaDir [firstImgPath=" + "" + ", dirName=" + dirName + ", imageCount=" + getModelCount() + "]";
    }

    @Override
    public boolean equals(Object object){
        if (!(object instanceof MediaDir))
            return false;

        MediaDir other = (MediaDir) object;
        return  dirName.equals(other.dirName);
    }


    @Override
    public int hashCode() {
        return dirName == null ? 0 : dirName.hashCode();
    }

    @Override
    public int compareTo(Object another) {
        MediaDir dir = (MediaDir) another;

        // The other folder's time is compared with this one's, so the order is descending. For
        // example, this=100 and other=200 gives a positive result, and this folder sorts after the
        // other.
        return Long.valueOf(dir.getLastModified()).compareTo(lastModified);
    }
}
