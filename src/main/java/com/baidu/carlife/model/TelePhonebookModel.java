package com.baidu.carlife.model;

import com.baidu.galdera.model.T9MatchInfo;

/** One phone-book entry of the phone's contacts: the contact's name and number. */
public class TelePhonebookModel {
    public String name;
    public String num;
    /** The number's type label as the phone book shows it (mobile, home, ...). */
    public String uiType;
    /** The name's index letter (first letter of its pinyin, '#' for other names): the list's letter bubble. */
    public char key;
    /** The row before / after this one is another number of the same contact (the list shows the name once). */
    public boolean uiFront;
    public boolean uiNext;
    /** The name's keypad key (ContactSearch.toT9Key), whether the name has a character of several readings, and
     * where the last search matched the name and the number. */
    public String t9Key;
    public boolean isContainsDuoyin;
    public T9MatchInfo nameMatchInfo;
    public T9MatchInfo phoneNumberMatchInfo;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public T9MatchInfo getNameMatchInfo() {
        return nameMatchInfo;
    }

    public T9MatchInfo getPhoneNumberMatchInfo() {
        return phoneNumberMatchInfo;
    }
}
