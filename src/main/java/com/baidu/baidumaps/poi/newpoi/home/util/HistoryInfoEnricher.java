package com.baidu.baidumaps.poi.newpoi.home.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.platform.comapi.JNIInitializer;

/**
 * The context the suggestion views are made with (the app's, as the platform keeps it) and the title of a
 * nearby search.
 */
public class HistoryInfoEnricher {

    /** A point counts when it is given and not at integer (0,0), which stands for no position. */
    public static boolean isValid(com.baidu.platform.comapi.basestruct.Point point) {
        return point != null && (point.getIntX() != 0 || point.getIntY() != 0);
    }

    /**
     * The children block of a place in a search result: the one whose father id is the place's uid, when the place
     * is marked as a father (fatherSon != 0); null otherwise.
     */
    public static com.baidu.entity.pb.PoiResult.Children resolveFatherSon(String uid, int fatherSon,
            com.baidu.entity.pb.PoiResult result) {
        if (fatherSon == 0 || uid == null || result == null) {
            return null;
        }
        for (com.baidu.entity.pb.PoiResult.Children children : result.getChildrenList()) {
            if (uid.equals(children.getFaterId())) {
                return children;
            }
        }
        return null;
    }

    public static Context getContext() {
        return JNIInitializer.getCachedContext();
    }

    /**
     * The title of a nearby search: "在" + the place (cut to 9 characters and "...") + "附近搜索", the place
     * coloured; empty for no place. (The same title the home page builds for it.)
     */
    public static CharSequence toDisplayText(String place) {
        if (TextUtils.isEmpty(place)) {
            return "";
        }
        String keyword = place.length() > 9 ? place.substring(0, 9) + "..." : place;
        String nearbySearch = "附近搜索";
        SpannableString title = new SpannableString("在" + keyword + nearbySearch);
        title.setSpan(new ForegroundColorSpan(0xFFF55925), 1, title.length() - nearbySearch.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return title;
    }
}
