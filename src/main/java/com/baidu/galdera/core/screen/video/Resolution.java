/*
 * Models a video resolution as a width and height that can also form a two-level tree: a parent
 * groups child resolutions added through addChild, which flags each one as a child. Matching
 * depends on that flag, since matchesSize and matchesResolution compare a child's own size but
 * search a parent's children. Type, vehicle channel, expand and selected state are stored per
 * instance for callers.
 */
package com.baidu.galdera.core.screen.video;

import java.util.ArrayList;
import java.util.List;

public class Resolution {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;
    public String mVehicleChannel;
    private int mWidth;
    private int mHeight;
    /**
     * Starts at TYPE_NONE; setType stores any int without checking it against the TYPE_ constants.
     */
    private int mType = TYPE_NONE;
    private boolean isExpand = false;
    private boolean child = false;
    private List<Resolution> children;
    private boolean selected = false;


    public Resolution() {
    }

    public Resolution(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Copies size and the child flag, but shares the same children list object, so adding a child
     * through either instance shows in both. Type, channel, expand and selected state keep their
     * defaults.
     */
    public Resolution(Resolution coming) {
        this.mWidth = coming.getWidth();
        this.mHeight = coming.getHeight();
        this.child = coming.child;
        this.children = coming.getChildren();
    }


    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public String getVehicleChannel() {
        return mVehicleChannel;
    }

    public void setVehicleChannel(String channel) {
        this.mVehicleChannel = channel;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    /**
     * The list is created lazily, so getChildren returns null until the first child is added,
     * while getChildCount reports 0 in that case.
     */
    public void addChild(Resolution child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        child.setChild(true);
        children.add(child);
    }

    public List<Resolution> getChildren() {
        return children;
    }

    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    /**
     * A null argument gives false rather than an exception.
     */
    public boolean matchesResolution(Resolution resolution) {
        if (resolution != null) {
            return matchesSize(new int[]{resolution.getWidth(), resolution.getHeight()});
        }
        return false;
    }

    // A child compares against its own size; a parent searches its children.
    public boolean matchesSize(int[] size) {
        // Arrays of any length but two are rejected, so the index reads below cannot overflow.
        if ((size != null) && (size.length == 2)) {
            return isChild()
                    ? (size[0] == mWidth && size[1] == mHeight)
                    : hasChildWithSize(size);
        } else {
            return false;
        }
    }

    private boolean hasChildWithSize(int[] size) {
        if (size != null && getChildCount() > 0) {
            for (Resolution res : children) {
                if (res.getWidth() == size[0] && res.getHeight() == size[1]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Unlike matchesSize, this ignores children: a parent sized 0x0 holding a 1280x720 child
     * matches {1280, 720} there but is not sameSize as a 1280x720 resolution.
     */
    public boolean sameSize(Resolution resolution) {
        if (resolution != null) {
            return resolution.getWidth() == mWidth && resolution.getHeight() == mHeight;
        }
        return false;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }



    @Override
    public String toString() {
        return "Resolution cn:" + mVehicleChannel + " mWidth:" + mWidth + " mHeight:" + mHeight;
    }
}
