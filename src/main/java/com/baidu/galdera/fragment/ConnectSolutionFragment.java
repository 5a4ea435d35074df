/*
 * Fetches and shows a connection-problem solution for a phone brand and model, lets the user call
 * a support number, and sends a useful/not useful rating. onStart reads arguments nested under
 * "show_bundle". It then either shows the last saved solution (history mode) or starts a
 * ConnectInfoRequest, whose onSuccess/onFail callbacks update the views on the UI thread.
 * Successful results are saved to the "connect_history" and "connect_history_phone" preferences,
 * which history mode and ConnectHelpFragment read later. The "connect_useful" preference is
 * cleared on each new request and set once a rating is chosen, so history mode offers a rating
 * only while none has been given.
 */
package com.baidu.galdera.fragment;

import android.app.Activity;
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

import com.baidu.galdera.R;
import com.baidu.galdera.logic.permission.PermissionRequestManager;
import com.baidu.carlife.network.ConnectInfoRequest;
import com.baidu.carlife.network.FeedbackRequest;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.galdera.wrong.WrongItem;
import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

public class ConnectSolutionFragment extends ContentFragment
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, FeedbackRequest.FeedbackCallback, ConnectInfoRequest.ConnectInfoCallback {
    private TextView contentText;
    private View loadErrorView;
    private TextView callPhoneButton;
    /**
     * Support number for the current solution. It may hold several numbers separated by commas,
     * and callPhone dials the first.
     */
    private String phoneNumber = null;
    /**
     * URL of the single link made clickable by buildLinkText; it is read when the span is tapped
     * and is null when no link was found.
     */
    private String linkUrl = null;

    private RadioGroup mRadioGroup;


    private String brand;
    private String brandMode;
    /**
     * When set, the saved solution is shown instead of a request being sent.
     */
    private boolean fromHistory;
    private String phone;
    /**
     * When set, back steps one fragment back instead of jumping to type 609.
     */
    private boolean fromOther = false;
    /**
     * Kept so onDestroyView can clear its parameters and callback.
     */
    private ConnectInfoRequest solutionRequest;
    private FeedbackRequest feedbackSender;
    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.connect_guid_result, null);

        View headView = mContentView.findViewById(R.id.ib_left);
        headView.setOnClickListener(this);
        mContentView.findViewById(R.id.error_button).setOnClickListener(this);

        ImageButton headBackImg = (ImageButton) mContentView.findViewById(R.id.ib_left);
        if (headBackImg != null) {
            headBackImg.setBackground(StateDrawableFactory.createItemDrawable(mActivity));
            (headBackImg).setOnClickListener(this);
        }
        ((TextView) mContentView.findViewById(R.id.tv_title)).setText(getStringUtil(R.string.connectguide_setting_title));
        callPhoneButton = (TextView) mContentView.findViewById(R.id.call_phone);
        callPhoneButton.setOnClickListener(this);
        // Hidden until a solution with a non-empty phone number is shown.
        callPhoneButton.setVisibility(View.INVISIBLE);
        contentText = (TextView) mContentView.findViewById(R.id.content);


        mRadioGroup = (RadioGroup) mContentView.findViewById(R.id.radio_use);
        mRadioGroup.setOnCheckedChangeListener(this);

        loadErrorView = mContentView.findViewById(R.id.load_error);




        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Parameters arrive nested in a "show_bundle" inside the arguments. Without a brand or
        // history key there is nothing to show, and onStart returns.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle = bundle.getBundle("show_bundle");
        }
        if (bundle == null || !(bundle.containsKey("brand")
                || bundle.containsKey("history"))) {
            return;
        }
        fromHistory = false;
        fromOther = false;
        fromHistory = bundle.getBoolean("history");
        brand = bundle.getString("brand");
        brandMode = bundle.getString("brand_mode");
        phone = bundle.getString("phone");
        fromOther = bundle.getBoolean("other");
        // Removing the trigger keys makes later onStart calls, for example on returning from the
        // dialer, return early instead of fetching again. The phone and other keys stay in the
        // bundle.
        bundle.remove("brand");
        bundle.remove("brand_mode");
        bundle.remove("history");
        requestSolution();
    }

    private void requestSolution() {
        // History mode wins over brand data. With no history flag and without both brand and
        // model, nothing happens.
        if (fromHistory) {
            showHistorySolution();
        } else if (brand != null && brandMode != null){
            LoadingDialogManager.getInstance().showLoading(R.string.progress_loading);
            // A new solution has no rating yet, so connect_useful is reset; onCheckedChanged sets
            // it back to true.
            GalderaSharePreferenceUtil.setBoolean(getContext(), "connect_useful", false);
            solutionRequest = new ConnectInfoRequest();
            solutionRequest.setup(brand, brandMode, phone, this);
            solutionRequest.execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry after a load error repeats the request with the stored brand, model and phone.
            case R.id.error_button:
                requestSolution();
                break;
            case R.id.ib_left:
                // The back button and the system back key share this rule: fromOther returns one
                // step, and any other entry jumps back to fragment type 609.
                if (fromOther) {
                    back();
                } else {
                    backTo(609, null);
                }
                break;
            case R.id.call_phone:
                // With permission the call goes straight through. Otherwise permission is
                // requested with request code 6, but only if the fragment still has an activity.
                if (PermissionHelper.getInstance().checkPermissionsVarargs(getContext(), PermissionHelper.CONTACT_CALL_PERMISSIONS)) {
                    callPhone(phoneNumber);
                } else if(getActivity() != null){
                    PermissionRequestManager.getInstance().requestPermissions(getActivity(), 6, PermissionHelper.CONTACT_CALL_PERMISSIONS);
                }
                break;
            default:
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
        // Returns true so the default back handling does not also run.
        return true;
    }

    private void showHistorySolution() {
        LoadingDialogManager.getInstance().dismissLoading();
        loadErrorView.setVisibility(View.GONE);
        // Falls back to the default solution text when nothing has been saved yet.
        String solution = GalderaSharePreferenceUtil.getString(getContext(), "connect_history", null);
        if (solution == null || solution.equals("")) {
            solution = getStringUtil(R.string.connect_default_solution);
        }
        // Only text containing http gets a link. If buildLinkText finds no valid link end it
        // returns null, and the plain text is shown.
        if (solution.contains("http")) {
            SpannableStringBuilder stringBuilder = buildLinkText(solution);
            if (stringBuilder != null) {
                contentText.setText(stringBuilder);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentText.setText(solution);
            }
        } else {
            contentText.setText(solution);
        }
        phoneNumber = GalderaSharePreferenceUtil.getString(getContext(), "connect_history_phone", null);
        if (phoneNumber == null || phoneNumber.equals("")) {
            callPhoneButton.setVisibility(View.INVISIBLE);
        } else {
            callPhoneButton.setVisibility(View.VISIBLE);
        }
        // The rating row is offered only while no rating has been given for the saved solution.
        boolean useful = GalderaSharePreferenceUtil.getBoolean(getContext(), "connect_useful", false);
        if (!useful) {
            mRadioGroup.setVisibility(View.VISIBLE);
        } else {
            mRadioGroup.setVisibility(View.GONE);
        }
    }

    private void showSolutionText(String solution) {
        LoadingDialogManager.getInstance().dismissLoading();
        // A freshly fetched solution shows the rating row unconditionally.
        mRadioGroup.setVisibility(View.VISIBLE);
        loadErrorView.setVisibility(View.GONE);
        // The call button is reset to hidden first, then shown only for a non-empty phoneNumber
        // set by onSuccess.
        callPhoneButton.setVisibility(View.INVISIBLE);
        if (phoneNumber != null && !phoneNumber.equals("")) {
            callPhoneButton.setVisibility(View.VISIBLE);
        }
        if (solution.contains("http")) {
            SpannableStringBuilder stringBuilder = buildLinkText(solution);
            if (stringBuilder != null) {
                contentText.setText(stringBuilder);
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentText.setText(solution);
            }
        } else {
            contentText.setText(solution);
        }
    }

    private void showLoadError() {
        LoadingDialogManager.getInstance().dismissLoading();
        // INVISIBLE keeps the rating row's space in the layout while the error view is up.
        mRadioGroup.setVisibility(View.INVISIBLE);
        loadErrorView.setVisibility(View.VISIBLE);
        callPhoneButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(WrongItem info) {
        // Starts from the default text, so a null item or an empty solution still yields something
        // to show and save.
        String solution = getStringUtil(R.string.connect_default_solution);
        String phone = "";
        phoneNumber = null;
        if (info != null) {
            phoneNumber = info.getContact();
            if (phoneNumber != null && !phoneNumber.equals("")) {
                // Multi-line contacts become comma-separated, so "400-1\n400-2" becomes
                // "400-1,400-2"; callPhone later dials the first entry.
                if (phoneNumber.contains("\n")) {
                    phoneNumber = phoneNumber.replace("\n", ",");
                }
                phone = phoneNumber;
            }
            if (info.getSolution() != null && !info.getSolution().equals("")) {
                solution = info.getSolution();
                // The placeholder is replaced by the phone text. XXXX is tested before XXX because
                // replacing XXX inside "call XXXX" with "123" would leave "call 123X". With no
                // contact, phone is empty and the placeholder is simply removed.
                if (solution.contains("XXXX")) {
                    solution = solution.replace("XXXX", phone);
                } else if (solution.contains("XXX")) {
                    solution = solution.replace("XXX", phone);
                }
            }
        }
        // Saved before the activity check, so the history is kept even when the fragment has no
        // activity left; a null phoneNumber is stored as is.
        GalderaSharePreferenceUtil.setString(getContext(), "connect_history", solution);
        GalderaSharePreferenceUtil.setString(getContext(), "connect_history_phone", phoneNumber);
        final String finalSolution = solution;
        // View updates are posted to the UI thread; nothing is shown if the fragment is detached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSolutionText(finalSolution);
                }
            });
        }
    }


    @Override
    public void onFail() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadError();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes nulls to setup, replacing the request's brand, model, phone and callback.
        if (null != solutionRequest) {
            solutionRequest.setup(null, null, null, null);
        }
    }

    @Override
    protected void onUpdateStyle(boolean isLandscape) {

    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    public void callPhone(String phoneNumber) {
        // callPhone is public, so it checks permission again. When permission is missing it asks
        // for it and returns without dialing.
        boolean granted = PermissionHelper.getInstance().checkAllGranted(PermissionHelper.CONTACT_CALL_PERMISSIONS);
        if (!granted) {
            PermissionHelper.getInstance().requestPermissions(getActivity(), PermissionHelper.CONTACT_CALL_PERMISSIONS, null);
            return;
        }
        String parseCall = phoneNumber;
        //如果包含,则取第一个
        if (phoneNumber.contains(",")) {
            String[] array = phoneNumber.split(",");
            if (array.length > 0) {
                parseCall = array[0];
            }
        }

        //拨号
        //删除"-"
        if (parseCall.contains("-")) {
            parseCall = parseCall.replace("-", "");
        }
        // ACTION_CALL dials directly, which is why CONTACT_CALL_PERMISSIONS must be granted first.
        // For example, "400-1,400-2" dials tel:4001.
        Uri uri = Uri.parse("tel:" + parseCall);
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(uri);
        startActivity(intent);
        StatisticManager.onEvent("HOME_GALDERA_009");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == null) {
            return;
        }

        // The loading dialog stays up until onFeedSuccess or onFeedFail dismisses it.
        LoadingDialogManager.getInstance().showLoading(R.string.progress_loading);

        // Disabling every option makes the rating a one-shot choice on this screen.
        for(int i = 0; i < group.getChildCount(); i++){
            group.getChildAt(i).setEnabled(false);
        }

        // The id is reread from the group, replacing the parameter value.
        checkedId = group.getCheckedRadioButtonId();
        if (feedbackSender == null) {
            feedbackSender = new FeedbackRequest();
        }

        // Rating 1 means useful and 2 means not useful; only the useful choice is logged as a
        // statistic event.
        if (checkedId == R.id.help_useful) {
            StatisticManager.onEvent("HOME_GALDERA_0011");
            feedbackSender.submit(1, brand, brandMode, phone, this);
        } else if (checkedId == R.id.help_unuseful) {
            feedbackSender.submit(2, brand, brandMode, phone, this);
        }
        // The solution is marked as rated as soon as a choice is made, whether or not the
        // submission succeeds.
        GalderaSharePreferenceUtil.setBoolean(getContext(), "connect_useful", true);
    }

    private SpannableStringBuilder buildLinkText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opening the link is wrapped in try/catch, so a failed parse or a missing
                // activity for the URL is silently ignored.
                try {
                    Uri uri = Uri.parse(linkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        };
        // The link starts at the first "http" and ends at the earliest newline, space or 密 after
        // that point.
        int start = 0;
        if (text.contains("http")) {
            start = text.indexOf("http");
        }
        int end = text.indexOf("\n", start);
        end = judgeEnd(end, text, " ", start);
        end = judgeEnd(end, text, "密", start);
        // If no terminator is found, end stays -1, which is below start, so no link is made and
        // callers show plain text.
        if (end <= start) {
            linkUrl = null;
            return null;
        }
        // linkUrl is a field, so the span's onClick opens the URL from the most recent call.
        linkUrl = text.substring(start, end);
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getColorBySkin(R.color.cl_other_c_highlight)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    // Moves the link end to the first occurrence of key after start when it comes earlier
    private int judgeEnd(int end, String text, String key, int start) {
        int temp = text.indexOf(key, start);
        // When end is -1 the key's position is taken even if it is also -1. For example, end -1
        // with a space at 16 gives 16.
        if (temp > 0 && temp < end || end == -1) {
            end = temp;
        }
        return end;
    }

    @Override
    public void onFeedSuccess() {
        // Both feedback outcomes only close the loading dialog opened in onCheckedChanged.
        LoadingDialogManager.getInstance().dismissLoading();
    }

    @Override
    public void onFeedFail() {
        LoadingDialogManager.getInstance().dismissLoading();
    }
}
