/*
 * Shows a restaurant detail page and lets the user take or cancel a queue number through network
 * requests. The Serializable under "model" in mShowBundle picks the path. A queue entry first
 * loads the restaurant by its cafe id, then loads the queue list for its order. A restaurant loads
 * its details and binds them directly. Each response listener dismisses the progress indicator,
 * binds the page or shows a tip, records loadFailed and rebuilds the focus areas, while uiState,
 * set during binding, decides what the state button does.
 */
package com.baidu.carlife.fragment;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.screen.BaseDialog;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.logic.AutoConnectLogic;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.model.FoodCafeModel;
import com.baidu.galdera.model.FoodQueueModel;
import com.baidu.carlife.network.FoodCafeRequest;
import com.baidu.carlife.network.FoodQueueCancelRequest;
import com.baidu.carlife.network.FoodQueueListRequest;
import com.baidu.carlife.network.FoodQueueRequest;
import com.baidu.carlife.network.base.BaseJsonRequest;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.CommonTipView;
import com.baidu.carlife.view.MultiImageView;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.dialog.BtnListViewRightListDialog;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDiscoverFoodDetailFragment extends ContentFragment implements View.OnClickListener {

	// 模型
	private FoodCafeModel cafeModel;
	/**
	 * On page type 0 this is the entry passed in, later replaced by the first item of the queue
	 * list. Its orderId and serialId feed the queue list and cancel requests, and its state
	 * decides whether the state button joins the content focus area.
	 */
	private FoodQueueModel queueModel;

	// 请求
	private FoodCafeRequest cafeRequest;
	/**
	 * Requests are kept as fields so the listeners can read results and error messages from them,
	 * and so onDestroyView can clear their listeners.
	 */
	private FoodQueueRequest queueRequest;
	private FoodQueueListRequest queueListRequest;
	private FoodQueueCancelRequest cancelRequest;

	/**
	 * Holds the FoodCafeModel.getUIState result from binding, or 200 once the queue list shows an
	 * active queue. onClick acts only on 0 and 200.
	 */
	private int uiState; // 排队要使用到
	private CommonTipView mTipView;

	// 弹框
	private BtnListViewRightListDialog queueTypeDialog;
	/**
	 * Each dialog is built on first use and then reused, so any content it copies from cafeModel
	 * stays as it was at that first build.
	 */
	private CommonDialog callDialog;
	private CommonDialog queueSuccessDialog;
	private CommonDialog cancelQueueDialog;

	// 页面类型：0，传入排队数据；1，传入餐厅数据
	private int mPageType;
	// 聚合详情页标题Focus
	private FocusArea mFocusTitlebar;
	// 聚合Focus
	private FocusArea contentFocusArea;
	// 是否加载失败
	private boolean loadFailed = false;

	@Override
	protected void onInitView() {

	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater) {
		View contentView = inflater.inflate(R.layout.frag_home_discover_food_detail, null);
		// 加载失败的时候的展示层
		mTipView = (CommonTipView) contentView.findViewById(R.id.layout_tip);
		// With no bundle, or nothing under "model", control falls through to the tip view and a
		// title bar without text.
		if (mShowBundle != null) {
			Serializable data = mShowBundle.getSerializable("model");
			if (data != null) {
				// 根据传入数据的类型，判断页面类型
				if (data instanceof FoodQueueModel) {
					mPageType = 0;
					queueModel = (FoodQueueModel) data;
					setCommonTitleBar(contentView, queueModel.cafeName);
					// Here only the cafe id is known, so null goes where page type 1 passes its
					// FoodCafeModel.
					cafeRequest = new FoodCafeRequest(queueModel.cafeId, null);
				} else {
					// Any value that is not a FoodQueueModel is cast to FoodCafeModel, so the
					// bundle must hold one of these two types.
					mPageType = 1;
					cafeModel = (FoodCafeModel) data;
					setCommonTitleBar(contentView, cafeModel.name);
					cafeRequest = new FoodCafeRequest(cafeModel.id, cafeModel);
				}
				ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.layout_content);
				scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
				// Sets the loading message. cafeResponseListener dismisses the progress dialog,
				// except after a successful load on page type 0, where queueListResponseListener
				// dismisses it instead.
				ProgressDialogDelegate.getInstance().updateProgressMessage(getString(R.string.progress_loading));
				// The listener is registered before the post so the response has a listener to
				// reach.
				cafeRequest.registerResponseListener(cafeResponseListener);
				cafeRequest.toPostRequest();

				TextView mGotoView = (TextView) contentView.findViewById(R.id.tv_gothere);
				Drawable drawable = getDrawableBySkin(R.drawable.map_ic_poi_navigate);
				// setCompoundDrawables draws a drawable only inside bounds set beforehand, so the
				// icon gets a fixed 64 by 64 pixel box.
				drawable.setBounds(0, 0, 64, 64);
				mGotoView.setCompoundDrawables(drawable, null, null, null);
				return contentView;
			}
		}

		// Tip type 0 is the same tip that failed loads with a non -2 error code show.
		mTipView.showTipByType(0);
		setCommonTitleBar(contentView, null);
		return contentView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	protected void onUpdateStyle(boolean isLandscape) {

	}

	@Override
	protected void onUpdateOrientation(int orientation) {

	}

	@Override
	protected void onUpdateSkin() {
		super.onUpdateSkin();
		updateCommonSkin();
	}

	// 聚合内容
	private void bindCafeView(View contentView) {
		// Fills the detail layout from cafeModel. Optional text fields are set only when
		// non-empty, so empty ones keep whatever the layout defines. Called from
		// cafeResponseListener for page type 1 and from queueListResponseListener for type 0.
		if (cafeModel == null) {
			return;
		}
		// 显示数据页面
		contentView.findViewById(R.id.layout_content).setVisibility(View.VISIBLE);

		MultiImageView mBgView = (MultiImageView) contentView.findViewById(R.id.iv_logo);
		mBgView.setImageUrl(cafeModel.logo, R.drawable.home_bg_food_albumcover);

		TextView mDistantView = (TextView) contentView.findViewById(R.id.tv_distant);
		// A zero or negative distance leaves tv_distant untouched.
		if (cafeModel.distant > 0) {
			String distanceCode = String.format(getString(R.string.home_food_distance), FoodCafeModel.getDistanceString(cafeModel.distant));
			SpannableString distanceString = new SpannableString(distanceCode);
			// 缩小前两个字符
			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.78f);
			// Assumes the formatted distance text has at least two characters, since setSpan
			// rejects an end past the text length.
			distanceString.setSpan(sizeSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			mDistantView.setText(distanceString);
		}

		TextView mNameView = (TextView) contentView.findViewById(R.id.tv_name);
		setHighlightedName(cafeModel.name, mNameView);

		TextView mAddrView = (TextView) contentView.findViewById(R.id.tv_addr);
		if (!TextUtils.isEmpty(cafeModel.addr)) {
			mAddrView.setText(cafeModel.addr);
		}

		TextView mOpenView = (TextView) contentView.findViewById(R.id.tv_open);
		if (!TextUtils.isEmpty(cafeModel.open)) {
			mOpenView.setText(String.format(getString(R.string.home_food_open), cafeModel.open));
		}

		RatingBar mScoreView = (RatingBar) contentView.findViewById(R.id.rb_score);
		float stars = 0;
		try {
			// The score is turned into text and parsed. Any value that does not parse leaves stars
			// at 0, which hides the bar below.
			stars = Float.parseFloat(cafeModel.score + "");
		} catch (Exception e) {
			// do nothing
		}
		if (stars > 0) {
			mScoreView.setVisibility(View.VISIBLE);
			mScoreView.setRating(stars);
		} else {
			// INVISIBLE rather than GONE keeps the bar's space in the layout.
			mScoreView.setVisibility(View.INVISIBLE);
		}

		TextView mStyleView = (TextView) contentView.findViewById(R.id.tv_style);
		if (!TextUtils.isEmpty(cafeModel.style)) {
			mStyleView.setText(cafeModel.style);
		}

		TextView mPerpriceView = (TextView) contentView.findViewById(R.id.tv_price);
		if (cafeModel.avg > 0) {
			mPerpriceView.setText(String.format(getString(R.string.home_food_perprice), cafeModel.avg));
		}

		TextView mTypeView = (TextView) contentView.findViewById(R.id.tv_discount);
		if (!TextUtils.isEmpty(cafeModel.discount)) {
			// Tabs become line breaks, so "A\tB" shows as two lines.
			mTypeView.setText(cafeModel.discount.replace("\t", "\n"));
		} else {
			// With no discount, both the discount view and the temp1 view are removed from the
			// layout.
			mTypeView.setVisibility(View.GONE);
			contentView.findViewById(R.id.temp1).setVisibility(View.GONE);
		}

		View mGotoView = contentView.findViewById(R.id.btn_gothere);
		// The navigation button is shown and wired only when CommonParams.OPEN_NAVI is true.
		if (CommonParams.OPEN_NAVI) {
			mGotoView.setVisibility(View.VISIBLE);
			mGotoView.setOnClickListener(this);
		} else {
			mGotoView.setVisibility(View.GONE);
		}

		contentView.findViewById(R.id.btn_tel).setOnClickListener(this);

		TextView mNoticeView = (TextView) contentView.findViewById(R.id.tv_notice);
		if (!TextUtils.isEmpty(cafeModel.notice)) {
			mNoticeView.setText(cafeModel.notice);
		}

		Button mQueueBtn = (Button) contentView.findViewById(R.id.btn_state);
		mQueueBtn.setOnClickListener(this);
		mQueueBtn.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_btn_b_selector));
		// 解析状态
		uiState = FoodCafeModel.getUIState(cafeModel);
		// 0 enables the button with the available label. 102, 104, 103 and 100 show it disabled at
		// 20% alpha, with the toofar, disable, live and noqueue labels in that order. Any other
		// value removes the button.
		switch (uiState) {
			case 0:
			{
				mQueueBtn.setEnabled(true);
				mQueueBtn.setAlpha(1.0f);
				mQueueBtn.setVisibility(View.VISIBLE);
				mQueueBtn.setText(R.string.home_food_btn_available);
				break;
			}
			case 102:
			{
				mQueueBtn.setEnabled(false);
				mQueueBtn.setAlpha(0.2f);
				mQueueBtn.setVisibility(View.VISIBLE);
				mQueueBtn.setText(R.string.home_food_btn_toofar);

				break;
			}
			case 104:
			{
				mQueueBtn.setEnabled(false);
				mQueueBtn.setAlpha(0.2f);
				mQueueBtn.setVisibility(View.VISIBLE);
				mQueueBtn.setText(R.string.home_food_btn_disable);

				break;
			}
			case 103:
			{
				mQueueBtn.setEnabled(false);
				mQueueBtn.setAlpha(0.2f);
				mQueueBtn.setVisibility(View.VISIBLE);
				mQueueBtn.setText(R.string.home_food_btn_live);

				break;
			}
			case 100:
			{
				mQueueBtn.setEnabled(false);
				mQueueBtn.setAlpha(0.2f);
				mQueueBtn.setVisibility(View.VISIBLE);
				mQueueBtn.setText(R.string.home_food_btn_noqueue);

				break;
			}
			default:
			{
				mQueueBtn.setVisibility(View.GONE);
				break;
			}
		}
		// The queue rows are built only for page type 1. For type 0 the temp view is hidden here,
		// and queueListResponseListener shows it again after filling the queueing stub.
		if (cafeModel.queues != null && mPageType == 1) { // 仅当为@聚合详情@时，才会在此处进行排队方式的添加
			if (!TextUtils.isEmpty(cafeModel.qnotice)) {
				mNoticeView.setText(cafeModel.qnotice);
			}
			// A ViewStub replaces itself in its parent when inflated, so it can be inflated only
			// once. This relies on bindCafeView running once per content view.
			ViewStub queueStub = (ViewStub) contentView.findViewById(R.id.view_queues);
			View queuesView = queueStub.inflate();
			LinearLayout mLayout = (LinearLayout) queuesView.findViewById(R.id.ll_queues);
			for (FoodQueueModel model : cafeModel.queues) {
				View queueView = View.inflate(getContext(), R.layout.item_food_queue, null);
				TextView name = (TextView) queueView.findViewById(R.id.tv_queue_name);
				// qname "Small" with qattr "1-2" gives "Small(1-2)". The wait count is followed by
				// the table unit character.
				name.setText(model.qname + "(" + model.qattr + ")");

				TextView waitnum = (TextView) queueView.findViewById(R.id.tv_queue_waitnum);
				waitnum.setText(model.wait + "桌");

				TextView waittime = (TextView) queueView.findViewById(R.id.tv_queue_waittime);
				if (TextUtils.isEmpty(model.waittime)) {
					// A missing wait time falls back to the home_food_queue_default string.
					waittime.setText(R.string.home_food_queue_default);
				} else {
					waittime.setText(model.waittime);
				}

				mLayout.addView(queueView);
			}
		} else {
			contentView.findViewById(R.id.temp).setVisibility(View.GONE);
		}
	}

	/**
	 * Shrinks the text from the first "(" to the end to 78% size. For "Noodle(East)" the "(" is at
	 * index 6, so the span covers 6 to 12 and only "(East)" is smaller. A null or empty name
	 * clears the text.
	 */
	private void setHighlightedName(String cafeName, TextView mNameView) {
		if (TextUtils.isEmpty(cafeName)) {
			mNameView.setText("");
			return;
		}
		int endPos = cafeName.indexOf("(");
		if (endPos >= 0) {
			SpannableString ss = new SpannableString(cafeName);
			ss.setSpan(new RelativeSizeSpan(0.78f), endPos, cafeName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			mNameView.setText(ss);
		} else {
			mNameView.setText(cafeName);
		}
	}

	/**
	 * Reached only through btn_tel, which bindCafeView wires after checking cafeModel. An empty
	 * number shows a toast instead of the dialog.
	 */
	private void showCallDialog() {
		if(TextUtils.isEmpty(cafeModel.tel)) {
			ToastUtil2.showToast(R.string.home_food_notel, Toast.LENGTH_SHORT);
			return;
		}

		// The message keeps the number from the first build. The call button reads cafeModel.tel
		// when it is tapped.
		if (callDialog == null) {
			callDialog = new CommonDialog(getContext())
					.setContentGravity(Gravity.CENTER)
					.setContentMessage(cafeModel.tel)
					.setFirstBtnTextColorHighLight()
					.setFirstBtnText(R.string.btn_call)
					.setSecondBtnText(R.string.negative);
			callDialog.setOnFirstBtnClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					AutoConnectLogic.getInstance().dial(getContext(), cafeModel.tel);
				}
			});
		}
		showDialog(callDialog);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_state:
			{
				// The tap does something only when uiState is 0 or 200. On 200 the statistic event
				// is sent on the tap itself, before the cancel dialog confirms anything.
				if (uiState == 0) {
					// With no queue types there is nothing to list, so the tap does nothing.
					if (cafeModel.queues == null) {
						return;
					}
					showQueueTypeDialog();
				} else if (uiState == 200) {
					// 取消排队操作
					StatisticManager.onEvent("1040", "1040");
					showCancelQueueDialog();
				}
				break;
			}
			case R.id.btn_gothere:
			{
				if (cafeModel != null && !TextUtils.isEmpty(cafeModel.name)) {
					// Leaves this page first, then calls innerNameSearch with the restaurant name.
					back();
					innerNameSearch(cafeModel.name);
				}
				break;
			}
			case R.id.btn_tel:
			{
				showCallDialog();
				break;
			}
		}
	}

	/**
	 * On confirm, sends a cancel request with the orderId and serialId of queueModel as they are
	 * at tap time. cancelResponseListener then handles the result.
	 */
	private void showCancelQueueDialog() {
		if (cancelQueueDialog == null) {
			cancelQueueDialog = new CommonDialog(getContext())
					.setContentMessage(R.string.home_food_menu_cancelqueuetip)
					.setFirstBtnText(R.string.positive)
					.setSecondBtnText(R.string.negative)
					.setOnFirstBtnClickListener(new ClickCallback() {
						@Override
						public void onClick() {
							// 取消排队
							ProgressDialogDelegate.getInstance().updateProgressMessage(getString(R.string.progress_requesting));

							cancelRequest = new FoodQueueCancelRequest(queueModel.orderId, queueModel.serialId);
							cancelRequest.registerResponseListener(cancelResponseListener);
							cancelRequest.toPostRequest();
						}
					});
		}
		showDialog(cancelQueueDialog);
	}

	/**
	 * The adapter is built from cafeModel.queues only on first use. List positions map one to one
	 * onto that list, so the item listener finds the tapped queue by position.
	 */
	private void showQueueTypeDialog() {
		if (queueTypeDialog == null) {
			List<Map<String, String>> mDatas = new ArrayList<>();
			for (FoodQueueModel model : cafeModel.queues) {
				Map<String, String> data = new HashMap<>();
				data.put("text", model.qname + "(" + model.qattr + ")");
				mDatas.add(data);
			}
			SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), mDatas, R.layout.item_food_style,
					new String[] {"text"}, new int[] {R.id.textview});
			AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					dismissDialog(queueTypeDialog);
					// The phone number from the account utils is sent with the cafe id, the
					// distance and the chosen queue's from and type values.
					String phone = NaviAccountUtils.getInstance().getSecurePhoneNum();
					FoodQueueModel model = cafeModel.queues.get(position);
					if (model != null) {
						// 请求网络
						// 显示等待提示
						ProgressDialogDelegate.getInstance().updateProgressMessage(getString(R.string.progress_requesting));
						queueRequest = new FoodQueueRequest(phone, cafeModel.id, cafeModel.distant, model.from, model.type);
						queueRequest.registerResponseListener(queueResponseListener);
						queueRequest.toPostRequest();
					}
				}
			};
			queueTypeDialog = new BtnListViewRightListDialog(getContext(), R.string.home_food_menu_queuetype, simpleAdapter, itemListener);
		}
		// Without a login the dialog is not shown. If showConnectForbidDialog returns true nothing
		// more happens. Otherwise login starts with a callback that does nothing, so the user must
		// tap the button again after logging in.
		if (NaviAccountUtils.getInstance().isLogin()) { // 仅当用户登录后才会弹出排队方式的框
			showDialog(queueTypeDialog, BaseDialog.DialogGravity.Right);
		} else {
			if (showConnectForbidDialog()) {
				return;
			}

			AccountController.getInstance().loginIn(new AccountController.IAccountListener() {

				@Override
				public void onLogResult(boolean getAccountOK) {}
			});
		}
	}

	/**
	 * Dismisses each dialog that exists and is shown, then calls the base dismissDialog.
	 */
	private void dismissAllDialog() {
		if (queueTypeDialog != null && queueTypeDialog.isShown()) {
			queueTypeDialog.dismiss();
		}
		if (callDialog != null && callDialog.isShown()) {
			callDialog.dismiss();
		}
		if (queueSuccessDialog != null && queueSuccessDialog.isShown()) {
			queueSuccessDialog.dismiss();
		}
		if (cancelQueueDialog != null && cancelQueueDialog.isShown()) {
			cancelQueueDialog.dismiss();
		}
		dismissDialog();
	}

	// 排队返回
	private BaseJsonRequest.NetWorkResponseListener queueResponseListener = new BaseJsonRequest.NetWorkResponseListener() {

		// -2 gives the no-network toast. 0 shows a success dialog, only while the fragment is
		// added, and its button leaves the page. Any other code shows the request's error message,
		// or the no-network string when that message is empty.
		@Override
		public void onNetWorkResponse(int errorCode) {
			ProgressDialogDelegate.getInstance().dismissProgressDialog();
			if (errorCode == -2) {
				ToastUtil2.showToast(R.string.common_error_nonetwork, Toast.LENGTH_SHORT);
			} else if (errorCode == 0 && isAdded()) {
				if (queueSuccessDialog == null) {
					queueSuccessDialog = new CommonDialog(getContext())
							.setTitleText(R.string.home_food_menu_reqsuc_title)
							.setContentMessage(R.string.home_food_menu_reqsuc_content)
							.setFirstBtnTextColorHighLight()
							.setFirstBtnText(R.string.positive)
							.setOnFirstBtnClickListener(new ClickCallback() {
								@Override
								public void onClick() {
									back();
								}
							});
				}
				showDialog(queueSuccessDialog);
			} else {
				if (queueRequest != null) {
					String errorTip = BaiduNaviApplication.getInstance().getApplicationContext().getString((R.string.common_error_nonetwork));
					if (!TextUtils.isEmpty(queueRequest.getErrMsg())) {
						errorTip = queueRequest.getErrMsg();
					}
					ToastUtil2.showToast(errorTip, Toast.LENGTH_SHORT);
				}
			}
		}
	};

	// 取消的返回
	private BaseJsonRequest.NetWorkResponseListener cancelResponseListener = new BaseJsonRequest.NetWorkResponseListener() {

		// Error handling matches the queue listener. Success simply leaves the page.
		@Override
		public void onNetWorkResponse(int errorCode) {
			ProgressDialogDelegate.getInstance().dismissProgressDialog();
			if (errorCode == -2) {
				ToastUtil2.showToast(R.string.common_error_nonetwork, Toast.LENGTH_SHORT);
			} else if (errorCode == 0) {
				// 此处应退出当前页面就好
				back();
			} else {
				if (cancelRequest != null) {
					String errorTip = BaiduNaviApplication.getInstance().getApplicationContext().getString((R.string.common_error_nonetwork));
					if (!TextUtils.isEmpty(cancelRequest.getErrMsg())) {
						errorTip = cancelRequest.getErrMsg();
					}
					ToastUtil2.showToast(errorTip, Toast.LENGTH_SHORT);
				}
			}
		}
	};

	// 详情返回
	private BaseJsonRequest.NetWorkResponseListener cafeResponseListener = new BaseJsonRequest.NetWorkResponseListener() {

		// Drops the response once the fragment is no longer added. Otherwise cafeModel is replaced
		// by the request's model even on errors, and focus areas are rebuilt after the result is
		// handled.
		@Override
		public void onNetWorkResponse(int errorCode) {
			if (!isAdded()) {
				return;
			}
			cafeModel = cafeRequest.getCafeModel();
			// For page type 1, -2 shows tip type 1 and any other non-zero code shows tip type 0.
			if (mPageType == 1) { // 传入餐厅数据时，直接显示数据
				ProgressDialogDelegate.getInstance().dismissProgressDialog();
				if (errorCode == 0) {
					bindCafeView(mContentView);
					loadFailed = false;
				} else if (errorCode == -2) {
					mTipView.showTipByType(1);
					loadFailed = true;
				} else {
					mTipView.showTipByType(0);
					loadFailed = true;
				}
			} else {
				// For page type 0, a non-null model counts as success whatever errorCode is. The
				// progress dialog stays up until the queue list responds.
				if (cafeModel != null) {
					// 发送队列网络请求
					queueListRequest = new FoodQueueListRequest();
					queueListRequest.setOrder(queueModel.orderId, queueModel.serialId);
					queueListRequest.registerResponseListener(queueListResponseListener);
					queueListRequest.toPostRequest();
					loadFailed = false;
				} else if (errorCode == -2) {
					ProgressDialogDelegate.getInstance().dismissProgressDialog();
					mTipView.showTipByType(1);
					loadFailed = true;
				} else {
					ProgressDialogDelegate.getInstance().dismissProgressDialog();
					mTipView.showTipByType(0);
					loadFailed = true;
				}
			}
			// 更新屏幕Focus
			onInitFocusAreas();
		}
	};

	// 排队数据返回
	private BaseJsonRequest.NetWorkResponseListener queueListResponseListener = new BaseJsonRequest.NetWorkResponseListener() {

		// On success, binds the cafe view first. If the list is non-empty, its first item becomes
		// queueModel and overwrites the header: the distance text becomes the state name, and the
		// notice becomes qnotice or empty.
		@Override
		public void onNetWorkResponse(int errorCode) {
			if (!isAdded()) {
				return;
			}
			ProgressDialogDelegate.getInstance().dismissProgressDialog();
			if (errorCode == 0) {
				bindCafeView(mContentView);

				List<FoodQueueModel> list = queueListRequest.getList();
				if (list != null && list.size() > 0) {
					queueModel = queueListRequest.getList().get(0);
					// 从这里开始，给头部数据赋值
					TextView mDistantView = (TextView) mContentView.findViewById(R.id.tv_distant);
					if (!TextUtils.isEmpty(queueModel.stateName)) {
						mDistantView.setText(String.valueOf(queueModel.stateName));
					} else {
						mDistantView.setText("");
					}

					TextView mQnoticeView = (TextView) mContentView.findViewById(R.id.tv_notice);
					if (!TextUtils.isEmpty(cafeModel.qnotice)) {
						mQnoticeView.setText(cafeModel.qnotice);
					} else {
						mQnoticeView.setText("");
					}

					Button mQueueBtn = (Button) mContentView.findViewById(R.id.btn_state);
					// Only an active queue gets the cancel label, the c selector background and
					// uiState 200. Any other state removes the button.
					if (FoodQueueModel.isQueueing(queueModel.state)) {
						uiState = 200;
						mQueueBtn.setBackgroundResource(R.drawable.com_bg_btn_c_selector);
						mQueueBtn.setEnabled(true);
						mQueueBtn.setAlpha(1.0f);
						mQueueBtn.setVisibility(View.VISIBLE);
						mQueueBtn.setText(R.string.home_food_btn_cancel);
					} else {
						mQueueBtn.setVisibility(View.GONE);
					}

					// Inflated only when the list is non-empty, under the same inflate-once rule.
					// The cafe number, wait count and wait time each fall back to the default
					// string when missing or not queueing.
					ViewStub stub = (ViewStub) mContentView.findViewById(R.id.view_queueing);
					View queueingView = stub.inflate();

					TextView name = (TextView) queueingView.findViewById(R.id.tv_queue_name);
					if (!TextUtils.isEmpty(queueModel.cafeNumber)) {
						name.setText(queueModel.cafeNumber);
					} else {
						name.setText(R.string.home_food_queue_default);
					}

					TextView waitnum = (TextView) queueingView.findViewById(R.id.tv_queue_waitnum);
					if (FoodQueueModel.isQueueing(queueModel.state)) {
						waitnum.setText(getString(R.string.home_food_waitnum1, queueModel.wait));
					} else {
						waitnum.setText(R.string.home_food_queue_default);
					}

					TextView waittime = (TextView) queueingView.findViewById(R.id.tv_queue_waittime);
					if (TextUtils.isEmpty(queueModel.waittime) || !FoodQueueModel.isQueueing(queueModel.state)) {
						waittime.setText(R.string.home_food_queue_default);
					} else {
						waittime.setText(queueModel.waittime);
					}
					// 显示排队状态
					View tempView = mContentView.findViewById(R.id.temp);
					// Undoes the GONE that bindCafeView set for page type 0.
					tempView.setVisibility(View.VISIBLE);
				}
				// 数据请求完毕
				loadFailed = false;
			} else if (errorCode == -2) {
				mTipView.showTipByType(1);
				loadFailed = true;
			} else {
				mTipView.showTipByType(0);
				loadFailed = true;
			}
			// 更新屏幕Focus
			onInitFocusAreas();
		}
	};

	/**
	 * Clears the listener on each request that was created, since responses can arrive after the
	 * view is gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (queueRequest != null) {
			queueRequest.registerResponseListener(null);
		}
		if (cancelRequest != null) {
			cancelRequest.registerResponseListener(null);
		}
		if (cafeRequest != null) {
			cafeRequest.registerResponseListener(null);
		}
		if (queueListRequest != null) {
			queueListRequest.registerResponseListener(null);
		}
	}

	@Override
	public void driving() {

	}

	@Override
	public void stopDriving() {

	}

	@Override
	public void onInitFocusAreas() {

		// Does nothing unless the current fragment type is 560. Both areas are created once and
		// kept, so their members come from the first call that passes this check. When
		// cafeResponseListener calls this on page type 0, queueModel is still the entry passed in.
		// On page type 1 queueModel stays null, so btn_state never joins.
		if (getCurrentFragmentType() != 560) {
			return;
		}

		if (mFocusTitlebar == null) {
			mFocusTitlebar = new FocusArea(mContentView.findViewById(R.id.common_top_bar), 2);
			mFocusTitlebar.addSubView(mContentView.findViewById(R.id.ib_left));

		}
		if (contentFocusArea == null) {
			contentFocusArea = new FocusArea(mContentView.findViewById(R.id.layout_content), 6);
			if (queueModel != null) {
				if (FoodQueueModel.isQueueing(queueModel.state)) {
					// 只针对排队中的才进行排队或者取消排队操作
					contentFocusArea.addSubView(mContentView.findViewById(R.id.btn_state));
				}
			}
			contentFocusArea.addSubView(mContentView.findViewById(R.id.btn_gothere)).addSubView(
					mContentView.findViewById(R.id.btn_tel));
		}

		// After a failed load only the title bar is focusable and focused. Otherwise both areas
		// are set and focus goes to the content.
		if (loadFailed) {
			FocusManager.getInstance().setFocusAreas(mFocusTitlebar);
			FocusManager.getInstance().requestFocus(mFocusTitlebar);
		} else {
			FocusManager.getInstance().setFocusAreas(mFocusTitlebar, contentFocusArea);
			FocusManager.getInstance().requestFocus(contentFocusArea);
		}
		super.onInitFocusAreas();
	}

}
