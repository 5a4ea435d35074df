/*
 * Fetches and shows a connection solution for a car brand and model, lets the user rate it, and
 * offers a call to a listed phone number. onStart reads brand, model, phone and flags from the
 * arguments. requestSolution then either replays the last saved answer from preferences or sends a
 * ConnectRequest behind a loading dialog. The request answers through onSuccess or onFailure,
 * which save the result and switch to the UI thread to run showSolution or showError. The
 * "connect_useful" preference ties rating to history: it is cleared before each new request and
 * set after a rating, and showHistory shows the rating group only while it is false.
 */
package com.baidu.carlife.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.feedback.ConnectRequest;
import com.baidu.carlife.feedback.FeedbackRequest;
import com.baidu.carlife.logic.permission.PermissionRequester;
import com.baidu.carlife.usb.DeviceInfo;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.view.LoadingDialog;
import com.baidu.carlife.view.drawable.StateDrawables;
import com.baidu.che.codriver.util.PreferenceUtil;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;
import com.yanzhenjie.permission.AndPermission;

public class ConnectSolutionFragment extends ContentFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, FeedbackRequest.FeedbackCallback, ConnectRequest.ConnectCallback {
    private ConnectRequest solutionRequest;

    private View errorView;
    private TextView contentText;
    private TextView callPhoneView;
    /**
     * Phone text from the last answer, with commas between numbers; the call button is shown only
     * when it is non-empty.
     */
    private String historyPhone = null;
    private boolean isHistory;
    private String brand;
    private String brandMode;
    private String phone;

    private RadioGroup usefulGroup;
    private FeedbackRequest feedbackRequest;
    private boolean fromOther = false;//是否从其他地方来的

    private String link = null;//跳转内链接

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.connect_guid_result, null);
        mContentView.findViewById(R.id.ib_left).setOnClickListener(this);
        mContentView.findViewById(R.id.error_button).setOnClickListener(this);
        ImageButton leftButton = (ImageButton) mContentView.findViewById(R.id.ib_left);
        if (leftButton != null) {
            leftButton.setBackground(StateDrawables.createItemBackground(mActivity));
            leftButton.setOnClickListener(this);
        }
        TextView title = (TextView) mContentView.findViewById(R.id.tv_title);
        title.setText(getStringUtil(R.string.connectguide_setting_title));

        callPhoneView = (TextView) mContentView.findViewById(R.id.call_phone);
        callPhoneView.setOnClickListener(this);
        // Hidden until an answer that carries a phone number is shown.
        callPhoneView.setVisibility(View.INVISIBLE);

        contentText = (TextView) mContentView.findViewById(R.id.content);

        usefulGroup = (RadioGroup) mContentView.findViewById(R.id.radio_use);
        usefulGroup.setOnCheckedChangeListener(this);

        errorView = mContentView.findViewById(R.id.load_error);
        return mContentView;

    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle = bundle.getBundle("show_bundle");
        }

        if (bundle != null) {
            // Without a brand or history key there is nothing new to load, so the screen keeps
            // what it already shows.
            if (!bundle.containsKey("brand") && !bundle.containsKey("history")) {
                return;
            }
            isHistory = false;
            fromOther = false;
            isHistory = bundle.getBoolean("history");
            brand = bundle.getString("brand");
            brandMode = bundle.getString("brand_mode");
            phone = bundle.getString("phone");
            fromOther = bundle.getBoolean("other");
            // These keys are removed so a later onStart with the same arguments returns early
            // instead of sending the request again; phone and other stay in the bundle.
            bundle.remove("brand");
            bundle.remove("brand_mode");
            bundle.remove("history");
            requestSolution();
        }
    }

    private void requestSolution() {
        // History mode shows the saved answer without any network call.
        if (isHistory) {
            showHistory();
        } else {
            // A fresh request needs both brand and model; with either missing, nothing is loaded
            // or shown.
            if (brand == null || brandMode == null) {
                return;
            }

            LoadingDialog.getInstance().show(R.string.progress_loading);

            // Cleared before the request so the rating group shows again for the new answer, even
            // if an earlier answer was rated.
            PreferenceUtil.putBoolean(getContext(), "connect_useful", false);
            solutionRequest = new ConnectRequest();
            solutionRequest.setRequestParams(brand, brandMode, phone, this);
            solutionRequest.sendRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setBottomBarStatus(false);
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isNight) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // A screen opened from elsewhere simply pops; otherwise it goes back to fragment
                // type 609.
                if (fromOther) {
                    back();
                } else {
                    backTo(609, null);
                }
                break;

            case R.id.error_button:
                requestSolution();
                break;

            case R.id.call_phone:
                // Both permissions are checked here, yet callNumber checks CALL_PHONE again
                // through its own helper before dialing.
                boolean hasPerm = AndPermission.hasPermission(getContext(), Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
                if (hasPerm) {
                    // The button is visible only when historyPhone is non-empty, so it holds a
                    // number here.
                    callNumber(historyPhone);
                } else {
                    if (getActivity() != null) {
                        PermissionRequester.getInstance().requestPermissions(getActivity(), 6,
                                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (fromOther) {
            back();
        } else {
            backTo(609, null);
        }
        return true;
    }

    private void showHistory() {
        LoadingDialog.getInstance().dismiss();
        errorView.setVisibility(View.GONE);//error 不显示

        // Falls back to the default solution text when nothing was saved or the saved text is
        // empty.
        String content = PreferenceUtil.getString(getContext(), "connect_history", null);
        if (content == null || content.equals("")) {
            content = getStringUtil(R.string.connect_default_solution);
        }

        // When buildLinkText cannot find where the link ends, it returns null and the text is
        // shown without a link.
        if (content.contains("http")) {
            SpannableStringBuilder linkText = buildLinkText(content);
            if (linkText != null) {
                contentText.setText(linkText);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentText.setText(content);
            }
        } else {
            contentText.setText(content);

        }

        historyPhone = PreferenceUtil.getString(getContext(), "connect_history_phone", null);
        if (historyPhone != null && !historyPhone.equals("")) {
            callPhoneView.setVisibility(View.VISIBLE);
        } else {
            callPhoneView.setVisibility(View.INVISIBLE);
        }

        // The rating group stays visible until the user has rated, which sets this preference.
        boolean useful = PreferenceUtil.getBoolean(getContext(), "connect_useful", false);
        if (!useful) {
            usefulGroup.setVisibility(View.VISIBLE);
        } else {
            usefulGroup.setVisibility(View.GONE);
        }
    }

    private void showSolution(String content) {
        LoadingDialog.getInstance().dismiss();
        // The listener is detached while the check is cleared. Otherwise clearCheck would call
        // onCheckedChanged with -1, which shows the loading dialog, disables the buttons and marks
        // the answer as rated. The loop then re-enables buttons left disabled by an earlier
        // rating.
        usefulGroup.setOnCheckedChangeListener(null);
        usefulGroup.clearCheck();
        for (int i = 0; i < usefulGroup.getChildCount(); i++) {
            usefulGroup.getChildAt(i).setEnabled(true);
        }
        usefulGroup.setOnCheckedChangeListener(this);
        usefulGroup.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        callPhoneView.setVisibility(View.INVISIBLE);
        // historyPhone was set by onSuccess just before this is posted.
        if (historyPhone != null && !historyPhone.equals("")) {
            callPhoneView.setVisibility(View.VISIBLE);
        }
        if (content.contains("http")) {
            SpannableStringBuilder linkText = buildLinkText(content);
            if (linkText != null) {
                contentText.setText(linkText);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentText.setText(content);
            }
        } else {
            contentText.setText(content);
        }
    }

    //没拿到方案
    private void showError() {
        LoadingDialog.getInstance().dismiss();
        // INVISIBLE rather than GONE keeps the group's space, so the layout does not shift when
        // the error view appears.
        usefulGroup.setVisibility(View.INVISIBLE);

        errorView.setVisibility(View.VISIBLE);

        callPhoneView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(DeviceInfo info) {
        // The default text is used when info is null or carries no device text.
        String content = getStringUtil(R.string.connect_default_solution);
        String phoneNumber = "";
        historyPhone = null;
        if (info != null) {
            // The phone text comes from getManufacturer and the solution text from getDevice. Line
            // breaks become commas, so "1-2\n3" is stored as "1-2,3", and callNumber later dials
            // only the first number.
            historyPhone = info.getManufacturer();
            if (historyPhone != null && !historyPhone.equals("")) {
                if (historyPhone.contains("\n")) {
                    historyPhone = historyPhone.replace("\n", ",");
                }
                phoneNumber = historyPhone;
            }
            if (info.getDevice() != null && !info.getDevice().equals("")) {
                content = info.getDevice();
                // The placeholder is replaced by the phone text. "XXXX" is tried first because
                // replacing "XXX" first would leave a stray "X" from a four-letter placeholder.
                // With no phone, phoneNumber stays empty and the placeholder is just removed.
                if (content.contains("XXXX")) {
                    content = content.replace("XXXX", phoneNumber);
                } else if (content.contains("XXX")) {
                    content = content.replace("XXX", phoneNumber);
                }
            }
        }

        // Saved so a later history request can show this answer and phone without the network; a
        // null historyPhone is stored as given.
        PreferenceUtil.putString(getContext(), "connect_history", content);
        PreferenceUtil.putString(getContext(), "connect_history_phone", historyPhone);

        final String solution = content;
        // The callback may arrive off the main thread, so the views are updated through
        // runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSolution(solution);
            }
        });
    }

    @Override
    public void onFailure() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showError();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the request null values in place of this fragment as its callback once the view
        // goes away.
        if (solutionRequest != null) {
            solutionRequest.setRequestParams(null, null, null, null);
        }
    }

    public void callNumber(String number) {
        boolean hasPermission = PermissionHelper.getInstance().hasPermission(Manifest.permission.CALL_PHONE);
        if (!hasPermission) {
            PermissionHelper.getInstance().requestPermission(getActivity(), Manifest.permission.CALL_PHONE, 2);
            return;
        }
        // Only the first of several comma-separated numbers is dialed, and dashes are dropped; for
        // example, "1-2,3" dials "12".
        if (number.contains(",")) {
            String[] temp = number.split(",");
            if (temp.length > 0) {
                number = temp[0];
            }
        }
        if (number.contains("-")) {
            number = number.replace("-", "");
        }
        // ACTION_CALL places the call directly, which is why CALL_PHONE is required above.
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
        StatisticManager.onEvent("HOME_GALDERA_009");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Disables both choices at once so that only one rating is sent; showSolution re-enables
        // them for the next answer.
        LoadingDialog.getInstance().show(R.string.progress_loading);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(false);
        }
        int radioButtonId = group.getCheckedRadioButtonId();

        if (feedbackRequest == null) {
            feedbackRequest = new FeedbackRequest();
        }


        // Useful sends code 1 and not useful sends code 2; any other id sends nothing, but the
        // answer is still marked as rated below.
        if (radioButtonId == R.id.help_useful) {
            StatisticManager.onEvent("HOME_GALDERA_0011");
            feedbackRequest.submit(1, brand, brandMode, phone, this);
        } else if (radioButtonId == R.id.help_unuseful) {
            StatisticManager.onEvent("HOME_GALDERA_0012");
            feedbackRequest.submit(2, brand, brandMode, phone, this);
        }
        // Marks the answer as rated, so showHistory hides the rating group.
        PreferenceUtil.putBoolean(getContext(), "connect_useful", true);
    }

    private SpannableStringBuilder buildLinkText(String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A malformed link, or no app able to open it, is caught, so the tap does nothing.
                try {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        };
        // The link starts at the first "http"; both callers only pass text that contains it.
        int start = 0;
        if (content.contains("http")) {
            start = content.indexOf("http");
        }
        // the link ends at a line break, a space or the "密" character, whichever comes first
        int end = content.indexOf("\n", start);
        int end1 = content.indexOf(" ", start);
        if ((end1 > 0 && end1 < end) || end == -1) {
            end = end1;
        }
        int end2 = content.indexOf("密", start);
        if ((end2 > 0 && end2 < end) || end == -1) {
            end = end2;
        }
        // If no delimiter follows the link, end stays -1 and no span is made, so a link at the
        // very end of the text shows as plain text.
        if (end <= start) {
            link = null;
            return null;
        }
        // The target is kept in a field because the click span reads link when tapped, not when
        // built.
        link = content.substring(start, end);
        ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span = new ForegroundColorSpan(getColorBySkin(R.color.cl_other_c_highlight));
        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onSuccess() {
        // Feedback success or failure only closes the loading dialog; the rating buttons stay
        // disabled.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onFeedbackFailure() {
        LoadingDialog.getInstance().dismiss();
    }
}
