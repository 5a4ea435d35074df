package com.baidu.carlife.logic.skin.manager.attr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.view.HomeCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeCardSkinAttrTest {

    @Test
    public void aDrawableSkinRefSetsTheCardsFirstImageAndAColourRefLeavesIt() {
        SkinManager2.getInstance().init(RuntimeEnvironment.getApplication());
        HomeCardView card = new HomeCardView(RuntimeEnvironment.getApplication());
        ImageView first = card.findViewById(R.id.iv_home_card_middle_first);

        FirstIvAttr colour = new FirstIvAttr();
        colour.valueType = "color";
        colour.refId = R.drawable.bg_focus_sp_card;
        colour.apply(card);
        assertNull(first.getDrawable());

        FirstIvAttr drawable = new FirstIvAttr();
        drawable.valueType = "drawable";
        drawable.refId = R.drawable.bg_focus_sp_card;
        drawable.apply(card);
        assertNotNull(first.getDrawable());
    }
}
