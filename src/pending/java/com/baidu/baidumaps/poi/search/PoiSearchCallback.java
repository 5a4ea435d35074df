/*
 * Callback set for a POI search. onSearchType carries the result type, one method per result kind
 * carries its parsed payload, and the last three report edits to a word list, each with the word
 * and its position.
 */
package com.baidu.baidumaps.poi.search;

import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SearchLauncher;
import com.baidu.entity.pb.SpecialResult;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.CityListResult;
import com.baidu.platform.comapi.search.ShareUrlResult;

public interface PoiSearchCallback {

    void onSearchType(int resType);

    void onPoiResult(PoiResult poiResult);

    void onSearchLauncher(SearchLauncher srLauncher);

    void onSpecialResult(SpecialResult specialResult);

    void onSusvrResponse(SusvrResponse susVr);

    void onCityInfo(CityInfo cityInfo);

    void onCityList(CityListResult cityListResult);

    void onShareUrl(ShareUrlResult shareUrl);

    void onKeyword(String keyWord);

    void onWordSelected(String word, int position);

    void onWordChanged(String word, int position);

    void onWordRemoved(String word, int position);
}
