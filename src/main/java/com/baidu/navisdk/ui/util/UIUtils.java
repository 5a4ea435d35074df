package com.baidu.navisdk.ui.util;

import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;

/** View helpers of the navigation screens: text measuring and wrapping, touch areas, dimensions. */
public class UIUtils {

    /** The pixel size of a dimension resource. */
    public static int dimenDp2px(int dimenId) {
        return JarUtils.getResources() == null ? 0 : JarUtils.getResources().getDimensionPixelSize(dimenId);
    }

    /** Widens the touch area of the view by the given pixels on each side (through its parent). */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left,
                                               final int right) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /** Width in pixels the text takes in the view's font. */
    public static int mearsureTextWidth(TextView view, String text) {
        if (view == null || text == null) {
            return 0;
        }
        return (int) Math.ceil(view.getPaint().measureText(text));
    }

    /** Whether the text fits the width within maxLines lines of the view's font. */
    public static boolean isTextFullDisplay(TextView view, int width, CharSequence text, int maxLines) {
        if (view == null || text == null || width <= 0) {
            return false;
        }
        StaticLayout layout = new StaticLayout(text, view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f,
                false);
        return layout.getLineCount() <= maxLines;
    }

    /** Drops the image the view shows, so its bitmap can be freed; the view itself stays usable. */
    public static void releaseImageViewWithoutNull(ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }

    /**
     * Shows the text broken into lines at the view's width character by character (text without spaces, such as
     * Chinese, would otherwise wrap only at punctuation). Before the view is laid out the text is set as given and
     * broken once the width is known. Styled text is shown as given.
     */
    public static void setLineFeedText(final TextView view, final CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        if (text == null || text instanceof android.text.Spanned) {
            return; // styled text keeps its own wrapping
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                if (width > 0) {
                    view.setText(breakLines(view.getPaint(), text.toString(), width));
                }
            }
        });
    }

    private static String breakLines(TextPaint paint, String text, int width) {
        StringBuilder out = new StringBuilder();
        for (String line : text.split("\n", -1)) {
            if (out.length() > 0) {
                out.append('\n');
            }
            float used = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float w = paint.measureText(String.valueOf(c));
                if (used + w > width && used > 0) {
                    out.append('\n');
                    used = 0;
                }
                out.append(c);
                used += w;
            }
        }
        return out.toString();
    }
}
