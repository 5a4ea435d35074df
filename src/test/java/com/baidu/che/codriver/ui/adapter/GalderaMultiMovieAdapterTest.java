package com.baidu.che.codriver.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.CinemaData;
import com.baidu.che.codriver.widget.SwitchPageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The voice film card: three posters a page, a short last page padded with blanks, a tap picks the film. */
@RunWith(RobolectricTestRunner.class)
public class GalderaMultiMovieAdapterTest {

    @Test
    public void filmsArePagedAndATapPicksTheFilm() {
        CinemaData data = new CinemaData();
        data.list = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C", "D"}) {
            CinemaData.CinemaBean film = new CinemaData.CinemaBean();
            film.name = name;
            film.score = name.equals("D") ? "" : "8.5";
            film.post = "poster-" + name;
            data.list.add(film);
        }
        List<CinemaData.CinemaBean> picked = new ArrayList<>();
        GalderaMultiMovieAdapter adapter = new GalderaMultiMovieAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(data, picked::add);
        SwitchPageLayout layout = new SwitchPageLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(adapter);

        assertEquals(2, adapter.getPageCount());
        layout.switchToNextPage();
        assertEquals(1, data.curPage);
        ViewGroup last = (ViewGroup) adapter.getPageView(1);
        assertEquals(3, last.getChildCount());
        assertEquals("D", ((TextView) last.getChildAt(0).findViewById(R.id.multi_movie_name)).getText().toString());
        assertEquals("暂无评分", ((TextView) last.getChildAt(0).findViewById(R.id.multi_movie_score)).getText().toString());
        last.getChildAt(0).performClick();
        assertSame(data.list.get(3), picked.get(0));
    }
}
