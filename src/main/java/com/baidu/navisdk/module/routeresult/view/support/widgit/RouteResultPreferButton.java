/*
 * A LinearLayout that inflates the route-preference button layout and shows a route sort label
 * with an arrow. Its look depends on whether the guide was clicked, whether the cars net mode is
 * online, and the current single preference value. The constructors only inflate, so the label
 * stays empty until updateRouteSortView is called. That method picks the label text and then calls
 * updateRouteSortEntrance, which sets the enabled state, alpha, text colour and arrow drawable.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.RGRouteSortController;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Description: 算路按钮.
 */
public class RouteResultPreferButton extends LinearLayout {

    private static final String TAG = "RouteResultPreferButton";
    private TextView mPreferText;
    private ImageView mPreferArrowView;

    public RouteResultPreferButton(Context context) {
        super(context);
        initView(context);
    }

    public RouteResultPreferButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RouteResultPreferButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * When inflation returns null, both view fields stay null, so the later update calls do
     * nothing to them.
     */
    private void initView(Context context) {
        if (JarUtils.inflate(context, R.layout.nsdk_layout_rr_route_prefer_button, this) == null) {
            return;
        }
        mPreferText = (TextView) findViewById(R.id.route_prefer_tv);
        mPreferArrowView = (ImageView) findViewById(R.id.route_prefer_iv);
    }

    /**
     * 更新 算路方案入口的字体及颜色；
     */
    public void updateRouteSortView() {
        // The label is chosen in this order: the title string if the guide has not been clicked,
        // otherwise the default item string when offline, otherwise the controller's current sort
        // name.
        String sortName = "";
        if (!BNSettingManager.isClickRoutePreferGuid()) {
            sortName = JarUtils.getResources().getString(R.string.nsdk_string_route_sort_title);
        } else {
            if(!CarsUtils.isNetModeOnline(CarsUtils.getCars())) {
                sortName = getResources().getString(R.string.nsdk_string_route_sort_item_default);
            } else {
                sortName = RGRouteSortController.getInstance().getCurrentRouteSortName();
            }
        }
        // An empty name returns before the text or the entrance styling is touched, so the
        // previous look stays.
        if (TextUtils.isEmpty(sortName)) {
            return;
        }
        if (mPreferText != null) {
            mPreferText.setText(sortName);
        }
        updateRouteSortEntrance();
    }

    private void updateRouteSortEntrance() {
        // Both views are needed, because every branch below changes both of them.
        if (mPreferText == null || mPreferArrowView == null) {
            return;
        }
        // When offline, the button is disabled and both views are dimmed to 0.3 alpha with grey
        // text and the plain arrow.
        if (!CarsUtils.isNetModeOnline(CarsUtils.getCars())) {
            LogUtil.e(TAG, "updateRouteSortEntrance is offline");
            setEnabled(false);
            mPreferText.setAlpha(0.3f);
            mPreferArrowView.setAlpha(0.3f);

            mPreferText.setTextColor(Color.parseColor("#444444"));
            mPreferArrowView.setImageResource(R.drawable.nsdk_rr_route_prefer_arrow);
        } else {
            LogUtil.e(TAG, "updateRouteSortEntrance isonline " + RGRouteSortController.getInstance().getCurrentRouteSortName());
            setEnabled(true);
            mPreferText.setAlpha(1f);
            mPreferArrowView.setAlpha(1f);
            int currentSelectIndex = BNPreferenceControllerV2.getInstance().getSinglePreferValueNotFix();
            // Bit 0 of the preference value, or a guide that has not been clicked, selects grey
            // text and the plain arrow. For example, a value of 3 gives 3&1=1, so grey. A value of
            // 2 gives 0, so the text turns blue with the blue arrow, provided the guide was
            // clicked.
            if((1&currentSelectIndex) != 0 || !BNSettingManager.isClickRoutePreferGuid()) {
                mPreferText.setTextColor(Color.parseColor("#444444"));
                mPreferArrowView.setImageResource(R.drawable.nsdk_rr_route_prefer_arrow);
            } else {
                mPreferText.setTextColor(Color.parseColor("#3385ff"));
                mPreferArrowView.setImageResource(R.drawable.nsdk_rr_route_prefer_arrow_blue);
            }
        }
    }
}
