package com.baidu.carlife.wechat.entity;

import android.text.TextUtils;

import com.baidu.carlife.wechat.speech.TtsHelper;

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

    /** 播报消息: its sender becomes the latest entry, then its text is spoken. */
    public void playMsg(Msg msg) {
        Contact from = msg.getFrom();
        if (from != null) {
            ContactEntry entry = null;
            for (ContactEntry item : entries) {
                if (item.getContact() != null && TextUtils.equals(item.getContact().getUserName(), from.getUserName())) {
                    entry = item;
                }
            }
            if (entry == null) {
                entries.add(new ContactEntry(from, System.currentTimeMillis()));
            } else {
                entry.setTime(System.currentTimeMillis());
            }
        }
        TtsHelper.speakText(msg.getContent());
    }

    /** The voice exchange ended (nothing here keeps a state of it). */
    public void onSpeechFinished() {
    }

    /** Whether the next message goes by voice: nothing in the app reads it, so it is not kept. */
    public void setSendByVoice(boolean sendByVoice) {
    }

    public void clear() {
        entries.clear();
    }
}
