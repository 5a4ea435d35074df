/*
 * Builds small bordered label views: a white rounded background with a thin coloured border, grey
 * 12dip centred text with padding, and the text parsed as HTML. createScatterTag takes its text
 * and border colour from a Template.ScatterStyle. When it is not single-line, it returns a
 * NoEndTextView that hides itself if the label wraps. createColorTag takes its text and a colour
 * string and always truncates to one line with an ellipsis. Both methods get their Context from
 * HistoryInfoEnricher.
 */
package com.baidu.baidumaps.poi.newpoi.home.list.wiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.baidumaps.poi.newpoi.home.util.HistoryInfoEnricher;
import com.baidu.entity.pb.Template;
import com.baidu.mapframework.common.util.ScreenUtils;

public class TagViewFactory {

    public static TextView createScatterTag(Template.ScatterStyle scatterStyle, boolean isSingleLine) {
        Context context = HistoryInfoEnricher.getContext();
        TextView childTextView;
        NoEndTextView noEndTextView = new NoEndTextView(context, null);
        // Single-line tags are clipped with an ellipsis. Otherwise the NoEndTextView created above
        // is returned, which hides itself rather than show a wrapped tag.
        childTextView = isSingleLine ? new TextView(context) : noEndTextView;

        if(isSingleLine){
            //需要限制单行的, 控制极限状况下显示
            childTextView.setEllipsize(TextUtils.TruncateAt.END);
            childTextView.setLines(1);
        }

        childTextView.setGravity(Gravity.CENTER);
        childTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        childTextView.setPadding(
                ScreenUtils.dip2px(6),
                ScreenUtils.dip2px(2),
                ScreenUtils.dip2px(6),
                ScreenUtils.dip2px(2)
        );

        //用实测边框颜色，添加透明度，处理背景
        int colorResult = scatterStyle.getColorValue();
        // ORing with 0xff000000 sets the alpha byte to fully opaque. For example, a style value of
        // 0x00EFA544 becomes 0xFFEFA544, so a colour that arrives without an alpha byte is still
        // visible as a border.
        colorResult = colorResult | 0xff000000;

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ScreenUtils.dip2px(2));
        // The stroke width of 1 is in raw pixels, unlike the corner radius and padding, which are
        // converted from dip.
        drawable.setStroke(1, colorResult);
        drawable.setColor(Color.WHITE);

        childTextView.setBackgroundDrawable(drawable);
        //字体颜色 值999999
        childTextView.setTextColor(Color.parseColor("#999999"));

        //提示类型值会进行富文本处理
        String label = scatterStyle.getValue();
        Spanned fromHtml = Html.fromHtml(label);
        childTextView.setText(fromHtml);
        return childTextView;
    }

    public static TextView createColorTag(String content, String labelRgb/*边框颜色*/) {
        Context context = HistoryInfoEnricher.getContext();
        TextView childTextView = new TextView(context);
        TextView defaultChildTextView;
        defaultChildTextView = new TextView(context);
        childTextView = defaultChildTextView;
        childTextView.setEllipsize(TextUtils.TruncateAt.END);
        childTextView.setLines(1);

        childTextView.setGravity(Gravity.CENTER);
        childTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        childTextView.setPadding(
                ScreenUtils.dip2px(4),
                ScreenUtils.dip2px(1),
                ScreenUtils.dip2px(4),
                ScreenUtils.dip2px(1)
        );

        //用边框颜色, 背景置为白色
        int colorResult;// = '#FFEFA544'  && AARRGGBB
        // labelRgb must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB. Any
        // other value makes parseColor throw IllegalArgumentException, and this method does not
        // catch it.
        colorResult = Color.parseColor(labelRgb);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ScreenUtils.dip2px(2));
        drawable.setStroke(1, colorResult);
        drawable.setColor(Color.WHITE);

        childTextView.setBackgroundDrawable(drawable);
        //字体颜色 值999999
        childTextView.setTextColor(Color.parseColor("#999999"));
        // The content is parsed as HTML, so markup in it is rendered as styled text rather than
        // shown literally.
        childTextView.setText(Html.fromHtml(content));
        return childTextView;
    }
}
