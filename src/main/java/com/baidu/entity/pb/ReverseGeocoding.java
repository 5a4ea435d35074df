package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search engine message ReverseGeocoding (micro-protobuf); fields as its callers read them.
 */
public final class ReverseGeocoding extends MessageMicro {
    public static final int ADDRESS_FIELD_NUMBER = 1;
    public static final int ADDRESS_DETAIL_FIELD_NUMBER = 2;
    public static final int STREET_ID_FIELD_NUMBER = 3;
    public static final int BUILDING_ID_FIELD_NUMBER = 4;
    public static final int FLOOR_ID_FIELD_NUMBER = 5;
    public static final int PANO_FIELD_NUMBER = 6;
    public static final int INDOOR_PANO_FIELD_NUMBER = 7;
    public static final int POINT_X_FIELD_NUMBER = 8;
    public static final int POINT_Y_FIELD_NUMBER = 9;
    public static final int CITY_CODE_FIELD_NUMBER = 10;
    public static final int NEARBY_FIELD_NUMBER = 11;
    private int cachedSize = -1;
    private boolean hasAddress;
    private String address_ = "";
    public boolean hasAddress() { return hasAddress; }
    public String getAddress() { return address_; }
    public ReverseGeocoding setAddress(String value) { hasAddress = true; address_ = value; return this; }
    public ReverseGeocoding clearAddress() { hasAddress = false; address_ = ""; return this; }
    private boolean hasAddressDetail;
    private String addressDetail_ = "";
    public boolean hasAddressDetail() { return hasAddressDetail; }
    public String getAddressDetail() { return addressDetail_; }
    public ReverseGeocoding setAddressDetail(String value) { hasAddressDetail = true; addressDetail_ = value; return this; }
    public ReverseGeocoding clearAddressDetail() { hasAddressDetail = false; addressDetail_ = ""; return this; }
    private boolean hasStreetId;
    private String streetId_ = "";
    public boolean hasStreetId() { return hasStreetId; }
    public String getStreetId() { return streetId_; }
    public ReverseGeocoding setStreetId(String value) { hasStreetId = true; streetId_ = value; return this; }
    public ReverseGeocoding clearStreetId() { hasStreetId = false; streetId_ = ""; return this; }
    private boolean hasBuildingId;
    private String buildingId_ = "";
    public boolean hasBuildingId() { return hasBuildingId; }
    public String getBuildingId() { return buildingId_; }
    public ReverseGeocoding setBuildingId(String value) { hasBuildingId = true; buildingId_ = value; return this; }
    public ReverseGeocoding clearBuildingId() { hasBuildingId = false; buildingId_ = ""; return this; }
    private boolean hasFloorId;
    private String floorId_ = "";
    public boolean hasFloorId() { return hasFloorId; }
    public String getFloorId() { return floorId_; }
    public ReverseGeocoding setFloorId(String value) { hasFloorId = true; floorId_ = value; return this; }
    public ReverseGeocoding clearFloorId() { hasFloorId = false; floorId_ = ""; return this; }
    private boolean hasPano;
    private int pano_ = 0;
    public boolean hasPano() { return hasPano; }
    public int getPano() { return pano_; }
    public ReverseGeocoding setPano(int value) { hasPano = true; pano_ = value; return this; }
    public ReverseGeocoding clearPano() { hasPano = false; pano_ = 0; return this; }
    private boolean hasIndoorPano;
    private String indoorPano_ = "";
    public boolean hasIndoorPano() { return hasIndoorPano; }
    public String getIndoorPano() { return indoorPano_; }
    public ReverseGeocoding setIndoorPano(String value) { hasIndoorPano = true; indoorPano_ = value; return this; }
    public ReverseGeocoding clearIndoorPano() { hasIndoorPano = false; indoorPano_ = ""; return this; }
    private boolean hasPointX;
    private int pointX_ = 0;
    public boolean hasPointX() { return hasPointX; }
    public int getPointX() { return pointX_; }
    public ReverseGeocoding setPointX(int value) { hasPointX = true; pointX_ = value; return this; }
    public ReverseGeocoding clearPointX() { hasPointX = false; pointX_ = 0; return this; }
    private boolean hasPointY;
    private int pointY_ = 0;
    public boolean hasPointY() { return hasPointY; }
    public int getPointY() { return pointY_; }
    public ReverseGeocoding setPointY(int value) { hasPointY = true; pointY_ = value; return this; }
    public ReverseGeocoding clearPointY() { hasPointY = false; pointY_ = 0; return this; }
    private boolean hasCityCode;
    private int cityCode_ = 0;
    public boolean hasCityCode() { return hasCityCode; }
    public int getCityCode() { return cityCode_; }
    public ReverseGeocoding setCityCode(int value) { hasCityCode = true; cityCode_ = value; return this; }
    public ReverseGeocoding clearCityCode() { hasCityCode = false; cityCode_ = 0; return this; }
    private boolean hasNearby;
    private String nearby_ = "";
    public boolean hasNearby() { return hasNearby; }
    public String getNearby() { return nearby_; }
    public ReverseGeocoding setNearby(String value) { hasNearby = true; nearby_ = value; return this; }
    public ReverseGeocoding clearNearby() { hasNearby = false; nearby_ = ""; return this; }
    public final ReverseGeocoding clear() {
        clearAddress();
        clearAddressDetail();
        clearStreetId();
        clearBuildingId();
        clearFloorId();
        clearPano();
        clearIndoorPano();
        clearPointX();
        clearPointY();
        clearCityCode();
        clearNearby();
        cachedSize = -1;
        return this;
    }
    public final boolean isInitialized() { return true; }
    @Override
    public int getCachedSize() {
        if (cachedSize < 0) { getSerializedSize(); }
        return cachedSize;
    }
    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasAddress()) { size += CodedOutputStreamMicro.computeStringSize(1, getAddress()); }
        if (hasAddressDetail()) { size += CodedOutputStreamMicro.computeStringSize(2, getAddressDetail()); }
        if (hasStreetId()) { size += CodedOutputStreamMicro.computeStringSize(3, getStreetId()); }
        if (hasBuildingId()) { size += CodedOutputStreamMicro.computeStringSize(4, getBuildingId()); }
        if (hasFloorId()) { size += CodedOutputStreamMicro.computeStringSize(5, getFloorId()); }
        if (hasPano()) { size += CodedOutputStreamMicro.computeInt32Size(6, getPano()); }
        if (hasIndoorPano()) { size += CodedOutputStreamMicro.computeStringSize(7, getIndoorPano()); }
        if (hasPointX()) { size += CodedOutputStreamMicro.computeInt32Size(8, getPointX()); }
        if (hasPointY()) { size += CodedOutputStreamMicro.computeInt32Size(9, getPointY()); }
        if (hasCityCode()) { size += CodedOutputStreamMicro.computeInt32Size(10, getCityCode()); }
        if (hasNearby()) { size += CodedOutputStreamMicro.computeStringSize(11, getNearby()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasAddress()) { output.writeString(1, getAddress()); }
        if (hasAddressDetail()) { output.writeString(2, getAddressDetail()); }
        if (hasStreetId()) { output.writeString(3, getStreetId()); }
        if (hasBuildingId()) { output.writeString(4, getBuildingId()); }
        if (hasFloorId()) { output.writeString(5, getFloorId()); }
        if (hasPano()) { output.writeInt32(6, getPano()); }
        if (hasIndoorPano()) { output.writeString(7, getIndoorPano()); }
        if (hasPointX()) { output.writeInt32(8, getPointX()); }
        if (hasPointY()) { output.writeInt32(9, getPointY()); }
        if (hasCityCode()) { output.writeInt32(10, getCityCode()); }
        if (hasNearby()) { output.writeString(11, getNearby()); }
    }
    @Override
    public ReverseGeocoding mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setAddress(input.readString());
                    break;
                case 18:
                    setAddressDetail(input.readString());
                    break;
                case 26:
                    setStreetId(input.readString());
                    break;
                case 34:
                    setBuildingId(input.readString());
                    break;
                case 42:
                    setFloorId(input.readString());
                    break;
                case 48:
                    setPano(input.readInt32());
                    break;
                case 58:
                    setIndoorPano(input.readString());
                    break;
                case 64:
                    setPointX(input.readInt32());
                    break;
                case 72:
                    setPointY(input.readInt32());
                    break;
                case 80:
                    setCityCode(input.readInt32());
                    break;
                case 90:
                    setNearby(input.readString());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static ReverseGeocoding parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (ReverseGeocoding) new ReverseGeocoding().mergeFrom(data);
    }
    public static ReverseGeocoding parseFrom(CodedInputStreamMicro input) throws IOException {
        return new ReverseGeocoding().mergeFrom(input);
    }
}
