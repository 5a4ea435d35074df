/*
 * Screen for adding a car's plate, frame and engine numbers, or editing or deleting a car already
 * stored in shared preferences. onCreate reads the intent's "type" extra to choose add or update
 * mode; in update mode it fills the fields from preferences. The text watcher and onActivityResult
 * call checkInfo, so the save button's look follows the form's state. Saving builds a
 * CarViolationBindModel and sends an add or update request; the success callbacks store the result
 * through ViolationManager and leave the screen. Deleting sends a request built from the stored id
 * and sid.
 */
package com.baidu.che.codriver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.violation.ViolationManager;
import com.baidu.che.codriver.violation.model.CarModel;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;
import com.baidu.che.codriver.violation.model.CityModel;
import com.baidu.che.codriver.violation.request.CarViolationBindRequest;
import com.baidu.che.codriver.violation.request.CarViolationDeleteRequest;
import com.baidu.che.codriver.widget.CommonDialog;
import com.baidu.che.codriver.widget.LoadingDialog;

public class CarViolationEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the city result
     * from the car-type result, so the two values must differ.
     */
    public static final int CITY_REQUEST_ID = 1000;
    public static final int CAR_TYPE_REQUEST_ID = 1001;
    Activity activity;
    Context mContext;
    RelativeLayout searchCityRl;
    TextView searchCity;
    TextView mSearchCarType;
    RelativeLayout searchCartypeRL;
    LinearLayout carNumTitleLl;
    TextView carNumberCity;
    EditText carNumber;
    EditText carVin;
    EditText carPower;
    Button save;
    LinearLayout saveLl;
    ImageView carDelete;
    RelativeLayout mTipsRl;
    ImageView mTipsIv;
    ImageView mMotorTipsIv;
    ImageView mFrameTipsIv;
    View mLayout;
    /**
     * Filled from preferences in update mode or from CitySelectActivity's result; it can stay null
     * in add mode, and save then uses a fixed default city.
     */
    private CityModel mCitySelected;
    /**
     * Null until a brand is picked or filled from preferences; checkInfo and the save branch both
     * need it non-null with isValidDate true.
     */
    private CarModel mCarModel;
    private CarNumberSelectDialog mCarNumDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Stays null when the intent has no "type" extra or an unknown value; save then validates the
     * form but sends no request.
     */
    CarViolationBindRequest.RequestMethodType methodType;
    /**
     * A value of "dialog" makes a successful add open CarViolationActivity before this screen
     * closes.
     */
    String from = null;


    /**
     * The three edit fields share this watcher, so any edit reruns checkInfo and the button style
     * stays in step with the content.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_violation_edit);
        initView();
        mContext = this;
        activity = this;

        Intent intent = getIntent();

        // With no "type" extra neither case runs: no title is set, methodType stays null and the
        // delete icon stays hidden as initView left it.
        if (intent.hasExtra("type")) {
            String type = intent.getStringExtra("type");
            from = intent.getStringExtra("from");

            LogUtil2.debug("CarViolationEditActivity", "type:" + type);
            switch (type) {
                case "ADD_CARINFO":
                    initTitleBar("添加车辆信息");
                    //添加车辆信息
                    methodType = CarViolationBindRequest.RequestMethodType.ADD_CARINFO;
                    carDelete.setVisibility(View.GONE);
                    break;
                case "UPDATE_CARINFO":
                    initTitleBar("编辑车辆信息");
                    //编辑车辆信息
                    methodType = CarViolationBindRequest.RequestMethodType.UPDATE_CARINFO;
                    carDelete.setVisibility(View.VISIBLE);
                    // Rebuilds mCarModel and mCitySelected from preferences, so saving without
                    // picking again reuses the stored brand and city.
                    initCarModel();
                    initCity();
                    searchCity.setText(SharePreferenceUtil.getString(mContext, "city_name", ""));
                    mSearchCarType.setText(SharePreferenceUtil.getString(mContext, "brand_model", ""));
                    String carnumber = SharePreferenceUtil.getString(mContext, "plate", "");
                    // The stored plate is split into one prefix character for the label and the
                    // rest for the edit field; a 7-character plate becomes 1 + 6. Plates of 5
                    // characters or fewer leave both empty.
                    if (carnumber.length() > 5) {
                        carNumberCity.setText(carnumber.substring(0, 1));
                        carNumber.setText(carnumber.substring(1));
                    }
                    carVin.setText(SharePreferenceUtil.getString(mContext, "frame", ""));
                    carPower.setText(SharePreferenceUtil.getString(mContext, "motor", ""));
                    break;
            }
        }


        // Runs 300 ms later on mLayout's queue and hides any soft keyboard that opened while the
        // screen was appearing.
        mLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideInput(mLayout);

            }
        }, 300);
        // Sets the first button style; in update mode with full stored data the button already
        // shows as enabled.
        checkInfo();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked, so both down and up Enter events are consumed here and
        // never reach the edit fields; Enter closes the keyboard instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if(inputMethodManager != null) {
                if(inputMethodManager.isActive()) {
                    if(getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }

            // Hides again through mLayout's window token, which also covers the case where no view
            // has focus.
            hideInput(mLayout);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Copies the stored brand fields into a new CarModel; a missing "id" becomes the string "0".
     */
    private void initCarModel() {
        mCarModel = new CarModel();

        mCarModel.brandModel = SharePreferenceUtil.getString(mContext, "brand_model", "");
        mCarModel.brand = SharePreferenceUtil.getString(mContext, "brand", "");
        mCarModel.icon = SharePreferenceUtil.getString(mContext, "car_icon", "");
        mCarModel.id = SharePreferenceUtil.getInt(mContext, "id", 0) + "";
    }

    /**
     * A missing city id reads as 0, which the save branch treats as no city and replaces with the
     * default.
     */
    public void initCity() {
        mCitySelected = new CityModel();
        mCitySelected.city = SharePreferenceUtil.getString(mContext, "city_name", "");
        mCitySelected.id = SharePreferenceUtil.getInt(mContext, "city_id", 0);
    }

    /**
     * Binds all views and listeners; delete starts hidden and only the update branch of onCreate
     * shows it.
     */
    private void initView() {
        mLayout = findViewById(R.id.ll_parrent);
        mLayout.setOnClickListener(this);
        searchCityRl = (RelativeLayout) findViewById(R.id.car_edit_search_city_rl);
        searchCartypeRL = (RelativeLayout) findViewById(R.id.car_edit_search_cartype_rl);
        mSearchCarType = (TextView) findViewById(R.id.car_edit_search_cartype);
        searchCity = (TextView) findViewById(R.id.car_edit_search_city);
        carNumTitleLl = (LinearLayout) findViewById(R.id.car_edit_carnumber_title_ll);
        carNumber = (EditText) findViewById(R.id.car_edit_search_carnumber);
        carNumber.addTextChangedListener(mEditWatcher);
        carNumberCity = (TextView) findViewById(R.id.car_edit_carnumber_title_text);
        carVin = (EditText) findViewById(R.id.car_edit_search_vin);
        carVin.addTextChangedListener(mEditWatcher);
        carPower = (EditText) findViewById(R.id.car_edit_search_power);
        carPower.addTextChangedListener(mEditWatcher);
        save = (Button) findViewById(R.id.car_edit_search_and_save);
        saveLl = (LinearLayout) findViewById(R.id.car_edit_search_and_save_ll);
        carDelete = (ImageView) findViewById(R.id.car_edit_delete);
        carDelete.setVisibility(View.GONE);
        mTipsRl = (RelativeLayout) findViewById(R.id.violation_tips_rl);
        mTipsIv = (ImageView) findViewById(R.id.violation_tips);
        mMotorTipsIv = (ImageView) findViewById(R.id.car_edit_search_power_tip);
        mFrameTipsIv = (ImageView) findViewById(R.id.car_edit_search_vin_tip);


        searchCityRl.setOnClickListener(this);
        searchCartypeRL.setOnClickListener(this);
        carNumTitleLl.setOnClickListener(this);
        save.setOnClickListener(this);
        carDelete.setOnClickListener(this);
        mTipsRl.setOnClickListener(this);
        mMotorTipsIv.setOnClickListener(this);
        mFrameTipsIv.setOnClickListener(this);
    }

    /**
     * Unlike dispatchKeyEvent, this does not check the service for null before using it.
     */
    private void hideInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_parrent) {
            hideInput(mLayout);
        } else if (id == R.id.car_edit_search_city_rl) {
            Intent cityIntent = new Intent(CarViolationEditActivity.this, CitySelectActivity.class);
            startActivityForResult(cityIntent, CITY_REQUEST_ID);

            hideInput(mLayout);
        } else if (id == R.id.car_edit_search_cartype_rl) {
            Intent carTypeIntent = new Intent(CarViolationEditActivity.this, CarBrandSelectActivity.class);
            startActivityForResult(carTypeIntent, CAR_TYPE_REQUEST_ID);

            hideInput(mLayout);
        } else if (id == R.id.car_edit_carnumber_title_ll) {
            selectNumCity();

            hideInput(mLayout);
        } else if (id == R.id.car_edit_search_and_save) {
            // Every check runs even after one fails, so all empty fields get the warning hint
            // colour at once; the colour shows only while a field is empty.
            boolean allValid = true;
            String carNumberStr = carNumber.getText().toString();
            String carVinStr = carVin.getText().toString();
            String carPowerStr = carPower.getText().toString();


            // Only the brand is checked among the pickers; the city is not required because a
            // default is put in later.
            if (mCarModel == null || !mCarModel.isValidDate()) {
                mSearchCarType.setHintTextColor(getResources().getColor(R.color.car_info_null));
                allValid = false;
            }
            if (carNumberStr == null || "".equals(carNumberStr)) {
                carNumber.setHintTextColor(getResources().getColor(R.color.car_info_null));
                allValid = false;
            }
            if (carVinStr == null || "".equals(carVinStr)) {
                carVin.setHintTextColor(getResources().getColor(R.color.car_info_null));
                allValid = false;
            }
            if (carPowerStr == null || "".equals(carPowerStr)) {
                carPower.setHintTextColor(getResources().getColor(R.color.car_info_null));
                allValid = false;
            }

            if (allValid && mCarModel != null) {

                // Writing the uppercased text back fires the watcher again, and the request reads
                // the fields afterwards, so it carries uppercase; "a12345" is sent as "A12345".
                carNumber.setText(carNumber.getText().toString().toUpperCase());
                carVin.setText(carVin.getText().toString().toUpperCase());
                carPower.setText(carPower.getText().toString().toUpperCase());

                final CarViolationBindModel request = new CarViolationBindModel();
                // Joins the prefix label and the number field, the reverse of the split in
                // onCreate.
                request.plate = carNumberCity.getText().toString() + carNumber.getText().toString();
                request.brand = mCarModel.brand;
                request.brandModel = mCarModel.brandModel;
                // The chosen city is used only with a non-empty name and a positive id; otherwise
                // a fixed name with id 131 is sent.
                if (mCitySelected != null && !TextUtils.isEmpty(mCitySelected.city) && mCitySelected.id > 0) {
                    request.cityName = mCitySelected.city;
                    request.cityId = mCitySelected.id;
                } else {
                    request.cityName = "北京";
                    request.cityId = 131;
                }
                request.carIcon = mCarModel.icon;
                request.frame = carVin.getText().toString();
                request.motor = carPower.getText().toString();

                // The loading dialog is kept in a field so the callbacks and onDestroy can dismiss
                // it; with a null methodType nothing is sent and no dialog appears.
                if (CarViolationBindRequest.RequestMethodType.ADD_CARINFO.equals(methodType)) {
                    mLoadingDialog = new LoadingDialog(this, "正在添加");
                    mLoadingDialog.show();
                    addCar(request);
                } else if (CarViolationBindRequest.RequestMethodType.UPDATE_CARINFO.equals(methodType)) {
                    mLoadingDialog = new LoadingDialog(this, "正在修改");
                    mLoadingDialog.show();
                    updateCar(request);
                }
            } else {
                // Only the container is dimmed; checkInfo sets its alpha back to 1 once every
                // field is valid.
                saveLl.setAlpha(0.4f);
            }
        } else if (id == R.id.car_edit_delete) {

            // Deleting needs confirmation; only the right button starts the request, and the left
            // one just closes the dialog.
            final CommonDialog deleteDialog = new CommonDialog(this, "确认要删除该车辆信息吗？");
            deleteDialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                    mLoadingDialog = new LoadingDialog(CarViolationEditActivity.this, "正在删除");
                    mLoadingDialog.show();
                    deleteCar();
                }
            });
            deleteDialog.setLeftButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        } else if (id == R.id.violation_tips_rl) {
            // Tapping the tips overlay hides it; the engine and frame tip icons show it with their
            // own image.
            mTipsRl.setVisibility(View.GONE);
        } else if (id == R.id.car_edit_search_power_tip) {
            mTipsRl.setVisibility(View.VISIBLE);
            mTipsIv.setImageDrawable(getResources().getDrawable(R.drawable.motor_tips));
        } else if (id == R.id.car_edit_search_vin_tip) {
            mTipsRl.setVisibility(View.VISIBLE);
            mTipsIv.setImageDrawable(getResources().getDrawable(R.drawable.frame_tips));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog if a request is still running when the activity is
        // destroyed.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Identifies the car only by the id and sid stored in preferences, not by what the form shows.
     */
    private void deleteCar() {
        CarViolationBindModel cvModel = new CarViolationBindModel();
        cvModel.id = SharePreferenceUtil.getInt(mContext, "id", 0);
        cvModel.sid = SharePreferenceUtil.getString(mContext, "sid", "");
        CarViolationDeleteRequest requestDelete = new CarViolationDeleteRequest(mContext, new CarViolationDeleteRequest.Callback() {
            @Override
            public void onSuccess(String sid, int id) {
                String carPlate = SharePreferenceUtil.getString(mContext, "plate", "");
                String localCarPlate = SharePreferenceUtil.getString(mContext, "local_car_plate", "");

                LogUtil2.debug("SharePreferenceUtil", "carpalte:" + carPlate + ";loalPlate:" + localCarPlate);
                // If the deleted car is the one recorded as the local car, the flag is cleared so
                // no local car is treated as present.
                if (carPlate.equals(localCarPlate)) {
                    SharePreferenceUtil.setBoolean(mContext, "local_car_exist", false);
                }

                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }

            @Override
            public void onError(String message) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }, cvModel);
        requestDelete.execute();
    }

    /**
     * The stored id and sid identify the record to change; on success the values the server
     * returns replace them before ViolationManager saves the model.
     */
    private void updateCar(final CarViolationBindModel bindModel) {

        bindModel.id = SharePreferenceUtil.getInt(mContext, "id", 0);
        bindModel.sid = SharePreferenceUtil.getString(mContext, "sid", "");
        CarViolationBindRequest requestUpdate = new CarViolationBindRequest(mContext, new CarViolationBindRequest.Callback() {
            @Override
            public void onSuccess(String sid, int id) {
                bindModel.sid = sid;
                bindModel.id = id;

                ViolationManager.getInstance().saveCarInfo(bindModel, mContext);

                Toast.makeText(mContext, "更新成功", Toast.LENGTH_SHORT).show();
                onBackPressed();
                mLoadingDialog.dismiss();

            }

            @Override
            public void onError(String message) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "更新失败", Toast.LENGTH_SHORT).show();
            }
        }, CarViolationBindRequest.RequestMethodType.UPDATE_CARINFO, bindModel);
        requestUpdate.execute();
    }

    /**
     * No id or sid is set before sending; the server supplies them in onSuccess and they are
     * stored with the model.
     */
    private void addCar(final CarViolationBindModel bindModel) {

        CarViolationBindRequest requestAdd = new CarViolationBindRequest(mContext, new CarViolationBindRequest.Callback() {
            @Override
            public void onSuccess(String sid, int id) {
                bindModel.sid = sid;
                bindModel.id = id;

                ViolationManager.getInstance().saveCarInfo(bindModel, mContext);

                Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();

                // Records this plate as the local car; deleteCar compares against this value to
                // clear the flag.
                SharePreferenceUtil.setBoolean(mContext, "local_car_exist", true);
                SharePreferenceUtil.setString(mContext, "local_car_plate", bindModel.plate);


                // When opened from a dialog, the violation list screen is started before this one
                // goes back.
                if ("dialog".equals(from)) {
                    Intent it = new Intent();
                    it.putExtras(it);
                    it.setClass(mContext, CarViolationActivity.class);
                    startActivity(it);
                    onBackPressed();
                    mLoadingDialog.dismiss();
                }
                onBackPressed();
            }

            @Override
            public void onError(String message) {
                mLoadingDialog.dismiss();
                // Failure shows a dialog with text from resources instead of a toast, and the user
                // must close it.
                CommonDialog addFailDialog = new CommonDialog(mContext, getResources().getString(R.string.car_rule_break_add_fail));
                addFailDialog.setRightButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFailDialog.dismiss();
                    }
                });
                addFailDialog.show();
            }
        }, CarViolationBindRequest.RequestMethodType.ADD_CARINFO, bindModel);
        requestAdd.execute();
    }

    /**
     * The plate-prefix dialog is built once and reused; an empty selection keeps the current
     * prefix, and a second show is skipped while it is open.
     */
    private void selectNumCity() {
        if (mCarNumDialog == null) {
            mCarNumDialog = new CarNumberSelectDialog(this, new CarNumberSelectDialog.OnSelectedCallBack() {
                @Override
                public void onSelect(String city) {
                    if (!TextUtils.isEmpty(city)) {
                        carNumberCity.setText(city);
                    }
                }
            });
        }

        if (!mCarNumDialog.isShowing()) {
            mCarNumDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the current selection, but checkInfo still runs.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == CITY_REQUEST_ID) {
                // A result without the extra sets mCitySelected to null and keeps the old label
                // text; save then sends the default city.
                mCitySelected = (CityModel) data.getSerializableExtra("intent_extra_city");
                if (mCitySelected != null) {
                    searchCity.setText(mCitySelected.city);
                }
            }
            if (requestCode == CAR_TYPE_REQUEST_ID) {
                // A result without the extra sets mCarModel to null, which disables saving until a
                // brand is picked again.
                mCarModel = (CarModel) data.getSerializableExtra("intent_extra_carmodel");
                if (mCarModel != null) {
                    mSearchCarType.setText(mCarModel.brandModel);
                }
            }
        }
        checkInfo();
    }

    /**
     * Only restyles the save button and its container. It stays clickable either way, and onClick repeats the same
     * checks. The 0x66 alpha is 102/255, about 40 % opacity, for the incomplete state.
     */
    public void checkInfo() {
        if (isNotEmptyEditTextView(carNumber)
                && isNotEmptyEditTextView(carVin)
                && isNotEmptyEditTextView(carPower)
                && mCarModel != null
                && mCarModel.isValidDate()) {
            save.setTextColor(Color.parseColor("#ffffffff"));
            save.setBackgroundColor(Color.parseColor("#ff008cff"));
            saveLl.setAlpha(1f);
        } else {
            save.setTextColor(Color.parseColor("#66ffffff"));
            save.setBackgroundColor(Color.parseColor("#66008cff"));
        }
    }

    /**
     * Returns false for a null view as well as for empty text.
     */
    public boolean isNotEmptyEditTextView(EditText editText) {
        if (editText != null && !TextUtils.isEmpty(editText.getText())) {
            return true;
        }
        return false;
    }
}
