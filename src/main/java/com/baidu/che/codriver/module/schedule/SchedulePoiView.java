package com.baidu.che.codriver.module.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.poi.PoiAdapter;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.schedulemanager.ISchedulePoiBridge;
import com.baidu.che.codriver.module.schedulemanager.SchedulePoiPresenter;
import com.baidu.che.codriver.module.schedulemanager.payload.SchedulePoi;
import com.baidu.che.codriver.module.schedulemanager.payload.SelectPoiPayLoad;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule skill's place list ("key_schedule_poi"), in pages as the place list's view; a tapped place is chosen.
 */
public class SchedulePoiView implements ISchedulePoiBridge {
    private final Context mContext;
    private SwitchPageLayout mSwitchPageLayout;

    public SchedulePoiView(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(Payload payLoad) {
        mSwitchPageLayout = (SwitchPageLayout) LayoutInflater.from(mContext).inflate(R.layout.navi_switch_page_layout, null);
        mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        final List<SchedulePoi> places = payLoad instanceof SelectPoiPayLoad ? ((SelectPoiPayLoad) payLoad).getShowList() : null;
        List<Poi> rows = new ArrayList<>();
        if (places != null) {
            for (SchedulePoi place : places) {
                Poi row = new Poi();
                row.name = place.name;
                row.showName = place.showName;
                rows.add(row);
            }
        }
        PoiAdapter adapter = new PoiAdapter(mContext);
        adapter.setData(rows);
        adapter.setOnClickListener(new PoiAdapter.OnClickListener() {
            @Override
            public void onClick(int position, Poi data) {
                ((SchedulePoiPresenter) PresenterManager.getInstance().getModulePresenter(PresenterManager.KEY_SCHEDULE_POI))
                        .linkClicked(places.get(position));
            }
        });
        mSwitchPageLayout.setAdapter(adapter);
        return mSwitchPageLayout;
    }

    @Override
    public void onRelease() {
        mSwitchPageLayout = null;
    }

    @Override
    public boolean switchToNextPage() {
        return mSwitchPageLayout != null && mSwitchPageLayout.switchToNextPage();
    }

    @Override
    public boolean switchToPrevPage() {
        return mSwitchPageLayout != null && mSwitchPageLayout.switchToPrevPage();
    }
}
