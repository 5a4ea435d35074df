/*
 * Edits an ordered list of route nodes (a start, optional via points, an end) in a draggable list,
 * then sends the nodes that hold data to the route planner. It also shows a history list of past
 * routes and a title bar with back, history and preference controls. The `mSrcData` vector is
 * shared by the drag adapter, the drag listener, `handleArguments`, `routePlan` and `fillAntiGeo`,
 * so every edit is followed by `refreshDragListView`. `onResume` merges any incoming node (from
 * the point picker, a guidance session or a POI detail page) before it starts a background
 * reverse-geocode pass over a copy of the list. Results of that pass arrive on `mUIHandler`;
 * planning results arrive on `mRPHandler`.
 */
package com.baidu.navi.fragment.carmode;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.carlife.R;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.util.ImageTinter;
import com.baidu.carlife.util.OrientationUtil;
import com.baidu.galdera.view.dialog.AlertDialogBuilder;
import com.baidu.galdera.view.dialog.DialogHelper.ButtonClickListener;
import com.baidu.navi.adapter.CarModeHistoryRouteAdapter;
import com.baidu.navi.adapter.carmode.CarmodeDragSortListAdapter;
import com.baidu.navi.controller.RouteCustomController;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navi.utils.StatisticUtils;
import com.baidu.navi.view.CommonTitleBar;
import com.baidu.navi.view.DragSortListener;
import com.baidu.navi.view.draglistview.DragListView;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.PointSelectNode;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.RoutePlanTimeUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 多节点算路
 */
public class CarModeRoutePlanFragment extends ContentFragment implements
		View.OnClickListener {

	private static final String TAG = "RoutePlan";

	/**
	 * Key值 跳转到路线规划的源标识
	 */
	public static final String KEY_FROM_ROUTE_GUIDE = "from_route_guide";
	/**
	 * Key值 跳转到路线规划的源标识
	 */
	public static final String KEY_FROM_POI_DETAIL = "from_poi_detail";
	/**
	 * Key值 跳转到路线规划的源标识
	 */
	public static final String KEY_SET_POI = "set_poi";
	/**
	 * Key值 跳转到路线规划的源标识，POI是什么类型的点？起点、途经、终点
	 */
	public static final String KEY_SET_POI_TYPE = "set_poi_type";

	/** DragListView 的分隔线大小 */
	private int mDividerHeight = 0;

	private Button mRouteplanButton = null;
	private Button mClearRouteButton = null;
	/**
	 * Built in `onAttach` over the same `mSrcData` vector and `mVerticalDragSortListener`, so it
	 * shows whatever the list holds after each `notifyDataSetChanged`.
	 */
	private CarmodeDragSortListAdapter mVerticalAdapter = null;

	private ImageView mVerticalAddNodeImageView = null;

	private ListView mVerticalHistoryRouteList = null;

	private View mHistoryRouteListLayout = null;

	private TextView mCleanHistoryRouteBtn = null;
	/**
	 * Index 0 is the start node and the last index is the end node; anything between is a via
	 * point. `initRoutePlanData` and `onDeleteNode` keep at least two entries here.
	 */
	private Vector<RoutePlanNode> mSrcData = new Vector<RoutePlanNode>();

	private RoutePlanModel mRoutePlanModel = null;

	private DragListView mDragSortListView;

	private boolean isNeedInitial = false;

	private ImageView mBtnClosePreference;

	private View mAboveLayout;

	private ScrollView mScrollView;

	private long mDoubleClickTime = 0;

	private ViewGroup mGroupView;

	private RelativeLayout mPreferenceLayout;

	/**
	 * Set from the show bundle in `handleArguments`. It is cleared when the user confirms a
	 * history route that ends the current navigation.
	 */
	private boolean mIsFromRouteGuide = false;
	private boolean mIsFromPoiDetail = false;
	/**
	 * Set by `mRPHandler` when planning fails or is cancelled while the page was opened from
	 * guidance; `onBackPressed` then calls `backTo(17, null)` instead of the default back.
	 */
	private boolean mIsBackHome = false;

	private View mCleanHistoryLayout;

	private CarModeHistoryRouteAdapter mHistoryDataAdapter;

	private CommonTitleBar mTitleBar;

	private FocusArea mFocusTitlebar;

	@Override
	public void onAttach(Activity activity) {
		// The model and both adapters are created here so they already exist when
		// `onCreateContentView` runs `setupView`, which binds them to the lists.
		mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance()
				.getModel("RoutePlanModel");
		mVerticalAdapter = new CarmodeDragSortListAdapter(getContext(),
				mVerticalDragSortListener, mSrcData);
		mHistoryDataAdapter = new CarModeHistoryRouteAdapter(mActivity, this);

		super.onAttach(activity);
	}

	@Override
	public void onDetach() {

		super.onDetach();
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater) {
		mGroupView = (ViewGroup) inflater.inflate(
				R.layout.carmode_frag_route_plan, null);
		mCleanHistoryLayout = inflater.inflate(
				R.layout.common_listview_footer, null);
		mOrientation = OrientationUtil.getInstance()
				.getOrientation();

		mDragSortListView = (DragListView) mGroupView
				.findViewById(R.id.drag_sort_list_1);
		mDividerHeight = ScreenUtil.getInstance()
				.dip2px(1);

		// `setupView` must run before `addTitleBarContent`, because `findViews` inside it is what
		// assigns `mTitleBar`.
		setupView();

		addTitleBarContent(inflater);
		return mGroupView;
	}

	@Override
	protected void onInitView() {

		LogUtil.e(TAG, "onInitView start");

		// `false` seeds the start node with the last valid location rather than leaving both slots
		// empty.
		this.initRoutePlanData(false);

		LogUtil.e(TAG, "onInitView end");

	}

	@Override
	public boolean onBackPressed() {

		// Back presses are handled in a fixed order: the history overlay is closed first, then the
		// preference panel, then the jump home after a failed guidance replan; only then does the
		// default handling run.
		boolean result = true; // 返回true 不继续向上传递,false 继续向上传递

		if (!hideRouteHistory()) {
			if (mPreferenceLayout != null
					&& mPreferenceLayout.getVisibility() == View.VISIBLE) {
				// 处理偏好
				closePreferenceDialog();
			} else if (mIsBackHome && mActivity != null
					&& !mActivity.isFinishing()) {
				// `mIsBackHome` is only set by `mRPHandler` after a failed, cancelled or
				// yaw-failed plan that started from guidance.
				backTo(17, null);
			} else {
				result = super.onBackPressed();
			}
		}

		return result;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_route_plan:// 算路按钮
			if (ForbidDaulClickUtils.isFastDoubleClick()) {
				break;
			}
			// Planning runs only when `checkDragListIsOccpuy` returns false, so a click during a
			// drag does nothing.
			if (!mDragSortListView.checkDragListIsOccpuy()) {
				this.routePlan();
				StatisticManager.onEvent("410172",
						"410172");
			}

			break;
		case R.id.btn_clear_route:// 清除按钮
			// After the clear there are two empty nodes, which is below the add limit, so the add
			// button is shown again.
			initRoutePlanData(true);
			mDragSortListView.stopDrag();
			this.refreshDragListView();
			mVerticalAddNodeImageView.setVisibility(View.VISIBLE);
			StatisticManager.onEvent("410171",
					"410171");
			break;
		case R.id.iv_route_plan_add_btn:// 添加途经点
			this.addRoutePlanNode();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		BNMapController.getInstance().onResume();
		// Registered on every resume and removed in `onPause`, which keeps the add and remove
		// calls paired.
		BNRouteGuider.getInstance().addRGSubStatusListener(
				mOnRGSubStatusListener);

		// `handleArguments` runs before `requestAntiGeo`, so a node just taken from the picker or
		// bundle is part of the copy that gets reverse-geocoded.
		handleArguments();

		this.requestAntiGeo();

		this.refreshDragListView();

		mHistoryDataAdapter.notifyHistoryDataSetChanged();
	}

	@Override
	protected void onRestoreView() {
		// Shown again when the point picker (51) closes over it: take in the picked node as onResume does.
		onResume();
	}

	@Override
	public void onPause() {
		// The reverse-geocode worker is interrupted and dropped, and searcher queries are
		// cancelled, so lookups started in `onResume` are not left pending while paused.
		if (mAntiGeoThread != null && mAntiGeoThread.isAlive()) {
			mAntiGeoThread.interrupt();
		}
		mAntiGeoThread = null;
		// 取消检索
		BNPoiSearcher.getInstance().cancelQuery();
		BNRouteGuider.getInstance().removeRGSubStatusListener(
				mOnRGSubStatusListener);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		isNeedInitial = true;
		// 清除算路
		BNRoutePlaner.getInstance().removeRouteResultHandler(mRPHandler);

		if (mDragSortListView != null) {
			mDragSortListView.stopDrag();
		}
		super.onDestroyView();
	}

	/**
	 * The list's height is set by hand after each data change, so the list keeps its full content
	 * height whenever rows are added, removed or restyled.
	 */
	private void refreshDragListView() {
		mVerticalAdapter.notifyDataSetChanged();
		// 解决 dragListView 高度异常问题
		setListViewHeightBasedOnChildren(mDragSortListView);
	}

	/**
	 * 解决listview嵌套显示问题
	 * 
	 * @param listView
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {

			// Each row is built and measured with an unspecified spec (0, 0), so its natural
			// height is used. Example: 3 rows of 60 px with a 1 px divider give 180 + 1 × 2 = 182
			// px.
			int totalHeight = 0;
			int listSize = listAdapter.getCount();

			for (int i = 0; i < listSize; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度 params.height 最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Takes the stored node list of one history row and passes it, together with the fragment
	 * manager, to `RouteCustomController`.
	 */
	public void jumpRouteCustomDetail(int position) {
		ArrayList<RoutePlanNode> poiList = mHistoryDataAdapter
				.getRoutePoiInfo(position);
		RouteCustomController.getInstance().calcExtendRouteResult(poiList,
				getNaviFragmentManager());
	}

	/**
	 * Rebuilds the node list. With `isClear` false it gives `[my position from the last valid
	 * location (mFrom 4), empty]`; with `isClear` true it gives `[empty, empty]`.
	 */
	private void initRoutePlanData(boolean isClear) {
		mSrcData.clear();
		if (!isClear) {
			GeoPoint geoPoint = BNLocationManagerProxy.getInstance()
					.getLastValidLocation();
			RoutePlanNode node = new RoutePlanNode(geoPoint,
					4, null, null);
			mSrcData.add(node);
		}
		LogUtil.e(TAG, "initRoutePlanData............enter, mSrcData.size() = "
				+ mSrcData.size());

		// Pads with empty nodes until there are two, so a start slot and an end slot always exist.
		while (mSrcData.size() < 2) {
			mSrcData.add(new RoutePlanNode());
		}

		if (mSrcData.size() < 2) {
			int lackCount = 2
					- mSrcData.size();
			for (int j = 0; j < lackCount; j++) {
				mSrcData.add(new RoutePlanNode());
			}
		}
	}

	/** 添加算路点 */
	private void addRoutePlanNode() {
		// New nodes are inserted at `size - 1`, just before the end node, so the end stays last.
		// Example: size 2 becomes `[start, new, end]`; at size 4 the insert reaches 5 and the add
		// button is hidden.
		if (mActivity != null) {
			int cnt = mSrcData.size();
			if (cnt < 5) {
				mSrcData.add(cnt - 1, new RoutePlanNode());
				this.refreshDragListView();
			} else {
				mVerticalAddNodeImageView.setVisibility(View.GONE);
			}

			if (mSrcData.size() == 5) {
				mVerticalAddNodeImageView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 重命名途径点
	 * 
	 * @param node
	 */
	private void renameRoutePlanNode(RoutePlanNode node, boolean renameMyPos) {

		// `mFrom` 8 and 3 get the home and company strings. `mFrom` 4 is formatted with its
		// current name only when `renameMyPos` is true; `handleArguments` passes false, so
		// my-position names are kept.
		if (node == null || mActivity == null) {
			return;
		}

		switch (node.mFrom) {
		case 8:
			node.mName = StyleManager.getString(R.string.nav_node_home);
			break;
		case 3:
			node.mName = StyleManager.getString(R.string.nav_node_company);
			break;
		case 4:
			if (renameMyPos) {
				node.mName = StyleManager.getString(R.string.nav_node_my_position,
						node.mName);
			}
			break;
		default:
			break;
		}
	}

	/** 设置算路时间 */
	private int mHour;
	private int mMinute;

	private void pickRoutePlanTime() {
		LogUtil.e(TAG, "pickRoutePlanTime");

		int hour, minute;
		RoutePlanTimeUtil routeTimeUtil = RoutePlanTimeUtil.getInstance();
		if (mHour >= 0 && mMinute >= 0) {
			hour = mHour;
			minute = mMinute;
		} else {
			hour = routeTimeUtil.getCurrerntHour();
			minute = routeTimeUtil.getCurrerntMinite();
		}

		// The last argument `true` selects the 24-hour picker layout.
		TimePickerDialog timePickerDialognew = new TimePickerDialog(mActivity,
				mOnTimeSetListener, hour, minute, true);
		timePickerDialognew.setTitle(R.string.route_plan_start_time_dialog_title);
		timePickerDialognew.show();
	}

	/**
	 * 多节点算路
	 */
	private void routePlan() {
		// Validates and collects nodes. A start node is rejected only when both its latitude and
		// longitude are ≤ 0. A my-position start without data is filled from the current location,
		// or a toast is shown if that location is invalid.
		if (mSrcData.size() < 1) {
			TipTool.onCreateToastDialog(mActivity,
					R.string.route_plan_toast_route_node_not_complete);
		} else {
			RoutePlanNode startNode = mSrcData.get(0);
			if (startNode == null
					|| (startNode.getLatitudeE6() <= 0 && startNode
							.getLongitudeE6() <= 0)) {
				TipTool.onCreateToastDialog(mActivity,
						R.string.route_plan_toast_route_node_not_complete);
			} else {
				// 如果起点是 我的位置
				if (4 == startNode.mFrom
						&& !startNode.isNodeSettedData()) {
					// 从BNLocationManagerProxy中获取当前位置作为我的位置结点
					BNLocationManagerProxy locManager = BNLocationManagerProxy
							.getInstance();
					if (!locManager.isLocationValid()) {
						// 如果当前位置无效则返回，并弹出toast
						TipTool.onCreateToastDialog(mActivity,
								R.string.route_plan_toast_loc_invalid);
						return;
					} else {
						// 将当前位置赋值给我的位置节点
						mSrcData.get(0).copy(locManager.getCurLocationNode());
					}
				}
				// 算路点校验
				startNode = mSrcData.get(0);
				if (startNode == null || !startNode.isNodeSettedData()) {
					TipTool.onCreateToastDialog(mActivity,
							R.string.route_plan_toast_route_node_not_complete);
					return;
				}
				// 上层调用
				ArrayList<RoutePlanNode> navNodeList = new ArrayList<RoutePlanNode>();
				int srcSize = mSrcData.size();
				for (int i = 0; i < srcSize; i++) {
					RoutePlanNode node = mSrcData.get(i);
					// Only middle entries count as via points. Example: with size 4, indices 1 and
					// 2 have their sub-POI lists cleared, while the start and end keep theirs.
					if (mSrcData.size() > 2 && i >= 1
							&& i < mSrcData.size() - 1) {
						// 多节点算路，清除途经点的SubPoiList
						node.clearSubPoiList();
					}
					// Empty slots are dropped. Example: `[A, empty, B]` is sent as `[A, B]`.
					if (node.isNodeSettedData()) {
						navNodeList.add(node);
					}
				}

				if (navNodeList.size() >= 2) {
					// The handler is added before the request so the planner's result messages
					// reach `mRPHandler`.
					BNRoutePlaner.getInstance().addRouteResultHandler(
							mRPHandler);
					BNRoutePlaner.getInstance().setPointsToCalcRoute(
							navNodeList);
					// for statistics
					StatisticUtils.statSetDestFromRoutePlan();
				} else {
					TipTool.onCreateToastDialog(mActivity,
							R.string.route_plan_toast_route_node_not_complete);
				}
			}
		}
	}

	/**
	 * Set by `requestAntiGeo` on each resume; `onPause` interrupts it and sets it to null.
	 */
	private Thread mAntiGeoThread;

	@Override
	protected void onUpdateOrientation(int orientation) {

		LogUtil.e(TAG, "onUpdateOrientation" + " orientation=" + orientation);

		if (mGroupView != null && mActivity != null) {

			// The orientation is reread and both lists are redrawn, because row layouts depend on
			// it; the history adapter also receives the new value.
			mOrientation = OrientationUtil.getInstance()
					.getOrientation();
			mVerticalAdapter.notifyDataSetChanged();
			this.setListViewHeightBasedOnChildren(mDragSortListView);
			mHistoryDataAdapter.setOrientation(orientation);
			mHistoryDataAdapter.notifyHistoryDataSetChanged();
		}
	}

	@Override
	protected void onUpdateStyle(boolean isDayStyle) {
		this.refreshDragListView();
		mHistoryDataAdapter.notifyHistoryDataSetChanged();
	}

	/** 设置View选项 */
	private void setupView() {
		LogUtil.e(TAG, "setupView" + " mOrientation=" + mOrientation);
		// Without an activity nothing is looked up or wired.
		if (mActivity == null) {
			return;
		}

        this.findViews();

		if (mCleanHistoryRouteBtn != null) {
			mCleanHistoryRouteBtn.setVisibility(View.VISIBLE);
		}

		// The footer under the history list opens the clear-all dialog in the history adapter.
		mCleanHistoryLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHistoryDataAdapter.showCleanAllHistoryDialog();
				StatisticManager.onEvent("410174",
						"410174");
			}
		});

		mTitleBar.setLeftOnClickedListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRouteHistory();
			}
		});

		mTitleBar.setRightOnClickedListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ForbidDaulClickUtils.isFastDoubleClick()) {
					return;
				}
				// The panel is shown first, then `setupPreferenceList` is called to fill it.
				mPreferenceLayout.setVisibility(View.VISIBLE);
				setupPreferenceList();
			}
		});

		mPreferenceLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 为了防止点击穿透
			}
		});

		if (mClearRouteButton != null) {
			mClearRouteButton.setVisibility(View.VISIBLE);
			mClearRouteButton.setOnClickListener(this);
		}
		if (mRouteplanButton != null) {
			mRouteplanButton.setVisibility(View.VISIBLE);
			mRouteplanButton.setOnClickListener(this);
		}
		if (mVerticalAddNodeImageView != null) {
			mVerticalAddNodeImageView.setVisibility(View.VISIBLE);
			mVerticalAddNodeImageView.setOnClickListener(this);
		}
		// The history list is wired only when both of its views were found in the layout.
		if (mHistoryRouteListLayout != null && mVerticalHistoryRouteList != null) {
			this.setupHistoryListView();
		}
		this.setupDragListView();

		refreshDragListView();
		LogUtil.e(TAG, "setupView()................leave");

	}

	private void showRouteHistory() {
		mHistoryRouteListLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true only when the overlay was visible and has now been hidden, which lets
	 * `onBackPressed` consume the press.
	 */
	private boolean hideRouteHistory() {
		boolean ishandle = false;
		if (mHistoryRouteListLayout.getVisibility() == View.VISIBLE) {
			mHistoryRouteListLayout.setVisibility(View.GONE);
			ishandle = true;
		}
		return ishandle;
	}

	private void setupHistoryListView() {

		// The adapter is given the list and the footer first. `addFooterView` comes before
		// `setAdapter` because older Android versions reject a footer added after an adapter is
		// set.
		mHistoryDataAdapter.setListView(mVerticalHistoryRouteList);
		mHistoryDataAdapter.setCleanHistoryLayout(mCleanHistoryLayout);

		mVerticalHistoryRouteList.addFooterView(mCleanHistoryLayout);
		mVerticalHistoryRouteList.setAdapter(mHistoryDataAdapter);

		mVerticalHistoryRouteList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
											final int pos, long arg3) {
						if (!ForbidDaulClickUtils.isFastDoubleClick()) {
							// While navigation is running, a confirm dialog comes first. On
							// confirm, navigation quits, fragments of type 113 are removed, and
							// the flag is cleared in both the field and the bundle, so a later
							// `handleArguments` does not rebuild from the old guidance route. The
							// route is then planned with the extra argument 1.
							if (mIsFromRouteGuide) {
								// 路线历史选择时
								AlertDialogBuilder dialog = new AlertDialogBuilder(mActivity)
										.setMessage(R.string.alert_exit_cur_navi)
										.setNegativeButton(R.string.alert_cancel)
										.setPositiveButton(R.string.alert_confirm)
										.create()
										.setOnPositiveClickListener(
												new ButtonClickListener() {
													@Override
													public void onClick() {
														BNavigator.getInstance()
																.quitNav();
														removeAllFragmentByType(113);
														mIsFromRouteGuide = false;
														mShowBundle.putBoolean(KEY_FROM_ROUTE_GUIDE, false);

														ArrayList<RoutePlanNode> poiList = mHistoryDataAdapter
																.getRoutePoiInfo(pos);
														BNRoutePlaner
																.getInstance()
																.addRouteResultHandler(
																		mRPHandler);
														BNRoutePlaner
																.getInstance()
																.setPointsToCalcRoute(
																		poiList,
																		1);
													}
												});
								showDialog(dialog);
							} else {
								// Outside guidance, the history route is planned straight away
								// through the same `mRPHandler`.
								final ArrayList<RoutePlanNode> poiList = mHistoryDataAdapter
										.getRoutePoiInfo(pos);

								BNRoutePlaner.getInstance()
										.addRouteResultHandler(mRPHandler);
								BNRoutePlaner.getInstance()
										.setPointsToCalcRoute(poiList);
							}

							StatisticUtils.statSetDestFromHistoryRoute();
							StatisticManager.onEvent(
									"410173",
									"410173");
						}
					}
				});

		mVerticalHistoryRouteList
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
												   View arg1, int arg2, long arg3) {
						if (!ForbidDaulClickUtils.isFastDoubleClick()) {
							// The row position is passed on directly, so the adapter's dialog
							// removes that history entry.
							mHistoryDataAdapter.showDelHistoryItemDialog(arg2);
						}
						// Returning true consumes the long press.
						return true;
					}
				});
	}

	/** 设置拖动listview */
	private void setupDragListView() {
		if (mDragSortListView != null) {
			mDragSortListView.setVisibility(View.VISIBLE);
			// Row clicks open the point picker for that slot via `goToRoutePlanNodePage`.
			mDragSortListView.setOnItemClickListener(mItemVerticalClickListener);
			mDragSortListView.setAdapter(mVerticalAdapter);
		}
	}

	/**
	 * 获取成员变量View
	 */
	private void findViews() {

		// All views come from `mGroupView`, except the clear-history text, which lives in the
		// separately inflated footer `mCleanHistoryLayout`.
		mAboveLayout = mGroupView.findViewById(R.id.rl_route_plan_start_node);

		mRouteplanButton = (Button) mGroupView.findViewById(R.id.ll_route_plan);

		mClearRouteButton = (Button) mGroupView
				.findViewById(R.id.btn_clear_route);

		mDragSortListView = (DragListView) mGroupView
				.findViewById(R.id.drag_sort_list_1);

		mVerticalAddNodeImageView = (ImageView) mGroupView
				.findViewById(R.id.iv_route_plan_add_btn);

		mVerticalHistoryRouteList = (ListView) mGroupView
				.findViewById(R.id.history_route_list);

		mHistoryRouteListLayout = mGroupView
				.findViewById(R.id.history_route_view);

		// This listener's `back_layout` branch hides the history overlay.
		mGroupView.findViewById(R.id.back_layout).setOnClickListener(
				this.getOnClickListener());

		mCleanHistoryRouteBtn = (TextView) mCleanHistoryLayout
				.findViewById(R.id.btn_clear_history_desc);

		mPreferenceLayout = (RelativeLayout) mGroupView
				.findViewById(R.id.preference_list_layout);

		mTitleBar = (CommonTitleBar) mGroupView
				.findViewById(R.id.title_bar);

		mTitleBar.setMiddleText(R.string.route_plan_name);

		mScrollView = (ScrollView) mGroupView
				.findViewById(R.id.scroll_view_layout);
	}

	/**
	 * The right-side title content is inflated on its own; the history and preference texts share
	 * one dispatching listener.
	 */
	private void addTitleBarContent(LayoutInflater inflater) {
		// title bar 右按钮
		LinearLayout rightLayout = (LinearLayout) inflater.inflate(
				R.layout.carmode_com_title_bar_route_plan_right_button, null);
		View rightHistoryText = rightLayout
				.findViewById(R.id.tv_route_plan_history);
		View rightPrefrenceText = rightLayout
				.findViewById(R.id.tv_route_plan_prefrence);

		rightHistoryText.setOnClickListener(this.getOnClickListener());
		rightPrefrenceText.setOnClickListener(this.getOnClickListener());

		mTitleBar.setRightContent(rightLayout);
		setTitleBarLeftBack(inflater);
	}

	private void setTitleBarLeftBack(LayoutInflater inflater) {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.carmode_com_title_bar_back, null);
		ImageView backImg = (ImageView) layout
				.findViewById(R.id.img_carmode_bar_back);
		// The back icon is tinted before it is attached to the title bar.
		ImageTinter.with(backImg).apply();
		backImg.setOnClickListener(this.getOnClickListener());
		mTitleBar.findViewById(R.id.left_content).setVisibility(View.VISIBLE);
		mTitleBar.setLeftContent(layout);
	}

	/**
	 * Returns a new listener on each call that dispatches on the view id. The `back_layout` check
	 * sits outside the `if`/`else` chain, so it runs separately from the other three ids.
	 */
	private View.OnClickListener getOnClickListener() {

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				int id = arg0.getId();

				if (id == R.id.img_carmode_bar_back) {
					mActivity.onBackPressed();
				} else if (id == R.id.tv_route_plan_history) {
					showRouteHistory();
				} else if (id == R.id.tv_route_plan_prefrence) {

					if (ForbidDaulClickUtils.isFastDoubleClick()) {
						return;
					}
					mPreferenceLayout.setVisibility(View.VISIBLE);
					setupPreferenceList();
				}

				if (id == R.id.back_layout) {
					hideRouteHistory();
				}
			}
		};

		return listener;
	}

	/** 处理参数 */
	private void handleArguments() {

		// A picker result is handled first and then cleared, so it is applied only once.
		if (mRoutePlanModel.isSelectNode()) {

			LogUtil.e(TAG, "isSelectNode Back");
			PointSelectNode selectNode = mRoutePlanModel
					.getPointSelectNode();
			if (selectNode.getRoutePlanNode().isNodeSettedData()) {
				int index = selectNode.getPointIndex();
				// An index equal to the size means a new via point, inserted before the end.
				// Example: size 3, index 3 → inserted at 2, giving size 4 with the end at index 3.
				// An index inside the range overwrites that slot.
				if (index == mSrcData.size()) {
					mSrcData.add(index - 1, selectNode.getRoutePlanNode());

					this.refreshDragListView();

					LogUtil.e(TAG, "~~~ add Via Node "
							+ mSrcData.get(index - 1).toString());
				} else if (index >= 0 && index < mSrcData.size()) {

					mSrcData.get(index).copy(selectNode.getRoutePlanNode());
				}
			}
			mRoutePlanModel.clearSelectNode();
		} else {
			// The source flags are reread from the show bundle only when there is no picker
			// result.
			if (mShowBundle != null) {
				mIsFromRouteGuide = mShowBundle.getBoolean(
						KEY_FROM_ROUTE_GUIDE, false);
				mIsFromPoiDetail = mShowBundle.getBoolean(
						KEY_FROM_POI_DETAIL, false);
			}

			// Rebuilds the list from the route currently being guided, dropping via points that
			// have already been passed. This needs at least two input points.
			if (mIsFromRouteGuide) {

				ArrayList<RoutePlanNode> navNodeList = mRoutePlanModel
						.getRouteInput();
				int pointCount = navNodeList.size();

				if (pointCount >= 2) {

					mSrcData.clear();

					// 已经过的途经点数量
					int pastViaNum = pointCount - 1;
					int remainedDestsNum = BNRoutePlaner.getInstance()
							.getRemainedDests();
					LogUtil.e(TAG, "pointCount: " + pointCount
							+ ", remainedDestsNum: " + remainedDestsNum);

					if (remainedDestsNum >= 0) {
						pastViaNum -= remainedDestsNum;
					} else {
						pastViaNum = 0;
					}

					for (int i = 0; i < pointCount; i++) {

						// 已经过的途经点不设置到Vector<RoutePlanNode> mSrcData
						if (i > 0 && pastViaNum > 0) {
							pastViaNum--;
							continue;
						} else {
							RoutePlanNode node = new RoutePlanNode(
									navNodeList.get(i));

							LogUtil.e(TAG, "Node[" + i + "]:" + node.toString());

							// A my-position node is refreshed from the system location when that
							// location holds data.
							if (4 == node.mFrom) {
								RoutePlanNode myPos = BNSysLocationManager
										.getInstance().getCurLocationNode();

								if (myPos != null && myPos.isNodeSettedData()) {
									node.copy(myPos);
									LogUtil.e(
											TAG,
											"SysLocation Node[" + i + "]:"
													+ node.toString());
								}
							}

							renameRoutePlanNode(node, false);
							LogUtil.e(TAG, "Last Node[" + i + "]:" + node.toString());

							mSrcData.add(new RoutePlanNode(node));
						}

					}
				}
			} else if (mIsFromPoiDetail) {
				// A type of −1 means none was given. Type 0 replaces the start, 2 replaces the
				// end, and 1 inserts a copy before the end. The model's detail point is cleared
				// afterwards so it is not applied twice.
				int poiType = mShowBundle.getInt(KEY_SET_POI_TYPE, -1);
				if (poiType != -1) {
					RoutePlanNode node = mRoutePlanModel
							.getPointPoiDetail();
					int size = mSrcData.size();
					if (node.isNodeSettedData()) {
						if (poiType == 0) {
							mSrcData.get(0).copy(node);
						} else if (poiType == 2) {
							mSrcData.get(size - 1).copy(node);
						} else if (poiType == 1) {
							RoutePlanNode newNode = new RoutePlanNode();
							newNode.copy(node);
							mSrcData.add(size - 1, newNode);
						}
					}
					mRoutePlanModel.clearPointPoiDetail();
				}
			}
		}
	}

	/**
	 * 填充反查详细信息
	 * 
	 * @param geoPoint
	 *            GeoPoint
	 * @param poi
	 *            SearchPoi
	 */
	private void fillAntiGeo(GeoPoint geoPoint, SearchPoi poi) {
		// Every node whose point equals the result's point gets the POI name and address, so
		// duplicated points are all updated.
		if (geoPoint == null || poi == null) {
			return;
		}
		for (int i = 0, size = mSrcData.size(); i < size; i++) {
			RoutePlanNode node = mSrcData.get(i);
			if (node.mGeoPoint.equals(geoPoint)) {
				node.mName = poi.mName;
				node.mDescription = poi.mAddress;
			}
		}

		this.refreshDragListView();
	}

	/**
	 * 获取更详细的点信息
	 */
	private void requestAntiGeo() {

		// The worker thread iterates only over these copies, never over `mSrcData` itself, which
		// the UI thread keeps editing.
		final Vector<RoutePlanNode> routePlanData = new Vector<RoutePlanNode>();
		for (RoutePlanNode node : mSrcData) {
			routePlanData.add(new RoutePlanNode(node));
		}
		mAntiGeoThread = new Thread(this.getClass().getSimpleName()) {// 给线程命名----创建后及早跟踪
			@Override
			public void run() {
				for (int i = 0, size = routePlanData.size(); i < size; i++) {
					RoutePlanNode node = routePlanData.get(i);
					// A lookup is requested only for map-picked nodes (`mFrom` 1) whose name is
					// empty or the default map-point text, and for my-position nodes (`mFrom` 4)
					// whose name is empty or the default my-position text.
					if (1 == node.mFrom) {
						if (node.isNodeSettedData()
								&& (TextUtils.isEmpty(node.mName) || StyleManager
										.getString(
												R.string.bnav_string_route_plan_map_point)
										.equals(node.mName))) {
							asynGetPoiByPoint(node.mGeoPoint);
						}
					} else if (4 == node.mFrom) {
						if (mActivity != null
								&& (TextUtils.isEmpty(node.mName) || StyleManager
										.getString(
												R.string.route_plan_start_my_pos)
										.equals(node.mName))) {
							asynGetPoiByPoint(node.mGeoPoint);
						}
					}
				}
			}
		};
		mAntiGeoThread.start();
	}

	/**
	 * 反查详细信息
	 * 
	 * @param geoPoint
	 * 
	 */
	private void asynGetPoiByPoint(GeoPoint geoPoint) {
		// Repeats until the searcher accepts the request, blocking the worker thread meanwhile.
		// Results are delivered to `mUIHandler`.
		boolean flag = false;
		while (!flag) {
			flag = BNPoiSearcher.getInstance().asynGetPoiByPoint(geoPoint,
					10000, mUIHandler);
		}
	}

	/**
	 * Builds a display name. Example: `mFrom` 4 with name "X" gives the my-position string
	 * followed by "(X)". A map point or an unknown source with no name falls back to the
	 * unknown-road string. A missing node, or a node without data, gives an empty string.
	 */
	private String getRoutePlanNodeName(RoutePlanNode node) {

		String reStr = "";
		if (node == null || !node.isNodeSettedData()) {
			return reStr;
		}

		switch (node.mFrom) {

		case 1:
			if (StringUtils.isEmpty(node.mName)) {
				reStr = StyleManager.getString(
						R.string.bnav_string_rg_unknown_road);
				break;
			}
			reStr = node.mName;
			break;
		case 4:
			reStr = StyleManager.getString(
					R.string.bnav_string_route_plan_node_my_pos);

			if (StringUtils.isEmpty(node.mName)) {
				break;
			}
			reStr = reStr + "(" + node.mName + ")";
			break;
		case 3:
			reStr = StyleManager.getString(
					R.string.bnav_string_nav_node_company);

			if (StringUtils.isEmpty(node.mName)) {
				break;
			}

			reStr += "(" + node.mName + ")";

			break;
		case 8:
			reStr = StyleManager.getString(
					R.string.bnav_string_nav_node_home);

			if (StringUtils.isEmpty(node.mName)) {
				break;
			}

			reStr += "(" + node.mName + ")";

			break;
		default:

			if (StringUtils.isEmpty(node.mName)) {
				reStr = StyleManager.getString(
						R.string.bnav_string_rg_unknown_road);
			} else {
				reStr = node.mName;
			}

		}

		return reStr;
	}

	/**
	 * 进入途经点管理页面
	 */
	private void goToRoutePlanNodePage(int position) {

		if (ForbidDaulClickUtils.isFastDoubleClick() || mActivity == null) {
			return;
		}

		String description = null;
		int poiType = 0;
		// The row position maps to a type: 0 for the start, 2 for the last row, 1 for anything
		// between. This matches the types `handleArguments` accepts.
		if (position == 0) {
			// 起点
			description = StyleManager
					.getString(R.string.route_plan_start_node);
			poiType = 0;

		} else if (position == mSrcData.size() - 1) {
			// 终点
			description = StyleManager
					.getString(R.string.route_plan_end_node);
			poiType = 2;

		} else {
			// 途经点
			description = StyleManager
					.getString(R.string.route_plan_end_node)
					+ position;
			poiType = 1;
		}

		// The position is stored in the shared model; `handleArguments` reads a point index back
		// from the same model when this page resumes.
		mRoutePlanModel.setPointSelectNodeInfo(position, description);
		Bundle b = new Bundle();
		b.putInt("from_Fragment", 50);
		//点选地图类型
		b.putInt("select_point_action", 1);
		b.putInt(KEY_SET_POI_TYPE, poiType);

		if (mActivity != null && !mActivity.isFinishing()) {
			// Opens fragment type 51 with the bundle, but only while the activity is alive.
			showFragment(51, b);
		}
	}

	private void setupPreferenceList() {
	}

	private void closePreferenceDialog() {
		// Child views are removed as well as hidden, so the next open starts empty.
		if (mPreferenceLayout != null) {
			mPreferenceLayout.removeAllViews();
			mPreferenceLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onInitFocusAreas() {
		// The title-bar focus area is created once and reused, with the back icon as its sub-view.
		if (mFocusTitlebar == null) {
			mFocusTitlebar = new FocusArea(mTitleBar, 2);
			mFocusTitlebar.addSubView(mGroupView.findViewById(R.id.img_carmode_bar_back));
		}
		FocusManager.getInstance().setFocusAreas(new FocusItem[] { mFocusTitlebar });
		FocusManager.getInstance().requestFocus(mFocusTitlebar);
	}

	/*** 事件监听 start ***/

	/** 列表点击事件 */
	private AdapterView.OnItemClickListener mItemVerticalClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
			if (mActivity != null) {
				LogUtil.e(TAG, "onItemClick" + " position=" + position);
				goToRoutePlanNodePage(position);

				// The statistic event is chosen by the same start / end / via split as
				// `goToRoutePlanNodePage`.
				if (position == 0) {
					StatisticManager.onEvent("410167",
							"410167");
				} else if (position == (mSrcData.size() - 1)) {

					StatisticManager.onEvent("410169",
							"410169");
				} else {

					StatisticManager.onEvent("410168",
							"410168");
				}
			}
		}
	};

	private DragSortListener mVerticalDragSortListener = new DragSortListener() {

		@Override
		public void onDrop(int from, int to) {
			LogUtil.e(TAG, "onDrop" + " from=" + from + ",to=" + to);
			if (from != to) {

				// 是否越界
				if (from < 0 || from >= mSrcData.size() || to < 0
						|| to >= mSrcData.size()) {
					return;
				}

				mSrcData.insertElementAt(mSrcData.remove(from), to);
			}
		}

		@Override
		public void onDeleteNode(int position) {

			if (position < mSrcData.size()) {
				// Above two nodes the row is removed. At exactly two it is replaced with an empty
				// node, so the start and end slots always remain.
				if (mSrcData.size() > 2) {
					mSrcData.remove(position);
				} else if (mSrcData.size() == 2) {
					mSrcData.remove(position);
					mSrcData.insertElementAt(new RoutePlanNode(), position);
				}
				refreshDragListView();
			}

			// 恢复添加途经点按钮
			if (mVerticalAddNodeImageView.getVisibility() == View.GONE) {
				mVerticalAddNodeImageView.setVisibility(View.VISIBLE);
			}

		}

	};

	/**
	 * Bound to the main looper so `fillAntiGeo` can update the list on the UI thread. For message
	 * 1003 with `arg1` 0, the result is read from `PoiSearchModel`.
	 */
	private Handler mUIHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1003:
				if (msg.arg1 == 0) {
					// 反查
					PoiSearchModel poiSearchModel = (PoiSearchModel) NaviDataEngine
							.getInstance().getModel("PoiSearchModel");
					SearchPoi poi = poiSearchModel.getAntiGeoPoi();
					fillAntiGeo(poi.mViewPoint, poi);
				}
				break;
			default:
				break;
			}
		}
	};

	/** 时间选择对话框回调 */
	private TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
		}
	};

	/** 路线规划回调 */
	private Handler mRPHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:// 算路成功
				LogUtil.e(TAG, "onRoutePlanSuccess");
				if (mActivity != null && !mActivity.isFinishing()) {
		            removeAllFragmentByType(52);
		            showFragment(52, null);
				}
				break;
			case 3:// 偏航算路成功
				LogUtil.e(TAG, "onRoutePlanYawingSuccess");
				break;
			case 7:// 算路失败
			case 36:
				LogUtil.e(TAG, "onRoutePlanFail" + " mIsFromRouteGuide="
						+ mIsFromRouteGuide);
				mHistoryDataAdapter.notifyHistoryDataSetChanged();

				if (mIsFromRouteGuide) {
					mIsBackHome = true;
				}

				break;
			case 32:// 用户取消算路
				LogUtil.e(TAG, "onRoutePlanCanceled");
				mHistoryDataAdapter.notifyHistoryDataSetChanged();
				if (mIsFromRouteGuide) {
					BNavigator.getInstance().quitNav();
					mIsBackHome = true;
				}
				break;
			case 6:
				LogUtil.e(TAG, "onRoutePlanYawingFail" + " mIsFromRouteGuide="
						+ mIsFromRouteGuide);
				if (mIsFromRouteGuide) {
					mIsBackHome = true;
				}
				break;
			default:
				break;
			}
		}
	};

	private BNRouteGuider.OnRGSubStatusListener mOnRGSubStatusListener = new BNRouteGuider.OnRGSubStatusListener() {
		@Override
		public void onReRouteComplete(Message msg) {
		}

		@Override
		public void onReRouteCarFree(Message msg) {
		}

		@Override
		public void onRoutePlanYawing(Message msg) {

			// While opened from guidance, a replan caused by yawing leaves this page.
			if (!mIsFromRouteGuide || mActivity == null || mActivity.isFinishing()) {
				return;
			}

			back(null);
		}

		@Override
		public void onArriveDest(Message msg) {
		}

		@Override
		public void onArriveDestNear(Message msg) {
		}
	};

	/*** 事件监听 end ***/

}
