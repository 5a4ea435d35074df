/*
 * Binds the rows of the in-navigation "more settings" dialog list, turning each row into live
 * controls that read and write navigation settings. A fixed map from row position to layout drives
 * both the row count and the view type, and getView uses that type to inflate or reuse a row and
 * wire its listeners. The rows cover the day/night style, the overview-versus-road-bar choice, the
 * plate-based traffic restriction with its plate display, and on/off switches. Row clicks write to
 * BNSettingManager or BNPreferenceControllerV2 and may re-plan the route, show a notice, open the
 * plate-entry screen or dismiss the dialog set through setBaseDialog.
 */
package com.baidu.navi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.view.SwitchButton;
import com.baidu.galdera.view.dialog.BaseDialog;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navi.utils.StringUtils;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.diyspeak.BNDiySpeakManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.presenter.MoreSettingPresenter;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.HashMap;

/**
 * 导航设置更多界面菜单列表的adapter
 */
public class NaviSettingMoreDialogAdapter extends BaseAdapter {

    /**
     * Layout ids indexed by view type: the index of a layout here is the view type getItemViewType
     * reports for it, and the array length is the view type count.
     */
    private int[] mViewTypeArray;
    /**
     * Row position to layout id; its key set 0..4 fixes the row count at five, and positions 3 and
     * 4 share the plain switch layout, so they share a view type and can reuse each other's views.
     */
    private HashMap<Integer, Integer> mItemDataRelationMap;
    /**
     * Used only to obtain a LayoutInflater when a row has to be inflated.
     */
    private Context mContext;
    /**
     * Dialog that hosts this list; null until setBaseDialog is called, and every dismiss call
     * checks for null first.
     */
    private BaseDialog baseDialog;

    /**
     * The position-to-layout map must exist before the list asks for getCount or getItemViewType,
     * so it is built here and never changes afterwards.
     */
    public NaviSettingMoreDialogAdapter(Context context) {
        mContext = context;
        initItemDataRelation();
    }

    /**
     * Any new row needs both a layout entry here and a matching branch in getView, because getView
     * picks its content by view type and then by position.
     */
    private void initItemDataRelation() {
        mViewTypeArray = new int[]{R.layout.navi_setting_more_style_item, R.layout.navi_setting_more_viewmode
                , R.layout.navi_setting_car_item, R.layout.navi_setting_list_item
        };

        // Keys are list positions; each value is taken from mViewTypeArray so that getItemViewType
        // can find it again by comparing layout ids.
        mItemDataRelationMap = new HashMap<Integer, Integer>();
        mItemDataRelationMap.put(0, mViewTypeArray[0]);
        mItemDataRelationMap.put(1, mViewTypeArray[1]);
        mItemDataRelationMap.put(2, mViewTypeArray[2]);
        mItemDataRelationMap.put(3, mViewTypeArray[3]);
        mItemDataRelationMap.put(4, mViewTypeArray[3]);
    }

    @Override
    public int getViewTypeCount() {
        return mViewTypeArray.length;
    }

    /**
     * Turns a position back into its view type by comparing the mapped layout id with each known
     * layout; the position must be one of the map's keys (0..4), because a missing key yields null
     * and the comparison unboxes it.
     */
    @Override
    public int getItemViewType(int item) {
        if (mItemDataRelationMap.get(item) == R.layout.navi_setting_more_style_item) {
            return 0;
        } else if (mItemDataRelationMap.get(item) == R.layout.navi_setting_more_viewmode) {
            return 1;
        } else if (mItemDataRelationMap.get(item) == R.layout.navi_setting_car_item) {
            return 2;
        } else if (mItemDataRelationMap.get(item) == R.layout.navi_setting_list_item) {
            return 3;
        }

        // Fallback type 0 for a layout that matches none of the four branches; every value placed
        // in the map matches one of them.
        return 0;
    }

    @Override
    public int getCount() {
        // Five rows, one per map key.
        return mItemDataRelationMap.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the layout id of the row, not a settings object.
        return mItemDataRelationMap.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each case follows the same holder pattern: reuse convertView only when its tag is the
        // holder class of this case, otherwise inflate the layout and cache its child views in a
        // new holder.
        final int type = getItemViewType(position);
        // 日夜模式
        switch (type) {
            case 0:
                NaviSettingMoreStyleItemHolder daystyleHolder = null;
                // The instanceof check covers a recycled view whose tag belongs to another row
                // kind; the cast in the else branch depends on this check.
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof NaviSettingMoreStyleItemHolder)) {
                    daystyleHolder = new NaviSettingMoreStyleItemHolder();
                    // Inflated without a parent, so the list supplies the row's layout parameters
                    // when it adds the view.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.navi_setting_more_style_item, null);
                    daystyleHolder.title = (TextView) convertView.findViewById(R.id.tv_daystyle_title);
                    daystyleHolder.auto = (TextView) convertView.findViewById(R.id.tv_daystyle_auto);
                    daystyleHolder.day = (TextView) convertView.findViewById(R.id.tv_daystyle_day);
                    daystyleHolder.night = (TextView) convertView.findViewById(R.id.tv_daystyle_night);
                    convertView.setTag(daystyleHolder);
                } else {
                    daystyleHolder = (NaviSettingMoreStyleItemHolder) convertView.getTag();
                }
                final TextView auto = daystyleHolder.auto;
                final TextView day = daystyleHolder.day;
                final TextView night = daystyleHolder.night;

                // Backgrounds are reset from SkinManager2 on every bind, so a reused row picks up
                // the current skin drawable.
                auto.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
                day.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));
                night.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_btn_rounded_rectangle_pre_b_selector));

                // Only position 0 maps to this layout, so the texts and listeners are set just for
                // that position.
                switch (position) {
                    case 0:
                        daystyleHolder.title.setText(JarUtils.getResources()
                                .getString(R.string.navi_setting_daystyle));
                        auto.setText(JarUtils.getResources()
                                .getString(R.string.navi_setting_daystyle_auto));
                        day.setText(JarUtils.getResources()
                                .getString(R.string.navi_setting_daystyle_day));
                        night.setText(JarUtils.getResources()
                                .getString(R.string.navi_setting_daystyle_night));
                        // Sets selection and text color from the stored mode before the click
                        // listeners are attached, so a rebind shows the persisted choice.
                        initDayStyleData(day, night, auto);
                        // Each of the three buttons selects itself, clears the other two, makes
                        // its own text white and the others the title color, then stores its mode:
                        // 1 for auto, 2 for day, 3 for night, the same codes initDayStyleData
                        // reads back.
                        auto.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                day.setSelected(false);
                                night.setSelected(false);
                                auto.setSelected(true);
                                day.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.cl_text_a2_title));
                                night.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.cl_text_a2_title));
                                auto.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.white));
                                // Writes the mode before notifyDataSetChanged, so the rebind that
                                // follows reads the new value.
                                BNSettingManager.setNaviDayAndNightMode(1);
                                // Rebinding every row lets the view-mode row pick its night or day
                                // drawables again, because setPanoramaData checks for mode 3 each
                                // time it runs.
                                notifyDataSetChanged();
                            }
                        });
                        day.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                day.setSelected(true);
                                night.setSelected(false);
                                auto.setSelected(false);
                                day.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.white));
                                night.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.cl_text_a2_title));
                                auto.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.cl_text_a2_title));
                                BNSettingManager.setNaviDayAndNightMode(2);
                                notifyDataSetChanged();
                            }
                        });
                        night.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                day.setSelected(false);
                                night.setSelected(true);
                                auto.setSelected(false);
                                day.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.cl_text_a2_title));
                                night.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.white));
                                auto.setTextColor(JarUtils.getResources()
                                        .getColor(R.color.cl_text_a2_title));
                                BNSettingManager.setNaviDayAndNightMode(3);
                                notifyDataSetChanged();
                            }
                        });
                        break;
                }

                break;
            // Two choices, each a text and an image: the full-overview map or the road bar; all
            // four views share one listener that looks at the id of the clicked view.
            case 1:// 全览与引导切换
                NaviSettingMoreViewmodeHolder viewmodeHolder = null;
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof NaviSettingMoreViewmodeHolder)) {
                    viewmodeHolder = new NaviSettingMoreViewmodeHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.navi_setting_more_viewmode, null);
                    viewmodeHolder.panfullText = (TextView) convertView.findViewById(R.id.panorama_full_Text);
                    viewmodeHolder.panfullImage = (ImageView) convertView.findViewById(R.id.panorama_full_image);
                    viewmodeHolder.panlineText = (TextView) convertView.findViewById(R.id.panorama_line_Text);
                    viewmodeHolder.panlineImage = (ImageView) convertView.findViewById(R.id.panorama_line_image);
                    convertView.setTag(viewmodeHolder);
                } else {
                    viewmodeHolder = (NaviSettingMoreViewmodeHolder) convertView.getTag();
                }

                final TextView panfullText = viewmodeHolder.panfullText;
                final ImageView panfullImage = viewmodeHolder.panfullImage;
                final TextView panlineText = viewmodeHolder.panlineText;
                final ImageView panlineImage = viewmodeHolder.panlineImage;
                // Shows the stored choice: a stored value of 0 selects the full-overview pair.
                initPanoramaData(panfullImage, panfullText, panlineImage, panlineText);

                // For a full-overview click during a team trip, the listener shows a notice and
                // returns before anything is stored or refreshed, so only the road bar can be
                // chosen in that state.
                View.OnClickListener viewModeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticManager.onEvent("NAVI_SETTING_0014", "NAVI_SETTING_0014");

                        String toastPre = "";
                        // A click on either view of the full-overview pair stores 0, and a click
                        // on either view of the road-bar pair stores 1; initPanoramaData reads
                        // those values back.
                        if (v.getId() == R.id.panorama_full_Text || v.getId() == R.id.panorama_full_image) {
                            //若在组队跟车过程中，不点击占位，进行提示
                            if (RGViewController.getInstance().isTeamTripRankViewShow()|| RGViewController.getInstance().isShowTeam()) {
                                ToastUtil2.showToast("组队导航只能显示路况条");
                                return;
                            }
                            setPanoramaData(panfullImage, panfullText, panlineImage, panlineText, true);
                            BNSettingManager.setIsShowMapSwitch(0);
                            toastPre = BNStyleManager.getString(R.string.nsdk_string_rg_notification_mini_map_mode);
                        } else if (v.getId() == R.id.panorama_line_Text || v.getId() == R.id.panorama_line_image) {
                            setPanoramaData(panfullImage, panfullText, panlineImage, panlineText, false);
                            BNSettingManager.setIsShowMapSwitch(1);
                            toastPre = BNStyleManager.getString(R.string.nsdk_string_rg_notification_roadbar_mode);
                        }

                        // 更新辅助图显示状态
                        RGViewController.getInstance().showAssistMapSwitch();

                        // Only while the navigation state string is "NAV_STATE_OPERATE", and only
                        // when a sub-view listener is registered, is that listener told about the
                        // change.
                        if ("NAV_STATE_OPERATE".equals(RGControlPanelModel.getInstance().getNavState())) {
                            if (BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener() != null) {
                                BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener()
                                        .onOtherAction(3, 0, 0, null);
                            }
                        }

                        // Shows a message for the chosen mode, taken from the branch that matched
                        // the clicked view.
                        RGNotificationController.getInstance().showCommonResultMsg(toastPre, true);
                    }
                };

                panfullText.setOnClickListener(viewModeListener);
                panfullImage.setOnClickListener(viewModeListener);
                panlineText.setOnClickListener(viewModeListener);
                panlineImage.setOnClickListener(viewModeListener);
                break;
            case 2:
                NaviSettingCarItemHolder carItemHolder = null;
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof NaviSettingCarItemHolder)) {
                    carItemHolder = new NaviSettingCarItemHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.navi_setting_car_item, null);
                    carItemHolder.switchButton = (SwitchButton) convertView.findViewById(R.id.sw_01);
                    carItemHolder.mTvCar = (TextView) convertView.findViewById(R.id.et_navi_setting_car);
                    carItemHolder.mViewCar = convertView.findViewById(R.id.linear_navi_setting_car_input);
                    carItemHolder.mTvCarProvince = (TextView) convertView.findViewById(R.id.tv_navi_setting_car_province);
                    convertView.setTag(carItemHolder);
                } else {
                    carItemHolder = (NaviSettingCarItemHolder) convertView.getTag();
                }

                // Locals copied from the holder so the anonymous listeners below can capture them.
                final SwitchButton switchButton = carItemHolder.switchButton;
                final TextView mTvCar = carItemHolder.mTvCar;
                final View mViewCar = carItemHolder.mViewCar;
                final TextView mTvCarProvince = carItemHolder.mTvCarProvince;

                // A click on the row toggles the restriction only for a valid plate and only when
                // a network is available and the route is not planned offline; each blocking case
                // shows a message and returns without changing anything.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatisticManager.onEvent("NAVI_SETTING_0012", "NAVI_SETTING_0012");
                        // The plate is read again on every click rather than at bind time, so a
                        // plate entered on the plate screen counts the next time this row is
                        // clicked.
                        String mCar = BNaviModuleManager.getCarNum();
                        boolean isCar = StringUtils.isCarPlate(mCar);
                        if (isCar) {
                            if (!NetworkUtils.isNetworkAvailable(GaldeRaContext.getInstance())) {
                                ToastUtil2.showToast("当前无网络，车牌限行不可用");
                                return;
                            }
                            if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                                ToastUtil2.showToast("离线导航车牌限行不可用");
                                return;
                            }
                            // Flips the stored restriction flag before the switch is toggled; the
                            // toggle then passes the same new state to updateCarPlateView, which
                            // writes the flag again with that value.
                            if (BNPreferenceControllerV2.getInstance().isCarLimitOpen()) {
                                BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
                            } else {
                                BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
                            }
                            // 导航中则重新算路
                            if (BNavigator.getInstance().getBNavigatorLogic().getRGSubViewListener() != null) {
                                // The route type is set before reCalcRoute, and the whole step
                                // runs only when a sub-view listener is registered, which the
                                // existing comment equates with navigating.
                                RGSimpleGuideModel.getInstance();
                                RGSimpleGuideModel.mCalcRouteType = 3;
                                RGEngineControl.getInstance().reCalcRoute();
                            }
                            // The switch was set from the stored flag at bind time, so toggling it
                            // gives the inverse of the old flag, the same value written just
                            // above.
                            switchButton.toggle();
                        } else {
                            // Without a valid plate, a row click opens plate entry instead of
                            // changing the switch.
                            jumpCarPlateFragment(true);
                            // The dialog is only dismissed if one was set and plate entry was
                            // not refused.
                            if (baseDialog != null && !GaldeRaSdk.getInstance().isConnected()) {
                                baseDialog.dismiss();
                            }
                        }
                    }
                });

                // A click on the plate display opens the plate entry screen; jumpCarPlateFragment
                // refuses while connected and otherwise dismisses the dialog itself.
                mViewCar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        jumpCarPlateFragment(true);
                    }
                });

                // Keeps the plate views and the stored flag in step with the switch state.
                final CompoundButton.OnCheckedChangeListener carListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        updateCarPlateView(isChecked, mTvCar, mTvCarProvince, mViewCar);
                    }
                };

                // The listener is replaced before setChecked, so any change callback from the
                // bind-time state goes to this row's listener and not to one left over from an
                // earlier bind.
                switchButton.setOnCheckedChangeListener(carListener);

                // The switch shows the stored flag, which is also the state the row-click toggle
                // starts from.
                boolean isCarON = BNPreferenceControllerV2.getInstance().isCarLimitOpen();
                switchButton.setChecked(isCarON);
                break;
            case 3:
                NaviSettingListItemHolder listitemHolder = null;
                if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof NaviSettingListItemHolder)) {
                    listitemHolder = new NaviSettingListItemHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.navi_setting_list_item, null);
                    listitemHolder.switchButton = (SwitchButton) convertView.findViewById(R.id.sw_01);
                    listitemHolder.title = (TextView) convertView.findViewById(R.id.tv_item_name);
                    convertView.setTag(listitemHolder);
                } else {
                    listitemHolder = (NaviSettingListItemHolder) convertView.getTag();
                }

                // Positions 3 and 4 share this layout, so a recycled view may carry the other
                // position's listener until it is replaced below.
                final SwitchButton switchBtn = listitemHolder.switchButton;

                // A click anywhere on the row toggles the switch, and the switch listener attached
                // below does the actual work.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switchBtn.toggle();
                    }
                });

                // The title, the listener and the initial state all depend on the position, and
                // the listener is set before setChecked so a recycled row never writes the other
                // position's setting.
                if (position == 3) {
                    listitemHolder.title.setText(R.string.navi_setting_zoom_in);

                    // Stores the real-enlargement preference each time the switch state changes.
                    switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            BNSettingManager.setPrefRealEnlargementNavi(isChecked);
                        }
                    });
                    // The initial state comes from the stored preference that the listener above
                    // writes.
                    switchBtn.setChecked(BNSettingManager.getPrefRealEnlargementNavi());
                } else if (position == 4) {
                    // Position 4 is the automatic map scale switch.
                    listitemHolder.title.setText(R.string.navi_setting_scale_auto);

                    switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (!isChecked) {
                                StatisticManager.onEvent("NAVI_0064", "NAVI_0064");
                            }
                            // Applies the auto-level state to the live map controller first and
                            // then stores it, so the map changes at once and the value also
                            // persists.
                            BNMapController.getInstance().getMapController().setAutoLevel(isChecked);
                            BNSettingManager.setAutoLevelMode(isChecked);
                        }
                    });
                    // The initial state comes from the stored auto-level mode.
                    switchBtn.setChecked(BNSettingManager.isAutoLevelMode());
                } else if (position == 6) {
                    listitemHolder.title.setText(R.string.navi_setting_3d_icon);
                    switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                MoreSettingPresenter.open3DCarLogo();
                                BNSettingManager.set3DCarLogoOpen(true);

                            } else {
                                MoreSettingPresenter.close3DCarLogo();
                                BNSettingManager.set3DCarLogoOpen(false);
                            }
                        }
                    });
                    switchBtn.setChecked(BNSettingManager.is3DCarLogoOpen());
                }
                break;
            default:
                break;
        }
        // Returns either the reused or the freshly inflated view, with its holder kept in the tag.
        return convertView;
    }

    /**
     * Maps the stored value to a choice: 0 selects the full-overview pair, and any other value
     * selects the road-bar pair.
     */
    private void initPanoramaData(ImageView panFullImage, TextView panFullText, ImageView panLineImage,
                                  TextView panLineText) {
        int appMode = BNSettingManager.getIsShowMapSwitch();
        setPanoramaData(panFullImage, panFullText, panLineImage, panLineText, appMode == 0);
    }

    /**
     * Puts one pair in the checked state and the other in the plain state, and sets the text
     * selection to match; mini true checks the full-overview pair.
     */
    private void setPanoramaData(ImageView panFullImage, TextView panFullText, ImageView panLineImage,
                                 TextView panLineText, boolean mini) {
        // Only the stored mode 3 counts as night; auto (1) and day (2) both use the day drawables,
        // whatever the time.
        boolean isNight = BNSettingManager.getNaviDayAndNightMode() == 3;
        if (mini) {
            if (isNight) {
                panFullImage.setImageResource(R.drawable.panorama_night_full_check);
                panLineImage.setImageResource(R.drawable.panorama_night_line);
            } else {
                panFullImage.setImageResource(R.drawable.panorama_day_full_check);
                panLineImage.setImageResource(R.drawable.panorama_day_line);
            }
            panFullText.setSelected(true);
            panLineText.setSelected(false);
        } else {
            if (isNight) {
                panFullImage.setImageResource(R.drawable.panorama_night_full);
                panLineImage.setImageResource(R.drawable.panorama_night_line_check);
            } else {
                panFullImage.setImageResource(R.drawable.panorama_day_full);
                panLineImage.setImageResource(R.drawable.panorama_day_line_check);
            }
            panFullText.setSelected(false);
            panLineText.setSelected(true);
        }
    }

    /**
     * Resets all three texts to the title color, then selects one button and makes its text white
     * for the stored mode 2, 3 or 1; any other value leaves all three unselected and in the title
     * color.
     */
    private void initDayStyleData(TextView day, TextView night, TextView auto) {
        day.setTextColor(JarUtils.getResources().getColor(R.color.cl_text_a2_title));
        night.setTextColor(JarUtils.getResources()
                .getColor(R.color.cl_text_a2_title));
        auto.setTextColor(JarUtils.getResources()
                .getColor(R.color.cl_text_a2_title));
        if (BNSettingManager.getNaviDayAndNightMode() == 2) {
            day.setSelected(true);
            night.setSelected(false);
            auto.setSelected(false);
            day.setTextColor(JarUtils.getResources().getColor(R.color.white));
        } else if (BNSettingManager.getNaviDayAndNightMode() == 3) {
            day.setSelected(false);
            night.setSelected(true);
            auto.setSelected(false);
            night.setTextColor(JarUtils.getResources()
                    .getColor(R.color.white));
        } else if (BNSettingManager.getNaviDayAndNightMode() == 1) {
            day.setSelected(false);
            night.setSelected(false);
            auto.setSelected(true);
            auto.setTextColor(JarUtils.getResources()
                    .getColor(R.color.white));
        }
    }

    private void initSpeckModeData(TextView day, TextView night, TextView auto) {
        day.setTextColor(JarUtils.getResources().getColor(R.color.cl_text_a2_title));
        night.setTextColor(JarUtils.getResources()
                .getColor(R.color.cl_text_a2_title));
        auto.setTextColor(JarUtils.getResources()
                .getColor(R.color.cl_text_a2_title));
        int diySpeakModel = BNDiySpeakManager.mInstance.getDiyVoiceMode();
        if (diySpeakModel == 0) {
            day.setSelected(true);
            night.setSelected(false);
            auto.setSelected(false);
            day.setTextColor(JarUtils.getResources().getColor(R.color.white));
        } else if (diySpeakModel == 1) {
            day.setSelected(false);
            night.setSelected(true);
            auto.setSelected(false);
            night.setTextColor(JarUtils.getResources()
                    .getColor(R.color.white));
        } else if (diySpeakModel == 7) {
            day.setSelected(false);
            night.setSelected(false);
            auto.setSelected(true);
            auto.setTextColor(JarUtils.getResources()
                    .getColor(R.color.white));
        }
    }

    /**
     * Keeps the plate views and the stored restriction flag consistent with the switch: the flag
     * stays on only when the switch is on and the stored plate passes StringUtils.isCarPlate.
     */
    private void updateCarPlateView(boolean isCheck, TextView mTvCar, TextView mTvCarProvince, View mViewCar) {
        if (isCheck) {
            String mCar = BNaviModuleManager.getCarNum();
            boolean isCar = StringUtils.isCarPlate(mCar);
            if (isCar) {
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(true);
                // Splits the plate after its first character, which relies on isCarPlate having
                // accepted it: for a seven-character plate, the first character goes to the
                // province view and the other six to the number view.
                mTvCar.setText(mCar.substring(1));
                mTvCarProvince.setText(mCar.substring(0, 1));
                mViewCar.setVisibility(View.VISIBLE);
            } else {
                // With the switch on but no valid plate, the flag is cleared again, the hint text
                // is set and the plate display is hidden.
                BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
                mTvCar.setText("请输入车牌");
                mViewCar.setVisibility(View.GONE);
            }
        } else {
            // Switching off always clears the flag and hides the plate display, and leaves the
            // texts as they were.
            BNPreferenceControllerV2.getInstance().setCarLimitOpen(false);
            mViewCar.setVisibility(View.GONE);
        }
    }

    /*设置所属的对话框*/
    public void setBaseDialog(BaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    /**
     * Opens the plate-entry screen unless the SDK reports a connection, in which case it shows a
     * notice and changes nothing.
     */
    public void jumpCarPlateFragment(boolean isFromNavi) {
        if (GaldeRaSdk.getInstance().isConnected()) {
            ToastUtil2.showToast("请停车断开车机连接后操作");
        } else {
            // Both flags go into the bundle for the opened screen; isFromNavi comes from the
            // caller, and every call in this class passes true.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isfromnavi", isFromNavi);
            bundle.putBoolean("isfromnaviadd", true);
            // The screen is chosen by the numeric id passed to NaviManager.showFragment.
            NaviManager.getInstance().showFragment(117, bundle);

            // The settings dialog is closed once the plate screen has been opened, if a dialog was
            // set.
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
        }
    }

    /**
     * View cache for the day/night style row, kept in the row's tag.
     */
    public class NaviSettingMoreStyleItemHolder {
        public TextView title;
        public TextView auto;
        public TextView day;
        public TextView night;
    }

    /**
     * View cache for the view-mode row: a text and an image for each of the two choices.
     */
    public class NaviSettingMoreViewmodeHolder {
        public TextView panfullText;
        public ImageView panfullImage;
        public TextView panlineText;
        public ImageView panlineImage;
    }

    /**
     * View cache for the plate restriction row: the switch, the province and number texts, and the
     * container that holds them, which updateCarPlateView shows or hides.
     */
    public class NaviSettingCarItemHolder {
        public SwitchButton switchButton;
        public TextView mTvCar;
        public TextView mTvCarProvince;
        public View mViewCar;
    }

    /**
     * View cache for the plain switch rows, which positions 3 and 4 share.
     */
    public class NaviSettingListItemHolder {
        public SwitchButton switchButton;
        public TextView title;
    }

}
