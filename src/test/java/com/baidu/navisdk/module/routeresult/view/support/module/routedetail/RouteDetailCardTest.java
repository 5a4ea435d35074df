package com.baidu.navisdk.module.routeresult.view.support.module.routedetail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.DetailPageStepsWrapper;
import com.baidu.navisdk.ui.widget.recyclerview.BaseCardData;
import com.baidu.navisdk.ui.widget.recyclerview.BaseData;
import com.baidu.navisdk.ui.widget.recyclerview.OnCellClickListener;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewBuilder;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewEngine;
import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The route result page's detail card lists a route's steps in the card list, and a step click tells its place. */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailCardTest {
    private static RouteDetailCellData step(int mark, String instructions) {
        RouteDetailCellData data = new RouteDetailCellData("routeDetailContent");
        data.setMark(mark);
        data.setSteps(new DetailPageStepsWrapper(0, 0, new Cars.Content.Steps().setInstructions(instructions)));
        return data;
    }

    @Test
    public void theDetailCardShowsTitleStartAndStepsAndReportsTheClickedPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewBuilder.InnerBuilder builder = RecyclerViewBuilder.newInnerBuilder(activity);
        builder.registerCell("routeDetailTitle", RouteDetailTitleView.class);
        builder.registerCell("routeDetailContent", RouteDetailContentView.class);
        RecyclerViewEngine engine = builder.build();
        final int[] clicked = {-1};
        engine.register(OnCellClickListener.class, new OnCellClickListener() {
            @Override
            public void onClick(View view, BaseCell cell, int extra) {
                clicked[0] = extra;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        engine.bindView(list);

        ArrayList<BaseData> cells = new ArrayList<>();
        RouteDetailCellData title = new RouteDetailCellData("routeDetailTitle");
        cells.add(title);
        cells.add(step(RouteDetailCellData.RouteDetailMark.START, "起点(天安门)"));
        cells.add(step(RouteDetailCellData.RouteDetailMark.CONTENT, "<b>左转</b>,进入长安街"));
        cells.add(new BaseData("unknownCell"));
        BaseCardData card = new BaseCardData("container-oneColumn");
        card.setCellList(cells);
        engine.setData(new ArrayList<>(Collections.singletonList(card)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getChildCount());
        assertEquals("路线详情", ((TextView) list.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("天安门", ((TextView) list.getChildAt(1).findViewById(R.id.tv_road_info)).getText().toString());
        View turn = list.getChildAt(2);
        assertEquals("左转", ((TextView) turn.findViewById(R.id.tv_road_info)).getText().toString());
        assertEquals("进入长安街", ((TextView) turn.findViewById(R.id.tv_action)).getText().toString());
        turn.performClick();
        assertEquals(2, clicked[0]);
    }

    @Test
    public void aReusedRowForAStepWithoutARoadNameDropsTheStartLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouteDetailContentView row = new RouteDetailContentView(activity);
        BaseCell cell = new BaseCell();
        row.cellInited(cell);
        cell.originalData = step(RouteDetailCellData.RouteDetailMark.START, "起点(天安门)");
        row.postBindView(cell);
        cell.originalData = step(RouteDetailCellData.RouteDetailMark.CONTENT, "直行");
        row.postBindView(cell);

        assertEquals("直行", ((TextView) row.findViewById(R.id.tv_road_info)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_action)).getText().toString());
    }
}
