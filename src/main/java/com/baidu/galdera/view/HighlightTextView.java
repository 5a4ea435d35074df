/*
 * Steps through its text one sentence at a time, colouring the current sentence red. When it sits
 * directly inside a ScrollView, it smoothly scrolls so that sentence lands near the middle. check
 * measures the parent and text heights after the first layout and after every setText, turning
 * scrolling on once the text is taller. nextSentence moves mIndex past the next 。, getLineRange
 * finds the lines that sentence spans, and computeScroll applies the Scroller animation to the
 * parent. reSet starts over from the first sentence.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class HighlightTextView extends AppCompatTextView {

    /**
     * Offset just past the last highlighted sentence; 0 means nothing has been highlighted yet.
     */
    private int mIndex = 0;

    private int mParentHeight;
    private int mLineHeight;

    private static final String TAG = "HighlightTextView";

    private Scroller scroller;
    private boolean needScroll;

    public HighlightTextView(Context context) {
        super(context);
        init();
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once, after the first layout
                // pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                check();
            }
        });
    }

    private void check() {
        if (getParent() instanceof ScrollView) {
            mParentHeight = ((ScrollView) getParent()).getHeight();
            Log.i(TAG, "onGlobalLayout: 父布局高度 " + mParentHeight);
        }

        mLineHeight = getLineHeight();
        int mTextHeight = getLineCount() * mLineHeight;
        Log.i(TAG, "onGlobalLayout: 文本总高度 " + mTextHeight);

        // 判断是否需要滚动
        if (mTextHeight > mParentHeight) {
            needScroll = true;
            scroller = new Scroller(getContext());
        }
    }

    public int nextSentence() {
        String currentText = getText().toString();
        // Once every sentence has been shown, the plain text is set again to clear the highlight
        // and 0 is returned; mIndex stays at the end until reSet.
        if (mIndex == currentText.length()) {
            setText(currentText);
            return 0;
        }

        int sentenceEnd = currentText.indexOf("。", mIndex);
        // With no further 。 the rest of the text is one sentence; for "AB。CD" with mIndex 3,
        // sentenceEnd becomes 4 and "CD" is highlighted.
        if (sentenceEnd == -1) {
            sentenceEnd = currentText.length() - 1;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(currentText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannable.setSpan(colorSpan, mIndex, sentenceEnd + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The override below runs check again after the text is replaced.
        setText(spannable);

        int oldIndex = mIndex;
        mIndex = sentenceEnd + 1;

        Log.i(TAG, "nextSentence: index " + mIndex + ", oldIndex " + oldIndex + ", 字数 " + (mIndex - oldIndex));

        if (needScroll) {
            scrollToSentence(mIndex - oldIndex);
        }
        return (mIndex - oldIndex);
    }

    private void scrollToSentence(int sentenceLength) {
        int[] range = getLineRange(sentenceLength);
        Log.w(TAG, "scroll: 第一行 " + range[0] + ", 最后一行 " + range[1]);
        if (range[0] == -1 || range[1] == -1) {
            return;
        }

        int line = range[1] - range[0];
        float c = (mParentHeight - line * mLineHeight) / 2f;
        int scrollTo = (int) (range[0] * mLineHeight - c);

        Log.d(TAG, "scroll: scrollTo " + scrollTo);
        if (getParent() instanceof ScrollView) {
            int currentY = ((ScrollView) getParent()).getScrollY(); // 当前滚动位置
            // Animates over 800 ms from the parent's current scroll position; computeScroll
            // applies each step.
            scroller.startScroll(0, currentY, 0, scrollTo - currentY, 800);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves the parent to the Scroller's current Y and invalidates to request the
        // next frame until the animation ends.
        if (scroller != null && scroller.computeScrollOffset()) {
            ((ScrollView) getParent()).scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        check();
    }

    public void reSet() {
        mIndex = 0;
        Log.d(TAG, "nextSentence: 重新开始");
    }

    /**
     * Returns the line holding the start of the last highlighted sentence, given its length, or -1
     * if no line reaches that offset; it matches the first loop of getLineRange.
     */
    public int lineNumber(int length) {
        Log.i(TAG, "currLine: count " + length + ", " + mIndex);
        int start = 0;
        if (mIndex > length) {
            start = mIndex - length;
        }
        int line = -1;
        for (int i = 0; i < getLineCount(); i++) {
            int end = getLayout().getLineEnd(i) - 1;
            if (start <= end) {
                Log.i(TAG, "currLine: 当前行 " + i);
                return i;
            }
        }
        return line;
    }

    private int[] getLineRange(int length) {
        int[] range = new int[]{-1, -1};
        // 获取当前句子所在的起止行
        Log.i(TAG, "currLine: count " + length + ", " + mIndex);
        int start = 0;
        if (mIndex > length) {
            start = mIndex - length;
        }

        // 检测起始位置
        for (int i = 0; i < getLineCount(); i++) {
            int lineEnd = getLayout().getLineEnd(i) - 1; // 行结束索引
            if (start <= lineEnd) {
                Log.i(TAG, "currLine: 当前行 " + i);
                range[0] = i;
                break;
            }
        }

        // 检测结束位置
        for (int i = 0; i < getLineCount(); i++) {
            int lineEnd = getLayout().getLineEnd(i); // 行结束索引
            if (mIndex <= lineEnd) {
                range[1] = i;
                break;
            }
        }

        return range;
    }
}
