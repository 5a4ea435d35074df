package com.baidu.swan.apps.menu.fontsize;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

/**
 * Geometry and drawing of a {@link SliderBar}: where its bar, ticks and thumb go and how they look.
 */
interface SliderBarLayout {

    void applyStyledAttributes(TypedArray attributes);

    void setView(View view);

    /** Takes the bar's settings (tick count, colours, current index) as SliderBar keeps them. */
    void applyParams(Bundle params);

    void setCurIndex(int index);

    float getBarStartX();

    float getTickSpacing();

    float getThumbCenterY();

    float getTouchRangeX();

    float getTouchRangeY();

    int getMinWidth();

    int getMinHeight();

    /** The thumb's x for a finger at x, kept on the bar. */
    float constrainX(float x, float startX, float endX);

    void drawBar(Canvas canvas);

    void drawTicks(int currentIndex, Canvas canvas);

    void drawThumb(float x, float y, boolean pressed, Canvas canvas);
}
