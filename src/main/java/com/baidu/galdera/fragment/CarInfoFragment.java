/*
 * Shows and edits the user's car brand and model, model year and plate, and uploads them as a
 * violation-binding record. On resume it requests car info, and unless the user is editing it
 * fills the views from stored preferences, or from selections made at launch when the launch flag
 * is set. Each user change (a brand model passed back through the arguments, a year from the
 * picker, a plate prefix from the city dialog, or typed plate text) runs checkDataChanged. That
 * method compares the views against the original* snapshot and toggles editEnabled, which enables
 * the save button and makes back ask for confirmation. An upload happens only after saveRequested
 * is set by a save click, and while a device is connected most edits are blocked with a toast.
 */
package com.baidu.galdera.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.galdera.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.radio.request.UserCarInfoRequest;
import com.baidu.galdera.sdk.ConnectionManager;
import com.baidu.carlife.util.PreferenceHelper2;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.ui.GalderaCarNumberSelectDialog;
import com.baidu.che.codriver.ui.ChooseDialog;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.violation.CLViolationManager;
import com.baidu.che.codriver.violation.model.GalderaCarModel;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;
import com.baidu.che.codriver.violation.request.CLCarViolationRequestHelp;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;

/**
 * 车系信息页面
 */
public class CarInfoFragment extends ContentFragment implements View.OnClickListener,
        UserCarInfoRequest.CarInfoCallback, ChooseDialog.Callback {
    /**
     * Year picker, built once in onCreateContentView over yearOptions, so initYearOptions has to
     * run first.
     */
    private ChooseDialog chooseDialog;
    /**
     * Created lazily by selectNumCity and dismissed when a connection comes up.
     */
    private GalderaCarNumberSelectDialog mCarNumDialog;
    private CommonDialog saveDialog;

    // 车牌
    private EditText plateNumEdit;
    private View brandLayout, yearLayout, plateLayout;

    private TextView brandText;
    private TextView cityText;
    private TextView yearText;
    private TextView saveButton;

    /**
     * Replaced by initYearOptions whenever the configured maximum year is 2015 or later.
     */
    private String[] yearOptions = new String[6];

    /**
     * Last year index picked or matched; getSelectedYearIndex keeps it when the shown text matches
     * no option.
     */
    private int selectedYearIndex = 0;

    /**
     * Brand to submit, taken from launch or stored preferences in initWeightView, or from a car
     * model passed back in onReciveSelect.
     */
    private String brand = "";
    private GalderaCarModel mCarModel;
    private FocusArea mFocusUpArea;
    private FocusArea mFocusContent;

    /**
     * The original* fields are the snapshot taken in initWeightView, and checkDataChanged compares
     * the views against them.
     */
    private String originalBrand = "";
    private String brandModel = "";
    private String originalBrandModel = "";
    private String yearData = "";
    private String originalYear = "";
    private String originalPlate = "";
    /**
     * Icon of a passed-back car model; if it is empty, submitCarInfo falls back to the stored
     * "car_icon".
     */
    private String carIcon = "";
    /**
     * True while the shown data differs from the snapshot or came from launch; it enables saving,
     * routes back through the confirm dialog, and stops reloads from overwriting edits.
     */
    private volatile boolean editEnabled = false;
    /**
     * Set from the "show_bundle" argument and only adds an extra statistics event on save.
     */
    private boolean fromDialog = false;
    /**
     * Read from the "get_data_from_launch" preference; when true, launch selections win over
     * stored values and the page opens editable; both upload callbacks clear the preference.
     */
    private boolean getDataFromLaunch = false;
    private boolean flagReserved = false;

    /**
     * 标识是否是主动保存操作
     */
    private boolean saveRequested = false;

    /**
     * Wires every clickable row to onClick and attaches the plate watcher; the watcher field is
     * initialised with the instance, so it already exists here.
     */
    @Override
    protected View onCreateContentView(LayoutInflater layoutInflater) {
        mContentView = layoutInflater.inflate(R.layout.car_info_frg, null);
        setCommonTitleBar(mContentView, getStringUtil(R.string.galdera_car_info_frg));
        mContentView.findViewById(R.id.ib_left).setOnClickListener(this);
        saveButton = (TextView) mContentView.findViewById(R.id.carinfo_button);
        saveButton.setOnClickListener(this);

        brandText = (TextView) mContentView.findViewById(R.id.value_brand);
        brandText.setOnClickListener(this);

        brandLayout = mContentView.findViewById(R.id.content_brand);
        brandLayout.setOnClickListener(this);

        yearLayout = mContentView.findViewById(R.id.content_year);

        plateLayout = mContentView.findViewById(R.id.layout_plate);
        plateLayout.setOnClickListener(this);

        yearText = (TextView) mContentView.findViewById(R.id.value_time);
        yearText.setOnClickListener(this);

        mContentView.findViewById(R.id.content_year).setOnClickListener(this);

        plateNumEdit = (EditText) mContentView.findViewById(R.id.value_num);
        plateNumEdit.addTextChangedListener(textWatcher);

        plateNumEdit.setOnClickListener(this);
        cityText = (TextView) mContentView.findViewById(R.id.car_city);
        cityText.setOnClickListener(this);

        // yearText is still empty at this point, so the picker starts at the current
        // selectedYearIndex (0).
        initYearOptions();
        chooseDialog = new ChooseDialog(getContext(), yearOptions, getSelectedYearIndex(), this);
        chooseDialog.setCanceledOnTouchOutside(true);
        chooseDialog.setTitleText(null);
        return mContentView;
    }

    /**
     * Scans the options for the displayed year text and keeps the last match; e.g. with options
     * ["2018款","2017款",…] and text "2017款" it returns 1.
     */
    private int getSelectedYearIndex() {
        for (int i = 0; i < yearOptions.length; i++) {
            if (yearText != null && !TextUtils.isEmpty(yearText.getText().toString()) && yearOptions[i].equals
                    (yearText.getText().toString())) {
                selectedYearIndex = i;
            }
        }
        return selectedYearIndex;
    }

    /**
     * Detaches the watcher added in onCreateContentView.
     */
    @Override
    public void unRegisterListenersOnStop() {
        plateNumEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * Lists years from the configured maximum down to 2015, followed by "其他"; e.g. a maximum of
     * 2018 gives offset 3 and five entries: 2018款, 2017款, 2016款, 2015款, 其他. Java evaluates maxYear
     * - i before concatenating the string.
     */
    private void initYearOptions() {
        int maxYear = ConfigManager2.getInstance().getCarYearMax();
        int yearYearOption = maxYear - 2015;// 限定2015款为最小
        if (yearYearOption >= 0) {
            yearOptions = new String[yearYearOption + 2];
            for (int i = 0; i < yearYearOption + 1; i++) {
                yearOptions[i] = maxYear - i + "款";
            }
            yearOptions[yearYearOption + 1] = "其他";
        }
    }

    /**
     * The launch flag must be read before initWeightView, because it decides whether launch
     * selections override stored values.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDataFromLaunch = PreferenceHelper2.getInstance().getBoolean("get_data_from_launch", false);
        if (!editEnabled) {
            initWeightView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePlateFocusable();
        cityText.setTextColor(this.getColorBySkin(R.color.cl_other_c_highlight));
        Drawable img_off = getDrawableBySkin(R.drawable.violation_down);
        img_off.setBounds(0, 0, 40, 40);//必须设置图片大小，否则不显示
        cityText.setCompoundDrawables(null, null, img_off, null);
        // The loading indicator is dismissed by either car-info callback.
        loadData();
    }

    /**
     * This fragment is the callback, and onSuccessCarInfo refills the views only when not editing.
     */
    private void loadData() {
        LoadingDialogManager.getInstance().showLoading(R.string.progress_loading);
        UserCarInfoRequest request = new UserCarInfoRequest();
        request.requestCarInfo(this);
    }

    /**
     * In mix-connected mode the plate field cannot take focus, so nothing can be typed into it.
     */
    private void updatePlateFocusable() {
        if (MixModeChecker.getInstance().isMixConnected()) {
            plateNumEdit.setFocusable(false);
            plateNumEdit.setFocusableInTouchMode(false);
        } else {
            plateNumEdit.setFocusable(true);
            plateNumEdit.setFocusableInTouchMode(true);
        }
    }

    /**
     * 用本地保存或启动页选择的车辆信息填充页面
     */
    public void initWeightView() {
        // 车牌信息
        String plate = SharePreferenceUtil.getString(getContext(), "plate", "");
        // With no stored plate the baseline is "京"; otherwise the first character goes to the
        // prefix view and the rest to the field, e.g. "京A12345" becomes "京" plus "A12345". That
        // setText fires the watcher, so checkDataChanged runs against a partly refreshed snapshot.
        originalPlate = TextUtils.isEmpty(plate) ? "京" : plate;
        if (!TextUtils.isEmpty(plate)) {
            cityText.setText(plate.substring(0, 1));
            plateNumEdit.setText(plate.substring(1));
        }
        // 车系
        String SPBrand = SharePreferenceUtil.getString(getContext(), "brand", "");

        // Launch selections apply only when the launch flag is set; with neither value present,
        // brand keeps its earlier value.
        String selectedBrand = PreferenceHelper2.getInstance().getString("user_select_car_brand", "");

        if (!TextUtils.isEmpty(selectedBrand) && getDataFromLaunch) {
            brand = selectedBrand;
        } else if (!TextUtils.isEmpty(SPBrand)) {
            brand = SPBrand;
        }

        originalBrand = brand;
        if (!TextUtils.isEmpty(brand)) {
            brandText.setTextColor(Color.WHITE);
            brandText.setText(brand);
        }

        //车款
        String spType = SharePreferenceUtil.getString(getContext(), "brand_model", "");
        // Same precedence as for the brand: the launch model when flagged, else the stored model.
        String selectedType = PreferenceHelper2.getInstance().getString("user_select_car_model", "");

        if (!TextUtils.isEmpty(selectedType) && getDataFromLaunch) {
            brandModel = selectedType;
        } else if (!TextUtils.isEmpty(spType)) {
            brandModel = spType;
        }
        originalBrandModel = brandModel;
        if (!TextUtils.isEmpty(brandModel)) {
            // Shown as "brand-model"; checkDataChanged removes "-" before comparing with
            // originalBrand + originalBrandModel, e.g. "A-B" becomes "AB".
            brandText.append("-");
            brandText.append(brandModel);
        }

        // 年份
        String spYear = SharePreferenceUtil.getString(getContext(), "year", "");
        // Same precedence again for the year label.
        String selectYear = PreferenceHelper2.getInstance().getString("user_select_car_year", "");

        if (!TextUtils.isEmpty(selectYear) && getDataFromLaunch) {
            yearData = selectYear;
        } else if (!TextUtils.isEmpty(spYear)) {
            yearData = spYear;
        }

        originalYear = yearData;
        if (!TextUtils.isEmpty(yearData)) {
            yearText.setTextColor(Color.WHITE);
            yearText.setText(yearData);
        }
        // Final call, so it overrides any edit state set by the watcher-triggered checks above;
        // the page is editable exactly when the data came from launch.
        setEdit(getDataFromLaunch);
    }

    /**
     * Does nothing when the fragment is not added, so editEnabled then keeps its previous value.
     */
    public void setEdit(boolean enable) {
        if (!isAdded()) {
            return;
        }
        editEnabled = enable;
        saveButton.setEnabled(editEnabled);
        if (editEnabled) {
            saveButton.setBackground(getDrawableBySkin(R.drawable.bg_button_public_selector));
        } else {
            saveButton.setBackground(getDrawableBySkin(R.drawable.bg_button_public_disable));
        }
    }

    /**
     * Save, brand, city, year and plate clicks all stop at isConnect, which toasts while a device
     * is connected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.carinfo_button: // 保存按钮
                if (isConnect()) {
                    return;
                }
                saveRequested = true;
                submitCarInfo();
                break;

            case R.id.ib_left: // back 按钮
                if (editEnabled) {
                    showSaveConfirmDialog();
                } else {
                    back();
                }
                break;

            case R.id.content_brand:
            case R.id.value_brand:   // 车系选择
                if (isConnect()) {
                    return;
                }
                // Opens the brand page; onReciveSelect picks up a returned car model from the
                // arguments' "back_bundle" when this page starts or is shown again.
                showFragment(599, null);
                break;

            case R.id.car_city:
                if (isConnect()) {
                    return;
                }
                selectNumCity();
                hideInput(v);
                break;

            case R.id.content_year:
            case R.id.value_time:
                if (isConnect()) {
                    return;
                }
                // Re-syncs the index with the displayed year so the picker opens on the current
                // value.
                chooseDialog.setChooseNum(getSelectedYearIndex());
                showDialog(chooseDialog);
                break;

            // When not connected the EditText handles input itself; when connected the keyboard is
            // hidden as well.
            case R.id.layout_plate:
            case R.id.value_num:
                if (isConnect()) {
                    hideInput(v);
                    return;
                }
                break;
        }
    }

    /**
     * Returns true, after a toast, when a device is connected; callers treat true as "action
     * blocked".
     */
    private boolean isConnect() {
        if (ConnectionManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(R.string.home_my_dialog_alert);
            return true;
        }
        return false;
    }

    /**
     * Both areas are created once and rebuilt on every call; clearView keeps repeated calls from
     * adding the same views twice. Focus starts on the title area.
     */
    @Override
    public void onInitFocusAreas() {
        if (mFocusUpArea == null) {
            mFocusUpArea = new FocusArea(mContentView.findViewById(R.id.layout_title), 2);
        }
        mFocusUpArea.clearView();
        mFocusUpArea.addSubView(mContentView.findViewById(R.id.ib_left));

        if (mFocusContent == null) {
            mFocusContent = new FocusArea(mContentView.findViewById(R.id.info_content), 4);
        }
        mFocusContent.clearView();
        mFocusContent.addSubView(brandLayout);
        mFocusContent.addSubView(yearLayout);
        mFocusContent.addSubView(plateLayout);
        mFocusContent.addSubView(saveButton);
        FocusManager.getInstance().setFocusAreas(mFocusUpArea, mFocusContent);
        FocusManager.getInstance().requestFocus(mFocusUpArea);
        super.onInitFocusAreas();
    }

    /**
     * On connect it closes the city dialog and the current dialog, and re-checks changes when the
     * custom manager is enabled.
     */
    @Override
    public void updataConnection(boolean connect) {
        super.updataConnection(connect);

        if (connect) {
            dismissDialog(mCarNumDialog);
            dismissDialog();
            if (CustomManager.getInstance().isEnabled()) {
                checkDataChanged();
            }
        }
    }

    /**
     * Consumes back while editing so the save prompt is shown instead.
     */
    @Override
    public boolean onBackPressed() {
        if (editEnabled) {
            showSaveConfirmDialog();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Rejects a non-empty plate shorter than 6 characters, e.g. "A1234"; an empty plate is allowed
     * and submitted as "". saveRequested stays set when this check or the condition below stops
     * the upload, so a later call can still upload.
     */
    private void submitCarInfo() {
        if (!isPageActive()) {
            return;
        }
        String plateValue = plateNumEdit.getText().toString();
        if (!TextUtils.isEmpty(plateValue) && 6 > plateValue.length()) {
            ToastUtil.showToast(getStringUtil(R.string.car_plate_error));
            return;
        }
        GalderaCarViolationBindModel bindModel = new GalderaCarViolationBindModel();
        if (getContext() != null) {
            // id, sid, motor and frame come from the stored record, while brand, model, plate,
            // icon and year come from this page.
            bindModel.id = GalderaSharePreferenceUtil.getInt(getContext(), "id", 0);
            bindModel.sid = GalderaSharePreferenceUtil.getString(getContext(), "sid", "");
            bindModel.brand = brand;
            bindModel.brandModel = brandModel;
            bindModel.motor = GalderaSharePreferenceUtil.getString(getContext(), "motor", "");
            String plateNum = "";
            if (!TextUtils.isEmpty(plateValue)){
                plateNum = cityText.getText().toString() + plateValue;
            }
            bindModel.plate = plateNum;
            bindModel.frame = GalderaSharePreferenceUtil.getString(getContext(), "frame", "");
            if(TextUtils.isEmpty(carIcon)){
                carIcon = GalderaSharePreferenceUtil.getString(getContext(), "car_icon", "");
            }
            bindModel.carIcon = carIcon;
            bindModel.yearData = yearData;

            // 主动点击保存或者是首页点击修改汽车一体化移动端登录成功的返回（此时不属于主动保存）
            if (editEnabled
                    || (!editEnabled && getDataFromLaunch
                    && NaviAccountUtils.getInstance().isLogin())) {
                // The surrounding condition reduces to editEnabled or (launch data and logged in).
                // Calls made by checkDataChanged upload only if a save click is still pending; the
                // flag is cleared once the upload starts.
                if (saveRequested) {
                    // 标记下是否是弹窗跳转过来的入口
                    if (fromDialog) {
                        StatisticManager.onEvent("CAR_INFO_DIALOG_0002");
                    }

                    StatisticManager.onEvent("CAR_INFO_0002");
                    updateCar(bindModel);
                    saveRequested = false;
                }
            }
        }
    }

    /**
     * 数据发生变更时，处理页面的行为表现
     *
     * @return 是否有数据变动
     */
    private boolean checkDataChanged() {
        // Checks the brand, then the year, then the plate, and the first difference makes the page
        // editable. The "please select" placeholder never counts as a change, and an empty plate
        // never does. E.g. a baseline of "京A12345" with prefix "沪" and text "A12345" differs. With
        // no difference, launch data still keeps editing on; otherwise editing is turned off and a
        // logged-in user passes through submitCarInfo, which uploads only when a save is pending.
        if (!isPageActive()) {
            return false;
        }
        String select = getStringUtil(R.string.setting_car_info_select);
        String currentBrand = brandText.getText().toString().replace("-", "");
        if ((!currentBrand.equals(originalBrand + originalBrandModel) && !select.equals
                (currentBrand))) {
            setEdit(true);
        } else {
            String currentYear = yearText.getText().toString();
            if ((!currentYear.equals(originalYear) && !select.equals(currentYear))) {
                setEdit(true);
            } else {
                String currentNum = plateNumEdit.getText().toString();
                if (originalPlate != null && !TextUtils.isEmpty(currentNum) && !originalPlate.equals
                        (cityText.getText().toString() + currentNum)) {
                    setEdit(true);
                } else {
                    if (getDataFromLaunch) {
                        setEdit(true);
                        return true;
                    }
                    setEdit(false);
                    if (!editEnabled && NaviAccountUtils.getInstance().isLogin()) {
                        submitCarInfo();
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies any passed-back car model each time the page starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        onReciveSelect();
        saveButton.setTag("focus_handle_self");
    }

    /**
     * Re-reads the arguments when the page is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onReciveSelect();
        }
    }

    /**
     * 处理该页面收到的传递数据
     */
    public void onReciveSelect() {
        // The passed model shows as brand+model with no dash, which checkDataChanged also accepts.
        // The extra is removed afterwards so the same model is not applied again on the next start
        // or show, and a change check runs even when the model is null.
        Bundle bundle = getArguments();
        if (bundle != null && isPageActive()) {
            Bundle info = bundle.getBundle("back_bundle");
            if (info != null && info.containsKey("intent_extra_carmodel")) {
                mCarModel = (GalderaCarModel) info.getSerializable("intent_extra_carmodel");
                if (mCarModel != null && mCarModel.brandModel != null) {
                    brand = mCarModel.brand;
                    brandModel = mCarModel.brandModel;
                    carIcon = mCarModel.icon;
                    brandText.setTextColor(Color.WHITE);
                    brandText.setText(mCarModel.brand + mCarModel.brandModel);
                }
                info.remove("intent_extra_carmodel");
                checkDataChanged();
            }

            // 判断是否是弹窗的进入入口
            Bundle showBundle = bundle.getBundle("show_bundle");
            if (showBundle != null) {
                fromDialog = showBundle.getBoolean("from_dialog", false);
            }
        }
    }

    /**
     * The dialog is built once; an empty selection is ignored, and it is not shown when the
     * activity is finishing.
     */
    private void selectNumCity() {
        if (mCarNumDialog == null) {
            mCarNumDialog = new GalderaCarNumberSelectDialog(getContext(), new GalderaCarNumberSelectDialog
                    .OnSelectedCallBack() {
                @Override
                public void onSelect(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        cityText.setText(s);
                        checkDataChanged();
                    }
                }
            });
        }
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                showDialog(mCarNumDialog, BaseDialog.DialogGravity.Bottom);
            }
        }
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    protected void onUpdateStyle(boolean applyDayNightModel) {

    }

    @Override
    public void registerListenersOnStart() {
    }

    /**
     * Stores the picked label itself, so "其他" becomes yearData, then re-evaluates the edit state.
     */
    @Override
    public void onChoose(int position) {
        selectedYearIndex = position;
        yearData = yearOptions[selectedYearIndex];
        yearText.setText(yearOptions[selectedYearIndex]);
        yearText.setTextColor(Color.WHITE);
        checkDataChanged();
    }

    /**
     * Uses the clicked view's window token to close the soft keyboard.
     */
    private void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 询问是否保存修改
     */
    private void showSaveConfirmDialog() {
        // Built once. Cancel discards the edits by going back; Save marks a save as requested and
        // submits, and leaving the page is then left to the upload callbacks.
        if (saveDialog == null) {
            saveDialog = new CommonDialog(getContext());
            saveDialog.setContentMessage(R.string.carinfo_edit_save).setContentMessageColor("#FFFFFF").setFirstBtnText
                    (R.string.cancel_action).setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    // 取消之后
                    back();
                }
            }).setSecondBtnText(R.string.rescue_save_text).setSecondBtnTextColorHighLight()
                    .setOnSecondBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            // 保存
                            saveRequested = true;
                            submitCarInfo();
                        }
                    });
        }
        showDialog(saveDialog);
    }

    /**
     * 保存车辆信息
     */
    private void updateCar(final GalderaCarViolationBindModel carModel) {
        // The loading indicator is dismissed in both callbacks before anything else runs.
        LoadingDialogManager.getInstance().showLoading(R.string.loading);
        CLCarViolationRequestHelp.updateCar(carModel, new CLCarViolationRequestHelp.Callback() {
            // Failure is handled like success except that sid and id stay as they were: the record
            // is still saved locally, the launch flag is cleared and a saved toast is shown.
            @Override
            public void onError(String errstring) {
                LoadingDialogManager.getInstance().dismissLoading();
                CLViolationManager.getInstance().saveCarInfo(carModel);
                PreferenceHelper2.getInstance().putBoolean("get_data_from_launch", false);

                Toast.makeText(GaldeRaContext.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();

                setEdit(false);
                if (getDataFromLaunch && NaviAccountUtils.getInstance().isLogin()) {
                    getDataFromLaunch = false;
                } else {
                    back();
                }
            }

            // A returned id of 0 keeps the stored id. With launch data and a logged-in user the
            // page stays open and only the launch flag is cleared; otherwise it goes back.
            @Override
            public void onSuccess(String sid, int id) {
                carModel.sid = sid;
                if (id != 0) {
                    carModel.id = id;
                }
                LoadingDialogManager.getInstance().dismissLoading();
                CLViolationManager.getInstance().saveCarInfo(carModel);
                PreferenceHelper2.getInstance().putBoolean("get_data_from_launch", false);

                Toast.makeText(GaldeRaContext.getInstance(), getStringUtil(R.string.update_success),
                        Toast.LENGTH_SHORT).show();

                setEdit(false);
                if (getDataFromLaunch && NaviAccountUtils.getInstance().isLogin()) {
                    getDataFromLaunch = false;
                } else {
                    back();
                }
            }
        });
    }

    /**
     * Guards UI work that needs an attached fragment and a live activity.
     */
    private boolean isPageActive() {
        return isAdded() && getContext() != null && getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * While driving is restricted it leaves this page through backTo and then notifies the custom
     * manager.
     */
    @Override
    public void driving() {
        super.driving();
        if (CustomManager.getInstance().isDrivingRestricted()) {
            backTo(531, null);
            CustomManager.getInstance().notifyDrivingExit();
        }
    }

    /**
     * Ignores both arguments and refills the views from preferences only when the user is not
     * editing.
     */
    @Override
    public void onSuccessCarInfo(String carModel, String userPlate) {
        LoadingDialogManager.getInstance().dismissLoading();
        if (!editEnabled) {
            initWeightView();
        }
    }

    /**
     * Only hides the loading indicator; the views keep their current contents.
     */
    @Override
    public void onErrorCarInfo(String errorString) {
        LoadingDialogManager.getInstance().dismissLoading();
    }


    /**
     * 选中内容是否发生变更的监听器
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every plate edit, including the setText calls in initWeightView.
            checkDataChanged();
        }
    };
}
