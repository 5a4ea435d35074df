/*
 * Shows a list of appliances as a four-column vertical grid inside a frame. Every constructor
 * inflates the layout into this view, then wires a RecyclerView with a grid layout manager, a
 * decoration and an adapter. setData hands the list straight to that adapter.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.car2home.payload.Appliance;

import java.util.List;

public class ChooseListView extends FrameLayout implements IViewCycle {

    private RecyclerView mCarListView;
    private ChooseListAdapter mAdapter;

    public ChooseListView(@NonNull Context context) {
        super(context);
        createView();
    }

    public ChooseListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public ChooseListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    private void createView(){
        // Passing true attaches the inflated layout to this frame, so findViewById in initView can
        // find car_list_view; initView must therefore run after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_c2h_device_choose_list, this, true);

        initView();
    }

    private void initView(){
        mCarListView = (RecyclerView) findViewById(R.id.car_list_view);

        // Four columns, vertical, not reversed: for example, ten appliances fill rows of 4, 4 and
        // 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        ChooseListDecoration itemDecoration = new ChooseListDecoration();
        mCarListView.addItemDecoration(itemDecoration);
        mCarListView.setLayoutManager(layoutManager);

        mAdapter = new ChooseListAdapter(getContext());
        mCarListView.setAdapter(mAdapter);
    }

    /**
     * mAdapter is created on every constructor path, so this can be called any time after
     * construction.
     */
    public void setData(List<Appliance> dataList){
        mAdapter.setData(dataList);
    }

    @Override
    public void onViewLoaded() {

    }

    @Override
    public void onViewUnload() {

    }

    @Override
    public void onAnimationBegin() {

    }

    @Override
    public void onAnimationFinish() {

    }

    @Override
    public boolean needAnimation() {
        return false;
    }
}
