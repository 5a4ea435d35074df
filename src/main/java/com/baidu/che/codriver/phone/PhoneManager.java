package com.baidu.che.codriver.phone;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The voice assistant's copy of the phone's contacts (what "call X" is matched against). */
public class PhoneManager {
    private static final PhoneManager INSTANCE = new PhoneManager();

    /** Where the phone book stands: Bluetooth off, not loaded yet, being requested, loaded. */
    public enum BTPhoneState {
        DISABLED, EMPTY, REQUESTING, DOWNLOADED
    }

    private volatile List<ContactModel> contacts = Collections.emptyList();
    private volatile BTPhoneState btState = BTPhoneState.EMPTY;

    public static PhoneManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the stored contacts with the given list (the app's phone book after it loaded). */
    public void updateContact(List<ContactModel> list) {
        contacts = list == null ? Collections.<ContactModel>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(list));
        btState = BTPhoneState.DOWNLOADED;
    }

    public BTPhoneState getBTState() {
        return btState;
    }

    public int getContactCount() {
        return contacts.size();
    }

    /** The stored contacts whose name is the given name or contains it. */
    public List<ContactModel> getPhoneByName(String name) {
        List<ContactModel> result = new ArrayList<>();
        if (name == null || name.isEmpty()) {
            return result;
        }
        for (ContactModel contact : contacts) {
            if (contact.getName() != null && contact.getName().contains(name)) {
                result.add(contact);
            }
        }
        return result;
    }
}
