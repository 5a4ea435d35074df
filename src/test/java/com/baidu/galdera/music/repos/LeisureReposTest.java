package com.baidu.galdera.music.repos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.galdera.music.basic.network.base.ApiResponse;
import com.baidu.galdera.music.bean.AlbumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Job 5 (online radio): a category's album list loads from the server (the local stand-in). */
@RunWith(RobolectricTestRunner.class)
public class LeisureReposTest {

    @Test
    public void aCategorysAlbumsLoadThroughTheServer() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        try {
            @SuppressWarnings("unchecked")
            ApiResponse<List<AlbumBean>> answer = (ApiResponse<List<AlbumBean>>) BuildersKt.runBlocking(
                    Dispatchers.getIO(), (scope, cont) -> LeisureRepos.INSTANCE.getAlbumsByCategory("资讯", "1", cont));
            assertTrue(answer.suc());
            List<AlbumBean> albums = answer.getData();
            assertEquals(2, albums.size());
            assertEquals("a101", albums.get(0).getMID());
            assertEquals("Morning News", albums.get(0).getMAlbumName());
            assertEquals("Radio Desk", albums.get(0).getMArtistName());
            assertEquals("资讯", albums.get(1).getMCategoryId());
        } finally {
            server.stop();
        }
    }
}
