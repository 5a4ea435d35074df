package com.baidu.atomlibrary.wrapper.endlesslist;

/**
 * How a carousel item is drawn for its distance from the centre: its scale and offset.
 */
public class TransformResult {
    final float scaleX;
    final float scaleY;
    final float translationX;
    final float translationY;

    public TransformResult(float scaleX, float scaleY, float translationX, float translationY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
    }
}
