/*
 * A RelativeLayout card that switches between a loading layout, a result layout and hidden, with
 * an error view whose text and repeat button are set from outside. setCardState toggles the card
 * and both inner layouts. While loading it puts a do-nothing click listener on the loading layout
 * so taps there are consumed, and the other two states remove that listener.
 */
package com.baidu.baidumaps.route.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.baidumaps.R;
import com.baidu.mapframework.widget.RouteErrorView;

/**
 * 导航页选路卡片
 *
 */
public class CarNaviCardView extends RelativeLayout {

    private View contentView = null;


    // 加载开始默认状态
    private RelativeLayout planStartLayout = null;
    // 结果默认状态
    private RelativeLayout planResultLayout = null;
    private RouteErrorView errorView = null;
    /**
     * 加载中
     */
    public static final int STATE_LOADING = 1;
    /**
     * 隐藏
     */
    public static final int STATE_HIDDEN = 2;
    /**
     * 有结果
     */
    public static final int STATE_RESULT = 3;

    public CarNaviCardView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context cxt) {
        // With this as root, the layout's children are attached to the card and inflate returns
        // the card itself.
        contentView = LayoutInflater.from(cxt).inflate(
                R.layout.car_navi_card_load, this);

        if (contentView == null) {
            return;
        }

        planStartLayout = (RelativeLayout) contentView.findViewById(R.id.load_plan_start);
        planResultLayout = (RelativeLayout) contentView.findViewById(R.id.load_plan_result);
        errorView = (RouteErrorView) contentView.findViewById(R.id.route_error_view);
    }


    public void setErrorViewText(String errorText,boolean visible) {
        if (errorView == null) {
            return;
        }
        if (TextUtils.isEmpty(errorText)) {
            errorView.setText(errorText);
        } else {
            errorView.setText(errorText);
        }
        // visible controls only the repeat button; the error view's own visibility is not changed
        // here.
        if(visible) {
            errorView.setmRepeatButtonVisible();
        }else {
            errorView.setmRepeatButtonGone();
        }
    }

    /**
     * 设置当前卡片视图展示状态
     *
     * @param cardState 状态
     *                  {@link #STATE_LOADING}
     *                  {@link #STATE_RESULT}
     *                  {@link #STATE_HIDDEN}
     */
    public void setCardState(int cardState) {
        // Values other than the three STATE_ constants change nothing.
        if (cardState == STATE_LOADING) {
            this.setVisibility(VISIBLE);
            if (planStartLayout != null) {
                planStartLayout.setVisibility(VISIBLE);
            }
            if (planResultLayout != null) {
                planResultLayout.setVisibility(GONE);
            }
            // Loading is the only state that blocks taps on the start layout.
            setMapClickable(false);
        } else if (cardState == STATE_RESULT) {
            this.setVisibility(VISIBLE);
            if (planStartLayout != null) {
                planStartLayout.setVisibility(GONE);
            }
            if (planResultLayout != null) {
                planResultLayout.setVisibility(VISIBLE);
            }
            setMapClickable(true);
        } else if (cardState == STATE_HIDDEN) {
            // Both inner layouts are also set GONE, so the card holds no visible layout until
            // LOADING or RESULT is set.
            this.setVisibility(GONE);
            if (planStartLayout != null) {
                planStartLayout.setVisibility(GONE);
            }
            if (planResultLayout != null) {
                planResultLayout.setVisibility(GONE);
            }
            setMapClickable(true);
        }
    }

    private void setMapClickable(boolean mapClickable) {
        if (planStartLayout == null) {
            return;
        }
        if (!mapClickable) {
            // 拦截点击，避免穿透到地图
            planStartLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Removes the empty listener added while loading.
            planStartLayout.setOnClickListener(null);
        }
    }

}
