/*
 * Shows a QR-code payment page and reports its outcome to a PayAdapter callback when the page
 * closes. startFragment creates an IOVPolymerPay, starts it with this fragment as its callback,
 * and then opens the QR-code page. The polymer callbacks swap the visible panels: QR image,
 * load-failure retry, success with a five-second auto close, or failure. mStatusCode records the
 * outcome, and onActionBarBackPressed stops the polymer payment and both timers before
 * notifyPayResult turns that code into onSuccess, onState(failed) or onCancel.
 */
package com.baidu.iov.aiapps.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.iov.aiapp.adapter.pay.api.PayAdapter;
import com.baidu.iov.aiapp.adapter.pay.model.PayParams;
import com.baidu.iov.aiapp.adapter.pay.model.PayStates;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.aiapps.common.util.GameServerClient;
import com.baidu.iov.aiapps.voice.impl.PayCancelVoice;
import com.baidu.iov.aiapps.voice.impl.SwanNavigationVoice;
import com.baidu.iov.frame.ui.interfaces.fragment.FragmentPageBinder;
import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppPageManager;
import com.baidu.iov.miniapp.swanui.fragment.SwanAppBaseFragment;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.util.ScreenUtils2;

import java.util.Timer;
import java.util.TimerTask;

public class PayFragment extends SwanAppBaseFragment implements View.OnClickListener, IOVPolymerPay.PayCallback, PayCancelVoice.PayBackCallback {

    private static final String TAG = "PayFragment";
    private static final boolean DEBUG = SwanAppConfig.DEBUG;
    private TextView mTitle;
    private TextView actionBarTitle;
    private TextView amountText;
    private TextView mTime;
    private ImageView qrCodeImage;
    private View paymentDetailView;
    private LinearLayout loadingLayout;
    private LinearLayout loadFailLayout;
    private View paymentFailedView;
    private View paymentSuccessView;
    private TextView backText;
    private TextView finishText;
    private CountDownTimer countDownTimer;
    private String mResult = null;
    /**
     * Starts at 2, which notifyPayResult treats as cancel. Only onPaySuccess (0) and onPayFail (6)
     * change it, so any other way of leaving reports a cancel.
     */
    private int mStatusCode = 2;
    private IOVPolymerPay polymerPay;
    private PayAdapter.Callback payCallback;
    /**
     * Both the handler and the timer stay null until the first onPaySuccess.
     */
    private Handler handler;
    private Timer timer;

    public static PayFragment newInstance(Bundle bundle) {
        PayFragment fragment = new PayFragment();
        // With a null bundle the fragment is returned without arguments.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onBack() {
        onActionBarBackPressed();
    }

    @Override
    protected SwanNavigationVoice getVoice() {
        // The voice gets this fragment as its PayBackCallback, so onBack closes the page the same
        // way as the back button.
        return new PayCancelVoice(this);
    }

    @Override
    public void bindArguments(Bundle bundle) {

    }

    @Override
    public void bindPageCore(FragmentPageBinder.PageCore pageCoreProxy) {

    }

    public void startFragment(String orderInfo, Context context, PayParams mParams, PayAdapter.Callback mCallback) {
        payCallback = mCallback;
        SwanAppFragmentManager fragmentManager = LifecycleManager.getInstance().getSwanAppFragmentManager();
        // Nothing starts when there is no fragment manager or a PayFragment is already on top. The
        // callback above is still replaced in that case.
        if (fragmentManager != null && !(fragmentManager.getPageStack().getTopPage() instanceof PayFragment)) {
            polymerPay = new IOVPolymerPay(orderInfo, context, mParams, mCallback);
            // The payment is started before the page opens; initView later reads title and amount
            // from polymerPay, so it must exist by then.
            polymerPay.pay(this);
            fragmentManager.openPage(ISwanAppPageManager.PageType.QR_CODE_PAY, null, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ai_apps_fragment_pay, container, false);
        initActionBar(view);
        initView(view);
        initListener();
        return view;
    }

    @Override
    protected void initActionBar(View view) {
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionBarBackPressed();
            }
        });
        actionBarTitle = (TextView) view.findViewById(R.id.title);
    }

    private void initView(View view) {
        mTitle = view.findViewById(R.id.aiapps_tv_title);
        amountText = view.findViewById(R.id.aiapps_tv_payment_amount);
        mTime = view.findViewById(R.id.aiapps_tv_time_detail);
        qrCodeImage = view.findViewById(R.id.img_qrcode);
        paymentDetailView = view.findViewById(R.id.rl_payment_detail);
        loadingLayout = view.findViewById(R.id.rl_loading);
        loadFailLayout = view.findViewById(R.id.rl_load_fail);
        paymentFailedView = view.findViewById(R.id.rl_payment_failed);
        backText = view.findViewById(R.id.aiapps_tv_back);
        paymentSuccessView = view.findViewById(R.id.rl_payment_success);
        finishText = view.findViewById(R.id.aiapps_tv_finish);
        mTitle.setText(polymerPay.getTitle());
        amountText.setText("¥ " + polymerPay.getAmount());
        // Counts down 15 minutes in one-second ticks. When it runs out the failed panel is shown,
        // but mStatusCode is left unchanged, so closing afterwards reports a cancel.
        countDownTimer = new CountDownTimer(15 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 125000 ms left gives 125 s, that is minute 2 and second 5, shown as
                // "02 分 05 秒".
                int minute = (int) ((millisUntilFinished / 1000) / 60);
                int second = (int) ((millisUntilFinished / 1000) % 60);
                String timeReminder = String.format("%02d 分 %02d 秒", minute, second);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(timeReminder);
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                // The spans cover indices 0–2 and 5–7, which are the two-digit minute and second
                // in that fixed-width format.
                spannableString.setSpan(blackSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                spannableString.setSpan(blue, 5, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mTime.setText(spannableString);
            }

            @Override
            public void onFinish() {
                showFailedState();
            }
        }.start();
    }

    private void initListener() {
        backText.setOnClickListener(this);
        finishText.setOnClickListener(this);
        loadFailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.aiapps_tv_back || id == R.id.aiapps_tv_finish) {
            onActionBarBackPressed();
        } else if (id == R.id.rl_load_fail) {
            // Retries after a QR load failure by starting the payment again and showing the
            // loading panel until onQrcode or onQrcodeFail replies.
            polymerPay.pay(this);
            qrCodeImage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadFailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIOVMenuIconVisible(int i) {

    }

    @Override
    public void setIOVMenuClickListener(View.OnClickListener onClickListener) {

    }

    @Override
    public void setIOVLeftBackClickListener(View.OnClickListener onClickListener) {

    }

    @Override
    public void setIOVActionbarTitle(String s) {

    }

    @Override
    public void setIOVNavigationBarFrontColor(int i) {

    }

    @Override
    public void setIOVActionBarColor(int i) {

    }

    @Override
    public void refreshBarTransparentType(int i, int i1, boolean b) {

    }

    @Override
    public void updateBarTransparentDegree(int i, boolean b) {

    }

    @Override
    public boolean isShowFloatButton() {
        return false;
    }

    @Override
    public void onQrcode(String s) {
        // The payment string is rendered as a 216 dp square bitmap, converted to pixels for the
        // current screen.
        Bitmap bitmap = GameServerClient.create2DCoderBitmap(s, ScreenUtils2.dp2px(216), ScreenUtils2.dp2px(216));
        qrCodeImage.setImageBitmap(bitmap);

        qrCodeImage.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onQrcodeFail(String errMsg) {
        DuerLog.debug(TAG, errMsg);
        // Only the QR area switches to the failure panel; the payment detail panel stays visible,
        // so the user can tap to retry.
        actionBarTitle.setText("支付结果");
        qrCodeImage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPaySuccess() {
        actionBarTitle.setText("支付结果");
        mStatusCode = 0;
        paymentDetailView.setVisibility(View.GONE);
        paymentSuccessView.setVisibility(View.VISIBLE);
        paymentFailedView.setVisibility(View.GONE);
        // The Handler is bound to the thread that first delivers success, and later ticks post
        // their UI work onto that thread.
        if (timer == null) {
            timer = new Timer();
            handler = new Handler();
        }
        // Runs immediately and then every 1000 ms. The button shows 关闭(5) down to 关闭(1) over the
        // first four seconds, and on the sixth run times is 0, so the page closes.
        timer.schedule(new TimerTask() {
            int times = 5;

            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (times <= 0) {
                            onActionBarBackPressed();
                            // Inside the Runnable this resolves to the enclosing TimerTask's
                            // cancel, which stops further ticks of this task only.
                            cancel();
                        } else {
                            finishText.setText(String.format("关闭(%d)", times));
                            times--;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onPayFail() {
        showFailedState();
        // Set after the failed panel is shown, so notifyPayResult reports onState(failed) when the
        // page is later closed.
        mStatusCode = 6;
    }

    @Override
    protected void onActionBarBackPressed() {
        // The base class handles the back action first; the cleanup below then runs and the result
        // is reported.
        super.onActionBarBackPressed();
        // Stops the pending polymer payment, the auto-close timer and the countdown before the
        // result is reported.
        polymerPay.cancel();
        // The timer is null unless a success has been received, and the countdown is null until
        // the view is built.
        if (timer != null) {
            timer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        notifyPayResult(null);
    }

    /**
     * Shared by the countdown's expiry and onPayFail, and it hides the success panel in case it
     * was showing.
     */
    private void showFailedState() {
        actionBarTitle.setText("支付结果");
        paymentDetailView.setVisibility(View.GONE);
        paymentSuccessView.setVisibility(View.GONE);
        paymentFailedView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initToolMenu() {
        //空方法
    }

    @Override
    protected void onActionBarSettingPressed() {
        //空方法
    }

    private void notifyPayResult(String msg) {
        if (payCallback != null) {
            // Reports once per call. If the page is closed more than once, the callback is called
            // each time with the current code.
            if (mStatusCode == 0) {
                payCallback.onSuccess();
            } else if (mStatusCode == 6) {
                payCallback.onState(PayStates.failed, "支付失败");
            } else {
                payCallback.onCancel();
            }
        }
    }
}
