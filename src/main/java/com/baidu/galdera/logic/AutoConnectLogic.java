package com.baidu.galdera.logic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone controller: keeps the phone's call state as the phone state listener reports it (idle, ringing,
 * off hook, and the number of the call), and the phone book read from the phone's contacts.
 */
public class AutoConnectLogic {
    private static final AutoConnectLogic INSTANCE = new AutoConnectLogic();

    private int mCallState = TelephonyManager.CALL_STATE_IDLE;
    private String mCallNumber;
    private volatile List<TelePhonebookModel> mContacts = Collections.emptyList();
    private volatile OnContactsLoadedListener mContactsLoadedListener;

    /** Told when a phone-book read has finished (getContacts then returns it). */
    public interface OnContactsLoadedListener {
        void onContactsLoaded();
    }

    public static AutoConnectLogic getInstance() {
        return INSTANCE;
    }

    public synchronized void onCallStateChanged(int state, String incomingNumber) {
        mCallState = state;
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            mCallNumber = null;
        } else if (incomingNumber != null && !incomingNumber.isEmpty()) {
            mCallNumber = incomingNumber;
        }
    }

    public synchronized int getCallState() {
        return mCallState;
    }

    public void setOnContactsLoadedListener(OnContactsLoadedListener listener) {
        mContactsLoadedListener = listener;
    }

    /** Reads the phone's contacts (name and number of each phone entry) off the main thread. */
    public void queryContacts() {
        ThreadManager.getInstance().getExecutor().execute(() -> {
            mContacts = readContacts();
            OnContactsLoadedListener listener = mContactsLoadedListener;
            if (listener != null) {
                listener.onContactsLoaded();
            }
        });
    }

    /** Calls the number on the phone (with the call permission), else opens the dialer with it. */
    public void dial(Context context, String number) {
        boolean mayCall = PermissionChecker.getInstance().hasAllPermissions(Manifest.permission.CALL_PHONE);
        context.startActivity(new Intent(mayCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + number)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void dialNumber(Context context, String number) {
        dial(context, number);
    }

    /**
     * The home screen starts the phone controller's own work once the call permissions are held: the phone book is
     * read, so the car's phone and the voice assistant find it ready (guess: the callers show nothing more).
     */
    public void startAutoConnect() {
        queryContacts();
    }

    public List<TelePhonebookModel> getContacts() {
        return mContacts;
    }

    private static List<TelePhonebookModel> readContacts() {
        List<TelePhonebookModel> list = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = GaldeRaContext.getInstance().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                TelePhonebookModel model = new TelePhonebookModel();
                model.name = cursor.getString(0);
                model.num = cursor.getString(1);
                list.add(model);
            }
        } catch (SecurityException e) {
            // no READ_CONTACTS: the phone book stays empty
        }
        return list;
    }
}
