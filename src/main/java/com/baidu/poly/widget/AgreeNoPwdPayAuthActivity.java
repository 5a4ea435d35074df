/*
 * Runs a no-password payment agreement signing through a channel auth object, then either shows a
 * success panel or returns the user to the task that invoked it. onCreate reads the sign URL,
 * channel auth, invoker task id and success text from the intent. It prepares the hidden result
 * panel and starts the auth at once. The auth callback brings the invoker task forward and
 * processes the result code. Back presses are ignored, so the activity ends through the result
 * handling or the acknowledgement button.
 */
package com.baidu.poly.widget;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.poly.R;
import com.baidu.poly.http.Callback;
import com.baidu.poly.statistics.StatisticsData;
import com.baidu.poly.statistics.StatisticsUtil;
import com.baidu.poly.util.SdkRunTime;
import com.baidu.poly.wallet.paychannel.IChannelAuth;
import com.baidu.poly.widget.toast.ToastUtil;

import org.json.JSONObject;

/**
 * 收银台默认免密协议签约页
 */
public class AgreeNoPwdPayAuthActivity extends Activity implements View.OnClickListener {
    /**
     * These are the intent extra keys the caller fills. The auth extra must be a Serializable
     * IChannelAuth and the sign URL must be non-empty, or doAuth finishes the activity at once.
     */
    public static final String KEY_SIGN_URL = "key_sign_url";
    public static final String KEY_PAY_CHANNEL = "key_pay_channel";
    public static final String KEY_AUTH_CHANNEL = "key_auth_channel";
    public static final String KEY_INVOKER_TASK_ID = "key_invoker_task_id";
    public static final String KEY_SIGN_SUCCESS_TXT = "key_sign_success_txt";
    private String mPayChannel;
    private String mSignUrl;
    private int mInvokerTaskId;
    private String mSignSuccessTxt;
    private IChannelAuth mChannelAuth;
    private View mResultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkRunTime.setAppContext(getApplicationContext());
        setContentView(R.layout.activity_guide_agree_no_pwd_pay);
        Intent intent = getIntent();
        mPayChannel = intent.getStringExtra(KEY_PAY_CHANNEL);
        mSignUrl = intent.getStringExtra(KEY_SIGN_URL);
        mChannelAuth = (IChannelAuth) intent.getSerializableExtra(KEY_AUTH_CHANNEL);
        mInvokerTaskId = intent.getIntExtra(KEY_INVOKER_TASK_ID, -100);
        mSignSuccessTxt = intent.getStringExtra(KEY_SIGN_SUCCESS_TXT);

        // Views are set up before auth starts, so the result panel already exists, hidden, when
        // the callback makes it visible.
        initViews();
        doAuth();
    }

    private void doAuth() {
        if (mChannelAuth == null || TextUtils.isEmpty(mSignUrl)) {
            finish();
            return;
        }

        if (!canReceive()) {
            finish();
            return;
        }

        mChannelAuth.aLiAuth(this, mSignUrl, new Callback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                // The result may arrive after the activity has started finishing; in that case it
                // is dropped.
                if (!canReceive()) return;
                // The invoker task is brought forward on every received result, success included.
                // Failure results do it again inside authEnd.
                moveInvokerTaskToFront();
                processNoPwdAgreeResult(result);
            }
        });
    }

    private void initViews() {
        mResultLayout = findViewById(R.id.poly_sdk_layout_agree_result);
        TextView tipsTxt = findViewById(R.id.poly_notice_dialog_tips);
        if (!TextUtils.isEmpty(mSignSuccessTxt)) {
            tipsTxt.setText(mSignSuccessTxt);
        }
        mResultLayout.setVisibility(View.GONE);
        findViewById(R.id.poly_notice_known_single_btn).setOnClickListener(this);
    }

    private void moveInvokerTaskToFront() {
        try {
            // Any exception from the system service is printed and ignored, so result handling
            // continues.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(mInvokerTaskId, ActivityManager.MOVE_TASK_WITH_HOME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processNoPwdAgreeResult(JSONObject result) {
        // Code "10000" is success: it logs event 202 and shows the result panel, leaving the
        // activity open until the button is tapped. "60001" logs event 203 and ends with a retry
        // toast. Anything else, including a null result, ends with a network-error toast.
        if (result != null && TextUtils.equals(result.optString("code"), "10000")) {
            StatisticsUtil.event(new StatisticsData("202"));
            // The panel is made visible on the UI thread because this code does not fix which
            // thread the callback runs on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mResultLayout != null) {
                        mResultLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (result != null && TextUtils.equals(result.optString("code"), "60001")) {
            StatisticsUtil.event(new StatisticsData("203"));
            authEnd();
            ToastUtil.showSimple(this, "开通失败，请重试");
        } else {
            authEnd();
            ToastUtil.showSimple(this, "网络异常，请重试");
        }
    }

    public void authEnd() {
        moveInvokerTaskToFront();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.poly_notice_known_single_btn) {
            finish();
        }
    }

    private boolean canReceive() {
        return !isFinishing();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed, so the user cannot leave while signing is pending or while the result
        // panel is shown.
        return;
    }
}
