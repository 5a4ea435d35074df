/*
 * Shows left and right buttons that move a ViewPager, set through setView, one page back or
 * forward with animation. After each move it reports the starting and resulting page index to an
 * optional listener. A DisplayHandler is registered with TouchMessageDispatcher in every
 * constructor. It makes the widget visible on a statistic-info message and hides it on disconnect.
 * Until setView receives a ViewPager, the buttons only log.
 */
package com.brinorix;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;

import java.lang.ref.WeakReference;

/**
 * 滑动控件PageWidget，通过左右按钮切换ViewPager页面
 */

public class PageWidget extends FrameLayout {
    public static final String TAG = "PageWidget";

    private DisplayHandler mDisplayHandler;
    private ImageButton btnLeft;
    private ImageButton btnRight;
    private View mHorizontalScrollView; // 水平滚动的View
    private final int scrollDx = 600;
    private OnPageChangeListener listener;//监听页面选择事件(src,dst)

    public interface OnPageChangeListener {
        void onChange(int src, int dst);
    }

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

    private void initView(Context context, AttributeSet attrs) {
        mDisplayHandler = new DisplayHandler(this);
        TouchMessageDispatcher.addListener(mDisplayHandler);
        // Inflating with this widget as the root attaches the layout's children directly, so the
        // buttons are found under the returned view.
        View view = View.inflate(context, R.layout.lexus_page_widget, this);
        btnLeft = view.findViewById(R.id.btn_left);
        btnRight = view.findViewById(R.id.btn_right);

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

    public void initScrollBar() {
        setVisibility(View.VISIBLE);
    }

    public View getBtnLeft() {
        return btnLeft;
    }

    public View getBtnRight() {
        return btnRight;
    }

    public void hideContent() {
        // The null checks cover the window before initView has assigned the buttons. Only the
        // buttons are hidden, not the widget itself.
        if (btnLeft != null) btnLeft.setVisibility(View.GONE);
        if (btnRight != null) btnRight.setVisibility(View.GONE);
    }

    public void showContent() {
        if (btnLeft != null) btnLeft.setVisibility(View.VISIBLE);
        if (btnRight != null) btnRight.setVisibility(View.VISIBLE);
    }

    public void setView(View view) {
        // Non-ViewPager views and null are ignored, and any ViewPager set earlier is kept.
        if (view != null && view instanceof ViewPager) {
            mHorizontalScrollView = view;
        }
    }

    private void scrollLeft() {
        LogUtil2.debug(TAG, "scrollLeft");
        if (mHorizontalScrollView != null && mHorizontalScrollView instanceof ViewPager) {
            ViewPager vp = ((ViewPager) mHorizontalScrollView);
            int src = vp.getCurrentItem();
            // ViewPager clamps the index to its page range. At page 0 this asks for -1 and stays
            // at 0, so the listener receives (0, 0).
            vp.setCurrentItem(src - 1, true);
            if (listener != null) {
                // The index is read after setCurrentItem, so it is the clamped target even while
                // the animation runs. For example, moving right from page 2 of 5 reports (2, 3).
                listener.onChange(src, vp.getCurrentItem());
            }
        }
    }

    private void scrollRight() {
        LogUtil2.debug(TAG, "scrollRight");
        if (mHorizontalScrollView != null && mHorizontalScrollView instanceof ViewPager) {
            ViewPager vp = ((ViewPager) mHorizontalScrollView);
            int src = vp.getCurrentItem();
            // On the last page the clamp keeps the index, so src and dst are equal.
            vp.setCurrentItem(src + 1, true);
            if (listener != null) {
                listener.onChange(src, vp.getCurrentItem());
            }
        }
    }

    public void setListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private static class DisplayHandler extends MessageHandler {
        /**
         * A weak reference keeps the dispatcher's handler from holding the widget in memory. Once
         * the widget is collected, get() returns null, and the resulting exception is caught
         * below.
         */
        private WeakReference<PageWidget> mHorizontalScrollBar;

        public DisplayHandler(PageWidget scrollBar) {
            mHorizontalScrollBar = new WeakReference<>(scrollBar);
        }

        @Override
        public void careAbout() {
            // Only these message types are delivered to this handler. The gear message has no case
            // below, so it reaches only the base handler.
            addMsg(CommonParams.MSG_CMD_STATISTIC_INFO);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_CMD_CAR_DATA_GEAR);
        }

        @Override
        public void handleMessage(Message msg) {
            // The base handler runs first for every message, before the widget-specific cases.
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case CommonParams.MSG_CMD_STATISTIC_INFO:
                        // Only makes the widget visible again; the buttons keep whatever
                        // visibility hideContent or showContent last set.
                        mHorizontalScrollBar.get().initScrollBar();
                        break;
                    case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED: // 连接断开
                        LogUtil2.debug(TAG, "MSG_CONNECT_STATUS_DISCONNECTED");
                        // Hides the whole widget, not just its buttons, until the next
                        // statistic-info message shows it again.
                        mHorizontalScrollBar.get().setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
