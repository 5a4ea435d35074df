package com.baidu.atomlibrary.util;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a CSS box-shadow ("x y [blur [spread]] color [inset]", lengths in dp, several shadows
 * separated by commas) into the view's overlay, following the view's corner radii.
 */
public class BoxShadowDrawer {

    /**
     * @param corners     the eight corner radii in px (top-left, top-right, bottom-right, bottom-left; x, y)
     * @param innerShadow 1: inset shadows are drawn too; 0: only outer ones
     * @param qualify     blur quality factor (1 = full blur radius)
     */
    public static void drawBoxShadow(View view, String boxShadow, float[] corners, int innerShadow,
                                     float qualify, float density) {
        if (view == null || boxShadow == null) {
            return;
        }
        view.getOverlay().clear();
        for (String one : splitShadows(boxShadow)) {
            ShadowDrawable d = parse(one.trim(), corners, qualify, density);
            if (d == null || (d.inset && innerShadow == 0)) {
                continue;
            }
            d.setBounds(0, 0, view.getWidth(), view.getHeight());
            view.getOverlay().add(d);
        }
    }

    private static String[] splitShadows(String value) {
        // commas inside rgb()/rgba() do not separate shadows
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        for (char c : value.toCharArray()) {
            if (c == '(') depth++;
            if (c == ')') depth--;
            sb.append(c == ',' && depth == 0 ? '\n' : c);
        }
        return sb.toString().split("\n");
    }

    private static ShadowDrawable parse(String shadow, float[] corners, float qualify, float density) {
        boolean inset = false;
        String color = null;
        float[] lengths = new float[4];
        int n = 0;
        for (String token : shadow.replaceAll("\\s*,\\s*", ",").split("\\s+")) {
            if (token.isEmpty()) continue;
            if ("inset".equals(token)) {
                inset = true;
            } else if (n < 4 && (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-' || token.charAt(0) == '.')) {
                lengths[n++] = ParserUtils.attrValueToFloat(token.replace("px", "").replace("dp", "")) * density;
            } else {
                color = token;
            }
        }
        if (n < 2 || color == null) {
            return null;
        }
        return new ShadowDrawable(lengths[0], lengths[1], lengths[2] * qualify, lengths[3],
                ColorUtils.parseColor(color), corners, inset);
    }

    static class ShadowDrawable extends Drawable {
        final float dx, dy, blur, spread;
        final boolean inset;
        final float[] corners;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ShadowDrawable(float dx, float dy, float blur, float spread, int color, float[] corners, boolean inset) {
            this.dx = dx;
            this.dy = dy;
            this.blur = blur;
            this.spread = spread;
            this.inset = inset;
            this.corners = corners == null ? new float[8] : corners;
            paint.setColor(color);
            if (blur > 0) {
                paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
            }
        }

        @Override
        public void draw(Canvas canvas) {
            RectF box = new RectF(getBounds());
            Path boxPath = new Path();
            boxPath.addRoundRect(box, corners, Path.Direction.CW);
            Path shadow = new Path();
            canvas.save();
            if (inset) {
                // the shadow falls inside the box, cast by its edge
                canvas.clipPath(boxPath);
                RectF hole = new RectF(box);
                hole.inset(spread, spread);
                hole.offset(dx, dy);
                shadow.setFillType(Path.FillType.EVEN_ODD);
                RectF outer = new RectF(box);
                outer.inset(-blur * 2 - Math.abs(dx) - Math.abs(dy), -blur * 2 - Math.abs(dx) - Math.abs(dy));
                shadow.addRect(outer, Path.Direction.CW);
                shadow.addRoundRect(hole, corners, Path.Direction.CW);
            } else {
                // the shadow shows only outside the box
                canvas.clipOutPath(boxPath);
                RectF cast = new RectF(box);
                cast.inset(-spread, -spread);
                cast.offset(dx, dy);
                shadow.addRoundRect(cast, corners, Path.Direction.CW);
            }
            canvas.drawPath(shadow, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
