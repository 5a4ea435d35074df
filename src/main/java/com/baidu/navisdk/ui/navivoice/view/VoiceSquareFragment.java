/*
 * A fragment that lists downloadable voice packs and relays user actions on them. init() registers
 * a download-event listener, builds the presenter, reads launch arguments (entry source, page
 * type, open-api and XD jump ids), wires the RecyclerView adapter to the presenter's and its own
 * listeners, and asks the presenter to load from the network. The presenter answers through the
 * IVoiceSquareView callbacks: loading states, dataChanged, per-item download and audition updates,
 * and dialogs. Once data arrives, any pending jump id is used once to scroll to its item and
 * optionally trigger a download. onDestroy dismisses dialogs, unregisters the listener, releases
 * the presenter and sets mPresenter to null, and several callbacks check for that null.
 */
package com.baidu.navisdk.ui.navivoice.view;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.ui.navivoice.BNVoiceParams;
import com.baidu.navisdk.ui.navivoice.abstraction.IVoiceSquareView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceAction;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceBaseFragment;
import com.baidu.navisdk.ui.navivoice.adapter.VoiceSquareAdapter;
import com.baidu.navisdk.ui.navivoice.control.VoiceSquarePresenter;
import com.baidu.navisdk.ui.navivoice.control.VoiceTipDialogHelper;
import com.baidu.navisdk.ui.navivoice.listener.VoiceTitleAreaOnClickeListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceVideoButtonOnClickListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceSquareBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceSquareViewBean;
import com.baidu.navisdk.ui.navivoice.utils.VoiceDialogUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNBaseDialog;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.ui.widget.BNLoadingView;
import com.baidu.navisdk.ui.widget.BNMessageDialog;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoiceSquareFragment extends VoiceBaseFragment implements IVoiceSquareView {
    private final static String TAG = "voice_page-VoiceSquareFragment";
    private RecyclerView mRecyclerView;
    private VoiceSquarePresenter mPresenter;
    private VoiceSquareAdapter mSquareAdapter;
    private BNLoadingView mLoadingView;
    //声音选择界面弹出的等待对话框
    private BNCommonProgressDialog mWaitingLoading = null;
    /**
     * Entry source from the "VOICE_ENTER" argument, defaulting to "navi". init reports "1" for
     * "navi" and "2" for anything else, and passes the raw value to addKpi.
     */
    private String mEnter = "navi";

    /**
     * Created in goToVideoCheckWiFi when the device is online but not on Wi-Fi. It is reused only
     * while it is still showing, and onDestroy dismisses it.
     */
    private BNMessageDialog mWiFiVideoDialog;

    /**
     * Rebuilt by every showWifiDialog call unless it is already showing. Its confirm button starts
     * the download of the id captured at build time.
     */
    private BNMessageDialog mWiFiDownloadDialog;
    //语音抽离dialog
    private VoiceTipDialogHelper mVoiceTipDialogHelper;
    //进入页面的类型
    private int mInitViewType = 2;

    @Override
    protected View getRootView() {
        // init looks up voice_square_recycleview and voice_square_loadingview by id in mRootView,
        // so this layout must provide both.
        View view = JarUtils.inflate(getContext(), R.layout.nsdk_layout_voice_square_fragment, null);
        return view;
    }

    //从open api跳转
    private String mOpenApiJumpId;
    //从open api跳转,是否需要下载
    private boolean mOpenApiNeedDownload;
    //从open api跳转来源
    private String mOpenApiSource;
    //从小度跳转
    private String mXDJumpId;
    //从小度跳转 是否直接下载
    private boolean mXDConfirmDown;

    @Override
    protected void init(View contenView) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "init->");
        }
        // Paired with the unregister in onDestroy. Events arriving after the presenter is released
        // are dropped by the null check in mDownloadEvent.
        BNEventCenter.getInstance().register(mDownloadEvent, VoiceDownloadEvent.class);
        // The presenter must exist before the adapter is built below, because the adapter takes
        // the presenter's download-switch and audition listeners.
        mPresenter = new VoiceSquarePresenter(getContext(), this, getAction());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEnter = bundle.getString("VOICE_ENTER", "navi");
            mInitViewType = bundle.getInt("PAGE_TYPE", 2);
            //open api jump
            mOpenApiJumpId = bundle.getString("ypid", "");
            mOpenApiSource = bundle.getString("source", "");
            // TextUtils.equals returns false for a missing "action" key, so the flag is true only
            // for the exact value "download".
            mOpenApiNeedDownload = TextUtils.equals(bundle.getString("action"), "download");
            //xd jump
            mXDJumpId = bundle.getString("VOICE_XD_TASKID", "");
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "mOpenApiJumpId:" + mOpenApiJumpId + ",mOpenApiSource:" + mOpenApiSource + ",mOpenApiNeedDownload:" + mOpenApiNeedDownload);
            }
            if (mOpenApiNeedDownload) {
                // An empty or missing source is reported as "0".
                String source = TextUtils.isEmpty(mOpenApiSource) ? "0" : mOpenApiSource;
                UserOPController.getInstance().add("5.1.1", mOpenApiJumpId, source, null);
            }
            //xd/ID/confirmdown
            mXDConfirmDown = bundle.getBoolean("VOICE_XD_CONFIRM_DOWNLOAD");
            // Clearing the arguments means they are read only once. onResume then sees arguments
            // only if new ones have been set.
            setArguments(null);
        }
        this.mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.voice_square_recycleview);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mSquareAdapter = new VoiceSquareAdapter(getContext(), mPresenter.mDownloadSwitchListener,
                mVideoListener, mPresenter.mAuditionListener, mTitleAreaOnClickeListener, this);
        // RecyclerView refuses to change stable-id mode once the adapter has observers, so this
        // must run before setAdapter.
        this.mSquareAdapter.setHasStableIds(true);
        this.mRecyclerView.setAdapter(this.mSquareAdapter);
        // With no item animator, the frequent notifyItemChanged calls for download progress redraw
        // rows without the default change animation.
        this.mRecyclerView.setItemAnimator(null);
        mLoadingView = (BNLoadingView) mRootView.findViewById(R.id.voice_square_loadingview);
        mLoadingView.setErrorViewText("加载失败,", true);
        // The error view's retry button repeats the same network request that init makes.
        mLoadingView.setErrorRepeatBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.requestNet();
            }
        });
        mVoiceTipDialogHelper = new VoiceTipDialogHelper();
        // The request is issued only after the loading and list views are set up, because the
        // presenter's state callbacks touch both.
        mPresenter.requestNet();
        // Example: mEnter "navi" gives "1" and any other value gives "2". The type is "3" in
        // star-voice mode and "1" otherwise.
        String _currentEnter = TextUtils.equals(mEnter, "navi") ? "1" : "2";
        String _type = isInStartVoice() ? "3" : "1";
        UserOPController.getInstance().add("3.12.1.1", _type, _currentEnter, null);
        getAction().addKpi("voice_access", mEnter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onStart");
        }
    }

    @Override
    public void dataChanged(VoiceSquareBean voiceSquareBean, List<VoiceItemDataBean> allDatas) {
        if (isInStartVoice() && voiceSquareBean != null) {
            initStarVoiceBeans(voiceSquareBean, allDatas);
        }
        if (mRecyclerView != null && mSquareAdapter != null) {
            mSquareAdapter.updateData(voiceSquareBean);
            refreshData();
            mSquareAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(mOpenApiJumpId)) {
            openApiJumpAndDownload();
        } else if (!TextUtils.isEmpty(mXDJumpId)) {
            xdJumpAndResponse();
        }
        getVoiceMainViewEvent().notifyDownloadViewRefreshData();
    }

    /**
     * Merges everything into the bean's single "more" list. Recommend entries lose their flag and
     * join more, and entries matching sortIds move to the front in that order while the rest keep
     * their order. Example: more [A,B], recommend [C], sort [C,A] gives [C,A,B]. Matching allDatas
     * entries are appended and the normal voice goes first, giving [N,C,A,B,...]. If any of the
     * three lists is null, more starts out empty.
     */
    private void initStarVoiceBeans(VoiceSquareBean voiceSquareBean, List<VoiceItemDataBean> allDatas) {
        if (voiceSquareBean == null) {
            return;
        }
        List<VoiceItemDataBean> recommendList = voiceSquareBean.getRecommend();
        List<VoiceItemDataBean> moreList = voiceSquareBean.getMore();
        List<String> sortIds = voiceSquareBean.getAllIdSort();
        List<VoiceItemDataBean> newMoreList = new ArrayList<>();
        if (moreList != null && recommendList != null && sortIds != null) {
            for (int j = 0; j < recommendList.size(); j++) {
                recommendList.get(j).setRecommend(false);
            }
            // This mutates the bean's own more list, which is discarded in favour of newMoreList
            // below.
            moreList.addAll(recommendList);
            for (int i = 0; i < sortIds.size(); i++) {
                VoiceItemDataBean voiceItemDataBean = VoiceItemDataBean.searchTarget(moreList, sortIds.get(i));
                if (voiceItemDataBean != null) {
                    newMoreList.add(voiceItemDataBean);
                    // Removing the match leaves only unplaced items in moreList, and those are
                    // appended in their existing order after the loop.
                    moreList.remove(voiceItemDataBean);
                }
            }
            newMoreList.addAll(moreList);
        }
        voiceSquareBean.setActivity(null);
        voiceSquareBean.setRecommend(null);
        voiceSquareBean.setMore(newMoreList);
        if (allDatas != null) {
            Iterator<VoiceItemDataBean> it = allDatas.iterator();
            while (it.hasNext()) {
                VoiceItemDataBean tmp = it.next();
                if (tmp != null && (TextUtils.equals(tmp.getId(), BNSettingManager.getNewGlobalVoiceTaskId()) || TextUtils.equals(tmp.getName(), BNVoiceParams.GLOBAL_NAME))) {
                    // Removal goes through the iterator, so the caller's allDatas list loses the
                    // global-voice entries too.
                    it.remove();
                }
            }
            for (VoiceItemDataBean tmp : allDatas) {
                // Only ids the bean does not already contain are appended, so items placed above
                // are not duplicated.
                if (voiceSquareBean.contains(tmp.getId())) {
                    continue;
                }
                voiceSquareBean.getMore().add(tmp);
            }
        }
        /**
         * add normal timbre to first
         */
        VoiceItemDataBean normalTimbre = this.getAction().getNormalVoice();
        // Inserted at index 0 after all appends, so the normal voice heads the list.
        voiceSquareBean.getMore().add(0, normalTimbre);
    }

    /**
     * 更新各个各个状态
     */
    @Override
    public void refreshData() {
        if (mPresenter == null || mSquareAdapter == null) {
            return;
        }
        List<VoiceSquareViewBean> viewBeans = mSquareAdapter.getSquareViewBeans();
        if (viewBeans == null) {
            return;
        }
        Iterator<VoiceSquareViewBean> it = viewBeans.iterator();
        //此处为 合法性防护,防止已被删除的语音播豹叔
        while (it.hasNext()) {
            VoiceSquareViewBean viewBean = it.next();
            if (viewBean == null || viewBean.getMainData() == null) {
                continue;
            }
            if (!mPresenter.containsInNet(viewBean.getMainData().getId())
                    && !mPresenter.isTaskDownloaded(viewBean.getMainData().getId()) && !TextUtils.equals(viewBean.getMainData().getId(), "putonghua99")) {
                it.remove();
            } else {
                mPresenter.updateVoiceStatusInfo(viewBean.getMainData());
            }
        }
        //刷新ui
        mSquareAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String toast) {
        // Uses the parent fragment's context, so this requires the fragment to be nested inside a
        // parent.
        TipTool.onCreateToastDialog(getParentFragment().getContext(), toast);
    }

    @Override
    public void showWaitingLoading(String strTip) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showWaitingLoading-> strTip= " + strTip + ", isVisible= " + isVisible());
        }
        // When there is no activity or the fragment is hidden, nothing is shown and any current
        // dialog stays as it is.
        if (getActivity() == null || !isVisible()) {
            return;
        }

        // Any visible dialog is dismissed first. The same instance is then reused with the new
        // message instead of being stacked.
        dismissWaitingLoading();
        try {
            if (mWaitingLoading == null && getActivity() != null) {
                mWaitingLoading = new BNCommonProgressDialog(getActivity());
            }

            if (mWaitingLoading != null) {
                mWaitingLoading.setMessage(strTip);
            }

            // The isFinishing check avoids showing a dialog over an activity that is being torn
            // down.
            if (!mWaitingLoading.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                mWaitingLoading.show();
            }
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException("showWaitingLoading", e);
            }
        }
    }

    @Override
    public void dismissWaitingLoading() {
        try {
            if (mWaitingLoading != null && getActivity() != null && !getActivity().isFinishing() && mWaitingLoading.isShowing()) {
                mWaitingLoading.dismiss();
            }
        } catch (Exception e) {
            // After a failed dismiss the reference is dropped, so the next showWaitingLoading
            // builds a fresh dialog.
            mWaitingLoading = null;
        }
    }

    @Override
    public void enterLoadingFailState() {
        // The three state methods pass 1 (loading), 2 (success) and 3 (failure). The list is
        // hidden for loading and failure.
        mLoadingView.resetBottomLoadtab(3);
        mRecyclerView.setVisibility(View.GONE);
        // The second value is "2" in star-voice mode and "1" otherwise. The third is "2" here and
        // "1" in enterLoadingSuccessState.
        UserOPController.getInstance().add("3.12.1.2", isInStartVoice() ? "2" : "1", "2", null);
    }

    @Override
    public void enterLoadingState() {
        mLoadingView.resetBottomLoadtab(1);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void enterLoadingSuccessState() {
        mLoadingView.resetBottomLoadtab(2);
        mRecyclerView.setVisibility(View.VISIBLE);
        UserOPController.getInstance().add("3.12.1.2", isInStartVoice() ? "2" : "1", "1", null);
    }

    @Override
    public void updateItemDownloadStatus(String id, int status, int progress) {
        // One id can map to several adapter positions, and each one gets the new status and
        // progress. The loop returns at the first position whose data is null, so positions after
        // it are left unchanged.
        List<Integer> positions = mSquareAdapter.getDataPositions(id);
        if (positions == null || positions.size() == 0) {
            return;
        }
        for (Integer position : positions) {
            VoiceItemDataBean dataBean = mSquareAdapter.getData(position.intValue());
            if (dataBean == null) {
                return;
            }
            dataBean.getDownload().setStatus(status);
            dataBean.getDownload().setProgress(progress);
            mSquareAdapter.notifyItemChanged(position.intValue());
        }
    }

    @Override
    public void updateItemAuditionStatus(int status, String auditionUrl) {
        LogUtil.e(TAG, "updateItemAuditionStatus : status = " + status + " url = " + auditionUrl);
        List<VoiceSquareViewBean> viewBeans = mSquareAdapter.getSquareViewBeans();
        if (viewBeans == null) {
            return;
        }
        for (int j = 0; j < viewBeans.size(); j++) {
            VoiceItemDataBean dataBean = viewBeans.get(j).getMainData();
            if (dataBean == null) {
                continue;
            }
            if (dataBean.getAuditionStatus() != 0) {
                dataBean.setAuditionStatus(0);
                this.mSquareAdapter.notifyItemChanged(j);
            }
            if (dataBean.getAudition() != null && TextUtils.equals(dataBean.getAudition().getSuitableAudio(), auditionUrl)) {
                dataBean.setAuditionStatus(status);
                this.mSquareAdapter.notifyItemChanged(j);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onResume");
        }
        // The presenter resumes before new arguments are read, so any XD jump below runs against a
        // resumed presenter.
        mPresenter.onResume();
        boolean needReload = false;
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            needReload = bundle.getBoolean("VOICE_RELOAD", false);
            // No default is given here, so the id may be null. xdJumpAndResponse then finds no
            // position and shows the not-found toast.
            mXDJumpId = bundle.getString("VOICE_XD_TASKID");
            mXDConfirmDown = bundle.getBoolean("VOICE_XD_CONFIRM_DOWNLOAD");
            setArguments(null);
        }

        // A reload request runs the XD jump at once against the data already in the adapter,
        // without a new network request.
        if (needReload) {
            xdJumpAndResponse();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onPause");
        }
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onDestroy");
        }
        // Dialogs are dismissed first. The listener is then unregistered before the presenter is
        // released, so no event reaches a released presenter.
        mVoiceTipDialogHelper.dismissDialog();
        dismissCommonDialog();
        dismissWaitingLoading();
        if (mWiFiVideoDialog != null && mWiFiVideoDialog.isShowing()) {
            mWiFiVideoDialog.dismiss();
        }
        if (mWiFiDownloadDialog != null && mWiFiDownloadDialog.isShowing()) {
            mWiFiDownloadDialog.dismiss();
        }
        BNEventCenter.getInstance().unregister(mDownloadEvent);
        mPresenter.release();
        // Nulling the presenter turns later event and jump callbacks into no-ops where they check
        // for null.
        mPresenter = null;
        LeakCanaryUtil.watch(this);
    }

    @Override
    public void showWifiDialog(final String id) {
        // An already visible dialog is left as it is, which keeps repeated taps from stacking
        // dialogs.
        if (mWiFiDownloadDialog != null && mWiFiDownloadDialog.isShowing()) {
            return;
        }
        mWiFiDownloadDialog = VoiceDialogUtils.createWifiDownDialog(getActivity(),
                new BNBaseDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        getAction().startDownload(id);
                    }
                }, null);
        if (!mWiFiDownloadDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            mWiFiDownloadDialog.show();
            // Recorded only when the dialog is actually shown.
            UserOPController.getInstance().add("3.12.1.5", "2", null, null);
        }
    }

    /**
     * There are three outcomes: a toast when offline, direct playback on Wi-Fi, and otherwise a
     * confirmation dialog on mobile data.
     */
    public void goToVideoCheckWiFi(final VoiceItemDataBean dataBean) {
        if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
            this.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
            return;
        }
        if (NetworkUtils.isTypeNetworkAvailable(getContext(), ConnectivityManager.TYPE_WIFI)) {
            this.goToVideo(dataBean);
            return;
        }
        // A dialog that is already showing keeps the item it was built with. Otherwise it is
        // rebuilt so the confirm button plays the new item.
        if (mWiFiVideoDialog == null || !mWiFiVideoDialog.isShowing()) {
            mWiFiVideoDialog = VoiceDialogUtils.createWifiVideoDialog(getActivity(),
                    new BNBaseDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            goToVideo(dataBean);
                        }
                    }, null);
        }
        if (mWiFiVideoDialog.isShowing()) {
            return;
        }
        if (!mWiFiVideoDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            mWiFiVideoDialog.show();
            UserOPController.getInstance().add("3.12.1.5", "2", null, null);
        }
    }

    private void goToVideo(VoiceItemDataBean dataBean) {
        // Items with no video URL are ignored silently. Otherwise the URL and its MD5 are passed
        // to page 4.
        if (dataBean == null || StringUtils.isEmpty(dataBean.getVideoUrl())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", dataBean.getVideoUrl());
        bundle.putString("VIDEO_MD5", dataBean.getVideoMd5());
        jumpPage(4, bundle);
        UserOPController.getInstance().add("3.12.1.3", "1", "5", null);
    }

    @Override
    public boolean isInStartVoice() {
        // Any value other than 1, including the default 2, means normal mode.
        return mInitViewType == 1;
    }

    /**
     * Because this is a field initializer, the listener exists before init passes it to the
     * adapter. The statistic is recorded before the network checks, so it counts offline taps too.
     */
    private VoiceVideoButtonOnClickListener mVideoListener = new VoiceVideoButtonOnClickListener() {
        @Override
        public void clickVideoBtn(VoiceItemDataBean videoBean) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "clickVideoBtn-> VideoUrl= " + (videoBean == null ? "null" : videoBean.getVideoUrl()));
            }
            UserOPController.getInstance().add("3.12.1.3", "1", "6", null);
            goToVideoCheckWiFi(videoBean);
        }
    };

    //语音抽离tip弹出
    private VoiceTitleAreaOnClickeListener mTitleAreaOnClickeListener = new VoiceTitleAreaOnClickeListener() {
        @Override
        public void clickTipArea(VoiceItemDataBean voiceTipDataBeans) {
            if (mVoiceTipDialogHelper != null) {
                // The last arguments are the negated star-voice flag and the presenter's
                // download-switch listener.
                mVoiceTipDialogHelper.showDialog(getActivity(), voiceTipDataBeans, !isInStartVoice(), mPresenter.mDownloadSwitchListener);
            }
        }
    };

    /**
     * 自动更新语音包弹窗
     */
    @Override
    public void showAutoUpdateDialog() {
        // The setting flag is cleared before showCommonDialog is called. The prompt is therefore
        // offered at most once, even when the dialog fails to show.
        if (!BNSettingManager.isShowVoiceAutoUpdateDialog()) {
            return;
        }
        BNSettingManager.setIsShowVoiceAutoUpdateDialog(false);
        //显示自动更新dialog
        boolean isShowDialog = showCommonDialog(null, "语音包更新后获得更好的体验，允许在wifi下更新已下载的语音包吗？", "不允许", "允许",
                new BNBaseDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        // The first button ("不允许") turns auto-update off and the second ("允许")
                        // turns it on, and each records its choice.
                        getAction().setAutoUpdateVoice(false);
                        UserOPController.getInstance().add("3.12.1.4", "2", null, null);
                    }
                },
                new BNBaseDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        getAction().setAutoUpdateVoice(true);
                        UserOPController.getInstance().add("3.12.1.4", "1", null, null);
                    }
                });
        // The statistic is recorded only when showCommonDialog reports that the dialog was shown.
        if (isShowDialog) {
            UserOPController.getInstance().add("3.12.1.5", "1", null, null);
        }
    }

    private void openApiJumpAndDownload() {
        // -1 stays in place when there is no adapter or id, which leads to the not-found toast.
        int targetPosition = -1;
        if (mSquareAdapter != null && !TextUtils.isEmpty(mOpenApiJumpId)) {
            targetPosition = mSquareAdapter.getDataPosition(mOpenApiJumpId);
        }
        if (targetPosition >= 0) {
            mRecyclerView.scrollToPosition(targetPosition);
            // Scrolling happens whenever the item is found, but the download starts only when the
            // "download" action was requested and the presenter is still alive.
            if (mOpenApiNeedDownload) {
                if (mPresenter != null) {
                    mPresenter.downloadFromOpenApi(mOpenApiJumpId);
                }
            }
        } else {
            this.showToast("暂未找到您需要的语音包");
        }
        // The jump state is cleared on both paths, so each set of arguments is used once.
        mOpenApiJumpId = null;
        mOpenApiNeedDownload = false;
    }


    private BNEventCenter.BNOnEvent mDownloadEvent = new BNEventCenter.BNOnEvent() {
        @Override
        public void onEvent(Object o) {
            // Forwards the task id, status and progress to the presenter, which is expected to
            // call back into updateItemDownloadStatus. Events are ignored once the presenter has
            // been released.
            if (o != null && o instanceof VoiceDownloadEvent) {
                VoiceDownloadEvent event = (VoiceDownloadEvent) o;
                if (mPresenter != null) {
                    mPresenter.handleVoiceDownEvent(event.taskId, event.status, event.progress);
                }
            }
        }

        @Override
        public String getName() {
            return "VoiceDownloadEvent";
        }
    };

    private void xdJumpAndResponse() {
        int targetPosition = -1;
        if (mSquareAdapter != null && !TextUtils.isEmpty(mXDJumpId)) {
            targetPosition = mSquareAdapter.getDataPosition(mXDJumpId);
        }
        if (targetPosition >= 0) {
            mRecyclerView.scrollToPosition(targetPosition);
            if (mPresenter != null) {
                // The presenter receives the item at the found position together with the confirm
                // flag from the arguments.
                mPresenter.xdSeondResponse(mSquareAdapter.getData(targetPosition), mXDConfirmDown);
            }
        } else {
            this.showToast("暂未找到您需要的语音包");
        }
        // Cleared on both paths, just like the open-api jump.
        mXDJumpId = null;
        mXDConfirmDown = false;
    }

    @Override
    public VoiceAction getVoiceAction() {
        return null;
    }

    public String getAudiotionUrl(String id) {
        // Returns null when the adapter is missing, the id is unknown, or the item has no audition
        // data.
        if (mSquareAdapter != null) {
            VoiceItemDataBean data = mSquareAdapter.getData(id);
            if (data != null && data.getAudition() != null) {
                return data.getAudition().getSuitableAudio();
            }
        }
        return null;
    }
}
