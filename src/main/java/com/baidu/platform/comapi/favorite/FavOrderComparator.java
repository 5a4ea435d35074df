/*
 * Orders favorite records by their addTimesec text: records with an empty value come first, and
 * the rest follow by numeric value from largest to smallest.
 */
package com.baidu.platform.comapi.favorite;

import android.text.TextUtils;

import java.util.Comparator;

public class FavOrderComparator implements Comparator<FavHistoryInfo>{

    @Override
    public int compare(FavHistoryInfo arg0, FavHistoryInfo arg1) {
        if (TextUtils.isEmpty(arg0.addTimesec) && TextUtils.isEmpty(arg1.addTimesec)) {
            return 0; //不发生位置交换
        }else if (TextUtils.isEmpty(arg0.addTimesec) && !TextUtils.isEmpty(arg1.addTimesec)) {
            return -1; //左方大 位置大
        }else if (!TextUtils.isEmpty(arg0.addTimesec) && TextUtils.isEmpty(arg1.addTimesec)) {
            return 1; //右方大 位置大
        }
        long timesecLeft, timesecRight;
        try {
            // A value that is not a valid long makes the pair compare as equal.
            timesecLeft = Long.parseLong(arg0.addTimesec);
            timesecRight = Long.parseLong(arg1.addTimesec);
        } catch (Exception e) {
            return 0;
        }
        // Descending order: "200" against "100" gives -1, so the 200 record sorts first.
        if (timesecLeft > timesecRight) {
            return -1;
        }else if (timesecLeft < timesecRight) {
            return 1;
        }
        return 0;
    }

}
