/*
 * Vertical index bar that draws a list of labels in equal-height slots and reports which one the
 * finger is over. setData supplies the labels, and onDraw centres each label horizontally and
 * highlights the one at the choose index. dispatchTouchEvent maps the touch y to a slot. When the
 * slot changes, it fires the listener and shows the label in the optional TextView. On release it
 * clears the highlight.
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

public class GalderaSideBar extends View {
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted slot; -1 means none.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;
    private List<String> mDataList;

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * 为SideBar设置显示字母
     *
     * @param data
     */
    public void setData(List<String> data) {
        mDataList = data;
        // postInvalidate lets setData be called off the UI thread.
        postInvalidate();
    }

    public GalderaSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GalderaSideBar(Context context) {
        super(context);
    }

    public GalderaSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int itemHeight = 0;
        if (mDataList != null){
            if (mDataList.size() > 0){
                // With a 520 px height and 26 labels each slot is 20 px; an empty list leaves 0
                // and the loop draws nothing.
                itemHeight = height / mDataList.size();
            }
            for (int i = 0; i < mDataList.size(); i++) {
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setAntiAlias(true);
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.default_text_12));
                if (i == choose) {
                    paint.setColor(Color.parseColor("#3399ff"));
                    paint.setFakeBoldText(true);
                }
                // x坐标等于中间-字符串宽度的一半.
                String s = mDataList.get(i);
                if (!TextUtils.isEmpty(s)) {
                    float xPos = width / 2 - paint.measureText(s) / 2;
                    // The baseline sits at the bottom of the slot: label 2 in 20 px slots is drawn
                    // at y = 60.
                    float yPos = itemHeight * i + itemHeight;
                    canvas.drawText(s, xPos, yPos, paint);
                }
                // The reset clears the highlight colour and fake bold so they do not carry over to
                // the next label.
                paint.reset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mDataList == null) {
            // Without data every event is still reported as handled.
            return true;
        }
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // The slot is y over height times count, truncated: y 130 in a 520 px bar with 26 labels
        // gives 6. A touch just above the top truncates toward zero and maps to slot 0, while
        // values further out fail the bounds check below.
        final int c = getHeight() == 0 ? 0 : (int) (y / getHeight() * mDataList.size());

        switch (action) {
            case MotionEvent.ACTION_UP:
                // Release clears the highlight and hides the popup text; every other action,
                // including move and cancel, takes the default branch.
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // The listener and popup fire only when the finger enters a new slot, not on every
                // move within one.
                if (oldChoose != c) {
                    if (c >= 0 && c < mDataList.size()) {

                        if (listener != null) {
                            listener.onTouchingLetterChanged(c, mDataList.get(c));
                        }

                        if (mTextDialog != null) {
                            // Empty labels leave the popup unchanged, but the slot is still
                            // selected.
                            if (!TextUtils.isEmpty(mDataList.get(c))){
                                mTextDialog.setText(mDataList.get(c));
                                mTextDialog.setVisibility(View.VISIBLE);
                            }
                        }

                        choose = c;
                        invalidate();
                    }
                }

                break;
        }
        // Always consuming the event keeps the bar receiving the rest of the gesture.
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int pos, String name);
    }
}
