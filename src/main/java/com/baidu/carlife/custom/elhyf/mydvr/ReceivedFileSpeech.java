package com.baidu.carlife.custom.elhyf.mydvr;

/**
 * One recorder video or photo on the phone, as the "my recorder" lists show it: name, date, time, size in MB,
 * path and which camera took it. Lists sort newest first (names are yyyyMMdd_HHmmss…).
 */
public class ReceivedFileSpeech implements Comparable<ReceivedFileSpeech> {

    public enum CameraType {
        Front_Camera, Back_Camera
    }

    private String name;
    private String date;
    private String time;
    private String size;
    private String filePath;
    private CameraType cameraType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    @Override
    public int compareTo(ReceivedFileSpeech other) {
        return other.name.compareTo(name);
    }
}
