package com.baidu.carlife.wechat.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts messages came from, each as a ContactEntry (contact, time of its last message).
 */
public class ContactManager {

    private static final ContactManager INSTANCE = new ContactManager();

    private final List<ContactEntry> entries = new ArrayList<>();

    private ContactManager() {
    }

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    /** The contact with this user name, or null. */
    public Contact getContact(String userName) {
        for (ContactEntry entry : entries) {
            if (entry.getContact() != null && TextUtils.equals(entry.getContact().getUserName(), userName)) {
                return entry.getContact();
            }
        }
        return null;
    }

    /** The live list. */
    public List<ContactEntry> getEntries() {
        return entries;
    }
}
