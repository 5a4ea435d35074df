/*
 * A frame with left and right buttons, inflated from lexus_page_widget, that pages a ViewPager
 * given through setView. Each click asks for the neighbouring page with a smooth scroll. It then
 * tells the listener the index from before the click and the index read back from the pager
 * afterwards. Until a ViewPager is set, clicks only log.
 */
package com.baidu.galdera.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;

public class PageWidget extends FrameLayout {

    /**
     * Holds only a ViewPager. setView ignores anything else, including null, so the previously set
     * pager stays in place.
     */
    private View mHorizontalScrollView;
    public static final String TAG = "PageWidget";
    private final int scrollDx = 600;
    private ImageButton btnLeft;
    private ImageButton btnRight;
    private OnPageChangeListener pageChangeListener;

    public PageWidget(Context context) {
        super(context);
        initView(context, null);
    }

    public PageWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PageWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 自己的pagewidget
     */
    private void initView(Context context, AttributeSet attrs) {
        // This frame is passed as the root, so the layout's children join it. btn_left and
        // btn_right must exist in that layout, or the listener setup below fails.
        View inflate = View.inflate(context, R.layout.lexus_page_widget, this);
        btnLeft = inflate.findViewById(R.id.btn_left);
        btnRight = inflate.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollLeft();
            }
        });

        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollRight();
            }
        });
    }

    /**
     * Only makes the whole widget visible again.
     */
    public void initScrollBar() {
        this.setVisibility(VISIBLE);
    }

    public View getBtnLeft() {
        return btnLeft;
    }

    public View getBtnRight() {
        return btnRight;
    }

    /**
     * Hides the two buttons while the frame itself stays visible. The null checks cover calls made
     * before inflation.
     */
    public void hideContent() {
        if (btnLeft != null) {
            btnLeft.setVisibility(GONE);
        }
        if (btnRight != null) {
            btnRight.setVisibility(GONE);
        }
    }

    public void showContent() {
        if (btnLeft != null) {
            btnLeft.setVisibility(VISIBLE);
        }
        if (btnRight != null) {
            btnRight.setVisibility(VISIBLE);
        }
    }


    /**
     * preIndex is the page before the click. curIndex is read from the pager after setCurrentItem,
     * so it shows where the pager actually went.
     */
    public interface OnPageChangeListener {

        void onChange(int preIndex, int curIndex);
    }

    public void setView(View view) {
        if (view != null && view instanceof ViewPager) {
            mHorizontalScrollView = view;
        }
    }

    /**
     * Example: on page 2, it asks for page 1 and calls onChange(2, 1).
     */
    private void scrollLeft() {
        LogUtil2.d(TAG, "scrollLeft");
        if (mHorizontalScrollView != null
                && mHorizontalScrollView instanceof ViewPager) {
            ViewPager horizontalScrollView = (ViewPager) mHorizontalScrollView;
            int preIndex = horizontalScrollView.getCurrentItem();
            horizontalScrollView.setCurrentItem(preIndex - 1, true);
            if (pageChangeListener != null) {
                pageChangeListener.onChange(preIndex, horizontalScrollView.getCurrentItem());
            }
        }
    }

    /**
     * Example: on page 2, it asks for page 3 and reports onChange(2, 3).
     */
    private void scrollRight() {
        LogUtil2.d(TAG, "scrollRight");
        if (mHorizontalScrollView != null
                && mHorizontalScrollView instanceof ViewPager) {
            ViewPager horizontalScrollView = (ViewPager) mHorizontalScrollView;
            int preIndex = horizontalScrollView.getCurrentItem();
            horizontalScrollView.setCurrentItem(preIndex + 1, true);
            if (pageChangeListener != null) {
                pageChangeListener.onChange(preIndex, horizontalScrollView.getCurrentItem());
            }
        }
    }

    /**
     * Holds a single listener, so each call replaces the previous one. Passing null stops the
     * callbacks.
     */
    public void setListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
}
