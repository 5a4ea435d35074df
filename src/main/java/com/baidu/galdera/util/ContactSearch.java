/*
 * Filters and orders phonebook contacts by a keypad-digit query. Each contact's precomputed T9
 * name key and its number are matched through T9Matcher, and the results are stored on the contact
 * models. toT9Key builds that name key through T9Utils.buildT9Key, using pinyin4j to supply
 * readings for Chinese characters, and the key must be in each contact's t9Key before a query.
 * queryContacts returns all matches sorted by COMPARATOR, while queryContactsSorted lists name
 * matches first in input order, then number-only matches sorted by phoneNumberComparator.
 * highlightMatch turns a stored match chain into colored spans over the displayed text.
 */
package com.baidu.galdera.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.model.T9MatchInfo;
import com.baidu.carlife.model.TelePhonebookModel;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录模糊搜索，
 */
public final class ContactSearch {
    private static final String TAG = "au";

    /**
     * Shared output format: upper-case letters, no tone marks, and V in place of ü. This keeps
     * every reading within A to Z, the only letters toSingleWordKey in T9Utils maps to keys.
     */
    private static final HanyuPinyinOutputFormat pinyinFormat = new HanyuPinyinOutputFormat();

    static {
        pinyinFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
        pinyinFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        pinyinFormat.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Up to four scratch sets are kept for reuse by pinyinLookup, and the synchronized pool lets
     * lookups from several threads share them.
     */
    private final static Pools.SynchronizedPool<Set<String>> setPool = new Pools.SynchronizedPool<>(4);

    private final static T9Utils.PinyinLookup pinyinLookup = new T9Utils.PinyinLookup() {
        @Override
        public String[] lookupPinyins(char chineseChar) {
            // The set removes duplicate readings: once tones are dropped, readings that differ
            // only in tone collapse to one spelling. A character therefore counts as multi-reading
            // in buildT9Key only when its spellings really differ. Returns null when pinyin4j has
            // no reading for the character or throws.
            Set<String> pinyinSet = setPool.acquire();
            if (pinyinSet == null) {
                pinyinSet = new HashSet<>();
            }
            try {
                String[] arr = PinyinHelper.toHanyuPinyinStringArray(chineseChar, pinyinFormat);
                if (arr != null){
                    pinyinSet.addAll(Arrays.asList(arr));
                    return pinyinSet.toArray(new String[pinyinSet.size()]);
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after the array has been copied out of the set, so emptying the set and
                // returning it to the pool cannot affect the returned result.
                pinyinSet.clear();
                setPool.release(pinyinSet);
            }
            return null;
        }
    };

    /**
     * Orders number-only matches: a matched number comes before an unmatched one, an earlier match
     * start ranks first, and equal starts fall back to comparing the numbers ignoring case. Two
     * unmatched contacts compare equal, so the stable Collections.sort keeps their input order.
     * phoneNumberMatchInfo must be set on every compared contact.
     */
    private static final Comparator<TelePhonebookModel> phoneNumberComparator = new Comparator<TelePhonebookModel>() {
        private int compareModels(TelePhonebookModel a, TelePhonebookModel b) {
            T9MatchInfo aInfo = a.phoneNumberMatchInfo;
            T9MatchInfo bInfo = b.phoneNumberMatchInfo;
            if (aInfo.found()) {
                if (bInfo.found()) {
                    int aStart = aInfo.start();
                    int bStart = bInfo.start();
                    if (aStart < bStart) {
                        return -1;
                    } else if (aStart > bStart) {
                        return 1;
                    } else {
                        return a.num.compareToIgnoreCase(b.num);
                    }
                } else {
                    return -1;
                }
            } else {
                if (bInfo.found()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }

        @Override
        public int compare(TelePhonebookModel o1, TelePhonebookModel o2) {
            return compareModels(o1, o2);
        }
    };

    /**
     * Full ranking used by queryContacts, which needs nameMatchInfo and phoneNumberMatchInfo set
     * on every compared contact. Any name match outranks no name match, and among name matches the
     * earlier start ranks first, with ties settled by the matched-length and name-length rules
     * below. Contacts with no name match are ranked by their number match, as in
     * phoneNumberComparator, except for the tie rule.
     */
    private static final Comparator<TelePhonebookModel> COMPARATOR = new Comparator<TelePhonebookModel>() {

        // Sums the segment lengths along a match chain, following next() until null, so a match
        // split over several words counts every piece.
        private int length(T9MatchInfo info) {
            int length = 0;
            T9MatchInfo next = info;
            while (next != null) {
                length += next.length();
                next = next.next();
            }
            return length;
        }

        private int compareModels(TelePhonebookModel a, TelePhonebookModel b) {
            T9MatchInfo aInfo = a.nameMatchInfo;
            T9MatchInfo bInfo = b.nameMatchInfo;
            if (aInfo.found()) {
                if (bInfo.found()) {

                    int aStart = aInfo.start();
                    int bStart = bInfo.start();
                    if (aStart < bStart) {
                        return -1;
                    } else if (aStart > bStart) {
                        return 1;
                    } else {
                        //first match at the same position
                        int aLength = length(aInfo);
                        int bLength = length(bInfo);

                        // Difference in unmatched characters between the two names. Example: a has
                        // 3 chars with 2 matched (1 uncovered) and b has 4 chars with 2 matched (2
                        // uncovered), giving 1 - 2 = -1. The matched lengths are equal, so -1 is
                        // returned and a ranks first. When the matched lengths differ, the smaller
                        // one ranks first.
                        int unCoverLength = a.name.length() - aLength - (b.name.length() - bLength);
                        if (unCoverLength != 0) {
                            if (aLength < bLength) {
                                return -1;
                            } else if (aLength > bLength) {
                                return 1;
                            } else {
                                return unCoverLength;
                            }
                        } else {
                            // The uncovered counts are equal here, so any difference in matched
                            // length is also a difference in name length, and the shorter name
                            // ranks first. After that, contacts without multi-reading characters
                            // come first, and last the pinyin from AppInfo.getPinYin decides in
                            // string order.
                            if (aLength != bLength) {
                                if (a.name.length() > b.name.length()) {
                                    return 1;
                                } else if (a.name.length() < b.name.length()) {
                                    return -1;
                                }
                            }
                            if (a.isContainsDuoyin && !b.isContainsDuoyin) {
                                return 1;
                            } else if (!a.isContainsDuoyin && b.isContainsDuoyin) {
                                return -1;
                            }

                            return AppInfo.getPinYin(a.name).compareTo(AppInfo.getPinYin(b.name));
                        }
                    }
                } else {
                    return -1;
                }
            } else {
                if (bInfo.found()) {
                    return 1;
                } else {
                    //a,b 都没有匹配输入的关键字
                    T9MatchInfo aIntl = a.phoneNumberMatchInfo;
                    // Neither name matched, so the number matches decide: found before not found,
                    // then earlier start first.
                    T9MatchInfo bIntl = b.phoneNumberMatchInfo;
                    if (aIntl.found()) {
                        if (bIntl.found()) {
                            int aStart = aIntl.start();
                            int bStart = bIntl.start();
                            if (aStart < bStart) {
                                return -1;
                            } else if (aStart > bStart) {
                                return 1;
                            } else {
                                // Same start: equal matched lengths compare by name pinyin,
                                // otherwise by number text ignoring case.
                                if (aIntl.length() == bIntl.length()) {
                                    return AppInfo.getPinYin(a.name).compareTo(AppInfo.getPinYin(b.name));

                                } else {
                                    //匹配的号码长度不同，按照号码的字符串序排序
                                    return a.num.compareToIgnoreCase(b.num);
                                }
                            }
                        } else {
                            return -1;
                        }
                    } else {
                        if (bIntl.found()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }


                }
            }
        }

        @Override
        public int compare(TelePhonebookModel o1, TelePhonebookModel o2) {
            return compareModels(o1, o2);
        }
    };

    private ContactSearch() {

    }

    /**
     * Returns an empty string for null or empty input without calling buildT9Key.
     */
    @NonNull
    public static String toT9Key(String input) {
        String t9Key;
        if (!TextUtils.isEmpty(input)) {
            t9Key = T9Utils.buildT9Key(input, pinyinLookup);
        } else {
            t9Key =  "";
        }
        return t9Key;
    }

    /**
     *
     * @param contacts 联系人信息
     * @param input 搜索关键字
     */
    public static List<TelePhonebookModel> queryContacts(List<TelePhonebookModel> contacts, String input) {
        // Returns a new list. Only contacts that match by name or number are added, and only those
        // have their match fields overwritten. A null or empty contacts list yields an empty list
        // and no sort.
        List<TelePhonebookModel> list = new ArrayList<>();
        long start = System.currentTimeMillis();
        LogUtil2.debug(TAG, "Query contacts start time:" + start);

        if (contacts != null && contacts.size() > 0) {

            for (TelePhonebookModel contact : contacts) {

                // Both matches are computed for every contact because COMPARATOR reads the number
                // match whenever neither name matched.
                T9MatchInfo nameMatchInfo = T9Matcher.matchName(contact.t9Key, input);
                T9MatchInfo phoneNumberMatchInfo = T9Matcher.matchPhoneNumber(contact.num, input);

                //if phone number and name do not match, just ignore it.
                if (!nameMatchInfo.found() && !phoneNumberMatchInfo.found()) {
                    continue;
                }

                contact.nameMatchInfo = nameMatchInfo;
                contact.phoneNumberMatchInfo = phoneNumberMatchInfo;
                list.add(contact);
            }
            long consume = (System.currentTimeMillis() - start);
            LogUtil2.debug(TAG, "Query contacts end time:" + consume);
            start = System.currentTimeMillis();
            LogUtil2.debug(TAG, "Sort contacts start time:" + start);
            // The sort relies on the match fields set above on every listed contact.
            Collections.sort(list, COMPARATOR);
            consume = (System.currentTimeMillis() - start);
            LogUtil2.debug(TAG, "Sort contacts end time:" + consume);
        }
        return list;
    }

    /**
     * Rewrites the caller's reusable builder. It is cleared first, so null or empty text returns
     * it empty; otherwise each found segment of the chain gets its own color span. A segment is
     * skipped unless it lies wholly inside text: start 2 with length 3 on a 4-char text gives end
     * 5 > 4, so no span. A null matchInfo leaves plain text.
     */
    public static SpannableStringBuilder highlightMatch(SpannableStringBuilder ssb, T9MatchInfo matchInfo, String text, int color) {
        ssb.clear();
        if (TextUtils.isEmpty(text)) {
            return ssb;
        }
        ssb.append(text);

        final int length = text.length();
        T9MatchInfo next = matchInfo;
        ForegroundColorSpan clrSpan;
        while (next != null) {
            final int start = next.start();
            final int end = start + next.length();
            if (next.found() && start < length && end <= length) {
                clrSpan = new ForegroundColorSpan(color);
                ssb.setSpan(clrSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            next = next.next();
        }
        return ssb;
    }

    /**
     * 改进后的匹配算法
     * 1、 优先匹配联系人名字
     * 2、其次匹配联系人号码
     */
    public static List<TelePhonebookModel> queryContactsSorted(List<TelePhonebookModel> contacts, String input) {
        // A contact whose name matches goes to nameList even if its number also matches, so each
        // contact appears once. nameList is not sorted and keeps input order. Only phoneList is
        // sorted, and it is appended after all name matches.
        List<TelePhonebookModel> list = new ArrayList<>();
        long start = System.currentTimeMillis();
        LogUtil2.debug(TAG, "Query contacts start time:" + start);
        if (contacts != null && contacts.size() > 0) {

            List<TelePhonebookModel> nameList = new ArrayList<>();
            List<TelePhonebookModel> phoneList = new ArrayList<>();
            for (TelePhonebookModel contact : contacts) {
                T9MatchInfo nameMatchInfo = T9Matcher.matchName(contact.t9Key, input);
                T9MatchInfo phoneNumberMatchInfo = T9Matcher.matchPhoneNumber(contact.num, input);
                if (nameMatchInfo.found()) {
                    contact.nameMatchInfo = nameMatchInfo;
                    contact.phoneNumberMatchInfo = phoneNumberMatchInfo;
                    nameList.add(contact);
                } else if (phoneNumberMatchInfo.found()) {
                    contact.nameMatchInfo = nameMatchInfo;
                    contact.phoneNumberMatchInfo = phoneNumberMatchInfo;
                    phoneList.add(contact);
                }
            }
            if (nameList.size() != 0) {
                list.addAll(nameList);
            }
            if (phoneList.size() != 0) {
                Collections.sort(phoneList, phoneNumberComparator);
                list.addAll(phoneList);
            }
            long consume = (System.currentTimeMillis() - start);
            LogUtil2.debug(TAG, "Query contacts end time:" + consume);
        }

        return list;
    }
}
