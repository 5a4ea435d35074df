package com.baidu.carlife.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.SkinPkgModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A skin list item: a downloadable skin shows its size, and a download's progress shows its progress ring. */
@RunWith(RobolectricTestRunner.class)
public class SkinItemViewTest {

    @Test
    public void aDownloadableSkinShowsItsSizeAndThenItsDownloadProgress() {
        SkinManager2.getInstance().init(RuntimeEnvironment.getApplication());
        SkinPkgModel model = new SkinPkgModel();
        model.skinName = "Night";
        model.pkgName = "skin_item_test_night";
        model.pkgSize = 2500000;
        SkinItemView item = new SkinItemView(RuntimeEnvironment.getApplication());

        item.setData(model);
        TextView size = item.findViewById(R.id.size_tv);
        assertEquals("2.5M", size.getText().toString());
        assertEquals(View.VISIBLE, size.getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.rl_progress).getVisibility());

        item.onDownloadingProcess(2500000, 40);
        assertEquals(View.VISIBLE, item.findViewById(R.id.rl_progress).getVisibility());
        assertEquals(SkinPkgModel.SkinState.DOWNLOADING, model.state);
    }
}
