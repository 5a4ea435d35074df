/*
 * Shows one appliance's detail page: its name, its brand, an on/off toggle, a voice help tip and
 * its attributes, or an empty panel when there is nothing to show. setData checks the appliance,
 * fills the views and gives the valid attributes to DeviceDetailAdapter. Tapping the toggle icon
 * flips the turnOnState locally and asks Car2HomeManager to change the device. While the page is
 * loaded, mHandler asks the Car2Home presenter every five seconds to refresh it; the cycle starts
 * in onViewLoaded and stops in onViewUnload. initHelpTip must be called with a parent that is
 * already in the window before setData, because the help tip lives outside this view's own layout.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.car2home.payload.attribute.AttributeList;
import com.baidu.che.codriver.module.car2home.payload.attribute.BaseAttribute;
import com.baidu.xiaoduos.statistics.data.EventType;

import java.util.List;

/**
 *
 * Describe：属性列表页面
 */
public class DeviceDetailView extends FrameLayout implements IViewCycle {

    /**
     * Refresh period in milliseconds, used both for the first post in onViewLoaded and for each
     * repost in refreshDeviceDetail.
     */
    public static final long REFRESH_DEVICE_DETAIL_INTERVAL = 5000;
    public static final long REFRESH_DEVICE_DETAIL_INTERVAL2 = 10000;

    public static final String TAG = "DeviceDetailView";

    private TextView mHelpTipTextView;


    private View mEmptyPropertyPanel;
    private View mDevicePanel;
    private TextView mDeviceNameTextView;
    private TextView mDeviceBrandTextView;
    private ListView mListView;
    private DeviceDetailAdapter mDeviceDetailAdapter;
    /**
     * Assigned only after setData has checked it, so showing the empty page leaves the previously
     * accepted appliance in place for taps and refreshes.
     */
    private volatile Appliance mAppliance;

    private ImageView mCheckDeviceStatus;

    public static final int REFRESH_DEVICE_DETAIL = 1;

    /**
     * Checked by refreshDeviceDetail; it is true from onViewUnload until the next onViewLoaded.
     */
    private boolean mHasUnloadFlag;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REFRESH_DEVICE_DETAIL:
                    refreshDeviceDetail();
                    break;
            }
        }
    };

    /**
     * A value of 1 makes the back button return to the device list; any other value pops the
     * previous view.
     */
    private int mSourceType = 0;

    public DeviceDetailView(@NonNull Context context) {
        super(context);
        createView();
    }

    public DeviceDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public DeviceDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    public void setSourceType(int sourceType){
        mSourceType = sourceType;
    }

    private void createView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_c2h_device_detail, this, true);
        initView();
    }

    public void setData(Appliance appliance) {
        /* 验证data数据是否有效 */
        if (appliance == null) {
            LogUtil2.e(TAG, "appliance is null");
            showEmptyPage();
            return;
        }

        if(appliance.attributes == null) {
            LogUtil2.e(TAG, "appliance.attributes is null");
            showEmptyPage();
            return;
        }

        // Only attributes returned by getValidAttributeList are shown; an empty result shows the
        // empty page, the same as a null appliance.
        List<BaseAttribute> validAttributeList = appliance.attributes.getValidAttributeList();
        if(validAttributeList == null || validAttributeList.isEmpty()) {
            LogUtil2.e(TAG, "attributes is empty");
            showEmptyPage();
            return;
        }

        mAppliance = appliance;

        Resources resources = getResources();
        // The tip joins the wake-up word and a sample sentence through the string template; the
        // sample is the appliance's first guide sentence when there is one, and the default tip
        // resource otherwise.
        if(appliance.guideSentences == null || appliance.guideSentences.isEmpty()) {
            String template = resources.getString(R.string.device_detail_tip_template);
            String reply = resources.getString(R.string.device_detail_default_tip);
            String tip = String.format(template, C2HConst.WAKEUP_WORD + ", ", reply);
            mHelpTipTextView.setText(tip);
        }else{
            String template = resources.getString(R.string.device_detail_tip_template);
            String reply = appliance.guideSentences.get(0);
            String tip = String.format(template, C2HConst.WAKEUP_WORD + ", ", reply);
            mHelpTipTextView.setText(tip);
        }

        // The name shows friendlyName alone, or a form such as "Lamp(Bedroom)" when a group name
        // is set.
        if(TextUtils.isEmpty(appliance.groupName)) {
            mDeviceNameTextView.setText(appliance.friendlyName);
        }else{
            mDeviceNameTextView.setText(String.format("%s(%s)", appliance.friendlyName, appliance.groupName));
        }
        mDeviceBrandTextView.setText(appliance.botName);
        // Passing false only draws the icon from the current turnOnState and sends no command.
        toggleDeviceStatus(mCheckDeviceStatus, mAppliance, false);
        showPropertiesPanel();

        mDeviceDetailAdapter.setData(validAttributeList);
        mDeviceDetailAdapter.notifyDataSetChanged();
    }

    /**
     * The empty state and the properties state are exclusive: this method and showPropertiesPanel
     * set the three panels to opposite visibilities.
     */
    public void showEmptyPage(){
        mEmptyPropertyPanel.setVisibility(View.VISIBLE);
        mDevicePanel.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    public void showPropertiesPanel(){
        mEmptyPropertyPanel.setVisibility(View.GONE);
        mDevicePanel.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
    }

    private void initView() {
        mEmptyPropertyPanel = findViewById(R.id.emptyPropsPanel);
        mDevicePanel = findViewById(R.id.devicePanel);
        mListView = (ListView) findViewById(R.id.deviceProps);
        mDeviceNameTextView = (TextView) findViewById(R.id.deviceName);
        mDeviceBrandTextView = (TextView) findViewById(R.id.deviceBrand);
        mDeviceDetailAdapter = new DeviceDetailAdapter(getContext());
        mListView.setAdapter(mDeviceDetailAdapter);

        mCheckDeviceStatus = (ImageView) findViewById(R.id.checkDevice);
        mCheckDeviceStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setData has accepted an appliance.
                if(mAppliance == null) {
                    LogUtil2.e(TAG, "mAppliance == null");
                    return;
                }

                // Logs a touch event carrying the name and bot as a JSON-style string before
                // toggling; if the statistics manager is missing, only the logging is skipped.
                StatisticsManager statisticsManager = PresenterManager.getInstance().getCar2HomePresenter().getStatisticsManager();
                if (statisticsManager != null) {
                    statisticsManager.onEvent("CON900000", EventType.TOUCH_TYPE,
                            String.format("{\"friendlyName\":\"%s\", \"botName\":\"%s\"}", mAppliance.friendlyName, mAppliance.botName));
                }

                toggleDeviceStatus(mCheckDeviceStatus, mAppliance, true);
            }
        });

        findViewById(R.id.back2DeviceList).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSourceType == 1){
                    PresenterManager.getInstance().getCar2HomePresenter().showDeviceListView(false);
                }else {
                    PresenterManager.getInstance().getCar2HomePresenter().popupLastView();
                }
            }
        });
    }

    public void initHelpTip(ViewGroup parent) {
        if(parent == null){
            LogUtil2.e(TAG, "container == null");
            return;
        }

        // Searches from the window root because the tip view belongs to the surrounding screen and
        // not to this layout; the field stays null if the root has no helpTip.
        mHelpTipTextView = (TextView) parent.getRootView().findViewById(R.id.helpTip);
    }

    /**
     * With changeToOtherStatus true, the current value counts as on only when it equals "on"
     * ignoring case; the state is flipped, the icon and the stored value are updated, and then
     * Car2HomeManager is asked to apply the change. For example, "ON" becomes "off" and shows the
     * off icon. With false, the icon only mirrors the current state.
     */
    private void toggleDeviceStatus(ImageView deviceStatus, Appliance appliance, boolean changeToOtherStatus){
        AttributeList list = appliance.attributes;
        // Without attributes or a turnOnState, the icon shows off and no command is sent.
        if(list == null) {
            LogUtil2.e(TAG, "appliance.attributes is null");
            deviceStatus.setImageResource(R.drawable.car_home_check_off);
            return;
        }

        BaseAttribute baseAttribute = appliance.attributes.turnOnState;
        if(baseAttribute == null) {
            LogUtil2.e(TAG, "turnOnState is null");
            deviceStatus.setImageResource(R.drawable.car_home_check_off);
            return;
        }

        if(changeToOtherStatus) {
            boolean currentStatusIsOpen = false;
            if(!TextUtils.isEmpty(baseAttribute.value) &&
                    baseAttribute.value.toLowerCase().equals("on")){
                currentStatusIsOpen = true;
            }
            boolean toOpen = !currentStatusIsOpen;  //转为相反状态

            deviceStatus.setImageResource(toOpen ? R.drawable.car_home_check_on : R.drawable.car_home_check_off);

            // Writes the new state into the shared Appliance before the device confirms it, so a
            // second tap flips back from this value.
            baseAttribute.value = toOpen ? "on" : "off";

            Car2HomeManager.getInstance().setDeviceState(appliance, toOpen);
        }else{
            deviceStatus.setImageResource(getDeviceOpenStatusImage(appliance));
        }
    }

    /**
     * Uses the same on test as the toggle: a null or empty value, or anything other than "on" in
     * any case, gives the off icon.
     */
    private int getDeviceOpenStatusImage(Appliance appliance){
        AttributeList list = appliance.attributes;
        if(list == null) {
            return R.drawable.car_home_check_off;
        }

        BaseAttribute baseAttribute = appliance.attributes.turnOnState;
        if(baseAttribute == null) {
            return R.drawable.car_home_check_off;
        }

        boolean currentStatusIsOpen = false;
        if(!TextUtils.isEmpty(baseAttribute.value) &&
                baseAttribute.value.toLowerCase().equals("on")){
            currentStatusIsOpen = true;
        }

        if(currentStatusIsOpen) {
            return R.drawable.car_home_check_on;
        }
        return R.drawable.car_home_check_off;
    }

    @Override
    public boolean needAnimation() {
        return false;
    }

    @Override
    public void onViewLoaded() {
        // Starts the refresh cycle, so the first refresh comes five seconds after the page loads.
        mHandler.sendEmptyMessageDelayed(REFRESH_DEVICE_DETAIL, REFRESH_DEVICE_DETAIL_INTERVAL);

        mHasUnloadFlag = false;
    }

    @Override
    public void onViewUnload() {
        // Drops any pending refresh and marks the page unloaded, so a refresh that was already
        // dispatched stops without posting again.
        mHandler.removeMessages(REFRESH_DEVICE_DETAIL);

        mHasUnloadFlag = true;
    }

    @Override
    public void onAnimationBegin() {

    }

    @Override
    public void onAnimationFinish() {

    }

    /**
     * 每隔5s刷新一下设备详情
     */
    private void refreshDeviceDetail(){
        if(mHasUnloadFlag) {    //页面已经卸载了，那就不需要刷新了
            LogUtil2.i(TAG, "Page has unload, ignore refresh this time");
            return;
        }
        // Clears any other queued refresh before reposting, so only one refresh is ever waiting
        // even if onViewLoaded posted one as well.
        mHandler.removeMessages(REFRESH_DEVICE_DETAIL);

        LogUtil2.i(TAG, "Refreshing device detail ui");

        // Passes the last accepted appliance, which stays null until setData accepts one.
        PresenterManager.getInstance().getCar2HomePresenter().refreshDeviceDetailView(mAppliance);

        // Reposts itself, so the refresh repeats every five seconds until onViewUnload.
        mHandler.sendEmptyMessageDelayed(REFRESH_DEVICE_DETAIL, REFRESH_DEVICE_DETAIL_INTERVAL);
    }

}
