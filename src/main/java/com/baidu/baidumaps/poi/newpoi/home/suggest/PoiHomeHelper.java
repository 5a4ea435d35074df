/*
 * Stateless static helpers shared by the POI search home and suggestion screens, with no fields,
 * so every call works only on its arguments and on global state it looks up itself (the
 * NavController activity or context, map info, preferences, local map data). They cover soft
 * keyboard and window handling, HTML and span text building, and parsing and merging the
 * "ext_params" map carried in a Bundle. They also compute map bounds from a StateHolder's
 * searchBundle or the live map status, and build the key and JSON fields for a history record.
 * Task helpers hand work to the concurrency manager under the POI detail module with the data
 * schedule config.
 */
package com.baidu.baidumaps.poi.newpoi.home.suggest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.baidumaps.poi.detail.PoiViewState;
import com.baidu.baidumaps.poi.util.SpanTagHandler;
import com.baidu.baidunavis.NavController;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.commonlib.asynchttp.AsyncHttpResponseHandler;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.concurrent.ScheduleTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.place.widget.StateHolder;
import com.baidu.mapframework.widget.MToast;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.favorite.FavHistoryInfo;
import com.baidu.platform.comapi.map.LocalMapManager;
import com.baidu.platform.comapi.map.LocalMapResource;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.config.Preferences;
import com.baidu.platform.comapi.util.MD5;
import com.baidu.platform.comapi.util.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiHomeHelper {

    /**
     * Assumes NavController has a current activity. The soft input mode is reset to ADJUST_RESIZE
     * every time, even when the keyboard was not showing or editText is null.
     */
    public static void hideSoftInput(TextView editText) {
        Activity activity = NavController.getInstance().getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null && imm.isActive(editText)) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static Rect getVisibleDisplayFrame(View view) {
        Rect rect = new Rect();
        // Any exception from the window lookup is swallowed, so callers get an all-zero Rect
        // rather than a crash and must treat an empty rect as no data.
        try {
            view.getWindowVisibleDisplayFrame(rect);
        } catch (Exception e) {
        }
        return rect;
    }

    /**
     * 如果值不为空，则适配到bundle
     */
    public static void putIfNotEmpty(Map<String, Object> bundle, String key, String value) {
        if (!TextUtils.isEmpty(value))
            bundle.put(key, value);
    }

    /**
     * Replaces every '&' with a space, e.g. "A&B" becomes "A B". The title must not be null.
     */
    public static String replaceAmpersand(String title) {
        if (title.contains("&")) {
            return title.replace("&", " ");
        }
        return title;
    }

    /**
     * Compares the server's sign with the one stored in "hotword_operation". A new non-empty sign
     * with nothing stored counts as changed, an empty incoming sign never does, and two different
     * non-empty signs do. Nothing is stored here; saveHotwordSign must be called to record the new
     * sign.
     */
    public static boolean isHotwordChanged(String version) {
        String localVersion = Preferences.build(BaiduNaviApplication.getInstance(), "hotword_operation").getString("v_sign", "");
        if (!TextUtils.isEmpty(version) && TextUtils.isEmpty(localVersion)) {
            return true;
        }
        // 标志符为空或者标志符相同，视为未变化
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(localVersion) || version.equals(localVersion)) {
            return false;
        }
        return true;
    }

    public static void saveHotwordSign(String version) {
        Preferences.build(BaiduNaviApplication.getInstance(), "hotword_operation").putString("v_sign", version);

    }

    public static int getMapCenterCity3() {
        return MapInfoProvider.getMapInfo().getMapCenterCity();
    }

    /**
     * Builds "在" + keyword + "附近搜索", keeping at most 9 characters of the key plus "...". The
     * colour span runs from index 1 to just before the fixed suffix, so only the keyword is
     * highlighted. Example: "咖啡" gives "在咖啡附近搜索" of length 7, coloured over [1, 3).
     */
    public static CharSequence buildNearbySearchTitle(String searchKey) {
        if (!TextUtils.isEmpty(searchKey)) {
            String keyword = searchKey;
            String nearbySearch = "附近搜索";
            if (searchKey.length() > 9) {
                keyword = searchKey.substring(0, 9) + "...";
            }
            String titleStr = "在" + keyword + nearbySearch;
            SpannableString spannableKeyword = new SpannableString(titleStr);
            int color = 0xFFF55925;
            spannableKeyword.setSpan(new ForegroundColorSpan(color), 1,
                    spannableKeyword.length() - nearbySearch.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableKeyword;
        } else {
            return "";
        }
    }


    public static Activity getActivity() {
        return NavController.getInstance().getActivity();
    }

    /**
     * Falls back to the SDK application context when NavController has none, so callers get a
     * context even with no screen attached.
     */
    public static Context getContext() {
        Context ct = NavController.getInstance().getContext();
        if (ct == null)
            return MapSdk.getAppContext();
        return ct;
    }

    /**
     * Returns 0 for empty, non-numeric or out-of-range input such as "2147483648", so a result of
     * 0 cannot be told apart from a real "0".
     */
    public static int parseIntSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * 构造列表项的LayoutParams
     */
    public static ViewGroup.LayoutParams createListLayoutParams() {
        // Rows handed to an AbsListView are given AbsListView.LayoutParams, filling the width and
        // wrapping the height.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 为LinearLayout构造margin的MarginLayoutParams
     */
    public static ViewGroup.LayoutParams createMarginLayoutParams(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        return params;
    }


    /**
     * 跳转到拨打电话的界面
     */
    public static void dialPhone(String number) {
        // Parentheses are stripped and the result trimmed before it is checked with
        // PhoneNumberUtils. ACTION_DIAL only opens the dialer with the number filled in; it does
        // not place the call.
        if (number == null || number.trim().length() < 1) {
            MToast.show(getContext(), "电话格式不对");
            return;
        }
        number = number.replace("(", "");
        number = number.replace(")", "");
        number = number.trim();
        if (PhoneNumberUtils.isGlobalPhoneNumber(number)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                MToast.show(getContext(), "不支持拨打电话");
            }
        } else {
            MToast.show(getContext(), "电话格式不对");
        }
    }


    /**
     * 区域板块根据id查找到其子板块
     */
    public static PoiResult.Children findChildByFatherId(String spellId, int namePos, PoiResult poiResult) {
        // Matches only when namePos is exactly 1 and spellId is non-empty, and returns the first
        // child whose getFaterId equals spellId, or null when none does.
        if (poiResult.getChildrenList() == null || namePos != 1 || TextUtils.isEmpty(spellId)) {
            return null;
        }
        List<PoiResult.Children> chidrenList = poiResult.getChildrenList();
        for (PoiResult.Children child : chidrenList) {
            if (spellId.equals(child.getFaterId())) {
                return child;
            }
        }
        return null;
    }


    /**
     * Takes the text after the last '-', e.g. "A-B-C" gives "C" and "A-" gives "". A name without
     * a dash is returned unchanged and null or empty gives "".
     */
    public static String getSuffixAfterDash(String originName) {
        if (TextUtils.isEmpty(originName)) {
            return "";
        }
        String delim = "-";
        if (originName.contains(delim)) {
            return originName.substring(originName.lastIndexOf(delim) + delim.length(), originName.length());
        }
        return originName;
    }


    @SuppressWarnings("deprecation")
    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the older, deprecated method name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static CharSequence fromHtmlWithSpans(String htmlString) {
        Spanned spanedSpace = Html.fromHtml("&nbsp;");
        if (!htmlString.contains("span")) {
            return htmlString;
        }
        SpannableStringBuilder ret = new SpannableStringBuilder("");
        String spanText = "(<SelfDefineSpan.+?</SelfDefineSpan>)";
        Pattern pattern = Pattern.compile(spanText);
        Matcher matcher = pattern.matcher(htmlString.replace("span", "SelfDefineSpan"));

        while (matcher.find()) {
            String subStr = matcher.group();
            ret.append(Html.fromHtml(subStr, 0, null, new SpanTagHandler("SelfDefineSpan")));
            ret.append(spanedSpace);
        }

        return ret;
    }

    /**
     * 根据poi来源类型和展示属性获取图标类型
     *
     * @return 1到6之间的图标类型
     */
    public static int getPoiIconType(PoiViewState poiViewState) {
        // Source type 6 always gives 5. For 11 and 21, dispAttr 4 gives 1 or 2 and dispAttr 1 to 3
        // gives 3 or 4. Every other combination, including dispAttr above 4 or a missing option,
        // gives 6.
        if (poiViewState.sourceType == 6) {
            return 5;
        }

        int dispAttr = 0;
        if (poiViewState.poiResult != null && poiViewState.poiResult.hasOption()) {
            dispAttr = poiViewState.poiResult.getOption().getDispAttr();
        }
        if (dispAttr > 0 && poiViewState.sourceType == 11) {
            if (dispAttr == 4) {
                return 1;
            } else if (dispAttr > 0 && dispAttr < 4) {
                return 3;
            }
        }
        if (dispAttr > 0 && poiViewState.sourceType == 21) {
            if (dispAttr == 4) {
                return 2;
            } else if (dispAttr > 0 && dispAttr < 4) {
                return 4;
            }
        }
        return 6;
    }

    public static MapBound buildBoundAround(int x, int y) {
        // A zero in either coordinate is treated as no position and gives null. Example: (100000,
        // 200000) gives corners (95000, 195000) and (105000, 205000).
        if (x == 0 || y == 0) return null;
        // 以中心点向上下左右各扩展5000
        int len = 5000;
        MapBound aroundPreviewBound = new MapBound();
        aroundPreviewBound.leftBottomPt = new Point(x - len, y - len);
        aroundPreviewBound.rightTopPt = new Point(x + len, y + len);
        return aroundPreviewBound;
    }

    public static MapBound getSearchBound(StateHolder stateHolder) {
        MapBound searchBound = new MapBound();
        // When a key is missing or the centre has a zero coordinate, the returned MapBound has its
        // corner points left unset rather than being null, so callers must check the points.
        if (!stateHolder.searchBundle.containsKey("center_pt_x") || !stateHolder.searchBundle.containsKey("center_pt_y") || !stateHolder.searchBundle.containsKey("search_radius")) {
            return searchBound;
        }
        if (stateHolder.searchBundle.getInt("center_pt_x") != 0 && stateHolder.searchBundle.getInt("center_pt_y") != 0) {
            int radius = stateHolder.searchBundle.getInt("search_radius", 5000);

            Point center = new Point(stateHolder.searchBundle.getInt("center_pt_x"), stateHolder.searchBundle.getInt("center_pt_y"));
            searchBound.leftBottomPt = new Point(center.getIntX() - radius, center.getIntY() - radius);
            searchBound.rightTopPt = new Point(center.getIntX() + radius, center.getIntY() + radius);
        }
        return searchBound;
    }

    /**
     * May return null when there is no saved subway bound, no full set of four corner keys in
     * searchBundle and no map status. The map's geoRound values are cut to int.
     */
    public static MapBound getCurrentBound(StateHolder holder) {
        MapBound bound = null;
        // 优先使用已保存的curSubwayBound，其次使用searchBundle中的bound，最后使用当前地图范围
        if (holder.curSubwayBound != null) {
            bound = holder.curSubwayBound;
        } else if (holder.searchBundle.containsKey("left_bottom_pt_x") && holder.searchBundle.containsKey("left_bottom_pt_y") && holder.searchBundle.containsKey("right_top_pt_x") && holder.searchBundle.containsKey("right_top_pt_y")) {
            bound = new MapBound();
            bound.leftBottomPt = new Point(holder.searchBundle.getInt("left_bottom_pt_x"), holder.searchBundle.getInt("left_bottom_pt_y"));
            bound.rightTopPt = new Point(holder.searchBundle.getInt("right_top_pt_x"), holder.searchBundle.getInt("right_top_pt_y"));
        } else if (MapInfoProvider.getMapInfo().getMapStatus() != null) {
            MapStatus mapStatus = MapInfoProvider.getMapInfo().getMapStatus();
            if (mapStatus != null) {
                bound = new MapBound();
                bound.leftBottomPt = new Point((int) mapStatus.geoRound.left, (int) mapStatus.geoRound.bottom);
                bound.rightTopPt = new Point((int) mapStatus.geoRound.right, (int) mapStatus.geoRound.top);
            }
        }
        return bound;
    }

    public static void putDistrictBusinessParams(StateHolder stateHolder, Map<String, Object> extParams) {
        // The district and business names are only added as a pair: nothing happens if either key
        // already exists or either temporary name is empty.
        if (!extParams.containsKey("district_name") && !extParams.containsKey("business_name")) {
            if (!TextUtils.isEmpty(stateHolder.tmpDistrictName) && !TextUtils.isEmpty(stateHolder.tmpBusinessName)) {
                extParams.put("district_name", stateHolder.tmpDistrictName);
                extParams.put("business_name", stateHolder.tmpBusinessName);
            }
        }
    }

    /**
     * Callers get whatever map is stored under "ext_params", or a fresh empty map if the key is
     * absent.
     */
    public static HashMap<String, Object> getExtParams(Bundle bundle){
        HashMap<String, Object> extParam;
        if (bundle.containsKey("ext_params")) {
            extParam = (HashMap<String, Object>) bundle.getSerializable("ext_params");
        } else {
            extParam = new HashMap<>();
        }
        return extParam;
    }

    /**
     * Builds a new map: the Bundle's "ext_params" entries minus any key found in originExt, then
     * newExtParam on top, which wins on clashes. Example: bundle {a:1, b:2}, originExt {a},
     * newExtParam {c:3} gives {b:2, c:3}. newExtParam must not be null, since HashMap.putAll
     * rejects null.
     */
    public static HashMap<String, Object> mergeExtParams(Bundle bundle, HashMap<String, Object> newExtParam, HashMap<String, Object> originExt) {
        HashMap<String, Object> extParam = new HashMap<>();
        if (bundle.containsKey("ext_params")) {
            extParam.putAll((HashMap<String, Object>) bundle.getSerializable("ext_params"));
            // 移除originExt中已有的key
            if (originExt != null && originExt.keySet() != null && originExt.keySet().size() > 0) {
                for (String key: originExt.keySet()) {
                    extParam.remove(key);
                }
            }
        }
        extParam.putAll(newExtParam);
        return extParam;
    }

    /**
     * 将bundle中的数据加入到 bundleMap 中
     */
    public static void copyBundleToMap(Map<String, Object> bundleMap, Bundle bundle) {
        // A null bundle or map is a no-op, empty keys are skipped, and keys already in bundleMap
        // are overwritten by the Bundle's values.
        if (bundle != null && bundleMap != null) {
            Set<String> keySet = bundle.keySet();
            if (keySet == null || keySet.isEmpty()) {
                return;
            }
            for (String key : keySet) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                bundleMap.put(key, bundle.get(key));
            }
        }
    }

    /**
     * 将query字符串切割后的键值对放入map中
     * @param bundleMap 存放扩展参数
     * @param query 需要被切割的字符串，每一对键值对使用=组合，比如：name=hah&search_query=kjkwe
     */
    public static void parseQueryIntoMap(Map<String, Object> bundleMap, String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        String[] querys = query.split("&");
        if (querys == null || querys.length == 0) {
            return;
        }
        for (int i = 0, len = querys.length; i < len; i++) {
            String q = querys[i];
            if (TextUtils.isEmpty(q)) {
                continue;
            }
            // String.split drops trailing empty parts, so "a=" yields one part and is skipped like
            // a bare "a". Pieces with an odd part count, such as "a=b=c", are skipped too. The
            // usual "name=hah" gives name -> hah.
            String[] kvs = q.split("=");
            if (kvs == null || kvs.length <= 1) {
                continue;
            }
            if (kvs.length % 2 != 0) {
                continue;
            }
            for (int k = 0, kLen = kvs.length / 2; k < kLen; ) {
                bundleMap.put(kvs[k], kvs[++k]);
            }
        }
    }

    /**
     * 根据地址名称获取城市id
     *
     * @param name 城市名称
     * @return 获取城市id，默认为0
     */
    public static int getCityIdByName(String name) {
        // Takes the id of the first local map resource that matches the name, or 0 when none
        // match.
        List<LocalMapResource> localMapResources = LocalMapManager.getInstance()
                .getCitiesByName(name);
        int cityId = 0;
        if (localMapResources != null && localMapResources.size() > 0) {
            cityId = localMapResources.get(0).id;
        }
        return cityId;
    }

    public static String joinAndStripHtml(String... args) {
        // A null argument is appended as the text "null" by StringBuilder before the HTML is
        // stripped.
        StringBuilder stringBuilder = new StringBuilder("");
        for (String arg : args) {
            stringBuilder.append(arg);
        }
        String content = stringBuilder.toString();
        return stripHtmlTags(content);
    }

    public static String stripHtmlTags(String content){
        // Html.fromHtml also decodes entities, so &amp; comes back as &.
        return Html.fromHtml(content).toString();
    }

    /**
     * Both callbacks do nothing, so the response body and any failure of the request are
     * discarded.
     */
    public static AsyncHttpResponseHandler createEmptyResponseHandler() {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        };
    }

    /**
     * 用名称前15个字符加上bid(为空时用fbid)的16位MD5构造key
     */
    public static String buildHistoryKey(String poiAddress, String bid, String fbid) {
        // The key is only extended when both the name and fbid are non-empty. Otherwise the name
        // comes back unchanged, even if bid is set. Example: name "ABC" with bid "x" gives "ABC"
        // followed by the MD5 of "x".
        String key = poiAddress;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(fbid)) {
            key = key.substring(0, Math.min(key.length(), 15));
            String keySub = TextUtils.isEmpty(bid) ? fbid : bid;
            String md5 = MD5.getMD5String16(keySub);
            if (!TextUtils.isEmpty(md5)) {
                key += md5;
            }
        }
        return key;
    }


    /**
     * 根据选择的历史记录构造JSON对象
     */
    public static void reportHistoryInfo(FavHistoryInfo historyInfo) {
        // 无网络且处于离线模式时不处理
        if (NetworkUtil.isNetworkAvailable(BaiduNaviApplication.getInstance())
                || !NavController.getInstance().isOfflineMode()) {
            // putJsonString skips empty values, so missing fields are left out of the object
            // rather than written as empty strings.
            String key = buildHistoryKey(historyInfo.strHisValue, historyInfo.bid, historyInfo.fbid);
            JSONObject object = new JSONObject();
            try {
                putJsonString(object, "key", key);
                putJsonObject(object, "cityid", historyInfo.cityId);
                putJsonString(object, "poiName", historyInfo.strHisValue);
                putJsonString(object, "address", historyInfo.strHisExtraValue);
                putJsonString(object, "display_address", historyInfo.l1c2Str);
                putJsonString(object, "extjson", "{}");
                // When bid and fbid are both set and differ, fbid is the uid and bid the sub_uid,
                // together with the sub search query. Otherwise a single uid is chosen: bid first,
                // then the record's uid, then fbid.
                if (!TextUtils.isEmpty(historyInfo.bid) && !TextUtils.isEmpty(historyInfo.fbid) && !historyInfo.fbid.equals(historyInfo.bid)) {
                    putJsonString(object, "uid", historyInfo.fbid);
                    putJsonString(object, "sub_uid", historyInfo.bid);
                    putJsonString(object, "sub_search_query", historyInfo.searchQuery);
                } else {
                    String uid = historyInfo.fbid;
                    if (!TextUtils.isEmpty(historyInfo.bid)) {
                        uid = historyInfo.bid;
                    } else if (!TextUtils.isEmpty(historyInfo.uid)) {
                        uid = historyInfo.uid;
                    }
                    object.put("uid", uid);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void putJsonString(JSONObject object, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                object.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void putJsonObject(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static int measureWidth(View view) {
        // Measuring with UNSPECIFIED in both directions gives the view's natural width with no
        // parent limit. It runs a full measure pass on the view, so its measured size is replaced.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int width = view.getMeasuredWidth();
        return width;
    }

    public static boolean isActivityGone(View view) {
        // True when the view's context chain holds no Activity, or that Activity is finishing.
        Activity activity = findActivity(view);
        return (activity == null) || activity.isFinishing();
    }

    public static Activity findActivity(View view) {
        // Unwraps ContextWrapper layers, such as themed wrappers, until an Activity is found. It
        // returns null for an application context or any context that is not a wrapper.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean hasValidPoint(Point point) {
        // Only (0, 0) counts as invalid, so a point with one zero coordinate still passes.
        // buildBoundAround, by contrast, rejects a zero in either coordinate.
        return point != null && ((point.getIntX() != 0) || (point.getIntY() != 0));
    }

    /**
     * 执行一个模块化Task，配置的策略为轻量级的Data类型
     */
    public static void executeConcurrentTask(ConcurrentTask ct){
        ConcurrentManager.executeTask(Module.POI_DETAIL_MODULE, ct, ScheduleConfig.forData());
    }

    /**
     * 调度一个模块化ScheduleTask，配置的策略为轻量级的Data类型
     */
    public static void scheduleTask(ScheduleTask st){
        ConcurrentManager.scheduleTask(Module.POI_DETAIL_MODULE, st, ScheduleConfig.forData());
    }

}
