/*
 * Screen and layout helpers. Two methods pick the long or short screen side in pixels, depending
 * on an orientation flag. Two build the text for a count message. The rest turn dimension resource
 * ids into pixels and apply them as margins, sizes or padding through the view's existing layout
 * params. A zero or negative id leaves a margin or size unchanged but sets padding to zero.
 */
package gamebox;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.baidu.gamebox.R;

/**
 * view 工具类
 *
 */
public final class ViewUtils {

    /**
     * orientation 为 0 时返回屏幕长边，否则返回短边
     */
    public static int getScreenMainSide(Context context, int orientation) {
        // Taking the max or min makes the result the same whether the display is currently
        // portrait or landscape. For example, 1080x2340 gives 2340 for orientation 0 and 1080 for
        // any other value.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        if (orientation == 0) {
            return width > height ? width : height;
        } else {
            return width > height ? height : width;
        }
    }

    /**
     * orientation 为 0 时返回屏幕短边，否则返回长边
     */
    public static int getScreenSubSide(Context context, int orientation) {
        // The mirror of getScreenMainSide. For 1080x2340, orientation 0 gives 1080 and any other
        // value gives 2340. Equal sides return that same value either way.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        if (orientation == 0) {
            return width > height ? height : width;
        } else {
            return width > height ? width : height;
        }
    }

    /**
     * 从第 5 个字符起把次数部分放大并着色
     */
    static SpannableString buildCountSpan(Context context, String text, int count) {
        // Assumes the count is written in decimal starting at index 5 of text. The span length is
        // the digit count, including a minus sign for negative counts; for example, 42 spans
        // indices 5 to 7. If text is too short, setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(text);
        int countKeyLength = String.valueOf(count).length();
        // 字号
        AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(bigSizeSpan, 5, 5 + countKeyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 颜色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.gb_ad_count_color));
        // Both spans share one range and use EXCLUSIVE_EXCLUSIVE, so text later inserted at either
        // edge is not styled.
        spannableString.setSpan(blueSpan, 5, 5 + countKeyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * No spans are set, so the text keeps the target view's default style.
     */
    static SpannableString buildZeroCountSpan(Context context) {
        String zeroText = context.getString(R.string.gb_ad_top_count_zero_encourage);
        return new SpannableString(zeroText);
    }

    // Convert dimenResId to pixels
    public static int dimenToPixels(Context context, @DimenRes int dimenResId) {
        // Zero or negative ids return 0 instead of reaching the resource lookup.
        // getDimensionPixelOffset truncates the dimension toward zero; for example, 10.7px becomes
        // 10.
        return (dimenResId > 0) ? context.getResources().getDimensionPixelOffset(dimenResId) : 0;
    }

    public static void setLinearMargins(View view, @DimenRes int topDimen, @DimenRes int bottomDimen,
                                        @DimenRes int leftDimen, @DimenRes int rightDimen) {
        // The cast needs the view's current params to be LinearLayout.LayoutParams, or it throws
        // ClassCastException. Because 0 means "keep", this method cannot set a margin to zero.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (topDimen > 0) {
            layoutParams.topMargin = ViewUtils.dimenToPixels(view.getContext(), topDimen);
        }
        if (bottomDimen > 0) {
            layoutParams.bottomMargin = ViewUtils.dimenToPixels(view.getContext(), bottomDimen);
        }
        if (leftDimen > 0) {
            layoutParams.leftMargin = ViewUtils.dimenToPixels(view.getContext(), leftDimen);
        }
        if (rightDimen > 0) {
            layoutParams.rightMargin = ViewUtils.dimenToPixels(view.getContext(), rightDimen);
        }
        // setLayoutParams is called after changing the params in place so the view requests a new
        // layout.
        view.setLayoutParams(layoutParams);
    }

    public static void setRelativeMargins(View view, @DimenRes int topDimen, @DimenRes int bottomDimen,
                                          @DimenRes int leftDimen, @DimenRes int rightDimen) {
        // Works like setLinearMargins, but the view's params must be RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (topDimen > 0) {
            layoutParams.topMargin = ViewUtils.dimenToPixels(view.getContext(), topDimen);
        }
        if (bottomDimen > 0) {
            layoutParams.bottomMargin = ViewUtils.dimenToPixels(view.getContext(), bottomDimen);
        }
        if (leftDimen > 0) {
            layoutParams.leftMargin = ViewUtils.dimenToPixels(view.getContext(), leftDimen);
        }
        if (rightDimen > 0) {
            layoutParams.rightMargin = ViewUtils.dimenToPixels(view.getContext(), rightDimen);
        }
        view.setLayoutParams(layoutParams);
    }

    public static void setSizeByDimenRes(View view, @DimenRes int widthDimen, @DimenRes int heightDimen) {
        // Accepts any ViewGroup.LayoutParams. For example, a widthDimen of 0 with a valid
        // heightDimen changes only the height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (widthDimen > 0) {
            layoutParams.width = ViewUtils.dimenToPixels(view.getContext(), widthDimen);
        }
        if (heightDimen > 0) {
            layoutParams.height = ViewUtils.dimenToPixels(view.getContext(), heightDimen);
        }
        view.setLayoutParams(layoutParams);
    }

    public static void setSizeByPixels(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only positive values are applied. MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot be set
        // through this method, and 0 keeps the old size.
        if (width > 0) {
            layoutParams.width = width;
        }
        if (height > 0) {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    public static void setPaddingByDimenRes(View view, @DimenRes int left, @DimenRes int top,
                                            @DimenRes int right, @DimenRes int bottom) {
        // All four sides are always set. A zero or negative id gives that side zero padding rather
        // than keeping its old value.
        view.setPadding(dimenToPixels(view.getContext(), left), dimenToPixels(view.getContext(), top),
                dimenToPixels(view.getContext(), right), dimenToPixels(view.getContext(), bottom));
    }
}
