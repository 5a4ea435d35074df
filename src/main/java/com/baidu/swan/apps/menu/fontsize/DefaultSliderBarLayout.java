package com.baidu.swan.apps.menu.fontsize;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.baidu.swan.apps.R;

/**
 * The default look of a {@link SliderBar}: a thin line across the view with a round tick at each step, the step's
 * label above it, and a round thumb on the chosen step.
 */
class DefaultSliderBarLayout implements SliderBarLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View view;
    private float density;
    private float thumbRadius;
    private int tickCount = 4;
    private String[] texts = new String[0];
    private float barHeight;
    private int barColor = Color.LTGRAY;
    private int textColor = Color.DKGRAY;
    private float textSize;
    private int thumbColor = Color.WHITE;
    private int thumbPressedColor = Color.LTGRAY;

    DefaultSliderBarLayout(View view) {
        setView(view);
    }

    @Override
    public void applyStyledAttributes(TypedArray attributes) {
        if (attributes != null) {
            thumbRadius = attributes.getDimension(R.styleable.SliderBar_sliderbar_thumb_radius, thumbRadius);
        }
    }

    @Override
    public void setView(View view) {
        this.view = view;
        density = view.getResources().getDisplayMetrics().density;
        if (thumbRadius == 0) {
            thumbRadius = 10 * density;
        }
        barHeight = density;
        textSize = 14 * density;
    }

    @Override
    public void applyParams(Bundle params) {
        tickCount = params.getInt("tick_count", tickCount);
        texts = params.getStringArray("text_array") != null ? params.getStringArray("text_array") : texts;
        barHeight = params.getFloat("bar_bg_height", barHeight);
        barColor = params.getInt("bar_line_color", barColor);
        textSize = params.getInt("text_size", (int) textSize);
        textColor = params.getInt("text_color", textColor);
        thumbColor = params.getInt("thumb_color_normal", thumbColor);
        thumbPressedColor = params.getInt("thumb_color_pressed", thumbPressedColor);
    }

    @Override
    public void setCurIndex(int index) {
        // the ticks are drawn from the index SliderBar passes to drawTicks
    }

    @Override
    public float getBarStartX() {
        return view.getPaddingLeft() + thumbRadius;
    }

    @Override
    public float getTickSpacing() {
        float width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - 2 * thumbRadius;
        return Math.max(width, 0) / (tickCount - 1);
    }

    @Override
    public float getThumbCenterY() {
        return view.getHeight() - view.getPaddingBottom() - thumbRadius;
    }

    @Override
    public float getTouchRangeX() {
        return thumbRadius * 2;
    }

    @Override
    public float getTouchRangeY() {
        return thumbRadius * 2;
    }

    @Override
    public int getMinWidth() {
        return (int) (tickCount * 4 * thumbRadius) + view.getPaddingLeft() + view.getPaddingRight();
    }

    @Override
    public int getMinHeight() {
        return (int) (2 * thumbRadius + (texts.length > 0 ? 2 * textSize : 0))
                + view.getPaddingTop() + view.getPaddingBottom();
    }

    @Override
    public float constrainX(float x, float startX, float endX) {
        return Math.max(startX, Math.min(x, endX));
    }

    @Override
    public void drawBar(Canvas canvas) {
        paint.setColor(barColor);
        paint.setStrokeWidth(barHeight);
        float y = getThumbCenterY();
        canvas.drawLine(getBarStartX(), y, getBarStartX() + getTickSpacing() * (tickCount - 1), y, paint);
    }

    @Override
    public void drawTicks(int currentIndex, Canvas canvas) {
        float y = getThumbCenterY();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < tickCount; i++) {
            float x = getBarStartX() + getTickSpacing() * i;
            paint.setColor(barColor);
            canvas.drawCircle(x, y, thumbRadius / 3, paint);
            if (i < texts.length) {
                paint.setColor(i == currentIndex ? thumbPressedColor : textColor);
                canvas.drawText(texts[i], x, y - thumbRadius - textSize / 2, paint);
            }
        }
    }

    @Override
    public void drawThumb(float x, float y, boolean pressed, Canvas canvas) {
        paint.setColor(pressed ? thumbPressedColor : thumbColor);
        canvas.drawCircle(x, y, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(barColor);
        canvas.drawCircle(x, y, thumbRadius, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
