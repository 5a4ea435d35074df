/*
 * Draws one step row of the route detail list. It inflates the item layout when it is built, looks
 * up its child views when the list reports the cell as set up, and fills them each time a
 * RouteDetailCellData is bound. START and END rows show a place name cut from the parentheses of
 * the step instructions, together with a start or end icon and the matching connector lines. Every
 * other row splits the instructions at an ASCII comma into road text and action text and picks a
 * turn icon. A tag on the root view records which background was set last, so a recycled row swaps
 * drawables only when it needs a different one.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routedetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.DetailPageStepsWrapper;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;
import com.baidu.navisdk.ui.widget.recyclerview.structure.view.IRecyclerViewLifeCycle;

public class RouteDetailContentView extends RelativeLayout implements IRecyclerViewLifeCycle {

    // Current content text view
    private TextView mRoadName;
    private TextView mAction;
    private ImageView mIcon;
    private View mConnectLineUp;
    private View mConnectLineDown;
    private View mBottomDivider;
    // record root view
    private View mRootView;

    // mark root view background tag
    private static final String DOWN_TAG = "down";
    /**
     * Tags are compared with ==, which works because setData stores only these two constants. A
     * fresh view's tag is null, which never equals DOWN_TAG.
     */
    private static final String CENTER_TAG = "center";

    public RouteDetailContentView(Context context) {
        super(context);
        init();
    }

    public RouteDetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouteDetailContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with this view as the parent, so initView can find the children with
        // findViewById on this view.
        inflate(getContext(), R.layout.nsdk_layout_route_result_detail_item, this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell itself acts as the click listener for the whole row.
        setOnClickListener(cell);
        // The child lookups happen here and not in the constructor. setData uses these fields, so
        // cellInited must run before postBindView.
        initView();
    }

    /**
     * init view
     */
    private void initView() {
        mRoadName = (TextView) findViewById(R.id.tv_road_info);
        mAction = (TextView) findViewById(R.id.tv_action);
        mIcon = (ImageView) findViewById(R.id.icon);
        mConnectLineUp = findViewById(R.id.connect_line_up);
        mConnectLineDown = findViewById(R.id.connect_line_down);
        mBottomDivider = findViewById(R.id.bottom_divider);
        mRootView = findViewById(R.id.route_result_content_view);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Any other data type is ignored, and the row keeps what it last showed.
        if (cell != null && cell.originalData instanceof RouteDetailCellData) {
            RouteDetailCellData data = (RouteDetailCellData) cell.originalData;
            setData(data);
        }
    }

    /**
     * 根据Cell的状态对内容进行初始化
     */
    private void setData(@NonNull RouteDetailCellData data) {
        // Returns without touching any view, so the row keeps its earlier text, icon and
        // background.
        if (data.getSteps() == null) {
            return;
        }
        DetailPageStepsWrapper stepsWrapper = data.getSteps();
        Cars.Content.Steps steps = null;
        if (stepsWrapper != null) {
            steps = stepsWrapper.getSteps();
        }
        if (steps == null) {
            return;
        }

        if (data.getMark() == RouteDetailCellData.RouteDetailMark.START) {// 起点
            setMarginalNodeName(mRoadName, steps);
            mAction.setText(R.string.nsdk_route_result_detail_start_point);
            mConnectLineUp.setVisibility(View.INVISIBLE);
            mConnectLineDown.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.nsdk_map_route_start);
            mBottomDivider.setVisibility(View.VISIBLE);
            // The drawable is reset only when the last background was the down one. A fresh view
            // with a null tag keeps its layout background, but its tag still becomes center.
            if (mRootView.getTag() == DOWN_TAG) {
                mRootView.setBackgroundDrawable(BNStyleManager
                        .getDrawable(R.drawable.nsdk_route_result_center_background));
            }
            mRootView.setTag(CENTER_TAG);
        } else if (data.getMark() == RouteDetailCellData.RouteDetailMark.END) { // 终点
            setMarginalNodeName(mRoadName, steps);
            mAction.setText(R.string.nsdk_route_result_detail_end_point);
            mConnectLineUp.setVisibility(View.VISIBLE);
            mConnectLineDown.setVisibility(View.INVISIBLE);
            mIcon.setImageResource(R.drawable.nsdk_map_route_end);
            mBottomDivider.setVisibility(View.GONE);
            // 无打车价时显示底部，有打车价不显示底部
            if (CarsUtils.hasTaxiPrice(data.getCurRouteIndex())
                    && mRootView.getTag() == DOWN_TAG) {
                // When this route has a taxi price, the end row switches to the center background,
                // but only if it currently has the down one.
                mRootView.setBackgroundDrawable(BNStyleManager
                        .getDrawable(R.drawable.nsdk_route_result_center_background));
                mRootView.setTag(CENTER_TAG);
            } else if (!CarsUtils.hasTaxiPrice(data.getCurRouteIndex())
                    && mRootView.getTag() != DOWN_TAG) {
                // When there is no taxi price, the end row gets the down background unless its tag
                // already says down. A null tag counts as not down, so a fresh view is switched
                // too.
                mRootView.setBackgroundDrawable(BNStyleManager
                        .getDrawable(R.drawable.nsdk_route_result_down_background));
                mRootView.setTag(DOWN_TAG);
            }
        } else {
            // 一般节点
            int offset = steps.getTurn();
            // Turn codes at or beyond the table length fall back to entry 0. For example, with a
            // 10-entry table a turn of 12 uses entry 0.
            if (offset >= RouteResultUtils.mIconNavArray.length) {
                offset = 0;
            }
            int currentTurnId = RouteResultUtils.mIconNavArray[offset];

            mIcon.setImageResource(currentTurnId);
            mConnectLineUp.setVisibility(View.VISIBLE);
            mConnectLineDown.setVisibility(View.VISIBLE);
            mBottomDivider.setVisibility(View.VISIBLE);
            mAction.setVisibility(View.VISIBLE);

            // 格式为例如：左转，道路信息
            String[] action = null;
            // The instructions are split only on an ASCII comma, so a full-width comma leaves the
            // text whole. For example, "<b>Turn left</b>,enter Main Road" gives "Turn left" as the
            // road text and "enter Main Road" as the action text.
            if (!TextUtils.isEmpty(steps.getInstructions())
                    && steps.getInstructions().contains(",")) {
                action = steps.getInstructions().split(",");
            }
            if (mRoadName != null) {
                if (null != action && action.length > 0 && !TextUtils.isEmpty(action[0])) {
                    mRoadName.setText(delHtmlLabel(action[0]));// 动作描述
                } else {
                    mRoadName.setText(delHtmlLabel(steps.getInstructions()));// 动作描述
                }
            }
            // 需要与步行图标结合处理
            if (mRoadName != null && mRoadName.getText() != null
                    && mRoadName.getText().toString().contains("步行前往")) {
                // Replaces the turn icon chosen above when the road text contains the walking
                // phrase. This check must stay after the road text is set.
                mIcon.setImageDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_map_route_walk));
            }
            if (mAction != null) {
                // 道路名称
                if (null != action && action.length > 1 && !TextUtils.isEmpty(action[1])) {
                    // The second comma part is rendered as HTML, while the first part has its tags
                    // stripped. Any parts after the second are dropped.
                    mAction.setText(Html.fromHtml(action[1]));
                } else {
                    // Cleared so that a recycled row does not keep an earlier action.
                    mAction.setText("");
                }
            }
            if (mRootView.getTag() == DOWN_TAG) {
                mRootView.setBackgroundDrawable(BNStyleManager
                        .getDrawable(R.drawable.nsdk_route_result_center_background));
            }
            mRootView.setTag(CENTER_TAG);
        }
    }

    /**
     * Takes the text between the first "(" and the last ")". "Start (Central Station)" gives
     * "Central Station". With no "(", start is -1, so "abc)" gives "abc". "()", a text with no
     * ")", or an empty text falls back to the fixed default label.
     */
    private void setMarginalNodeName(TextView view, Cars.Content.Steps steps) {
        String name = steps.getInstructions();
        String str = "";
        if (!TextUtils.isEmpty(name)) {
            int start = name.indexOf("(");
            int end = name.lastIndexOf(")");
            // 括号缺失或顺序不对时使用默认名称
            if (end >= start + 1) {
                str = name.substring(start + 1, end);
            }
        }
        if (!TextUtils.isEmpty(str)) {
            view.setText(str);
        } else {
            view.setText("地图上的点");
        }
    }

    /**
     * 去HTML标签
     *
     * @param strHasHtmlLabel
     * @return
     */
    private String delHtmlLabel(String strHasHtmlLabel) {
        // Removes each tag of the form <...> or </...>, so "<b>Left</b> turn" becomes "Left turn".
        // HTML entities such as &amp; are left unchanged.
        return strHasHtmlLabel.replaceAll("</?[^>]+>", "");
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

}
