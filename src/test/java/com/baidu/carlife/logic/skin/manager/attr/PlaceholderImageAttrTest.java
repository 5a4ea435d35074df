package com.baidu.carlife.logic.skin.manager.attr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderImageAttrTest {

    @Test
    public void aDrawableSkinRefGivesTheDraweeARoundHierarchyAndAColourRefLeavesIt() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        SkinManager2.getInstance().init(RuntimeEnvironment.getApplication());
        SimpleDraweeView view = new SimpleDraweeView(RuntimeEnvironment.getApplication());

        PlaceholderImageAttr colour = new PlaceholderImageAttr();
        colour.valueType = "color";
        colour.refId = R.drawable.bg_focus_sp_card;
        colour.apply(view);
        assertFalse(view.hasHierarchy() && view.getHierarchy().getRoundingParams() != null);

        PlaceholderImageAttr drawable = new PlaceholderImageAttr();
        drawable.valueType = "drawable";
        drawable.refId = R.drawable.bg_focus_sp_card;
        drawable.apply(view);
        assertTrue(view.getHierarchy().getRoundingParams().getRoundAsCircle());
    }
}
