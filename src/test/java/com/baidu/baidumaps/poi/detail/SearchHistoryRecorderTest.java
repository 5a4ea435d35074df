package com.baidu.baidumaps.poi.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.baidumaps.poi.model.PoiHistoryManager;
import com.baidu.platform.comapi.favorite.FavHistoryInfo;
import com.baidu.platform.comapi.favorite.FavoriteHistory;
import com.baidu.platform.comapi.favorite.PoiSearchHistory;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryRecorderTest {

    @Test
    public void aRecordedPoiSearchIsKeptOncePerPlaceNewestFirst() {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        // the search history is kept for the whole run: start from none
        FavoriteHistory.getSearchHistoryInstance().clearAllPoiHis();
        SearchHistoryRecorder recorder = SearchHistoryRecorder.getInstance();
        recorder.recordIfEnabled("Ignored", "not enabled", "x1");
        recorder.enable();
        recorder.recordIfEnabled("Wangfujing Street", "Dongcheng, Beijing", "bj0003");
        recorder.addSearchHistory("Canton Tower", "Haizhu, Guangzhou", "gz0001");
        recorder.addSearchHistory("Wangfujing Street", "Wangfujing Street, Dongcheng, Beijing", "bj0003");

        PoiSearchHistory history = FavoriteHistory.getSearchHistoryInstance().getPoiHistory();
        ArrayList<String> keys = history.getAllHistoryInfoKeys();
        assertEquals(2, keys.size());
        FavHistoryInfo newest = history.getHistoryInfo(keys.get(0));
        assertEquals("Wangfujing Street", newest.strHisValue);
        // the longer address of the same place is kept
        assertEquals("Wangfujing Street, Dongcheng, Beijing", newest.strHisExtraValue);
        assertEquals("bj0003", newest.fbid);
        assertNull(history.getHistoryInfo("Ignored"));
        // what the search box offers while typing: the records whose key starts with the query
        assertEquals("Canton Tower",
                PoiHistoryManager.getInstance().queryHistory("Canton", 131).get(0).strHisValue);
    }

    @Test
    public void anUpdatedPoiSearchRecordShowsItsNewAddress() {
        SysOSAPIv2.getInstance().init(RuntimeEnvironment.getApplication());
        FavoriteHistory.getSearchHistoryInstance().clearAllPoiHis();
        SearchHistoryRecorder.getInstance().addSearchHistory("Canton Tower", "Haizhu, Guangzhou", "gz0001");
        PoiSearchHistory history = FavoriteHistory.getSearchHistoryInstance().getPoiHistory();
        String key = history.getAllHistoryInfoKeys().get(0);
        FavHistoryInfo info = history.getHistoryInfo(key);
        info.strHisExtraValue = "Yuejiang West Road, Haizhu, Guangzhou";
        assertTrue(history.updateHistoryInfo(key, info));
        assertEquals("Yuejiang West Road, Haizhu, Guangzhou", history.getHistoryInfo(key).strHisExtraValue);
    }
}
