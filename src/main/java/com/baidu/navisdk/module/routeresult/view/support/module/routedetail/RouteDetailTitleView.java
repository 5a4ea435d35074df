/*
 * Shows the fixed heading row of the route-detail list as a recycler cell view. Each constructor
 * inflates the head layout into this RelativeLayout, cellInited then looks up the title TextView,
 * and postBindView writes the title text into it, so binding relies on cellInited having run
 * first.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;
import com.baidu.navisdk.ui.widget.recyclerview.structure.view.IRecyclerViewLifeCycle;

public class RouteDetailTitleView extends RelativeLayout implements IRecyclerViewLifeCycle{

    public TextView mTitleTv;

    public RouteDetailTitleView(Context context) {
        super(context);
        init();
    }

    public RouteDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouteDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.nsdk_layout_route_result_detail_item_head, this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // mTitleTv stays null until this runs, and postBindView dereferences it without a check.
        mTitleTv = findViewById(R.id.tv);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The label is fixed, meaning "route details". Nothing from the bound cell is read.
        mTitleTv.setText("路线详情");
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
