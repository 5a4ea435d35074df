/*
 * Builds the POI suggestion list for the search box by merging stored search history with a server
 * suggestion response, and writes a chosen suggestion back into history. getSugList takes the top
 * history entry from getHistorySugList, drops it if one of the first five server POIs is the same
 * place according to isSameAsHistory, then turns every server element into a PoiSugModel.
 * saveHistory turns a picked model into a SuggestionHistoryInfo and passes it to addSearchHistory,
 * which builds the FavHistoryInfo record, adds indoor floor data and stores it. The remaining
 * helpers cover prefix highlighting, unsigned id text and key truncation.
 */
package com.baidu.baidumaps.poi.newpoi.home.suggest;

import android.text.Html;
import android.text.TextUtils;

import com.baidu.baidumaps.poi.model.PoiHistoryManager;
import com.baidu.baidumaps.poi.model.PoiSugModel;
import com.baidu.baidumaps.common.style.DisplayStyleFormatter;
import com.baidu.baidumaps.poi.search.SearchHistoryLogger;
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
import com.baidu.carlife.core.LogUtil2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class PoiSuggestHelper {

    /**
     * Matches any markup tag so titles can be compared as plain text, e.g. "<b>Cafe</b>" becomes
     * "Cafe".
     */
    public static final String HTML_TAG_REGEX = "<[^>]*>";

    /**
     * Does nothing when the search history store is not available.
     */
    public static void clearPoiHistory() {
        if (FavoriteHistory.getSearchHistoryInstance() != null) {
            FavoriteHistory.getSearchHistoryInstance().clearAllPoiHis();
        }
    }

    /**
     * Returns up to num + 1 history models, because both the query limit and the loop bound (i <=
     * num) allow one more than num; with num = 1, up to two entries come back. Returns an empty
     * list when the store yields null or nothing.
     */
    public static List<PoiSugModel> getHistorySugList(String key, int num) {
        List<PoiSugModel> resultList = new ArrayList<PoiSugModel>();

        PoiHistoryManager m = PoiHistoryManager.getInstance();
        List<FavHistoryInfo> input = m.queryPoiHistory(key, num + 1);
        if (input == null)
        	return resultList;
        // The loop reads a separate list built from the store's result rather than the returned
        // list itself.
        List<FavHistoryInfo> cloneSource = new ArrayList<FavHistoryInfo>(input);
        if (cloneSource.size() == 0 || cloneSource.isEmpty()) {
            return resultList;
        }
    	
    	for (int i = 0; i < cloneSource.size() && i <= num; i++) {
            PoiSugModel poiModel = new PoiSugModel();
            // Type 1 marks a history entry, while getSugList uses type 0 for server entries.
            poiModel.setSugType(1);
            FavHistoryInfo hisInfo = cloneSource.get(i);
            String generateKey = hisInfo.generateKey();
            // Titles carry font markup around the part that matches the typed key; saveHistory
            // strips it again with Html.fromHtml.
            generateKey = highlightPrefix(generateKey, key);
            poiModel.setTitle(generateKey);
            String value = hisInfo.strHisExtraValue;
            // A missing extra value becomes an empty subtitle, never null, which lets
            // isSameAsHistory treat it as an empty address.
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            poiModel.setSubTitle(value);
            poiModel.line1Column2 = hisInfo.l1c2Str;
            poiModel.searchQuery = hisInfo.searchQuery;
            poiModel.setFbid(hisInfo.fbid);
            poiModel.setBid(hisInfo.bid);
            poiModel.setAddWord(hisInfo.addWord);
            poiModel.setSut(hisInfo.sut);
            poiModel.setFloorId(hisInfo.floorId);
            poiModel.setBuildingId(hisInfo.buildingId);
            poiModel.cityId = hisInfo.cityId;
            resultList.add(poiModel);
        }
    	
    	return resultList;
    }

    /**
     * Returns an empty list for a null response, a blank query or a response with no POIs. If any
     * step throws, the exception is logged and the entries built so far are returned, so a caller
     * can get a partial list.
     */
    public static List<PoiSugModel> getSugList(String query, SusvrResponse susvrResponse) {
        String trimmedQuery = query.trim();
        if (susvrResponse == null || trimmedQuery.length() == 0 || susvrResponse.getPoiArrayCount() == 0) {
            return new ArrayList<PoiSugModel>();
        }

        List<PoiSugModel> resultList = new ArrayList<PoiSugModel>();
        try {
            // 获取seid
            String seid = null;
            if (susvrResponse.hasSeId()) {
                // The id is sent as a signed long but is shown as unsigned text, so every model
                // built below carries the same non-negative string.
                seid = longToUnsignedString(susvrResponse.getSeId());
            }
            boolean hasMatch = false;

            PoiSugModel poiSugModel = null;
            // Only the first history entry is used, even though up to two may come back.
            List<PoiSugModel> data = getHistorySugList(query, 1);
            if (data != null && !data.isEmpty()) {
                poiSugModel = data.get(0);
            }
            // Only the first five server POIs are checked. A duplicate further down still lets the
            // history entry appear.
            for (int i = 0; i < susvrResponse.getPoiArrayCount() && i < 5; i++) {
                if (poiSugModel != null && susvrResponse.getPoiArray(i) != null)
                    if (isSameAsHistory(poiSugModel, susvrResponse.getPoiArray(i))) {
                        hasMatch = true;
                        break;
                    }
            }

            // When the history entry is kept, it goes before every server entry.
            if (poiSugModel != null && !hasMatch) {
                resultList.add(poiSugModel);
            }
            for (int index = 0; index < susvrResponse.getPoiArrayCount(); ++index) {
                SusvrResponse.PoiElement item = susvrResponse.getPoiArray(index);
                // 格式化字符串中的所有标签。
                if (!TextUtils.isEmpty(item.getPoiName()))
                    item.setPoiName(DisplayStyleFormatter.formatStyledText(item.getPoiName(), susvrResponse));
                if (!TextUtils.isEmpty(item.getDisplayQuery()))
                    item.setDisplayQuery(DisplayStyleFormatter.formatStyledText(item.getDisplayQuery(), susvrResponse));
                if (!TextUtils.isEmpty(item.getLine1Column2()))
                    item.setLine1Column2(DisplayStyleFormatter.formatStyledText(item.getLine1Column2(), susvrResponse));

                // The title is stripped of tags only for the exact-match test; the model keeps the
                // formatted name.
                String title = item.getPoiName().replaceAll(HTML_TAG_REGEX, "");

                PoiSugModel poiModel = new PoiSugModel();
                poiModel.setSugType(0);
                poiModel.setTitle(item.getPoiName());
                poiModel.setSubTitle(item.getSubTitle());
                poiModel.cityId = item.getCityid();
                if (item.hasUid()) {
                    poiModel.setFbid(item.getUid());
                }
                if (item.getSubPoiArrayCount() > 0) {
                    List<SubPoi> subPois = new ArrayList<SubPoi>();
                    for (SubPoi subPoi : item.getSubPoiArrayList()) {
                        subPois.add(subPoi);
                    }
                    poiModel.setSubPois(subPois);
                    poiModel.setSubPoiType(item.getSubPoiType());
                }
                if (!TextUtils.isEmpty(item.getDistance())) {
                    poiModel.setDistance(item.getDistance());
                }
                // An exact match needs the whole tag-free name to equal the trimmed query, e.g.
                // query " Park " matches the name "<b>Park</b>".
                if (title.equals(trimmedQuery)) {
                    poiModel.setExactMatch(true);
                }
                if (item.hasTagInfo()) {
                    poiModel.setTagName(item.getTagInfo().getShowName());
                    poiModel.setTagFontSize(item.getTagInfo().getFontSize());
                    poiModel.setTagNameColor(item.getTagInfo().getNameColor());
                    poiModel.setTagBkgColor(item.getTagInfo().getBkgColor());
                }

                poiModel.line1Column1 = item.getLine1Column1();
                poiModel.line1Column2 = item.getLine1Column2();
                poiModel.line1Column3 = item.getLine1Column3();
                poiModel.line2Column1 = item.getLine2Column1();
                poiModel.line2Column2 = item.getLine2Column2();
                poiModel.line2Column3 = item.getLine2Column3();

                poiModel.displayQuery = item.getDisplayQuery();

                if (item.getJump() != null) {
                    poiModel.jump = item.getJump();
                    poiModel.jumpUrl = item.getJump().getUrl();
                    poiModel.jumpType = item.getJump().getJumpType();
                }
                poiModel.setCatalogId(item.getCatalogId());
                poiModel.seId = seid;

                // Only the final server element is flagged. The history entry added earlier is
                // never flagged as last.
                if (index == susvrResponse.getPoiArrayCount() - 1) {
                    poiModel.isLast = true;
                }

                resultList.add(poiModel);
            }
        } catch (Exception e) {
            LogUtil2.log("PoiHome", e.getMessage());
        }

        return resultList;
    }

    /**
     * Wraps the leading part of key that equals query in a dark-grey font tag. An empty query
     * wraps the whole key, and a key that does not start with query comes back unchanged. For
     * example, key "coffee shop" with query "coffee" gives "<font color=\"#333333\">coffee</font>
     * shop".
     */
    private static String highlightPrefix(String key, String query) {
    	StringBuilder sbKey = new StringBuilder(key);
    	if (query.length() == 0) {
    		sbKey.append("</font>");
    		sbKey.insert(0, "<font color=\"#333333\">");
    		return sbKey.toString();
    	}
    	int index = sbKey.indexOf(query);
        if (index == 0) {
            // When key equals query, the closing tag goes at the very end, the same as wrapping
            // the whole key.
            if (sbKey.length() == query.length()) {
            	sbKey.append("</font>");
            } else {
            	sbKey.insert(query.length(), "</font>");
            }
            // The opening tag is inserted last so the earlier offset at query.length() still
            // points into the untouched key.
            sbKey.insert(0, "<font color=\"#333333\">");
        }
        return sbKey.toString();
    }

    /**
     * Splits the long into eight big-endian bytes and reads them as a positive BigInteger, giving
     * the unsigned decimal value. For example, -1 gives "18446744073709551615", and non-negative
     * values print as usual.
     */
    public static String longToUnsignedString(long id) {
        byte[] bytes = new byte[8];
        bytes[0] = (byte) (id >> 56);
        bytes[1] = (byte) (id >> 48);
        bytes[2] = (byte) (id >> 40);
        bytes[3] = (byte) (id >> 32);
        bytes[4] = (byte) (id >> 24);
        bytes[5] = (byte) (id >> 16);
        bytes[6] = (byte) (id >> 8);
        bytes[7] = (byte) (id >> 0);
        return new BigInteger(1, bytes).toString();
    }

    /**
     * 判断历史记录是否和搜索建议中的poi重合
     */
    private static boolean isSameAsHistory(PoiSugModel poiSugModel, PoiElement poiElement) {
        if (poiSugModel == null) {
            return false;
        }

        // An equal non-empty fbid and uid count as a match without comparing any text.
        if (!TextUtils.isEmpty(poiSugModel.getFbid()) && poiSugModel.getFbid().equals(poiElement.getUid())) {
            return true;
        }

        String newTitle = poiElement.getPoiName().replaceAll(HTML_TAG_REGEX, "");
        String newAddress = poiElement.getSubTitle().replaceAll(HTML_TAG_REGEX, "");

        String oldTitle = poiSugModel.getTitle();
        if (!TextUtils.isEmpty(oldTitle))
            oldTitle = oldTitle.replaceAll(HTML_TAG_REGEX, "");

        String oldAddress = poiSugModel.getSubTitle();
        if (!TextUtils.isEmpty(oldAddress))
            oldAddress = oldAddress.replaceAll(HTML_TAG_REGEX, "");
        // When both addresses are empty, equal tag-free titles alone are enough. A history
        // subtitle is never null because getHistorySugList turns a missing one into "".
        if (TextUtils.isEmpty(newAddress) && TextUtils.isEmpty(oldAddress) && newTitle.equals(oldTitle)) {
            return true;
        }

        // Otherwise both title and address must be non-empty and equal after the tags are removed.
        if (!TextUtils.isEmpty(oldTitle) && oldTitle.equals(newTitle) && !TextUtils.isEmpty(oldAddress)
                && oldAddress.equals(newAddress)) {
            return true;
        }

        return false;
    }

    /**
     * Keeps at most the first 15 characters; null and empty keys come back as they are.
     */
    public static String truncateKey(String key) {
        if (!TextUtils.isEmpty(key) && key.length() > 15) {
            key = key.substring(0, 15);
        }
        return key;
    }

    /**
     * The key changes only when both the city name and the key are non-empty. It is cut to 15
     * characters, then the MD5 text of the city name is appended if it is non-empty, so the same
     * name in two cities gives different keys.
     */
    public static String buildKeyWithCity(String generateKey, String cityName) {
        if (!TextUtils.isEmpty(cityName)) {// 如果城市名为空不截取
            if (!TextUtils.isEmpty(generateKey)) {
                if (generateKey.length() > 15) {
                    generateKey = generateKey.substring(0, 15);
                }
                String cityNameMD5 = MD5.getMD5String16(cityName);
                if (!TextUtils.isEmpty(cityNameMD5)) {
                    generateKey += cityNameMD5;
                }
            }
        }
        return generateKey;
    }

    public static SuggestionHistoryInfo createSuggestionHistoryInfo(String poiName) {
        SuggestionHistoryInfo suggestionHistoryInfo = new SuggestionHistoryInfo();
        suggestionHistoryInfo.setTitle(poiName);
        return suggestionHistoryInfo;
    }

    public static void saveHistory(PoiSugModel poiModel) {
        SuggestionHistoryInfo suggestionHistoryInfo = new SuggestionHistoryInfo();
        // Html.fromHtml removes the highlight markup that getHistorySugList added, so history
        // stores plain titles.
        suggestionHistoryInfo.setTitle(Html.fromHtml(poiModel.getTitle()).toString());
        suggestionHistoryInfo.setSubtitle(poiModel.getSubTitle());

        suggestionHistoryInfo.l1c1Tag = poiModel.line1Column1;
        suggestionHistoryInfo.l1c2 = poiModel.line1Column2;
        suggestionHistoryInfo.l1c3 = poiModel.line1Column3;
        suggestionHistoryInfo.searchQuery = poiModel.searchQuery;
        suggestionHistoryInfo.cityId = poiModel.cityId;

        int sut = poiModel.getSut();
        // Integer.MIN_VALUE is mapped to 0, so addSearchHistory always copies a type on this path.
        suggestionHistoryInfo.setType(sut == Integer.MIN_VALUE ? 0 : sut);

        if (!TextUtils.isEmpty(poiModel.getFbid())) {
            String fbid = poiModel.getFbid();
            if (!TextUtils.isEmpty(fbid)) {
                suggestionHistoryInfo.setFbid(fbid);
            }
        }

        String bid = poiModel.getBid();
        if (!TextUtils.isEmpty(bid)) {
            suggestionHistoryInfo.setBid(bid);
        }

        String addWord = poiModel.getAddWord();
        if (!TextUtils.isEmpty(addWord)) {
            suggestionHistoryInfo.setAddword(addWord);
        }
        addSearchHistory(suggestionHistoryInfo, false);
    }

    /**
     * Builds a FavHistoryInfo with the current time in milliseconds, unsynced, and action type 3.
     * The record is stored, reported and logged only when the search history store exists.
     */
    public static void addSearchHistory(SuggestionHistoryInfo suggestionHistoryInfo, boolean isLocalSearch) {
        String selectPoiName = suggestionHistoryInfo.getTitle();
        String selectSubtitle = suggestionHistoryInfo.getSubtitle();

        FavHistoryInfo hisInfo = new FavHistoryInfo();

        hisInfo.addTimesec = String.valueOf(System.currentTimeMillis());
        hisInfo.bIsSync = false;// 同步属性，
        hisInfo.nActionType = 3;
        hisInfo.nID = 0;
        hisInfo.nVersion = 0;
        hisInfo.strHisValue = selectPoiName;
        hisInfo.l1c2Str = suggestionHistoryInfo.l1c2;
        hisInfo.searchQuery = suggestionHistoryInfo.searchQuery;
        hisInfo.cityId = suggestionHistoryInfo.cityId;
        // For a local search, floor and building are taken from an existing history entry with the
        // same name.
        if (isLocalSearch) {
            FavHistoryInfo tempHis = FavoriteHistory.getSearchHistoryInstance().getPoiHisInfo(selectPoiName);
            if (tempHis != null) {
                hisInfo.floorId = tempHis.floorId;
                hisInfo.buildingId = tempHis.buildingId;
            }
        }
        // When the map shows indoor floors, the focused building and floor replace any values
        // copied above.
        if (IndoorFloorUitls.hasFloor()) {
            final IndoorMapInfo indoorMapInfo = MapViewFactory.getInstance().getMapView().getController().getFocusedBaseIndoorMapInfo();
            if (indoorMapInfo != null) {
                hisInfo.buildingId = indoorMapInfo.getBuildingId();
                hisInfo.floorId = indoorMapInfo.getFloorId();
            }
        }

        if (!TextUtils.isEmpty(selectSubtitle)) {
            hisInfo.strHisExtraValue = selectSubtitle;
        }
        if (!TextUtils.isEmpty(suggestionHistoryInfo.getFbid())) {
            hisInfo.fbid = suggestionHistoryInfo.getFbid();
        }
        if (!TextUtils.isEmpty(suggestionHistoryInfo.getBid())) {
            hisInfo.bid = suggestionHistoryInfo.getBid();
        }
        if (!TextUtils.isEmpty(suggestionHistoryInfo.getAddword())) {
            hisInfo.addWord = suggestionHistoryInfo.getAddword();
        }
        // Integer.MIN_VALUE means no type was set, so the record keeps its default sut.
        if (suggestionHistoryInfo.getType() != Integer.MIN_VALUE) {
            hisInfo.sut = suggestionHistoryInfo.getType();
        }
        // Only the storage key is cut to 31 characters; strHisValue keeps the full name.
        if (selectPoiName != null && selectPoiName.length() > 31) {
            selectPoiName = selectPoiName.substring(0, 31);
        }
        if (FavoriteHistory.getSearchHistoryInstance() != null) {
            PoiHomeHelper.reportHistoryInfo(hisInfo);
            FavoriteHistory.getSearchHistoryInstance().addSearchHisInfo(selectPoiName, hisInfo, 3);
            SearchHistoryLogger.logHistoryInsert(selectPoiName, hisInfo);
        }
    }
}
