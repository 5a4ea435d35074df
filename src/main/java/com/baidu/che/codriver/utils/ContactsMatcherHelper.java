/*
 * Matches contact names heard by speech recognition against the stored contacts, using a
 * dictionary that maps characters to phoneme spellings. initPhonemeFile loads that dictionary from
 * an app asset into PhonemeDao. Contacts passed to addContacts before the dictionary is ready wait
 * in contactsListBk, and addBackUpContacts flushes them once it is ready. Each accepted contact
 * gets a quanpin string: every combination of its characters' phoneme variants, joined by ':' and
 * reduced to merge similar sounds. getSimilarName and replacePhonemeContact split the input into
 * hanzi and bracketed-phoneme fragments and compare them with those quanpin strings. Both the
 * contact list and the phoneme map are cached behind SoftReferences and reloaded from the DAOs
 * after collection, so init must supply a Context before any DAO is created.
 */
package com.baidu.che.codriver.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.protocol.data.nlp.contactdao.ContactsDao;
import com.baidu.che.codriver.protocol.data.nlp.contactdao.PhonemeDao;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.util.ExecutorHolder;
import com.baidu.che.codriver.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class provide contacts replace and search functions.
 */
public class ContactsMatcherHelper {
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private final String TAG = "ContactsMatcherHelper";

    /**
     * Lazily created by getInstance; the class has no other way to build an instance from outside.
     */
    private static ContactsMatcherHelper instance;

    /**
     * Holds a HashMap<String, String> from a key (a hanzi, a letter or a digit) to its phoneme
     * variants joined by ':', such as "[p]:[q]"; the GC may drop it, and getPhonemeHash then
     * rebuilds it from mPhonemeDao.
     */
    private SoftReference refPhonemeMap = null;
    /**
     * Both DAOs are created on first use with mContext, so they need init to have been called
     * earlier.
     */
    private ContactsDao mContactsDao = null;
    private PhonemeDao mPhonemeDao = null;

    /**
     * Holds the ArrayList<ContactModel> currently searched; the same SoftReference object is
     * handed to QueryCalibrationUtil, whose results are indices into this list.
     */
    private SoftReference refContactsList = null;
    /**
     * Volatile because readPhonemeFile may set it on an executor thread while addContacts reads it
     * on another; once true, new contacts bypass the backup list.
     */
    private volatile boolean isPhonemeDataUploaded = false;
    /**
     * Contacts received while the phoneme data is still loading; quanpin cannot be built until the
     * dictionary exists.
     */
    private List<ContactModel> contactsListBk = null;

    private Context mContext = null;   //  Application context.

    /**
     * Return codes of addContacts and setContactLOParams.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;

    /**
     * Double-checked locking: the unlocked null test skips the monitor once the instance exists,
     * and the second test inside the lock stops two racing threads from both constructing one.
     */
    public static ContactsMatcherHelper getInstance() {
        if (null == instance) {
            synchronized (ContactsMatcherHelper.class) {
                if (null == instance) {
                    instance = new ContactsMatcherHelper();
                }
            }
        }
        return instance;
    }

    /**
     * This function initializes application context.
     *
     * @param context Application context.
     */
    public void init(Context context) {
        // A null context is rejected at once, because a null here would only surface later, when a
        // DAO is built from it.
        if (null == context) {
            throw new IllegalArgumentException("context is null.");
        }
        mContext = context;
    }

    /**
     * This function reads content of phoneme file.
     * If the phoneme database holds no phoneme data yet, the phoneme file is read
     * into the phoneme database.
     *
     * @param sync True for sync operating, otherwise in false.
     */
    public void initPhonemeFile(boolean sync) {
        // With sync true the asset is parsed on the calling thread; with false the work runs on
        // ExecutorHolder's executor, and contacts added meanwhile are buffered.
        LogUtil.d(TAG, "sync:" + sync);
        if (sync) {
            readPhonemeFile();
        } else {
            ExecutorHolder.getExecutorInstance().execute(new Runnable() {
                @Override
                public void run() {
                    readPhonemeFile();
                }
            });
        }
    }

    /**
     * This function reads and parses phoneme file.
     */
    private void readPhonemeFile() {
        // The start and end timestamps in the log measure how long the asset parse and DB insert
        // take.
        LogUtil.d(TAG, "--readPhonemeFile-START-----time:" + System.currentTimeMillis());
        if (null == mPhonemeDao) {
            mPhonemeDao = new PhonemeDao(mContext);
        }
        // If the DB already holds phonemes, the asset is not parsed again; the map cache is left
        // empty and getPhonemeHash loads it on first use. Buffered contacts are still flushed
        // here.
        if (mPhonemeDao.containsPhoneme()) {
            isPhonemeDataUploaded = true;
            addBackUpContacts();
            LogUtil.i(TAG, "Phoneme data has already exists.");
            return;
        }
        InputStream is = null;
        BufferedReader bufr = null;
        try {
            is = CoDriverUtil.getContext()
                    .getResources().getAssets().open("libphoneme_codriver_standard_new");
            bufr = new BufferedReader(new InputStreamReader(is));
            // The asset is read in pairs of lines: the first line holds ':'-separated keys and the
            // second holds their phonemes in the same positions. With an odd line count, the last
            // line finds no partner and the loop ends.
            String line1 = null;
            String line2 = null;
            HashMap<String, String> map = new HashMap<String, String>();
            // Drops any earlier cached map before the fresh map, which is still empty, becomes the
            // cached one.
            clearPhoneme();
            refPhonemeMap = new SoftReference(map);
            StringBuffer stringBuffer = new StringBuffer(0);
            while ((line1 = bufr.readLine()) != null) {
                line2 = bufr.readLine();
                if (null == line2) {
                    continue;
                }
                if (line1.contains(":") && line2.contains(":")) {
                    // A limit of 500 keeps trailing empty fields and caps a line at 500 fields.
                    // Key i is paired with phonemes[i], so the second line must have at least as
                    // many fields as the first.
                    String[] items = line1.split(":", 500);
                    String[] phonemes = line2.split(":", 500);
                    int length = items.length;
                    for (int i = 0; i < length; i++) {
                        // A key seen again gets its new phoneme appended after ':'. For example, a
                        // key read first with "[a]" and later with "[b]" ends up as "[a]:[b]", so
                        // it keeps every pronunciation.
                        if (map.containsKey(items[i])) {
                            stringBuffer.append(map.get(items[i])).append(':').append(phonemes[i]);
                            map.put(items[i], stringBuffer.toString());
                            stringBuffer.setLength(0);
                        } else {
                            map.put(items[i], phonemes[i]);
                        }
                    }
                } else {
                    LogUtil.e(TAG, "--readPhonemeFile-not match case1-----");
                }
            }
            //  Write data to sqlite.
            mPhonemeDao.insertPhoneme(map);
            // The flag is set only after insertPhoneme returns, so no contact is written to the DB
            // before its phonemes exist. On IOException it stays false, and contacts keep
            // collecting in the backup list.
            isPhonemeDataUploaded = true;
            addBackUpContacts();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed before the stream it wraps; each close is guarded separately
            // for null because the open may have failed.
            try {
                if (null != bufr) {
                    bufr.close();
                }
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "--readPhonemeFile-END-----time:" + System.currentTimeMillis());
    }

    /**
     * This function is used to store contacts to inner list.
     * If phoneme has already uploaded, this operation will also store contacts
     * to sqlite, otherwise, only store contacts to inner list.
     *
     * @param contacts A list of contact node.
     * @return Function result, 0 for success and other for fail.
     */
    public synchronized int addContacts(List<ContactModel> contacts) {
        // Synchronized together with addBackUpContacts, so a batch cannot be appended to
        // contactsListBk while a flush is under way. Before the phoneme data is ready, SUCCESS
        // only means the batch was queued.
        if (null == contacts || contacts.size() <= 0) {
            LogUtil.d(TAG, "contacts is null or empty.");
            return FAIL;
        }
        LogUtil.d(TAG, "contacts:" + contacts);
        if (!isPhonemeDataUploaded) {
            if (null == contactsListBk) {
                contactsListBk = new ArrayList<>();
            }
            contactsListBk.addAll(contacts);
            return SUCCESS;
        }
        return addContactsToDBAndLocal(contacts);
    }

    /**
     * This function clear all contacts from local list and local database.
     *
     * @return Result of deleting the contact table.
     */
    public synchronized int clearLocalContacts() {
        // Drops both in-memory copies and then deletes the DB table, so the next
        // getLocalContactList finds nothing and returns null until contacts are added again.
        LogUtil.d(TAG, "clearLocalContacts.");
        if (null != contactsListBk) {
            contactsListBk.clear();
            contactsListBk = null;
        }
        if (null != refContactsList) {
            refContactsList.clear();
            refContactsList = null;
        }
        if (null == mContactsDao) {
            mContactsDao = new ContactsDao(mContext);
        }
        return mContactsDao.deleteContactTable();
    }

    /**
     * Returns the cached list, or reloads it from ContactsDao if it was never built or has been
     * collected. An empty DB gives null rather than an empty list. With updateQueryReference set,
     * the list's reference is re-registered with QueryCalibrationUtil, so indices it returns refer
     * to this same list.
     */
    private ArrayList<ContactModel> getLocalContactList(boolean updateQueryReference) {
        ArrayList<ContactModel> contactList = null;
        if (null != refContactsList && null != refContactsList.get()) {
            contactList = (ArrayList<ContactModel>) (refContactsList.get());
        }
        if (null == contactList) {
            if (null == mContactsDao) {
                mContactsDao = new ContactsDao(mContext);
            }
            LogUtil.d(TAG, "time start:" + SystemClock.elapsedRealtime());
            contactList = mContactsDao.getAllContacts();
            LogUtil.d(TAG, "time end:" + SystemClock.elapsedRealtime());
            if (null == contactList || contactList.size() <= 0) {
                LogUtil.d(TAG, "Get contacts from DB failed.");
                return null;
            }
            refContactsList = new SoftReference(contactList);
        }
        if (updateQueryReference) {
            QueryCalibrationUtil.setQueryListReference(refContactsList);
        }
        return contactList;
    }

    /**
     * A cached map that was collected or is empty triggers a reload: a new map is created, cached
     * and filled from PhonemeDao.queryAllPhoneme. An empty dictionary is therefore queried again
     * on every call.
     */
    private HashMap<String, String> getPhonemeHash() {
        HashMap<String, String> phonemeHash = null;
        if (null != refPhonemeMap) {
            phonemeHash = (HashMap<String, String>) refPhonemeMap.get();
        }
        if (null == phonemeHash || phonemeHash.size() <= 0) {
            phonemeHash = new HashMap<>();
            refPhonemeMap = new SoftReference(phonemeHash);
            if (null == mPhonemeDao) {
                mPhonemeDao = new PhonemeDao(mContext);
            }
            phonemeHash.putAll(mPhonemeDao.queryAllPhoneme());
        }
        return phonemeHash;
    }

    /**
     * This function add contacts to sqlite and local inner list.
     *
     * @param contacts A list of contact node.
     * @return Excuting result, 0 for success and other for fail.
     */
    private int addContactsToDBAndLocal(List<ContactModel> contacts) {
        // Only names that contain hanzi or Latin letters get a quanpin; other names are logged and
        // left out of both the cache and the DB. A contact whose location lookup fails is still
        // kept.
        ArrayList<ContactModel> list = new ArrayList<>();
        int size = contacts.size();
        for (int i = 0; i < size; i++) {
            ContactModel contact = contacts.get(i);
            String name = contact.getName();
            if (containsChinese(name) || isWordInEnglish(name)) {
                // The name is upper-cased so that Latin letters are looked up in the phoneme map
                // in upper case; the result is then reduced by normalizedStringTwo, the same rules
                // applied to lookup strings later.
                String line = getQuanpinByName(name.toUpperCase());
                line = normalizedStringTwo(line);
                if (setContactLOParams(line, contact) == ContactsMatcherHelper.SUCCESS) {
                    LogUtil.d(TAG, "get number location：SUCCESS, contactName:" + name);
                } else {
                    LogUtil.e(TAG, "get number location：FAIL, contactName:" + name);
                }
                list.add(contact);
            } else {
                LogUtil.e(TAG, "Unsupport local contact search, contactName[" + name + "] is illegal");
            }
        }
        // The previous cached list is emptied in place and replaced by this batch alone, then
        // re-registered with QueryCalibrationUtil so its indices match the new list.
        clearContacts();
        refContactsList = new SoftReference(list);
        QueryCalibrationUtil.setQueryListReference(refContactsList);
        //  Add data to sqlite.
        addDataToDB(list);
        return SUCCESS;
    }

    /**
     * The quanpin is set before the location lookup, so a missing location still leaves the
     * contact searchable. An empty line or a null contact returns FAIL and leaves the contact
     * untouched.
     */
    private int setContactLOParams(String line, ContactModel contact) {
        if (TextUtils.isEmpty(line) || null == contact) {
            return FAIL;
        }
        contact.setQuanPin(line);
        String locationAndOperator = NaiveLocationCodecUtils.getInstance(mContext)
                .getLocation(contact.getNum());
        LogUtil.d(TAG, "locationAndOperator:" + locationAndOperator + " number:" + contact.getNum());
        if (TextUtils.isEmpty(locationAndOperator)) {
            return FAIL;
        }
        // Each ':' field carries a one-digit tag: 1 for province, 2 for city, 3 for operator,
        // followed by the value. For example, "1X:2Y:3Z" sets province X, city Y and operator Z. A
        // field with any other tag is logged and skipped.
        String[] locations = locationAndOperator.split(":");
        for (int i = 0; i < locations.length; i++) {
            if (locations[i].startsWith("1")) {
                contact.setProvince(locations[i].substring(1));
            } else if (locations[i].startsWith("2")) {
                contact.setCity(locations[i].substring(1));
            } else if (locations[i].startsWith("3")) {
                contact.setOperator(locations[i].substring(1));
            } else {
                LogUtil.e(TAG, "getLocation encountered error!");
            }
        }
        return SUCCESS;
    }

    /**
     * 添加黄页,如派出所,紧急电话,消防,急救电话,道路救援等的电话
     */
    public List<ContactModel> getYellowPage() {
        // Builds a new list on each call. The phoneme strings are written directly in the reduced
        // form normalizedStringTwo produces (no "zh", "ing" or "l"), so they compare with reduced
        // input as they are. ':' separates alternative spellings, as for the railway entry.
        List<ContactModel> yellowPage = new ArrayList<ContactModel>();
        yellowPage.add(new ContactModel("警察", "110", "[jin][ca]"));
        yellowPage.add(new ContactModel("匪警", "110", "[hei][jin]"));
        yellowPage.add(new ContactModel("报警电话", "110", "[bao][jin][dian][hua]"));
        yellowPage.add(new ContactModel("火警", "119", "[huo][jin]"));
        yellowPage.add(new ContactModel("急救中心", "120", "[ji][jiu][zong][xin]"));
        yellowPage.add(new ContactModel("道路交通事故报警", "122",
                "[dao][nu][jiao][tong][six][gu][bao][jin]"));
        yellowPage.add(new ContactModel("中国铁路", "12306",
                "[zong][guo][die][nu]:[zong][guo][tie][nu]"));
        yellowPage.add(new ContactModel("麦当劳", "4008517517", "[mai][dan][nao]"));
        yellowPage.add(new ContactModel("肯德基", "4008823823", "[ken][de][ji]"));
        yellowPage.add(new ContactModel("EMS特快专递", "11183",
                "[iii][aim][aisiy][te][kuai][zuan][di]"));
        yellowPage.add(new ContactModel("中国邮政", "11185", "[zong][guo][iiiu][zen]"));
        yellowPage.add(new ContactModel("中国人寿保险", "95519",
                "[zong][guo][nen][sou][bao][xian]"));
        yellowPage.add(new ContactModel("中国人保保险", "95518",
                "[zong][guo][nen][bao][bao][xian]"));
        yellowPage.add(new ContactModel("泰康人寿保险", "95522",
                "[tai][kan][nen][sou][bao][xian]"));
        yellowPage.add(new ContactModel("太平洋保险", "95500", "[tai][pin][iiian][bao][xian]"));
        yellowPage.add(new ContactModel("平安保险", "95511", "[pin][aaan][bao][xian]"));
        yellowPage.add(new ContactModel("中国移动客户热线", "10086",
                "[zong][guo][iii][dong][ke][hu][ne][xian]"));
        yellowPage.add(new ContactModel("中国联通客户热线", "10010",
                "[zong][guo][nian][tong][ke][hu][ne][xian]"));
        yellowPage.add(new ContactModel("中国电信客户热线", "10000",
                "[zong][guo][dian][xin][ke][hu][ne][xian]"));
        yellowPage.add(new ContactModel("紧急呼叫中心", "112", "[jin][ji][hu][jiao][zong][xin]"));
        yellowPage.add(new ContactModel("水上遇险求救电话", "12395",
                "[sui][san][vvv][xian][qiu][jiu][dian][hua]"));
        yellowPage.add(new ContactModel("交通事故报警台", "122",
                "[jiao][tong][six][gu][bao][jin][tai]"));
        yellowPage.add(new ContactModel("报警服务台", "110", "[bao][jin][fu][uuu][tai]"));
        yellowPage.add(new ContactModel("急救电话", "120", "[ji][jiu][dian][hua]"));
        return yellowPage;
    }

    /**
     * This function transfers a name to quan pin(str format).
     *
     * @param name The name could be chinese or english.
     * @return The quanpin set with hanzi.
     */
    private String getQuanpinByName(String name) {
        // Phonemes already in the name are first turned back into hanzi, so every position is a
        // character that can be looked up. For example, characters with variants {[a], [b]} and
        // {[c]} give "[a][c]:[b][c]". Characters missing from the map are skipped.
        if (TextUtils.isEmpty(name)) {
            LogUtil.d(TAG, "contactName is illegal.");
            return null;
        }
        HashMap<String, String> editedMcandMap = getPhonemeHash();
        if (null == editedMcandMap) {
            LogUtil.d(TAG, "getPhonemeHash return null.");
            return null;
        }
        String strHanzi = replacePhonemeToHanzi(editedMcandMap, name);
        ArrayList<ArrayList<String>> faults = getAllPhonemeCombine(editedMcandMap, strHanzi);
        StringBuffer contactBuffer = new StringBuffer(0);
        List<String> pinyinList = getAllCombine(faults);
        if (null != pinyinList && pinyinList.size() > 0) {
            for (String s : pinyinList) {
                contactBuffer.append(s);
                contactBuffer.append(":");
            }
        } else {
            // With no combination, a lone ':' is written so that the substring up to the last ':'
            // yields "" instead of failing on index -1.
            contactBuffer.append(':');
        }
        String result = contactBuffer.substring(0, contactBuffer.lastIndexOf(":"));
        return result;
    }

    /**
     * Each bracketed token, with underscores removed, is compared with the ':'-separated variants
     * of every map entry. The first match replaces every copy of the original token, underscores
     * included, with that entry's key. Keys that start with a Latin letter or are all digits are
     * skipped, so only hanzi come back. When several keys share a phoneme, HashMap iteration order
     * decides which one wins.
     */
    private String replacePhonemeToHanzi(HashMap<String, String> editedMcandMap, String source) {
        String regextest = "(\\[[^\\]]*\\])";
        Pattern pt = Pattern.compile(regextest);
        String key = null;
        Matcher m = pt.matcher(source);
        String matchkeyOld = null;
        String matchkeyModify = null;
        while (m.find()) { // 找到当前的音标
            matchkeyOld = m.group().substring(0, m.group().length());
            matchkeyModify = matchkeyOld.replace("_", "");
            boolean find = false;
            // For example, with an entry K→"[p]:[q]", the source "[q]X" becomes "KX"; a token with
            // no match is left in place.
            for (Map.Entry<String, String> entry : editedMcandMap.entrySet()) {
                String val = entry.getValue();
                String[] valData = val.split(":");
                key = entry.getKey();
                if (isCharacter(key) || isNumber(key)) {
                    continue;
                }
                for (String itemData : valData) {
                    if (itemData.equals(matchkeyModify)) {
                        source = source.replace(matchkeyOld, key);
                        find = true;
                        break;
                    }
                }
                if (find) {
                    break;
                }
            }
        }
        return source;
    }

    /**
     * Keeps only the bracketed tokens, joined in order with their underscores removed; for
     * example, "a[x_y]b[z]" gives "[xy][z]".
     */
    private String getPhonemeFromRawText(String rawText) {
        String regextest = "(\\[[^\\]]*\\])";
        Pattern pt = Pattern.compile(regextest);
        Matcher m = pt.matcher(rawText);
        String matchkeyOld = null;
        String matchkeyModify = null;
        StringBuffer phonemeBuffer = new StringBuffer(0);
        while (m.find()) { // 找到当前的音标
            matchkeyOld = m.group().substring(0, m.group().length());
            matchkeyModify = matchkeyOld.replace("_", "");
            phonemeBuffer.append(matchkeyModify);
        }
        return phonemeBuffer.toString();
    }

    /**
     * Builds the cartesian product of the variant lists, in order. For [[a,b],[c,d]], the first
     * pass gives [a,b] with len 2, and the second gives [ac,ad,bc,bd]. An empty inner list sets
     * len to 0, so the result stays empty from then on. The size is the product of all list sizes.
     */
    private static List<String> getAllCombine(ArrayList<ArrayList<String>> faults) {
        List<String> result = new ArrayList<>();
        List<String> tmp = new ArrayList<String>();
        StringBuffer strTmp = new StringBuffer(0);
        int len = 1;
        for (ArrayList<String> fault : faults) {
            int tmplen = fault.size();
            for (int i = 0; i < len; i++) {
                for (int j = 0; j < tmplen; j++) {
                    // On the first pass result is still empty, so each variant starts a string of
                    // its own instead of being prefixed.
                    if (0 != result.size()) {
                        strTmp.append(result.get(i));
                    }
                    strTmp.append(fault.get(j));
                    tmp.add(strTmp.toString());
                    strTmp.setLength(0);
                }
            }
            len *= tmplen;
            result.clear();
            result.addAll(tmp);
            tmp.clear();
        }
        return result;
    }

    /**
     * The list object is emptied in place, not just dropped, so the SoftReference given earlier to
     * QueryCalibrationUtil now points at an empty list until a new one is registered.
     */
    private void clearContacts() {
        if (null != refContactsList) {
            if (null != refContactsList.get()) {
                ((ArrayList<ContactModel>) refContactsList.get()).clear();
            }
            refContactsList = null;
        }
    }

    /**
     * Clearing the SoftReference only drops its hold on the map; the map's entries are not
     * removed.
     */
    private void clearPhoneme() {
        if (null != refPhonemeMap) {
            refPhonemeMap.clear();
            refPhonemeMap = null;
        }
    }

    /**
     * An empty batch never reaches the DAO and never creates it.
     */
    private void addDataToDB(ArrayList<ContactModel> list) {
        if (null == list || list.size() <= 0) {
            LogUtil.d(TAG, "Add no contacts to local DB.");
            return;
        }
        if (null == mContactsDao) {
            mContactsDao = new ContactsDao(mContext);
        }
        mContactsDao.addAll(list);
    }

    /**
     * Returns only the matched contacts of getSimilarName and drops the corrected text; null when
     * no lookup was possible.
     */
    public List<ContactModel> getSimilarNameList(String inputFullName) {
        LogUtil.d(TAG, "name:" + inputFullName);
        ModifyResult modifyResult = getSimilarName(inputFullName);
        if (null != modifyResult) {
            return modifyResult.similarList;
        }
        return null;
    }

    /**
     * This function searches the contacts whose names are similar to @param inputFullName.
     *
     * @param inputFullName The name could be chinese or english.
     * @return The corrected name and a list of contact nodes similar to it.
     */
    public ModifyResult getSimilarName(String inputFullName) {
        // The contact list is loaded with updateQueryReference true, because the fallback
        // QueryCalibrationUtil search further down returns indices into exactly this list.
        LogUtil.d(TAG, "getSimilarName, name:" + inputFullName
                + " time start:" + SystemClock.elapsedRealtime());
        if (TextUtils.isEmpty(inputFullName)) {
            LogUtil.d(TAG, "getSimilarName name is null or no character.");
            return null;
        }
        ArrayList<ContactModel> localContactList = getLocalContactList(true);
        if (null == localContactList) {
            LogUtil.d(TAG, "setLocalContactList return null.");
            return null;
        }
        String name2 = null;
        // Input with Latin letters and no hanzi is compared by whole name, case-insensitively and
        // with spaces removed, and returns straight away. Mixed input without brackets has all its
        // Latin letters stripped so only hanzi and other text reach the phoneme path.
        if (isWordInEnglish(inputFullName) && !containsChinese(inputFullName)) {
            name2 = inputFullName.replace(" ", "");
            ArrayList<ContactModel> relatedContact = new ArrayList<ContactModel>();
            for (ContactModel contact : localContactList) {
                String name = contact.getName();
                if (!TextUtils.isEmpty(name) && name2.equalsIgnoreCase(name)) {
                    relatedContact.add(contact);
                    LogUtil.i(TAG, "add contacts:" + contact.getName());
                }
            }
            LogUtil.d(TAG, "getSimilarName[english name] time:" + SystemClock.elapsedRealtime());
            return new ModifyResult(name2, relatedContact);
        } else if (!containsPhoneme(inputFullName)) {
            //if inputFullName contains phonemes,don't replace any words
            LogUtil.d(TAG, "replace all ");
            inputFullName = inputFullName.replaceAll("[a-zA-Z]", "");
        }

        // A single hanzi or a single phoneme is matched as a surname.
        ArrayList<String> tempList = dividePartialResult(inputFullName);
        // A single fragment holding one hanzi or one phoneme is treated as a surname: every
        // contact whose quanpin contains that sound is returned.
        if (1 == tempList.size()) {
            String singleWord = tempList.get(0);
            int size = 0;
            if (containsChinese(singleWord)) {
                size = singleWord.length();
            } else {
                size = getPhonemeCount(singleWord);
            }
            if (1 == size) {
                ModifyResult result = getSurnameAllMatched(singleWord);
                return result;
            }
        }

        ArrayList<ContactModel> relatedContact = new ArrayList<ContactModel>();
        String quanpinName = inputFullName;
        // Plain hanzi input becomes the corrected text as it is. Input with hanzi has its quanpin
        // built (phonemes are turned into hanzi first); pure phoneme input is used as its own
        // quanpin.
        if (null == name2) {
            if (containsChinese(inputFullName)) {
                // get quanpin through hanzi
                if (!containsPhoneme(inputFullName)) {
                    name2 = inputFullName;
                }
                quanpinName = getQuanpinByName(inputFullName);
            }
        }
        // normalizedString also removes underscores and spaces and spells digits out, on top of
        // the sound merging used for stored quanpin, so the contains() tests below compare like
        // with like.
        String normalizedName = normalizedString(quanpinName);
        if (TextUtils.isEmpty(normalizedName)) {
            LogUtil.e(TAG, "Name is empty.");
            return null;
        }
        String contactName = null;
        // Each contact is added at most once, on its first matching input variant. Only the first
        // matching contact sets name2: the whole name on an exact quanpin match, otherwise the
        // hanzi under the match.
        for (ContactModel mode : localContactList) {
            String quanpin = mode.getQuanPin();
            for (String input : normalizedName.split(":")) {
                if (!TextUtils.isEmpty(quanpin)) {
                    if (quanpin.contains(input)) {
                        relatedContact.add(mode);
                        LogUtil.i(TAG, "add contacts:" + mode.getName());
                        if (null == name2) {
                            if (quanpin.equals(input)) {
                                name2 = mode.getName();
                            } else {
                                String[] dataSplit = quanpin.split(":");
                                for (String splitStr : dataSplit) {
                                    if (splitStr.contains(input)) {
                                        // The '[' count before the match is the hanzi position in
                                        // the name, and the input's phoneme count is how many
                                        // hanzi to take. For example, a match starting at the
                                        // second phoneme of an alternative, with a two-phoneme
                                        // input, takes name characters 1 and 2.
                                        int index = getBracketCount(splitStr, splitStr.indexOf(input));
                                        int resultCount = getPhonemeCount(input);
                                        contactName = mode.getName();
                                        name2 = getPuerHanzi(contactName, index, resultCount);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }

        // Only when no contact contains the input does the fuzzy search run. Its indices are
        // range-checked against the list, and name2 comes from the first hit whose hanzi count
        // equals the phoneme count of the first input variant.
        if (0 == relatedContact.size()) {
            List<Integer> result = QueryCalibrationUtil.getSimilaritestQuery(normalizedName);
            if (null != result && result.size() > 0) {
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    int index = result.get(i);
                    if (index >= 0 && index < localContactList.size()) {
                        relatedContact.add(localContactList.get(index));
                        contactName = localContactList.get(index).getName();
                        LogUtil.i(TAG, "add contacts second:" + contactName);
                        if (null == name2) {
                            int resultCount = getPhonemeCount(normalizedName.split(":")[0]);
                            int contactLength = getHanziCount(contactName);
                            if (resultCount == contactLength) {
                                name2 = getPuerHanzi(contactName, 0, resultCount);
                            }
                        }
                    }
                }
            }
        }
        // If no contact supplied the corrected text, any remaining phonemes in the input are
        // turned into hanzi and that becomes the result.
        if (null == name2) {
            name2 = getHanziByPhonemeTwo(inputFullName);
        }
        // Shorter names come first. Collections.sort is stable, so names of equal length keep the
        // order in which they were found.
        Collections.sort(relatedContact, new Comparator<ContactModel>() {
            @Override
            public int compare(ContactModel contactModel1, ContactModel contactModel2) {
                return contactModel1.getName().length() - contactModel2.getName().length();
            }
        });
        LogUtil.d(TAG, "getSimilarName, time after:" + SystemClock.elapsedRealtime());
        return new ModifyResult(name2, relatedContact);
    }

    /**
     * Copies resultCount hanzi or digits from index on; any other character is skipped and
     * resultCount grows, so it does not use up a slot. For example, "甲乙-丙" with index 1 and count
     * 2 gives "乙丙": the '-' stretches the range to index 3.
     */
    private String getPuerHanzi(String contactName, int index, int resultCount) {
        StringBuffer sb = new StringBuffer(0);
        for (int i = index; i < index + resultCount; i++) {
            char cha = contactName.charAt(i);
            if (!isHanZi(cha) && !isNumber(cha)) {
                resultCount++;
            } else {
                sb.append(cha);
            }
        }
        return sb.toString();
    }

    /**
     * Uses the cached list without re-registering it with QueryCalibrationUtil. A hanzi takes all
     * its dictionary variants as search keys and is already the corrected text. A phoneme has its
     * underscores removed, is reduced, and searched as the only key.
     */
    private ModifyResult getSurnameAllMatched(String inputFullName) {
        String part1 = null;
        if (TextUtils.isEmpty(inputFullName)) {
            LogUtil.d(TAG, "getSurnameAllMatched input s is illegal.");
            return null;
        }

        ArrayList<ContactModel> localContactList = getLocalContactList(false);
        if (null == localContactList || 0 == localContactList.size()) {
            LogUtil.d(TAG, "getSurnameAllMatched setLocalContactList return empty list.");
            return null;
        }
        HashMap<String, String> editedMcandMap = getPhonemeHash();
        if (null == editedMcandMap) {
            LogUtil.d(TAG, "getSurnameAllMatched getPhonemeHash return null.");
            return null;
        }
        String[] arrPhoneme = null;
        char cha = inputFullName.charAt(0);
        if (isHanZi(cha)) {
            // A hanzi missing from the dictionary yields null, so getSimilarName returns no result
            // for it.
            String phonemeLine = editedMcandMap.get(inputFullName);
            if (null == phonemeLine) {
                LogUtil.d(TAG, "getSurnameAllMatched cannot find phoneme from hash.");
                return null;
            }
            String line = normalizedStringTwo(phonemeLine);
            arrPhoneme = line.split(":");
            part1 = inputFullName;
        } else {
            inputFullName = inputFullName.replace("_", "");
            inputFullName = normalizedStringTwo(inputFullName);
            arrPhoneme = new String[1];
            arrPhoneme[0] = inputFullName;
        }
        return getAllMatchedContactsList(arrPhoneme, localContactList, part1);
    }

    /**
     * A contact is added once, on the first key its quanpin contains. When part1 is still null,
     * the first matching contact supplies it: the name character at the phoneme position of the
     * match within its own ':'-separated alternative.
     */
    private ModifyResult getAllMatchedContactsList(String[] arrPhoneme,
                                                   ArrayList<ContactModel> localContactList, String part1) {
        LogUtil.d(TAG, "getAllMatchedContactsList.");
        ArrayList<ContactModel> contactList = new ArrayList<ContactModel>();
        String contactQuanpin = null;
        for (ContactModel contact : localContactList) {
            for (String line : arrPhoneme) {
                contactQuanpin = contact.getQuanPin();
                if (contactQuanpin.contains(line)) {
                    contactList.add(contact);
                    if (null == part1) {
                        // For example, with quanpin "[a][b]:[a][c]" and key "[c]", the match is at
                        // 10 and its alternative starts at 7. The '[' counts before these are 3
                        // and 2, so the difference 1 picks name character 1.
                        int indexBracket = contactQuanpin.indexOf(line);
                        int start = contactQuanpin.lastIndexOf(':', indexBracket) + 1;
                        int bracketCount = getBracketCount(contactQuanpin, indexBracket)
                                - getBracketCount(contactQuanpin, start);
                        part1 = String.valueOf(contact.getName().charAt(bracketCount));
                    }
                    break;
                }
            }
        }
        // If no contact matched, the first key is turned into hanzi through the dictionary and
        // used as the corrected text.
        if (null == part1) {
            String line = arrPhoneme[0];
            String hanziByPhoneme = replacePhonemeToHanzi(getPhonemeHash(), line);
            part1 = hanziByPhoneme;
        }
        return new ModifyResult(part1, contactList);
    }

    private boolean containsChinese(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String eL = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(eL);
        Matcher m = p.matcher(name);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * True if at least one ASCII letter appears anywhere once spaces are removed; find() does not
     * require the whole string to be letters.
     */
    private boolean isWordInEnglish(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        name = name.replace(" ", "");
        String eL = "[a-zA-Z]+";
        Pattern p = Pattern.compile(eL);
        Matcher m = p.matcher(name);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * True if the text has at least one '[' with a later ']'; an unclosed '[' does not count.
     */
    public boolean containsPhoneme(String name) {
        LogUtil.d(TAG, "s:" + name);
        Pattern pat = Pattern.compile("(\\[[^\\]]*\\])");
        Matcher mat = pat.matcher(name);
        if (mat.find()) {
            return true;
        }
        return false;
    }

    /**
     * Counts bracketed groups; for example, "[a][b]c" gives 2.
     */
    private int getPhonemeCount(String name) {
        Pattern pat = Pattern.compile("(\\[[^\\]]*\\])");
        Matcher mat = pat.matcher(name);
        int count = 0;
        while (mat.find()) {
            count++;
        }
        return count;
    }

    /**
     * Counts only characters in the CJK range, so digits, letters and punctuation in a name are
     * ignored.
     */
    private int getHanziCount(String contactName) {
        int count = 0;
        if (!TextUtils.isEmpty(contactName)) {
            int len = contactName.length();
            char cha;
            for (int i = 0; i < len; i++) {
                cha = contactName.charAt(i);
                if (isHanZi(cha)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Only the first character is tested, and the string must be non-empty.
     */
    private boolean isCharacter(String src) {
        Character ch = src.charAt(0);
        if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
            return true;
        }
        return false;
    }

    /**
     * True only for a non-blank string made wholly of ASCII digits; "12" is true, while "1 2" and
     * " " are false.
     */
    private boolean isNumber(String str) {
        if (null == str || "".equals(str.trim())) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * Counts '[' strictly before indexBracket. Each phoneme starts with one '[', so the count is
     * the position, in phonemes and therefore in hanzi, of the text at that index.
     */
    private int getBracketCount(String quanPin, int indexBracket) {
        int bracketCount = 0;
        char cha = 0;
        for (int i = 0; i < indexBracket; i++) {
            cha = quanPin.charAt(i);
            if ('[' == cha) {
                bracketCount++;
            }
        }
        return bracketCount;
    }

    /**
     * This function replaces the phoneme in @param source to name which contained
     * in local contact.
     *
     * @param source Speech recognition result, contains by phoneme.
     * @return Right name which is contained in local contacts.
     */
    public String replacePhonemeContact(String source) {
        // Uses the cached contact list without re-registering it for the fuzzy search. With no
        // contacts, every phoneme is replaced by its dictionary hanzi; if the dictionary is empty
        // as well, the input is returned unchanged.
        LogUtil.d(TAG, "replacePhoneme, input:" + source);
        if (TextUtils.isEmpty(source) || !containsPhoneme(source)) {
            LogUtil.d(TAG, "replacePhoneme s is null or contains no phoneme.");
            return source;
        }

        ArrayList<ContactModel> localContactList = getLocalContactList(false);
        if (null == localContactList || 0 == localContactList.size()) {
            // return phoneme hanzi directly
            LogUtil.d(TAG, "getLocalContactList return null or empty.");
            HashMap<String, String> editedMcandMap = getPhonemeHash();
            if (null == editedMcandMap || 0 == editedMcandMap.size()) {
                LogUtil.d(TAG, "getPhonemeHash return empty.");
            } else {
                source = replacePhonemeToHanzi(editedMcandMap, source);
            }
            return source;
        }
        // The handling follows the fragment count: one or two fragments, with the phoneme part
        // matched against contacts; three, read as text, name, text; four, read as text, name,
        // text, phoneme. Any other count appends nothing, so the input comes back unchanged.
        ArrayList<String> fragmentList = dividePartialResult(source);
        for (String str : fragmentList) {
            LogUtil.d(TAG, "fragmentList member:" + str);
        }
        StringBuffer sb = new StringBuffer(0);
        int size = fragmentList.size();
        LogUtil.d(TAG, "size:" + size);
        if (1 == size) {
            String temp1 = fragmentList.get(0);
            if (containsPhoneme(temp1)) {
                sb = getPerfectContact(localContactList, sb, temp1);
            } else {
                sb.append(temp1);
            }
        } else if (2 == size) {
            String temp1 = fragmentList.get(0);
            String temp2 = null;
            if (containsPhoneme(temp1)) {
                temp2 = fragmentList.get(1);
                sb = getPerfectContact(localContactList, sb, temp1);
                sb.append(temp2);
            } else {
                temp2 = fragmentList.get(1);
                sb.append(fragmentList.get(0));
                sb = getPerfectContact(localContactList, sb, temp2);
            }
        } else if (3 == size) {
            String temp2 = fragmentList.get(1);
            String temp3 = null;
            temp3 = fragmentList.get(2);
            sb.append(fragmentList.get(0));
            sb = getPerfectContact(localContactList, sb, temp2);
            // The trailing text after the name is rewritten when it reads "大点" or "打点", and when
            // it reads "大" or "打"; any other text is copied unchanged.
            if ("大点".equals(temp3) || "打点".equals(temp3)) {
                sb.append("打电");
            } else if ("大".equals(temp3) || "打".equals(temp3)) {
                sb.append("打");
            } else {
                sb.append(fragmentList.get(2));
            }
        } else if (4 == size) {
            String temp2 = fragmentList.get(1);
            sb.append(fragmentList.get(0));
            sb = getPerfectContact(localContactList, sb, temp2);
            sb.append(fragmentList.get(2));
            String diandian = null;
            String hanzi = null;
            diandian = fragmentList.get(3);
            // A trailing "[dian]" or "[da][dian]" gets a fixed replacement; any other trailing
            // phonemes are turned into dictionary hanzi one by one.
            if ("[dian]".equals(diandian)) {
                sb.append("打");
            } else if ("[da][dian]".equals(diandian)) {
                sb.append("打电");
            } else {
                hanzi = getHanziByPhoneme(diandian);
                int hanziCount = hanzi.length();
                for (int i = 0; i < hanziCount; i++) {
                    sb.append(hanzi.charAt(i));
                }
            }
        } else {
            LogUtil.d(TAG, "Unknown character, jump it.");
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return source;
    }

    /**
     * This function partitions inputString into chapter which could be used in
     * perfect match of local contacts.
     *
     * @param inputString Source string, contains text.
     * @return A chapter list of input @param inputString.
     */
    private ArrayList<String> dividePartialResult(String inputString) {
        // Splits the text into runs of hanzi or digits and runs of bracketed phonemes, using flag
        // to remember the kind of the last character. For example, "给[zhang][san]打" gives ["给",
        // "[zhang][san]", "打"]. Underscores are dropped, and other unknown characters are skipped
        // and logged.
        LogUtil.d(TAG, "dividePartialResult, input:" + inputString);
        ArrayList<String> fragmentList = new ArrayList<String>();
        int inputLength = inputString.length();
        StringBuffer sb = new StringBuffer(0);
        String ins = null;
        int flag = -1;
        //flag: -1 none, 0 '[', 1 ']', 2 chinese, 3 '_', 4 phoneme
        for (int i = 0; i < inputLength; i++) {
            ins = String.valueOf(inputString.charAt(i));
            if ("[".equals(ins)) {
                // A '[' after ']' stays in the current phoneme run, so adjacent phonemes form one
                // fragment; a '[' after hanzi closes the hanzi run first.
                if (1 == flag || -1 == flag) {
                    sb.append(ins);
                } else if (2 == flag) {
                    fragmentList.add(sb.toString());
                    sb = new StringBuffer(0);
                    sb.append(ins);
                } else {
                    LogUtil.e(TAG, "Unconsiderd condition1, pay attention.");
                }
                flag = 0;
            } else if ("]".equals(ins)) {
                if (flag == 4) {
                    sb.append(ins);
                } else {
                    LogUtil.e(TAG, "Unconsiderd condition2, pay attention.");
                }
                flag = 1;
            } else if (ins.matches("[\\u4e00-\\u9fa5]+") || isNumber(ins)) { //chinese
                if (-1 == flag) {
                    sb.append(ins);
                } else if (flag == 2) {
                    sb.append(ins);
                } else if (flag == 1) {
                    fragmentList.add(sb.toString());
                    sb = new StringBuffer(0);
                    sb.append(ins);
                } else {
                    LogUtil.e(TAG, "Unconsiderd condition3, pay attention.");
                }
                flag = 2;
            } else if (isCharacter(ins)) {
                if (flag == 4) {
                    sb.append(ins);
                } else if (flag == 3) {
                    sb.append(ins);
                } else if (flag == 0) {
                    sb.append(ins);
                } else {
                    LogUtil.e(TAG, "Unconsiderd condition5, pay attention.");
                }
                flag = 4;
            } else if ("_".equals(ins)) {
                if (flag != 4) {
                    LogUtil.e(TAG, "Unconsiderd condition6, pay attention.");
                }
                flag = 3;
            } else {
                LogUtil.e(TAG, "Unknown character, jump it. s:" + ins);
            }
        }

        if (0 != sb.length()) {
            fragmentList.add(sb.toString());
        }
        return fragmentList;
    }

    /**
     * This function looks for the local contact whose quanpin best matches the
     * phonemes of the fragment and appends the matched part of its name to the buffer.
     * A trailing "[da]", "[da][dian]" or "[da][dian][hua]" is matched separately;
     * if no contact matches, the phonemes are replaced by hanzi.
     *
     * @param localList     Local contacts list.
     * @param sb            [out] Result build buffer.
     * @param globalFragSrc Fragment that match local contact in fetching name.
     * @return Result build buffer.
     */
    private StringBuffer getPerfectContact(ArrayList<ContactModel> localList,
                                           StringBuffer sb, String globalFragSrc) {
        // phonemeList keeps one reduced phoneme per bracket and is used only for its size, which
        // is how many name characters to copy. allPhoneme keeps the brackets and is the search
        // key.
        String regex = "(\\[[^\\]]*\\])";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(globalFragSrc);
        ArrayList<String> phonemeList = new ArrayList<String>();
        while (m.find()) {
            String s = m.group().substring(1, m.group().length() - 1);
            s = normalizedStringTwo(s);
            phonemeList.add(s);
        }
        String allPhoneme = normalizedStringTwo(globalFragSrc);
        LogUtil.d(TAG, "allPhoneme:" + allPhoneme);
        // Starts at -1 and 100, meaning no match; findIndex overwrites both together, so either
        // one still at its start value means nothing was found.
        IndexModel indexModel = new IndexModel(-1, 100);
        findIndex(localList, allPhoneme, indexModel);
        if (-1 != indexModel.index && 100 != indexModel.indexIdx) {
            String contactName = localList.get(indexModel.index).getName();
            sb = combineString(sb, contactName, indexModel.indexIdx, phonemeList.size());
        } else {
            String thirdPartString = null;
            String appendString = null;
            boolean hasAppend = false;
            // If the whole fragment matches no contact, a trailing "[da][dian][hua]", "[da][dian]"
            // or "[da]" is cut off; the rest is searched and the cut-off part is written as hanzi.
            // For example, a fragment of just "[da]" searches for "", which every quanpin starts
            // with, so nothing is copied from the name and "打" is appended.
            if (allPhoneme.endsWith("[da][dian][hua]")) {
                appendString = "打电话";
                hasAppend = true;
                listCut(phonemeList, 3);
                int lastIndex = allPhoneme.lastIndexOf("[da][dian][hua]");
                thirdPartString = allPhoneme.substring(0, lastIndex);
            } else if (allPhoneme.endsWith("[da][dian]")) {
                appendString = "打电";
                hasAppend = true;
                listCut(phonemeList, 2);
                int lastIndex = allPhoneme.lastIndexOf("[da][dian]");
                thirdPartString = allPhoneme.substring(0, lastIndex);
            } else if (allPhoneme.endsWith("[da]")) {
                appendString = "打";
                hasAppend = true;
                listCut(phonemeList, 1);
                int lastIndex = allPhoneme.lastIndexOf("[da]");
                thirdPartString = allPhoneme.substring(0, lastIndex);
            }
            if (hasAppend) {
                findIndex(localList, thirdPartString, indexModel);
                if (-1 != indexModel.index && 100 != indexModel.indexIdx) {
                    String contactName = localList.get(indexModel.index).getName();
                    sb = combineString(sb, contactName, indexModel.indexIdx, phonemeList.size());
                    sb.append(appendString);
                    return sb;
                }
            }
            // Last resort: the fragment's phonemes become dictionary hanzi. A phoneme with no
            // hanzi adds nothing, so the text may be shorter than phonemeList, and the copy stops
            // at the shorter of the two.
            String contactName = getHanziByPhoneme(globalFragSrc);

            int contactNameLength = Math.min(phonemeList.size(), contactName.length());
            for (int i = 0; i < contactNameLength; i++) {
                sb.append(contactName.charAt(i));
            }
        }
        return sb;
    }

    /**
     * Removes the last count elements from the end backwards; count must not exceed the list size.
     */
    private void listCut(ArrayList<String> list, int count) {
        int listSize = list.size();
        for (int i = listSize - 1; i > listSize - 1 - count; i--) {
            list.remove(i);
        }
    }

    /**
     * Copies phonemeCount name characters starting at minMatchIndex. A space or punctuation mark
     * is copied through and raises the count, so it does not use up a phoneme. For example, "甲 乙丙"
     * from 0 with count 2 gives "甲 乙".
     */
    private StringBuffer combineString(StringBuffer sb, String contactName,
                                       int minMatchIndex, int phonemeCount) {
        String item = null;
        for (int i = 0; i < phonemeCount; i++) {
            item = String.valueOf(contactName.charAt(i + minMatchIndex));
            boolean itemValid = validValue(item);
            if (!itemValid) {
                while (!itemValid) {
                    sb.append(item);
                    i++;
                    phonemeCount = phonemeCount + 1;
                    item = String.valueOf(contactName.charAt(i + minMatchIndex));
                    itemValid = validValue(item);
                }
                if (validValue(item)) {
                    sb.append(item);
                }
            } else {
                sb.append(item);
            }
        }
        LogUtil.i(TAG, "combineString return:" + sb.toString());
        return sb;
    }

    /**
     * True for a one-character string that is an ASCII letter, a digit or a hanzi; combineString
     * uses this to tell name characters apart from separators.
     */
    private boolean validValue(String value) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return value.matches(regex);
    }

    /**
     * Result holder for findIndex: index is the position of the chosen contact in the list, and
     * indexIdx is the phoneme offset of the match within that contact's matching alternative.
     */
    private class IndexModel {
        int index;
        int indexIdx;

        public IndexModel(int index, int indexIdx) {
            this.index = index;
            this.indexIdx = indexIdx;
        }
    }

    /**
     * The first contact with an alternative that starts with the key wins at once, with offset 0.
     * Otherwise the contact with the smallest offset among those containing the key is kept;
     * because the comparison is strict, the earlier contact wins a tie. Offsets of 100 or more are
     * never chosen.
     */
    private void findIndex(ArrayList<ContactModel> localList,
                           String allPhoneme, IndexModel indexModel) {
        LogUtil.d(TAG, "findIndex, allPhoneme:" + allPhoneme);
        int listSize = localList.size();
        String quanPin = null;
        boolean findIt = false;
        int indexBracket = 0;
        int bracketCount = 0;
        for (int i = 0; i < listSize; i++) {
            quanPin = localList.get(i).getQuanPin();
            String[] dataSplit = quanPin.split(":");
            for (String splitStr : dataSplit) {
                if (splitStr.startsWith(allPhoneme)) {
                    indexModel.index = i;
                    indexModel.indexIdx = 0;
                    findIt = true;
                    break;
                }
            }
            if (findIt) {
                break;
            }
            for (String splitStr : dataSplit) {
                if (splitStr.contains(allPhoneme)) {
                    indexBracket = splitStr.indexOf(allPhoneme);
                    bracketCount = getBracketCount(splitStr, indexBracket);
                    if (bracketCount < indexModel.indexIdx) {
                        indexModel.indexIdx = bracketCount;
                        indexModel.index = i;
                    }
                    break;
                }
            }
        }
        LogUtil.d(TAG, "findIndex, matchIndex:" + indexModel.index
                + " minMatchIndex:" + indexModel.indexIdx);
    }

    /**
     * Caps how many characters of a name feed getAllCombine, which bounds the number of quanpin
     * combinations; later characters are ignored.
     */
    private static final int PHONEME_NUMBER_LIMIT = 15;

    /**
     * This function generates a alphabet buffer contain all phoneme from source for
     * following perfect match search.
     *
     * @param editedMcandMap Phoneme map
     * @param source         Raw text which need process.
     * @return A alphabet buffer which contains all phoneme from source.
     */
    private ArrayList<ArrayList<String>> getAllPhonemeCombine(HashMap<String, String> editedMcandMap, String source) {
        // Builds one variant list per character of the first 15; characters missing from the map
        // are skipped, so the number of lists can be smaller than the number of characters.
        ArrayList<ArrayList<String>> allStringFault = new ArrayList<ArrayList<String>>();
        int strLength = source.length();
        if (PHONEME_NUMBER_LIMIT < strLength) {
            strLength = PHONEME_NUMBER_LIMIT;
        }
        for (int loopForInner = 0; loopForInner < strLength; loopForInner++) {
            String temp = String.valueOf(source.charAt(loopForInner));
            if (editedMcandMap.containsKey(temp)) {
                String mcValue = editedMcandMap.get(temp);
                String[] strArray = mcValue.split(":");
                ArrayList<String> faultPhoneme = new ArrayList<String>();
                faultPhoneme.addAll(Arrays.asList(strArray));
                allStringFault.add(faultPhoneme);
            } else {
                LogUtil.i(TAG, "Cannot find item:" + temp);
            }
        }
        return allStringFault;
    }

    /**
     * Only the first ':' alternative is used. Each token takes the first map key, in HashMap
     * order, that is neither Latin nor numeric and whose value contains that token. Because the
     * token includes its brackets, this matches whole variants only. Non-phoneme text is dropped,
     * and unmatched tokens add nothing.
     */
    private String getHanziByPhoneme(String str) {
        LogUtil.i(TAG, "getHanziByPhoneme, str:" + str);
        if (TextUtils.isEmpty(str)) {
            LogUtil.d(TAG, "Input str is illegal.");
            return null;
        }
        HashMap<String, String> editedMcandMap = getPhonemeHash();
        if (null == editedMcandMap) {
            LogUtil.d(TAG, "getPhonemeHash return null.");
            return null;
        }
        if (str.contains(":")) {
            str = str.split(":")[0];
        }
        StringBuffer headSb = new StringBuffer(0);
        String regextest = "(\\[[^\\]]*\\])";
        Pattern pt = Pattern.compile(regextest);
        String key = null;
        Matcher m = pt.matcher(str);
        String matchkeyOld = null;
        while (m.find()) { // 找到当前的音标
            matchkeyOld = m.group().substring(0, m.group().length());
            for (Map.Entry<String, String> entry : editedMcandMap.entrySet()) {
                String val = entry.getValue();
                if (val.contains(matchkeyOld)) {
                    key = entry.getKey();
                    if (!isNumber(key) && !isCharacter(key)) {
                        headSb.append(key);
                        break;
                    }
                }
            }
        }
        return headSb.toString();
    }

    /**
     * This function replaces all phonemes in the raw text with chinese characters.
     *
     * @param str Raw text which need process.
     * @return The raw text with its phonemes replaced by hanzi.
     */
    private String getHanziByPhonemeTwo(String str) {
        // Unlike getHanziByPhoneme, this keeps all non-phoneme text in place and leaves unmatched
        // tokens in the output as they are.
        LogUtil.i(TAG, "getHanziByPhonemeTwo, str:" + str);
        if (TextUtils.isEmpty(str)) {
            LogUtil.d(TAG, "Input str is illegal.");
            return null;
        }
        HashMap<String, String> editedMcandMap = getPhonemeHash();
        if (null == editedMcandMap) {
            LogUtil.d(TAG, "getPhonemeHash return null.");
            return null;
        }
        String hanziResult = replacePhonemeToHanzi(editedMcandMap, str);

        LogUtil.d(TAG, "getHanziByPhonemeTwo, str:" + hanziResult);
        return hanziResult;
    }

    /**
     * Synchronized with addContacts, so buffered contacts are written once and the buffer is
     * nulled before new batches can arrive; later batches then go straight to the DB because the
     * phoneme flag is already set.
     */
    private synchronized void addBackUpContacts() {
        if (null != contactsListBk && contactsListBk.size() > 0) {
            addContactsToDBAndLocal(contactsListBk);
            contactsListBk.clear();
            contactsListBk = null;
        }
    }

    /**
     * asrResult is the corrected text for the recognized name, or null; similarList holds the
     * matching contacts.
     */
    private class ModifyResult {
        String asrResult;
        ArrayList<ContactModel> similarList;

        public ModifyResult(String asrResult, ArrayList<ContactModel> similarList) {
            this.asrResult = asrResult;
            this.similarList = similarList;
        }
    }

    /**
     * Applies the sound merging of normalizedStringTwo after removing underscores, and then
     * removes spaces and spells out digits. The digit rules run last, so their spellings are not
     * changed by the earlier "l" and "r" rules. For example, "[zhang]2" becomes "[zan]eeer".
     */
    private String normalizedString(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        src = src.replace("_", "");
        src = src.replace("ch", "c");
        src = src.replace("sh", "s");
        src = src.replace("zh", "z");
        src = src.replace("f", "h");
        src = src.replace("r", "n");
        src = src.replace("l", "n");
        src = src.replace("ang", "an");
        src = src.replace("eng", "en");
        src = src.replace("ing", "in");
        src = src.replace(" ", "");
        src = src.replace("1", "iii");
        src = src.replace("2", "eeer");
        src = src.replace("3", "san");
        src = src.replace("4", "siy");
        src = src.replace("5", "uuu");
        src = src.replace("6", "liu");
        src = src.replace("7", "qi");
        src = src.replace("8", "ba");
        src = src.replace("9", "jiu");
        return src;
    }

    /**
     * Merges similar sounds in a fixed order: retroflex initials first, then f, r and l, then
     * nasal finals. For example, "[zhang]" becomes "[zang]" and then "[zan]". Stored quanpin and
     * lookup keys must go through the same rules or contains() misses.
     */
    private static String normalizedStringTwo(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        src = src.replace("ch", "c");
        src = src.replace("sh", "s");
        src = src.replace("zh", "z");
        src = src.replace("f", "h");
        src = src.replace("r", "n");
        src = src.replace("l", "n");
        src = src.replace("ang", "an");
        src = src.replace("eng", "en");
        src = src.replace("ing", "in");
        return src;
    }

    /**
     * transform offline contactList data, and convert using chinese
     *
     * @param contactList contact array, English or Arabic numerals
     * @return transform result ,contact data is Chinese
     */
    public StringBuilder transformOfflineContactsData(JSONArray contactList) {
        // Each entry loses its Latin letters and any '-', '(', ')' or space, then has its digits
        // turned into Chinese numerals; entries are joined by newlines. A JSONException stops the
        // loop, and the entries converted so far are returned.
        LogUtil.d(TAG, "contactList = " + contactList.toString());
        StringBuilder result = new StringBuilder();
        String contact = "";
        try {
            for (int i = 0; i < contactList.length(); i++) {
                contact = contactList.getString(i);
                contact = contact.replaceAll("[a-zA-Z]", "");
                contact = contact.replaceAll("[-() ]+", "");
                contact = filterDigitNumber(contact);

                if (result.length() != 0) {
                    result.append("\n");
                }
                result.append(contact);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "result = " + result.toString());
        return result;
    }

    // Replaces each arabic digit in str with its chinese numeral.
    private String filterDigitNumber(String str) {
        // Works on a copy of the same length and replaces each digit in place with the first
        // character that NumberUtil.digitToChinese returns.
        StringBuilder builder = new StringBuilder(str);
        int length = str.length();
        for (int i = 0; i < length; i++) {
            int ch = str.charAt(i);
            if (ch >= '0' && ch <= '9') {
                ch -= '0';
                builder.setCharAt(i, NumberUtil.digitToChinese(ch).charAt(0));
            }
        }
        return builder.toString();
    }

    /**
     * Same CJK range as containsChinese, applied to one char.
     */
    private boolean isHanZi(char c) {
        if (c >= 0x4e00 && c <= 0x9fa5) {
            return true;
        }
        return false;
    }

    /**
     * Only the ASCII digits '0' to '9' count; other Unicode digits do not.
     */
    private boolean isNumber(char ch) {
        if ('0' <= ch && '9' >= ch) {
            return true;
        }
        return false;
    }
}
