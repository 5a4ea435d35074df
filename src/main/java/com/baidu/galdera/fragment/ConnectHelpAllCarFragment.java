/*
 * Lists all car brands from UsbWrongManager in a scrollable list, with an error view and retry
 * button when none are available. The cached list is used when it has entries; otherwise a
 * BrandListRequest is run with a loading dialog, and its onSuccess or onFail callback redraws the
 * view on the UI thread. refreshView picks between list and error view based only on whether
 * mBrands has entries. For focus-based input, the back button and the list scroll bar form the two
 * focus areas.
 */
package com.baidu.galdera.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.baidu.galdera.R;
import com.baidu.galdera.adpter.BrandAdapter;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.network.BrandListRequest;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.carlife.wrong.CarBrand2;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.carlife.wrong.WrongResultListener;
import com.baidu.navi.fragment.ContentFragment;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

import java.util.ArrayList;

public class ConnectHelpAllCarFragment extends ContentFragment implements View.OnClickListener, WrongResultListener {

	private ListView mListView;
	private BrandAdapter mBrandAdapter;
	private ArrayList<CarBrand2> mBrands = null;
	private BrandListRequest mBrandListTask;
	private View mLoadErrorView;
	private ListScrollBar mListScrollBar;
	private FocusScrollBar mFocusScrollBar;
	private FocusArea mFocusTitlebar;

	@Override
	protected View onCreateContentView(LayoutInflater inflater) {
		mContentView = inflater.inflate(R.layout.frag_allcar, null);
		
		setCommonTitleBar(mContentView, getStringUtil(R.string.connect_all_brand));
		
		mLoadErrorView = mContentView.findViewById(R.id.load_error);
		mContentView.findViewById(R.id.error_button).setOnClickListener(this);
		mListView = (ListView)mContentView.findViewById(R.id.brand_list);
		mBrandAdapter = new BrandAdapter();
		mListView.setAdapter(mBrandAdapter);
		
		mBrandListTask = new BrandListRequest();
		// The request reports back through onSuccess and onFail of this fragment.
		mBrandListTask.setCallback(this);
		
		mListScrollBar = (ListScrollBar)mContentView.findViewById(R.id.listScrollBar);
		// When no vehicle connection is available, the scroll bar is told to ignore the vehicle
		// channel.
		if (!CustomManager.getInstance().isConnectionAvailable()) {
			mListScrollBar.setIgnoreVehicleChannel();
		}
		mListScrollBar.setListView(mListView, false);
		mListScrollBar.setItemFit(false);
		// Starts loading during view creation, so the list or the loading dialog is already set
		// when the view first shows.
		loadBrands();
		return mContentView;
	}

	@Override
	protected void onUpdateStyle(boolean isNight) {
	}

	@Override
	protected void onUpdateOrientation(int orientation) {
	}

	@Override
	protected void onInitView() {
	}
	
	private void loadBrands() {
		// A cached non-empty list skips the network request; a null or empty one triggers it.
		mBrands = UsbWrongManager.getInstance().getCarList();
		if (mBrands == null || mBrands.size() == 0) {
			LoadingDialogManager.getInstance().showLoadingDialog(R.string.progress_loading);
			// The request is started with an empty argument; its result is read back from
			// UsbWrongManager in onSuccess.
			mBrandListTask.execute("");
		} else {
			refreshView();
		}
	}
	
	private void refreshView() {
		// Null and empty lists both show the error view, whose button calls loadBrands again.
		if (mBrands != null && mBrands.size() != 0) {
			mLoadErrorView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mListScrollBar.setVisibility(View.VISIBLE);
			mBrandAdapter.updata(mBrands);
			mBrandAdapter.notifyDataSetChanged();
			mListScrollBar.updateScrollBar();
		} else {
			mLoadErrorView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.INVISIBLE);
			mListScrollBar.setVisibility(View.GONE);
		}
	}


	@Override
	public void onClick(View v) {
		//loadError button clicked, reload brands.
		loadBrands();
	}

	@Override
	public void onSuccess() {
		// A detached fragment has no activity to post to, so late results are dropped.
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The callback carries no data, so the list is re-read from UsbWrongManager before
				// redrawing.
				mBrands = UsbWrongManager.getInstance().getCarList();
				LoadingDialogManager.getInstance().dismissLoadingDialog();
				refreshView();
			}
		});
	}

	@Override
	public void onFail(int errState) {
		// 联网失败
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoadingDialogManager.getInstance().dismissLoadingDialog();
				// No new data is read, so refreshView shows the error view unless an earlier list
				// was already present.
				refreshView();
			}
		});
	}
	
	@Override
	public void onInitFocusAreas() {
		// Created once; the back button is both the only member and the default focus of the title
		// bar area.
		if (mFocusTitlebar == null) {
			mFocusTitlebar = new FocusArea(mContentView.findViewById(R.id.car_rulebreak_title), 2);
			View backBtn = mContentView.findViewById(R.id.ib_left);
			mFocusTitlebar.addSubView(backBtn);
			mFocusTitlebar.setDefaultFocusView(backBtn);
		}
		if (mFocusScrollBar == null) {
			mFocusScrollBar = new FocusScrollBar(mListScrollBar, 5);
		}
		FocusManager.getInstance().setFocusAreas(mFocusTitlebar, mFocusScrollBar);
		// Focus starts on the title bar's back button rather than the list.
		FocusManager.getInstance().requestFocus(mFocusTitlebar);
		super.onInitFocusAreas();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the scroll bar after the base class is destroyed.
		mListScrollBar.release();
	}
	@Override
	public void driving() {
		super.driving();

		// Only when CustomManager is enabled, back() is called twice before the driving toast is
		// shown.
		if(CustomManager.getInstance().isEnabled()) {
			back();
			back();
			CustomManager.getInstance().showDrivingToast();
		}
	}
}
