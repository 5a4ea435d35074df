/*
 * Holds one entry for a music browsing list: a display name, a song count, a selected flag, a path
 * and whether the entry is a folder. Plain getters and setters read and write the fields, and no
 * value is checked.
 */
package com.baidu.galdera.music.bean;

/**
 * @ClassName DirectoryMusicBean
 */
public class DirectoryMusicBean {
    //目录的名字
    private String name;
    //目录包含的歌曲num
    private int songsNum;
    //目录是否点击
    private boolean directoryCheck;
    //歌曲路径
    private String path;
    //是否是文件夹
    private boolean folder;

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    /**
     * Leaves name and path null, the song count at zero and both flags false until the setters
     * run.
     */
    public DirectoryMusicBean() {
    }

    /**
     * Fills all five fields in one call. The folder flag comes last, after path, in the argument
     * order.
     */
    public DirectoryMusicBean(String name, int songsNum, boolean directoryCheck, String path,boolean folder) {
        this.name = name;
        this.songsNum = songsNum;
        this.directoryCheck = directoryCheck;
        this.path = path;
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSongsNum() {
        return songsNum;
    }

    public void setSongsNum(int songsNum) {
        this.songsNum = songsNum;
    }

    public boolean isDirectoryCheck() {
        return directoryCheck;
    }

    public void setDirectoryCheck(boolean directoryCheck) {
        this.directoryCheck = directoryCheck;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The folder field is printed under the label isFolder, not its field name.
     */
    @Override
    public String toString() {
        return "DirectoryMusicBean{" +
                "name='" + name + '\'' +
                ", songsNum=" + songsNum +
                ", directoryCheck=" + directoryCheck +
                ", path='" + path + '\'' +
                ", isFolder=" + folder +
                '}';
    }
}
