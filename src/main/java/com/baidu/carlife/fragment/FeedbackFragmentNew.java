/*
 * Hosts a feedback form where the user picks one of four problem tabs, fills in a vehicle name and
 * model year, a description, a contact that must be an email or phone number and up to three
 * photos, then submits it. Drafts and the photo lists live in the FeedbackController singleton, so
 * back navigation saves them and a later visit restores them. A commit click validates the fields
 * and stores trimmed values in fields that the async callbacks read later. Only the connection tab
 * runs a ConnectInfoRequest lookup first; every other path reaches onFail, which registers the
 * client when stored ids are missing and then uploads through the controller. A successful upload
 * resets the form and refetches the reply list.
 */
package com.baidu.carlife.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.baidu.carlife.R;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.developer.LogUploader;
import com.baidu.carlife.logic.settings.FeatureSwitches;
import com.baidu.carlife.network.ConnectInfoRequest;
import com.baidu.carlife.network.FeedbackRegisterRequest;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.ListUtils;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.carlife.view.dialog.FavoriteListDialog;
import com.baidu.galdera.wrong.WrongItem;
import com.baidu.che.codriver.ui.ChooseDialog;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.violation.model.GalderaCarModel;
import com.baidu.navi.controller.FeedbackController;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.StringUtils;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

/**
 * 反馈界面
 */
public class FeedbackFragmentNew extends ContentFragment implements View.OnClickListener,
        ConnectInfoRequest.ConnectInfoCallback, ChooseDialog.Callback {

    /**
     * Tags set on the four type tabs in initViews; highlightTypeTab switches on the tag to decide
     * which tab gets the selected background.
     */
    private static final int TAG_CONNECTION = 0;
    private static final int TAG_FUNCTION = 1;
    private static final int TAG_SUGGEST = 2;
    private static final int TAG_OTHER = 3;

    /**
     * Description limit: above it the counter turns the highlight color, the commit button gets
     * the disabled look and the commit click rejects the text.
     */
    private static final int MAX_CONTENT_LENGTH = 400;
    /**
     * Counts list entries including the trailing null add slot, so reaching 4 means three photos
     * and blocks further picking.
     */
    private static final int MAX_PIC_COUNT = 4;
    /**
     * Contact limit: the contact watcher cuts longer input back to this length, and both
     * refreshCommitButton and the commit click check it again.
     */
    private static final int MAX_CONTACT_LENGTH = 40;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onActivityCreated.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_CONTENT = "key_content";
    private static final String KEY_CONTACT = "key_contact";

    /**
     * Codes kept in type and sent as the upload's type argument; TYPE_CONNECTION_ERROR is the only
     * one that routes submission through the connection-info lookup.
     */
    private static final String TYPE_CONNECTION_ERROR = "28170";
    private static final String TYPE_FUNCTION_ERROR = "28171";
    private static final String TYPE_FUNCTION_SUGGEST = "28172";
    private static final String TYPE_OTHER = "56212";

    /**
     * Built once in initViews from yearOptions; onChoose receives the index the user picks.
     */
    private ChooseDialog yearChooseDialog;
    private String[] yearOptions;

    /**
     * Commit button parts: setCommitEnabled swaps the text and shows or hides the spinning icon,
     * refreshCommitButton only restyles the text view.
     */
    private RelativeLayout commitLayout;
    private ImageView commitIconView;
    private TextView commitTextView;
    private TextView rightTitleView;
    private EditText contentEdit;
    private EditText emailEdit;
    private TextView contentCountView;
    private ImageButton mBackBtn;
    private TextView picCountView;
    private GridView picGridView;
    private PicGridAdapter picAdapter;
    private ImageView addPicButton;
    private LayoutInflater inflater;
    /**
     * Last model handed back through the arguments' back_bundle; only its brand and brandModel are
     * copied into the fields below.
     */
    private GalderaCarModel mCarModel;

    private LinearLayout contentLayout;
    private TextView problemDescView;
    private TextView connectionTypeView;
    private TextView functionErrorView;
    private TextView suggestTypeView;
    private TextView otherTypeView;
    private TextView titleDescView;
    private View redPointView;

    /**
     * Both vehicle fields have their input type cleared, so clicks open a picker screen or the
     * year dialog instead of a keyboard.
     */
    private EditText vehicleNameEdit;
    private EditText vehicleYearEdit;
    /**
     * Index preselected in the year dialog; starts at 0, the newest year, and follows each
     * onChoose.
     */
    private int selectedYearIndex = 0;

    /**
     * Set by contactTextWatcher before each of its own deletions, so the afterTextChanged call
     * that the deletion triggers returns at once instead of rescanning.
     */
    private boolean isFormatting = false;
    /**
     * animation for waiting for feedback result
     */
    private Animation commitAnim;
    /**
     * type code
     */
    private String type = TYPE_CONNECTION_ERROR;
    /**
     * Loaded from shared preferences in initViews, overwritten by onReciveSelect, and sent to
     * ConnectInfoRequest and to the screen opened in onSuccess.
     */
    private String brand = "";
    private String brandModel = "";
    /**
     * vehicle name entered at submit time
     */
    private String vehicleNameStr;
    /**
     * Starts as the stored year, then is replaced by the trimmed year text on every commit click.
     */
    private String vehicleYearStr;
    /**
     * When checked, a log upload is started just before the feedback upload in both upload paths.
     */
    private CheckBox logUploadCheckBox;

    /**
     * Holds the lookup started in submitFeedback; its answer arrives in onSuccess or onFail.
     */
    private ConnectInfoRequest carModelCheckTask;

    /**
     * Receives the final upload result, where 0 means success; both branches restore the commit
     * button that onFail disabled.
     */
    private BaseJsonRequest.NetWorkResponseListener uploadListener = new BaseJsonRequest.NetWorkResponseListener() {

        @Override
        public void onNetWorkResponse(int error_number) {
            // Results arriving after the fragment is detached are dropped before any view or
            // resource is touched.
            if (!isAdded()) {
                return;
            }
            setCommitEnabled(true);
            // submit result callback
            if (error_number == 0) {
                // Clearing the text runs the watchers again, so the counter returns to 0 and the
                // commit button falls back to its disabled look.
                if (emailEdit != null) {
                    emailEdit.setText("");
                }

                if (contentEdit != null) {
                    contentEdit.setText("");
                }
                // The field and the highlighted tab are reset here. The description box keeps its
                // last state.
                type = TYPE_CONNECTION_ERROR;
                highlightTypeTab(connectionTypeView);
                // Leaves only the null add slot, so the grid shows just the add button and the
                // counter reads 0.
                clearPicList();

                TipTool.onCreateToastDialog(mActivity, StyleManager.getString(R.string.feedback_success));
                // Refetches replies after every successful upload; its success handler moves
                // logged-in users on to another screen.
                fetchFeedbackList();
            } else {
                showTipDialog(getStringUtil(R.string.feedback_failure));
            }
        }
    };

    /**
     * Runs after the FeedbackRegisterRequest posted by onFail; on 0 it performs the same upload as
     * onFail's direct branch, using the values captured by the last commit click.
     */
    public BaseJsonRequest.NetWorkResponseListener mFeedbackRetisterListener = new BaseJsonRequest.NetWorkResponseListener() {
        @Override
        public void onNetWorkResponse(int i) {
            if (!isAdded()) {
                return;
            }
            if (0 == i) {
                // With the description box hidden, the content becomes the fixed text 无法连接
                // followed by name and year, e.g. name "AB" and year "2020款" give 无法连接AB2020款.
                if (contentLayout.getVisibility() == View.GONE) {
                    contentStr = "无法连接" + vehicleNameStr + vehicleYearStr;
                }
                if (logUploadCheckBox.isChecked()) {
                    LogUploader.getInstance().upload(null);
                }
                FeedbackController.getInstance().startUploadFeedback(uploadListener, contentStr, contactEmail,
                        type, null, vehicleNameStr, vehicleYearStr, getNaviActivity());
            } else {
                // Registration failed, so no upload is attempted; the button is restored and the
                // failure dialog shown.
                setCommitEnabled(true);
                showTipDialog(getStringUtil(R.string.feedback_failure));
            }
        }
    };

    /**
     * Keeps the counter in step with the description after each edit, so pasted text is measured
     * whole; e.g. 401 characters shows 401 in the highlight color.
     */
    private TextWatcher mContentTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                contentCountView.setText(s.length() + "");
                if (s.length() > MAX_CONTENT_LENGTH) {
                    contentCountView.setTextColor(SkinResourceHelper.getColor(R.color.cl_other_a_highlight));
                } else {
                    contentCountView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a1));
                }

                refreshCommitButton();
            }
        }
    };

    /**
     * Trimmed contact captured on the commit click; read by submitFeedback, onSuccess and both
     * upload paths.
     */
    private String contactEmail;
    /**
     * 限制联系方式的长度，并去掉其中的中文字符
     */
    private TextWatcher contactTextWatcher = new TextWatcher() {
        // Refreshes the commit look on every change, before afterTextChanged trims length or
        // removes characters.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshCommitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A pass started by this watcher's own deletion ends here and clears the flag for the
            // next edit.
            if (isFormatting) {
                // Avoid StackOverflow
                isFormatting = false;
                return;
            }
            int selectionStart = emailEdit.getSelectionStart();
            int selectionEnd = emailEdit.getSelectionEnd();

            // If length greater than Max Length
            if (s.length() > MAX_CONTACT_LENGTH) {
                TipTool.onCreateToastDialog(mActivity, R.string.feedback_contact_max_length);
                try {
                    // Removes the characters from position MAX_CONTACT_LENGTH up to the end of
                    // the text. The delete runs without isFormatting set, so the nested call
                    // rechecks the shortened text.
                    s.delete(MAX_CONTACT_LENGTH, s.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If input Chinese, then show toast

            boolean containsChineseError = false;
            // Each deletion shifts later characters left by one, so indexes into the live Editable
            // subtract the count deleted so far while str keeps the unmodified snapshot; in
            // "a中b文", 中 is deleted at 1, then 文 at 3 - 1 = 2.
            int deleteCnt = 0;
            String str = s.toString();

            for (int i = 0, len = s.length(); i < len; i++) {
                // Matches a single character in the CJK Unified Ideographs range U+4E00 to U+9FA5;
                // letters, digits, @ and other punctuation pass through.
                if (str.substring(i, i + 1).matches("[\u4E00-\u9FA5]")
                ) {
                    containsChineseError = true;
                    // Set again before every delete because the re-entered call clears it.
                    isFormatting = true;
                    try {
                        s.delete(i - deleteCnt, i + 1 - deleteCnt);
                        deleteCnt++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (containsChineseError) {
                TipTool.onCreateToastDialog(mActivity, R.string.feedback_contact_error);
            }
            // Leaves the flag cleared once the scan finishes, whether or not anything was removed.
            isFormatting = false;
        }

    };

    /**
     * Fragment在Acivity保存状态时调用，在Activity重启时进行数据恢复。
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saved only when both edit views exist; values are trimmed, so leading and trailing
        // whitespace is not restored.
        if (emailEdit != null && contentEdit != null) {
            bundle.putString(KEY_CONTENT, contentEdit.getText().toString().trim());
            bundle.putString(KEY_CONTACT, emailEdit.getText().toString().trim());
            bundle.putString(KEY_TYPE, type);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 确保图片列表已初始化
        if (FeedbackController.getInstance().getmPicList() == null
                || FeedbackController.getInstance().getmPicListPath() == null) {
            FeedbackController.getInstance().initPicList();
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_galdera_feedback1, null);
        // initViews has to run here because onActivityCreated writes restored text into the views
        // it looks up.
        setCommonTitleBar(mContentView, getString(R.string.feedback));
        initViews(mContentView);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String content = null;
        String contact = null;
        // Saved state wins over the controller draft; type is restored only when the content is
        // non-empty, otherwise it keeps its current value, the connection code on a new instance.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString(KEY_CONTENT);
            contact = savedInstanceState.getString(KEY_CONTACT);
            if (!TextUtils.isEmpty(savedInstanceState.getString(KEY_TYPE)) && !TextUtils.isEmpty(content)) {
                type = savedInstanceState.getString(KEY_TYPE);
            }
        } else {
            content = (FeedbackController.getInstance().getmContent());
            contact = (FeedbackController.getInstance().getmContact());
            if (!TextUtils.isEmpty(FeedbackController.getInstance().getType())
                    && !TextUtils.isEmpty(content)) {
                type = FeedbackController.getInstance().getType();
            }
        }
        if (emailEdit != null) {
            emailEdit.setText(contact);
        }
        if (contentEdit != null) {
            contentEdit.setText(content);
        }
        // Shows the restored length, 0 when there is no content, in the highlight color above
        // MAX_CONTENT_LENGTH.
        if (contentCountView != null) {
            if (content == null) {
                contentCountView.setText("0");
            } else {
                contentCountView.setText(content.length() + "");
            }

        }

        {
            if (contentCountView != null && content != null) {
                if (content.length() > MAX_CONTENT_LENGTH) {
                    contentCountView.setTextColor(SkinResourceHelper.getColor(R.color.cl_other_a_highlight));
                } else {
                    contentCountView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a1));
                }
            }
        }

        // Applies the tab look for the restored type, which for the three non-connection tabs also
        // shows the description box.
        selectTypeByCode(type);
        // Runs after selectTypeByCode, so this general hint sized at 18 dp over the whole string
        // replaces any tab hint; a later tab click sets a plain per-tab hint again.
        SpannableString ss = new SpannableString(getStringUtil(R.string.galdera_feedback_content_hint));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (contentEdit != null) {
            contentEdit.setHint(ss);
        }

        SpannableString ss1 = new SpannableString(getStringUtil(R.string.galdera_feedback_email_hint));
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(18, true);
        ss1.setSpan(ass1, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (emailEdit != null) {
            emailEdit.setHint(ss1);
        }
        // Loaded here and started by setCommitEnabled(false); the linear interpolator keeps the
        // spin at constant speed.
        commitAnim = AnimationUtils.loadAnimation(getNaviActivity(), R.anim.feedback_btn_commit);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        commitAnim.setInterpolator(linearInterpolator);
    }

    /**
     * init views
     *
     * @param v
     */
    private void initViews(final View v) {
        // The right title opens the reply list; the description under the title is shown only
        // while the user is logged out.
        rightTitleView = (TextView) v.findViewById(R.id.tv_right);
        titleDescView = (TextView) v.findViewById(R.id.tv_title_desc);
        redPointView = v.findViewById(R.id.red_point);
        rightTitleView.setText(getString(R.string.myfeedback));
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setOnClickListener(this);
        int colorFromInt = Color.parseColor("#FF0077D9");
        rightTitleView.setTextColor(colorFromInt);
        titleDescView.setText(getString(R.string.feedback_title_desc));
        titleDescView.setVisibility(NaviAccountUtils.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        // Visibility of the red point follows a feature switch here and again on every onResume.
        redPointView.setVisibility(FeatureSwitches.isFeedbackRedPointShown() ? View.VISIBLE : View.GONE);

        commitLayout = (RelativeLayout) v.findViewById(R.id.feedback_commit);
        commitTextView = (TextView) v.findViewById(R.id.feedback_commit_tv);
        commitIconView = (ImageView) v.findViewById(R.id.feedback_commit_iv);

        contentEdit = (EditText) v.findViewById(R.id.edittext_content);
        emailEdit = (EditText) v.findViewById(R.id.edittext_email);
        contentLayout = (LinearLayout) v.findViewById(R.id.edittext_content_layout);
        problemDescView = (TextView) v.findViewById(R.id.tv_problem_description);

        connectionTypeView = v.findViewById(R.id.feedback_tv_connection_exection);
        functionErrorView = v.findViewById(R.id.feedback_tv_function_exection);
        suggestTypeView = v.findViewById(R.id.feedback_tv_function_suggest);
        otherTypeView = v.findViewById(R.id.feedback_tv_other_question);

        connectionTypeView.setOnClickListener(this);
        functionErrorView.setOnClickListener(this);
        suggestTypeView.setOnClickListener(this);
        otherTypeView.setOnClickListener(this);

        // Tags let highlightTypeTab identify whichever tab view it is given.
        connectionTypeView.setTag(TAG_CONNECTION);
        functionErrorView.setTag(TAG_FUNCTION);
        suggestTypeView.setTag(TAG_SUGGEST);
        otherTypeView.setTag(TAG_OTHER);

        vehicleNameEdit = (EditText) v.findViewById(R.id.et_vehicle_name);
        vehicleYearEdit = (EditText) v.findViewById(R.id.et_vehicle_name_age);

        // TYPE_NULL keeps the soft keyboard from opening on these fields; the click listeners
        // route them to onClick.
        vehicleNameEdit.setInputType(InputType.TYPE_NULL);
        vehicleYearEdit.setInputType(InputType.TYPE_NULL);

        vehicleNameEdit.setOnClickListener(this);
        vehicleYearEdit.setOnClickListener(this);

        // Prefill comes from the brand_model, brand and year preferences; missing keys give empty
        // strings, leaving the fields empty and the commit disabled.
        brandModel = SharePreferenceUtil.getString(getContext(), "brand_model", "");
        brand = SharePreferenceUtil.getString(getContext(), "brand", "");
        vehicleYearStr = SharePreferenceUtil.getString(getContext(), "year", "");

        vehicleNameEdit.setText(brand + brandModel);
        vehicleYearEdit.setText(vehicleYearStr);

        // Both hide calls use the fields' window tokens, so any keyboard shown for that window is
        // closed on entry.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vehicleNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(vehicleYearEdit.getWindowToken(), 0);

        mBackBtn = (ImageButton) v.findViewById(R.id.ib_left);
        contentCountView = (TextView) v.findViewById(R.id.calife_edittext_content_num_count);
        picCountView = (TextView) v.findViewById(R.id.feedback_image_count);
        picGridView = (GridView) v.findViewById(R.id.gridView);

        // Ensures the trailing null add slot; the adapter treats the last entry as the add button,
        // so the list must never be empty.
        if (FeedbackController.getInstance().getmPicList().isEmpty()) {
            FeedbackController.getInstance().getmPicList().add(null);
        }
        picAdapter = new PicGridAdapter();
        picGridView.setAdapter(picAdapter);

        emailEdit.clearFocus();

        // yearOptions has to be filled before the dialog is built from it.
        initYearOptions();
        yearChooseDialog = new ChooseDialog(getContext(), yearOptions, selectedYearIndex, this);
        yearChooseDialog.setTitleText(null);

        // Commit starts with the disabled look until refreshCommitButton finds every field valid;
        // the layout itself stays clickable, so the click handler repeats every check.
        commitTextView.setBackground(getDrawableBySkin(R.drawable.bg_button_public_disable));
        commitTextView.setTextColor(getResources().getColor(R.color.cl_text_disable_color));

        logUploadCheckBox = v.findViewById(R.id.log_upload);
    }

    /**
     * Builds newest-first labels from the current year down to 2015, plus a final catch-all; in
     * 2024 length is 10, giving 2024款 to 2015款 at indexes 0 to 9 and 其他 at 10.
     */
    private void initYearOptions() {
        int minYear = 2015;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int length = currentYear - minYear + 1;
        yearOptions = new String[length + 1];
        for (int i = 0; i < length; i++) {
            yearOptions[i] = (currentYear - i) + "款";
        }
        yearOptions[length] = "其他";
    }

    @Override
    public void onChoose(int position) {
        // position indexes yearOptions, so the chosen label with its suffix is what becomes the
        // year text sent on upload.
        selectedYearIndex = position;
        vehicleYearEdit.setText(yearOptions[selectedYearIndex]);
        vehicleYearEdit.setTextColor(Color.WHITE);
        refreshCommitButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        redPointView.setVisibility(FeatureSwitches.isFeedbackRedPointShown() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Picks up a model handed back by the picker screen on start and each time the fragment is
        // shown again.
        onReciveSelect();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onReciveSelect();
        }
    }

    /**
     * Reads back_bundle from this fragment's arguments; the model key is removed after reading, so
     * showing the fragment again does not reapply it. A model with null brandModel is ignored but
     * still removed.
     */
    public void onReciveSelect() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Bundle bundle1 = bundle.getBundle("back_bundle");
            if (bundle1 != null && bundle1.containsKey("intent_extra_carmodel")) {
                mCarModel = (GalderaCarModel) bundle1.getSerializable("intent_extra_carmodel");
                if (mCarModel != null && mCarModel.brandModel != null) {
                    brand = mCarModel.brand;
                    brandModel = mCarModel.brandModel;
                    vehicleNameEdit.setTextColor(Color.WHITE);
                    // Name text is brand and model joined with nothing between them, the same form
                    // as the prefill in initViews.
                    vehicleNameEdit.setText(mCarModel.brand + mCarModel.brandModel);
                    refreshCommitButton();
                }
                bundle1.remove("intent_extra_carmodel");
            }
        }
    }

    @Override
    protected void onInitView() {
        // Commit, back and touch listeners are bound here; three tab listeners are set again,
        // duplicating initViews.
        bindListeners();
    }

    private void fetchFeedbackList() {
        // The query carries the stored feedback_appid and feedback_id preferences; missing values
        // become empty parameters.
        String url = "https://ufosdk.baidu.com/?m=Client&a=getmsgbyid&appid=" + PreferenceHelper.getInstance
                (getNaviActivity()).getString("feedback_appid", "") + "&id=" + PreferenceHelper.getInstance
                (getNaviActivity()).getString("feedback_id", "") + "&output_style=1";

        // The loading dialog is dismissed in both the error and the success callback.
        LoadingDialogManager.getInstance().show(getString(R.string.progress_loading));

        HttpClient2.request(url, new RequestCallback() {
            @Override
            public void onError(String arg0, String arg1) {
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(int arg0, String arg1) {
                LogUtil2.debug("FeedbackListFragment", "mFeedbackListView onSuccess=" + arg1);
                // Caches the raw response under feedback_get_msg_by_id before navigating; only
                // logged-in users are moved on.
                PreferenceHelper.getInstance(getContext()).putString("feedback_get_msg_by_id", arg1);
                LoadingDialogManager.getInstance().dismiss();
                if (NaviAccountUtils.getInstance().isLogin()) {
                    showFragment(555, null);
                }
            }

            @Override
            public void onCookies(Map<String, String> arg0) {
            }
        });
    }

    private String contentStr;

    /**
     * Seconds since the epoch of the last commit click; onFail copies it into lastFailTime.
     */
    long submitTime;

    /**
     * bind listeners
     */
    private void bindListeners() {
        // Checks run in order: vehicle name, year, description only while its box is visible,
        // description length, contact presence, contact length, network; the first failure shows a
        // message and stops. Values are trimmed into fields the later async callbacks read.
        View.OnClickListener commitListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitTime = System.currentTimeMillis() / 1000;
                contentStr = contentEdit.getText().toString().trim();
                contactEmail = emailEdit.getText().toString().trim();
                vehicleNameStr = vehicleNameEdit.getText().toString().trim();
                vehicleYearStr = vehicleYearEdit.getText().toString().trim();
                if (StringUtils.isEmpty(vehicleNameStr)) {
                    // Clearing whitespace-only input empties the field so its hint shows again.
                    vehicleNameEdit.setText("");
                    showTipDialog(getStringUtil(R.string.feedback_brand_error));
                    return;
                }
                if (StringUtils.isEmpty(vehicleYearStr)) {
                    vehicleYearEdit.setText("");
                    showTipDialog(getStringUtil(R.string.feedback_vehicle_age_error));
                    return;
                }
                if (contentLayout.getVisibility() == View.VISIBLE
                        && StringUtils.isEmpty(contentStr)) {
                    contentEdit.setText("");
                    showTipDialog(getStringUtil(R.string.feedback_content_error));
                    return;
                }
                // Applies even when the box is hidden, since contentStr still holds whatever text
                // the hidden field contains.
                if (contentStr.length() > MAX_CONTENT_LENGTH) {
                    showTipDialog(getStringUtil(R.string.feedback_content_max_length));
                    return;
                }
                if (StringUtils.isEmpty(contactEmail)) {
                    emailEdit.setText("");
                    showTipDialog(getStringUtil(R.string.feedback_email_hint_carmode));
                    return;
                }
                if (contactEmail.length() > MAX_CONTACT_LENGTH) {
                    TipTool.onCreateToastDialog(mActivity, getStringUtil(R.string.feedback_contact_max_length));
                    return;
                }
                // A connect state of 0 is treated as offline and stops submission before any
                // request is made.
                if (NetworkUtils.mConnectState == 0) {
                    TipTool.onCreateToastDialog(mActivity, StyleManager.getString(R.string.network_unconnected));
                    return;
                }
                submitFeedback();
            }
        };

        View.OnClickListener backListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };

        /* 解决在ScrollView中无法滚动EditText的方法，用于响应EditText上和滑动事件为父布局增加一个触摸事件 */
        contentEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll, the parent is told not to intercept, so drags scroll
                // the EditText; on ACTION_UP touches go back to the parent. Returning false lets
                // the EditText still handle the event.
                if (v.getId() == R.id.edittext_content && isEditTextScrollable(contentEdit)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        mBackBtn.setOnClickListener(backListener);
        commitLayout.setOnClickListener(commitListener);
        // The connection tab keeps the listener set in initViews; these three re-register the same
        // listener.
        functionErrorView.setOnClickListener(this);
        suggestTypeView.setOnClickListener(this);
        otherTypeView.setOnClickListener(this);
    }

    private void submitFeedback() {
        // The contact must pass either the email or the phone check; e.g. "abc" fails both and
        // stops with a toast.
        if (!ListUtils.isEmail(contactEmail) && !ListUtils.isPhoneNumber(contactEmail)) {
            ToastUtil2.showToast(R.string.connect_car_write_phone_error);
            return;
        }
        // Only the connection tab queries brand, model and contact; the answer arrives in
        // onSuccess or onFail. Other tabs go straight to onFail, which is the upload path.
        if (TYPE_CONNECTION_ERROR.equals(type)) {
            carModelCheckTask = new ConnectInfoRequest();
            carModelCheckTask.setup(brand, brandModel, contactEmail, this);
            carModelCheckTask.execute();
        } else {
            onFail();
        }
    }

    /**
     * 切换提交按钮状态：true 为可提交，false 为提交中（显示旋转动画且不可点击）
     *
     * @param enabled
     */
    private void setCommitEnabled(boolean enabled) {
        // Clickability is the guard against double submission during an upload;
        // refreshCommitButton only changes the appearance.
        if (enabled) {
            commitLayout.setClickable(true);
            commitTextView.setText(getStringUtil(R.string.feedback_commit));
            commitIconView.clearAnimation();
            commitIconView.setVisibility(View.GONE);
        } else {
            commitLayout.setClickable(false);
            commitTextView.setText(getStringUtil(R.string.feedback_commiting));
            commitIconView.startAnimation(commitAnim);
            commitIconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onUpdateStyle(boolean isLight) {

    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
        updateCommonSkin();
        // Reapplies skinned backgrounds and colors by looking views up again in mContentView; the
        // counter color follows the controller's saved draft length, not the current text.
        mContentView.findViewById(R.id.edittext_content_layout).setBackground(
                SkinResourceHelper.getDrawable(R.drawable.bnav_feedback_bg));
        EditText contentEdit = (EditText) mContentView.findViewById(R.id.edittext_content);
        contentEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.cl_text_a1));
        contentEdit.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        TextView contentNum = (TextView) mContentView.findViewById(R.id.calife_edittext_content_num_amount);
        contentNum.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a1));
        if (FeedbackController.getInstance().getmContent() != null
                && FeedbackController.getInstance().getmContent().length() > MAX_CONTENT_LENGTH) {
            contentCountView.setTextColor(SkinResourceHelper.getColor(R.color.cl_other_a_highlight));
        } else {
            contentCountView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a1));
        }
        EditText emailEdit = (EditText) mContentView.findViewById(R.id.edittext_email);
        DensityUtil.getInstance().setBackgroundImage(emailEdit,
                SkinResourceHelper.getDrawable(R.drawable.bnav_feedback_bg));
        emailEdit.setHintTextColor(SkinResourceHelper.getColor(R.color.cl_text_a1));
        emailEdit.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        RelativeLayout commitBtnLayout = (RelativeLayout) mContentView.findViewById(R.id.feedback_commit);
        // The commit background depends on LexusManager's connection state, overriding the look
        // set by refreshCommitButton.
        if (LexusManager.getInstance().isConnectionAvailable()) {
            commitBtnLayout.setBackgroundResource(R.drawable.lexus_com_bg_btn_rectangle_solid_selector);
        } else {
            DensityUtil.getInstance().setBackgroundImage(commitBtnLayout, getDrawableBySkin(R.drawable.bg_button_public_disable));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard, saves the text draft to the controller, then clears the photos, so
        // text survives a later visit while pictures do not; returning true consumes the back
        // press.
        mActivity.hideSoftInputMethod();
        saveDraft();
        clearPicList();
        back(null);
        return true;
    }

    /**
     * 保存编辑信息
     */
    private void saveDraft() {
        // Trimmed content, contact and current type are stored; onActivityCreated restores the
        // type only when the content is non-empty.
        if (contentEdit != null) {
            FeedbackController.getInstance().setmContent(contentEdit.getText().toString().trim());
        }
        if (emailEdit != null) {
            FeedbackController.getInstance().setmContact(emailEdit.getText().toString().trim());
        }
        FeedbackController.getInstance().setType(type);
    }

    @Override
    public void registerListenersOnStart() {
        // Must stay paired with unRegisterListenersOnStop: TextWatchers accumulate, so a second
        // add without a removal would run each watcher twice per edit.
        contentEdit.addTextChangedListener(mContentTextWatcher);
        emailEdit.addTextChangedListener(contactTextWatcher);
    }

    @Override
    public void unRegisterListenersOnStop() {
        contentEdit.removeTextChangedListener(mContentTextWatcher);
        emailEdit.removeTextChangedListener(contactTextWatcher);
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
        if (mActivity == null) {
            return;
        }
    }

    private FavoriteListDialog.OnItemActionListener favoriteDialogListener = new FavoriteListDialog.OnItemActionListener() {

        @Override
        public void onItemClick(int position) {
            // Item 0 opens the camera after a permission request and item 1 the gallery; the other
            // dialog actions do nothing.
            if (position == 0) {
                requestCameraPermission();
            } else if (position == 1) {
                openGalley();
            }
        }

        @Override
        public void onItemShare(int position) {

        }

        @Override
        public void onItemRename(int position) {

        }

        @Override
        public void onItemDelete(int position) {

        }

        @Override
        public void onItemLongClick(int position) {

        }
    };

    public void openGalley() {
        // The picked image comes back in onActivityResult under request code 4610; a device
        // without a picker app gets a toast.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        try {
            startActivityForResult(photoPickerIntent, 4610);
        } catch (ActivityNotFoundException e) {
            ToastUtil2.showToast("您的手机没有图库应用", Toast.LENGTH_SHORT);
        }
    }

    private void requestCameraPermission() {
        PermissionHelper.getInstance().requestPermissions(getNaviActivity(),
                new String[]{Manifest.permission.CAMERA},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil2.showToast("您暂未授予权限", Toast.LENGTH_SHORT);
                    }
                });
    }

    public void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With external storage present, a random-UUID png file there receives the photo
            // through a FileProvider content URI, and the controller keeps the file for
            // onActivityResult; without it the camera starts with no output extra. Any exception
            // ends in the toast.
            if (FeedbackController.getInstance().hasSdcard()) {
                if (Environment.getExternalStorageDirectory() != null) {
                    FeedbackController.getInstance().setTempFile(new File(
                            Environment.getExternalStorageDirectory(), (UUID.randomUUID().toString() + ".png")));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getNaviActivity(), "com.baidu.carlife.fileprovider",
                                    FeedbackController.getInstance().getTempFile()));
                }
            }
            startActivityForResult(intent, 4609);
        } catch (Exception e) {
            ToastUtil2.showToast("您的手机没有摄像应用", Toast.LENGTH_SHORT);
        }
    }

    private void clearPicList() {
        // 清空已选图片，只保留添加按钮并刷新界面
        FeedbackController.getInstance().getmPicList().clear();
        FeedbackController.getInstance().getmPicList().add(null);
        // Bitmaps and paths are cleared together so their indexes stay aligned; the bitmap list
        // alone keeps the null add slot.
        FeedbackController.getInstance().getmPicListPath().clear();
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The controller turns the request, result and intent into a file path and decodes it; a
        // null bitmap, as when nothing was chosen, leaves both lists unchanged.
        String bitmapFilePath = FeedbackController.getInstance().getBitmapFilePath(mActivity, requestCode, resultCode,
                data);
        Bitmap bitmap = FeedbackController.getInstance().getBitmapByOpt(bitmapFilePath);
        if (bitmap != null) {
            // New photos go to index 0 in both lists, so the null add slot stays last and each
            // path keeps the index of its bitmap.
            FeedbackController.getInstance().getmPicList().add(0, bitmap);
            FeedbackController.getInstance().getmPicListPath().add(0, bitmapFilePath);
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 图片适配器
     *
     */
    public class PicGridAdapter extends BaseAdapter {

        /**
         * Also updates the photo counter as a side effect, showing list size minus the add slot;
         * two photos plus the slot give size 3 and show 2.
         */
        @Override
        public int getCount() {
            if (FeedbackController.getInstance().getmPicList() == null) {
                return 0;
            }
            int tSize = FeedbackController.getInstance().getmPicList().size();
            picCountView.setText((tSize - 1) + "");
            return FeedbackController.getInstance().getmPicList().size();
        }

        @Override
        public Object getItem(int position) {
            if (position < FeedbackController.getInstance().getmPicList().size()) {
                return FeedbackController.getInstance().getmPicList().get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Every call inflates a fresh view and ignores convertView, so each click listener
            // captures the position it is bound to now.
            if (inflater == null) {
                inflater = LayoutInflater.from(getContext());
            }
            // The last position is the add slot; at MAX_PIC_COUNT it is made invisible rather than
            // removed, so the grid keeps its cell.
            if (position == FeedbackController.getInstance().getmPicList().size() - 1) {// 加号
                View addConvertView = inflater.inflate(R.layout.galdera_feedback_gv_item_add, null);
                addPicButton = (ImageView) addConvertView.findViewById(R.id.add);
                if (FeedbackController.getInstance().getmPicList().size() == MAX_PIC_COUNT) {
                    addPicButton.setVisibility(View.INVISIBLE);
                }
                addPicButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storage permission is checked before the source dialog; if missing it is
                        // requested and the dialog opens only once granted.
                        if (PermissionHelper.getInstance().checkPermissionsVarargs(getContext(),
                                Permission.Group.STORAGE)) {
                            showPicSourceDialog(position);
                        } else {
                            PermissionHelper.getInstance().requestPermissions(getNaviActivity(),
                                    Permission.Group.STORAGE, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    showPicSourceDialog(position);
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtil2.showToast("小度提醒您，请先开启存储权限");
                                }
                            });
                        }
                    }
                });
                return addConvertView;
            } else {// 照片
                View picConvertView = inflater.inflate(R.layout.galdera_feedback_gv_item_pic, null);
                ImageView pic = (ImageView) picConvertView.findViewById(R.id.pic);
                // Recycled bitmaps are skipped, leaving the cell's default image.
                Bitmap bitmap = FeedbackController.getInstance().getmPicList().get(position);
                if (bitmap != null && !bitmap.isRecycled()
                ) {
                    pic.setImageBitmap(bitmap);
                }
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedbackController.getInstance().openPicSrc(mActivity, position);
                    }
                });
                picConvertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the same index from both lists; notifyDataSetChanged rebinds
                        // every cell, so later delete buttons get their new positions.
                        FeedbackController.getInstance().getmPicList().remove(position);
                        FeedbackController.getInstance().getmPicListPath().remove(position);
                        picAdapter.notifyDataSetChanged();
                    }
                });
                return picConvertView;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Vehicle name opens another screen with formType, year shows the year dialog, a tab click
        // sets type and restyles, and the right title needs login and network.
        switch (v.getId()) {
            case R.id.et_vehicle_name:
                Bundle bundle = new Bundle();
                bundle.putInt("formType", getType());
                showFragment(599, bundle);
                break;
            case R.id.et_vehicle_name_age:
                showDialog(yearChooseDialog);
                break;
            case R.id.feedback_tv_connection_exection:
                type = TYPE_CONNECTION_ERROR;
                highlightTypeTab(connectionTypeView);
                break;
            case R.id.feedback_tv_function_exection:
                type = TYPE_FUNCTION_ERROR;
                highlightTypeTab(functionErrorView);
                break;
            case R.id.feedback_tv_function_suggest:
                type = TYPE_FUNCTION_SUGGEST;
                highlightTypeTab(suggestTypeView);
                break;
            case R.id.feedback_tv_other_question:
                type = TYPE_OTHER;
                highlightTypeTab(otherTypeView);
                break;
            case R.id.tv_right:
                // Login is checked first, then a statistics event is logged, then network
                // availability decides between navigating and a toast.
                if (!NaviAccountUtils.getInstance().isLogin()) {
                    ToastUtil2.showToast(getString(R.string.feedback_not_login_toast));
                    return;
                }
                StatisticManager.onEvent("FEEDBACK_0004", "FEEDBACK_0004");
                if (AppInfo.getInstance().isNetworkAvailable()) {
                    showFragment(554, null);
                } else {
                    ToastUtil2.showToast(getString(R.string.feedback_network_failure));
                }
                break;
            default:
                break;
        }
    }

    private void selectTypeByCode(String type) {
        // A code matching none of the four cases leaves the tabs as they are.
        switch (type) {
            case TYPE_CONNECTION_ERROR:
                highlightTypeTab(connectionTypeView);
                break;
            case TYPE_FUNCTION_ERROR:
                highlightTypeTab(functionErrorView);
                break;
            case TYPE_FUNCTION_SUGGEST:
                highlightTypeTab(suggestTypeView);
                break;
            case TYPE_OTHER:
                highlightTypeTab(otherTypeView);
                break;
        }
    }

    private void highlightTypeTab(TextView typeView) {
        // The view's tag picks the case, so it must be one of the four tabs; each case gives the
        // chosen tab its selected background and the others their normal ones. The connection case
        // leaves the description box's visibility as it was, the other three show it.
        switch ((int) typeView.getTag()) {
            case TAG_CONNECTION:
                connectionTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_selected_1);
                functionErrorView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_2);
                suggestTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_3);
                otherTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_4);

                // setHint with a resource id replaces the 18 dp spanned hint from
                // onActivityCreated with a plain one.
                contentEdit.setHint(R.string.galdera_feedback_content_hint);
                break;
            case TAG_FUNCTION:
                connectionTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_1);
                functionErrorView.setBackgroundResource(R.drawable.bg_feedback_textview_selected_2);
                suggestTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_3);
                otherTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_4);
                contentLayout.setVisibility(View.VISIBLE);
                problemDescView.setVisibility(View.VISIBLE);

                contentEdit.setHint(R.string.galdera_feedback_content_hint_exception);
                break;
            case TAG_SUGGEST:
                connectionTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_1);
                functionErrorView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_2);
                suggestTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_selected_3);
                otherTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_4);
                contentLayout.setVisibility(View.VISIBLE);
                problemDescView.setVisibility(View.VISIBLE);

                contentEdit.setHint(R.string.galdera_feedback_content_hint_suggest);
                break;
            case TAG_OTHER:
                connectionTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_1);
                functionErrorView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_2);
                suggestTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_normal_3);
                otherTypeView.setBackgroundResource(R.drawable.bg_feedback_textview_selected_4);
                contentLayout.setVisibility(View.VISIBLE);
                problemDescView.setVisibility(View.VISIBLE);

                contentEdit.setHint(R.string.galdera_feedback_content_hint_other);
                break;
        }
    }

    private void refreshCommitButton() {
        String contentStr = contentEdit.getText().toString().trim();
        String contactEmail = emailEdit.getText().toString().trim();
        String vehicleNameStr = vehicleNameEdit.getText().toString().trim();
        String vehicleYearStr = vehicleYearEdit.getText().toString().trim();

        boolean commitEnabled;

        commitEnabled = contentLayout.getVisibility() != View.VISIBLE ||
                (contentStr.length() > 0 && contentStr.length() <= MAX_CONTENT_LENGTH);
        commitEnabled = commitEnabled && contactEmail.length() <= MAX_CONTACT_LENGTH;
        commitEnabled = commitEnabled && contactEmail.length() != 0;
        commitEnabled = commitEnabled && vehicleNameStr.length() != 0;
        commitEnabled = commitEnabled && vehicleYearStr.length() != 0;

        if (commitEnabled) {
            commitTextView.setBackground(getDrawableBySkin(R.drawable.bg_button_public_selector));
            commitTextView.setTextColor(getResources().getColor(R.color.cl_text_enable_color));
        } else {
            commitTextView.setBackground(getDrawableBySkin(R.drawable.bg_button_public_disable));
            commitTextView.setTextColor(getResources().getColor(R.color.cl_text_disable_color));
        }
    }

    /**
     * 功能说明:显示调用相机或打开相卡的对话框
     *
     */
    private void showPicSourceDialog(int position) {
        // Guards again at MAX_PIC_COUNT because the add slot counts; item clicks of the dialog
        // land in favoriteDialogListener.
        if (FeedbackController.getInstance().getmPicList().size() == MAX_PIC_COUNT) {
            return; // 最多四张
        }
        FavoriteListDialog sourceDialog = new FavoriteListDialog(mActivity,
                4, position,
                favoriteDialogListener);
        sourceDialog.getListView().setDividerHeight(2);
        showDialog(sourceDialog);
    }

    @Override
    public void driving() {
        // Pops three fragments, then shows the driving toast; stopDriving pops only one.
        LogUtil2.debug("acmetech", "FeedbackFragment driving");
        back();
        back();
        back();
        LexusManager.getInstance().showDrivingToast();
    }

    public void showTipDialog(String tip) {
        showDialog(new CommonDialog(mActivity).setContentMessage(tip).setContentGravity(Gravity.CENTER)
                .setFirstBtnText(R.string.alert_close));
    }

    @Override
    public void stopDriving() {
        back();
        LexusManager.getInstance().showBlockToast();
    }

    /**
     * 解决在ScrollView中无法滚动EditText的方法，用于判断点击反馈输入框时的触发动作是ScrollView的滚动还是EditText的滚动
     *
     * @param editText
     *            输入框控件
     * @return true：EditText的滚动动作不传递给ScrollView；false：EditText的滚动动作传递给ScrollView
     */
    private boolean isEditTextScrollable(EditText editText) {
        // Decides whether the text overflows its inner area so that a touch should scroll the
        // EditText rather than the parent.
        int scrollY = editText.getScrollY();
        int height = editText.getHeight();
        int paddingTop = editText.getCompoundPaddingTop();
        int paddingBottom = editText.getCompoundPaddingBottom();
        // Holds the pixel height of the laid-out text.
        int lineCount = editText.getLayout().getHeight();
        // How far the text overflows the inner area; layout 600, view 300 and paddings 20 and 20
        // give 600 - 260 = 340.
        int scrollRange = lineCount - (height - paddingTop - paddingBottom);
        if (scrollRange == 0) {
            return false;
        }

        // With range 340, scrollY 0 and 200 both return true; layout 200 with the same view gives
        // range -60 and scrollY 0 returns false.
        return ((scrollY > 0) || (scrollY < scrollRange - 1));
    }

    @Override
    public void onSuccess(WrongItem wrongItem) {
        // A non-null solution lacking the fixed Chinese sentence counts as a known answer: the
        // button is restored, photos cleared and another screen opened with brand, model and
        // phone. Anything else falls back to onFail, i.e. a normal upload.
        if (wrongItem != null && wrongItem.getSolution() != null
                && !wrongItem.getSolution().contains("我们暂未知晓您爱车的连接问题")) {
            setCommitEnabled(true);
            clearPicList();
            Bundle bundle = new Bundle();
            bundle.putString("form", "other");
            bundle.putBoolean("other", true);
            bundle.putString("brand", brand);
            bundle.putString("brand_mode", brandModel);
            bundle.putString("phone", contactEmail);
            showFragment(615, bundle);
        } else {
            onFail();
        }
    }

    /**
     * Copied from submitTime on each onFail.
     */
    private long lastFailTime;

    @Override
    public void onFail() {
        // Disables commit and starts the spinner for the whole upload; uploadListener or
        // mFeedbackRetisterListener restores it. If any of the clientid, appid or deviceid
        // preferences is empty, registration runs first and its listener uploads; otherwise the
        // upload starts directly.
        lastFailTime = this.submitTime;
        setCommitEnabled(false);
        String clientId = PreferenceHelper.getInstance(getNaviActivity()).
                getString("feedback_clientid", "");
        String appId = PreferenceHelper.getInstance(getNaviActivity()).
                getString("feedback_appid", "");
        String deviceId = PreferenceHelper.getInstance(getNaviActivity()).
                getString("feedback_deviceid", "");
        if (TextUtils.isEmpty(clientId)
                || TextUtils.isEmpty(appId) || TextUtils.isEmpty(deviceId)) {
            FeedbackRegisterRequest request = new FeedbackRegisterRequest(getStringUtil(R.string.app_name),
                    getNaviActivity());
            request.registerResponseListener(mFeedbackRetisterListener);
            request.toPostRequest();
        } else {
            if (contentLayout.getVisibility() == View.GONE) {
                contentStr = "无法连接" + vehicleNameStr + vehicleYearStr;
            }
            // The log upload is started with a null callback and not awaited; the feedback upload
            // begins right after.
            if (logUploadCheckBox.isChecked()) {
                LogUploader.getInstance().upload(null);
            }
            FeedbackController.getInstance().startUploadFeedback(uploadListener, contentStr, contactEmail,
                    type, null, vehicleNameStr, vehicleYearStr, getNaviActivity());
        }
    }

}
