/*
 * Keeps a real-time bus search history in a native NAFavorite store loaded from
 * "realtime_bus_his", storing each entry as a JSON string under a key the caller supplies. It
 * follows the same life cycle as the POI history. The constructor loads once, a null handle makes
 * every method return false or null, and add, update and a valid delete save the cache afterwards.
 * Entries are tagged with Fav_type 8 and keep the floor and building ids at the top level as
 * Fav_floor and Fav_building_id rather than inside Fav_Sync; getHistoryInfo reads them from the
 * same places.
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
 * Class used to access the real-time bus search history
 *
 */
class RealTimeBusSearchHistory implements SearchHistory
{
    /**
     * Native store handle; null when creation failed or after destroy.
     */
    private NAFavorite mAppRTBusSearchHistory = null;

    RealTimeBusSearchHistory()
    {
        // The load result is ignored; a failed create leaves the handle null.
        loadHistory();
    }

    @Override
    public boolean loadHistory()
    {
        if (mAppRTBusSearchHistory == null)
        {
            mAppRTBusSearchHistory = new NAFavorite();
            int ret = mAppRTBusSearchHistory.create();
            // A zero result from create marks failure, and clearing the handle keeps later calls
            // away from the native store.
            if (ret == 0)
            {
                mAppRTBusSearchHistory = null;
                return false;
            }
            // Reached only on first creation; a repeated call with a live handle returns false.
            return loadRouteHisRecords();
        }
        return false;
    }

    private boolean loadRouteHisRecords()
    {
        String nativeSdcardOutputDir = SysOSAPIv2.getInstance().getOutputDirPath();
        String reqJson = nativeSdcardOutputDir + "/" ;
        // Uses the same "fifo" mode and numeric arguments as the POI history, but a separate
        // record set named "realtime_bus_his" in the same output directory.
        return mAppRTBusSearchHistory.load(reqJson, "realtime_bus_his", "fifo", 10, 200, -1);
    }

    @Override
    public boolean addHistoryInfo(String strkey, FavHistoryInfo hisInfo)
    {
        if (mAppRTBusSearchHistory == null)
        {
            return false;
        }
        String str = mAppRTBusSearchHistory.getValue(strkey);
        // Any old entry under the key is dropped first so add writes a fresh value; unlike the POI
        // history, no fields are carried over from the old entry.
        if (str != null)
        {
            mAppRTBusSearchHistory.remove(strkey);
        }
        try
        {
            JSONObject sync = new JSONObject();
            sync.put("nid", hisInfo.nID);
            sync.put("nversion", hisInfo.nVersion);
            sync.put("bissync", hisInfo.bIsSync);
            // Fav_Sync here has no floorid, buildingid or cityId; floor and building go to
            // top-level keys below, and cityId is not stored.
            sync.put("nactiontype", hisInfo.nActionType);
            sync.put("addtimesec", hisInfo.addTimesec);

            JSONObject json = new JSONObject();
            json.put("Fav_Sync", sync);
            json.put("Fav_Content", hisInfo.strHisValue);

            if(!TextUtils.isEmpty(hisInfo.strHisExtraValue))
            {
                json.put("Fav_Extra", hisInfo.strHisExtraValue);
            }

            json.put("Fav_type", 8);
            json.put("Fav_uid", hisInfo.uid);
            json.put("Fav_floor", hisInfo.floorId);
            json.put("Fav_building_id", hisInfo.buildingId);
            return mAppRTBusSearchHistory.add(strkey, json.toString());
        }
        catch (JSONException exception)
        {
            return false;
        }
        finally
        {
            // Saves on success and also when JSON building fails, after the return value is
            // computed.
            saveCache();
        }
    }

    @Override
    public boolean deleteHistoryInfo(String strkey)
    {
        if (mAppRTBusSearchHistory == null)
        {
            return false;
        }
        // A null or empty key returns false without a native call or a save.
        if (strkey == null || strkey.equals(""))
        {
            return false;
        }
        boolean ret = mAppRTBusSearchHistory.remove(strkey);
        saveCache();
        return ret;

    }

    @Override
    public boolean updateHistoryInfo(String strkey, FavHistoryInfo hisInfo)
    {
        if (mAppRTBusSearchHistory == null)
        {
            return false;
        }
        // Update requires an existing key; otherwise it returns false without saving.
        String str = mAppRTBusSearchHistory.getValue(strkey);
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
            sync.put("nactiontype", hisInfo.nActionType);
            sync.put("addtimesec", hisInfo.addTimesec);

            JSONObject json = new JSONObject();
            json.put("Fav_Sync", sync);
            json.put("Fav_Content", hisInfo.strHisValue);

            if(!TextUtils.isEmpty(hisInfo.strHisExtraValue))
            {
                json.put("Fav_Extra", hisInfo.strHisExtraValue);
            }

            json.put("Fav_type", 8);
            json.put("Fav_uid", hisInfo.uid);
            json.put("Fav_floor", hisInfo.floorId);
            json.put("Fav_building_id", hisInfo.buildingId);

            return mAppRTBusSearchHistory.update(strkey, json.toString());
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
        if (mAppRTBusSearchHistory == null)
        {
            return null;
        }
        // Unlike the POI version, an exception thrown by getValue is not caught here and reaches
        // the caller.
        String str = mAppRTBusSearchHistory.getValue(strkey);
        FavHistoryInfo info = new FavHistoryInfo();
        if (str == null)
        {
            return null;
        }
        if (str.equals(""))
        {
            return null;
        }

        try
        {
            JSONObject json = new JSONObject(str);

            JSONObject sync = json.optJSONObject("Fav_Sync");
            info.nID = sync.optInt("nid");
            info.nVersion = sync.optInt("nversion");
            info.bIsSync = sync.optBoolean("bissync");
            info.nActionType = sync.optInt("nactiontype");
            info.addTimesec = sync.optString("addtimesec");

            info.strHisValue = json.optString("Fav_Content");
            // Missing string keys come back from optString as the empty string, and missing ints
            // as 0.
            info.strHisExtraValue = json.optString("Fav_Extra");
            info.uid = json.optString("Fav_uid");
            info.floorId = json.optString("Fav_floor");
            info.buildingId = json.optString("Fav_building_id");

            return info;
        }
        catch (JSONException except)
        {
            return null;
        }
    }

    @Override
    public ArrayList<String> getAllHistoryInfoKeys()
    {
        if (mAppRTBusSearchHistory == null)
        {
            return null;
        }
        Bundle b = new Bundle();
        // keys only
        int count = mAppRTBusSearchHistory.getAll(b);
        if (count > 0)
        {
            String[] strArray = b.getStringArray("rstString");
            ArrayList<String> array = new ArrayList<String>();
            // A positive count with no "rstString" array, or with an empty one, still returns
            // null.
            if (strArray == null || strArray.length == 0)
            {
                return null;
            }
            array.addAll(Arrays.asList(strArray));
            return array;
        }
        return null;
    }

    @Override
    public ArrayList<FavHistoryInfo> getHistoryInfos(String strkey, int relationType)
    {
        if (mAppRTBusSearchHistory == null)
        {
            return null;
        }
        Bundle b = new Bundle();
        try {
            // Errors are reported rather than thrown; the bundle then holds no array and the
            // method returns null.
            mAppRTBusSearchHistory.getRelations(strkey, b, relationType);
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
        for (String subIter : strArray)
        {
            // Keys whose values cannot be read or parsed are skipped, and the rest are ordered
            // with FavOrderComparator.
            hisInfo = getHistoryInfo(subIter);
            if (hisInfo != null)
            {
                array.add(hisInfo);
            }
        }
        Collections.sort(array, new FavOrderComparator());
        return array;
    }

    @Override
    public boolean isExistHisKey(String hisKey)
    {
        // Passes the key straight to the native store, including null or empty keys, which the POI
        // version refuses up front.
        return mAppRTBusSearchHistory != null && mAppRTBusSearchHistory.isExist(hisKey);
    }

    @Override
    public boolean clear()
    {
        // Unlike delete, add and update, clearing does not call saveCache here.
        return mAppRTBusSearchHistory != null && mAppRTBusSearchHistory.clear();
    }

    @Override
    public boolean closeCache() {
        return mAppRTBusSearchHistory != null && mAppRTBusSearchHistory.closeCache();
    }

    @Override
    public boolean resumeCache() {
        return mAppRTBusSearchHistory != null && mAppRTBusSearchHistory.resumeCache();
    }

    @Override
    public boolean saveCache() {
        return mAppRTBusSearchHistory != null && mAppRTBusSearchHistory.saveCache();
    }

    @Override
    public void destroy()
    {
        if (mAppRTBusSearchHistory != null)
        {
            // Setting the handle to null after release makes later calls return false or null
            // until loadHistory creates a new store.
            mAppRTBusSearchHistory.release();
            mAppRTBusSearchHistory = null;
        }
    }
}
