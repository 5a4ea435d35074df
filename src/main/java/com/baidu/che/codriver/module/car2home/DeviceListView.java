/*
 * Shows a pageable vertical list of appliances with a dot per page, a device count, a lead tip
 * naming the wake word and a help tip naming a device on the current page. Data comes in through
 * either setData overload; until the layout is inflated and the entry animation has finished, it
 * is parked in mPageData and drawn in onAnimationFinish. While the page is loaded, a handler
 * message loop asks the presenter to refresh the list every few seconds, and onViewUnload stops
 * that loop. mCurrentIndex is shared by the pager listener, the page switch methods and initPager,
 * and it indexes mDotsIV, so mDotsIV must hold one dot per page.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.car2home.payload.DeviceListPayload;
import com.baidu.che.codriver.widget.BaseVerticalViewPager;
import com.baidu.che.codriver.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滚动的设备列表页面
 */

public class DeviceListView extends FrameLayout implements IViewCycle
{
    public static final String TAG = "DeviceListView";
    /**
     * Delay between polls in refreshDeviceList, 5000 ms; refreshDeviceList2 waits the 10000 ms
     * below instead.
     */
    public static final long REFRESH_DEVICE_LIST_INTERVAL = 5 * 1000;
    public static final long REFRESH_DEVICE_LIST_INTERVAL2 = 10 * 1000;
    /**
     * Message code that drives the refresh loop in mHandler.
     */
    public static final int REFRESH_DEVICE_LIST = 1;
    private VerticalViewPager mVerticalViewPager = null;
    private LinearLayout mDotsLayoutV;
    private List<ImageView> mDotsIV = new ArrayList<>();
    private Car2HomeDeviceListAdapter mCar2HomeDeviceListAdapter;
    /**
     * Holds either a DeviceListPayload or a List of appliances; onAnimationFinish tells them apart
     * with instanceof.
     */
    private Object mPageData;
    private Car2HomePresenter mCar2HomePresenter;
    private TextView mHelpTipTextView;
    private String mLastHelpTip;
    private TextView mTotalDeviceCount;
    private TextView mLeadTipTextView;

    /**
     * Set at the end of createView; together with mHasAnimated it decides whether setData draws at
     * once or defers.
     */
    private boolean mHasLoaded;
    private int mCurrentIndex;
    private Button mBtnSync;
    private boolean mHasAnimated;
    /**
     * True between onViewLoaded and onViewUnload; both refresh methods do nothing while it is
     * false.
     */
    private boolean mLoadFlag;
    /**
     * Page count from the last initPager, used as the upper bound in switchNextPage.
     */
    private int mMaxPages;

    /**
     * Built with no looper argument, so it runs on the looper of the thread that constructed this
     * view; the refresh loop and the page switch runnables all run through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            if(msg.what == REFRESH_DEVICE_LIST){
                refreshDeviceList();
            }
        }
    };

    public DeviceListView(@NonNull Context context) {
        super(context);
        createView();
    }

    public DeviceListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public DeviceListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    /**
     * Delegates to the adapter; setData compares each payload's request time against this value.
     */
    public long getTouchControlDeviceTime()
    {
        return this.mCar2HomeDeviceListAdapter.getTouchControlDeviceTime();
    }

    private void createView()
    {
        // Inflates with attach set to true, so initView's findViewById calls see the children;
        // mHasLoaded is set only after initView.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_c2h_device_list, this, true);
        initView();
        mHasLoaded = true;
    }

    private void recoverHelpTip()
    {
        // Restores the last tip because the helpTip view is found through the root view, and
        // EmptyDeviceView writes to that same view.
        if(mHelpTipTextView != null){
            mHelpTipTextView.setText(this.mLastHelpTip);
        }
    }

    public void initHelpTip(ViewGroup container)
    {
        if(container == null){
            LogUtil2.error(TAG, "container == null");
            return;
        }
        // Searches from the container's root view, not from this view's children, since the tip
        // lives outside this layout.
        mHelpTipTextView = (TextView) container.getRootView().findViewById(R.id.helpTip);
        Resources resources = getContext().getResources();
        // Falls back to the resource wake word when the stored one is null or empty.
        String wakeWord = TextUtils.isEmpty(C2HConst.WAKEUP_WORD)?resources.getString(R.string.wake_words):C2HConst.WAKEUP_WORD;
        mLastHelpTip = resources.getString(R.string.discovered_device_help_tip);
        // The second format argument is the device name, left blank because no page has been
        // chosen yet.
        mLastHelpTip = String.format(mLastHelpTip, wakeWord, "");
        mHelpTipTextView.setText(mLastHelpTip);
    }

    private void initView()
    {
        mVerticalViewPager = (VerticalViewPager) findViewById(R.id.deviceList);
        mVerticalViewPager.setOnPageChangeListener(new BaseVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Dims the old page's dot before mCurrentIndex moves; position must be a valid
                // index into mDotsIV.
                mDotsIV.get(mCurrentIndex).setImageResource(R.drawable.list_dot_normal_v);
                mDotsIV.get(position).setImageResource(R.drawable.list_dot_light_v);
                mCurrentIndex = position;
                resetHelpTip();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        mDotsLayoutV = (LinearLayout) findViewById(R.id.dots_v);
        mTotalDeviceCount = (TextView) findViewById(R.id.discoverdDeviceCount);
        mLeadTipTextView = (TextView) findViewById(R.id.leadTip);
        mBtnSync = (Button) findViewById(R.id.btn_sync);
        mBtnSync.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The button stays disabled with the alternate label until setData re-enables it
                // 2000 ms after data arrives.
                mBtnSync.setEnabled(false);
                mBtnSync.setText(R.string.device_sync_not);
                String leadQuery = getResources().getString(R.string.device_device_list_lead_tip);
                // Sends the lead tip text as a query through the presenter, then asks for the list
                // view with update set.
                mCar2HomePresenter.sendQuery(leadQuery);
                PresenterManager.getInstance().getCar2HomePresenter().showDeviceListView(true);
            }
        });
        // Passing null makes the lead tip use the stored wake word before any payload arrives.
        refreshLeadTip(null);
        initData();
    }

    private void initData()
    {
        // The adapter is created only once, so a later call keeps it and its touch time.
        if(this.mCar2HomeDeviceListAdapter == null)
            mCar2HomeDeviceListAdapter = new Car2HomeDeviceListAdapter(getContext(), this);
        this.mCar2HomePresenter = PresenterManager.getInstance().getCar2HomePresenter();
    }

    private void resetHelpTip()
    {
        if(this.mHelpTipTextView == null){
            LogUtil2.error(TAG, "mHelpTipTextView is null");
            return;
        }
        String tipText = getContext().getResources().getString(R.string.discovered_device_help_tip);
        // Asks the adapter for the appliance at page index times three, e.g. page 2 gives index 6;
        // if none comes back, the tip shows a blank name.
        int id = this.mCurrentIndex * 3;
        Appliance appliance = this.mCar2HomeDeviceListAdapter.getApplianceAt(id);
        Resources resources = getContext().getResources();
        String wakeWord = TextUtils.isEmpty(C2HConst.WAKEUP_WORD)?resources.getString(R.string.wake_words):C2HConst.WAKEUP_WORD;
        if(appliance == null)
            this.mHelpTipTextView.setText(String.format(tipText, wakeWord, ""));
        else {
            if(TextUtils.isEmpty(appliance.groupName))
                this.mHelpTipTextView.setText(String.format(tipText, wakeWord, appliance.friendlyName));
            else {
                // With a group, the name reads group, then 的, then device, e.g. group Kitchen and
                // device Light give Kitchen的Light.
                String name = appliance.groupName + "的" + appliance.friendlyName;
                this.mHelpTipTextView.setText(String.format(tipText, wakeWord, name));
            }
        }
        // Stored so recoverHelpTip can put this text back later.
        this.mLastHelpTip = this.mHelpTipTextView.getText().toString();
    }

    private void initPager(List<Appliance> appliances)
    {
        // A null list counts as zero devices.
        int count = appliances == null?0:appliances.size();
        this.mTotalDeviceCount.setText(String.valueOf(count));
        mCar2HomeDeviceListAdapter.setData(appliances);
        mVerticalViewPager.setFlingDistance(40);
        mVerticalViewPager.setAdapter(mCar2HomeDeviceListAdapter);
        mDotsIV.clear();
        mDotsLayoutV.removeAllViews();
        // Clamps mCurrentIndex into the new page range, e.g. index 4 with 3 pages becomes 2, and
        // any index with 0 pages becomes 0.
        int count2 = this.mCar2HomeDeviceListAdapter.getPageCount();
        if (mCurrentIndex >= count2) {
            mCurrentIndex = Math.max(count2 - 1, 0);
        }
        // Runs after the clamp, so the tip looks up a page that still exists.
        resetHelpTip();
        this.mMaxPages = this.mCar2HomeDeviceListAdapter.getPageCount();
        // Rebuilds one dot per page, lighting the one at mCurrentIndex, with 4 px margins above
        // and below.
        for (int x = 0; x < mMaxPages; x++)
        {
            ImageView image = new ImageView(getContext());
            if (x == this.mCurrentIndex) {
                image.setImageResource(R.drawable.list_dot_light_v);
            }
            else {
                image.setImageResource(R.drawable.list_dot_normal_v);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 4;
            params.bottomMargin = 4;
            mDotsLayoutV.addView(image, params);
            mDotsIV.add(image);
        }
        mVerticalViewPager.setCurrentItem(mCurrentIndex);
    }

    /**
     * Wake word order: the payload's word, then the stored C2HConst.WAKEUP_WORD, then the resource
     * default. With no payload, the stored word is used in place of the payload's word.
     */
    private void refreshLeadTip(final DeviceListPayload payload)
    {
        Resources resources = getResources();
        String tipText2 = resources.getString(R.string.discovered_device_count_tip2);
        String tipWakeWord = resources.getString(R.string.device_default_wakeup_word);
        String wakeWord = C2HConst.WAKEUP_WORD;
        // A payload with data overrides the stored word, even when the payload's word is empty.
        if(payload != null && payload.data != null){
            wakeWord = payload.data.wakeupWord;
        }
        // When the payload word is empty but a stored word exists, the stored word is shown and
        // nothing is saved.
        if(TextUtils.isEmpty(wakeWord) && !TextUtils.isEmpty(C2HConst.WAKEUP_WORD)){
            this.mLeadTipTextView.setText(String.format(tipText2, C2HConst.WAKEUP_WORD));
        }else {
            // When the stored word is non-null and differs, it is replaced and committed
            // synchronously under wakeup-word, e.g. stored A and payload B: stored becomes B and
            // the tip shows B.
            if (C2HConst.WAKEUP_WORD != null && !C2HConst.WAKEUP_WORD.equals(wakeWord)) {
                C2HConst.WAKEUP_WORD = wakeWord;
                SharedPreferences.Editor editor = getContext()
                        .getSharedPreferences("sp_car2home.xml", Context.MODE_PRIVATE)
                        .edit();
                editor.putString("wakeup-word", wakeWord);
                editor.commit();
            }
            // With no word from either source, the resource default wake word is shown.
            if (TextUtils.isEmpty(wakeWord)) {
                this.mLeadTipTextView.setText(String.format(tipText2, tipWakeWord));
            } else {
                this.mLeadTipTextView.setText(String.format(tipText2, wakeWord));
            }
        }
    }

    private void initPager(DeviceListPayload payload)
    {
        // A null payload, or one without data, leaves the pager as it is.
        if(payload == null)
            return;
        if(payload.data == null)
            return;
        initPager(payload.data.appliances);
    }

    public void setData(DeviceListPayload payload)
    {
        // Drops a payload requested no later than the last touch control, e.g. requestTime 1000
        // with touch time 1200 is ignored; the toast appears only in debug mode, and returning
        // here skips the button reset and the loading hide below.
        long lastTime = this.mCar2HomeDeviceListAdapter.getTouchControlDeviceTime();
        if(payload != null && payload.requestTime <= lastTime){
            String errMsg = String.format("Ignore devices data this time, reqTime=%s, touchTime=%s"
                    , String.valueOf(payload.requestTime), String.valueOf(lastTime));
            LogUtil2.error(TAG, errMsg);
            if(C2HConst.DEBUG_MODE)
                Toast.makeText(this.getContext(), errMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Until both flags are true the payload is only kept, and onAnimationFinish draws it.
        if (!mHasAnimated || !mHasLoaded) {
            mPageData = payload;
        }else{
            initPager(payload);
            refreshLeadTip(payload);
        }
        if(mBtnSync != null)
            mBtnSync.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBtnSync.setEnabled(true);
                        mBtnSync.setText(R.string.device_sync);
                    }
                }, 2000L);
        mCar2HomePresenter.hideLoding();
    }
    public void setData(List<Appliance> appliances)
    {
        // Same deferral as the payload overload; the lead tip uses the stored wake word.
        if(!mHasAnimated || !mHasLoaded){
            mPageData = appliances;
        }else {
            initPager(appliances);
            refreshLeadTip(null);
        }
    }

    @Override
    public void onViewLoaded()
    {
        recoverHelpTip();
        this.invalidate();
        // Refresh starts at once when the layout is inflated, else after
        // REFRESH_DEVICE_LIST_INTERVAL; refreshDeviceList acts only if mLoadFlag is true when the
        // message runs.
        if(mHasLoaded)
            this.mHandler.sendEmptyMessage(REFRESH_DEVICE_LIST);
        else
            this.mHandler.sendEmptyMessageDelayed(REFRESH_DEVICE_LIST, REFRESH_DEVICE_LIST_INTERVAL);
        this.mCar2HomePresenter.registerPageControl();
        mLoadFlag = true;
    }

    @Override
    public void onViewUnload()
    {
        // Drops the pending refresh and clears mLoadFlag, so a refresh that still runs returns
        // early.
        this.mHandler.removeMessages(REFRESH_DEVICE_LIST);
        this.mCar2HomePresenter.unregisterPageControl();
        mLoadFlag = false;
    }

    @Override
    public void onAnimationBegin()
    {

    }

    @Override
    public void onAnimationFinish()
    {
        // Draws parked data by its runtime type; null or any other type draws nothing.
        if(mPageData instanceof DeviceListPayload)
            initPager((DeviceListPayload)mPageData);
        else if(mPageData instanceof List)
            initPager((List) mPageData);
        // From here on setData draws at once and needAnimation returns false.
        mHasAnimated = true;
    }

    @Override
    public boolean needAnimation()
    {
        return !mHasAnimated;
    }

    private void refreshDeviceList()
    {
        if(!this.mLoadFlag){
            LogUtil2.info(TAG, "Page has unload, ignore refresh this time");
            return;
        }
        // Removing pending messages first keeps only one delayed refresh in the loop; it then asks
        // the presenter for an updated list and schedules the next poll in 5 s.
        this.mHandler.removeMessages(REFRESH_DEVICE_LIST);
        LogUtil2.info(TAG, "Refreshing device list ui");
        PresenterManager.getInstance().getCar2HomePresenter().showDeviceListView(true);
        this.mHandler.sendEmptyMessageDelayed(REFRESH_DEVICE_LIST, REFRESH_DEVICE_LIST_INTERVAL);
    }

    /**
     * Same as refreshDeviceList, but the next poll comes after 10 s.
     */
    public void refreshDeviceList2()
    {
        if(!this.mLoadFlag){
            LogUtil2.info(TAG, "Page has unload, ignore refresh this time");
            return;
        }
        this.mHandler.removeMessages(REFRESH_DEVICE_LIST);
        LogUtil2.info(TAG, "Refreshing device list ui");
        PresenterManager.getInstance().getCar2HomePresenter().showDeviceListView(true);
        this.mHandler.sendEmptyMessageDelayed(REFRESH_DEVICE_LIST, REFRESH_DEVICE_LIST_INTERVAL2);
    }

    public void switchPrevPage()
    {
        // Does nothing on the first page; otherwise moves the lit dot and the pager back one page
        // on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run()
            {
                Resources resources = getResources();
                if(mCurrentIndex == 0){
                    resources.getString(R.string.discovered_device_tts_first_tip);
                    return;
                }
                mDotsIV.get(mCurrentIndex).setImageResource(R.drawable.list_dot_normal_v);
                mDotsIV.get(mCurrentIndex - 1).setImageResource(R.drawable.list_dot_light_v);
                mCurrentIndex -= 1;
                mVerticalViewPager.setCurrentItem(mCurrentIndex);
            }
        });
    }

    public void switchNextPage()
    {
        mHandler.post(new Runnable() {
            @Override
            public void run()
            {
                getResources();
                // Stops at the last page, mMaxPages minus one; with zero pages the check is also
                // true, so nothing moves.
                if(mCurrentIndex >= mMaxPages - 1){
                    return;
                }
                mDotsIV.get(mCurrentIndex).setImageResource(R.drawable.list_dot_normal_v);
                mDotsIV.get(mCurrentIndex + 1).setImageResource(R.drawable.list_dot_light_v);
                mCurrentIndex += 1;
                mVerticalViewPager.setCurrentItem(mCurrentIndex);
            }
        });
    }
}
