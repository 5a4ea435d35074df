package com.baidu.galdera.dcs.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.baidu.carlife.dcs.DirectiveWrapper;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.galdera.GalderaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseContentFragmentTest {

    public static class Card extends BaseContentFragment<Object> {
        int pageChanges;

        @Override
        protected View onCreateContentView(LayoutInflater inflater) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        public void onChangePage(boolean isNext) {
            pageChanges++;
            super.onChangePage(isNext);
        }
    }

    /** A voice card shown and then taken away no longer hears the page changes of the cards after it. */
    @Test
    public void aCardWhoseViewIsGoneHearsNoPageChange() {
        FragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getSupportFragmentManager();
        Directive directive = new Directive();
        directive.rawPayload = "{}";
        Bundle show = new Bundle();
        show.putSerializable(BaseContentFragment.KEY_DIRECTIVE, DirectiveWrapper.wrap(directive));
        Bundle args = new Bundle();
        args.putBundle("show_bundle", show);
        Card card = new Card();
        card.setArguments(args);
        fm.beginTransaction().add(card, null).commitNow();
        fm.beginTransaction().remove(card).commitNow();

        VoiceControlPresenter.getInstance().dispatchPageChange(false);
        assertEquals(0, card.pageChanges);
    }
}
