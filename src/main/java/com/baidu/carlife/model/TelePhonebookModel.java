package com.baidu.carlife.model;

/** One phone-book entry of the phone's contacts: the contact's name and number. */
public class TelePhonebookModel {
    public String name;
    public String num;
}
