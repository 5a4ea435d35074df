/*
 * Draws a row of stars and shows a rating by overlaying filled stars on unfilled ones. onDraw
 * first paints every star in the unfilled style, then clips the canvas to the rated width and
 * paints filled stars, so a fractional rating shows as a partly filled star. Each style comes from
 * a bitmap drawable when one is set, or otherwise from a pentagram path in a solid color. The
 * rating comes from XML attributes, from setRating, or from touches when the bar is not an
 * indicator. onMeasure sizes wrap_content to exactly fit the row.
 */
package com.baidu.gamebox.module.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.gamebox.R;

/**
 * A rating bar that draws a row of stars, either from drawables or as filled star paths.
 */
public class StarRatingBar extends View {

    /**
     * Unfilled star resource file.
     */
    private Drawable defaultStar;
    /**
     * Filled stars resource file ,
     * It will cover percent of the star and cut on the percent,
     * The remaining part shows the unfilled star
     */
    private Drawable star;
    /**
     * Unfilled star color.
     */
    private int defaultStarColor;
    /**
     * Filled star part color.
     */
    private int starColor;
    /**
     * Number of star.
     */
    private int starNum;
    /**
     * Distance between every two stars.
     */
    private int starGap;
    /**
     * Size of one star in pixels.
     */
    private int starSize;
    /**
     * Current rating, counted in stars.
     */
    private float rating;
    /**
     * When true the bar only shows the rating and ignores touches; when false touching sets the rating.
     */
    private boolean isIndicator;

    /**
     * Shared by the bitmap draws and the unfilled star paths; the filled paths in onDraw use their
     * own Paint so this one keeps the unfilled color.
     */
    private Paint paint;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Reads the gb_StarRatingBar attributes with these defaults: 5 stars, a 10 px gap, an 80 px
     * star and a 2.5 rating, with touch input off. The dimension defaults are raw pixels, not dp.
     */
    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.gb_StarRatingBar);
        defaultStar = a.getDrawable(R.styleable.gb_StarRatingBar_gb_defaultStar);
        star = a.getDrawable(R.styleable.gb_StarRatingBar_gb_star);
        defaultStarColor = a.getColor(
                R.styleable.gb_StarRatingBar_gb_defaultStarColor,
                Color.parseColor("#eeeeee"));
        starColor = a.getColor(
                R.styleable.gb_StarRatingBar_gb_starColor,
                Color.parseColor("#ff9100"));
        starNum = a.getInteger(R.styleable.gb_StarRatingBar_gb_starNum, 5);
        starGap = a.getDimensionPixelOffset(R.styleable.gb_StarRatingBar_gb_starGap, 10);
        starSize = a.getDimensionPixelOffset(R.styleable.gb_StarRatingBar_gb_starSize, 80);
        rating = a.getFloat(R.styleable.gb_StarRatingBar_gb_rating, 2.5f);
        isIndicator = a.getBoolean(R.styleable.gb_StarRatingBar_gb_isIndicator, true);
        // Every attribute must be read before recycle, because the TypedArray cannot be used
        // afterwards.
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int halfSize = starSize / 2;
        int paintY = halfSize;
        int offsetX;
        int starLeft = 0;
        // Moves the origin to the first star's center, so star i is centered at x = i * (starSize
        // + starGap), y = 0. The drawable rects and the path points are both laid out around that
        // center.
        canvas.translate(paintY, paintY);

        // draw unfilled star
        if (null != defaultStar) {
            drawStarDrawables(canvas, defaultStar, starNum);
        } else {
            paint.setColor(defaultStarColor);
            // draw unfilled star
            offsetX = 0;
            for (int i = 0; i < starNum; i++) {
                starLeft = i * starSize + offsetX;
                drawStarPath(canvas, paint, starLeft, halfSize);
                offsetX += starGap;
            }
        }

        // Splits the rating into whole and fractional stars: 2.5 gives intNum 2 and floatNum 0.5.
        int intNum = (int) rating;
        float floatNum = rating - intNum;// Decimal number.

        // 裁切画布
        int clipRight = (int)((starSize + starGap) * intNum + floatNum * starSize - (float) halfSize);
        // The clip is never restored, so everything drawn after this line in onDraw is limited to
        // the filled width. The vertical bounds cover one star's full height.
        canvas.clipRect(-halfSize, -halfSize, clipRight, starSize - halfSize);

        // 画被填充的星星，区域局限在被裁切的画布内
        if (null != star) {
            // Draws one star beyond the whole count so the partly filled star is covered; the clip
            // hides what lies past the rating.
            drawStarDrawables(canvas, star, intNum + 1);
        } else {
            // This local Paint shadows the field, so the field's unfilled color set above stays
            // unchanged.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(starColor);
            // Gives the star to fill
            offsetX = 0;
            // As with the drawables, one extra star covers the partly filled one and the clip
            // hides the rest.
            for (int i = 0; i < intNum + 1; i++) {
                starLeft = i * starSize + offsetX;
                drawStarPath(canvas, paint, starLeft, halfSize);
                offsetX += starGap;
            }
        }
    }

    /**
     * Draws num bitmaps, each scaled into a starSize square centered on its star position. The
     * drawable must be a BitmapDrawable; any other kind fails the cast with a ClassCastException.
     */
    private void drawStarDrawables(Canvas canvas, Drawable star, int num) {
        Bitmap bm = ((BitmapDrawable)star).getBitmap();
        int starLeft;
        int offsetX = 0;
        int halfSize = starSize / 2;
        for (int i = 0; i < num; i++) {
            starLeft = i * starSize + offsetX;
            canvas.drawBitmap(bm, null,
                    new Rect(starLeft - halfSize, -halfSize,
                            starLeft + starSize - halfSize, starSize - halfSize), paint);
            offsetX += starGap;
        }
    }

    /**
     * Places five points on a circle of the given radius, centered at (starLeft, 0), at angles 72
     * * i - 18 degrees: -18, 54, 126, 198 and 270. Because canvas y points down, 270 degrees is
     * the top tip. Coordinates are truncated to whole pixels.
     */
    private static void drawStarPath(Canvas canvas, Paint paint, int starLeft, int radius) {
        Point[] points = new Point[5];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point();
            points[i].x = (int) (radius * Math.cos(Math.toRadians(72 * i - 18)))
                    + starLeft;
            points[i].y = (int) (radius * Math.sin(Math.toRadians(72 * i - 18)));
        }
        Path path = new Path();
        path.moveTo(points[0].x, points[0].y);
        final int next = 2;
        // Joins every second point to trace a pentagram. The visit order is 0, 2, 4, then 6 wraps
        // to 1, then 3, and the loop stops at 5. The path's default winding fill also fills the
        // inner pentagon.
        for (int i = next; i != 5; i += next) {
            if (i >= 5) {
                i = 1;
            }
            path.lineTo(points[i].x, points[i].y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator) {
            return super.onTouchEvent(event);
        }

        // Every touch event (down, move or up) sets the rating from the x position, measured from
        // the view's left edge. With size 80 and gap 10, x = 225 gives 225 / 90 = 2.5.
        rating = event.getX() / (starSize + starGap);
        invalidate();
        // Returning true consumes the down event, so the following move events also reach this
        // view and the rating follows the finger.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        // For wrap_content the width is the padding plus the row: 5 stars of 80 with gaps of 10
        // give 5 * 80 + 4 * 10 = 440. With zero stars only the padding counts. The size limit in
        // the spec is not applied here.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = getPaddingLeft() + getPaddingRight();
            if (starNum > 0) {
                width += starNum * starSize + (starNum - 1) * starGap;
            }
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }

        // For wrap_content the height is one star plus vertical padding. An EXACTLY spec keeps the
        // given size for both dimensions.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = getPaddingTop() + getPaddingBottom() + starSize;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = getSuggestedMinimumHeight();
        }

        setMeasuredDimension(width, height);
    }

    public Drawable getDefaultStar() {
        return defaultStar;
    }

    public void setDefaultStar(Drawable star) {
        defaultStar = star;
        invalidate();
    }

    public Drawable getStar() {
        return star;
    }

    public void setStar(Drawable star) {
        this.star = star;
        invalidate();
    }

    public int getDefaultStarColor() {
        return defaultStarColor;
    }

    public void setDefaultStarColor(int color) {
        defaultStarColor = color;
        invalidate();
    }

    public int getStarColor() {
        return starColor;
    }

    public void setStarColor(int color) {
        starColor = color;
        invalidate();
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int num) {
        starNum = num;
        invalidate();
    }

    public int getStarGap() {
        return starGap;
    }

    public void setStarGap(int gap) {
        starGap = gap;
        invalidate();
    }

    public int getStarSize() {
        return starSize;
    }

    public void setStarSize(int size) {
        starSize = size;
        invalidate();
    }

    public boolean getIsIndicator() {
        return isIndicator;
    }

    /**
     * Takes effect on the next touch; no redraw is needed because drawing does not depend on this
     * flag.
     */
    public void setIsIndicator(boolean flag) {
        isIndicator = flag;
    }

    /**
     * Any float is accepted as it is. onDraw splits it into whole stars and a fraction when it
     * redraws.
     */
    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    public float getRating() {
        return rating;
    }
}
