/*
 * Runs a two-step car picker: brand selection, then model selection for the chosen brand, in one
 * grid whose contents and title depend on mShowBrand. Checking a brand-index radio button posts a
 * message to the handler after 500 ms. The handler asks UsbWrongManager to load that brand's data,
 * and the answer arrives through onSuccess or onFail. onSuccess fills the grid with car names plus
 * an "other" entry. Tapping a car switches to its models, and tapping a model forwards or returns
 * the picked brand and model. Whether the result is forwarded to a new screen or returned with
 * back depends on mOtherBrand, read from the arguments in onStart.
 */
package com.baidu.galdera.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.adpter.BrandAdapter2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.carlife.wrong.WrongResultListener;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.galdera.view.shape.StateDrawableFactory;
import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;

public class ConnectCarInfoFragment extends ContentFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
RadioGroup.OnCheckedChangeListener, WrongResultListener {
	/**
	 * Bundle keys shared by the show/back arguments read in onStart and the result bundles built
	 * in goNext and finishWithSelection.
	 */
	public static String KEY_SELECT_BRAND = "brand";
	public static String KEY_SELECT_MODE = "brand_mode";
	public static String KEY_OTHER_BRAND = "other_select_brand";
	private GridView mGridView;
	private BrandAdapter2 carAdapter;
	private RadioGroup mBrandIndex;
	private RelativeLayout mIndexLayout;
	private TextView mTitle;
	private ArrayList<String> mCarList = new ArrayList<String>();
	private String mSelectedBrand = null;
	private String mSelectedMode = null;
	/**
	 * True when the picker was opened to return a choice with back(bundle) rather than go on to
	 * the next screen; onStart resets it on each start.
	 */
	private boolean mOtherBrand = false;
	private TextView mWriteBrand;
	private TextView mErrorMessage;
	private LinearLayout mNoBrandLayout;
	/**
	 * True while the grid lists brand cars, false while it lists one car's models; onItemClick,
	 * goNext, finishWithSelection and the back button all branch on it.
	 */
	private boolean mShowBrand = true;
	/**
	 * Message code for the delayed load; the same value is used to cancel a pending load before
	 * posting a new one.
	 */
	private int mLoadingWhat = 0;
	
	@Override
	protected View onCreateContentView(LayoutInflater inflater) {
		mContentView = inflater.inflate(R.layout.connect_guide_car, null);
		
		ImageButton vLeft = (ImageButton) mContentView.findViewById(R.id.ib_left);
		vLeft.setOnClickListener(this);
		vLeft.setBackground(StateDrawableFactory.createItemDrawable(mActivity));
		
		TextView vTitle = (TextView) mContentView.findViewById(R.id.tv_title);
		vTitle.setText(R.string.connectguide_setting_title);
		
		mNoBrandLayout = (LinearLayout) mContentView.findViewById(R.id.no_brand);
		mWriteBrand = (TextView) mContentView.findViewById(R.id.write_brand);
		mWriteBrand.setOnClickListener(this);
		mTitle = (TextView) mContentView.findViewById(R.id.brand_title);
		mBrandIndex = (RadioGroup) mContentView.findViewById(R.id.brand_index);
		mIndexLayout = (RelativeLayout) mContentView.findViewById(R.id.indexlayout);
		mErrorMessage = (TextView) mContentView.findViewById(R.id.err_msg);
		carAdapter = new BrandAdapter2(getContext(), mCarList);
		mGridView = (GridView) mContentView.findViewById(R.id.car_info);
		mGridView.setOnItemClickListener(this);
		mGridView.setAdapter(carAdapter);
		// Builds the radio buttons before onStart runs, because showBrandSelection reads and
		// checks them.
		initBrandIndex();
		return mContentView;
	}

	@Override
	public void onStart() {
		super.onStart();
		Bundle bundle = getArguments();
		Bundle showBundle = null;
		Bundle backBundle = null;
		if (bundle != null) {
			showBundle = bundle.getBundle("show_bundle");
			backBundle = bundle.getBundle("back_bundle");
		}
		if (backBundle != null) {
			mShowBrand = backBundle.getBoolean("showBrand");
		}
		// Reset first so a stale true from an earlier start does not survive when the new
		// arguments lack the flag.
		mOtherBrand = false;
		if (showBundle != null) {
			mOtherBrand = showBundle.getBoolean(KEY_OTHER_BRAND);
			if (mOtherBrand) {
				mShowBrand = true;
				// Removed from the shared arguments bundle so a later onStart with the same
				// arguments does not force brand mode again.
				showBundle.remove(KEY_OTHER_BRAND);
			}
		}
		if (mShowBrand) {
			showBrandSelection();
		} else {
			if (backBundle != null) {
				mSelectedBrand = backBundle.getString(KEY_SELECT_BRAND);
			}
			showCarModels();
		}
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

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initBrandIndex() {
		// Clears earlier buttons so a repeated view creation does not add a second set.
		mBrandIndex.removeAllViews();
		getResources().getDimensionPixelOffset(R.dimen.default_18);
		getResources().getDimensionPixelOffset(R.dimen.default_10);
		String[] brands = UsbWrongManager.getInstance().getBrandNames();
		int size = getResources().getDimensionPixelOffset(R.dimen.default_50);
		for (int i = 0; i < brands.length; i++) {
			RadioButton rb = new RadioButton(getContext());
			rb.setBackground(this.getDrawableBySkin(R.drawable.com_bg_btn_selector));
			rb.setButtonDrawable(null);
			rb.setTextColor(0xffffffff);
			rb.setTextSize(22);// textsize
			rb.setText(brands[i]);
			rb.setGravity(Gravity.CENTER);
			// The button id is the brand's array index, so getCheckedRadioButtonId returns the
			// index that loadCarModels and getCarNamesByBrand take.
			rb.setId(i);

			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(size, size);
			lp.gravity = Gravity.CENTER_VERTICAL;
			mBrandIndex.addView(rb, lp);

		}
		mBrandIndex.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LoadingDialogManager.getInstance().showLoadingDialog(R.string.progress_loading);
		// Reads the checked id from the group itself, which matches checkedId, the brand index set
		// in initBrandIndex.
		int index = group.getCheckedRadioButtonId();
		// Debounce: a pending load is cancelled, so quickly tapping brands 2, 5 and 7 within 500
		// ms sends only one load, for 7.
		if (handler.hasMessages(mLoadingWhat)) {
			handler.removeMessages(mLoadingWhat);
		}
		Message msg = handler.obtainMessage(mLoadingWhat);
		msg.arg1 = index;
		handler.sendMessageDelayed(msg, 500);
	}


	private void showBrandSelection() {
		mShowBrand = true;
		mTitle.setText(R.string.connect_car_brand_select);
		mIndexLayout.setVisibility(View.VISIBLE);
		int index = UsbWrongManager.getInstance().getBrandIndex();
		// RadioGroup.check does nothing when the id is already checked, so the listener would not
		// fire; the load is started directly instead.
		if (mBrandIndex.getCheckedRadioButtonId() == index) {
			loadCheckedBrand();
		} else {
			mBrandIndex.check(index);
		}
	}

	private void showCarModels() {
		mShowBrand = false;
		// Clears any earlier model pick so a stale model cannot reach goNext when the user leaves
		// through the "other" path.
		mSelectedMode = null;
		String brand = getStringUtil(R.string.connect_car_mode1) + mSelectedBrand
				+ getStringUtil(R.string.connect_car_mode2);
		mTitle.setText(brand);
		mIndexLayout.setVisibility(View.GONE);
		ArrayList<String> list = UsbWrongManager.getInstance().getModelNames(mSelectedBrand);
		if (list != null && list.size() > 0) {
			mCarList.clear();
			mCarList.addAll(list);
			// Appends the "other model" label last; goNext and finishWithSelection leave it out of
			// the result when it is picked.
			mCarList.add(getStringUtil(R.string.connect_car_mode_other));
			carAdapter.updata(mCarList);
			carAdapter.notifyDataSetChanged();
		} else {
			showError(2);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ib_left) {
			LoadingDialogManager.getInstance().dismissLoadingDialog();
			if (!mShowBrand) {
				showBrandSelection();
			} else {
				back();
			}
		} else if (id == R.id.write_brand) {
			// The write_brand button does two jobs, chosen by its text: after showError(1) it
			// reads "reconnect" and retries the load; after showError(2) it goes on to the next
			// screen.
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				String str = tv.getText().toString();
				if (getStringUtil(R.string.module_music_content_reconnect).equals(str)) {
					loadCheckedBrand();
					return;
				}
			}
			goNext();
		}
	}
	
	private void loadCheckedBrand() {
		LoadingDialogManager.getInstance().showLoadingDialog(R.string.progress_loading);
		// The checked button id is the brand index, as set in initBrandIndex.
		int index = mBrandIndex.getCheckedRadioButtonId();
		if (handler.hasMessages(mLoadingWhat)) {
			handler.removeMessages(mLoadingWhat);
		}
		Message msg = handler.obtainMessage(mLoadingWhat);
		msg.arg1 = index;
		handler.sendMessageDelayed(msg, 500);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In brand mode the grid holds car names plus a trailing "other" entry, so with 4 cars,
		// position 4 is "other".
		if (mShowBrand) {
			// the last item is the "other" entry
			if (position == mCarList.size() - 1) {
				if (mOtherBrand) {
					finishWithSelection();
				} else {
					goNext();
				}
			} else {
				// Sets the brand used for the model lookup and as the KEY_SELECT_BRAND result.
				mSelectedBrand = mCarList.get(position);
				showCarModels();
			}
		} else {
			// The trailing "other model" label can be stored here; the result builders filter it
			// out.
			mSelectedMode = mCarList.get(position);
			if (mOtherBrand) {
				finishWithSelection();
			} else {
				goNext();
			}
		}
	}

	private void goNext() {
		if (mShowBrand) {
			showFragment(613, null);
		} else {
			Bundle bundle = new Bundle();
			// A null brand or the "other brand" label is not put into the bundle, so the next
			// screen gets only real picks.
			if (mSelectedBrand != null && !mSelectedBrand.equals(getStringUtil(R.string.connect_car_brand_other))) {
				bundle.putString(KEY_SELECT_BRAND, mSelectedBrand);
			}
			if (mSelectedMode != null && !mSelectedMode.equals(getStringUtil(R.string.connect_car_mode_other))) {
				bundle.putString(KEY_SELECT_MODE, mSelectedMode);
			}
			showFragment(613, bundle);
		}
	}

	private void finishWithSelection() {
		if (mShowBrand) {
			back();
		} else {
			Bundle bundle = new Bundle();
			// Same filtering as goNext, but the bundle goes back to the caller instead of forward.
			if (mSelectedBrand != null && !mSelectedBrand.equals(getStringUtil(R.string.connect_car_brand_other))) {
				bundle.putString(KEY_SELECT_BRAND, mSelectedBrand);
			}
			if (mSelectedMode != null && !mSelectedMode.equals(getStringUtil(R.string.connect_car_mode_other))) {
				bundle.putString(KEY_SELECT_MODE, mSelectedMode);
			}
			back(bundle);
		}
	}

	private void showError(int errState) {
		LoadingDialogManager.getInstance().dismissLoadingDialog();
		mGridView.setVisibility(View.GONE);
		mNoBrandLayout.setVisibility(View.VISIBLE);
		// Code 1 shows a retry state with the reconnect text that onClick detects; any other code,
		// such as 2 for an empty list, offers manual brand entry.
		if (errState == 1) {
			mWriteBrand.setText(R.string.module_music_content_reconnect);
			mWriteBrand.setBackgroundResource(R.drawable.bg_button_public_disable);
			mErrorMessage.setText(R.string.im_error_default);
		} else {
			mWriteBrand.setText(R.string.connect_car_brand_write);
			mWriteBrand.setBackgroundResource(R.drawable.bg_button_public_selector);
			mErrorMessage.setText(R.string.connect_car_brand_no);
		}
	}

	@Override
	public void onSuccess() {
		// Ignores results that arrive after leaving brand mode or after the fragment is detached
		// from its activity.
		if (mShowBrand && this.isAdded()) {
			final int index = mBrandIndex.getCheckedRadioButtonId();
			// Uses the brand index still checked now, which may differ from the one that started
			// the load.
			final ArrayList<String> carNames = UsbWrongManager.getInstance().getCarNamesByBrand(index);
			if (carNames != null && carNames.size() > 0) {
				getNaviActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LoadingDialogManager.getInstance().dismissLoadingDialog();
						mGridView.setVisibility(View.VISIBLE);
						mNoBrandLayout.setVisibility(View.GONE);
						mCarList.clear();
						mCarList.addAll(carNames);
						// Trailing "other brand" entry; onItemClick treats the last position as
						// this item.
						mCarList.add(getStringUtil(R.string.connect_car_brand_other));
						carAdapter.updata(mCarList);
						carAdapter.notifyDataSetChanged();
					}
				});
			} else {
				showError(2);
			}
		}
	}

	@Override
	public void onFail(int errState) {
		// The error view is only touched while the fragment is attached.
		if (this.isAdded()) {
			showError(errState);
		}
	}
	
	/**
	 * Bound to the thread that creates the fragment, so handleMessage runs there 500 ms after a
	 * brand is checked.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			// msg.arg1 carries the brand index taken from the checked radio button id.
			if (msg.what == mLoadingWhat) {
				int index = msg.arg1;
				UsbWrongManager.getInstance().loadCarModels(index, ConnectCarInfoFragment.this);
			}
		}
	};

}
