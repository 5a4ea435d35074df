/*
 * Scores how alike two strings are from their Levenshtein edit distance, normalised by the longer
 * length.
 */
package com.baidu.galdera.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class StringSimilarity {
    /**
     * Fills a table where cell [i][j] is the edit distance between the first i chars of s1 and the
     * first j of s2, each cell taking the cheapest of substitute, delete or insert; kitten vs
     * sitting ends at 3.
     */
    static int levenshteinDistance(@NonNull String s1, @NonNull String s2) {
        // 因为使用了上一行的数据，所以people初始化需要makeup掉第一行
        int[][] people = new int[s1.length() + 1][s2.length() + 1];

        for (int i = 0; i <= s1.length(); i++) {
            for (int j = 0; j <= s2.length(); j++) {
                if (i == 0)
                    people[i][j] = j;
                else if (j == 0)
                    people[i][j] = i;
                else {
                    people[i][j] =
                            min(people[i - 1][j - 1] + charCost(s1.charAt(i - 1), s2.charAt(j - 1)),
                                    people[i - 1][j] + 1,
                                    people[i][j - 1] + 1);
                }
            }
        }
        return people[s1.length()][s2.length()];
    }

    private static int min(int... numbers) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Arrays.stream(numbers)
                    .min()
                    .orElse(Integer.MAX_VALUE);
        else {
            // Each call passes a freshly built varargs array, so sorting it in place affects no
            // caller.
            Arrays.sort(numbers);
            return numbers[0];
        }
    }

    private static int charCost(char a, char b) {
        return (a == b ? 0 : 1);
    }

    /**
     * One empty or null side scores 0, both empty or null scores -1, otherwise 1 minus distance
     * over the longer length, e.g. kitten vs sitting gives 1 - 3/7, about 0.571.
     */
    public static float similarity(String s1, String s2) {
        if (TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
            return 0;
        }
        if (TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s1)) {
            return 0;
        }
        if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s1)) {
            int editDistance = levenshteinDistance(s1, s2);
            float maxLength = Math.max(s1.length(), s2.length());
            return 1.0f - editDistance / maxLength;
        }
        return -1;
    }
}
