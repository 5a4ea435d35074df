/*
 * Builds the screen for choosing a route-plan point: a search title bar, three shortcut tiles
 * (current location, pick on map, favourites) and a list of history destinations ending in a
 * clear-all footer. Whether map mode is in use is read once in onCreateContentView and stored in
 * isCarMode, which then picks the layouts and decides where styling and the city label go.
 * onAttach builds the controller and history adapter that onInitView and every click handler rely
 * on, and user choices are handed to RoutePlanNodeController for navigation. Focus areas are built
 * lazily in initFocusChain and re-registered after history changes, so the list area is included
 * only while the adapter has rows.
 */
package com.baidu.navi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.view.dialog.DialogHelper;
import com.baidu.galdera.view.dialog.AlertDialogBuilder;
import com.baidu.navi.adapter.HistoryDestinationAdapter;
import com.baidu.navi.controller.RoutePlanNodeController;
import com.baidu.navi.logic.model.UIModel;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.view.CatalogItem;
import com.baidu.navi.view.CommonTitleBar;
import com.baidu.navi.view.TravelRefListener;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

public class RoutePlanNodeFragment extends ContentFragment {

    private View mTitleBarRightLayout = null;
    private TextView mCityText = null;
    private ViewGroup mPointSelectLayout = null;
    private ListView mHistoryListView = null;
    private HistoryDestinationAdapter mHistoryDataAdapter = null;
    // the param of controller
    private RoutePlanNodeController mFragmentController = null;
    /**
     * Back arrow placed in the title bar's left slot in both modes; it is also the first member of
     * the top focus area.
     */
    private ImageView mBackImg;
    // divider size
    private int mDividerHeight = 0;
    // Title bar
    private CommonTitleBar mTitleBar = null;
    private EditText mEditText = null;

    private LinearLayout mheadlayout;
    // menu Item
    private CatalogItem mMyPlace = null;
    private CatalogItem mMapPlace = null;
    private CatalogItem mFavouritePlace = null;
    // History desc
    private LinearLayout mHistoryDestTextLayout = null;
    private TextView mHistoryDestTextView = null;

    // Clear History desc
    private View mClearHistoryLayout = null;
    private TextView mClearHistoryDestBtn = null;
    private ImageView mClearBtnBottonDivider = null;
    // divider
    private View mDivider1;
    private View mDivider2;
    // FocusGroup
    private FocusArea mFocusAreaUp;
    private FocusArea mFocusAreaMiddle;
    private ListFocusArea mFocusList;

    /**
     * True when NaviFragmentManager reports map mode is not in use; selects the car-mode layouts,
     * the city selector and where the district name is shown.
     */
    private boolean isCarMode = false;

    /**
     * Handed to the history adapter; after an add or delete succeeds the focus chain is rebuilt so
     * the list area follows the new row count.
     */
    private TravelRefListener mTravelListener = new TravelRefListener() {

        @Override
        public void onEnterTravelRefFragment(int type, boolean bIsFromQuickList) {

        }

        @Override
        public void onAddOrDeleteSuccess() {

            if (mPointSelectLayout != null) {
                initFocusChain(mPointSelectLayout);
            }

        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {

        // The mode is sampled once here and kept in isCarMode; onAttach asks NaviFragmentManager
        // again when configuring the adapter.
        isCarMode = !NaviFragmentManager.isUsingMapMode();
        if (isCarMode) {
            mPointSelectLayout = (ViewGroup) inflater.inflate(R.layout.carmode_frag_route_plan_node, null);
        } else {
            mPointSelectLayout = (ViewGroup) inflater.inflate(R.layout.frag_route_plan_node, null);
        }
        // The footer is inflated on its own because findViews looks up its button and divider and
        // setupHistoryListView adds it to the list, so it must exist before either runs.
        mClearHistoryLayout = inflater.inflate(R.layout.common_listview_footer, null);

        // Needs both inflated views above; it also calls updateStyle, which reads the views it has
        // just found.
        findViews();

        setupSearchBarView(inflater);

        mDividerHeight = ScreenUtil.getInstance().dip2px(1);

        return mPointSelectLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Created here because onInitView, the grid and list listeners and the dialogs all
        // dereference the controller and adapter.
        mFragmentController =
                new RoutePlanNodeController(mActivity, this, getNaviFragmentManager());
        mHistoryDataAdapter = new HistoryDestinationAdapter(mActivity, true,
                mFragmentController, mTravelListener);
        mHistoryDataAdapter.setCarMode(!NaviFragmentManager.isUsingMapMode());
        mHistoryDataAdapter.hidleRefLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-run on every resume so divider visibility, history list visibility and the city label
        // match the current bundle, adapter count and located city.
        updateView();
        updateDistrict();
    }
    
    private void updateDistrict() {
        String districtName = GeoLocateModel.getInstance().getCurCityName();
        // Names longer than two characters are cut to their first two, so "Shanghai" becomes "Sh";
        // null, empty and one- or two-character names pass through unchanged.
        if (!TextUtils.isEmpty(districtName) && districtName.length() > 2) {
            districtName = districtName.substring(0, 2);
        }
        // Car mode shows the name in the custom right layout's text view; map mode has no such
        // layout, so the title bar's own right text is used.
        if (isCarMode) {
            mCityText.setText(districtName);
        } else {
            mTitleBar.setRightText(districtName);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onInitView() {
        setupPointSelectBar();
        setupHistoryListView();
        // A footer click opens the clear-all dialog here; the list's item listener also checks for
        // the footer button, so both paths lead to the same dialog.
        mClearHistoryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mHistoryDataAdapter.showCleanAllHistoryDialog();
            }
        });
    }

    private void findViews() {
        mHistoryListView = (ListView) mPointSelectLayout
                .findViewById(R.id.route_plan_history_lv);

        mheadlayout = (LinearLayout) mPointSelectLayout.findViewById(R.id.node_select_head_layout);
        // Keeps the header row from holding focus when the view first appears.
        mheadlayout.clearFocus();

        mMyPlace = (CatalogItem) mPointSelectLayout
                .findViewById(R.id.my_place);
        mMapPlace = (CatalogItem) mPointSelectLayout
                .findViewById(R.id.map_place);
        mFavouritePlace = (CatalogItem) mPointSelectLayout
                .findViewById(R.id.favourite_place);

        mDivider1 = mPointSelectLayout.findViewById(R.id.divider1);
        mDivider2 = mPointSelectLayout.findViewById(R.id.divider2);

        mHistoryDestTextLayout = (LinearLayout) mPointSelectLayout
                .findViewById(R.id.rp_node_history_desc_text_layout);
        mHistoryDestTextView = (TextView) mPointSelectLayout
                .findViewById(R.id.rp_node_histroy_desc_text_view);

        mClearHistoryDestBtn = (TextView) mClearHistoryLayout
                .findViewById(R.id.btn_clear_history_desc);
        mClearBtnBottonDivider = (ImageView) mClearHistoryLayout
                .findViewById(R.id.clear_history_desc_divider);

        updateStyle();
    }

    /**
     * Only map mode is restyled from StyleManager; car-mode layouts keep their inflated look.
     * Called from findViews and again from onUpdateStyle on day/night changes.
     */
    private void updateStyle() {
        if (!isCarMode) {
            int color = StyleManager.getColor(R.color.quick_route_background);
            mPointSelectLayout.setBackgroundColor(color);
            this.mMyPlace.setDayNightStyle(R.drawable.bnav_rp_icon_point_in_my);
            this.mMapPlace.setDayNightStyle(R.drawable.bnav_rp_icon_point_in_map);
            this.mFavouritePlace.setDayNightStyle(R.drawable.bnav_rp_icon_point_favorite);
            mDivider1.setBackgroundDrawable(StyleManager
                    .getDrawable(R.drawable.bnav_common_line_vertical));
            mDivider2.setBackgroundDrawable(StyleManager
                    .getDrawable(R.drawable.bnav_common_line_vertical));

            mHistoryListView.setDivider(StyleManager.getDrawable(R.drawable.divide_list));
            mHistoryListView.setDividerHeight(mDividerHeight);

            color = StyleManager.getColor(R.color.history_dest_text_view_background);
            mHistoryDestTextLayout.setBackgroundColor(color);
            // The same text colour is shared by the history caption and the clear-history button.
            color = StyleManager.getColor(R.color.history_dest_text_view_text_color);
            mHistoryDestTextView.setTextColor(color);
            mClearHistoryDestBtn.setTextColor(color);

            mClearBtnBottonDivider.setBackgroundDrawable(StyleManager
                    .getDrawable(R.drawable.divide_list));

        }
    }

    private View.OnClickListener mGirdListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The view passed in is expected to be a child of a CatalogItem; the parent item's id
            // picks the action, and a click from any other view does nothing.
            if (v.getParent() != null && v.getParent() instanceof CatalogItem) {

                int id = ((CatalogItem) v.getParent()).getId();
                if (id == R.id.my_place) {
                    mFragmentController.getCurrentLocation();
                } else if (id == R.id.map_place) {
                    mFragmentController.goToPickPoinOnMapFragment();
                } else if (id == R.id.favourite_place) {
                    mFragmentController.goToFavouriteFragment();
                }
            }
        }
    };

    private void setupSearchBarView(LayoutInflater inflater) {
        mTitleBar = (CommonTitleBar) mPointSelectLayout.findViewById(R.id.title_bar);
        if (isCarMode) {
            mTitleBarRightLayout = inflater
                    .inflate(R.layout.carmode_quick_rp_city_layout, null);
            mTitleBarRightLayout.setFocusable(true);
            mCityText = (TextView) mTitleBarRightLayout
                    .findViewById(R.id.city_text);
            RelativeLayout mTitleBarEditLayout = (RelativeLayout) inflater
                    .inflate(R.layout.carmode_com_title_bar_edit, null);
            mEditText = (EditText) mTitleBarEditLayout
                    .findViewById(R.id.et_search);
            // The listener returns true for every event, consuming all touches so the field never
            // takes text input; on finger-up it opens POI search with incoming_type 7 recorded in
            // the show bundle.
            mEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mShowBundle.putInt("incoming_type", 7);
                        mFragmentController.goToPoiSearchFragment();
                    }
                    return true;
                }
            });
            mEditText.setHint(R.string.search_title_hint);
            mTitleBar.setRightContent(mTitleBarRightLayout);

            mTitleBar.setMiddleContent(mTitleBarEditLayout);
        } else {
            RelativeLayout titleBarEditLayout = (RelativeLayout) inflater
                    .inflate(R.layout.com_title_bar_edit, null);
            mTitleBar.setMiddleContent(titleBarEditLayout);
            mEditText = (EditText) titleBarEditLayout
                    .findViewById(R.id.et_search);
        }
        // Made focusable so it can take part in the top focus area built by initFocusChain.
        mEditText.setFocusable(true);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.carmode_com_title_bar_back, null);
        mBackImg = (ImageView) layout.findViewById(R.id.img_carmode_bar_back);
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(null);
            }
        });
        // The left slot is made visible before the back layout is placed in it.
        mTitleBar.findViewById(R.id.left_content).setVisibility(View.VISIBLE);
        mTitleBar.setLeftContent(layout);

        // Covers clicks that the touch listener does not consume, such as every click in map mode,
        // where no touch listener is set; it stores the same incoming_type before opening POI
        // search.
        mEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mShowBundle.putInt("incoming_type", 7);
                mFragmentController.goToPoiSearchFragment();
            }
        });

        // The title bar's own left click and the back image both call back(null).
        mTitleBar.setLeftOnClickedListener(new View.OnClickListener() {

            public void onClick(View view) {
                back(null);
            }
        });

        // The city selector only exists in car mode
        if (mTitleBarRightLayout != null) {
            mTitleBarRightLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    LogUtil.e("DEBUG", "@移动统计 @我要去-城市选择");
                    showFragment(36, null);
                }
            });
        }
    }

    private void setupPointSelectBar() {
        mMyPlace.setOnClickListener(mGirdListener);
        mMapPlace.setOnClickListener(mGirdListener);
        mFavouritePlace.setOnClickListener(mGirdListener);
    }

    /**
     * The footer is added before setAdapter, which older Android releases require for header and
     * footer views to be shown.
     */
    private void setupHistoryListView() {
        AdapterView.OnItemClickListener onHistoryItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                // Rapid repeat taps are dropped so one selection cannot trigger two navigations.
                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }

                // Only the footer row contains the clear button, so finding it means the footer
                // was tapped rather than a history entry.
                if (view.findViewById(R.id.btn_clear_history_desc) != null) {
                    mHistoryDataAdapter.showCleanAllHistoryDialog();
                    return;
                }

                RoutePlanNode node = mHistoryDataAdapter
                        .getDate(position);
                // In an address-setting flow the chosen node is saved through UIModel and the
                // fragment goes back instead of planning a route; when from_Fragment is 50,
                // RoutePlanModel's point-select node is also set.
                if (UIModel.isSettingAddress(mShowBundle)) {
                    UIModel.settingAddress(node, mActivity, mShowBundle);
                    if (mShowBundle
                            .getInt("from_Fragment", -1) == 50) {
                        RoutePlanModel mModel = (RoutePlanModel) NaviDataEngine
                                .getInstance().getModel("RoutePlanModel");
                        mModel.setPointSelectNode(node);
                    }
                    back(null);
                } else {
                    // Outside that flow the node is planned as a route, passing along its mFrom
                    // value.
                    mFragmentController.goToRoutePlanFragment(node, node.mFrom);
                }
            }
        };

        AdapterView.OnItemLongClickListener onHistoryItemLongClickListener = new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    int position, long id) {

                if (ForbidDaulClickUtils.isFastDoubleClick()) {
                    return false;
                }

                // Long-pressing the footer does nothing; any other row offers to delete the entry
                // at that position.
                if (view.findViewById(R.id.btn_clear_history_desc) == null) {
                    mHistoryDataAdapter.showDelHistoryItemDialog(position);
                }
                return false;
            }
        };

        mHistoryListView.setOnItemClickListener(onHistoryItemClickListener);
        mHistoryListView.setOnItemLongClickListener(onHistoryItemLongClickListener);

        // The adapter receives the list and the footer so it can handle them itself, then history
        // visibility is set from the initial count.
        mHistoryListView.addFooterView(mClearHistoryLayout);
        mHistoryDataAdapter.setListView(mHistoryListView);
        mHistoryDataAdapter.setCleanHistoryLayout(mClearHistoryLayout);
        mHistoryListView.setAdapter(mHistoryDataAdapter);

        refreshHistoryListView();
    }

    private void updateHistoryListView(int orientation) {
        // Made visible first; refreshHistoryListView then hides it again if the adapter is empty.
        mHistoryListView.setVisibility(View.VISIBLE);
        mHistoryDataAdapter.setOrientation(orientation);
        refreshHistoryListView();
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
        updateHistoryListView(orientation);
    }

    @Override
    protected void onUpdateStyle(boolean isDay) {
        // The title bar restyles itself; the rest follows the map-mode-only rules in updateStyle.
        mTitleBar.updateStyle();
        updateStyle();
        refreshHistoryListView();
    }

    private void updateView() {
        // In an address-setting flow both tile dividers are hidden; nothing in this class makes
        // them visible again.
        if (UIModel.isSettingAddress(mShowBundle)) {
            if (mDivider1 != null) {
                mDivider1.setVisibility(View.GONE);
            }
            if (mDivider2 != null) {
                mDivider2.setVisibility(View.GONE);
            }
        }
        refreshHistoryListView();
    }

    private void refreshHistoryListView() {
        // An empty history uses INVISIBLE rather than GONE, so the list keeps its place in the
        // layout.
        if (mHistoryDataAdapter.getCount() == 0) {
            mHistoryListView.setVisibility(View.INVISIBLE);
        } else {
            mHistoryListView.setVisibility(View.VISIBLE);
        }
        mHistoryDataAdapter.notifyHistoryDataSetChanged();
    }

    /**
     * Two-button prompt: the highlighted first button opens home-address settings, and the second
     * cancels with no listener attached.
     */
    public void showSetHomeAddrDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(mActivity)
                .setTitleText(R.string.alert_notification)
                .setContentMessage(R.string.select_node_home_notset)
                .setFirstBtnText(R.string.alert_setting)
                .setFirstBtnHighlight()
                .setOnFirstBtnClickListener(new DialogHelper.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        mFragmentController.goToHomeAddrSettingFragment();
                    }
                })
                .setSecondBtnText(R.string.alert_cancel);
        showDialog(dialog);
    }

    /**
     * Same prompt for the company address; its first button opens the company-address settings
     * screen.
     */
    public void showSetCompAddrDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(mActivity)
                .setTitleText(R.string.alert_notification)
                .setContentMessage(R.string.select_node_comp_notset)
                .setFirstBtnText(R.string.alert_setting)
                .setFirstBtnHighlight()
                .setOnFirstBtnClickListener(new DialogHelper.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        mFragmentController.goToCompSettingFragment();
                    }
                })
                .setSecondBtnText(R.string.alert_cancel);
        showDialog(dialog);
    }

    /**
     * Exposes the arguments bundle that the listeners write incoming_type into and that UIModel
     * checks for the address-setting flow.
     */
    public Bundle getShowBundle() {
        return mShowBundle;
    }

    public void setShowBundle(Bundle bundle) {
        mShowBundle = bundle;
    }

    @Override
    public void onInitFocusAreas() {
        super.onInitFocusAreas();
        initFocusChain(mPointSelectLayout);
    }

    /**
     * Each area is created once and reused on later calls; each call only re-registers the areas
     * with FocusManager and resets focus to the current-location tile.
     */
    public void initFocusChain(View root) {
        if (mFocusAreaUp == null) {
            mFocusAreaUp = new FocusArea(root, 2);
            mFocusAreaUp.addSubView(mBackImg).addSubView(mEditText).addSubView(mTitleBarRightLayout);

        }
        if (mFocusAreaMiddle == null) {
            mFocusAreaMiddle = new FocusArea(root, 4);
            mFocusAreaMiddle.addSubView(mMyPlace.getLayout()).addSubView(mMapPlace.getLayout()).addSubView(mFavouritePlace.getLayout());

        }
        if (mFocusList == null) {
            mFocusList = new ListFocusArea(mHistoryListView, 6);
        }

        // The list area is left out only when the adapter exists and is empty; a null adapter
        // still registers all three areas.
        if (mHistoryDataAdapter != null && mHistoryDataAdapter.getCount() == 0) {
            FocusManager.getInstance().setFocusAreas(mFocusAreaUp, mFocusAreaMiddle);
        } else {
            FocusManager.getInstance().setFocusAreas(mFocusAreaUp, mFocusAreaMiddle, mFocusList);
        }
        // Focus is moved to the current-location tile whenever it has a layout, including after
        // each history add or delete.
        if (mMyPlace.getLayout() != null) {
            mMyPlace.getLayout().requestFocus();
        }
    }

}
