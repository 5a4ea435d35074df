/*
 * A SafeWebView that clips its drawing to the path from dcs() when its parent's background is a
 * ReactViewBackgroundDrawable and that path is non-null; otherwise it draws normally.
 */
package com.baidu.atomlibrary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.atomlibrary.customview.safewebview.SafeWebView;
import com.facebook.view.ReactViewBackgroundDrawable;

public class AtomWebView extends SafeWebView {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath;

    public AtomWebView(Context context) {
        super(context);
    }

    public AtomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View parentView = ((View)getParent());
        Drawable drawable = parentView.getBackground();
        if (drawable instanceof ReactViewBackgroundDrawable) {
            int scrollX = getScrollX(), scrollY = getScrollY();
            ReactViewBackgroundDrawable background = (ReactViewBackgroundDrawable) drawable;
            Path path = background.dcs();
            if (path != null) {
                mPaint.setAntiAlias(true);
                // Copied before offsetting, so the drawable's own path is not moved. The shift by
                // the scroll position keeps the clip over the visible area, since the canvas here
                // is in scrolled content coordinates; e.g. at scrollY 500 the path moves down 500.
                mPath = new Path(path);
                mPath.offset(scrollX, scrollY);

                canvas.clipPath(mPath);
                super.onDraw(canvas);
                return;
            }
        }
        super.onDraw(canvas);
    }
}
