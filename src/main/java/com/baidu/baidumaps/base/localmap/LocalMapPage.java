/*
 * Hosts the offline-map screen, a two-page ViewPager kept in step with a RadioGroup of tabs: page
 * 0 is the download list and page 1 is the city list. onCreateView builds a LocalMapPagerAdapter
 * whose constructor inflates both pages and creates the DownloadListPanel and CityListPanel.
 * onStart then registers both panels as observers of LocalMapManager and registers the page on
 * EventBus, and onStop undoes both, so the panels must exist before onStart runs. When
 * LocalMapManager notifies a panel, it rebuilds its adapter data inside a LooperManager task.
 * Tapping a city that already shows a status in the city list posts a LocalMapRefreshEvent, which
 * moves the page to the download tab.
 */
package com.baidu.baidumaps.base.localmap;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.galdera.R;
import com.baidu.baidumaps.base.BaseListAdapter;
import com.baidu.baidumaps.common.network.NetworkTypeChecker;
import com.baidu.baidumaps.foundation.localmap.LocalMapStatusUtils;
import com.baidu.baidunavis.NavMapAdapter;
import com.baidu.baidunavis.ui.BaseFragment;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.statistics.ControlLogStatistics;
import com.baidu.mapframework.widget.BMAlertDialog;
import com.baidu.mapframework.widget.MToast;
import com.baidu.platform.comapi.PlatformContext;
import com.baidu.platform.comapi.map.LocalMapManager;
import com.baidu.platform.comapi.map.LocalMapResource;
import com.baidu.platform.comapi.newsearch.UrlProviderFactory;
import com.baidu.platform.comapi.util.LogUtil;
import com.baidu.platform.comapi.util.NetworkUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalMapPage extends BaseFragment implements ViewPager.OnPageChangeListener,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	ProgressBar progressBar;
	BMAlertDialog alertDialog;

	/** 视图根 */
	private View rootView;

	/** 下载列表 */
	private DownloadListPanel downloadPanel;
	/** 城市列表 */
	private CityListPanel cityPanel;
	/** 切换 */
	private volatile RadioGroup tabGroup;
	/** 页面 */
	private ViewPager pager;

	/**
	 * Keeps the inflated root across view re-creation; a View can have only one parent, so a kept
	 * root is first detached from the container it was last added to. Listeners and a new
	 * LocalMapPagerAdapter are attached on every call, and that adapter's constructor replaces
	 * downloadPanel and cityPanel, so this must run before onStart registers them as observers.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.local_map, container, false);
		}
		
		tabGroup = (RadioGroup) rootView.findViewById(R.id.local_map_tab);
		tabGroup.setOnCheckedChangeListener(this);

		rootView.findViewById(R.id.iv_topbar_left_back).setOnClickListener(this);
		rootView.findViewById(R.id.iv_topbar_right).setOnClickListener(this);

		pager = (ViewPager) rootView.findViewById(R.id.pager);
		pager.setOnPageChangeListener(this);
		LocalMapPagerAdapter pagerAdapter = new LocalMapPagerAdapter(getActivity());
		pager.setAdapter(pagerAdapter);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Registers the panels created in onCreateView with LocalMapManager and subscribes this page
	 * to EventBus for LocalMapRefreshEvent; onStop removes exactly these registrations, so they
	 * stay paired across start and stop cycles.
	 */
	@Override
	public void onStart() {
		super.onStart();
		LocalMapManager.getInstance().addObserver(downloadPanel);
		LocalMapManager.getInstance().addObserver(cityPanel);
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Hands the page's view to OfflineCityProvider.hideKeyboard each time the page pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		OfflineCityProvider.hideKeyboard(getView());
	}

	/**
	 * The finally block makes sure super.onStop still runs if unregistering from EventBus or
	 * removing an observer throws.
	 */
	@Override
	public void onStop() {
		try {
			EventBus.getDefault().unregister(this);
			LocalMapManager.getInstance().deleteObserver(downloadPanel);
			LocalMapManager.getInstance().deleteObserver(cityPanel);
		} finally {
			super.onStop();
		}
	}

	/**
	 * Only the back-button id leads to an action; any other id falls through to the default branch
	 * and does nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_topbar_left_back:
			goBack();
			break;
		default:
			break;
		}
	}

	/**
	 * Ignores changes once the activity is finishing or before the pager exists. Otherwise it
	 * hides the soft keyboard using the root view's window token, logging any failure instead of
	 * throwing it. It then maps the download tab to page 0 and the city tab to page 1 with a
	 * smooth scroll; these indices must match the order in which LocalMapPagerAdapter adds its
	 * pages.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (getActivity().isFinishing() || pager == null) {
			return;
		}
		try {
			InputMethodManager imm =(InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow( rootView.getWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS );
		} catch (Exception e) {
			LogUtil.error(getPageTag(), e.getMessage(), e);
		}
		
		switch (checkedId) {
		case R.id.local_map_tab_download_list:
			pager.setCurrentItem(0, true);
			break;
		case R.id.local_map_tab_city_list:
			pager.setCurrentItem(1, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Checking the radio button fires onCheckedChanged, which moves the pager to page 0.
	 */
	void selectDownloadTab() {
		tabGroup.check(R.id.local_map_tab_download_list);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Mirrors a swipe onto the tabs: page 0 checks the download tab, and any other page checks the
	 * city tab. The check fires onCheckedChanged, which asks for the page that is already current;
	 * ViewPager returns early for that, and RadioGroup.check also ignores an id that is already
	 * checked, so the two listeners do not loop.
	 */
	@Override
	public void onPageSelected(int arg0) {
		if (arg0 == 0) {
			tabGroup.check(R.id.local_map_tab_download_list);
		} else {
			tabGroup.check(R.id.local_map_tab_city_list);
		}
	}
	
	/**
	 * EventBus calls methods named onEventMainThread on the main thread, so the tab change runs on
	 * the UI thread. CityListAdapter.onClick posts this event when a tapped city already shows a
	 * status.
	 */
	public void onEventMainThread(LocalMapRefreshEvent e) {
		selectDownloadTab();
	}

	@Override
	public boolean supportFullScreen() {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * Serves two fixed pages inflated once in the constructor, with index 0 the download list and
	 * index 1 the city list. Each page's View is its own key object, which is why isViewFromObject
	 * compares by identity.
	 */
	class LocalMapPagerAdapter extends PagerAdapter {

		/** 视图列表 */
		private ArrayList<View> pages;
		/** 下载列表 */
		private View downloadListView;
		/** 城市列表 */
		private View cityListView;
		private LayoutInflater inflater;
		private Context context;
		
		/**
		 * Besides inflating the pages, the constructor assigns the outer fragment's downloadPanel
		 * and cityPanel, binding each panel to its page view; the fragment registers these as
		 * observers in onStart.
		 */
		public LocalMapPagerAdapter(Context ctx) {
			context = ctx;
			inflater = LayoutInflater.from(context);
			cityListView = inflater.inflate(R.layout.local_map_city_list, null);
			downloadListView = inflater.inflate(R.layout.local_map_download_list, null);
			
			pages = new ArrayList<View>();
			pages.add(downloadListView);
			pages.add(cityListView);
			
			downloadPanel = new DownloadListPanel(downloadListView);
			cityPanel = new CityListPanel(cityListView);
		}
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			// Removes the same View that instantiateItem added for this position; the view stays
			// in pages, so a later instantiateItem attaches it again with its state intact.
			view.removeView(pages.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			view.addView(pages.get(position));
			return pages.get(position);
		}
		
	}

	/** 下载列表面板 */
	class DownloadListPanel implements Observer {
		/** 离线地图网页地址 */
		private final String offlineMapUrl = UrlProviderFactory.getUrlProvider().getClientUrl() + "/ugc/webzt/offline_map.html";
		/** 列表 */
		private ListView listView;
		/** 列表适配器 */
		private DownloadListAdapter adapter;
		/** 一键更新按钮 */
		private View updateAllButton;
		/** 一键更新文字 */
		private View updateAllText;
		/** 一键更新数量 */
		private TextView updateCountView;
		/** 一键开始按钮 */
		private View startAllButton;
		/** 一键开始文字 */
		private View startAllText;
		/** 一键暂停按钮 */
		private View pauseAllButton;
		/** 一键暂停文字 */
		private View pauseAllText;
		/** 更新提示 */
		private View updateHintView;
		/** 底部 */
		private View footerView;
		/** 操作栏 */
		private View actionBar;
		/** 环境 */
		private Context context;
		/** 加载器 */
		private LayoutInflater inflater;
		/** 对话框 */
		private BMAlertDialog dialog;
		
		/**
		 * Wires each page button, the update-hint close icon and the footer toggle to the one
		 * DownloadListAdapter, whose onClick dispatches by view id. ListView shows the empty view
		 * when the adapter reports isEmpty. The footer icon starts from the saved auto-download
		 * setting, without a toast.
		 */
		public DownloadListPanel(View contentView) {
			adapter = new DownloadListAdapter(getActivity());
			context = getActivity();
			inflater = LayoutInflater.from(context);
			
			View emptyView = contentView.findViewById(R.id.local_map_download_list_empty);

			updateHintView = contentView.findViewById(R.id.local_map_download_list_update_hint);
			contentView.findViewById(R.id.local_map_download_list_update_hint_close).setOnClickListener(adapter);

			footerView = inflater.inflate(R.layout.local_map_download_list_pc_tip, null, false);
			ImageView footerText = (ImageView)footerView.findViewById(R.id.local_map_download_list_empty_pc_tip);
			footerText.setOnClickListener(adapter);

			footerText.setVisibility(View.VISIBLE);
			updateAutoDownloadState(footerText, false);
			
			actionBar = contentView.findViewById(R.id.local_map_download_list_action_bar);

			updateAllButton = contentView.findViewById(R.id.local_map_download_list_update_all);
			updateAllButton.setOnClickListener(adapter);
			updateAllText = contentView.findViewById(R.id.local_map_download_list_update_all_text);
			updateCountView = (TextView) contentView.findViewById(R.id.local_map_can_update_count);
			startAllButton = contentView.findViewById(R.id.local_map_download_list_start_all);
			startAllButton.setOnClickListener(adapter);
			startAllText = contentView.findViewById(R.id.local_map_download_list_start_all_text);
			pauseAllButton = contentView.findViewById(R.id.local_map_download_list_pause_all);
			pauseAllButton.setOnClickListener(adapter);
			pauseAllText = contentView.findViewById(R.id.local_map_download_list_pause_all_text);

			listView = (ListView) contentView.findViewById(R.id.local_map_download_list);
			listView.setEmptyView(emptyView);
			listView.addFooterView(footerView);
			listView.setFooterDividersEnabled(false);
			listView.setAdapter(adapter);
		}

		/**
		 * Sets the footer icon from GlobalConfig's auto-download flag, skipping the icon when
		 * footerText is null, and shows a toast naming the state only when showtip is true. The
		 * constructor passes false for a silent start; the footer click passes true right after
		 * flipping the flag.
		 */
		private void updateAutoDownloadState(ImageView footerText, boolean showtip) {
			if (GlobalConfig.getInstance().isAutoDownload()) {
				if (footerText != null) {
					footerText.setImageResource(R.drawable.set_checkin_icon);
				}
				if (showtip) {
					MToast.show(getActivity(), "已开启WiFi下自动更新");
				}
			} else {
				if (footerText != null) {
					footerText.setImageResource(R.drawable.set_checkout_icon);
				}
				if (showtip) {
					MToast.show(getActivity(), "已关闭WiFi下自动更新");
				}
			}
		}
		
		/**
		 * Recomputes the rows and counters from LocalMapManager, then asks the adapter to redraw;
		 * does nothing when no adapter exists.
		 */
		public void refreshDownloadList() {
			if (adapter != null) {
				adapter.reloadData();
				adapter.notifyChanged();
			}
		}
		
		/**
		 * Closes the delete-confirmation dialog stored by confirmDelete, but only while it is
		 * showing.
		 */
		public void dismissDialog() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		/**
		 * LocalMapManager calls this as an Observer. The reload and the redraw are not run in the
		 * callback itself; they are wrapped in a task handed to LooperManager under the local-map
		 * module.
		 */
		@Override
		public void update(Observable observable, Object data) {
			// 在主线程中刷新下载列表
			LooperManager.executeTask(Module.LOCAL_MAP_MODULE, new LooperTask() {
				@Override
				public void run() {
					if (adapter != null) {
						adapter.reloadData();
						adapter.notifyChanged();
					}
				}
			}, ScheduleConfig.forData());
		}
		
		/** 下载列表适配器 */
		private class DownloadListAdapter extends BaseListAdapter implements View.OnClickListener {
			/** 标签 */
			private static final String TAG = "com.baidu.baidumaps.base.localmap.LocalMapDownloadListFragment";

			/** 列表项种类 */
			private static final int GROUP_TYPE_TITLE = 0;
			/**
			 * getItemViewType returns only these two values, which stay within the 0..1 range that
			 * a getViewTypeCount of 2 promises.
			 */
			private static final int GROUP_TYPE_CITY = 1;
			
			/** 状态颜色 */
			private static final int COLOR_STATUS_RED = 0xfff10000;
			private static final int COLOR_STATUS_BLUE = 0xff0093ee;
			private static final int COLOR_STATUS_GRAY = 0xff3b3b3b;
			
			
			/** 列表数据 */
			private List items;
			/** 加载器 */
			private final LayoutInflater inflater;
			/** 展开城市 */
			private int expandedCityId;
			/** 更新数量 */
			private int updateCount;
			/** 暂停可开始数量 */
			private int startableCount;
			/** 开始可暂停数量 */
			private int pauseableCount;

			/**
			 * Calls reloadData in the constructor so that items and the counters are filled before
			 * the ListView first queries the adapter.
			 */
			private DownloadListAdapter(Activity activity) {
				inflater = activity.getLayoutInflater();
				reloadData();
			}
			
			/**
			 * Besides answering whether the list is empty, this restyles the bottom bar from the
			 * counts that reloadData last computed. An empty list hides both the bar and the hint.
			 * Otherwise "update all" is enabled and the count shown when updateCount is positive,
			 * and the hint appears only while LocalMapManager.showUpdateHint is true. "Start all"
			 * and "pause all" are each enabled when their count is positive.
			 */
			@Override
			public boolean isEmpty() {
				boolean emptyAdapter = getCount() == 0;
				if (emptyAdapter) {
					updateHintView.setVisibility(View.GONE);
					actionBar.setVisibility(View.GONE);
				} else {
					if (updateCount > 0) {
						updateHintView.setVisibility(LocalMapManager.showUpdateHint == true ? View.VISIBLE:View.GONE);
						updateAllButton.setEnabled(true);
						updateAllText.setEnabled(true);
						updateCountView.setText(Integer.toString(updateCount));
						updateCountView.setVisibility(View.VISIBLE);
					} else {
						updateHintView.setVisibility(View.GONE);
						updateAllButton.setEnabled(false);
						updateAllText.setEnabled(false);
						updateCountView.setVisibility(View.INVISIBLE);
					}
					startAllButton.setEnabled(startableCount > 0);
					startAllText.setEnabled(startableCount > 0);
					pauseAllButton.setEnabled(pauseableCount > 0);
					pauseAllText.setEnabled(pauseableCount > 0);
					actionBar.setVisibility(View.VISIBLE);
				}
				return emptyAdapter;
			}

			@Override
			public int getCount() {
				// Returns 0 while items is null, although the constructor already assigns it
				// through reloadData.
				return items != null ? items.size(): 0;
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public int getViewTypeCount() {
				return 2;
			}

			@Override
			public int getItemViewType(int position) {
				// Items are either String section headers or LocalMapResource rows, so the row
				// type follows from the runtime class of the item.
				return LocalMapResource.class.isInstance(getItem(position)) ? GROUP_TYPE_CITY : GROUP_TYPE_TITLE;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				switch (getItemViewType(position)) {
				case GROUP_TYPE_TITLE: {
					return createGroupTitleView(convertView, parent, (String) getItem(position));				
				}
				case GROUP_TYPE_CITY: {
					return createCityView(convertView, parent, position, (LocalMapResource) getItem(position));				
				}
				default: {
					throw new IllegalStateException();
				}
				}
			}

			/**
			 * One listener serves every page button and every city row. Row buttons carry their
			 * LocalMapResource in the view tag, set by createCityView, and the info area carries
			 * its DownloadViewHolder.
			 */
			@Override
			public void onClick(View view) {
				
				switch (view.getId()) {
				case R.id.local_map_download_list_update_hint_close: {
					closeUpdateHint();
					break;
				}
				case R.id.local_map_download_list_update_all: {
					updateAll();
					break;
				}
				case R.id.local_map_download_list_start_all:{
					// startAll only shows the confirmation dialog, so the statistics below are
					// recorded on the tap whatever the user then chooses. The ids of all
					// downloading resources are joined with commas; for example, ids 131 and 289
					// give "131,289". A null or empty list breaks out of the switch and logs
					// nothing. The JSON carries the network mode and, on WiFi only, is_hot_spot: 1
					// when NetworkTypeChecker reports type 1, otherwise 0.
					startAll();
					try {
					JSONObject args = new JSONObject();
			 
					List<LocalMapResource> childCityList = LocalMapManager.getInstance().getDownloadingResources();
					String cityidstr = "";
					if(childCityList==null || childCityList.isEmpty()){
						 break;
					}
					for (int i = 0; i < childCityList.size(); i++) {
						LocalMapResource city = childCityList.get(i);
						 
						if ( i != 0) {
							cityidstr = cityidstr + ",";
						}
						cityidstr = cityidstr + city.id;

					}
						args.put("city_id", cityidstr);
						args.put("network", NetworkUtil.getCurrentNetMode(PlatformContext.getContext()));
						if (NetworkUtil.isWifiConnected(PlatformContext.getContext())) {
							args.put("is_hot_spot", NetworkTypeChecker.getInstance().getNetworkType() == 1 ? 1 : 0);
						}
						ControlLogStatistics.getInstance().addLogWithArgs("local_map_download_user", args);
					} catch (JSONException e) {
					}
					break;
				}
				case R.id.local_map_download_list_pause_all: {
					pauseAll();
					break;
				}
				case R.id.local_map_download_list_city_info: {
					toggleCityInfo(view);
					break;
				}
				case R.id.local_map_download_list_city_view_map: {
					navigateToMap((LocalMapResource) view.getTag());
					break;
				}
				case R.id.local_map_download_list_city_download: {
					toggleDownload((LocalMapResource) view.getTag());
					break;
				}
				case R.id.local_map_download_list_city_delete: {
					confirmDelete((LocalMapResource) view.getTag());
					break;
				}
				case R.id.local_map_download_list_empty_pc_tip: {
					// Flips the auto-download flag and refreshes the footer icon with a toast; on
					// WiFi it also asks OfflineCityProvider to re-query and refresh. The image
					// looked up here is the same footer view that the constructor wired.
					ImageView footerText = (ImageView)footerView.findViewById(R.id.local_map_download_list_empty_pc_tip);
					if (GlobalConfig.getInstance().isAutoDownload()) {
						GlobalConfig.getInstance().setIsAutoDownload(false);						
					} else {
						GlobalConfig.getInstance().setIsAutoDownload(true);
					}
					updateAutoDownloadState(footerText,true);
					
					if (NetworkUtil.isWifiConnected(getActivity())) {// Wi-Fi状态
						OfflineCityProvider.getInstance().queryHotSpotAndRefresh(null);
					}
					break;
				}
				default: {
					break;
				}
				}
			}

			private void openMapWebsite() {
				try {
					Intent intent = new Intent();        
					intent.setAction("android.intent.action.VIEW");   
					Uri content_url = Uri.parse("http://app-download.example/map/");   
					intent.setData(content_url);  
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getActivity(), "请检查是否安装浏览器", Toast.LENGTH_SHORT).show();
				}
			}

			/** 更新列表 */
			private void reloadData() {
				// The counters are reset first because the loops below only add to them. One
				// downloading resource can add to several counters: updateCount through
				// needsUpdate, startableCount through isReadyToDownload, and pauseableCount when
				// it is waiting or downloading.
				updateCount = 0;
				startableCount = 0;
				pauseableCount = 0;
				List<LocalMapResource> downloadResources = LocalMapManager.getInstance().getDownloadingResources();
				List<LocalMapResource> finishedResources = LocalMapManager.getInstance().getFinishedResources();

				for (LocalMapResource resource: downloadResources) {
					if (LocalMapStatusUtils.needsUpdate(resource)) {
						updateCount += 1;
					}
					if (LocalMapStatusUtils.isReadyToDownload(resource)) {
						startableCount += 1;
					}
					if (LocalMapStatusUtils.isWaiting(resource) || LocalMapStatusUtils.isDownloading(resource)) {
						pauseableCount += 1;
					}
				}
				// Finished resources add only to updateCount: once when needsUpdate holds and once
				// more when downloadStatus is 9, because the two checks are independent.
				for (LocalMapResource resource: finishedResources) {
					if (LocalMapStatusUtils.needsUpdate(resource)) {
						updateCount += 1;
					}
					//下载完成包过期
					if (resource.downloadStatus == 9) 
					{
						updateCount += 1;
					}
				}
				// Builds a flat list with a String header before each non-empty group. For
				// example, two downloading resources and one finished resource give [header, d1,
				// d2, header, f1], five items in all. With neither, the list is empty and isEmpty
				// hides the bottom bar.
				List data = new ArrayList();
				if (downloadResources.size() > 0) {
					data.add("正在下载");
					data.addAll(downloadResources);
				}
				if (finishedResources.size() > 0) {
					data.add("下载完成");
					data.addAll(finishedResources);
				}
				items = data;
			}

			/** 创建组标题视图 */
			private View createGroupTitleView(View convertView, ViewGroup parent, String title) {
				// A recycled view is reused only if it is a TextView; the inflated title layout is
				// cast to TextView, so its root must be one.
				TextView groupTitleView = (convertView != null && TextView.class.isInstance(convertView)) ? (TextView) convertView :
					(TextView) inflater.inflate(R.layout.local_map_download_list_group_title, parent, false);
				groupTitleView.setText(title);
				return groupTitleView;
			}

			/** 创建城市视图 */
			private View createCityView(View convertView, ViewGroup parent, int position, LocalMapResource city) {
				// 重用视图
				if (convertView == null || !DownloadViewHolder.class.isInstance(convertView.getTag())) {
					// A recycled row is reused only when its tag is a DownloadViewHolder.
					// Otherwise the city layout is inflated and every click target is bound to
					// this adapter once, so later binding only updates content and tags.
					convertView = inflater.inflate(R.layout.local_map_download_list_city, parent, false);
					DownloadViewHolder holder = new DownloadViewHolder();
					holder.infoView = convertView.findViewById(R.id.local_map_download_list_city_info);
					holder.infoView.setOnClickListener(this);
					holder.nameView = (TextView) convertView.findViewById(R.id.local_map_download_list_city_name);
					holder.sizeView = (TextView) convertView.findViewById(R.id.local_map_download_list_city_size);
					holder.statusView = (TextView) convertView.findViewById(R.id.local_map_download_list_city_status);
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.local_map_download_list_city_progress);
					holder.expandIcon = (ImageView) convertView.findViewById(R.id.local_map_download_list_city_expand);
					holder.actionBarView = convertView.findViewById(R.id.local_map_download_list_city_action_bar);
					holder.viewMapButton = convertView.findViewById(R.id.local_map_download_list_city_view_map);
					holder.viewMapButton.setOnClickListener(this);
					holder.downloadButton = (TextView) convertView.findViewById(R.id.local_map_download_list_city_download);
					holder.downloadButton.setOnClickListener(this);
					holder.deleteButton = convertView.findViewById(R.id.local_map_download_list_city_delete);
					holder.deleteButton.setOnClickListener(this);
					holder.sendToCarButton = (TextView) convertView.findViewById(R.id.local_map_send_to_car_btn);
					holder.sendToCarButton.setOnClickListener(this);
					holder.baseWarningView = (TextView) convertView.findViewById(R.id.local_map_download_list_base_warning_msg);
					convertView.setTag(holder);
				}
				
				// 初始化视图
				DownloadViewHolder holder = (DownloadViewHolder) convertView.getTag();
				// position and cityId are stored so that toggleCityInfo can scroll to the row and
				// compare it against expandedCityId; the holder is also the tag that
				// toggleCityInfo reads from the info view.
				holder.position = position;
				holder.cityId = city.id;
				holder.infoView.setTag(holder);
				holder.nameView.setText(city.name);

				// The base warning appears only for the resource with id 1 when it counts as
				// downloaded and is not waiting; every other row hides it, so a recycled row
				// cannot keep it.
				if (holder.cityId == 1 && (LocalMapStatusUtils.isDownloaded(city) && !LocalMapStatusUtils.isWaiting(city))) {
					holder.baseWarningView.setVisibility(View.VISIBLE);
				} else {
					holder.baseWarningView.setVisibility(View.GONE);
				}

				
				// A downloaded resource flagged needUpdate pairs its old size (map plus search)
				// with its patch size; any other resource shows the full map plus search size in
				// gray.
				if (city.needUpdate && LocalMapStatusUtils.isDownloaded(city)) {
					String oldsize = LocalMapStatusUtils.formatDataSize(city.mapoldsize + city.searcholdsize);
					String patchsize = LocalMapStatusUtils.formatDataSize(city.mappatchsize+ city.searchpatchsize);					
					// 不支持差分包更新
					if (!LocalMapStatusUtils.hasSizeMismatch(city)) {
						// With a split position of 4, buildColoredText colors the first four
						// characters, "已过期，", gray and the rest, including the patch size, blue.
						if ((city.downloadStatus == 9 || city.updateStatus == 4)) {
							String str = "已过期， (有更新包" + patchsize + ")";
							holder.sizeView.setText(buildColoredText(str, 4, COLOR_STATUS_GRAY, COLOR_STATUS_BLUE));
						} else {
							String str = oldsize + " (有更新包" + patchsize + ")";
							// The gray/blue split falls at the first space, which comes right
							// after the formatted old size as long as formatDataSize puts no space
							// in its own output.
							holder.sizeView.setText(buildColoredText(str, str.indexOf(" "), COLOR_STATUS_GRAY, COLOR_STATUS_BLUE));
						}
					} else {
						// With a size mismatch, updateStatus 4 shows only the full size in gray;
						// any other update status shows the old size with the patch as a smaller
						// update.
						if (city.updateStatus == 4) {
							// 需要更新 则显示最大尺寸
							holder.sizeView.setText(LocalMapStatusUtils.formatDataSize(city.mapsize + city.searchsize));
							holder.sizeView.setTextColor(COLOR_STATUS_GRAY);						
						} else {
							String str = oldsize + " (有更新，只需" +patchsize+ ")";
							holder.sizeView.setText(buildColoredText(str, str.indexOf(" "), COLOR_STATUS_GRAY, COLOR_STATUS_BLUE));						
						}
					}
				} else {
					holder.sizeView.setText(LocalMapStatusUtils.formatDataSize(city.mapsize + city.searchsize));
					holder.sizeView.setTextColor(COLOR_STATUS_GRAY);
				}
				
				// 状态文本
				if (LocalMapStatusUtils.isWaiting(city)) {
					// The state branches are tested in a fixed order (waiting, downloading,
					// stalled, downloaded), so a resource that matches several predicates takes
					// the first. Waiting and downloading rows both offer an enabled pause button.
					holder.statusView.setText("等待下载");
					holder.statusView.setTextColor(COLOR_STATUS_BLUE);
					updateProgress(holder.progressBar, city);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.downloadButton.setText("暂停下载");
					holder.downloadButton.setEnabled(true);
				} else if (LocalMapStatusUtils.isDownloading(city)) {
					// 非省级时重新获取对应城市信息
					if (city.type != 1) {						
						// For a non-type-1 resource, the version is copied from the manager's
						// record looked up by id before the text is chosen; a nonzero version
						// selects the updating text over the downloading text.
						LocalMapResource cityRes = LocalMapManager.getInstance().getCityById(city.id);
						if (cityRes != null) {
							city.version = cityRes.version;
						}						
					}
					if (city.version != 0) {
						holder.statusView.setText("正在更新" + city.downloadProgress + "%");	
					} else {
						holder.statusView.setText("正在下载" + city.downloadProgress + "%");					
					}
					holder.statusView.setTextColor(COLOR_STATUS_BLUE);
					updateProgress(holder.progressBar, city);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.downloadButton.setText("暂停下载");
					holder.downloadButton.setEnabled(true);

					// downloadStatus 10 overrides what was set just above: the status shows the
					// decompressing text, both progress values go to 100, and the pause button is
					// disabled.
					if (city.downloadStatus == 10) {
						holder.statusView.setText("正在解压缩...");
						holder.downloadButton.setEnabled(false);
						holder.progressBar.setProgress(100);
						holder.progressBar.setSecondaryProgress(100);
					}
				} else if (LocalMapStatusUtils.isDownloadStalled(city)) {
					// For downloadStatus 8 the paused text depends on the network: WiFi with
					// network type 1, any other nonzero type, or type 0. Status 6 shows a
					// network-error text, and other stalled states show plain paused. Each text
					// includes the percentage; for example, 42 gives "已暂停42%".
					if(city.downloadStatus == 8){
						boolean wifiConnected = NetworkUtil.isWifiConnected(getActivity());
						if(wifiConnected && NetworkTypeChecker.getInstance().getNetworkType()==1){
							holder.statusView.setText("可能连接热点，已暂停"+city.downloadProgress+"%");
						}else if(NetworkTypeChecker.getInstance().getNetworkType()!=0){
							holder.statusView.setText("非WiFi，已暂停"+city.downloadProgress+"%");
						}else{
							holder.statusView.setText("已暂停" + city.downloadProgress + "%");
						}
					}else if(city.downloadStatus == 6){
						holder.statusView.setText("网络异常"+city.downloadProgress+"%");
					}else{
						holder.statusView.setText("已暂停" + city.downloadProgress + "%");
					}

					
					holder.statusView.setTextColor(COLOR_STATUS_RED);
					updateProgress(holder.progressBar, city);
					holder.progressBar.setVisibility(View.VISIBLE);
					// A failed update offers a fresh download, and any other stalled state offers
					// to resume; the button stays enabled either way.
					if (LocalMapStatusUtils.isUpdateFailed(city)) {
						// 重新下载
						holder.downloadButton.setText("重新下载");
						holder.downloadButton.setEnabled(true);
					} else {
						holder.downloadButton.setText("开始下载");
						holder.downloadButton.setEnabled(true);
					}
				} else if (LocalMapStatusUtils.isDownloaded(city)) {
					// downloadStatus 9 or updateStatus 4 mark the row with the expired text in
					// light gray, hide the progress bar and disable the map button. When both
					// hold, updateStatus 4 decides the button text.
					if(city.downloadStatus == 9 || city.updateStatus == 4){
						holder.statusView.setText("已过期");
						holder.statusView.setTextColor(Color.rgb(171, 174, 178));
						updateProgress(holder.progressBar, city);
						holder.progressBar.setVisibility(View.GONE);
						holder.viewMapButton.setEnabled(false);
						if (city.updateStatus == 4) {
							holder.downloadButton.setText("重新下载");
						}else{
							holder.downloadButton.setText("下载更新");
						}
						holder.downloadButton.setEnabled(true);
					}else{
						// A normal downloaded row keeps the map button enabled and enables the
						// update button only when needsUpdate holds.
						holder.statusView.setText("已下载");
						holder.statusView.setTextColor(COLOR_STATUS_GRAY);
						updateProgress(holder.progressBar, city);
						holder.progressBar.setVisibility(View.GONE);
						holder.viewMapButton.setEnabled(true);
						holder.downloadButton.setText("下载更新");
						holder.downloadButton.setEnabled(LocalMapStatusUtils.needsUpdate(city));
					}
				} else {
					// A resource in none of the states gets a blank status and a blank, disabled
					// download button, and its progress bar is hidden.
					holder.statusView.setText("");
					holder.progressBar.setVisibility(View.GONE);
					holder.downloadButton.setText("");
					holder.downloadButton.setEnabled(false);
				}
				
				// Only the row whose id equals expandedCityId shows its action bar and the up
				// arrow; an expandedCityId of 0 collapses every row whose id is nonzero.
				if (city.id == expandedCityId) {
					holder.expandIcon.setImageResource(R.drawable.icon_arrow_up);
					holder.actionBarView.setVisibility(View.VISIBLE);
				} else {
					holder.expandIcon.setImageResource(R.drawable.sort_arrow_down_normal);
					holder.actionBarView.setVisibility(View.GONE);
				}
				
				// Tags are set again on every bind; a recycled row would otherwise carry the
				// previous city into onClick.
				holder.viewMapButton.setTag(city);
				holder.downloadButton.setTag(city);
				holder.deleteButton.setTag(city);
				holder.sendToCarButton.setVisibility(View.GONE);
				holder.statusView.setVisibility(View.VISIBLE);
				holder.expandIcon.setVisibility(View.VISIBLE);
				return convertView;
			}
			
			/**
			 * Colors the range [0, pos) with colorLeft and [pos, length) with colorRight; pos must
			 * lie between 0 and s.length().
			 */
			private SpannableString buildColoredText (String s, int pos, int colorLeft, int colorRight) {
				SpannableString spannableString = new SpannableString(s);
				ForegroundColorSpan span1 = new ForegroundColorSpan(colorLeft);
				ForegroundColorSpan span2 = new ForegroundColorSpan(colorRight);
				spannableString.setSpan(span1, 0, pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(span2, pos, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				return spannableString;
			}
			
			/** 更新进度条 */
			private void updateProgress(ProgressBar progressBar, LocalMapResource city) {
				// Example: patch sizes summing to 20 over full sizes summing to 100 give a
				// needDownProcess of 0.2 and a notNeedDownProcess of 80. With a size mismatch the
				// secondary bar shows that 80; otherwise both bars show downloadProgress.
				double needDownProcess = (double)(city.mappatchsize+city.searchpatchsize) / (city.mapsize+city.searchsize);
				int notNeedDownProcess = (int) ((1-needDownProcess) * 100);
				if(LocalMapStatusUtils.hasSizeMismatch(city)) {
					progressBar.setProgress(city.downloadProgress);
					progressBar.setSecondaryProgress(notNeedDownProcess);
				} else {
					progressBar.setProgress(city.downloadProgress);
					progressBar.setSecondaryProgress(city.downloadProgress);
				}
			}
			
			/** 关闭更新提示 */
			private void closeUpdateHint() {
				// Clears the static flag on LocalMapManager, so isEmpty keeps the hint hidden from
				// then on, and then redraws.
				LocalMapManager.showUpdateHint = false;
				notifyChanged();
			}

			/** 切换城市信息 */
			private void toggleCityInfo(View view) {
				// Tapping the expanded row collapses it by resetting expandedCityId to 0; tapping
				// another row moves the expansion there, so at most one row is open. If the row is
				// among the last two visible positions (for example, 9 or 10 when the last visible
				// is 10), the list scrolls to it. The log event depends on whether the row's city,
				// read from the map button's tag, is downloaded.
				DownloadViewHolder holder = (DownloadViewHolder) view.getTag();
				if (holder.cityId == expandedCityId) {
					expandedCityId = 0;
				} else {
					expandedCityId = holder.cityId;
				}
				notifyChanged();
				if (holder.position >= (listView.getLastVisiblePosition() - 1)) {
					scrollToPosition(holder.position);
				}
				if (!LocalMapStatusUtils.isDownloaded((LocalMapResource)holder.viewMapButton.getTag())) {
					ControlLogStatistics.getInstance().addLog("offlinemap_downloadingcell_click");
				} else {
					ControlLogStatistics.getInstance().addLog("offlinemap_downloadedcell_click");
				}
			}

			@TargetApi(Build.VERSION_CODES.FROYO)
			private void scrollToPosition(int position) {
				// smoothScrollToPosition needs FROYO or later; on older versions the row is not
				// scrolled.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					listView.smoothScrollToPosition(position);
				}
			}

			/** 查看离线地图 */
			private void navigateToMap(LocalMapResource city) {

				// Opens MapFramePage with the city's center point and stored level in the bundle
				// as ptx, pty and level, then logs according to the download state.
				Bundle bundle = new Bundle();
				bundle.putInt("ptx", city.center.getIntX());
				bundle.putInt("pty", city.center.getIntY());
				bundle.putInt("level", city.level);
				NavMapAdapter.getInstance().navigateTo(PlatformContext.getContext(), "MapFramePage", bundle);
				if (!LocalMapStatusUtils.isDownloaded(city)) {
					ControlLogStatistics.getInstance().addLog("offlinemap_downloadingcell_map_jump");
				} else {
					ControlLogStatistics.getInstance().addLog("offlinemap_downloadedcell_map_jump");
				}
			}

			/** 切换下载 */
			private void toggleDownload(final LocalMapResource city) {
				// A waiting or downloading city is paused at once, without a dialog. Otherwise the
				// action is decided in the confirm callback from the city's state at that moment.
				// An update need or a failed update uses updateDownload, a stalled download
				// resumes and logs statistics, and a retry need also uses updateDownload. The
				// callback's dialog parameter hides the panel's dialog field.
				if (LocalMapStatusUtils.isWaiting(city) || LocalMapStatusUtils.isDownloading(city)) {// 暂停下载
					LocalMapManager.getInstance().pause(city.id);
					ControlLogStatistics.getInstance().addLog("offlinemap_downloadingcell_suppend");
				} else {
					
					OfflineCityProvider.showDownloadConfirm(new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							int cityId = city.id;
							if (LocalMapStatusUtils.needsUpdate(city) || LocalMapStatusUtils.isUpdateFailed(city)) {
								LocalMapManager.getInstance().updateDownload(city.id);
								ControlLogStatistics.getInstance().addLog("offlinemap_downloadedcell_update");
							} else if (LocalMapStatusUtils.isDownloadStalled(city)) {// 继续下载
								LocalMapManager.getInstance().resume(city.id);
								try {
					  
									// Logs the single city id as a number, unlike the comma-joined
									// string that the "start all" button logs.
									JSONObject args = new JSONObject();
									args.put("city_id", cityId);
									args.put("network", NetworkUtil.getCurrentNetMode(PlatformContext.getContext()));
									if (NetworkUtil.isWifiConnected(PlatformContext.getContext())) {
										args.put("is_hot_spot", NetworkTypeChecker.getInstance().getNetworkType() == 1 ? 1 : 0);
									}
									ControlLogStatistics.getInstance().addLogWithArgs("local_map_download_user", args);
								} catch (JSONException e) {
								}
								
								ControlLogStatistics.getInstance().addLog("offlinemap_downloadingcell_continue_download");
							} else if (LocalMapStatusUtils.needsDownloadRetry(city)) {// 开始下载
								LocalMapManager.getInstance().updateDownload(city.id);
							}

							if (dialog != null) {
								ControlLogStatistics.getInstance().addLog("offlinemap_2gtip_ok");
							}
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ControlLogStatistics.getInstance().addLog("offlinemap_2gtip_cancel");
						}
					});
				}
			}

			/** 确认删除 */
			private void confirmDelete(final LocalMapResource city) {
				// Returns without a dialog when the fragment has no activity or its activity is
				// finishing, since the builder needs a live activity.
				Activity activity = getActivity();
				if (activity == null || activity.isFinishing()) {
					return;
				}
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						// After the delete, the expansion is cleared and the rows and counters are
						// rebuilt right away in this callback.
						LocalMapManager.getInstance().delete(city.id);
						expandedCityId = 0;
						reloadData();
						notifyChanged();
						if (!LocalMapStatusUtils.isDownloaded(city)) {
							ControlLogStatistics.getInstance().addLog("offlinemap_downloadingcell_delete");
						} else {
							ControlLogStatistics.getInstance().addLog("offlinemap_downloadedcell_delete");
						}
					}
				};
				BMAlertDialog.Builder builder = new BMAlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("离线地图能为你节省流量，删除之后将无法恢复，确定要删除？");
				builder.setPositiveButton("确定", listener);
				builder.setNegativeButton("取消", null);
				// Stored in the panel's field so that dismissDialog can close it later.
				dialog = builder.create();
				dialog.show();
			}

			/** 一键更新 */
			private void updateAll() {
				// LocalMapManager.updateAll runs only from the confirm callback; cancelling only
				// logs.
				OfflineCityProvider.showDownloadConfirm(new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						LocalMapManager.getInstance().updateAll();
						if (dialog != null) {
							ControlLogStatistics.getInstance().addLog("offlinemap_2gtip_ok");
						}
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ControlLogStatistics.getInstance().addLog("offlinemap_2gtip_cancel");
					}
				});
			}

			/** 一键开始 */
			private void startAll() {
				// resumeAll(0) runs only when the user confirms; the statistics for this button
				// are logged separately in onClick.
				OfflineCityProvider.showDownloadConfirm(new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						LocalMapManager.getInstance().resumeAll(0);
						if (dialog != null) {
							ControlLogStatistics.getInstance().addLog("offlinemap_2gtip_ok");
						}
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ControlLogStatistics.getInstance().addLog("offlinemap_2gtip_cancel");
					}
				});
			}

			/** 一键暂停 */
			private void pauseAll() {
				// Pauses without confirmation and redraws without calling reloadData, so
				// updateCount, startableCount and pauseableCount keep their last values until the
				// next reload.
				LocalMapManager.getInstance().pauseAll(0);
				notifyChanged();
			}

			/** 下载列表视图辅助器 */
			private class DownloadViewHolder {
				/** 位置 */
				private int position;
				/** 城市 */
				private int cityId;
				/** 城市信息 */
				private View infoView;
				/** 城市名 */
				private TextView nameView;
				/** 城市大小 */
				private TextView sizeView;
				/** 城市状态 */
				private TextView statusView;
				/** 进度条 */
				private ProgressBar progressBar;
				/** 展开图标 */
				private ImageView expandIcon;
				/** 操作栏 */
				private View actionBarView;
				/** 查看地图 */
				private View viewMapButton;
				/** 下载 */
				private TextView downloadButton;
				/** 删除 */
				private View deleteButton;
				/** 导航地图基础包提示*/
				private TextView baseWarningView;
				/** 发送到车机*/
				private TextView sendToCarButton;
			}
		}
		
	}

	/** 城市列表面板 */
	class CityListPanel implements Observer {
		/** 锁 */
		private Object lock = new Object();
		private EditText searchEdit;
		private ExpandableListView cityListView;
		private ImageView abroadIndicator;
		private ImageView inlandIndicator;
		private TextView abroadTab;
		private TextView inlandTab;
		private CityListAdapter adapter;
		private RelativeLayout tabContainer;
		private TextView emptyView;

		/**
		 * Starts on the inland tab (1). The adapter also watches the search field, so typing
		 * rebuilds the shown list. The two tab listeners set the adapter tab, rebuild, redraw and
		 * restyle the labels and indicators; they differ only in which side is active and in the
		 * cityType value logged.
		 */
		CityListPanel(View contentView) {
			adapter = new CityListAdapter(getActivity(), 1);
			
			emptyView = (TextView) contentView.findViewById(R.id.local_map_city_list_empty);
			
			searchEdit = (EditText) contentView.findViewById(R.id.local_map_search_text);
			searchEdit.addTextChangedListener(adapter);
			cityListView = (ExpandableListView) contentView.findViewById(R.id.local_map_city_list);
			cityListView.setEmptyView(emptyView);
			cityListView.setAdapter(adapter);
			abroadIndicator = (ImageView) contentView.findViewById(R.id.abroad_blue_imageview);
			inlandIndicator = (ImageView) contentView.findViewById(R.id.internal_blue_imageview);
			abroadTab = (TextView) contentView.findViewById(R.id.abroad_map_textview);
			inlandTab = (TextView) contentView.findViewById(R.id.local_map_textview);
			tabContainer = (RelativeLayout) contentView.findViewById(R.id.citymap_tab_relativelayout);
			
			inlandTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					abroadTab.setTextColor(COLOR_TAB_INACTIVE);
					inlandTab.setTextColor(COLOR_TAB_ACTIVE);
					inlandIndicator.setVisibility(View.VISIBLE);
					abroadIndicator.setVisibility(View.INVISIBLE);
					if (adapter != null) {
						adapter.setTab(1);
						adapter.refreshList(1);
						adapter.notifyDataSetChanged();
					}
					
					ControlLogStatistics.getInstance().addArg("cityType", "inland");
					ControlLogStatistics.getInstance().addLog("OffLMapPG.cityTabClick");
				}
			});
			abroadTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adapter != null) {
						adapter.setTab(2);
						adapter.refreshList(2);
						adapter.notifyDataSetChanged();
					}
					abroadTab.setTextColor(COLOR_TAB_ACTIVE);
					inlandTab.setTextColor(COLOR_TAB_INACTIVE);
					inlandIndicator.setVisibility(View.INVISIBLE);
					abroadIndicator.setVisibility(View.VISIBLE);
					
					ControlLogStatistics.getInstance().addArg("cityType", "internation");
					ControlLogStatistics.getInstance().addLog("OffLMapPG.cityTabClick");
				}
			});
		}
		
		private final static int TAB_INLAND = 1;
		private final static int TAB_ABROAD = 2;
		private final static int COLOR_TAB_INACTIVE = 0xff333333;
		private final static int COLOR_TAB_ACTIVE = 0xff3385ff;

		/**
		 * Rebuilds for whichever tab is current, inside a LooperManager task; because refreshList
		 * checks the search text first, an active search keeps showing its results.
		 */
		@Override
		public void update(Observable observable, Object data) {
			// 切换到UI线程刷新界面
			LooperManager.executeTask(Module.LOCAL_MAP_MODULE, new LooperTask() {
				@Override
				public void run() {
					if (adapter != null) {
						adapter.refreshList(adapter.getTab());
						adapter.notifyDataSetChanged();
					}
				}
			}, ScheduleConfig.forData());
		}

		/** 城市列表适配器 */
		private class CityListAdapter extends BaseExpandableListAdapter implements TextWatcher, View.OnClickListener {
			
			/**
			 * Built once by refreshList and reused for every later tab switch, search clear and
			 * observer update; each list mixes String headers with LocalMapResource groups.
			 */
			private List inlandCities;
			private List abroadCities;

			/** 标签 */
			private static final String TAG = "com.baidu.baidumaps.base.localmap.LocalMapCityListFragment";

			/** 列表项种类 */
			private static final int GROUP_TYPE_TITLE = 0;
			private static final int GROUP_TYPE_PROVINCE = 1;
			private static final int GROUP_TYPE_CITY = 2;
			private static final int CHILD_TYPE_NORMAL = 0;
			private static final int CHILD_TYPE_BASE = 1;
			

			private String searchText;
			/** 状态颜色 */
			private static final int COLOR_STATUS_RED = 0xfff10000;
			private static final int COLOR_STATUS_BLUE = 0xff0093ee;
			private static final int COLOR_STATUS_GRAY = 0xff3b3b3b;

			/** 列表数据 */
			private List displayedCities;
			/** 加载器 */
			private final LayoutInflater inflater;

			/**
			 * tab is set before refreshList, so getTab reports the tab the list was built for.
			 */
			private CityListAdapter(Activity activity, int whichtab) {
				inflater = activity.getLayoutInflater();
				tab = whichtab; 
				refreshList(whichtab);
			}
			
			/**
			 * refreshList treats 1 as the inland list and 2 as the abroad list; any other value
			 * leaves displayedCities as it was.
			 */
			public int tab;


			@Override
			public int getGroupTypeCount() {
				return 3;
			}

			@Override
			public int getGroupType(int groupPosition) {
				// Any non-LocalMapResource group is a header; resources split into provinces and
				// single cities by LocalMapStatusUtils.isProvince. The three types keep
				// createProvinceView and createCityView from receiving each other's recycled rows.
				if (!LocalMapResource.class.isInstance(getGroup(groupPosition))) {
					return GROUP_TYPE_TITLE;
				} else if (LocalMapStatusUtils.isProvince((LocalMapResource) getGroup(groupPosition))) {
					return GROUP_TYPE_PROVINCE;
				} else {
					return GROUP_TYPE_CITY;
				}
			}

			@Override
			public int getGroupCount() {
				// Returns 0 while displayedCities is still null, for example after a first
				// refreshList call with a tab other than 1 or 2 and no search text.
				return displayedCities != null ? displayedCities.size() : 0;
			}

			@Override
			public Object getGroup(int groupPosition) {
				return displayedCities.get(groupPosition);
			}

			@Override
			public long getGroupId(int groupPosition) {
				// Resources use their own id, and headers get -1 - position: position 0 gives -1
				// and position 3 gives -4. Each header id is therefore unique in the list and
				// negative, which hasStableIds relies on.
				Object group = getGroup(groupPosition);
				if (LocalMapResource.class.isInstance(group)) {
					return ((LocalMapResource) group).id;
				}
				return -1 - groupPosition;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
				switch (getGroupType(groupPosition)) {
				case GROUP_TYPE_TITLE: {
					return createGroupTitleView(convertView, parent, (String) getGroup(groupPosition));
				}
				case GROUP_TYPE_PROVINCE: {
					return createProvinceView(convertView, parent, (LocalMapResource) getGroup(groupPosition), isExpanded);
				}
				case GROUP_TYPE_CITY: {
					return createCityView(convertView, parent, (LocalMapResource) getGroup(groupPosition), false);
				}
				default: {
					throw new IllegalStateException();
				}
				}
			}

			@Override
			public int getChildTypeCount() {
				return 2;
			}

			@Override
			public int getChildType(int groupPosition, int childPostion) {
				// Every child of a province is CHILD_TYPE_BASE, which createCityView draws with
				// the gray background; other groups report no children, so CHILD_TYPE_NORMAL is
				// not reached for real rows.
				switch (getGroupType(groupPosition)) {
				case GROUP_TYPE_PROVINCE: {
					return CHILD_TYPE_BASE;
				}
				default: {
					return CHILD_TYPE_NORMAL;
				}
				}
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				// Only province groups expand, and their children list supplies the count.
				if (LocalMapResource.class.isInstance(getGroup(groupPosition)) && LocalMapStatusUtils.isProvince((LocalMapResource) getGroup(groupPosition))) {
					return ((LocalMapResource) getGroup(groupPosition)).children.size();
				}
				return 0;
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				// Called only for province groups, since only they report children; any other
				// group would fail the cast.
				LocalMapResource province = (LocalMapResource) getGroup(groupPosition);
				return province.children.get(childPosition);
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			@Override
			public View getChildView(int groupPostion, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
				switch (getChildType(groupPostion, childPosition)) {
				case CHILD_TYPE_NORMAL: {
					return createCityView(convertView, parent, (LocalMapResource) getChild(groupPostion, childPosition), false);
				}
				case CHILD_TYPE_BASE: {
					return createCityView(convertView, parent, (LocalMapResource) getChild(groupPostion, childPosition), true);
				}
				default: {
					throw new IllegalArgumentException();
				}
				}
			}

			@Override
			public boolean hasStableIds() {
				return true;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}

			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.local_map_city_list_city: {
					// The row carries its CityViewHolder as its tag. A row already showing a
					// status in either the normal or the base view posts LocalMapRefreshEvent, so
					// the page switches to the download tab. A row with no status asks for
					// confirmation and then starts the download.
					final CityViewHolder holder = (CityViewHolder) view.getTag();

					if (holder.statusView.getText() != null && holder.statusView.getText().length() != 0) {
						EventBus.getDefault().post(new LocalMapRefreshEvent());
					} else if (holder.baseStatusView != null && holder.baseStatusView.getText() != null && holder.baseStatusView.getText().length() != 0) {
						EventBus.getDefault().post(new LocalMapRefreshEvent());
					} else {
						OfflineCityProvider.showDownloadConfirm(new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
								// The toast and the download statistics are recorded only when
								// start returns true.
								if (LocalMapManager.getInstance().start(holder.city.id)) {
									// The toast is skipped when which equals 1010; any other value
									// shows it.
									if (1010 != which) {
										MToast.show("已添加到下载任务");
									}
									/** 统计日志 **/
									try {
										JSONObject args = new JSONObject();
										args.put("city_id", holder.city.id);
										args.put("network", NetworkUtil.getCurrentNetMode(PlatformContext.getContext()));
										if (NetworkUtil.isWifiConnected(PlatformContext.getContext())) {
											args.put("is_hot_spot", NetworkTypeChecker.getInstance().getNetworkType() == 1 ? 1 : 0);
										}
										ControlLogStatistics.getInstance().addLogWithArgs("local_map_download_user", args);
									} catch (JSONException e) {
									}
								}

								// 二级城市列表下载埋点
								if (dialog != null) {
									ControlLogStatistics.getInstance().addLog("offlinemap_2gtip_ok");									
								}
								// These logs run on every confirmation, whether or not start
								// succeeded; a type-1 row adds a province event, and otherwise the
								// current city adds its own event.
								ControlLogStatistics.getInstance().addLog("offlinemap_citylist_download_button");
								LocalMapResource currentCity = LocalMapManager.getInstance().getCurrentCity();
								if (holder.city.type == 1) {
									ControlLogStatistics.getInstance().addLog("offlinemap_province_download");
								} else if (currentCity != null && currentCity.id == holder.city.id) {
									ControlLogStatistics.getInstance().addLog("offlinemap_curcity_download");
								}
							}
						}, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								ControlLogStatistics.getInstance().addLog("offlinemap_2gtip_cancel");
							}
						});
					}
					break;
				}
				default: {
					break;
				}
				}
			}

			/**
			 * Only records the tab; callers run refreshList and notifyDataSetChanged themselves.
			 */
			public void setTab(int whichtab) {
				tab = whichtab;
			}
			
			public int getTab() {
				return tab;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Input that is only whitespace trims to empty, so the tabs stay visible and the
				// tab list is shown; any other text hides the tabs and shows search results.
				searchText = s.toString().trim();
				if (!TextUtils.isEmpty(searchText)) {
					tabContainer.setVisibility(View.GONE);
				} else {
					tabContainer.setVisibility(View.VISIBLE);
				}
				refreshList(getTab());
				notifyDataSetChanged();
			}

			/**
			 * The inland and abroad lists are built only when either is null, which in practice
			 * means the first call; later calls only choose a list. Search text takes priority
			 * over the tab.
			 */
			private void refreshList(int whichtab) {
				if (inlandCities == null || abroadCities == null) {
					inlandCities = new ArrayList();
					abroadCities = new ArrayList();
					List baseCities = new ArrayList();

					LocalMapResource currentyCity = LocalMapManager.getInstance().getCurrentCity();
					// The current-city section appears only when LocalMapManager has a current
					// city. After that city it lists region entries that have both id 1 and frc 1.
					if (currentyCity != null) {
						baseCities.add(currentyCity);

						List<LocalMapResource> newCities = LocalMapManager.getInstance().getRegionCities();

						for (LocalMapResource localMapResource : newCities) {
							if (localMapResource.id == 1) {
								if (localMapResource.frc == 1) {
									baseCities.add(localMapResource);
								}
							}

						}
						if (baseCities != null && baseCities.size() > 0) {
							inlandCities.add("当前城市");
							inlandCities.addAll(baseCities);
						}

					}
					
					// 分国内和国外热门城市
					List<LocalMapResource> cities = LocalMapManager.getInstance().getHotCities();
					// Hot cities are split by frc: 1 goes inland, 2 goes abroad, and any other
					// value is dropped. Both lists get the header whenever the hot list is
					// non-null, even if their share is empty.
					List hotinternal = new ArrayList();
					List hotabroad = new ArrayList();
					if (cities != null) {
						for (int i = 0; i < cities.size(); i++) {
							if (cities.get(i).frc == 1) {
								hotinternal.add(cities.get(i));
							} else if (cities.get(i).frc == 2) {
								hotabroad.add(cities.get(i));
							}
						}
						inlandCities.add("热门城市");
						inlandCities.addAll(hotinternal);
						abroadCities.add("热门城市");
						abroadCities.addAll(hotabroad);
					}

					// 分国内和国外地区列表
					List tempinternal = new ArrayList();
					List tempabroad = new ArrayList();
					cities = LocalMapManager.getInstance().getRegionCities();
					if (cities != null && cities.size() > 0) {
						for (int i = 0; i < cities.size(); i++) {
							if (cities.get(i).frc == 1) {
								tempinternal.add(cities.get(i));
							} else if (cities.get(i).frc == 2) {
								tempabroad.add(cities.get(i));
							}
						}
						inlandCities.add("按地区查找");
						inlandCities.addAll(tempinternal);
						abroadCities.add("按地区查找");
						abroadCities.addAll(tempabroad);
						
					}
				}

				// A non-empty search replaces the tab lists with LocalMapManager.searchCities,
				// which is called afresh on every refresh.
				if (searchText != null && searchText.length() != 0) {
					displayedCities = LocalMapManager.getInstance().searchCities(searchText);
				} else {
					if (whichtab == 1) {
						displayedCities = inlandCities;
					} else if (whichtab == 2) {
						displayedCities = abroadCities;
					}
				}
			}

			/** 创建组标题视图 */
			private View createGroupTitleView(View convertView, ViewGroup parent, String title) {
				TextView groupTitleView = (convertView != null && TextView.class.isInstance(convertView)) ? (TextView) convertView
						: (TextView) inflater.inflate(R.layout.local_map_city_list_group_title, parent, false);
				groupTitleView.setText(title);
				return groupTitleView;
			}

			/** 创建省份视图 */
			private View createProvinceView(View convertView, ViewGroup parent, LocalMapResource city, boolean isExpanded) {
				// Reuses convertView without checking its tag, relying on getGroupType to send
				// only province rows here.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.local_map_city_list_province, parent, false);
					CityViewHolder holder = new CityViewHolder();
					holder.nameView = (TextView) convertView.findViewById(R.id.local_map_city_list_city_name);
					holder.statusView = (TextView) convertView.findViewById(R.id.local_map_city_list_city_status);
					holder.expandIcon = (ImageView) convertView.findViewById(R.id.local_map_city_list_province_expand);
					convertView.setTag(holder);
				}
				CityViewHolder holder = (CityViewHolder) convertView.getTag();
				holder.city = city;
				holder.nameView.setText(city.name);
				holder.expandIcon.setImageResource(isExpanded ? R.drawable.icon_arrow_up : R.drawable.sort_arrow_down_normal);
				// refreshStatusFromChildren runs before the checks below, so they see whatever it
				// sets on the province from its children. The checks follow the same order as the
				// download list.
				LocalMapStatusUtils.refreshStatusFromChildren(city);
				if (LocalMapStatusUtils.isWaiting(city)) {
					holder.statusView.setText("(等待下载)");
					holder.statusView.setTextColor(COLOR_STATUS_BLUE);
				} else if (LocalMapStatusUtils.isDownloading(city)) {
					if (city.version != 0) {
						holder.statusView.setText("(正在更新)");
					} else {
						holder.statusView.setText("(正在下载)");
					}
					holder.statusView.setTextColor(COLOR_STATUS_BLUE);
				} else if (LocalMapStatusUtils.isDownloadStalled(city)) {
					holder.statusView.setText("(已暂停)");
					holder.statusView.setTextColor(COLOR_STATUS_RED);
				} else if (LocalMapStatusUtils.isDownloaded(city)) {
					holder.statusView.setText("(已下载)");
					holder.statusView.setTextColor(COLOR_STATUS_GRAY);
				} else {
					holder.statusView.setText("");
				}
				return convertView;
			}

			/** 创建城市视图 */
			private View createCityView(View convertView, ViewGroup parent, LocalMapResource city, boolean isSetBackgroundColor) {
				// The whole bind runs while holding the panel's lock object.
				synchronized (lock) {
					if (convertView == null) {
						convertView = inflater.inflate(R.layout.local_map_city_list_city, parent, false);
						CityViewHolder holder = createCityHolder(convertView);
						convertView.setTag(holder);
						convertView.setOnClickListener(this);
					}

					// A recycled row can arrive without a holder tag; a holder is then built and
					// the click listener attached, just as for a new row.
					CityViewHolder holder = (CityViewHolder) convertView.getTag();
					if (holder == null) {
						// 复用的视图没有辅助器时重新创建
						holder = createCityHolder(convertView);
						convertView.setTag(holder);
						convertView.setOnClickListener(this);
					}

					// Province children get the gray background and other rows get white; the
					// background is set on every bind because a row can be recycled between the
					// two uses.
					if (isSetBackgroundColor) {
						convertView.setBackgroundResource(R.color.local_map_gray_normal);
					} else {
						convertView.setBackgroundResource(R.color.local_map_white_normal);
					}
					// 显示基础包对应的布局
					if (city != null && holder != null) {
						// The resource with id 1 appears in the base layout with its own name and
						// status views, and all others use the normal layout; onClick checks both
						// status views.
						if (city.id == 1) {
							holder.baseLayout.setVisibility(View.VISIBLE);
							holder.baseNameView.setText(city.name);
							holder.normalLayout.setVisibility(View.GONE);
						} else {
							holder.baseLayout.setVisibility(View.GONE);
							holder.normalLayout.setVisibility(View.VISIBLE);
							holder.nameView.setText(city.name);
						}
					}

					if (city != null && holder != null && holder.nameView != null && holder.sizeView != null) {

						holder.city = city;
						holder.sizeView.setText(LocalMapStatusUtils.formatDataSize(city.mapsize + city.searchsize));
						// Non-type-1 resources are swapped for the manager's record by id before
						// the status is read, while holder.city and the size keep the list's
						// object. If the lookup returns null, the row's status is cleared and its
						// download button enabled.
						if (city.type != 1) {
							city = LocalMapManager.getInstance().getCityById(city.id);
						}
					}

					if (holder != null) {
						if (city != null) {
							// Each known state writes to baseStatusView for id 1 and to statusView
							// otherwise, and disables the download button. Only a resource in none
							// of these states has its status cleared and the button enabled, and
							// that empty status is what makes onClick offer a download.
							if (LocalMapStatusUtils.isWaiting(city)) {
								if (city.id == 1) {
									holder.baseStatusView.setText("(等待下载)");
									holder.baseStatusView.setTextColor(COLOR_STATUS_BLUE);
								} else {
									holder.statusView.setText("(等待下载)");
									holder.statusView.setTextColor(COLOR_STATUS_BLUE);
								}
								holder.downloadButton.setEnabled(false);
							} else if (LocalMapStatusUtils.isDownloading(city)) {
								if (city.id == 1) {
									if (city.version != 0) {
										holder.baseStatusView.setText("(正在更新)");
									} else {
										holder.baseStatusView.setText("(正在下载)");
									}
									holder.baseStatusView.setTextColor(COLOR_STATUS_BLUE);
								} else {
									if (city.version != 0) {
										holder.statusView.setText("(正在更新)");
									} else {
										holder.statusView.setText("(正在下载)");
									}

									holder.statusView.setTextColor(COLOR_STATUS_BLUE);
								}
								holder.downloadButton.setEnabled(false);
							} else if (LocalMapStatusUtils.isDownloadStalled(city)) {
								if (city.id == 1) {
									holder.baseStatusView.setText("(已暂停)");
									holder.baseStatusView.setTextColor(COLOR_STATUS_RED);
								} else {
									holder.statusView.setText("(已暂停)");
									holder.statusView.setTextColor(COLOR_STATUS_RED);
								}
								holder.downloadButton.setEnabled(false);
							} else if (LocalMapStatusUtils.isDownloaded(city)) {
								if (city.id == 1) {
									holder.baseStatusView.setText("(已下载)");
									holder.baseStatusView.setTextColor(COLOR_STATUS_GRAY);
								} else {
									holder.statusView.setText("(已下载)");
									holder.statusView.setTextColor(COLOR_STATUS_GRAY);
								}
								holder.downloadButton.setEnabled(false);
							} else {

								if (holder != null) {
									holder.clearStatus();
									if (holder.downloadButton != null) {
										holder.downloadButton.setEnabled(true);
									}
								}
							}
						} else {
							holder.clearStatus();
							holder.downloadButton.setEnabled(true);
						}
					}
					return convertView;
				}
			}

			/** 创建城市视图辅助器 */
			private CityViewHolder createCityHolder(View convertView) {
				// Both the base and the normal layout views are looked up, so one holder serves
				// whichever display createCityView picks.
				CityViewHolder holder = new CityViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.local_map_city_list_city_name);
				holder.sizeView = (TextView) convertView.findViewById(R.id.local_map_city_list_city_size);
				holder.statusView = (TextView) convertView.findViewById(R.id.local_map_city_list_city_status);
				holder.downloadButton = convertView.findViewById(R.id.local_map_city_list_city_download);

				holder.baseLayout = (RelativeLayout) convertView.findViewById(R.id.local_map_city_base_relativeLayout);
				holder.baseNameView = (TextView) convertView.findViewById(R.id.local_map_city_base_city_name);
				holder.baseStatusView = (TextView) convertView.findViewById(R.id.local_map_city_base_city_status);
				holder.normalLayout = (RelativeLayout) convertView.findViewById(R.id.local_map_city_normal_relativeLayout);

				return holder;
			}

			/** 城市视图辅助器 */
			private class CityViewHolder {
				/** 城市 */
				private LocalMapResource city;
				/** 名称 */
				private TextView nameView;
				/** 大小 */
				private TextView sizeView;
				/** 状态 */
				private TextView statusView;
				/** 下载 */
				private View downloadButton;
				/** 展开图标 */
				private ImageView expandIcon;

				private RelativeLayout baseLayout;
				private TextView baseNameView;
				private TextView baseStatusView;
				private RelativeLayout normalLayout;

				/** 清空状态 */
				public void clearStatus() {
					// Clears both status views, skipping any that is null, so onClick finds no
					// status in either and offers a download.
					if (statusView != null) {
						statusView.setText("");
					}
					if (baseStatusView != null) {
						baseStatusView.setText("");
					}
				}

			}

		}

	}

}
