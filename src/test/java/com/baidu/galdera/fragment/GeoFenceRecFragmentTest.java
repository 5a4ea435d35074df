package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;
import com.baidu.galdera.thirdpart.push.beans.RefuelPriceInfor;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The geo-fence recommendation (screen 547), opened as the push center opens it: the card and its answer. */
@RunWith(RobolectricTestRunner.class)
public class GeoFenceRecFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void refuelCardShowsItsPricesAndDecliningReturnsToThePageBefore() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        fm.showFragment(615, null);
        RefuelGeoFenceRec rec = new RefuelGeoFenceRec();
        rec.setTitle("Station ahead has a discount");
        rec.setTts("Refuel there?");
        RefuelPriceInfor price = new RefuelPriceInfor();
        price.setOilName("92#");
        price.setPrice("6.10");
        price.setOriginal("6.90");
        rec.setRefuelPriceInforList(Collections.singletonList(price));
        Bundle bundle = new Bundle();
        bundle.putInt("PRE_FRAGMENT_TYPE", 615);
        bundle.putParcelable("REC_MODEL", rec);
        View root = fm.showFragment(547, bundle).getView();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, root.findViewById(R.id.fence_rec_refuel_left_card).getVisibility());
        assertEquals("Station ahead has a discount", text(root, R.id.text_rec_refuel));
        assertEquals("92#", text(root, R.id.text_rec_refuel_oilname1));
        assertEquals("6.10", text(root, R.id.text_rec_refuel_price1));
        assertEquals(View.GONE, root.findViewById(R.id.text_rec_hint_refuel_sutitle2).getVisibility());
        assertEquals("不用了(5s)", text(root, R.id.text_not_refuel));

        root.findViewById(R.id.text_not_refuel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(615, fm.getCurrentFragmentType());
    }

    @Test
    public void acceptingTheCoffeeCouponOpensItsPage() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        LukinCoffeeGeoFenceRec rec = new LukinCoffeeGeoFenceRec();
        rec.setTts("A coupon nearby");
        rec.setCouponBrand("Cafe ");
        rec.setCouponName("North St");
        rec.setDistance(300);
        rec.setClickUrl("http://127.0.0.1/coupon");
        Bundle bundle = new Bundle();
        bundle.putParcelable("REC_MODEL", rec);
        View root = fm.showFragment(547, bundle).getView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cafe North St < 300m", text(root, R.id.text_rec_loc));

        root.findViewById(R.id.text_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(578, fm.getCurrentFragmentType());
        assertEquals("http://127.0.0.1/coupon", fm.getCurrentFragment().getArguments()
                .getBundle("show_bundle").getString("bundle_url_key"));
    }

    /** Once a declined card has left, a later voice "no" reaches no card, so it closes no conversation. */
    @Test
    public void aDeclinedCardNoLongerHearsTheVoiceAnswers() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        fm.showFragment(615, null);
        LukinCoffeeGeoFenceRec rec = new LukinCoffeeGeoFenceRec();
        rec.setTts("A coupon nearby");
        Bundle bundle = new Bundle();
        bundle.putInt("PRE_FRAGMENT_TYPE", 615);
        bundle.putParcelable("REC_MODEL", rec);
        fm.showFragment(547, bundle).getView().findViewById(R.id.text_not).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> closes = new ArrayList<>();
        PresenterManager.getInstance().getConversationPresenter().addUiListener(new ConversationPresenter.DialogListener() {
            public void onDialogShow() {
            }

            public void onDialogClose(int dismissType) {
                closes.add(dismissType);
            }
        });

        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_GEO_FENCE_REC_NO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), closes);
    }
}
