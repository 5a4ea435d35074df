/*
 * Pages a list of appliances for a ViewPager, three rows per page, and wires each row either to
 * toggle the device's on state or to open its detail view. setData copies the list, sizes the
 * page-view array to the page count and notifies the pager. Because getItemPosition always answers
 * POSITION_NONE, every notify makes the pager rebuild its pages through instantiateItem and
 * fillData. Tapping a row's toggle records the time in mLastTouchControlTime, flips the
 * turnOnState attribute in place, sends the new state to Car2HomeManager and asks the owning
 * DeviceListView to refresh.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.car2home.payload.attribute.BaseAttribute;
import androidx.viewpager.widget.PagerAdapter;
import com.baidu.xiaoduos.statistics.data.EventType;

import java.util.ArrayList;
import java.util.List;

public class Car2HomeDeviceListAdapter extends PagerAdapter {
    public static final String TAG = "Car2HomeDeviceListAdapter";
    public static final int PAGE_SIZE = 3;

    private Context mContext;
    private List<Appliance> mDataItems;
    private StatisticsManager mStatisticsManager;
    private DeviceListView mDeviceListView;
    /**
     * Written on the click path and read through getTouchControlDeviceTime; volatile so any thread
     * sees the latest write. Zero until the first toggle.
     */
    private volatile long mLastTouchControlTime;
    /**
     * One slot per page, filled as pages are instantiated and replaced on every setData.
     */
    private View[] mPageViews;

    public Car2HomeDeviceListAdapter(Context context, DeviceListView deviceListView) {
        mContext = context;
        mDataItems = new ArrayList<>();
        mDeviceListView = deviceListView;
        mStatisticsManager = StatisticsManager.getInstance();
    }

    public long getTouchControlDeviceTime() {
        return mLastTouchControlTime;
    }

    @Override
    public int getCount() {
        if (mDataItems == null || mDataItems.isEmpty()) {
            return 0;
        }
        // Rounds up: 7 items give 7 % 3 = 1, so 7 / 3 + 1 = 3 pages, while 6 items give exactly 2.
        if (mDataItems.size() % PAGE_SIZE > 0) {
            return mDataItems.size() / PAGE_SIZE + 1;
        } else {
            return mDataItems.size() / PAGE_SIZE;
        }
    }

    public Appliance getApplianceAt(int position) {
        // Out-of-range positions, including negative ones, yield null instead of throwing.
        if (position >= 0 && position < mDataItems.size()) {
            return mDataItems.get(position);
        }
        return null;
    }

    public int getPageCount() {
        return getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 添加分页视图（LinearLayout）
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        fillData(layout, position);

        // position must be below the page count from the last setData, because the array is sized
        // to that count.
        mPageViews[position] = layout;
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page stale, so notifyDataSetChanged redraws all rows instead of keeping old
        // page views.
        return POSITION_NONE;
    }

    public void setData(List<Appliance> deviceList) {
        // The finally block notifies the pager on both the empty path and the filled path.
        try {
            mDataItems.clear();
            if (deviceList == null || deviceList.isEmpty()) {
                mPageViews = new View[0];
                return;
            }
            for (Appliance deivce : deviceList) {
                mDataItems.add(deivce);
            }
            mPageViews = new View[getCount()];
        } finally {
            notifyDataSetChanged();
        }
    }

    private void fillData(LinearLayout container, int position) {
        // 一页最多显示 3 个设备
        int start = position * PAGE_SIZE;
        // end is inclusive and clamped to the last item: with 7 items, page 2 gives start 6 and
        // end 8, which is cut to 6, so that page holds one row.
        int end = start + PAGE_SIZE - 1;
        if (end > mDataItems.size() - 1) {
            end = mDataItems.size() - 1;
        }
        for (int i = start; i <= end; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_c2h_device_item, null);
            final TextView index = (TextView) view.findViewById(R.id.index);
            final TextView deviceName = (TextView) view.findViewById(R.id.deviceName);
            final TextView deviceBrand = (TextView) view.findViewById(R.id.deviceBrand);
            final ImageView deviceCheck = (ImageView) view.findViewById(R.id.checkDevice);
            final TextView infared = (TextView) view.findViewById(R.id.tv_infrared);
            final ImageView more = (ImageView) view.findViewById(R.id.checkDeviceMoreInfo);

            final Appliance appliance = mDataItems.get(i);
            // The shown index is the 1-based position in the whole list, not within the page, so
            // the single row on page 2 above reads 7.
            index.setText(String.valueOf((i + 1)));
            deviceName.setText(appliance.friendlyName);
            deviceBrand.setText(appliance.botName);

            // Rows for this bot id show the infrared label and hide both the toggle and the
            // more-info icon.
            if ("__speaker_ir__".equals(appliance.botId)) {
                infared.setVisibility(View.VISIBLE);
                deviceCheck.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
            } else {
                infared.setVisibility(View.GONE);
                deviceCheck.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
            }

            deviceCheck.setImageResource(getDeviceOpenStatusImage(appliance));

            // The appliance is kept in the tag and read back on click; any other tag value only
            // logs an error.
            deviceCheck.setTag(appliance);
            deviceCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object objAppliance = deviceCheck.getTag();
                    if (objAppliance instanceof Appliance) {
                        // Stamped before the toggle so the bridge can skip list refreshes that
                        // were requested before this touch.
                        mLastTouchControlTime = System.currentTimeMillis();
                        Appliance appliance = (Appliance)objAppliance;
                        toggleDeviceStatus(deviceCheck, appliance);
                        mStatisticsManager.onEvent("CON900000",
                                EventType.TOUCH_TYPE, String.format(
                                        "{\"friendlyName\":\"%s\", \"botName\":\"%s\"}",
                                        appliance.friendlyName, appliance.botName));
                    } else {
                        LogUtil2.e(TAG, "objAppliance is null or not Appliance");
                    }
                }
            });

            // 点击设备显示详情
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Source type 0 marks a detail view opened from a list row; the directive path
                    // passes 1.
                    PresenterManager.getInstance().getCar2HomePresenter().showDeviceDetailView(null, appliance, 0);
                }
            });

            container.addView(view);
        }
    }

    private void toggleDeviceStatus(ImageView view, Appliance appliance) {
        // Without attributes or turnOnState, the icon is forced off and no state is sent.
        if (appliance.attributes == null) {
            LogUtil2.e(TAG, "appliance.attributes is null");
            view.setImageResource(R.drawable.car_home_check_off);
            return;
        }
        BaseAttribute attribute = appliance.attributes.turnOnState;
        if (attribute == null) {
            LogUtil2.e(TAG, "turnOnState is null");
            view.setImageResource(R.drawable.car_home_check_off);
            return;
        }
        // 切换类设备
        boolean newOpen;
        // Any value other than on, compared case-insensitively, counts as off: an empty value or
        // OFF becomes on, and On becomes off.
        if (TextUtils.isEmpty(attribute.value) || !attribute.value.toLowerCase().equals("on")) {
            newOpen = true;
        } else {
            newOpen = false;
        }

        view.setImageResource(newOpen ? R.drawable.car_home_check_on : R.drawable.car_home_check_off);
        // Updated in place so later reads of this appliance, including getDeviceOpenStatusImage,
        // see the new state.
        attribute.value = newOpen ? "on" : "off";
        Car2HomeManager.getInstance().setDeviceState(appliance, newOpen);
        // 设备状态变化需要更新视图
        mDeviceListView.refreshDeviceList2();
        return;
    }

    private int getDeviceOpenStatusImage(Appliance appliance) {
        if (appliance.attributes == null) {
            return R.drawable.car_home_check_off;
        }
        BaseAttribute attribute = appliance.attributes.turnOnState;
        if (attribute == null) {
            return R.drawable.car_home_check_off;
        }
        // Same rule as the toggle: only a case-insensitive on shows the on icon.
        if (TextUtils.isEmpty(attribute.value) || !attribute.value.toLowerCase().equals("on")) {
            return R.drawable.car_home_check_off;
        } else { // 已打开
            return R.drawable.car_home_check_on;
        }
    }
}
