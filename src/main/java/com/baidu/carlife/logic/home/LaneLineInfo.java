/*
 * Holds lane guidance data for the view's updateLaneLineMsg: a list of lane icon drawables and a
 * text, set through chainable setters.
 */
package com.baidu.carlife.logic.home;

import android.graphics.drawable.Drawable;

import androidx.annotation.IdRes;

import java.util.List;

public class LaneLineInfo {
    @IdRes
    private List<Drawable> laneIcons;
    private String laneText;

    /**
     * Returns the stored list itself, so the caller and the bean share it.
     */
    public List<Drawable> getLaneIcons() {
        return laneIcons;
    }

    public LaneLineInfo setLaneIcons(List<Drawable> laneIcons) {
        this.laneIcons = laneIcons;
        return this;
    }

    public String getLaneText() {
        return laneText;
    }

    public LaneLineInfo setLaneText(String laneText) {
        this.laneText = laneText;
        return this;
    }
}
