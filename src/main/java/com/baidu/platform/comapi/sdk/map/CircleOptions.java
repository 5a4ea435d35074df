package com.baidu.platform.comapi.sdk.map;

import android.os.Bundle;

import com.baidu.platform.comapi.sdk.mapapi.model.LatLng;

/**
 * 用以构造一个 Circle 的参数对象。Circle 即地图上的圆形覆盖物
 */
public final class CircleOptions extends OverlayOptions {


    private static final String LTAG = "CircleOptions";
    /**
     * extraInfo is null by default and is read directly by getOverlay.
     */
    Bundle extraInfo;

    /**
     * 中心点坐标
     */
    private LatLng mCenter;

    /**
     * 圆半径
     */
    private int mRadius;

    /**
     * 填充颜色
     */
    private int mFillColor = 0xFF000000;

    /**
     * 描边属性
     */
    private Stroke mStroke;
    /**
     * 是否可见
     */
    boolean visible = true;
    /**
     * 堆叠顺序
     */
    int zIndex;

    /**
     * 获取 circle 的中心点坐标
     *
     * @return 圆的中心点坐标
     * @see CircleOptions#center(LatLng)
     */
    public LatLng getCenter() {
        return mCenter;
    }

    /**
     * 获取 circle 的填充颜色
     *
     * @return 圆的填充颜色
     * @see CircleOptions#fillColor(int)
     */
    public int getFillColor() {
        return mFillColor;
    }

    /**
     * 获取 circle 的半径
     *
     * @return 圆的半径
     * @see CircleOptions#radius(int)
     */
    public int getRadius() {
        return mRadius;
    }

    /**
     * 获取 circle 的描边属性, 如果无描边属性，则返回 null
     *
     * @return 描边属性
     * @see CircleOptions#stroke(Stroke)
     */
    public Stroke getStroke() {
        return mStroke;
    }

    /**
     * 设置指定 latlng，生成圆中心点
     *
     * @param latlng
     * @return CircleOptions的对象
     */
    public CircleOptions center(LatLng latlng) {
        // center is the only setter that rejects null. If center is never set, null is copied into
        // the Circle.
        if (latlng == null) {
            throw new IllegalArgumentException("circle center can not be null");
        }
        mCenter = latlng;
        return this;
    }

    /**
     * 设置 Circle 的填充颜色
     *
     * @param fillColor
     * @return CircleOptions的对象
     */
    public CircleOptions fillColor(int fillColor) {
        // If this is never called, the fill stays opaque black, 0xFF000000 with alpha in the top
        // byte.
        mFillColor = fillColor;
        return this;
    }

    /**
     * 设置 circle 的半径
     *
     * @param radius
     * @return CircleOptions的对象
     */
    public CircleOptions radius(int radius) {
        // The radius is stored unchecked, so zero or negative values go straight into the Circle.
        mRadius = radius;
        return this;
    }

    /**
     * 设置 circle 的描边属性
     *
     * @param stroke
     * @return CircleOptions的对象
     */
    public CircleOptions stroke(Stroke stroke) {
        // Null is accepted and is returned as-is by getStroke.
        mStroke = stroke;
        return this;
    }

    @Override
    public SDKOverlay getOverlay() {
        // Values are copied into a new Circle at build time, so later changes here do not reach
        // circles already built. stroke and extraInfo are shared by reference, so changing those
        // objects afterwards does affect the Circle.
        Circle circle = new Circle();
        circle.visible = visible;
        circle.zIndex = zIndex;
        circle.extraInfo = extraInfo;
        circle.mFillColor = mFillColor;
        circle.mCenter = mCenter;
        circle.mRadius = mRadius;
        circle.mStroke = mStroke;
        return circle;
    }

    /**
     * 设置圆的可见性
     *
     * @param visible 为true 时可见，false时不可见
     * @return CircleOptions的对象
     */
    public CircleOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 得到圆的可见性
     *
     * @return 如果被设置成可见则返回true，否则返回false
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 指定圆的堆叠顺序
     *
     * @param zIndex
     * @return CircleOptions的对象
     */
    public CircleOptions zIndex(int zIndex) {
        // zIndex defaults to 0 and visible defaults to true when never set.
        this.zIndex = zIndex;
        return this;
    }

    /**
     * 获取圆的堆叠顺序
     *
     * @return 圆的堆叠顺序
     */
    public int getZIndex() {
        return zIndex;
    }

    /**
     * 设置圆的额外数据
     *
     * @param extraInfo 圆的额外数据
     * @return CircleOptions的对象
     */
    public CircleOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * 获取圆的额外数据
     *
     * @return 圆的额外数据
     */
    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
