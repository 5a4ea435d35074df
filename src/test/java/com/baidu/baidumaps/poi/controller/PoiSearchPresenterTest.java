package com.baidu.baidumaps.poi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.entity.pb.PoiResult;
import com.baidu.galdera.GalderaActivity;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.ProgressDialogHost;
import com.baidu.platform.comapi.JNIInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchPresenterTest {
    private Bundle opened;
    private String progress;

    @Test
    public void aWordFromTheSearchBoxOpensItsResultListWhichLoadsTheResult() throws Exception {
        // as the map platform's start does (DemoApp: JNIInitializer.setContext)
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(GalderaActivity.class).setup();
        // the screen that shows progress dialogs (the projected view does this in the app)
        ProgressDialogDelegate.getInstance().setDelegate(new ProgressDialogHost() {
            @Override public void showProgressDialog(String tip, ClickCallback cancel) { progress = tip; }
            @Override public void showProgressDialog(String tip, ClickCallback cancel, CancelCallback mask) { progress = tip; }
            @Override public void dismissProgressDialog() { progress = null; }
            @Override public void updateProgressMessage(String tip) { }
            @Override public boolean isProgressDialogShowing() { return progress != null; }
        });
        PoiSearchPresenter presenter = new PoiSearchPresenter();
        Bundle show = new Bundle();
        show.putInt("incoming_type", 3);
        presenter.setShowBundle(show);
        presenter.setJumpListener(bundle -> opened = bundle);

        presenter.handleSearchKey(" gas station ", false, false);
        assertEquals("正在搜索…", progress);
        for (int i = 0; i < 500 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(opened);
        assertNull(progress);
        assertEquals("gas station", opened.getString("search_key"));
        assertEquals(11, opened.getInt("search_type"));
        assertFalse(opened.getBoolean("is_nearby_search"));
        assertEquals(" gas station ", opened.getBundle("showbundle").getString("search_key"));

        // the result list opens on what the search left in the result cache
        PoiResultController list = new PoiResultController();
        assertTrue(list.loadSearchResult(opened, false));
        PoiResult found = (PoiResult) SearchResolver.getInstance().queryMessageLiteResult(1);
        assertTrue(found.getContentsCount() > 0);
        assertEquals(found.getContentsCount(), list.mStateHolder.curCount);
        assertEquals(found.getContents(0).getName(), list.mStateHolder.poiResult.getContents(0).getName());
        assertEquals("gas station", list.mStateHolder.originKey);
    }
}
