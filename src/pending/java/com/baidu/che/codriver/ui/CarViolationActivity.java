/*
 * Shows traffic violation results for the user's bound cars and lets the user add, edit or switch
 * the current car. Each time the screen resumes, it checks ViolationManager for bound cars. If
 * there are any, a CarViolationSearchRequest runs, and its result fills the header totals and one
 * inflated row per violation. If there are none, a dialog offers to open the binding screen.
 * Picking another car sends a set-default request, rewrites the carDefault flags in bindCars and
 * searches again. The shared LoadingDialog is shown before each request and dismissed in
 * setTitleInfo, in the set-default error path, or in onDestroy.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.iov.image.ImageLoader2;
import com.baidu.che.codriver.middleware.account.AccountManager;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.violation.ChooseDialog;
import com.baidu.che.codriver.violation.ViolationManager;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;
import com.baidu.che.codriver.violation.model.CarViolationSearchModel;
import com.baidu.che.codriver.violation.request.CarViolationBindRequest;
import com.baidu.che.codriver.violation.request.CarViolationSearchRequest;
import com.baidu.che.codriver.violation.request.CarViolationSetdefaulRequest;
import com.baidu.che.codriver.widget.CommonDialog;
import com.baidu.che.codriver.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarViolationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken once from ViolationManager in init. onResume re-reads the manager for its emptiness
     * check, but the search, row display and car-switch code use this field. A successful
     * set-default changes carDefault on these elements in place.
     */
    ArrayList<CarViolationBindModel> bindCars;
    private ImageView carAdd;
    private ImageView carCar;
    private ImageView history;
    private ImageView carLogo;
    private ImageView caredit;
    private TextView carNumber;
    private TextView carSearchPlace;
    private TextView carBreakTime;
    private TextView carBreakMoney;
    private TextView carBreakSorce;
    private static final int REQUESTCODE = 1;

    LinearLayout mLinearLayout;
    LinearLayout mDetailContent;
    TextView mViolationResultText;
    /**
     * These row views are reassigned for every inflated violation row, so after setDetailData they
     * point at the last row added.
     */
    TextView time;
    TextView city;
    TextView money;
    TextView score;
    TextView content;
    TextView place;
    Context mContext;
    LoadingDialog mLoadingDialog;
    Button mUpdateInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_violation);
        mContext = this;
        bindCars = ViolationManager.getInstance().getBindCars();

        initTitleBar("违章查询");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when returning from the edit or history screens, so the search
        // repeats after every visit there.
        if (ViolationManager.getInstance().getBindCars().size() > 0) {
            requestData();
        } else {
            // The dialog is dismissed only on confirm, which opens the edit screen in add mode.
            // Cancel leaves this screen through onBackPressed.
            final CommonDialog dialog = new CommonDialog(this, "你还没有绑定车辆，是否前往绑定？");
            dialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CarViolationEditActivity.class);
                    // The "type" extra is the enum constant's name as a String, ADD_CARINFO here
                    // and UPDATE_CARINFO for the edit buttons.
                    intent.putExtra("type", CarViolationBindRequest.RequestMethodType.ADD_CARINFO.name());
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.setLeftButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarViolationActivity.this.onBackPressed();
                }
            });
            dialog.show();
        }

    }

    /**
     * 初始化View
     */
    private void initView() {
        carAdd = (ImageView) findViewById(R.id.car_rulebreak_add);
        carCar = (ImageView) findViewById(R.id.car_rulebreak_car);
        history = (ImageView) findViewById(R.id.car_rulebreak_history);
        carLogo = (ImageView) findViewById(R.id.car_rulebreak_car_logo);
        caredit = (ImageView) findViewById(R.id.car_rulebreak_car_edit);
        carNumber = (TextView) findViewById(R.id.car_rulebreak_plate_number);
        carSearchPlace = (TextView) findViewById(R.id.car_rulebreak_seach_place_value);
        carBreakTime = (TextView) findViewById(R.id.car_rulebreak_seach_break_time_value);
        carBreakMoney = (TextView) findViewById(R.id.car_rulebreak_seach_break_money_value);
        carBreakSorce = (TextView) findViewById(R.id.car_rulebreak_seach_break_score_value);
        mLinearLayout = (LinearLayout) findViewById(R.id.violation_content_ll);
        mDetailContent = (LinearLayout) findViewById(R.id.violation_detail_content);
        mViolationResultText = (TextView) findViewById(R.id.violation_result_text);
        mUpdateInfo = (Button) findViewById(R.id.violation_result_edit);

        carAdd.setOnClickListener(this);
        carCar.setOnClickListener(this);
        caredit.setOnClickListener(this);
        history.setOnClickListener(this);
        mUpdateInfo.setOnClickListener(this);

        // One LoadingDialog serves every request on this screen, so each show must be matched by a
        // dismiss on every result path.
        mLoadingDialog = new LoadingDialog(this, "正在加载，请稍等");

    }

    /**
     * 请求车辆违章数据
     */
    private void requestData() {
        // Every outcome of the search below reaches setTitleInfo (error, no car, or car found),
        // and that is where this dialog is dismissed.
        mLoadingDialog.show();
        // Once the local flag is set, the add button is hidden; nothing in this class makes it
        // visible again.
        if (SharePreferenceUtil.getBoolean(this, "local_car_exist", false)) {
            carAdd.setVisibility(View.GONE);
        }
        // The switch-car button needs a login and at least two bound cars. For example, one bound
        // car hides it, and nothing here shows it again.
        if (!AccountManager.getInstance().isLogin() || bindCars == null || bindCars.size() <= 1) {
            carCar.setVisibility(View.GONE);
        }
        new CarViolationSearchRequest(mContext, new CarViolationSearchRequest.Callback() {
            @Override
            public void onSuccess(String carSid) {
            }

            @Override
            public void onSuccess(CarViolationSearchModel searchModel) {
                setDetailData(searchModel);
            }

            @Override
            public void onError(String errorDesc) {
                // A failed search gets the same display as "no car": dashed totals plus the
                // no-violation message.
                setTitleInfo(null);
            }
        }, false).execute();
    }

    /**
     * 详细数据展示
     */
    private void setDetailData(CarViolationSearchModel searchModel) {
        // Old rows are cleared first, because this runs after every resume and every car switch
        // and rows would otherwise pile up.
        mDetailContent.removeAllViews();
        if (!searchModel.hasCar) {
            setTitleInfo(null);
        } else {
            // The bound car whose plate matches the searched plate is passed to saveCarInfo before
            // setTitleInfo, which reads the header's plate, city and icon from preferences.
            for (CarViolationBindModel car : bindCars) {
                if (car.plate.equals(searchModel.plate)) {
                    ViolationManager.getInstance().saveCarInfo(car, this);
                }
            }
            setTitleInfo(searchModel);
            if (searchModel.endorsements != null && searchModel.endorsements.size() != 0) {
                LogUtil2.debug("CarViolationActivity", "开始读取数据");
                // The totals are tinted car_info_null when violations exist and white when there
                // are none.
                carBreakTime.setTextColor(getResources().getColor(R.color.car_info_null));
                carBreakMoney.setTextColor(getResources().getColor(R.color.car_info_null));
                carBreakSorce.setTextColor(getResources().getColor(R.color.car_info_null));
                List<CarViolationSearchModel.BreakInfo> infoList = searchModel.endorsements;
                LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // The content block is hidden while detail rows are shown; this class never sets
                // it visible again.
                mLinearLayout.setVisibility(View.GONE);
                for (CarViolationSearchModel.BreakInfo item : infoList) {
                    // Each row is inflated without a parent and then appended to mDetailContent,
                    // in the order the endorsements list gives.
                    View detailList = mLayoutInflater.inflate(R.layout.violation_detail_item, null);
                    time = (TextView) detailList.findViewById(R.id.detail_item_time);
                    city = (TextView) detailList.findViewById(R.id.detail_item_city);
                    money = (TextView) detailList.findViewById(R.id.detail_item_money);
                    score = (TextView) detailList.findViewById(R.id.detail_item_score);
                    content = (TextView) detailList.findViewById(R.id.detail_item_content);
                    place = (TextView) detailList.findViewById(R.id.detail_item_place);
                    // The timestamp is in seconds and is scaled to milliseconds. The 1000L literal
                    // makes the product a long, so large values do not overflow int. For example,
                    // 1500000000 becomes 1500000000000 ms, formatted in the device's default time
                    // zone.
                    String time_s = sdf.format(new Date(item.timestamp * 1000L));
                    time.setText(time_s);
                    city.setText(item.city);
                    // Concatenating with "" turns the numeric penalty and score into display text.
                    money.setText(item.penalties + "");
                    score.setText(item.score + "");
                    content.setText(item.content);
                    place.setText(item.place);
                    mDetailContent.addView(detailList);
                }
            } else {
                mViolationResultText.setVisibility(View.VISIBLE);
                // The city comes from the "city_name" preference and falls back to "- -".
                mViolationResultText.setText("你在" + SharePreferenceUtil.getString(mContext, "city_name", "- -") + "没有违章");
                carBreakTime.setTextColor(getResources().getColor(R.color.white));
                carBreakMoney.setTextColor(getResources().getColor(R.color.white));
                carBreakSorce.setTextColor(getResources().getColor(R.color.white));
            }
        }

    }


    /**
     * 展示用户车辆信息
     */
    private void setTitleInfo(CarViolationSearchModel searchModel) {
        // A null model means there is no usable result, so the totals show "- -" placeholders.
        if (searchModel == null) {
            carBreakTime.setText("- -");
            carBreakMoney.setText("- -");
            carBreakSorce.setText("- -");
            mViolationResultText.setVisibility(View.VISIBLE);
            mViolationResultText.setText("你在" + SharePreferenceUtil.getString(mContext, "city_name", "- -") + "没有违章");
        } else {
            // Totals come from the model's aggregate fields, not from summing the endorsement
            // rows.
            carBreakTime.setText(searchModel.totalCount + "");
            carBreakMoney.setText(searchModel.totalPenalties + "");
            carBreakSorce.setText(searchModel.totalScore + "");
        }
        ImageLoader2.loadCircle(this, carLogo, SharePreferenceUtil.getString(this, "car_icon", ""),
                R.drawable.violation_car);
        // The plate and city are read from preferences rather than from searchModel, with "- -" as
        // the fallback.
        carNumber.setText(SharePreferenceUtil.getString(this, "plate", "- -"));
        carSearchPlace.setText(SharePreferenceUtil.getString(this, "city_name", "- -"));
        // This ends the loading state that requestData started.
        mLoadingDialog.dismiss();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.car_rulebreak_add) {
            Intent intent = new Intent(this, CarViolationEditActivity.class);
            intent.putExtra("type", CarViolationBindRequest.RequestMethodType.ADD_CARINFO.name());
            startActivity(intent);
        } else if (viewId == R.id.car_rulebreak_car) {
            // Plates are listed in bindCars order, so the dialog's index maps straight back into
            // bindCars. The preselected index is the last car with carDefault 1, or 0 if none has
            // it. For example, flags [0,1,0] give index 1.
            String[] list = new String[bindCars.size()];
            int defaultCarIndex = 0;
            for (int i = 0; i < bindCars.size(); i++) {
                list[i] = bindCars.get(i).plate;
                if (1 == bindCars.get(i).carDefault) {
                    defaultCarIndex = i;
                }
            }
            ChooseDialog carChooseDialog = new ChooseDialog(mContext, list, defaultCarIndex,
                    new ChooseDialog.Callback() {
                        @Override
                        public void onChoose(final int which) {
                            LogUtil2.debug("ChooseDialog", "选择了：" + which);
                            // The loading state starts before the set-default call. On success,
                            // requestData shows it again and setTitleInfo ends it; on error it is
                            // dismissed below.
                            mLoadingDialog.show();
                            new CarViolationSetdefaulRequest(mContext, new CarViolationSetdefaulRequest.Callback() {
                                @Override
                                public void onSuccess(String message, int errorNo) {
                                    //success refresh for selected car
                                    for (int i = 0; i < bindCars.size(); i++) {
                                        if (which != i) {
                                            bindCars.get(i).carDefault = 0;
                                        } else {
                                            bindCars.get(i).carDefault = 1;
                                            ViolationManager.getInstance().saveCarInfo(bindCars.get(i), mContext);
                                        }
                                    }
                                    requestData();
                                }

                                @Override
                                public void onError(String errorDesc) {
                                    //failed, need to reselect
                                    mLoadingDialog.dismiss();
                                    final CommonDialog dialog =
                                            new CommonDialog(mContext, "选择失败，请重试");
                                    dialog.setRightButton("知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }, bindCars.get(which).sid, bindCars.get(which).plate).execute();
                        }
                    });
            carChooseDialog.show();
        } else if (viewId == R.id.car_rulebreak_history) {
            Intent historyIntent = new Intent(this, CarViolationHistoryActivity.class);
            startActivity(historyIntent);
        } else if (viewId == R.id.violation_result_edit || viewId == R.id.car_rulebreak_car_edit) {
            Intent editIntent = new Intent(this, CarViolationEditActivity.class);
            editIntent.putExtra("type", CarViolationBindRequest.RequestMethodType.UPDATE_CARINFO.name());
            editIntent.putExtra("from", CarViolationActivity.class.getName());
            startActivity(editIntent);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here because a request may still be running when the activity is
        // destroyed, and a showing dialog would leak its window.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
