/*
 * Draws a horizontal index bar of labels, with a "hot" label placed first, and turns touches along
 * it into label selections. refreshLetters supplies the labels. onDraw lays them out left to right
 * and records each x position in letterPositions. dispatchTouchEvent uses those positions to map a
 * touch x to a label, reports the label and a center x to the listener, and highlights it. Touches
 * are ignored until a draw has recorded a position for every label. refreshStatus lets outside
 * code move the highlight.
 */
package com.baidu.iov.miniapp.swanui.city.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.iov.miniapp.swanui.R;
import com.baidu.swan.apps.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class LetterListView extends View {

    private OnTouchingLetterChangedListener letterChangedListener;
    /**
     * -1 means no label is highlighted; the highlighted label is drawn bold in the accent color.
     */
    private int currentIndex = -1;

    private Paint paint = new Paint();

    private int letterCount;

    private List<String> letters;

    /**
     * Filled by onDraw and read by dispatchTouchEvent, so hit testing always matches the last
     * drawn layout.
     */
    private ArrayList<Float> letterPositions = new ArrayList<>();

    private final int letterSpacing = ScreenUtils2.dip2px(getContext(), 20);
    private final int topOffset = ScreenUtils2.dip2px(getContext(), 50);

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == letters || letters.size() == 0) {
            return;
        }
        int height = getHeight();
        letterPositions.clear();
        for (int i = 0; i < letterCount; i++) {
            // The paint is reset at the end of each pass, so color, size and typeface are set
            // again for every label. This keeps the bold and accent color from carrying over to
            // the next label.
            paint.setColor(Color.parseColor("#80ffffff"));
            paint.setTextSize(sp2px(getContext(), 13.5f));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#FFE5B586"));
                paint.setFakeBoldText(true);
            }
            float x;
            // The first label sits at x 0 and the rest start at topOffset, spaced letterSpacing
            // apart: with 50dp and 20dp, labels 1, 2 and 3 land at 50dp, 70dp and 90dp.
            if (i == 0) {
                x = 0;
            } else {
                x = topOffset + letterSpacing * (i - 1);
            }
            // Integer division, so the baseline sits at half the height rounded down.
            float y = height / 2;
            canvas.drawText(letters.get(i), x, y, paint);
            letterPositions.add(i, x);
            paint.reset();
        }
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to nearest: 13.5sp at a scaledDensity of 2 gives 27.5,
        // which truncates to 27.
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true still consumes the event, so touches do nothing until letters exist and a
        // draw has recorded every position.
        if (null == letters || letters.size() == 0 || letterPositions.size() < letterCount) {
            return true;
        }
        final int action = event.getAction();
        final float x = event.getX();
        final int oldcurrentIndex = currentIndex;
        final OnTouchingLetterChangedListener listener = letterChangedListener;
        int index = 0;
        // Finds the first i whose [position i, position i+1) span contains x. Reaching the last
        // label selects it, so any x past the last start maps to the last label. Because position
        // 0 is 0, the branch for x below it only matches negative x.
        for (int i = 0; i < letterCount; i++) {
            if (i == letterCount - 1) {
                index = letterCount - 1;
                break;
            } else if (x >= letterPositions.get(i) && x < letterPositions.get(i + 1)) {
                index = i;
                break;
            } else if (x < letterPositions.get(0)) {
                index = 0;
                break;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (oldcurrentIndex != index) {
                    if (listener != null) {
                        if (index >= 0 && index < letterCount) {
                            // The reported x is the label's left edge plus 0.4 spacing: label 1 at
                            // 50dp reports 58dp.
                            float textCenterX = (float) (letterPositions.get(index) + letterSpacing * .4);  // 居中
                            listener.onLetterChanged(letters.get(index), textCenterX);
                            // The highlight changes only when a listener is set, because this
                            // update sits inside the listener check.
                            currentIndex = index;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onTouchUp();
                break;
        }
        return true;
    }

    public void refreshLetters(List<String> lettersList) {
        this.letters = lettersList;
        // 加入“热门”index
        this.letters.add(0, getContext().getString(R.string.city_select_hot));
        letterCount = this.letters.size();
        invalidate();
    }

    public String getFirstLetter(int pos) {
        if (null != letters && pos < letters.size()) {
            return letters.get(pos);
        } else {
            return null;
        }
    }

    public void refreshStatus(int index, boolean needRefreshLast) {
        // When needRefreshLast is set, the second-to-last index is moved to the last: with 5
        // labels, index 3 highlights index 4.
        if (needRefreshLast && index == letterCount - 2) {
            currentIndex = letterCount - 1;
        } else {
            currentIndex = index;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 设置滑动监听
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.letterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {

        void onLetterChanged(String letter, float x);

        void onTouchUp();
    }

}
