/*
 * Provides the form screen for adding or editing one vehicle record used for violation lookups.
 * The record holds a plate, split into a one-character prefix picked from a dialog and a typed
 * remainder, plus frame number, engine number, car model and city. bindData reads the
 * "show_bundle" argument to choose add or update mode and, in update mode, fills the form from
 * shared preferences. onReciveSelect applies city and car-model picks found in the "back_bundle"
 * argument, and checkInfo restyles the save button as fields change. saveAndSearch validates the
 * input and sends an add or update request according to methodType, while the delete icon sends a
 * delete request after a confirmation dialog.
 */
package com.baidu.che.codriver.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.galdera.R;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.che.codriver.violation.CLViolationManager;
import com.baidu.che.codriver.violation.model.GalderaCarModel;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;
import com.baidu.che.codriver.violation.model.GalderaCityModel;
import com.baidu.che.codriver.violation.request.CLCarViolationRequestHelp;
import com.baidu.che.codriver.violation.request.GalderaCarViolationBindRequest;
import com.baidu.che.codriver.violation.request.GalderaCarViolationDeleteRequest;
import com.baidu.navi.fragment.ContentFragment;

public class CarViolationEditFragment extends ContentFragment implements View.OnClickListener {

    private static final String TAG = "CarViolationEditFragment";

    Button save;
    ImageView carDelete;
    RelativeLayout searchCartypeRL;
    TextView searchCity;
    TextView mSearchCarType;
    LinearLayout carNumTitleLl;
    EditText carNumber;
    TextView carNumberCity;
    RelativeLayout searchCityRl;
    EditText carVin;
    EditText carPower;
    View mLayout;
    LinearLayout saveLl;
    Context mContext;
    Activity activity;
    private ImageView mCityDown;
    ImageView mFrameTipsIv;
    ImageView mMotorTipsIv;

    /**
     * Set by onReciveSelect when a car model came back from the picker. onResume reads it to skip
     * bindData, so the picked model is not overwritten by the stored one.
     */
    private boolean isSelectBrand = false; // 从品牌车型界面返回时 不自动填入车型
    RelativeLayout mTipsRl;
    ImageView mTipsIv;
    /**
     * Created lazily on the first add failure and reused for later failures.
     */
    private CommonDialog mDialogAdd;
    /**
     * Filled either from preferences in update mode or from the car-model picker. saveAndSearch
     * and checkInfo both require it to be non-null and to pass isValidDate.
     */
    private GalderaCarModel mCarModel;
    /**
     * Copied into the request only when its city is non-empty and its id is greater than zero.
     */
    private GalderaCityModel mCitySelected;

    /**
     * Set by bindData from the "type" argument. saveAndSearch sends an add or update request only
     * when this matches ADD_CARINFO or UPDATE_CARINFO, and otherwise sends nothing.
     */
    GalderaCarViolationBindRequest.RequestMethodType methodType;
    private CommonDialog mDialogDel;
    /**
     * Built once in selectNumCity and reused, so its callback keeps writing into carNumberCity.
     */
    private GalderaCarNumberSelectDialog mCarNumDialog;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // mContentView must be assigned before initView, because every findViewById there goes
        // through it.
        mContentView = inflater.inflate(R.layout.activity_car_violation_edit, null);
        initView();
        mContext = getContext();
        activity = getNaviActivity();
        return mContentView;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateStyle(boolean isDayStyle) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The framework calls onStart before onResume, and onStart runs onReciveSelect, so
        // isSelectBrand is already current here.
        if (!isSelectBrand) {
            bindData();
        }
        // Skin-dependent drawables and colors are reapplied on every resume, after bindData has
        // run.
        save.setBackground(getDrawableBySkin(R.drawable.bg_button_public_selector));
        carNumberCity.setTextColor(getColorBySkin(com.baidu.wechat.R.color.cl_other_c_highlight));
        mCityDown.setImageDrawable(getDrawableBySkin(com.baidu.che.codriver.R.drawable.violation_down));
    }

    /**
     * Sets up the form for add or update mode from the nested "show_bundle" argument, hides the
     * keyboard, and refreshes the save button. With no "type" argument the mode and fields stay as
     * they are.
     */
    private void bindData() {
        Bundle bundle = getArguments();
        String type = null;
        boolean needClear = false;
        if (bundle != null) {
            Bundle arguments = bundle.getBundle("show_bundle");
            if (arguments != null && arguments.containsKey("type")) {
                type = arguments.getString("type");
            }
            if (arguments != null && arguments.containsKey("clear")) {
                needClear = arguments.getBoolean("clear");
                // The flag is removed after it is read, so the add form is wiped only on the first
                // resume after it was set, not on every later resume.
                arguments.remove("clear");
            }
        }
        GalderaLogUtil.d(TAG, "type:"+type);
        if (type != null) {
            switch (type) {
                case "ADD_CARINFO":
                    setCommonTitleBar(mContentView, getStringUtil(R.string.add_car_info));
                    methodType = GalderaCarViolationBindRequest.RequestMethodType.ADD_CARINFO;
                    carDelete.setVisibility(View.GONE);
                    // In add mode an existing city choice is kept. A blank model is created only
                    // when none exists yet.
                    if (mCitySelected == null) {
                        mCitySelected = new GalderaCityModel();
                    }
                    if (needClear) {
                        mSearchCarType.setText("");
                        carNumber.setText("");
                        carVin.setText("");
                        carPower.setText("");
                    }
                    break;
                case "UPDATE_CARINFO":
                    setCommonTitleBar(mContentView, getStringUtil(R.string.edit_car_info));
                    methodType = GalderaCarViolationBindRequest.RequestMethodType.UPDATE_CARINFO;
                    carDelete.setVisibility(View.VISIBLE);

                    // Update mode rebuilds the car model and resets the city before prefilling
                    // from preferences.
                    initCarModel();
                    initCity();
                    String brandModel = GalderaSharePreferenceUtil.getString(mContext, "brand_model", "");
                    // A stored literal "null" string is shown as an empty field.
                    if (brandModel.equals("null")) {
                        brandModel = "";
                    }
                    mSearchCarType.setText(brandModel);
                    String plateInfo = GalderaSharePreferenceUtil.getString(mContext, "plate", "");
                    if (!TextUtils.isEmpty(plateInfo)) {
                        // The stored plate is split after its first character. For example,
                        // "A12345B" puts "A" in the prefix view and "12345B" in the number field.
                        carNumberCity.setText(plateInfo.substring(0, 1));
                        carNumber.setText(plateInfo.substring(1));
                    }
                    carVin.setText(GalderaSharePreferenceUtil.getString(mContext, "frame", ""));
                    carPower.setText(GalderaSharePreferenceUtil.getString(mContext, "motor", ""));
                    break;
                default:
                    break;
            }
        }
        // The keyboard is hidden 300 ms later through the layout's message queue, not right away.
        mLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                hideInput(mLayout);
            }
        }, 300);

        // Recomputes the save button look from the fields that were just filled or cleared.
        checkInfo();
    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onAttach and onHiddenChanged also call onReciveSelect. The car-model extra is removed on
        // its first read, but the city extra stays and is reapplied on each call.
        onReciveSelect();
    }

    @Override
    public void updataConnection(boolean isBind) {
        // When the binding flag is true, this screen leaves through backTo with screen id 531.
        if (isBind) {
            backTo(531, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter only hides the keyboard and consumes the event. getCurrentFocus can return null,
        // and the resulting exception is swallowed so the second hideInput still runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager ims = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ims != null) {
                boolean bIsOpen = ims.isActive();
                if (bIsOpen) {
                    try {
                        ims.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                }
            }
            hideInput(mLayout);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void driving() {
        // When custom mode is enabled, driving leaves this screen and shows the driving toast.
        if (CustomManager.getInstance().isEnabled()) {
            backTo(531, null);
            CustomManager.getInstance().showDrivingToast();
        }
    }

    /**
     * Rebuilds the model from preferences. The id is stored as an int and turned into a string, so
     * a missing id becomes "0".
     */
    private void initCarModel() {
        mCarModel = new GalderaCarModel();
        mCarModel.brandModel = GalderaSharePreferenceUtil.getString(mContext, "brand_model", "");
        mCarModel.brand = GalderaSharePreferenceUtil.getString(mContext, "brand", "");
        mCarModel.icon = GalderaSharePreferenceUtil.getString(mContext, "car_icon", "");
        mCarModel.id = "" + GalderaSharePreferenceUtil.getInt(mContext, "id", 0);
    }

    public void initCity() {
        // Replaces any earlier city choice with a blank model. In update mode the city field must
        // be picked again before a city is sent.
        mCitySelected = new GalderaCityModel();
    }

    /**
     * Binds every view and click listener. The delete icon starts hidden, and only update mode in
     * bindData shows it.
     */
    private void initView() {
        mLayout = mContentView.findViewById(R.id.ll_parrent);
        mLayout.setOnClickListener(this);
        searchCityRl = (RelativeLayout) mContentView.findViewById(R.id.car_edit_search_city_rl);
        searchCartypeRL = (RelativeLayout) mContentView.findViewById(R.id.car_edit_search_cartype_rl);
        mSearchCarType = (TextView) mContentView.findViewById(R.id.car_edit_search_cartype);
        searchCity = (TextView) mContentView.findViewById(R.id.car_edit_search_city);
        carNumTitleLl = (LinearLayout) mContentView.findViewById(R.id.car_edit_carnumber_title_ll);
        carNumber = (EditText) mContentView.findViewById(R.id.car_edit_search_carnumber);
        carNumberCity = (TextView) mContentView.findViewById(R.id.car_edit_carnumber_title_text);
        mCityDown = (ImageView) mContentView.findViewById(R.id.city_down);
        carVin = (EditText) mContentView.findViewById(R.id.car_edit_search_vin);
        carPower = (EditText) mContentView.findViewById(R.id.car_edit_search_power);
        save = (Button) mContentView.findViewById(R.id.car_edit_search_and_save);
        saveLl = (LinearLayout) mContentView.findViewById(R.id.car_edit_search_and_save_ll);
        carDelete = (ImageView) mContentView.findViewById(R.id.car_edit_delete);
        carDelete.setVisibility(View.GONE);

        mTipsRl = (RelativeLayout) mContentView.findViewById(R.id.violation_tips_rl);
        mTipsIv = (ImageView) mContentView.findViewById(R.id.violation_tips);

        mMotorTipsIv = (ImageView) mContentView.findViewById(R.id.car_edit_search_power_tip);
        mFrameTipsIv = (ImageView) mContentView.findViewById(R.id.car_edit_search_vin_tip);

        searchCityRl.setOnClickListener(this);
        searchCartypeRL.setOnClickListener(this);
        carNumTitleLl.setOnClickListener(this);
        save.setOnClickListener(this);
        carDelete.setOnClickListener(this);
        mTipsRl.setOnClickListener(this);

        mMotorTipsIv.setOnClickListener(this);
        mFrameTipsIv.setOnClickListener(this);
    }

    @Override
    public void registerListenersOnStart() {
        // Must stay paired with unRegisterListenersOnStop. TextView keeps duplicate watchers, so
        // adding without removing would attach the same watcher again on each start.
        carNumber.addTextChangedListener(mEditWatcher);
        carVin.addTextChangedListener(mEditWatcher);
        carPower.addTextChangedListener(mEditWatcher);
    }

    @Override
    public void unRegisterListenersOnStop() {
        carNumber.removeTextChangedListener(mEditWatcher);
        carVin.removeTextChangedListener(mEditWatcher);
        carPower.removeTextChangedListener(mEditWatcher);
    }

    /**
     * Each text change in the number, frame or engine field reruns checkInfo. The other two
     * callbacks do nothing.
     */
    TextWatcher mEditWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkInfo();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void hideInput(View v) {
        // Hides the keyboard for whatever window the given view is attached to.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_edit_search_city_rl:
                // City and car-model picks come back through onReciveSelect, which reads the
                // "back_bundle" argument when this screen shows again.
                showFragment(598, null);
                hideInput(mLayout);
                break;
            case R.id.car_edit_search_cartype_rl:
                Bundle bundle = new Bundle();
                // Passes this fragment's getType() to the model screen as "formType".
                bundle.putInt("formType", getType());
                showFragment(599, bundle);
                hideInput(mLayout);
                break;
            case R.id.car_edit_search_and_save:
                saveAndSearch();
                break;
            case R.id.car_edit_carnumber_title_ll:
                selectNumCity();
                hideInput(mLayout);
                break;
            case R.id.car_edit_delete:
                // The dialog is built once but reconfigured on every tap, which replaces its
                // listeners each time.
                if (mDialogDel == null) {
                    mDialogDel = new CommonDialog(mContext);
                }

                mDialogDel.setTitleText(R.string.dialog_tip)
                        .setContentMessage(getStringUtil(R.string.is_delete_car_info))
                        .setFirstBtnText(R.string.positive)
                        .setFirstBtnTextColorHighLight()
                        .setOnFirstBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        dismissDialog(mDialogDel);
                        // The loading indicator shown here is dismissed in both deleteCar
                        // callbacks.
                        LoadingDialogManager.getInstance().showLoading(getStringUtil(R.string.doing_delete));
                        deleteCar();
                    }
                })
                        .setSecondBtnText(R.string.negative)
                        .setOnSecondBtnClickListener(new ClickCallback() {
                            @Override
                            public void onClick() {
                                dismissDialog(mDialogDel);
                            }
                        });
                showDialog(mDialogDel);

                break;
            case R.id.car_edit_search_power_tip:
                // Both tip icons share one overlay and only swap its image. Tapping the overlay
                // hides it again.
                mTipsRl.setVisibility(View.VISIBLE);
                mTipsIv.setImageDrawable(getResources().getDrawable(R.drawable.motor_tips));
                break;
            case R.id.car_edit_search_vin_tip:
                mTipsRl.setVisibility(View.VISIBLE);
                mTipsIv.setImageDrawable(getResources().getDrawable(R.drawable.frame_tips));
                break;
            case R.id.violation_tips_rl:
                mTipsRl.setVisibility(View.GONE);
                break;
            case R.id.ll_parrent:
                hideInput(mLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Validates every required field, rebuilds a bind model from the form, and dispatches it by
     * methodType. Each check runs even after an earlier one fails, so every missing field gets its
     * hint recolored at once. Update mode sends a request only when something differs from what is
     * stored.
     */
    private void saveAndSearch() {
        String numberCity = carNumberCity.getText().toString();
        String numberNumber = carNumber.getText().toString();
        String vin = carVin.getText().toString();
        String power = carPower.getText().toString();
        boolean flag = true;
        if (mCarModel == null || !mCarModel.isValidDate()) {
            mSearchCarType.setHintTextColor(getResources().getColor(R.color.car_info_null));
            flag = false;
        }
        // numberCity is the prefix picked in the dialog, and numberNumber is the typed remainder.
        // Both must be present.
        if (TextUtils.isEmpty(numberCity) || TextUtils.isEmpty(numberNumber)) {
            carNumber.setHintTextColor(getResources().getColor(R.color.car_info_null));
            flag = false;
        }

        if (TextUtils.isEmpty(vin)) {
            carVin.setHintTextColor(getResources().getColor(R.color.car_info_null));
            flag = false;
        }
        if (TextUtils.isEmpty(power)) {
            carPower.setHintTextColor(getResources().getColor(R.color.car_info_null));
            flag = false;
        }
        if (!TextUtils.isEmpty(numberNumber)) {
            // The typed part alone must be at least six characters. For example, "12345" is
            // rejected with a toast, while "12345B" passes.
            if (6 > numberNumber.length()) {
                ToastUtil2.showToast(getStringUtil(R.string.car_plate_error));
                flag = false;
            }
        }

        if (flag) {
            if (mCarModel != null) {
                // Frame and engine numbers are read back from the views after uppercasing. The
                // plate uses numberNumber, which was read before this step, so it keeps the case
                // as typed.
                carNumber.setText(carNumber.getText().toString().toUpperCase());
                carVin.setText(carVin.getText().toString().toUpperCase());
                carPower.setText(carPower.getText().toString().toUpperCase());
                GalderaCarViolationBindModel carInfo = new GalderaCarViolationBindModel();
                // For example, prefix "A" and number "12345B" give plate "A12345B". An empty
                // number yields an empty plate.
                carInfo.plate = TextUtils.isEmpty(numberNumber) ? "" : numberCity
                        + numberNumber;
                carInfo.brand = mCarModel.brand;
                carInfo.brandModel = mCarModel.brandModel;
                carInfo.carIcon = mCarModel.icon;
                carInfo.frame = carVin.getText().toString();
                carInfo.motor = carPower.getText().toString();
                if (mCitySelected != null && !TextUtils.isEmpty(mCitySelected.city) && mCitySelected.id > 0) {
                    carInfo.cityName = mCitySelected.city;
                    carInfo.cityId = mCitySelected.id;
                }
                if (GalderaCarViolationBindRequest.RequestMethodType.ADD_CARINFO.equals(methodType)) {
                    LoadingDialogManager.getInstance().showLoading(getStringUtil(R.string.doing_add));
                    addCar(carInfo);
                } else if (GalderaCarViolationBindRequest.RequestMethodType.UPDATE_CARINFO.equals(methodType)) {
                    // The form is compared with the stored model text, frame, engine and plate.
                    // Only a difference triggers a request; otherwise a "no update" toast is
                    // shown.
                    boolean update = false;
                    try {
                        if (!GalderaSharePreferenceUtil.getString(mContext, "brand_model", "").equals(mSearchCarType.getText().toString())
                                || !GalderaSharePreferenceUtil.getString(mContext, "frame", "").equals(carVin.getText().toString())
                                || !GalderaSharePreferenceUtil.getString(mContext, "motor", "").equals(carPower.getText().toString())) {
                            update = true;
                        } else {
                            String plateInfo = GalderaSharePreferenceUtil.getString(mContext, "plate", "");
                            // A stored plate longer than five characters is split like in bindData
                            // and compared part by part. A shorter or empty stored plate always
                            // counts as changed.
                            if (plateInfo.length() > 5) {
                                if (!plateInfo.substring(0, 1).equals(carNumberCity.getText().toString()) ||
                                        !plateInfo.substring(1).equals(carNumber.getText().toString())) {
                                    update = true;
                                }
                            } else {
                                update = true;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during the comparison falls through to the "no update"
                        // toast, and no request is sent.
                        update = false;
                    }

                    if (update) {
                        LoadingDialogManager.getInstance().showLoading(getStringUtil(R.string.doing_modify));
                        updateCar(carInfo);
                    } else {
                        ToastUtil2.showToast(getStringUtil(R.string.no_update));

                    }
                }
            }
        }
        // The loading indicator is dismissed 1500 ms later in every case, including failed
        // validation and requests that have not yet answered.
        ThreadManager.getInstance().getMainScheduler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.getInstance().dismissLoading();
            }
        }, 1500);
    }

    /**
     * Dismisses the loading indicator and any dialog still open, so none outlives the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoadingDialogManager.getInstance().dismissLoading();
        if (mDialogDel != null && !mDialogDel.isDismiss()) {
            dismissDialog(mDialogDel);
        }
        if (mDialogAdd != null && !mDialogAdd.isDismiss()) {
            dismissDialog(mDialogAdd);
        }
        if (mCarNumDialog != null) {
            dismissDialog(mCarNumDialog);
        }
    }

    /**
     * Sends a delete for the id and sid stored in preferences. On success it clears the bound cars
     * and the saved car info before leaving the screen; on failure only a toast is shown.
     */
    private void deleteCar() {
        GalderaCarViolationBindModel delete = new GalderaCarViolationBindModel();
        delete.id = GalderaSharePreferenceUtil.getInt(mContext, "id", 0);
        delete.sid = GalderaSharePreferenceUtil.getString(mContext, "sid", "");

        new GalderaCarViolationDeleteRequest(new GalderaCarViolationDeleteRequest.Callback() {

            @Override
            public void onSuccess(String response, int code) {
                CLViolationManager.getInstance().clearBindCars();
                CLViolationManager.getInstance().saveCarInfo(null);
                LoadingDialogManager.getInstance().dismissLoading();
                Toast toast = Toast.makeText(mContext, getStringUtil(R.string.delete_success), Toast.LENGTH_SHORT);
                toast.show();
                back();
            }

            @Override
            public void onError(String message) {
                LoadingDialogManager.getInstance().dismissLoading();
                Toast toast = Toast.makeText(mContext, getStringUtil(R.string.delete_fail), Toast.LENGTH_SHORT);
                toast.show();
            }

        }, delete).execute();

    }

    /**
     * On success it shows a toast, dismisses loading and goes back. On failure it stays on the
     * form with a toast.
     */
    private void updateCar(GalderaCarViolationBindModel carInfo) {

        CLCarViolationRequestHelp.updateCar(carInfo, new CLCarViolationRequestHelp.Callback() {

            @Override
            public void onSuccess(String response, int code) {
                Toast toast = Toast.makeText(mContext, getStringUtil(R.string.update_success), Toast.LENGTH_SHORT);
                toast.show();
                LoadingDialogManager.getInstance().dismissLoading();
                back();
            }

            @Override
            public void onError(String message) {
                LoadingDialogManager.getInstance().dismissLoading();
                Toast toast = Toast.makeText(mContext, getStringUtil(R.string.update_fail), Toast.LENGTH_SHORT);
                toast.show();
            }
        });

    }

    /**
     * On success it goes back like updateCar. On failure it shows a dialog with the fixed
     * add_car_error text instead of a toast.
     */
    private void addCar(GalderaCarViolationBindModel carInfo) {
        CLCarViolationRequestHelp.addCar(carInfo, new CLCarViolationRequestHelp.Callback() {

            @Override
            public void onSuccess(String response, int code) {
                Toast toast = Toast.makeText(mContext, getStringUtil(R.string.bind_success), Toast.LENGTH_SHORT);
                toast.show();
                LoadingDialogManager.getInstance().dismissLoading();
                back();
            }

            @Override
            public void onError(String message) {
                LoadingDialogManager.getInstance().dismissLoading();
                String msg = getStringUtil(R.string.add_car_error);
                if (mDialogAdd == null) {
                    mDialogAdd = new CommonDialog(mContext);
                }

                mDialogAdd.setTitleText(R.string.dialog_tip)
                        .setContentMessage(msg)
                        .setFirstBtnText(R.string.filter_dialog_first_button_text)
                        .setFirstBtnTextColorHighLight()
                        .setOnFirstBtnClickListener(new ClickCallback() {
                            @Override
                            public void onClick() {
                                dismissDialog(mDialogAdd);
                            }
                        });
                showDialog(mDialogAdd);
            }
        });
    }

    /**
     * Only a non-empty pick replaces the plate prefix. The dialog is shown only while the host
     * activity exists and is not finishing.
     */
    private void selectNumCity() {
        if(mCarNumDialog == null){
            mCarNumDialog = new GalderaCarNumberSelectDialog(mContext, new GalderaCarNumberSelectDialog.OnSelectedCallBack() {
                @Override
                public void onSelect(String number) {
                    if (!TextUtils.isEmpty(number)) {
                        carNumberCity.setText(number);
                    }
                }
            });
        }

        if(getActivity() != null && !getActivity().isFinishing()){
            showDialog(mCarNumDialog, BaseDialog.DialogGravity.Bottom);
        }
    }

    /**
     * Applies city and car-model picks found in the nested "back_bundle" argument and resets
     * isSelectBrand before checking. isSelectBrand becomes true only when a model with a non-null
     * brandModel arrives.
     */
    public void onReciveSelect() {
        isSelectBrand = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            Bundle arguments = bundle.getBundle("back_bundle");
            if (arguments != null && arguments.containsKey("intent_extra_city")) {
                mCitySelected = (GalderaCityModel) arguments.getSerializable("intent_extra_city");

                if(mCitySelected != null) {
                    searchCity.setText(mCitySelected.city);
                }
                checkInfo();
            }

            if (arguments != null && arguments.containsKey("intent_extra_carmodel")) {
                mCarModel = (GalderaCarModel) arguments.getSerializable("intent_extra_carmodel");

                if(mCarModel != null && mCarModel.brandModel != null){
                    mSearchCarType.setText(mCarModel.brandModel);
                    isSelectBrand = true;
                }

                // Removing the model extra makes it apply once, so a later onStart or onResume
                // does not reapply it or keep bindData skipped.
                arguments.remove("intent_extra_carmodel");
                checkInfo();
            }
        }
    }

    /**
     * The button looks enabled only when the number, frame and engine fields are non-empty and the
     * model is valid. It stays clickable either way, and saveAndSearch checks the fields again,
     * including the plate prefix.
     */
    public void checkInfo() {
        if (isNotEmptyEditTextView(carNumber) && isNotEmptyEditTextView(carVin)
                && isNotEmptyEditTextView(carPower) && mCarModel != null && mCarModel.isValidDate()) {
            save.setTextColor(Color.parseColor("#ffffffff"));
            save.setBackground(getDrawableBySkin(R.drawable.bg_button_public_selector));
        } else {
            // The disabled look uses the same white at alpha 0x66, about 40 percent, with the
            // disabled background.
            save.setTextColor(Color.parseColor("#66ffffff"));
            save.setBackground(getDrawableBySkin(R.drawable.bg_button_public_disable));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Results in "back_bundle" are also read as soon as the fragment attaches.
        onReciveSelect();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the picker results are reread.
        if (!hidden) {
            onReciveSelect();
        }
    }

    public boolean isNotEmptyEditTextView(EditText editText) {
        // Returns false for a null view as well as for empty text.
        if (editText != null && !TextUtils.isEmpty(editText.getText())) {
            return true;
        }
        return false;
    }
}
