/*
 * Draws text with each wrapped line stretched to the full measured width, adding equal spacing
 * between characters, once the gravity passed in has every bit of 0x77 set. onDraw walks the lines
 * of the existing Layout and keeps the current baseline in lineY and the view width in mViewWidth.
 * drawJustifiedLine reads both while it places each character. The last line and lines ending in a
 * newline are drawn at their natural width, and any other gravity restores ordinary TextView
 * drawing.
 */
package com.baidu.atomlibrary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {
    /**
     * Set only by setGravity; while true, onDraw replaces the TextView drawing entirely.
     */
    private boolean justified = false;
    private int mViewWidth;
    /**
     * Baseline of the line being drawn; onDraw must set it before each drawJustifiedLine call.
     */
    private int lineY;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setGravity(int gravity) {
        // Example: 0x11 & 0x77 is 0x11, so the view is not justified. When it is justified,
        // super.setGravity is skipped, so the gravity the view stores keeps its earlier value.
        if ((gravity & 0x77) == 0x77) {
            justified = true;
            invalidate();
        } else {
            justified = false;
            super.setGravity(gravity);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!justified) {
            super.onDraw(canvas);
            return;
        }

        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        mViewWidth = getMeasuredWidth();

        String text = getText().toString();
        lineY = 0;
        // The first baseline sits one text size below the top, and padding is not added.
        lineY += getTextSize();

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        // set line space
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Example: ascent -22.1 and descent 5.2 give 27.3, rounded up to 28; a multiplier of 1.0
        // plus 4 extra gives 32 pixels between baselines.
        int lineSpacing = (int) (layout.getSpacingMultiplier() * textHeight + layout.getSpacingAdd());

        for (int i = 0; i < layout.getLineCount(); i++) {
            //第i行起始字符索引
            int lineStart = layout.getLineStart(i);
            //第i行结束字符索引
            int lineEnd = layout.getLineEnd(i);

            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());

            String lineString = text.substring(lineStart, lineEnd);
            // Lines ending in a newline and the last line are not stretched, so paragraph ends
            // stay at their natural width.
            if (isJustifiableLine(lineString) && i != layout.getLineCount() - 1) {
                drawJustifiedLine(canvas, lineStart, lineString, width);
            } else {
                canvas.drawText(lineString, 0, lineY, textPaint);
            }

            lineY += lineSpacing;
        }
    }


    /**
     * Spreads the gap between mViewWidth and lineWidth across the line, drawing one character at a
     * time on the baseline lineY.
     */
    private void drawJustifiedLine(Canvas canvas, int lineStartPosition, String line, float lineWidth) {
        float startX = 0;
        float whiteSpaceWidth;

        if (hasIndent(lineStartPosition, line)) {
            String indent = "  ";
            canvas.drawText(indent, startX, lineY, getPaint());
            startX += StaticLayout.getDesiredWidth(indent, getPaint());
            line = line.substring(2);
        }

        int blankCharCount = line.length() - 1;
        int length = line.length();
        int startPosition = 0;
        // a leading full-width indent is drawn as a whole, without extra spacing
        if (length > 2 && line.charAt(0) == '　' && line.charAt(1) == '　') {
            String fullWidthIndent = line.substring(0, 2);
            float indentWidth = StaticLayout.getDesiredWidth(fullWidthIndent, getPaint());
            canvas.drawText(fullWidthIndent, startX, lineY, getPaint());
            startX += indentWidth;
            startPosition = 2;
        }

        whiteSpaceWidth = (mViewWidth - lineWidth) / blankCharCount;
        for (int i = startPosition; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startX, lineY, getPaint());
            startX += cw + whiteSpaceWidth;
        }
    }

    private boolean hasIndent(int lineStartPosition, String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private boolean isJustifiableLine(String lineString) {
        return (lineString != null && lineString.length() != 0)
                && lineString.charAt(lineString.length() - 1) != '\n';
    }
}
