/*
 * Shows traffic-violation results for the user's default bound car, with the car switching, adding
 * and editing actions around them. onActivityCreated starts a chain: loadData asks for car info,
 * onSuccessCarInfo checks the default car locally through verifyDefaultCar, and that check's
 * success calls requestData for the violation search, whose result reaches setDetailData. Each
 * failure along the way goes to setCarErrorInfo, which shows a message, or showNetErrorView, which
 * shows a retry layout. The loading dialog is shown at the start of each request and dismissed on
 * every exit path. After results are drawn, onInitFocusAreas rebuilds the focus areas from
 * whichever views are then visible.
 */
package com.baidu.che.codriver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.radio.request.UserCarInfoRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.che.codriver.violation.CLViolationManager;
import com.baidu.che.codriver.violation.GalderaViolationManager;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;
import com.baidu.che.codriver.violation.model.GalderaCarViolationSearchModel;
import com.baidu.che.codriver.violation.request.CLCarViolationBindRequest;
import com.baidu.che.codriver.violation.request.CarViolationBindLocalRequest;
import com.baidu.che.codriver.violation.request.GalderaCarViolationBindRequest;
import com.baidu.che.codriver.violation.request.GalderaCarViolationSearchRequest;
import com.baidu.che.codriver.violation.request.GalderaCarViolationSetdefaulRequest;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarViolationFragment extends ContentFragment implements View.OnClickListener
        , UserCarInfoRequest.CarInfoCallback, GalderaCarViolationSearchRequest.Callback {
    /**
     * Set in onCreateContentView and used later to inflate result rows and to build the car
     * chooser dialog.
     */
    Context mContext;
    private static final int REQUESTCODE = 1;
    private ImageView carAdd;
    private ImageView carCar;
    private ImageView history;

    private ImageView carLogo;
    private TextView carNumber;
    private ImageView caredit;

    private TextView carBreakTime;
    private TextView carBreakMoney;
    private TextView carBreakSorce;
    /**
     * Holds the most recent local default-car check started by verifyDefaultCar; a new one
     * replaces it on every successful car-info callback.
     */
    private CarViolationBindLocalRequest localRequest;
    /**
     * Rebuilt on each click of the car switch icon; the connect listener dismisses it if it is
     * still open when a connection comes up.
     */
    private ChooseDialog mChooseDialog;
    /**
     * Built once by processNoCars and reused on later calls, so its button callbacks are only ever
     * attached a single time.
     */
    private CommonDialog mCommonDialog;
    private ScrollView mContentScroll;

    private FocusArea mFocusTitlebar;
    private FocusArea mFocusContent;

    LinearLayout mLinearLayout;
    LinearLayout mDetailContent;
    TextView mViolationResultText;
    Button mUpdateInfo;
    private View mNetErrorLayout;
    TextView mRetryBtn;
    /**
     * Kept so that requestData and onDestroyView can cancel the callback of a search that is still
     * running before a newer one replaces it or the view goes away.
     */
    private GalderaCarViolationSearchRequest mSearchRequest;

    /**
     * Row views reassigned for every violation inside setDetailData's loop, so after it finishes
     * they point at the last row's views.
     */
    TextView time;
    TextView city;
    TextView money;
    TextView score;
    TextView content;
    TextView place;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so its own root layout params are not applied
        // against a container.
        mContentView = inflater.inflate(R.layout.activity_car_violation, null);
        mContext = getContext();

        ImageButton btnBack = (ImageButton) mContentView.findViewById(R.id.ib_left);
        if (btnBack != null) {
            btnBack.setBackground(StateDrawableFactory.createItemDrawable(mActivity));
            btnBack.setOnClickListener(this);
        }
        TextView title = (TextView) mContentView.findViewById(R.id.tv_title);
        title.setText(R.string.violation_title);

        initView();

        // The matching removal is in onDestroy, so the listener outlives onDestroyView and may
        // touch mUpdateInfo after the view is gone.
        LexusManager.getInstance().addConnectListener(mLexusConnectListener);
        return mContentView;
    }

    /**
     * Switches mUpdateInfo between two backgrounds and sets or clears its "focus_handle_self" tag
     * as the LexusManager connection comes and goes; on connect it also closes an open car
     * chooser.
     */
    private LexusManager.LexusConnectListener mLexusConnectListener =
            new LexusManager.LexusConnectListener() {
                @Override
                public void onLexusConnected() {
                    mUpdateInfo.setTag("focus_handle_self");
                    mUpdateInfo.setBackgroundResource(
                            R.drawable.lexus_com_bg_btn_rectangle_solid_selector);
                    if (mChooseDialog != null && !mChooseDialog.isDismiss()) {
                        mChooseDialog.dismiss();
                    }
                }

                @Override
                public void onLexusDisConnect() {
                    mUpdateInfo.setTag(null);
                    mUpdateInfo.setBackgroundResource(
                            R.drawable.bg_button_public_selector);

                }
            };


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and replaces whatever background initView or the connect listener
        // gave mUpdateInfo with the skin version of the public selector.
        mUpdateInfo.setBackground(getDrawableBySkin(R.drawable.bg_button_public_selector));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccessCarInfo(String sid, String caricon) {
        // The callback can arrive after the fragment has been detached; without this guard the
        // view updates and dialogs below would run on a fragment with no context.
        if (!isAdded() || getContext() == null) return;
        updateCarView();
        // A null or empty sid both count as having no default car and lead to the add-car prompt
        // instead of a violation search.
        if(sid != null && ! sid.equals("")){
            verifyDefaultCar();
        }else{
            //没有默认车辆 需要弹框提示
            processNoCars();
        }
    }

    /**
     * Hides the switch-car icon when CLViolationManager holds zero or one bound car, since a
     * chooser would offer nothing to switch to; for example, two cars make it visible.
     */
    public void updateCarView(){
        CLViolationManager manager = CLViolationManager.getInstance();
        if(manager.getBindCars().size() <= 1){
            carCar.setVisibility(View.GONE);
        }else{
            carCar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorCarInfo(String errorinfo) {
        showNetErrorView();
    }

    /**
     * Dismisses the loading dialog before the detach checks, so it closes even when the fragment
     * is gone. On later calls the existing dialog is only shown again if it is not already on
     * screen, which avoids stacking copies.
     */
    private void processNoCars() {
        LoadingDialogManager.getInstance().dismissLoadingDialog();
        if(getContext() == null ) return;
        if(! isAdded()) return;
        if(mCommonDialog == null ){
                mCommonDialog = new CommonDialog(getContext());
                    mCommonDialog.setTitleText(R.string.dialog_tip).
                    setContentMessage(R.string.violation_add_car_tips).
                    setFirstBtnText(R.string.positive).setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            Bundle data = new Bundle();
                            // The enum constant's name() string is passed as the "type" argument,
                            // so the opened fragment receives text, not the enum.
                            data.putString("type", CLCarViolationBindRequest.RequestMethodType.ADD_CARINFO.name());
                            showFragment(597, data);
                            dismissDialog(mCommonDialog);
                        }
                    }).setSecondBtnText(R.string.negative).setOnSecondBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            // The dialog is dismissed before back() so it does not stay attached
                            // after the fragment is left.
                            dismissDialog(mCommonDialog);
                            back();
                        }
                    });
            showDialog(mCommonDialog);
        }else{
            if(mCommonDialog.isShown() == false){
                showDialog(mCommonDialog);
            }
        }

    }


    private void initView(){
        carAdd = (ImageView)mContentView.findViewById(R.id.car_rulebreak_add);
        carCar = (ImageView)mContentView.findViewById(R.id.car_rulebreak_car);
        history = (ImageView)mContentView.findViewById(R.id.car_rulebreak_history);
        // The history icon stays INVISIBLE, so onInitFocusAreas never adds it to the title focus
        // area and it takes no clicks.
        history.setVisibility(View.INVISIBLE);
        carLogo = (ImageView)mContentView.findViewById(R.id.car_rulebreak_car_logo);
        caredit = (ImageView)mContentView.findViewById(R.id.car_rulebreak_car_edit);

        carNumber = (TextView)mContentView.findViewById(R.id.car_rulebreak_plate_number);
        carBreakTime = (TextView)mContentView.findViewById(R.id.car_rulebreak_seach_break_time_value);
        carBreakMoney = (TextView)mContentView.findViewById(R.id.car_rulebreak_seach_break_money_value);
        carBreakSorce = (TextView)mContentView.findViewById(R.id.car_rulebreak_seach_break_score_value);

        mLinearLayout = (LinearLayout)mContentView.findViewById(R.id.violation_content_ll);

        mDetailContent = (LinearLayout)mContentView.findViewById(R.id.violation_detail_content);
        mViolationResultText = (TextView)mContentView.findViewById(R.id.violation_result_text);
        mUpdateInfo = (Button)mContentView.findViewById(R.id.violation_result_edit);
        mContentScroll = (ScrollView)mContentView.findViewById(R.id.car_scroll);
        carAdd.setOnClickListener(this);
        carCar.setOnClickListener(this);
        caredit.setOnClickListener(this);
        history.setOnClickListener(this);
        mUpdateInfo.setOnClickListener(this);
        mNetErrorLayout = mContentView.findViewById(R.id.load_error);
        mRetryBtn = (TextView) mContentView.findViewById(R.id.error_button);
        mRetryBtn.setOnClickListener(this);
        // Sets up the same connected state that the connect listener applies, for the case where
        // the connection already exists before the listener is registered.
        if (LexusManager.getInstance().isConnectionAvailable()){
            mUpdateInfo.setTag("focus_handle_self");
            mUpdateInfo.setBackgroundResource(
                    R.drawable.lexus_com_bg_btn_rectangle_solid_selector);
        }
    }

    private void requestData() {
        // This shows the loading dialog again even though loadData already showed one; whether
        // that stacks depends on LoadingDialogManager.
        LoadingDialogManager.getInstance().showLoadingDialog(R.string.progress_loading);
        LogUtil2.debug("car_data", "InfoFragment request Violation info");
        //车辆违章信息
        if(mSearchRequest != null){
           // Detaches the older request's callback so a late reply cannot overwrite the result of
           // the request started next.
           mSearchRequest.cancelCallBack();
        }
        mSearchRequest = new GalderaCarViolationSearchRequest(this, false);
        mSearchRequest.execute();
    }

    /**
     * 本地验证是否需要更新默认车牌信息
     */
    private void verifyDefaultCar(){
        // The default car comes from GalderaViolationManager here, while updateCarView and
        // updataConnection read the bound list from CLViolationManager.
        localRequest = new CarViolationBindLocalRequest(new CarViolationBindLocalRequest.Callback() {
            @Override
            public void onError(String type) {
                //当出现验证默认信息出错 直接显示错误界面
                setCarErrorInfo(type);
            }

            @Override
            public void onSuccess(String type, int code) {
                // Only a successful local check leads on to the network search; the type and code
                // passed to it are ignored.
                requestData();
            }
        }, GalderaViolationManager.getInstance().getDefultCar());
        localRequest.execute();
    }

    /**
     * Clears the detail rows and shows the given text in the result area, with the network error
     * layout hidden. Work is posted through runOnUiThread so the callbacks may call it from any
     * thread. setTitleInfo(null) also resets the totals to "- -".
     */
    private void setCarErrorInfo(final String type){
        LoadingDialogManager.getInstance().dismissLoadingDialog();
        if(! isAdded()) return;
            getNaviActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleInfo(null);
                    mDetailContent.removeAllViews();
                    mLinearLayout.setVisibility(View.VISIBLE);
                    mViolationResultText.setText(type);
                    mNetErrorLayout.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Unlike setCarErrorInfo, this hides the whole result area and shows the error layout, whose
     * retry button calls loadData to run the full chain again.
     */
    private void showNetErrorView() {
        LoadingDialogManager.getInstance().dismissLoadingDialog();
        if(! isAdded()) return;
            getNaviActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleInfo(null);
                    //清空详情内容
                    mDetailContent.removeAllViews();
                    mLinearLayout.setVisibility(View.GONE);
                    mNetErrorLayout.setVisibility(View.VISIBLE);
                }
            });
    }

    @Override
    public void onSuccessViolation(GalderaCarViolationSearchModel model) {
        LogUtil2.debug("car_data", "InfoFragment Violation info success");
        setDetailData(model);
    }

    @Override
    public void onErrorViolation(int type, String message) {
        LogUtil2.debug("car_data", "InfoFragment Violation info error:");
        // Error types go as follows: 0 gives the retry layout, 2 gives the empty placeholders with
        // no message, and 1 and any other value show the server message in the result area.
        if(type == 1){
            setCarErrorInfo(message);
        } else if (type == 0){
            showNetErrorView();
        } else if (type == 2){
            setTitleInfo(null);
        }else{
            setCarErrorInfo(message);
        }
    }


    /**
     * 设置详情信息
     * @param model
     */
    private void setDetailData(GalderaCarViolationSearchModel model) {
        // The loading dialog is dismissed before the detach check, so it closes even when the
        // result arrives after the fragment has been detached.
        LoadingDialogManager.getInstance().dismissLoadingDialog();
        if(! isAdded() || getContext() == null) return;
        mDetailContent.removeAllViews();
        if (!model.hasCar) {
            setTitleInfo(null);
        }else{
            //保存车牌信息
            for (GalderaCarViolationBindModel bindModel : GalderaViolationManager.getInstance().getBindCars()){
                if(bindModel.plate.equals(model.plate)){
                    GalderaViolationManager.getInstance().saveCarInfo(bindModel);
                }
            }
            setTitleInfo(model);
            // A null list and an empty list are treated alike: the "no data" text shows and the
            // totals are drawn in white.
            if (model.endorsements == null || model.endorsements.size() == 0) {
                mLinearLayout.setVisibility(View.VISIBLE);
                mViolationResultText.setVisibility(View.VISIBLE);
                mViolationResultText.setText(R.string.violation_no_data);
                carBreakTime.setTextColor(getResources().getColor(R.color.white));
                carBreakMoney.setTextColor(getResources().getColor(R.color.white));
                carBreakSorce.setTextColor(getResources().getColor(R.color.white));
            } else {
                GalderaLogUtil.d("CarViolationFragment","开始读取数据");
                carBreakTime.setTextColor(getResources().getColor(R.color.car_info_null));
                carBreakMoney.setTextColor(getResources().getColor(R.color.car_info_null));
                carBreakSorce.setTextColor(getResources().getColor(R.color.car_info_null));
                List<GalderaCarViolationSearchModel.BreakInfo> list = model.endorsements;
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = null;
                // A new formatter is built on every call, so this method never shares one across
                // threads.
                SimpleDateFormat formatterTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                mLinearLayout.setVisibility(View.GONE);
                mViolationResultText.setVisibility(View.GONE);
                for (GalderaCarViolationSearchModel.BreakInfo info : list) {
                    view = inflater.inflate(R.layout.violation_detail_item, null);

                    time = (TextView) view.findViewById(R.id.detail_item_time);
                    city = (TextView) view.findViewById(R.id.detail_item_city);
                    money = (TextView) view.findViewById(R.id.detail_item_money);
                    score = (TextView) view.findViewById(R.id.detail_item_score);
                    content = (TextView) view.findViewById(R.id.detail_item_content);
                    place = (TextView) view.findViewById(R.id.detail_item_place);
                    // The timestamp is in seconds and is scaled to milliseconds for Date; for
                    // example, 1 becomes 1000 ms, which prints as 1970-01-01 plus one second,
                    // converted to the device's time zone.
                    String t = formatterTime.format(new Date(info.timestamp * 1000l));

                    time.setText(t);
                    city.setText(info.city);
                    // Concatenating with an empty string turns the numbers into text, so
                    // setText(int) is not picked, which would look them up as a resource id.
                    money.setText("" + info.penalties);
                    score.setText("" + info.score);
                    content.setText(info.content);
                    place.setText(info.place);
                    mDetailContent.addView(view);
                }

            }

        }
        // Runs after the rows are added so the content focus area picks up the new detail rows; it
        // also runs when there is no car.
        onInitFocusAreas();
    }

    /**
     * A null model sets the totals to "- -" and shows the no-data text; a non-null model fills the
     * three totals. Either way the logo and plate are read from shared preferences under
     * "car_icon" and "plate", and the loading dialog is dismissed.
     */
    private void setTitleInfo(final GalderaCarViolationSearchModel model) {
        if(! isAdded() || getContext() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNetErrorLayout.setVisibility(View.GONE);
                    // mUpdateInfo is hidden on every call, so onInitFocusAreas normally takes the
                    // branch that adds the detail rows as focus targets.
                    mUpdateInfo.setVisibility(View.GONE);
                    if (model == null) {
                        carBreakTime.setText("- -");
                        carBreakMoney.setText("- -");
                        carBreakSorce.setText("- -");

                        mDetailContent.removeAllViews();
                        mLinearLayout.setVisibility(View.VISIBLE);
                        mViolationResultText.setVisibility(View.VISIBLE);
                        mViolationResultText.setText(R.string.violation_no_data);
                    } else {
                        carBreakTime.setText("" + model.totalCount);
                        carBreakMoney.setText("" + model.totalPenalties);
                        carBreakSorce.setText("" + model.totalScore);
                    }
                    String carIcon = GalderaSharePreferenceUtil.getString(getContext(),"car_icon","");
                    // Uses the application context so the image load does not hold on to the
                    // activity; violation_car is the fallback drawable.
                    GlideImgManager.loadUrlWithSize(getContext().getApplicationContext(), carIcon, 0,R.drawable.violation_car, carLogo);
                    carNumber.setText(GalderaSharePreferenceUtil.getString(getContext(),"plate","- -"));
                    LoadingDialogManager.getInstance().dismissLoadingDialog();
                }
            });

    }

    private void loadData() {
        LoadingDialogManager.getInstance().showLoadingDialog(R.string.progress_loading);
        // A new request is made on every call; its reply comes back through onSuccessCarInfo or
        // onErrorCarInfo on this fragment.
        UserCarInfoRequest infoRequest = new UserCarInfoRequest();
        infoRequest.requestCarInfo(this);
    }


    @Override
    public void onClick(View v) {
        // Back is handled before the connection check, so it still works while GaldeRaSdk reports
        // a connection.
        if (v.getId() == R.id.ib_left) {
            onBackPressed();
            return;
        }
        // Every click except back stops here while GaldeRaSdk reports a connection, so none of the
        // cases below run in that state.
        if (GaldeRaSdk.getInstance().isConnected()) {
            ToastUtil2.showToast(R.string.qqmusic_jump_msg);
            return;
        }
        switch (v.getId()) {
            case R.id.car_rulebreak_add:

                // "clear" is set only on this add path; the no-cars dialog opens the same fragment
                // without it.
                Bundle data = new Bundle();
                data.putString("type", GalderaCarViolationBindRequest.RequestMethodType.ADD_CARINFO.name());
                data.putBoolean("clear",true);
                showFragment(597, data);
                StatisticManager.onEvent("DISCOVER_WZ_0002");
                break;
            case R.id.car_rulebreak_car:
                final ArrayList<GalderaCarViolationBindModel> cars = GalderaViolationManager.getInstance().getBindCars();
                // Plates are gathered in bound-list order. The preselected index starts at 0 and
                // moves to any car whose sid equals the stored "sid", and the last match wins. For
                // example, sids [a, b, c] with "b" stored select index 1; with no match the first
                // car is preselected.
                String[] pais = new String[cars.size()];
                String defaultSid = GalderaSharePreferenceUtil.getString(getContext(), "sid", "");
                int selected = 0;
                for (int i = 0; i < cars.size(); i++) {
                    pais[i] = cars.get(i).plate;
                    if (cars.get(i).sid.equals(defaultSid)) {
                        selected = i;
                    }
                }
                mChooseDialog = new com.baidu.che.codriver.ui.ChooseDialog(mContext, pais, selected, new ChooseDialog.Callback() {
                    @Override
                    public void onChoose(final int position) {
                        GalderaLogUtil.d("ChooseDialog", "选择了：" + position);
                        LoadingDialogManager.getInstance().showLoadingDialog(R.string.progress_loading);
                        // Sets the chosen car as default, then on success reruns loadData so the
                        // car info, the local check and the search all follow the new default.
                        new GalderaCarViolationSetdefaulRequest(new GalderaCarViolationSetdefaulRequest.Callback() {
                            @Override
                            public void onError(String type) {
                                LoadingDialogManager.getInstance().dismissLoadingDialog();
                                final CommonDialog dialog = new CommonDialog(getContext());
                                dialog.setTitleText(R.string.dialog_tip).
                                        setContentMessage(R.string.violation_select_error).
                                        setFirstBtnText(R.string.alert_close).setOnFirstBtnClickListener(new ClickCallback() {
                                    @Override
                                    public void onClick() {
                                        dismissDialog(dialog);
                                    }
                                });
                                showDialog(dialog);
                            }

                            @Override
                            public void onSuccess(String type, int code) {
                                // loadData shows its own loading dialog; the one shown in onChoose
                                // is not dismissed on this path before that.
                                loadData();
                            }
                        }, cars.get(position)).execute();

                    }
                });
                // The chooser is built even when the fragment is detached, but it is only shown
                // while attached.
                if(isAdded()) {
                    showDialog(mChooseDialog);
                }
                StatisticManager.onEvent("DISCOVER_WZ_0004");
                break;
            case R.id.car_rulebreak_history:
                showFragment(601, null);
                break;
            case R.id.car_rulebreak_car_edit:
            case R.id.violation_result_edit:
                if (GaldeRaSdk.getInstance().isConnected()){
                    ToastUtil2.showToast(R.string.violation_drive);
                    break;
                }
                // The edit icon and the result-area button both open fragment 597 in
                // UPDATE_CARINFO mode, while the add paths use ADD_CARINFO.
                Bundle data2 = new Bundle();
                data2.putString("type", GalderaCarViolationBindRequest.RequestMethodType.UPDATE_CARINFO.name());
                showFragment(597, data2);
                break;
            case R.id.error_button:
                loadData();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled here, after back() has left the fragment.
        back();
        return true;
    }

    @Override
    protected void onUpdateStyle(boolean isNight) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    public void onInitFocusAreas() {
        /** focus for title */
        if (mFocusTitlebar == null) {
            // The title area's root view is looked up with the R class from the
            // com.baidu.che.codriver package, while the other lookups use the imported R.
            mFocusTitlebar = new FocusArea(mContentView.findViewById(com.baidu.che.codriver.R.id.car_rulebreak_title), 2);
        }
        // Both areas are cleared and refilled on every call, so views that changed visibility
        // since the last call are added or dropped.
        mFocusTitlebar.clearView();
        mFocusTitlebar.addSubView(mContentView.findViewById(R.id.ib_left));
        if (carAdd.getVisibility() == View.VISIBLE ) mFocusTitlebar.addSubView(carAdd);
        if (carCar.getVisibility() == View.VISIBLE)mFocusTitlebar.addSubView(carCar);
        if (history.getVisibility() == View.VISIBLE)mFocusTitlebar.addSubView(history);
        if (mRetryBtn.getVisibility() == View.VISIBLE){
            mRetryBtn.setTag("focus_handle_self");
            mFocusTitlebar.addSubView(mRetryBtn);
        }
        mFocusTitlebar.setDefaultFocusView(mContentView.findViewById(R.id.ib_left));

        /**focus for content*/
        if (mFocusContent == null) {
            mFocusContent = new FocusArea(mContentView.findViewById(R.id.viol_content), 4);
        }
        mFocusContent.clearView();
        // When LexusManager reports a usable connection, the edit icon is the first content target
        // and the default focus. Otherwise the whole top block is made focusable and used for
        // both.
        if (LexusManager.getInstance().isConnectionAvailable()){
            View ll = mContentView.findViewById(R.id.car_rulebreak_car_edit);
            mFocusContent.addSubView(ll);
        }else{
            View ll = mContentView.findViewById(R.id.viol_top);
            ll.setFocusable(true);
            mFocusContent.addSubView(ll);
        }
        // The detail rows only become focus targets when mUpdateInfo is not visible and the detail
        // container is.
        if (mUpdateInfo.getVisibility() == View.VISIBLE){
            mUpdateInfo.setFocusable(true);
        }else if (mDetailContent != null && mDetailContent.getVisibility() == View.VISIBLE){
            //有违章数据
            for (int i =0 ;i< mDetailContent.getChildCount();i++){
                View v = mDetailContent.getChildAt(i);
                if(v != null){
                    v.setFocusable(true);
                    mFocusContent.addSubView(v);
                }
            }
        }
        // mUpdateInfo is added whether or not it is visible, after any detail rows.
        mFocusContent.addSubView(mUpdateInfo);
        if (LexusManager.getInstance().isConnectionAvailable()){
            mFocusContent.setDefaultFocusView(mContentView.findViewById(R.id.car_rulebreak_car_edit));
        }else {
            mFocusContent.setDefaultFocusView(mContentView.findViewById(R.id.viol_top));
        }
        FocusManager.getInstance().setFocusAreas(mFocusTitlebar, mFocusContent);
        // Focus starts in the content area, not the title bar, on every rebuild.
        FocusManager.getInstance().requestFocus(mFocusContent);
        super.onInitFocusAreas();
    }
    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here stops a loading dialog from staying on screen when the view goes away
        // mid-request; cancelling the search keeps its callback from reaching views that are being
        // destroyed.
        LoadingDialogManager.getInstance().dismissLoadingDialog();
        if(mSearchRequest != null){
            mSearchRequest.cancelCallBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener here pairs with the registration in onCreateContentView.
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }


    @Override
    public void driving() {
        GalderaLogUtil.d("vendor", "CarViolationFragment driving");
        // The fragment only closes itself on driving when LexusManager is enabled; otherwise it
        // only logs.
        if(LexusManager.getInstance().isEnabled()) {
            ProgressDialogDelegate.getInstance().dismissProgressDialog();
            back();
            LexusManager.getInstance().showDrivingToast();
        }
    }

    @Override
    public void stopDriving() {
        GalderaLogUtil.d("vendor", "CarViolationFragment stopDriving");
    }

    @Override
    public void updataConnection(boolean isconnected){
        super.updataConnection(isconnected);
        //绑定车辆为空时 退出违章界面
        CLViolationManager manager = CLViolationManager.getInstance();
        // When the bound list is empty after a connection change, the add-car prompt is dismissed
        // before leaving, so it does not stay behind after back().
        if (manager.getBindCars().size() == 0 ){
            if(mCommonDialog != null){
                mCommonDialog.dismiss();
            }
            back();
        }
    }
}
