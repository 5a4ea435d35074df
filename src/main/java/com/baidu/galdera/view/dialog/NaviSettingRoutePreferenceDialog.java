/*
 * Shows six route preference options, highlights the one the navigation engine currently uses, and
 * turns a tap into a new preference followed by a route recalculation. initView collects the rows,
 * icons and labels, shrinks rows and wraps labels on narrow screens, routes each row and the back
 * control to onClick, and then paints the highlight. Positions 0 to 5 of the engine's route sort
 * list map to fixed views in this order: recommend, time, distance, congestion, no highway,
 * highway priority. Both updatePreference and onClick use this mapping. While the dialog is shown,
 * a weakly held handler repaints the highlight on a preference-set message.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.RGRouteSortController;
import com.baidu.navisdk.module.routepreference.RGRouteSortModel;
import com.baidu.navisdk.ui.routeguide.BNavigator;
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

public class NaviSettingRoutePreferenceDialog extends BaseDialog implements View.OnClickListener {
    /** 页面 控件 */
    /** 推荐 */
    private TextView recommendText;

    private TextView timePriorityText;

    /** 不走高速 */
    private TextView noHighText;

    /** 高速优先 */
    private TextView highPriorityText;

    /** 避开拥堵*/
    private TextView congestionText;

    private TextView distancePriorityText;

    private LinearLayout recommendLayout;

    private LinearLayout timeLayout;

    private LinearLayout distanceLayout;

    private LinearLayout congestionLayout;

    private LinearLayout noHighLayout;

    private LinearLayout highPriorityLayout;

    /**
     * Filled in initView in the order recommend, time, distance, congestion, high priority, no
     * highway; it is used only to resize rows on narrow screens, so its order does not matter.
     */
    private List<LinearLayout> preferenceLayouts;

    /**
     * Filled in the same order as the sort list mapping; used only to restyle labels on narrow
     * screens.
     */
    private List<TextView> preferenceTexts;

    private View upLayout;
    
    private View middleLayout;

    private ImageView recommendIcon;

    private ImageView timeIcon;

    private ImageView distanceIcon;

    private ImageView congestionIcon;

    private ImageView noHighIcon;

    private ImageView highPriorityIcon;
    
    private View contentView;

    /**
     * Created on the first onInitFocus and reused after that.
     */
    private FocusArea focusGroup;
    
    private View mBack;
    
    // 路线偏好变化消息监听器
    private PreferenceRefreshHandler preferenceListener = null;

    public NaviSettingRoutePreferenceDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }
    
    @Override
    protected View createDialogContentView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.navi_setting_route_preference_dialog, null);
        contentView.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_shape_dialog_bg));
        // Swallows clicks so they do not reach the area behind the dialog
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return contentView;
    }
    
    @Override
    public void show(Screen parent ) {
        super.show(parent);
        // A new handler is registered on every show so that preference-set messages refresh this
        // dialog; the background is reset so the current skin is applied.
        preferenceListener = new PreferenceRefreshHandler(this);
        TouchMessageDispatcher.addListener(preferenceListener);
        if (contentView != null) {
            contentView.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_shape_dialog_bg));
        }
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters the handler and drops it, so no refresh reaches the dialog once it is
        // closed. changePreference dismisses before doing any work, so the handler is already gone
        // when the change happens.
        TouchMessageDispatcher.removeListener(preferenceListener);
        preferenceListener = null;
    }
    
    @Override
    protected void initView() {
        preferenceTexts = new ArrayList<TextView>();
        preferenceLayouts = new ArrayList<LinearLayout>();

        recommendText = (TextView)findViewById(R.id.tv_navi_setting_route_preference_recommend);
        preferenceTexts.add(recommendText);
        timePriorityText = (TextView)findViewById(R.id.tv_navi_setting_route_preference_time_prority);
        preferenceTexts.add(timePriorityText);
        distancePriorityText = (TextView)findViewById(R.id.tv_navi_setting_route_preference_distance_prority);
        preferenceTexts.add(distancePriorityText); 
        congestionText = (TextView)findViewById(R.id.tv_navi_setting_route_preference_congestion);
        preferenceTexts.add(congestionText); 
        noHighText = (TextView)findViewById(R.id.tv_navi_setting_route_preference_nothigh);
        preferenceTexts.add(noHighText); 
        highPriorityText = (TextView)findViewById(R.id.tv_navi_setting_route_preference_high_prority);
        preferenceTexts.add(highPriorityText);
        
        recommendIcon = (ImageView)findViewById(R.id.iv_navi_setting_route_preference_recommend);
        timeIcon = (ImageView)findViewById(R.id.iv_navi_setting_route_preference_time_prority);        
        distanceIcon = (ImageView)findViewById(R.id.iv_navi_setting_route_preference_distance_prority);        
        congestionIcon = (ImageView)findViewById(R.id.iv_navi_setting_route_preference_congestion);        
        noHighIcon = (ImageView)findViewById(R.id.iv_navi_setting_route_preference_nothigh);        
        highPriorityIcon = (ImageView)findViewById(R.id.iv_navi_setting_route_preference_high_prority);   
        
        upLayout = findViewById(R.id.linear_navi_setting_up);
        middleLayout = findViewById(R.id.linear_navi_setting_middle);
        recommendLayout = (LinearLayout)findViewById(R.id.linear_navi_setting_route_preference_recommend);
        preferenceLayouts.add(recommendLayout);
        
        timeLayout = (LinearLayout)findViewById(R.id.linear_navi_setting_route_preference_time_prority);
        preferenceLayouts.add(timeLayout);
        
        distanceLayout = (LinearLayout)findViewById(R.id.linear_navi_setting_route_preference_distance_prority);  
        preferenceLayouts.add(distanceLayout);
        
        congestionLayout = (LinearLayout)findViewById(R.id.linear_navi_setting_route_preference_congestion);      
        preferenceLayouts.add(congestionLayout);
        
        highPriorityLayout = (LinearLayout)findViewById(R.id.linear_navi_setting_route_preference_high_prority);
        preferenceLayouts.add(highPriorityLayout);
        
        noHighLayout = (LinearLayout)findViewById(R.id.linear_navi_setting_route_preference_nothigh);  
        preferenceLayouts.add(noHighLayout);
        
        mBack = findViewById(R.id.layout_back);
        mBack.setOnClickListener(this);
        
        // On narrow screens each row is set to 90dp rounded to whole pixels (density 1.5 gives
        // 135px, density 2 gives 180px). Each label becomes centered, 14sp, and may wrap to two
        // lines.
        if (!DisplayUtil.isWideScreen()) {
            float dpi = GaldeRaContext.getInstance().getResources().getDisplayMetrics().density;
            if (null != preferenceLayouts) {
                for (LinearLayout layout : preferenceLayouts) {
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.height = (int) (90f * dpi + 0.5f);
                    layout.setLayoutParams(params);
                }
            }
            
            if (null != preferenceTexts) {
                for (TextView text : preferenceTexts) {
                    text.setSingleLine(false);
                    text.setTextSize(14f);
                    text.setMaxLines(2);
                    text.setGravity(Gravity.CENTER);
                }
            }
        }
        
        // Each row and the back control share onClick, which tells them apart by view id.
        findViewById(R.id.linear_navi_setting_route_preference_high_prority).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_time_prority).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_distance_prority).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_congestion).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_recommend).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_preference_nothigh).setOnClickListener(this);
        
        // Paints the first highlight once every view has been found.
        updatePreference();
    }

    public void updatePreference() {
        // Every label and icon is first reset to the default look so that any earlier highlight is
        // cleared; if the sort list is null, all of them stay plain.
        recommendText.setTextColor(JarUtils.getResources().
                getColor(R.color.navi_setting_tv));
        timePriorityText.setTextColor(JarUtils.getResources().
                getColor(R.color.navi_setting_tv));
        distancePriorityText.setTextColor(JarUtils.getResources().
                getColor(R.color.navi_setting_tv));
        congestionText.setTextColor(JarUtils.getResources().
                getColor(R.color.navi_setting_tv));
        noHighText.setTextColor(JarUtils.getResources().
                getColor(R.color.navi_setting_tv));
        highPriorityText.setTextColor(JarUtils.getResources().
                getColor(R.color.navi_setting_tv));
        
        recommendIcon.setImageResource(R.drawable.navi_setting_route_preference_recommend);
        timeIcon.setImageResource(R.drawable.navi_setting_route_preference_time_prority);
        distanceIcon.setImageResource(R.drawable.navi_setting_route_preference_distance_prority);
        congestionIcon.setImageResource(R.drawable.navi_setting_route_preference_congestion);
        noHighIcon.setImageResource(R.drawable.navi_setting_route_preference_nothigh);
        highPriorityIcon.setImageResource(R.drawable.navi_setting_route_preference_high_prority);

        ArrayList<RGRouteSortModel> sortList = RGRouteSortController.getInstance().
                getRouteSortList();
        
        
        if (sortList == null) {
            return;
        }

        // Only the first sort entry whose bits overlap the current preference value is
        // highlighted, and then the loop stops: if entries 1 and 3 both match, only time priority
        // turns blue. Entries past index 5 match no view, but they still end the loop.
        for (int i = 0; i < sortList.size(); i++) {
            RGRouteSortModel model = sortList.get(i);
            if ((model.mPreferValue & BNPreferenceControllerV2.getInstance().
                    getSinglePreferValue()) == 0) {
                continue;
            } else {
                if (i == 0) {
                    // Highlight colors and icons come from the skin manager, while the default
                    // colors above come from the JarUtils resources.
                    recommendText.setTextColor(SkinManager2.getInstance().getColor(R.color.navi_setting_tv_blue));
                    recommendIcon.setImageDrawable(SkinManager2.getInstance()
                            .getDrawable(R.drawable.navi_setting_route_preference_recommend_blue));
                } else if (i == 1) {
                    timePriorityText.setTextColor(SkinManager2.getInstance().getColor(R.color.navi_setting_tv_blue));
                    timeIcon.setImageDrawable(SkinManager2.getInstance()
                            .getDrawable(R.drawable.navi_setting_route_prefence_time_prority_blue));
                } else if (i == 2) {
                    distancePriorityText.setTextColor(SkinManager2.getInstance().getColor(R.color.navi_setting_tv_blue));
                    distanceIcon.setImageDrawable(SkinManager2.getInstance()
                            .getDrawable(R.drawable.navi_setting_route_preference_distance_prority_blue));
                } else if (i == 3) {
                    congestionText.setTextColor(SkinManager2.getInstance().getColor(R.color.navi_setting_tv_blue));
                    congestionIcon.setImageDrawable(SkinManager2.getInstance()
                            .getDrawable(R.drawable.navi_setting_route_preference_congestion_blue));
                } else if (i == 4) {
                    noHighText.setTextColor(SkinManager2.getInstance().getColor(R.color.navi_setting_tv_blue));
                    noHighIcon.setImageDrawable(SkinManager2.getInstance()
                            .getDrawable(R.drawable.navi_setting_route_preference_nothigh_blue));
                } else if (i == 5) {
                    highPriorityText.setTextColor(SkinManager2.getInstance().getColor(R.color.navi_setting_tv_blue));
                    highPriorityIcon.setImageDrawable(SkinManager2.getInstance()
                            .getDrawable(R.drawable.navi_setting_route_preference_high_prority_blue));
                }
                break;
            }
        }
    }

    @Override
    protected int getCustomWidth() {
        // Unlike the list dialog, no cutout padding or width is added here.
        return mContext.getResources().getDimensionPixelSize(R.dimen.navi_setting_dialog_width);
    }
    
    @Override
    public void onInitFocus() {
        if (focusGroup == null) {
            // The group is built once over the middle layout, with the back control first and then
            // the six rows in sort list order.
            focusGroup = new FocusArea(middleLayout, 9);
            focusGroup.setOnKeyListener(dismissKeyListener);            
            focusGroup
                    .addSubView(mBack)
                    .addSubView(findViewById(R.id.linear_navi_setting_route_preference_recommend))
                    .addSubView(findViewById(R.id.linear_navi_setting_route_preference_time_prority))  
                    .addSubView(findViewById(R.id.linear_navi_setting_route_preference_distance_prority))  
                    .addSubView(findViewById(R.id.linear_navi_setting_route_preference_congestion))  
                    .addSubView(findViewById(R.id.linear_navi_setting_route_preference_nothigh))  
                    .addSubView(findViewById(R.id.linear_navi_setting_route_preference_high_prority));   
            focusGroup.setIsDialogArea(true);
        }

        // Focus is requested on the group before it is registered as the dialog's only focus area.
        FocusManager.getInstance().requestFocus(focusGroup);
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[] {focusGroup});
    }

    @Override
    public void onUnInitFocus() {
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    @Override
    public void onClick(View v) {
        // Each row logs its own statistics event and then passes its sort list position to
        // changePreference. The back control dismisses the dialog and notifies the navigator's
        // listener, only if one is registered.
        switch (v.getId()) {
            case R.id.linear_navi_setting_route_preference_recommend:
                StatisticManager.onEvent("NAVI_SETTING_0003", "NAVI_SETTING_0003");
                changePreference(0);
                break;
            case R.id.linear_navi_setting_route_preference_time_prority:
                StatisticManager.onEvent("NAVI_SETTING_0004", "NAVI_SETTING_0004");
                changePreference(1);
                break;
            case R.id.linear_navi_setting_route_preference_distance_prority:
                StatisticManager.onEvent("NAVI_SETTING_0005", "NAVI_SETTING_0005");
                changePreference(2);
                break;
            case R.id.linear_navi_setting_route_preference_congestion:
                StatisticManager.onEvent("NAVI_SETTING_0006", "NAVI_SETTING_0006");
                changePreference(3);
                break;
            case R.id.linear_navi_setting_route_preference_nothigh:
                StatisticManager.onEvent("NAVI_SETTING_0007", "NAVI_SETTING_0007");
                changePreference(4);
                break;
            case R.id.linear_navi_setting_route_preference_high_prority:
                StatisticManager.onEvent("NAVI_SETTING_0008", "NAVI_SETTING_0008");
                changePreference(5);
                break;
            case R.id.layout_back:
                dismiss();
                if (BNavigator.getInstance().getListener() != null) {
                    BNavigator.getInstance().getListener()
                            .notifyOtherAction(105,
                                    1, 1, null);
                }
                break;
        }
    }

    public void changePreference(int tag) {
        // The dialog closes before any check, so both failure toasts appear after it is gone. tag
        // must be below the sort list size, because get throws otherwise.
        dismiss();
        // Without a network only a toast is shown, and the stored preference is left unchanged.
        if (!NetworkUtils.isNetworkAvailable(GaldeRaContext.getInstance())) {
            // 网络不可用时的提示
            ToastUtil2.showToast("当前无网络，路线偏好不可用");
            return;
        }
        // Offline route plans keep their preference; the message is shown both as a toast dialog
        // and as a toast.
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            TipTool.onCreateToastDialog(GaldeRaContext.getInstance(), "离线导航路线偏好不可用");
            ToastUtil2.showToast("离线导航路线偏好不可用");
            return;
        }

        ArrayList<RGRouteSortModel> sortList = RGRouteSortController.getInstance()
                .getRouteSortList();
        if (sortList == null) {
            return;
        }

        RGRouteSortModel model = sortList.get(tag);
        // A null entry at that position ends the call without changing anything.
        if (model == null) {
            return;
        }
        int selectedValue = model.mPreferValue;
        int currentSinglePreferValue = BNPreferenceControllerV2.getInstance()
                .getSinglePreferValue();
        // 当前偏好带有 0x20 位时保留该位
        if ((currentSinglePreferValue & 0x20) != 0) {
            // Example: a current value of 0x21 and a chosen value of 0x04 give 0x24.
            selectedValue |= 0x20;
        }
        boolean changed = false;
        // 偏好有变化,这里要对比的是和当前偏好比较，不是和上次的偏好比较
        if (selectedValue != BNPreferenceControllerV2.getInstance().getSinglePreferValue()) {
            changed = true;
        }
        // The value is stored even when it has not changed; only a real change goes on to
        // recalculate the route.
        BNPreferenceControllerV2.getInstance().setSinglePreferValue(selectedValue);

        if (changed) {
            // 偏好有变化时才改变唤醒状态
            RGAsrProxy.getInstance().setWakeupEnable(false);
            // Sets the recalculation type on the guide model, marks the change as coming from
            // settings, and then asks the engine to recalculate the route.
            RGSimpleGuideModel.getInstance();
            RGSimpleGuideModel.mCalcRouteType = 2;
            RGNotificationController.getInstance().setSettingPreference(true);
            RGEngineControl.getInstance().reCalcRoute();
        }
    }

    /**
     * 按右方向键关闭对话框
     */
    private View.OnKeyListener dismissKeyListener = new View.OnKeyListener() {
     
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events act, so the matching key-up and every other key return false
            // and are left to the focus handling.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Holds the dialog through a weak reference, so being registered with the dispatcher does not
     * keep a closed dialog alive.
     */
    private static class PreferenceRefreshHandler extends MessageHandler {
        private WeakReference<BaseDialog> dialogRef = null;

        public PreferenceRefreshHandler(NaviSettingRoutePreferenceDialog dialog) {
            dialogRef = new WeakReference<BaseDialog>(dialog);
        }

        @Override
        public void careAbout() {
            // Subscribes only to the preference-set message; any other message falls to default
            // and is ignored.
            addMsg(CommonParams.MSG_NAVI_VOICE_PREFERENCE_SET);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonParams.MSG_NAVI_VOICE_PREFERENCE_SET:
                    NaviSettingRoutePreferenceDialog dialog = 
                            (NaviSettingRoutePreferenceDialog) (dialogRef.get());
                    // Repaints only while the dialog is still reachable through the weak
                    // reference.
                    if (null != dialog) {
                        dialog.updatePreference();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
