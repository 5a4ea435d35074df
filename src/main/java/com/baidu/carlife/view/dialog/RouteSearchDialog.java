/*
 * Shows a dialog of six along-route search categories. Clicking a row closes the dialog, sends
 * that category and a nickname read from preferences to the route-guide sub-view listener, and
 * logs a statistic event. createDialogContentView inflates and skins the content. initView
 * collects the rows and labels, shrinks them on screens that are not wide, and wires the click
 * listeners. onInitFocus builds one dialog focus area over the same rows. onClick turns a row id
 * into a category string, and both searchCategory and reportSearchStatistic key off that string,
 * so the strings in onClick and in reportSearchStatistic must match exactly.
 */
package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.view.dialog.BaseDialog;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.galdera.core.AppContext;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.routeguide.subview.util.RightHandResourcesProvider;
import com.baidu.navisdk.util.common.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row clicks come back to this instance through View.OnClickListener; a right D-pad press inside
 * the focus area closes the dialog.
 */
public class RouteSearchDialog extends BaseDialog implements View.OnClickListener {

    private View upView;
    private TextView gasText;
    private TextView foodText;
    private TextView toiletText;
    private TextView bankText;
    private TextView hotelText;
    private TextView chargingText;
    private View middleView;
    private LinearLayout oilLayout;
    private LinearLayout toiletLayout;
    private LinearLayout parkLayout;
    private LinearLayout foodLayout;
    private LinearLayout hotelLayout;
    private LinearLayout bankLayout;
    /**
     * Created on the first onInitFocus and reused after that, so its sub-views are added only once
     * however often focus is set up.
     */
    private FocusArea focusArea;
    /**
     * Filled in initView only so that all labels and all rows can be resized together; the two
     * lists are walked separately and their indexes do not pair up.
     */
    private List<TextView> itemTexts;
    private List<LinearLayout> itemLayouts;
    /**
     * Consumes only the ACTION_DOWN of the right D-pad key and closes the dialog. Every other key,
     * and the ACTION_UP of that key, returns false so the focus system still handles it.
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
            RouteSearchDialog.this.dismiss();
            return true;
        }
    };
    private View contentView;

    public RouteSearchDialog(Context context) {
        super(context);
        // A tap outside the content view cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View createDialogContentView() {
        // Inflated with no parent; the returned view becomes the dialog content and is also kept
        // so show can reskin it.
        this.contentView = LayoutInflater.from(this.mContext).inflate(R.layout.navi_setting_route_search_dialog, null);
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
    public void show(Screen screenInfo) {
        super.show(screenInfo);
        if (this.contentView != null) {
            // The skin drawable is read again on every show, so a skin that changed after
            // inflation still applies; contentView is null only if show runs before
            // createDialogContentView.
            this.contentView.setBackground(SkinManager.getInstance().getDrawable2(R.drawable.com_shape_dialog_bg));
        }
    }

    @Override
    protected void initView() {
        this.itemTexts = new ArrayList();
        this.itemLayouts = new ArrayList();
        this.gasText = (TextView) findViewById(R.id.tv_navi_setting_gas);
        this.itemTexts.add(this.gasText);
        this.bankText = (TextView) findViewById(R.id.tv_navi_setting_bank);
        this.itemTexts.add(this.bankText);
        this.toiletText = (TextView) findViewById(R.id.tv_navi_setting_toilet);
        this.itemTexts.add(this.toiletText);
        this.hotelText = (TextView) findViewById(R.id.tv_navi_setting_hotel);
        this.itemTexts.add(this.hotelText);
        this.chargingText = (TextView) findViewById(R.id.tv_navi_setting_charging_station);
        this.itemTexts.add(this.chargingText);
        this.foodText = (TextView) findViewById(R.id.tv_navi_setting_food);
        this.itemTexts.add(this.foodText);
        this.oilLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_search_oil);
        this.itemLayouts.add(this.oilLayout);
        this.parkLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_search_park);
        this.itemLayouts.add(this.parkLayout);
        this.toiletLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_search_toilet);
        this.itemLayouts.add(this.toiletLayout);
        this.foodLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_search_food);
        this.itemLayouts.add(this.foodLayout);
        this.hotelLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_search_jiudian);
        this.itemLayouts.add(this.hotelLayout);
        this.bankLayout = (LinearLayout) findViewById(R.id.linear_navi_setting_route_search_bank);
        this.itemLayouts.add(this.bankLayout);
        // On screens that are not wide, every row gets a fixed height of 90 dp, and labels may
        // wrap to two centred lines at 14 sp.
        if (!DisplayUtil.isWideScreen()) {
            float mDensity = AppContext.getInstance().getResources().getDisplayMetrics().density;
            if (this.itemLayouts != null) {
                for (LinearLayout layout : this.itemLayouts) {
                    ViewGroup.LayoutParams lp = layout.getLayoutParams();
                    // Converts dp to px rounded to the nearest pixel: at density 2.0, 90 * 2.0 +
                    // 0.5 = 180.5, which truncates to 180 px.
                    lp.height = (int) ((90.0f * mDensity) + 0.5f);
                    layout.setLayoutParams(lp);
                }
            }
            if (this.itemTexts != null) {
                for (TextView text : this.itemTexts) {
                    text.setSingleLine(false);
                    text.setTextSize(14.0f);
                    text.setMaxLines(2);
                    text.setGravity(Gravity.CENTER);
                }
            }
        }
        // Each row sends its click to onClick, which switches on the row id.
        findViewById(R.id.linear_navi_setting_route_search_food).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_search_oil).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_search_toilet).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_search_park).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_search_jiudian).setOnClickListener(this);
        findViewById(R.id.linear_navi_setting_route_search_bank).setOnClickListener(this);
        this.upView = findViewById(R.id.linear_navi_setting_up);
        this.middleView = findViewById(R.id.linear_navi_setting_middle);
    }

    @Override
    protected int getCustomWidth() {
        return this.mContext.getResources().getDimensionPixelSize(R.dimen.navi_setting_dialog_width);
    }

    @Override
    public void onInitFocus() {
        if (this.focusArea == null) {
            this.focusArea = new FocusArea(this.middleView, 9);
            this.focusArea.setOnKeyListener(this.keyListener);
            // Rows are added in this order, which is the order the focus area holds them in.
            this.focusArea.addSubView(findViewById(R.id.linear_navi_setting_route_search_oil)).addSubView(findViewById(R.id.linear_navi_setting_route_search_park)).addSubView(findViewById(R.id.linear_navi_setting_route_search_toilet)).addSubView(findViewById(R.id.linear_navi_setting_route_search_food)).addSubView(findViewById(R.id.linear_navi_setting_route_search_jiudian)).addSubView(findViewById(R.id.linear_navi_setting_route_search_bank));
            this.focusArea.setIsDialogArea(true);
        }
        // Takes focus, then makes this area the only dialog focus area; onUnInitFocus clears that
        // list when focus is torn down.
        FocusManager.getInstance().requestFocus(this.focusArea);
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[]{this.focusArea});
    }

    @Override
    public void onUnInitFocus() {
        FocusManager.getInstance().clearDialogFocusAreas();
    }

    @Override
    public void onClick(View view) {
        // Each of the six row ids maps to one category string for searchCategory; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.linear_navi_setting_route_search_bank:
                searchCategory("银行");
                return;
            case R.id.linear_navi_setting_route_search_food:
                searchCategory("餐饮");
                return;
            case R.id.linear_navi_setting_route_search_jiudian:
                searchCategory("酒店");
                return;
            case R.id.linear_navi_setting_route_search_oil:
                searchCategory("加油站");
                return;
            case R.id.linear_navi_setting_route_search_park:
                searchCategory("充电站");
                return;
            case R.id.linear_navi_setting_route_search_toilet:
                searchCategory("厕所");
                return;
            default:
                return;
        }
    }

    /**
     * Clears the route-search visible flag and dismisses before anything else, so the dialog
     * closes even when no sub-view listener exists. In that case the method returns early and no
     * statistic is logged.
     */
    public void searchCategory(String searchDst) {
        RGControlPanelModel.mIsRouteSearchVisible = false;
        dismiss();
        if (BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener() == null) {
            return;
        }
        BNavigator.getInstance().isGaldeRaVoiceSearch = false;
        HashMap<String, Object> extra = new HashMap();
        ArrayList<String> nicks = new ArrayList();
        // When isInternationalWithToast returns true, no search is sent, but the statistic below
        // is still reported.
        if (!RightHandResourcesProvider.isInternationalWithToast(this.mContext)) {
            // The category string is also the preference key. A missing key yields an empty
            // nickname, so the list always holds exactly one entry.
            nicks.add(PreferenceHelper.getInstance(this.mContext).getString(searchDst, ""));
            extra.put(searchDst, nicks);
            // The map has one key, the category, mapped to the one-entry nickname list.
            BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener().onOtherAction(9, 0, 0, extra);
        }
        reportSearchStatistic(searchDst);
    }

    /**
     * Maps a category string to its event id and fires the event only if a match was found. Null,
     * empty and unknown names send nothing, because statisticId stays empty.
     */
    private void reportSearchStatistic(String name) {
        if (!TextUtils.isEmpty(name)) {
            String statisticId = "";
            if ("加油站".equals(name)) {
                statisticId = "NAVI_0022";
            } else if ("充电站".equals(name)) {
                statisticId = "NAVI_0039";
            } else if ("厕所".equals(name)) {
                statisticId = "NAVI_0024";
            } else if ("餐饮".equals(name)) {
                statisticId = "NAVI_0025";
            } else if ("酒店".equals(name)) {
                statisticId = "NAVI_0026";
            } else if ("银行".equals(name)) {
                statisticId = "NAVI_0027";
            }
            if (statisticId.length() > 0) {
                StatisticManager.onEvent(statisticId);
            }
        }
    }
}
