/*
 * Pairs a contact with a time value and derives a priority from whether that contact is marked
 * important.
 */
package com.baidu.carlife.wechat.entity;

/**
 * 联系人列表项，包含优先级信息
 *
 */
public class ContactEntry {

    private Contact contact;
    private long time;

    public ContactEntry(Contact user, long time) {
        this.contact = user;
        this.time = time;
    }

    public Contact getContact() {
        return contact;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContact(Contact user) {
        this.contact = user;
    }

    /**
     * Returns 0 for an important contact and 1 otherwise, including when contact is null.
     */
    public int getPriority() {
        return (contact != null && contact.isImportant()) ? 0 : 1;
    }

}
