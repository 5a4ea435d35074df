package com.baidu.galdera.logic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.arch.util.AppExecutors;
import com.baidu.carlife.model.TeleCallLogModel;
import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.galdera.bluetooth.BluetoothUtil;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.galdera.fragment.PhoneFragment;
import com.baidu.galdera.util.ContactSearch;
import com.baidu.navisdk.module.locationshare.utils.PinYinUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone controller: keeps the phone's call state as the phone state listener reports it (idle, ringing,
 * off hook, and the number of the call), and the phone book read from the phone's contacts.
 * The phone screen's listeners hear the call state, the finished reads of the phone book and the call log, and the
 * in-call voice button, always on the main thread.
 */
public class AutoConnectLogic {
    private static final AutoConnectLogic INSTANCE = new AutoConnectLogic();

    private int mCallState = TelephonyManager.CALL_STATE_IDLE;
    private String mCallNumber;
    private volatile List<TelePhonebookModel> mContacts = Collections.emptyList();
    private volatile OnContactsLoadedListener mContactsLoadedListener;
    private volatile List<TeleCallLogModel> mCallLogs = Collections.emptyList();
    private final List<CallStateListener> mCallStateListeners = new CopyOnWriteArrayList<>();
    private final List<CallLogLoadListener> mCallLogLoadListeners = new CopyOnWriteArrayList<>();
    private final List<ContactLoadListener> mContactLoadListeners = new CopyOnWriteArrayList<>();
    private final List<VoiceStateListener> mVoiceStateListeners = new CopyOnWriteArrayList<>();
    private PhoneFragment mPhoneFragment;

    /** The call state as the phone screen shows it; the flag tells whether a hands-free device is connected. */
    public interface CallStateListener {
        void onIdle(boolean isHfpConnected);

        void onRinging(boolean isHfpConnected);

        void onOffhook(boolean isHfpConnected);

        /** The call is under way: its time counts from now. */
        void startTiming();

        void changeCallType(boolean isUseGaldeRa);
    }

    public interface CallLogLoadListener {
        void onloadedCallLog();
    }

    public interface ContactLoadListener {
        void onloadedContact();
    }

    /** The in-call voice button: selected while the call's microphone is muted, reset when the call ends. */
    public interface VoiceStateListener {
        void onVoiceSelected();

        void onVoiceUnselected();

        void onVoiceReset();

        void onVoiceStateChanged(int state);
    }

    /** Told when a phone-book read has finished (getContacts then returns it). */
    public interface OnContactsLoadedListener {
        void onContactsLoaded();
    }

    public static AutoConnectLogic getInstance() {
        return INSTANCE;
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        synchronized (this) {
            mCallState = state;
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                mCallNumber = null;
            } else if (incomingNumber != null && !incomingNumber.isEmpty()) {
                mCallNumber = incomingNumber;
            }
        }
        AppExecutors.getInstance().executeOnMainThread(() -> notifyCallState(state));
    }

    private void notifyCallState(int state) {
        boolean hfp = isHfpConnected();
        if (state == TelephonyManager.CALL_STATE_IDLE && audio().isMicrophoneMute()) {
            audio().setMicrophoneMute(false);
            for (VoiceStateListener listener : mVoiceStateListeners) {
                listener.onVoiceReset();
            }
        }
        for (CallStateListener listener : mCallStateListeners) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                listener.onRinging(hfp);
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                listener.onOffhook(hfp);
                listener.startTiming();
            } else {
                listener.onIdle(hfp);
            }
        }
    }

    public void addCallStateListener(CallStateListener listener) {
        mCallStateListeners.add(listener);
    }

    public void addCallLogLoadListener(CallLogLoadListener listener) {
        mCallLogLoadListeners.add(listener);
    }

    public void addContactLoadListener(ContactLoadListener listener) {
        mContactLoadListeners.add(listener);
    }

    public void addVoiceStateListener(VoiceStateListener listener) {
        mVoiceStateListeners.add(listener);
    }

    public void removeCallStateListener(CallStateListener listener) {
        mCallStateListeners.remove(listener);
    }

    public void removeCallLogLoadListener(CallLogLoadListener listener) {
        mCallLogLoadListeners.remove(listener);
    }

    public void removeContactLoadListener(ContactLoadListener listener) {
        mContactLoadListeners.remove(listener);
    }

    public void removeVoiceStateListener(VoiceStateListener listener) {
        mVoiceStateListeners.remove(listener);
    }

    /** The phone screen while its view exists (null after): the page the phone's calls are shown on. */
    public void setPhoneFragment(PhoneFragment fragment) {
        mPhoneFragment = fragment;
    }

    /** A hands-free device (the car) is connected to the phone over Bluetooth. */
    public boolean isHfpConnected() {
        return BluetoothUtil.isHandsFreeConnected();
    }

    /** Off hook: the phone's call is under way. */
    public synchronized boolean isCallActive() {
        return mCallState == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    /** The name the phone book gives the call's number, else the number itself ("" without a call). */
    public String getCallerName() {
        String number;
        synchronized (this) {
            number = mCallNumber;
        }
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        for (TelePhonebookModel contact : mContacts) {
            if (number.equals(contact.num) && !TextUtils.isEmpty(contact.name)) {
                return contact.name;
            }
        }
        return number;
    }

    /** Answers the ringing call (needs the answer-calls permission). */
    public void answerCall() {
        try {
            telecom().acceptRingingCall();
        } catch (SecurityException e) {
            // no ANSWER_PHONE_CALLS: the call keeps ringing
        }
    }

    /** Ends the call (ringing or under way; needs the answer-calls permission). */
    public void hangUpCall() {
        try {
            telecom().endCall();
        } catch (SecurityException e) {
            // no ANSWER_PHONE_CALLS: the call goes on
        }
    }

    /** The in-call voice button: mutes the call's microphone, or unmutes it. */
    public void switchVoice() {
        boolean mute = !audio().isMicrophoneMute();
        audio().setMicrophoneMute(mute);
        for (VoiceStateListener listener : mVoiceStateListeners) {
            if (mute) {
                listener.onVoiceSelected();
            } else {
                listener.onVoiceUnselected();
            }
        }
    }

    private static TelecomManager telecom() {
        return (TelecomManager) GaldeRaContext.getInstance().getSystemService(Context.TELECOM_SERVICE);
    }

    private static AudioManager audio() {
        return (AudioManager) GaldeRaContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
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
            AppExecutors.getInstance().executeOnMainThread(() -> {
                for (ContactLoadListener contactListener : mContactLoadListeners) {
                    contactListener.onloadedContact();
                }
            });
        });
    }

    /** Reads the phone's call log (newest first) off the main thread, then tells the call-log listeners. */
    public void loadCallLog() {
        ThreadManager.getInstance().getExecutor().execute(() -> {
            mCallLogs = readCallLog();
            AppExecutors.getInstance().executeOnMainThread(() -> {
                for (CallLogLoadListener listener : mCallLogLoadListeners) {
                    listener.onloadedCallLog();
                }
            });
        });
    }

    public List<TeleCallLogModel> getCallLogList() {
        return mCallLogs;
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
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY)) {
            while (cursor != null && cursor.moveToNext()) {
                TelePhonebookModel model = new TelePhonebookModel();
                model.name = cursor.getString(0);
                model.num = cursor.getString(1);
                model.t9Key = ContactSearch.toT9Key(model.name);
                String pinyin = TextUtils.isEmpty(model.name) ? "" : PinYinUtil.getPinYin(model.name);
                model.key = !pinyin.isEmpty() && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z' ? pinyin.charAt(0) : '#';
                list.add(model);
            }
        } catch (SecurityException e) {
            // no READ_CONTACTS: the phone book stays empty
        }
        return list;
    }

    /**
     * The call log as the phone screen lists it: one row per run of calls of the same number and type (count = how
     * many), with the time shown as "今天HH:mm", "昨天HH:mm" or the date.
     */
    private static List<TeleCallLogModel> readCallLog() {
        List<TeleCallLogModel> list = new ArrayList<>();
        String[] columns = {CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE};
        try (Cursor cursor = GaldeRaContext.getInstance().getContentResolver().query(
                CallLog.Calls.CONTENT_URI, columns, null, null, CallLog.Calls.DATE + " DESC")) {
            TeleCallLogModel last = null;
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                int type = cursor.getInt(2);
                if (last != null && last.type == type && TextUtils.equals(last.num, number)) {
                    last.count++;
                    continue;
                }
                last = new TeleCallLogModel();
                last.name = cursor.getString(0);
                last.num = number;
                last.type = type;
                last.time = new Date(cursor.getLong(3));
                last.uiTime = formatCallTime(last.time);
                last.count = 1;
                list.add(last);
            }
        } catch (SecurityException e) {
            // no READ_CALL_LOG: the call log stays empty
        }
        return list;
    }

    private static String formatCallTime(Date time) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time);
        if (!time.before(day.getTime())) {
            return "今天" + clock;
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (!time.before(day.getTime())) {
            return "昨天" + clock;
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(time);
    }
}
