/*
 * Draws a team trip on the shared map: one marker per team member, a destination marker and up to
 * three via-point markers, all kept as items in the TTItemizedOverlay singleton and found again by
 * a fixed id string or the member's user id. Member markers are built by inflating an avatar
 * layout and snapshotting it to a bitmap; avatars load on a background worker, which caches them
 * and then redraws the affected marker through updateMemberOverlays. Methods that change overlay
 * items are synchronized on this controller, so the worker's redraw cannot interleave with the
 * UI-side updates. A MapRect bounding box of member and destination positions is kept across calls
 * and drives camera moves through animateToPoint and scaleMap.
 */
package com.baidu.navi.teamtrip.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.R;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navi.teamtrip.TTStateHelper;
import com.baidu.navi.teamtrip.cache.BitmapImageCache;
import com.baidu.navi.teamtrip.module.TTDestinationModel;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.module.TTPassPointModel;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.utils.Utils;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.CircleImageView;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.map.LocationOverlay;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.OverlayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

/**
 * 组队出行地图控制类
 */
class TTMapController {
	/**
	 * Number of via slots; the loop in updateWayPointOverlay indexes mWayPointTitles up to this
	 * count, so the two must stay the same size.
	 */
	private static final int VIA_COUNT = 3;

	private Context mContext;
	private MapRect mMapRect;
	/**
	 * When false, the signed-in user's own marker is skipped by addMemberOverlays and left
	 * untouched by updateMembersForTeamUpdate.
	 */
	private boolean showMe = true;
	/**
	 * When false, updateDestinationOverlay returns at once, so neither destination nor via markers
	 * are placed.
	 */
	private boolean showDestination = true;
	/**
	 * Horizontal camera offset in dp, applied only while in a team; it is passed through dip2px
	 * and then halved before use.
	 */
	public int xOffset =  - 250;

	/**
	 * Fixed overlay ids of the three via slots; updateMembersForTeamUpdate also checks them so via
	 * markers survive member cleanup.
	 */
	private String[] mWayPointTitles = new String[] { "via one overlay id",
			"via two overlay id", "via three overlay id" };

	TTMapController(Context context) {
		this.mContext = context;
		// Starts with an empty bounding box so the first Math.min/Math.max in the bound updates
		// takes the first point as is.
		this.resetMapRect();
	}

	/**
	 * 添加成员图层
	 */
	synchronized void addMemberOverlays(ArrayList<TTMemberModel> members) {
		// Null or empty input leaves the map as it is, with no redraw.
		if (members == null || members.size() == 0) {
			return;
		}

		for (TTMemberModel member : members) {
			// A member who already has an item is not rebuilt here; changes to existing members go
			// through updateMemberOverlays.
			if (TTItemizedOverlay.getInstance().getOverlayItemByUid(
					member.userId) != null) {
				continue;
			}

			if (AccountUtils.mySignUid().equals(member.userId) && !showMe) {
				continue;
			}

			// The first marker is always drawn as if no avatar were loaded; tryUpdateAvatar flips
			// the flag and redraws once the image arrives.
			member.hasAvatar = false;
			TTOverlayItem item = new TTOverlayItem(member.location,
					member.userId, "");
			item.setParam(member.isOffline, member.isSelected,
					member.hasAvatar, member.nickname);
			item.setMarker(getOverlayMarker(member));
			item.setGeoPoint(member.location);
			TTItemizedOverlay.getInstance().addItem(item);
			// On a cache miss, getAvatar inside getOverlayMarker also submits a load, so a member
			// may have more than one load queued.
			tryUpdateAvatar(member);
		}
		// One redraw after the whole batch, not one per item.
		TTItemizedOverlay.getInstance().showOverlay();
	}

	// 更新当前成员的头像
	private void tryUpdateAvatar(final TTMemberModel member) {
		// Runs off the calling thread so the synchronous image load does not block it; the result
		// is returned only through the cache and the redraw.
		BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<String, String>("tryUpdateAvatar", "") {
			@Override
			protected String execute() {
				try {
					Bitmap bitmap = GlideImgManager.loadBitmapSyncUrlFull(mContext,
							member.avatar,
							mContext.getResources().getDimensionPixelSize(R.dimen.lion_team_avatar_bg_size),
							mContext.getResources().getDimensionPixelSize(R.dimen.lion_team_avatar_bg_size),
							R.drawable.lion_team_default_avatar,
							R.drawable.lion_team_default_avatar, true);
					// Set before caching so the redraw below builds the marker in its with-avatar
					// state and with a new marker key.
					member.hasAvatar = true;
					BitmapImageCache.getInstance().putBitmap(member.userId, toDrawable(bitmap));
					// Goes back through the synchronized update path, so this redraw waits for any
					// overlay change in progress on another thread.
					updateMemberOverlays(new ArrayList<TTMemberModel>(Collections.singletonList(member)));
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				return null;
			}
		}, new BNWorkerConfig(100, 0));
	}

	private BitmapDrawable toDrawable(Bitmap source) {
		return new BitmapDrawable(mContext.getResources(), source);
	}

	/**
	 * 显示自己
	 */
	void showMe() {
		this.showMe = true;
		// The flag is set first so the own-user check in addMemberOverlays lets the item through.
		addMemberOverlays(new ArrayList<TTMemberModel>(Collections
				.singletonList(TTModelManager.instance().myself())));
	}

	/**
	 * 隐藏自己
	 */
	void hideMe() {
		this.showMe = false;
		// Only the own marker is removed; the flag keeps later batch adds from putting it back.
		removeMemberOverlay(TTModelManager.instance().myself());
	}

	/**
	 * 显示目的地
	 */
	void showDestination() {
		this.showDestination = true;
		// Shows the destination and its via points from the model's current destination.
		updateDestinationOverlay(TTModelManager.instance().getTeamDestination());
	}

	/**
	 * 隐藏目的地
	 */
	void hideDestination() {
		this.showDestination = false;
		// Removes via points before the destination, both gated by the flag from now on.
		removeDestinationOverlay();
	}

	/**
	 * 移除成员图层
	 */
	synchronized void removeMemberOverlay(TTMemberModel member) {
		if (member == null) {
			return;
		}

		TTOverlayItem item = TTItemizedOverlay.getInstance()
				.getOverlayItemByUid(member.userId);
		// Nothing to remove means no redraw.
		if (item == null) {
			return;
		}
		TTItemizedOverlay.getInstance().removeItem(item);
		TTItemizedOverlay.getInstance().showOverlay();
	}

	/**
	 * 更新成员图层
	 */
	synchronized void updateMemberOverlays(ArrayList<TTMemberModel> members) {
		if (members == null || members.size() == 0) {
			return;
		}

		for (TTMemberModel member : members) {
			TTOverlayItem item = TTItemizedOverlay.getInstance()
					.getOverlayItemByUid(member.userId);
			// Members without an item are ignored here; adding is the job of addMemberOverlays or
			// updateMembersForTeamUpdate.
			if (item == null) {
				continue;
			}
			item.setParam(member.isOffline, member.isSelected,
					member.hasAvatar, member.nickname);
			// Anchor is set only on update; newly added items keep whatever anchor TTOverlayItem
			// starts with.
			item.setAnchor(2);
			item.setMarker(getOverlayMarker(member));
			item.setGeoPoint(member.location);
			TTItemizedOverlay.getInstance().updateItem(item);
		}
		TTItemizedOverlay.getInstance().showOverlay();
	}

	/**
	 * 队伍更新时同步成员图层：新增缺失的成员，更新已有的成员，
	 * 移除不在列表中的成员（终点和途经点图层保留）
	 */
	synchronized void updateMembersForTeamUpdate(ArrayList<TTMemberModel> members) {
		if (members == null || members.size() == 0) {
			return;
		}

		// Copy of every item now on the map; each member found below is struck off, and whatever
		// is left afterwards is removed. Example: items A, B and the destination with members A
		// and C gives A updated, C added, B removed, destination kept.
		ArrayList<OverlayItem> removedList = new ArrayList<OverlayItem>(
				TTItemizedOverlay.getInstance().getAllItem());
		for (TTMemberModel member : members) {
			TTOverlayItem item = TTItemizedOverlay.getInstance()
					.getOverlayItemByUid(member.userId);

			// 如果不显示自己，在内存中移除
			if (!showMe && AccountUtils.isSelf(member.userId)) {
				// Striking the own item off the list means an existing own marker is neither
				// updated nor removed by this call, and none is added.
				removedList.remove(item);
				continue;
			}

			// 列表中没有该item，直接执行添加动作
			if (item == null) {
				item = new TTOverlayItem(member.location, member.userId, "");
				item.setParam(member.isOffline, member.isSelected,
						member.hasAvatar, member.nickname);
				item.setMarker(getOverlayMarker(member));
				item.setGeoPoint(member.location);
				TTItemizedOverlay.getInstance().addItem(item);
			} else {
				removedList.remove(item);
				item.setParam(member.isOffline, member.isSelected,
						member.hasAvatar, member.nickname);
				item.setAnchor(2);
				item.setMarker(getOverlayMarker(member));
				item.setGeoPoint(member.location);
				TTItemizedOverlay.getInstance().updateItem(item);
			}
		}

		for (OverlayItem removedItem : removedList) {
			// Destination and via items are never in the member list, so these id checks are what
			// keep them from being removed.
			if (!removedItem.getTitle().equalsIgnoreCase(
					"destination overlay id")
					&& !removedItem.getTitle().equalsIgnoreCase(
							mWayPointTitles[0])
					&& !removedItem.getTitle().equalsIgnoreCase(
							mWayPointTitles[1])
					&& !removedItem.getTitle().equalsIgnoreCase(
							mWayPointTitles[2])) {
				TTItemizedOverlay.getInstance().removeItem(removedItem);
			}
		}

		// A single redraw covers all adds, updates and removals.
		TTItemizedOverlay.getInstance().showOverlay();
	}

	// 生成成员marker对应的key
	private synchronized String overlayMarkerKey(TTMemberModel member) {
		if (member == null) {
			// A null member yields an empty key instead of throwing.
			return "";
		}

		String key = member.userId;
		key += member.hasAvatar ? "1" : "0";
		key += "_";
		key += member.nickname;
		key += "_";
		key += member.isOffline ? "1" : "0";
		key += member.isSelected ? "1" : "0";
		return key;
	}

	private BitmapDrawable getOverlayMarker(TTMemberModel member) {
		return generateOverlayMarker(member);
	}

	/**
	 * Builds the marker image every time by inflating the layout, filling it from the member's
	 * state and snapshotting it to a bitmap.
	 */
	private BitmapDrawable generateOverlayMarker(TTMemberModel member) {
		int layoutResId = member.isSelected ? R.layout.team_trip_avatar_item_selected
				: R.layout.team_trip_avatar_item;
		// Both offline branches pick the same drawable as the online ones, so the ring depends
		// only on isSelected; offline state is shown by the grey filter below.
		int avatarResId = member.isOffline ? (member.isSelected ? R.drawable.bg_team_map_avatar_selected
				: R.drawable.bg_team_map_avatar)
				: member.isSelected ? R.drawable.bg_team_map_avatar_selected
						: R.drawable.bg_team_map_avatar;
		View view = LayoutInflater.from(mContext).inflate(layoutResId,
				new RelativeLayout(mContext), false);
		view.findViewById(R.id.team_trip_avatar_bg).setBackground(
				BNStyleManager.getDrawable(avatarResId));
		BitmapDrawable avatar = getAvatar(member);
		CircleImageView avatarView = (CircleImageView) view
				.findViewById(R.id.team_trip_avatar);
		avatarView.setImageDrawable(avatar);

		if (member.isOffline) {
			ColorMatrix cm = new ColorMatrix();
			// Zero saturation turns the avatar to greyscale for offline members.
			cm.setSaturation(0);
			ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(cm);
			avatarView.setColorFilter(grayFilter);
		}
		((TextView) view.findViewById(R.id.team_trip_nickname))
				.setText(member.nickname);

		// Only the selected layout fills the distance label, using Utils.getDistanceStr for this
		// member.
		if (member.isSelected) {
			TextView distanceTv = ((TextView) view
					.findViewById(R.id.team_trip_distance));
			distanceTv.setBackground(BNStyleManager
					.getDrawable(R.drawable.lion_team_distance_bg));
			distanceTv.setTextColor(BNStyleManager
					.getColor(R.color.lion_tv_common_title));
			distanceTv.setText(Utils.getDistanceStr(member));
			view.findViewById(R.id.team_trip_nickname).setBackground(
					BNStyleManager
							.getDrawable(R.drawable.bg_team_map_nickname_selected));
		} else {
			((TextView) view.findViewById(R.id.team_trip_nickname))
					.setTextColor(BNStyleManager
							.getColor(R.color.lion_tv_common_title));
			view.findViewById(R.id.team_trip_nickname).setBackground(
					BNStyleManager.getDrawable(R.drawable.bg_team_map_nickname));
		}

		// UNSPECIFIED lets the view take its natural size, since it is never placed in a real
		// layout.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		// The view must be laid out before drawing, or the cache bitmap would have no size.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		view.setDrawingCacheEnabled(false);
		return toDrawable(bitmap);
	}

	/**
	 * Returns the cached avatar or, on a miss, the default image while starting a background load
	 * for this member.
	 */
	public BitmapDrawable getAvatar(TTMemberModel member) {
		BitmapDrawable avatar = BitmapImageCache.getInstance().getBitmap(
				member.userId);
		if (avatar == null) {
			avatar = toDrawable(BitmapFactory.decodeResource(
					mContext.getResources(),
					R.drawable.lion_team_default_avatar));
			tryUpdateAvatar(member);
		}
		return avatar;
	}

	/**
	 * Same lookup, but a miss only returns the default image and starts no load.
	 */
	public BitmapDrawable getAvatar(String userId) {
		BitmapDrawable avatar = BitmapImageCache.getInstance().getBitmap(userId);
		if (avatar == null) {
			avatar = toDrawable(BitmapFactory.decodeResource(
					mContext.getResources(),
					R.drawable.lion_team_default_avatar));
		}
		return avatar;
	}

	void animateToPoint(GeoPoint point) {
		MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
		MapStatus mapStatus = MapInfoProvider.getMapInfo().getMapStatus();
		// The map status takes longitude as X and latitude as Y.
		mapStatus.centerPtX = point.getLongitude();
		mapStatus.centerPtY = point.getLatitude();
		// Fixed close-up zoom for a single point, animated over 300 ms.
		mapStatus.level = 18f;
		if (TTStateHelper.instance().inTeam()) {
			// Example: xOffset -250 is converted by dip2px and the result halved before it shifts
			// the map centre.
			mapStatus.xOffset = ScreenUtil.getInstance().dip2px(
					xOffset)/2;
		}
		mapView.animateTo(mapStatus, 300);
	}

	private void scaleMap(MapBound mapBound) {
		int currentFragmentType = NaviManager.getInstance()
				.getFragmentManager().getCurrentFragmentType();
		// 在这两类页面中不调整地图
		if (currentFragmentType == 113
				|| currentFragmentType == 52) {
			return;
		}
		MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
		MapStatus mapStatus = MapInfoProvider.getMapInfo().getMapStatus();
		mapStatus.centerPtX = mapBound.getCenterPt().getDoubleX();
		mapStatus.centerPtY = mapBound.getCenterPt().getDoubleY();
		if (TTStateHelper.instance().inTeam()) {
			mapStatus.xOffset = ScreenUtil.getInstance().dip2px(
					xOffset)/2;
		}

		// Zoom that fits the box into the full view, before the margin below.
		float level = mapView.getZoomToBound(mapBound, mapView.getWidth(),
				mapView.getHeight());
		// Zooms out to leave room around the box: 2 levels in portrait, 1 in landscape, so 15
		// becomes 13 in portrait; levels of 2 or less are kept.
		if (level > 2) {
			level -= RGMapModeViewController.getInstance()
					.isOrientationPortrait() ? 2.0f : 1.0f;
		}
		mapStatus.level = level;
		mapView.animateTo(mapStatus, 300);
	}

	private void resetMapRect() {
		if (mMapRect == null) {
			mMapRect = new MapRect();
		} else {
			mMapRect.clear();
		}
	}

	/**
	 * Initial camera placement for a team: one member with no destination centres on that member,
	 * otherwise the view fits everyone plus the destination.
	 */
	void initMapBound(ArrayList<TTMemberModel> members, TTDestinationModel desti) {
		if (members == null || members.size() == 0) {
			return;
		}

		GeoPoint destiPoint = null;
		// A destination whose E6 latitude and longitude are both zero counts as none.
		if (desti != null
				&& (desti.point.getLongitudeE6() != 0 || desti.point
						.getLatitudeE6() != 0)) {
			destiPoint = desti.point;
		}

		if (members.size() == 1 && destiPoint == null) {
			// The box collapses to this one point so later updateMapBound calls grow it from here.
			mMapRect.minLat = members.get(0).location.getLatitude();
			mMapRect.maxLat = members.get(0).location.getLatitude();
			mMapRect.minLon = members.get(0).location.getLongitude();
			mMapRect.maxLon = members.get(0).location.getLongitude();
			animateToPoint(members.get(0).location);
		} else {
			MapBound mapBound = getMaxMapBound(members, destiPoint);
			scaleMap(mapBound);
		}
	}

	// 计算包含所有成员和目的地的包围盒
	private MapBound getMaxMapBound(ArrayList<TTMemberModel> members,
			GeoPoint destiPoint) {
		// Starts from the empty sentinels so the first member sets all four edges.
		mMapRect.clear();
		for (TTMemberModel member : members) {
			// Null members are skipped; with only nulls, the sentinel values reach the MapBound.
			if (member != null) {
				mMapRect.minLon = Math.min(mMapRect.minLon,
						member.location.getLongitude());
				mMapRect.maxLon = Math.max(mMapRect.maxLon,
						member.location.getLongitude());
				mMapRect.minLat = Math.min(mMapRect.minLat,
						member.location.getLatitude());
				mMapRect.maxLat = Math.max(mMapRect.maxLat,
						member.location.getLatitude());
			}
		}

		if (destiPoint != null
				&& (destiPoint.getLongitudeE6() != 0 || destiPoint
						.getLatitudeE6() != 0)) {
			mMapRect.minLon = Math.min(mMapRect.minLon,
					destiPoint.getLongitude());
			mMapRect.maxLon = Math.max(mMapRect.maxLon,
					destiPoint.getLongitude());
			mMapRect.minLat = Math.min(mMapRect.minLat, destiPoint.getLatitude());
			mMapRect.maxLat = Math.max(mMapRect.maxLat, destiPoint.getLatitude());
		}

		// The double edges are cast to int when the MapBound is built.
		MapBound mapBound = new MapBound((int) mMapRect.minLon,
				(int) mMapRect.minLat, (int) mMapRect.maxLon,
				(int) mMapRect.maxLat);
		return mapBound;
	}

	// 根据成员加入(action 为 0)或退出(action 为 1)更新包围盒并缩放地图
	void updateMapBound(@NonNull TTMemberModel myself, int action) {
		// Reads the team size after the join or leave has been applied to the model.
		int currentTeamMemebersSize = TTModelManager.instance()
				.getTeamMemberCount();
		if (currentTeamMemebersSize == 0) {
			return;
		}

		// 只有一个成员时，初始化当前点，然后定格
		if (currentTeamMemebersSize == 1) {
			TTMemberModel member = TTModelManager.instance().getTeamMembers()
					.get(0);
			mMapRect.minLat = member.location.getLatitude();
			mMapRect.maxLat = member.location.getLatitude();
			mMapRect.minLon = member.location.getLongitude();
			mMapRect.maxLon = member.location.getLongitude();
			animateToPoint(new GeoPoint(member.location.getLatitude(),
					member.location.getLongitude()));
			return;
		}

		// Join: the box only grows to include the new member's position.
		if (action == 0) {
			mMapRect.minLon = Math.min(mMapRect.minLon,
					myself.location.getLongitude());
			mMapRect.maxLon = Math.max(mMapRect.maxLon,
					myself.location.getLongitude());
			mMapRect.minLat = Math.min(mMapRect.minLat,
					myself.location.getLatitude());
			mMapRect.maxLat = Math.max(mMapRect.maxLat,
					myself.location.getLatitude());
		} else if (action == 1) {
			// Leave: an edge is recomputed from all remaining members only if the leaver sat
			// exactly on it; other edges stay as they were. Any action besides 0 and 1 leaves the
			// box unchanged but still rescales.
			if (myself.location.getLatitude() == mMapRect.minLat) {
				mMapRect.minLat = Double.MAX_VALUE;
				for (TTMemberModel temp : TTModelManager.instance()
						.getTeamMembers()) {
					mMapRect.minLat = Math.min(mMapRect.minLat,
							temp.location.getLatitude());
				}
			}

			if (myself.location.getLatitude() == mMapRect.maxLat) {
				mMapRect.maxLat = -Double.MAX_VALUE;
				for (TTMemberModel temp : TTModelManager.instance()
						.getTeamMembers()) {
					mMapRect.maxLat = Math.max(mMapRect.maxLat,
							temp.location.getLatitude());
				}
			}

			if (myself.location.getLongitude() == mMapRect.minLon) {
				mMapRect.minLon = Double.MAX_VALUE;
				for (TTMemberModel temp : TTModelManager.instance()
						.getTeamMembers()) {
					mMapRect.minLon = Math.min(mMapRect.minLon,
							temp.location.getLongitude());
				}
			}

			if (myself.location.getLongitude() == mMapRect.maxLon) {
				mMapRect.maxLon = -Double.MAX_VALUE;
				for (TTMemberModel temp : TTModelManager.instance()
						.getTeamMembers()) {
					mMapRect.maxLon = Math.max(mMapRect.maxLon,
							temp.location.getLongitude());
				}
			}

			// The destination is folded back in, since the recomputed edges above only cover
			// members.
			TTDestinationModel desti = TTModelManager.instance()
					.getTeamDestination();
			if (desti != null
					&& (desti.point.getLongitudeE6() != 0 || desti.point
							.getLatitudeE6() != 0)) {
				mMapRect.minLat = Math.min(mMapRect.minLat,
						desti.point.getLatitude());
				mMapRect.maxLat = Math.max(mMapRect.maxLat,
						desti.point.getLatitude());
				mMapRect.minLon = Math.min(mMapRect.minLon,
						desti.point.getLongitude());
				mMapRect.maxLon = Math.max(mMapRect.maxLon,
						desti.point.getLongitude());
			}
		}

		MapBound mapBound = new MapBound((int) mMapRect.minLon,
				(int) mMapRect.minLat, (int) mMapRect.maxLon,
				(int) mMapRect.maxLat);

		scaleMap(mapBound);
	}

	synchronized void updateDestinationOverlay(TTDestinationModel destination) {
		// Null destination or a hidden destination leaves the overlay untouched.
		if (destination == null || !showDestination) {
			return;
		}

		TTOverlayItem item = TTItemizedOverlay.getInstance()
				.getOverlayItemByUid("destination overlay id");

		boolean exist = item != null;
		// An all-zero point means no destination, so an existing marker is removed and the via
		// points are not touched.
		if (destination.point.getLatitudeE6() == 0
				&& destination.point.getLongitudeE6() == 0) {
			if (exist) {
				TTItemizedOverlay.getInstance().removeItem(item);
				TTItemizedOverlay.getInstance().showOverlay();
			}
			return;
		}

		// Reuses the existing item when present so it is updated in place rather than added twice.
		if (!exist) {
			item = new TTOverlayItem(destination.point, "destination overlay id", "");
		}

		item.setAnchor(2);
		item.setMarker(mContext.getResources().getDrawable(
				R.drawable.lion_team_end_point_select));
		item.setGeoPoint(destination.point);
		if (exist) {
			TTItemizedOverlay.getInstance().updateItem(item);
		} else {
			TTItemizedOverlay.getInstance().addItem(item);
		}

		// Via points are placed before the single redraw below, which also covers them.
		updateWayPointOverlay(destination.vias);
		TTItemizedOverlay.getInstance().showOverlay();
	}

	// 移除终点图层
	private synchronized void removeDestinationOverlay() {
		// Via points go first; this call redraws even when there is no destination item to remove.
		removeWayPointOverlay();
		TTOverlayItem item = TTItemizedOverlay.getInstance()
				.getOverlayItemByUid(
						"destination overlay id");
		if (item == null) {
			return;
		}
		TTItemizedOverlay.getInstance().removeItem(item);
		TTItemizedOverlay.getInstance().showOverlay();
	}

	// 将经过点列表更新到地图
	private synchronized void updateWayPointOverlay(
			ArrayList<TTPassPointModel> vias) {
		// A null list leaves existing via markers as they are; an empty list removes all three.
		if (vias == null) {
			return;
		}

		for (int i = 0; i < VIA_COUNT; ++i) {
			TTOverlayItem item = TTItemizedOverlay.getInstance()
					.getOverlayItemByUid(mWayPointTitles[i]);
			// Example: two vias fill slots 0 and 1 and remove any item in slot 2; vias beyond the
			// third are ignored.
			boolean isVia = i < vias.size();
			if (item == null && isVia) {
				item = new TTOverlayItem(vias.get(i).location, mWayPointTitles[i], "");
				item.setMarker(mContext.getResources().getDrawable(
						R.drawable.lion_team_via_icon));
				item.setGeoPoint(vias.get(i).location);
				TTItemizedOverlay.getInstance().addItem(item);
			} else if (item != null && isVia) {
				item.setGeoPoint(vias.get(i).location);
				TTItemizedOverlay.getInstance().updateItem(item);
			} else if (item != null) {
				TTItemizedOverlay.getInstance().removeItem(item);
			}
		}
	}

	// 将全部经过点从地图移除
	private synchronized void removeWayPointOverlay() {
		// Removes each of the three fixed via ids that has an item, then redraws once.
		for (String mWayPointTitle : mWayPointTitles) {
			TTOverlayItem item = TTItemizedOverlay.getInstance()
					.getOverlayItemByUid(mWayPointTitle);
			if (item != null) {
				TTItemizedOverlay.getInstance().removeItem(item);
			}
		}
		TTItemizedOverlay.getInstance().showOverlay();
	}

	// 隐藏定位图层
	void hideLocationOverlay() {
		MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
		// No map view yet means nothing to hide.
		if (mapView == null) {
			return;
		}

		LocationOverlay locationOverlay = (LocationOverlay) mapView
				.getOverlay(LocationOverlay.class);
		if (locationOverlay != null) {
			locationOverlay.setOverlayShow(false);
		}
	}

	// 显示定位图层
	void showLocationOverlay() {
		MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
		// No map view yet means nothing to show.
		if (mapView == null) {
			return;
		}

		LocationOverlay locationOverlay = (LocationOverlay) mapView
				.getOverlay(LocationOverlay.class);
		if (locationOverlay != null) {
			locationOverlay.setOverlayShow(true);
		}
	}

	/**
	 * 包围盒
	 */
	private class MapRect {
		/**
		 * Empty-box sentinels: any real value replaces them under Math.min or Math.max.
		 * -Double.MAX_VALUE is used because Double.MIN_VALUE is the smallest positive double, not
		 * the most negative.
		 */
		private double minLat = Double.MAX_VALUE;
		private double maxLat = -Double.MAX_VALUE;
		private double minLon = Double.MAX_VALUE;
		private double maxLon = -Double.MAX_VALUE;

		/**
		 * Resets to the empty sentinels without allocating a new box.
		 */
		private void clear() {
			minLat = Double.MAX_VALUE;
			maxLat = -Double.MAX_VALUE;
			minLon = Double.MAX_VALUE;
			maxLon = -Double.MAX_VALUE;
		}
	}
}
