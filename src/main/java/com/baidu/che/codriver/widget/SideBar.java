/*
 * Vertical index strip that draws a list of strings in equal-height rows and turns the touch
 * position into a selected row. setData supplies the entries and schedules a redraw. onDraw paints
 * each entry centred and highlights selectedIndex. dispatchTouchEvent maps the touch y onto a row,
 * updates selectedIndex, notifies the listener and shows the entry in the optional TextView, then
 * clears all of this on release.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;

import java.util.List;

public class SideBar extends View {

    private OnTouchingLetterChangedListener listener;
    private List<String> items;
    /**
     * -1 means no row is selected, so onDraw highlights nothing and the first touched row always
     * counts as a change.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView textView;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context) {
        super(context);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setData(List<String> items) {
        this.items = items;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each entry gets height / size pixels by integer division; for example, 600 px over 26
        // entries gives 23 px rows, and the 2 px remainder stays unused at the bottom.
        int singleHeight = 0;
        if (items != null) {
            if (items.size() > 0) {
                singleHeight = height / items.size();
            }
            for (int i = 0; i < items.size(); i++) {
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setAntiAlias(true);
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.default_text_12));
                if (i == selectedIndex) {
                    paint.setColor(Color.parseColor("#3399ff"));
                    paint.setFakeBoldText(true);
                }
                String word = items.get(i);
                if (!TextUtils.isEmpty(word)) {
                    float xPos = width / 2 - paint.measureText(word) / 2;
                    // The text baseline sits at the bottom of its row, so with 23 px rows entry i
                    // is drawn at y = 23 * (i + 1).
                    float yPos = singleHeight * i + singleHeight;
                    canvas.drawText(word, xPos, yPos, paint);
                }
                // Resetting clears the highlight colour and fake-bold from the selected row before
                // the next entry, which is why every paint setting is reapplied on each pass.
                paint.reset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (items == null) {
            // Touches are consumed even with no data, so they never reach views behind this one.
            return true;
        }
        int action = event.getAction();
        float y = event.getY();
        int oldPosition = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // Map the touch height onto an entry index
        int position = getHeight() == 0 ? 0 : (int) ((y / getHeight()) * items.size());
        if (action == MotionEvent.ACTION_UP) {
            selectedIndex = -1;
            invalidate();
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
        } else {
            // The listener fires only when the row changes, so dragging within one row reports it
            // once.
            if (oldPosition != position) {
                if (position >= 0 && position < items.size()) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(position, items.get(position));
                    }
                    if (textView != null && !TextUtils.isEmpty(items.get(position))) {
                        textView.setText(items.get(position));
                        textView.setVisibility(VISIBLE);
                    }
                    selectedIndex = position;
                    invalidate();
                }
            }
        }
        return true;
    }


    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position, String word);
    }

}
