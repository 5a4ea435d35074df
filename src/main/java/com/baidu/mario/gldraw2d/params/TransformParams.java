/*
 * Holds the per-layer 2D transform settings: translation, mirroring, scale type and factor,
 * rotation and an angle value. copy, which clone also delegates to, gives a field-by-field
 * duplicate that RenderParams.copy uses to keep transforms independent between copies.
 */
package com.baidu.mario.gldraw2d.params;

/**
 * 矩阵变换参数集合
 */
public class TransformParams implements Cloneable {

    private float mTranslateX;
    private float mTranslateY;
    private MirrorType mirrorType;
    private ScaleType scaleType;
    private float scale;
    private int rotation;
    private int angle;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public TransformParams() {
        // Defaults are no translation or rotation, no mirroring and FIT_XY at scale 1, with angle
        // starting at -90 rather than 0.
        mTranslateX = 0.0f;
        mTranslateY = 0.0f;
        mirrorType = MirrorType.NO_MIRROR;
        rotation = 0;
        scaleType = ScaleType.FIT_XY;
        scale = 1.0f;
        angle = -90;
    }

    public float getTranslateX() {
        return mTranslateX;
    }

    public void setTranslateX(float translateX) {
        mTranslateX = translateX;
    }

    public float getTranslateY() {
        return mTranslateY;
    }

    public void setTranslateY(float translateY) {
        mTranslateY = translateY;
    }

    public MirrorType getMirrorType() {
        return mirrorType;
    }

    public void setMirrorType(MirrorType mirrorType) {
        this.mirrorType = mirrorType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public TransformParams copy() {
        TransformParams transformParams = null;
        try {
            // Numeric fields are copied by value and the MirrorType and ScaleType references are
            // shared; because the class implements Cloneable, Object.clone does not throw here, so
            // the null return is not reached.
            transformParams = (TransformParams)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return transformParams;
    }
}
