/*
 * Carries car records, city lists and traffic-limitation data as protocol buffers micro messages,
 * and converts them between Java objects and the wire format. Each message class pairs every
 * optional field with a presence flag and every repeated field with a list. Setters raise a flag
 * and clear methods drop it; getSerializedSize and writeTo visit only flagged fields and list
 * items, in the same ascending field order. Parsing runs from parseFrom into mergeFrom, which
 * reads tags until zero and hands each one to a setter or add method, recursing into nested
 * messages through readMessage. Nested messages are held by reference, not copied.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Top-level message with thirty-one fields numbered 1 to 32; no field uses number 18. Five are
 * repeated nested messages (cars, lists, cityinfo, limitData, citylist), one is the optional
 * nested User, seven are int32 and eighteen are strings.
 */
public final class CarPlatform extends
        MessageMicro {
    /**
     * Wire field numbers. The tag that each mergeFrom case matches is the field number shifted
     * left three bits plus the wire type, so BTN_TEXT 20 with length-delimited type 2 gives 20*8+2
     * = 162. getSerializedSize, writeTo and mergeFrom repeat these numbers as literals and do not
     * read the constants, so changing a number here means changing those methods as well.
     */
    public static final int BTN_TEXT_FIELD_NUMBER = 20;
    public static final int BTN_URL_FIELD_NUMBER = 21;
    public static final int CARS_FIELD_NUMBER = 3;
    public static final int CAR_TYPE_FIELD_NUMBER = 26;
    public static final int CITYID_FIELD_NUMBER = 28;
    public static final int CITYINFO_FIELD_NUMBER = 27;
    public static final int CITYLIST_FIELD_NUMBER = 31;
    public static final int CITYNAME_FIELD_NUMBER = 29;
    public static final int CONTENT_FIELD_NUMBER = 14;
    public static final int DATA_SIGN_FIELD_NUMBER = 10;
    public static final int DLG_CONTENT_FIELD_NUMBER = 16;
    public static final int DLG_TITLE_FIELD_NUMBER = 15;
    public static final int GUID_FIELD_NUMBER = 1;
    public static final int HEAD_FIELD_NUMBER = 13;
    public static final int IMAGE_FIELD_NUMBER = 19;

    public static final int ISNEWENERGY_FIELD_NUMBER = 32;

    public static final int LAST_SCORE_FIELD_NUMBER = 23;
    public static final int LEVEL_FIELD_NUMBER = 6;
    public static final int LIMITDATA_FIELD_NUMBER = 30;
    public static final int LISTS_FIELD_NUMBER = 11;
    public static final int MOBILE_FIELD_NUMBER = 4;
    public static final int NAME_FIELD_NUMBER = 8;
    public static final int PHOTO_FIELD_NUMBER = 9;
    public static final int SCORE_MSG_FIELD_NUMBER = 25;
    public static final int SID_FIELD_NUMBER = 2;
    public static final int TIP_TYPE_FIELD_NUMBER = 17;
    public static final int TITLE_FIELD_NUMBER = 7;
    public static final int UID_FIELD_NUMBER = 5;
    public static final int USER_FIELD_NUMBER = 22;
    public static final int VERSION_FIELD_NUMBER = 12;
    public static final int ADD_SCORE_FIELD_NUMBER = 24;
    /**
     * Presence flags, one per optional scalar or message field. A field counts as present only
     * while its flag is true, whatever its value, so a field set to "" or 0 is still serialized.
     * Repeated fields have no flag; an empty list means nothing is written.
     */
    private boolean versionSet;
    private boolean headSet;
    private boolean userSet;
    private boolean imageSet;
    private boolean btnUrlSet;
    private boolean lastScoreSet;
    private boolean addScoreSet;
    private boolean scoreMsgSet;
    private boolean carTypeSet;
    private boolean cityNameSet;
    private boolean isNewEnergySet;
    private boolean mobileSet;
    private boolean photoSet;
    private boolean dataSignSet;
    private boolean dlgTitleSet;
    private boolean dlgContentSet;
    private boolean tipTypeSet;
    private boolean btnTextSet;
    private boolean hasCityId;
    private boolean hasContent;
    private boolean hasGuid;
    private boolean hasLevel;
    private boolean hasName;
    private boolean hasSid;
    private boolean hasTitle;
    private boolean hasUid;
    /**
     * Values start at the protocol defaults ("" or 0, and null for user). The getters return these
     * defaults whether or not the matching flag is set, so only the has methods can tell an unset
     * field from an explicitly set default.
     */
    private String guid = "";
    private String sid = "";
    /**
     * Every repeated field starts as the shared immutable empty list. The add methods swap in an
     * ArrayList on the first insertion, so nothing can be added to or set in a list returned by a
     * getter before the first add.
     */
    private List<Cars> cars = Collections.emptyList();
    private String mobile = "";
    private String uid = "";
    private int level_ = 0;
    private String title_ = "";
    private String name_ = "";
    private String photo = "";
    private String dataSign = "";
    private List<Lists> lists = Collections.emptyList();
    private String version_ = "";
    private String head = "";
    private String content_ = "";
    private String dlgTitle = "";
    private String dlgContent = "";
    private int tipType = 0;
    private String image = "";
    private String btnText = "";
    private String btnUrl = "";
    private User user = null;
    private int lastScore = 0;
    private int addScore = 0;
    private String scoreMsg = "";
    private int carType = 0;
    private List<RestrictionCityInfo> cityinfo = Collections.emptyList();
    private int cityId = 0;
    private String cityName = "";
    private List<Limitation> limitData = Collections.emptyList();
    private List<RestrictionCityList> citylist = Collections.emptyList();
    private int isNewEnergy = 0;

    /**
     * Holds -1 until getSerializedSize stores a result. Only the constructor and clear() put -1
     * back; setters and add methods keep the old number, so after any change a caller wanting a
     * current size must call getSerializedSize rather than getCachedSize.
     */
    private int cachedSize;

    public CarPlatform() {
        cachedSize = -1;
    }

    /**
     * Builds an empty message and fills it from the stream. Reading stops at a zero tag, or at a
     * tag that parseUnknownField declines; IOException from the stream passes straight through.
     */
    public static CarPlatform parseFrom(CodedInputStreamMicro input)
            throws IOException {
        return new CarPlatform().mergeFrom(input);
    }

    /**
     * The cast is needed because the inherited byte-array mergeFrom is declared to return the base
     * type. Malformed bytes surface as InvalidProtocolBufferMicroException.
     */
    public static CarPlatform parseFrom(byte[] data)
            throws InvalidProtocolBufferMicroException {
        return (CarPlatform) new CarPlatform()
                .mergeFrom(data);
    }

    /**
     * Appends one Cars item. A null value is ignored rather than rejected. The list is replaced by
     * a fresh ArrayList only while it is empty, which also covers the state left by clearCars.
     * Duplicates are kept, and the order of calls is the order writeTo emits.
     */
    public CarPlatform addCars(Cars value) {
        if (value == null) {
            return this;
        }
        if (cars.isEmpty()) {
            cars = new ArrayList<>();
        }
        cars.add(value);
        return this;
    }

    /**
     * Same append rule as addCars, applied to the cityinfo list for field 27: null is skipped and
     * the first add allocates the list.
     */
    public CarPlatform addCityinfo(RestrictionCityInfo value) {
        if (value == null) {
            return this;
        }
        if (cityinfo.isEmpty()) {
            cityinfo = new ArrayList<>();
        }
        cityinfo.add(value);
        return this;
    }

    /**
     * Appends to citylist (field 31) under the same rule: null is skipped and the first add
     * allocates the list.
     */
    public CarPlatform addCitylist(RestrictionCityList value) {
        if (value == null) {
            return this;
        }
        if (citylist.isEmpty()) {
            citylist = new ArrayList<>();
        }
        citylist.add(value);
        return this;
    }

    /**
     * Appends to limitData (field 30) under the same rule; mergeFrom calls this once for every
     * field-30 record it reads.
     */
    public CarPlatform addLimitData(Limitation value) {
        if (value == null) {
            return this;
        }
        if (limitData.isEmpty()) {
            limitData = new ArrayList<>();
        }
        limitData.add(value);
        return this;
    }

    /**
     * Appends to lists (field 11) under the same rule; each call adds one Lists entry to the end.
     */
    public CarPlatform addLists(Lists value) {
        if (value == null) {
            return this;
        }
        if (lists.isEmpty()) {
            lists = new ArrayList<>();
        }
        lists.add(value);
        return this;
    }

    /**
     * Resets every field through its own clear method, so all flags become false, scalars return
     * to their defaults and lists to the shared empty list. It then drops the cached size. A
     * cleared message can be reused for another mergeFrom without keeping old list items.
     */
    public final CarPlatform clear() {
        clearGuid();
        clearSid();
        clearCars();
        clearMobile();
        clearUid();
        clearLevel();
        clearTitle();
        clearName();
        clearPhoto();
        clearDataSign();
        clearLists();
        clearVersion();
        clearHead();
        clearContent();
        clearDlgTitle();
        clearDlgContent();
        clearTipType();
        clearImage();
        clearBtnText();
        clearBtnUrl();
        clearUser();
        clearLastScore();
        clearAddScore();
        clearScoreMsg();
        clearCarType();
        clearCityinfo();
        clearCityId();
        clearCityName();
        clearLimitData();
        clearCitylist();
        clearIsNewEnergy();
        cachedSize = -1;
        return this;
    }

    /**
     * Clears the flag along with the value, so writeTo skips field 24 entirely instead of writing
     * a 0.
     */
    public CarPlatform clearAddScore() {
        addScoreSet = false;
        addScore = 0;
        return this;
    }

    public CarPlatform clearBtnText() {
        btnTextSet = false;
        btnText = "";
        return this;
    }

    public CarPlatform clearBtnUrl() {
        btnUrlSet = false;
        btnUrl = "";
        return this;
    }

    public CarPlatform clearCarType() {
        carTypeSet = false;
        carType = 0;
        return this;
    }

    /**
     * Drops the whole list at once; no method here removes a single element. The shared empty list
     * makes the next addCars allocate a new ArrayList.
     */
    public CarPlatform clearCars() {
        cars = Collections.emptyList();
        return this;
    }

    public CarPlatform clearCityId() {
        hasCityId = false;
        cityId = 0;
        return this;
    }

    public CarPlatform clearCityName() {
        cityNameSet = false;
        cityName = "";
        return this;
    }

    public CarPlatform clearCityinfo() {
        cityinfo = Collections.emptyList();
        return this;
    }

    public CarPlatform clearCitylist() {
        citylist = Collections.emptyList();
        return this;
    }

    public CarPlatform clearContent() {
        hasContent = false;
        content_ = "";
        return this;
    }

    public CarPlatform clearDataSign() {
        dataSignSet = false;
        dataSign = "";
        return this;
    }

    public CarPlatform clearDlgContent() {
        dlgContentSet = false;
        dlgContent = "";
        return this;
    }

    public CarPlatform clearDlgTitle() {
        dlgTitleSet = false;
        dlgTitle = "";
        return this;
    }

    /**
     * Afterwards getGuid returns "" and hasGuid returns false, so an empty guid and an absent one
     * differ only by the flag.
     */
    public CarPlatform clearGuid() {
        hasGuid = false;
        guid = "";
        return this;
    }

    public CarPlatform clearHead() {
        headSet = false;
        head = "";
        return this;
    }

    public CarPlatform clearImage() {
        imageSet = false;
        image = "";
        return this;
    }

    public CarPlatform clearIsNewEnergy() {
        isNewEnergySet = false;
        isNewEnergy = 0;
        return this;
    }

    public CarPlatform clearLastScore() {
        lastScoreSet = false;
        lastScore = 0;
        return this;
    }

    public CarPlatform clearLevel() {
        hasLevel = false;
        level_ = 0;
        return this;
    }

    public CarPlatform clearLimitData() {
        limitData = Collections.emptyList();
        return this;
    }

    public CarPlatform clearLists() {
        lists = Collections.emptyList();
        return this;
    }

    public CarPlatform clearMobile() {
        mobileSet = false;
        mobile = "";
        return this;
    }

    public CarPlatform clearName() {
        hasName = false;
        name_ = "";
        return this;
    }

    public CarPlatform clearPhoto() {
        photoSet = false;
        photo = "";
        return this;
    }

    public CarPlatform clearScoreMsg() {
        scoreMsgSet = false;
        scoreMsg = "";
        return this;
    }

    public CarPlatform clearSid() {
        hasSid = false;
        sid = "";
        return this;
    }

    public CarPlatform clearTipType() {
        tipTypeSet = false;
        tipType = 0;
        return this;
    }

    public CarPlatform clearTitle() {
        hasTitle = false;
        title_ = "";
        return this;
    }

    public CarPlatform clearUid() {
        hasUid = false;
        uid = "";
        return this;
    }

    /**
     * Only the reference held here is dropped; the User object itself is left as it was and may
     * still be in use by whoever holds it.
     */
    public CarPlatform clearUser() {
        userSet = false;
        user = null;
        return this;
    }

    public CarPlatform clearVersion() {
        versionSet = false;
        version_ = "";
        return this;
    }

    public int getAddScore() {
        return addScore;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    /**
     * Computes the size only when none is stored (value below zero). Otherwise it returns the
     * stored number, which can predate later setter calls.
     */
    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public int getCarType() {
        return carType;
    }

    /**
     * Delegates to List.get. Any index outside 0..getCarsCount()-1 throws
     * IndexOutOfBoundsException, including every index while the list is empty.
     */
    public Cars getCars(int index) {
        return cars.get(index);
    }

    public int getCarsCount() {
        return cars.size();
    }

    /**
     * Returns the field itself, not a copy. Once addCars has run, changes made through this list
     * change the message; before that, the shared empty list rejects changes.
     */
    public List<Cars> getCarsList() {
        return cars;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Index rules are the same as for getCars: 0..getCityinfoCount()-1, otherwise
     * IndexOutOfBoundsException.
     */
    public RestrictionCityInfo getCityinfo(int index) {
        return cityinfo.get(index);
    }

    public int getCityinfoCount() {
        return cityinfo.size();
    }

    public List<RestrictionCityInfo> getCityinfoList() {
        return cityinfo;
    }

    public RestrictionCityList getCitylist(int index) {
        return citylist.get(index);
    }

    public int getCitylistCount() {
        return citylist.size();
    }

    public List<RestrictionCityList> getCitylistList() {
        return citylist;
    }

    /**
     * Returns content_, or "" when unset; hasContent tells the two apart.
     */
    public String getContent() {
        return content_;
    }

    public String getDataSign() {
        return dataSign;
    }

    public String getDlgContent() {
        return dlgContent;
    }

    public String getDlgTitle() {
        return dlgTitle;
    }

    public String getGuid() {
        return guid;
    }

    public String getHead() {
        return head;
    }

    public String getImage() {
        return image;
    }

    public int getIsNewEnergy() {
        return isNewEnergy;
    }

    public int getLastScore() {
        return lastScore;
    }

    public int getLevel() {
        return level_;
    }

    /**
     * Valid indexes run from 0 to getLimitDataCount()-1; anything else throws from List.get.
     */
    public Limitation getLimitData(int index) {
        return limitData.get(index);
    }

    public int getLimitDataCount() {
        return limitData.size();
    }

    public List<Limitation> getLimitDataList() {
        return limitData;
    }

    public Lists getLists(int index) {
        return lists.get(index);
    }

    public int getListsCount() {
        return lists.size();
    }

    /**
     * Returns the live lists field; treat it as read-only unless addLists has already allocated
     * it.
     */
    public List<Lists> getListsList() {
        return lists;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name_;
    }

    public String getPhoto() {
        return photo;
    }

    public String getScoreMsg() {
        return scoreMsg;
    }

    /**
     * Sums the encoded length of each present scalar and of each list element, in field order.
     * computeStringSize counts the tag, the length prefix and the UTF-8 bytes, so a guid of "ab"
     * alone costs 1+1+2 = 4 bytes. computeMessageSize counts the tag, the length prefix and the
     * nested message's own serialized size. The total is also stored in cachedSize.
     */
    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasGuid()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(1, getGuid());
        }
        if (hasSid()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(2, getSid());
        }
        // Each Cars element is sized with its own tag and length prefix, so three cars cost three
        // tags. Nothing is packed.
        for (Cars element : getCarsList()) {
            size += CodedOutputStreamMicro
                    .computeMessageSize(3, element);
        }
        if (hasMobile()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(4, getMobile());
        }
        if (hasUid()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(5, getUid());
        }
        // computeInt32Size sign-extends negative values to ten varint bytes. Level 5 therefore
        // costs 1+1 = 2 bytes, while level -1 costs 1+10 = 11.
        if (hasLevel()) {
            size += CodedOutputStreamMicro
                    .computeInt32Size(6, getLevel());
        }
        if (hasTitle()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(7, getTitle());
        }
        if (hasName()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(8, getName());
        }
        if (hasPhoto()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(9, getPhoto());
        }
        if (hasDataSign()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(10, getDataSign());
        }
        for (Lists element : getListsList()) {
            size += CodedOutputStreamMicro
                    .computeMessageSize(11, element);
        }
        if (hasVersion()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(12, getVersion());
        }
        if (hasHead()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(13, getHead());
        }
        if (hasContent()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(14, getContent());
        }
        // Fields from 16 up have tags of 128 or more, which take two varint bytes. Field 15 (tag
        // 122) is the last one here with a one-byte tag.
        if (hasDlgTitle()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(15, getDlgTitle());
        }
        if (hasDlgContent()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(16, getDlgContent());
        }
        if (hasTipType()) {
            size += CodedOutputStreamMicro
                    .computeInt32Size(17, getTipType());
        }
        // Field 19 follows field 17 directly; no field 18 is counted or written.
        if (hasImage()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(19, getImage());
        }
        if (hasBtnText()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(20, getBtnText());
        }
        if (hasBtnUrl()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(21, getBtnUrl());
        }
        // Checks the presence flag rather than the reference. setUser keeps the two in step, since
        // it clears both on null. An empty User still costs 2 tag bytes (22*8+2 = 178) plus a
        // 1-byte zero length, 3 bytes in all.
        if (hasUser()) {
            size += CodedOutputStreamMicro
                    .computeMessageSize(22, getUser());
        }
        if (hasLastScore()) {
            size += CodedOutputStreamMicro
                    .computeInt32Size(23, getLastScore());
        }
        if (hasAddScore()) {
            size += CodedOutputStreamMicro
                    .computeInt32Size(24, getAddScore());
        }
        if (hasScoreMsg()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(25, getScoreMsg());
        }
        if (hasCarType()) {
            size += CodedOutputStreamMicro
                    .computeInt32Size(26, getCarType());
        }
        // Each RestrictionCityInfo adds its own tag, length and body; an empty list adds nothing.
        for (RestrictionCityInfo element : getCityinfoList()) {
            size += CodedOutputStreamMicro
                    .computeMessageSize(27, element);
        }
        if (hasCityId()) {
            size += CodedOutputStreamMicro
                    .computeInt32Size(28, getCityId());
        }
        if (hasCityName()) {
            size += CodedOutputStreamMicro
                    .computeStringSize(29, getCityName());
        }
        // limitData elements nest a RuleContent of their own, so computeMessageSize here sizes two
        // levels deep for each element.
        for (Limitation element : getLimitDataList()) {
            size += CodedOutputStreamMicro
                    .computeMessageSize(30, element);
        }
        for (RestrictionCityList element : getCitylistList()) {
            size += CodedOutputStreamMicro
                    .computeMessageSize(31, element);
        }
        // Field 32's tag, 32*8+0 = 256, needs two varint bytes, so even isNewEnergy 0 costs 2+1 =
        // 3 bytes once it is flagged.
        if (hasIsNewEnergy()) {
            size += CodedOutputStreamMicro
                    .computeInt32Size(32, getIsNewEnergy());
        }
        // Stored so that getCachedSize can answer without re-summing until the fields change.
        cachedSize = size;
        return size;
    }

    public String getSid() {
        return sid;
    }

    public int getTipType() {
        return tipType;
    }

    public String getTitle() {
        return title_;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Can return null: the field starts null and clearUser sets it back to null. Use hasUser
     * before reading from the result.
     */
    public User getUser() {
        return user;
    }

    public String getVersion() {
        return version_;
    }

    public boolean hasAddScore() {
        return addScoreSet;
    }

    public boolean hasBtnText() {
        return btnTextSet;
    }

    public boolean hasBtnUrl() {
        return btnUrlSet;
    }

    public boolean hasCarType() {
        return carTypeSet;
    }

    public boolean hasCityId() {
        return hasCityId;
    }

    public boolean hasCityName() {
        return cityNameSet;
    }

    public boolean hasContent() {
        return hasContent;
    }

    public boolean hasDataSign() {
        return dataSignSet;
    }

    public boolean hasDlgContent() {
        return dlgContentSet;
    }

    public boolean hasDlgTitle() {
        return dlgTitleSet;
    }

    public boolean hasGuid() {
        return hasGuid;
    }

    public boolean hasHead() {
        return headSet;
    }

    public boolean hasImage() {
        return imageSet;
    }

    public boolean hasIsNewEnergy() {
        return isNewEnergySet;
    }

    public boolean hasLastScore() {
        return lastScoreSet;
    }

    public boolean hasLevel() {
        return hasLevel;
    }

    public boolean hasMobile() {
        return mobileSet;
    }

    public boolean hasName() {
        return hasName;
    }

    public boolean hasPhoto() {
        return photoSet;
    }

    public boolean hasScoreMsg() {
        return scoreMsgSet;
    }

    public boolean hasSid() {
        return hasSid;
    }

    public boolean hasTipType() {
        return tipTypeSet;
    }

    public boolean hasTitle() {
        return hasTitle;
    }

    public boolean hasUid() {
        return hasUid;
    }

    public boolean hasUser() {
        return userSet;
    }

    public boolean hasVersion() {
        return versionSet;
    }

    /**
     * Always reports true; no field is checked before writing or after parsing.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Reads tags in a loop and routes each one to the matching setter or add method. A tag is the
     * field number times 8 plus the wire type, so field 1 as a string is 1*8+2 = 10 and field 6 as
     * an int32 is 6*8+0 = 48. Later scalar values overwrite earlier ones, while repeated fields
     * are appended to, so merging into a used message mixes old and new list items.
     */
    @Override
    public CarPlatform mergeFrom(CodedInputStreamMicro input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the parse normally with the
                // message as read so far.
                case 0:
                    return this;
                // Java matches case labels by value, so placing default first does not hide the
                // cases below; it runs only for tags that none of them name. If parseUnknownField
                // returns true the loop goes on to the next tag, and if it returns false parsing
                // stops and the partly filled message is returned.
                default:
                    if (parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                case 10:
                    setGuid(input.readString());
                    break;
                case 18:
                    setSid(input.readString());
                    break;
                // Field 3, length-delimited: readMessage fills a fresh Cars from the
                // length-prefixed body, and addCars appends it, so each occurrence on the wire
                // becomes one list element.
                case 26:
                    Cars subBuilder = new Cars();
                    input.readMessage(subBuilder);
                    addCars(subBuilder);
                    break;
                case 34:
                    setMobile(input.readString());
                    break;
                case 42:
                    setUid(input.readString());
                    break;
                // Field 6 arrives as a varint (wire type 0), hence tag 48 instead of the 50 a
                // string would use.
                case 48:
                    setLevel(input.readInt32());
                    break;
                case 58:
                    setTitle(input.readString());
                    break;
                case 66:
                    setName(input.readString());
                    break;
                case 74:
                    setPhoto(input.readString());
                    break;
                case 82:
                    setDataSign(input.readString());
                    break;
                // Field 11 becomes one Lists element per occurrence, each holding its own nested
                // CarBrands list.
                case 90:
                    Lists subBuilder1 = new Lists();
                    input.readMessage(subBuilder1);
                    addLists(subBuilder1);
                    break;
                case 98:
                    setVersion(input.readString());
                    break;
                case 106:
                    setHead(input.readString());
                    break;
                case 114:
                    setContent(input.readString());
                    break;
                case 122:
                    setDlgTitle(input.readString());
                    break;
                case 130:
                    setDlgContent(input.readString());
                    break;
                // Field 17 is a varint, so its tag is 17*8+0 = 136. The next case skips to 154
                // because no field 18 is handled, and a tag of 144 or 146 would fall to default.
                case 136:
                    setTipType(input.readInt32());
                    break;
                case 154:
                    setImage(input.readString());
                    break;
                case 162:
                    setBtnText(input.readString());
                    break;
                case 170:
                    setBtnUrl(input.readString());
                    break;
                // Every User on the wire is read into a new object and replaces the previous one
                // through setUser, so with two occurrences only the last one survives. Its fields
                // are not merged.
                case 178:
                    User subBuilder2 = new User();
                    input.readMessage(subBuilder2);
                    setUser(subBuilder2);
                    break;
                case 184:
                    setLastScore(input.readInt32());
                    break;
                case 192:
                    setAddScore(input.readInt32());
                    break;
                case 202:
                    setScoreMsg(input.readString());
                    break;
                case 208:
                    setCarType(input.readInt32());
                    break;
                // Field 27 length-delimited: 27*8+2 = 218.
                case 218:
                    RestrictionCityInfo subBuilder3 = new RestrictionCityInfo();
                    input.readMessage(subBuilder3);
                    addCityinfo(subBuilder3);
                    break;
                case 224:
                    setCityId(input.readInt32());
                    break;
                case 234:
                    setCityName(input.readString());
                    break;
                // Field 30: 30*8+2 = 242. Each Limitation's nested RuleContent is parsed within
                // this one readMessage call.
                case 242:
                    Limitation subBuilder4 = new Limitation();
                    input.readMessage(subBuilder4);
                    addLimitData(subBuilder4);
                    break;
                case 250:
                    RestrictionCityList subBuilder5 = new RestrictionCityList();
                    input.readMessage(subBuilder5);
                    addCitylist(subBuilder5);
                    break;
                // Field 32 as a varint: 32*8+0 = 256, the only two-byte tag value above 250 in
                // this switch.
                case 256:
                    setIsNewEnergy(input.readInt32());
                    break;
            }
        }
    }

    /**
     * Raises the flag even for 0, so writeTo then emits field 24 with value 0 instead of skipping
     * it.
     */
    public CarPlatform setAddScore(int value) {
        addScoreSet = true;
        addScore = value;
        return this;
    }

    /**
     * Setting "" still marks the field present. Field 20's tag, 162, takes two bytes, so an empty
     * btnText costs 2+1 = 3 bytes.
     */
    public CarPlatform setBtnText(String value) {
        btnTextSet = true;
        btnText = value;
        return this;
    }

    public CarPlatform setBtnUrl(String value) {
        btnUrlSet = true;
        btnUrl = value;
        return this;
    }

    public CarPlatform setCarType(int value) {
        carTypeSet = true;
        carType = value;
        return this;
    }

    /**
     * Replaces the element at index in place, and a null value leaves the list unchanged. The
     * index must lie in 0..getCarsCount()-1. While cars is still the shared empty list, every call
     * throws, because that list cannot be changed. Use addCars to grow the list.
     */
    public CarPlatform setCars(int index, Cars value) {
        if (value == null) {
            return this;
        }
        cars.set(index, value);
        return this;
    }

    public CarPlatform setCityId(int value) {
        hasCityId = true;
        cityId = value;
        return this;
    }

    public CarPlatform setCityName(String value) {
        cityNameSet = true;
        cityName = value;
        return this;
    }

    /**
     * Same rules as setCars: it only replaces an existing element and skips null values.
     */
    public CarPlatform setCityinfo(int index, RestrictionCityInfo value) {
        if (value == null) {
            return this;
        }
        cityinfo.set(index, value);
        return this;
    }

    /**
     * Replaces an existing citylist element; it does not grow the list and cannot be used before
     * the first addCitylist.
     */
    public CarPlatform setCitylist(int index, RestrictionCityList value) {
        if (value == null) {
            return this;
        }
        citylist.set(index, value);
        return this;
    }

    public CarPlatform setContent(String value) {
        hasContent = true;
        content_ = value;
        return this;
    }

    public CarPlatform setDataSign(String value) {
        dataSignSet = true;
        dataSign = value;
        return this;
    }

    public CarPlatform setDlgContent(String value) {
        dlgContentSet = true;
        dlgContent = value;
        return this;
    }

    public CarPlatform setDlgTitle(String value) {
        dlgTitleSet = true;
        dlgTitle = value;
        return this;
    }

    /**
     * Marks guid present, so writeTo emits field 1 even for "", which costs 2 bytes: one tag byte
     * and one zero length byte.
     */
    public CarPlatform setGuid(String value) {
        hasGuid = true;
        guid = value;
        return this;
    }

    public CarPlatform setHead(String value) {
        headSet = true;
        head = value;
        return this;
    }

    public CarPlatform setImage(String value) {
        imageSet = true;
        image = value;
        return this;
    }

    public CarPlatform setIsNewEnergy(int value) {
        isNewEnergySet = true;
        isNewEnergy = value;
        return this;
    }

    public CarPlatform setLastScore(int value) {
        lastScoreSet = true;
        lastScore = value;
        return this;
    }

    /**
     * Any int is accepted; negative values are legal but each costs ten value bytes on the wire.
     */
    public CarPlatform setLevel(int value) {
        hasLevel = true;
        level_ = value;
        return this;
    }

    /**
     * Works only on an already populated limitData list; a null value is ignored.
     */
    public CarPlatform setLimitData(int index, Limitation value) {
        if (value == null) {
            return this;
        }
        limitData.set(index, value);
        return this;
    }

    public CarPlatform setLists(int index, Lists value) {
        if (value == null) {
            return this;
        }
        lists.set(index, value);
        return this;
    }

    public CarPlatform setMobile(String value) {
        mobileSet = true;
        mobile = value;
        return this;
    }

    public CarPlatform setName(String value) {
        hasName = true;
        name_ = value;
        return this;
    }

    public CarPlatform setPhoto(String value) {
        photoSet = true;
        photo = value;
        return this;
    }

    public CarPlatform setScoreMsg(String value) {
        scoreMsgSet = true;
        scoreMsg = value;
        return this;
    }

    public CarPlatform setSid(String value) {
        hasSid = true;
        sid = value;
        return this;
    }

    public CarPlatform setTipType(int value) {
        tipTypeSet = true;
        tipType = value;
        return this;
    }

    public CarPlatform setTitle(String value) {
        hasTitle = true;
        title_ = value;
        return this;
    }

    public CarPlatform setUid(String value) {
        hasUid = true;
        uid = value;
        return this;
    }

    /**
     * A null argument goes through clearUser, so the flag is raised only together with a non-null
     * reference. The given User is stored as is, so later changes to it show up in this message.
     */
    public CarPlatform setUser(User value) {
        if (value == null) {
            return this.clearUser();
        }
        userSet = true;
        user = value;
        return this;
    }

    public CarPlatform setVersion(String value) {
        versionSet = true;
        version_ = value;
        return this;
    }

    /**
     * Writes the same present fields, in the same order and with the same numbers, that
     * getSerializedSize counts. The two methods must stay in step, because a length prefix written
     * for this message is taken from its computed size while the bytes come from here.
     */
    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        if (hasGuid()) {
            output.writeString(1, getGuid());
        }
        if (hasSid()) {
            output.writeString(2, getSid());
        }
        // Elements are written in list order, one field-3 record each, and mergeFrom reads them
        // back in that same order.
        for (Cars element : getCarsList()) {
            output.writeMessage(3, element);
        }
        if (hasMobile()) {
            output.writeString(4, getMobile());
        }
        if (hasUid()) {
            output.writeString(5, getUid());
        }
        if (hasLevel()) {
            output.writeInt32(6, getLevel());
        }
        if (hasTitle()) {
            output.writeString(7, getTitle());
        }
        if (hasName()) {
            output.writeString(8, getName());
        }
        if (hasPhoto()) {
            output.writeString(9, getPhoto());
        }
        if (hasDataSign()) {
            output.writeString(10, getDataSign());
        }
        // Each Lists element writes its own length prefix followed by its fields, including any
        // CarBrands it holds.
        for (Lists element : getListsList()) {
            output.writeMessage(11, element);
        }
        if (hasVersion()) {
            output.writeString(12, getVersion());
        }
        if (hasHead()) {
            output.writeString(13, getHead());
        }
        if (hasContent()) {
            output.writeString(14, getContent());
        }
        if (hasDlgTitle()) {
            output.writeString(15, getDlgTitle());
        }
        if (hasDlgContent()) {
            output.writeString(16, getDlgContent());
        }
        if (hasTipType()) {
            output.writeInt32(17, getTipType());
        }
        if (hasImage()) {
            output.writeString(19, getImage());
        }
        if (hasBtnText()) {
            output.writeString(20, getBtnText());
        }
        if (hasBtnUrl()) {
            output.writeString(21, getBtnUrl());
        }
        // writeMessage emits the nested User with a tag and a length prefix; the User writes its
        // own type field inside.
        if (hasUser()) {
            output.writeMessage(22, getUser());
        }
        if (hasLastScore()) {
            output.writeInt32(23, getLastScore());
        }
        if (hasAddScore()) {
            output.writeInt32(24, getAddScore());
        }
        if (hasScoreMsg()) {
            output.writeString(25, getScoreMsg());
        }
        if (hasCarType()) {
            output.writeInt32(26, getCarType());
        }
        // Each of the three repeated groups that follow (27, 30, 31) writes one record per
        // element. An empty list writes nothing.
        for (RestrictionCityInfo element : getCityinfoList()) {
            output.writeMessage(27, element);
        }
        if (hasCityId()) {
            output.writeInt32(28, getCityId());
        }
        if (hasCityName()) {
            output.writeString(29, getCityName());
        }
        for (Limitation element : getLimitDataList()) {
            output.writeMessage(30, element);
        }
        for (RestrictionCityList element : getCitylistList()) {
            output.writeMessage(31, element);
        }
        // The last field written; it is also the last field counted by getSerializedSize.
        if (hasIsNewEnergy()) {
            output.writeInt32(32, getIsNewEnergy());
        }
    }

    /**
     * Nested message for one car entry, used as field 3 of CarPlatform. It has twenty-six optional
     * fields numbered 1 to 26 without gaps: sixteen strings and ten int32 values, and no repeated
     * or nested parts.
     */
    public static final class Cars extends
            MessageMicro {
        public static final int BRAND_FIELD_NUMBER = 5;
        public static final int BRAND_MODEL_FIELD_NUMBER = 6;
        public static final int CAR_DEFAULT_FIELD_NUMBER = 9;
        public static final int CAR_EXT_FIELD_NUMBER = 16;
        public static final int CAR_ICON_FIELD_NUMBER = 15;
        public static final int CAR_TYPE_FIELD_NUMBER = 26;
        public static final int CITY_ID_FIELD_NUMBER = 4;
        public static final int CITY_NAME_FIELD_NUMBER = 17;
        public static final int COLOR_FIELD_NUMBER = 7;
        public static final int CREATE_TIME_FIELD_NUMBER = 18;
        public static final int FRAME_FIELD_NUMBER = 3;
        public static final int GUID_FIELD_NUMBER = 13;
        public static final int HAS_VLT_FIELD_NUMBER = 11;
        public static final int INS_CITY_ID_FIELD_NUMBER = 22;
        public static final int INS_CITY_NAME_FIELD_NUMBER = 24;
        public static final int INS_CO_NAME_FIELD_NUMBER = 20;
        public static final int INS_TIME_FIELD_NUMBER = 21;
        public static final int IS_LIMIT_FIELD_NUMBER = 10;
        public static final int MOTOR_FIELD_NUMBER = 2;
        public static final int OILS_FIELD_NUMBER = 19;
        public static final int OWNER_MOBILE_FIELD_NUMBER = 23;
        public static final int PLATE_FIELD_NUMBER = 1;
        public static final int PURCHASE_TIME_FIELD_NUMBER = 8;
        public static final int SID_FIELD_NUMBER = 14;
        public static final int TAG_FIELD_NUMBER = 25;
        public static final int VLT_MSG_FIELD_NUMBER = 12;
        /**
         * One presence flag per field. Each getter returns the stored value even when its flag is
         * false, so the has methods decide what is written.
         */
        private boolean tagSet;
        private boolean carTypeSet;
        private boolean cityNameSet;
        private boolean plateSet;
        private boolean motorSet;
        private boolean frameSet;
        private boolean brandModelSet;
        private boolean ownerMobileSet;
        private boolean insCityNameSet;
        private boolean colorSet;
        private boolean purchaseTimeSet;
        private boolean carDefaultSet;
        private boolean isLimitSet;
        /**
         * Presence flag for the int field hasVlt; the query method hasHasVlt returns it.
         */
        private boolean hasVltSet;
        private boolean vltMsgSet;
        private boolean carIconSet;
        private boolean carExtSet;
        private boolean createTimeSet;
        private boolean oilsSet;
        private boolean insCoNameSet;
        private boolean insTimeSet;
        private boolean insCityIdSet;
        private boolean hasBrand;
        private boolean hasCityId;
        private boolean hasGuid;
        private boolean hasSid;
        /**
         * String fields default to "", int fields to 0. mergeFrom changes them only through the
         * setters below.
         */
        private String plate = "";
        private String motor = "";
        private String frame = "";
        private int cityId = 0;
        private String brand_ = "";
        private String brandModel = "";
        private String color = "";
        private int purchaseTime = 0;
        private int carDefault = 0;
        private int isLimit = 0;
        private int hasVlt = 0;
        private String vltMsg = "";
        private String guid = "";
        private String sid = "";
        private String carIcon = "";
        private String carExt = "";
        private String cityName = "";
        private int createTime = 0;
        private String oils = "";
        private String insCoName = "";
        private int insTime = 0;
        private int insCityId = 0;
        private String ownerMobile = "";
        private String insCityName = "";
        /**
         * Holds field 25's value. Inside mergeFrom a local variable also called tag hides this
         * field, so mergeFrom reaches it only through setTag.
         */
        private int tag = 0;
        private int carType = 0;
        /**
         * -1 until getSerializedSize runs; clear() sets it back to -1.
         */
        private int cachedSize;

        public Cars() {
            cachedSize = -1;
        }

        /**
         * Fills a new Cars from the stream until a zero tag or a declined unknown field.
         */
        public static Cars parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new Cars().mergeFrom(input);
        }

        /**
         * The cast narrows the base-type result of the inherited byte-array mergeFrom to Cars.
         */
        public static Cars parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (Cars) new Cars()
                    .mergeFrom(data);
        }

        /**
         * Clears all twenty-six fields and forgets the cached size, leaving the same state as a
         * newly constructed Cars.
         */
        public final Cars clear() {
            clearPlate();
            clearMotor();
            clearFrame();
            clearCityId();
            clearBrand();
            clearBrandModel();
            clearColor();
            clearPurchaseTime();
            clearCarDefault();
            clearIsLimit();
            clearHasVlt();
            clearVltMsg();
            clearGuid();
            clearSid();
            clearCarIcon();
            clearCarExt();
            clearCityName();
            clearCreateTime();
            clearOils();
            clearInsCoName();
            clearInsTime();
            clearInsCityId();
            clearOwnerMobile();
            clearInsCityName();
            clearTag();
            clearCarType();
            cachedSize = -1;
            return this;
        }

        public Cars clearBrand() {
            hasBrand = false;
            brand_ = "";
            return this;
        }

        public Cars clearBrandModel() {
            brandModelSet = false;
            brandModel = "";
            return this;
        }

        public Cars clearCarDefault() {
            carDefaultSet = false;
            carDefault = 0;
            return this;
        }

        public Cars clearCarExt() {
            carExtSet = false;
            carExt = "";
            return this;
        }

        public Cars clearCarIcon() {
            carIconSet = false;
            carIcon = "";
            return this;
        }

        public Cars clearCarType() {
            carTypeSet = false;
            carType = 0;
            return this;
        }

        public Cars clearCityId() {
            hasCityId = false;
            cityId = 0;
            return this;
        }

        public Cars clearCityName() {
            cityNameSet = false;
            cityName = "";
            return this;
        }

        public Cars clearColor() {
            colorSet = false;
            color = "";
            return this;
        }

        public Cars clearCreateTime() {
            createTimeSet = false;
            createTime = 0;
            return this;
        }

        public Cars clearFrame() {
            frameSet = false;
            frame = "";
            return this;
        }

        public Cars clearGuid() {
            hasGuid = false;
            guid = "";
            return this;
        }

        /**
         * Clears the flag and resets the int value hasVlt to 0; this has no effect on any other
         * field.
         */
        public Cars clearHasVlt() {
            hasVltSet = false;
            hasVlt = 0;
            return this;
        }

        public Cars clearInsCityId() {
            insCityIdSet = false;
            insCityId = 0;
            return this;
        }

        public Cars clearInsCityName() {
            insCityNameSet = false;
            insCityName = "";
            return this;
        }

        public Cars clearInsCoName() {
            insCoNameSet = false;
            insCoName = "";
            return this;
        }

        public Cars clearInsTime() {
            insTimeSet = false;
            insTime = 0;
            return this;
        }

        public Cars clearIsLimit() {
            isLimitSet = false;
            isLimit = 0;
            return this;
        }

        public Cars clearMotor() {
            motorSet = false;
            motor = "";
            return this;
        }

        public Cars clearOils() {
            oilsSet = false;
            oils = "";
            return this;
        }

        public Cars clearOwnerMobile() {
            ownerMobileSet = false;
            ownerMobile = "";
            return this;
        }

        public Cars clearPlate() {
            plateSet = false;
            plate = "";
            return this;
        }

        public Cars clearPurchaseTime() {
            purchaseTimeSet = false;
            purchaseTime = 0;
            return this;
        }

        public Cars clearSid() {
            hasSid = false;
            sid = "";
            return this;
        }

        public Cars clearTag() {
            tagSet = false;
            tag = 0;
            return this;
        }

        public Cars clearVltMsg() {
            vltMsgSet = false;
            vltMsg = "";
            return this;
        }

        /**
         * Returns brand_, or "" when unset; hasBrand separates the two.
         */
        public String getBrand() {
            return brand_;
        }

        public String getBrandModel() {
            return brandModel;
        }

        /**
         * Returns the stored size, computing it first only when none is stored.
         */
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        public int getCarDefault() {
            return carDefault;
        }

        public String getCarExt() {
            return carExt;
        }

        public String getCarIcon() {
            return carIcon;
        }

        public int getCarType() {
            return carType;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getColor() {
            return color;
        }

        public int getCreateTime() {
            return createTime;
        }

        public String getFrame() {
            return frame;
        }

        public String getGuid() {
            return guid;
        }

        /**
         * Returns the int value of field 11; whether it was set at all is answered by hasHasVlt.
         */
        public int getHasVlt() {
            return hasVlt;
        }

        public int getInsCityId() {
            return insCityId;
        }

        public String getInsCityName() {
            return insCityName;
        }

        public String getInsCoName() {
            return insCoName;
        }

        public int getInsTime() {
            return insTime;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public String getMotor() {
            return motor;
        }

        public String getOils() {
            return oils;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public String getPlate() {
            return plate;
        }

        public int getPurchaseTime() {
            return purchaseTime;
        }

        /**
         * Sums tag, length and bytes for each flagged field in order 1 to 26. For example, plate
         * "ab" costs 1+1+2 = 4, and cityId 310 costs 1 tag byte plus a 2-byte varint (310 is above
         * 127), 3 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasPlate()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(1, getPlate());
            }
            if (hasMotor()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(2, getMotor());
            }
            if (hasFrame()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(3, getFrame());
            }
            // Int32 fields cost one tag byte plus one to five varint bytes for non-negative
            // values, and ten for negative ones.
            if (hasCityId()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(4, getCityId());
            }
            if (hasBrand()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(5, getBrand());
            }
            if (hasBrandModel()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(6, getBrandModel());
            }
            if (hasColor()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(7, getColor());
            }
            if (hasPurchaseTime()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(8, getPurchaseTime());
            }
            if (hasCarDefault()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(9, getCarDefault());
            }
            if (hasIsLimit()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(10, getIsLimit());
            }
            if (hasHasVlt()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(11, getHasVlt());
            }
            if (hasVltMsg()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(12, getVltMsg());
            }
            if (hasGuid()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(13, getGuid());
            }
            if (hasSid()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(14, getSid());
            }
            if (hasCarIcon()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(15, getCarIcon());
            }
            // From field 16 onward tags are 128 or more and take two bytes, so each of the
            // remaining fields costs one extra byte over the earlier ones.
            if (hasCarExt()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(16, getCarExt());
            }
            if (hasCityName()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(17, getCityName());
            }
            if (hasCreateTime()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(18, getCreateTime());
            }
            if (hasOils()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(19, getOils());
            }
            if (hasInsCoName()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(20, getInsCoName());
            }
            if (hasInsTime()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(21, getInsTime());
            }
            if (hasInsCityId()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(22, getInsCityId());
            }
            if (hasOwnerMobile()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(23, getOwnerMobile());
            }
            if (hasInsCityName()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(24, getInsCityName());
            }
            if (hasTag()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(25, getTag());
            }
            if (hasCarType()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(26, getCarType());
            }
            // The stored result is returned by getCachedSize until the next call here or to
            // clear().
            cachedSize = size;
            return size;
        }

        public String getSid() {
            return sid;
        }

        /**
         * Returns the value of field 25, which mergeFrom fills from tag 200 (25*8+0).
         */
        public int getTag() {
            return tag;
        }

        public String getVltMsg() {
            return vltMsg;
        }

        public boolean hasBrand() {
            return hasBrand;
        }

        public boolean hasBrandModel() {
            return brandModelSet;
        }

        public boolean hasCarDefault() {
            return carDefaultSet;
        }

        public boolean hasCarExt() {
            return carExtSet;
        }

        public boolean hasCarIcon() {
            return carIconSet;
        }

        public boolean hasCarType() {
            return carTypeSet;
        }

        public boolean hasCityId() {
            return hasCityId;
        }

        public boolean hasCityName() {
            return cityNameSet;
        }

        public boolean hasColor() {
            return colorSet;
        }

        public boolean hasCreateTime() {
            return createTimeSet;
        }

        public boolean hasFrame() {
            return frameSet;
        }

        public boolean hasGuid() {
            return hasGuid;
        }

        public boolean hasHasVlt() {
            return hasVltSet;
        }

        public boolean hasInsCityId() {
            return insCityIdSet;
        }

        public boolean hasInsCityName() {
            return insCityNameSet;
        }

        public boolean hasInsCoName() {
            return insCoNameSet;
        }

        public boolean hasInsTime() {
            return insTimeSet;
        }

        public boolean hasIsLimit() {
            return isLimitSet;
        }

        public boolean hasMotor() {
            return motorSet;
        }

        public boolean hasOils() {
            return oilsSet;
        }

        public boolean hasOwnerMobile() {
            return ownerMobileSet;
        }

        public boolean hasPlate() {
            return plateSet;
        }

        public boolean hasPurchaseTime() {
            return purchaseTimeSet;
        }

        public boolean hasSid() {
            return hasSid;
        }

        public boolean hasTag() {
            return tagSet;
        }

        public boolean hasVltMsg() {
            return vltMsgSet;
        }

        /**
         * Always true; Cars checks nothing before it is written.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Same loop as CarPlatform.mergeFrom: later values overwrite earlier ones, a zero tag ends
         * the loop, and default hands unknown tags to parseUnknownField. Cars has no repeated
         * fields, so merging into a used object only overwrites the fields it receives.
         */
        @Override
        public Cars mergeFrom(
                CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                // This local tag is the wire tag, not the field of the same name.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    case 10:
                        setPlate(input.readString());
                        break;
                    case 18:
                        setMotor(input.readString());
                        break;
                    case 26:
                        setFrame(input.readString());
                        break;
                    // Field 4 as a varint: 4*8+0 = 32. String fields use wire type 2, so field 5
                    // is 42.
                    case 32:
                        setCityId(input.readInt32());
                        break;
                    case 42:
                        setBrand(input.readString());
                        break;
                    case 50:
                        setBrandModel(input.readString());
                        break;
                    case 58:
                        setColor(input.readString());
                        break;
                    case 64:
                        setPurchaseTime(input.readInt32());
                        break;
                    case 72:
                        setCarDefault(input.readInt32());
                        break;
                    case 80:
                        setIsLimit(input.readInt32());
                        break;
                    case 88:
                        setHasVlt(input.readInt32());
                        break;
                    case 98:
                        setVltMsg(input.readString());
                        break;
                    case 106:
                        setGuid(input.readString());
                        break;
                    case 114:
                        setSid(input.readString());
                        break;
                    case 122:
                        setCarIcon(input.readString());
                        break;
                    // Field 16 string: 16*8+2 = 130, the first tag in this switch that needs two
                    // varint bytes.
                    case 130:
                        setCarExt(input.readString());
                        break;
                    case 138:
                        setCityName(input.readString());
                        break;
                    case 144:
                        setCreateTime(input.readInt32());
                        break;
                    case 154:
                        setOils(input.readString());
                        break;
                    case 162:
                        setInsCoName(input.readString());
                        break;
                    case 168:
                        setInsTime(input.readInt32());
                        break;
                    case 176:
                        setInsCityId(input.readInt32());
                        break;
                    case 186:
                        setOwnerMobile(input.readString());
                        break;
                    case 194:
                        setInsCityName(input.readString());
                        break;
                    // Field 25 varint, 25*8+0 = 200, which stores into the tag field through its
                    // setter.
                    case 200:
                        setTag(input.readInt32());
                        break;
                    // Field 26 varint, 26*8+0 = 208; it uses the same tag value as CarPlatform's
                    // carType, since both are field 26 varints.
                    case 208:
                        setCarType(input.readInt32());
                        break;
                }
            }
        }

        /**
         * Marks brand present even for "", so field 5 is then written with a zero length.
         */
        public Cars setBrand(String value) {
            hasBrand = true;
            brand_ = value;
            return this;
        }

        public Cars setBrandModel(String value) {
            brandModelSet = true;
            brandModel = value;
            return this;
        }

        public Cars setCarDefault(int value) {
            carDefaultSet = true;
            carDefault = value;
            return this;
        }

        public Cars setCarExt(String value) {
            carExtSet = true;
            carExt = value;
            return this;
        }

        public Cars setCarIcon(String value) {
            carIconSet = true;
            carIcon = value;
            return this;
        }

        public Cars setCarType(int value) {
            carTypeSet = true;
            carType = value;
            return this;
        }

        public Cars setCityId(int value) {
            hasCityId = true;
            cityId = value;
            return this;
        }

        public Cars setCityName(String value) {
            cityNameSet = true;
            cityName = value;
            return this;
        }

        public Cars setColor(String value) {
            colorSet = true;
            color = value;
            return this;
        }

        public Cars setCreateTime(int value) {
            createTimeSet = true;
            createTime = value;
            return this;
        }

        public Cars setFrame(String value) {
            frameSet = true;
            frame = value;
            return this;
        }

        public Cars setGuid(String value) {
            hasGuid = true;
            guid = value;
            return this;
        }

        /**
         * Raises hasVltSet and stores value into the hasVlt field. Both names refer to field 11.
         */
        public Cars setHasVlt(int value) {
            hasVltSet = true;
            hasVlt = value;
            return this;
        }

        public Cars setInsCityId(int value) {
            insCityIdSet = true;
            insCityId = value;
            return this;
        }

        public Cars setInsCityName(String value) {
            insCityNameSet = true;
            insCityName = value;
            return this;
        }

        public Cars setInsCoName(String value) {
            insCoNameSet = true;
            insCoName = value;
            return this;
        }

        public Cars setInsTime(int value) {
            insTimeSet = true;
            insTime = value;
            return this;
        }

        public Cars setIsLimit(int value) {
            isLimitSet = true;
            isLimit = value;
            return this;
        }

        public Cars setMotor(String value) {
            motorSet = true;
            motor = value;
            return this;
        }

        public Cars setOils(String value) {
            oilsSet = true;
            oils = value;
            return this;
        }

        public Cars setOwnerMobile(String value) {
            ownerMobileSet = true;
            ownerMobile = value;
            return this;
        }

        public Cars setPlate(String value) {
            plateSet = true;
            plate = value;
            return this;
        }

        public Cars setPurchaseTime(int value) {
            purchaseTimeSet = true;
            purchaseTime = value;
            return this;
        }

        public Cars setSid(String value) {
            hasSid = true;
            sid = value;
            return this;
        }

        public Cars setTag(int value) {
            tagSet = true;
            tag = value;
            return this;
        }

        public Cars setVltMsg(String value) {
            vltMsgSet = true;
            vltMsg = value;
            return this;
        }

        /**
         * Emits every flagged field in order 1 to 26, matching getSerializedSize one for one.
         */
        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            if (hasPlate()) {
                output.writeString(1, getPlate());
            }
            if (hasMotor()) {
                output.writeString(2, getMotor());
            }
            if (hasFrame()) {
                output.writeString(3, getFrame());
            }
            if (hasCityId()) {
                output.writeInt32(4, getCityId());
            }
            if (hasBrand()) {
                output.writeString(5, getBrand());
            }
            if (hasBrandModel()) {
                output.writeString(6, getBrandModel());
            }
            if (hasColor()) {
                output.writeString(7, getColor());
            }
            if (hasPurchaseTime()) {
                output.writeInt32(8, getPurchaseTime());
            }
            if (hasCarDefault()) {
                output.writeInt32(9, getCarDefault());
            }
            if (hasIsLimit()) {
                output.writeInt32(10, getIsLimit());
            }
            if (hasHasVlt()) {
                output.writeInt32(11, getHasVlt());
            }
            if (hasVltMsg()) {
                output.writeString(12, getVltMsg());
            }
            if (hasGuid()) {
                output.writeString(13, getGuid());
            }
            if (hasSid()) {
                output.writeString(14, getSid());
            }
            if (hasCarIcon()) {
                output.writeString(15, getCarIcon());
            }
            if (hasCarExt()) {
                output.writeString(16, getCarExt());
            }
            if (hasCityName()) {
                output.writeString(17, getCityName());
            }
            if (hasCreateTime()) {
                output.writeInt32(18, getCreateTime());
            }
            if (hasOils()) {
                output.writeString(19, getOils());
            }
            if (hasInsCoName()) {
                output.writeString(20, getInsCoName());
            }
            if (hasInsTime()) {
                output.writeInt32(21, getInsTime());
            }
            if (hasInsCityId()) {
                output.writeInt32(22, getInsCityId());
            }
            if (hasOwnerMobile()) {
                output.writeString(23, getOwnerMobile());
            }
            if (hasInsCityName()) {
                output.writeString(24, getInsCityName());
            }
            if (hasTag()) {
                output.writeInt32(25, getTag());
            }
            if (hasCarType()) {
                output.writeInt32(26, getCarType());
            }
        }
    }

    /**
     * Nested message for one limitation entry, used as field 30 of CarPlatform. It holds a string
     * type, several int32 values, a nested RuleContent as policies, and four 64-bit values encoded
     * as unsigned varints.
     */
    public static final class Limitation extends
            MessageMicro {
        public static final int CARTYPE_FIELD_NUMBER = 11;
        public static final int CATEGORY_FIELD_NUMBER = 2;
        public static final int ISLIMIT_FIELD_NUMBER = 5;
        public static final int ISLOCAL_FIELD_NUMBER = 4;
        public static final int ISNEWENERGY_FIELD_NUMBER = 10;
        public static final int MAX_X_FIELD_NUMBER = 6;
        public static final int MAX_Y_FIELD_NUMBER = 7;
        public static final int MIN_X_FIELD_NUMBER = 8;
        public static final int MIN_Y_FIELD_NUMBER = 9;
        public static final int POLICIES_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 1;
        private boolean carTypeSet;
        private boolean isNewEnergySet;
        private boolean categorySet;
        private boolean policiesSet;
        private boolean isLocalSet;
        private boolean maxXSet;
        private boolean maxYSet;
        private boolean minXSet;
        private boolean minYSet;
        private boolean isLimitSet;
        private boolean hasType;
        private String type = "";
        private int category = 0;
        /**
         * Null until setPolicies receives a non-null value. Guard reads with hasPolicies.
         */
        private RuleContent policies = null;
        private int isLocal = 0;
        private int isLimit = 0;
        /**
         * Held as signed Java long but encoded as uint64. A negative long goes out as a 10-byte
         * varint and reads back to the same bit pattern, so values survive a round trip.
         */
        private long maxX = 0L;
        private long maxY = 0L;
        private long minX = 0L;
        private long minY = 0L;
        private int isNewEnergy = 0;
        private int carType = 0;
        /**
         * -1 until getSerializedSize runs; clear() resets it.
         */
        private int cachedSize;

        public Limitation() {
            cachedSize = -1;
        }

        public static Limitation parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new Limitation().mergeFrom(input);
        }

        public static Limitation parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (Limitation) new Limitation()
                    .mergeFrom(data);
        }

        /**
         * Clears all eleven fields, including the policies reference, and forgets the cached size.
         */
        public final Limitation clear() {
            clearType();
            clearCategory();
            clearPolicies();
            clearIsLocal();
            clearIsLimit();
            clearMaxX();
            clearMaxY();
            clearMinX();
            clearMinY();
            clearIsNewEnergy();
            clearCarType();
            cachedSize = -1;
            return this;
        }

        public Limitation clearCarType() {
            carTypeSet = false;
            carType = 0;
            return this;
        }

        public Limitation clearCategory() {
            categorySet = false;
            category = 0;
            return this;
        }

        public Limitation clearIsLimit() {
            isLimitSet = false;
            isLimit = 0;
            return this;
        }

        public Limitation clearIsLocal() {
            isLocalSet = false;
            isLocal = 0;
            return this;
        }

        public Limitation clearIsNewEnergy() {
            isNewEnergySet = false;
            isNewEnergy = 0;
            return this;
        }

        public Limitation clearMaxX() {
            maxXSet = false;
            maxX = 0L;
            return this;
        }

        public Limitation clearMaxY() {
            maxYSet = false;
            maxY = 0L;
            return this;
        }

        public Limitation clearMinX() {
            minXSet = false;
            minX = 0L;
            return this;
        }

        public Limitation clearMinY() {
            minYSet = false;
            minY = 0L;
            return this;
        }

        /**
         * Drops the RuleContent reference and its flag together.
         */
        public Limitation clearPolicies() {
            policiesSet = false;
            policies = null;
            return this;
        }

        public Limitation clearType() {
            hasType = false;
            type = "";
            return this;
        }

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        public int getCarType() {
            return carType;
        }

        public int getCategory() {
            return category;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public int getIsLocal() {
            return isLocal;
        }

        public int getIsNewEnergy() {
            return isNewEnergy;
        }

        /**
         * Returns maxX as stored; no ordering against minX is checked anywhere in this class.
         */
        public long getMaxX() {
            return maxX;
        }

        public long getMaxY() {
            return maxY;
        }

        public long getMinX() {
            return minX;
        }

        public long getMinY() {
            return minY;
        }

        public RuleContent getPolicies() {
            return policies;
        }

        /**
         * Sums the flagged fields 1 to 11. policies is sized by computeMessageSize, which includes
         * the RuleContent's own fields. The four coordinates use computeUInt64Size, so maxX 300
         * costs 1 tag byte plus 2 varint bytes, 3 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasType()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(1, getType());
            }
            if (hasCategory()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(2, getCategory());
            }
            if (hasPolicies()) {
                size += CodedOutputStreamMicro
                        .computeMessageSize(3, getPolicies());
            }
            if (hasIsLocal()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(4, getIsLocal());
            }
            if (hasIsLimit()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(5, getIsLimit());
            }
            // computeUInt64Size treats the long as unsigned: any value below 0 costs the full 10
            // varint bytes plus the tag.
            if (hasMaxX()) {
                size += CodedOutputStreamMicro
                        .computeUInt64Size(6, getMaxX());
            }
            if (hasMaxY()) {
                size += CodedOutputStreamMicro
                        .computeUInt64Size(7, getMaxY());
            }
            if (hasMinX()) {
                size += CodedOutputStreamMicro
                        .computeUInt64Size(8, getMinX());
            }
            if (hasMinY()) {
                size += CodedOutputStreamMicro
                        .computeUInt64Size(9, getMinY());
            }
            if (hasIsNewEnergy()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(10, getIsNewEnergy());
            }
            if (hasCarType()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(11, getCarType());
            }
            cachedSize = size;
            return size;
        }

        public String getType() {
            return type;
        }

        public boolean hasCarType() {
            return carTypeSet;
        }

        public boolean hasCategory() {
            return categorySet;
        }

        public boolean hasIsLimit() {
            return isLimitSet;
        }

        public boolean hasIsLocal() {
            return isLocalSet;
        }

        public boolean hasIsNewEnergy() {
            return isNewEnergySet;
        }

        public boolean hasMaxX() {
            return maxXSet;
        }

        public boolean hasMaxY() {
            return maxYSet;
        }

        public boolean hasMinX() {
            return minXSet;
        }

        public boolean hasMinY() {
            return minYSet;
        }

        public boolean hasPolicies() {
            return policiesSet;
        }

        public boolean hasType() {
            return hasType;
        }

        /**
         * Always true; no field is required before writing.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Same tag loop as the other messages, with default placed last here. A repeated field 3
         * replaces policies instead of merging into it.
         */
        @Override
        public Limitation mergeFrom(
                CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setType(input.readString());
                        break;
                    case 16:
                        setCategory(input.readInt32());
                        break;
                    // Field 3 length-delimited (3*8+2 = 26). A fresh RuleContent is read and
                    // handed to setPolicies, so a later occurrence replaces an earlier one.
                    case 26:
                        RuleContent subBuilder = new RuleContent();
                        input.readMessage(subBuilder);
                        setPolicies(subBuilder);
                        break;
                    case 32:
                        setIsLocal(input.readInt32());
                        break;
                    case 40:
                        setIsLimit(input.readInt32());
                        break;
                    // Fields 6 to 9 arrive as varints (tags 48, 56, 64, 72) and are read with
                    // readUInt64 into the long fields.
                    case 48:
                        setMaxX(input.readUInt64());
                        break;
                    case 56:
                        setMaxY(input.readUInt64());
                        break;
                    case 64:
                        setMinX(input.readUInt64());
                        break;
                    case 72:
                        setMinY(input.readUInt64());
                        break;
                    case 80:
                        setIsNewEnergy(input.readInt32());
                        break;
                    case 88:
                        setCarType(input.readInt32());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public Limitation setCarType(int value) {
            carTypeSet = true;
            carType = value;
            return this;
        }

        public Limitation setCategory(int value) {
            categorySet = true;
            category = value;
            return this;
        }

        public Limitation setIsLimit(int value) {
            isLimitSet = true;
            isLimit = value;
            return this;
        }

        public Limitation setIsLocal(int value) {
            isLocalSet = true;
            isLocal = value;
            return this;
        }

        public Limitation setIsNewEnergy(int value) {
            isNewEnergySet = true;
            isNewEnergy = value;
            return this;
        }

        public Limitation setMaxX(long value) {
            maxXSet = true;
            maxX = value;
            return this;
        }

        public Limitation setMaxY(long value) {
            maxYSet = true;
            maxY = value;
            return this;
        }

        public Limitation setMinX(long value) {
            minXSet = true;
            minX = value;
            return this;
        }

        public Limitation setMinY(long value) {
            minYSet = true;
            minY = value;
            return this;
        }

        /**
         * A null argument clears both the flag and the reference, so hasPolicies reports true only
         * with a RuleContent stored.
         */
        public Limitation setPolicies(RuleContent value) {
            if (value == null) {
                return this.clearPolicies();
            }
            policiesSet = true;
            policies = value;
            return this;
        }

        public Limitation setType(String value) {
            hasType = true;
            type = value;
            return this;
        }

        /**
         * Writes flagged fields 1 to 11 in order; the coordinates go out through writeUInt64,
         * mirroring computeUInt64Size.
         */
        @Override
        public void writeTo(
                CodedOutputStreamMicro output)
                throws IOException {
            if (hasType()) {
                output.writeString(1, getType());
            }
            if (hasCategory()) {
                output.writeInt32(2, getCategory());
            }
            if (hasPolicies()) {
                output.writeMessage(3, getPolicies());
            }
            if (hasIsLocal()) {
                output.writeInt32(4, getIsLocal());
            }
            if (hasIsLimit()) {
                output.writeInt32(5, getIsLimit());
            }
            if (hasMaxX()) {
                output.writeUInt64(6, getMaxX());
            }
            if (hasMaxY()) {
                output.writeUInt64(7, getMaxY());
            }
            if (hasMinX()) {
                output.writeUInt64(8, getMinX());
            }
            if (hasMinY()) {
                output.writeUInt64(9, getMinY());
            }
            if (hasIsNewEnergy()) {
                output.writeInt32(10, getIsNewEnergy());
            }
            if (hasCarType()) {
                output.writeInt32(11, getCarType());
            }
        }
    }

    /**
     * Nested message used as field 11 of CarPlatform. It has seven optional fields (cityId, coId
     * and isLimit as int32; limitNum, ext, initials, name and icon as strings) and a repeated
     * CarBrands list as field 5.
     */
    public static final class Lists extends
            MessageMicro {
        public static final int CARBRANDS_FIELD_NUMBER = 5;
        public static final int CITYID_FIELD_NUMBER = 1;
        public static final int CO_ID_FIELD_NUMBER = 6;
        public static final int EXT_FIELD_NUMBER = 3;
        public static final int ICON_FIELD_NUMBER = 8;
        public static final int INITIALS_FIELD_NUMBER = 4;
        public static final int ISLIMIT_FIELD_NUMBER = 9;
        public static final int LIMITNUM_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 7;
        private boolean limitNumSet;
        private boolean extSet;
        private boolean initialsSet;
        private boolean isLimitSet;
        private boolean coIdSet;
        private boolean iconSet;
        private boolean hasCityId;
        private boolean hasName;
        private int cityId = 0;
        private String limitNum = "";
        private String ext = "";
        private String initials = "";
        /**
         * Starts as the shared empty list; addCarBrands allocates an ArrayList on the first
         * insertion.
         */
        private List<Lists.CarBrands> carBrands = Collections.emptyList();
        private int coId = 0;
        private String name_ = "";
        private String icon_ = "";
        private int isLimit = 0;
        /**
         * -1 until getSerializedSize runs; clear() resets it.
         */
        private int cachedSize;

        public Lists() {
            cachedSize = -1;
        }

        public static Lists parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new Lists().mergeFrom(input);
        }

        public static Lists parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (Lists) new Lists()
                    .mergeFrom(data);
        }

        /**
         * Appends one CarBrands entry. Null is ignored and duplicates are kept, in call order.
         */
        public Lists addCarBrands(Lists.CarBrands value) {
            if (value == null) {
                return this;
            }
            if (carBrands.isEmpty()) {
                carBrands = new ArrayList<>();
            }
            carBrands.add(value);
            return this;
        }

        /**
         * Clears all nine fields, including the CarBrands list, and forgets the cached size.
         */
        public final Lists clear() {
            clearCityId();
            clearLimitNum();
            clearExt();
            clearInitials();
            clearCarBrands();
            clearCoId();
            clearName();
            clearIcon();
            clearIsLimit();
            cachedSize = -1;
            return this;
        }

        /**
         * Replaces the list with the shared empty list instead of emptying it, so a list obtained
         * earlier from getCarBrandsList keeps its old items.
         */
        public Lists clearCarBrands() {
            carBrands = Collections.emptyList();
            return this;
        }

        public Lists clearCityId() {
            hasCityId = false;
            cityId = 0;
            return this;
        }

        public Lists clearCoId() {
            coIdSet = false;
            coId = 0;
            return this;
        }

        public Lists clearExt() {
            extSet = false;
            ext = "";
            return this;
        }

        public Lists clearIcon() {
            iconSet = false;
            icon_ = "";
            return this;
        }

        public Lists clearInitials() {
            initialsSet = false;
            initials = "";
            return this;
        }

        public Lists clearIsLimit() {
            isLimitSet = false;
            isLimit = 0;
            return this;
        }

        public Lists clearLimitNum() {
            limitNumSet = false;
            limitNum = "";
            return this;
        }

        public Lists clearName() {
            hasName = false;
            name_ = "";
            return this;
        }

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        /**
         * Index must be in 0..getCarBrandsCount()-1, otherwise List.get throws.
         */
        public Lists.CarBrands getCarBrands(int index) {
            return carBrands.get(index);
        }

        public int getCarBrandsCount() {
            return carBrands.size();
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<Lists.CarBrands> getCarBrandsList() {
            return carBrands;
        }

        public int getCityId() {
            return cityId;
        }

        public int getCoId() {
            return coId;
        }

        public String getExt() {
            return ext;
        }

        public String getIcon() {
            return icon_;
        }

        public String getInitials() {
            return initials;
        }

        public int getIsLimit() {
            return isLimit;
        }

        /**
         * limitNum is a string field, returned as stored or "" when unset.
         */
        public String getLimitNum() {
            return limitNum;
        }

        public String getName() {
            return name_;
        }

        /**
         * Sums the flagged fields and each CarBrands element in field order 1 to 9. Each element
         * is sized with its nested SubList items included.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasCityId()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(1, getCityId());
            }
            if (hasLimitNum()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(2, getLimitNum());
            }
            if (hasExt()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(3, getExt());
            }
            if (hasInitials()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(4, getInitials());
            }
            // Every CarBrands element adds its own field-5 tag, length prefix and body.
            for (Lists.CarBrands element : getCarBrandsList()) {
                size += CodedOutputStreamMicro
                        .computeMessageSize(5, element);
            }
            if (hasCoId()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(6, getCoId());
            }
            if (hasName()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(7, getName());
            }
            if (hasIcon()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(8, getIcon());
            }
            if (hasIsLimit()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(9, getIsLimit());
            }
            cachedSize = size;
            return size;
        }

        public boolean hasCityId() {
            return hasCityId;
        }

        public boolean hasCoId() {
            return coIdSet;
        }

        public boolean hasExt() {
            return extSet;
        }

        public boolean hasIcon() {
            return iconSet;
        }

        public boolean hasInitials() {
            return initialsSet;
        }

        public boolean hasIsLimit() {
            return isLimitSet;
        }

        public boolean hasLimitNum() {
            return limitNumSet;
        }

        public boolean hasName() {
            return hasName;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Same loop as the other messages. cityId arrives as a varint (tag 8), and field 5 appends
         * one CarBrands element per occurrence.
         */
        @Override
        public Lists mergeFrom(
                CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setCityId(input.readInt32());
                        break;
                    case 18:
                        setLimitNum(input.readString());
                        break;
                    case 26:
                        setExt(input.readString());
                        break;
                    case 34:
                        setInitials(input.readString());
                        break;
                    // Field 5 length-delimited: 5*8+2 = 42. Each record is parsed into a new
                    // CarBrands, including its SubList items.
                    case 42:
                        Lists.CarBrands subBuilder = new Lists.CarBrands();
                        input.readMessage(subBuilder);
                        addCarBrands(subBuilder);
                        break;
                    case 48:
                        setCoId(input.readInt32());
                        break;
                    case 58:
                        setName(input.readString());
                        break;
                    case 66:
                        setIcon(input.readString());
                        break;
                    case 72:
                        setIsLimit(input.readInt32());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Replaces an existing CarBrands entry at index; the list must already hold that index,
         * and null values are ignored.
         */
        public Lists setCarBrands(int index, Lists.CarBrands value) {
            if (value == null) {
                return this;
            }
            carBrands.set(index, value);
            return this;
        }

        public Lists setCityId(int value) {
            hasCityId = true;
            cityId = value;
            return this;
        }

        public Lists setCoId(int value) {
            coIdSet = true;
            coId = value;
            return this;
        }

        public Lists setExt(String value) {
            extSet = true;
            ext = value;
            return this;
        }

        public Lists setIcon(String value) {
            iconSet = true;
            icon_ = value;
            return this;
        }

        public Lists setInitials(String value) {
            initialsSet = true;
            initials = value;
            return this;
        }

        public Lists setIsLimit(int value) {
            isLimitSet = true;
            isLimit = value;
            return this;
        }

        public Lists setLimitNum(String value) {
            limitNumSet = true;
            limitNum = value;
            return this;
        }

        public Lists setName(String value) {
            hasName = true;
            name_ = value;
            return this;
        }

        /**
         * Writes fields in order 1 to 9, with the CarBrands records placed between field 4 and
         * field 6 as their number requires.
         */
        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            if (hasCityId()) {
                output.writeInt32(1, getCityId());
            }
            if (hasLimitNum()) {
                output.writeString(2, getLimitNum());
            }
            if (hasExt()) {
                output.writeString(3, getExt());
            }
            if (hasInitials()) {
                output.writeString(4, getInitials());
            }
            for (Lists.CarBrands element : getCarBrandsList()) {
                output.writeMessage(5, element);
            }
            if (hasCoId()) {
                output.writeInt32(6, getCoId());
            }
            if (hasName()) {
                output.writeString(7, getName());
            }
            if (hasIcon()) {
                output.writeString(8, getIcon());
            }
            if (hasIsLimit()) {
                output.writeInt32(9, getIsLimit());
            }
        }

        /**
         * Brand entry inside Lists, holding a brand string, an icon string and a repeated list of
         * SubList models as field 3.
         */
        public static final class CarBrands extends
                MessageMicro {
            public static final int BRAND_FIELD_NUMBER = 1;
            public static final int ICON_FIELD_NUMBER = 2;
            public static final int SUBLIST_FIELD_NUMBER = 3;
            private boolean iconSet;
            private boolean hasBrand;
            private String brand_ = "";
            private String icon_ = "";
            /**
             * Starts as the shared empty list; addSubList allocates an ArrayList on the first
             * insertion.
             */
            private List<Lists.CarBrands.SubList> subList = Collections.emptyList();
            private int cachedSize;

            public CarBrands() {
                cachedSize = -1;
            }

            public static Lists.CarBrands parseFrom(CodedInputStreamMicro input)
                    throws IOException {
                return new Lists.CarBrands().mergeFrom(input);
            }

            public static Lists.CarBrands parseFrom(byte[] data)
                    throws InvalidProtocolBufferMicroException {
                return (Lists.CarBrands) new Lists.CarBrands()
                        .mergeFrom(data);
            }

            /**
             * Appends one SubList; null is ignored and duplicates are kept.
             */
            public Lists.CarBrands addSubList(Lists.CarBrands.SubList value) {
                if (value == null) {
                    return this;
                }
                if (subList.isEmpty()) {
                    subList = new ArrayList<>();
                }
                subList.add(value);
                return this;
            }

            /**
             * Clears brand, icon and the SubList list, then forgets the cached size.
             */
            public final Lists.CarBrands clear() {
                clearBrand();
                clearIcon();
                clearSubList();
                cachedSize = -1;
                return this;
            }

            public Lists.CarBrands clearBrand() {
                hasBrand = false;
                brand_ = "";
                return this;
            }

            public Lists.CarBrands clearIcon() {
                iconSet = false;
                icon_ = "";
                return this;
            }

            public Lists.CarBrands clearSubList() {
                subList = Collections.emptyList();
                return this;
            }

            public String getBrand() {
                return brand_;
            }

            @Override
            public int getCachedSize() {
                if (cachedSize < 0) {
                    getSerializedSize();
                }
                return cachedSize;
            }

            public String getIcon() {
                return icon_;
            }

            /**
             * Example: brand "ab" and one SubList whose size is 4 give (1+1+2) + (1+1+4) = 10
             * bytes, where the second group is tag, length prefix and body.
             */
            @Override
            public int getSerializedSize() {
                int size = 0;
                if (hasBrand()) {
                    size += CodedOutputStreamMicro
                            .computeStringSize(1, getBrand());
                }
                if (hasIcon()) {
                    size += CodedOutputStreamMicro
                            .computeStringSize(2, getIcon());
                }
                for (Lists.CarBrands.SubList element : getSubListList()) {
                    size += CodedOutputStreamMicro
                            .computeMessageSize(3, element);
                }
                cachedSize = size;
                return size;
            }

            /**
             * Index must be in 0..getSubListCount()-1; List.get throws otherwise.
             */
            public Lists.CarBrands.SubList getSubList(int index) {
                return subList.get(index);
            }

            public int getSubListCount() {
                return subList.size();
            }

            public List<Lists.CarBrands.SubList> getSubListList() {
                return subList;
            }

            public boolean hasBrand() {
                return hasBrand;
            }

            public boolean hasIcon() {
                return iconSet;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * A tag of 26 appends one SubList; repeated brand or icon values overwrite earlier
             * ones.
             */
            @Override
            public Lists.CarBrands mergeFrom(
                    CodedInputStreamMicro input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setBrand(input.readString());
                            break;
                        case 18:
                            setIcon(input.readString());
                            break;
                        case 26:
                            Lists.CarBrands.SubList subBuilder = new Lists.CarBrands.SubList();
                            input.readMessage(subBuilder);
                            addSubList(subBuilder);
                            break;
                        default:
                            if (parseUnknownField(input, tag)) {
                                break;
                            }
                            return this;
                    }
                }
            }

            public Lists.CarBrands setBrand(String value) {
                hasBrand = true;
                brand_ = value;
                return this;
            }

            public Lists.CarBrands setIcon(String value) {
                iconSet = true;
                icon_ = value;
                return this;
            }

            /**
             * Replaces an existing SubList; it cannot extend the list, and null values are
             * skipped.
             */
            public Lists.CarBrands setSubList(int index, Lists.CarBrands.SubList value) {
                if (value == null) {
                    return this;
                }
                subList.set(index, value);
                return this;
            }

            /**
             * Writes brand, icon and then each SubList in list order.
             */
            @Override
            public void writeTo(
                    CodedOutputStreamMicro output)
                    throws IOException {
                if (hasBrand()) {
                    output.writeString(1, getBrand());
                }
                if (hasIcon()) {
                    output.writeString(2, getIcon());
                }
                for (Lists.CarBrands.SubList element : getSubListList()) {
                    output.writeMessage(3, element);
                }
            }

            /**
             * Leaf message inside CarBrands with two optional strings, brandModel and icon, and no
             * nested fields.
             */
            public static final class SubList extends
                    MessageMicro {
                public static final int BRANDMODEL_FIELD_NUMBER = 1;
                public static final int ICON_FIELD_NUMBER = 2;
                private boolean brandModelSet;
                private boolean iconSet;
                private String brandModel = "";
                private String icon_ = "";
                /**
                 * -1 until getSerializedSize runs; clear() resets it.
                 */
                private int cachedSize;

                public SubList() {
                    cachedSize = -1;
                }

                public static Lists.CarBrands.SubList parseFrom(
                        CodedInputStreamMicro input)
                        throws IOException {
                    return new Lists.CarBrands.SubList()
                            .mergeFrom(input);
                }

                public static Lists.CarBrands.SubList parseFrom(byte[] data)
                        throws InvalidProtocolBufferMicroException {
                    return (Lists.CarBrands.SubList) new Lists.CarBrands.SubList().mergeFrom(data);
                }

                /**
                 * Clears both strings and forgets the cached size.
                 */
                public final Lists.CarBrands.SubList clear() {
                    clearBrandModel();
                    clearIcon();
                    cachedSize = -1;
                    return this;
                }

                public Lists.CarBrands.SubList clearBrandModel() {
                    brandModelSet = false;
                    brandModel = "";
                    return this;
                }

                public Lists.CarBrands.SubList clearIcon() {
                    iconSet = false;
                    icon_ = "";
                    return this;
                }

                public String getBrandModel() {
                    return brandModel;
                }

                @Override
                public int getCachedSize() {
                    if (cachedSize < 0) {
                        getSerializedSize();
                    }
                    return cachedSize;
                }

                public String getIcon() {
                    return icon_;
                }

                /**
                 * Example: brandModel "ab" with icon set to "" gives (1+1+2) + (1+1+0) = 6 bytes,
                 * since a flagged empty string still costs its tag and zero length.
                 */
                @Override
                public int getSerializedSize() {
                    int size = 0;
                    if (hasBrandModel()) {
                        size += CodedOutputStreamMicro
                                .computeStringSize(1, getBrandModel());
                    }
                    if (hasIcon()) {
                        size += CodedOutputStreamMicro
                                .computeStringSize(2, getIcon());
                    }
                    cachedSize = size;
                    return size;
                }

                public boolean hasBrandModel() {
                    return brandModelSet;
                }

                public boolean hasIcon() {
                    return iconSet;
                }

                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Tag 10 is brandModel and tag 18 is icon; a zero tag, or an unknown tag that
                 * parseUnknownField declines, ends the loop.
                 */
                @Override
                public Lists.CarBrands.SubList mergeFrom(
                        CodedInputStreamMicro input)
                        throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10:
                                setBrandModel(input.readString());
                                break;
                            case 18:
                                setIcon(input.readString());
                                break;
                            default:
                                if (parseUnknownField(input, tag)) {
                                    break;
                                }
                                return this;
                        }
                    }
                }

                public Lists.CarBrands.SubList setBrandModel(String value) {
                    brandModelSet = true;
                    brandModel = value;
                    return this;
                }

                public Lists.CarBrands.SubList setIcon(String value) {
                    iconSet = true;
                    icon_ = value;
                    return this;
                }

                /**
                 * Writes brandModel as field 1 and icon as field 2, each only when flagged.
                 */
                @Override
                public void writeTo(
                        CodedOutputStreamMicro output)
                        throws IOException {
                    if (hasBrandModel()) {
                        output.writeString(1, getBrandModel());
                    }
                    if (hasIcon()) {
                        output.writeString(2, getIcon());
                    }
                }
            }
        }
    }

    /**
     * Nested message used as field 27 of CarPlatform, with an int32 city id and two optional
     * strings for the name and its pinyin spelling.
     */
    public static final class RestrictionCityInfo extends
            MessageMicro {
        public static final int CITYNAME_PINYIN_FIELD_NUMBER = 3;
        public static final int CITY_ID_FIELD_NUMBER = 1;
        public static final int CITY_NAME_FIELD_NUMBER = 2;
        private boolean cityNameSet;
        private boolean citynamePinyinSet;
        private boolean hasCityId;
        private int cityId = 0;
        private String cityName = "";
        private String citynamePinyin = "";
        /**
         * -1 until getSerializedSize runs; clear() resets it.
         */
        private int cachedSize;

        public RestrictionCityInfo() {
            cachedSize = -1;
        }

        public static RestrictionCityInfo parseFrom(
                CodedInputStreamMicro input)
                throws IOException {
            return new RestrictionCityInfo()
                    .mergeFrom(input);
        }

        public static RestrictionCityInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (RestrictionCityInfo) new RestrictionCityInfo()
                    .mergeFrom(data);
        }

        /**
         * Clears all three fields and forgets the cached size.
         */
        public final RestrictionCityInfo clear() {
            clearCityId();
            clearCityName();
            clearCitynamePinyin();
            cachedSize = -1;
            return this;
        }

        public RestrictionCityInfo clearCityId() {
            hasCityId = false;
            cityId = 0;
            return this;
        }

        public RestrictionCityInfo clearCityName() {
            cityNameSet = false;
            cityName = "";
            return this;
        }

        public RestrictionCityInfo clearCitynamePinyin() {
            citynamePinyinSet = false;
            citynamePinyin = "";
            return this;
        }

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCitynamePinyin() {
            return citynamePinyin;
        }

        /**
         * Example: cityId 131 costs 1 tag byte plus 2 varint bytes (131 is above 127), and
         * cityName "ab" costs 4, so 7 bytes in all.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasCityId()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(1, getCityId());
            }
            if (hasCityName()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(2, getCityName());
            }
            if (hasCitynamePinyin()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(3, getCitynamePinyin());
            }
            cachedSize = size;
            return size;
        }

        public boolean hasCityId() {
            return hasCityId;
        }

        public boolean hasCityName() {
            return cityNameSet;
        }

        public boolean hasCitynamePinyin() {
            return citynamePinyinSet;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Tag 8 is a varint city id; tags 18 and 26 are the two strings. Later occurrences
         * overwrite earlier ones.
         */
        @Override
        public RestrictionCityInfo mergeFrom(
                CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setCityId(input.readInt32());
                        break;
                    case 18:
                        setCityName(input.readString());
                        break;
                    case 26:
                        setCitynamePinyin(input.readString());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public RestrictionCityInfo setCityId(int value) {
            hasCityId = true;
            cityId = value;
            return this;
        }

        public RestrictionCityInfo setCityName(String value) {
            cityNameSet = true;
            cityName = value;
            return this;
        }

        public RestrictionCityInfo setCitynamePinyin(String value) {
            citynamePinyinSet = true;
            citynamePinyin = value;
            return this;
        }

        /**
         * Writes the flagged fields in order 1 to 3, matching getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            if (hasCityId()) {
                output.writeInt32(1, getCityId());
            }
            if (hasCityName()) {
                output.writeString(2, getCityName());
            }
            if (hasCitynamePinyin()) {
                output.writeString(3, getCitynamePinyin());
            }
        }
    }

    /**
     * Nested message used as field 31 of CarPlatform. It holds a city id, the city name and its
     * pinyin, and a repeated string field of info ids. Unlike the message lists in this document,
     * that list rejects null elements with NullPointerException.
     */
    public static final class RestrictionCityList extends
            MessageMicro {
        public static final int CITYID_FIELD_NUMBER = 1;
        public static final int CITYNAME_FIELD_NUMBER = 2;
        public static final int CITYNAME_PINYIN_FIELD_NUMBER = 4;
        public static final int INFO_ID_FIELD_NUMBER = 3;
        private boolean citynameSet;
        private boolean citynamePinyinSet;
        private boolean hasCityId;
        private int cityId = 0;
        private String cityname = "";
        /**
         * Starts as the shared empty list; addInfoId allocates an ArrayList on the first
         * insertion.
         */
        private List<String> infoIds = Collections.emptyList();
        private String citynamePinyin = "";
        private int cachedSize;

        public RestrictionCityList() {
            cachedSize = -1;
        }

        public static RestrictionCityList parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new RestrictionCityList().mergeFrom(input);
        }

        public static RestrictionCityList parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (RestrictionCityList) new RestrictionCityList()
                    .mergeFrom(data);
        }

        /**
         * Throws on null instead of ignoring it. mergeFrom also appends through here, so ids read
         * from the wire keep their wire order, and duplicates are kept.
         */
        public RestrictionCityList addInfoId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (infoIds.isEmpty()) {
                infoIds = new ArrayList<>();
            }
            infoIds.add(value);
            return this;
        }

        /**
         * Clears all four fields, including the info id list, and forgets the cached size.
         */
        public final RestrictionCityList clear() {
            clearCityId();
            clearCityname();
            clearInfoId();
            clearCitynamePinyin();
            cachedSize = -1;
            return this;
        }

        public RestrictionCityList clearCityId() {
            hasCityId = false;
            cityId = 0;
            return this;
        }

        public RestrictionCityList clearCityname() {
            citynameSet = false;
            cityname = "";
            return this;
        }

        public RestrictionCityList clearCitynamePinyin() {
            citynamePinyinSet = false;
            citynamePinyin = "";
            return this;
        }

        /**
         * Drops the whole list of info ids, not one id, despite the singular name.
         */
        public RestrictionCityList clearInfoId() {
            infoIds = Collections.emptyList();
            return this;
        }

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCitynamePinyin() {
            return citynamePinyin;
        }

        /**
         * Index must be in 0..getInfoIdCount()-1, otherwise List.get throws.
         */
        public String getInfoId(int index) {
            return infoIds.get(index);
        }

        public int getInfoIdCount() {
            return infoIds.size();
        }

        public List<String> getInfoIdList() {
            return infoIds;
        }

        /**
         * Sizes the scalar fields with their tags, and sizes the repeated ids in two steps: bodies
         * first, then tags. Field 3's tag is 3*8+2 = 26, which fits in one byte.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasCityId()) {
                size += CodedOutputStreamMicro
                        .computeInt32Size(1, getCityId());
            }
            if (hasCityname()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(2, getCityname());
            }
            // dataSize sums each id's length prefix and UTF-8 bytes without a tag. Example: ids
            // "a" and "bc" give (1+1) + (1+2) = 5 data bytes; adding two tag bytes makes 7.
            int dataSize = 0;
            for (String element : getInfoIdList()) {
                dataSize += CodedOutputStreamMicro
                        .computeStringSizeNoTag(element);
            }
            size += dataSize;
            // one tag byte per repeated info id (field 3)
            size += 1 * getInfoIdList().size();

            // Field 4 is counted after the ids, matching the order writeTo uses.
            if (hasCitynamePinyin()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(4, getCitynamePinyin());
            }

            cachedSize = size;
            return size;
        }

        public boolean hasCityId() {
            return hasCityId;
        }

        public boolean hasCityname() {
            return citynameSet;
        }

        public boolean hasCitynamePinyin() {
            return citynamePinyinSet;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Each tag 26 appends one id through addInfoId; the other tags overwrite their single
         * field.
         */
        @Override
        public RestrictionCityList mergeFrom(CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setCityId(input.readInt32());
                        break;
                    case 18:
                        setCityname(input.readString());
                        break;
                    case 26:
                        addInfoId(input.readString());
                        break;
                    case 34:
                        setCitynamePinyin(input.readString());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public RestrictionCityList setCityId(int value) {
            hasCityId = true;
            cityId = value;
            return this;
        }

        public RestrictionCityList setCityname(String value) {
            citynameSet = true;
            cityname = value;
            return this;
        }

        public RestrictionCityList setCitynamePinyin(String value) {
            citynamePinyinSet = true;
            citynamePinyin = value;
            return this;
        }

        /**
         * Replaces an existing id. Null throws NullPointerException, and the index must already be
         * in the list.
         */
        public RestrictionCityList setInfoId(int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            infoIds.set(index, value);
            return this;
        }

        /**
         * Writes each id as its own field-3 record, in list order, between fields 2 and 4.
         */
        @Override
        public void writeTo(
                CodedOutputStreamMicro output)
                throws IOException {
            if (hasCityId()) {
                output.writeInt32(1, getCityId());
            }
            if (hasCityname()) {
                output.writeString(2, getCityname());
            }
            for (String element : getInfoIdList()) {
                output.writeString(3, element);
            }
            if (hasCitynamePinyin()) {
                output.writeString(4, getCitynamePinyin());
            }
        }
    }

    /**
     * Nested message held by Limitation as policies, with five optional strings numbered 1 to 5 in
     * declaration order: id, date, rule, area, geom.
     */
    public static final class RuleContent extends
            MessageMicro {
        public static final int AREA_FIELD_NUMBER = 4;
        public static final int DATE_FIELD_NUMBER = 2;
        public static final int GEOM_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int RULE_FIELD_NUMBER = 3;
        private boolean idSet;
        private boolean dateSet;
        private boolean ruleSet;
        private boolean areaSet;
        private boolean geomSet;
        private String id_ = "";
        private String date = "";
        private String rule = "";
        private String area = "";
        private String geom = "";
        /**
         * -1 until getSerializedSize runs; clear() resets it.
         */
        private int cachedSize;

        public RuleContent() {
            cachedSize = -1;
        }

        public static RuleContent parseFrom(CodedInputStreamMicro input)
                throws IOException {
            return new RuleContent().mergeFrom(input);
        }

        public static RuleContent parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (RuleContent) new RuleContent()
                    .mergeFrom(data);
        }

        /**
         * Clears all five strings and forgets the cached size.
         */
        public final RuleContent clear() {
            clearId();
            clearDate();
            clearRule();
            clearArea();
            clearGeom();
            cachedSize = -1;
            return this;
        }

        public RuleContent clearArea() {
            areaSet = false;
            area = "";
            return this;
        }

        public RuleContent clearDate() {
            dateSet = false;
            date = "";
            return this;
        }

        public RuleContent clearGeom() {
            geomSet = false;
            geom = "";
            return this;
        }

        public RuleContent clearId() {
            idSet = false;
            id_ = "";
            return this;
        }

        public RuleContent clearRule() {
            ruleSet = false;
            rule = "";
            return this;
        }

        public String getArea() {
            return area;
        }

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        public String getDate() {
            return date;
        }

        public String getGeom() {
            return geom;
        }

        public String getId() {
            return id_;
        }

        public String getRule() {
            return rule;
        }

        /**
         * Every field is a string, so each flagged field costs 1 tag byte, a length prefix and its
         * UTF-8 bytes; rule "ab" alone gives 4. A long geom string of 200 bytes takes a 2-byte
         * length prefix, 1+2+200 = 203.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasId()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(1, getId());
            }
            if (hasDate()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(2, getDate());
            }
            if (hasRule()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(3, getRule());
            }
            if (hasArea()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(4, getArea());
            }
            if (hasGeom()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(5, getGeom());
            }
            cachedSize = size;
            return size;
        }

        public boolean hasArea() {
            return areaSet;
        }

        public boolean hasDate() {
            return dateSet;
        }

        public boolean hasGeom() {
            return geomSet;
        }

        public boolean hasId() {
            return idSet;
        }

        public boolean hasRule() {
            return ruleSet;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Tags 10, 18, 26, 34 and 42 are fields 1 to 5 as strings (n*8+2). A repeated occurrence
         * overwrites the earlier value.
         */
        @Override
        public RuleContent mergeFrom(CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setId(input.readString());
                        break;
                    case 18:
                        setDate(input.readString());
                        break;
                    case 26:
                        setRule(input.readString());
                        break;
                    case 34:
                        setArea(input.readString());
                        break;
                    case 42:
                        setGeom(input.readString());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public RuleContent setArea(String value) {
            areaSet = true;
            area = value;
            return this;
        }

        public RuleContent setDate(String value) {
            dateSet = true;
            date = value;
            return this;
        }

        public RuleContent setGeom(String value) {
            geomSet = true;
            geom = value;
            return this;
        }

        public RuleContent setId(String value) {
            idSet = true;
            id_ = value;
            return this;
        }

        public RuleContent setRule(String value) {
            ruleSet = true;
            rule = value;
            return this;
        }

        /**
         * Writes the flagged strings in order 1 to 5, matching getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            if (hasId()) {
                output.writeString(1, getId());
            }
            if (hasDate()) {
                output.writeString(2, getDate());
            }
            if (hasRule()) {
                output.writeString(3, getRule());
            }
            if (hasArea()) {
                output.writeString(4, getArea());
            }
            if (hasGeom()) {
                output.writeString(5, getGeom());
            }
        }
    }

    /**
     * Smallest message here, used as field 22 of CarPlatform: a single optional string named type,
     * sent as field 1.
     */
    public static final class User extends
            MessageMicro {
        public static final int TYPE_FIELD_NUMBER = 1;
        private boolean hasType;
        private String type = "";
        /**
         * -1 until getSerializedSize runs; clear() resets it.
         */
        private int cachedSize;

        public User() {
            cachedSize = -1;
        }

        public static User parseFrom(
                CodedInputStreamMicro input)
                throws IOException {
            return new User().mergeFrom(input);
        }

        public static User parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (User) new User()
                    .mergeFrom(data);
        }

        /**
         * Clears type and forgets the cached size.
         */
        public final User clear() {
            clearType();
            cachedSize = -1;
            return this;
        }

        public User clearType() {
            hasType = false;
            type = "";
            return this;
        }

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        /**
         * Returns 0 when type is unset, and 1+1+n for a type of n UTF-8 bytes; "ab" gives 4.
         */
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasType()) {
                size += CodedOutputStreamMicro
                        .computeStringSize(1, getType());
            }
            cachedSize = size;
            return size;
        }

        public String getType() {
            return type;
        }

        public boolean hasType() {
            return hasType;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Only tag 10 (field 1, string) is handled; a zero tag ends the loop, and other tags go to
         * parseUnknownField.
         */
        @Override
        public User mergeFrom(
                CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setType(input.readString());
                        break;
                    default:
                        if (parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Marks type present even for "", so an empty type still writes 2 bytes.
         */
        public User setType(String value) {
            hasType = true;
            type = value;
            return this;
        }

        /**
         * Writes field 1 only when flagged; an unset User writes no bytes of its own.
         */
        @Override
        public void writeTo(
                CodedOutputStreamMicro output)
                throws IOException {
            if (hasType()) {
                output.writeString(1, getType());
            }
        }
    }
}
