package com.baidu.navisdk.module.future.eta;

/**
 * One bar of the future trip ETA chart: the trip time it stands for (0 = no data for that time), its drawn height
 * and its label. Bars sort tallest first (as the route page's history ETA bars do).
 */
public class TimeRectItem implements Comparable<TimeRectItem> {
    private long time;
    private float height;
    private String data;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** In pixels, as the panel's views take it (float). */
    public float getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = (float) height;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** Whether the bar has a trip time to show. */
    public boolean isDataValid() {
        return time > 0;
    }

    @Override
    public int compareTo(TimeRectItem o) {
        return o == null ? 0 : Float.compare(o.height, height);
    }

    @Override
    public String toString() {
        return String.format("time=%d,height=%f,data=%s", time, height, data);
    }
}
