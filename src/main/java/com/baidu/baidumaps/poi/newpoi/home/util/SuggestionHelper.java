/*
 * Turns search-suggestion server responses and stored search history into PoiSugModel rows, and
 * writes a chosen row back to history. buildSuggestions first asks getHistoryInfos for the latest
 * matching history entry and puts it on top unless isSamePoi finds it among the first five server
 * entries. It then maps each server PoiElement, after display styling, into a model.
 * saveSuggestion converts a selected model into a SuggestionHistoryInfo and passes it to
 * saveHistoryInfo, which builds the FavHistoryInfo record, adds indoor building and floor data and
 * stores it in the search-history store.
 */
package com.baidu.baidumaps.poi.newpoi.home.util;

import android.text.Html;
import android.text.TextUtils;

import com.baidu.baidumaps.poi.controller.SearchHistoryLogger;
import com.baidu.baidumaps.poi.model.PoiHistoryManager;
import com.baidu.baidumaps.poi.model.PoiSugModel;
import com.baidu.baidumaps.common.richtext.DisplayStyleFormatter;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.entity.pb.SusvrResponse.PoiElement;
import com.baidu.entity.pb.SusvrResponse.PoiElement.SubPoi;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.provider.search.controller.IndoorFloorUitls;
import com.baidu.platform.comapi.favorite.FavHistoryInfo;
import com.baidu.platform.comapi.favorite.FavoriteHistory;
import com.baidu.platform.comapi.map.IndoorMapInfo;
import com.baidu.platform.comapi.search.SuggestionHistoryInfo;
import com.baidu.platform.comapi.util.MD5;
import com.baidu.platform.comapi.util.MLog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class SuggestionHelper {
    public static final String HTML_TAG_REGEX = "<[^>]*>";

    /**
     * Does nothing when no search-history instance exists.
     */
    public static void clearHistory() {
        if (FavoriteHistory.getSearchHistoryInstance() != null) {
            FavoriteHistory.getSearchHistoryInstance().clearAllPoiHis();
        }
    }

    public static List<PoiSugModel> getHistoryInfos(String strKey, int count) {
        List<PoiSugModel> result = new ArrayList<>();
        // Asks the store for count + 1 entries, and the loop below allows i up to count, so up to
        // count + 1 models come back; with count 1 the list can hold two.
        List<FavHistoryInfo> infos = PoiHistoryManager.getInstance().queryHistory(strKey, count + 1);
        if (infos == null) {
            return result;
        }
        List<FavHistoryInfo> favHistoryInfoList = new ArrayList(infos);
        if (!(favHistoryInfoList.size() == 0 || favHistoryInfoList.isEmpty())) {
            for (int i = 0; i < favHistoryInfoList.size() && i <= count; i++) {
                PoiSugModel model = new PoiSugModel();
                // Type 1 marks history rows; server rows built in buildSuggestions use type 0.
                model.setType(1);
                FavHistoryInfo favHistoryInfo = favHistoryInfoList.get(i);
                // The title gets the typed key highlighted as a prefix when the stored key starts
                // with it.
                model.setTitle(highlightPrefix(favHistoryInfo.generateKey(), strKey));
                String address = favHistoryInfo.strHisExtraValue;
                if (TextUtils.isEmpty(address)) {
                    address = "";
                }
                model.setAddress(address);
                model.l1c2 = favHistoryInfo.l1c2Str;
                model.searchQuery = favHistoryInfo.searchQuery;
                model.setUid(favHistoryInfo.fbid);
                model.setBid(favHistoryInfo.bid);
                model.setAddWord(favHistoryInfo.addWord);
                model.setSut(favHistoryInfo.sut);
                model.setFloorid(favHistoryInfo.floorId);
                model.setBuildingid(favHistoryInfo.buildingId);
                model.cityId = favHistoryInfo.cityId;
                result.add(model);
            }
            return result;
        }
        return result;
    }

    public static List<PoiSugModel> buildSuggestions(String query, SusvrResponse serverResponse) {
        List<PoiSugModel> result = new ArrayList();
        String keyword = query.trim();
        // An all-blank query, a null response or a response with no POIs gives an empty list.
        if (serverResponse == null || keyword.length() == 0 || serverResponse.getPoiArrayCount() == 0) {
            return result;
        }
        try {
            String seIdStr;
            if (serverResponse.hasSeId()) {
                seIdStr = seIdToString(serverResponse.getSeId());
            } else {
                seIdStr = null;
            }
            PoiSugModel mostRecent = null;
            // The untrimmed query is passed here, while the trimmed keyword is used for the
            // exact-name check below.
            List<PoiSugModel> historyInfos = getHistoryInfos(query, 1);
            if (!(historyInfos == null || historyInfos.isEmpty())) {
                mostRecent = historyInfos.get(0);
            }
            // The most recent history entry is shown only if it is not among the first five suggestions
            boolean sameAsTop5 = false;
            int maxCount = 0;
            // Only the first five server entries, or fewer if the response is shorter, are
            // compared with the history entry.
            while (maxCount < serverResponse.getPoiArrayCount() && maxCount < 5) {
                if (!(mostRecent == null || serverResponse.getPoiArray(maxCount) == null || !isSamePoi(mostRecent, serverResponse.getPoiArray(maxCount)))) {
                    sameAsTop5 = true;
                    break;
                }
                maxCount++;
            }
            if (!(mostRecent == null || sameAsTop5)) {
                result.add(mostRecent);
            }
            int j = 0;
            while (j < serverResponse.getPoiArrayCount()) {
                PoiElement poiElement = serverResponse.getPoiArray(j);
                if (!TextUtils.isEmpty(poiElement.getPoiName())) {
                    // Display styling rewrites the response's own elements in place, so the server
                    // response holds styled text after this call.
                    poiElement.setPoiName(DisplayStyleFormatter.applyDisplayStyles(poiElement.getPoiName(), serverResponse));
                }
                if (!TextUtils.isEmpty(poiElement.getDisplayQuery())) {
                    poiElement.setDisplayQuery(DisplayStyleFormatter.applyDisplayStyles(poiElement.getDisplayQuery(), serverResponse));
                }
                if (!TextUtils.isEmpty(poiElement.getLine1Column2())) {
                    poiElement.setLine1Column2(DisplayStyleFormatter.applyDisplayStyles(poiElement.getLine1Column2(), serverResponse));
                }
                // The tag-stripped name is compared with the trimmed keyword to flag an exact
                // match, for example a name "<b>Cafe</b>" against keyword "Cafe".
                String name = poiElement.getPoiName().replaceAll(HTML_TAG_REGEX, "");
                PoiSugModel poiSugModel = new PoiSugModel();
                poiSugModel.setType(0);
                poiSugModel.setTitle(poiElement.getPoiName());
                poiSugModel.setAddress(poiElement.getSubTitle());
                poiSugModel.cityId = poiElement.getCityid();
                if (poiElement.hasUid()) {
                    poiSugModel.setUid(poiElement.getUid());
                }
                if (poiElement.getSubPoiArrayCount() > 0) {
                    List<SubPoi> subPois = new ArrayList();
                    for (SubPoi subPoi : poiElement.getSubPoiArrayList()) {
                        subPois.add(subPoi);
                    }
                    poiSugModel.setSubpois(subPois);
                    poiSugModel.setSubtype(poiElement.getSubPoiType());
                }
                if (!TextUtils.isEmpty(poiElement.getDistance())) {
                    poiSugModel.setDistance(poiElement.getDistance());
                }
                if (name.equals(keyword)) {
                    poiSugModel.setIsSame(true);
                }
                if (poiElement.hasTagInfo()) {
                    poiSugModel.setTagShowName(poiElement.getTagInfo().getShowName());
                    poiSugModel.setTagFontSize(poiElement.getTagInfo().getFontSize());
                    poiSugModel.setTagColor(poiElement.getTagInfo().getNameColor());
                    poiSugModel.setTagBgColor(poiElement.getTagInfo().getBkgColor());
                }
                poiSugModel.l1c1 = poiElement.getLine1Column1();
                poiSugModel.l1c2 = poiElement.getLine1Column2();
                poiSugModel.l1c3 = poiElement.getLine1Column3();
                poiSugModel.l2c1 = poiElement.getLine2Column1();
                poiSugModel.l2c2 = poiElement.getLine2Column2();
                poiSugModel.l2c3 = poiElement.getLine2Column3();
                poiSugModel.displayQuery = poiElement.getDisplayQuery();
                if (poiElement.getJump() != null) {
                    poiSugModel.jumpTo = poiElement.getJump();
                    poiSugModel.jumpUrl = poiElement.getJump().getUrl();
                    poiSugModel.jumpType = poiElement.getJump().getJumpType();
                }
                poiSugModel.setCatalogId(poiElement.getCatalogId());
                // Every model from one response carries the same session id string, or null when
                // the response has none.
                poiSugModel.seId = seIdStr;
                // Only the model built from the final server element is flagged as the last
                // suggestion.
                if (j == serverResponse.getPoiArrayCount() - 1) {
                    poiSugModel.isLastSug = true;
                }
                result.add(poiSugModel);
                j++;
            }
        } catch (Exception e) {
            MLog.d("PoiHome", e.getMessage());
        }
        return result;
    }

    // Wraps the part of fullString that starts with keyword in a font tag
    private static String highlightPrefix(String fullString, String keyword) {
        StringBuilder sBuilder = new StringBuilder(fullString);
        if (keyword.length() == 0) {
            sBuilder.append("</font>");
            sBuilder.insert(0, "<font color=\"#333333\">");
        } else if (sBuilder.indexOf(keyword) == 0) {
            if (sBuilder.length() == keyword.length()) {
                sBuilder.append("</font>");
            } else {
                sBuilder.insert(keyword.length(), "</font>");
            }
            sBuilder.insert(0, "<font color=\"#333333\">");
        }
        return sBuilder.toString();
    }

    // Formats the id as an unsigned decimal number
    public static String seIdToString(long se_id) {
        return new BigInteger(1, new byte[]{(byte) ((int) (se_id >> 56)), (byte) ((int) (se_id >> 48)), (byte) ((int) (se_id >> 40)), (byte) ((int) (se_id >> 32)), (byte) ((int) (se_id >> 24)), (byte) ((int) (se_id >> 16)), (byte) ((int) (se_id >> 8)), (byte) ((int) (se_id >> 0))}).toString();
    }

    private static boolean isSamePoi(PoiSugModel recentPoiSug, PoiElement poiElement) {
        if (recentPoiSug == null) {
            return false;
        }
        // A matching non-empty uid decides at once; otherwise the tag-stripped names and addresses
        // are compared.
        if (!TextUtils.isEmpty(recentPoiSug.getUid()) && recentPoiSug.getUid().equals(poiElement.getUid())) {
            return true;
        }
        String suggestionTitle = poiElement.getPoiName().replaceAll(HTML_TAG_REGEX, "");
        String subTitle = poiElement.getSubTitle().replaceAll(HTML_TAG_REGEX, "");
        String title = recentPoiSug.getTitle();
        if (!TextUtils.isEmpty(title)) {
            title = title.replaceAll(HTML_TAG_REGEX, "");
        }
        String address = recentPoiSug.getAddress();
        if (!TextUtils.isEmpty(address)) {
            address = address.replaceAll(HTML_TAG_REGEX, "");
        }
        // Without subtitle or address, equal names are enough; a null history title never equals
        // the suggestion name.
        if (TextUtils.isEmpty(subTitle) && TextUtils.isEmpty(address) && suggestionTitle.equals(title)) {
            return true;
        }
        // With an address present, both the name and the address must match the suggestion.
        if (!TextUtils.isEmpty(title)
                && title.equals(suggestionTitle)
                && !TextUtils.isEmpty(address)
                && address.equals(subTitle)) {
            return true;
        }
        return false;
    }

    public static String truncateTitle(String title) {
        // Keeps the first 15 characters of longer titles; null, empty and short titles come back
        // unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 15) {
            return title.substring(0, 15);
        }
        return title;
    }

    /**
     * With an empty subTitle the title is returned as is; otherwise a non-empty title is cut to 15
     * characters and the subTitle's MD5 digest is appended, so the same name with different
     * subtitles gives different keys.
     */
    public static String buildHistoryKey(String title, String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            return title;
        }
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 15) {
                title = title.substring(0, 15);
            }
            String md5 = MD5.getMD5String16(subTitle);
            if (!TextUtils.isEmpty(md5)) {
                title = title + md5;
            }
        }
        return title;
    }

    public static SuggestionHistoryInfo createSuggestionHistory(String strKey) {
        SuggestionHistoryInfo history = new SuggestionHistoryInfo();
        history.setTitle(strKey);
        return history;
    }

    public static void saveSuggestion(PoiSugModel item) {
        SuggestionHistoryInfo historyInfo = new SuggestionHistoryInfo();
        // Html.fromHtml(...).toString() removes highlight and style markup, so the stored title is
        // plain text.
        historyInfo.setTitle(Html.fromHtml(item.getTitle()).toString());
        historyInfo.setSubtitle(item.getAddress());
        historyInfo.l1c1Tag = item.l1c1;
        historyInfo.l1c2 = item.l1c2;
        historyInfo.l1c3 = item.l1c3;
        historyInfo.searchQuery = item.searchQuery;
        historyInfo.cityId = item.cityId;
        // Integer.MIN_VALUE marks an unset sut and is stored as 0.
        historyInfo.setType(item.getSut() == Integer.MIN_VALUE ? 0 : item.getSut());
        String temp = item.getUid();
        if (!TextUtils.isEmpty(temp)) {
            String uid = temp;
            if (!TextUtils.isEmpty(uid)) {
                historyInfo.setFbid(uid);
            }
        }
        temp = item.getBid();
        if (!TextUtils.isEmpty(temp)) {
            historyInfo.setBid(temp);
        }
        temp = item.getAddWord();
        if (!TextUtils.isEmpty(temp)) {
            historyInfo.setAddword(temp);
        }
        // Passes false, so floor and building ids are not copied from an existing history entry.
        saveHistoryInfo(historyInfo, false);
    }

    public static void saveHistoryInfo(SuggestionHistoryInfo info, boolean fetchFromHistory) {
        String strKey = info.getTitle();
        String strExtra = info.getSubtitle();
        FavHistoryInfo historyInfo = new FavHistoryInfo();
        // Each save gets a fresh timestamp in milliseconds as its add time.
        historyInfo.addTimesec = String.valueOf(System.currentTimeMillis());
        historyInfo.bIsSync = false;
        historyInfo.nActionType = 3;
        historyInfo.nID = 0;
        historyInfo.nVersion = 0;
        // The full title is stored as the value; only the key passed to the store below is
        // truncated.
        historyInfo.strHisValue = strKey;
        historyInfo.l1c2Str = info.l1c2;
        historyInfo.searchQuery = info.searchQuery;
        historyInfo.cityId = info.cityId;
        // When asked, floor and building ids come from the stored entry with the same title, if
        // one exists.
        if (fetchFromHistory) {
            FavHistoryInfo favHistoryInfo = FavoriteHistory.getSearchHistoryInstance().getPoiHisInfo(strKey);
            if (favHistoryInfo != null) {
                historyInfo.floorId = favHistoryInfo.floorId;
                historyInfo.buildingId = favHistoryInfo.buildingId;
            }
        }
        // Runs after the copy above, so while the map has an indoor floor and a focused indoor
        // map, its building and floor replace any copied ids.
        if (IndoorFloorUitls.hasFloor()) {
            IndoorMapInfo baseIndoorMapInfo = MapViewFactory.getInstance().getMapView().getController().getFocusedBaseIndoorMapInfo();
            if (baseIndoorMapInfo != null) {
                historyInfo.buildingId = baseIndoorMapInfo.getBuildingId();
                historyInfo.floorId = baseIndoorMapInfo.getFloorId();
            }
        }
        if (!TextUtils.isEmpty(strExtra)) {
            historyInfo.strHisExtraValue = strExtra;
        }
        if (!TextUtils.isEmpty(info.getFbid())) {
            historyInfo.fbid = info.getFbid();
        }
        if (!TextUtils.isEmpty(info.getBid())) {
            historyInfo.bid = info.getBid();
        }
        if (!TextUtils.isEmpty(info.getAddword())) {
            historyInfo.addWord = info.getAddword();
        }
        if (info.getType() != Integer.MIN_VALUE) {
            historyInfo.sut = info.getType();
        }
        // Keys longer than 31 characters are cut to their first 31 before storing and logging.
        if (strKey != null && strKey.length() > 31) {
            strKey = strKey.substring(0, 31);
        }
        // Without a history instance nothing is stored, and listeners are not told; when one
        // exists, listeners are told before the record is added.
        if (FavoriteHistory.getSearchHistoryInstance() != null) {
            KeyboardFinishListeners.onHistoryAdded(historyInfo);
            FavoriteHistory.getSearchHistoryInstance().addSearchHisInfo(strKey, historyInfo, 3);
            SearchHistoryLogger.logInsertHistory(strKey, historyInfo);
        }
    }
}
