/*
 * A loading animation view that sizes itself to a fixed 60dp square when either measure spec is
 * AT_MOST. It sets a grey back colour, a centre image and two animation resources, with auto start
 * on, in fields inherited from LoadingAnimViewNew.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.ScreenUtil;

public class RouteResultLoadingImageView extends LoadingAnimViewNew {


    public RouteResultLoadingImageView(Context context) {
        super(context);
    }

    public RouteResultLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteResultLoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 约束尺寸：宽或高为 AT_MOST 时使用固定尺寸
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void setExactlySize(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // One AT_MOST axis is enough: width EXACTLY with height AT_MOST still gives 60dp by 60dp.
        // When neither axis is AT_MOST, this override sets no measured size.
        if (widthMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.AT_MOST) {
            setMeasuredDimension(ScreenUtil.getInstance().dip2px(60), ScreenUtil.getInstance().dip2px(60));
            backWidth = ScreenUtil.getInstance().dip2px(30);
        }
    }

    @Override
    public void setInitAttr(@Nullable AttributeSet attrs, int defStyleAttr) {
        // The attrs and defStyleAttr arguments are ignored, so XML attributes cannot change these
        // values.
        backColor = Color.parseColor("#cccccc");
        centerImageId = R.drawable.route_loading_15;
        backAnimId = R.anim.normal_back_circle_set;
        centerAnimId = R.anim.normal_center_image_set;
        isAutoStart = true;
    }
}
