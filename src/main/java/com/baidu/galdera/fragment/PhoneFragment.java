/*
 * Shows the phone page on the car screen, with a call-log tab and a contacts tab, an in-call panel
 * for ringing and active calls, and a dial keypad. Data comes from the shared AutoConnectLogic
 * controller: this fragment registers as its call-state, call-log and contact listener when the
 * view is built, and it removes those listeners when the view is destroyed. Loaded callbacks fill
 * local lists, and the refresh methods then push them into the adapters, show an empty or
 * permission tip, and rebuild the focus areas. Hardware keys and bus messages reach the page
 * through PhoneMessageHandler. Dialing always goes through checkPermissionsAndDialPhone, which may
 * show an explanation dialog first and then request the call permission.
 */
package com.baidu.galdera.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.adpter.PhoneBookAdapter;
import com.baidu.galdera.adpter.TeleCallLogAdapter;
import com.baidu.galdera.bluetooth.BluetoothUtil;
import com.baidu.carlife.arch.util.AppExecutors;
import com.baidu.galdera.constants.PhoneDisplaySettings;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.galdera.logic.AutoConnectLogic;
import com.baidu.galdera.logic.VoiceHintView;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.TeleCallLogModel;
import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.thirdpart.hoticon.HotIconPresenter;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.CommonTipView;
import com.baidu.galdera.view.dialog.SoftInputPhoneDialog;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.navi.fragment.ContentFragment;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

import java.util.ArrayList;
import java.util.List;

public class PhoneFragment extends ContentFragment implements View.OnClickListener, View.OnTouchListener,
        SkinManager2.SkinChangeListener, AutoConnectLogic.CallStateListener, AutoConnectLogic.CallLogLoadListener,
        AutoConnectLogic.ContactLoadListener {

    public static final String TAG = "PhoneFragment";

    /**
     * Request-type key passed to requestPermissions; onGranted uses it to pick the call-log
     * reload. The three type fields hold distinct values 1, 2 and 3.
     */
    public static int mCallLogPermissionType = 2;
    /**
     * Request-type key for the call permission; when it is granted, the number saved in
     * pendingDialNumber is dialed.
     */
    public static int mCallPhoneType = 3;
    /**
     * Shared controller that supplies call state, call logs, contacts and call actions; assigned
     * in onCreateContentView before any listener can fire.
     */
    private AutoConnectLogic phoneController;

    /**
     * Contact rows shown by contactsAdapter; onloadedContact clears it and copies the controller's
     * contacts into it.
     */
    private List<TelePhonebookModel> phonebookList;
    /**
     * Call-log rows shown by callLogAdapter; onloadedCallLog empties it and then points it at the
     * controller's list when that list has entries.
     */
    private List<TeleCallLogModel> callLogList;


    /**
     * Created lazily by showIndexPopup and reused; a delayed message dismisses it after each show.
     */
    private PopupWindow indexPopup;
    private TextView indexPopupText;

    private ListScrollBar mListScrollBar;
    /**
     * One tip view shared by both tabs, used as the empty view of whichever list is refreshed;
     * updateFocusAreas reads its visibility to decide where focus goes.
     */
    private CommonTipView mTipView;
    private CommonTipView noBtTipView;

    /**
     * Request-type key for the contacts permission; kept distinct from the other two type keys so
     * onGranted and onDenied can tell the requests apart.
     */
    public static int mReadContactPermissionType = 1;
    private View phoneLayout;
    private ListView callLogListView;
    private ListView contactsListView;
    private TeleCallLogAdapter callLogAdapter;
    private PhoneBookAdapter contactsAdapter;
    private ImageButton mBackBtn;
    /**
     * Whichever list is visible; the scroll listeners update the shared indicator only for this
     * list, and the paging buttons scroll it.
     */
    private AbsListView currentListView;
    private TextView contactsTitleText;
    private TextView callLogTitleText;
    private View contactsTitleBtn;
    private View callLogTitleBtn;
    private View contactsLine;
    private View callLogLine;
    /**
     * contactsSelected and callLogSelected are kept as opposites and mirror the selected state of
     * the two title texts.
     */
    private boolean contactsSelected;
    private boolean callLogSelected;
    private ImageButton keyboardBtn;
    private SoftInputPhoneDialog keyboardDialog;

    private PhoneMessageHandler messageHandler;

    private View incomingBreakBtn;
    private View incomingAnswerBtn;
    private View offhookBreakBtn;
    private View offhookVoiceBtn;
    private View offhookKeyboardBtn;
    private RelativeLayout incomingLayout;
    private RelativeLayout offhookLayout;
    private SoftInputPhoneDialog offhookKeyboardDialog;

    private FocusArea mFocusAreaUp;
    private FocusManager focusManager;

    private View leftListViewLayout;
    private ImageButton listPrevBtn;
    private ImageButton listNextBtn;
    /**
     * First visible position recorded by updateScrollIndicator; the prev and next buttons page
     * from it.
     */
    private int listPosition;
    private ViewGroup listScroller;
    private View listScrollBarView;
    /**
     * Cached sizes for the custom scroll indicator, recomputed in updateScrollIndicator only when
     * a size is still zero or the item count changes.
     */
    private int scrollerHeight = 0;
    private int scrollBarHeight = 0;
    private int listViewHeight = 0;
    private int mListViewTotalHeight = 0;
    private int itemHeight = 0;
    private int itemCount = 0;
    private boolean callLogFirstShow = true;
    private boolean contactsFirstShow = true;
    private FocusScrollBar mFocusScrollBar;

    /**
     * Number waiting for the call permission; kept in a field because the grant arrives later in a
     * callback.
     */
    private String pendingDialNumber;

    /**
     * Copy of the last onHiddenChanged value, read by the contacts scroll listener so the index
     * popup is not shown while the page is hidden.
     */
    private boolean hidden;

    /**
     * Retry action for the call-log tip: reloads at once when the permissions are held, otherwise
     * requests them and lets onGranted do the reload.
     */
    private CommonTipView.ButtonClickCallback callLogTipCallback = new CommonTipView.ButtonClickCallback() {
        @Override
        public void onBtnClick() {
            if (com.yanzhenjie.permission.AndPermission.hasPermissions(getContext(), PermissionHelper.CALL_LOG_PERMISSIONS)) {
                ProgressDialogDelegate.getInstance().updateProgressMessage(getString(R.string.progress_loading));
                phoneController.loadCallLog();
            } else {
                requestPermissions(mCallLogPermissionType, PermissionHelper.CALL_LOG_PERMISSIONS);
            }
        }
    };

    /**
     * Retry action for the contacts tip, following the same pattern with the contacts permission
     * and queryContacts.
     */
    private CommonTipView.ButtonClickCallback contactsTipCallback = new CommonTipView.ButtonClickCallback() {
        @Override
        public void onBtnClick() {
            if (PermissionHelper.getInstance().checkPermissionsVarargs(getContext(), "android.permission.READ_CONTACTS")) {
                ProgressDialogDelegate.getInstance().updateProgressMessage(getString(R.string.progress_loading));
                phoneController.queryContacts();
            } else {
                requestPermissions(mReadContactPermissionType, "android.permission.READ_CONTACTS");
            }
        }
    };

    @Override
    public void updataConnection(boolean isConnected) {
        super.updataConnection(isConnected);
        // Passes true so a connection change also refreshes the discover icon two seconds later.
        updateBackButton(isConnected, true);
    }

    /**
     * Sets back-button visibility: when connected it is shown only if the core util reports car
     * link supported and connected; otherwise only if the hot-icon presenter reports a connection.
     * Mix mode hides it in both cases, and it is checked last so it overrides them.
     */
    private void updateBackButton(boolean isConnected, boolean isNotifyPhoneIcon) {
        if (null == mBackBtn) {
            LogUtil2.d(TAG, "ZZYTabSelected <-PhoneFragment---mBackBtn is null->");
            return;
        }
        LogUtil2.d(TAG, "ZZYTabSelected <-PhoneFragment->isConnected:", isConnected, ", isNotifyPhoneIcon:", isNotifyPhoneIcon);
        if(isConnected) {
            mBackBtn.setVisibility(!GalderaCoreUtil.isSupportCarLinkAndConnected() ? View.INVISIBLE: View.VISIBLE);
            // The discover icon is updated after a 2000 ms delay rather than immediately;
            // onHiddenChanged passes false and skips this.
            if (isNotifyPhoneIcon) {
                this.mBackBtn.postDelayed(() -> showViewWrapper(), 2000L);
            }
        } else {
            mBackBtn.setVisibility(!HotIconPresenter.Companion.getInstance().isConnected() ?  View.INVISIBLE: View.VISIBLE);
        }
        if(MixModeChecker.getInstance().isMixSupported()){
            mBackBtn.setVisibility(View.INVISIBLE);
        }
    }

    private static void showViewWrapper() {
        getNaviActivity().getmViewWrapper().updateDiscoverIcon();
    }

    /**
     * Asks for the given permissions and routes the result by permissionType: a grant performs the
     * action that needed it, and a denial either opens the settings dialog or shows a retry tip.
     */
    private void requestPermissions(final int permissionType, final String... permissions) {
        if (getContext() == null) {
            return;
        }
        // Any toast still on screen is cancelled before the system permission prompt appears.
        ToastUtil2.cancelToast();
        PermissionHelper.getInstance().requestPermissions(getNaviActivity(), permissions,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (permissionType == mReadContactPermissionType) {
                            ProgressDialogDelegate.getInstance().updateProgressMessage(getString(R.string.progress_loading));
                            phoneController.queryContacts();
                        } else if(permissionType == mCallLogPermissionType){
                            ProgressDialogDelegate.getInstance().updateProgressMessage(getString(R.string.progress_loading));
                            phoneController.loadCallLog();
                        } else if(permissionType == mCallPhoneType) {
                            // The call permission grant dials the number saved earlier by
                            // dialNumber.
                            dialPendingNumber();
                        }
                    }

                    @Override
                    public void onDenied() {
                        // The result can arrive after the fragment has detached, so nothing is
                        // touched without a context.
                        if (getContext() == null) {
                            return;
                        }
                        // A permission denied with the do-not-ask-again option can no longer be
                        // requested, so the user is sent to the settings dialog; a plain denial
                        // shows the tip with a retry button instead.
                        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(getContext(), permissions)) {
                            showPermissionDialog(permissionType);
                        } else if (permissionType == mReadContactPermissionType) {
                            mTipView.setVisibility(View.VISIBLE);
                            mTipView.prepareTip(R.string.phone_contract_nulltip);
                            mTipView.showTip(true);
                            mTipView.setCommonTipCallBack(contactsTipCallback);
                            contactsListView.setEmptyView(mTipView);
                        } else if (permissionType == mCallLogPermissionType) {
                            // A plain denial of the call permission shows no tip; only the two
                            // list permissions have one.
                            mTipView.setVisibility(View.VISIBLE);
                            mTipView.prepareTip(R.string.phone_calllog_nulltip);
                            mTipView.showTip(true);
                            mTipView.setCommonTipCallBack(callLogTipCallback);
                            callLogListView.setEmptyView(mTipView);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.stopTimer(TAG);
    }

    /**
     * Skips both null and empty numbers, so a request that never stored a number dials nothing.
     */
    private void dialPendingNumber() {
        if (!TextUtils.isEmpty(pendingDialNumber)) {
            phoneController.dial(getContext(), pendingDialNumber);
        }
    }

    /**
     * Entry point for every dial on this page. When the settings flag says the explanation was
     * already shown, it dials at once. Otherwise it shows the explanation dialog: its second
     * button dials, and dismissing it by any path sets the flag. For example, the first tap on a
     * contact shows the dialog, and a later tap dials directly.
     */
    public void checkPermissionsAndDialPhone(String number) {
        if (GaldeRaSettings.getInstance().isShowApplyCallPhonePermission()) {
            dialNumber(number);
        } else {
            showDialog(PermissionHelper.getInstance()
                    .createPermissionDialogForRes(getContext(), R.string.permission_apply_call_phone_keyboard)
                    .setOnSecondBtnClickListener(() -> dialNumberAfterPermission(number))
                    .setOnDismissListener(() -> allowDialing()));
        }
    }

    private void dialNumberAfterPermission(String number) {
        dialNumber(number);
    }

    /**
     * Static because it only flips the shared settings flag; once set,
     * checkPermissionsAndDialPhone skips the explanation dialog.
     */
    private static void allowDialing() {
        GaldeRaSettings.getInstance().setShowApplyCallPhonePermission(true);
    }

    /**
     * Stores the number before checking, so a grant that arrives later in requestPermissions can
     * still dial it through dialPendingNumber.
     */
    private void dialNumber(String number) {
        pendingDialNumber = number;
        if (PermissionHelper.getInstance().checkPermissionsVarargs(getContext(), PermissionHelper.HF_P_CALL_PHONE)) {
            dialPendingNumber();
        } else {
            requestPermissions(mCallPhoneType, PermissionHelper.HF_P_CALL_PHONE);
        }
    }
    /**
     * Builds the view and wires it in this order: lists and controller listeners first, then the
     * views, the initial tab, and the call-state panel. The message handler is registered last
     * because its handlers use the views set up here.
     */
    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_phone, null);
        callLogList = new ArrayList<>();
        phonebookList = new ArrayList<>();
        phoneController = AutoConnectLogic.getInstance();
        // Each add call here has a matching remove in onDestroyView; adding again without removing
        // would register this fragment more than once.
        phoneController.addCallStateListener((AutoConnectLogic.CallStateListener) this);
        phoneController.addCallLogLoadListener((AutoConnectLogic.CallLogLoadListener) this);
        phoneController.addContactLoadListener((AutoConnectLogic.ContactLoadListener) this);
        phoneController.addVoiceStateListener(voiceStateListener);
        phoneLayout = mContentView.findViewById(R.id.layout_phone);
        mTipView = (CommonTipView) mContentView.findViewById(R.id.phone_talbe_null);

        callLogTitleBtn = mContentView.findViewById(R.id.btn_title_calllog);
        callLogTitleBtn.setOnClickListener(this);

        DensityUtil.getInstance().setBackgroundImage(callLogTitleBtn, StateDrawableFactory.createTwoTapDrawable(mActivity));
        callLogTitleText = (TextView) mContentView.findViewById(R.id.tv_title_calllog);
        // This marks call log as selected, but the value is replaced a few lines down by the saved
        // display setting.
        callLogTitleText.setSelected(callLogSelected = true);
        callLogListView = (ListView) mContentView.findViewById(R.id.lv_calllog);
        callLogListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        callLogAdapter = new TeleCallLogAdapter(getContext());
        callLogListView.setOnItemClickListener(itemClickListener);
        callLogListView.setOnScrollListener(callLogScrollListener);
        callLogListView.setOnTouchListener(this);
        callLogListView.setAdapter(callLogAdapter);

        mListScrollBar = (ListScrollBar)mContentView.findViewById(R.id.listScrollBar);
        // The scroll bar follows the call-log list at first; onClick rebinds it when the tab
        // changes.
        mListScrollBar.setListView(callLogListView);

        contactsTitleBtn = mContentView.findViewById(R.id.btn_title_contacts);
        contactsTitleBtn.setOnClickListener(this);

        contactsTitleBtn.setBackgroundResource(R.drawable.common_btn_bg_focus);
        contactsTitleText = (TextView) mContentView.findViewById(R.id.tv_title_contacts);
        contactsListView = (ListView) mContentView.findViewById(R.id.lv_contacts);
        contactsListView.setVisibility(View.GONE);
        contactsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contactsListView.setOnItemClickListener(itemClickListener);
        contactsListView.setOnScrollListener(contactsScrollListener);
        contactsListView.setOnTouchListener(this);

        contactsLine = mContentView.findViewById(R.id.line_title_contacts);
        callLogLine = mContentView.findViewById(R.id.line_title_calllog);
        contactsLine.setBackgroundColor(getColorBySkin(R.color.cl_other_c_highlight));
        callLogLine.setBackgroundColor(getColorBySkin(R.color.cl_other_c_highlight));
        SkinManager2.getInstance().addSkinChangeListener(this);


        mBackBtn = (ImageButton) mContentView.findViewById(R.id.ib_left);
        mBackBtn.setOnClickListener(this);
        // Visible when either the hot-icon presenter is connected while the SDK is not, or car
        // link is supported and connected; mix mode forces it hidden.
        boolean isShow = (!GaldeRaSdk.getInstance().isConnected()
                && HotIconPresenter.Companion.getInstance().isConnected())
                || GalderaCoreUtil.isSupportCarLinkAndConnected();
        if (MixModeChecker.getInstance().isMixSupported()) {
            isShow = false;
        }
        mBackBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);

        contactsAdapter = new PhoneBookAdapter(getContext());
        contactsListView.setAdapter(contactsAdapter);

        leftListViewLayout = mContentView.findViewById(R.id.btnlistview_left);
        listScroller = (ViewGroup) mContentView.findViewById(R.id.btnlistview_scroller);
        listScrollBarView = mContentView.findViewById(R.id.btnlistview_scroll_bar);
        listPrevBtn = (ImageButton) mContentView.findViewById(R.id.btnlistview_btn_prev);
        listNextBtn = (ImageButton) mContentView.findViewById(R.id.btnlistview_btn_next);
        listPrevBtn.setOnClickListener(this);
        listNextBtn.setOnClickListener(this);

        keyboardBtn = (ImageButton) mContentView.findViewById(R.id.btn_keyboard);
        keyboardBtn.setOnClickListener(this);
        keyboardBtn.setImageDrawable(getDrawableBySkin(R.drawable.phone_ic_dial));
        keyboardBtn.setBackground(StateDrawableFactory.createStateDrawable(mActivity));

        noBtTipView = (CommonTipView) mContentView.findViewById(R.id.layout_nobt);
        noBtTipView.prepareTip(R.string.phone_state_nobt, R.drawable.com_ic_callhistory_empty);

        incomingLayout = (RelativeLayout) mContentView.findViewById(R.id.layout_incoming);
        offhookLayout = (RelativeLayout) mContentView.findViewById(R.id.layout_offhook);
        incomingBreakBtn = mContentView.findViewById(R.id.ib_incoming_break);
        incomingBreakBtn.setOnClickListener(this);
        offhookBreakBtn = mContentView.findViewById(R.id.ib_offhook_break);
        offhookBreakBtn.setOnClickListener(this);
        incomingAnswerBtn = mContentView.findViewById(R.id.ib_incoming_answer);
        incomingAnswerBtn.setOnClickListener(this);
        offhookVoiceBtn = mContentView.findViewById(R.id.ib_offhook_voice);
        offhookVoiceBtn.setOnClickListener(this);
        offhookKeyboardBtn = mContentView.findViewById(R.id.ib_offhook_keyboard);
        offhookKeyboardBtn.setOnClickListener(this);

        // The saved setting decides which tab opens first, and the two flags and title texts are
        // set from it so they agree.
        boolean showContactFirst = PhoneDisplaySettings.isShowContactFirst();
        contactsSelected = showContactFirst;
        callLogSelected = !showContactFirst;
        contactsTitleText.setSelected(contactsSelected);
        callLogTitleText.setSelected(callLogSelected);

        // Must come after the selected states are set, because the color list picks its color from
        // the selected state.
        updateTitleColors();
        if (showContactFirst) {
            LogUtil2.d(TAG, "####### Show Contact");
            currentListView = contactsListView;
            callLogListView.setVisibility(View.GONE);
            contactsListView.setVisibility(View.VISIBLE);
            mContentView.findViewById(R.id.line_title_calllog).setVisibility(View.GONE);
            mContentView.findViewById(R.id.line_title_contacts).setVisibility(View.VISIBLE);
            // 前台线程-查联系人
            AppExecutors.getInstance().executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Fills the list from whatever the controller already holds, with no new
                    // query; later loads arrive through the listener callback.
                    onloadedContact();
                }
            });
        }else{
            LogUtil2.d(TAG, "####### Show CallLog");
            currentListView = callLogListView;
            callLogListView.setVisibility(View.VISIBLE);
            contactsListView.setVisibility(View.GONE);
            mContentView.findViewById(R.id.line_title_calllog).setVisibility(View.VISIBLE);
            mContentView.findViewById(R.id.line_title_contacts).setVisibility(View.GONE);
            // 前台线程-查通话记录
            AppExecutors.getInstance().executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onloadedCallLog();
                }
            });
        }

        // When call log is the starting tab, the title buttons swap backgrounds so the call-log
        // button shows the focus background.
        if(!contactsSelected){
            callLogTitleBtn.setBackground(getDrawableBySkin(R.drawable.common_btn_bg_focus));
            contactsTitleBtn.setBackground(StateDrawableFactory.createTwoTapDrawable(mActivity));
        }

        // Per the handler's log text, 1 is ringing and 2 is off-hook; any other value is treated
        // as idle. On off-hook the timer starts from zero at this moment.
        switch (phoneController.getCallState()) {
            case 1:
                onRinging(phoneController.isHfpConnected());
                break;
            case 2:
                onOffhook(phoneController.isHfpConnected());
                startTiming();
                break;
            default:
                onIdle(phoneController.isHfpConnected());
                break;
        }
        messageHandler = new PhoneMessageHandler();
        TouchMessageDispatcher.addListener(messageHandler);
        // Starts the voice hint timer on creation; onHiddenChanged stops it when hidden and
        // restarts it when shown again.
        VoiceHintView.getInstance().startPhoneVRHintTiming();
        return mContentView;
    }

    /**
     * Opens a dialog that sends the user to system settings, titled after the permission that was
     * denied; it is skipped while the page is hidden.
     */
    private void showPermissionDialog(int permissionType) {
        if (isHidden()) {
            return;
        }

        String content = "";
        if (permissionType == mReadContactPermissionType) {
            content = getString(R.string.contacts_title);
        } else if (permissionType == mCallLogPermissionType) {
            content = getString(R.string.call_log_title);
        } else if (permissionType == mCallPhoneType) {
            content = getString(R.string.call_phone_title);
        }

        showDialog(PermissionHelper.getInstance().createGotoSettingsDialog(getNaviActivity(), content, 5));
    }

    @Override
    public void onSkinChange(boolean bChange) {
        // Only runs when bChange is true; it reapplies every skinned color and drawable this page
        // sets.
        if (bChange) {
            contactsLine.setBackgroundColor(getColorBySkin(R.color.cl_other_c_highlight));
            callLogLine.setBackgroundColor(getColorBySkin(R.color.cl_other_c_highlight));
            keyboardBtn.setBackground(getDrawableBySkin(R.drawable.com_bg_item_selector));
            callLogTitleBtn.setBackground(getDrawableBySkin(R.drawable.common_btn_bg_focus));
            contactsTitleBtn.setBackground(getDrawableBySkin(R.drawable.common_btn_bg_focus));
            updateTitleColors();
            keyboardBtn.setImageDrawable(getDrawableBySkin(R.drawable.phone_ic_dial));
        }
    }

    private void updateTitleColors() {
        // Color list pairs each state array with the color at the same index. The first matching
        // entry wins, so the selected state maps to the highlight color. The empty state array,
        // which matches any state, comes last and supplies the plain title color.
        int[] colors = new int[]{
                getColorBySkin(R.color.cl_other_c_highlight),
                getColorBySkin(R.color.cl_text_a4_title)};

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}};
        try {
            ColorStateList colorList = new ColorStateList(states, colors);
            contactsTitleText.setTextColor(colorList);
            callLogTitleText.setTextColor(colorList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Removed here to match the add in onCreateContentView; the controller listeners are
        // removed earlier in onDestroyView.
        SkinManager2.getInstance().removeSkinChangeListener(this);
        super.onDestroy();
    }

    /**
     * Shared by both lists. The clicked row's model type picks the number field, and the dial goes
     * through the permission flow.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Hides the letter popup before the dial dialog can appear over it.
            dismissIndexPopup();
            Object obj = parent.getItemAtPosition(position);
            if (obj instanceof TeleCallLogModel) {
                TeleCallLogModel tele = (TeleCallLogModel) obj;
                checkPermissionsAndDialPhone(tele.num);
            } else if (obj instanceof TelePhonebookModel) {
                TelePhonebookModel tele = (TelePhonebookModel) obj;
                checkPermissionsAndDialPhone(tele.num);
            }
        }
    };

    private AbsListView.OnScrollListener contactsScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When scrolling stops on the visible contacts tab, shows the index key of the first
            // visible contact; any other state change, such as a new scroll, hides the popup.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !hidden && contactsTitleText.isSelected()) {
                int first = view.getFirstVisiblePosition();
                TelePhonebookModel item = (TelePhonebookModel) view.getItemAtPosition(first);
                // Anything thrown while reading the row or showing the popup is logged and not
                // passed on.
                try {
                    showIndexPopup(String.valueOf(item.key));
                } catch (Throwable t) {
                    LogUtil2.e(TAG, t);
                }
            } else {
                dismissIndexPopup();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Both lists share one indicator, so only the visible list may move it.
            if (view.equals(currentListView)) {
                updateScrollIndicator(view, view.getFirstVisiblePosition(), visibleItemCount, totalItemCount);
            }
        }
    };

    /**
     * Call-log rows have no index key, so this listener only moves the indicator.
     */
    private AbsListView.OnScrollListener callLogScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (view.equals(currentListView)) {
                updateScrollIndicator(view, view.getFirstVisiblePosition(), visibleItemCount, totalItemCount);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_contacts:
               // Swaps button backgrounds only when the tab actually changes; clicking the tab
               // that is already selected keeps them and still refreshes the list.
               if(!contactsSelected){
                   callLogTitleBtn.setBackground(StateDrawableFactory.createTwoTapDrawable(mActivity));
                   contactsTitleBtn.setBackground(getDrawableBySkin(R.drawable.common_btn_bg_focus));
               }
                callLogListView.setVisibility(View.GONE);
                contactsListView.setVisibility(View.VISIBLE);
                callLogTitleText.setSelected(callLogSelected = false);
                currentListView = contactsListView;
                // update listview
                contactsListView.scrollBy(0, 1);
                contactsListView.scrollBy(0, -1);
                contactsTitleText.setSelected(contactsSelected = true);
                mContentView.findViewById(R.id.line_title_calllog).setVisibility(View.GONE);
                mContentView.findViewById(R.id.line_title_contacts).setVisibility(View.VISIBLE);
                mListScrollBar.setListView(contactsListView);
                // Passing true lets an empty list with permission held trigger a fresh contacts
                // query.
                refreshContactsView(true);
                break;
            case R.id.btn_title_calllog:
                if(!callLogSelected){
                    callLogTitleBtn.setBackground(getDrawableBySkin(R.drawable.common_btn_bg_focus));
                    contactsTitleBtn.setBackground(StateDrawableFactory.createTwoTapDrawable(mActivity));
                }
                callLogListView.setVisibility(View.VISIBLE);
                contactsListView.setVisibility(View.GONE);
                contactsTitleText.setSelected(contactsSelected = false);
                callLogTitleText.setSelected(callLogSelected = true);
                currentListView = callLogListView;
                callLogListView.scrollBy(0, 1);
                callLogListView.scrollBy(0, -1);
                mContentView.findViewById(R.id.line_title_calllog).setVisibility(View.VISIBLE);
                mContentView.findViewById(R.id.line_title_contacts).setVisibility(View.GONE);
                mListScrollBar.setListView(callLogListView);
                refreshCallLogView(true);
                break;
            // Pages by whole rows: for a 600 px list with 100 px rows, a page is 6 rows, so from
            // listPosition 6 next scrolls to 12 and prev scrolls to 0. Nothing happens until
            // updateScrollIndicator has measured a row height.
            case R.id.btnlistview_btn_next: {
                if (itemHeight != 0) {
                    int nPageCount = listViewHeight / itemHeight;
                    int newPosition = listPosition + nPageCount;
                    currentListView.smoothScrollToPositionFromTop(newPosition, -1);
                }
                break;
            }
            case R.id.btnlistview_btn_prev: {
                if (itemHeight != 0) {
                    int nPageCount = listViewHeight / itemHeight;
                    int newPosition = listPosition - nPageCount;
                    currentListView.smoothScrollToPositionFromTop(newPosition, -1);
                }
                break;
            }
            case R.id.btn_keyboard:
                showKeyboardDialog();
                break;
            case R.id.ib_incoming_answer:
                phoneController.answerCall();
                break;
            // The hang-up buttons in the ringing panel and in the in-call panel share one action.
            case R.id.ib_incoming_break:
            case R.id.ib_offhook_break:
                phoneController.hangUpCall();
                break;
            case R.id.ib_offhook_keyboard:
                showOffhookKeyboardDialog();
                break;
            case R.id.ib_offhook_voice:
                phoneController.switchVoice();
                break;
            case R.id.ib_left: {
                back();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Always returns false so the list still receives the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 行车状态下把滑动当作按下处理
        if (DrivingStateManager.getInstance().isDrivingRestricted()
                || CustomDrivingState.getInstance().isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                boolean isDriving = PresentationManager.getInstance().getNaviFragmentManager().isDriving();
                if (isDriving) {
                    // While driving, a move is rewritten as a press, so the list sees a tap and
                    // does not scroll.
                    event.setAction(MotionEvent.ACTION_DOWN);
                }
            }
        }
        return false;
    }

    /**
     * The pre-call keypad is created once, with the false flag, and reused. It gets a back
     * reference to this fragment, and keys pressed on it can reach checkPermissionsAndDialPhone.
     */
    private void showKeyboardDialog() {
        if (keyboardDialog == null) {
            keyboardDialog = new SoftInputPhoneDialog(getContext(), false);
            keyboardDialog.setPhoneFragment(this);
        }
        showDialog(keyboardDialog, BaseDialog.DialogGravity.Right);
    }

    /**
     * The in-call keypad uses the true flag and is kept separate from the pre-call one, so each
     * keeps its own state.
     */
    private void showOffhookKeyboardDialog() {
        if (offhookKeyboardDialog == null) {
            offhookKeyboardDialog = new SoftInputPhoneDialog(getContext(), true);
            offhookKeyboardDialog.setPhoneFragment(this);
        }
        showDialog(offhookKeyboardDialog, BaseDialog.DialogGravity.Right);
    }

    /**
     * Dismisses only while a dialog is shown, so calling it when nothing is open does nothing.
     */
    private void dismissKeyboardDialog() {
        if (isDialogShown()) {
                dismissDialog(keyboardDialog);
        }
    }

    private void dismissOffhookKeyboardDialog() {
        if (isDialogShown()) {
                dismissDialog(offhookKeyboardDialog);
        }
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateOrientation(final int newOrientation) {

    }

    @Override
    protected void onUpdateStyle(final boolean screenSwitchStyle) {

    }

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
    }

    /**
     * Listener callback from the controller. It rebuilds the local list, but redraws only when the
     * call-log tab is selected; otherwise the data waits until that tab is clicked.
     */
    @Override
    public void onloadedCallLog() {
        dismissIndexPopup();
        dismissDialog();
        callLogList.clear();
        List<TeleCallLogModel> ret = phoneController.getCallLogList();
        // A null or empty result leaves the local list empty, and the refresh then shows the empty
        // or permission tip.
        if (ret != null && !ret.isEmpty()) {
            callLogList = ret;
        }
        if (!callLogTitleText.isSelected()) {// 当前不显示
            return;
        }
        refreshCallLogView(false);
    }

    /**
     * Binds the adapter and then chooses one of three tips. Permission held with an empty list
     * shows a plain empty tip with its focus view hidden. Missing permission shows a tip whose
     * button retries. A non-empty list hides the tip. Focus areas are rebuilt afterwards because
     * the tip's visibility changes what can take focus.
     */
    private void refreshCallLogView(boolean needRequestWhenDenied) {
        callLogAdapter.setCallLogs(callLogList);
        callLogAdapter.notifyDataSetChanged();

        if (callLogList.isEmpty()) {
            if (PermissionHelper.getInstance().checkPermissionsVarargs(getContext(), PermissionHelper.CALL_LOG_PERMISSIONS)) {
                mTipView.setVisibility(View.VISIBLE);
                mTipView.prepareTip(R.string.phone_calllog_null, R.drawable.tel_icon);
                mTipView.showTip(false);
                mTipView.getFocusView().setVisibility(View.GONE);
                callLogListView.setEmptyView(mTipView);
                // Only a tab click passes true, so switching to an empty tab retries the load,
                // while a load callback with no rows does not start another load.
                if (needRequestWhenDenied) {
                    callLogTipCallback.onBtnClick();
                }
            } else {
                // 没有权限
                mTipView.setVisibility(View.VISIBLE);
                mTipView.prepareTip(R.string.phone_calllog_nulltip, R.string.usb_trun_button, R.drawable.tel_icon);
                mTipView.showTip(true, true);
                mTipView.setCommonTipCallBack(callLogTipCallback);
                callLogListView.setEmptyView(mTipView);
            }
        } else {
            mTipView.setVisibility(View.GONE);
        }

        onInitFocusAreas();
    }

    /**
     * Closes both keypads and the loading dialog first, then copies the controller's contacts;
     * like the call-log callback, it redraws only when its tab is selected.
     */
    @Override
    public void onloadedContact() {
        dismissIndexPopup();
        dismissDialog(offhookKeyboardDialog);
        dismissDialog(keyboardDialog);
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
        phonebookList.clear();
        if (phoneController.getContacts() != null && !phoneController.getContacts().isEmpty()) {
            phonebookList.addAll(phoneController.getContacts());
        }
        if (!contactsTitleText.isSelected()) {// 当前不显示
            return;
        }
        refreshContactsView(false);
    }

    /**
     * Mirrors refreshCallLogView for contacts, with the contacts permission and contact tip texts.
     */
    private void refreshContactsView(boolean needRequestWhenDenied) {
        contactsAdapter.setContacts(phonebookList);
        contactsAdapter.notifyDataSetChanged();
        if (phonebookList.isEmpty()) {
            if (PermissionHelper.getInstance().checkPermissionsVarargs(getContext(), "android.permission.READ_CONTACTS")) {
                mTipView.setVisibility(View.VISIBLE);
                mTipView.prepareTip(R.string.phone_contract_null, R.drawable.no_contract_icon);
                mTipView.showTip(true);
                mTipView.getFocusView().setVisibility(View.GONE);
                contactsListView.setEmptyView(mTipView);

                if (needRequestWhenDenied) {
                    contactsTipCallback.onBtnClick();
                }
            } else {
                // 没有权限
                mTipView.setVisibility(View.VISIBLE);
                mTipView.prepareTip(R.string.phone_contract_nulltip, R.string.usb_trun_button, R.drawable.no_contract_icon);
                mTipView.showTip(true, true);
                mTipView.setCommonTipCallBack(contactsTipCallback);
                contactsListView.setEmptyView(mTipView);
            }
        } else {
            mTipView.setVisibility(View.GONE);
        }

        onInitFocusAreas();
    }

    /**
     * Moves the custom scroll indicator and sets the paging buttons. Sizes are cached and
     * remeasured only when a cached size is zero or the item count changes. For example, a 600 px
     * list, 100 px rows, 30 items and a 400 px track give a bar of 600*400/30/100 = 80 px.
     */
    private void updateScrollIndicator(AbsListView l, int firstItemPos, int visibleItemCount, int totalItemCount) {
        // Without a laid-out first row there is no row height to measure, so nothing is updated.
        if (l.getChildAt(0) == null) {
            return;
        }
        if (scrollerHeight == 0 || listViewHeight == 0 || itemCount != totalItemCount) {
            itemCount = totalItemCount;

            listViewHeight = l.getHeight();
            itemHeight = l.getChildAt(0).getHeight();
            // Assumes every row is as tall as the first; for 30 rows of 100 px this gives 2990.
            mListViewTotalHeight = itemHeight * itemCount - 10; // correction value

            scrollerHeight = listScroller.getHeight();
            if (scrollerHeight == 0) {
                // A track that has not been laid out yet gives no usable height; returning here
                // leaves it zero so the next scroll measures again.
                return;
            }
            ViewGroup.LayoutParams layoutParams;
            layoutParams = listScrollBarView.getLayoutParams();
            // Integer math runs left to right, so division truncates at each step.
            scrollBarHeight = listViewHeight * scrollerHeight / itemCount / itemHeight;

            int minBarHeight = DisplayUtil.getInstance().dip2px(12);
            // Enforces a 12 dp minimum bar and shortens the usable track by the amount added: a
            // computed 12 px bar with a 24 px minimum makes the bar 24 px and cuts the track by 12
            // px.
            if (scrollBarHeight < minBarHeight) {
                scrollerHeight -= minBarHeight - scrollBarHeight;
                scrollBarHeight = minBarHeight;
            }

            layoutParams.height = scrollBarHeight;
            listScrollBarView.setLayoutParams(layoutParams);
        }

        // Both buttons are reset to enabled first, then the checks below disable the one at an
        // end.
        listPrevBtn.setImageResource(R.drawable.com_ic_prev);
        listPrevBtn.setEnabled(true);
        listNextBtn.setImageResource(R.drawable.com_ic_next);
        listNextBtn.setEnabled(true);

        if (firstItemPos == 0) {
            listPrevBtn.setImageResource(R.drawable.com_ic_prev_disable);
            listPrevBtn.setEnabled(false);
            listNextBtn.setImageResource(R.drawable.com_ic_next);
            listNextBtn.setEnabled(true);
        }

        View v = l.getChildAt(l.getChildCount() - 1);
        // The next button is disabled once the last child's bottom reaches the list's bottom edge.
        if (v != null && v.getBottom() == l.getHeight()) {
            listNextBtn.setImageResource(R.drawable.com_ic_next_disable);
            listNextBtn.setEnabled(false);
            listPrevBtn.setImageResource(R.drawable.com_ic_prev);
            listPrevBtn.setEnabled(true);
        }

        // Converts the first visible row to a track offset: row 6 with 100 px rows, a 400 px track
        // and a 2990 px total gives about -80.27. A negative value is lowered by one, giving
        // -81.27, and the cast truncates it to -81.
        float scrollPos = -((float) itemHeight * firstItemPos * scrollerHeight / mListViewTotalHeight);
        if (scrollPos < 0) {
            scrollPos -= 1;
        }
        listScroller.scrollTo(0, (int) scrollPos);

        // Saved for the prev and next buttons, which page relative to it.
        listPosition = firstItemPos;
    }

    private void dismissIndexPopup() {
        if (indexPopup != null && indexPopup.isShowing()) {
            indexPopup.dismiss();
        }
    }

    /**
     * Builds the popup once, as a square the size of the dimension resource, and afterwards only
     * changes its text.
     */
    private void showIndexPopup(String indexName) {
        if (indexPopup == null) {
            indexPopupText = new TextView(getContext());

            DensityUtil.getInstance().setBackgroundImage(indexPopupText, SkinResourceHelper.getDrawable(R.drawable.phone_bg_index_circle));
            indexPopupText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_bgtext));
            indexPopupText.setTextSize(40f);
            indexPopupText.setGravity(Gravity.CENTER);
            int height = getResources().getDimensionPixelSize(R.dimen.bladeview_popup_height);
            indexPopup = new PopupWindow(indexPopupText, height, height, false);

            indexPopup.setOutsideTouchable(true);
        }

        indexPopupText.setText(indexName);

        // The popup is shown or updated only while the fragment is visible, but the dismissal
        // timer below is reset either way.
        if (isVisible()) {
            if (indexPopup.isShowing()) {
                indexPopup.update();
            } else {
                indexPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }

        // Removing pending messages first means each new show restarts the 1500 ms countdown
        // instead of closing early.
        messageHandler.removeMessages(2028);
        messageHandler.sendEmptyMessageDelayed(2028, 1500L);
    }

    /**
     * Tracks visibility changes between pages: hiding closes the popup and keypad and stops the
     * voice hint, showing restarts the hint, and the back button is updated without the delayed
     * icon refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil2.stopTimer(TAG);

        // Saved for the contacts scroll listener, which checks it before showing the popup.
        this.hidden = hidden;

        if (hidden) {
            dismissIndexPopup();
            dismissKeyboardDialog();
            VoiceHintView.getInstance().stopVRHint();
        } else {
            VoiceHintView.getInstance().startPhoneVRHintTiming();
        }
        updateBackButton(GalderaCoreUtil.isConnected(), false);
        // 设置焦点区域
        try {
            if (MixModeChecker.getInstance().isMixConnected()) {
                // In mix mode, focus areas are rebuilt when the page becomes visible and its view
                // is on screen; anything thrown, such as when no view exists, is ignored.
                if (!hidden && getView().isShown()) {
                    onInitFocusAreas();
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Always consumes back and opens the exit-app dialog instead of leaving the page.
     */
    @Override
    public boolean onBackPressed() {
        if (mActivity != null) {
            mActivity.openExitAppDialog();
        }
        return true;
    }

    @Override
    public void driving() {
    }

    @Override
    public void stopDriving() {
    }

    /**
     * Back to the list screen: hides both call panels, stops the call timer, and clears the cached
     * caller name so the next call fetches a fresh one.
     */
    @Override
    public void onIdle(boolean isHfpConnected) {
        phoneLayout.setVisibility(View.VISIBLE);
        noBtTipView.setVisibility(View.GONE);
        incomingLayout.setVisibility(View.GONE);
        offhookLayout.setVisibility(View.GONE);
        Chronometer timer = (Chronometer) mContentView.findViewById(R.id.view_offhook_start_timing);
        timer.setVisibility(View.GONE);
        timer.stop();
        offhookName = "";
        mContentView.findViewById(R.id.phone_toast_tv).setVisibility(View.GONE);
        mContentView.findViewById(R.id.tv_offhook_desc).setVisibility(View.GONE);

        dismissKeyboardDialog();
        dismissOffhookKeyboardDialog();
        onInitFocusAreas();
    }

    private String offhookName = "";

    /**
     * With a hands-free link, shows the incoming panel and the caller name; without one, shows the
     * no-Bluetooth tip instead. Either way the keypads close and focus moves to what is now
     * visible.
     */
    @Override
    public void onRinging(boolean isHfpConnected) {
        phoneLayout.setVisibility(View.GONE);
        if (isHfpConnected) {
            noBtTipView.setVisibility(View.GONE);
            incomingLayout.setVisibility(View.VISIBLE);
            offhookLayout.setVisibility(View.GONE);
            TextView tmpName = (TextView) mContentView.findViewById(R.id.tv_incoming_name);
            String name = phoneController.getCallerName();
            tmpName.setText(name);
        } else {
            noBtTipView.setVisibility(View.VISIBLE);
            incomingLayout.setVisibility(View.GONE);
            offhookLayout.setVisibility(View.GONE);
            noBtTipView.showTip();
            mContentView.findViewById(R.id.phone_toast_tv).setVisibility(View.GONE);
        }
        dismissKeyboardDialog();
        dismissOffhookKeyboardDialog();
        onInitFocusAreas();
    }

    @Override
    public void onOffhook(boolean isHfpConnected) {
        phoneLayout.setVisibility(View.GONE);
        if (isHfpConnected) {
            noBtTipView.setVisibility(View.GONE);
            incomingLayout.setVisibility(View.GONE);
            offhookLayout.setVisibility(View.VISIBLE);
            TextView tmpName = (TextView) mContentView.findViewById(R.id.tv_offhook_name);

            // The caller name is fetched once per call and cached; onIdle clears it, so repeated
            // off-hook updates keep the first name.
            if (TextUtils.isEmpty(offhookName)) {
                String name = phoneController.getCallerName();
                offhookName = name;
            }
            tmpName.setText(offhookName);
            // The voice button starts unselected; voiceStateListener sets it when the controller
            // reports the voice state.
            offhookVoiceBtn.setSelected(false);

            // The waiting description stays visible until the controller reports an active call or
            // the timer is on screen.
            if (phoneController.isCallActive() || mContentView.findViewById(R.id.view_offhook_start_timing).isShown()) {
                mContentView.findViewById(R.id.tv_offhook_desc).setVisibility(View.GONE);
            } else {
                mContentView.findViewById(R.id.tv_offhook_desc).setVisibility(View.VISIBLE);
            }
        } else {
            noBtTipView.setVisibility(View.VISIBLE);
            incomingLayout.setVisibility(View.GONE);
            offhookLayout.setVisibility(View.GONE);
            noBtTipView.showTip();
            mContentView.findViewById(R.id.phone_toast_tv).setVisibility(View.GONE);
        }
        dismissKeyboardDialog();
        dismissOffhookKeyboardDialog();
        onInitFocusAreas();
    }

    @Override
    public void startTiming() {
        Chronometer timer = (Chronometer) mContentView.findViewById(R.id.view_offhook_start_timing);
        timer.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsed time makes the timer count from zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();

        mContentView.findViewById(R.id.tv_offhook_desc).setVisibility(View.GONE);
    }

    /**
     * Shows the toast text while the call is routed through the app and hides it otherwise.
     */
    @Override
    public void changeCallType(boolean isUseGaldeRa) {
        TextView toast = (TextView) mContentView.findViewById(R.id.phone_toast_tv);
        toast.setVisibility(isUseGaldeRa ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives bus and key messages registered in careAbout and acts on them. Every branch runs
     * inside one try, so a failure is logged and dropped, not thrown.
     */
    private class PhoneMessageHandler extends MessageHandler {
        @Override
        public void careAbout() {
            // Only ids added here reach handleMessage; the popup id 2028 is sent directly to this
            // handler with sendEmptyMessageDelayed.
            addMsg(CommonParams.MSG_MAIN_BOTTOM_STATUS_HOME);
            addMsg(CommonParams.MSG_MAIN_BOTTOM_STATUS_MUSIC);
            addMsg(CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI);
            addMsg(CommonParams.MSG_TELE_PHONE_CALL);
            addMsg(CommonParams.MSG_TELE_PHONE_END);
            addMsg(CommonParams.MSG_CHANNEL_SPECIAL_SETTINGS);
            addMsg(CommonParams.MSG_CMD_VIDEO_ADAPT_DONE);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_TELE_CHANGE_CALL_LIST);
            addMsg(CommonParams.MSG_TELE_CHANGE_CONTACT);
            addMsg(CommonParams.MSG_SPEED_FAST_SAFETY_STATE);
            addMsg(CommonParams.MSG_TELE_STATE_CHANGE_IDLE);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // Switching to the home, music or navigation tab closes any open keypad.
                    case CommonParams.MSG_MAIN_BOTTOM_STATUS_HOME:
                    case CommonParams.MSG_MAIN_BOTTOM_STATUS_NAVI:
                    case CommonParams.MSG_MAIN_BOTTOM_STATUS_MUSIC:
                        dismissKeyboardDialog();
                        dismissOffhookKeyboardDialog();
                        break;
                    // Each keypad that has been created is told to adapt to the new screen: true
                    // once video adaptation is done, false when the connection drops.
                    case CommonParams.MSG_CMD_VIDEO_ADAPT_DONE:
                        if (keyboardDialog != null) {
                            keyboardDialog.adaptScreen(true);
                        }
                        if (offhookKeyboardDialog != null) {
                            offhookKeyboardDialog.adaptScreen(true);
                        }
                        break;
                    case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:
                        if (keyboardDialog != null) {
                            keyboardDialog.adaptScreen(false);
                        }
                        if (offhookKeyboardDialog != null) {
                            offhookKeyboardDialog.adaptScreen(false);
                        }
                        break;
                    case CommonParams.MSG_TELE_CHANGE_CALL_LIST:
                        LogUtil2.d(TAG, "MSG_TELE_CHANGE_CALL_LIST");
                        if (callLogTitleBtn != null) {
                            LogUtil2.d(TAG, "Call Log");
                            // Simulates a tab click, so the list switches, refreshes and may
                            // reload exactly as a user click would.
                            PhoneFragment.this.onClick(callLogTitleBtn);
                        }
                        break;
                    case CommonParams.MSG_TELE_CHANGE_CONTACT:
                        LogUtil2.d(TAG, "MSG_TELE_CHANGE_CONTACT");
                        if (contactsTitleBtn != null) {
                            LogUtil2.d(TAG, "Contacts");
                            PhoneFragment.this.onClick(contactsTitleBtn);
                        }
                        break;
                    case CommonParams.MSG_TELE_PHONE_CALL:
                        // While the keypad dialog is shown, this key only dials the keypad's
                        // non-empty input. Otherwise the call-state branch below runs.
                        if (keyboardDialog != null && isDialogShown()) {
                            if (keyboardDialog != null && isDialogShown()) {
                                String number = keyboardDialog.getInputString();
                                if (!TextUtils.isEmpty(number)) {
                                    checkPermissionsAndDialPhone(number);
                                    dismissKeyboardDialog();
                                }
                            }
                            break;
                        }

                        // Per the log text: when idle, the key dials the selected row of whichever
                        // focused list is showing; when ringing, it answers; when off-hook, it
                        // only logs.
                        switch (phoneController.getCallState()) {
                            case 0:
                                LogUtil2.d(TAG, "current status is CALL_STATE_IDLE");
                                if (callLogTitleText.isSelected() && callLogListView.hasFocus()) {
                                    TeleCallLogModel selectedItem = (TeleCallLogModel) callLogListView.getSelectedItem();
                                    checkPermissionsAndDialPhone(selectedItem.num);
                                } else if (contactsTitleText.isSelected() && contactsListView.hasFocus()) {
                                    TelePhonebookModel selectedItem = (TelePhonebookModel) contactsListView.getSelectedItem();
                                    checkPermissionsAndDialPhone(selectedItem.num);
                                }
                                break;
                            case 1:
                                LogUtil2.d(TAG, "current status is CALL_STATE_RINGING");
                                phoneController.answerCall();
                                break;
                            case 2:
                                LogUtil2.d(TAG, "current status is CALL_STATE_OFFHOOK");
                                break;
                            default:
                                break;
                        }

                        break;
                    case CommonParams.MSG_TELE_PHONE_END:
                        phoneController.hangUpCall();
                        break;
                    case 2028:
                        dismissIndexPopup();
                        break;
                    case CommonParams.MSG_SPEED_FAST_SAFETY_STATE:
                        // Leaves the phone page when the Bluetooth check says the phone page must
                        // be left.
                        if (BluetoothUtil.shouldLeavePhonePage()) {
                            backTo(531, null);
                        }
                        break;
                    case CommonParams.MSG_CHANNEL_SPECIAL_SETTINGS:
                        // A null payload hides the left paging buttons.
                        if ((String)msg.obj == null) {
                            if (leftListViewLayout != null) {
                                leftListViewLayout.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Driving is true when restrictions are on, or when the custom driving
                            // state is enabled and navigation reports driving; the paging buttons
                            // are shown only when not driving.
                            boolean isDriving = DrivingStateManager.getInstance().isDrivingRestricted();
                            if (isDriving) {
                                View img = PhoneFragment.this.leftListViewLayout;
                            } else {
                                isDriving = CustomDrivingState.getInstance().isEnabled();
                                if (isDriving) {
                                    isDriving = PresentationManager.getInstance().getNaviFragmentManager().isDriving();
                                }
                            }
                            setLeftButtonVisible(!isDriving);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtil2.e(TAG, "handler in phonefragment get exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only while this fragment is the current one. It builds the title row area once, then
     * picks the lower area by call state: the incoming panel with answer as default, the in-call
     * panel with hang-up as default, or the list or tip area. The scroll bar area is included only
     * when its connection check passes.
     */
    @Override
    public void onInitFocusAreas() {
        if (fragmentType != getCurrentFragmentType()) {
            return;
        }
        if (focusManager == null) {
            focusManager = FocusManager.getInstance();
        }
        if (mFocusAreaUp == null) {
            // Built once and reused; the title row holds back, call log, contacts and keypad, with
            // call log as the default focus.
            mFocusAreaUp = new FocusArea(mContentView.findViewById(R.id.layout_title), 2);
            mFocusAreaUp.addSubView(mContentView.findViewById(R.id.ib_left)).addSubView(callLogTitleBtn).addSubView(contactsTitleBtn).addSubView(keyboardBtn);
            mFocusAreaUp.setDefaultFocusView(callLogTitleBtn);
        }

        if (LexusManager.getInstance().isEnabled()) {
            // Created only when that manager is enabled, and only once; otherwise it stays null
            // and is never passed to the focus manager.
            if (mFocusScrollBar == null) {
                mFocusScrollBar = new FocusScrollBar(mListScrollBar, 5);
            }
        }

        if (phoneController.isHfpConnected()) {
            switch (phoneController.getCallState()) {
                case 1:
                    // The incoming panel area is rebuilt on every call because the buttons shown
                    // depend on the current call.
                    FocusArea incomingArea = new FocusArea(incomingLayout, 4);
                    incomingArea.addSubView(incomingAnswerBtn).addSubView(incomingBreakBtn);
                    incomingArea.setDefaultFocusView(incomingAnswerBtn);
                    focusManager.setFocusAreas(mFocusAreaUp, incomingArea,
                            LexusManager.getInstance().isConnectionAvailable() ? mFocusScrollBar : null);
                    focusManager.requestFocus(incomingArea);
                    break;
                case 2:
                    FocusArea offhookArea = new FocusArea(offhookLayout, 4);
                    offhookArea.addSubView(offhookVoiceBtn).addSubView(offhookBreakBtn).addSubView(offhookKeyboardBtn);
                    offhookArea.setDefaultFocusView(offhookBreakBtn);
                    focusManager.setFocusAreas(mFocusAreaUp, offhookArea,
                            LexusManager.getInstance().isConnectionAvailable() ? mFocusScrollBar : null);
                    focusManager.requestFocus(offhookArea);
                    break;
                default:
                    updateFocusAreas();
                    break;
            }
        } else {
            updateFocusAreas();
        }

        // Called last so the base class sees the areas set above.
        super.onInitFocusAreas();
    }

    /**
     * Matches on the value only, not the command: one value opens contacts and the other opens the
     * call log, each returning true to mark it handled. Anything else returns false and is left to
     * the caller.
     */
    @Override
    public boolean onVoiceCommand(String command, String value) {
        LogUtil2.d(TAG, "Voice CMD: [" + command + "][" + value + "]");
        if (value.equals("contacts")) {
            onClick(contactsTitleBtn);
            return true;
        } else if (value.equals("通话记录")) {
            onClick(callLogTitleBtn);
            return true;
        }
        return false;
    }

    /**
     * Chooses between the selected list and the tip as the lower focus area, then moves focus: to
     * the title row when the tip shows or the list is empty, otherwise to the list's first item.
     * Focus is not moved while a dialog is shown, so the dialog keeps it.
     */
    private void updateFocusAreas() {
        ListFocusArea listArea;
        if (callLogTitleText.isSelected()) {
            listArea = new ListFocusArea(callLogListView, 4);
        } else {
            listArea = new ListFocusArea(contactsListView, 4);
        }
        // A visible tip replaces the list area, because the list has no rows to focus.
        if (mTipView.getVisibility() == View.VISIBLE) {
            FocusArea nullArea = new FocusArea(mTipView, 4);
            nullArea.addSubView(mTipView.getFocusView());
            focusManager.setFocusAreas(mFocusAreaUp, nullArea);
        } else {
            focusManager.setFocusAreas(mFocusAreaUp, listArea,
                    LexusManager.getInstance().isConnectionAvailable() ? mFocusScrollBar : null);
        }
        if (DialogManager.getInstance().isDialogShown()) {
            return;
        }
        if (mTipView.getVisibility() == View.VISIBLE) {
            focusManager.requestFocus(mFocusAreaUp);
        } else {
            focusManager.requestFocus(listArea);
            listArea.selectFirstItem();
        }

        // An empty selected list sends focus back up to the title row, even after the list area
        // was focused above.
        if (callLogTitleText.isSelected() && callLogList != null && callLogList.size() == 0) {
            requestFocusUp();
        }
        if (contactsTitleText.isSelected() && phonebookList != null && phonebookList.size() == 0) {
            requestFocusUp();
        }
    }

    private void requestFocusUp() {
        FocusManager.getInstance().requestFocus(mFocusAreaUp);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden buttons still hold their space in the layout.
     */
    private void setLeftButtonVisible(boolean isShow) {
        if (isShow) {
            if (leftListViewLayout != null) {
                leftListViewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (leftListViewLayout != null) {
                leftListViewLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the null set in onDestroyView, so the controller holds this fragment only
        // while its view exists.
        phoneController.setPhoneFragment(this);
    }

    @Override
    public void onDestroyView() {
        // Undoes every registration made in onCreateContentView, so callbacks stop reaching views
        // that are being torn down.
        phoneController.setPhoneFragment(null);
        phoneController.removeCallStateListener(this);
        phoneController.removeCallLogLoadListener(this);
        phoneController.removeContactLoadListener(this);
        phoneController.removeVoiceStateListener(voiceStateListener);
        TouchMessageDispatcher.removeListener(messageHandler);
        super.onDestroyView();
    }
    /**
     * Mirrors the controller's voice selection onto the in-call voice button; reset and raw state
     * changes are ignored.
     */
    private AutoConnectLogic.VoiceStateListener voiceStateListener = new AutoConnectLogic.VoiceStateListener() {
        @Override
        public void onVoiceSelected() {
            offhookVoiceBtn.setSelected(true);
        }

        @Override
        public void onVoiceUnselected() {
            offhookVoiceBtn.setSelected(false);
        }

        @Override
        public void onVoiceReset() {
        }

        @Override
        public void onVoiceStateChanged(int arg0) {
        }
    };
}
