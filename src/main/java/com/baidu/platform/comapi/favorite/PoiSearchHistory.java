/*
 * Keeps a POI search history in a native NAFavorite store, holding each entry as a JSON string
 * under a key the caller supplies. The constructor loads the store once; after that every public
 * method checks the handle and returns false or null when creation failed or destroy has run.
 * addHistoryInfo and updateHistoryInfo serialise a FavHistoryInfo into a JSON object with a nested
 * Fav_Sync object, and getHistoryInfo parses the same layout back, so key names must match on both
 * sides. Add, update, clear and a delete with a non-empty key all end with saveCache.
 */
package com.baidu.platform.comapi.favorite;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.map.favorite.NAFavorite;
import com.baidu.platform.comjni.util.NativeErrorReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to access the POI search history
 *
 */
public class PoiSearchHistory implements SearchHistory
{
    /**
     * Native store handle; null means it was never created, creation failed, or destroy ran, and
     * every method treats null as unavailable.
     */
    private NAFavorite mAppSearchPoiHistory = null;

    PoiSearchHistory()
    {
        // The boolean result is dropped, so a failed load leaves an instance whose methods return
        // false or null.
        loadHistory();
    }

    @Override
    public boolean loadHistory()
    {
        // Only a call made while the handle is null does any work; a later call returns false even
        // though the store is loaded, and after destroy the handle can be created again.
        if (mAppSearchPoiHistory == null)
        {
            mAppSearchPoiHistory = new NAFavorite();
            int ret = mAppSearchPoiHistory.create();
            // A zero result from create marks failure; the handle is cleared so no other method
            // calls into an unusable store.
            if (ret == 0)
            {
                mAppSearchPoiHistory = null;
                return false;
            }
            return loadPoiHisRecords();
        }
        return false;
    }

    private boolean loadPoiHisRecords()
    {
        String nativeSdcardOutputDir = SysOSAPIv2.getInstance().getOutputDirPath();
        String reqJson = nativeSdcardOutputDir + "/" ;
        // Loads the "poi_his" records from the output directory path, given with a trailing slash,
        // in "fifo" mode; the three numeric arguments go to the native store unchanged.
        return mAppSearchPoiHistory.load(reqJson, "poi_his", "fifo", 10, 200, -1);
    }

    @Override
    public boolean addHistoryInfo(String strkey, FavHistoryInfo hisInfo)
    {
        if (mAppSearchPoiHistory == null)
        {
            return false;
        }
        // The old value must be read before the remove below, since parseAddrTextTemp needs it to
        // carry over a longer address supplement.
        String strAddTextTmp = mAppSearchPoiHistory.getValue(strkey);
        // 已有记录中的地址补充更长时，沿用已有记录的地址补充及L1c2
        parseAddrTextTemp(strAddTextTmp, hisInfo);
        // An existing entry under the same key is removed, so add stores the new JSON in its
        // place.
        if (strAddTextTmp != null)
        {
            mAppSearchPoiHistory.remove(strkey);
        }
        try
        {
            JSONObject sync = new JSONObject();
            sync.put("nid", hisInfo.nID);
            sync.put("nversion", hisInfo.nVersion);
            sync.put("bissync", hisInfo.bIsSync);
            sync.put("floorid", hisInfo.floorId);
            sync.put("buildingid", hisInfo.buildingId);
            sync.put("nactiontype", hisInfo.nActionType);
            sync.put("addtimesec", hisInfo.addTimesec);
            sync.put("cityId", hisInfo.cityId);

            JSONObject json = new JSONObject();
            json.put("Fav_Sync", sync);
            json.put("Fav_Content", hisInfo.strHisValue);

            // 地址补充(L12Str)
            if(!TextUtils.isEmpty(hisInfo.strHisExtraValue))
                json.put("Fav_Extra", hisInfo.strHisExtraValue);
            // 捷径地址收藏 (L1C2Str)
            if(!TextUtils.isEmpty(hisInfo.l1c2Str))
                json.put("Fav_L1c2", hisInfo.l1c2Str);
            //搜索关键字
            if(!TextUtils.isEmpty(hisInfo.searchQuery))
                json.put("Fav_searchQuery", hisInfo.searchQuery);

            if (!TextUtils.isEmpty(hisInfo.addWord)){
                json.put("Fav_addword", hisInfo.addWord);
            }

            if (!TextUtils.isEmpty(hisInfo.fbid)){
                json.put("Fav_fbid", hisInfo.fbid);
            }
            if (!TextUtils.isEmpty(hisInfo.bid)){
                json.put("Fav_bid", hisInfo.bid);
            }
            // Integer.MIN_VALUE marks an unset sut or catalogId and leaves the key out;
            // getHistoryInfo reads a missing Fav_sut back as Integer.MIN_VALUE, but a missing
            // Fav_catalogId as 0.
            if (hisInfo.sut!=Integer.MIN_VALUE){
                json.put("Fav_sut", hisInfo.sut);
            }
            if (hisInfo.catalogId!=Integer.MIN_VALUE){
                json.put("Fav_catalogId", hisInfo.catalogId);
            }

            // Every POI history entry is tagged with Fav_type 3, and update writes the same tag.
            json.put("Fav_type", 3);
            return mAppSearchPoiHistory.add(strkey, json.toString());
        }
        catch (JSONException exception)
        {
            return false;
        }
        finally
        {
            // Runs after the add result is computed and also when JSON building fails, so the
            // store is saved on both paths.
            saveCache();
        }
    }

    /**
     * Copies the stored Fav_Extra and Fav_L1c2 into hisInfo when the stored extra is non-empty and
     * hisInfo has none or a shorter one. For example, stored "ABCDE" against new "ABC" keeps
     * "ABCDE" together with the stored L1c2, even an empty one. When the stored value is null or
     * not valid JSON, the parse throws, the exception is swallowed, and hisInfo is left as passed
     * in.
     */
    private void parseAddrTextTemp(String addrTextCache, FavHistoryInfo hisInfo) {
        try {
            JSONObject oJson = new JSONObject(addrTextCache);
            String poiHisL1C2 = oJson.optString("Fav_L1c2");
            String poiHisExtraValue = oJson.optString("Fav_Extra");
            if (!TextUtils.isEmpty(poiHisExtraValue)
                    && (TextUtils.isEmpty(hisInfo.strHisExtraValue) ||
                    poiHisExtraValue.length() > hisInfo.strHisExtraValue.length())) {
                hisInfo.strHisExtraValue = poiHisExtraValue;
                hisInfo.l1c2Str = poiHisL1C2;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean deleteHistoryInfo(String strkey)
    {
        if (mAppSearchPoiHistory == null)
        {
            return false;
        }
        // A null or empty key is refused without touching the store or saving.
        if (!TextUtils.isEmpty(strkey))
        {
            boolean ret = mAppSearchPoiHistory.remove(strkey);
            saveCache();
            return ret;
        }
        return false;
    }

    @Override
    public boolean updateHistoryInfo(String strkey, FavHistoryInfo hisInfo)
    {
        if (mAppSearchPoiHistory == null)
        {
            return false;
        }
        // Only an existing key can be updated; a missing one returns false before any JSON is
        // built and without saving.
        String str = mAppSearchPoiHistory.getValue(strkey);
        if (str == null)
        {
            return false;
        }
        try
        {
            JSONObject sync = new JSONObject();
            sync.put("nid", hisInfo.nID);
            sync.put("nversion", hisInfo.nVersion);
            sync.put("bissync", hisInfo.bIsSync);
            sync.put("floorid", hisInfo.floorId);
            sync.put("buildingid", hisInfo.buildingId);
            sync.put("nactiontype", hisInfo.nActionType);
            sync.put("addtimesec", hisInfo.addTimesec);
            sync.put("cityId", hisInfo.cityId);

            JSONObject json = new JSONObject();
            json.put("Fav_Sync", sync);
            json.put("Fav_Content", hisInfo.strHisValue);
            // Unlike addHistoryInfo, the JSON built here has no Fav_L1c2, Fav_searchQuery or
            // Fav_catalogId keys, so those fields of hisInfo are not written on update.
            json.put("Fav_type", 3);

            // 地址补充(L12Str)
            if(!TextUtils.isEmpty(hisInfo.strHisExtraValue))
                json.put("Fav_Extra", hisInfo.strHisExtraValue);

            if (!TextUtils.isEmpty(hisInfo.addWord)){
                json.put("Fav_addword", hisInfo.addWord);
            }

            if (!TextUtils.isEmpty(hisInfo.fbid)){
                json.put("Fav_fbid", hisInfo.fbid);
            }
            if (!TextUtils.isEmpty(hisInfo.bid)){
                json.put("Fav_bid", hisInfo.bid);
            }
            if (hisInfo.sut!=Integer.MIN_VALUE){
                json.put("Fav_sut", hisInfo.sut);
            }
            return mAppSearchPoiHistory.update(strkey, json.toString());
        }
        catch (JSONException exception)
        {
            return false;
        }
        finally
        {
            saveCache();
        }
    }

    @Override
    public FavHistoryInfo getHistoryInfo(String strkey)
    {
        if (mAppSearchPoiHistory == null)
        {
            return null;
        }
        String str = null;
        // A native failure is reported rather than thrown, leaving str null so the method returns
        // null.
        try {
            str = mAppSearchPoiHistory.getValue(strkey);
        } catch (Throwable e) {
            NativeErrorReporter.report(e);
        }
        FavHistoryInfo info = new FavHistoryInfo();
        if (str == null)
        {
            return null;
        }
        // An empty stored value is treated the same as a missing one.
        if (str.equals(""))
        {
            return null;
        }

        try
        {
            JSONObject json = new JSONObject(str);
            JSONObject sync = json.optJSONObject("Fav_Sync");
            // Missing keys fall back to the opt defaults: 0 for ints, false for booleans and the
            // empty string for strings.
            info.nID = sync.optInt("nid");
            info.nVersion = sync.optInt("nversion");
            info.bIsSync = sync.optBoolean("bissync");
            info.floorId = sync.optString("floorid");
            info.buildingId = sync.optString("buildingid");
            info.nActionType = sync.optInt("nactiontype");
            info.addTimesec = sync.optString("addtimesec");
            info.cityId = sync.optInt("cityId");
            info.strHisValue = json.optString("Fav_Content");
            // 地址补充(L12Str)
            info.strHisExtraValue = json.optString("Fav_Extra");
            // 捷径地址收藏 (L1C2Str)
            info.l1c2Str = json.optString("Fav_L1c2");
            info.searchQuery = json.optString("Fav_searchQuery");

            info.addWord = json.optString("Fav_addword");
            info.bid = json.optString("Fav_bid");
            info.fbid = json.optString("Fav_fbid");
            info.sut = json.optInt("Fav_sut",Integer.MIN_VALUE);
            info.catalogId = json.optInt("Fav_catalogId");

            return info;
        }
        catch (JSONException except)
        {
            // Malformed JSON yields null, the same as a missing key.
            return null;
        }
    }

    @Override
    public ArrayList<String> getAllHistoryInfoKeys()
    {
        if (mAppSearchPoiHistory == null)
        {
            return null;
        }
        Bundle b = new Bundle();
        // keys only
        int count = mAppSearchPoiHistory.getAll(b);
        // A count of zero or less returns null, so callers get null rather than an empty list when
        // the store has no entries.
        if (count > 0)
        {
            String[] strArray = b.getStringArray("rstString");
            ArrayList<String> array = new ArrayList<String>();
            array.addAll(Arrays.asList(strArray));
            return array;
        }
        return null;
    }

    @Override
    public ArrayList<FavHistoryInfo> getHistoryInfos(String strkey, int relationType)
    {
        if (mAppSearchPoiHistory == null)
        {
            return null;
        }
        Bundle b = new Bundle();
        try {

          // getRelations fills the bundle under "rstString"; if it throws, the error is reported
          // and the bundle stays empty, so the method returns null below.
          mAppSearchPoiHistory.getRelations(strkey, b, relationType);
        } catch (Throwable e) {
          NativeErrorReporter.report(e);
        }
        String[] strArray = b.getStringArray("rstString");
        if (strArray == null)
        {
            return null;
        }
        ArrayList<FavHistoryInfo> array = new ArrayList<FavHistoryInfo>();
        FavHistoryInfo hisInfo = null;
        // Each related key is resolved through getHistoryInfo, so keys whose values are missing,
        // empty or unparseable are skipped rather than added as nulls.
        for (String subIter : strArray)
        {
            hisInfo = getHistoryInfo(subIter);
            if (hisInfo != null)
            {
                array.add(hisInfo);
            }
        }
        // The list is ordered by FavOrderComparator before it is returned; when no key resolves,
        // an empty list is returned, not null.
        Collections.sort(array, new FavOrderComparator());
        return array;
    }

    @Override
    public boolean isExistHisKey(String hisKey)
    {
        // A null or empty key answers false without asking the native store.
        return mAppSearchPoiHistory != null && hisKey != null && !hisKey.equals("") && mAppSearchPoiHistory.isExist(hisKey);
    }

    @Override
    public boolean clear()
    {
        if (mAppSearchPoiHistory == null)
        {
            return false;
        }
        boolean ret = mAppSearchPoiHistory.clear();
        // The store is saved after clearing, as after the other changes here.
        saveCache();
        return ret;
    }

    @Override
    public boolean closeCache() {
        return mAppSearchPoiHistory != null && mAppSearchPoiHistory.closeCache();
    }

    @Override
    public boolean resumeCache() {
        return mAppSearchPoiHistory != null && mAppSearchPoiHistory.resumeCache();
    }

    @Override
    public boolean saveCache() {
        return mAppSearchPoiHistory != null && mAppSearchPoiHistory.saveCache();
    }

    @Override
    public void destroy()
    {
        if (mAppSearchPoiHistory != null)
        {
            // After release the handle is set to null, so later calls return false or null until
            // loadHistory creates a new store.
            mAppSearchPoiHistory.release();
            mAppSearchPoiHistory = null;
        }
    }
}
