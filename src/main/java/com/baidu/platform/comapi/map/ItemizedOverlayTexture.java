/*
 * Hands map overlay items to a native base-map layer: initLayer obtains the layer id, and each add
 * packs an item's position, anchor, marker pixels and options into a Bundle of ParcelItems for
 * addItemData. Until a layer exists, adds are only buffered in mItems. Removals go through
 * removeItemData or ClearLayer before mItems is changed, and every successful change sets
 * isNeedUpdate.
 */
package com.baidu.platform.comapi.map;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comjni.tools.ParcelItem;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlayTexture extends ItemizedOverlay {
	public ItemizedOverlayTexture(Drawable defaultMarker,
			MapTextureView mapView) {
		super(defaultMarker, mapView);
	}

	@Override
	public void setmMarker(Drawable mMarker) {
		this.mMarker = mMarker;
	}

	@Override
	public int getUpdateType() {
		return updateType;
	}

	@Override
	public void setUpdateType(int type) {
		updateType = type;
	}
	@Override
	public void initLayer() {
		// A zero id is treated as failure, so later calls can use mLayerID == 0 to mean that no
		// layer exists.
		mLayerID = mapTextureView.getController().getBaseMap()
				.AddLayer(0, 0, "item");
		if (mLayerID == 0)
			throw new RuntimeException("can not add new layer");
	}

	public void addItem(List<OverlayItem> items, int flag) {
		// The flag argument is not used; this always takes the new-item path.
		addItem(items, false);
	}

	@Override
	public void addItem(OverlayItem item) {
		if (mItems == null || item == null){
			return;
		}
		List<OverlayItem> items = new ArrayList<OverlayItem>(1);
		items.add(item);
		addItem(items, 0);
	}

	/**
	 * When isupdate is true, items keep their ids, their image is always resent, they are not
	 * added to mItems again, and the request is tagged "extparam" = "update".
	 */
	private void addItem(List<OverlayItem> items, boolean isupdate) {

		if (mLayerID == 0) {
			// no layer yet: only remember the items
			if (!isupdate && mItems != null && items != null) {
				mItems.addAll(items);
			}
			return;
		}
		Bundle bItem = new Bundle();
		bItem.clear();
		List<ParcelItem> serializedItems = new ArrayList<ParcelItem>();
		bItem.putInt("itemaddr", mLayerID);
		bItem.putInt("bshow", 1);
		if (isupdate) {
			bItem.putString("extparam", "update");
		}
		for (int i = 0; i < items.size(); i++) {
			OverlayItem item = items.get(i);
			if (item.getMarker() == null) {
				item.setMarker(mMarker);
			}
			if (!isupdate) {
				// Each new add gets a fresh id, which is also sent as "popname" and later used by
				// removeItem.
				item.setId(OverlayItemIdHolder.generateId());
			}
			ParcelItem pitem = new ParcelItem();
			BitmapDrawable bd = (BitmapDrawable) item.getMarker();
			// An item with no marker, even after the default is applied, is skipped and never
			// stored in mItems.
			if (bd == null) {
				continue;
			}
			Bitmap bmp = bd.getBitmap();
			Bundle b = new Bundle();

			GeoPoint geoPoint;
			// BD09LL points are converted with ll2mc; other coordinates are passed on unchanged
			// and then truncated to ints.
			if (item.getCoordType() == OverlayItem.CoordType.CoordType_BD09LL) {
				geoPoint = MapUtils.ll2mc(item.getPoint());
			} else {
				geoPoint = item.getPoint();
			}
			int x = (int) geoPoint.getLongitude();
			int y = (int) geoPoint.getLatitude();
			b.putInt("x", x);
			b.putInt("y", y);
			b.putInt("imgW", bmp.getWidth());
			b.putInt("imgH", bmp.getHeight());
			b.putInt("showLR", 1);
			b.putInt("iconwidth", 0);
			b.putInt("iconlayer", 1);
			b.putFloat("ax", item.getAnchorX());
			b.putFloat("ay", item.getAnchorY());
			b.putInt("bound", item.getBound());
			b.putInt("level", item.getLevel());
			b.putInt("mask", item.getMask());
			b.putString("popname", "" + item.getId());
			b.putInt("imgindex", item.getResId());

			// image data is only sent when it has not been added before
			if (isupdate || !isSameImagAdded(item)) {
				// Four bytes per pixel, so a 32x48 bitmap needs a 6144-byte buffer.
				ByteBuffer bf = ByteBuffer.allocate(bmp.getWidth()
						* bmp.getHeight() * 4);
				bmp.copyPixelsToBuffer(bf);
				byte[] bytes = bf.array();
				b.putByteArray("imgdata", bytes);
			} else {
				b.putByteArray("imgdata", null);
			}
			String[] sParr = convertParcelItemToString(item.getClickRect());
			if (sParr != null && sParr.length > 0) {
				b.putStringArray("clickrect", sParr);
			}
			b.putBundle("animate", item.getAnimate());
			pitem.setBundle(b);
			serializedItems.add(pitem);
			if (!isupdate) {
				this.mItems.add(item);
			}

		}
		// If every item was skipped, the native layer is not called, but isNeedUpdate is still
		// set.
		if (serializedItems.size() > 0) {
			ParcelItem[] items2 = new ParcelItem[serializedItems.size()];
			for (int i = 0; i < serializedItems.size(); i++) {
				items2[i] = serializedItems.get(i);
			}
			bItem.putParcelableArray("itemdatas", items2);
			this.mapTextureView.getController().getBaseMap().addItemData(bItem);
		}
		isNeedUpdate = true;
	}

	@Override
	public boolean removeItem(OverlayItem item) {

		if (mLayerID == 0) {
			return false;
		}

		Bundle bRm = new Bundle();
		bRm.putInt("itemaddr", mLayerID);
		// An item with an empty id is rejected before the native call.
		if (item.getId().equals("")) {
			return false;
		}
		bRm.putString("id", item.getId());
		if (!this.mapTextureView.getController().getBaseMap()
				.removeItemData(bRm)) {
			return false;
		}
		// The item leaves mItems only after the native removal succeeds.
		mItems.remove(item);
		isNeedUpdate = true;
		return true;
	}

	@Override
	public boolean removeAll() {
		// An empty list returns early, so ClearLayer is not called.
		if (mItems.isEmpty()) {
			return false;
		}
		if (mapTextureView.getController() != null
				&& mapTextureView.getController().getBaseMap() != null) {
			mapTextureView.getController().getBaseMap().ClearLayer(mLayerID);
		}
		mItems.clear();
		isNeedUpdate = true;
		return true;
	}

	@Override
	void reAddAll() {
		ArrayList<OverlayItem> olds = new ArrayList<OverlayItem>();
		olds.addAll(this.mItems);
		removeAll();
		// The snapshot is taken before removeAll clears mItems, and re-adding goes through the
		// new-item path, so each item gets a new id.
		addItem(olds, 0);
	}

}
