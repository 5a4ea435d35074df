/*
 * Shows the downloaded voice packs in a RecyclerView and keeps the list in step with a
 * VoiceDownloadsPresenter. init registers a VoiceDownloadEvent handler, builds the presenter with
 * this fragment as its view, hands the presenter's download and audition listeners to the adapter,
 * and fills the list. Incoming events are routed to the presenter by status. The view-interface
 * methods (refreshData, updateItemAuditionStatus, the waiting dialog, toasts) are what the
 * presenter can drive. onDestroy closes dialogs, unregisters the handler and releases the
 * presenter, then nulls it so later events and refreshes do nothing.
 */
package com.baidu.navisdk.ui.navivoice.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.ui.navivoice.abstraction.IVoiceDownloadsView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceAction;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceBaseFragment;
import com.baidu.navisdk.ui.navivoice.adapter.VoiceDownloadAdapter;
import com.baidu.navisdk.ui.navivoice.control.VoiceDownloadsPresenter;
import com.baidu.navisdk.ui.navivoice.control.VoiceTipDialogHelper;
import com.baidu.navisdk.ui.navivoice.listener.VoiceTitleAreaOnClickeListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.List;

/**
 * @Description: 声音下载列表页面
 */
public class VoiceDownloadsFragment extends
		VoiceBaseFragment implements IVoiceDownloadsView {

	private static final String TAG = "voice_page-VoiceDownloadsFragment";
	private RecyclerView mRecyclerView;
	private VoiceDownloadAdapter mAdapter;
	private VoiceDownloadsPresenter mPresenter;

	/**
	 * Status and audio URL of the item being auditioned. refreshData reapplies them to whichever
	 * bean's suitable audio matches, so the state survives each list reload.
	 */
	private int mAuditioningStatus;
	private String mAuditioningURL;
	/**
	 * Created lazily by showWaitingLoading and reused afterwards. It is reset to null if
	 * dismissing throws.
	 */
	private BNCommonProgressDialog mWaitingLoading = null;
	private VoiceTipDialogHelper mVoiceTipDialogHelper;


	@Override
	protected View getRootView() {
		return JarUtils.inflate(getContext(),
				R.layout.nsdk_layout_voice_download_fragment, null);
	}

	@Override
	protected void init(View view) {

		UserOPController.getInstance().add("3.12.1.1", "2", "1", null);

		getAction().addKpi("voice_access");


		// Registered before the presenter exists. onEvent checks mPresenter for null, so events
		// arriving before it is built or after onDestroy are dropped.
		BNEventCenter.getInstance().register(mDownloadEvent,
				VoiceDownloadEvent.class);
		mPresenter = new VoiceDownloadsPresenter(getContext(), this ,getAction());
		mRecyclerView = (RecyclerView) view.findViewById(R.id.voice_download_recycleview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter takes the presenter's listeners, so the presenter must be built first.
		mAdapter = new VoiceDownloadAdapter(getContext(), mPresenter.mDownloadListener,
				mPresenter.mAuditionListener, mTitleAreaOnClickeListener);
		mRecyclerView.setAdapter(mAdapter);
		mVoiceTipDialogHelper = new VoiceTipDialogHelper();
		refreshData();
	}

	/**
	 * Tapping an item's tip area opens the tip dialog with the presenter's download listener, so
	 * actions from the dialog go through the same download handling as the list.
	 */
	private VoiceTitleAreaOnClickeListener mTitleAreaOnClickeListener = new VoiceTitleAreaOnClickeListener() {
		@Override
		public void clickTipArea(VoiceItemDataBean bean) {
			if(mVoiceTipDialogHelper != null) {
				mVoiceTipDialogHelper.showDialog(getActivity(), bean, true,  mPresenter.mDownloadListener);
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "onDestroy");
		}
		mVoiceTipDialogHelper.dismissDialog();
		dismissWaitingLoading();
		BNEventCenter.getInstance().unregister(mDownloadEvent);
		mPresenter.release();
		// From here on, refreshData and the event handler skip their work.
		mPresenter = null;
		LeakCanaryUtil.watch(this);
	}

	@Override
	public VoiceAction getVoiceAction() {
		return getAction();
	}

	private BNEventCenter.BNOnEvent mDownloadEvent = new BNEventCenter.BNOnEvent() {

		@Override
		public void onEvent(Object obj) {
			if (obj != null && obj instanceof VoiceDownloadEvent) {
				VoiceDownloadEvent event = (VoiceDownloadEvent) obj;
				if (mPresenter != null) {
					// 6 and 7 are voice switch results, the rest are download states
					if(event.status == 6 || event.status == 7){
						mPresenter.handleSwitchEvent(event.taskId,
								event.status);
					} else {
						// Only download states carry a progress value; switch results pass just
						// the task id and status.
						mPresenter.handleVoiceDownEvent(event.taskId,
								event.status, event.progress);
					}
				}

			}
		}

		@Override
		public String getName() {
			return "VoiceDownloadEvent";
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "onResume");
		}
		mPresenter.onResume();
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
	public void showToast(String toast) {
		TipTool.onCreateToastDialog(getContext(), toast);
	}

	@Override
	protected void onSwitchEnterPage() {
		super.onSwitchEnterPage();
		LogUtil.e(TAG, "onSwitchEnterPage->");
	}

	@Override
	protected void onSwitchExitPage() {
		super.onSwitchExitPage();
		LogUtil.e(TAG, "onSwitchExitPage->");
	}

	@Override
	public void refreshData() {
		// Both are created in init; before init or after onDestroy this does nothing.
		if(mPresenter != null && mAdapter != null) {
			List<VoiceItemDataBean> dataBeanList = mPresenter.getData();
			if(dataBeanList != null) {
				for(VoiceItemDataBean bean : dataBeanList) {
					// Every bean is reset first, so at most the matching items keep a nonzero
					// status. For example, with mAuditioningURL "a.mp3" and status 2, the bean
					// whose suitable audio is "a.mp3" gets 2 and all others get 0.
					// TextUtils.equals treats two nulls as equal.
					bean.setAuditionStatus(0);
					if(TextUtils.equals(mAuditioningURL, bean.getAudition().getSuitableAudio())) {
						bean.setAuditionStatus(mAuditioningStatus);
					}
				}
			}
			mAdapter.setData(dataBeanList);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void updateItemAuditionStatus(int status, String url) {
		// Stored before refreshing, because refreshData reads these fields.
		mAuditioningStatus = status;
		mAuditioningURL = url;
		refreshData();
	}

	@Override
	public void showWaitingLoading(String strTip) {

		if (LogUtil.LOGGABLE) {
			LogUtil.e(TAG, "showWaitingLoading-> strTip= " + strTip
					+ ", isVisible= " + isVisible());
		}
		// Skips showing when the fragment is detached or not visible.
		if (getActivity() == null || !isVisible()) {
			return;
		}
		// Any dialog already showing is dismissed, then the same instance gets the new message and
		// is shown again.
		dismissWaitingLoading();

		try {
			if (mWaitingLoading == null && getActivity() != null) {
				mWaitingLoading = new BNCommonProgressDialog(getActivity());
			}
			if (mWaitingLoading != null) {
				mWaitingLoading.setMessage(strTip);
			}
			if (!mWaitingLoading.isShowing() && (getActivity() != null)
					&& !getActivity().isFinishing()) {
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
			// Dismisses only while the host activity is alive and the dialog is actually showing.
			if (mWaitingLoading != null && getActivity() != null
					&& !getActivity().isFinishing()
					&& mWaitingLoading.isShowing()) {
				mWaitingLoading.dismiss();
			}
		} catch (Exception e) {
			// Dropping the reference makes the next showWaitingLoading create a fresh dialog.
			mWaitingLoading = null;
		}
	}

	@Override
	public String getAuditionUrlFromSquare(String id) {
		return getVoiceMainViewEvent().getAuditionUrlFromSquareView(id);
	}

}
