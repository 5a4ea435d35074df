/*
 * Writes search-history entries into the shared search-history store, but only after start() has
 * armed a one-shot flag. The single instance is created lazily through a holder class, so all
 * callers share one flag. recordIfStarted clears the flag before writing, so each start() allows
 * at most one entry. recordPoiHistory builds the entry text and area from a detail page's
 * PoiState. It then calls stop() after its try block, whether or not an exception was caught, so a
 * start() that produced no entry cannot leak into a later page.
 */
package com.baidu.baidumaps.poi.common;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.favorite.FavHistoryInfo;
import com.baidu.platform.comapi.favorite.FavoriteHistory;

public class FavoriteRecorder {

    /**
     * The holder class is only initialized on the first getInstance call, and the JVM runs that
     * initialization once, so exactly one FavoriteRecorder exists.
     */
    private static class Holder {
        private static final FavoriteRecorder INSTANCE = new FavoriteRecorder();
    }

    private FavoriteRecorder() {
    }

    public static FavoriteRecorder getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Set by start(), and cleared by stop(), by recordIfStarted before it writes, and by
     * recordPoiHistory at its end.
     */
    private boolean start = false;

    public void start() {
        start = true;
    }

    public void stop() {
        start = false;
    }

    /**
     * 在start状态时保存搜索历史
     */
    public void recordIfStarted(String name, String addr, String uid) {

        if (start) {
            // Disarming comes before the write, so a repeated call records nothing until start()
            // is called again.
            stop();
            addSearchHistory(name, addr, uid);
        }
    }

    public void addSearchHistory(String strHisValue, String strHisExtraValue,
            String fbid) {
        // A null or empty main value writes nothing and leaves no entry.
        if (TextUtils.isEmpty(strHisValue)) {
            return;
        }

        FavHistoryInfo info = new FavHistoryInfo();
        // The entry time is the wall-clock time in milliseconds, stored as a decimal string.
        info.addTimesec = String.valueOf(System.currentTimeMillis());
        info.bIsSync = false;
        // The action type 3 set here matches the 3 passed as the last argument to addSearchHisInfo
        // below.
        info.nActionType = 3;
        info.nID = 0;
        info.nVersion = 0;
        info.strHisValue = strHisValue;
        // Empty extra values and ids are not assigned, so the info object keeps whatever defaults
        // FavHistoryInfo has for them.
        if (!TextUtils.isEmpty(strHisExtraValue)) {
            info.strHisExtraValue = strHisExtraValue;
        }
        if (!TextUtils.isEmpty(fbid)) {
            info.fbid = fbid;
        }

        // If the store instance is null, the entry is dropped without any error.
        if (FavoriteHistory.getSearchHistoryInstance() != null) {
            FavoriteHistory.getSearchHistoryInstance().addSearchHisInfo(
                    strHisValue, info, 3);
        }

    }

    /**
     * 详情页浏览历史记录
     */
    public static void recordPoiHistory(PoiState newPoiState) {
        try {
            // Every link from the detail object to the result's option must be present; otherwise
            // nothing is recorded, and stop() still runs at the end.
            if (newPoiState.poiDetail != null && newPoiState.hasPoiResult
                    && newPoiState.poiResult != null
                    && newPoiState.poiResult.hasOption()) {
                if (!newPoiState.poiResult.getOption().getOpGel()) {
                    String poiType = "";
                    String areaName = "";
                    // If poiIndex is past the end of the contents, poiType and areaName stay
                    // empty, and the entry is only the detail name.
                    if (newPoiState.poiResult.getContentsCount() > newPoiState.poiIndex) {
                        PoiResult.Contents contents = newPoiState.poiResult
                                .getContents(newPoiState.poiIndex);

                        // The type suffix is only added for poi type 1 or 3, or for view type 12
                        // or 13.
                        if (contents.getPoiType() == 1
                                || contents.getPoiType() == 3
                                || contents.getViewType() == 12
                                || contents.getViewType() == 13) {
                            poiType = newPoiState.poiDetail.poi_type_text != null ? newPoiState.poiDetail.poi_type_text
                                    : "";
                            // For example, a poi_type_text of "(Bank)" becomes "-Bank", and a
                            // detail name "A" then gives the entry text "A-Bank".
                            poiType = poiType.replace("(", "").replace(")", "");
                            poiType = TextUtils.isEmpty(poiType) ? "" : "-"
                                    + poiType;
                        }
                        areaName = contents.hasAreaName() ? contents
                                .getAreaName() : "";
                        // When the contents have no area name, the current city's name is used
                        // instead.
                        if (TextUtils.isEmpty(areaName)) {
                            areaName = newPoiState.poiResult.getCurrentCity()
                                    .getName();
                        }
                    }
                    // Html.fromHtml drops markup from the combined text, so a name of "<b>A</b>"
                    // is stored as "A".
                    Spanned valueSpanned = Html.fromHtml(newPoiState.poiDetail.name + poiType);
                    FavoriteRecorder.getInstance().recordIfStarted(
                            valueSpanned.toString(), areaName,
                            newPoiState.poiDetail.uid);
                }
            }
        } catch (Exception e) {
        }
        // Runs even if no entry was written or an exception was swallowed, so the armed state
        // never outlives one detail page.
        FavoriteRecorder.getInstance().stop();
    }
}
