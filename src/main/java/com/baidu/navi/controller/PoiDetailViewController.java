package com.baidu.navi.controller;

import com.baidu.navi.favorite.util.FavoritePoiUtils;
import com.baidu.navisdk.model.datastruct.SearchPoi;

/** The POI detail panel's logic: the place it shows and its favourite star. */
public class PoiDetailViewController {
    private SearchPoi mPoi;

    public void init(SearchPoi poi) {
        mPoi = poi;
    }

    /** The star: a favourite place is removed from the favourites, any other one is added (under its name). */
    public boolean addOrDelFav() {
        if (mPoi == null) {
            return false;
        }
        if (FavoritePoiUtils.isHaveFav(mPoi)) {
            return FavoritePoiUtils.deleteFavorite(mPoi);
        }
        return FavoritePoiUtils.ADD_SUCCESS.equals(FavoritePoiUtils.addToFavorite(mPoi, mPoi.mName));
    }
}
