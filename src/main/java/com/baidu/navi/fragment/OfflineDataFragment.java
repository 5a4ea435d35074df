/*
 * Shows the offline map data screen, where one list switches between a tab of provinces not yet
 * downloaded and a tab of downloaded ones. Taps start, pause or resume downloads and updates, and
 * long presses or the item button ask to delete data or cancel an update. Deletion, update
 * cancellation, disk-space calculation and MD5 recovery do not run on the UI thread: a message to
 * OfflineHandler makes handleMessage start a worker thread, and the worker posts a matching done
 * message that hides the loading dialog and refreshes the list. A BNOfflineDataObserver,
 * registered in onInitView, turns download manager events into list refreshes, toasts,
 * notifications and the MD5 dialog. Most paths share the two adapter fields and act on whichever
 * one is set.
 */
package com.baidu.navi.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.dialog.AlertDialogBuilder;
import com.baidu.galdera.view.dialog.DialogHelper.ButtonClickListener;
import com.baidu.navi.adapter.OfflineDataAdapterListener;
import com.baidu.navi.adapter.OfflineDataHorizontalListAdapter;
import com.baidu.navi.adapter.OfflineDataListAdapter;
import com.baidu.navi.adapter.OfflineDataVerticalListAdapter;
import com.baidu.navi.logic.model.UIModel;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.view.CommonTitleBar;
import com.baidu.navi.view.DownNotifManager;
import com.baidu.navisdk.module.future.widgets.HorizontalListView;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataObserver;
import com.baidu.navisdk.model.datastruct.OfflineDataInfo;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.FileUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.SDCardUtils;
import com.baidu.navisdk.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图--下载、删除、检查更新
 */
public class OfflineDataFragment extends ContentFragment {

    private static final String TAG = "OffineData";

    /**
     * Message codes handled by mHandler. The request codes DELETE_DATA, CANCEL_UPDATE_DATA,
     * CAL_DISK_SPACE and MD5_ERROR each start a worker thread, and each worker posts its matching
     * DONE code when it finishes. DELETE_COMMON_DATA only closes the common-data notice. The
     * values must stay distinct because handleMessage switches on them.
     */
    public static final int MSG_TYPE_DELETE_DONE = 0;
    public static final int MSG_TYPE_CANCEL_UPDATE_DONE = 1;
    public static final int MSG_TYPE_DELETE_DATA = 2;
    public static final int MSG_TYPE_DELETE_COMMON_DATA = 3;
    public static final int MSG_TYPE_CANCEL_UPDATE_DATA = 4;
    public static final int MSG_TYPE_CAL_DISK_SPACE = 5;
    public static final int MSG_TYPE_CAL_DISK_SPACE_DONE = 6;
    public static final int MSG_TYPE_MD5_ERROR = 7;
    public static final int MSG_TYPE_MD5_ERROR_DONE = 8;

    protected static final int DEFAULT_TITLE_HEIGHT = 30;
    protected static final int MIDDLE_TITLE_TEXT_SIZE = 12;
    protected static final int DEFAULT_TITLE_TEXT_SIZE = 14;
    protected static final int DEFAULT_TITLE_WIDTH = 60;

    /**
     * Bundle key in mShowBundle that holds a province id. onCreateContentView acts on that
     * province's entry as if it had been tapped, but without the double-click guard.
     */
    public static final String KEY_PROVINCE_ID = "province_id";
    /**
     * Boolean bundle key. When it is true, handleContinueDownload resumes suspended downloads over
     * Wi-Fi and removes the key, so the resume happens once per bundle.
     */
    public static final String KEY_COME_FROM_CONTINUEDOWNLOAD_DIALOG = "continue_download_dialog";

    private ViewGroup mViewGroup = null;
    private RelativeLayout mOfflinecontentview = null;
    private HorizontalListView mHorizontalListView = null;
    private ListView mVerticalListView = null;
    private CommonTitleBar mTitleBar = null;
    private View middleTitleView = null;
    /**
     * updateViewWitchOrientation sets one of these two adapters and sets the other to null. Most
     * handlers then act on whichever is non-null, and the horizontal one is checked first where
     * both are tested.
     */
    private OfflineDataVerticalListAdapter mVerticalListAdapter = null;
    private OfflineDataHorizontalListAdapter mHorizontalListAdapter = null;
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener = null;
    private AdapterView.OnItemClickListener mOnItemClickListener = null;
    private AlertDialogBuilder mSDCardAlertDlg = null;
    /**
     * mDeleteAlertDlg is rebuilt for every request, so its button listeners dismiss whichever
     * dialog was built last. mDeleteCommonAlertDlg and mMd5AlertDlg are built lazily once and
     * reused, because their content does not depend on the item.
     */
    private AlertDialogBuilder mDeleteAlertDlg = null;
    private AlertDialogBuilder mDeleteCommonAlertDlg = null;
    private AlertDialogBuilder mMd5AlertDlg = null;
    /**
     * References to the worker threads that handleMessage started most recently; each is cleared
     * when its done message arrives. Replacing or clearing a reference does not stop or affect a
     * thread that is already running.
     */
    private DeleteThread mDeleteThread = null;
    private CancelUpdateThread mCancelUpdateThread = null;
    private CalDiskkSpaceThread mCalDiskkSpaceThread = null;
    private HandleMd5ErrorThread mHandleMd5ErrorThread = null;
    /**
     * Read from the resource configuration in onCreateContentView and passed to
     * updateViewWitchOrientation.
     */
    private int mLastOrientation = 0;

    /**
     * Built when the fragment is constructed, so the no-argument Handler constructor binds it to
     * the looper of that thread. Worker threads post their results back through it, which is how
     * handleMessage can touch views.
     */
    private OfflineHandler mHandler = new OfflineHandler(this);

    private TextView mDiskSpaceTextView = null; // 离线地图空间大小显示
    private LinearLayout mUpdateLogLayout = null; // 差分信息
    private TextView mUpdateLogTextView = null; // 差分信息
    private TextView mUnDownload = null;
    private TextView mDownload = null;
    /**
     * Bottom bar holding the disk-space text. It is hidden while the undownloaded tab is selected
     * and shown by the downloaded tab's click listener.
     */
    private RelativeLayout bottom_status = null;

    /**
     * 未下载列表：按条目状态开始或暂停下载、更新；
     * 已下载列表：弹出删除数据或取消更新的确认框。
     */
    private OfflineDataAdapterListener mDelegate = new OfflineDataAdapterListener() {

        // The list adapters call this through mDelegate. The branch depends only on the vertical
        // adapter's mode, so without a vertical adapter the delete and cancel path is taken. The
        // undownloaded branch matches OnListItemClickListener, except that it always uses
        // mVerticalListAdapter and the guard's no-argument overload.
        @Override
        public void itemDeleteButtomClicked(final OfflineDataInfo model) {
            if (mVerticalListAdapter != null && mVerticalListAdapter.getmIsUndownload()) {
                // 这部分是针对未下载项的操作
                if (ForbidDaulClickUtils.isFastDoubleClick() || model == null) {
                    return;
                }

                LogUtil.e("UTEST", "Item clicked model status:" + model.mTaskStatus);

                // Statuses are handled in groups. Any status not listed, and status 1 while
                // mIsRequest is set, does nothing.
                switch (model.mTaskStatus) {
                    case 1:
                        // The second argument is true only when the common data is not downloaded
                        // and this item is not the common record (province 0). Then
                        // checkToStartDownloadRequest is used if the common record itself has
                        // status 1, and chooseDownloadStrategy otherwise. Example: province 5,
                        // common data not downloaded, common record at status 4 →
                        // chooseDownloadStrategy(model, true).
                        if (!model.mIsRequest) {
                            if (BNOfflineDataManager.getInstance().isCommonDataDownload() ||
                                    model.mProvinceId == 0) {
                                //公共数据无需判断
                                mVerticalListAdapter.checkToStartDownloadRequest(model, false);
                            } else {
                                OfflineDataInfo commonModel = BNOfflineDataManager.getInstance()
                                        .getDataInfoByProvinceId(0);
                                if (commonModel != null && commonModel.mTaskStatus == 1) {
                                    mVerticalListAdapter.checkToStartDownloadRequest(model, true);
                                } else {
                                    mVerticalListAdapter.chooseDownloadStrategy(model, true);
                                }
                            }
                        }
                        break;
                    // Statuses 2 and 3 are both answered by suspending the province download.
                    case 2:
                    case 3:
                        BNOfflineDataManager.getInstance().suspendDownloadProvinceData(
                                model.mProvinceId);
                        break;

                    case 4:
                    case 6:
                    case 8:
                    case 9:
                    case 13:
                        // If a new version exists, the update strategy is used. Otherwise the
                        // common-data rule above applies, except that when the common data is
                        // downloaded or the item is province 0, chooseDownloadStrategy(model,
                        // false) is called instead of checkToStartDownloadRequest.
                        if (model.mIsNewVer) {
                            LogUtil.e("UTEST",
                                    "chooseUpdateStrategy model status:" + model.mTaskStatus);
                            mVerticalListAdapter.chooseUpdateStrategy(model);
                            // setNewDataStatus reads the manager state on its own thread, so the
                            // UIModel flags change shortly after the update request and not
                            // synchronously.
                            setNewDataStatus();
                        } else {
                            LogUtil.e("UTEST",
                                    "chooseDownloadStrategy model status:" + model.mTaskStatus);
                            if (BNOfflineDataManager.getInstance().isCommonDataDownload() ||
                                    model.mProvinceId == 0) {
                                //公共数据无需判断
                                mVerticalListAdapter.chooseDownloadStrategy(model, false);

                            } else {
                                OfflineDataInfo commonModel = BNOfflineDataManager.getInstance()
                                        .getDataInfoByProvinceId(0);
                                if (commonModel != null && commonModel.mTaskStatus == 1) {
                                    mVerticalListAdapter.checkToStartDownloadRequest(model, true);
                                } else {
                                    mVerticalListAdapter.chooseDownloadStrategy(model, true);
                                }
                            }
                        }
                        break;
                    case 10:
                        mVerticalListAdapter.chooseUpdateStrategy(model);
                        setNewDataStatus();
                        break;
                    // Statuses 11 and 12 suspend an update rather than a download, and also
                    // refresh the UIModel new-data flags.
                    case 11:
                    case 12:
                        BNOfflineDataManager.getInstance().suspendUpdateProvinceData(
                                model.mProvinceId);
                        setNewDataStatus();
                        break;
                    default:
                        break;
                }
            } else {
                // A result of 2 or 3 from handleSdcardError blocks the operation with the
                // sdcard_error toast; any other result goes on to the dialogs.
                int sdCardState = SDCardUtils.handleSdcardError(0, true);
                if (sdCardState == 2 || sdCardState == 3) {
                    TipTool.onCreateToastDialog(OfflineDataFragment.this.getContext(),
                            R.string.sdcard_error);
                } else {
                    // 这部分是针对已下载项的操作
                    if (!model.mIsNewVer && model.mProvinceId == 0
                            && !BNOfflineDataManager.getInstance()
                            .isDeleteCommonDataVailid()) {
                        // 公共数据必须伴随全国数据下载之后才可以删除
                        if (mDeleteCommonAlertDlg == null) {
                            // The notice's only button posts MSG_TYPE_DELETE_COMMON_DATA, and
                            // handleMessage answers that code by just dismissing the notice, so
                            // nothing is removed. Items with mIsNewVer set skip this check and get
                            // the confirm dialog.
                            mDeleteCommonAlertDlg = new AlertDialogBuilder(mActivity)
                                    .setTitleText(StyleManager.getString(R.string.alert_notification))
                                    .setContentMessage(R.string.del_common_data_notification)
                                    .setFirstButtonText(R.string.alert_i_know)
                                    .setOnFirstButtonClickListener(new ButtonClickListener() {
                                        @Override
                                        public void onClick() {
                                            Message msg = Message.obtain(mHandler,
                                                    MSG_TYPE_DELETE_COMMON_DATA, 0, 0,
                                                    null);
                                            msg.sendToTarget();
                                        }
                                    });
                        }
                        showDialog(mDeleteCommonAlertDlg);
                    } else {
                        try {
                            // 每次重新创建，使确认操作对应当前点击的条目
                            mDeleteAlertDlg = new AlertDialogBuilder(mActivity)
                                    .setTitleText(StyleManager.getString(R.string.alert_notification))
                                    .setContentMessage(R.string.cancel_download)
                                    .setSecondButtonText(R.string.alert_confirm)
                                    .setOnSecondButtonClickListener(new ButtonClickListener() {

                                        @Override
                                        public void onClick() {
                                            // The loading dialog shown here is hidden only by the
                                            // matching DONE message, so it stays up until the
                                            // worker thread has finished.
                                            LoadingDialogManager.getInstance().showLoading(
                                                    StyleManager
                                                            .getString(R.string.waiting_delete_data));
                                            Message msg;
                                            // The choice uses the captured model when the user
                                            // confirms: a new-version item has its update
                                            // cancelled, and any other item has its province data
                                            // deleted. arg1 carries the province id to the worker
                                            // thread.
                                            if (model.mIsNewVer) {
                                                msg = Message
                                                        .obtain(mHandler,
                                                                MSG_TYPE_CANCEL_UPDATE_DATA,
                                                                model.mProvinceId, 0,
                                                                null);
                                            } else {
                                                msg = Message.obtain(mHandler,
                                                        MSG_TYPE_DELETE_DATA,
                                                        model.mProvinceId, 0, null);
                                            }
                                            msg.sendToTarget();
                                            dismissDialog(mDeleteAlertDlg);
                                        }
                                    })
                                    .setFirstButtonText(R.string.alert_cancel)
                                    .setOnFirstButtonClickListener(new ButtonClickListener() {

                                        @Override
                                        public void onClick() {
                                            dismissDialog(mDeleteAlertDlg);
                                        }
                                    });
                            showDialog(mDeleteAlertDlg);
                        } catch (Exception e) {
                        }

                    }

                }

            }

        }

    };

    private View.OnClickListener mTitleRightBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    /**
     * The left title button leaves the screen through back(null).
     */
    private View.OnClickListener mTitleLeftBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            back(null);
        }
    };

    /**
     * Reads both flags on a background thread named after the class and stores them in UIModel.
     * Callers do not wait for this thread.
     */
    private void setNewDataStatus() {
        new Thread(this.getClass().getSimpleName()) {
            @Override
            public void run() {
                boolean isNewData = BNOfflineDataManager.getInstance().isNewUpdateData();
                boolean isUpdating = BNOfflineDataManager.getInstance().isNewDataUpdating();
                UIModel.getInstance().setNewData(isNewData);
                UIModel.getInstance().setIsAutoUpdateDataStatus(isUpdating);
            }
        }.start();
    }

    /**
     * Builds the view tree and adapters, then optionally acts on a province passed in mShowBundle.
     * initView must run first, because updateViewWitchOrientation uses both list views and
     * middleTitleView, and setOnItemClickedListener needs the list views to exist.
     */
    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mLastOrientation = this.getResources().getConfiguration().orientation;

        // One-time setup keyed by a stored preference. The first call sets the flag to false and
        // then calls initDownloadInfoForfirst, so later creations skip it, even after a restart.
        boolean isFirst = PreferenceHelper.getInstance(mActivity).getBoolean(
                "SP_KEY_FIRST_INIT_FOR_LINKID", true);
        if (isFirst) {
            PreferenceHelper.getInstance(mActivity).putBoolean(
                    "SP_KEY_FIRST_INIT_FOR_LINKID", false);
            BNOfflineDataManager.getInstance().initDownloadInfoForfirst();
        }

        initView(mViewGroup, inflater);

        mHorizontalListAdapter = null;

        mVerticalListView.setAdapter(mVerticalListAdapter);

        mVerticalListView.setVisibility(View.VISIBLE);
        mHorizontalListView.setVisibility(View.GONE);

        // Creates the adapter for the list being shown, sets it on that list and refreshes it
        // through updateList, which repeats the list setup done just above with the new adapter.
        updateViewWitchOrientation(mLastOrientation);

        setOnItemClickedListener();

        // 根据传入的省份ID处理对应的离线数据
        if (mShowBundle != null && mShowBundle.containsKey(KEY_PROVINCE_ID)) {
            // The entry is handled like a tap, with these differences: status 1 ignores
            // mIsRequest, province 0 gets no shortcut, and statuses 2, 3, 11 and 12 do nothing.
            // Example: province 0 with common data not downloaded and status 1 →
            // checkToStartDownloadRequest(model, true).
            int provinceId = mShowBundle.getInt(KEY_PROVINCE_ID);

            // When both adapters are set, the horizontal one is used, the same choice
            // CalDiskkSpaceThread makes.
            OfflineDataListAdapter adapter = null;
            if (mVerticalListAdapter != null) {
                adapter = mVerticalListAdapter;
            }
            if (mHorizontalListAdapter != null) {
                adapter = mHorizontalListAdapter;
            }

            OfflineDataInfo model = BNOfflineDataManager.getInstance().getDataInfoByProvinceId(
                    provinceId);

            switch (model.mTaskStatus) {
                case 1:
                    if (!BNOfflineDataManager.getInstance().isCommonDataDownload()) {
                        OfflineDataInfo commonModel = BNOfflineDataManager.getInstance()
                                .getDataInfoByProvinceId(0);
                        if (commonModel != null && commonModel.mTaskStatus == 1) {
                            adapter.checkToStartDownloadRequest(model, true);
                        } else {
                            adapter.chooseDownloadStrategy(model, true);
                        }
                    } else {
                        adapter.checkToStartDownloadRequest(model, false);
                    }
                    break;

                case 4:
                case 6:
                case 8:
                case 9:
                case 13:
                    if (model.mIsNewVer) {
                        LogUtil.e("UTEST",
                                "chooseUpdateStrategy model status:" + model.mTaskStatus);
                        adapter.chooseUpdateStrategy(model);
                        setNewDataStatus();
                    } else {
                        if (BNOfflineDataManager.getInstance().isCommonDataDownload()) {
                            adapter.chooseDownloadStrategy(model, false);
                        } else {
                            OfflineDataInfo commonModel = BNOfflineDataManager.getInstance()
                                    .getDataInfoByProvinceId(0);
                            if (commonModel != null && commonModel.mTaskStatus == 1) {
                                adapter.checkToStartDownloadRequest(model, true);
                            } else {
                                adapter.chooseDownloadStrategy(model, true);
                            }
                        }
                    }
                    break;
                case 10:
                    adapter.chooseUpdateStrategy(model);
                    setNewDataStatus();
                    break;
                default:
                    break;
            }
        }

        return mViewGroup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The observer is registered before handleContinueDownload requests any download, so events
     * from those downloads are already observed.
     */
    @Override
    protected void onInitView() {
        BNOfflineDataManager.getInstance().addObserver(mOfflineDataMsgObserver);
        handleContinueDownload();
    }

    /**
     * Runs only when the bundle flag is true, and removes the flag before doing anything else. It
     * requests the first suspended province at once and, for a matching undownloaded entry,
     * scrolls the list to that entry and requests the rest on a background thread.
     */
    private void handleContinueDownload() {
        if (mShowBundle != null && mShowBundle.containsKey(KEY_COME_FROM_CONTINUEDOWNLOAD_DIALOG)) {
            if (mShowBundle.getBoolean(KEY_COME_FROM_CONTINUEDOWNLOAD_DIALOG, false)) {
                mShowBundle.remove(KEY_COME_FROM_CONTINUEDOWNLOAD_DIALOG);
                // Off Wi-Fi, only the is_not_in_wifi toast appears. The bundle key has already
                // been removed, so the resume is not attempted again for this bundle.
                if (!NetworkUtils.isWifiConnected()) {
                    TipTool.onCreateToastDialog(mActivity, R.string.is_not_in_wifi);
                } else {
                    List<Integer> ids = BNOfflineDataManager.getInstance().
                            getSuspendDownloadDataInfo();
                    // An empty suspended list does nothing further.
                    if (ids.size() > 0) {
                        // remove(0) is the index overload, so it takes the first id off the list
                        // and leaves the others for the background thread. Example: suspended [5,
                        // 7, 9] → 5 is requested right away, then 7 and 9 are requested later.
                        final int id = ids.remove(0);
                        ArrayList<OfflineDataInfo> models = BNOfflineDataManager.getInstance().
                                getUndowloadList();
                        // Scrolling and the remaining requests happen only inside this match. If
                        // no undownloaded entry has the first id, only that first id is requested.
                        for (int i = 0; i < models.size(); i++) {
                            if (id == models.get(i).mProvinceId) {
                                final int index = i;
                                Runnable selectRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted through the list view, so the selection and the
                                        // thread start run later on the UI thread.
                                        mVerticalListView.setSelection(index);
                                        new Thread("ContinueDownloadDataInfoInWifi"){
                                            @Override
                                            public void run() {
                                                for (Integer id:ids){
                                                    BNOfflineDataManager.getInstance().
                                                            downloadProvinceData(id);
                                                    try {
                                                        // 每个下载请求间隔200毫秒
                                                        sleep(200);
                                                    } catch (InterruptedException e) {

                                                    }
                                                }
                                            }
                                        }.start();
                                    }
                                };
                                mVerticalListView.post(selectRunnable);
                            }
                        }
                        // The first id is requested on the calling thread, before the posted
                        // runnable can run.
                        BNOfflineDataManager.getInstance().downloadProvinceData(id);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    /**
     * Re-applies colours and drawables for the current style. The tab highlight follows the
     * vertical adapter's mode; when there is no vertical adapter, the tabs keep their current
     * look.
     */
    @Override
    protected void onUpdateStyle(boolean isDayStyle) {
        if (mOfflinecontentview != null) {
            mOfflinecontentview.setBackgroundColor(StyleManager
                    .getColor(R.color.bnav_rp_tc_title_scheme_name));
        }
        if (mVerticalListView != null) {
            mVerticalListView.setBackgroundColor(StyleManager
                    .getColor(R.color.common_list_bg_color));
        }
        if (mVerticalListAdapter != null) {
            if (mVerticalListAdapter.getmIsUndownload()) {
                mUnDownload.setTextColor(StyleManager
                        .getColor(R.color.nsdk_default_title_text_press));
                mDownload.setTextColor(StyleManager
                        .getColor(R.color.nsdk_default_title_text_normal));
                mUnDownload.setBackgroundDrawable(StyleManager
                        .getDrawable(R.drawable.offline_data_undownload_list_pressed));
                mDownload.setBackgroundDrawable(StyleManager
                        .getDrawable(R.drawable.offline_data_download_list_normal));
            } else {
                mUnDownload.setTextColor(StyleManager
                        .getColor(R.color.nsdk_default_title_text_normal));
                mDownload.setTextColor(StyleManager
                        .getColor(R.color.nsdk_default_title_text_press));
                mUnDownload.setBackgroundDrawable(StyleManager
                        .getDrawable(R.drawable.offline_data_undownload_list_normal));
                mDownload.setBackgroundDrawable(StyleManager
                        .getDrawable(R.drawable.offline_data_download_list_pressed));
            }

        }
        if (bottom_status != null) {
            bottom_status.setBackgroundColor(StyleManager
                    .getColor(R.color.bnav_rp_od_bg_bottom_status));
        }
        if (mDiskSpaceTextView != null) {
            mDiskSpaceTextView.setTextColor(StyleManager
                    .getColor(R.color.bnav_rp_od_bg_bottom_info));
        }
        if (mUpdateLogTextView != null) {
            mUpdateLogTextView.setTextColor(StyleManager
                    .getColor(R.color.bnav_titlebar_middle_text));
        }
        if (mUpdateLogLayout != null) {
            mUpdateLogLayout.setBackgroundDrawable(StyleManager
                    .getDrawable(R.color.bnav_titlebar_bg));
        }
        if (mTitleBar != null) {
            mTitleBar.updateStyle();
        }
    }

    /**
     * Inflates the layout with no parent and stores it in mViewGroup, which onCreateContentView
     * returns. It also caches child views, wires the update-log bar and the two tabs in the title,
     * and sets up the title buttons.
     */
    @SuppressWarnings("deprecation")
    private void initView(ViewGroup viewGroup, LayoutInflater inflater) {
        mViewGroup = (ViewGroup) inflater.inflate(
                R.layout.frag_offline_data, null);
        View view = mViewGroup;

        mOfflinecontentview = (RelativeLayout) view
                .findViewById(R.id.offline_contentview);
        mVerticalListView = (ListView) view
                .findViewById(R.id.vertical_list_view);
        mHorizontalListView = (HorizontalListView) view
                .findViewById(R.id.horiontal_list_view);
        mTitleBar = (CommonTitleBar) view.findViewById(R.id.title_bar);

        mDiskSpaceTextView = (TextView) view
                .findViewById(R.id.textview_disk_space);
        mUpdateLogLayout = (LinearLayout) view
                .findViewById(R.id.update_log_layout);
        mUpdateLogTextView = (TextView) view
                .findViewById(R.id.textview_update_log);

        // 对下载地图界面的差分信息进行更新
        mUpdateLogLayout.setOnClickListener(new View.OnClickListener() {

            // If FileUtils reports no update-log file, the no_data_update_log toast is shown and
            // nothing opens. Otherwise showFragment is called with 292 and no bundle.
            @Override
            public void onClick(View arg0) {
                // 判断差分信息内容下载是否完成。
                if (!FileUtils.isExistUpdateLogFile()) {
                    TipTool.onCreateToastDialog(getContext(),
                            R.string.no_data_update_log);
                    return;
                }
                showFragment(292, null);
            }

        });

        bottom_status = (RelativeLayout) view.findViewById(R.id.bottom_status);
        // Starts hidden because the undownloaded tab starts selected; the downloaded tab's click
        // listener shows it.
        bottom_status.setVisibility(View.GONE);

        mTitleBar.updateStyle();

        // 中间部分，两个button(未下载,已下载)
        middleTitleView = inflater.inflate(R.layout.frag_offline_data_middle_title, null);
        // The tab pair is placed in the title bar's middle area. updateViewWitchOrientation later
        // switches between showing this pair and showing the title bar's plain middle text.
        FrameLayout titleCenter = mTitleBar.getMiddleContent();
        titleCenter.addView(middleTitleView);

        mUnDownload = (TextView) middleTitleView.findViewById(R.id.offline_data_undownload);
        mDownload = (TextView) middleTitleView.findViewById(R.id.offline_data_download);
        // These initial drawables mark the undownloaded tab as selected, which matches the hidden
        // bottom bar.
        mUnDownload.setBackgroundDrawable(StyleManager
                .getDrawable(R.drawable.offline_data_undownload_list_pressed));
        mDownload.setBackgroundDrawable(StyleManager
                .getDrawable(R.drawable.offline_data_download_list_normal));
        // Each tab click hides or shows the disk-space bar and swaps the highlight between the
        // tabs. It then switches the adapter mode through updateUserClickStatus, which also
        // refreshes the list.
        mUnDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottom_status.setVisibility(View.GONE);
                mUnDownload.setTextColor(StyleManager
                        .getColor(R.color.nsdk_default_title_text_press));
                mDownload.setTextColor(StyleManager
                        .getColor(R.color.nsdk_default_title_text_normal));
                mUnDownload.setBackgroundDrawable(StyleManager
                        .getDrawable(R.drawable.offline_data_undownload_list_pressed));
                mDownload.setBackgroundDrawable(StyleManager
                        .getDrawable(R.drawable.offline_data_download_list_normal));
                updateUserClickStatus(true);
            }

        });
        mDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottom_status.setVisibility(View.VISIBLE);
                mUnDownload.setTextColor(StyleManager
                        .getColor(R.color.nsdk_default_title_text_normal));
                mDownload.setTextColor(StyleManager
                        .getColor(R.color.nsdk_default_title_text_press));
                mUnDownload.setBackgroundDrawable(StyleManager
                        .getDrawable(R.drawable.offline_data_undownload_list_normal));
                mDownload.setBackgroundDrawable(StyleManager
                        .getDrawable(R.drawable.offline_data_download_list_pressed));
                updateUserClickStatus(false);
            }

        });

        setupTitleBar();

    }

    /**
     * Builds a fresh adapter bound to mDelegate for one list, shows that list and hides the other,
     * and switches the middle title between the tab pair and plain text. It finishes with
     * updateList. If mActivity is null, nothing changes and the adapters keep their previous
     * values.
     */
    private void updateViewWitchOrientation(int lastOrientation) {
        if (mActivity != null) {
            if (Configuration.ORIENTATION_PORTRAIT == Configuration.ORIENTATION_PORTRAIT) {
                mHorizontalListAdapter = null;
                mVerticalListAdapter = new OfflineDataVerticalListAdapter(mActivity, mDelegate);
                mVerticalListView.setAdapter(mVerticalListAdapter);
                mVerticalListView.setVisibility(View.VISIBLE);

                middleTitleView.setVisibility(View.VISIBLE);
                mTitleBar.setMiddleTextVisible(false);

                mHorizontalListView.setVisibility(View.GONE);

            } else {
                mVerticalListAdapter = null;
                mHorizontalListAdapter = new OfflineDataHorizontalListAdapter(mActivity, mDelegate);
                mHorizontalListView.setAdapter(mHorizontalListAdapter);
                mHorizontalListView.setVisibility(View.VISIBLE);

                middleTitleView.setVisibility(View.INVISIBLE);
                mTitleBar.setMiddleTextVisible(true);

                mVerticalListView.setVisibility(View.GONE);

            }

            updateList();

        }
    }

    /**
     * Hides the right title content and wires both title buttons.
     */
    private void setupTitleBar() {
        mTitleBar.setRightContenVisible(false);
        mTitleBar.setLeftOnClickedListener(mTitleLeftBtnListener);
        mTitleBar.setRightOnClickedListener(mTitleRightBtnListener);
    }

    /**
     * 下载管理Observer
     */
    private BNOfflineDataObserver mOfflineDataMsgObserver = new BNOfflineDataObserver() {

        // Type 1 refreshes the lists. Type 2 carries a DownloadArg and maps each event to toasts
        // and DownNotifManager notifications. Type 3 with event 278 opens the MD5 dialog. Any
        // other type or event is ignored.
        @Override
        public void update(BNSubject o, int Type, int event, Object arg) {

            switch (Type) {
                case 1:
                    updateList();
                    break;
                case 2:

                    // The cast runs for every type 2 event, including events that never read the
                    // argument. Any non-null arg that is not a DownloadArg therefore throws
                    // ClassCastException before the event switch.
                    BNOfflineDataObserver.DownloadArg downloadArg = (DownloadArg) arg;

                    switch (event) {
                        // Events 258 and 259 only show request-failure toasts built from string
                        // resources.
                        case 258:
                            StringUtils.showToastText(getContext(),
                                    StyleManager.getString(R.string.download_request_fail));
                            break;
                        case 259:
                            StringUtils.showToastText(
                                    getContext(),
                                    StyleManager.getString(R.string.download_request_net_work));
                            break;
                        // The progress text shows the raw mProgress followed by a percent sign;
                        // for example, 45 becomes "45%".
                        case 260:
                        case 261:
                            String downloadingTxt = StyleManager.getString(
                                    R.string.downloading_alert,
                                    downloadArg.mName);
                            DownNotifManager.getInstance(getContext())
                                    .updateDowningNotif(downloadingTxt,
                                            downloadArg.mProgress,
                                            downloadArg.mProgress + "%");
                            break;
                        // Completion is shown both as a result notification and as a toast with
                        // the same text.
                        case 262:
                            LogUtil.e("Alert", "Download finish alert ");
                            String downloadTxt = StyleManager.getString(R.string.download_complete_alert,
                                    downloadArg.mName);
                            DownNotifManager.getInstance(getContext()).showResultNotif(getContext(),
                                    downloadTxt);
                            StringUtils.showToastText(getContext(), downloadTxt);
                            break;
                        // Events 263 and 264 replace the notification with suspending_alert text;
                        // event 268 does the same with update_suspend_alert.
                        case 263:
                        case 264:
                            String suspendingTxt = StyleManager.getString(R.string.suspending_alert,
                                    downloadArg.mName);
                            DownNotifManager.getInstance(getContext())
                                    .updateSuspendingNotif(suspendingTxt);
                            break;
                        // Before showing progress, events 265 and 266 set both UIModel flags to
                        // true; event 267 later sets the new-data flag back to false.
                        case 265:
                        case 266:
                            UIModel.getInstance().setNewData(true);
                            UIModel.getInstance().setIsAutoUpdateDataStatus(
                                    true);
                            String text = StyleManager.getString(
                                    R.string.updating_alert,
                                    downloadArg.mName);
                            DownNotifManager.getInstance(getContext())
                                    .updateDowningNotif(text, downloadArg.mProgress,
                                            downloadArg.mProgress + "%");
                            break;
                        case 267:
                            UIModel.getInstance().setNewData(false);
                            String updateFinishedTxt;
                            LogUtil.e("", " update  downloadArg.mUpdatePoiCount " +
                                    downloadArg.mUpdatePoiCount +
                                    "   downloadArg.mUpdateRouteCount " +
                                    downloadArg.mUpdateRouteCount);
                            // The completion text depends on which counts are positive. Example:
                            // mUpdateRouteCount 3 and mUpdatePoiCount 0 →
                            // update_complete_alert_only_rp with the name and 3. With both counts
                            // zero, update_complete_alert0 is used with the name only.
                            if (downloadArg.mUpdatePoiCount > 0
                                    && downloadArg.mUpdateRouteCount > 0) {
                                updateFinishedTxt = StyleManager.getString(
                                        R.string.update_complete_alert,
                                        downloadArg.mName,
                                        downloadArg.mUpdateRouteCount,
                                        downloadArg.mUpdatePoiCount);
                            } else if (downloadArg.mUpdatePoiCount <= 0
                                    && downloadArg.mUpdateRouteCount > 0) {
                                updateFinishedTxt = StyleManager.getString(
                                        R.string.update_complete_alert_only_rp,
                                        downloadArg.mName,
                                        downloadArg.mUpdateRouteCount);
                            } else if (downloadArg.mUpdatePoiCount > 0
                                    && downloadArg.mUpdateRouteCount <= 0) {
                                updateFinishedTxt = StyleManager.getString(
                                        R.string.update_complete_alert_only_poi,
                                        downloadArg.mName,
                                        downloadArg.mUpdatePoiCount);
                            } else {
                                updateFinishedTxt = StyleManager.getString(
                                        R.string.update_complete_alert0,
                                        downloadArg.mName);
                            }
                            DownNotifManager.getInstance(getContext())
                                    .showUpdateFinshedNotif(getContext(),
                                            updateFinishedTxt);
                            StringUtils.showToastText(getContext(),
                                    updateFinishedTxt);
                            break;
                        case 268:
                            String tipTxt = StyleManager.getString(R.string.update_suspend_alert,
                                    downloadArg.mName);
                            DownNotifManager.getInstance(getContext())
                                    .updateSuspendingNotif(tipTxt);
                            break;
                        // Events 269 and 290 both clear every notification.
                        case 269:
                            DownNotifManager.getInstance(getContext()).clearAllNotifs();
                            break;
                        // Events 288, 289 and 291 build their text inline from mName rather than
                        // from string resources; 291 also shows a short failure toast.
                        case 288:
                            String prepareDataTips = "正在准备数据中:" + downloadArg.mName + " 数据包";
                            DownNotifManager.getInstance(getContext())
                                    .showUpdateMergeNotif(getContext(), prepareDataTips);
                            break;
                        case 289:
                            String pendingTips = "等待中:" + downloadArg.mName + " 数据包";
                            DownNotifManager.getInstance(getContext())
                                    .showUpdateMergeNotif(getContext(), pendingTips);
                            break;
                        case 290:
                            DownNotifManager.getInstance(getContext()).clearAllNotifs();
                            break;
                        case 291:
                            String mergeDataTips = "数据更新失败:" + downloadArg.mName + " 数据包";
                            DownNotifManager.getInstance(getContext())
                                    .showUpdateMergeNotif(getContext(), mergeDataTips);
                            StringUtils.showToastText(getContext(), "数据更新失败");
                            break;
                        default:
                            break;
                    }
                    break;

                case 3:

                    switch (event) {
                        case 278:
                            // 弹出页面提示重新下载
                            LogUtil.e("Alert", "EVENT_ERROR_MD5  princeId ");
                            try {
                                // Built once and reused. Its button shows the loading dialog and
                                // posts MSG_TYPE_MD5_ERROR. The worker then calls
                                // handleMd5ToRedownload and posts MSG_TYPE_MD5_ERROR_DONE, which
                                // hides the loading dialog.
                                if (mMd5AlertDlg == null) {
                                    mMd5AlertDlg = new AlertDialogBuilder(mActivity)
                                            .setTitleText(StyleManager.getString(R.string.alert_notification))
                                            .setContentMessage(R.string.del_md5_data_notification)
                                            .setFirstButtonText(R.string.del_md5_data_download)
                                            .setOnFirstButtonClickListener(new ButtonClickListener() {
                                                @Override
                                                public void onClick() {
                                                    LoadingDialogManager.getInstance().showLoading(
                                                            StyleManager.getString(
                                                                    R.string.waiting_delete_data));
                                                    Message msg = Message.obtain(mHandler,
                                                            MSG_TYPE_MD5_ERROR, 0, 0,
                                                            null);
                                                    msg.sendToTarget();
                                                    dismissDialog(mMd5AlertDlg);
                                                }
                                            });
                                }
                                showDialog(mMd5AlertDlg);
                            } catch (Exception e) {
                            }
                            break;

                        default:
                            break;
                    }

                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Handles item taps on either list, with the same status groups as the item button in
     * mDelegate. The model is fetched with getItem using the row id cast to int rather than the
     * position, so the adapters' item ids must equal their item indexes for the right entry to be
     * used.
     */
    private class OnListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OfflineDataInfo model = null;
            OfflineDataListAdapter adapter = null;
            if (mHorizontalListAdapter != null) {
                adapter = mHorizontalListAdapter;
                model = (OfflineDataInfo) mHorizontalListAdapter.getItem((int) id);
            } else if (mVerticalListAdapter != null) {
                adapter = mVerticalListAdapter;
                model = (OfflineDataInfo) mVerticalListAdapter.getItem((int) id);
            }

            // This guard is called with 200, while the item button and the long press use the
            // no-argument overload.
            if (ForbidDaulClickUtils.isFastDoubleClick(200) || model == null) {
                return;
            }

            LogUtil.e("UTEST", "Item clicked model status:" + model.mTaskStatus);

            switch (model.mTaskStatus) {
                case 1:
                    if (!model.mIsRequest) {
                        if (BNOfflineDataManager.getInstance().isCommonDataDownload() ||
                                model.mProvinceId == 0) {
                            //公共数据无需判断
                            adapter.checkToStartDownloadRequest(model, false);
                        } else {
                            OfflineDataInfo commonModel = BNOfflineDataManager.getInstance()
                                    .getDataInfoByProvinceId(0);
                            if (commonModel != null && commonModel.mTaskStatus == 1) {
                                adapter.checkToStartDownloadRequest(model, true);
                            } else {
                                adapter.chooseDownloadStrategy(model, true);
                            }
                        }
                    }
                    break;
                case 2:
                case 3:
                    BNOfflineDataManager.getInstance().suspendDownloadProvinceData(model.mProvinceId);
                    break;

                case 4:
                case 6:
                case 8:
                case 9:
                case 13:
                    if (model.mIsNewVer) {
                        LogUtil.e("UTEST",
                                "chooseUpdateStrategy model status:" + model.mTaskStatus);
                        adapter.chooseUpdateStrategy(model);
                        setNewDataStatus();
                    } else {
                        LogUtil.e("UTEST",
                                "chooseDownloadStrategy model status:" + model.mTaskStatus);
                        if (BNOfflineDataManager.getInstance().isCommonDataDownload() ||
                                model.mProvinceId == 0) {
                            //公共数据无需判断
                            adapter.chooseDownloadStrategy(model, false);

                        } else {
                            OfflineDataInfo commonModel = BNOfflineDataManager.getInstance()
                                    .getDataInfoByProvinceId(0);
                            if (commonModel != null && commonModel.mTaskStatus == 1) {
                                adapter.checkToStartDownloadRequest(model, true);
                            } else {
                                adapter.chooseDownloadStrategy(model, true);
                            }
                        }

                    }
                    break;
                case 10:
                    adapter.chooseUpdateStrategy(model);
                    setNewDataStatus();
                    break;
                case 11:
                case 12:
                    BNOfflineDataManager.getInstance().suspendUpdateProvinceData(model.mProvinceId);
                    setNewDataStatus();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles a long press on a row by asking to delete data or cancel an update. The model comes
     * from getDownloadedListModelByPosition, using the row id cast to int. Returning true consumes
     * the press, while each early exit returns false and leaves the press unhandled.
     */
    private class OnListItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            OfflineDataInfo model = null;
            if (mHorizontalListAdapter != null) {
                model = mHorizontalListAdapter.getDownloadedListModelByPosition((int) id);
            } else if (mVerticalListAdapter != null) {
                model = mVerticalListAdapter.getDownloadedListModelByPosition((int) id);
            }

            if (ForbidDaulClickUtils.isFastDoubleClick() || model == null) {
                return false;
            }
            // Status 16 blocks any deletion, showing the data_merge_forbit_del toast instead.
            if (model.mTaskStatus == 16) {
                TipTool.onCreateToastDialog(OfflineDataFragment.this.getContext(),
                        R.string.data_merge_forbit_del);
                return false;
            }
            // Copied into final locals so the confirm action, which runs later, uses the values
            // from the moment of the press.
            final int finalProvinceId = model.mProvinceId;
            final boolean finalIsNewVer = model.mIsNewVer;
            int sdCardState = SDCardUtils.handleSdcardError(0, true);
            if (sdCardState == 2 || sdCardState == 3) {
                TipTool.onCreateToastDialog(OfflineDataFragment.this.getContext(),
                        R.string.sdcard_error);
                return false;
            }
            // 对未下载的长按处理
            if (mVerticalListAdapter != null && mVerticalListAdapter.getmIsUndownload()) {
                // Status 1 entries on the undownloaded tab are left alone, and the press is not
                // consumed.
                if (model.mTaskStatus == 1) {
                    return false;
                }
                if (!model.mIsNewVer && model.mProvinceId == 0
                        && !BNOfflineDataManager.getInstance()
                        .isDeleteCommonDataVailid()) {
                    // 公共数据必须伴随全国数据下载之后才可以删除
                    if (mDeleteCommonAlertDlg == null) {
                        mDeleteCommonAlertDlg = new AlertDialogBuilder(mActivity)
                                .setTitleText(StyleManager.getString(R.string.alert_notification))
                                .setContentMessage(R.string.del_common_data_notification)
                                .setFirstButtonText(R.string.alert_i_know)
                                .setOnFirstButtonClickListener(new ButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        Message msg = Message.obtain(mHandler,
                                                MSG_TYPE_DELETE_COMMON_DATA, 0, 0,
                                                null);
                                        msg.sendToTarget();
                                    }
                                });
                    }
                    showDialog(mDeleteCommonAlertDlg);
                } else {
                    try {
                        // 每次重新创建，使确认操作对应当前长按的条目
                        mDeleteAlertDlg = new AlertDialogBuilder(mActivity)
                                .setTitleText(StyleManager.getString(R.string.alert_notification))
                                .setContentMessage(R.string.cancel_download)
                                .setSecondButtonText(R.string.alert_confirm)
                                .setOnSecondButtonClickListener(new ButtonClickListener() {

                                    @Override
                                    public void onClick() {
                                        LoadingDialogManager.getInstance().showLoading(
                                                StyleManager
                                                        .getString(R.string.waiting_delete_data));
                                        Message msg;
                                        if (finalIsNewVer) {
                                            msg = Message
                                                    .obtain(mHandler,
                                                            MSG_TYPE_CANCEL_UPDATE_DATA,
                                                            finalProvinceId, 0,
                                                            null);
                                        } else {
                                            msg = Message.obtain(mHandler,
                                                    MSG_TYPE_DELETE_DATA,
                                                    finalProvinceId, 0,
                                                    null);
                                        }
                                        msg.sendToTarget();
                                        dismissDialog(mDeleteAlertDlg);
                                    }
                                })
                                .setFirstButtonText(R.string.alert_cancel)
                                .setOnFirstButtonClickListener(new ButtonClickListener() {

                                    @Override
                                    public void onClick() {
                                        dismissDialog(mDeleteAlertDlg);
                                    }
                                });
                        showDialog(mDeleteAlertDlg);
                    } catch (Exception e) {
                    }

                }
                return true;

            } else if (mVerticalListAdapter != null && !mVerticalListAdapter.getmIsUndownload()) {
                // 对已下载的长按处理
                if (model.mProvinceId == 0 && !BNOfflineDataManager.getInstance().isDeleteCommonDataVailid()) {
                    // 公共数据必须伴随全国数据下载之后才可以删除
                    if (mDeleteCommonAlertDlg == null) {
                        mDeleteCommonAlertDlg = new AlertDialogBuilder(mActivity)
                                .setTitleText(StyleManager.getString(R.string.alert_notification))
                                .setContentMessage(R.string.del_common_data_notification)
                                .setFirstButtonText(R.string.alert_i_know)
                                .setOnFirstButtonClickListener(new ButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        Message msg = Message.obtain(mHandler,
                                                MSG_TYPE_DELETE_COMMON_DATA, 0, 0,
                                                null);
                                        msg.sendToTarget();
                                    }
                                });
                    }
                    showDialog(mDeleteCommonAlertDlg);
                } else {
                    // Statuses 11, 12 and 13 count as updating: the dialog shows cancel_download
                    // and confirming posts MSG_TYPE_CANCEL_UPDATE_DATA. Any other status shows
                    // del_navi_data_notification and deletes. This tab decides by status, while
                    // the undownloaded tab decides by mIsNewVer.
                    final Boolean isUpdate = model.mTaskStatus == 11
                            || model.mTaskStatus == 12
                            || model.mTaskStatus == 13;
                    try {
                        // 每次重新创建，使确认操作对应当前长按的条目
                        mDeleteAlertDlg = new AlertDialogBuilder(mActivity)
                                .setTitleText(StyleManager.getString(R.string.alert_notification))
                                .setContentMessage((isUpdate.booleanValue() ? R.string.cancel_download
                                        : R.string.del_navi_data_notification))
                                .setSecondButtonText(R.string.alert_confirm)
                                .setOnSecondButtonClickListener(new ButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        LoadingDialogManager.getInstance().showLoading(
                                                StyleManager
                                                        .getString(R.string.waiting_delete_data));
                                        Message msg;
                                        if (isUpdate) {
                                            msg = Message.obtain(mHandler,
                                                    MSG_TYPE_CANCEL_UPDATE_DATA,
                                                    finalProvinceId, 0, null);
                                        } else {
                                            msg = Message.obtain(mHandler,
                                                    MSG_TYPE_DELETE_DATA, finalProvinceId, 0,
                                                    null);
                                        }
                                        msg.sendToTarget();
                                        dismissDialog(mDeleteAlertDlg);
                                    }
                                })
                                .setFirstButtonText(R.string.alert_cancel)
                                .setOnFirstButtonClickListener(new ButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        dismissDialog(mDeleteAlertDlg);
                                    }
                                });
                        showDialog(mDeleteAlertDlg);
                    } catch (Exception e) {
                    }
                }

                return true;
            } else {
                // 这部分是针对已下载项的操作
                if (model.mProvinceId == 0 && !BNOfflineDataManager.getInstance()
                        .isDeleteCommonDataVailid()) {
                    // 公共数据必须伴随全国数据下载之后才可以删除
                    if (mDeleteCommonAlertDlg == null) {
                        mDeleteCommonAlertDlg = new AlertDialogBuilder(mActivity)
                                .setTitleText(StyleManager.getString(R.string.alert_notification))
                                .setContentMessage(R.string.del_common_data_notification)
                                .setFirstButtonText(R.string.alert_i_know)
                                .setOnFirstButtonClickListener(new ButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        Message msg = Message.obtain(mHandler,
                                                MSG_TYPE_DELETE_COMMON_DATA, 0, 0,
                                                null);
                                        msg.sendToTarget();
                                    }
                                });
                    }
                    showDialog(mDeleteCommonAlertDlg);
                } else {
                    // This branch is reached only when mVerticalListAdapter is null. Confirming
                    // always posts MSG_TYPE_DELETE_DATA, whatever the status or mIsNewVer.
                    try {
                        // 每次重新创建，使确认操作对应当前长按的条目
                        mDeleteAlertDlg = new AlertDialogBuilder(mActivity)
                                .setTitleText(StyleManager.getString(R.string.alert_notification))
                                .setContentMessage(R.string.del_navi_data_notification)
                                .setSecondButtonText(R.string.alert_confirm)
                                .setOnSecondButtonClickListener(new ButtonClickListener() {

                                    @Override
                                    public void onClick() {
                                        LoadingDialogManager.getInstance().showLoading(StyleManager.getString(R.string.waiting_delete_data));
                                        Message msg = Message.obtain(mHandler,
                                                MSG_TYPE_DELETE_DATA,
                                                finalProvinceId, 0, null);
                                        msg.sendToTarget();
                                        dismissDialog(mDeleteAlertDlg);
                                    }
                                })
                                .setFirstButtonText(R.string.alert_cancel)
                                .setOnFirstButtonClickListener(new ButtonClickListener() {

                                    @Override
                                    public void onClick() {
                                        dismissDialog(mDeleteAlertDlg);
                                    }
                                });
                        showDialog(mDeleteAlertDlg);
                    } catch (Exception e) {
                    }
                }

                return true;
            }
        }
    }

    /**
     * Reloads data in whichever adapters exist and notifies their lists. When the vertical adapter
     * is on the downloaded tab, it also posts MSG_TYPE_CAL_DISK_SPACE, so each refresh of that tab
     * recomputes disk usage on a worker thread. On the undownloaded tab, or without a vertical
     * adapter, the disk text is not touched.
     */
    private void updateList() {
        if (mVerticalListAdapter != null) {
            mVerticalListAdapter.updateData();
            mVerticalListAdapter.notifyDataSetChanged();
        }

        if (mHorizontalListAdapter != null) {
            mHorizontalListAdapter.updateData();
            mHorizontalListAdapter.notifyDataSetChanged();
        }
        if (mVerticalListAdapter != null && !mVerticalListAdapter.getmIsUndownload()) {
            Message msg = Message.obtain(mHandler, MSG_TYPE_CAL_DISK_SPACE, 0, 0,
                    null);
            msg.sendToTarget();
        }
    }

    /**
     * Static, so it has no implicit outer reference; it holds the fragment only through mFragment
     * and forwards every message to the fragment's handleMessage.
     */
    static private class OfflineHandler extends Handler {

        private final OfflineDataFragment mFragment;

        OfflineHandler(OfflineDataFragment fragment) {
            mFragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            mFragment.handleMessage(msg);
        }
    }

    /**
     * Runs on the handler's looper. Request codes start a worker thread. Done codes hide the
     * loading dialog and drop the worker reference; for delete and cancel-update they also refresh
     * the list and the UIModel flags.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TYPE_DELETE_DONE:

                LoadingDialogManager.getInstance().dismissLoading();

                // The worker posts this message as the last step of run, so its work is finished
                // by the time the reference is cleared.
                if (mDeleteThread != null) {
                    mDeleteThread = null;
                }
                updateList();
                setNewDataStatus();

                break;
            case MSG_TYPE_CANCEL_UPDATE_DONE:

                LoadingDialogManager.getInstance().dismissLoading();

                if (mCancelUpdateThread != null) {
                    mCancelUpdateThread = null;
                }
                updateList();
                setNewDataStatus();

                break;
            case MSG_TYPE_DELETE_DATA:

                if (mDeleteThread != null) {
                    mDeleteThread = null;
                }
                // arg1 is the province id that was set when the confirm message was obtained.
                mDeleteThread = new DeleteThread(msg.arg1, mHandler);
                // A newly constructed thread is never alive, so start runs. Any earlier delete
                // thread keeps running on its own and still posts its own done message.
                if (mDeleteThread != null && !mDeleteThread.isAlive()) {
                    mDeleteThread.start();
                }

                break;
            case MSG_TYPE_DELETE_COMMON_DATA:
                // The common-data notice only needs closing; no data is removed for this code.
                dismissDialog(mDeleteCommonAlertDlg);

                break;
            case MSG_TYPE_CANCEL_UPDATE_DATA:
                if (mCancelUpdateThread != null) {
                    mCancelUpdateThread = null;
                }
                mCancelUpdateThread = new CancelUpdateThread(msg.arg1, mHandler);
                if (mCancelUpdateThread != null && !mCancelUpdateThread.isAlive()) {
                    mCancelUpdateThread.start();
                }

                break;
            // No loading dialog is shown for this request, so the dismissLoading in the done case
            // has no matching show.
            case MSG_TYPE_CAL_DISK_SPACE:
                if (mCalDiskkSpaceThread != null) {
                    mCalDiskkSpaceThread = null;
                }
                mCalDiskkSpaceThread = new CalDiskkSpaceThread(mHandler);
                if (mCalDiskkSpaceThread != null && !mCalDiskkSpaceThread.isAlive()) {
                    mCalDiskkSpaceThread.start();
                }

                break;
            case MSG_TYPE_CAL_DISK_SPACE_DONE:

                LoadingDialogManager.getInstance().dismissLoading();

                if (mCalDiskkSpaceThread != null) {
                    mCalDiskkSpaceThread = null;
                }
                // The keys must match the putLong keys in CalDiskkSpaceThread. Bundle.getLong
                // returns 0 for a missing key, which updateDiskSpaceTV shows as "0M" for the
                // total.
                updateDiskSpaceTV(msg.getData().getLong(
                        "TotalDownloadSize"), msg.getData().getLong("DiskSpace"));
                break;
            case MSG_TYPE_MD5_ERROR:
                LogUtil.e("Alert", "MSG_TYPE_MD5_ERROR  princeId ");
                if (mHandleMd5ErrorThread != null) {
                    mHandleMd5ErrorThread = null;
                }
                mHandleMd5ErrorThread = new HandleMd5ErrorThread(mHandler);
                if (mHandleMd5ErrorThread != null && !mHandleMd5ErrorThread.isAlive()) {
                    mHandleMd5ErrorThread.start();
                }

                break;
            case MSG_TYPE_MD5_ERROR_DONE:

                LoadingDialogManager.getInstance().dismissLoading();

                if (mHandleMd5ErrorThread != null) {
                    mHandleMd5ErrorThread = null;
                }

                break;

            default:
                break;
        }

    }

    /**
     * Calls removeProvinceData for one province on a worker thread, then posts
     * MSG_TYPE_DELETE_DONE. The done message does not carry the province id.
     */
    private class DeleteThread extends Thread {

        private int mProvinceId;
        private Handler mUIHandler = null;

        public DeleteThread(int nProvinceId, Handler handler) {
            mProvinceId = nProvinceId;
            mUIHandler = handler;
        }

        @Override
        public void run() {
            BNOfflineDataManager.getInstance().removeProvinceData(mProvinceId);
            Message msg = Message.obtain(mUIHandler, MSG_TYPE_DELETE_DONE, 0, 0,
                    null);
            msg.sendToTarget();
        }
    }

    /**
     * Recomputes the sizes in the adapter on a worker thread and posts both values in a Bundle. It
     * uses the horizontal adapter when set, and the vertical one otherwise. With neither set, no
     * done message is posted and the disk text keeps its old value.
     */
    private class CalDiskkSpaceThread extends Thread {

        private Handler mUIHandler = null;

        public CalDiskkSpaceThread(Handler handler) {
            mUIHandler = handler;
        }

        @Override
        public void run() {
            OfflineDataListAdapter adapter = null;
            if (mVerticalListAdapter != null) {
                adapter = mVerticalListAdapter;
            }

            if (mHorizontalListAdapter != null) {
                adapter = mHorizontalListAdapter;
            }

            if (adapter != null) {
                adapter.updateDiskSpace();
                Bundle b = new Bundle();
                b.putLong("TotalDownloadSize", adapter.getmTotalDownloadSize());
                b.putLong("DiskSpace", adapter.getmDiskSpace());
                Message msg = Message.obtain(mUIHandler, MSG_TYPE_CAL_DISK_SPACE_DONE,
                        0, 0, null);
                msg.setData(b);
                msg.sendToTarget();
            }
        }
    }

    /**
     * Calls handleMd5ToRedownload on a worker thread, then posts MSG_TYPE_MD5_ERROR_DONE so the
     * loading dialog shown by the MD5 dialog's button is hidden.
     */
    private class HandleMd5ErrorThread extends Thread {

        private Handler mUIHandler = null;

        public HandleMd5ErrorThread(Handler handler) {
            mUIHandler = handler;
        }

        @Override
        public void run() {
            BNOfflineDataManager.getInstance().handleMd5ToRedownload();
            Message msg = Message.obtain(mUIHandler, MSG_TYPE_MD5_ERROR_DONE, 0, 0,
                    null);
            msg.sendToTarget();
        }
    }

    /**
     * Calls cancelUpdateData for one province on a worker thread, then posts
     * MSG_TYPE_CANCEL_UPDATE_DONE, which refreshes the list and the UIModel flags.
     */
    private class CancelUpdateThread extends Thread {

        private int mProvinceId;
        private Handler mUIHandler = null;

        public CancelUpdateThread(int nProvinceId, Handler handler) {
            mProvinceId = nProvinceId;
            mUIHandler = handler;
        }

        @Override
        public void run() {
            BNOfflineDataManager.getInstance().cancelUpdateData(mProvinceId);
            Message msg = Message.obtain(mUIHandler, MSG_TYPE_CANCEL_UPDATE_DONE, 0, 0,
                    null);
            msg.sendToTarget();
        }
    }

    /**
     * Switches the vertical adapter between the undownloaded list (true) and the downloaded list
     * (false), then refreshes. Switching to the downloaded list therefore also starts the
     * disk-space calculation through updateList.
     */
    private void updateUserClickStatus(Boolean isUndownload) {
        if (mVerticalListAdapter != null) {
            mVerticalListAdapter.updateUserClickStatus(isUndownload);
        }

        updateList();

    }

    @SuppressWarnings("deprecation")
    private void updateDiskSpaceTV(long totalDownloadSize, long diskSpace) {
        // For a long, any value below 1e-7 means zero or negative, and such a total is shown as
        // "0M". Otherwise ByteSizeToStringForLong formats it. Both strings go into
        // offline_data_disk_space, with the total first and the disk space second.
        String tempTotalDownloadSize = (totalDownloadSize < 1e-7) ? "0M" :
                StringUtils.ByteSizeToStringForLong(totalDownloadSize);
        String tempDiskSpace = StringUtils.ByteSizeToStringForLong(diskSpace);

        LogUtil.e("OfflineData", "updateDiskSpaceTV totalDownloadSize:" + totalDownloadSize + "  diskSpace: "
                + diskSpace + "tempTotalDownloadSize:" + tempTotalDownloadSize +
                "  tempDiskSpace: " + tempDiskSpace);

        mDiskSpaceTextView.setText(StyleManager.getString(
                R.string.offline_data_disk_space, tempTotalDownloadSize, tempDiskSpace));
    }

    /**
     * 设置item事件
     */
    private void setOnItemClickedListener() {

        // One listener of each kind is shared by both lists. The listeners take the adapter from
        // the fields, not from the parent argument.
        mOnItemClickListener = new OnListItemClickListener();
        mOnItemLongClickListener = new OnListItemLongClickListener();

        if (mVerticalListView != null) {
            mVerticalListView.setOnItemClickListener(mOnItemClickListener);
            mVerticalListView.setOnItemLongClickListener(mOnItemLongClickListener);
        }
        if (mHorizontalListView != null) {
            mHorizontalListView.setOnItemClickListener(mOnItemClickListener);
            mHorizontalListView.setOnItemLongClickListener(mOnItemLongClickListener);
        }

    }
}
