/*
 * Makes the base pager react to vertical drags by swapping each touch event's X and Y before
 * handing it to the base class, and places pages vertically with a page transformer. It replaces
 * the base's choice of target page with its own rule, which uses fling distance, fling velocity
 * and two drag-fraction thresholds; init sets these from density-scaled defaults. A dialog can
 * tune the same fields at run time and writes to them directly. A tap detector, installed only by
 * the attribute-set constructor, reports single taps as clicks on the current item.
 */
package com.baidu.che.codriver.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;

/**
 * vertical viewpager
 */
public class VerticalViewPager extends BaseVerticalViewPager {

	public final static String TAG = "VerticalViewPager";

	// 触发上一页切换的幅度
	private volatile float mSwitchPrevPageFactor = -0.7f;

	// 触发下一页切换的幅度
	private volatile float mSwitchNextPageFactor = 0.7f;


	/**
	 * When false, both touch handlers return false at once, so the base class never sees the
	 * gesture and no paging happens.
	 */
	private boolean mScrollEnable = true;

	/**
	 * 开启是否可以垂直滚动
	 *
	 * @param enable 是否可以滚动
	 */
	public void scrollEnable(boolean enable) {
		// Read on every touch event, so a change also affects a gesture already under way.
		mScrollEnable = enable;
	}

	/**
	 * Unlike the attribute-set constructor, this one skips setup, so no tap detector is installed
	 * and item-click callbacks are never raised.
	 */
	public VerticalViewPager(Context context) {
		super(context);
		init();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setup();

	}

	/**
	 * The transformer gives the vertical slide. The three setters then replace the threshold
	 * values with 10 dp distance, 100 density-scaled velocity and a 0.85 next-page factor, which
	 * overrides the 0.7 field default.
	 */
	private void init() {
		setPageTransformer(true, new PageSlideTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);

		// 自定义初始化一些参数
		setFlingDistance(10);
		// With density 2.0 this is 100 * 2.0 + 0.5 = 200.5, stored as 200.
		setMinimumVelocity(100);
		setSwitchNextPageFactor(0.85f);
	}

	/**
	 * 设置触发翻页Flinging的最小距离
	 *
	 * @param min_distance 最小距离,单位dp
	 */
	public void setFlingDistance(int min_distance) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28.0, stored as 28.
		mFlingDistance = (int) (min_distance * getResources().getDisplayMetrics().density + 0.5);
	}

	/**
	 * 设置触发翻页Flinging的最小速度
	 *
	 * @param min_velocity 最小速度,按屏幕密度换算
	 */
	public void setMinimumVelocity(int min_velocity) {
		mMinimumVelocity = (int) (min_velocity * getResources().getDisplayMetrics().density + 0.5);
	}

	/**
	 * 设置触发切换上一页的幅度,该值应该在-1 到 0 之间,超出范围的值会被截断到该范围内
	 *
	 * @param factor 切换值
	 */
	public void setSwitchPrevPageFactor(float factor) {
		// Clamped to [-1, 0]: -1.4 becomes -1 and 0.3 becomes 0. determineTargetPage uses this
		// factor when the candidate page is below mCurItem.
		mSwitchPrevPageFactor = Math.max(-1, Math.min(factor, 0));
	}

	/**
	 * 设置触发下一页切换的幅度,该值应该在0 到 1 之间,超出范围的值会被截断到该范围内
	 *
	 * @param factor 切换值
	 */
	public void setSwitchNextPageFactor(float factor) {
		// Clamped to [0, 1], so 1.2 becomes 1. Used when the candidate page is at or after
		// mCurItem; a larger value lets a shorter drag reach the next page.
		mSwitchNextPageFactor = Math.max(0, Math.min(factor, 1));
	}

	/**
	 * 显示参数配置框
	 */
	public void showDebugOptimizeDialog(Activity act) {

		// A null activity only logs, and no dialog is built.
		if (act == null) {
			LogUtil2.e(TAG, "activity is null");
			return;
		}

		// Any Throwable from building or showing the dialog, including one from its onCreate, is
		// logged and not passed to the caller.
		try {
			SensitivityAdjustDialog dialog = new SensitivityAdjustDialog(act);
			dialog.show();
		} catch (Throwable e) {
			LogUtil2.e(TAG, e.getMessage(), e);
		}

	}

	/**
	 * Inner, non-static dialog that reads and writes the enclosing pager's threshold fields
	 * directly, so Apply takes effect on the next determineTargetPage call. Each of the four
	 * values has a seek bar and a text box kept in step through paired listeners. resetParams
	 * loads the current field values into both.
	 */
	private class SensitivityAdjustDialog extends Dialog {
		private final static String TAG = "SensitivityAdjustDialog";

		private EditText minDistanceInput;
		private EditText minVelocityInput;
		private EditText switchPrevInput;
		private EditText switchNextInput;
		private SeekBar minDistanceSeekBar;
		private SeekBar minVelocitySeekBar;
		private SeekBar switchPrevSeekBar;
		private SeekBar switchNextSeekBar;

		private Button resetButton;
		private Button applyButton;
		private Button backButton;

		public SensitivityAdjustDialog(@NonNull Context context) {
			super(context);
		}

		/**
		 * 初始化控件
		 */
		private void initView() {
			// The seek bar listeners below use input fields that are looked up later in this
			// method. This order works because no listener fires before initView returns and
			// initData calls resetParams.
			minDistanceSeekBar = findViewById(R.id.seekMinDistance);
			minVelocitySeekBar = findViewById(R.id.seekMinVelocity);
			switchPrevSeekBar = findViewById(R.id.seekSwitchPrevPageFactor);
			switchNextSeekBar = findViewById(R.id.seekSwitchNextPageFactor);

			minDistanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					minDistanceInput.setText(String.valueOf(progress));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}
			});

			minVelocitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					minVelocityInput.setText(String.valueOf(progress));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}
			});

			switchPrevSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// The previous-page bar holds hundredths of the magnitude, so progress 70 is
					// shown as "-0.70".
					String prog = String.format("%.2f", -progress / 100d);
					switchPrevInput.setText(prog);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}
			});

			switchNextSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					String prog = String.format("%.2f", progress / 100d);
					switchNextInput.setText(prog);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}
			});

			minDistanceInput = findViewById(R.id.minDistanceValue);
			minVelocityInput = findViewById(R.id.minVelocityValue);
			switchPrevInput = findViewById(R.id.switchPrevPageFactorValue);
			switchNextInput = findViewById(R.id.switchNextPageFactorValue);

			resetButton = findViewById(R.id.resetParamValue);
			resetButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					resetParams();
				}
			});
			applyButton = findViewById(R.id.applyParamValue);
			applyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					applyParams();
				}
			});
			backButton = findViewById(R.id.backBtn);
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			minDistanceInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Text that does not parse as an int, such as an empty box, is logged and the
					// bar keeps its position. A parsed value goes to setProgress, which limits it
					// to the bar's range.
					try {
						int progress = Integer.parseInt(s.toString());
						minDistanceSeekBar.setProgress(progress);
					} catch (Throwable e) {
						LogUtil2.e(TAG, e.getMessage());
					}
				}
			});

			minVelocityInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						int progress = Integer.parseInt(s.toString());
						minVelocitySeekBar.setProgress(progress);
					} catch (Throwable e) {
						LogUtil2.e(TAG, e.getMessage());
					}
				}
			});

			switchPrevInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						// Turns the typed factor back into hundredths: "-0.70" gives about 70.5,
						// cast to 70. Math.abs lets a positive entry still move the bar.
						int progress = (int) (-Float.parseFloat(s.toString()) * 100 + .5);
						switchPrevSeekBar.setProgress(Math.abs(progress));
					} catch (Throwable e) {
						LogUtil2.e(TAG, e.getMessage());
					}
				}
			});

			switchNextInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						// "0.85" gives about 85.5, cast to 85.
						int progress = (int) (Float.parseFloat(s.toString()) * 100 + .5);
						switchNextSeekBar.setProgress(progress);
					} catch (Throwable e) {
						LogUtil2.e(TAG, e.getMessage());
					}
				}
			});
		}

		/**
		 * 应用参数
		 */
		private void applyParams() {
			// Each field is parsed and stored separately, so a box that fails to parse leaves only
			// its own field unchanged while the others still apply. Distance and velocity are
			// stored as typed, in the pixel units resetParams showed, with no density scaling.
			try {
				mFlingDistance = Integer.parseInt(minDistanceInput.getText().toString());
			} catch (Throwable e) {
				LogUtil2.e(TAG, e.getMessage(), e);
			}

			try {
				mMinimumVelocity = Integer.parseInt(minVelocityInput.getText().toString());
			} catch (Throwable e) {
				LogUtil2.e(TAG, e.getMessage(), e);
			}

			try {
				mSwitchPrevPageFactor = Float.parseFloat(switchPrevInput.getText().toString());
			} catch (Throwable e) {
				LogUtil2.e(TAG, e.getMessage(), e);
			}

			try {
				mSwitchNextPageFactor = Float.parseFloat(switchNextInput.getText().toString());
			} catch (Throwable e) {
				LogUtil2.e(TAG, e.getMessage(), e);
			}
			Toast.makeText(getContext(), "设置参数成功", Toast.LENGTH_SHORT).show();

			LogUtil2.i(TAG, String.format("Applying flingDistance=%d, minVelocity=%d, switchPrevFactor=%.1f, switchNextFactor=%.1f",
					mFlingDistance, mMinimumVelocity, mSwitchPrevPageFactor, mSwitchNextPageFactor));
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must be set first, because every findViewById in initView looks up views
			// in this content.
			setContentView(R.layout.vertical_viewpager_adjustor);
			setTitle("VerticalViewPager灵敏度调节");

			// initView must run before initData, since resetParams uses the seek bars and inputs
			// it assigns.
			initView();

			initData();
		}

		/**
		 * 初始化数据
		 */
		private void initData() {
			resetParams();
		}

		/**
		 * 重置参数
		 */
		private void resetParams() {
			// Both pixel bars reach 1000 dp in pixels, for example 2000 at density 2.0. The factor
			// bars run 0 to 100 in hundredths, and the previous-page factor is negated so -0.7
			// maps to a positive progress.
			float density = getResources().getDisplayMetrics().density;

			minDistanceSeekBar.setMax((int) (1000 * density + .5));
			minDistanceSeekBar.setProgress(mFlingDistance);

			minVelocitySeekBar.setMax((int)(1000 * density + .5));
			minVelocitySeekBar.setProgress(mMinimumVelocity);

			switchPrevSeekBar.setMax(100);
			switchPrevSeekBar.setProgress((int) (-mSwitchPrevPageFactor * 100));

			switchNextSeekBar.setMax(100);
			switchNextSeekBar.setProgress((int) (mSwitchNextPageFactor * 100));

			// Each setText here also fires its text watcher, which re-applies the parsed value to
			// the matching bar.
			minDistanceInput.setText(String.valueOf(mFlingDistance));
			minVelocityInput.setText(String.valueOf(mMinimumVelocity));
			switchPrevInput.setText(String.format("%.2f", mSwitchPrevPageFactor));
			switchNextInput.setText(String.format("%.2f", mSwitchNextPageFactor));

		}
	}

	/**
	 * A drag that passes both thresholds moves one page on when deltaY <= 0 and otherwise keeps
	 * currentPage. A slower drag adds a factor to pageOffset and truncates the sum. With the 0.85
	 * next factor, offset 0.2 gives 1.05 and moves one page on, while 0.1 gives 0.95 and stays.
	 * With the -0.7 previous factor, offset 0.5 gives -0.2, which the cast truncates to 0. The
	 * result is then clamped to the positions of the first and last entries in mItems.
	 */
	@Override
	protected int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaY) {

		// Both distance and speed must exceed their thresholds; equal values fall through to the
		// offset rule.
		if (Math.abs(deltaY) > mFlingDistance && Math.abs(velocity) > mMinimumVelocity) {

			if (deltaY <= 0) {
				// 如果是上滑切换，则要+1
				currentPage++;
			}

		} else {
			// 如果没有达到切换要求，则根据从当前页面上下滑动之后滑动到的位置来确定是否要切换上下页
			currentPage += (int) (pageOffset + (currentPage >= mCurItem ? mSwitchNextPageFactor : mSwitchPrevPageFactor));
		}

		// When mItems is empty, the unclamped page is returned.
		if (mItems.size() > 0) {
			ItemInfo firstItem = mItems.get(0);
			ItemInfo lastItem = mItems.get(mItems.size() - 1);
			currentPage = Math.max(firstItem.position, Math.min(currentPage, lastItem.position));
		}

		return currentPage;

	}

	/**
	 * swap the X and Y coordinates of your touch event
	 */
	private MotionEvent swapXY(MotionEvent event) {

		// Scales as well as swaps, so a point keeps its relative place when width and height
		// differ: on a 400x800 view, (100, 600) becomes (300, 200). Running it again gives back
		// (100, 600), which the second call in onInterceptTouchEvent relies on.
		float width = getWidth();
		float height = getHeight();

		float swappedX = (event.getY() / height) * width;
		float swappedY = (event.getX() / width) * height;

		// setLocation changes the caller's event object itself.
		event.setLocation(swappedX, swappedY);

		return event;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mScrollEnable) {
			return false;
		}
		boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
		swapXY(event); // return touch coordinates to original reference frame for any child views
		return intercepted;
	}

	/**
	 * Y of the last ACTION_DOWN as onTouchEvent saw it, before swapping.
	 */
	private float scaleY;

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		System.out.println("----------getY" + event.getY());
		System.out.println("----------scaleY" + scaleY);
		if (!mScrollEnable) {
			return false;
		}
		// The ACTION_DOWN y is kept so that an ACTION_UP at exactly the same y is passed to the
		// base class but returned unhandled. scaleY is then reset to 0.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scaleY = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Exact float equality, so any vertical movement between down and up skips this
			// branch. The base class still receives the up event, but false is returned.
			if (scaleY == event.getY()) {
				System.out.println("------------------======");
				scaleY = 0;
				try {
					super.onTouchEvent(swapXY(event));
				} catch (Exception e) {
					LogUtil2.e(TAG, e.getMessage(), e);
				}
				return false;
			}
		}
		// An Exception from the base handler is swallowed and the event is reported as handled.
		try {
			boolean test = super.onTouchEvent(swapXY(event));
			return test;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Class responsible for performing the slide animation.
	 */
	private class PageSlideTransformer implements PageTransformer {

		@Override
		public void transformPage(View page, float position) {
			// Pages with position below -1 or above 1 are hidden with alpha 0. Within [-1, 1], an
			// X translation of width * -position and a Y translation of position * height place
			// the page on the vertical axis; at position 0.5 it moves left by half its width and
			// down by half its height.
			if (position < -1) { // This page is way off-screen, before the current page.
				page.setAlpha(0);
			} else if (position <= 1) { // [-1, 1]
				page.setAlpha(1);
				page.setTranslationX(page.getWidth() * -position);
				page.setTranslationY(position * page.getHeight());
			} else { // This page is way off-screen, after the current page.
				page.setAlpha(0);
			}
		}
	}

	/**
	 * Reports the current item, not the page under the touch, and returns true whether or not a
	 * listener is set.
	 */
	private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(getCurrentItem());
			}
			return true;
		}
	}

	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	private void setup() {
		// Every event goes to the detector first. Returning false lets the view's own onTouchEvent
		// still handle the drag.
		final GestureDetector tapGestureDetector = new GestureDetector(getContext(), new TapGestureListener());
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				tapGestureDetector.onTouchEvent(event);
				return false;
			}
		});
	}
}
