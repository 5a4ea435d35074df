package com.baidu.carlife.model;

/** One phone-book entry of the phone's contacts: the contact's name and number. */
public class TelePhonebookModel {
    public String name;
    public String num;
    /** The number's type label as the phone book shows it (mobile, home, ...). */
    public String uiType;
    /** The row before / after this one is another number of the same contact (the list shows the name once). */
    public boolean uiFront;
    public boolean uiNext;
}
