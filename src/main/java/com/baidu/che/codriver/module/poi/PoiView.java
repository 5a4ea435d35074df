/*
 * Builds the on-screen POI list as a paged layout filled from the payload's show list. A tap on an
 * item goes to the presenter registered as "key_poi", which sends the clicked POI's url through
 * PoiDeviceModule. The page methods act on the layout until onRelease clears it; after that they
 * do nothing and return false.
 */
package com.baidu.che.codriver.module.poi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.che.codriver.util.LogUtil;

import java.util.List;

public class PoiView implements IPoiBridge {

    private static final String TAG = "PoiView";
    private Context mContext;
    private SwitchPageLayout mSwitchPageLayout;

    public PoiView(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(Payload payload) {
        LogUtil.i(TAG, "onCreateView: payload = " + payload);
        // A new layout and adapter are built on every call, replacing any earlier layout this
        // object held.
        mSwitchPageLayout = (SwitchPageLayout) LayoutInflater.from(mContext).inflate(R.layout.navi_switch_page_layout, null);
        mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        PoiAdapter poiAdapter = new PoiAdapter(mContext);
        poiAdapter.setData(getPoiList(payload));
        poiAdapter.setOnClickListener(new PoiAdapter.OnClickListener() {
            @Override
            public void onClick(int position, Poi data) {
                LogUtil.i(TAG, "onClick: pos = " + position + " poi = " + data);
                ((PoiPresenter)PresenterManager.getInstance().getModulePresenter("key_poi")).linkClicked(data);
                StatisticsManager.getInstance().clickListItem();
            }
        });
        mSwitchPageLayout.setAdapter(poiAdapter);
        return mSwitchPageLayout;
    }

    @Override
    public void onRelease() {
        // After this, all page-switch calls return false and do not touch the old layout.
        mSwitchPageLayout = null;
    }

    private List<Poi> getPoiList(Payload payload) {
        // Returns null when the payload is null or not a PoiPayload, and the adapter is then given
        // null data.
        if (payload != null && payload instanceof PoiPayload) {
            PoiPayload poiPayload = (PoiPayload) payload;
            return poiPayload.getShowList();
        }
        return null;
    }

    @Override
    public boolean switchToPrevPage() {
        if (mSwitchPageLayout != null) {
            return mSwitchPageLayout.switchToPrevPage();
        }
        return false;
    }

    @Override
    public boolean switchToNextPage() {
        if (mSwitchPageLayout != null) {
            return mSwitchPageLayout.switchToNextPage();
        }
        return false;
    }

    @Override
    public boolean switchToCurrentPage(int pageCount) {
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.switchToCurrentPage(pageCount);
        }
        // Returns false even after a switch has been requested.
        return false;
    }

    @Override
    public PoiPayload getPoipayload() {
        // Returns null; this view keeps no payload.
        return null;
    }
}
