/*
 * Hosts the Car2Home pages in one content frame that is handed to the shared Car2HomePresenter,
 * which draws the device list, device detail and device choose-list views into it. init inflates
 * the layout, wires the views, then picks the first page from the intent action and consumes the
 * static pending appliance data the presenter left for it. A title-panel listener is added to the
 * conversation presenter in onStart and removed in onDestroy, so the title panel is hidden while a
 * dialog is shown. onDestroy also clears the presenter's views and sets its container to null.
 * Hidden gestures toggle the global debug mode and open a debug dialog on the device list.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.C2HConst;
import com.baidu.che.codriver.module.car2home.Car2HomePresenter;
import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Car2Home 页面宿主activity
 */

public class Car2HomeActivity extends BaseActivity {
    private static final String TAG = "Car2HomeActivity";

    public static final String ACTION_START = "com.baidu.codriver.action.START";
    public static final String ACTION_DEVICE_LIST = "com.baidu.codriver.action.DEVICE_LIST";
    public static final String ACTION_DEVICE_DETAIL = "com.baidu.codriver.action.DEVICE_DETAIL";
    public static final String ACTION_DEVICE_CHOOSE_LIST = "com.baidu.codriver.action.DEVICE_CHOOSE_LIST";

    public static final String KEY_DEVICES_LIST = "device_list";

    private TextView mHelpTipTextView;
    /**
     * Taps counted in the current five-second window of the debug-mode gesture; 0 means no window
     * is open.
     */
    private int mClickCount1 = 0;
    /**
     * Wall-clock time in milliseconds of the first tap in the current window.
     */
    private long mStartTime = 0;
    private FrameLayout mContent;
    private ViewGroup mTitlePanel;
    private TitlePanelDialogListener mC2HDialogListener;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before initView, because every findViewById there reads the
        // inflated layout.
        setContentView(R.layout.layout_c2h_container);
        initView();
        initData();
    }

    private void initView() {
        mContent = (FrameLayout) findViewById(R.id.contentPanel);
        mHelpTipTextView = (TextView) findViewById(R.id.helpTip);
        mTitlePanel = (ViewGroup) findViewById(R.id.titlePanel);
        findViewById(R.id.closeApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close first asks the presenter to pop its last view; only when popupLastView
                // returns false are all views cleared, and the activity finishes 300 ms later from
                // a runnable posted on the content frame.
                if (!PresenterManager.getInstance().getCar2HomePresenter().popupLastView()) {
                    PresenterManager.getInstance().getCar2HomePresenter().clearViews();
                    mContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Car2HomeActivity.this.finish();
                        }
                    }, 300);
                }
            }
        });

        // 长按语音动画时弹出设备列表的调试优化对话框
        findViewById(R.id.voiceSurfaceView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // findViewById returns null when no deviceList view is present, and instanceof is
                // false for null, so the long click goes unconsumed unless a VerticalViewPager is
                // showing.
                View dl = findViewById(R.id.deviceList);
                if (!(dl instanceof VerticalViewPager)) {
                    return false;
                }
                ((VerticalViewPager) dl).showDebugOptimizeDialog(Car2HomeActivity.this);
                return true;
            }
        });

        // 5秒内连续点击5次切换调试模式
        ViewGroup activityContent = (ViewGroup) findViewById(R.id.c2h_activity_container);
        activityContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: taps at 0 s, 1 s and 2 s give count 3 and a toast with 2 remaining;
                // taps at 3 s and 4 s reach 5 and toggle the mode. A tap more than 5000 ms after
                // the window's first tap starts a new window at count 1.
                if (mClickCount1 == 0) {
                    mStartTime = System.currentTimeMillis();
                    mClickCount1++;
                } else {
                    long current = System.currentTimeMillis();
                    if (current - mStartTime > 5000) {
                        mClickCount1 = 1;
                        mStartTime = current;
                    } else {
                        mClickCount1++;
                    }
                }

                // Reaching 5 resets the count to 0 so the next tap opens a fresh window, and flips
                // the global DEBUG_MODE flag.
                if (mClickCount1 >= 5) {
                    mClickCount1 = 0;

                    C2HConst.DEBUG_MODE = !C2HConst.DEBUG_MODE;
                    if (C2HConst.DEBUG_MODE) {
                        Toast.makeText(Car2HomeActivity.this, "您已打开调试模式", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Car2HomeActivity.this, "您已关闭调试模式", Toast.LENGTH_SHORT).show();
                    }
                } else if (mClickCount1 >= 3) {
                    // Only counts 3 and 4 get here, so the tip shows 2 or 1 remaining taps; the
                    // string is picked by whether the next toggle turns the mode off or on.
                    int remain = 5 - mClickCount1;
                    String tip = getString(C2HConst.DEBUG_MODE
                            ? R.string.enter_developer_debug_tip_off
                            : R.string.enter_developer_debug_tip_on, remain);
                    Toast.makeText(Car2HomeActivity.this, tip, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // inject content container into Car2HomePresenter
        Car2HomePresenter car2HomePresenter = PresenterManager.getInstance().getCar2HomePresenter();
        // The same frame goes to both the presenter and its view; onDestroy later sets it back to
        // null.
        car2HomePresenter.setContentContainer(mContent);
        car2HomePresenter.getView().setContainer(mContent);
    }

    private void initData() {
        SharedPreferences preferences = getSharedPreferences("sp_car2home.xml",
                Context.MODE_PRIVATE);
        // The wake-up word is stored in a global constant from private preferences before any page
        // is opened.
        C2HConst.WAKEUP_WORD = preferences.getString("wakeup-word", "");

        mC2HDialogListener = new TitlePanelDialogListener();
        Intent intent = getIntent();
        String action = intent.getAction();

        // A missing or empty action is handled like START and DEVICE_LIST; any other unknown
        // action opens no page.
        if (TextUtils.isEmpty(action)
                || action.equals(ACTION_START)
                || action.equals(ACTION_DEVICE_LIST)) {
            openDeviceListPage();
            PresenterManager.getInstance().getCar2HomePresenter().showLoading(this);
        } else if (action.equals(ACTION_DEVICE_DETAIL)) {
            // source_type defaults to 0 when the extra is absent and is passed through to the
            // detail view unchanged.
            int source = intent.getIntExtra("source_type", 0);
            openDeviceDetailPage(source);
        } else if (action.equals(ACTION_DEVICE_CHOOSE_LIST)) {
            openDeviceChooseListPage();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with removeUiListener in onDestroy.
        PresenterManager.getInstance().getConversationPresenter().addUiListener(mC2HDialogListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: stop dialog callbacks to the title panel, clear the presenter's views,
        // then detach the container.
        PresenterManager.getInstance().getConversationPresenter().removeUiListener(mC2HDialogListener);
        Car2HomePresenter car2HomePresenter = PresenterManager.getInstance().getCar2HomePresenter();
        car2HomePresenter.clearViews();
        car2HomePresenter.setContentContainerDirectly(null);
    }

    private void openDeviceListPage() {
        // pendingAppliances and pendingRefreshFlag are a static hand-off; copying the list and
        // then nulling both consumes them once, so a later launch without new data takes the else
        // branch. The flag is passed on as firstScene.
        if (Car2HomePresenter.pendingAppliances != null) {
            List<Appliance> appliances = new ArrayList<Appliance>();
            appliances.addAll(Car2HomePresenter.pendingAppliances);
            boolean firstScene = Car2HomePresenter.pendingRefreshFlag;

            Car2HomePresenter.pendingAppliances = null;
            Car2HomePresenter.pendingRefreshFlag = false;
            PresenterManager.getInstance().getCar2HomePresenter().showDeviceListView(appliances, firstScene);
        } else {
            PresenterManager.getInstance().getCar2HomePresenter().showDeviceListView(false);
        }
    }

    private void openDeviceDetailPage(int source) {
        // Only the first appliance is shown; if the pending list is null or empty, no page opens
        // and the pending fields are left as they were.
        if (Car2HomePresenter.pendingAppliances != null && !Car2HomePresenter.pendingAppliances.isEmpty()) {
            Appliance appliance = Car2HomePresenter.pendingAppliances.get(0);
            Car2HomePresenter.pendingAppliances = null;
            Car2HomePresenter.pendingRefreshFlag = false;
            PresenterManager.getInstance().getCar2HomePresenter().showDeviceDetailView(null,
                    appliance, source);
        }
    }

    private void openDeviceChooseListPage() {
        // The refresh flag is cleared but not used by the choose list; with no pending list, no
        // page opens.
        if (Car2HomePresenter.pendingAppliances != null) {
            List<Appliance> appliances = new ArrayList<Appliance>();
            appliances.addAll(Car2HomePresenter.pendingAppliances);

            Car2HomePresenter.pendingAppliances = null;
            Car2HomePresenter.pendingRefreshFlag = false;
            PresenterManager.getInstance().getCar2HomePresenter().showDeviceChooseListView(appliances);
        }
    }

    /**
     * Hides the title panel while a conversation dialog is shown and restores it after the dialog
     * closes.
     */
    private class TitlePanelDialogListener implements ConversationPresenter.DialogListener {

        @Override
        public void onDialogShow() {
            mTitlePanel.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDialogClose(int reason) {
            // The panel reappears 500 ms after the dialog closes, whatever the close reason.
            mTitlePanel.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mTitlePanel.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

}
