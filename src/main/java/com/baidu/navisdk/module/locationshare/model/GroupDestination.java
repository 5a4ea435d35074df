/*
 * Holds one group destination as four strings plus an integer POI type. GroupInfoManager's parser
 * fills it through the no-argument constructor and setters. Equality, hashing and the text form
 * use only the four strings, so two destinations that differ only in POI type compare equal.
 */
package com.baidu.navisdk.module.locationshare.model;

public class GroupDestination {
    private String mName;
    private String mLocation;
    private String mUid;
    private String mCTime;
    /**
     * The JSON parser never sets this, so parsed destinations keep the int default of 0.
     */
    private int mPoiType;

    public GroupDestination() {
    }

    /**
     * Leaves the POI type at its default of 0.
     */
    public GroupDestination(
            final String name, final String location, final String uid, final String cTime) {
        mName = name;
        mLocation = location;
        mUid = uid;
        mCTime = cTime;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        mName = name;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(final String location) {
        mLocation = location;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(final String uid) {
        mUid = uid;
    }

    public String getCTime() {
        return mCTime;
    }

    public void setCTime(final String cTime) {
        mCTime = cTime;
    }

    public int getPoiType() {
        return mPoiType;
    }

    public void setPoiType(final int poiType) {
        mPoiType = poiType;
    }

    /**
     * Compares name, location, uid and ctime with String.equals. Any other type, including null,
     * gives false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o instanceof GroupDestination) {
            GroupDestination otherDest = (GroupDestination) o;
            return mName.equals(otherDest.getName())
                    &&
                    mLocation.equals(otherDest.getLocation())
                    &&
                    mUid.equals(otherDest.getUid())
                    &&
                    mCTime.equals(otherDest.getCTime());
        }
        return false;
    }

    /**
     * Adds the four string hashes. Equal strings give equal sums, so this agrees with equals; int
     * overflow simply wraps.
     */
    @Override
    public int hashCode() {
        return mName.hashCode() + mLocation.hashCode() + mUid.hashCode() + mCTime.hashCode();
    }

    /**
     * Prints the four strings that equality uses and leaves out the POI type.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mName=");
        sb.append(mName);
        sb.append(", ");
        sb.append("mLocation=");
        sb.append(mLocation);
        sb.append(", ");
        sb.append("mUid=");
        sb.append(mUid);
        sb.append(", ");
        sb.append("mCTime=");
        sb.append(mCTime);
        return sb.toString();
    }
}
