/*
 * Holds the model and view matrices for one drawable, each a 16-float 4x4 array in the layout
 * android.opengl.Matrix uses, plus visible and enabled flags and a timestamp. copy, which clone
 * also delegates to, gives an independent instance with its own matrix arrays.
 */
package com.baidu.mario.gldraw2d.params;

import android.opengl.Matrix;

/**
 * 设置变换矩阵的参数集合
 */
public class MatrixParams implements Cloneable {

    private float[] modelMatrix;
    private float[] viewMatrix;
    private boolean visible;
    private boolean enabled;
    /**
     * Not set by either constructor, so it reads 0 until setTimestamp is called.
     */
    private long mTimestamp;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public MatrixParams() {
        modelMatrix = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);

        viewMatrix = new float[16];
        Matrix.setIdentityM(viewMatrix, 0);

        visible = false;
        enabled = false;
    }

    /**
     * Stores the given arrays by reference, so later writes to them by the caller show through
     * here; copy needs both to be non-null.
     */
    public MatrixParams(float[] modelMatrix, float[] viewMatrix, boolean visible, boolean enabled) {
        this.modelMatrix = modelMatrix;
        this.viewMatrix = viewMatrix;
        this.visible = visible;
        this.enabled = enabled;
    }

    /**
     * Returns the live array; writing into it changes this object's matrix.
     */
    public float[] getModelMatrix() {
        return modelMatrix;
    }

    public void setModelMatrix(float[] modelMatrix) {
        this.modelMatrix = modelMatrix;
    }

    public float[] getViewMatrix() {
        return viewMatrix;
    }

    public void setViewMatrix(float[] viewMatrix) {
        this.viewMatrix = viewMatrix;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public MatrixParams copy() {
        MatrixParams matrixParams = null;
        try {
            // Object.clone duplicates the flags and timestamp; the two arrays are then cloned so
            // that changing a copy's matrix leaves the original untouched.
            matrixParams = (MatrixParams)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (null != matrixParams) {
            matrixParams.setModelMatrix(modelMatrix.clone());
            matrixParams.setViewMatrix(viewMatrix.clone());
        }
        return matrixParams;
    }
}
