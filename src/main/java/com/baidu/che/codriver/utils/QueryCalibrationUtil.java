package com.baidu.che.codriver.utils;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fuzzy contact search for a name heard with some phonemes wrong: the contacts whose pinyin is nearest to the
 * query by phoneme edits, when at most half of the query's phonemes differ.
 */
public class QueryCalibrationUtil {
    private static final Pattern PHONEME = Pattern.compile("\\[([^\\]]*)\\]");
    private static SoftReference<List<ContactModel>> sContacts;

    /** The contact list the returned positions refer to. */
    public static void setQueryListReference(SoftReference contacts) {
        sContacts = contacts;
    }

    /**
     * Positions of the nearest contacts for a pinyin query ("[a][b]", readings separated by ':'); empty when none
     * is near enough.
     */
    public static List<Integer> getSimilaritestQuery(String query) {
        List<Integer> result = new ArrayList<>();
        List<ContactModel> contacts = sContacts == null ? null : sContacts.get();
        if (contacts == null || query == null) {
            return result;
        }
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < contacts.size(); i++) {
            String quanPin = contacts.get(i).getQuanPin();
            if (quanPin == null) {
                continue;
            }
            for (String q : query.split(":")) {
                List<String> qs = phonemes(q);
                for (String c : quanPin.split(":")) {
                    int d = distance(qs, phonemes(c));
                    if (d * 2 > qs.size() || d > best) {
                        continue;
                    }
                    if (d < best) {
                        best = d;
                        result.clear();
                    }
                    if (!result.contains(i)) {
                        result.add(i);
                    }
                }
            }
        }
        return result;
    }

    private static List<String> phonemes(String text) {
        List<String> list = new ArrayList<>();
        Matcher m = PHONEME.matcher(text);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    private static int distance(List<String> a, List<String> b) {
        int[] row = new int[b.size() + 1];
        for (int j = 0; j <= b.size(); j++) {
            row[j] = j;
        }
        for (int i = 1; i <= a.size(); i++) {
            int diag = row[0];
            row[0] = i;
            for (int j = 1; j <= b.size(); j++) {
                int up = row[j];
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diag + (a.get(i - 1).equals(b.get(j - 1)) ? 0 : 1));
                diag = up;
            }
        }
        return row[b.size()];
    }
}
