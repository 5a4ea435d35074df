/*
 * Bundles everything needed to draw one layer: EGL context, texture, color, drawer, optional
 * filter, transform and matrices, plus layer index, visibility, readiness and a name. Instances
 * order by layerIndex, so a sorted collection puts lower indices first. copy shares most members
 * with the original but duplicates the transform and matrices, and release drops the context,
 * transform and matrices after releasing the drawer.
 */
package com.baidu.mario.gldraw2d.params;

import android.opengl.EGLContext;

import com.baidu.mario.gldraw2d.draw.ColorParams;
import com.baidu.mario.gldraw2d.draw.DefaultDrawer;
import com.baidu.mario.gldraw2d.draw.Drawer;
import com.baidu.mario.gldraw2d.draw.TextureParams;
import com.baidu.mario.gldraw2d.filter.Filter;

/**
 * 渲染参数集合
 */
public class RenderParams implements Cloneable, Comparable {

    private EGLContext eglContext;
    private TextureParams textureParams;
    private ColorParams colorParams;
    private Drawer drawer;
    private Filter filter;
    private TransformParams transform;
    private MatrixParams matrices;
    private boolean ready;
    private int layerIndex;
    private boolean visible;
    private String mName;

    @Override
    public Object clone() throws CloneNotSupportedException {

        return copy();
    }

    @Override
    public int compareTo(Object o) {
        // Casts without checking, so comparing against anything other than a RenderParams throws
        // ClassCastException.
        RenderParams that = (RenderParams)o;

        return compareLayer(that);
    }

    public RenderParams(EGLContext eglContext, int layerIndex, boolean visible) {
        this.eglContext = eglContext;
        this.layerIndex = layerIndex;
        this.visible = visible;

        // Starts not ready and without a filter, with fresh default texture, color, transform and
        // matrix parameters and a DefaultDrawer.
        textureParams = new TextureParams();
        colorParams = new ColorParams();
        drawer = new DefaultDrawer();
        transform = new TransformParams();

        ready = false;
        filter = null;
        matrices = new MatrixParams();
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public void setEglContext(EGLContext eglContext) {
        this.eglContext = eglContext;
    }

    public TextureParams getTextureParams() {
        return textureParams;
    }

    public void setTextureParams(TextureParams textureParams) {
        this.textureParams = textureParams;
    }

    public ColorParams getColorParams() {
        return colorParams;
    }

    public void setColorParams(ColorParams colorParams) {
        this.colorParams = colorParams;
    }

    public Drawer getDrawer() {
        return drawer;
    }

    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
    }

    public TransformParams getTransform() {
        return transform;
    }

    public void setTransform(TransformParams transform) {
        this.transform = transform;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public MatrixParams getMatrices() {
        return matrices;
    }

    public void setMatrices(MatrixParams matrices) {
        this.matrices = matrices;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * RenderParams 比较函数
     *
     * @param that A RenderParams
     * @return 比较结果
     */
    public int compareLayer(RenderParams that) {
        // Integer.compare avoids the overflow that subtracting the indices could hit; for example
        // layer 1 against layer 3 gives a negative result, so layer 1 sorts first.
        return Integer.compare(this.layerIndex, that.getLayerIndex());
    }

    /**
     * RenderParams拷贝函数，变换参数与矩阵参数为深拷贝
     *
     * @return 拷贝后的RenderParams
     */
    public RenderParams copy() {
        RenderParams renderParams = null;
        try {
            // Shallow clone: the EGL context, texture and color params, drawer, filter and name
            // are shared with the original, so releasing the drawer through either one affects
            // both.
            renderParams = (RenderParams)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (null != renderParams) {
            // Only these two are deep-copied; both must still be non-null, so copying after
            // release throws NullPointerException.
            renderParams.setTransform(transform.copy());
            renderParams.setMatrices(matrices.copy());
        }
        return renderParams;
    }

    public void release() {
        // Requires a non-null drawer; texture, color, filter, layer index and name are left as
        // they are.
        eglContext = null;
        drawer.release();
        transform = null;
        matrices = null;
    }
}
