/*
 * Writes entries into the search history store from FavoriteHistory, using a one-shot flag on a
 * lazily created singleton. A caller arms the flag with enable(). recordIfEnabled then writes at
 * most one entry per arming, and recordPoiSearch builds the entry from a PoiViewState and always
 * disarms afterward. addSearchHistory ignores the flag and writes whenever its value is non-empty.
 */
package com.baidu.baidumaps.poi.detail;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.favorite.FavHistoryInfo;
import com.baidu.platform.comapi.favorite.FavoriteHistory;

public class SearchHistoryRecorder {

    /**
     * Off by default, so nothing is recorded through recordIfEnabled until enable() is called.
     */
    private boolean enabled = false;

    private SearchHistoryRecorder() {
    }

    /**
     * The instance is created once, on the first getInstance call, through class initialization of
     * this holder.
     */
    private static class Holder {
        private static final SearchHistoryRecorder INSTANCE = new SearchHistoryRecorder();
    }

    public static SearchHistoryRecorder getInstance() {
        return Holder.INSTANCE;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void recordIfEnabled(String name, String address, String uid) {
        if (enabled) {
            // The flag is cleared before the write, so a failing write still uses up the arming,
            // and a second call without enable() does nothing.
            disable();
            addSearchHistory(name, address, uid);
        }
    }

    public void addSearchHistory(String strHisValue, String strHisExtraValue, String fbid) {
        // A null or empty value writes nothing.
        if (TextUtils.isEmpty(strHisValue)) {
            return;
        }
        FavHistoryInfo searchSugInfo = new FavHistoryInfo();
        // The timestamp is the current epoch time in milliseconds as a decimal string; id and
        // version are 0 and sync is off.
        searchSugInfo.addTimesec = String.valueOf(System.currentTimeMillis());
        searchSugInfo.bIsSync = false;
        searchSugInfo.nActionType = 3;
        searchSugInfo.nID = 0;
        searchSugInfo.nVersion = 0;
        searchSugInfo.strHisValue = strHisValue;
        // An empty extra value or fbid leaves that field at the FavHistoryInfo default.
        if (!TextUtils.isEmpty(strHisExtraValue)) {
            searchSugInfo.strHisExtraValue = strHisExtraValue;
        }
        if (!TextUtils.isEmpty(fbid)) {
            searchSugInfo.fbid = fbid;
        }
        FavoriteHistory favoriteHistory = FavoriteHistory.getSearchHistoryInstance();
        // With no history instance, the entry is dropped silently; action type 3 is passed again
        // as the third argument.
        if (favoriteHistory != null) {
            favoriteHistory.addSearchHisInfo(strHisValue, searchSugInfo, 3);
        }
    }

    public static void recordPoiSearch(final PoiViewState poiState) {
        try {
            // Needs detail data, the shown flag and a result with an option, and the op gel flag
            // must be false.
            if (poiState.poiDetail != null && poiState.isDetailShown && poiState.poiResult != null && poiState.poiResult.hasOption()) {
                if (!poiState.poiResult.getOption().getOpGel()) {
                    String poiTypeText = "";
                    String areaName = "";

                    // Bounds check on contentIndex: out of range, the type text and area stay
                    // empty and the detail name alone is recorded.
                    if (poiState.poiResult.getContentsCount() > poiState.contentIndex) {
                        final PoiResult.Contents contents = poiState.poiResult.getContents(poiState.contentIndex);
                        // Type text is added only for poiType 1 or 3 or viewType 12 or 13, with
                        // parentheses stripped, so "(X)" becomes "X".
                        if (contents.getPoiType() == 1 || contents.getPoiType() == 3 || contents.getViewType() == 12 || contents.getViewType() == 13) {
                            poiTypeText = poiState.poiDetail.poi_type_text != null ? poiState.poiDetail.poi_type_text : "";
                            poiTypeText = poiTypeText.replace("(", "").replace(")", "");
                            if (!TextUtils.isEmpty(poiTypeText)) {
                                poiTypeText = "" + poiTypeText;
                            }
                        }

                        if (contents.hasAreaName()) {
                            areaName = contents.getAreaName();
                        } else {
                            areaName = "";
                        }

                        // With no area name on the contents, the current city's name is used
                        // instead.
                        if (TextUtils.isEmpty(areaName)) {
                            areaName = poiState.poiResult.getCurrentCity().getName();
                        }
                    }

                    // Html.fromHtml parses name plus type text, and toString drops the markup, so
                    // "<b>A</b>" is stored as "A".
                    Spanned spanned = Html.fromHtml(poiState.poiDetail.name + poiTypeText);
                    // 写入搜索历史
                    SearchHistoryRecorder.getInstance().recordIfEnabled(spanned.toString(), areaName, poiState.poiDetail.uid);
                }
            }
        } catch (Exception e) {
            // 忽略写入失败
        }

        // Runs after the try, even when it threw, so the flag is never left on after this call.
        SearchHistoryRecorder.getInstance().disable();
    }
}
