/*
 * Shows a dialog of six route preferences, highlights the one now in use, and on click stores the
 * chosen preference and recalculates the route if it changed. The rows match, by index 0 to 5, the
 * entries of RGRouteSortController's sort list. refreshPreferenceState highlights the first index
 * whose bit mask overlaps the current preference value, and selectPreference reads the entry at
 * the clicked index. A PreferenceHandler registered with MessageCenter on a screen change calls
 * refreshPreferenceState when its message arrives, and onDismiss unregisters it. registerFocus
 * builds a single dialog focus area over the rows.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.MessageCenter;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.screen.ScreenInfo;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.logic.skin.manager.SkinManager;
import com.baidu.carlife.util.AppUtils2;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.RGRouteSortController;
import com.baidu.navisdk.module.routepreference.RGRouteSortModel;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrProxy;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Index order 0 to 5 is recommend, time, distance, congestion, no-highway, highway priority.
 * onClick, refreshPreferenceState and selectPreference all use this order and must keep it in
 * step.
 */
public class RoutePreferenceDialog extends BaseDialog implements View.OnClickListener {

    private TextView recommendText;
    private TextView timePriorityText;
    private TextView distancePriorityText;
    private TextView congestionText;
    private TextView noHighwayText;
    private TextView highwayPriorityText;
    private LinearLayout recommendLayout;
    private LinearLayout timePriorityLayout;
    private LinearLayout distancePriorityLayout;
    private LinearLayout congestionLayout;
    private LinearLayout noHighwayLayout;
    private LinearLayout highwayPriorityLayout;
    private ImageView recommendIcon;
    private ImageView timePriorityIcon;
    private ImageView distancePriorityIcon;
    private ImageView congestionIcon;
    private ImageView noHighwayIcon;
    private ImageView highwayPriorityIcon;
    /**
     * Null whenever no handler is registered; onScreenChanged sets it and onDismiss clears it.
     */
    private PreferenceHandler preferenceHandler = null;
    /**
     * Built on the first registerFocus and reused afterwards, so its rows are added once.
     */
    private FocusArea focusArea;
    private View contentView = null;
    private View upView;
    private View middleView;
    private List<LinearLayout> itemLayouts = null;
    private List<TextView> itemTexts = null;
    /**
     * A right D-pad ACTION_DOWN calls onDismiss directly, which also unregisters the preference
     * handler; every other key returns false and falls through.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                return false;
            }
            RoutePreferenceDialog.this.onDismiss();
            return true;
        }
    };

    public RoutePreferenceDialog(Context context) {
        super(context);
        // A tap outside the content view cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View createContentView() {
        this.contentView = LayoutInflater.from(this.mContext).inflate(R.layout.navi_setting_route_preference_dialog, null);
        this.contentView.setBackground(SkinManager.getInstance().getDrawable2(R.drawable.com_shape_dialog_bg));
        // A no-op listener makes the content view clickable, so taps on its background are
        // consumed here instead of passing through.
        this.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return this.contentView;
    }

    @Override
    public void onScreenChanged(ScreenInfo screenInfo) {
        super.onScreenChanged(screenInfo);
        // A handler is created and registered on a screen change only when none is held. onDismiss
        // unregisters whichever handler the field holds at that moment.
        if (this.preferenceHandler == null) {
            this.preferenceHandler = new PreferenceHandler(this);
            MessageCenter.register(this.preferenceHandler);
        }
        if (this.contentView != null) {
            // The skin drawable is read again on every screen change, so a skin switched after
            // inflation is applied.
            this.contentView.setBackground(SkinManager.getInstance().getDrawable2(R.drawable.com_shape_dialog_bg));
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Nulling the field afterwards lets the next onScreenChanged register a fresh handler.
        // selectPreference also reaches here, because it calls onDismiss first.
        MessageCenter.unregister(this.preferenceHandler);
        this.preferenceHandler = null;
    }

    @Override
    protected void initViews() {
        this.itemTexts = new ArrayList();
        this.itemLayouts = new ArrayList();
        this.recommendText = (TextView) findViewById(R.id.tv_navi_setting_route_preference_recommend);
        this.itemTexts.add(this.recommendText);
        this.timePriorityText = (TextView) findViewById(R.id.tv_navi_setting_route_preference_time_prority);
        this.itemTexts.add(this.timePriorityText);
        this.distancePriorityText = (TextView) findViewById(R.id.tv_navi_setting_route_preference_distance_prority);
        this.itemTexts.add(this.distancePriorityText);
        this.congestionText = (TextView) findViewById(R.id.tv_navi_setting_route_preference_congestion);
        this.itemTexts.add(this.congestionText);
        this.noHighwayText = (TextView) findViewById(R.id.tv_navi_setting_route_preference_nothigh);
        this.itemTexts.add(this.noHighwayText);
        this.highwayPriorityText = (TextView) findViewById(R.id.tv_navi_setting_route_preference_high_prority);
        this.itemTexts.add(this.highwayPriorityText);
        this.recommendIcon = (ImageView) findViewById(R.id.iv_navi_setting_route_preference_recommend);
        this.timePriorityIcon = (ImageView) findViewById(R.id.iv_navi_setting_route_preference_time_prority);
        this.distancePriorityIcon = (ImageView) findViewById(R.id.iv_navi_setting_route_preference_distance_prority);
        this.congestionIcon = (ImageView) findViewById(R.id.iv_navi_setting_route_preference_congestion);
        this.noHighwayIcon = (ImageView) findViewById(R.id.iv_navi_setting_route_preference_nothigh);
        this.highwayPriorityIcon = (ImageView) findViewById(R.id.iv_navi_setting_route_preference_high_prority);
        this.upView = findViewById(R.id.linear_navi_setting_up);
        this.middleView = findViewById(R.id.linear_navi_setting_middle);
        this.recommendLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_preference_recommend);
        this.itemLayouts.add(this.recommendLayout);
        this.timePriorityLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_preference_time_prority);
        this.itemLayouts.add(this.timePriorityLayout);
        this.distancePriorityLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_preference_distance_prority);
        this.itemLayouts.add(this.distancePriorityLayout);
        this.congestionLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_preference_congestion);
        this.itemLayouts.add(this.congestionLayout);
        this.highwayPriorityLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_preference_high_prority);
        this.itemLayouts.add(this.highwayPriorityLayout);
        this.noHighwayLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_preference_nothigh);
        this.itemLayouts.add(this.noHighwayLayout);
        // On screens that are not the default size, rows get 90 dp, for example density 1.5 gives
        // 90 * 1.5 + 0.5 = 135.5, truncated to 135 px. Labels may wrap to two centred lines at 14
        // sp.
        if (!AppUtils2.isDefaultScreenSize()) {
            float mDensity = AppContext.getInstance().getResources().getDisplayMetrics().density;
            if (this.itemLayouts != null) {
                for (LinearLayout layout : this.itemLayouts) {
                    ViewGroup.LayoutParams lp = layout.getLayoutParams();
                    lp.height = (int) ((90.0f * mDensity) + 0.5f);
                    layout.setLayoutParams(lp);
                }
            }
            if (this.itemTexts != null) {
                for (TextView text : this.itemTexts) {
                    text.setSingleLine(false);
                    text.setTextSize(14.0f);
                    text.setMaxLines(2);
                    // 17 is the value of Gravity.CENTER, which is CENTER_VERTICAL (16) combined
                    // with CENTER_HORIZONTAL (1).
                    text.setGravity(17);
                }
            }
        }
        // Each row sends its click to onClick, which turns the row id into an index in the sort
        // list.
        findViewById(R.id.linear_navi_setting_route_preference_high_prority).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_time_prority).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_distance_prority).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_congestion).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_recommend).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_nothigh).setOnClickListener(this);
        // Must run after every text and icon field above is assigned, because
        // refreshPreferenceState uses all twelve of them.
        refreshPreferenceState();
    }

    /**
     * Resets all six labels and icons to the normal look first, so at most one row is blue after
     * each call. If the sort list is null, the method returns after the reset and nothing is
     * highlighted.
     */
    public void refreshPreferenceState() {
        this.recommendText.setTextColor(JarUtils.getResources().getColor(R.color.navi_setting_tv));
        this.timePriorityText.setTextColor(JarUtils.getResources().getColor(R.color.navi_setting_tv));
        this.distancePriorityText.setTextColor(JarUtils.getResources().getColor(R.color.navi_setting_tv));
        this.congestionText.setTextColor(JarUtils.getResources().getColor(R.color.navi_setting_tv));
        this.noHighwayText.setTextColor(JarUtils.getResources().getColor(R.color.navi_setting_tv));
        this.highwayPriorityText.setTextColor(JarUtils.getResources().getColor(R.color.navi_setting_tv));
        this.recommendIcon.setImageResource(R.drawable.navi_setting_route_preference_recommend);
        this.timePriorityIcon.setImageResource(R.drawable.navi_setting_route_preference_time_prority);
        this.distancePriorityIcon.setImageResource(R.drawable.navi_setting_route_preference_distance_prority);
        this.congestionIcon.setImageResource(R.drawable.navi_setting_route_preference_congestion);
        this.noHighwayIcon.setImageResource(R.drawable.navi_setting_route_preference_nothigh);
        this.highwayPriorityIcon.setImageResource(R.drawable.navi_setting_route_preference_high_prority);
        ArrayList<RGRouteSortModel> sortList = RGRouteSortController.getInstance().getRouteSortList();
        if (sortList == null) {
            return;
        }
        // Highlight only the first entry matching the current preference
        for (int i = 0; i < sortList.size(); i++) {
            // Example: if index 2 is the first entry whose mask shares a bit with the current
            // value, only the distance row turns blue. If the first match is at index 6 or higher,
            // the loop ends with nothing highlighted.
            if ((sortList.get(i).mPreferValue & BNPreferenceControllerV2.getInstance().getSinglePreferValue()) != 0) {
                if (i == 0) {
                    this.recommendText.setTextColor(SkinManager.getInstance().getColor2(R.color.navi_setting_tv_blue));
                    this.recommendIcon.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.navi_setting_route_preference_recommend_blue));
                    return;
                } else if (i == 1) {
                    this.timePriorityText.setTextColor(SkinManager.getInstance().getColor2(R.color.navi_setting_tv_blue));
                    this.timePriorityIcon.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.navi_setting_route_prefence_time_prority_blue));
                    return;
                } else if (i == 2) {
                    this.distancePriorityText.setTextColor(SkinManager.getInstance().getColor2(R.color.navi_setting_tv_blue));
                    this.distancePriorityIcon.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.navi_setting_route_preference_distance_prority_blue));
                    return;
                } else if (i == 3) {
                    this.congestionText.setTextColor(SkinManager.getInstance().getColor2(R.color.navi_setting_tv_blue));
                    this.congestionIcon.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.navi_setting_route_preference_congestion_blue));
                    return;
                } else if (i == 4) {
                    this.noHighwayText.setTextColor(SkinManager.getInstance().getColor2(R.color.navi_setting_tv_blue));
                    this.noHighwayIcon.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.navi_setting_route_preference_nothigh_blue));
                    return;
                } else if (i == 5) {
                    this.highwayPriorityText.setTextColor(SkinManager.getInstance().getColor2(R.color.navi_setting_tv_blue));
                    this.highwayPriorityIcon.setImageDrawable(SkinManager.getInstance().getDrawable2(R.drawable.navi_setting_route_preference_high_prority_blue));
                    return;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    protected int getCustomWidth() {
        return this.mContext.getResources().getDimensionPixelSize(R.dimen.navi_setting_dialog_width);
    }

    @Override
    public void registerFocus() {
        if (this.focusArea == null) {
            // The focus area is rooted at middleView, which contains the six rows.
            this.focusArea = new FocusArea(this.middleView, 9);
            this.focusArea.setOnKeyListener(this.keyListener);
            // Rows are added in index order 0 to 5, matching the layout order the focus area holds
            // them in.
            this.focusArea.addSubView(findViewById(R.id.linear_navi_setting_route_preference_recommend)).addSubView(findViewById(R.id.linear_navi_setting_route_preference_time_prority)).addSubView(findViewById(R.id.linear_navi_setting_route_preference_distance_prority)).addSubView(findViewById(R.id.linear_navi_setting_route_preference_congestion)).addSubView(findViewById(R.id.linear_navi_setting_route_preference_nothigh)).addSubView(findViewById(R.id.linear_navi_setting_route_preference_high_prority));
            this.focusArea.setIsDialogArea(true);
        }
        // Takes focus, then makes this area the only dialog focus area; unregisterFocus clears
        // that list.
        FocusManager.getInstance().requestFocus(this.focusArea);
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{this.focusArea});
    }

    @Override
    public void unregisterFocus() {
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    @Override
    public void onClick(View view) {
        // Each row logs its own event id, then passes its index in the sort list to
        // selectPreference; any other id does nothing.
        switch (view.getId()) {
            case R.id.linear_navi_setting_route_preference_congestion:
                StatisticManager.onEvent("NAVI_SETTING_0006", "NAVI_SETTING_0006");
                selectPreference(3);
                return;
            case R.id.linear_navi_setting_route_preference_distance_prority:
                StatisticManager.onEvent("NAVI_SETTING_0005", "NAVI_SETTING_0005");
                selectPreference(2);
                return;
            case R.id.linear_navi_setting_route_preference_high_prority:
                StatisticManager.onEvent("NAVI_SETTING_0008", "NAVI_SETTING_0008");
                selectPreference(5);
                return;
            case R.id.linear_navi_setting_route_preference_nothigh:
                StatisticManager.onEvent("NAVI_SETTING_0007", "NAVI_SETTING_0007");
                selectPreference(4);
                return;
            case R.id.linear_navi_setting_route_preference_recommend:
                StatisticManager.onEvent("NAVI_SETTING_0003", "NAVI_SETTING_0003");
                selectPreference(0);
                return;
            case R.id.linear_navi_setting_route_preference_time_prority:
                StatisticManager.onEvent("NAVI_SETTING_0004", "NAVI_SETTING_0004");
                selectPreference(1);
                return;
            default:
                return;
        }
    }

    /**
     * Dismisses first, so the dialog closes whether or not the preference can be applied. With no
     * network or an offline route plan, only a toast is shown and nothing is stored.
     */
    public void selectPreference(int prefenceIndex) {
        onDismiss();
        if (!NetworkUtils.isNetworkAvailable(AppContext.getInstance())) {
            ToastUtil.showToast("当前无网络，路线偏好不可用");
        } else if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            TipTool.onCreateToastDialog(AppContext.getInstance(), "离线导航路线偏好不可用");
            ToastUtil.showToast("离线导航路线偏好不可用");
        } else {
            ArrayList<RGRouteSortModel> sortList = RGRouteSortController.getInstance().getRouteSortList();
            if (sortList == null) {
                return;
            }
            // ArrayList.get throws IndexOutOfBoundsException if the list has fewer than
            // prefenceIndex + 1 entries; a null element is skipped below.
            RGRouteSortModel sortModel = sortList.get(prefenceIndex);
            if (sortModel != null) {
                int preferVale;
                // Keep the 0x20 flag if the current preference has it set
                if ((BNPreferenceControllerV2.getInstance().getSinglePreferValue() & 32) != 0) {
                    // Example: a current value of 0x21 and an entry mask of 0x04 give 0x24, while
                    // a current value of 0x01 and the same mask give 0x04.
                    preferVale = sortModel.mPreferValue | 32;
                } else {
                    preferVale = sortModel.mPreferValue;
                }
                // Compared before the set, so the old value is what gets checked. The value is
                // stored even when it is unchanged, but the reroute runs only when it changed.
                boolean changed = preferVale != BNPreferenceControllerV2.getInstance().getSinglePreferValue();
                BNPreferenceControllerV2.getInstance().setSinglePreferValue(preferVale);
                if (changed) {
                    // These singleton and static updates happen before reCalcRoute, so they are
                    // already in place when the recalculation starts.
                    RGAsrProxy.getInstance().setWakeupEnable(false);
                    RGSimpleGuideModel.getInstance();
                    RGSimpleGuideModel.mCalcRouteType = 2;
                    RGNotificationController.getInstance().setSettingPreference(true);
                    RGEngineControl.getInstance().reCalcRoute();
                }
            }
        }
    }

    // Refreshes the highlighted preference when message 519 arrives
    private static class PreferenceHandler extends MessageHandler {
        /**
         * A weak reference, so a registered handler does not keep a dismissed dialog alive; once
         * the dialog is collected, get returns null and the message is dropped.
         */
        private WeakReference<BaseDialog> dialogRef = null;

        public PreferenceHandler(RoutePreferenceDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void careAbout() {
            // Subscribes to message 519 only; handleMessage still checks what before acting.
            addMsg(519);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 519) {
                // The cast back to RoutePreferenceDialog always holds, because the constructor
                // accepts only that type even though the field is typed BaseDialog.
                RoutePreferenceDialog dialog = (RoutePreferenceDialog) dialogRef.get();
                if (dialog != null) {
                    dialog.refreshPreferenceState();
                }
            }
        }
    }
}
